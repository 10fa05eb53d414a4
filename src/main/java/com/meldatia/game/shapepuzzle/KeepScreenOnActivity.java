package com.meldatia.game.shapepuzzle;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

/**
 * Keeps the screen on while screenView is set. Each interaction restarts the three-minute idle
 * window.
 */
abstract public class KeepScreenOnActivity extends Activity implements Runnable {
	public View screenView = null;
	public long lastInteractionTime = SystemClock.uptimeMillis();

	void onClick(View view) {
		if (screenView == null) {
			return ;
		} else {
			screenView.setKeepScreenOn(true);
			lastInteractionTime = SystemClock.uptimeMillis();
		}
	}

	@Override
	public void onResume() {
		if (screenView == null) {
			super.onResume();
			return;
		} else {
			screenView.setKeepScreenOn(true);
			lastInteractionTime = SystemClock.uptimeMillis();
			super.onResume();
		}
	}

	@Override
	public final void onUserInteraction() {
		if (screenView == null) {
			return;
		} else {
			screenView.setKeepScreenOn(true);
			lastInteractionTime = SystemClock.uptimeMillis();
			super.onUserInteraction();
		}
	}

	// let the screen turn off after three minutes without interaction
	@Override
	public final void run() {
		if (screenView == null) {
			return;
		} else {
			// 180*1000 ms is three minutes. The check repeats every 10 s, so the flag clears up to
			// 10 s late.
			if (SystemClock.uptimeMillis() - lastInteractionTime > 180*1000) {
				screenView.setKeepScreenOn(false);
			}
			screenView.postDelayed(this, 10000);
		}
	}
}
