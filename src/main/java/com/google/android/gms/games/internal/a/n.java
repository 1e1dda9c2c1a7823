/*
 * Class n implements games.s and adds no members of its own.
 */
package com.google.android.gms.games.internal.a;

public final class n implements com.google.android.gms.games.s {
}
