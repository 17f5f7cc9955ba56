package common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import app.core.PreferenceStore2;

/** A background push's offer (pr3): kept for the next dashboard, and handed to an open one. */
public final class DtyPromotionHandler {

    public static void preparePromotion(Context context, String promotionData) {
        PreferenceStore2.putString3(context, "DTY_PROMOTION", promotionData);
    }

    public static void handlePromotion(Context context, String promotionData) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("dty-offer-incoming").putExtra("pr3", promotionData));
    }
}
