// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.games.internal;

import android.util.Log;

public final class l {
    public static void a(String tag, String message) {
        Log.e(tag, message);
    }
}
