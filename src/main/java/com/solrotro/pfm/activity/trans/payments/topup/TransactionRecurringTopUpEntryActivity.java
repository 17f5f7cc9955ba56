/*
 * Collects the settings for a recurring mobile top-up and hands them to a confirm page. The
 * previously loaded entry output held in entryOutput supplies everything the screen needs: the
 * empty-state flag, the payment tools and the lists behind the amount, frequency and day pickers.
 * Each picker pairs a SelectorView with a ComboPickerDialog; a dialog choice is written into its
 * selector, and onSubmit later reads all selectors, the payment tool and the contact picker to
 * build the confirm input. The activity marks itself active in ActivityTracker on create and
 * inactive on destroy.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.EventListener;
import app.core.ActivityTracker;
import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.SessionManager;
import app.core.IntValued;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.ContactPickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.payments.topup.TurkcellRecurringTopUpConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.topup.TurkcellRecurringTopUpEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;


/**
 * EventListener is implemented only to receive payment-tool selector events, which onEvent
 * ignores.
 */
public class TransactionRecurringTopUpEntryActivity extends BaseTransactionActivity implements EventListener{
	private AccountSelectorView paymentToolSelector;
	private SelectorView amountSelector;
	private SelectorView frequencySelector;
	private SelectorView daySelector;
	/**
	 * Each dialog is bound to the selector with the same prefix; the dialog's listener is the only
	 * place that selector's data object is set.
	 */
	private ComboPickerDialog amountController;
	private ComboPickerDialog frequencyController;
	private ComboPickerDialog dayController;
	/**
	 * Null until applySavedData runs.
	 */
	private TurkcellRecurringTopUpEntryMobileOutput entryOutput;
	private ContactPickerView contactPicker;
	private ViewGroup rootView;

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
		// Only stored here; getContentConfig and createContentView dereference entryOutput, so this must run before
		// either of them.
		this.entryOutput = (TurkcellRecurringTopUpEntryMobileOutput) baseOutputBean;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the setActive(false) call in onDestroy.
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// The no-payment-device flag from entryOutput is the first constructor argument, alongside
		// the account-opening message and image.
		EmptyStateModel noDataViewInfo = new EmptyStateModel(this.entryOutput.isHasNoAvailablePaymentDevice(), this.getString(R.string.account_opening_no_data_msg),
   		R.drawable.no_data_accounts, true);
        noDataViewInfo.showAddAccount = true;
        noDataViewInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
        return noDataViewInfo;
	}

	@Override
	public final View.OnClickListener getNoDataClickListener() {
		// Corporate users get a null listener, so the no-data button has no click action for them;
		// other users are sent to the current-account opening entry.
		if (!SessionManager.getInstance().currentUserInfo.corporate) {
			return new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					AppConnectInternal.collectButtonClickEvent(view);
					// The navigator receives a WeakReference to the activity, so it does not keep
					// the activity strongly reachable.
					new AccountDetailNavigator(new WeakReference<>(TransactionRecurringTopUpEntryActivity.this)).launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true);
				}
			};
		}
		return null;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_TOP_UP;
	}

	@Override
	public final View createContentView() {
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_transaction_recurring_top_up_entry, null);
		daySelector = (SelectorView) rootView.findViewById(R.id.loadDaySelectorView);
		frequencySelector = (SelectorView) rootView.findViewById(R.id.loadFrequenceSelectorView);
		amountSelector = (SelectorView) rootView.findViewById(R.id.tlAmountSelectorView);
		contactPicker = rootView.findViewById(R.id.contactPickerView);
		paymentToolSelector = rootView.findViewById(R.id.paymentToolSelectorView);
		// The payment-tool list from entryOutput is given to the selector here; the second
		// argument is passed as null.
		paymentToolSelector.setAccountCardContainer(this.entryOutput.getAccountAndCardListOutput(), null);
		
		// The same list feeds both the dialog and the selector's data source, so the index the
		// dialog reports matches the selector's list.
		amountController = new ComboPickerDialog(this, entryOutput.getTopUpList());
		amountController.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int dataIndex, Object dataObject)
			{
				// The whole ComboOutputData object is stored, because onSubmit reads its
				// displayValue, while only displayName is shown.
				amountSelector.setDataObject(dataObject);
				amountSelector.setValueText(((ComboOutputData) dataObject).displayName);
			}
		});
		amountSelector.setDataSource(entryOutput.getTopUpList());
		amountSelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				// A click that arrives after the activity has stopped does nothing, so no dialog
				// is shown over a stopped screen.
				if (activityStatus != ActivityStatus.STOPPED) {
					amountController.show();
				}
			}
		});

		// Frequency options come from getPaymentTypeList, and day options come from
		// getPaymentType2List further down.
		frequencyController = new ComboPickerDialog(this, entryOutput.getPaymentTypeList());
		frequencyController.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int dataIndex, Object dataObject)
			{
				frequencySelector.setDataObject(dataObject);
				frequencySelector.setValueText(((ComboOutputData) dataObject).displayName);
			}
		});
		frequencySelector.setDataSource(entryOutput.getPaymentTypeList());
		frequencySelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				if (activityStatus != ActivityStatus.STOPPED) {
					frequencyController.show();
				}
			}
		});
		
		dayController = new ComboPickerDialog(this, entryOutput.getPaymentType2List());
		dayController.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int dataIndex, Object dataObject)
			{
				daySelector.setDataObject(dataObject);
				daySelector.setValueText(((ComboOutputData) dataObject).displayName);
			}
		});
		daySelector.setDataSource(entryOutput.getPaymentType2List());
		daySelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				if (activityStatus != ActivityStatus.STOPPED) {
					dayController.show();
				}
			}
		});

		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
            // Request code 200 is the only result handled here, and only when RESULT_OK; every
            // other result is left to the superclass.
            if (200 == requestCode) {
                contactPicker.setPickedContact(this, intent);
            }
        }
	}

	@Override
	public final void onSubmit() {
		TurkcellRecurringTopUpConfirmMobileInput input = new TurkcellRecurringTopUpConfirmMobileInput();
		// If the selected object is neither an account nor a card, for example when it is null,
		// neither setAccount nor setCard is called.
		if (paymentToolSelector.getDataObject() instanceof TransAccountMobileOutput) {
			input.setAccount(((TransAccountMobileOutput) paymentToolSelector.getDataObject()).itemValue);
		} else if (paymentToolSelector.getDataObject() instanceof TransCardMobileOutput) {
			input.setCard(((TransCardMobileOutput) paymentToolSelector.getDataObject()).itemValue);
		}
		String phoneNo = contactPicker.getValue();
		// Drop the leading zero of the phone number
		if (phoneNo != null && !"".equals(phoneNo.trim())) {
            // Trimming happens only for non-blank values. For example, " 05321234567 " becomes
            // "5321234567". Only one zero is removed, so "0053" becomes "053". A blank value is
            // sent untrimmed, and null is sent as null.
            phoneNo = phoneNo.trim();
            if (phoneNo.startsWith("0")) {
                phoneNo = phoneNo.substring(1);
            }
        }
		PhoneNumInput mobileNo = new PhoneNumInput();
		mobileNo.phoneNum = phoneNo;
		input.setCepTelefonuNo(mobileNo);
		
		// An unselected picker has no data object and yields null, which is passed to the input
		// unchanged rather than blocked here.
		ComboOutputData tmpTopupAmount = (ComboOutputData) amountSelector.getDataObject();
		String topupAmount = tmpTopupAmount != null ? tmpTopupAmount.displayValue : null;
		input.setTlYuklemeTutari(topupAmount);
		ComboOutputData tmpFrequency = (ComboOutputData) frequencySelector.getDataObject();
		String frequency = tmpFrequency != null ? tmpFrequency.displayValue : null;
		input.setYuklemePeriyodu(frequency);
		ComboOutputData tmpTopupDay = (ComboOutputData) daySelector.getDataObject();
		String topupDay = tmpTopupDay != null ? tmpTopupDay.displayValue : null;
		input.setYuklemeGunu(topupDay);
		// The confirm page receives the built input; the remaining null arguments are left unset
		// for this flow.
		new AccountDetailNavigator(new WeakReference<>(this)).launchConfirmPage(
            "cs//pymnt/topup/turkcell/recurringtopuplist/entry/confirm", null,
				input, null, null, null, true);
	}

	/**
	 * Intentionally empty: payment-tool changes need no handling here, because the choice is read
	 * in onSubmit.
	 */
	@Override
	public final void onEvent(AccountSelectorView accountSelectorViewValue, Object object, int n,
    Object object2, List<Integer> list) {}

	@Override
	public void onDestroy() {
		// Deregisters before super.onDestroy, mirroring the registration in onCreate.
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}
}
