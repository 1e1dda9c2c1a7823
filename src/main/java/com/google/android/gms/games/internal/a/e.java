/*
 * Result that keeps the Status it was built with and the d that made it; a() returns that Status.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

class e implements com.google.android.gms.games.achievement.c {
    final Status a;
    final d b;

    e(d owner, Status status) {
        this.b = owner;
        this.a = status;
    }

    @Override
    public Status a() {
        return this.a;
    }
}
