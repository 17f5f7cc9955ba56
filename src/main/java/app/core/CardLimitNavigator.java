package app.core;

import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * Starts a new card limit application from the limit applications' pages: opens the card limit
 * entry (the card operations' limit page) with its service.
 */
public final class CardLimitNavigator {

    private CardLimitNavigator() {
    }

    public static void startApplication(BaseActivity activity) {
        new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//crds/operations/limitop/entry", null, true);
    }
}
