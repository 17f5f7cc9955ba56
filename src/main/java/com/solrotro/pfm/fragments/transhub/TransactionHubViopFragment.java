/*
 * Shows a hub of Viop actions whose entries depend on per-session feature flags, and hands each
 * chosen action to a single sign-on redirect call. getHubItems asks the session for each flag
 * through helpers that turn any failure into false, and it withholds two actions from corporate
 * sessions. A click is matched on the item's title resource. A SsoRedirectService proxy bound to
 * the current activity then issues the matching call with an empty request. Page entry and exit
 * are reported to PageTracker in onStart and onStop under one page name.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import o.PageTracker;
import o.SessionManager;
import o.SsoCallback;
import o.SsoRequestHandler;

public class TransactionHubViopFragment extends TransactionHubBaseFragment
{
	/**
	 * Stores the parameters in the fragment's arguments under the key
	 * HubViewInitializationParameters, which the system keeps when it recreates the fragment.
	 */
	public static TransactionHubViopFragment newInstance(TransactionHubViewInitializationParameters params)
	{
		TransactionHubViopFragment fragment = new TransactionHubViopFragment();
		Bundle args = new Bundle();
		args.putParcelable("HubViewInitializationParameters", params);
		fragment.setArguments(args);
		return fragment;
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so isExpanded is false here whatever the base class set.
		isExpanded = false;
	}

	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public final boolean isBrowsable()
	{
		// The method is final, so subclasses cannot change this fixed result.
		return false;
	}

	@Override
	public final ArrayList<HubItem> getHubItems()
	{
		// Items are added in display order, which differs from action-code order: account opening
		// (267) comes before collateral transactions (265). The list is empty when every flag is
		// false or the session cannot be read.
		ArrayList<HubItem> items = new ArrayList<>();

		if (isViopBuySellAvailable()) {
			items.add(new HubItem(R.string.ic_viop_buy_sell_text, 0, 261));
		}

		if (isViopOrdersAvailable()) {
			items.add(new HubItem(R.string.ic_viop_orders_text, 0, 262));
		}

		if (isViopActivityAvailable()) {
			items.add(new HubItem(R.string.ic_viop_activities_text, 0, 263));
		}

		if (isViopShortPositionsAvailable()) {
			items.add(new HubItem(R.string.ic_viop_short_positions_text, 0, 264));
		}

		// The corporate check runs only when the flag helper returned true, because &&
		// short-circuits; a corporate session never sees this item, even when the flag is on.
		if (isViopAccountOpeningAvailable() && !SessionManager.getInstance().session.corporate) {
			items.add(new HubItem(R.string.ic_viop_account_opening_text, 0, 267));
		}

		if (isViopCollateralTransactionsAvailable()) {
			items.add(new HubItem(R.string.ic_viop_collateral_transactions_text, 0, 265));
		}

		// Uses the same corporate exclusion as account opening.
		if (isViopAccountAuthorizationAvailable() && !SessionManager.getInstance().session.corporate) {
			items.add(new HubItem(R.string.ic_viop_account_authorization_text, 0, 266));
		}

		return items;
	}

	@Override
	public final void onHubItemClicked(HubItem hubItem)
	{
		// Dispatch compares titleResId rather than actionCode, so each branch depends on the title
		// string resource given to the item in getHubItems; an item whose title matches no branch
		// does nothing.
		if (R.string.ic_viop_buy_sell_text == hubItem.titleResId) {
			BaseActivity basePageActivity =(BaseActivity) getActivity();
			// A dynamic proxy implements SsoRedirectService by routing each interface call to a
			// SsoRequestHandler built with the current activity; a new proxy and handler are
			// created on every click.
			SsoRedirectService ssoRedirectService = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new SsoRequestHandler(basePageActivity));
			// The response callback is empty, so nothing in this fragment reacts to the result.
			ssoRedirectService.callViopBuySellSSO(new BaseGsonInput()).subscribe(new SsoCallback() {
				@Override
				public final void onResponse(Object response) {}
			});
		} else if (R.string.ic_viop_orders_text == hubItem.titleResId) {
			BaseActivity basePageActivity =(BaseActivity) getActivity();
			SsoRedirectService ssoRedirectService = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new SsoRequestHandler(basePageActivity));
			ssoRedirectService.callViopOrdersSSO(new BaseGsonInput()).subscribe(new SsoCallback() {
				@Override
				public final void onResponse(Object response) {}
			});
		} else if (R.string.ic_viop_activities_text == hubItem.titleResId) {
			BaseActivity basePageActivity =(BaseActivity) getActivity();
			SsoRedirectService ssoRedirectService = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new SsoRequestHandler(basePageActivity));
			ssoRedirectService.callViopActivitySSO(new BaseGsonInput()).subscribe(new SsoCallback() {
				@Override
				public final void onResponse(Object response) {}
			});
		} else if (R.string.ic_viop_short_positions_text == hubItem.titleResId) {
			BaseActivity basePageActivity =(BaseActivity) getActivity();
			SsoRedirectService ssoRedirectService = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new SsoRequestHandler(basePageActivity));
			ssoRedirectService.callViopShortPositionsSSO(new BaseGsonInput()).subscribe(new SsoCallback() {
				@Override
				public final void onResponse(Object response) {}
			});
		} else if (R.string.ic_viop_account_opening_text == hubItem.titleResId) {
			BaseActivity basePageActivity =(BaseActivity) getActivity();
			SsoRedirectService ssoRedirectService = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new SsoRequestHandler(basePageActivity));
			ssoRedirectService.callViopAccountOpeningSSO(new BaseGsonInput()).subscribe(new SsoCallback() {
				@Override
				public final void onResponse(Object response) {}
			});
		} else if (R.string.ic_viop_collateral_transactions_text == hubItem.titleResId) {
			BaseActivity basePageActivity =(BaseActivity) getActivity();
			SsoRedirectService ssoRedirectService = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new SsoRequestHandler(basePageActivity));
			ssoRedirectService.callViopCollateralTransactionsSSO(new BaseGsonInput()).subscribe(new SsoCallback() {
				@Override
				public final void onResponse(Object response) {}
			});
		} else if (R.string.ic_viop_account_authorization_text == hubItem.titleResId) {
			BaseActivity basePageActivity =(BaseActivity) getActivity();
			SsoRedirectService ssoRedirectService = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new SsoRequestHandler(basePageActivity));
			ssoRedirectService.callViopAccountauthorizationSSO(new BaseGsonInput()).subscribe(new SsoCallback() {
				@Override
				public final void onResponse(Object response) {}
			});
		}
	}

	/**
	 * Any exception while reading the session, for example a null session object, hides the item
	 * instead of breaking the list; the other six helpers below follow the same pattern for their
	 * own flags.
	 */
	private static boolean isViopBuySellAvailable() {
		try {
			return SessionManager.getInstance().session.isViopBuySellEnable();
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean isViopOrdersAvailable() {
		try {
			return SessionManager.getInstance().session.isViopOrdersEnable();
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean isViopActivityAvailable() {
		try {
			return SessionManager.getInstance().session.isViopActivityEnable();
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean isViopShortPositionsAvailable() {
		try {
			return SessionManager.getInstance().session.isViopShortPositionsEnable();
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean isViopAccountOpeningAvailable() {
		try {
			return SessionManager.getInstance().session.isViopAccountOpeningEnable();
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean isViopCollateralTransactionsAvailable() {
		try {
			return SessionManager.getInstance().session.isViopCollateralTransactionsEnable();
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean isViopAccountAuthorizationAvailable() {
		try {
			return SessionManager.getInstance().session.isViopAccountAuthorizationEnable();
		} catch (Exception e) {
			return false;
		}
	}

	public void onStart()
	{
		super.onStart();
		// onEnter here and onExit in onStop use the same page name, so each visible period is
		// reported as a matching pair.
		PageTracker.getInstance().onEnter(this, getString(R.string.page_name_viop_transactions));
	}

	public void onStop()
	{
		super.onStop();
		PageTracker.getInstance().onExit(this, getString(R.string.page_name_viop_transactions));
	}

	@Override
	public final String getFragmentName()
	{
		// This is a fixed literal rather than the runtime class name, so it stays the same for
		// subclasses.
		return "TransactionHubViopFragment";
	}
}
