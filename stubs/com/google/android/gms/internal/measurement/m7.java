// Stand-in for an analytics flag set.
package com.google.android.gms.internal.measurement;

public class m7 {}
