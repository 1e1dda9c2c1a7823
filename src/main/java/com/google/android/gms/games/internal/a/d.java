/*
 * Abstract base for the achievement call objects b and c. It keeps the id, hands the client to
 * games.g, and answers each Status in b(Status) with a new e wrapping it.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.z;

abstract class d extends com.google.android.gms.games.g {
    private final String b;

    public d(String id, com.google.android.gms.common.api.n client) {
        super(client);
        this.b = id;
    }

    public com.google.android.gms.games.achievement.c a(Status status) {
        return new e(this, status);
    }

    @Override
    public z b(Status status) {
        return a(status);
    }
}
