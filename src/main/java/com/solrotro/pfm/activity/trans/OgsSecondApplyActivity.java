/*
 * Runs the second step of an OGS application: the user picks an e-mail, a phone and an address,
 * and two check boxes whose labels open text pages. applySavedData must run before
 * createContentView, because building the view reads applyOutput's lists and
 * outputContainer.input. Each selector's data object holds the current choice, and the
 * ComboOutputData.selectedItem flags are changed in place so that the default and the picker stay
 * in step. Address choices come back through onActivityResult via SessionStore. onSubmit merges
 * the chosen values with the first-step input into an OgsApplyConfirmInput and launches the
 * confirm service.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HGSConstants;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.hgs.KgsogsApply1MobileInput;
import com.solrotro.pfm.input.payments.hgs.OgsApplyConfirmInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.payments.hgs.KgsogsApply2MobileOutput;
import com.solrotro.pfm.output.payments.hgs.KgsogsApply2MobileOutputContainer;
import com.solrotro.pfm.output.payments.hgs.OgsApplyConfirmOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import app.core.ActivityHelper;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.IntValued;
import app.core.OgsApplyConfirmBinding;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Second step of the OGS application: e-mail, phone and address selection.
 */
public class OgsSecondApplyActivity extends BaseTransactionActivity {

	/**
	 * Service result for this step, set in applySavedData. It supplies webList, phoneList and
	 * addressList to the selectors, and contractInfo and formInfo to the label pages.
	 */
	KgsogsApply2MobileOutput applyOutput;
	private ViewGroup rootView;
	private CheckBoxSelectorView formCheckBox;
	private CheckBoxSelectorView contractCheckBox;
	/**
	 * Holds whereFrom, copied into sourceScreen, and the first-step input, which replaces
	 * applyInput in createContentView.
	 */
	private KgsogsApply2MobileOutputContainer outputContainer;
	/**
	 * This empty instance is replaced by outputContainer.input when the view is built. onSubmit
	 * reads card, account, the three amounts and plaka from it.
	 */
	private KgsogsApply1MobileInput applyInput = new KgsogsApply1MobileInput();
	/**
	 * The data object of each selector is the user's current choice and is read on submit. Either
	 * one may still be null at that point.
	 */
	SelectorView phoneSelector, emailSelector;
	private SelectorView addressSelector;
	private CustomerAddressMobileOutput addressOutput = null;
	/**
	 * Set from outputContainer.whereFrom. "FROM_ACCOUNTS" and "FROM_APPLICATIONS" choose the
	 * return URL of the e-mail entry page. With any other value, pressing yes in the add-e-mail
	 * dialog does nothing.
	 */
	String sourceScreen = "";

	@Override
	public final void applySavedData(BaseOutputBean baseOutput, BaseOutputBean currentActivityOutput) {
		// Both casts throw ClassCastException if the stored outputs have other types.
		applyOutput = (KgsogsApply2MobileOutput) baseOutput;
		outputContainer = (KgsogsApply2MobileOutputContainer) currentActivityOutput;
		sourceScreen = outputContainer.whereFrom;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeOGS;
	}

	/**
	 * Walks the data source and, for each item flagged selectedItem, sets the data object, index
	 * and text. There is no break, so if two items are flagged the last one wins. A null source
	 * returns without changes.
	 */
	private static void selectDefaultItem(SelectorView selectorView) {
		int index = 0;
		if (selectorView.getDataSource() == null) {
			return;
		}
		// An unchecked cast: any element that is not a ComboOutputData throws ClassCastException
		// here.
		for (ComboOutputData mtvData : (ArrayList<ComboOutputData>) selectorView.getDataSource()) {
			if(mtvData.selectedItem){
				selectorView.setDataObject(mtvData);
				selectorView.setSelectedIndex(index);
				selectorView.setValueText(mtvData.displayName);
			}
			// Counts every element, so index always equals the list position of mtvData.
			index++;										
		}
	}
	
	@Override
	public final View createContentView() {
		LayoutInflater inf = LayoutInflater.from(this);
		// The local rootView shadows the field. The field is assigned further down, and that is
		// the value returned.
		ViewGroup rootView = (ViewGroup) inf.inflate(R.layout.activity_content_ogs_secondapply, null);	
		// Needs applySavedData to have run first; otherwise outputContainer is null.
		applyInput = outputContainer.input;
		addressSelector = (SelectorView) rootView.findViewById(R.id.address_selection);
				
		emailSelector = (SelectorView) rootView.findViewById(R.id.emailPickerControl);		 
		emailSelector.addValidationBase();
		
		emailSelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				// The picker opens only when webList has entries. The selector's data source is
				// that same list, set further down.
				if((applyOutput.webList != null) && (applyOutput.webList.size() != 0)){
					final ComboPickerDialog comboPicker = new ComboPickerDialog(OgsSecondApplyActivity.this, 
							(List<ComboOutputData>) emailSelector.getDataSource());
					for(int i=0;i<((List<ComboOutputData>)emailSelector.getDataSource()).size(); i++ ){
						Object currentObj = ((List<?>)emailSelector.getDataSource()).get(i);
						if(currentObj instanceof ComboOutputData){
							ComboOutputData currentCombo = (ComboOutputData)currentObj;
							// Preselects the first flagged entry in the picker. If none is
							// flagged, selectedIndex keeps the dialog's own default.
							if(currentCombo.selectedItem){//Default secim
								comboPicker.selectedIndex = i;
								break;   //TO_DO: sadece 1 tane selectedItem oldugu kabulu yapilmistir 
							}
						}
					}
					comboPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
						@Override
						public void onItemSelected(int index, Object item) {
							if(item instanceof ComboOutputData){
								ComboOutputData selectedCombo = (ComboOutputData) item;
								ComboOutputData oldSelectedCombo = null;
								Object oldSelected = emailSelector.getDataObject();
								if(oldSelected != null && oldSelected instanceof ComboOutputData){
									oldSelectedCombo = (ComboOutputData)oldSelected;
								}
								if(oldSelectedCombo != null){
									if(oldSelectedCombo.displayValue.trim().equals(selectedCombo.displayValue) == false){
										// Clearing the old flag keeps a single flagged entry, so
										// the preselect loop finds the right index on the next
										// open.
										oldSelectedCombo.selectedItem = false;
										selectedCombo.selectedItem = true;
										emailSelector.setValueText(selectedCombo.displayName);
										emailSelector.setDataObject(selectedCombo);
									}
								}
								else{
									selectedCombo.selectedItem = true;
									emailSelector.setValueText(selectedCombo.displayName);
									emailSelector.setDataObject(selectedCombo);
								}
							}
						}
					});
					// The dialog is not shown once the activity has stopped.
					if (activityStatus != ActivityStatus.STOPPED) {
						comboPicker.show();
					}
				}else{
					// Corporate users with no e-mail get an error dialog. Other users are offered
					// the chance to add one.
					if(SessionManager.getInstance().currentUserInfo.corporate){
						String errorText = getResources().getString(R.string.KGSOGS_ERROR_0008);
						ErrorOutput compoundErrorOutput = new ErrorOutput();
						compoundErrorOutput.setExceptionInfo(errorText);
						showErrorDialog(compoundErrorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
					}else{
						//ask to add email address
						final GTDialog emailAddDialog = GTDialog.newInstanceWithButtons(
								getResources().getString(R.string.hgs_email_add),
								getResources().getString(R.string.KGSOGS_UI_003), 
								GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, 
								getResources().getString(R.string.yes), 
								getResources().getString(R.string.no));
						emailAddDialog.buttonListener = new GTDialog.ButtonListener() {
							
							@Override
							public void onButtonClick(int buttonId) {
								// -1 is the positive (yes) button
								if(buttonId != -1){
									emailAddDialog.dismiss();
								}else{
									// Both branches open the same e-mail entry page and differ
									// only in the page to return to afterwards.
									if("FROM_ACCOUNTS".equals(sourceScreen)) {
										MailEntryPageInitializationParameters mailETPPIP = new MailEntryPageInitializationParameters();
										mailETPPIP.activityNavigationUrltoReturn = "cs//pymnt/hgsogs/list";
										BaseActivity currentActivity = OgsSecondApplyActivity.this;
										new AccountDetailNavigator(new WeakReference<>(currentActivity))
											.launchServiceOrNavigate("cs//appl/emailAddress/new/entry", mailETPPIP, false);
									} else if("FROM_APPLICATIONS".equals(sourceScreen)){
										MailEntryPageInitializationParameters mailETPPIP = new MailEntryPageInitializationParameters();
										mailETPPIP.activityNavigationUrltoReturn = "cs//transactionhubview";
										BaseActivity currentActivity = OgsSecondApplyActivity.this;
										new AccountDetailNavigator(new WeakReference<>(currentActivity))
											.launchServiceOrNavigate("cs//appl/emailAddress/new/entry", mailETPPIP, false);
									}
								}
								}
						};
						if (activityStatus != ActivityStatus.STOPPED) {
							final String tag = HGSConstants.DIALOG_TAG;
							try {
								emailAddDialog.show(getSupportFragmentManager(), tag);
							} catch (Throwable t) {}
						}
						
					}
				}
			}
		});

		phoneSelector = (SelectorView) rootView.findViewById(R.id.phonePickerControl);	
		phoneSelector.addValidationBase();
		phoneSelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				// Same flow as the e-mail picker, applied to phoneList.
				if((applyOutput.phoneList != null) && (applyOutput.phoneList.size() != 0)){
					final ComboPickerDialog comboPicker = new ComboPickerDialog(OgsSecondApplyActivity.this, 
							(List<ComboOutputData>) phoneSelector.getDataSource());
					for(int i=0;i<((List<ComboOutputData>)phoneSelector.getDataSource()).size(); i++ ){
						Object currentObj = ((List<?>)phoneSelector.getDataSource()).get(i);
						if(currentObj instanceof ComboOutputData){
							ComboOutputData currentCombo = (ComboOutputData)currentObj;
							if(currentCombo.selectedItem){//Default secim
								comboPicker.selectedIndex = i;
								break;   //TO_DO: sadece 1 tane selectedItem oldugu kabulu yapilmistir 
							}
						}
					}
					comboPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
						@Override
						public void onItemSelected(int index, Object item) {
							if(item instanceof ComboOutputData){
								ComboOutputData selectedCombo = (ComboOutputData) item;
								ComboOutputData oldSelectedCombo = null;
								Object oldSelected = phoneSelector.getDataObject();
								if(oldSelected != null && oldSelected instanceof ComboOutputData){
									oldSelectedCombo = (ComboOutputData)oldSelected;
								}
								if(oldSelectedCombo != null){
									// Same trimmed comparison as for e-mail: picking the current
									// number again changes nothing.
									if(oldSelectedCombo.displayValue.trim().equals(selectedCombo.displayValue) == false){
										oldSelectedCombo.selectedItem = false;
										selectedCombo.selectedItem = true;
										phoneSelector.setValueText(selectedCombo.displayName);
										phoneSelector.setDataObject(selectedCombo);
									}
								}
								else{
									selectedCombo.selectedItem = true;
									phoneSelector.setValueText(selectedCombo.displayName);
									phoneSelector.setDataObject(selectedCombo);
								}
							}
						}
					});
					if (activityStatus != ActivityStatus.STOPPED) {
						comboPicker.show();
					}
				}else{
					// no phone number registered
					final GTDialog accountTrue = GTDialog.newInstance(
							getResources().getString(R.string.hgs_email_add),
							getResources().getString(R.string.acc_inspection_tel_error_notphone), 
							GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
					accountTrue.buttonListener = new GTDialog.ButtonListener() {
						
						@Override
						public void onButtonClick(int buttonId) {
							accountTrue.dismiss();
						}
					};
					if (activityStatus != ActivityStatus.STOPPED) {
						final String tag = HGSConstants.DIALOG_TAG;
						try {
							accountTrue.show(getSupportFragmentManager(), tag);
						} catch (Throwable t) {}
					}
				}
			}
		});

		// The check box labels open the contract and form texts. The boxes themselves are not read
		// anywhere in this class.
		formCheckBox = (CheckBoxSelectorView) rootView.findViewById(R.id.current_account_open_form_check_box);
		contractCheckBox = (CheckBoxSelectorView) rootView.findViewById(R.id.current_account_open_contract_check_box);

		this.rootView = rootView;

		contractCheckBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
			
			@Override
			public void onLabelClick(CheckBoxSelectorView checkBoxView) {
				ManifestInitializationParameters manifestPIP = new ManifestInitializationParameters();
				manifestPIP.activityTitle = getResources().getString(R.string.download_form_label);
				// The contract text from the service result is passed as the content of the common
				// manifest page.
				manifestPIP.contentText = applyOutput.contractInfo;
				
				BaseActivity currentActivity = OgsSecondApplyActivity.this;
				new AccountDetailNavigator(new WeakReference<>(currentActivity))
					.launchServiceOrNavigate("cs//common/manifest", manifestPIP, false);	
			}
		});
		
		formCheckBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
			
			@Override
			public void onLabelClick(CheckBoxSelectorView checkBoxView) {
				ManifestInitializationParameters manifestPIP = new ManifestInitializationParameters();
				manifestPIP.activityTitle = getResources().getString(R.string.info_form_label);
				manifestPIP.contentText = applyOutput.formInfo;
				BaseActivity currentActivity = OgsSecondApplyActivity.this;
				
				new AccountDetailNavigator(new WeakReference<>(currentActivity))
					.launchServiceOrNavigate("cs//common/manifest", manifestPIP, false);	
			}
		});

		// Data sources are set after the listeners. selectDefaultItem then shows the entries the
		// service flagged as defaults.
		emailSelector.setDataSource(applyOutput.webList);
		selectDefaultItem(emailSelector);
		
		phoneSelector.setDataSource(applyOutput.phoneList);
		// Only the phone selector gets its label text set here.
		phoneSelector.setLabelText(getResources().getString(R.string.destek_mobile_phone_label));
		selectDefaultItem(phoneSelector);
		
		// Address selection goes through a separate page at the given route, and the chosen
		// address comes back in onActivityResult.
		addressSelector.setDataSource(applyOutput.addressList);
		BaseRecyclerViewAdapter.ListContainerModel arg = new BaseRecyclerViewAdapter.ListContainerModel(false, "", applyOutput.addressList, "");
		ActivityHelper.populateSelector(this, addressSelector, 
				RowTypeConstants.applyOgs, 
				CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(), 
				arg, 
				"cs//apply/ogs/ogsAddressSelection");

		return this.rootView;
	}

	@Override
	protected final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
	}

	@Override
	protected final void onPagePause() {
		// Only on non-tablet devices: the window switches to pan mode with the soft keyboard kept
		// hidden.
		if (GBApplication.isTablet() == false) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}
	
	@Override
	protected final void onSubmit() {
		super.onSubmit();
		OgsApplyConfirmInput input = new OgsApplyConfirmInput();
		
		// An address must be chosen before submit; a null data object here throws
		// NullPointerException.
		input.address = ((CustomerAddressMobileOutput) addressSelector.getDataObject()).itemValue;
		// Phone and e-mail are optional. When nothing is chosen, their fields stay unset in the
		// input. phoneNumber takes the value and telefon takes the display name.
		if(phoneSelector.getDataObject() != null){
			input.phoneNumber = ((ComboOutputData) phoneSelector.getDataObject()).displayValue;
			input.telefon  = ((ComboOutputData) phoneSelector.getDataObject()).displayName;
		}
		if(emailSelector.getDataObject() != null){
			input.email = ((ComboOutputData) emailSelector.getDataObject()).displayValue;
		}
		// A card wins if it is non-null and non-empty. Example: card "" falls back to account, and
		// only one of card and account is ever set.
		if (applyInput.card != null && !""
				.equals(applyInput.card)) {
			input.card = applyInput.card;
		} else {
			input.account = applyInput.account;
		}
		input.initialAmount = applyInput.basvuruIlkYuklemeTutari;
		input.minimumAmount = applyInput.basvuruAltLimit;
		input.automaticAmount = applyInput.basvuruOtomatikOdemeTutari;
		// Upper-casing with Locale.ROOT makes the result independent of the device locale, so
		// Turkish dotted or dotless i rules do not apply. A null plaka throws
		// NullPointerException.
		input.plaka = applyInput.plaka.toUpperCase(Locale.ROOT);
		
		// On success, the confirm output is passed on to the transaction confirm screen for the
		// OGS row type. Errors are handled with the transaction-confirm behaviour, and the null
		// argument supplies no second callback.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(
				input,
				new OgsApplyConfirmBinding(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean baseOutputBean) {
						OgsApplyConfirmOutput output = (OgsApplyConfirmOutput) baseOutputBean;
						new AccountDetailNavigator(new WeakReference<>(OgsSecondApplyActivity.this))
								.openTransactionConfirm(RowTypeConstants.applyOgs, output);
					}
				}, null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data); 
		
		// 13: returning from the address selection page
		if(resultCode == RESULT_OK && requestCode == 13) { 
			// Reads what the selection page stored in SessionStore. The index defaults to 0 when
			// absent, and the data source is replaced only when a container was stored.
			CustomerAddressMobileOutput item = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
			int index = 0;
			Object rawIndex = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
			if(rawIndex != null){
				index = (Integer)rawIndex;
			}
			Object rawContainer = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
			if(rawContainer != null){
				addressSelector.setDataSource(rawContainer);
			}
			// A null item leaves the current selection and text unchanged.
			if(item != null) {
				addressSelector.setDataObject(item);
				addressSelector.setSelectedIndex(index);
				// Joins type text and address with one space. For example, "Home" and "Main St 5"
				// give "Home Main St 5".
				String addressDetail = String.format("%s %s", item.addressTypeText, item.address);
				addressSelector.setValueText(addressDetail);
			} 			
		} 
	}
}
