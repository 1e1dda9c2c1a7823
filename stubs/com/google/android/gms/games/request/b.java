// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.games.request;

import android.os.Bundle;

import java.util.ArrayList;

public interface b {
    ArrayList<GameRequest> a(Bundle bundle);
}
