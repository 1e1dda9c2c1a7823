// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.z;

/**
 * Base of the requests: a(service) does the work, b(status) gives the result.
 */
public abstract class g {
    public g(n client) {
    }

    public abstract void a(com.google.android.gms.games.internal.c_2 service);

    public abstract z b(Status status);
}
