/*
 * Interface a_2 declares one deprecated void call that takes a client n.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.n;

public interface a_2 {
    @Deprecated
    void a(n client);
}
