/*
 * Records and checks per-device flags for one-time hints, using the name of a CoachMarkEnum
 * constant as the preference key. A hint counts as shown only when its stored string is exactly
 * "Y". setCoachMarkShown writes "Y" through PreferenceStore2.putString3, and isCoachMarkShown
 * reads the value straight from SharedPreferences.
 */
package com.solrotro.utils;

import android.content.Context;

import com.solrotro.android.utils.GBLogger;

import app.core.PreferenceStore2;

public final class CoachmarkUtils
{
    public static boolean isCoachMarkShown(final Context context, final CoachMarkEnum coachMark) {
        final String key = coachMark.toString();
        String value;
        // Reads use a fixed default file while PreferenceStore2.customPreferenceName is null, in private
        // mode (0). Writes always go through PreferenceStore2.putString3.
        if (PreferenceStore2.customPreferenceName == null) {
            value = context.getSharedPreferences("com.solrotro.preferences", 0).getString(key, (String)null);
        }
        else {
            value = context.getSharedPreferences(PreferenceStore2.customPreferenceName, 0).getString(key, (String)null);
        }
        GBLogger.debug("CoachmarkUtils", "isCoachMarkShownForKey: coachMarkEnum = " + value);
        // A key that was never written reads as null and gives false, so a new hint counts as not
        // shown.
        return value != null && "Y".equals(value);
    }
    
    public static void setCoachMarkShown(final Context context, final CoachMarkEnum coachMark) {
        final StringBuilder builder = new StringBuilder().append("setCoachMarkShownForKey: ftuShown = ").append(coachMark);
        String message;
        if (builder.toString() == null) {
            message = "null";
        }
        else {
            message = coachMark.toString();
        }
        // The message logged is just the constant's name, because coachMark.toString() replaces
        // the built text.
        GBLogger.debug("CoachmarkUtils", message);
        PreferenceStore2.putString3(context, coachMark.toString(), "Y");
    }
    
    /**
     * Stores any string under the same key. Since isCoachMarkShown accepts only "Y", writing
     * another value makes that check return false again.
     */
    public static void setCoachMarkValue(final Context context, final CoachMarkEnum coachMark, final String value) {
        final StringBuilder builder = new StringBuilder().append("setCoachMarkShownForKey: ftuShown = ").append(coachMark);
        String message;
        if (builder.toString() == null) {
            message = "null";
        }
        else {
            message = coachMark.toString();
        }
        GBLogger.debug("CoachmarkUtils", message);
        PreferenceStore2.putString3(context, coachMark.toString(), value);
    }
    
    /**
     * None of these constants overrides toString, so each key is the constant's name. Renaming a
     * constant therefore leaves the flag stored under the old name unread.
     */
    public enum CoachMarkEnum
    {
        SWIPE_COACHMARK, 
        LIST_COACHMARK, 
        WINNER_COACHMARK_STARRING, 
        WINNER_COACHMARK_STARRED, 
        TABBAR_COACHMARK, 
        FAKE_DRAG, 
        FIRST_LOGIN_PASSED, 
        NONE, 
        ARROW_COACHMARK, 
        SHAKE_COACHMARK, 
        TAGGING_COACHMARK, 
        SPENDING_TAG_COACHMARK, 
        NEW_UGI, 
        SME_VIDEO_FTU, 
        SME_TAB_FTU, 
        SME_SLIDE_FTU, 
        SME_TOOLTIP_PRODUCTS, 
        SME_TOOLTIP_ACTIVITIES, 
        SME_TOOLTIP_RECENT, 
        SME_TOOLTIP_POS, 
        SME_TOOLTIP_CHECK, 
        SME_TOOLTIP_FINANCIAL_STATUS, 
        PARITY_LIST_SELL_BUTTON_COACHMARK, 
        CURRENCY_TRANS_HUB_SELL_BUTTON_COACHMARK, 
        SALARY_CUSTOMER_WELCOME, 
        CUSTOMER_WELCOME, 
        KOLAS_DEFINITION_POPUP, 
        MY_STATUS_FTU, 
        ASSETS_DEBTS_RENEWED;
    }
}
