package com.garmerel.cubit.models;

import androidx.annotation.Keep;

/** Page of the user's video requests (custom/user_custom_list); the same shape as GifFinalListModel. */
@Keep
public class VideoFinalListModel extends GifFinalListModel {}
