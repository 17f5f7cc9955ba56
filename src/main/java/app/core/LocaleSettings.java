package app.core;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The language the app shows its texts in ("tr" or "en"), and the resources that give the
 * reloadable texts (the reloadable_text attribute of GBTextView and GBButton) in that language.
 */
public class LocaleSettings extends Resources {

    public static String language = "tr";

    public LocaleSettings(AssetManager assets, DisplayMetrics metrics, Configuration config) {
        super(assets, metrics, config);
    }

    /**
     * The text of the string resource in the current language, or null when there is none.
     */
    public String getReloadableText(int id) {
        try {
            return getString(id);
        } catch (NotFoundException e) {
            return null;
        }
    }
}
