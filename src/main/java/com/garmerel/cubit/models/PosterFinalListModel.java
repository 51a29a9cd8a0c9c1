package com.garmerel.cubit.models;

import androidx.annotation.Keep;

/** Page of the user's poster requests (custom/user_custom_list); the same shape as GifFinalListModel. */
@Keep
public class PosterFinalListModel extends GifFinalListModel {}
