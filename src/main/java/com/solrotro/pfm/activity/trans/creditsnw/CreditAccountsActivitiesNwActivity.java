/*
 * Shows a credit account's activity list by hosting CreditAccountActivitiesNwFragment in a
 * one-pane layout. applySavedData keeps the account item and the activity entry output.
 * createContentView puts both into SessionStore under the two class-name-prefixed keys, then adds
 * the fragment with the intent extras as its arguments. activityEntry is non-null in
 * createContentView only if applySavedData ran first.
 */
package com.solrotro.pfm.activity.trans.creditsnw;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsNwMobilePageOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.creditsnw.CreditAccountActivitiesNwFragment;
import com.solrotro.pfm.output.credits.CreditAccountActivityEntryMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;

import app.core.SessionStore;

public class CreditAccountsActivitiesNwActivity extends BaseAppStepActivity
{
	ViewGroup rootLayout;
	/**
	 * The class name prefix makes these keys distinct from any entries stored under the bare
	 * suffixes.
	 */
	public static String ACTIVITY_OUTPUT_KEY = CreditAccountsActivitiesNwActivity.class.getName() + "CREDIT_ACTIVITY_OUTPUT";
	public static String ACCOUNT_ITEM_KEY = CreditAccountsActivitiesNwActivity.class.getName() + "ITEM";
	private CreditAccountsListNewMobileOutput accountItem = null;
	CreditAccountActivitiesNwFragment activitiesFragment;
	private CreditAccountActivityEntryMobileOutput activityEntry;

	public CreditAccountsActivitiesNwActivity()
	{
		// The fragment is created once per activity instance here, and createContentView reuses
		// it.
		activitiesFragment = new CreditAccountActivitiesNwFragment();
	}

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean pageBean)
	{
		this.accountItem = ((CreditAccountDetailsNwMobilePageOutput)pageBean).accountItem;
		// The cast assumes the base output is a CreditAccountActivityEntryMobileOutput.
		this.activityEntry = (CreditAccountActivityEntryMobileOutput)baseOutputBean;
		SessionStore.put(ACCOUNT_ITEM_KEY, accountItem);
	}

	@Override
	public final View createContentView()
	{
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		rootLayout = new LinearLayout(this);
		rootLayout.setLayoutParams(layoutParams);
		View.inflate(this, R.layout.common_layout_for_one_pane_android_handset, rootLayout);

		SessionStore.put(ACTIVITY_OUTPUT_KEY, this.activityEntry);
		SessionStore.put(ACCOUNT_ITEM_KEY, this.accountItem);

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Bundle extras = getIntent().getExtras();
		activitiesFragment.setArguments(extras);
		// commitAllowingStateLoss lets the replace go through even after the activity's state has
		// been saved, but the transaction can then be lost when that state is restored.
		ft.replace(R.id.fragment_container, activitiesFragment).commitAllowingStateLoss();

		return rootLayout;
	}
}
