/*
 * Lets the user enter a vehicle plate and pick a year, then runs an MTV query and, on success,
 * opens the online payment entry with the result. onDataReceived stores the entry output and an
 * optional saved plate. createContentView uses both to fill the plate control and the year
 * selector, so it must run after them. onProceed builds the query input from those views and keeps
 * it in queryInput. For three specific error IDs, a yes/no dialog offers the offline entry, and
 * startOfflineEntry opens it with that same stored input.
 */
package com.solrotro.pfm.activity.trans.mtv;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.CurrentAccountOpenPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.PlateInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.mtv.MTVQueryMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.hgs.MyCarLicencePlateMobileOutput;
import com.solrotro.pfm.output.payments.mtv.MTVEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import common.ActivityTracker;
import common.HowToItem;
import common.MTVQueryResultType;
import common.Navigator;
import common.NoDataInfo;
import common.SelectionDialog;
import common.UserSession;

public class TransactionMTVActivity extends BaseTransactionEntryActivity {
	/**
	 * Set in onDataReceived. Its inquiryYears feed the year selector, and the first year is passed
	 * on both the online and offline navigation routes.
	 */
	private MTVEntryMobileOutput	entryOutput;
	/**
	 * Last input sent by onProceed and reused by startOfflineEntry, so it stays null until a query
	 * has been launched.
	 */
	private MTVQueryMobileInput		queryInput;
	private PlateInputView			plateInput;
	private MyCarLicencePlateMobileOutput licencePlateOutput;
	private SelectorView yearPicker;

	@Override
	public final void onDataReceived(BaseOutputBean obj, final BaseOutputBean dataObj) {
		super.onDataReceived(obj, dataObj);
		this.entryOutput = (MTVEntryMobileOutput) obj;
		// Writes a static flow key on the shared application object, where it stays until
		// something else overwrites it.
		GBApplication.currentFlowKey = "garanti.mtvstart";

		if (dataObj != null) {
			// The second bean is optional. Any type other than a saved plate is ignored, and the
			// plate fields then stay empty.
			if (dataObj instanceof MyCarLicencePlateMobileOutput) {
				this.licencePlateOutput = (MyCarLicencePlateMobileOutput) dataObj;
			}
		}
	}

	@Override
	public final NoDataInfo getNoDataInfo() {
		// Corporate customers get a plain no-data message with no button. Others get an
		// account-opening message with an OPEN_NEW_ACCOUNT button. Both use
		// hasNoAvailablePaymentDevice as the no-data condition.
		if(UserSession.getInstance().customer.corporate){
			return new NoDataInfo(this.entryOutput.hasNoAvailablePaymentDevice, R.string.err_hgs_no_account, R.drawable.no_data_accounts, false);
		} else {
			NoDataInfo noDataInfo = new NoDataInfo(this.entryOutput.hasNoAvailablePaymentDevice, getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);
			noDataInfo.showButton = true;
			noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;

			return noDataInfo;
		}

	}

	@Override
	public final View.OnClickListener getNoDataButtonListener() {
		// Returning null for corporate customers matches the button-less state built in
		// getNoDataInfo.
		if(UserSession.getInstance().customer.corporate){
			return null; 
		} else{
			return new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AppConnectInternal.collectButtonClickEvent(view);
					// Fires the ADD menu item as if it were tapped, falling back to the primary
					// menu item when no ADD item is found.
					MenuItem item = TransactionMTVActivity.this.findMenuItem("ADD");
					if (item != null){
						onOptionsItemSelected(item);
					} else {
						onOptionsItemSelected(getPrimaryMenuItem());
					}
				}
			};
		}
	}

	@Override
	public final HowToItem getHowToItem() {
		return HowToType.HOW_TO_TYPE_MTV;
	}

	@Override
	public final View createContentView() {
		final View view = this.getLayoutInflater().inflate(R.layout.transaction_mtv_payment,null);
		plateInput = (PlateInputView) AppConnectInternal.findViewById(view, R.id.plate_control);
		// Prefills the city, letters and numbers only when a saved plate came with the data.
		if(this.licencePlateOutput != null){
			plateInput.setPlateCity(licencePlateOutput.getPlateCityCode());
			plateInput.setPlateLetters(licencePlateOutput.getPlateLicencePlateLetters());
			plateInput.setPlateNumbers(licencePlateOutput.getPlateLicencePlateNumbers());
		}
		
		yearPicker = (SelectorView) AppConnectInternal.findViewById(view, R.id.year_picker_selector);
		// Dereferences entryOutput, so onDataReceived must have run first.
		yearPicker.setDataSource(this.entryOutput.inquiryYears);
		yearPicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				hideKeyboard();
				List mSelValueOutputDataLogic = (List) yearPicker.getDataSource();
				SelectionDialog mSelectionDialog = new SelectionDialog(TransactionMTVActivity.this, mSelValueOutputDataLogic);
				mSelectionDialog.setOnItemSelectedListener(new SelectionDialog.OnItemSelectedListener(){
					@Override
					public void onItemSelected(final int which, final Object dataObject) {
						final ComboOutputData data = (ComboOutputData)dataObject;
						// Marks the chosen item and stores it as the selector's data object, which
						// onProceed later reads for the year.
						data.selectedItem = Boolean.TRUE;
						yearPicker.setValueText(data.displayName);
						yearPicker.setDataObject(data);
					}
				});
				mSelectionDialog.open();
			}
		});

		// Advancing focus from the plate control moves to the year selector.
		plateInput.setNextFocusDownId(R.id.year_picker_selector);
		return view;
	}
	
	@Override
	public final void onMenuAction(String routeName) {
		super.onMenuAction(routeName);
		// Only the ADD route is handled here. It opens account opening, flagged as coming from an
		// inquiry with origin FROM_TAX.
		if("ADD".equals(routeName)){
			CurrentAccountOpenPageInitializationParameters params = new CurrentAccountOpenPageInitializationParameters();
			params.isFromInQuiry = true;
			params.whereFrom = "FROM_TAX";
			new Navigator(new WeakReference<>(this)).navigate("cs//appl/currentAccountopen/entryfromheader", (BaseOutputBean) null, params);
		}
   }

	@Override
	public final void onProceed() {
		super.onProceed();
		
		final MTVQueryMobileInput input = new MTVQueryMobileInput();
		
		input.plateCity = plateInput.cityInput.getText().toString();
		// Letters are upper-cased with the locale defined by PlateInputView rather than the device
		// default.
		input.plateLetters = plateInput.lettersInput.getText().toString().toUpperCase(PlateInputView.LOCALE);
		input.plateNumber = plateInput.numbersInput.getText().toString();
		// The data object is only set by the selection listener, so a year must have been picked.
		// Its displayValue is sent, not the displayName shown.
		input.borcYili = ((ComboOutputData)yearPicker.getDataObject()).displayValue;
		
		// Kept in a field so the offline entry can resend the same input if the online query
		// fails.
		queryInput = input;
		new ServiceLauncher(new WeakReference<>(this)).launch(
				this.queryInput, 
				new MTVQueryResultType(),
				new ServiceLauncher.ItemReceiver() {
					@Override
					public void onItemReceived(BaseOutputBean result) {
						// Navigates with the query result plus the first inquiry year, so that
						// list must be non-empty for get(0).
						new Navigator(new WeakReference<>(TransactionMTVActivity.this)).navigate("cs//pymnt/mtv/online/entry", result, TransactionMTVActivity.this.entryOutput.inquiryYears.get(0));
					}
				}, new ServiceLauncher.ErrorReceiver() {
					@Override
					public void onError(ErrorOutput error) {
						// Only these three error IDs get the offline-choice dialog. This receiver
						// does nothing for any other error.
						if (error.getErrorID().equals("036531") || error.getErrorID().equals("036668") || error.getErrorID().equals("020005")) {
							
							final GTDialog dialog = GTDialog.newInstance(getResources().getString(R.string.warning),
									error.getExceptionInfo(),
									GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
									getResources().getString(R.string.yes),
									getResources().getString(R.string.no));
							// The dialog's arguments bundle may be null, so the warning-image flag
							// is set only when a bundle exists.
							if (dialog.getArguments() != null) {
								dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
							}
							dialog.buttonClickListener = new GTDialog.ButtonClickListener() {
								@Override
								public void onButtonClick(final int i) {
									// A value of -1 dismisses the dialog and opens the offline
									// entry, and -2 only dismisses it. Any other value leaves the
									// dialog open.
									if (-1 == i) {
										dialog.dismiss();
										TransactionMTVActivity.startOfflineEntry(TransactionMTVActivity.this);
									} else if (-2 == i) {
										dialog.dismiss();
									}
								}
							};
							if (TransactionMTVActivity.this != null) {
								dialog.show(TransactionMTVActivity.this.getDialogFragmentManager(), "MTV_OFFLINE_CHOICE_WARN_DIALOG");
							}
						}
					}
				}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Marks this screen active in the shared tracker, and onDestroy clears the flag again.
		ActivityTracker.Companion.setActive(this, true);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityTracker.Companion.setActive(this, false);
	}
	
	/**
	 * Depends on queryInput from the last onProceed and on a non-empty inquiryYears. The navigator
	 * requests the offline entry with both of these.
	 */
	static void startOfflineEntry(final TransactionMTVActivity activity) {
		new Navigator(new WeakReference<>(activity)).requestAndNavigate("cs//pymnt/mtv/offline/entry", activity.queryInput, activity.entryOutput.inquiryYears.get(0));
	}
}
