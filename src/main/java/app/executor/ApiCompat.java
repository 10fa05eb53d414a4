/*
 * Gathers direct calls to framework methods that exist only from certain API levels. Each method
 * is a one-line pass-through to a setter or getter on an object the caller supplies. None of them
 * keeps state, and only getMinVolume returns a value.
 */
package app.executor;

import android.app.Notification;
import android.app.job.JobInfo;
import android.media.AudioManager;
import android.net.NetworkRequest;
import android.view.WindowManager;

/**
 * Shims for API-level gated calls.
 *
 * <p>Callers must perform their own {@code Build.VERSION.SDK_INT}
 * guard; these methods assume the required API level is satisfied and will
 * throw {@code NoSuchMethodError} on older devices.
 *
 */
public abstract class ApiCompat {

    public static int getMinVolume(AudioManager audioManager) {
        // Always queries the music stream, whatever stream the caller actually plays on.
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        // Writes the field directly; the change takes effect only once the caller applies the
        // params to the window.
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    public static void setSemanticAction(Notification.Action.Builder builder, int action) {
        builder.setSemanticAction(action);
    }

    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        // Always passes true, so this method cannot clear the flag.
        builder.setImportantWhileForeground(true);
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

}
