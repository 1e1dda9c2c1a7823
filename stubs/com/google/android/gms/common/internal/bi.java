// Stand-in for the Play Games client, written from its callers in this project.
package com.google.android.gms.common.internal;

import java.util.StringJoiner;

/**
 * Builds toString() text: the simple class name, then name=value pairs in braces.
 */
public final class bi {
    private final StringJoiner b;

    private bi(Object object) {
        this.b = new StringJoiner(", ", object.getClass().getSimpleName() + "{", "}");
    }

    public static bi a(Object object) {
        return new bi(object);
    }

    public bi a(String name, Object value) {
        this.b.add(name + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        return this.b.toString();
    }
}
