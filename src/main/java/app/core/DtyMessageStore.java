package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrotro.pfm.output.dty.DTYDetailOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard offers (DTY messages) kept on the device between sessions, with their local flags
 * (e.g. hiddenOnClient): stored as JSON in the app's preferences. A null list clears the store.
 */
public final class DtyMessageStore {

    public static DtyMessageStore instance;

    private static final String PREFERENCES_NAME = "com.solrotro.preferences";
    private static final String KEY = "DTY_LOCAL_MESSAGES";

    public static ArrayList<DTYDetailOutput> loadMessages(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<DTYDetailOutput>>() { }.getType());
    }

    public static void saveMessages(Context context, List<DTYDetailOutput> messages) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        if (messages == null) {
            editor.remove(KEY);
        } else {
            editor.putString(KEY, new Gson().toJson(messages));
        }
        editor.apply();
    }
}
