/*
 * Implements three achievement calls on a client. One returns the Intent from c_2.a(client).j().
 * The other two wrap the achievement id, and for the second a count, in a b or c call object and
 * pass it to client.b.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

import com.google.android.gms.games.c_2;

public final class a implements com.google.android.gms.games.achievement.b {

    @Override
    public Intent a(com.google.android.gms.common.api.n client) {
        return c_2.a(client).j();
    }

    @Override
    public void a(com.google.android.gms.common.api.n client, String achievementId) {
        client.b(new b(this, achievementId, client, achievementId));
    }

    @Override
    public void a(com.google.android.gms.common.api.n client, String achievementId, int count) {
        client.b(new c(this, achievementId, client, achievementId, count));
    }
}
