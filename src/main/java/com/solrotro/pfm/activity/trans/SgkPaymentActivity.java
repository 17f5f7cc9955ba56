/*
 * Runs a two-part payment entry form. In the first part the user either picks a saved record, or
 * picks a debt type, an inquiry type and an inquiry value. Submitting that part fetches a premium
 * debt list and switches to the second part. There, choosing a premium debt loads the payment
 * details, which are the online payment types and the payable accounts or cards, and submitting
 * checks the balance before sending a confirm request. currentPart, entry2Output and the
 * selectors' data objects hold the shared state, clearSelections drops back to the first part
 * whenever an earlier choice changes, and picks made on separate list screens come back through
 * onActivityResult via SessionStore.
 */
package com.solrotro.pfm.activity.trans;

import app.core.IntValued;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.TransactionCityCAPageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.BranchPickerViewWithPrefix;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.governmentalpayments.SgkInquiryContractPartMobileInput;
import com.solrotro.pfm.input.payments.governmentalpayments.SgkInquiryTypeMobileInput;
import com.solrotro.pfm.input.payments.governmentalpayments.SgkPaymentDetailMobileInput;
import com.solrotro.pfm.input.payments.governmentalpayments.SgkPaymentEntry2MobileInput;
import com.solrotro.pfm.input.payments.governmentalpayments.SgkPaymentMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceContractPartMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkAccountancyMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkDebtTypeMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkInquiryTypeListMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkInquiryTypeMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentConfirmMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentDetailMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentEntry2MobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentEntryMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentTypeOnlineMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPremiumDebtMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordMobileOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ActivityHelper;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.FormConstants;
import app.core.InvoiceContractPartMobileEntry;
import app.core.LengthRangeValidator2;
import app.core.MaxValueValidator;
import app.core.RowTypeConstants;
import app.core.ListItemFactory;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.SgkInquiryTypeListEntry;
import app.core.SgkPaymentConfirmAltInfo;
import app.core.SgkPaymentDetailInfo;
import app.core.SgkPaymentEntry2Info;
import app.core.SgkPaymentEntry2Mapping;
import app.core.SgkRecordRowAdapter;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * onEvent is the hook through which account selector picks reach this screen, where they update
 * the shown card name and rerun the balance check.
 */
public class SgkPaymentActivity extends BaseTransactionEntryActivity implements EventListener {

	/**
	 * Each of these two values serves both as the index passed to selectIndex and as the suffix of
	 * a radio button tag, so a value of 0 matches the tag "radio0".
	 */
	static int RADIO_NEW_PAYMENT = 0;
	static int RADIO_RECORDED_PAYMENT = 1;
	
	SelectorView debtTypeSelector;
	SelectorView inquiryTypeSelector;
	SimpleInputView inquiryValueInput;
	SelectorView premiumDebtSelector;
	SelectorView paymentTypeOnlineSelector;
	AmountView amountView;
	AccountSelectorView accountSelector;

	
	private RadioButtonView paymentOptionsSelector;
	SelectorView recordSelector;
	private BranchPickerViewWithPrefix accountancyPicker;
	ComboPickerDialog debtTypePopup;
	ComboPickerDialog inquiryTypePopup;
	ComboPickerDialog paymentTypePopup;

	private SgkRecordMobileOutput selectedRecord;
	/**
	 * Decides what onSubmit does. It is PART_2 only after a successful requestEntry2, and
	 * clearSelections or applySavedData set it back to PART_1.
	 */
	private SgkPaymentPart currentPart;
	SgkPaymentEntryMobileOutput entryOutput;
	/**
	 * Set only in requestEntry2's success callback. getPaymentAmount, onSubmit, onEvent,
	 * loadPaymentDetail and the accountancy picker all read its offline flag or city list, so they
	 * rely on the second part having been reached.
	 */
	SgkPaymentEntry2MobileOutput entry2Output;
	SgkInquiryTypeListMobileOutput inquiryTypeListOutput;
	/**
	 * Filled either automatically when the service returns a single inquiry type, or from the
	 * inquiry type popup. buildEntry2Input sends its itemValue.
	 */
	SgkInquiryTypeMobileOutput inquiryType;

	/**
	 * True while the recorded-payment radio is chosen. buildEntry2Input uses it to choose between
	 * sending the record and sending the debt type and inquiry fields.
	 */
	boolean fromRecorded = false;
	
	private enum SgkPaymentPart {
		PART_1, 
		PART_2
	}
	
	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeSgkPayment;
	}

	@Override
	public final void applySavedData(BaseOutputBean savedOutputPage, BaseOutputBean savedInputPage) {
		this.entryOutput = (SgkPaymentEntryMobileOutput) savedOutputPage;
		if (savedInputPage instanceof SgkRecordMobileOutput) {
			selectedRecord = (SgkRecordMobileOutput) savedInputPage;
		}
		currentPart = SgkPaymentPart.PART_1;
	}
	@Override
	public final SingleAccountInfo getSingleAccountInfo() {
		return currentPart == SgkPaymentPart.PART_2 && accountSelector.getDataObject() instanceof TransAccountMobileOutput ? new SingleAccountInfo((TransAccountMobileOutput) accountSelector.getDataObject(), getPaymentAmount(), null, false, null, false) : null;
	}
	@Override
	public final EmptyStateModel getContentConfig() {
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			return new EmptyStateModel(entryOutput.hasNoAvailablePaymentDevice, R.string.system_message_sgk_payment_unavaliable_corporate, R.drawable.img_empty_state_accounts, true);
		}
		final EmptyStateModel contentConfig = new EmptyStateModel(entryOutput.hasNoAvailablePaymentDevice, R.string.system_message_sgk_payment_unavaliable, R.drawable.img_empty_state_accounts, true);
		contentConfig.showAddAccount = true;
		return contentConfig;
	}
	@Override
	public final View createContentView() {
		final LinearLayout entryForm = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_sgk_payment, entryForm);
		paymentOptionsSelector = (RadioButtonView) entryForm.findViewById(R.id.sgk_payment_payment_options_selector);
		recordSelector = (SelectorView) entryForm.findViewById(R.id.sgk_payment_record_selector);
		debtTypeSelector = (SelectorView) entryForm.findViewById(R.id.sgk_payment_debt_type_selector);
		inquiryTypeSelector = (SelectorView) entryForm.findViewById(R.id.sgk_payment_inquiry_type_selector);
		inquiryValueInput = (SimpleInputView) entryForm.findViewById(R.id.sgk_payment_inquiry_value_inputview);

		premiumDebtSelector = (SelectorView) entryForm.findViewById(R.id.sgk_payment_premium_debt_selector);
		paymentTypeOnlineSelector = (SelectorView) entryForm.findViewById(R.id.sgk_payment_payment_type_online_selector);
		amountView = (AmountView) entryForm.findViewById(R.id.sgk_payment_amountview);
		accountancyPicker = (BranchPickerViewWithPrefix) entryForm.findViewById(R.id.sgk_payment_accountancy_picker);
		accountSelector = (AccountSelectorView) entryForm.findViewById(R.id.sgk_payment_accountselector);

		// Numeric by default. Once a contract part is known, this is replaced according to its
		// data type.
		inquiryValueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The validators list may be null, so it is created before the first add. The same guard
		// is repeated wherever validators are appended.
		Validator inquiryRequiredValidator = new Validator(getResources().getString(R.string.validation_required_field));
		if (inquiryValueInput.validators == null) {
			inquiryValueInput.validators = new ArrayList<>();
		}
		inquiryValueInput.validators.add(inquiryRequiredValidator);
		Validator amountRequiredValidator = new Validator(getResources().getString(R.string.validation_required_amount));
		if (amountView.validators == null) {
			amountView.validators = new ArrayList<>();
		}
		amountView.validators.add(amountRequiredValidator);
		amountView.setCurrency("TL");

		paymentOptionsSelector.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The checked button is found by id and told apart by its tag, compared without
				// case against "radio" plus the option constant.
				String radioTag = (String) group.findViewById(checkedId).getTag();
				
				if (radioTag.equalsIgnoreCase("radio" + RADIO_NEW_PAYMENT)) {
					// Switching options resets every second-part widget, so a premium debt list
					// fetched for the other option cannot be submitted.
					clearSelections();

					fromRecorded = false;
					
					recordSelector.setVisibility(View.GONE);
					
					inquiryTypeSelector.setVisibility(View.GONE);
					inquiryValueInput.setVisibility(View.GONE);
					
					debtTypeSelector.setVisibility(View.VISIBLE);
					// A debt type chosen earlier keeps its data object, so its inquiry widgets are
					// shown again. The inquiry type selector reappears only if a list of several
					// types was loaded, and then the value input appears only once a type is
					// chosen. With a single type there is no data source, so the value input is
					// shown directly.
					if(debtTypeSelector.getDataObject() != null) {
						if (inquiryTypeSelector.getDataSource() != null) {

							inquiryTypeSelector.setVisibility(View.VISIBLE);
							
							if(inquiryTypeSelector.getDataObject() == null)
								return;
						} 
						
						inquiryValueInput.setVisibility(View.VISIBLE);
					}
				}
				else if (radioTag.equalsIgnoreCase("radio" + RADIO_RECORDED_PAYMENT)) {
					clearSelections();

					// The recorded option shows only the record selector. The debt and inquiry
					// widgets stay hidden with their values intact.
					fromRecorded = true;
					
					recordSelector.setVisibility(View.VISIBLE);
					
					debtTypeSelector.setVisibility(View.GONE);
					inquiryTypeSelector.setVisibility(View.GONE);
					inquiryValueInput.setVisibility(View.GONE);
				}
			}
		});
		
		recordSelector.setDataSource(this.entryOutput.recordList);
		// Opens a separate list screen with SgkRecordRowAdapter rows. The request code is looked
		// up for the same path, and the picked record comes back in onActivityResult. Nothing
		// opens if recordList is null.
		recordSelector.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				List<SgkRecordMobileOutput> recordList = entryOutput.recordList;
				if (recordList != null) {
					BaseRecyclerViewAdapter.ListContainerModel containerModel =
							new BaseRecyclerViewAdapter.ListContainerModel(false, null, recordList, null);
					BaseRecyclerViewAdapter.RecyclerViewListCustomArgs cardSelectionArgs = 
							new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
									new SgkRecordRowAdapter(),
									containerModel
							);
					
					SgkPaymentActivity thisInstanceBoundToThisThoughActivityNotBoundToSgkActivity = SgkPaymentActivity.this;
					AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(thisInstanceBoundToThisThoughActivityNotBoundToSgkActivity));
					transactionLauncher.navigateToPage("cs//payment/sgk/recordSelection", cardSelectionArgs, null, NavigationTarget.findRequestCode("cs//payment/sgk/recordSelection"));	
				}
			}
		});

		List<SgkDebtTypeMobileOutput> temLi = entryOutput.debtTypeList;
		// The popup and the click listener are set up only for a non-empty debt type list. With no
		// list, tapping the debt type selector does nothing.
		if (temLi != null && temLi.size() > 0) {
			final List<SgkDebtTypeMobileOutput> debtTypeList = temLi;

			debtTypeSelector.setDataSource(debtTypeList);
			debtTypePopup = new ComboPickerDialog(this, debtTypeList);
			debtTypePopup
					.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
						@Override
						public void onItemSelected(int i, Object item) {
							// Focus is cleared before the form is rebuilt under the new debt type.
							BaseTransactionActivity.clearFocusOnlyComponents(SgkPaymentActivity.this.findViewById(R.id.contentLayout));
							final SgkDebtTypeMobileOutput selectedType = (SgkDebtTypeMobileOutput) item;

							debtTypeSelector
									.setValueText(selectedType.explanation);
							debtTypeSelector.setDataObject(selectedType);
							// A new debt type invalidates everything after it: the second-part
							// widgets, the chosen inquiry type, and the inquiry value together
							// with its validators. The value input is left with only the
							// required-field check until a contract part arrives.
							clearSelections();
							inquiryTypeSelector.reset();
							inquiryTypeSelector.setVisibility(View.GONE);
							inquiryValueInput.clearText();
							inquiryValueInput.clearValidators();
							Validator requiredValidator = new Validator(getResources().getString(R.string.validation_required_field));
							if (inquiryValueInput.validators == null) {
								inquiryValueInput.validators = new ArrayList<>();
							}
							inquiryValueInput.validators.add(requiredValidator);
							inquiryValueInput.setVisibility(View.GONE);

							// Asks the service for the inquiry types that belong to the chosen
							// debt type.
							SgkInquiryTypeMobileInput input = new SgkInquiryTypeMobileInput();
							input.debtType = selectedType.itemValue;

							ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(SgkPaymentActivity.this));
							launcher.launch(
									input,
									new SgkInquiryTypeListEntry(),
									new ServiceLauncher.SuccessCallback() {
										@Override
										public void onSuccess(BaseOutputBean bean) {
											inquiryTypeListOutput = (SgkInquiryTypeListMobileOutput) bean;

											// A null or empty response returns early, which leaves
											// both inquiry widgets hidden.
											if (inquiryTypeListOutput == null || inquiryTypeListOutput.inquiryTypeList == null
													|| inquiryTypeListOutput.inquiryTypeList.size() <= 0)
												return;

											// With exactly one inquiry type the selector is
											// skipped, and the contract part already carried in
											// the response configures the value input. With more
											// than one, the selector is shown and each pick
											// fetches its own contract part.
											if (inquiryTypeListOutput.inquiryTypeList.size() == 1) {
												inquiryType = inquiryTypeListOutput.inquiryTypeList.get(0);
												InvoiceContractPartMobileOutput contractPart = inquiryType.contractPartInfo;
												inquiryValueInput.setLabelText(inquiryType.explanation);
												inquiryValueInput.setMaxLength(contractPart.fieldMaxLength);
												
												// A data type of "N", in any case, gets the numeric
												// keyboard. Any other value gets plain text.
												if ("N".equalsIgnoreCase(contractPart.fieldDataType)) { //FIXME: Magic Value.
													inquiryValueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
												} else {
													inquiryValueInput.setInputType(InputType.TYPE_CLASS_TEXT);
												}
												
												// Any edit to the inquiry value drops the second
												// part, because the premium debts shown were fetched
												// for the old value.
												inquiryValueInput.setOnTextChangedListener(new SimpleInputView.OnTextChangedListener() {

													@Override
													public void onTextChanged2() {
														clearSelections();
													}
												});
												
												// The default message names the field and its
												// maximum length. A fixed/var type of "D" shows a
												// range instead, so a minimum of 10 and a maximum of
												// 12 give "10-12". Otherwise, a maximum equal to
												// FormConstants.alphabetSize switches to a separate
												// fixed message.
												String regexMessageStr = getResources().getString(R.string.validation_field_required_length_maxlength, contractPart.fieldName, String.valueOf(contractPart.fieldMaxLength));
												if ("D".equalsIgnoreCase(contractPart.fieldFixedVarType)) {
													regexMessageStr = getResources().getString(R.string.validation_field_required_length_maxlength, contractPart.fieldName, contractPart.fieldMinLength + "-" + contractPart.fieldMaxLength);
												} else {
													if (contractPart.fieldMaxLength.compareTo(new BigDecimal(FormConstants.alphabetSize)) == 0) {
														regexMessageStr = getResources().getString(R.string.validation_field_required_length_96);
													}
												}
												
												// The length check is bounded by the contract part's
												// minimum and maximum lengths, and it carries the
												// message chosen above.
												LengthRangeValidator2 lengthRangeValidator = new LengthRangeValidator2(contractPart.fieldMinLength, contractPart.fieldMaxLength, regexMessageStr);
												Validator inquiryValueRequired = new Validator(getResources().getString(R.string.validation_required_field));
												if (inquiryValueInput.validators == null) {
													inquiryValueInput.validators = new ArrayList<>();
												}
												inquiryValueInput.validators.add(inquiryValueRequired);
												if (inquiryValueInput.validators == null) {
													inquiryValueInput.validators = new ArrayList<>();
												}
												inquiryValueInput.validators.add(lengthRangeValidator);
												// The value input appears only after its label,
												// length, keyboard and validators have all been set
												// from the contract part.
												inquiryValueInput.setVisibility(View.VISIBLE);
											} else {
												// With several inquiry types the user must pick one,
												// and the value input stays hidden until that pick's
												// contract part has loaded.
												inquiryTypeSelector.setVisibility(View.VISIBLE);
												
												final List<SgkInquiryTypeMobileOutput> inquiryTypeList = inquiryTypeListOutput.inquiryTypeList;
												if (inquiryTypeList != null && inquiryTypeList.size() > 0) {
													inquiryTypeSelector.setDataSource(inquiryTypeList);
													inquiryTypePopup = new ComboPickerDialog(SgkPaymentActivity.this, inquiryTypeList);
													inquiryTypePopup.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
														@Override
														public void onItemSelected(int position, Object item) {
															BaseTransactionActivity.clearFocusOnlyComponents(SgkPaymentActivity.this.findViewById(R.id.contentLayout));
															// Picking another inquiry type clears the second
															// part and resets the value input to only the
															// required check, mirroring the debt type reset.
															clearSelections();
															inquiryValueInput.clearText();
															inquiryValueInput.clearValidators();
															Validator requiredValidator = new Validator(getResources().getString(R.string.validation_required_field));
															if (inquiryValueInput.validators == null) {
																inquiryValueInput.validators = new ArrayList<>();
															}
															inquiryValueInput.validators.add(requiredValidator);
															inquiryValueInput.setVisibility(View.GONE);
															
															inquiryType = (SgkInquiryTypeMobileOutput) item;
															inquiryTypeSelector.setValueText(inquiryType.explanation);
															inquiryTypeSelector.setDataObject(inquiryType);
															
															// Fetches the contract part for the picked type and
															// stores it on inquiryType. It then configures the
															// value input the same way as the single-type path.
															SgkInquiryContractPartMobileInput input2 = new SgkInquiryContractPartMobileInput();
															input2.inquiryType = inquiryType.itemValue;
															
															ServiceLauncher launcher2 = new ServiceLauncher(new WeakReference<>(SgkPaymentActivity.this));
															launcher2.launch(
																	input2,
																	new InvoiceContractPartMobileEntry(),
																	new ServiceLauncher.SuccessCallback() {
	
																		@Override
																		public void onSuccess(
																				BaseOutputBean bean) {
																			inquiryType.contractPartInfo = (InvoiceContractPartMobileOutput) bean;
																			InvoiceContractPartMobileOutput contractPart = inquiryType.contractPartInfo;
																			inquiryValueInput.setLabelText(inquiryType.explanation);
																			inquiryValueInput.setMaxLength(contractPart.fieldMaxLength);
																			
																			if ("N".equalsIgnoreCase(contractPart.fieldDataType)) { //FIXME: Magic Value.
																				inquiryValueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
																			} else {
																				inquiryValueInput.setInputType(InputType.TYPE_CLASS_TEXT);
																			}

																			inquiryValueInput.setOnTextChangedListener(new SimpleInputView.OnTextChangedListener() {

																				@Override
																				public void onTextChanged2() {
																					clearSelections();
																				}
																			});
																			
																			String regexMessageStr = getResources().getString(R.string.validation_field_required_length_maxlength, contractPart.fieldName, String.valueOf(contractPart.fieldMaxLength));
																			if ("D".equalsIgnoreCase(contractPart.fieldFixedVarType)) {
																				regexMessageStr = getResources().getString(R.string.validation_field_required_length_maxlength, contractPart.fieldName, contractPart.fieldMinLength + "-" + contractPart.fieldMaxLength);
																			} else {
																				if (contractPart.fieldMaxLength.compareTo(new BigDecimal(FormConstants.alphabetSize)) == 0) {
																					regexMessageStr = getResources().getString(R.string.validation_field_required_length_96);
																				}
																			}
																			
																			LengthRangeValidator2 lengthRangeValidator = new LengthRangeValidator2(contractPart.fieldMinLength, contractPart.fieldMaxLength, regexMessageStr);
																			Validator inquiryValueRequired = new Validator(getResources().getString(R.string.validation_required_field));
																			if (inquiryValueInput.validators == null) {
																				inquiryValueInput.validators = new ArrayList<>();
																			}
																			inquiryValueInput.validators.add(inquiryValueRequired);
																			if (inquiryValueInput.validators == null) {
																				inquiryValueInput.validators = new ArrayList<>();
																			}
																			inquiryValueInput.validators.add(lengthRangeValidator);
																			inquiryValueInput.setVisibility(View.VISIBLE);
																		}
	
																	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						
														}
	
													});
													
													inquiryTypeSelector.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															// The popup is shown only while the activity is not
															// stopped. The same guard protects the debt type and
															// payment type popups.
															if(activityStatus != ActivityStatus.STOPPED)
																inquiryTypePopup.show();
														}
													});
													
												}
											}
										}
									}, null,
									ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						}
					});
			
			debtTypeSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(activityStatus != ActivityStatus.STOPPED)
						debtTypePopup.show();
				}
			});
		}

		accountancyPicker.setLabelText(getResources().getString(R.string.prompt_accountancy));
		// Opens city selection with the city list from entry2Output. This needs the second part to
		// have loaded, and the picker is made visible only by an offline requestEntry2 success.
		accountancyPicker.getPickerButton()
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						TransactionCityCAPageOutput argument = new TransactionCityCAPageOutput();
						argument.cityList = entry2Output.cityList;
						argument.transactionType = RowTypeConstants.sgkPayment;
						SgkPaymentActivity thisInstanceBoundToThisThoughActivityNotBoundToSgkActivity = SgkPaymentActivity.this;
						AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(thisInstanceBoundToThisThoughActivityNotBoundToSgkActivity));
						transactionLauncher.navigateToPage("cs//payment/sgk/citySelection", argument, null, NavigationTarget.findRequestCode("cs//payment/sgk/citySelection"));						
					}
				});

		// A record restored by applySavedData is selected right away. onRecordSelected fills the
		// record selector and requests the second part without waiting for user input.
		if(selectedRecord != null){
			paymentOptionsSelector.selectIndex(RADIO_RECORDED_PAYMENT);
			onRecordSelected(selectedRecord);
		}
		return entryForm;
	}

	@Override
	protected final void onSubmit() {
		// The base class handles the submit first. After that, the current part decides between
		// fetching the premium debts and paying.
		super.onSubmit();

		if(currentPart == SgkPaymentPart.PART_1) {
			requestEntry2(false);
		} else if(currentPart == SgkPaymentPart.PART_2) {
			// Nothing is sent unless an account or card is selected and its balance or limit
			// covers the amount. checkAccountBalance shows the error itself.
			if(checkAccountBalance(accountSelector.getDataObject())) {
				// A hidden account selector means the payment details for the chosen premium debt
				// are not loaded yet. Submit then loads them instead of paying.
				if (accountSelector.getVisibility() == View.GONE) {
					
					SgkPremiumDebtMobileOutput premiumDebt = (SgkPremiumDebtMobileOutput) premiumDebtSelector.getDataObject();
					onPremiumDebtSelected(premiumDebt);
					
					return;
				}
				
				SgkPaymentMobileInput input = new SgkPaymentMobileInput();
				SgkPremiumDebtMobileOutput premiumDebtOutput = (SgkPremiumDebtMobileOutput) premiumDebtSelector.getDataObject();

				input.offline = entry2Output.offline;
				input.premiumDebt = premiumDebtOutput.itemValue;
				input.amount = getPaymentAmount();

				// An account sends its item value and a card sends its own. With neither selected,
				// both fields stay unset.
				if (getSelectedAccountType() == AccountTypeEnum.Account) {
					input.account = ((TransAccountMobileOutput)accountSelector.getDataObject()).itemValue;
				} else if (getSelectedAccountType() == AccountTypeEnum.Card) {
					input.card = ((TransCardMobileOutput) accountSelector.getDataObject()).itemValue;
				}
				
				// Offline payments carry the accountancy city code, taken from the picker prefix,
				// and the accountancy code. Online payments carry the payment type only if one was
				// picked.
				if (entry2Output.offline) {
					input.accountancyCityCode = accountancyPicker.getPrefixText();
					input.accountancyCode = accountancyPicker.getValue();
				} else {
					if (paymentTypeOnlineSelector != null && paymentTypeOnlineSelector.getDataObject() != null) {
						SgkPaymentTypeOnlineMobileOutput paymentType = (SgkPaymentTypeOnlineMobileOutput) paymentTypeOnlineSelector.getDataObject();
						
						input.paymentType = paymentType.itemValue;
					}
				}
				
				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(SgkPaymentActivity.this));
				ServiceLauncher.SuccessCallback successCallbackConfirm = new ServiceLauncher.SuccessCallback() {
					
					@Override
					public void onSuccess(BaseOutputBean bean) {
						SgkPaymentConfirmMobileOutput output = (SgkPaymentConfirmMobileOutput) bean;
						// Without commission the confirm screen opens directly. With commission
						// the user first goes to commission account selection, which is given the
						// amount, the source account's item value and currency, and the commission
						// in "TL".
						if (output.showCommission == false) {
							SgkPaymentActivity thisInstanceBoundToThisThoughActivityNotBoundToSgkActivity = SgkPaymentActivity.this;
							new AccountDetailNavigator(new WeakReference<>(thisInstanceBoundToThisThoughActivityNotBoundToSgkActivity)).openTransactionConfirm(RowTypeConstants.sgkPayment, output);
						} else {
							CommissionAccountSelectionInfo val = new CommissionAccountSelectionInfo(RowTypeConstants.sgkPayment, singleAccountCreditUsed, getPaymentAmount(), ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue, ((TransAccountMobileOutput) accountSelector.getDataObject()).currency);
							val.commissionAmount = output.commAmount;
							val.commissionCurrency = "TL";
							val.commissionAccounts = output.commissionAccounts;
							
							SgkPaymentActivity thisInstanceBoundToThisThoughActivityNotBoundToSgkActivity = SgkPaymentActivity.this;
							AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(thisInstanceBoundToThisThoughActivityNotBoundToSgkActivity));
							transactionLauncher.navigateToPage("cs//common/commission", val, null, NavigationTarget.findRequestCode("cs//common/commission"));
						}
					}
				};
				
				// There is no error callback of its own. Errors fall to the transaction-confirm
				// handling behaviour.
				ServiceLauncher.ErrorCallback errorCallBack = null;
				ServiceLauncher.ErrorHandlingBehaviour errorHandling = ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm;
				
				launcher.launch(input, new SgkPaymentConfirmAltInfo(), successCallbackConfirm, errorCallBack, errorHandling);

			}
		}
	}

	/**
	 * Loads the payment types and payable accounts or cards for one premium debt. A null response
	 * or a missing account/card container leaves the account selector hidden, so submit cannot pay
	 * yet.
	 */
	private void loadPaymentDetail(String premiumDebt) {
		ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
		final SgkPaymentDetailMobileInput input = new SgkPaymentDetailMobileInput();
		input.premiumDebt = premiumDebt;

		ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {
				SgkPaymentDetailMobileOutput output = (SgkPaymentDetailMobileOutput) bean;
				if (output == null || output.accountCardContainer == null) {
					return;
				}

				// Payment types are offered only for online payments, and only when the list is
				// non-empty.
				if (!entry2Output.offline && output.paymentTypeList != null
						&& output.paymentTypeList.size() > 0) {
					final List<SgkPaymentTypeOnlineMobileOutput> paymentTypeList = output.paymentTypeList;
					paymentTypeOnlineSelector.setVisibility(View.VISIBLE);
					if (paymentTypeList != null
							&& paymentTypeList.size() > 0) {

						paymentTypeOnlineSelector
								.setDataSource(paymentTypeList);
						paymentTypePopup = new ComboPickerDialog(
								SgkPaymentActivity.this, paymentTypeList);
						paymentTypePopup
								.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
									@Override
									public void onItemSelected(
											int i,
											Object item) {
										BaseTransactionActivity.clearFocusOnlyComponents(SgkPaymentActivity.this.findViewById(R.id.contentLayout));
										final SgkPaymentTypeOnlineMobileOutput selectedType = (SgkPaymentTypeOnlineMobileOutput) item;

										paymentTypeOnlineSelector
												.setValueText(selectedType.explanation);
										paymentTypeOnlineSelector
												.setDataObject(selectedType);
										// The payment type whose code equals
										// FormConstants.kKeyCode lets the user type an amount,
										// which is required and capped at the premium debt's
										// amount. Any other type clears and hides the amount, so
										// getPaymentAmount falls back to the debt amount.
										if(selectedType.code.equals(FormConstants.kKeyCode)) {
											final SgkPremiumDebtMobileOutput premiumOutput = (SgkPremiumDebtMobileOutput) premiumDebtSelector.getDataObject();
											amountView
													.setVisibility(View.VISIBLE);
											amountView
													.clearValidators();
											Validator amountRequired = new Validator(
													getResources()
															.getString(
																	R.string.validation_required_amount));
											if (amountView.validators == null) {
												amountView.validators = new ArrayList<>();
											}
											amountView.validators.add(amountRequired);
											MaxValueValidator maxValueValidator = new MaxValueValidator(
													premiumOutput.debtAmount,
													getResources()
															.getString(
																	R.string.sgk_payment_cannot_exceed_debtAmount));
											if (amountView.validators == null) {
												amountView.validators = new ArrayList<>();
											}
											amountView.validators.add(maxValueValidator);

										} else {
											amountView.clearAmount();
											amountView
													.setVisibility(View.GONE);
										}
									}
								});
						
						paymentTypeOnlineSelector.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(activityStatus != ActivityStatus.STOPPED)
								paymentTypePopup.show();
							}
						});
					}
				}

				// The account selector is filled and shown only after a detail response. That is
				// what allows onSubmit to build the payment request.
				accountSelector.setVisibility(View.VISIBLE);
				accountSelector
						.setAccountCardContainer(
								output.accountCardContainer,
								RowTypeConstants.sgkNewRecord);
			}
		};

		launcher.launch(input, new SgkPaymentDetailInfo(), successCallback,
				null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	private void requestEntry2(final boolean recorded) {
		// Any earlier second part is discarded before the request. SgkPaymentEntry2Mapping
		// replaces SgkPaymentEntry2Info as the output factory only when recorded is true, and only
		// the error dialog's retry passes true.
		clearSelections();
		ListItemFactory outputFactory = new SgkPaymentEntry2Info();
		
		if(recorded)
			outputFactory = new SgkPaymentEntry2Mapping();
		
		SgkPaymentEntry2MobileInput input = buildEntry2Input();

		ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(SgkPaymentActivity.this));
		launcher.launch(
				input,
				outputFactory,
				new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean bean) {
						entry2Output = (SgkPaymentEntry2MobileOutput) bean;
						// Success moves the form to the second part and fills the premium debt
						// selector through ActivityHelper, with an online or offline selection
						// type. An offline response also shows a required amount field and the
						// accountancy picker, since the user supplies both.
						currentPart = SgkPaymentPart.PART_2;
						
						premiumDebtSelector.setVisibility(View.VISIBLE);
						premiumDebtSelector.setDataSource(entry2Output.premiumDebtList);
						CustomSelectionListAdapterHolder.CustomSelectionTypeEnum customSelectionType =  CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionSgkOnlinePremiumDebtType;
						if(entry2Output.offline) {
							customSelectionType = CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionSgkOfflinePremiumDebtType;
						}
						
						BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", entry2Output.premiumDebtList, "");
						ActivityHelper.populateSelector(SgkPaymentActivity.this, premiumDebtSelector, RowTypeConstants.sgkPayment, customSelectionType.getValue(), containerModel, "cs//payment/sgk/premiumDebtTypeSelection");
						
						if(entry2Output.offline) {
							amountView.setVisibility(View.VISIBLE);
							amountView.clearValidators();
							Validator amountRequired = new Validator(getResources().getString(R.string.validation_required_amount));
							if (amountView.validators == null) {
								amountView.validators = new ArrayList<>();
							}
							amountView.validators.add(amountRequired);
							accountancyPicker.setVisibility(View.VISIBLE);
						}
					}
				},
				new ServiceLauncher.ErrorCallback() {
					@Override
					public void onError(ErrorOutput errorOutput) {
						// Offers to repeat the request as an offline payment
						if(errorOutput.getErrorID().equals("020001")) {
							// Any other error ID gets nothing from this callback. For this one, a
							// two-button dialog shows the service's exception text.
							final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.cancel), errorOutput.getExceptionInfo(),  
									GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.stop_warn_ok),

							getResources().getString(R.string.stop_warn_cancel));
							dialog.buttonListener = new GTDialog.ButtonListener() {
								@Override
								public void onButtonClick(int b) {
									// The positive button retries the same request with recorded
									// set to true. The negative button only closes the dialog.
									if(DialogInterface.BUTTON_POSITIVE == b) {
										dialog.dismiss();
										requestEntry2(true);
									} else if(DialogInterface.BUTTON_NEGATIVE == b) {
										dialog.dismiss();
									}
								}
							};
							// The dialog is shown only while the activity is not stopped. Any
							// Throwable from showing it just ends the callback.
							if(activityStatus != ActivityStatus.STOPPED) {
								try {
									dialog.show(getSupportFragmentManager(), "SGK_OFFLINE_CHOICE_WARN_DIALOG");
								} catch (Throwable e) {
									return;
								}
							}

						}
					}
				},
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	private SgkPaymentEntry2MobileInput buildEntry2Input() {
		// For a record, only its item value is sent. For a new payment, the chosen inquiry type,
		// debt type and typed value are sent along with the invoice fields of the loaded inquiry
		// type list, so those selections must already be made.
		SgkPaymentEntry2MobileInput input = new SgkPaymentEntry2MobileInput();
		input.fromRecorded = fromRecorded;
		
		if (fromRecorded) {
			SgkRecordMobileOutput recordOutput = (SgkRecordMobileOutput) recordSelector.getDataObject();
			
			input.record = recordOutput.itemValue;
		} else {
			SgkDebtTypeMobileOutput debtTypeOutput = (SgkDebtTypeMobileOutput) debtTypeSelector.getDataObject();
			
			input.inquiryType = inquiryType.itemValue;
			input.debtType = debtTypeOutput.itemValue;
			input.inquiryValue = inquiryValueInput.getValue();
			
			input.invoiceTypeCode = inquiryTypeListOutput.invoiceTypeCode;
			input.invoiceType = inquiryTypeListOutput.invoiceType;
			input.invoiceTypeName = inquiryTypeListOutput.invoiceTypeName;
		}
		return input;
	}
	
	final void clearSelections() {
		// Returns the form to the first part by resetting and hiding every second-part widget. It
		// runs on option changes, debt type and inquiry type picks, inquiry text edits and before
		// each second-part request.
		currentPart = SgkPaymentPart.PART_1;
		premiumDebtSelector.reset();
		premiumDebtSelector.setVisibility(View.GONE);
		paymentTypeOnlineSelector.reset();
		paymentTypeOnlineSelector.setVisibility(View.GONE);
		amountView.clearAmount();
		amountView.setVisibility(View.GONE);
		accountancyPicker.clearInput();
		accountancyPicker.setVisibility(View.GONE);
		accountSelector.reset();
		accountSelector.setVisibility(View.GONE);
	}

	private void onPremiumDebtSelected(
			final SgkPremiumDebtMobileOutput premiumDebt) {
		if (!entry2Output.offline) {
			paymentTypeOnlineSelector.reset();
			paymentTypeOnlineSelector.setVisibility(View.GONE);
			amountView.clearAmount();
			amountView.setVisibility(View.GONE);
		}
		
		accountSelector.reset();
		accountSelector.setVisibility(View.GONE);
		
		loadPaymentDetail(premiumDebt.itemValue);
	}

    /**
     * Offline payments use the typed amount. Online payments use the typed amount only when the
     * kKeyCode payment type is picked, and otherwise pay the premium debt in full. For example, an
     * online debt of 150.00 with another payment type returns 150.00.
     */
    final BigDecimal getPaymentAmount() {
		if(entry2Output.offline) {
			return this.amountView.getAmount();
		}
		
		boolean keyCodeEnabledAmount = false;

		if (paymentTypeOnlineSelector != null
				&& paymentTypeOnlineSelector.getDataObject() != null) {
			SgkPaymentTypeOnlineMobileOutput paymentTypeObj = (SgkPaymentTypeOnlineMobileOutput) paymentTypeOnlineSelector
					.getDataObject();
			keyCodeEnabledAmount = paymentTypeObj.code
					.equals(FormConstants.kKeyCode);
		}
		
		if (keyCodeEnabledAmount) {
			return this.amountView.getAmount();
		}

		final SgkPremiumDebtMobileOutput premiumDebt = (SgkPremiumDebtMobileOutput) premiumDebtSelector.getDataObject();

		return premiumDebt.debtAmount;
	}

	private void onRecordSelected(SgkRecordMobileOutput record) {
		// Marks as selected only the first list item whose trimmed item value equals the record's
		// item value. It then fills the selector and requests the second part as a non-recorded
		// call.
		List<SgkRecordMobileOutput> recordList = (List<SgkRecordMobileOutput>) recordSelector.getDataSource();
		
		for (int i = 0; i < recordList.size(); i++) {
			if (recordList.get(i).itemValue.trim().equals(record.itemValue)) {
				recordList.get(i).selected = true;
				break;
			}
		}
		recordSelector.setDataObject(record);
		recordSelector.setValueText(record.debtType);
		
		requestEntry2(false);
	}

	private boolean checkAccountBalance(Object dataObject) {
		
		if(!(dataObject instanceof TransAccountMobileOutput || dataObject instanceof TransCardMobileOutput))
			return false;
		
		BigDecimal paymentAmount = getPaymentAmount();
		BigDecimal balance = null;
		String availableBalanceMsg = null;
		
		if (dataObject instanceof TransAccountMobileOutput) {
			balance = ((TransAccountMobileOutput) dataObject).availableBalance.subtract(paymentAmount);
		} else {
			balance = ((TransCardMobileOutput) dataObject).cardAvailableLimit.subtract(paymentAmount);
		}
		
		if(balance.compareTo(BigDecimal.ZERO) < 0) {
			availableBalanceMsg = getResources().getString(R.string.validation_exceeding_available_balance);
			accountSelector.showError(availableBalanceMsg);
		} else {
			accountSelector.hideError();
		}
		
		return balance.compareTo(BigDecimal.ZERO) >= 0;
	}

	/**
	 * Non covers both an empty selection and an object of any other type.
	 */
	private enum AccountTypeEnum {
		Account,
		Card,
		Non
	}
	
	private AccountTypeEnum getSelectedAccountType() {
		Object accountObj = accountSelector.getDataObject();
		
		if (accountObj != null) {
			if (accountObj instanceof TransAccountMobileOutput) {
				return AccountTypeEnum.Account;
			} else if (accountObj instanceof TransCardMobileOutput) {
				return AccountTypeEnum.Card;
			}
		}
		
		return AccountTypeEnum.Non;
	}

	@Override
	public final void onEvent(AccountSelectorView view, Object object, int selectedTabIndex, Object selectedElement, List<Integer> selectedIndeces) {
		if (object != null) {
			if (object instanceof TransCardMobileOutput) {
				TransCardMobileOutput card = (TransCardMobileOutput) object;
				view.setValueText(card.cardProductName);
			}
			
			if(!(entry2Output.offline || paymentTypeOnlineSelector.getDataObject()!=null))
				return;

			checkAccountBalance(object);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK)
			return;

		if (requestCode == 117) {
			// This branch reads a record. It restores the record selector from the returned
			// container and requests the second part.
			SgkRecordMobileOutput selectedItem = (SgkRecordMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
			Integer selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
			Object container = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
			
			if (selectedItem == null || container == null || selectedIndex == null)
				return;
			
			recordSelector.setDataSource(container);
			recordSelector.setDataObject(selectedItem);
			recordSelector.setSelectedIndex(selectedIndex);
			recordSelector.setValueText(selectedItem.debtType);
			requestEntry2(false);
		} else if (requestCode == 121) {
			// This branch reads a premium debt. It shows the debt's code and name, then resets the
			// payment widgets and loads details through onPremiumDebtSelected.
			SgkPremiumDebtMobileOutput selectedPremiumDebt = (SgkPremiumDebtMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
			Integer selectedIndex = (Integer)SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
			Object container = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
			
			if (selectedPremiumDebt == null || container == null || selectedIndex == null)
				return;
			
			premiumDebtSelector.setDataSource(container);
			premiumDebtSelector.setDataObject(selectedPremiumDebt);
			premiumDebtSelector.setSelectedIndex(selectedIndex);
			premiumDebtSelector.setValueText(selectedPremiumDebt.debtCodeAndName);
			
			onPremiumDebtSelected(selectedPremiumDebt);
		} else if (requestCode == 122) {
			// This branch reads an accountancy. It writes the city code into the picker prefix and
			// the code into its text, which is where onSubmit reads them for offline payments.
			SgkAccountancyMobileOutput selectedItem = (SgkAccountancyMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
			Integer selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
			Object container = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

			if (selectedItem == null || container == null || selectedIndex == null)
				return;

			accountancyPicker.setDataSource(container);
			accountancyPicker.setDataObject(selectedItem);
			accountancyPicker.setPrefixText(selectedItem.cityCode);
			accountancyPicker.setText(selectedItem.code);
		}
	}	
}
