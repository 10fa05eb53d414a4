// Stand-in for the services library's call status: a code (0 is success) and an optional resolution.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcelable;

import creators.ParcelCreator;

/**
 * Not Parcelable here, unlike the services library's Status.
 */
public final class Status {
    public static final Status v = new Status(0, null);
    public static final Parcelable.Creator CREATOR = new ParcelCreator(0, 0);

    /** The code, read under both names. */
    public final int code, r;
    public final PendingIntent resolution;

    public Status(int code, PendingIntent resolution) {
        this.code = code;
        this.r = code;
        this.resolution = resolution;
    }
}
