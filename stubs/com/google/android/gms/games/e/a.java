// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.games.e;

public interface a {
}
