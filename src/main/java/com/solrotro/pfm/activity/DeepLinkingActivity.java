/*
 * Turns an incoming deep-link URI into an app navigation. initFromBundle reads the intent's URI,
 * builds a target key and a query map, and arms pendingNavigation; it finishes at once if the key
 * is empty. onPageResume, while armed, tracks the link, navigates with the deep-link type and
 * finishes. onTimeout disarms it, and getExtraBundle packs the same target and parameters into a
 * Bundle.
 */
package com.solrotro.pfm.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.solrotro.android.application.TimeoutManager;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.util.HashMap;

import app.core.AdjustLifecycle;
import app.core.UriUtils;

public class DeepLinkingActivity extends BaseActivity {

    /**
     * Set in initFromBundle and cleared in onTimeout. onPageResume navigates only while it is
     * true.
     */
    private boolean pendingNavigation = false;

    private String targetActivity;

    private HashMap<String, String> queryParams;

    private Uri deepLinkUri;

    @Override
    protected int getHeaderTitleResId() {
        return 0;
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    protected void onPageResume() {

        super.onPageResume();

        if (pendingNavigation) {
            AdjustLifecycle.trackDeepLink(deepLinkUri);
            NavigationUtils.navigate(targetActivity, this, LoginLauncher.LoginOpenMode.PERSONAL, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEEP_LINKING, queryParams, false);
            // Finishes after navigating, so this activity does not stay behind the target page.
            finish();
        }
    }

    @Override
    public void initFromBundle(Bundle bundle) {

        super.initFromBundle(bundle);
        pendingNavigation = true;
        targetActivity = null;

        deepLinkUri = getIntent().getData();
        targetActivity = UriUtils.buildPathKey(deepLinkUri, false);
        queryParams = UriUtils.parseQuery(deepLinkUri);

        // A null or empty key means the URI maps to no page, so the activity closes.
        if (TextUtils.isEmpty(targetActivity)) {
            finish();
        }
    }

    @Override
    public int getBackgroundResId() {
        return 0;
    }

    @Override
    public void onTimeout(TimeoutManager.TimeoutType timeoutType) {

        super.onTimeout(timeoutType);
        // Disarmed so that a resume after a timeout does not navigate.
        pendingNavigation = false;
    }

    @Override
    public boolean requiresSession() {
        return true;
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public Bundle getExtraBundle() {

        Bundle bundle = new Bundle();
        bundle.putString("TARGET_ACTIVITY", targetActivity);
        bundle.putInt("NAVIGATION_TYPE", NavigationUtils.NavigationType.NAVIGATION_TYPE_DEEP_LINKING.getValue());

        // Query parameters are added only when at least one was parsed.
        if (queryParams != null && !queryParams.isEmpty()) {
            bundle.putSerializable("NAVIGATION_QUERY_PARAMS", queryParams);
        }

        return bundle;
    }
}
