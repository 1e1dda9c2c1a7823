// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.games;

import com.google.android.gms.common.api.n;

/**
 * Gives a client's games service.
 */
public final class c_2 {
    public static com.google.android.gms.games.internal.c_2 a(n client) {
        return a(client, true);
    }

    /**
     * Signed out, gives null when not required and throws IllegalStateException when required.
     */
    public static com.google.android.gms.games.internal.c_2 a(n client, boolean required) {
        if (!client.isConnected()) {
            if (required) {
                throw new IllegalStateException("not connected");
            }
            return null;
        }
        return client.service;
    }
}
