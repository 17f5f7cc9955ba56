/*
 * Lets the user change a commercial debit card's foreign shopping setting and its daily and
 * monthly limits, then sends the change after a confirmation dialog. applySavedData stores the
 * card's attribute bean. createContentView reads that bean to set the switch and the limit fields,
 * and onSubmit reads it again. Turning the switch on shows the limit fields filled from the bean;
 * turning it off hides and empties them. onSubmit validates the form, builds the update input from
 * the switch and limits, and calls the service only after the user confirms. A success with no
 * pending request returns RESULT_OK, marks a refresh in SessionStore and closes the screen.
 */
package com.solrotro.activity.accountsandproducts.commercialdebitcard;

import app.core.SessionStore;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SwitchButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.accountsandproducts.commercialdebitcard.DebitCardUpdateForeignShoppingMobileInput;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardAttributeMobileModelOutput;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardUpdateInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import app.core.DailyMonthlyLimitValidator;
import app.core.DebitCardUpdateForeignShoppingBinding;

public class CommercialDebitForeignShoppingEditActivity extends BaseTransactionEntryActivity
{
    /**
     * The flag values are sent as the switch state, and dialogTag names the confirmation dialog in
     * the fragment manager.
     */
    private static String yesFlag = "Y";
    private static String noFlag = "N";
    private static String dialogTag = "COMMERCIAL_DEBIT_FOREIGN_SHOPPING_DIALOG";

    LinearLayout contentView;

    AmountView dailyLimitView;
    AmountView monthlyLimitView;
    SwitchButtonView switchView;
    SwitchButtonView.OnCheckChangedListener switchListener;

    /**
     * Card state set by applySavedData and read by createContentView, the switch listener and
     * onSubmit.
     */
    DebitCardAttributeMobileModelOutput attribute;

    /**
     * Only the second bean is kept. createContentView dereferences attribute without a null check, so
     * this must run first.
     */
    public void applySavedData(BaseOutputBean paramBaseOutputBean1,
	    BaseOutputBean paramBaseOutputBean2)
    {
	attribute = ((DebitCardAttributeMobileModelOutput) paramBaseOutputBean2);
    }

    public View createContentView()
    {
	// The layout is inflated into a fresh LinearLayout, and that LinearLayout is what the method
	// returns.
	contentView = new LinearLayout(this);
	View.inflate(this, R.layout.activity_content_debit_card_foreign_shopping,
		contentView);

	switchView = ((SwitchButtonView) contentView
		.findViewById(R.id.foreign_SwitchButtonView));
	dailyLimitView = ((AmountView) contentView
		.findViewById(R.id.daily_amountView));
	monthlyLimitView = ((AmountView) contentView
		.findViewById(R.id.monthly_amountView));

	// Each limit view's validator gets the other limit view, so daily and monthly are checked
	// against each other. The boolean is true for the daily side and false for the monthly side.
	// Both views refuse empty input.
	dailyLimitView.addValidator(new DailyMonthlyLimitValidator(
		getResources().getString(
			R.string.err_message_daily_max_foreign_shopping), monthlyLimitView, true));
	dailyLimitView.setHelperObject(attribute);
	dailyLimitView.setAllowEmpty(false);
	monthlyLimitView.addValidator(new DailyMonthlyLimitValidator(
		getResources().getString(
			R.string.err_message_monthly_max_foreign_shopping), dailyLimitView, false));
	monthlyLimitView.setHelperObject(attribute);
	monthlyLimitView.setAllowEmpty(false);

	// Hides the limits right away when the feature is off, without waiting for any switch
	// callback.
	if (!(attribute.foreignShoppingEnabled))
	{
	    dailyLimitView.setVisibility(View.GONE);
	    monthlyLimitView.setVisibility(View.GONE);
	}

	switchListener = new SwitchButtonView.OnCheckChangedListener()
	{
	    public void onCheckChanged(boolean paramAnonymousBoolean)
	    {
		// Switching on reloads both limits from attribute, so any values the user typed earlier
		// are replaced by the stored ones.
		if (paramAnonymousBoolean)
		{
		    dailyLimitView.setVisibility(View.VISIBLE);
		    monthlyLimitView.setVisibility(View.VISIBLE);
		    dailyLimitView.setAmount(attribute.dailyForeignShoppingLimit);
		    dailyLimitView.setCurrency("TL");
		    monthlyLimitView
			    .setAmount(attribute.monthlyForeignShoppingLimit);
		    monthlyLimitView.setCurrency("TL");
		}
		else
		{
		    dailyLimitView.setVisibility(View.GONE);
		    monthlyLimitView.setVisibility(View.GONE);
		    // Switching off clears both amounts as well as hiding them, so nothing from the hidden
		    // fields stays in the form.
		    dailyLimitView.clearAmount();
		    monthlyLimitView.clearAmount();
		}
	    }
	};
	// The listener is attached before setChecked, so any callback the switch raises for this first
	// value reaches it.
	switchView.setOnCheckChangedListener(switchListener);

	if (attribute.foreignShoppingEnabled)
	    switchView.setChecked(true);
	else
	    switchView.setChecked(false);

	return contentView;
    }

    protected void onSubmit()
    {
	super.onSubmit();
	// Nothing is built or sent unless validateForm() returns true.
	if (!(validateForm()))
	    return;

	final DebitCardUpdateForeignShoppingMobileInput input = new DebitCardUpdateForeignShoppingMobileInput();
	// The item value from attribute is sent whether the switch is on or off.
	input.yurtdisiAlisverisOzelligiItemValue = attribute.foreignShoppingPropItemValue;

	// A missing or unchecked switch sends only the no flag and leaves both limit fields of the
	// input unset.
	if ((switchView != null) && (switchView.isChecked()))
	{
	    input.yurtdisiAlisverisOzelligi = yesFlag;
	    // The limits are read only after validation has passed and only when the switch is on,
	    // which is when the fields are visible.
	    input.gunlukYurtdisiAlisverisLimiti = new BigDecimal(
		    dailyLimitView.getValue());
	    input.aylikYurtdisiAlisverisLimiti = new BigDecimal(
		    monthlyLimitView.getValue());
	}
	else
	{
	    input.yurtdisiAlisverisOzelligi = noFlag;
	}

	final GTDialog dialog = GTDialog
		.newInstanceWithButtons(
			getResources().getString(R.string.foreign_shopping_confirm_label),
			getResources()
				.getString(
					R.string.foreign_shopping_confirm_text),
			GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
			GTDialog.GTDialogType.DEFAULT, getResources()
				.getString(R.string.ok), getResources()
				.getString(R.string.cancel));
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
		    new ServiceLauncher(
			    new WeakReference<>(
				    CommercialDebitForeignShoppingEditActivity.this))
			    .launch(
				    input,
				    new DebitCardUpdateForeignShoppingBinding(),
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
