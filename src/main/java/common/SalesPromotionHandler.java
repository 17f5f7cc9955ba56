package common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import org.json.JSONException;
import org.json.JSONObject;

/** A background push's sales offer (pr3), handed to the dashboard, which listens for it. */
public final class SalesPromotionHandler {

    public static void handlePromotion(Context context, String promotionData) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("sales-dty-offer-incoming").putExtra("pr3", promotionData));
    }

    /** null when the offer is no JSON object. */
    public static JSONObject parsePromotion(String promotionData) {
        try {
            return new JSONObject(promotionData);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void handleRulerPromotion(Context context, JSONObject promotion) {
        if (promotion != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("sales-dty-offer-for-dashboard-incoming").putExtra("pr3", promotion.toString()));
        }
    }
}
