// Stand-in for the games services client: an offline player record kept by the app itself (no service is reached).
package play;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiKey;
import games.LoadResult;
import games.connect.SdkState;
import saves.SaveGameEntity;
import tasks.Deferred;
import tasks.DeferredImpl;
import tasks.SuccessListener;

/** One client per application; the player starts signed out. Saves live in files/games_saves/. */
public final class GamesClients {
    private static GamesClients instance;

    private final Context app;
    private final Map<String, Long> events = new HashMap<>();
    private final Map<String, Long> scores = new HashMap<>();
    private final List<SuccessListener> signInListeners = new ArrayList<>();
    private boolean signedIn;

    private GamesClients(Context app) {
        this.app = app;
    }

    public static synchronized GamesClients of(Context context) {
        SdkState.checkInitialized();
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.app != app) instance = new GamesClients(app);
        return instance;
    }

    /** The player's explicit sign-in; completes with Boolean.TRUE. */
    public synchronized Deferred signIn() {
        signedIn = true;
        Deferred task = finish(Boolean.TRUE, null);
        for (SuccessListener listener : signInListeners) task.addOnSuccessListener(listener);
        return task;
    }

    /** The listener gets Boolean.TRUE, on the main looper, at each later sign-in. */
    public synchronized void onSignIn(SuccessListener listener) {
        signInListeners.add(listener);
    }

    public synchronized boolean isSignedIn() {
        return signedIn;
    }

    /** ApiKey.DEFAULT: the achievements screen Intent (action "games.SHOW_ACHIEVEMENTS"). */
    public synchronized Deferred request(ApiKey key) {
        return screen(new Intent("games.SHOW_ACHIEVEMENTS"));
    }

    /** Action "games.SHOW_LEADERBOARD", the id in extra "games.LEADERBOARD_ID". */
    public synchronized Deferred leaderboardIntent(String leaderboardId) {
        return screen(new Intent("games.SHOW_LEADERBOARD").putExtra("games.LEADERBOARD_ID", leaderboardId));
    }

    private Deferred screen(Intent intent) {
        return signedIn ? finish(intent, null) : finish(null, new IllegalStateException("Player is not signed in"));
    }

    public synchronized void incrementEvent(String eventId, int amount) {
        if (signedIn) events.merge(eventId, (long) amount, Long::sum);
    }

    public synchronized void submitScore(String leaderboardId, long score) {
        if (signedIn) scores.merge(leaderboardId, score, Math::max);
    }

    public synchronized long eventCount(String eventId) {
        return events.getOrDefault(eventId, 0L);
    }

    public synchronized long bestScore(String leaderboardId) {
        return scores.getOrDefault(leaderboardId, 0L);
    }

    /** Completes with a LoadResult holding a SaveGameEntity; empty bytes if nothing was saved. */
    public Deferred openSave(String name) {
        File file = saveFile(name);
        try {
            byte[] bytes = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
            return finish(new LoadResult(new SaveGameEntity(bytes), null), null);
        } catch (IOException e) {
            return finish(null, e);
        }
    }

    /** Completes with Boolean.TRUE once written. */
    public Deferred writeSave(String name, byte[] data) {
        File file = saveFile(name);
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), data);
            return finish(Boolean.TRUE, null);
        } catch (IOException e) {
            return finish(null, e);
        }
    }

    private File saveFile(String name) {
        return new File(new File(app.getFilesDir(), "games_saves"), name);
    }

    private static Deferred finish(Object result, Exception error) {
        DeferredImpl task = new DeferredImpl();
        if (error == null) task.setResult(result);
        else task.setException(error);
        return task;
    }
}
