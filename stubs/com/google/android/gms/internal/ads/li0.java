// Stand-in for an ads SDK internal splitter setting (compile-only).
package com.google.android.gms.internal.ads;

public class li0 {}
