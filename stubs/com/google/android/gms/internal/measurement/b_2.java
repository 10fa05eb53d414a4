// Stand-in for an analytics event record: name, time, params.
package com.google.android.gms.internal.measurement;

import java.util.Map;

public class b_2 implements Cloneable {
    public b_2(String name, long time, Map params) {}

    @Override
    public b_2 clone() {
        try {
            return (b_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
