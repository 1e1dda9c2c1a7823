// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.internal;

import java.util.Collection;

public final class ug {
    public static String[] a(Collection<String> scopes) {
        return scopes.toArray(new String[0]);
    }
}
