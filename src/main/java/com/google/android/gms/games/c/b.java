/*
 * Interface b joins y and z and adds no members of its own.
 */
package com.google.android.gms.games.c;

import com.google.android.gms.common.api.y;
import com.google.android.gms.common.api.z;

public interface b extends y, z {}
