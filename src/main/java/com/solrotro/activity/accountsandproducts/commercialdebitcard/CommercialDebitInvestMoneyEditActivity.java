/*
 * Lets the user turn a commercial debit card's money invest setting on or off and sends the change
 * after a confirmation dialog. applySavedData keeps the card's attribute bean, and
 * createContentView sets the single switch from that bean. The switch listener does nothing, so
 * the choice only matters when onSubmit reads it. onSubmit validates the form and sends the yes or
 * no flag with the item value from the bean, but only after the user confirms. A success with no
 * pending request returns RESULT_OK, marks a refresh in SessionStore and closes the screen.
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
import com.solrotro.input.accountsandproducts.commercialdebitcard.DebitCardUpdateInvestMoneyMobileInput;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardAttributeMobileModelOutput;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardUpdateInfoMobileOutput;

import java.lang.ref.WeakReference;

import app.core.DebitCardUpdateInvestMoneyBinding;

public class CommercialDebitInvestMoneyEditActivity extends
	BaseTransactionEntryActivity
{
    private static String noFlag = "N";
    private static String yesFlag = "Y";
    private static String dialogTag = "COMMERCIAL_DEBIT_INVEST_MONEY_DIALOG";

    LinearLayout contentView;

    SwitchButtonView switchView;
    SwitchButtonView.OnCheckChangedListener switchListener;

    /**
     * Card state set by applySavedData and read by both createContentView and onSubmit.
     */
    DebitCardAttributeMobileModelOutput attribute;

    /**
     * Only the second bean is kept. createContentView reads attribute without a null check, so this must
     * run first.
     */
    public void applySavedData(BaseOutputBean paramBaseOutputBean1,
	    BaseOutputBean paramBaseOutputBean2)
    {
	attribute = ((DebitCardAttributeMobileModelOutput) paramBaseOutputBean2);
    }

    public View createContentView()
    {
	contentView = new LinearLayout(this);
	View.inflate(this, R.layout.activity_content_debit_card_money_invest,
		contentView);

	switchView = ((SwitchButtonView) contentView
		.findViewById(R.id.invest_SwitchButtonView));

	// The listener is empty, so toggling the switch changes nothing on screen.
	switchListener = new SwitchButtonView.OnCheckChangedListener()
	{
	    public void onCheckChanged(boolean paramAnonymousBoolean)
	    {
	    }
	};
	switchView.setOnCheckChangedListener(switchListener);

	// The switch starts from the stored moneyInvestEnabled value.
	switchView.setChecked(attribute.moneyInvestEnabled);

	return contentView;
    }

    protected void onSubmit()
    {
	super.onSubmit();
	// Nothing is built or sent unless validateForm() returns true.
	if (!(validateForm()))
	    return;

	final DebitCardUpdateInvestMoneyMobileInput input = new DebitCardUpdateInvestMoneyMobileInput();
	// The item value is sent whichever way the switch is set.
	input.paraYatirmaOzelligiItemValue = attribute.investMoneyPropItemValue;

	// A missing switch is treated the same as an unchecked one and sends the no flag.
	if ((switchView != null) && (switchView.isChecked()))
	{
	    input.paraYatirmaOzelligi = yesFlag;
	}
	else
	{
	    input.paraYatirmaOzelligi = noFlag;
	}

	// Nothing is sent while the dialog is open; the request goes out only from the button
	// listener.
	final GTDialog dialog = GTDialog
		.newInstanceWithButtons(getResources().getString(
			R.string.money_invest_confirm_label), getResources()
			.getString(R.string.money_invest_confirm_text),
			GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
			GTDialog.GTDialogType.DEFAULT, getResources().getString(
				R.string.ok), getResources().getString(
				R.string.cancel));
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
			    CommercialDebitInvestMoneyEditActivity.this))
			    .launch(
				    input,
				    new DebitCardUpdateInvestMoneyBinding(),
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
