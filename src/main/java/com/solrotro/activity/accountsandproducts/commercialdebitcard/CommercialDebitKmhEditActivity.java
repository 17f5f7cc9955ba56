/*
 * Lets the user turn a commercial debit card's kmh setting on or off and sends the change after a
 * confirmation dialog. applySavedData keeps the card's attribute bean, and createContentView sets
 * the only switch from kmhLimitEnabled. The switch listener does nothing, so the choice is read
 * only in onSubmit. onSubmit validates the form, builds the input with the yes or no flag and the
 * stored item value, and calls the service only after the user confirms. A success with no pending
 * request returns RESULT_OK, marks a refresh in SessionStore and closes the screen.
 */
package com.solrotro.activity.accountsandproducts.commercialdebitcard;

import app.core.SessionStore;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.SwitchButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.accountsandproducts.commercialdebitcard.DebitCardUpdateKmhMobileInput;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardAttributeMobileModelOutput;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardUpdateInfoMobileOutput;

import java.lang.ref.WeakReference;

import app.core.DebitCardUpdateKmhBinding;

public class CommercialDebitKmhEditActivity extends BaseTransactionEntryActivity
{
    private static String yesFlag = "Y";
    private static String noFlag = "N";
    private static String dialogTag = "COMMERCIAL_DEBIT_KMH_DIALOG";

    LinearLayout contentView;

    SwitchButtonView switchView;
    SwitchButtonView.OnCheckChangedListener switchListener;

    /**
     * Card state set by applySavedData and read by both createContentView and onSubmit.
     */
    DebitCardAttributeMobileModelOutput attribute;

    /**
     * Only the second bean is kept. createContentView dereferences attribute without a null check, so
     * this must be called first.
     */
    public void applySavedData(BaseOutputBean paramBaseOutputBean1,
	    BaseOutputBean paramBaseOutputBean2)
    {
	attribute = ((DebitCardAttributeMobileModelOutput) paramBaseOutputBean2);
    }

    public View createContentView()
    {
	contentView = new LinearLayout(this);
	View.inflate(this, R.layout.activity_content_debit_card_kmh, contentView);
	switchView = ((SwitchButtonView) contentView
		.findViewById(R.id.kmh_SwitchButtonView));

	// The listener is empty, so toggling the switch has no effect until submit.
	switchListener = new SwitchButtonView.OnCheckChangedListener()
	{
	    public void onCheckChanged(boolean paramAnonymousBoolean)
	    {
	    }
	};
	switchView.setOnCheckChangedListener(switchListener);

	// The switch starts from the stored kmhLimitEnabled value.
	switchView.setChecked(attribute.kmhLimitEnabled);

	return contentView;
    }

    protected void onSubmit()
    {
	super.onSubmit();
	// Nothing is built or sent unless validateForm() returns true.
	if (!(validateForm()))
	    return;
	final DebitCardUpdateKmhMobileInput input = new DebitCardUpdateKmhMobileInput();
	// The item value is sent whichever way the switch is set.
	input.krediliMevduatYetkisiItemValue = attribute.kmhLimitPropItemValue;

	// A missing switch is treated the same as an unchecked one and sends the no flag.
	if ((switchView != null) && (switchView.isChecked()))
	{
	    input.krediliMevduatYetkisi = yesFlag;
	}
	else
	{
	    input.krediliMevduatYetkisi = noFlag;
	}

	// Nothing is sent while the dialog is open; the request goes out only from the button
	// listener.
	final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources()
		.getString(R.string.debit_card_kmh_confirm_label),
		getResources()
			.getString(R.string.debit_card_kmh_confirm_text),
		GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
		GTDialog.GTDialogType.DEFAULT, getResources().getString(
			R.string.ok), getResources().getString(R.string.cancel));
	dialog.buttonListener = new GTDialog.ButtonListener()
	{
	    public void onButtonClick(int paramAnonymousInt)
	    {
		// Button code -1 closes the dialog and sends the request, and -2 only closes it; any other
		// code does nothing.
		if (-1 == paramAnonymousInt)
		{
		    dialog.dismiss();

		    // A WeakReference means the launcher does not keep this activity alive.
		    new ServiceLauncher(new WeakReference<>(
			    CommercialDebitKmhEditActivity.this))
			    .launch(
				    input,
				    new DebitCardUpdateKmhBinding(),
				    new ServiceLauncher.SuccessCallback()
				    {
					public void onSuccess(BaseOutputBean paramAnonymous2BaseOutputBean)
					{
					    // If the response reports a pending request, no result is set and the
					    // screen stays open.
					    if (!((DebitCardUpdateInfoMobileOutput) paramAnonymous2BaseOutputBean).hasPendingRequest)
					    {
						// RESULT_OK and the REFRESH_KEY entry in SessionStore are set before
						// onBackPressed closes the screen.
						setResult(RESULT_OK);
						SessionStore
							.put(TransactionCompleteActivity.REFRESH_KEY,
								Boolean.TRUE);
						onBackPressed();
					    }
					}
				    }, null,
				    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
		else if (-2 == paramAnonymousInt)
		{
		    dialog.dismiss();
		}
	    }
	};
	dialog.show(getSupportFragmentManager(), dialogTag);
    }
}
