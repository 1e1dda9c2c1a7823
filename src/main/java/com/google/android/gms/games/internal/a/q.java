/*
 * Reads the GameRequest list stored under the "requests" key of a Bundle and copies it element by
 * element into a new ArrayList. A null bundle, or one without that key, yields an empty list, so
 * the result is never null.
 */
package com.google.android.gms.games.internal.a;

import android.os.Bundle;

import com.google.android.gms.games.request.GameRequest;

import java.util.ArrayList;

public final class q implements com.google.android.gms.games.request.b {
    @Override
    public ArrayList<GameRequest> a(Bundle bundle) {
        if (bundle == null || !bundle.containsKey("requests")) {
            return new ArrayList<>();
        }
        ArrayList stored = (ArrayList) bundle.get("requests");
        ArrayList<GameRequest> requests = new ArrayList<>();
        for (int i = 0; i < stored.size(); i++) {
            requests.add((GameRequest) stored.get(i));
        }
        return requests;
    }
}
