package app.bridge;

import android.content.Intent;

import androidx.activity.g_2;
import androidx.activity.result.j_2;

import contract.ResultContract;

public final class IntentSenderContract extends ResultContract {
   /**
    * The request travels as an extra on a fixed action, so the receiver must read the same extra
    * key.
    */
   public final Intent buildIntent(j_2 request) {
      return (new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")).putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
   }

   @Override
   public final Intent toIntent(g_2 activity, j_2 request) {
      return this.buildIntent(request);
   }

   @Override
   public final MultiplexCallback synchronousResult(g_2 activity, j_2 request) {
      // Null means there is never a synchronous result, so the intent is always launched.
      return null;
   }

   @Override
   public final Object parseResult(Intent intent, int resultCode) {
      return new androidx.activity.result.b_2(intent, resultCode);
   }
}
