/*
 * Implements the leaderboard calls of c.a. The short forms fill in a variant of -1 or a null score
 * tag and forward to the longer overloads, which reach the service through c_2.a.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.games.c_2;

public final class k implements com.google.android.gms.games.c.a {
    @Override
    public Intent a(com.google.android.gms.common.api.n client, String leaderboardId) {
        return a(client, leaderboardId, -1);
    }

    public Intent a(com.google.android.gms.common.api.n client, String leaderboardId, int variant) {
        return c_2.a(client).a(leaderboardId, variant);
    }

    @Override
    public void a(com.google.android.gms.common.api.n client, String leaderboardId, long score) {
        a(client, leaderboardId, score, null);
    }

    public void a(com.google.android.gms.common.api.n client, String leaderboardId, long score, String scoreTag) {
        com.google.android.gms.games.internal.c_2 service = c_2.a(client, false);
        // When c_2.a(client, false) yields null the score is dropped without error, and a
        // RemoteException is only logged under LeaderboardsImpl, so neither case reaches the
        // caller.
        if (service != null) {
            try {
                service.a(null, leaderboardId, score, scoreTag);
            } catch (RemoteException e) {
                com.google.android.gms.games.internal.l.a("LeaderboardsImpl", "service died");
            }
        }
    }
}
