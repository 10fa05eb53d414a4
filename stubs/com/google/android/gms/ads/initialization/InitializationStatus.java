// Stand-in for the ads SDK's initialisation status: carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
