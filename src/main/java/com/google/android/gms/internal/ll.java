/*
 * Binder interface with a call taking an li and a boolean call taking a name; both may throw
 * RemoteException.
 */
package com.google.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface ll extends IInterface {
    void a(li callback) throws RemoteException;

    boolean a(String name) throws RemoteException;
}
