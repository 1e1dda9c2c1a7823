// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.z;

public interface c extends z {
}
