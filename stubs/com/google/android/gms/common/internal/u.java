// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Collection;

/**
 * Client settings: the account and the scopes.
 */
public interface u {
    Account b();

    Collection<String> e();
}
