// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.common.api;

/**
 * The client. connect() connects at once (no account, no network) and tells its callbacks;
 * b(request) runs the request against the client's service.
 */
public class n {
    public final com.google.android.gms.games.internal.c_2 service = new com.google.android.gms.games.internal.c_2();
    private final q callbacks;
    private boolean connected;

    public n(q callbacks) {
        this.callbacks = callbacks;
    }

    public void connect() {
        connected = true;
        callbacks.a();
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void b(com.google.android.gms.games.g request) {
        request.a(service);
    }
}
