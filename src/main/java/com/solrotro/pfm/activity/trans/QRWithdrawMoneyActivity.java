/*
 * Takes a withdrawal amount and a source account or prepaid card, checks them, and starts a QR
 * cash withdrawal. "Withdraw now" stores the request in SessionStore and opens the QR scanner
 * page. "Withdraw later" sends the request to the confirm service first, then opens the operation
 * history page. applySavedData must supply the entry output before createContentView runs, because
 * that method adds the amount validators from the output's limits. Location updates follow the
 * page lifecycle, so the request carries the last known position when one exists. Changing the
 * selected account or card through onEvent changes the amount's currency.
 */
package com.solrotro.pfm.activity.trans;

import android.location.Location;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ParamatikQRScannerPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.paramatik.ParamatikWithdrawMoneyConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.paramatik.ParamatikWithdrawMoneyEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.LimitChecker;
import app.core.DivisibleByValidator;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import app.core.ParamatikWithdrawMoneyConfirmOutput;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;
import app.core.Validator;
import app.core.ValueRangeValidator;
import app.core.WithdrawalLimitValidator;
import app.core.WithdrawalState;

public class QRWithdrawMoneyActivity extends BaseTransactionActivity implements LocationListenerImpl.LocationUpdateListener, EventListener, WithdrawalState {

	/**
	 * Holds every amount validator added in createContentView; onEvent revalidates it.
	 */
	AmountView amountView;

	ViewGroup rootView;

	private ParamatikWithdrawMoneyEntryMobileOutput entryOutput;

	private PageOpenerView nearestAtmPageOpener;

	private LocationListenerImpl locationListener;

	AccountSelectorView accountSelector;

	CheckBoxErrorView saveAsQuickCheckbox;

	/**
	 * This activity is handed to WithdrawalLimitValidator as its WithdrawalState, and
	 * isValidationEnabled returns this flag. Withdraw later sets it to false for its own
	 * validation pass.
	 */
	boolean validationEnabled = true;

	@Override
	public boolean isSubmitButtonHidden() {

		return true;
	}

	@Override
	public void applySavedData(BaseOutputBean outBean, BaseOutputBean initBean) {

		entryOutput = (ParamatikWithdrawMoneyEntryMobileOutput) outBean;
	}

	@Override
	public EmptyStateModel getContentConfig() {

		// Corporate users get a different message and no add-account option; other users get
		// showAddAccount set.
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			return new EmptyStateModel(entryOutput.hasNoAvailableProduct, 2131104652, 2130838232, false);
		} else {
			EmptyStateModel emptyStateModel = new EmptyStateModel(entryOutput.hasNoAvailableProduct, 2131099838, 2130838232, true);
			emptyStateModel.showAddAccount = true;
			return emptyStateModel;
		}
	}

	@Override
	public IntValued getHowToType() {

		return HowToType.HowToTypeQRWithdrawMoney;
	}

	@Override
	public View createContentView() {

		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_qr_withdraw_money, null);

		amountView = (AmountView) rootView.findViewById(R.id.qr_withdraw_money_amountview);
		// Every validator is added the same way: the list is created if it is null, then the
		// validator is appended, so earlier validators are kept.
		ViewWithErrorView __v = amountView;
		Validator validator = new Validator(getResources().getString(2131102808));
		if (__v.validators == null) {
			__v.validators = new ArrayList<>();
		}
		__v.validators.add(validator);

		// Stays "TL" until onEvent receives a selected account or card and applies that item's
		// currency.
		amountView.setCurrency("TL");

		accountSelector = (AccountSelectorView) rootView.findViewById(R.id.qr_withdraw_money_accountselector);

		// onPageResume resumes these updates, onPagePause removes them and onPageDestroy releases
		// them. Each of those checks for null, since the listener only exists once this method has
		// run.
		locationListener = new LocationListenerImpl(this, 10 * 1000L, 500.0F);

		nearestAtmPageOpener = (PageOpenerView) rootView.findViewById(R.id.nearestAtmAndBranchesDisplay);
		nearestAtmPageOpener.setOnPageOpenerClicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				new AccountDetailNavigator(new WeakReference<>(QRWithdrawMoneyActivity.this)).navigateToPage("cs//atmFinder", null, null, NavigationTarget.findRequestCode("cs//atmFinder"));
			}
		});

		Button withdrawNowButton = (Button) rootView.findViewById(R.id.withdraw_now_button);
		withdrawNowButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				validationEnabled = true;
				// Checkbox validators are cleared before each validation, so the checkbox cannot
				// block the form.
				saveAsQuickCheckbox.clearValidators();

				if (validateForm()) {

					// This flag is fixed to false on this button, so only the selected item's type
					// decides which branch runs.
					final boolean withdrawLater = false;
					if (!withdrawLater && accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
						// A withdrawal from an account that is over the single-account limit needs
						// confirmation in a dialog first.
						if (LimitChecker.isOverSingleAccountLimit(new BigDecimal(amountView.getValue()), (TransAccountMobileOutput) accountSelector.getDataObject())) {

							final GTDialog dialog = showAmountDialog(QRWithdrawMoneyActivity.this, amountView.getAmount(), (TransAccountMobileOutput) accountSelector.getDataObject());

							dialog.buttonListener = new GTDialog.ButtonListener() {

								@Override
								public void onButtonClick(int which) {

									// -2 only closes the dialog; -1 closes it and goes ahead with
									// the withdrawal. Any other value does nothing.
									if (which == -2) {
										dialog.dismiss();
									} else if (which == -1) {
										dialog.dismiss();
										startWithdraw(withdrawLater);
									}

								}
							};
						} else {
							startWithdraw(withdrawLater);
						}

					} else {
						// Prepaid cards, and anything else that is not an account, skip the limit
						// check.
						startWithdraw(withdrawLater);
					}
				}
			}
		});

		Button withdrawLaterButton = (Button) rootView.findViewById(R.id.withdraw_later_button);

		withdrawLaterButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				validationEnabled = false;
				saveAsQuickCheckbox.clearValidators();
				if (validateForm()) {

					final boolean withdrawLater = true;
					startWithdraw(withdrawLater);

				}
				// The flag goes back to true whether or not validation passed.
				validationEnabled = true;

			}
		});
		// This is assigned after the click listeners are set. That works because the listeners
		// only read it when a button is tapped, after this method has returned.
		saveAsQuickCheckbox = (CheckBoxErrorView) rootView.findViewById(R.id.save_as_quick_withdrawal_checkbox);

		AccountCardMobileContainerOutput accountCardOutput = entryOutput.accountCardContainer;
		// Without a container, no rows are loaded and the amount keeps only the first validator.
		if (null != accountCardOutput) {
			accountSelector.setAccountCardContainer(accountCardOutput, RowTypeConstants.paramatikWithdrawMoney);

			BigDecimal minLimit = entryOutput.limitOutput.minLimit;
			BigDecimal maxLimit = entryOutput.limitOutput.maxLimit;

			String message = String.format(getResources().getString(2131104651), NumberFormatter.format(minLimit, "###,###,###,###,##0.00"), NumberFormatter.format(maxLimit, "###,###,###,###,##0.00"));
			__v = amountView;
			// The same range message is passed twice, so an amount below the minimum or above the
			// maximum shows the same text.
			ValueRangeValidator validator2 = new ValueRangeValidator(minLimit, maxLimit, message, message);
			if (__v.validators == null) {
				__v.validators = new ArrayList<>();
			}
			__v.validators.add(validator2);
			BigDecimal multipleLimit = entryOutput.limitOutput.multipleLimit;

			// The message is built from multipleLimit and "TL"; DivisibleByValidator gets the same
			// multipleLimit.
			message = getResources().getString(2131101591, multipleLimit, "TL");
			__v = amountView;
			DivisibleByValidator validator3 = new DivisibleByValidator(message, multipleLimit);
			if (__v.validators == null) {
				__v.validators = new ArrayList<>();
			}
			__v.validators.add(validator3);
			__v = amountView;
			// This validator gets the selector and this activity, so it can see the current
			// selection and the validation flag.
			WithdrawalLimitValidator validator4 = new WithdrawalLimitValidator(getResources().getString(2131101551), accountSelector, this);
			if (__v.validators == null) {
				__v.validators = new ArrayList<>();
			}
			__v.validators.add(validator4);
		}

		return rootView;
	}

	private ParamatikWithdrawMoneyConfirmMobileInput buildWithdrawInput() {

		ParamatikWithdrawMoneyConfirmMobileInput withdrawInput = new ParamatikWithdrawMoneyConfirmMobileInput();
		// At most one of account and prepaidCard is set, depending on the selected item's type;
		// any other type sets neither.
		if (accountSelector.getDataObject() instanceof TransAccountMobileOutput)
			withdrawInput.account = ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue;
		else if (accountSelector.getDataObject() instanceof TransPrepaidCardMobileOutput)

			withdrawInput.prepaidCard = ((TransPrepaidCardMobileOutput) accountSelector.getDataObject()).itemValue;
		withdrawInput.amount = amountView.getAmount();
		Location location = locationListener.getLastLocation();
		if (location != null) {
			// "%f" with Locale.US gives six decimals and a dot separator. 41.0 becomes
			// "41.000000".
			withdrawInput.latitude = String.format(Locale.US, "%f", location.getLatitude());
			withdrawInput.longitude = String.format(Locale.US, "%f", location.getLongitude());
		} else {
			// With no known location, both fields are sent as empty strings.
			withdrawInput.latitude = "";
			withdrawInput.longitude = "";
		}

		// The checkbox maps to "Y" when checked and "N" otherwise.
		if (saveAsQuickCheckbox.checkBox.isChecked()) {
			withdrawInput.saveAsQuickMoneyWithdrawalFlag = "Y";
		} else {
			withdrawInput.saveAsQuickMoneyWithdrawalFlag = "N";
		}

		return withdrawInput;
	}

	private void startWithdraw(boolean withdrawLater) {

		if (!withdrawLater) {
			ParamatikQRScannerPageInitializationParameters confirmParam = new ParamatikQRScannerPageInitializationParameters();
			confirmParam.isDirectOperation = true;
			confirmParam.isQuickOperation = false;
			// The request goes into SessionStore under this key, while confirmParam, which marks a
			// direct and not quick operation, goes with the navigation.
			SessionStore.put("PARAMATIK_WITHDRAW_CONFIRM_INPUT_KEY", buildWithdrawInput());
			new AccountDetailNavigator(new WeakReference<>(QRWithdrawMoneyActivity.this)).navigateToPage("cs//paramatik/qrcodescanner", confirmParam, null, NavigationTarget.findRequestCode("cs//paramatik/qrcodescanner"));
		} else {
			// A later withdrawal calls the confirm service now. Only on success does it open the
			// history page, with confirmParam marking a quick and not direct operation.
			new AccountDetailNavigator(new WeakReference<>(QRWithdrawMoneyActivity.this)).launch(buildWithdrawInput(), new ParamatikWithdrawMoneyConfirmOutput(), new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(BaseOutputBean responseObject) {

					ParamatikQRScannerPageInitializationParameters confirmParam = new ParamatikQRScannerPageInitializationParameters();
					confirmParam.isDirectOperation = false;
					confirmParam.isQuickOperation = true;
					new AccountDetailNavigator(new WeakReference<>(QRWithdrawMoneyActivity.this)).launchServiceOrNavigate("cs//paramatik/operationhistory", confirmParam, true);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	@Override
	protected void onPageResume() {

		if (null != locationListener) {
			locationListener.resumeUpdates();
		}
	}

	@Override
	protected void onPagePause() {

		if (null != locationListener) {
			locationListener.removeUpdates();
		}
	}

	@Override
	protected void onPageDestroy() {

		if (null != locationListener) {
			locationListener.release();
		}
	}

	/**
	 * Does nothing on each update; buildWithdrawInput asks the listener for its last location when
	 * it builds the request.
	 */
	@Override
	public void onLocationUpdated(Location location) {
	}

	@Override
	public FragmentActivity getContextForLocationListener2() {

		return this;
	}

	@Override
	public void onEvent(AccountSelectorView source, Object dataObject, int operationCode, Object contextObject, List<Integer> notHandled) {

		if (dataObject != null) {
			if (dataObject instanceof TransAccountMobileOutput) {
				TransAccountMobileOutput accountObj = (TransAccountMobileOutput) dataObject;
				amountView.setCurrency(accountObj.currency);
			} else if (dataObject instanceof TransPrepaidCardMobileOutput) {
				TransPrepaidCardMobileOutput prepaidCardObj = (TransPrepaidCardMobileOutput) dataObject;
				amountView.setCurrency(prepaidCardObj.currency);
			}
			// Revalidates only when the amount is greater than zero, so an empty or 0 amount shows
			// no error after a selection change.
			if (null != amountView.getAmount() && BigDecimal.ZERO.compareTo(amountView.getAmount()) < 0) {
				amountView.validate();
			}
		}
	}

	@Override
	public boolean isValidationEnabled() {

		return validationEnabled;
	}

}
