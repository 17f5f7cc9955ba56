/*
 * Edits the domestic shopping setting of a commercial debit card: an on/off switch plus daily and
 * monthly limits. applySavedData stores the card attributes, and createContentView uses them to
 * build the views, pair the two limit validators and set the switch. onSubmit validates, builds
 * the update input and asks for confirmation in a dialog. Only the OK button launches the update
 * service. A success without a pending request sets RESULT_OK, stores a refresh flag and goes
 * back.
 */
package com.solrotro.activity.accountsandproducts.commercialdebitcard;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SwitchButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.accountsandproducts.commercialdebitcard.DebitCardUpdateDomesticShoppingMobileInput;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardAttributeMobileModelOutput;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardUpdateInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import app.core.DailyMonthlyLimitValidator;
import app.core.DebitCardUpdateDomesticShoppingBinding;
import app.core.SessionStore;

public class CommercialDebitDomesticShoppingEditActivity extends BaseTransactionEntryActivity {
	/**
	 * "Y" and "N" are the two values written to yurticiAlisverisOzelligi in onSubmit.
	 */
	private static String ENABLED_VALUE = "Y";
	private static String DISABLED_VALUE = "N";
	private static String DIALOG_TAG = "COMMERCIAL_DEBIT_DOMESTIC_SHOPPING_DIALOG";

	LinearLayout contentLayout;
	SwitchButtonView domesticSwitch;
	AmountView dailyAmountView;
	AmountView monthlyAmountView;
	SwitchButtonView.OnCheckChangedListener checkChangedListener;
	/**
	 * Supplies the starting switch state, the initial limits and the helper object given to both
	 * amount views.
	 */
	DebitCardAttributeMobileModelOutput debitCardAttribute;

	/**
	 * This must run before createContentView, which dereferences debitCardAttribute without a null check.
	 */
	@Override
	public void applySavedData(BaseOutputBean outputBean, BaseOutputBean serviceOutputBean) {
		// The cast throws ClassCastException if the service output is of any other type.
		debitCardAttribute = (DebitCardAttributeMobileModelOutput) serviceOutputBean;
	}

	@Override
	public View createContentView() {
		contentLayout = new LinearLayout(this);
		View.inflate(this,
				R.layout.activity_content_debit_card_domestic_shopping, contentLayout);
		domesticSwitch = (SwitchButtonView) contentLayout
				.findViewById(R.id.domestic_SwitchButtonView);
		dailyAmountView = (AmountView) contentLayout.findViewById(R.id.daily_amountView);
		monthlyAmountView = (AmountView) contentLayout.findViewById(R.id.monthly_amountView);
		// Each limit validator holds a reference to the other amount view. The daily one is built
		// with true and the monthly one with false.
		dailyAmountView.addValidator(new DailyMonthlyLimitValidator(getResources().getString(
				R.string.err_message_daily_max_domestic_shopping), monthlyAmountView, true));
		dailyAmountView.setHelperObject(debitCardAttribute);
		// Neither limit may be left empty while its view is in use.
		dailyAmountView.setAllowEmpty(false);
		monthlyAmountView.addValidator(new DailyMonthlyLimitValidator(getResources().getString(
				R.string.err_message_monthly_max_domestic_shopping), dailyAmountView, false));
		monthlyAmountView.setHelperObject(debitCardAttribute);
		monthlyAmountView.setAllowEmpty(false);

		// Hides the limit fields up front for a disabled card, whether or not the setChecked call
		// below notifies the listener.
		if (!debitCardAttribute.domesticShoppingEnabled) {
			dailyAmountView.setVisibility(AmountView.GONE);
			monthlyAmountView.setVisibility(AmountView.GONE);
		}
		checkChangedListener = new SwitchButtonView.OnCheckChangedListener() {
			@Override
			public void onCheckChanged(boolean isChecked) {
				// Turning the switch on refills both fields from the stored attributes in "TL",
				// not from any earlier typed values.
				if (isChecked) {
					dailyAmountView.setVisibility(AmountView.VISIBLE);
					monthlyAmountView.setVisibility(AmountView.VISIBLE);
					dailyAmountView.setAmount(debitCardAttribute.dailyDomesticShoppingLimit);
					dailyAmountView.setCurrency("TL");
					monthlyAmountView.setAmount(debitCardAttribute.monthlyDomesticShoppingLimit);
					monthlyAmountView.setCurrency("TL");

				} else {
					dailyAmountView.setVisibility(AmountView.GONE);
					monthlyAmountView.setVisibility(AmountView.GONE);
					// Turning it off also clears both amounts, so no stale limit remains in the
					// hidden fields.
					dailyAmountView.clearAmount();
					monthlyAmountView.clearAmount();
				}
			}
		};
		// The listener is attached before setChecked, so any notification from that call updates
		// the fields.
		domesticSwitch.setOnCheckChangedListener(checkChangedListener);
		if (debitCardAttribute.domesticShoppingEnabled) {
			domesticSwitch.setChecked(true);
		} else {
			domesticSwitch.setChecked(false);
		}
		return contentLayout;
	}

	@Override
	public void onSubmit() {
		super.onSubmit();
		// Nothing is built or sent unless validateForm() returns true.
		if (validateForm()) {
			// Declared final so the dialog's anonymous listener can send it later.
			final DebitCardUpdateDomesticShoppingMobileInput input = new DebitCardUpdateDomesticShoppingMobileInput();
			// The item value is copied in both the enabled and the disabled case.
			input.yurticiAlisverisOzelligiItemValue = debitCardAttribute.domesticShoppingPropItemValue;
			if (domesticSwitch != null && domesticSwitch.isChecked()) {
				input.yurticiAlisverisOzelligi = ENABLED_VALUE;
				// Limits are parsed into BigDecimal only when the switch is on.
				input.gunlukYurticiAlisverisLimiti = new BigDecimal(dailyAmountView.getValue());
				input.aylikYurticiAlisverisLimiti = new BigDecimal(monthlyAmountView.getValue());
			} else {
				// When the switch is off, only the flag and the item value are set; both limits
				// stay unset.
				input.yurticiAlisverisOzelligi = DISABLED_VALUE;
			}
			final String tag = DIALOG_TAG;
			final GTDialog dialog = GTDialog.newInstanceWithButtons(
					getResources().getString(R.string.domestic_shopping_confirm_label),
					getResources().getString(R.string.domestic_shopping_confirm_text),
					GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
					GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.ok),
					getResources().getString(R.string.cancel));
			dialog.buttonListener = new GTDialog.ButtonListener() {
				@Override
				public void onButtonClick(int which) {
					if (DialogInterface.BUTTON_POSITIVE == which) {
						// The dialog closes before the service call starts.
						dialog.dismiss();
						ServiceLauncher serviceLauncher = new ServiceLauncher(
								new WeakReference<>(
										CommercialDebitDomesticShoppingEditActivity.this));
						serviceLauncher.launch(input, new DebitCardUpdateDomesticShoppingBinding(),
								new ServiceLauncher.SuccessCallback() {
									@Override
									public void onSuccess(BaseOutputBean outputBean) {
										DebitCardUpdateInfoMobileOutput commercialDebitDomesticOutput = (DebitCardUpdateInfoMobileOutput) outputBean;
										// If a request is still pending, no result is set, no
										// refresh flag is stored and the screen stays open.
										if (!commercialDebitDomesticOutput.hasPendingRequest) {
											CommercialDebitDomesticShoppingEditActivity.this.setResult(Activity.RESULT_OK);
											// Sets the refresh flag under
											// TransactionCompleteActivity.REFRESH_KEY before going
											// back.
											SessionStore.put(
													TransactionCompleteActivity.REFRESH_KEY,
													true);
											CommercialDebitDomesticShoppingEditActivity.this.onBackPressed();
										}
									}
								}, null,
								ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

					} else if (DialogInterface.BUTTON_NEGATIVE == which) {
						// Cancel only closes the dialog; nothing is sent.
						dialog.dismiss();
					}
				}
			};
			dialog.show(getSupportFragmentManager(), tag);
		}
	}
}
