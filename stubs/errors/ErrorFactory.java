// Stand-in for the ads SDK's internal error factory: an error with the given code.
package errors;

import com.google.android.gms.ads.AdError;

public class ErrorFactory {
    public static AdError create(int code, String message, Object cause) {
        return new AdError(code, message);
    }
}
