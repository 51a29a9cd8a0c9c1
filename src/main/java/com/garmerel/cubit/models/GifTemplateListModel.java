package com.garmerel.cubit.models;

import androidx.annotation.Keep;

/** Page of GIF templates of a module (template/module_template); the same shape as PosterTemplateListModel. */
@Keep
public class GifTemplateListModel extends PosterTemplateListModel {}
