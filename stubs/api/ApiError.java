// Stand-in for the services library's api exception: carries the failing status.
package api;

import com.google.android.gms.common.api.Status;

public class ApiError extends Exception {
    public final Status status;

    public ApiError(Status status) {
        super("status " + status.code);
        this.status = status;
    }
}
