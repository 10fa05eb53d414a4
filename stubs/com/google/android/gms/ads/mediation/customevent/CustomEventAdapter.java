// Stand-in for the ads SDK's custom event adapter (compile-only).
package com.google.android.gms.ads.mediation.customevent;

public class CustomEventAdapter {
}
