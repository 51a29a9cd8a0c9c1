package com.garmerel.cubit.models;

import androidx.annotation.Keep;

/** Page of video masterfiles of a module (masterfile/module_masterfile); the same shape as GifMasterListModel. */
@Keep
public class VideoMasterListModel extends GifMasterListModel {}
