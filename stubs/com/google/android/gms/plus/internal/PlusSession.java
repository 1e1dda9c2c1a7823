// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.plus.internal;

public class PlusSession {
    public PlusSession(String accountName, String[] scopes, String[] actions, String[] requiredFeatures, String packageName, String callingPackageName, String applicationName, PlusCommonExtras extras) {
    }
}
