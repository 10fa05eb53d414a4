/*
 * One object serves four callbacks for MainActivity, and the role depends on where it is
 * registered. map turns a finished saved-game load into its bytes. onSuccess launches the Intent
 * it receives. onUserEarnedReward sets rewardEarned, and onFailure does nothing.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.meldatia.game.shapepuzzle.MainActivity;

import games.LoadResult;
import saves.SaveGameEntity;
import tasks.Deferred;
import tasks.FailureListener;
import tasks.Mapper;
import tasks.SuccessListener;

public final class RewardListener implements SuccessListener, Mapper, FailureListener, OnUserEarnedRewardListener {
    public final MainActivity activity;

    public RewardListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object map(Deferred task) {
        // Any failure, including a load that reports a conflict, returns null instead of throwing,
        // so callers must treat null as no data.
        try {
            LoadResult result = (LoadResult) task.result();
            if (result.conflict != null) {
                throw new IllegalStateException("getData called when there is a conflict.");
            }
            return ((SaveGameEntity) result.data).getContents().readBytes();
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public final void onFailure(Exception error) {
    }

    @Override
    public final void onSuccess(Object intent) {
        Intent data = (Intent) intent;
        // The result comes back through the activity's onActivityResult under request code 9004.
        activity.startActivityForResult(data, 9004);
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        activity.rewardEarned = true;
    }
}
