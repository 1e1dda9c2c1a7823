// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.common.api;

/**
 * Connection failure listener; the stand-in client never fails, so it has nothing to tell.
 */
public interface r {
}
