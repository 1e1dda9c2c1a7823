// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.internal.u;

/**
 * The plus client; nothing here connects it.
 */
public class g {
    public g(Context context, Looper looper, u clientSettings, PlusSession session, q callbacks, r failedListener) {
    }
}
