/*
 * Call object that, when run with a c_2 service, passes null, its stored achievement id and count
 * to service.a, while the base d keeps the id it was given.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class c extends d {
    final String b;
    final int c;
    final a d;

    c(a outer, String id, com.google.android.gms.common.api.n client, String achievementId, int count) {
        super(id, client);
        this.d = outer;
        this.b = achievementId;
        this.c = count;
    }

    @Override
    public void a(c_2 service) {
        service.a(null, this.b, this.c);
    }
}
