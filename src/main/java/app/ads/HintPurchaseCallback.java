/*
 * Bridges billing and task results back into MainActivity and its shared preferences. A consumed
 * hint purchase adds the pending pack size held in purchasedHintPack, persists and announces it,
 * then zeroes the pack so a repeated callback adds nothing. A purchases query rewrites the IS_PRO
 * preference on each successful result and hands the UI refresh to UiTask mode 19 on the UI
 * thread. The mode field matters only to restoreBackup; the billing callbacks ignore it.
 */
package app.ads;

import android.content.SharedPreferences;
import android.widget.Toast;

import billing.BillingResult;
import tasks.CompleteListener;
import tasks.Task;

import com.android.billingclient.api.Purchase;
import com.meldatia.game.shapepuzzle.MainActivity;
import com.meldatia.game.shapepuzzle.R;

import java.nio.charset.Charset;
import java.util.List;

/**
 * Billing and task callbacks.
 *
 * <p>Credits purchased hints, records whether the premium upgrade is owned,
 * and in mode 0 restores saved progress when a task completes.
 */
public final class HintPurchaseCallback implements CompleteListener, billing.PurchasesQueryListener, billing.ConsumeListener {

    public final int mode;
    public final MainActivity activity;

    public HintPurchaseCallback(MainActivity v, int k) {
        this.mode = k;
        this.activity = v;
    }

    public final void onHintsPurchased(BillingResult result) {

        BillingResult result2 = result;
        // result is dereferenced only so a null throws early. Its response code is not consulted,
        // so every call credits hints.
        result2.getClass();

        MainActivity v = this.activity;
        // For example, 5 hints held with a pending pack of 20 gives 25.
        v.hintCount += v.purchasedHintPack;

        v.saveHintCount();
        v.updateHintCount();

        String hintsMessage = v.getString(R.string.hints_added_successfully);
        int purchasedHints = v.purchasedHintPack;
        // The localized message is a format string whose placeholder takes the pack size, so the
        // size must be read before it is zeroed below.
        Toast.makeText(v, String.format(hintsMessage, purchasedHints), Toast.LENGTH_SHORT).show();

        SharedPreferences.Editor editor = MainActivity.prefs.edit();
        // The proFlagKey preference is set on any hint purchase, separately from the IS_PRO value
        // written by the purchases query.
        editor.putBoolean(v.proFlagKey, true).apply();

        v.incrementAchievement(R.string.event_hints_bought, v.purchasedHintPack);
        v.purchasedHintPack = 0;

        v.saveGame();
        // The timer is resumed only in game mode 2 on the game screen; anywhere else timerPaused
        // is left as it was.
        if (v.gameMode == 2 && v.currentScreen == Screen.GAME) {
            v.timerPaused = false;
        }
    }

    /**
     * Checks whether the premium upgrade has been purchased and stores the result.
     * @param result The query result.
     * @param queryResult A list of purchases.
     */
    public final void onPurchasesQueried(BillingResult result, List<Purchase> queryResult) {

        BillingResult queryResult2 = result;

        MainActivity v = this.activity;
        int responseCode = queryResult2.responseCode;

        // A non-zero response code leaves both isPro and the stored flag untouched.
        if (responseCode == 0) {

            boolean hasPro = false;
            // The first purchase that lists premium_upgrade with state 1 wins, and the break stops
            // later matches from being examined.
            for (Purchase purchase : queryResult) {
                List<String> purchasesList = purchase.a();
                if (purchasesList.contains("premium_upgrade")) {
                    int purchaseState = purchase.b();
                    if (purchaseState == 1) {
                        hasPro = true;
                        SharedPreferences prefs2 = MainActivity.prefs;
                        v.acknowledgePurchase(purchase);
                        break;
                    }
                }
            }

            // An empty list, or one with no matching purchase, sets isPro to false, so a
            // previously stored true is overwritten.
            v.isPro = hasPro;

            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            // commit writes synchronously, unlike the apply used for the hint flag, so the value
            // is stored before the UI task is queued.
            editor.putBoolean("IS_PRO", v.isPro).commit();

            UiTask runnable = new UiTask(19, this);
            v.runOnUiThread(runnable);

        }
    }

    /**
     * In mode 0, merges progress restored from the completed task's result into
     * the local progress and saves it to {@code SharedPreferences}.
     *
     * @param result completed task whose result is a {@code byte[]}
     */
    @Override
    public final void restoreBackup(Task result) {
        switch (mode) {
            case 0:
                // A failed task is skipped without any message.
                if (result.isSuccessful()) {
                    byte[] data = (byte[]) result.getResult();
                    try {
                        // current local state to merge into
                        GameProgress progress = new GameProgress(MainActivity.prefs);
                        // decode the restored data as UTF-8
                        String restoredJson = new String(data, Charset.forName("UTF-8"));
                        GameProgress progress2 = new GameProgress();
                        boolean ok = progress2.loadFromJson(restoredJson);
                        // Merging happens only when the JSON loads; a false return leaves local
                        // progress as it was.
                        if (ok) {
                            // merge restored snapshot into local state and persist
                            progress.merge(progress2).save(MainActivity.prefs);
                        }
                    } catch (Exception e) {
                        // restored data that cannot be read is ignored
                    }
                }
                break;
            default:
                break;
        }
    }
}
