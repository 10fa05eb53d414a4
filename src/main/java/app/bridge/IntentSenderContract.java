/*
 * Wraps an IntentSenderRequest as an extra on an Intent with a fixed action to launch it, and
 * turns the returned Intent and result code into an ActivityResult.
 */
package app.bridge;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Contract whose input is an IntentSenderRequest and whose parsed output is an ActivityResult.
 */
public final class IntentSenderContract extends ActivityResultContract {
   public final Intent buildIntent(IntentSenderRequest request) {
      return (new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")).putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
   }

   @Override
   public final Intent toIntent(ComponentActivity activity, IntentSenderRequest request) {
      return this.buildIntent(request);
   }

   @Override
   public final MultiplexCallback synchronousResult(ComponentActivity activity, IntentSenderRequest request) {
      // Returning null means no result is available without launching, so every request goes
      // through toIntent.
      return null;
   }

   @Override
   public final Object parseResult(Intent intent, int resultCode) {
      return new ActivityResult(intent, resultCode);
   }
}
