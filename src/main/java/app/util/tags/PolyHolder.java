/*
 * Holds three untyped slots, primary, secondary and tertiary, whose contents depend on the kind
 * code chosen by each constructor, and every method casts those slots to the types its own use
 * expects. The uses include: a puzzle-piece polygon with edge midpoints, hit testing and state
 * shading; forwarding interstitial ad callbacks to a mediation listener; builders that check
 * required fields before creating an EncodedEvent, RetryPolicy or TokenInfo; background execution;
 * a work-tag query; finishing game authentication; and lifecycle event dispatch. A method called
 * on a holder built for another use fails with a ClassCastException or NullPointerException,
 * because the slots then hold other types or null.
 */
package app.util.tags;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.DispatchRunnable;

import app.ads.PuzzlePiece;
import app.ads.Quality;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.internal.ads.ev;
import com.google.android.gms.internal.ads.wf;
import com.google.android.gms.internal.measurement.l3_2;

import auth.AuthRequest;
import auth.AuthRequestBuilder;

import text.RewardGrantListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import app.games.ActivityTracker;
import app.games.OffloadCapabilities;
import app.games.OffloadCapabilitiesBuilder;

import games.connect.ApiConnectionManager;
import games.connect.AuthState;
import games.connect.ClientCompleter;
import games.connect.ConnectionKey;
import games.connect.DirectExecutor;
import games.connect.GamesConnectClient;
import games.connect.ResolutionState;
import games.connect.RunTokenResult;
import games.connect.SdkApiClient;
import games.connect.TaskFactory;

import db.Database;
import db.Statement;

import callbacks.ResultListener;
import encoding.EncoderBase;
import encoding.EncodingFailure;
import encoding.EntityEncoder;
import events.EncodingFormat;
import events.EventPriority;
import executors.BackgroundExecutor;
import executors.MainThreadExecutor;
import futures.SettableResult;
import graphics.ColorMixer;
import listeners.ClientCallback;
import logging.GamesLog;
import queries.SharedStatement;
import reports.Event;
import scheduling.RetryPolicy;
import sending.EventChannel;
import serialization.StreamEncoderContext;
import tasks.CompletionListener;
import tasks.TaskHandle;
import tasks.TaskSource;
import tokens.TokenInfo;
import tokens.TokenType;
import transport.EncodedEvent;
import transport.EventSink;
import util.DbUtil;
import workers.OrderedExecutor;

public final class PolyHolder implements BackgroundExecutor,
        CustomEventInterstitialListener, CompletionListener {

    /**
     * Layout selector set once by the constructor; clone is the only method that branches on it
     * (kind 13), the rest trust the slot types.
     */
    public final int kind;

    /**
     * Untyped slots; which objects they hold is fixed by the constructor used, and setters replace
     * them in place.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Kind 9 layout: the string goes to tertiary, the listener to primary, the future to
     * secondary.
     */
    public PolyHolder(String str, ResultListener listener, SettableResult future) {
        this.kind = 9;
        this.tertiary = str;
        this.primary = listener;
        this.secondary = future;
    }

    /**
     * Kind 8 layout: onAdLoaded reports tertiary (the loaded adapter), and every other ad callback
     * reports primary.
     */
    public PolyHolder(CustomEventAdapter loadedAdapter, CustomEventAdapter adapter, MediationInterstitialListener mediationInterstitialListener) {
        this.kind = 8;
        this.tertiary = loadedAdapter;
        this.primary = adapter;
        this.secondary = mediationInterstitialListener;
    }

    public PolyHolder(wf provider, Context context, Uri uri) {
        this.kind = 7;
        this.primary = provider;
        this.secondary = context;
        this.tertiary = uri;
    }

    /**
     * Builds one Edge per vertex and closes the ring with modulo: with 4 points, edge 3 joins
     * points[3] to points[0] because 4 % 4 = 0. An empty array gives no edges, and isInsidePolygon
     * then returns false.
     */
    public PolyHolder(PuzzlePiece puzzlePiece, Point[] points) {
        this.kind = 17;
        this.tertiary = puzzlePiece;
        this.primary = points;
        this.secondary = new Edge[points.length];
        for (int i = 0; i < points.length; i++) {
            Edge[] edges = (Edge[]) this.secondary;
            int next = i + 1;
            edges[i] = new Edge(puzzlePiece, points[i], points[next % points.length]);
        }
    }

    /**
     * Kind 1 layout: tertiary starts null and later holds the last posted dispatch; a no-argument
     * Handler binds to the calling thread's Looper, so that thread needs one.
     */
    public PolyHolder(androidx.lifecycle.LifecycleOwner owner) {
        this.kind = 1;
        this.primary = new androidx.lifecycle.LifecycleRegistry(owner);
        this.secondary = new Handler();
    }

    /**
     * Kind 3 layout: runInBackground uses the OrderedExecutor in primary, wrapped around the given
     * service; the main-looper Handler and MainThreadExecutor sit in secondary and tertiary.
     */
    public PolyHolder(ExecutorService executorService) {
        this.kind = 3;
        this.secondary = new Handler(Looper.getMainLooper());
        this.tertiary = new MainThreadExecutor(0, this);
        this.primary = new OrderedExecutor(executorService);
    }

    /**
     * Kind 13 layout: the event plus its own clone, and an empty list for further events.
     */
    public PolyHolder(com.google.android.gms.internal.measurement.b_2 event) {
        this.kind = 13;
        this.primary = event;
        this.secondary = event.clone();
        this.tertiary = new ArrayList();
    }

    public PolyHolder(Database helper) {
        kind = 0;
        this.primary = helper;
        this.secondary = new QueryAdapter(this, helper, 6);
        this.tertiary = new SharedStatement(this, helper, 2);
    }

    /**
     * Kinds 4, 6 and 16 leave every slot null; 13 gets two blank events and an empty list; any
     * other kind gets two immutable empty lists and a null tertiary.
     */
    public PolyHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
            case 6:
                return;
            case 13:
                this.primary = new com.google.android.gms.internal.measurement.b_2("", 0L, null);
                this.secondary = new com.google.android.gms.internal.measurement.b_2("", 0L, null);
                this.tertiary = new ArrayList();
                return;
            case 16:
                return;
            default:
                this.primary = Collections.emptyList();
                this.secondary = Collections.emptyList();
                return;
        }
    }

    /**
     * Generic layout; the caller must place types in the slots that the methods for this kind will
     * cast to.
     */
    public PolyHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    /**
     * Integer division truncates before the offset: start (1,1) and end (4,2) give (2,1), and
     * dx=3, dy=0 then yields (5,1).
     */
    public static Point offsetMidpoint(Edge edge, int dx, int dy) {
        Point start = (Point) edge.start;
        Point end = (Point) edge.end;
        Point point = new Point((start.x + end.x) / 2, (start.y + end.y) / 2);
        point.offset(dx, dy);
        return point;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // For kind 13 the copy clones primary and each listed event; the new secondary is cloned
        // from the copied primary by the constructor, not from this.secondary. Other kinds go to
        // Object.clone.
        switch (kind) {
            case 13:
                PolyHolder polyHolder = new PolyHolder(((com.google.android.gms.internal.measurement.b_2) this.primary).clone());
                for (com.google.android.gms.internal.measurement.b_2 event : (List<com.google.android.gms.internal.measurement.b_2>) this.tertiary) {
                    ((List) polyHolder.tertiary).add(event.clone());
                }
                return polyHolder;
            default:
                return super.clone();
        }
    }

    /**
     * Only backendName and priority are required; the payload in secondary may be null. With both
     * missing, the message reads "Missing required properties: backendName priority".
     */
    public final EncodedEvent buildBackendSpec() {
        String str = (String) this.primary == null ? " backendName" : "";
        if (this.tertiary == null) {
            str = str.concat(" priority");
        }
        if (str.isEmpty()) {
            return new EncodedEvent((String) this.primary, (byte[]) this.secondary, (EventPriority) this.tertiary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * All three fields are required, and the message names each missing one in the order delta,
     * maxAllowedDelay, flags.
     */
    public final RetryPolicy buildRequestSpec() {
        String str = (Long) this.primary == null ? " delta" : "";
        if (((Long) this.secondary) == null) {
            str = str.concat(" maxAllowedDelay");
        }
        if (((Set) this.tertiary) == null) {
            str = RewardGrantListener.concat(str, " flags");
        }
        if (str.isEmpty()) {
            return new RetryPolicy((Long) this.primary, (Long) this.secondary, (Set) this.tertiary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Only the expiration timestamp is checked, so a null primary or tertiary passes into
     * TokenInfo.
     */
    public final TokenInfo buildTokenSpec() {
        String str = (Long) this.secondary == null ? " tokenExpirationTimestamp" : "";
        if (str.isEmpty()) {
            return new TokenInfo((String) this.primary, (Long) this.secondary, (TokenType) this.tertiary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * primary is the set of supported encodings; any other encoding throws and lists that set in
     * the message.
     */
    public final EventChannel createEncoder(EncodingFormat encoding) {
        if (((Set) this.primary).contains(encoding)) {
            return new EventChannel((EncodedEvent) this.secondary, encoding, (EventSink) this.tertiary);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, (Set) this.primary));
    }

    /**
     * Prefers the tracked current activity; when none is tracked, it falls back to the settings' r
     * field cast to Application. Both branches take the connection key from s.
     */
    public final GamesConnectClient createClient() {
        Activity currentActivity = ((ActivityTracker) this.secondary).getCurrentActivity();
        if (currentActivity != null) {
            return new GamesConnectClient(currentActivity, (ConnectionKey) ((l3_2) this.tertiary).s);
        }
        l3_2 connectionSettings = (l3_2) this.tertiary;
        return new GamesConnectClient((Application) connectionSettings.r, (ConnectionKey) connectionSettings.s);
    }

    /**
     * primary maps classes to encoders and is shared with the context, so nested values can be
     * encoded through it; when Event.class has no entry, EncodingFailure is thrown and encode is
     * never called.
     */
    public final void encode(Event event, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        Map encoders = (Map) this.primary;
        StreamEncoderContext context = new StreamEncoderContext(byteArrayOutputStream, encoders, (Map) this.secondary, (EntityEncoder) this.tertiary);
        // The map value is cast to EntityEncoder, so an entry of another encoder type fails with
        // ClassCastException here.
        EncoderBase encoder = (EntityEncoder) encoders.get(Event.class);
        if (encoder == null) {
            throw new EncodingFailure("No encoder for " + String.valueOf(Event.class));
        }
        encoder.encode(event, context);
    }

    public final void runInBackground(Runnable runnable) {
        ((OrderedExecutor) this.primary).execute(runnable);
    }

    /**
     * A null id binds SQL NULL, and "work_spec_id = NULL" matches no row in SQL, so the result is
     * then empty rather than an error.
     */
    public final ArrayList getTagsForWorkSpecId(String workSpecId) {
        Statement statement = Statement.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        ((Database) this.primary).assertNotSuspended();
        Cursor cursor = DbUtil.query((Database) this.primary, statement);
        ArrayList tags;
        try {
            // The capacity comes from the row count, and NULL tags are kept as null entries
            // instead of being skipped.
            tags = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                tags.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            // The finally block closes the cursor and returns the statement even when reading a
            // row throws.
            cursor.close();
            statement.release();
        }
        return tags;
    }

    /**
     * Chooses the shade by enum ordinal, so reordering Quality's constants changes the mapping.
     * Ordinal 0 raises HSV value by 30%, capped at 1 (0.5 becomes 0.65, 0.9 would be 1.17 and caps
     * to 1.0), then blends with -1, opaque white as an ARGB int, at 0.2. Ordinal 1 raises value by
     * 10%. Ordinals 2 and 3 blend with -16777216, opaque black, at 0.1 and 0.5. Any other ordinal
     * returns the color unchanged.
     */
    public final int shadeForState(int pieceColor, Quality state) {
        int newColor;
        switch (state.ordinal()) {
            case 0: {
                float[] lightened = new float[3];
                Color.colorToHSV(pieceColor, lightened);
                float brightness = lightened[2] * 1.3f;
                lightened[2] = brightness;
                if (brightness > 1.0f) {
                    lightened[2] = 1.0f;
                }
                newColor = ColorMixer.blend(Color.HSVToColor(lightened), -1, 0.2f);
                break;
            }
            case 1:
                ((PuzzlePiece) this.tertiary).getClass();
                float[] hsv = new float[3];
                Color.colorToHSV(pieceColor, hsv);
                float f = hsv[2] * 1.1f;
                hsv[2] = f;
                if (f > 1.0f) {
                    hsv[2] = 1.0f;
                }
                newColor = Color.HSVToColor(hsv);
                break;
            case 2:
                newColor = ColorMixer.blend(pieceColor, -16777216, 0.1f);
                break;
            case 3:
                newColor = ColorMixer.blend(pieceColor, -16777216, 0.5f);
                break;
            default:
                newColor = pieceColor;
                break;
        }
        return newColor;
    }

    // Ray casting: the result flips for every edge crossed to the right of the point.
    public final boolean isInsidePolygon(Point point) {
        Point[] points = (Point[]) this.primary;
        int length = points.length;
        // previous starts at the last vertex, so the first pass tests the closing edge from the
        // last point back to points[0].
        int previous = length - 1;
        boolean inside = false;
        for (int current = 0; current < length; current++) {
            Point currentPoint = points[current];
            Point previousPoint = points[previous];
            // The half-open test (<= on one end, < on the other) skips horizontal edges, which
            // keeps the divisor below nonzero, and counts a vertex lying on the ray once.
            if ((currentPoint.y <= point.y && point.y < previousPoint.y) || (previousPoint.y <= point.y && point.y < currentPoint.y)) {
                // Integer math multiplies before dividing, and the crossing x is truncated. For
                // the edge (0,0)-(10,10) and point (3,5): 5*10/10+0 = 5, and 3 < 5 flips the
                // result.
                if (point.x < (point.y - currentPoint.y) * (previousPoint.x - currentPoint.x) / (previousPoint.y - currentPoint.y) + currentPoint.x) {
                    inside = !inside;
                }
            }
            previous = current;
        }
        return inside;
    }

    /**
     * Together with setPriority, fills the fields that buildBackendSpec checks; null is rejected
     * at once with a named NullPointerException.
     */
    public final void setBackendName(String str) {
        Objects.requireNonNull(str, "Null backendName");
        this.primary = str;
    }

    public final void setPriority(EventPriority priority) {
        Objects.requireNonNull(priority, "Null priority");
        this.tertiary = priority;
    }

    /**
     * Each ad callback logs first, then forwards to the MediationInterstitialListener in
     * secondary, naming the adapter in primary.
     */
    @Override
    public final void onAdClicked() {
        ev.zze("Custom event adapter called onAdClicked.");
        ((MediationInterstitialListener) this.secondary).onAdClicked((CustomEventAdapter) this.primary);
    }

    @Override
    public final void onAdClosed() {
        ev.zze("Custom event adapter called onAdClosed.");
        ((MediationInterstitialListener) this.secondary).onAdClosed((CustomEventAdapter) this.primary);
    }

    /**
     * Failures arrive through two overloads, an int code here and an AdError further down; both
     * forward with the same adapter.
     */
    @Override
    public final void onAdFailedToLoad(int i) {
        ev.zze("Custom event adapter called onFailedToReceiveAd.");
        ((MediationInterstitialListener) this.secondary).onAdFailedToLoad((CustomEventAdapter) this.primary, i);
    }

    @Override
    public final void onAdLeftApplication() {
        ev.zze("Custom event adapter called onAdLeftApplication.");
        ((MediationInterstitialListener) this.secondary).onAdLeftApplication((CustomEventAdapter) this.primary);
    }

    /**
     * Unlike the other callbacks, this one reports the adapter in tertiary.
     */
    @Override
    public final void onAdLoaded() {
        ev.zze("Custom event adapter called onReceivedAd.");
        ((MediationInterstitialListener) this.secondary).onAdLoaded((CustomEventAdapter) this.tertiary);
    }

    @Override
    public final void onAdOpened() {
        ev.zze("Custom event adapter called onAdOpened.");
        ((MediationInterstitialListener) this.secondary).onAdOpened((CustomEventAdapter) this.primary);
    }

    /**
     * Three failure exits all call finishAuthentication and pass whether a previous result
     * existed: a failed task, a status code above zero (which passes the status resolution and
     * true), and a missing run token. On success it builds an authenticated client, stores it,
     * marks the state, resolves the source with TRUE, and then drains the pending completers.
     */
    @Override
    public final void onComplete(TaskHandle task) {
        ApiConnectionManager manager = (ApiConnectionManager) this.primary;
        TaskSource source = (TaskSource) this.secondary;
        ResolutionState resolutionState = (ResolutionState) this.tertiary;
        Objects.requireNonNull(manager);
        boolean hasFailed = !task.isSuccessful();
        if (hasFailed) {
            Exception e = task.getException();
            DbUtil.checkNotNull(e);
            String tag = GamesLog.buildTag("GamesApiManager");
            LogHelper helper = GamesLog.helper;
            if (helper.isLoggable(3)) {
                Log.d(tag, helper.formatMessage("Authentication task failed"), e);
            }
            manager.finishAuthentication(source, resolutionState.signInType, null, false, resolutionState.previousResult != null);
            return;
        }
        RunTokenResult runTokenResult = (RunTokenResult) task.getResult();
        // Only a positive status code counts as failure; zero or negative falls through to the
        // token check.
        if (runTokenResult.status.code > 0) {
            GamesLog.logInfo("GamesApiManager", "Failed to authenticate: ".concat(String.valueOf(runTokenResult)));
            manager.finishAuthentication(source, resolutionState.signInType, runTokenResult.status.resolution, true, resolutionState.previousResult != null);
            return;
        }
        String runToken = runTokenResult.gameRunToken;
        if (runToken == null) {
            GamesLog.logWarning("GamesApiManager", "Unexpected state: game run token absent");
            manager.finishAuthentication(source, resolutionState.signInType, null, false, resolutionState.previousResult != null);
            return;
        }
        GamesLog.logInfo("GamesApiManager", "Successfully authenticated");
        DbUtil.checkMainThread("Must be called on the main thread.");
        AuthRequestBuilder authRequestBuilder = new AuthRequestBuilder();
        authRequestBuilder.clientVersion = 2101523;
        Account account = new Account("<<default account>>", "com.google");
        HashSet scopes = new HashSet<>();
        authRequestBuilder.account = GoogleSignInAccount.B0(null, null, account.name, null, null, null, null, 0L, account.name, scopes);
        authRequestBuilder.runToken = runToken;
        // Offload capabilities sent with the request: all three flags are set to true.
        OffloadCapabilitiesBuilder capabilitiesBuilder = new OffloadCapabilitiesBuilder(0);
        capabilitiesBuilder.formatSupported = true;
        capabilitiesBuilder.secondaryOffloadA = true;
        capabilitiesBuilder.secondaryOffloadB = true;
        authRequestBuilder.capabilities = new OffloadCapabilities(capabilitiesBuilder);
        AuthRequest request = authRequestBuilder.build();
        SdkApiClient authenticatedClient = new SdkApiClient(manager.context, request);
        // The client is stored before the state becomes AUTHENTICATED and the source resolves;
        // this order is kept throughout the success path.
        manager.clientRef.set(authenticatedClient);
        manager.stateRef.set(AuthState.AUTHENTICATED);
        source.setResult(Boolean.TRUE);
        // Each waiting completer gets a task created by its client's factory on the new client,
        // with a callback run on the direct executor; removing through the iterator leaves the
        // list empty afterwards.
        Iterator it = manager.pendingCompleters.iterator();
        while (it.hasNext()) {
            ClientCompleter completer = (ClientCompleter) it.next();
            ((TaskFactory) completer.client.taskFactory).createTask(authenticatedClient).addListener(DirectExecutor.INSTANCE, new ClientCallback(11, completer));
            it.remove();
        }
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        ev.zze("Custom event adapter called onFailedToReceiveAd.");
        ((MediationInterstitialListener) this.secondary).onAdFailedToLoad((CustomEventAdapter) this.primary, adError);
    }

    /**
     * Runs the previously stored dispatch directly before replacing it, so an earlier event is not
     * overtaken by the new one, which goes to the front of the handler queue.
     */
    public final void observeOnMainThread(androidx.lifecycle.Lifecycle.Event event) {
        DispatchRunnable pending = (DispatchRunnable) this.tertiary;
        if (pending != null) {
            pending.run();
        }
        DispatchRunnable dispatch = new DispatchRunnable((androidx.lifecycle.LifecycleRegistry) this.primary, event);
        this.tertiary = dispatch;
        ((Handler) this.secondary).postAtFrontOfQueue(dispatch);
    }
}
