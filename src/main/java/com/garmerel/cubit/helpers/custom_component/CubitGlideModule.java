package com.garmerel.cubit.helpers.custom_component;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor generates GlideApp (and GlideRequests /
 * GlideRequest) in this package from it.
 */
@GlideModule
public final class CubitGlideModule extends AppGlideModule {

    /**
     * No manifest-declared Glide modules are used.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false skips scanning the manifest for old-style module entries, which saves
        // startup work.
        return false;
    }
}
