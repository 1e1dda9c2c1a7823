/*
 * Builds the plus.internal.g client for this api from the framework's arguments. It packs a
 * PlusSession from the name in clientSettings.b(), ug.a applied to clientSettings.e(), the strings
 * in the options' b, an empty array, the package name twice, null and a fresh PlusCommonExtras.
 * a() returns the fixed value 2.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.internal.u;
import com.google.android.gms.internal.ug;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.PlusSession;

final class e extends com.google.android.gms.common.api.g<com.google.android.gms.plus.internal.g, f> {
    e() {
    }

    @Override
    public int a() {
        return 2;
    }

    @Override
    public com.google.android.gms.plus.internal.g a(Context context, Looper looper, u clientSettings, f options, q callbacks, r failedListener) {
        // A null options argument is replaced by a default f, so options itself is never null when
        // options.b is read below.
        if (options == null) {
            options = new f();
        }
        return new com.google.android.gms.plus.internal.g(context, looper, clientSettings, new PlusSession(clientSettings.b().name, ug.a(clientSettings.e()), options.b.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras()), callbacks, failedListener);
    }
}
