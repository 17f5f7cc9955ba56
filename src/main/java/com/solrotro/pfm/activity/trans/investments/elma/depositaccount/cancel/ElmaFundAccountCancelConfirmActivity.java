/*
 * Confirm page for cancelling the fund account that sends no request path or body and instead
 * calls the fund-cancel service from onSave with an empty input. When the service returns an
 * output, onSave copies its message, tracking code, rating flag, page name and sdm output into an
 * OK page description with one primary button. It then opens the OK page through the cancel-ok
 * path. That button later opens the deposit account opening entry, prefilled with the fund account
 * and branch numbers from the same service output. A null service output leaves the user on this
 * page.
 */
package com.solrotro.pfm.activity.trans.investments.elma.depositaccount.cancel;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.activity.BaseFragmentActivity;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.elma.depositaccount.open.ElmaDepositAccountOpenEntryMobileInput;
import com.solrotro.pfm.output.investments.elma.depositaccount.cancel.ElmaFundAccountCancelOkMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import shared.ElmaFundAccountCancelService;

public class ElmaFundAccountCancelConfirmActivity extends AbstractTransactionConfirmActivity
{
	/**
	 * The how-to type shown as this page's subtitle.
	 */
	@Override
	public IntValued getSubtitle()
	{
		return HowToType.HOW_TO_TYPE_ELMA_FUND_ACCOUNT_CANCEL;
	}
	
	@Override
	public String getRequestUrl()
	{
		// No request path is given; onSave below launches the cancel service itself.
		return null;
	}
	
	@Override
	public String getRequestBody()
	{
		return null;
	}
	
	@Override
	public void onSave()
	{
		// The cancel service gets an empty input, so nothing from this page is sent with it.
		final BaseGsonInput input = new BaseGsonInput();
		// The launcher holds this activity only through a weak reference, and failures use the
		// launcher's default error handling.
		new ServiceLauncher(new WeakReference<>(this)).launch(input, new ElmaFundAccountCancelService(), new ServiceLauncher.SuccessCallback() {
			@Override
			public final void onSuccess(final BaseOutputBean baseOutputBean)
			{
				// With a null output nothing is built and no navigation happens, so the user stays
				// on this confirm page.
				if (baseOutputBean != null)
				{
					// The cast assumes the cancel service always answers with this output type.
					final ElmaFundAccountCancelOkMobileOutput elmaFundAccountCancelOkMobileOutput = (ElmaFundAccountCancelOkMobileOutput) baseOutputBean;
					final CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
					customOkPageOutput.message = elmaFundAccountCancelOkMobileOutput.message;
					customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
					customOkPageOutput.trackingCode = elmaFundAccountCancelOkMobileOutput.trackingCode;
					customOkPageOutput.rateThisAppPopupCanBeShown = elmaFundAccountCancelOkMobileOutput.rateThisAppPopupCanBeShown;
					customOkPageOutput.pageName = elmaFundAccountCancelOkMobileOutput.pageName;
					customOkPageOutput.sdmOkMobileOutput = elmaFundAccountCancelOkMobileOutput.sdmOkMobileOutput;
					final List<CustomOkButton> customOkButtonList = new ArrayList<CustomOkButton>();
					final CustomOkButton customOkButton = new CustomOkButton();
					// The button label comes from the application context's resources.
					customOkButton.title = ElmaFundAccountCancelConfirmActivity.this.getApplicationContext().getResources().getString(R.string.elma_deposit_account_button_title);
					customOkButton.primary = true;
					// The click happens on the OK page, so the handler finds its hosting activity
					// from the clicked view instead of using this class.
					customOkButton.clickListener = new View.OnClickListener() {
						@Override
						public final void onClick(final View view) {
							AppConnectInternal.collectButtonClickEvent(view);
							// Unwrap the context to find the hosting activity
							Context context = view.getContext();
							// Walks down the ContextWrapper chain until an Activity is reached or
							// a context is not a wrapper. For example, a themed wrapper around an
							// activity gives the activity after one step.
							while (!(context instanceof Activity) && context instanceof ContextWrapper) {
								context = ((ContextWrapper) context).getBaseContext();
							}
							// When no activity is found, the value is null and the check below
							// skips navigation.
							final Activity activity = context instanceof Activity ? (Activity) context : null;
							final BaseFragmentActivity baseActivity = (BaseActivity) activity;
							if (baseActivity != null && baseActivity.isClickAllowed()) {
								final ElmaDepositAccountOpenEntryMobileInput elmaDepositAccountOpenEntryMobileInput = new ElmaDepositAccountOpenEntryMobileInput();
								// Marks the entry as coming from a fund cancel and carries the
								// account and branch numbers captured from the cancel output.
								elmaDepositAccountOpenEntryMobileInput.fromElmaFundCancel = true;
								elmaDepositAccountOpenEntryMobileInput.selectedAccountNum = elmaFundAccountCancelOkMobileOutput.fundAccountNum;
								elmaDepositAccountOpenEntryMobileInput.selectedAccountUnitNum = elmaFundAccountCancelOkMobileOutput.fundBranchNum;
								new AccountDetailNavigator(new WeakReference<Activity>(baseActivity)).launchServiceAndFinish("cs//investments/elmadepositaccount/open/entry", (BaseInputBean) elmaDepositAccountOpenEntryMobileInput, (BaseOutputBean) null);
							}
						}
					};
					customOkButtonList.add(customOkButton);
					customOkPageOutput.customOkButtonList = customOkButtonList;
					// Passes no input and the built page description as the output for the
					// cancel-ok path.
					new AccountDetailNavigator(new WeakReference<Activity>(ElmaFundAccountCancelConfirmActivity.this)).launchServiceAndFinish("cs//investments/elmafundaccount/cancel/ok", (BaseInputBean)null, (BaseOutputBean) customOkPageOutput);
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
}
