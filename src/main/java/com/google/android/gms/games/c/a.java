/*
 * Declares two leaderboard calls keyed by a leaderboard id: one returns an Intent, the other takes
 * a long score.
 */
package com.google.android.gms.games.c;

import android.content.Intent;

import com.google.android.gms.common.api.n;

public interface a {
    Intent a(n client, String leaderboardId);

    void a(n client, String leaderboardId, long score);
}
