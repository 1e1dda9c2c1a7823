// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.common.api;

/**
 * Connection callbacks: a() is called once the client has connected.
 */
public interface q {
    void a();
}
