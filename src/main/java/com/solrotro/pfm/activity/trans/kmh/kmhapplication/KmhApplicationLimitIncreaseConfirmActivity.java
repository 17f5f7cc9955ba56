/*
 * Confirms an overdraft limit-increase application. The confirmation output arrives as the result
 * bean in setPageInitParameters and goes to CountryValidator.submit when the user proceeds. The
 * screen marks itself active in ActiveScreenTracker from onCreate until onDestroy. It shows no
 * info or warning text and needs no agreement. Leaving the screen asks for confirmation before
 * going to the home page.
 */
package com.solrotro.pfm.activity.trans.kmh.kmhapplication;

import android.os.Bundle;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.kmh.KmhApplicationConfirmMobileOutput;

import core.ActiveScreenTracker;
import core.CountryValidator;
import core.HowToItem;

public class KmhApplicationLimitIncreaseConfirmActivity extends AbstractTransactionConfirmActivity {

	private KmhApplicationConfirmMobileOutput confirmOutput;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Marked active only after base creation; it is cleared in onDestroy before the base
		// teardown.
		ActiveScreenTracker.Companion.setActive(this, true);
	}

	@Override
	public void setPageInitParameters(BaseOutputBean resultBean,
			BaseOutputBean sentBean) {
		super.setPageInitParameters(resultBean, sentBean);
		// The result bean, not the sent bean, carries the data that proceedConfirmation submits.
		confirmOutput = (KmhApplicationConfirmMobileOutput)resultBean;
	}

	@Override
	public void proceedConfirmation() {
		CountryValidator.submit(this, confirmOutput);
	}

	@Override
	public String getConfirmInfoText()
	{
		return null;
	}
	
	@Override
	public HowToItem getConfirmHowToType()
	{
		return HowToType.HOW_TO_TYPE_KMH_APPLICATION;
	}
	
	@Override
	public String getConfirmWarningText()
	{
		return null;
	}
		
	@Override
	public void onDestroy() {
		ActiveScreenTracker.Companion.setActive(this, false);
		super.onDestroy();
	}

	@Override
	public boolean isAgreementRequired()
	{
		return false;
	}

	@Override
	public boolean showExitWarning() {
		final GTDialog verificationWarnDialog = GTDialog.newInstance(getResources().getString(R.string.warning), getResources()
				.getString(R.string.credit_application_dashboard_warning), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.yes), getResources().getString(R.string.no));
		verificationWarnDialog.buttonClickListener = new GTDialog.OnButtonClickListener() {

			@Override
			public void onButtonClick(int whichButton) {
				// -1 leaves the flow for the home page and -2 only closes the dialog; any other
				// value does nothing.
				if (-1 == whichButton) {
					verificationWarnDialog.dismiss();
					KmhApplicationLimitIncreaseConfirmActivity.this.navigateToHomePage();
				} else if (-2 == whichButton) {
					verificationWarnDialog.dismiss();
				}
			}
		};
		// The dialog is not shown while the activity is stopped, but true is still returned in
		// that case.
		if (activityStatus != ActivityStatus.STOPPED) {
			verificationWarnDialog.show(getDialogFragmentManager(), "STANDBY_CREDIT_APPLICATION_3_HOME_PAGE_WARN_DIALOG");
		}
		return true;
	}
}
