/*
 * Call object that, when run with a c_2 service, passes null and its stored achievement id to
 * service.a, while the base d keeps the id it was given.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.c_2;

class b extends d {
    final String b;
    final a c;

    b(a outer, String id, com.google.android.gms.common.api.n client, String achievementId) {
        super(id, client);
        this.c = outer;
        this.b = achievementId;
    }

    @Override
    public void a(c_2 service) {
        service.a(null, this.b);
    }
}
