/*
 * Asks whether to keep remembering the corporate customer number, then opens the dashboard. Both
 * answers set the confirmation-complete flag to true, and No also stores "N" under
 * REMEMBER_ME_KEY. The button listeners navigate and then finish; the two public handler methods
 * do the same writes and navigation without finishing.
 */
package com.solrotro.pfm.activity.login;

import android.view.View;
import android.widget.Button;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;
import app.core.PreferenceSync;
import app.core.PreferenceStore2;

public class RememberCorporateConfirmActivity extends BaseAppStepActivity {

	@Override
	public final void applySavedData(BaseOutputBean bundle, BaseOutputBean outputBean) {
	}

	@Override
	public final View createContentView() {
		View view = this.getLayoutInflater().inflate(R.layout.activity_remember_corporate_confirm, null);
		
		Button yesButton = (Button)view.findViewById(R.id.yesButton);
		
		yesButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					// Yes leaves REMEMBER_ME_KEY as it is and only records that the question was
					// answered.
					PreferenceStore2.putBoolean3(RememberCorporateConfirmActivity.this, "CORPORATE_CUST_NO_REMEMBER_CONFIRMATION_COMPLETE_STRING", true);
					AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(RememberCorporateConfirmActivity.this));
					// The same route string is used to look up its request code.
					navigator.navigateToPage("cs//dashboard", null, null, NavigationTarget.findRequestCode("cs//dashboard"));
					RememberCorporateConfirmActivity.this.finish();
				}
			});
		
		Button noButton = (Button)view.findViewById(R.id.noButton);
		
		noButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					PreferenceStore2.putBoolean3(RememberCorporateConfirmActivity.this, "CORPORATE_CUST_NO_REMEMBER_CONFIRMATION_COMPLETE_STRING", true);
					// No turns remember-me off through PreferenceSync rather than through
					// PreferenceStore2, which holds the flag.
					PreferenceSync.putPreferenceValue(RememberCorporateConfirmActivity.this, "REMEMBER_ME_KEY", "N");
					AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(RememberCorporateConfirmActivity.this));
					navigator.navigateToPage("cs//dashboard", null, null, NavigationTarget.findRequestCode("cs//dashboard"));
					RememberCorporateConfirmActivity.this.finish();
				}
			});

		// Set while the view is built, before it is returned to be shown.
		this.headerBackButtonEnabled = false;

        return view;
	}

	/**
	 * Does the same writes and navigation as the yes listener but leaves this activity open.
	 */
	public void yesButtonClicked(View view)
	{
		PreferenceStore2.putBoolean3(this, "CORPORATE_CUST_NO_REMEMBER_CONFIRMATION_COMPLETE_STRING", true);
		AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
		navigator.navigateToPage("cs//dashboard", null, null, NavigationTarget.findRequestCode("cs//dashboard"));
	}
	
	/**
	 * Writes the same values as the no listener, in the opposite order, and does not finish the
	 * activity.
	 */
	public void noButtonClicked(View view)
	{
		PreferenceSync.putPreferenceValue(this, "REMEMBER_ME_KEY", "N");
		PreferenceStore2.putBoolean3(this, "CORPORATE_CUST_NO_REMEMBER_CONFIRMATION_COMPLETE_STRING", true);

		AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
		navigator.navigateToPage("cs//dashboard", null, null, NavigationTarget.findRequestCode("cs//dashboard"));
	}


	
}
