// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.common.api;

/**
 * A request's result.
 */
public interface z {
    Status a();
}
