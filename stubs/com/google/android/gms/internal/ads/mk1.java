// Stand-in for an ads SDK internal source type (compile-only).
package com.google.android.gms.internal.ads;

public interface mk1 {
}
