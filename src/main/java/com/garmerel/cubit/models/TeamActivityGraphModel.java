package com.garmerel.cubit.models;

import androidx.annotation.Keep;

/** Gson target of the team activity graphs (graph/user_team_activity); the same shape as MyActivityGraphModel. */
@Keep
public class TeamActivityGraphModel extends MyActivityGraphModel {}
