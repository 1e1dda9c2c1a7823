// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.plus;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of the plus client.
 */
public final class f {
    final List<String> b = new ArrayList<>();
}
