/*
 * Shows the activity list of one credit account by placing CreditAccountActivitiesFragment in a
 * single-pane layout. applySavedData keeps the selected account and the activity-entry output.
 * createContentView stores both in SessionStore before it replaces the fragment into the
 * container.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsMobilePageOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.CreditAccountActivitiesFragment;
import com.solrotro.pfm.output.credits.CreditAccountActivityEntryMobileOutput;
import com.solrotro.pfm.output.credits.CreditAccountsListMobileOutput;

import app.core.SessionStore;

/**
 * Hosts CreditAccountActivitiesFragment and hands it data through SessionStore under the two static
 * keys.
 */
public class CreditAccountsActivitiesActivity extends BaseAppStepActivity {

	/**
	 * Both keys are prefixed with the full class name so they do not clash with other SessionStore
	 * entries.
	 */
	public static String creditActivityOutputKey = CreditAccountsActivitiesActivity.class.getName() + "CREDIT_ACTIVITY_OUTPUT";

	public static String itemKey = CreditAccountsActivitiesActivity.class.getName() + "ITEM";

	private CreditAccountsListMobileOutput creditAccountItem = null;
	
	ViewGroup container;

	CreditAccountActivitiesFragment activitiesFragment = new CreditAccountActivitiesFragment();
	private CreditAccountActivityEntryMobileOutput activityEntryOutput;

	@Override
	public final void applySavedData(final BaseOutputBean outputBean,final BaseOutputBean savedData) {
		creditAccountItem = ((CreditAccountDetailsMobilePageOutput) savedData).creditAccountItem;
		activityEntryOutput = (CreditAccountActivityEntryMobileOutput) outputBean;
		// The item is stored here and again in createContentView, which also stores
		// activityEntryOutput. createContentView therefore relies on applySavedData having run
		// first.
		SessionStore.put(itemKey, creditAccountItem);
	}

	@Override
	public final View createContentView() {

		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);

		container = new LinearLayout(this);
		container.setLayoutParams(layoutParams);
		View.inflate(this, R.layout.common_layout_for_one_pane_android_handset, container);

		SessionStore.put(creditActivityOutputKey, activityEntryOutput);
		SessionStore.put(itemKey, creditAccountItem);
		     
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();      
        // The activity's intent extras are passed on unchanged as the fragment's arguments.
        final Bundle activityArguments = getIntent().getExtras();
        activitiesFragment.setArguments(activityArguments);
        
        // commitAllowingStateLoss lets the transaction commit even after the activity state has
        // been saved, at the cost that it can be lost when the activity is restored.
        fragmentTransaction.replace(R.id.fragment_container, activitiesFragment)
        .commitAllowingStateLoss();
        
		return container;
	}
}
