package com.solrotro.pfm.utils;

import android.content.Context;

import com.solrotro.cepsubesi.R;

import app.core.AppUtils;
import app.core.BankAppInfo;

/**
 * The "rate this app" action of the profile and mailbox pages: opens the app's page in the store,
 * where the customer rates it.
 */
public final class RateThisAppManager {
    /** The title of the rating prompt. */
    public static int dialogTitleResId = R.string.profile_settings_rate_this_app;

    private RateThisAppManager() {
    }

    public static void show(Context context, boolean fromPublic, boolean fromSettings, String title, Object listener) {
        AppUtils.openPlayStore(context, BankAppInfo.findByPackage(BankAppInfo.CEPSUBESI_PACKAGE));
    }
}
