// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.games.internal;

import android.content.Intent;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The games service. Keeps in memory the achievements unlocked, the increments (summed per
 * achievement) and the scores submitted (the last per leaderboard); last is the newest service.
 */
public class c_2 {
    public static c_2 last;
    public final Set<String> unlocked = new LinkedHashSet<>();
    public final Map<String, Integer> increments = new HashMap<>();
    public final Map<String, Long> scores = new HashMap<>();

    public c_2() {
        last = this;
    }

    public Intent j() {
        return new Intent("com.google.android.gms.games.ACHIEVEMENTS");
    }

    public Intent a(String leaderboardId, int variant) {
        return new Intent("com.google.android.gms.games.LEADERBOARD").putExtra("leaderboardId", leaderboardId);
    }

    public void a(Object callback, String achievementId) {
        unlocked.add(achievementId);
    }

    public void a(Object callback, String achievementId, int count) {
        increments.merge(achievementId, count, Integer::sum);
    }

    public void a(Object callback, String leaderboardId, long score, String scoreTag) throws RemoteException {
        scores.put(leaderboardId, score);
    }
}
