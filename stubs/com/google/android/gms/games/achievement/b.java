// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.n;

/**
 * Achievements: the view's Intent, unlock, increment.
 */
public interface b {
    Intent a(n client);

    void a(n client, String achievementId);

    void a(n client, String achievementId, int count);
}
