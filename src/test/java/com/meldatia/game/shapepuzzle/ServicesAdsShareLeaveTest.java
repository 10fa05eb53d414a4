/*
 * Robolectric tests that drive MainActivity through its menu, dialogs and billing and ad hooks,
 * checking games sign-in, leaderboard and event reporting, cloud-save merging, when ads show,
 * board sharing and the ways of leaving. Each test begins as a new process would, with the static
 * games state cleared and the demo marked as seen. The helpers run the paused main looper after
 * every click or start, so dialogs and started activities exist before the assertions read them.
 * Default SharedPreferences, the static SdkState and GamesClients fields, and the latest
 * AlertDialog are state shared across the helpers; solve comes from MainScreenTest.
 */
package com.meldatia.game.shapepuzzle;

import static com.meldatia.game.shapepuzzle.MainScreenTest.solve;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdFetchThread;
import app.ads.CountdownTask;
import app.ads.GameProgress;
import games.connect.SdkState;
import play.GamesClients;

/** Games services, cloud save, ads, sharing and leaving, on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ServicesAdsShareLeaveTest {

    @Before
    public void returningPlayer() throws Exception {
        // Clearing the static games state first means each test signs in afresh rather than
        // reusing a client from an earlier test.
        newProcess();
        // Marks the demo as already seen, which is the returning-player path that the menu
        // positions clicked below assume.
        prefs().edit().putBoolean("DEMO_SHOWN", true).commit();
    }

    /** What a new process starts with: no games SDK state and no games client yet. */
    private static void newProcess() throws Exception {
        SdkState.instance.set(null);
        // The field is read by reflection and made accessible before it is set; a null target is
        // used because the field is static.
        Field client = GamesClients.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        // Runs only the tasks that are already due on the main looper, without moving the clock;
        // posted UI work does not run until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Advances the looper clock by the given time and runs every task that falls due, so
        // delayed callbacks such as timeouts can fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static MainActivity start() {
        // setup() takes the activity through create, start and resume, and the idle that follows
        // lets work posted during those steps finish.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    private static void click(ListView list, int pos) {
        // The item view is built through the adapter so the click reaches the list's listener,
        // with the position also used as the id; the idle lets the dialog or activity opened by
        // the handler appear.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        idle();
    }

    /** Continues at the last puzzle of the first set and solves it: the set-complete dialog opens. */
    private static MainActivity solveLastOfSet() {
        prefs().edit().putInt("PUZZLE_INDEX", 7).commit();
        MainActivity a = start();
        click(a.menuList, 0);
        solve(a);
        return a;
    }

    private static AlertDialog dialog() {
        // This reads only the newest dialog, so a test that opens dialogs one after another gets a
        // fresh one on each call.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    // games services

    @Test
    public void playGamesSignsInFirstThenOpensAchievements() {
        MainActivity a = start();
        // The first press of item 3 only signs in.
        click(a.menuList, 3);
        assertTrue(a.servicesAvailable());
        // The sign-in itself opens no screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Once signed in, the same item opens achievements for a result.
        click(a.menuList, 3);
        IntentForResult shown = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("games.SHOW_ACHIEVEMENTS", shown.intent.getAction());
        assertEquals(9003, shown.requestCode);
    }

    /** Time up in a timed run: the score goes to its leaderboard, and the chooser opens one. */
    @Test
    public void timeUpLeadsToTheLeaderboardChooser() {
        MainActivity a = start();
        // Signs in before the run so that the score can be submitted when time runs out.
        click(a.menuList, 3);
        click(a.menuList, 2);
        click(a.menuList, 1);
        click(a.menuList, 0);
        // With two solved and the elapsed time already at the limit, the tick run below is the one
        // that ends the run; 2 is therefore the best score expected at 123.
        a.timedSolved = 2;
        a.elapsedTime = a.timeLimit;
        // The countdown task is run directly instead of waiting for a timer.
        new CountdownTask(a, 2).run();
        idle();
        String medium = a.getString(R.string.leaderboard_medium);
        assertEquals(2, a.gamesClient.bestScore(medium));
        // The positive button of the time-up dialog opens the skill chooser, which is read next as
        // the newest dialog.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ListView skills = dialog().getListView();
        assertEquals(4, skills.getCount());
        // Position 1 of the four skills is expected to open the medium board, as the extra checked
        // below confirms.
        click(skills, 1);
        IntentForResult shown = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(9004, shown.requestCode);
        assertEquals(medium, shown.intent.getStringExtra("games.LEADERBOARD_ID"));
    }

    @Test
    public void hintsRewardedOrBoughtCountTheirEvents() {
        // Starting from zero hints makes both totals below equal to what was granted.
        prefs().edit().putInt("HINT_COUNT", 0).commit();
        MainActivity a = start();
        click(a.menuList, 3);
        click(a.menuList, 0);
        a.hintButton.performClick();
        idle();
        // Item 0 of the hint dialog grants 3 rewarded hints, so the count goes from 0 to 3 and the
        // rewarded event counts 3.
        click(dialog().getListView(), 0);
        assertEquals(3, a.hintCount);
        assertEquals(3, a.gamesClient.eventCount(a.getString(R.string.event_hints_rewarded)));
        // Completing the purchase adds 20 on top: 3 + 20 = 23, and the bought event counts only
        // the 20.
        a.billingClient.completePurchase("hints_20");
        idle();
        assertEquals(23, a.hintCount);
        assertEquals(20, a.gamesClient.eventCount(a.getString(R.string.event_hints_bought)));
    }

    /** Solved here and saved to the cloud; another start, with other progress, signs in and gets both. */
    @Test
    public void cloudSaveComesBackMergedOnTheNextSignIn() throws Exception {
        MainActivity a = start();
        click(a.menuList, 3);
        click(a.menuList, 0);
        solve(a);
        // After the solve, the local entry holds "0" in its first slot and blanks elsewhere; the
        // doc comment treats this as what was saved.
        assertEquals("0       ", prefs().getString("HINTS_USED_0_0", ""));
        a.finish();
        // Local progress is changed to look like another device's: slot 0 is "2", slot 3 is "1",
        // and the scores read "0,2,0,0".
        prefs().edit().putString("HINTS_USED_0_0", "2  1    ").putInt("PLAYED_COUNT", 5)
                .putString("TOTAL_SCORES", "0,2,0,0").commit();

        // Clears the static state again so the next start signs in as a new process and loads the
        // save.
        newProcess();
        MainActivity b = start();
        click(b.menuList, 3);
        // Merge traced: in slot 0 the saved "0" replaces the local "2", while the blank saved slot
        // 3 keeps the local "1", giving "0  1    ".
        assertEquals("0  1    ", prefs().getString("HINTS_USED_0_0", ""));
        assertEquals(5, prefs().getInt("PLAYED_COUNT", 0));
        // Scores traced: "0,2,0,0" becomes "1,2,0,0", so the first slot takes the saved solve and
        // the second keeps the local 2.
        assertEquals("1,2,0,0", prefs().getString("TOTAL_SCORES", ""));
        // Reading the merged preferences back through a cloned GameProgress gives the same totals.
        assertEquals("1,2,0,0", ((GameProgress) new GameProgress(prefs()).clone()).totalScores);
    }

    @Test
    public void unreadableCloudSaveLeavesProgressAlone() throws Exception {
        File save = new File(RuntimeEnvironment.getApplication().getFilesDir(), "games_saves/progress");
        save.getParentFile().mkdirs();
        // A save whose contents object is empty.
        Files.write(save.toPath(), "{\"version\":\"2.0\",\"contents\":{}}".getBytes("UTF-8"));
        // Local progress is set so that any change after sign-in would show in the assertions
        // below.
        prefs().edit().putString("HINTS_USED_0_0", "1       ").putInt("PLAYED_COUNT", 1).commit();
        MainActivity a = start();
        click(a.menuList, 3);
        assertEquals("1       ", prefs().getString("HINTS_USED_0_0", ""));
        assertEquals(1, prefs().getInt("PLAYED_COUNT", 0));
    }

    // ads

    /** The banner shows for a player who is not pro; once pro, neither banner nor interstitial. */
    @Test
    public void bannerShowsUnlessThePlayerIsPro() {
        MainActivity a = start();
        assertTrue(a.adView.isShown());
        click(a.menuList, 0);
        a.billingClient.completePurchase("premium_upgrade");
        idle();
        assertTrue(a.isPro);
        assertFalse(a.adView.isShown());
        // The interstitial is still loaded, so the zero time at 199 comes from the pro check and
        // not from a missing ad.
        assertNotNull(a.interstitialAd);
        a.imgNextClicked(a.nextButton);
        idle();
        // A last-interstitial time that stays 0 means no interstitial was shown on Next.
        assertEquals(0, a.lastInterstitialTime);
    }

    /** The interstitial after Close on a solved set, not on Next within the interval, again after it. */
    @Test
    public void interstitialShowsOncePerInterval() {
        MainActivity a = solveLastOfSet();
        assertNotNull(a.interstitialAd);
        // Zero before Close shows that solving the set shows no interstitial by itself.
        assertEquals(0, a.lastInterstitialTime);
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        long shown = a.lastInterstitialTime;
        assertTrue(shown > 0);
        // Kept so the test can check that Next within the interval neither shows nor replaces the
        // loaded ad.
        Object next = a.interstitialAd;
        assertNotNull(next);

        a.imgNextClicked(a.nextButton);
        idle();
        assertEquals(shown, a.lastInterstitialTime);
        assertSame(next, a.interstitialAd);

        a.lastInterstitialTime -= MainActivity.INTERSTITIAL_INTERVAL; // the interval has passed
        a.imgNextClicked(a.nextButton);
        idle();
        assertNotEquals(shown, a.lastInterstitialTime);
    }

    // share

    @Test
    public void shareSendsThePngOfTheSolvedBoard() throws Exception {
        MainActivity a = solveLastOfSet();
        // The dialog is checked to be set-complete before its positive button, Share, is pressed.
        assertEquals(a.getString(R.string.set_complete), shadowOf(dialog()).getTitle().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // (the stream is left open: closing its descriptor needs java.io opened to Robolectric)
        Bitmap png = BitmapFactory.decodeStream(a.getContentResolver().openInputStream(uri));
        // PNG is lossless, so the decoded image must match the snapshot in size and in every
        // pixel.
        assertEquals(a.snapshot.getWidth(), png.getWidth());
        assertEquals(a.snapshot.getHeight(), png.getHeight());
        assertTrue(png.sameAs(a.snapshot));
    }

    // leave

    @Test
    public void backOnHomeOpensTheExitDialog() {
        MainActivity a = start();
        a.onBackPressed();
        AlertDialog exit = dialog();
        assertTrue(exit.isShowing());
        ImageView image = exit.findViewById(R.id.imgExit);
        assertEquals(R.drawable.exit_meldatia, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Layout only happens once the looper runs; before that the widths read below would be
        // zero.
        idle();
        int width = ((View) image.getParent().getParent()).getWidth();
        // A margin of width/32 on each side, then height in the 309:528 ratio; for a width of
        // 1056, that is 1056 - 2*33 = 990, and 990*309/528 = 579 after integer division.
        assertEquals(width - 2 * (width / 32), image.getWidth());
        assertEquals(image.getWidth() * 309 / 528, image.getHeight());
        exit.findViewById(R.id.btnStay).performClick();
        assertFalse(exit.isShowing());
        // Stay dismisses the dialog without finishing; the second back press below opens a new
        // dialog.
        assertFalse(a.isFinishing());

        a.onBackPressed();
        dialog().findViewById(R.id.btnQuit).performClick();
        assertTrue(a.isFinishing());
    }

    /** A fetched cross-promotion shows; More games opens the publisher's page, Get it the app's, and leaves. */
    @Test
    public void exitDialogStoreButtons() throws Exception {
        MainActivity a = start();
        // Each ad fetch thread is joined, for up to 20 seconds each, so that its write of the
        // built-in image cannot overwrite the promotion set at 277.
        for (Thread fetch : Thread.getAllStackTraces().keySet())
            if (fetch instanceof AdFetchThread)
                fetch.join(20000); // it starts by setting the built-in image
        // Same 528x309 size as the ratio that the exit image is laid out in.
        Bitmap promo = Bitmap.createBitmap(528, 309, Bitmap.Config.ARGB_8888);
        // The package given here is the one that the store link is expected to name at 290.
        a.exitBanner.setContent("com.example.other", null, 0, promo, "");
        a.onBackPressed();
        ImageView image = dialog().findViewById(R.id.imgExit);
        assertSame(promo, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap());
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(Uri.parse(a.getString(R.string.more_url)), more.getData());
        // More games must open its link in the Play Store app.
        assertEquals("com.android.vending", more.getPackage());

        a.onBackPressed();
        dialog().findViewById(R.id.btnRate).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.other", store.getDataString());
        // Get it both opens the store page and finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void proPlayerLeavesWithASecondBackWithinTwoSeconds() {
        // A pro player gets the press-again toast instead of the exit dialog.
        prefs().edit().putBoolean("PRO_PLAYER", true).commit();
        MainActivity a = start();
        a.onBackPressed();
        assertEquals(a.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(a.isFinishing());
        // 2100 ms is over two seconds, so the next press is treated as a first press again and
        // shows the toast.
        idleFor(2100);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // This press comes 1000 ms after the last one, inside two seconds, so it finishes the
        // activity.
        idleFor(1000);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
