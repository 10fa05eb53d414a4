/*
 * Runs on a background thread to pick one promoted app and load its image into a shared AdInfo. It
 * first resets that AdInfo to the default drawable, then downloads a list file into the app's
 * files directory and parses its lines into package name, flags and image URLs. Entries for the
 * caller's own package or an installed package are dropped, and one of the rest, or a fallback, is
 * drawn at random. The first image of the drawn entry that decodes is stored through setContent;
 * any failure leaves the default content.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meldatia.game.shapepuzzle.MainActivity;
import com.meldatia.game.shapepuzzle.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;
import java.util.TimeZone;

/**
 * Holds the AdInfo it fills and the context used for files, package lookups and the own package
 * name; calling start() rather than run() keeps the network work off the caller's thread.
 */
public final class AdFetchThread extends Thread {
    public final Context context;
    public final AdInfo adInfo;

    public AdFetchThread(AdInfo adInfo, MainActivity context) {
        this.adInfo = adInfo;
        this.context = context;
    }

    @Override
    public final void run() {
        super.run();
        // Reset first so a bitmap from an earlier run does not survive a failed fetch.
        this.adInfo.setContent("", null, R.drawable.exit_meldatia, null, "");
        // Each successful download overwrites this file.
        File file = new File(context.getFilesDir(), "ads.txt");
        // the second address is only tried when the first download fails
        if (!AdInfo.downloadFile(file, "https://apps.example/ads/?id=list")) {
            AdInfo.downloadFile(file, "https://drive.google.com/uc?id=FILE_ID");
        }
        // If both downloads fail, a file left by an earlier run is still read.
        if (file.exists()) {
            ArrayList lines = new ArrayList();
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    } else if (!readLine.trim().isEmpty()) {
                        lines.add(readLine);
                    }
                }
                bufferedReader.close();
            } catch (IOException ignored) {
            }
            if (!lines.isEmpty()) {
                try {
                    ArrayList candidates = new ArrayList();
                    String ownPackage = context.getPackageName();
                    for (Object line : lines) {
                        String entry = (String) line;
                        if (entry.startsWith("com.")) {
                            String[] split = entry.replaceAll("\\s+", "\t").split("\\t");
                            if (split.length >= 3) {
                                String targetPackage = split[0].trim();
                                String flags = split[1].trim();
                                // entries flagged "R" are skipped, "I" ones are shown only at UTC+05:30, others need "G" or "A"
                                if (!flags.contains("R") && (flags.contains("I") ? TimeZone.getDefault().getRawOffset() == 19800000 : flags.contains("G") || flags.contains("A"))) {
                                    ArrayList imageUrls = new ArrayList();
                                    for (int i = 2; i < split.length; i++) {
                                        String trimmed = split[i].trim();
                                        // Fields not starting with "http" are ignored, so an entry
                                        // can end up with no URLs.
                                        if (trimmed.startsWith("http")) {
                                            imageUrls.add(split[i]);
                                        }
                                    }
                                    if (!targetPackage.equals(ownPackage)) {
                                        boolean installed = true;
                                        try {
                                            // getPackageInfo throws NameNotFoundException when the
                                            // package is not installed, and only then does the
                                            // entry become a candidate.
                                            context.getPackageManager().getPackageInfo(targetPackage, PackageManager.GET_ACTIVITIES);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            installed = false;
                                        }
                                        if (!installed) {
                                            candidates.add(new AdInfo(targetPackage, imageUrls));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The fallback has no URLs, so drawing it keeps the default content; with two
                    // real candidates each of the three entries is drawn one time in three.
                    candidates.add(new AdInfo(0));
                    // A size of one means only the fallback is present, so nothing is drawn.
                    if (candidates.size() != 1) {
                        AdInfo chosen = (AdInfo) candidates.get(new Random().nextInt(candidates.size()));
                        if (chosen.urls != null && !chosen.urls.isEmpty()) {
                            for (Object url : chosen.urls) {
                                Bitmap bitmap;
                                try (InputStream in = new URL((String) url).openConnection().getInputStream()) {
                                    bitmap = BitmapFactory.decodeStream(in);
                                }
                                // decodeStream returns null for data it cannot decode and the loop
                                // tries the next URL; an exception instead ends the whole
                                // selection through the outer catch.
                                if (bitmap != null) {
                                    // Sets drawableRes to 0 and stores the decoded bitmap; the
                                    // label is the empty string set by the two-argument
                                    // constructor.
                                    this.adInfo.setContent(chosen.packageName, null, 0, bitmap, chosen.label);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
