/*
 * Holds one promoted-app entry: package name, image URLs, a drawable resource, a decoded bitmap
 * and a label, all written together by setContent. The no-argument and int constructors give the
 * default drawable with empty strings; the two-argument one keeps a package and its URLs with
 * drawable 0. downloadFile saves a URL's body to a file.
 */
package app.ads;

import android.graphics.Bitmap;

import com.meldatia.game.shapepuzzle.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;

public final class AdInfo {
    public int drawableRes;
    public String packageName;
    public String label;
    public ArrayList urls;
    public Bitmap bitmap = null;

    public AdInfo() {
        setContent("", null, R.drawable.exit_meldatia, null, "");
    }

    public static boolean downloadFile(File file, String fileUrl) {
        try {
            URL url = new URL(fileUrl);
            int contentLength = url.openConnection().getContentLength();
            // A server that reports no positive length, such as -1 when unknown, makes the method
            // return false without touching the file.
            if (contentLength > 0) {
                byte[] bytes = new byte[contentLength];
                // The body is read over a second connection into a buffer sized from the first;
                // readFully throws if the stream ends early, so a short body also returns false.
                try (DataInputStream dataInputStream = new DataInputStream(url.openStream())) {
                    dataInputStream.readFully(bytes);
                }
                DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file));
                dataOutputStream.write(bytes);
                dataOutputStream.flush();
                dataOutputStream.close();
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public final void setContent(String packageName, ArrayList urls, int drawableRes, Bitmap bitmap, String label) {
        this.drawableRes = drawableRes;
        this.packageName = packageName;
        this.urls = urls;
        this.bitmap = bitmap;
        this.label = label;
    }

    public AdInfo(String packageName, ArrayList urls) {
        setContent(packageName, urls, 0, null, "");
    }

    public AdInfo(int unusedMarker) {
        setContent("", null, R.drawable.exit_meldatia, null, "");
    }
}
