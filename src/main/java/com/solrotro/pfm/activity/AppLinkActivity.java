/*
 * Handles an incoming link by turning its URI into a navigation target and leaving once navigation
 * is done. initFromBundle reads the intent's data URI and builds a path key and a query map, and
 * finishes at once when the key is empty. onPageResume acts only while pendingNavigation is set:
 * it tracks the link, then tries to navigate to the target. When that fails and no user info is
 * present, it opens the link in deep-link mode and the public page. The activity then finishes. A
 * timeout clears the flag so that a later resume does nothing.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.solrotro.android.application.TimeoutManager;
import com.solrotro.android.common.pageinitializationparameters.PublicPageActivityInitializationParameters;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.core.AdjustLifecycle;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;
import app.core.UriUtils;

public class AppLinkActivity extends BaseActivity {

	private String							targetActivity;
	private Uri								launchUri;
	private HashMap<String, String>			queryParams;
	/**
	 * Set in initFromBundle and cleared only by onTimeout; it gates the one-time navigation in
	 * onPageResume.
	 */
	private boolean							pendingNavigation		= false;

	@Override
	public void initFromBundle(Bundle savedInstanceState) {
		super.initFromBundle(savedInstanceState);

		pendingNavigation = true;
		targetActivity = null;

		Intent intent = getIntent();
		launchUri = intent.getData();
		// The path key becomes the navigation target, and the query map is passed along as
		// navigation parameters.
		targetActivity = UriUtils.buildPathKey(launchUri, true);
		queryParams = UriUtils.parseQuery(launchUri);

		// With no target, the activity closes without navigating.
		if(TextUtils.isEmpty(targetActivity)) {
			finish();
		}

	}

	@Override
	protected void onPageResume() {
		super.onPageResume();

		if (pendingNavigation) {
			final String target = targetActivity;
			AdjustLifecycle.trackDeepLink(launchUri);
			// navigate is skipped when the target is empty, which counts as a failed navigation.
			boolean navigationDone = !TextUtils.isEmpty(target) && NavigationUtils.navigate(
					target,
					this,
					LoginLauncher.LoginOpenMode.PERSONAL,
					NavigationUtils.NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK,
					queryParams,
					Boolean.FALSE);

			// Fall back to the public page when the link could not be opened and no user session exists
			if (!navigationDone && (SessionManager.instance == null || SessionManager.instance.currentUserInfo == null)) {
				// The deep link is opened with the flag true before the public page is pushed with
				// its registered request code.
				NavigationUtils.openDeepLink(target, this, true);

				PublicPageActivityInitializationParameters publicPageData = new PublicPageActivityInitializationParameters();
				AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<Activity>(this));

				transactionLauncher.navigateToPage("cs//login/publicpage", publicPageData, null, NavigationTarget.findRequestCode("cs//login/publicpage"));
			}

			// The activity finishes whether or not navigation succeeded.
			finish();
		}
	}

	@Override
	public void onTimeout(TimeoutManager.TimeoutType timeoutType) {
		super.onTimeout(timeoutType);
		// After a timeout, onPageResume no longer navigates or finishes the activity.
		pendingNavigation = false;
	}

	@Override
	public Bundle getExtraBundle() {
		Bundle bundle = new Bundle();
		// The target and a universal-link navigation type are always packed into the extra bundle.
		bundle.putString("TARGET_ACTIVITY", targetActivity);
		bundle.putInt("NAVIGATION_TYPE", NavigationUtils.NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK.getValue());
		// Query parameters are added only when at least one is present.
		if (queryParams != null && !queryParams.isEmpty()) {
			bundle.putSerializable("NAVIGATION_QUERY_PARAMS", queryParams);
		}
		return bundle;
	}

	@Override
	public View createContentView() {
		// No content view is supplied.
		return null;
	}

	@Override
	public int getBackgroundResId() {
		return 0;
	}

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public boolean requiresSession() {
		// Marks this screen as requiring a session.
		return true;
	}

	@Override
	protected int getHeaderTitleResId() {
		return 0;
	}
}
