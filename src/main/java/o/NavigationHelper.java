package o;

import app.core.AccountDetailNavigator;
import com.solrotro.android.common.pageinitializationparameters.BaseWebActivityPageParameters;
import com.solrotro.pfm.activity.base.BaseActivity;
import core.NavigationTarget;

import java.lang.ref.WeakReference;

/**
 * Opens a web page by its page URL: the page (a BaseWebActivity) loads the given web address.
 */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    public static void open(String url, String pageUrl, BaseActivity activity) {
        BaseWebActivityPageParameters parameters = new BaseWebActivityPageParameters();
        parameters.initalPageUrl = url;
        new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage(pageUrl, parameters, null,
                NavigationTarget.findRequestCode(pageUrl));
    }
}
