package o;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's theme (also named AppTheme and ThemeSettings in the files): the night mode that the
 * appearance settings set on AppCompatDelegate (1 light, 2 dark, -1 the device's own), the name of
 * the theme shown ("dark" or "light", sent to the server), and the confirm pages' HTML in it.
 */
public final class AppTheme {

    /** The one instance; the files name it read and RemoteActionCompatParcelizer. */
    public static final AppTheme read = new AppTheme();
    public static final AppTheme RemoteActionCompatParcelizer = read;

    /** The night mode the pages were last drawn in; -100 (unspecified) while a new one is chosen. */
    private static int nightMode = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED;

    private AppTheme() {
    }

    /**
     * true when a new theme is chosen (the pages are drawn anew in it), false when the pages show
     * the night mode now set.
     */
    public static void setThemeChanged(boolean themeChanged) {
        nightMode = themeChanged ? AppCompatDelegate.MODE_NIGHT_UNSPECIFIED : AppCompatDelegate.getDefaultNightMode();
    }

    public static int getNightMode() {
        return nightMode;
    }

    /** The device's own theme: 2 (dark) or 1 (light), the values the appearance settings store. */
    public static int getDeviceNightMode(Context context) {
        return isDark(context.getResources().getConfiguration()) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
    }

    /** The theme shown: "dark" or "light". */
    public static String getThemeName() {
        int mode = AppCompatDelegate.getDefaultNightMode();
        boolean dark = mode == AppCompatDelegate.MODE_NIGHT_YES
                || (mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM && isDark(Resources.getSystem().getConfiguration()));
        return dark ? "dark" : "light";
    }

    /** The page's HTML, asking the WebView to draw it dark when the dark theme is shown. */
    public String applyColorScheme(Context context, String html) {
        String colorScheme = "<meta name=\"color-scheme\" content=\"dark\">";
        if (!"dark".equals(getThemeName()) || html.contains(colorScheme)) {
            return html;
        }
        int head = html.indexOf("<head>");
        return head < 0 ? colorScheme + html : html.substring(0, head + 6) + colorScheme + html.substring(head + 6);
    }

    private static boolean isDark(Configuration configuration) {
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
