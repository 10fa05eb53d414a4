// Stand-in for the analytics client queue: drops tasks.
package com.google.android.gms.internal.measurement;

public class e1_2 {
    public void b(Object task) {}
}
