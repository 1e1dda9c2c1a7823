/*
 * Holds a raw score, its formatted text, a tag and a new-best flag in final fields set once by the
 * constructor; toString passes each field with its label through bi.a.
 */
package com.google.android.gms.games.c;

import com.google.android.gms.common.internal.bi;

public final class d {
    public final long a;
    public final String b;
    public final String c;
    public final boolean d;

    public d(long rawScore, String formattedScore, String scoreTag, boolean newBest) {
        this.a = rawScore;
        this.b = formattedScore;
        this.c = scoreTag;
        this.d = newBest;
    }

    @Override
    public String toString() {
        return bi.a(this).a("RawScore", this.a).a("FormattedScore", this.b).a("ScoreTag", this.c).a("NewBest", this.d).toString();
    }
}
