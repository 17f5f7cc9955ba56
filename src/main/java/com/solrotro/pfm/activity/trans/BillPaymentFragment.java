/*
 * Fragment for a bill payment form that is filled in two stages. In the first stage, firm types
 * load on creation, and the user picks a firm, then an invoice type, a contract type and contract
 * part values through server calls handled by companion callbacks. Changes in the first stage call
 * resetForm, which hides the second stage and sets currentPart back to PART_1. showPaymentInfo
 * draws the second stage from the payment info reply: payment and amount type radios, the invoice
 * list, the amount field and the payment tool selector. Invoice and account changes keep these in
 * step through updateAmountInformation, and buildConfirmInput reads the visible fields into the
 * confirm request.
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.BillAddOrderFirmSelectionOpeningPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.UIUtils$1;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.MultiRowSelectorView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.android.widget.material.GBEditText;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.payments.billpayment.BillPaymentConfirmMobileInput;
import com.solrotro.pfm.input.payments.billpayment.FirmInvoiceInfoMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceContractPartContractValueMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceContractPartMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceContractTypeMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceTypeMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.BillPaymentInfoMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.FirmInvoiceInfoMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceAmountTypeMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceFirmTypesMobileContainerOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceInfoMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceInfoPaymentAmountMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoicePaymentTypeMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.LengthRangeValidator2;
import app.core.NumberFormatter;
import app.core.ComboPickerDialog;
import app.core.SessionStore;
import app.core.FirmInvoiceInfoResponseType;
import app.core.InvoiceFirmTypesContainerRoute;
import app.core.MaxValueValidator;
import app.core.AccountInfoProvider;
import core.NavigationTarget;
import app.core.NonEmptyAlphanumericValidator;
import app.core.NumericBoundValidator;
import app.core.Validator;

public class BillPaymentFragment extends BasePFMFragment implements CompoundButton.OnCheckedChangeListener, AccountInfoProvider {

	public static String TAG = BillPaymentFragment.class.getName();

	/**
	 * Stage of the form: PART_1 while the firm and contract inputs are being chosen, and PART_2
	 * once showPaymentInfo has drawn the payment fields.
	 */
	enum BillPaymentPart {
		PART_1,
		PART_2
	}

	/**
	 * Tells updateAmountInformation what changed. A new invoice overwrites the amount, while a new
	 * account fills it only when it is empty or zero. Null only rebuilds the validators.
	 */
	private enum UpdateAmountInformationOperationType {
		INVOICE_CHANGED, ACCOUNT_CHANGED
	}

	/**
	 * This field is static, so it is shared by every instance of the fragment. The static nested
	 * InvoiceViewHolder also reads it to mark the selected row.
	 */
	private static MultiRowSelectorView invoiceSelector;
	/**
	 * Holds one input view per contract part, built by showContractParts and emptied whenever a
	 * contract choice above it changes.
	 */
	LinearLayout contractPartsLayout;

	View rootView;
	/**
	 * Kept from the latest payment info so that a radio button's index can be mapped back to its
	 * option.
	 */
	List<InvoicePaymentTypeMobileOutput> paymentTypes;
	List<InvoiceAmountTypeMobileOutput> amountTypes;

	SelectorView firmSelector;
	SelectorView invoiceTypeSelector;
	SelectorView contractTypeSelector;

	/**
	 * Picker for invoice types, created by the invoice info reply handler before
	 * invoiceTypeSelector is made visible.
	 */
	ComboPickerDialog invoiceTypeAdapter;
	/**
	 * Picker for contract types, created by showContractTypes before contractTypeSelector is made
	 * visible.
	 */
	ComboPickerDialog contractTypeAdapter;
	/**
	 * Payment tool selector; its data object is either a TransAccountMobileOutput or a
	 * TransCardMobileOutput, and the currency, balance and confirm input logic all branch on that
	 * type.
	 */
	AccountSelectorView accountSelector;
	AmountView amountView;
	private RadioButtonView paymentTypeRadio;
	private RadioButtonView amountTypeRadio;
	private CheckBoxErrorView checkBox;
	private SimpleInputView billRecordInput;
	/**
	 * Latest bill payment info reply. The flag checks and the selected type fallbacks read it, so
	 * showPaymentInfo must have run before them.
	 */
	private BillPaymentInfoMobileOutput paymentInfo;
	private View checkBoxLayout;

	/**
	 * Options taken without a picker when the server sends exactly one. The item value getters use
	 * them only while the matching selector is hidden.
	 */
	InvoiceTypeMobileOutput selectedInvoiceType = null;
	InvoiceContractTypeMobileOutput selectedContractType = null;
	InvoiceContractPartMobileOutput selectedContractPart = null;

	BillPaymentPart currentPart;

	// Lets the payment info callbacks reach the private renderer.
	static void applyPaymentInfo(BillPaymentFragment fragment, BillPaymentInfoMobileOutput output) {
		fragment.showPaymentInfo(output);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Every newly created view starts in the first stage.
		currentPart = BillPaymentPart.PART_1;

		rootView = inflater.inflate(R.layout.activity_content_bill_payment, null);
		// Marks the root as holding validatable components; the contract parts layout, the
		// checkbox layout and the second part layout get the same tag.
		rootView.setTag(R.id.has_validatable_components, true);

		firmSelector = (SelectorView) rootView.findViewById(R.id.firmSelectorView);
		firmSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				BillAddOrderFirmSelectionOpeningPageInitializationParameters initParams = new BillAddOrderFirmSelectionOpeningPageInitializationParameters();

				// The firm selection page receives the firm type list loaded at creation and the
				// current firm, when each is present.
				Object obj = firmSelector.getDataSource();
				if (obj != null && (obj instanceof InvoiceFirmTypesMobileContainerOutput)) {
					InvoiceFirmTypesMobileContainerOutput firmTypeList = (InvoiceFirmTypesMobileContainerOutput) obj;
					initParams.firmTypesFromBundle = firmTypeList;
				}

				obj = firmSelector.getDataObject();
				if (obj != null && (obj instanceof InvoiceFirmMobileOutput)) {
					InvoiceFirmMobileOutput firm = (InvoiceFirmMobileOutput) obj;
					initParams.selectedFirmFromBundle = firm;
				}

				MergedBillPaymentTransactionActivity transationActivity = (MergedBillPaymentTransactionActivity)getActivity();
				AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(transationActivity));

				// The route is the same in both branches; only the last argument differs, and it
				// is true only when a provider is registered for that route.
				if (NavigationTarget.findProvider("cs//payment/billaddorder/firmselection") != null) {
					accountDetailNavigator.launchServiceOrNavigate("cs//payment/billaddorder/firmselection", initParams, true);

				} else {
					accountDetailNavigator.launchServiceOrNavigate("cs//payment/billaddorder/firmselection", initParams, false);
				}
			}
		});

		invoiceTypeSelector = (SelectorView) rootView.findViewById(R.id.invoiceTypeSelectorView);
		invoiceTypeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// The picker is not opened while the host activity is stopped.
				if (((MergedBillPaymentTransactionActivity)getActivity()).activityStatus != ActivityStatus.STOPPED) {
					invoiceTypeAdapter.show();
				}
			}
		});
		// Hidden until a firm's invoice info reply marks invoice types as visible.
		invoiceTypeSelector.setVisibility(View.GONE);

		contractTypeSelector = (SelectorView) rootView.findViewById(R.id.contractTypeSelectorView);
		contractTypeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				if (((MergedBillPaymentTransactionActivity)getActivity()).activityStatus != ActivityStatus.STOPPED) {
					contractTypeAdapter.show();
				}
			}
		});
		contractTypeSelector.setVisibility(View.GONE);

		contractPartsLayout = (LinearLayout) rootView.findViewById(R.id.contractPartsLayout);
		contractPartsLayout.setTag(R.id.has_validatable_components, true);

		paymentTypeRadio = (RadioButtonView) rootView.findViewById(R.id.paymentTypeRadioSelectionView);
		paymentTypeRadio.setVisibility(View.GONE);
		// Both radios are required fields and stay hidden until the payment info arrives.
		paymentTypeRadio.required = true;

		amountTypeRadio = (RadioButtonView) rootView.findViewById(R.id.amountTypeRadioSelectionView);
		amountTypeRadio.setVisibility(View.GONE);
		amountTypeRadio.required = true;

		invoiceSelector = (MultiRowSelectorView) rootView.findViewById(R.id.invoiceSelectorView);
		invoiceSelector.setVisibility(View.GONE);

		amountView = (AmountView) rootView.findViewById(R.id.amountView);
		amountView.setVisibility(View.GONE);

		accountSelector = (AccountSelectorView) rootView.findViewById(R.id.paymentToolSelectorView);
		accountSelector.setVisibility(View.GONE);

		checkBoxLayout = rootView.findViewById(R.id.checkBoxLayout);

		checkBoxLayout.setTag(R.id.has_validatable_components, true);

		checkBox = (CheckBoxErrorView) rootView.findViewById(R.id.billRecordCheckBox);
		billRecordInput = (SimpleInputView) rootView.findViewById(R.id.billRecordCheckBoxInputView);
		// Record name input for the optional checkbox. It must pass the alphanumeric validator, is
		// limited to 20 characters, and is shown only while the checkbox is checked.
		NonEmptyAlphanumericValidator recordValidator = new NonEmptyAlphanumericValidator(getResources().getString(R.string.error_bill_record_text), (byte) 0);
		if (billRecordInput.validators == null) {
			billRecordInput.validators = new ArrayList<>();
		}
		billRecordInput.validators.add(recordValidator);
		billRecordInput.setMaxLength(20);
		billRecordInput.setHint(getResources().getString(R.string.general_record_name_placeholder));

		// The fragment itself listens, so onCheckedChanged can show or hide the record input.
		checkBox.setOnCheckedChangeListener(this);

		BaseTransactionActivity actBillPaymentCommission = (BaseTransactionActivity)getActivity();
		AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(actBillPaymentCommission));
		InvoiceFirmTypesContainerRoute entry = new InvoiceFirmTypesContainerRoute();
		// Firm types load at once with no input, and the reply becomes the firm selector's data
		// source. This call uses ErrorHandlingBehaviourBackAfterDismiss, while the later calls use
		// the default behaviour.
		accountDetailNavigator.launch(null, entry, new ServiceLauncher.SuccessCallback() {
			@Override
			public final void onSuccess(BaseOutputBean output) {
				if (output != null && (output instanceof InvoiceFirmTypesMobileContainerOutput)) {
					InvoiceFirmTypesMobileContainerOutput response = (InvoiceFirmTypesMobileContainerOutput) output;
					firmSelector.setDataSource(response);
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourBackAfterDismiss);

		return rootView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Compares hash codes to tell whether the event came from the record checkbox; events from
		// other buttons are ignored.
		if (buttonView.hashCode() == (checkBox.checkBox).hashCode()) {
			if (isChecked) {
				billRecordInput.hideError();
				billRecordInput.setVisibility(View.VISIBLE);
				FragmentActivity activity = getActivity();
				GBEditText editText = billRecordInput.getLegacyEditText();
				try {
					// Posted instead of run directly, so it runs after the current event, once the
					// input has been made visible.
					new Handler().post(new UIUtils$1(activity, editText));
				} catch (Throwable e) {
					// showing the keyboard is best effort
				}
				billRecordInput.setEnabled(true);
			} else {
				Activity activity = getActivity();
				EditText editText = billRecordInput.getLegacyEditText();
				try {
					((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
				} catch (Throwable e) {
					// hiding the keyboard is best effort
				}
				billRecordInput.setVisibility(View.GONE);
				// Unchecking also clears the text, so checking the box again starts with an empty
				// record name.
				billRecordInput.clearText();
			}
		}
	}
	/**
	 * Rebuilds the contract type picker from the list and shows its selector. Choosing a type
	 * clears the contract parts and the payment form, then calls the invoice info service with the
	 * firm, the invoice type and the new contract type. The reply rebuilds the contract parts, and
	 * a failure clears the contract type and resets the form.
	 */
	final void showContractTypes(List<InvoiceContractTypeMobileOutput> contractTypeList) {
		// Cleared so the hidden-selector fallback in getContractTypeItemValue cannot return an
		// option from an earlier list.
		selectedContractType = null;
		contractTypeSelector.reset();

		contractTypeAdapter = new ComboPickerDialog(getActivity(), contractTypeList);
		contractTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public final void onItemSelected(int position, Object object) {
				if (object instanceof InvoiceContractTypeMobileOutput) {
					contractTypeSelector.setDataObject(object);

					InvoiceContractTypeMobileOutput selectedContractType = (InvoiceContractTypeMobileOutput)object;
					contractTypeSelector.setValueText(selectedContractType.nameText);

					selectedContractPart = null;
					if (contractPartsLayout.getChildCount() > 0) {
						contractPartsLayout.removeAllViews();
					}

					resetForm();

					FirmInvoiceInfoMobileInput entryInput = new FirmInvoiceInfoMobileInput();

					Object obj = firmSelector.getDataObject();
					entryInput.firmItemValue = ((obj != null) && (obj instanceof InvoiceFirmMobileOutput)) ? ((InvoiceFirmMobileOutput)obj).itemValue : null;
					entryInput.invoiceItemValue = getInvoiceTypeItemValue();
					// Unlike the follow-up call for invoice types, this one also sends the
					// contract type, read from the selector that was just set.
					entryInput.contractTypeItemValue = getContractTypeItemValue();

					BaseTransactionActivity transationActivity = (BaseTransactionActivity)getActivity();
					AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(transationActivity));
					accountDetailNavigator.launch(entryInput, new FirmInvoiceInfoResponseType(), new ServiceLauncher.SuccessCallback() {
						@Override
						public final void onSuccess(BaseOutputBean output) {
							// Part views shown by any earlier reply are removed before this reply
							// is applied.
							selectedContractPart = null;
							if (contractPartsLayout.getChildCount() > 0) {
								contractPartsLayout.removeAllViews();
							}

							if (output != null && (output instanceof FirmInvoiceInfoMobileOutput)) {
								FirmInvoiceInfoMobileOutput response = (FirmInvoiceInfoMobileOutput) output;
								if (response.contractPartsVisible) {
									showContractParts(response.contractParts);
								} else {
									if (response.contractParts != null && response.contractParts.size() == 1) {
										selectedContractPart = response.contractParts.get(0);
									}
								}
							}
						}

					}, new ServiceLauncher.ErrorCallback() {
						@Override
						public final void onError(ErrorOutput output) {
							contractTypeSelector.clear();

							selectedContractPart = null;
							if (contractPartsLayout.getChildCount() > 0) {
								contractPartsLayout.removeAllViews();
							}

							resetForm();
						}

					}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}
		});

		contractTypeSelector.setVisibility(View.VISIBLE);

		// Showing contract types keeps the form in its first stage.
		currentPart = BillPaymentPart.PART_1;
	}

	/**
	 * Builds one input per contract part in list order: a text field for userControlType T, a
	 * picker for C, and nothing for any other value. Changing a part's value resets the payment
	 * form. At most one help icon is added, on the first part flagged showAdvice.
	 */
	final void showContractParts(List<InvoiceContractPartMobileOutput> contractParts) {
		selectedContractPart = null;
		if (contractPartsLayout.getChildCount() > 0) {
			contractPartsLayout.removeAllViews();
		}

		boolean adviceDisplayed = false;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Top and bottom margins are 2 and 3 times the display density, truncated to int; at
		// density 2.0 that gives 4 and 6 pixels.
		layoutParams.setMargins(0, (int) (2 * getResources().getDisplayMetrics().density), 0, (int) (3 * getResources().getDisplayMetrics().density));

		for (int index = 0; index < contractParts.size(); index++) {
			InvoiceContractPartMobileOutput contractPart = contractParts.get(index);
			ViewWithErrorView partView = null;

			if ("T".equalsIgnoreCase(contractPart.userControlType)) {
				SimpleInputView simpleContractPart = new SimpleInputView(getContext());
				partView = simpleContractPart;

				// The tag holds the list index; for example, the first part gets
				// SimpleContractPart_0.
				simpleContractPart.setTag("SimpleContractPart_" + index);
				simpleContractPart.setOnTextChangedListener(new SimpleInputView.OnTextChangedListener() {
					@Override
					public final void onTextChanged2() {
						resetForm();
					}
				});
				simpleContractPart.setLabelText(contractPart.fieldName);
				simpleContractPart.setMaxLength(contractPart.fieldMaxLength);

				// Data type N gets a numeric keyboard; any other value, null included, gets text
				// input.
				if ("N".equalsIgnoreCase(contractPart.fieldDataType)) {
					simpleContractPart.setInputType(InputType.TYPE_CLASS_NUMBER);
				} else {
					simpleContractPart.setInputType(InputType.TYPE_CLASS_TEXT);
				}

				LengthRangeValidator2 allRangesValidator;

				// Both branches check the same minimum and maximum length and differ only in the
				// message. For type D with min 10 and max 12 the message shows 10-12; otherwise it
				// shows only 12.
				if ("D".equalsIgnoreCase(contractPart.fieldFixedVarType)) {
					String rangeText = contractPart.fieldMinLength + "-" + contractPart.fieldMaxLength;
					String message = getResources().getString(R.string.payment_error_invalid_field, contractPart.fieldName, rangeText);
					allRangesValidator = new LengthRangeValidator2(contractPart.fieldMinLength, contractPart.fieldMaxLength, message);
				} else {
					String message = getResources().getString(R.string.payment_error_invalid_field, contractPart.fieldName, String.valueOf(contractPart.fieldMaxLength));
					allRangesValidator = new LengthRangeValidator2(contractPart.fieldMinLength, contractPart.fieldMaxLength, message);
				}

				Validator notEmptyValidator = new Validator(getResources().getString(R.string.page_error_not_empty));
				if (simpleContractPart.validators == null) {
					simpleContractPart.validators = new ArrayList<>();
				}
				simpleContractPart.validators.add(notEmptyValidator);
				if (simpleContractPart.validators == null) {
					simpleContractPart.validators = new ArrayList<>();
				}
				simpleContractPart.validators.add(allRangesValidator);

				// Boolean.TRUE.equals treats a null showAdvice as false, and adviceDisplayed
				// limits the help icon to the first flagged part of either control type.
				if (!adviceDisplayed && Boolean.TRUE.equals(contractPart.showAdvice)) {
					simpleContractPart.setHelpIconMessage(getResources().getString(R.string.dialog_advice_title), contractPart.adviceText);
					adviceDisplayed = true;
				}
			} else if ("C".equalsIgnoreCase(contractPart.userControlType)) {
				final SelectorView selectorView = new SelectorView(getContext());
				partView = selectorView;

				selectorView.setTag("SelectorContractPart_" + index);
				selectorView.setLabelText(contractPart.fieldName);

				List<InvoiceContractPartContractValueMobileOutput> contractValues = contractPart.contractValues;
				// The part's contract values serve both as the selector's data source and as the
				// picker's options; choosing one shows its dataValueText and resets the payment
				// form.
				selectorView.setDataSource(contractValues);

				final ComboPickerDialog partAdapter = new ComboPickerDialog(getActivity(), contractValues);
				partAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
					@Override
					public final void onItemSelected(int position, Object object) {
						if (object instanceof InvoiceContractPartContractValueMobileOutput) {
							selectorView.setDataObject(object);

							InvoiceContractPartContractValueMobileOutput selectedContractValue = (InvoiceContractPartContractValueMobileOutput)object;
							selectorView.setValueText(selectedContractValue.dataValueText);

							resetForm();
						}
					}
				});

				selectorView.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View view) {
						if (((BaseAppStepActivity)getActivity()).activityStatus != ActivityStatus.STOPPED) {
							partAdapter.show();
						}
					}
				});

				if (!adviceDisplayed && Boolean.TRUE.equals(contractPart.showAdvice)) {
					selectorView.setHelpIconMessage(getResources().getString(R.string.dialog_advice_title), contractPart.adviceText);
					adviceDisplayed = true;
				}
			}

			// A part with an unknown control type leaves partView null and adds no view.
			if (partView != null) {
				contractPartsLayout.addView(partView, layoutParams);
			}
		}

		currentPart = BillPaymentPart.PART_1;
	}

	/**
	 * Draws the second stage from a payment info reply and moves currentPart to PART_2. Each radio
	 * listener maps the checked button to an option by comparing the button's tag with radio plus
	 * the option index, so the option lists must keep the order in which they were given.
	 */
	private void showPaymentInfo(final BillPaymentInfoMobileOutput output) {
		// Stored first, because the radio listeners and the helpers called below read its flags.
		paymentInfo = output;

		if (output.showPaymentType) {
			paymentTypeRadio.setVisibility(View.VISIBLE);

			paymentTypes = output.paymentTypes;
			// A null or empty payment type list hides the radio even when showPaymentType is set.
			if (paymentTypes != null && paymentTypes.size() > 0) {
				ArrayList<ComboItem> paymentTypeItems = new ArrayList<ComboItem>();
				for (int i = 0; i < paymentTypes.size(); i++) {
					ComboItem itemx = new ComboItem();
					itemx.setDisplayName(paymentTypes.get(i).explanation);
					itemx.setDisplayValue(paymentTypes.get(i).code);
					itemx.setSelectedItem(paymentTypes.get(i).selected);
					paymentTypeItems.add(itemx);
				}
				paymentTypeRadio.setDataObject(paymentTypeItems);
				paymentTypeRadio.setVisibility(View.VISIBLE);

				paymentTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public final void onCheckedChanged(RadioGroup radioGroup, int i) {
						View rb = radioGroup.findViewById(i);
						for (int j = 0; j < paymentTypes.size(); j++) {
							// For example, a checked button tagged radio1 selects
							// paymentTypes.get(1).
							if (rb != null && ((String)rb.getTag()).equalsIgnoreCase("radio" + j)) {
								InvoicePaymentTypeMobileOutput invoicePaymentTypeOutput = paymentTypes.get(j);

								// For code 0 the amount field is hidden and the invoice list
								// shown. The amount type radio is shown only when overpayment or
								// partial payment is allowed and the radio has buttons. For code 1
								// the invoice list is hidden and its selection reset, and a dummy
								// amount, when present, is filled in and locked.
								if ("0".equals(invoicePaymentTypeOutput.code)) {
									if (paymentInfo.overPaymentFlag || paymentInfo.partialFlag) {
										amountTypeRadio.clear();
										if (amountTypeRadio.getChildCount() > 0) {
											amountTypeRadio.setVisibility(View.VISIBLE);
										} else {
											amountTypeRadio.setVisibility(View.GONE);
										}
									} else {
										amountTypeRadio.clear();
										amountTypeRadio.setVisibility(View.GONE);
									}

									amountView.setVisibility(View.GONE);
									invoiceSelector.setVisibility(View.VISIBLE);

								} else if ("1".equals(invoicePaymentTypeOutput.code)) {
									amountTypeRadio.clear();
									amountTypeRadio.setVisibility(View.GONE);

									if (paymentInfo.dummyAmountExists) {
										amountView.clearAmount();
										amountView.setDisabled(true);
										amountView.setAmount(paymentInfo.dummyAmount);

									} else {
										amountView.clearAmount();
										amountView.setDisabled(false);
									}
									amountView.setVisibility(View.VISIBLE);

									invoiceSelector.resetSelection();
									invoiceSelector.setVisibility(View.GONE);
								}

								// For either code, the payment tool selector appears and the
								// validators are rebuilt with no operation type. The dummy amount
								// state is applied again, and an account error is hidden when the
								// balance check passes.
								accountSelector.setVisibility(View.VISIBLE);

								updateAmountInformation(null);
								updateDummyAmountState();

								if (validateAvailableBalance()) {
									accountSelector.hideError();
								}
							}
						}
					}
				});

			} else {
				paymentTypeRadio.setVisibility(View.GONE);
			}

		} else {
			if (paymentTypeRadio != null) {
				paymentTypeRadio.setVisibility(View.GONE);
			}
		}

		// Assigned even when null or empty, so getSelectedAmountType reads from the list of the
		// current reply.
		amountTypes = output.amountTypes;
		if (amountTypes != null && amountTypes.size() > 0) {
			amountTypeRadio.setDataObject(toComboItems(amountTypes));
			amountTypeRadio.setVisibility(View.VISIBLE);

			amountTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public final void onCheckedChanged(RadioGroup radioGroup, int i) {
					View rb = radioGroup.findViewById(i);
					for (int j = 0; j < amountTypes.size(); j++) {
						if (rb != null && ((String) rb.getTag()).equalsIgnoreCase("radio" + j)) {
							InvoiceAmountTypeMobileOutput invoiceAmountTypeOutput = amountTypes.get(j);
							amountView.clearAmount();

							amountView.setDisabled(false);

							if (amountView != null) {
								// The amount was just cleared and unlocked. Code 0 hides it, and
								// code 1 shows it only when showAmountTypeOnStartup is set.
								if ("0".equals(invoiceAmountTypeOutput.code)) {
									amountView.setVisibility(View.GONE);

								} else if ("1".equals(invoiceAmountTypeOutput.code)) {
									if (paymentInfo.showAmountTypeOnStartup) {
										amountView.setVisibility(View.VISIBLE);
									} else {
										amountView.setVisibility(View.GONE);
									}
								}
							}

							invoiceSelector.setVisibility(View.VISIBLE);
							accountSelector.setVisibility(View.VISIBLE);
						}
					}
				}
			});
		}

		// When showAmountTypeOnStartup is set, the amount type radio is shown only if it has
		// buttons; when the flag is not set, the radio is hidden.
		if (output.showAmountTypeOnStartup) {
			if (amountTypeRadio != null && amountTypeRadio.getChildCount() <= 0) {
				if (amountTypeRadio != null) {
					amountTypeRadio.setVisibility(View.GONE);
				}
			} else {
				if (amountTypeRadio != null && amountTypeRadio != null && amountTypeRadio.getChildCount() > 0) {
					amountTypeRadio.setVisibility(View.VISIBLE);
				}
			}
		} else {
			if (amountTypeRadio != null) {
				amountTypeRadio.setVisibility(View.GONE);
			}
		}

		// The invoice list is hidden only when the warning flag is set and there are no invoices.
		// Otherwise it is shown with the reply's list as its data source.
		if (output.showNoInvoiceWarning && (output.invoiceList == null || output.invoiceList.size() <= 0)) {
			if (invoiceSelector != null) {
				invoiceSelector.setVisibility(View.GONE);
			}
			if (invoiceSelector != null) {
				invoiceSelector.resetSelection();
			}
		} else {
			invoiceSelector.setVisibility(View.VISIBLE);
			invoiceSelector.resetSelection();

			invoiceSelector.setDataSource(output.invoiceList);
			// A single invoice is selected at once, and onInvoiceSelected fills the amount from
			// it. onInvoiceSelected uses a value already in SessionStore in preference to this
			// one.
			if (output.invoiceList.size() == 1) {
				onInvoiceSelected((Object) output.invoiceList.get(0));
			}

			invoiceSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// Tapping the list opens the invoice selection page, with InvoiceRowFactory
					// drawing rows over the reply's invoice list.
					BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", output.invoiceList, null);
					BaseRecyclerViewAdapter.RecyclerViewListCustomArgs rowInfoObj = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new InvoiceRowFactory(), containerModel);

					BaseTransactionActivity actBillPayment = (BaseTransactionActivity)getActivity();
					AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(actBillPayment));

					accountDetailNavigator.navigateToPage("cs//payment/billpayment/invoiceselection", rowInfoObj, null, NavigationTarget.findRequestCode("cs//payment/billpayment/invoiceselection"));
				}
			});

			if (output.accountCardList != null) {
				accountSelector.setAccountCardContainer(output.accountCardList, null);
			}
		}

		// Whenever the reply has a tool list, the selector is reset and refilled, so a tool picked
		// earlier is dropped.
		if (output.accountCardList != null) {
			accountSelector.setVisibility(View.VISIBLE);
			accountSelector.reset();

			accountSelector.setAccountCardContainer(output.accountCardList, null);
		} else {
			if (accountSelector != null) {
				accountSelector.setVisibility(View.GONE);
			}
			if (accountSelector != null) {
				accountSelector.reset();
			}
		}

		// A dummy amount is set and locked; without one the field is cleared and left editable.
		if (output.showAmountOnStartup) {
			amountView.setVisibility(View.VISIBLE);

			amountView.clearAmount();
			if (output.dummyAmountExists) {
				amountView.setAmount(output.dummyAmount);
				amountView.setDisabled(true);
			} else {
				amountView.setDisabled(false);
			}
		} else {
			if (amountView != null) {
				amountView.setVisibility(View.GONE);
			}
			if (amountView != null) {
				amountView.clearAmount();
			}
		}

		View secondPartLayout = rootView.findViewById(R.id.secondPartLayout);

		secondPartLayout.setTag(R.id.has_validatable_components, true);

		// The layout is briefly made focusable so it can take focus away from the first stage
		// inputs, then made unfocusable again.
		secondPartLayout.setFocusable(true);
		secondPartLayout.setFocusableInTouchMode(true);
		secondPartLayout.requestFocus();
		secondPartLayout.setFocusable(false);
		secondPartLayout.setFocusableInTouchMode(false);

		currentPart = BillPaymentPart.PART_2;

		// Runs last, because the locked or open state of the amount depends on the payment type
		// radio and on paymentInfo, both set above.
		updateDummyAmountState();
	}

	/**
	 * Maps each option's explanation, code and selected flag to a ComboItem in the same order,
	 * which keeps radio index j matched to options.get(j).
	 */
	private static ArrayList<ComboItem> toComboItems(List<InvoiceAmountTypeMobileOutput> options) {
		ArrayList<ComboItem> items = new ArrayList<ComboItem>();
		for (int i = 0; i < options.size(); i++) {
			ComboItem itemx = new ComboItem();
			itemx.setDisplayName(options.get(i).explanation);
			itemx.setDisplayValue(options.get(i).code);
			itemx.setSelectedItem(options.get(i).selected);
			items.add(itemx);
		}
		return items;
	}

	/**
	 * Builds the confirm request from the fields that are visible now. Hidden fields send empty
	 * values: a hidden amount field gives BigDecimal.ZERO, and a hidden invoice list gives a null
	 * invoice value.
	 */
	final BillPaymentConfirmMobileInput buildConfirmInput() {
		Object temp;
		BillPaymentConfirmMobileInput input = new BillPaymentConfirmMobileInput();

		// The record text and contract flag E are sent only when the checkbox row is visible and
		// the box is checked; otherwise the request gets null and H.
		if (checkBoxLayout.getVisibility() == View.VISIBLE && checkBox.checkBox.isChecked()) {
			input.rumuz = billRecordInput.getValue();
			input.addAutomaticContract = "E";
		} else {
			input.rumuz = null;
			input.addAutomaticContract = "H";
		}

		temp = accountSelector.getDataObject();
		// An account sets only the account item value and a card sets only the card item value. No
		// tool, or another type, leaves both as the new input holds them.
		if (temp != null) {
			if (temp instanceof TransAccountMobileOutput) {
				TransAccountMobileOutput tAccount = (TransAccountMobileOutput) temp;
				input.accountItemValue = tAccount.itemValue;
				input.cardItemValue = null;
			} else if (temp instanceof TransCardMobileOutput) {
				TransCardMobileOutput tCard = (TransCardMobileOutput) temp;
				input.accountItemValue = null;
				input.cardItemValue = tCard.itemValue;
			}
		}

		if (View.VISIBLE == amountView.getVisibility()) {
			input.amount = amountView.getAmount();
		} else {
			input.amount = BigDecimal.ZERO;
		}

		if (View.VISIBLE == invoiceSelector.getVisibility()) {
			// When the invoice list is visible, an invoice must already be selected, because its
			// item value is read directly.
			InvoiceInfoMobileOutput invoice = (InvoiceInfoMobileOutput) invoiceSelector.getDataObject();
			input.invoiceItemValue = invoice.itemValue;
		} else {
			input.invoiceItemValue = null;
		}

		InvoiceAmountTypeMobileOutput amountType = getSelectedAmountType();
		if (amountType != null) {
			input.invoiceAmountTypeItemValue = amountType.itemValue;
		} else {
			input.invoiceAmountTypeItemValue = null;
		}

		InvoicePaymentTypeMobileOutput paymentType = getSelectedPaymentType();
		if (paymentType != null) {
			// Unlike the amount type, a missing payment type leaves the field as the new input
			// holds it.
			input.invoicePaymentTypeItemValue = paymentType.itemValue;
		}

		return input;
	}

	/**
	 * A visible amount field takes priority. Otherwise the amount is the selected invoice's total
	 * in the payment tool's currency; for example, a USD account and an invoice with TL and USD
	 * amounts gives the USD total. The method returns null when no amount applies.
	 */
	final BigDecimal getSelectedAmount() {
		BigDecimal selectedAmount = null;

		if (View.VISIBLE == amountView.getVisibility()) {
			selectedAmount = amountView.getAmount();
		} else {
			if (View.VISIBLE == invoiceSelector.getVisibility()) {
				Object drr = invoiceSelector.getDataObject();

				if (drr != null) {
					if (drr instanceof InvoiceInfoMobileOutput) {
						InvoiceInfoMobileOutput invoice = (InvoiceInfoMobileOutput)drr;

						if (View.VISIBLE == accountSelector.getVisibility()) {
							Object temp = accountSelector.getDataObject();

							if (temp != null) {
								String currencyCode = "";

								if (temp instanceof TransAccountMobileOutput) {
									TransAccountMobileOutput tAccount = (TransAccountMobileOutput) temp;
									currencyCode = tAccount.currency;

								} else if (temp instanceof TransCardMobileOutput) {
									// Cards always use currency code TL.
									currencyCode = "TL";
								}

								InvoiceInfoPaymentAmountMobileOutput selectedAmountOutput = findPaymentAmount(invoice, currencyCode);
								if (selectedAmountOutput != null) {
									selectedAmount = selectedAmountOutput.total_amount;
								}
							}
						}
					}
				}
			}
		}

		return selectedAmount;
	}

	/**
	 * Returns the first amount whose currency code equals the given one exactly. It returns null
	 * for a null invoice, list or code, or when nothing matches.
	 */
	private static InvoiceInfoPaymentAmountMobileOutput findPaymentAmount(InvoiceInfoMobileOutput invoiceInfo, String currencyCode) {
		InvoiceInfoPaymentAmountMobileOutput foundAmountOutput = null;

		if (invoiceInfo != null && invoiceInfo.payment_amounts != null) {
			for (InvoiceInfoPaymentAmountMobileOutput amountOutput : invoiceInfo.payment_amounts) {
				if (currencyCode != null && currencyCode.equals(amountOutput.invoice_curr_code)) {
					foundAmountOutput = amountOutput;
					break;
				}
			}
		}

		return foundAmountOutput;
	}

	/**
	 * True only when exactly one amount has a non-blank currency code; codes TL, blank and null
	 * count as one. A null invoice or list gives false.
	 */
	private static boolean hasSingleInvoiceCurrency(InvoiceInfoMobileOutput invoiceInfo) {
		boolean hasSingleInvoiceCurr = false;

		if (invoiceInfo != null && invoiceInfo.payment_amounts != null) {
			int validCurrencyCount = 0;

			for (InvoiceInfoPaymentAmountMobileOutput amountOutput : invoiceInfo.payment_amounts) {
				if (amountOutput.invoice_curr_code != null && !"".equals(amountOutput.invoice_curr_code.trim())) {
					validCurrencyCount++;
				}
			}

			hasSingleInvoiceCurr = (validCurrencyCount == 1);
		}

		return hasSingleInvoiceCurr;
	}

	/**
	 * Rebuilds the amount validators for the current invoice and tool, and may fill in the amount
	 * depending on the operation. With a tool selected, the currency comes from the tool and the
	 * limits come from the invoice's amount in that currency. Without a tool, an invoice with a
	 * single currency supplies them. A balance limit is added last when the tool is an account
	 * with a balance.
	 */
	private void updateAmountInformation(UpdateAmountInformationOperationType operationType) {
		InvoiceInfoMobileOutput invoiceInfo = null;

		// Validators are cleared at the start of each call, so checks from an earlier invoice or
		// account do not pile up.
		amountView.clearValidators();

		Object drr = invoiceSelector.getDataObject();
		if (drr instanceof InvoiceInfoMobileOutput) {
			invoiceInfo = (InvoiceInfoMobileOutput)drr;
		}

		Object tempAccountObj = accountSelector.getDataObject();
		if (tempAccountObj != null) {
			String currencyCode = "";

			if (tempAccountObj instanceof TransAccountMobileOutput) {
				TransAccountMobileOutput tAccount = (TransAccountMobileOutput) tempAccountObj;
				currencyCode = tAccount.currency;

			} else if (tempAccountObj instanceof TransCardMobileOutput) {
				currencyCode = "TL";
			}

			amountView.setCurrency(currencyCode);

			InvoiceInfoPaymentAmountMobileOutput paymentAmountOutput = findPaymentAmount(invoiceInfo, currencyCode);
			// The amount is filled in only when the invoice has a single currency. With several
			// currencies the user types it, but the matching amount still limits it below.
			if (invoiceInfo != null && paymentAmountOutput != null && hasSingleInvoiceCurrency(invoiceInfo))
			{
				if (UpdateAmountInformationOperationType.INVOICE_CHANGED == operationType) {
					amountView.setAmount(paymentAmountOutput.total_amount);
				} else if (UpdateAmountInformationOperationType.ACCOUNT_CHANGED == operationType) {
					// On an account change, an amount the user already typed is kept; only an
					// empty or zero amount is replaced by the invoice total.
					if (null == amountView.getAmount() || BigDecimal.ZERO.equals(amountView.getAmount())) {
						amountView.setAmount(paymentAmountOutput.total_amount);
					}
				}
			}

			if (paymentAmountOutput != null) {
				addAmountValidators(paymentAmountOutput.total_amount);
			}
		}
		else if (invoiceInfo != null && hasSingleInvoiceCurrency(invoiceInfo))
		{
			// With no tool selected, the first amount with a non-blank currency is used, and it is
			// the only such amount because the invoice has a single currency.
			InvoiceInfoPaymentAmountMobileOutput amountOutput = null;
			if (invoiceInfo != null && invoiceInfo.payment_amounts != null) {
				for (InvoiceInfoPaymentAmountMobileOutput oInfoAmountParser : invoiceInfo.payment_amounts) {
					if (oInfoAmountParser.invoice_curr_code != null && !"".equals(oInfoAmountParser.invoice_curr_code.trim())) {
						amountOutput = oInfoAmountParser;
						break;
					}
				}
			}

			if (amountOutput != null) {
				if (UpdateAmountInformationOperationType.INVOICE_CHANGED == operationType) {
					amountView.setAmount(amountOutput.total_amount);
					addAmountValidators(amountOutput.total_amount);
				} else if (UpdateAmountInformationOperationType.ACCOUNT_CHANGED == operationType) {
					if (null == amountView.getAmount() || BigDecimal.ZERO.equals(amountView.getAmount())) {
						amountView.setAmount(amountOutput.total_amount);
						addAmountValidators(amountOutput.total_amount);
					}
				} else if (operationType == null) {
					addAmountValidators(amountOutput.total_amount);
				}
			}
		}

		// Shows a currency error on the tool selector when the invoice has no amount in the tool's
		// currency; the result is not used here.
		validateAccountCurrency();

		Object temp = accountSelector.getDataObject();
		BigDecimal availableBalance = null;

		if (temp != null) {
			if (temp instanceof TransAccountMobileOutput) {
				TransAccountMobileOutput tAccount = (TransAccountMobileOutput) temp;
				availableBalance = tAccount.availableBalance;
			}
		}

		amountView.getAmount();
		if (availableBalance != null) {
			// Accounts get a limit equal to their available balance; cards get none.
			MaxValueValidator balanceValidator = new MaxValueValidator(availableBalance, getResources().getString(R.string.page_error_max_available_limit));
			if (amountView.validators == null) {
				amountView.validators = new ArrayList<>();
			}
			amountView.validators.add(balanceValidator);
		}
	}

	/**
	 * Adds a maximum check when overpayment is not allowed and a full amount check when partial
	 * payment is not allowed. With both flags set, nothing is added.
	 */
	private void addAmountValidators(BigDecimal amount) {
		if (!paymentInfo.overPaymentFlag) {
			MaxValueValidator maxAmountValidator = new MaxValueValidator(amount, getResources().getString(R.string.payment_error_max_amount));
			if (amountView.validators == null) {
				amountView.validators = new ArrayList<>();
			}
			amountView.validators.add(maxAmountValidator);
		}

		if (!paymentInfo.partialFlag) {
			NumericBoundValidator fullAmountValidator = new NumericBoundValidator(amount, getResources().getString(R.string.payment_error_full_amount_required));
			if (amountView.validators == null) {
				amountView.validators = new ArrayList<>();
			}
			amountView.validators.add(fullAmountValidator);
		}
	}

	/**
	 * Returns true when no invoice or no tool is selected, or when the invoice has an amount in
	 * the tool's currency. Otherwise it shows the currency error on the tool selector and returns
	 * false.
	 */
	final boolean validateAccountCurrency() {
		InvoiceInfoMobileOutput invoiceInfo = null;

		Object temp = invoiceSelector.getDataObject();
		if (temp instanceof InvoiceInfoMobileOutput) {
			invoiceInfo = (InvoiceInfoMobileOutput)temp;
		}

		if (invoiceInfo == null) {
			return true;
		}

		Object tempAccountObj = accountSelector.getDataObject();
		if (tempAccountObj != null) {
			String currencyCode = "";

			if (tempAccountObj instanceof TransAccountMobileOutput) {
				TransAccountMobileOutput tAccount = (TransAccountMobileOutput) tempAccountObj;
				currencyCode = tAccount.currency;

			} else if (tempAccountObj instanceof TransCardMobileOutput) {
				currencyCode = "TL";
			}

			for (int i = 0; i < invoiceInfo.payment_amounts.size(); i++) {
				if (currencyCode.equals(invoiceInfo.payment_amounts.get(i).invoice_curr_code)) {
					return true;
				}
			}

			accountSelector.showError(getResources().getString(R.string.payment_error_payable_currency));
			return false;
		}

		return true;
	}

	/**
	 * For payment type 1 with a dummy amount, a negative dummy such as -5 keeps the field
	 * editable, while zero or a positive value such as 12.50 is filled in and locked if the field
	 * is visible. Type 0 unlocks the field. With no selected type nothing changes.
	 */
	private void updateDummyAmountState() {
		InvoicePaymentTypeMobileOutput paymentType = getSelectedPaymentType();
		if (paymentType != null) {
			if ("1".equals(paymentType.code)) {
				if (paymentInfo.dummyAmountExists) {
					if (BigDecimal.ZERO.compareTo(paymentInfo.dummyAmount) > 0) {
						amountView.setDisabled(false);
						return;
					}

					if (View.VISIBLE == amountView.getVisibility()) {
						amountView.setAmount(paymentInfo.dummyAmount);
						amountView.setDisabled(true);
					}
				}
			} else if ("0".equals(paymentType.code)) {
				amountView.setDisabled(false);
			}
		}
	}

	/**
	 * With the selector visible, returns its object's item value, or null if nothing is picked;
	 * with it hidden, returns the single option stored from the reply, or null.
	 */
	final String getInvoiceTypeItemValue() {
		String invoiceTypeItemValue = null;

		if (invoiceTypeSelector != null && View.VISIBLE == invoiceTypeSelector.getVisibility()) {
			Object drr = invoiceTypeSelector.getDataObject();
			if (drr != null) {
				if (drr instanceof InvoiceTypeMobileOutput) {
					InvoiceTypeMobileOutput invoiceType = (InvoiceTypeMobileOutput)drr;
					invoiceTypeItemValue = invoiceType.itemValue;
				}
			}
		} else if (selectedInvoiceType != null) {
			invoiceTypeItemValue = selectedInvoiceType.itemValue;
		}

		return invoiceTypeItemValue;
	}

	/**
	 * Same rule as getInvoiceTypeItemValue, applied to the contract type selector and
	 * selectedContractType.
	 */
	final String getContractTypeItemValue() {
		String contractTypeItemValue = null;

		if (contractTypeSelector != null && View.VISIBLE == contractTypeSelector.getVisibility()) {
			Object drr = contractTypeSelector.getDataObject();
			if (drr != null) {
				if (drr instanceof InvoiceContractTypeMobileOutput) {
					InvoiceContractTypeMobileOutput contractType = (InvoiceContractTypeMobileOutput)drr;
					contractTypeItemValue = contractType.itemValue;
				}
			}
		} else if (selectedContractType != null) {
			contractTypeItemValue = selectedContractType.itemValue;
		}

		return contractTypeItemValue;
	}

	/**
	 * Passes for a card, for no tool, while the amount type radio is visible with nothing chosen,
	 * or when no amount can be worked out. It fails, with an error on the tool selector, only when
	 * the amount exceeds an account's balance; for example, a balance of 100 and an amount of
	 * 100.01 fails.
	 */
	final boolean validateAvailableBalance() {
		BigDecimal availableBalance = null;

		if (View.VISIBLE == accountSelector.getVisibility()) {
			Object drr = accountSelector.getDataObject();
			if (drr != null) {
				if (drr instanceof TransAccountMobileOutput) {
					TransAccountMobileOutput tAccout = (TransAccountMobileOutput)drr;
					availableBalance = tAccout.availableBalance;
				} else if (drr instanceof TransCardMobileOutput) {
					return true;
				}
			}
		}

		// Until an amount type is chosen, the amount is not yet settled, so the check passes.
		if (View.VISIBLE == amountTypeRadio.getVisibility() && getSelectedAmountType() == null) {
			return true;
		}

		BigDecimal selectedAmount = getSelectedAmount();
		if (selectedAmount != null && availableBalance != null) {
			if (selectedAmount.compareTo(availableBalance) > 0) {
				accountSelector.showError(getResources().getString(R.string.page_error_max_available_limit));
				return false;
			} else {
				return true;
			}
		}

		return true;
	}

	/**
	 * With the radio visible, returns the option at the checked index, or null when none is
	 * checked. With it hidden, returns the first option flagged selected in the payment info, or
	 * null.
	 */
	private InvoicePaymentTypeMobileOutput getSelectedPaymentType()
	{
		if (View.VISIBLE == paymentTypeRadio.getVisibility()) {
			InvoicePaymentTypeMobileOutput selectedPaymentTypeOutput = null;

			int selectedIndex = paymentTypeRadio.getSelectedIndex();
			// -1 means no payment type is checked yet.
			if (selectedIndex != -1) {
				selectedPaymentTypeOutput = paymentTypes.get(selectedIndex);
			}

			if (selectedPaymentTypeOutput != null) {
				return selectedPaymentTypeOutput;
			}
		}
		
		else
		{
			if (paymentInfo.paymentTypes != null && paymentInfo.paymentTypes.size() > 0)
			{
				for (InvoicePaymentTypeMobileOutput oInfoPaymentTypeParser : paymentInfo.paymentTypes)
				{
					if (oInfoPaymentTypeParser.selected)
					{
						return oInfoPaymentTypeParser;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Same rule as getSelectedPaymentType, applied to the amount type radio and the amount types
	 * list.
	 */
	private InvoiceAmountTypeMobileOutput getSelectedAmountType() {
		if (View.VISIBLE == amountTypeRadio.getVisibility()) {
			InvoiceAmountTypeMobileOutput selectedAmountTypeOutput = null;

			int selectedIndex = amountTypeRadio.getSelectedIndex();
			if (selectedIndex != -1) {
				selectedAmountTypeOutput = amountTypes.get(selectedIndex);
			}

			if (selectedAmountTypeOutput != null) {
				return selectedAmountTypeOutput;
			}

		} else {
			if (paymentInfo.amountTypes != null && paymentInfo.amountTypes.size() > 0) {
				for (InvoiceAmountTypeMobileOutput oInfoAmountTypeParser : paymentInfo.amountTypes) {
					if (oInfoAmountTypeParser.selected) {
						return oInfoAmountTypeParser;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Hides and clears every second stage field, unchecks the record box and returns currentPart
	 * to PART_1. It is called after first stage changes such as a new invoice type, contract type
	 * or contract part value.
	 */
	final void resetForm() {
		if (paymentTypeRadio != null) {
			paymentTypeRadio.setVisibility(View.GONE);
			paymentTypeRadio.clear();
		}

		if (amountTypeRadio != null) {
			amountTypeRadio.setVisibility(View.GONE);
			amountTypeRadio.clear();
		}

		if (invoiceSelector != null) {
			invoiceSelector.setVisibility(View.GONE);
			invoiceSelector.resetSelection();
		}
		if (amountView != null) {
			amountView.setVisibility(View.GONE);
			amountView.clearAmount();
		}
		if (accountSelector != null) {
			accountSelector.setVisibility(View.GONE);
			accountSelector.reset();
		}
		if (checkBoxLayout != null) {
			checkBoxLayout.setVisibility(View.GONE);
			checkBox.hideError();
			checkBox.setChecked(false);
		}

		currentPart = BillPaymentPart.PART_1;
	}

	/**
	 * The selection page's result in SessionStore wins; the passed object is used only when the
	 * store holds nothing.
	 */
	public final void onInvoiceSelected(Object object) {
		Object selectedObject = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		if (selectedObject == null && object != null) {
			selectedObject = object;
		}

		// Only an InvoiceInfoMobileOutput is applied. It becomes the list's selection, the amount
		// is refilled as for a new invoice, the dummy state is applied again, and the host
		// activity draws the row.
		if (selectedObject != null && (selectedObject instanceof InvoiceInfoMobileOutput)) {
			InvoiceInfoMobileOutput invoice = (InvoiceInfoMobileOutput) selectedObject;

			invoiceSelector.setDataObject(invoice);

			updateAmountInformation(UpdateAmountInformationOperationType.INVOICE_CHANGED);
			updateDummyAmountState();

			((MergedBillPaymentTransactionActivity)getActivity()).populateInvoiceRow(invoice, invoiceSelector);
		}
	}

	/**
	 * Acts only on a tool chosen in accountSelector and returns when either object is null. It
	 * refreshes the amount as an account change. When contracts are enabled, it shows the record
	 * checkbox row for accounts with contract payment type H or A and for cards with C or A, hides
	 * it for other types, and leaves it as it was for type N.
	 */
	@Override
	public final void onEvent(AccountSelectorView notifier, Object accountToCard, int position, Object selectedPaymentTool, List<Integer> id) {
		if (accountToCard == null || selectedPaymentTool == null) {
			return;
		}
		if (accountSelector == notifier) {
			updateAmountInformation(UpdateAmountInformationOperationType.ACCOUNT_CHANGED);
		}
		else {
			return;
		}

		if (paymentInfo.contractEnabled) {
			String contractPaymentType = paymentInfo.contractPaymentType;

			Object tempAccountObj = accountSelector.getDataObject();
			if (!contractPaymentType.equals("N") && tempAccountObj != null) {
				if (tempAccountObj instanceof TransAccountMobileOutput) {
					if (!contractPaymentType.equals("H") && !contractPaymentType.equals("A")) {
						checkBoxLayout.setVisibility(View.GONE);
					} else {
						checkBoxLayout.setVisibility(View.VISIBLE);
					}
				} else if (tempAccountObj instanceof TransCardMobileOutput) {
					if (!contractPaymentType.equals("C") && !contractPaymentType.equals("A")) {
						checkBoxLayout.setVisibility(View.GONE);
					} else {
						checkBoxLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Row of the invoice selection list: the invoice text, the due date with an alert image when
	 * overdue, one table row per currency amount (red when overdue), and a selection mark when the
	 * row's item value equals the invoice held by the static invoiceSelector.
	 */
	private static final class InvoiceViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
		public GBTextView invoiceNoText;
		public GBTextView dueDateText;
		public GBTextView dueDateTagText;
		public ImageView dueDateAlertImage;
		public TableLayout amountTable;
		public ImageView selectionImage;
		private LayoutInflater inflater;

		public InvoiceViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
			super(itemView, delegate, clickListener);
			this.invoiceNoText = (GBTextView)itemView.findViewById(R.id.invoiceNoTextView);
			this.dueDateText = (GBTextView)itemView.findViewById(R.id.invoicePaymentDateTextView);
			this.dueDateTagText = (GBTextView)itemView.findViewById(R.id.invoicePaymentDateTagTextView);
			this.dueDateAlertImage = (ImageView)itemView.findViewById(R.id.invoicePaymentDateAlertImageView);
			this.amountTable = (TableLayout)itemView.findViewById(R.id.invoiceAmountTableLayout);
			this.selectionImage = (ImageView)itemView.findViewById(R.id.invoiceSelectionImageView);
		}

		@Override
		public final void bindData(Context context, Object data, int position, boolean isSearchMode, BaseRecyclerViewAdapter.ViewHolder holder) {
			// Fields and amount rows are cleared first because RecyclerView reuses holders, so
			// values from an earlier invoice must not remain.
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final InvoiceInfoMobileOutput invoice = (InvoiceInfoMobileOutput)data;

			invoiceNoText.setText("");
			dueDateText.setText("");
			dueDateTagText.setTextColor(ContextCompat.getColor(context, R.color.gravel));
			dueDateAlertImage.setVisibility(View.INVISIBLE);

			amountTable.removeAllViews();
			dueDateAlertImage.setVisibility(View.INVISIBLE);

			if (invoice != null) {
				invoiceNoText.setText(invoice.invoiceText);
				dueDateText.setText(invoice.dueDate);

				if (invoice.overDue) {
					dueDateAlertImage.setVisibility(View.VISIBLE);
				} else {
					dueDateAlertImage.setVisibility(View.INVISIBLE);
				}

				dueDateText.setTextColor(ContextCompat.getColor(context, R.color.gravel));
				dueDateTagText.setTextColor(ContextCompat.getColor(context, R.color.gravel));

				List<CurrencyAmountMobileOutput> invoiceAmountList = invoice.amounts;
				if (invoiceAmountList != null && invoiceAmountList.size() > 0) {
					for (CurrencyAmountMobileOutput invoiceAmountOutput : invoiceAmountList) {
						final TableRow rowAmount = (TableRow) inflater.inflate(R.layout.table_row_type_invoice_amount, null);

						final TextView invoiceAmountText = (TextView) rowAmount.findViewById(R.id.invoiceAmountTextView);
						final TextView invoiceCurrencyText = (TextView) rowAmount.findViewById(R.id.invoiceCurrencyTextView);

						if (invoiceAmountOutput != null && invoiceAmountOutput.amount != null) {
							// The pattern gives digit grouping and exactly two decimals; for
							// example, 1234.5 becomes 1,234.50 with comma grouping.
							invoiceAmountText.setText(NumberFormatter.format(invoiceAmountOutput.amount, "###,###,###,###,##0.00"));
						} else {
							invoiceAmountText.setText("");
						}

						if (invoiceAmountOutput != null && invoiceAmountOutput.currencyCode != null) {
							invoiceCurrencyText.setText(invoiceAmountOutput.currencyCode.trim());
						} else {
							invoiceCurrencyText.setText("");
						}

						if (invoice.overDue) {
							invoiceAmountText.setTextColor(ContextCompat.getColor(context, R.color.red));
							invoiceCurrencyText.setTextColor(ContextCompat.getColor(context, R.color.red));
						} else {
							invoiceAmountText.setTextColor(ContextCompat.getColor(context, R.color.gravel));
							invoiceCurrencyText.setTextColor(ContextCompat.getColor(context, R.color.gravel));
						}

						amountTable.addView(rowAmount);
					}
				}

				// Marks the row whose item value equals that of the selected invoice.
				Object drr = invoiceSelector.getDataObject();
				if (drr != null) {
					if (drr instanceof InvoiceInfoMobileOutput) {
						InvoiceInfoMobileOutput selectObject = (InvoiceInfoMobileOutput)drr;
						if (selectObject.itemValue.equals(invoice.itemValue)) {
							selectionImage.setVisibility(View.VISIBLE);
						} else {
							selectionImage.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		}
	}

	/**
	 * Supplies the invoice selection list with its row layout, the InvoiceViewHolder and an empty
	 * state built from the payments icon and the payment info title.
	 */
	private static final class InvoiceRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		private InvoiceRowFactory() {}

		@Override
		public final int getItemLayoutId(int viewType) {
			return R.layout.row_type_invoice;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(View rowView, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
			return new InvoiceViewHolder(rowView, delegate, clickListener);
		}

		@Override
		public final EmptyStateModel getCustomLayoutSpec() {
			int accountIconResourceId = R.drawable.nav_icon_payments;
			int titleResourceId = R.string.bill_payment_payment_info;
			boolean isTintEnabled = false;

			return new EmptyStateModel(accountIconResourceId, titleResourceId, isTintEnabled);
		}
	}
}
