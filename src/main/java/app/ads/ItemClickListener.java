/*
 * Routes taps on MainActivity's lists, playing sound 0 before each action. Mode 0 handles a puzzle
 * row: it saves the tapped position with the current skill level and set, starts the puzzle and
 * shows the game screen. Any other mode reads currentScreen and handles the home menu, a skill
 * choice or a set choice. Each of these ends in showScreen, or in the games-service flow on home
 * row 3.
 */
package app.ads;

import android.view.View;
import android.widget.AdapterView;

import com.meldatia.game.shapepuzzle.MainActivity;

import api.ApiKey;
import play.GamesClients;
import games.connect.SdkState;
import tasks.Deferred;
import tasks.DeferredImpl;
import tasks.MainExecutors;
import tasks.SuccessCallback;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public final int mode;

    public ItemClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                activity.playSound(0);
                activity.saveProgress(activity.skillLevel, activity.setIndex, position);
                activity.startPuzzle(false);
                activity.showScreen(Screen.GAME);
                break;
            default:
                activity.playSound(0);
                Screen current = activity.currentScreen;
                if (current == Screen.HOME) {
                    // Home rows: 0 starts a puzzle with startPuzzle(true), and 1 and 2 set
                    // gameMode before showing the skill screen. Row 3 opens the games-service
                    // flow. Any other position does nothing beyond the sound.
                    if (position == 0) {
                        activity.startPuzzle(true);
                        activity.showScreen(Screen.GAME);
                    } else if (position == 1) {
                        activity.gameMode = 1;
                        activity.showScreen(Screen.SKILL);
                    } else if (position == 2) {
                        activity.gameMode = 2;
                        activity.showScreen(Screen.SKILL);
                    } else if (position == 3) {
                        // Without services, the tap only starts sign-in. The request is made on a
                        // later tap once servicesAvailable returns true.
                        if (!activity.servicesAvailable()) {
                            activity.gamesClient.signIn();
                        } else {
                            // The callback is added straight to the DeferredImpl listener list and
                            // then flush is called, so request must return a DeferredImpl. Any
                            // exception here, including a failed init check, is swallowed, and the
                            // tap then does nothing more.
                            try {
                                SdkState.checkInitialized();
                                Deferred task = GamesClients.of(SdkState.getApplication()).request(ApiKey.DEFAULT);
                                PurchaseFlowListener listener = new PurchaseFlowListener(activity);
                                DeferredImpl taskImpl = (DeferredImpl) task;
                                SuccessCallback callback = new SuccessCallback(MainExecutors.main, listener);
                                taskImpl.listeners.add(callback);
                                taskImpl.flush();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } else {
                    // The comparison runs before saveProgress, so it sees the level in use when
                    // the row was tapped. For example, with skillLevel 2 a tap on row 2 saves (2,
                    // 0, 0) and skips the reload. The reload reads activity.skillLevel after the
                    // save.
                    int changed = 1;
                    if (current == Screen.SKILL) {
                        if (position == activity.skillLevel) {
                            changed = 0;
                        }
                        activity.saveProgress(position, 0, 0);
                        if (changed != 0) {
                            activity.loadPuzzleSets(activity.skillLevel);
                        }
                        activity.showScreen(Screen.SETS);
                    } else if (current == Screen.SETS) {
                        activity.saveProgress(activity.skillLevel, position, 0);
                        // The set is saved with puzzle 0. In gameMode 2 the puzzle list is skipped
                        // and the game screen opens at once.
                        if (activity.gameMode == 2) {
                            activity.showScreen(Screen.GAME);
                        } else {
                            activity.showScreen(Screen.PUZZLES);
                        }
                    }
                }
                break;
        }
    }
}
