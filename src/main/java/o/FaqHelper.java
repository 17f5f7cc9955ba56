package o;

import android.app.Activity;

import app.core.AccountDetailNavigator;

import java.lang.ref.WeakReference;

/**
 * Opens the frequently asked questions from a page's help, as the settings page's FAQ item does
 * (cs//settings/faq, whose service answers the texts and the page's name).
 */
public final class FaqHelper {
    private static final FaqHelper INSTANCE = new FaqHelper();

    private String pageKey;

    private FaqHelper() {
    }

    public static FaqHelper helper() {
        return INSTANCE;
    }

    /** The FAQ page a page's help opens: its name and, on pages with options, the chosen one. */
    public void updateFaqPage(Activity activity, String pageKey) {
        this.pageKey = pageKey;
    }

    public void openPage(Activity activity, String pageName) {
        new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//settings/faq", null, true);
    }
}
