// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.u;

/**
 * Builds the client A of an API from its options O.
 */
public abstract class g<A, O> {
    public abstract int a();

    public abstract A a(Context context, Looper looper, u clientSettings, O options, q callbacks, r failedListener);
}
