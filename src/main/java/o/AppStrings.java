package o;

import android.content.Context;

import app.core.LanguageState;

import java.util.HashMap;

/**
 * The app's texts by resource id: the server's message for the current language where it sent
 * one (LanguageManager.loadLanguageMessages keeps them by resource name), else the packaged
 * string.
 */
public final class AppStrings {

    private AppStrings() {
    }

    /** The server's message for the string resource, or null where it sent none. */
    public static CharSequence getServerMessage(Context context, int id) {
        if (LanguageState.currentLanguage == null) {
            return null;
        }
        HashMap<String, String> messages = LanguageState.messagesByLanguage.get(LanguageState.currentLanguage.toLowerCase());
        return messages == null ? null : messages.get(context.getResources().getResourceEntryName(id));
    }

    /** The packaged string. */
    public static String getPackagedString(Context context, int id) {
        return context.getString(id);
    }
}
