/*
 * A two-step form gathers a bill contract and its payment setup, then sends both to the server and
 * opens a confirm page. The user picks a firm, then an invoice type, a contract type and a payment
 * instrument, and fills in the contract fields. Each pick starts a ServiceLauncher call whose
 * success callback fills the next selector, and resetViews clears everything below that pick.
 * onSubmit branches on currentPart: in PART_1 it sends the step-1 request and onContractInfoLoaded
 * builds the payment tools, collection type and payment options, then switches to PART_2. A second
 * submit sends those values and opens the confirm page. Account and card lists from applySavedData
 * are kept in originalInvoiceInfo and copied fresh whenever a tool's list is rebuilt.
 */
package com.solrotro.pfm.activity.trans;

import app.core.PaymentInstrumentsOperation;
import app.core.InvoiceFirmTypesContainerRoute;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.billpayment.FirmInvoiceInfoMobileInput;
import com.solrotro.pfm.input.payments.recordedbills.BillContractEntryStep1MobileInput;
import com.solrotro.pfm.input.payments.recordedbills.BillContractEntryStep2MobileInput;
import com.solrotro.pfm.input.payments.recordedbills.RecordedFirmInvoiceInfoMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.InvoiceContractPartContractValueMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceContractTypeMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceTypeMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceFirmTypesMobileContainerOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoicePaymentTypeMobileOutput;
import com.solrotro.pfm.output.payments.recordedbills.BillCollectionTypeMobileOutput;
import com.solrotro.pfm.output.payments.recordedbills.InvoiceFirmPaymentInstrumentsMobileOutput;
import com.solrotro.pfm.output.payments.recordedbills.RecordedBillFirmInvoiceInfoMobileOutput;
import com.solrotro.pfm.output.payments.recordedbills.RecordedInvoiceContractPartMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountCardListUtils;
import app.core.AccountSelectedListener;
import app.core.AlphanumericValidator;
import app.core.ComboPickerDialog;
import app.core.DigitsMaxLengthFilter;
import app.core.EventListener;
import app.core.IntValued;
import app.core.LengthRangeValidator2;
import app.core.NoDataViews;
import app.core.NotEqualToValidator;
import app.core.RecordedBillFirmInvoiceInfoRoute;
import app.core.RecordedBillFirmInvoiceInfoSecondRoute;
import app.core.RecordedBillContractAddConfirmRoute;
import app.core.RowTypeConstants;
import com.solrotro.android.common.pageinitializationparameters.BillAddOrderFirmSelectionOpeningPageInitializationParameters;
import com.solrotro.pfm.output.payments.recordedbills.RecordedBillContractAddConfirmMobileOutput;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * The EventListener and AccountSelectedListener callbacks near the end of the class react to
 * changes in the three payment tool selectors, and both finish by calling refreshAccountSources.
 */
public class BillPaymentAddOrderActivity extends BaseTransactionEntryActivity implements EventListener, AccountSelectedListener {
	/**
	 * Phase of the form read by onSubmit: PART_1 sends the step-1 request and PART_2 the step-2
	 * request. Only onContractInfoLoaded moves to PART_2. resetViews and each selector rebuild
	 * move back to PART_1, so any upstream change forces step 1 to run again before step 2 can be
	 * sent.
	 */
	enum BillPaymentAddOrderPart {
		PART_1, PART_2;
	}

	/**
	 * Root of the inflated form; onContractInfoLoaded finds the second-part layout through it, and
	 * showNoAccountView empties and hides it.
	 */
	ViewGroup contentView20;
	BillPaymentAddOrderPart currentPart;

	/**
	 * Firm types response, first set by applySavedData and replaced after each firm pick in
	 * onActivityResult. createContentView reads its hasNoAvailableAccount flag, so applySavedData
	 * must have stored such a bean before, or that read throws NullPointerException.
	 */
	private InvoiceFirmTypesMobileContainerOutput	firmTypesContainer	= null;
	/**
	 * Step-1 response backing part 2, set in onContractInfoLoaded with its three account/card
	 * containers replaced by copies. refreshAccountSources reads it, so the selector callbacks
	 * rely on onContractInfoLoaded having run first.
	 */
	RecordedBillFirmInvoiceInfoMobileOutput			invoiceInfo;
	/**
	 * Holds only the three account/card containers moved out of the initial bean. They act as
	 * templates that onContractInfoLoaded copies on each step-1 response, so stripping cards or
	 * accounts for one instrument type never reaches a later response.
	 */
	RecordedBillFirmInvoiceInfoMobileOutput			originalInvoiceInfo;
	/**
	 * Selected item of the first container when the page loaded; onContractInfoLoaded applies it
	 * to every copied container and, when it is non-null and no single-account or single-card
	 * default applies, allows the second tool to be shown.
	 */
	Object											savedAccountsMarker;
	int												savedAccountsCount;

	/**
	 * Both flags go out with the step-2 request as they stand; clearCheckBoxes resets them to
	 * false.
	 */
	boolean differentCurrencyChecked = false;
	private boolean  bonusChecked = false;
	// part1 components
	SelectorView firmSelector;
	SelectorView invoiceTypeSelector;
	ComboPickerDialog invoiceTypeDialog;
	SelectorView contractTypeSelector;
	ComboPickerDialog contractTypeDialog;

	SelectorView instrumentSelector;
	ComboPickerDialog instrumentDialog;

	/**
	 * showContractParts tags each child SimpleContractPart_i or SelectorContractPart_i, and
	 * onSubmit reads the children back in child order to fill the contract numbers.
	 */
	LinearLayout contractPartsLayout;// contractPart components are generated run time
	/**
	 * Set only when loadContractParts gets contract parts that are not to be shown and exactly one
	 * arrives; onSubmit then sends that part's contractValues instead of reading inputs. Every
	 * upstream change sets it back to null.
	 */
	RecordedInvoiceContractPartMobileOutput	selectedContractPart = null;

	// part2 components
	GBTextView secondPaymentInfoText;
	/**
	 * The three tools are chained: updateLabels makes the second exclude the first's pick and the
	 * third exclude both, and clearing one tool in onEvent or onAccountSelected also clears the
	 * tools after it.
	 */
	AccountSelectorView firstPaymentTool;
	AccountSelectorView secondPaymentTool;
	AccountSelectorView thirdPaymentTool;
	SelectorView collectionTypeSelector;
	ComboPickerDialog collectionTypeDialog;
	/**
	 * Fallback for the collection type. onContractInfoLoaded sets it to the first type without
	 * setting the selector's data object, so onSubmit still has a value when the user never opens
	 * the dialog.
	 */
	BillCollectionTypeMobileOutput	selectedCollectionType = null;
	RadioButtonView paymentOptionsRadio;
	AmountView upperLimitAmount;
	LinearLayout addOrderCheckBoxLayout;
	LinearLayout addOrderCheckBoxInnerLayout;
	AmountView paymentAmount;
	AmountView amountPercentage;
	SimpleInputView nickNameInput;
	/**
	 * Payment types from the step-1 response, kept in the same order as the radio items built by
	 * toComboItems, so a radio index points straight at an element here.
	 */
	List<InvoicePaymentTypeMobileOutput> paymentTypeSelections;

	/**
	 * Sizes of the trans account and trans card lists of the first container from applySavedData,
	 * both 0 when that container is missing. They decide whether showPaymentInstruments picks an
	 * instrument by itself and whether the second and third tools are offered.
	 */
	int transAccountCount = 0;
	int transCardCount = 0;

	/**
	 * Check boxes built from paymentSelectionsList in the same order; each box's tag is its
	 * ComboOutputData, which onSubmit reads back for the selected box.
	 */
	List<CheckBox> addOrderCheckBoxes;

	/**
	 * These three are fallbacks for the getters below when the matching selector is hidden or
	 * holds no data object; selectedInvoiceType is set when the chosen firm has exactly one
	 * invoice type, so its selector is never shown.
	 */
	InvoiceTypeMobileOutput selectedInvoiceType = null;
	InvoiceContractTypeMobileOutput selectedContractType = null;
	InvoiceFirmPaymentInstrumentsMobileOutput selectedInstrument = null;

	/**
	 * Only an InvoiceFirmTypesMobileContainerOutput is used; null or any other bean leaves
	 * firmTypesContainer null. Its three account/card containers move into originalInvoiceInfo and
	 * are nulled on the container, so one place holds them from then on.
	 */
	@Override
	public final void applySavedData(BaseOutputBean _currentPageOutputBean,BaseOutputBean _stepButtonInputBean) {
		if (_currentPageOutputBean != null) {
			if (_currentPageOutputBean instanceof InvoiceFirmTypesMobileContainerOutput) {
				firmTypesContainer = (InvoiceFirmTypesMobileContainerOutput) _currentPageOutputBean;

				this.originalInvoiceInfo = new RecordedBillFirmInvoiceInfoMobileOutput();
				this.originalInvoiceInfo.firstAccountsAndCardsContainer = firmTypesContainer.firstAccountsAndCardsContainer;
				this.originalInvoiceInfo.secondAccountsAndCardsContainer = firmTypesContainer.secondAccountsAndCardsContainer;
				this.originalInvoiceInfo.thirdAccountsAndCardsContainer = firmTypesContainer.thirdAccountsAndCardsContainer;
				// After nulling, the container given to firmSelector and to the firm selection
				// page carries no account lists.
				firmTypesContainer.firstAccountsAndCardsContainer = null;
				firmTypesContainer.secondAccountsAndCardsContainer = null ;
				firmTypesContainer.thirdAccountsAndCardsContainer = null;

				// Both counts come from the first container only; when it is null they stay 0, and
				// showPaymentInstruments then takes its first branch and picks the first
				// instrument by itself.
				if (this.originalInvoiceInfo.firstAccountsAndCardsContainer != null) {
					savedAccountsMarker = AccountCardListUtils.getSelectedItem(this.originalInvoiceInfo.firstAccountsAndCardsContainer);
					savedAccountsCount = AccountCardListUtils.getSelectedIndex(this.originalInvoiceInfo.firstAccountsAndCardsContainer);

					if (this.originalInvoiceInfo.firstAccountsAndCardsContainer.accountContainer != null && this.originalInvoiceInfo.firstAccountsAndCardsContainer.accountContainer.getTransAccounts() != null) {
						transAccountCount = this.originalInvoiceInfo.firstAccountsAndCardsContainer.accountContainer.getTransAccounts().size();
					}
					if (this.originalInvoiceInfo.firstAccountsAndCardsContainer.cardContainer != null && this.originalInvoiceInfo.firstAccountsAndCardsContainer.cardContainer.transCards != null) {
						transCardCount = this.originalInvoiceInfo.firstAccountsAndCardsContainer.cardContainer.transCards.size();
					}
				}
			}
		}
	}

	/**
	 * Inflates the form, binds each component and hides everything below the firm selector; later
	 * callbacks reveal the chain one level at a time. firmTypesContainer must already be set by
	 * applySavedData.
	 */
	@Override
	public final View createContentView() {

		contentView20 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_bill_payment_add_order, null);
		contentView20.setTag(R.id.has_validatable_components, true);
		currentPart = BillPaymentAddOrderPart.PART_1;

		// kurum
		firmSelector = (SelectorView) contentView20.findViewById(R.id.firmSelectorView);
		firmSelector.setDataSource(firmTypesContainer);
		// The firm selection page gets the current firm types container, and the chosen firm comes
		// back through onActivityResult.
		firmSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The route's request code, 115, must match the check in onActivityResult.
				BillAddOrderFirmSelectionOpeningPageInitializationParameters initParams = new BillAddOrderFirmSelectionOpeningPageInitializationParameters();
				initParams.firmTypesFromBundle = firmTypesContainer;
				new AccountDetailNavigator(new WeakReference<>(BillPaymentAddOrderActivity.this)).launchServiceOrNavigate("cs//payment/billaddorder/firmselection", initParams, false);
			}
		});

		// fatura tipi
		invoiceTypeSelector = (SelectorView) contentView20.findViewById(R.id.invoiceTypeSelectorView);
		// invoiceTypeDialog is built only in onActivityResult for a firm with several invoice
		// types, which is also the only place this selector is made visible.
		invoiceTypeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are ignored while activityStatus is STOPPED, so no dialog opens then; the
				// same guard is used on every selector in this class.
				if(activityStatus == ActivityStatus.STOPPED){
					return;
				}
				BillPaymentAddOrderActivity.this.invoiceTypeDialog.show();
			}
		});
		// Stays hidden until a firm with several invoice types is chosen; with exactly one,
		// getInvoiceTypeValue falls back to selectedInvoiceType because this selector is hidden.
		invoiceTypeSelector.setVisibility(View.GONE);

		// tesisat tipi
		contractTypeSelector = (SelectorView) contentView20.findViewById(R.id.contractTypeSelectorView);
		contractTypeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(activityStatus == ActivityStatus.STOPPED){
					return;
				}
				BillPaymentAddOrderActivity.this.contractTypeDialog.show();
			}
		});
		contractTypeSelector.setVisibility(View.GONE);

		// odeme aracı tipi
		instrumentSelector = (SelectorView) contentView20.findViewById(R.id.paymentDeviceTypeSelectorView);
		instrumentSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(activityStatus == ActivityStatus.STOPPED){
					return;
				}
				BillPaymentAddOrderActivity.this.instrumentDialog.show();
			}
		});
		instrumentSelector.setVisibility(View.GONE);

		// tesisat
		contractPartsLayout = (LinearLayout) contentView20.findViewById(R.id.contractPartsLayout);
		contractPartsLayout.setTag(R.id.has_validatable_components, true);

		secondPaymentInfoText = (GBTextView) contentView20.findViewById(R.id.secondPaymentInfoText);
		secondPaymentInfoText.setVisibility(View.GONE);

		// odeme araci 1
		firstPaymentTool = (AccountSelectorView) contentView20.findViewById(R.id.firstPaymentToolSelectorView);
		// All three tools allow deselection; onEvent treats an event index of -1 from a tool as
		// clearing it and the tools after it.
		firstPaymentTool.deselectionEnabled = true;
		firstPaymentTool.setVisibility(View.GONE);

		// odeme araci 2
		secondPaymentTool = (AccountSelectorView) contentView20.findViewById(R.id.secondPaymentToolSelectorView);
		secondPaymentTool.deselectionEnabled = true;
		// The second and third tools start at index -1, the same value showPaymentInstruments uses
		// after a reset; the first tool gets its selection from applyDefaultSelection in
		// onContractInfoLoaded.
		secondPaymentTool.setSelectedIndex(-1);
		secondPaymentTool.setVisibility(View.GONE);

		// odeme araci 3
		thirdPaymentTool = (AccountSelectorView) contentView20.findViewById(R.id.thirdPaymentToolSelectorView);
		thirdPaymentTool.deselectionEnabled = true;
		thirdPaymentTool.setSelectedIndex(-1);
		thirdPaymentTool.setVisibility(View.GONE);

		// tahsilat tipi
		collectionTypeSelector = (SelectorView) contentView20.findViewById(R.id.collectionTypeSelectorView);
		collectionTypeSelector.setVisibility(View.GONE);

		// odeme sekenekleri
		paymentOptionsRadio = (RadioButtonView) contentView20.findViewById(R.id.paymentOptionsRadioSelectionView);
		paymentOptionsRadio.setVisibility(View.GONE);

		// ust limit
		upperLimitAmount = (AmountView) contentView20.findViewById(R.id.upperLimitAmountView);

		// odeme tutari
		paymentAmount = (AmountView) contentView20.findViewById(R.id.paymentAmountView);

		// odeme yuzdesi
		amountPercentage = (AmountView) contentView20.findViewById(R.id.amountPercentageView);
		// The percentage field has no currency and a two-digit filter on its first edit field; it
		// is shown only while the second payment-selection box is checked, and onSubmit then sends
		// it as odemeYuzdesi.
		amountPercentage.setCurrency("");
		amountPercentage.setFirstEditFilter(new DigitsMaxLengthFilter(2));

		// checkboxlar
		addOrderCheckBoxLayout = (LinearLayout) contentView20.findViewById(R.id.addOrderCheckBoxLayout);
		addOrderCheckBoxInnerLayout = (LinearLayout) contentView20.findViewById(R.id.addOrderCheckBoxInnerLayout);
		addOrderCheckBoxInnerLayout.setVisibility(View.GONE);
		addOrderCheckBoxLayout.setVisibility(View.GONE);

		// nick name input
		nickNameInput = (SimpleInputView) contentView20.findViewById(R.id.nickNameInputView);
		nickNameInput.setVisibility(View.GONE);
		// The nickname is capped at 20 characters and gets an alphanumeric validator; it appears
		// with part 2 and onSubmit sends it as rumuz.
		nickNameInput.setMaxLength(20);
		AlphanumericValidator alphanumericValidator = new AlphanumericValidator(getResources().getString(2131102832));
		if (nickNameInput.validators == null) {
			nickNameInput.validators = new ArrayList<>();
		}
		// Appending keeps any validators the view already had; the list is created first when it
		// was null.
		nickNameInput.validators.add(alphanumericValidator);

		// A container flagged hasNoAvailableAccount replaces the form with the no-account view
		// before the view is returned.
		if(this.firmTypesContainer.hasNoAvailableAccount){
			showNoAccountView();
		}
		return contentView20;
	}

	// called when an invoice type is chosen: loads the contract types of the firm
	final void loadContractTypes() {
		// Hiding these two selectors makes getContractTypeValue use its fallback field until the
		// new list is shown.
		contractTypeSelector.setVisibility(View.GONE);
		instrumentSelector.setVisibility(View.GONE);

		selectedContractPart = null;

		if (contractPartsLayout.getChildCount() > 0) {
			contractPartsLayout.removeAllViews();
		}

		resetViews();

		FirmInvoiceInfoMobileInput input = new FirmInvoiceInfoMobileInput();
		Object selectedFirm = firmSelector.getDataObject();
		// The firm's itemValue is sent only when the firm selector holds an
		// InvoiceFirmMobileOutput; otherwise the field is null.
		input.firmItemValue = selectedFirm != null && selectedFirm instanceof InvoiceFirmMobileOutput ? ((InvoiceFirmMobileOutput) selectedFirm).itemValue : null;
		input.invoiceItemValue = getInvoiceTypeValue();

		new ServiceLauncher(new WeakReference<>(BillPaymentAddOrderActivity.this)).launch(input, new InvoiceFirmTypesContainerRoute(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean outputBean) {
				// A response without contract types leaves the contract type selector hidden, so
				// the chain stops until the user makes another choice.
				if (outputBean != null && outputBean instanceof InvoiceFirmTypesMobileContainerOutput) {
					List<InvoiceContractTypeMobileOutput> contractTypes = ((InvoiceFirmTypesMobileContainerOutput) outputBean).contractTypesList;
					if (contractTypes != null && contractTypes.size() > 0) {
						showContractTypes(contractTypes);
					}
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Builds a fresh dialog for the given list and shows the selector. A pick clears the
	 * instrument, the contract fields and part 2, then asks PaymentInstrumentsOperation for the
	 * instruments that match the firm, invoice type and contract type.
	 */
	final void showContractTypes(List<InvoiceContractTypeMobileOutput> contractTypes) {
		selectedContractType = null;
		this.contractTypeSelector.reset();
		this.contractTypeDialog = new ComboPickerDialog(BillPaymentAddOrderActivity.this, contractTypes);

		this.contractTypeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int position, Object item) {
				if (item instanceof InvoiceContractTypeMobileOutput) {
					contractTypeSelector.setDataObject(item);
					InvoiceContractTypeMobileOutput selectedItem = (InvoiceContractTypeMobileOutput) item;
					contractTypeSelector.setValueText(selectedItem.nameText);

					instrumentSelector.setVisibility(View.GONE);

					selectedContractPart = null;

					if (contractPartsLayout.getChildCount() > 0) {
						contractPartsLayout.removeAllViews();
					}

					resetViews();

					BillContractEntryStep1MobileInput step1Input = new BillContractEntryStep1MobileInput();
					Object selectedFirm = firmSelector.getDataObject();
					// The step-1 input reuses the firm item value and the two type values as
					// currently resolved by the getters.
					step1Input.kurumMItemItemValue = selectedFirm != null && selectedFirm instanceof InvoiceFirmMobileOutput ? ((InvoiceFirmMobileOutput) selectedFirm).itemValue : null;
					step1Input.faturaTipiMItemItemValue = getInvoiceTypeValue();
					step1Input.tesisatTipiMItemItemValue = getContractTypeValue();

					new ServiceLauncher(new WeakReference<>(BillPaymentAddOrderActivity.this)).launch(step1Input, new PaymentInstrumentsOperation(), new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean outputBean) {
							if (outputBean != null && outputBean instanceof InvoiceFirmPaymentInstrumentsMobileOutput) {
								InvoiceFirmPaymentInstrumentsMobileOutput outputBeanPayments = (InvoiceFirmPaymentInstrumentsMobileOutput) outputBean;
								// An empty or missing instrument list leaves the instrument
								// selector hidden and loads no contract fields.
								if (outputBeanPayments.values != null && outputBeanPayments.values.size() > 0) {
									List<InvoiceFirmPaymentInstrumentsMobileOutput> paymentInstruments = outputBeanPayments.values;
									showPaymentInstruments(paymentInstruments);
								}
							}
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}
		});
		this.contractTypeSelector.setVisibility(View.VISIBLE);
		currentPart = BillPaymentAddOrderPart.PART_1;
	}

	/**
	 * When there are no trans cards the first instrument is picked by itself, and when there are
	 * no trans accounts the second is; both cases load the contract fields at once, and the
	 * selector first becomes visible in the loadContractParts callback. Otherwise the selector is
	 * shown for a manual pick.
	 */
	final void showPaymentInstruments(List<InvoiceFirmPaymentInstrumentsMobileOutput> instruments) {
		this.selectedInstrument = null;
		this.instrumentSelector.reset();
		this.instrumentSelector.setSelectedIndex(-1);

		this.instrumentDialog = new ComboPickerDialog(this, instruments);
		this.instrumentDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int position, Object item) {
				if (item instanceof InvoiceFirmPaymentInstrumentsMobileOutput) {
					instrumentSelector.setDataObject(item);
					InvoiceFirmPaymentInstrumentsMobileOutput selectedItem = (InvoiceFirmPaymentInstrumentsMobileOutput) item;
					instrumentSelector.setValueText(selectedItem.taharaci_expl1);
					// The stored index is the dialog position plus one, so the first item gives 1
					// and the second 2, matching the indices the automatic picks below set; -1 is
					// the reset value.
					instrumentSelector.setSelectedIndex(position + 1);

					selectedContractPart = null;

					if (contractPartsLayout.getChildCount() > 0) {
						contractPartsLayout.removeAllViews();
					}

					resetViews();

					loadContractParts();
				}
			}
		});

		NotEqualToValidator notEqualValidator;
		// When both counts are 0 this branch wins and the first instrument is picked.
		if ( transCardCount == 0) {
			instrumentSelector.setDataObject(instruments.get(0));
			instrumentSelector.setValueText(instruments.get(0).taharaci_expl1);
			instrumentSelector.setSelectedIndex(1);
			// The validator gets the explanation of the instrument just picked and is appended to
			// whatever validators the selector already holds.
			notEqualValidator = new NotEqualToValidator(getInstrumentExplanation(), getResources().getString(2131104263));
			if (instrumentSelector.validators == null) {
				instrumentSelector.validators = new ArrayList<>();
			}
			instrumentSelector.validators.add(notEqualValidator);

			selectedContractPart = null;

			if (contractPartsLayout.getChildCount() > 0) {
				contractPartsLayout.removeAllViews();
			}

			resetViews();

			loadContractParts();
		} else if (transAccountCount == 0) {
			// This branch needs at least two instruments; with only one, get(1) throws
			// IndexOutOfBoundsException.
			instrumentSelector.setDataObject(instruments.get(1));
			instrumentSelector.setValueText(instruments.get(1).taharaci_expl1);
			instrumentSelector.setSelectedIndex(2);
			notEqualValidator = new NotEqualToValidator(getInstrumentExplanation(), getResources().getString(2131104262));
			if (instrumentSelector.validators == null) {
				instrumentSelector.validators = new ArrayList<>();
			}
			instrumentSelector.validators.add(notEqualValidator);
			selectedContractPart = null;

			if (contractPartsLayout.getChildCount() > 0) {
				contractPartsLayout.removeAllViews();
			}

			resetViews();

			loadContractParts();
		} else {
			instrumentSelector.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Replaces the contract field area with one input per part, in list order. Control type T
	 * builds a text input, C a selector with its own value dialog, and any other type adds
	 * nothing. Any edit or pick in these inputs calls resetViews, so part 2 has to be loaded again
	 * by submitting.
	 */
	final void showContractParts(List<RecordedInvoiceContractPartMobileOutput> contractPartList) {
		this.selectedContractPart = null;

		if (contractPartsLayout.getChildCount() > 0) {
			contractPartsLayout.removeAllViews();
		}

		boolean showAdviceAlready = false;
		LinearLayout.LayoutParams paramsInput = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		float density = getResources().getDisplayMetrics().density;
		// Margins are given in dp and scaled by screen density; at density 2.0 that is 4 px above
		// and 6 px below each field, and the int cast drops fractions.
		paramsInput.setMargins(0, (int) (2 * density), 0, (int) (3 * density));

		for (int i = 0; i < contractPartList.size(); i++) {
			RecordedInvoiceContractPartMobileOutput contractPart = (RecordedInvoiceContractPartMobileOutput) contractPartList.get(i);

			View partInputComponent = null;

			// simpleInput
			if ("T".equalsIgnoreCase(contractPart.userControlType)) {
				partInputComponent = new SimpleInputView(BillPaymentAddOrderActivity.this);
				// The index suffix makes each tag unique, while onSubmit only tests the prefix to
				// recognise these views.
				partInputComponent.setTag("SimpleContractPart_" + i);
				((SimpleInputView) partInputComponent).setOnTextChangedListener(new SimpleInputView.OnTextChangedListener() {
					@Override
					public void onTextChanged2() {
						BillPaymentAddOrderActivity.this.resetViews();
					}
				});
				final SimpleInputView simpleInput = (SimpleInputView) partInputComponent;
				simpleInput.setLabelText(contractPart.fieldName);
				simpleInput.setMaxLength(contractPart.fieldMaxLength);

				// DataType numeric olunca keyboard numeric acilsin :
				int inputType = InputType.TYPE_CLASS_TEXT;
				// N switches to the numeric keyboard; any other data type keeps the text keyboard.
				if ("N".equalsIgnoreCase(contractPart.fieldDataType)) {
					inputType = InputType.TYPE_CLASS_NUMBER;
				}
				simpleInput.setInputType(inputType);
				LengthRangeValidator2 minMaxLengthValidator;
				// Both branches build the same length range from fieldMinLength to fieldMaxLength
				// and only the message differs; with D, min 5 and max 10 the message gets "5-10",
				// otherwise only "10".
				if ("D".equalsIgnoreCase(contractPart.fieldFixedVarType)) {
					String minMaxValidationMessage = getResources()
							.getString(2131102504, contractPart.fieldName,
									String.valueOf(contractPart.fieldMinLength + "-" + contractPart.fieldMaxLength));
					minMaxLengthValidator = new LengthRangeValidator2(contractPart.fieldMinLength, contractPart.fieldMaxLength, minMaxValidationMessage);
				} else {
					String minMaxValidationMessage = getResources()
							.getString(2131102504, contractPart.fieldName,
									String.valueOf(contractPart.fieldMaxLength));
					minMaxLengthValidator = new LengthRangeValidator2(contractPart.fieldMinLength, contractPart.fieldMaxLength, minMaxValidationMessage);
				}

				//required validator
				String message = getResources().getString(2131104316);
				// Every text part gets a required validator in addition to its length validator.
				Validator requiredValidator = new Validator(message);
				if (simpleInput.validators == null) {
					simpleInput.validators = new ArrayList<>();
				}
				simpleInput.validators.add(requiredValidator);
				if (simpleInput.validators == null) {
					simpleInput.validators = new ArrayList<>();
				}
				simpleInput.validators.add(minMaxLengthValidator);
				// showAdviceAlready is shared by both control types, so only the first part
				// flagged showAdvice gets a help icon and later flagged parts get none.
				if (!showAdviceAlready && contractPart.showAdvice) {
					String helpDialogTitle = getResources().getString(2131101809);
					simpleInput.setHelpIconMessage(helpDialogTitle, contractPart.adviceText);
					showAdviceAlready = true;
				}
			} else if ("C".equalsIgnoreCase(contractPart.userControlType)) {
				// combo
				partInputComponent = new SelectorView(BillPaymentAddOrderActivity.this);
				partInputComponent.setTag("SelectorContractPart_" + i);
				final SelectorView contractPartSelector = (SelectorView) partInputComponent;
				contractPartSelector.setLabelText(contractPart.fieldName);
				// The selector's data source and the value dialog both use this part's
				// contractValues list.
				contractPartSelector.setDataSource(contractPart.contractValues);

				final ComboPickerDialog contractValueDialog = new ComboPickerDialog(BillPaymentAddOrderActivity.this, contractPart.contractValues);
				contractValueDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
					@Override
					public void onItemSelected(int position, Object item) {
						// A pick stores the whole value object as the selector's data object, and
						// onSubmit sends its itemValue.
						if (item instanceof InvoiceContractPartContractValueMobileOutput) {
							contractPartSelector.setDataObject(item);
							InvoiceContractPartContractValueMobileOutput selectedItem = (InvoiceContractPartContractValueMobileOutput) item;
							contractPartSelector.setValueText(selectedItem.dataValueText);
							BillPaymentAddOrderActivity.this.resetViews();
						}
					}
				});
				contractPartSelector.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(activityStatus == ActivityStatus.STOPPED){
							return;
						}
						contractValueDialog.show();
					}
				});
				if (!showAdviceAlready && contractPart.showAdvice) {
					String helpDialogTitle = getResources().getString(2131101809);
					contractPartSelector.setHelpIconMessage(helpDialogTitle, contractPart.adviceText);
					showAdviceAlready = true;
				}
			}

			// Control types other than T and C leave partInputComponent null and add no view.
			if (partInputComponent != null) {
				this.contractPartsLayout.addView(partInputComponent, paramsInput);
			}
		}

		this.currentPart = BillPaymentAddOrderPart.PART_1;
	}

	/**
	 * Asks for the contract parts of the current firm, invoice type, contract type and instrument.
	 * On success the instrument selector is shown, and then either the inputs are built, or, when
	 * the parts are not to be shown and exactly one arrives, that part is kept in
	 * selectedContractPart for onSubmit.
	 */
	final void loadContractParts() {
		RecordedFirmInvoiceInfoMobileInput loadContractPartsInput = new RecordedFirmInvoiceInfoMobileInput();
		Object selectedFirm = firmSelector.getDataObject();
		loadContractPartsInput.firmItemValue = selectedFirm != null && selectedFirm instanceof InvoiceFirmMobileOutput ? ((InvoiceFirmMobileOutput) selectedFirm).itemValue : null;
		loadContractPartsInput.invoiceItemValue = getInvoiceTypeValue();
		loadContractPartsInput.contractTypeItemValue = getContractTypeValue();
		loadContractPartsInput.instrumentItemValue = getInstrumentValue();

		new ServiceLauncher(new WeakReference<>(BillPaymentAddOrderActivity.this)).launch(loadContractPartsInput, new RecordedBillFirmInvoiceInfoRoute(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean output) {
				selectedContractPart = null;

				if (contractPartsLayout.getChildCount() > 0) {
					contractPartsLayout.removeAllViews();
				}

				// This is where the selector of an instrument picked by showPaymentInstruments
				// without the user first becomes visible.
				if (BillPaymentAddOrderActivity.this.instrumentSelector.getVisibility() == View.GONE) {
					BillPaymentAddOrderActivity.this.instrumentSelector.setVisibility(View.VISIBLE);
				}

				if (output != null && output instanceof RecordedBillFirmInvoiceInfoMobileOutput) {
					RecordedBillFirmInvoiceInfoMobileOutput outputCast = (RecordedBillFirmInvoiceInfoMobileOutput) output;

					if (outputCast.contractPartsVisible) {
						showContractParts(outputCast.contractParts);
					} else {
						// Hidden parts with zero or several entries leave selectedContractPart
						// null; the layout is then empty, so onSubmit sends no contract values.
						if (outputCast.contractParts != null && outputCast.contractParts.size() == 1) {
							selectedContractPart = (RecordedInvoiceContractPartMobileOutput) outputCast.contractParts.get(0);
						}
					}
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Updates the tools after a real pick: index 1 is the first tool, 2 the second; 3 and any
	 * other value change nothing.
	 */
	private void onInputChanged(int changedPanelIndex) {
		switch (changedPanelIndex) {
			case 1: {
				secondPaymentTool.clear();
				// With instrument type 1 and a single trans account, or with type 3, only one tool
				// is offered and the second stays hidden; type 1 with two accounts shows it.
				if((transAccountCount == 1 && getInstrumentType() == 1) || getInstrumentType() == 3){
					secondPaymentTool.setVisibility(View.GONE);
				}else{
					secondPaymentTool.setVisibility(View.VISIBLE);
				}
				thirdPaymentTool.setVisibility(View.GONE);
				break;
			}
			case 2: {
				thirdPaymentTool.clear();

				// The third tool appears only for instrument type 4 with more than one trans
				// account; type 4 with one account keeps it hidden.
				if (getInstrumentType() == 4 && transAccountCount > 1) {
					thirdPaymentTool.setVisibility(View.VISIBLE);
				} else {
					thirdPaymentTool.setVisibility(View.GONE);
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Unchecking a checked box fires its change listener, which for boxes 0 and 1 also hides the
	 * payment amount or percentage field.
	 */
	final void clearCheckBoxes() {
		if (addOrderCheckBoxes != null) {
			for (int i = 0; i < addOrderCheckBoxes.size(); i++) {
				addOrderCheckBoxes.get(i).setChecked(false);
			}
		}
		this.differentCurrencyChecked = false;
		this.bonusChecked = false;
	}

	/**
	 * While the radio is visible the result is the element of paymentTypeSelections at the checked
	 * index, or null when nothing is checked and the index is -1. While it is hidden the result is
	 * the first entry of invoiceInfo.paymentTypeSelectionsList flagged selected, or null if none
	 * is.
	 */
	private InvoicePaymentTypeMobileOutput getSelectedPaymentType() {
		if (View.VISIBLE == paymentOptionsRadio.getVisibility()) {
			int selectedIndex = paymentOptionsRadio.getSelectedIndex();
			InvoicePaymentTypeMobileOutput selectedPaymentType = selectedIndex >= 0 ? (InvoicePaymentTypeMobileOutput) paymentTypeSelections.get(selectedIndex) : null;
			if (selectedPaymentType != null) {
				return selectedPaymentType;
			}
		} else {
			List<InvoicePaymentTypeMobileOutput> list = this.invoiceInfo.paymentTypeSelectionsList;
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					InvoicePaymentTypeMobileOutput item = (InvoicePaymentTypeMobileOutput) list.get(i);
					if (item.selected) {
						return item;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Only an OK result with request code 115 is handled; any other result changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {

			if (115 == requestCode) {
				// The firm comes back in the selected_firm extra; a missing value or any other
				// type is ignored.
				Parcelable extra = data.getExtras().getParcelable("selected_firm");
				if(extra != null && extra instanceof InvoiceFirmMobileOutput){
					InvoiceFirmMobileOutput selectedFirm = (InvoiceFirmMobileOutput) extra;
					firmSelector.setDataObject(selectedFirm);
					firmSelector.setValueText(selectedFirm.nameText);
					// A new firm invalidates every choice below it, so the lower selectors are
					// hidden and part 2 is reset before the firm's types are fetched.
					invoiceTypeSelector.setVisibility(View.GONE);
					contractTypeSelector.setVisibility(View.GONE);
					instrumentSelector.setVisibility(View.GONE);

					selectedContractPart = null;

					if (contractPartsLayout.getChildCount() > 0) {
						contractPartsLayout.removeAllViews();
					}

					resetViews();

					FirmInvoiceInfoMobileInput input = new FirmInvoiceInfoMobileInput();

					Object inputFirm = firmSelector.getDataObject();
					input.firmItemValue = inputFirm != null && inputFirm instanceof InvoiceFirmMobileOutput ? ((InvoiceFirmMobileOutput) inputFirm).itemValue : null;

					new ServiceLauncher(new WeakReference<>(BillPaymentAddOrderActivity.this)).launch(input, new InvoiceFirmTypesContainerRoute(), new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean output) {
							if (output != null && output instanceof InvoiceFirmTypesMobileContainerOutput) {
								firmTypesContainer = (InvoiceFirmTypesMobileContainerOutput) output;
								// The new container is stripped of its first account list; part 2
								// keeps using copies from originalInvoiceInfo.
								firmTypesContainer.firstAccountsAndCardsContainer = null;

								// With exactly one invoice type no choice is offered: it goes into
								// selectedInvoiceType, the selector stays hidden, and
								// getInvoiceTypeValue returns it through its fallback. With any
								// other count the dialog is built and the selector shown, and a
								// pick calls loadContractTypes.
								if (firmTypesContainer.invoiceTypesList != null && firmTypesContainer.invoiceTypesList.size() == 1) {
									selectedInvoiceType = (InvoiceTypeMobileOutput) firmTypesContainer.invoiceTypesList.get(0);
									loadContractTypes();
								} else {
									invoiceTypeDialog = new ComboPickerDialog(BillPaymentAddOrderActivity.this, firmTypesContainer.invoiceTypesList);
									invoiceTypeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
										@Override
										public void onItemSelected(int position, Object item) {
											if (item instanceof InvoiceTypeMobileOutput) {
												invoiceTypeSelector.setDataObject(item);
												InvoiceTypeMobileOutput selectedItem = (InvoiceTypeMobileOutput) item;
												invoiceTypeSelector.setValueText(selectedItem.nameText);
												loadContractTypes();
											}
										}
									});
									invoiceTypeSelector.setVisibility(View.VISIBLE);
								}
							}
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}
		}
	}

	@Override
	public final IntValued getHowToType() {
		// Fixed how-to type for this screen.
		return HowToType.HowToTypeRecordedBillPaymentAddOrder;
	}

	/**
	 * While the selector is visible it is the only source, so a visible selector with no pick
	 * gives null without using the fallback. When it is hidden or not yet bound,
	 * selectedInvoiceType is used.
	 */
	final String getInvoiceTypeValue() {
		if (invoiceTypeSelector!=null && View.VISIBLE == invoiceTypeSelector.getVisibility()) {
			Object selectedInvoiceTypeObj = invoiceTypeSelector.getDataObject();
			if (selectedInvoiceTypeObj != null && selectedInvoiceTypeObj instanceof InvoiceTypeMobileOutput) {
				return ((InvoiceTypeMobileOutput) selectedInvoiceTypeObj).itemValue;
			}
		} else if (selectedInvoiceType != null) {
			return selectedInvoiceType.itemValue;
		}

		return null;
	}

	/**
	 * Same lookup rule as getInvoiceTypeValue; showContractTypes nulls selectedContractType and
	 * shows the selector, so from then on the value comes from the user's pick.
	 */
	final String getContractTypeValue() {
		if (contractTypeSelector!=null && View.VISIBLE == contractTypeSelector.getVisibility()) {
			Object selectedContractTypeObj = contractTypeSelector.getDataObject();
			if (selectedContractTypeObj != null && selectedContractTypeObj instanceof InvoiceContractTypeMobileOutput) {
				return ((InvoiceContractTypeMobileOutput) selectedContractTypeObj).itemValue;
			}
		} else if (selectedContractType != null) {
			return selectedContractType.itemValue;
		}

		return null;
	}

	/**
	 * Unlike the two getters above this ignores visibility, because the automatic pick in
	 * showPaymentInstruments stores the instrument as the selector's data object while the
	 * selector is still hidden; selectedInstrument is the fallback.
	 */
	private String getInstrumentValue() {
		if (instrumentSelector != null) {
			Object selectedInstrumentObj = instrumentSelector.getDataObject();
			if (selectedInstrumentObj != null && selectedInstrumentObj instanceof InvoiceFirmPaymentInstrumentsMobileOutput) {
				return ((InvoiceFirmPaymentInstrumentsMobileOutput) selectedInstrumentObj).itemValue;
			}else if (this.selectedInstrument != null) {
				return this.selectedInstrument.itemValue;
			}
		}

		return null;
	}

	/**
	 * Returns taharaci of the current instrument, or -1 when none is set. Callers branch on 1, 3
	 * and 4: onContractInfoLoaded drops card lists for 1 and account lists for 3, and only 4 can
	 * show a third tool.
	 */
	final int getInstrumentType() {
		if (instrumentSelector != null) {
			Object selectedInstrumentObj = instrumentSelector.getDataObject();
			if (selectedInstrumentObj != null && selectedInstrumentObj instanceof InvoiceFirmPaymentInstrumentsMobileOutput) {
				return ((InvoiceFirmPaymentInstrumentsMobileOutput) selectedInstrumentObj).taharaci.intValue();
			}else if (this.selectedInstrument != null) {
				return this.selectedInstrument.taharaci.intValue();
			}
		}

		return -1;
	}

	/**
	 * Same lookup order as getInstrumentValue but returns taharaci_expl1, or an empty string when
	 * no instrument is set; showPaymentInstruments passes it to NotEqualToValidator.
	 */
	private String getInstrumentExplanation() {
		if (instrumentSelector != null) {
			Object selectedInstrumentObj = instrumentSelector.getDataObject();
			if (selectedInstrumentObj != null && selectedInstrumentObj instanceof InvoiceFirmPaymentInstrumentsMobileOutput) {
				return ((InvoiceFirmPaymentInstrumentsMobileOutput) selectedInstrumentObj).taharaci_expl1;
			}else if (this.selectedInstrument != null) {
				return this.selectedInstrument.taharaci_expl1;
			}
		}

		return "";
	}

	/**
	 * Hides and clears every part-2 component and sets PART_1, so the next submit runs step 1
	 * again. Each component is null-checked, so views not yet bound are skipped.
	 */
	final void resetViews() {
		if (secondPaymentInfoText != null) {
			secondPaymentInfoText.setVisibility(View.GONE);
			// Puts back the base label that updateLabels may have extended with a suffix for
			// instrument type 1.
			secondPaymentTool.setLabelText(getResources().getString(2131100412));
		}
		if (firstPaymentTool != null) {
			firstPaymentTool.setVisibility(View.GONE);
			firstPaymentTool.reset();
		}
		if (secondPaymentTool != null) {
			secondPaymentTool.setVisibility(View.GONE);
			secondPaymentTool.reset();
		}
		if (thirdPaymentTool != null) {
			thirdPaymentTool.setVisibility(View.GONE);
			thirdPaymentTool.reset();
		}
		if (collectionTypeSelector != null) {
			collectionTypeSelector.setVisibility(View.GONE);
			collectionTypeSelector.reset();
		}
		if (paymentOptionsRadio != null) {
			paymentOptionsRadio.setVisibility(View.GONE);
		}
		if (addOrderCheckBoxLayout != null) {
			addOrderCheckBoxLayout.setVisibility(View.GONE);
		}
		if (upperLimitAmount != null) {
			upperLimitAmount.setVisibility(View.GONE);
			upperLimitAmount.clearAmount();
		}
		if (paymentAmount != null) {
			paymentAmount.setVisibility(View.GONE);
			paymentAmount.clearAmount();
		}
		if (amountPercentage != null) {
			amountPercentage.setVisibility(View.GONE);
			amountPercentage.clearAmount();
		}
		if (nickNameInput != null) {
			nickNameInput.setVisibility(View.GONE);
			nickNameInput.clearText();
		}

		currentPart = BillPaymentAddOrderPart.PART_1;
	}

	@Override
	protected final void onSubmit() {
		// PART_1 sends the step-1 request and hands the result to onContractInfoLoaded; PART_2
		// gathers the visible part-2 values and requests the confirm page. Only visible views
		// contribute, so a hidden field never sends an old value.
		if (BillPaymentAddOrderPart.PART_1 == currentPart) {
			// Part 2 is hidden before the request, so if step 1 fails the form stays in PART_1
			// with no old part 2 showing.
			resetViews();
			BillContractEntryStep1MobileInput inputAdd = new BillContractEntryStep1MobileInput();
			inputAdd.fromPaymentFlag = "0";

			Object inputFirm = firmSelector.getDataObject();
			inputAdd.kurumMItemItemValue = inputFirm != null && inputFirm instanceof InvoiceFirmMobileOutput ? ((InvoiceFirmMobileOutput) inputFirm).itemValue : null;
			inputAdd.faturaTipiMItemItemValue = getInvoiceTypeValue();
			inputAdd.tesisatTipiMItemItemValue = getContractTypeValue();
			inputAdd.instrumentMItemItemValue = getInstrumentValue();

			ArrayList<String> contractValues = null;
			// Values come from the input views unless a single hidden part was kept, in which case
			// that part's contractValues are sent unchanged.
			if (selectedContractPart == null && this.contractPartsLayout != null && View.VISIBLE == this.contractPartsLayout.getVisibility()) {
				contractValues = new ArrayList<String>(5);
				for (int i = 0; i < contractPartsLayout.getChildCount(); i++) {
					View childView = contractPartsLayout.getChildAt(i);
					String tag = (String) childView.getTag();
					if (tag == null) {
						continue;
					}

					View view = null;
					// Either prefix selects the view; the instanceof checks below decide whether
					// its text or its picked value is read.
					if (tag.startsWith("SimpleContractPart_")) {
						view = childView;
					} else if (tag.startsWith("SelectorContractPart_")) {
						view = childView;
					}

					if (view != null) {
						if (view instanceof SimpleInputView) {
							contractValues.add(((SimpleInputView) view).getValue());
						} else if (view instanceof SelectorView) {
							InvoiceContractPartContractValueMobileOutput selectedItem = (InvoiceContractPartContractValueMobileOutput) ((SelectorView) view).getDataObject();
							if(selectedItem != null)
							contractValues.add(selectedItem.itemValue);
						}
					}
				}
			} else if (selectedContractPart != null) {
				contractValues = new ArrayList<String>(5);
				for (InvoiceContractPartContractValueMobileOutput output : selectedContractPart.contractValues) {
					contractValues.add(output.itemValue);
				}
			}

			// Values map to tesisatNo1 through tesisatNo5 by position; values past the fifth are
			// dropped, and fields beyond the list size keep their defaults. Three values fill
			// tesisatNo1 to tesisatNo3.
			if (contractValues != null) {
				for (int i = 0; i < contractValues.size(); i++) {
					if (i == 0) {
						inputAdd.tesisatNo1 = (String) contractValues.get(0);
					} else if (i == 1) {
						inputAdd.tesisatNo2 = (String) contractValues.get(1);
					} else if (i == 2) {
						inputAdd.tesisatNo3 = (String) contractValues.get(2);
					} else if (i == 3) {
						inputAdd.tesisatNo4 = (String) contractValues.get(3);
					} else if (i == 4) {
						inputAdd.tesisatNo5 = (String) contractValues.get(4);
					}
				}
			}

			new ServiceLauncher(new WeakReference<>(BillPaymentAddOrderActivity.this)).launch(inputAdd, new RecordedBillFirmInvoiceInfoSecondRoute(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean outputBean) {
					onContractInfoLoaded(outputBean);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} else if (BillPaymentAddOrderPart.PART_2 == currentPart) {
			BillContractEntryStep2MobileInput inputNext = new BillContractEntryStep2MobileInput();

			Object firstPaymentToolDataObject = firstPaymentTool.getDataObject();
			// Each tool contributes only when it is visible and picked: an account sets that
			// tool's account item value and nulls the card one, and a card does the reverse; an
			// empty tool leaves both unset.
			if(firstPaymentToolDataObject != null && firstPaymentTool.getVisibility() == View.VISIBLE){
				if (firstPaymentToolDataObject instanceof TransAccountMobileOutput) {
					TransAccountMobileOutput selection = (TransAccountMobileOutput) firstPaymentToolDataObject;
					inputNext.paymentInstrument1AccountItemValue = selection.itemValue;
					inputNext.paymentInstrument1CardItemValue = null;
				} else if (firstPaymentToolDataObject instanceof TransCardMobileOutput) {
					TransCardMobileOutput selection = (TransCardMobileOutput) firstPaymentToolDataObject;
					inputNext.paymentInstrument1AccountItemValue = null;
					inputNext.paymentInstrument1CardItemValue = selection.itemValue;
				}
			}

			Object secondPaymentToolDataObject = secondPaymentTool.getDataObject();
			if(secondPaymentToolDataObject != null && secondPaymentTool.getVisibility() == View.VISIBLE){
				if (secondPaymentToolDataObject instanceof TransAccountMobileOutput) {
					TransAccountMobileOutput selection = (TransAccountMobileOutput) secondPaymentToolDataObject;
					inputNext.paymentInstrument2AccountItemValue = selection.itemValue;
					inputNext.paymentInstrument2CardItemValue = null;
				} else if (secondPaymentToolDataObject instanceof TransCardMobileOutput) {
					TransCardMobileOutput selection = (TransCardMobileOutput) secondPaymentToolDataObject;
					inputNext.paymentInstrument2AccountItemValue = null;
					inputNext.paymentInstrument2CardItemValue = selection.itemValue;
				}
			}

			Object thirdPaymentToolDataObject = thirdPaymentTool.getDataObject();
			if(thirdPaymentToolDataObject != null && thirdPaymentTool.getVisibility() == View.VISIBLE){
				if (thirdPaymentToolDataObject instanceof TransAccountMobileOutput) {
					TransAccountMobileOutput selection = (TransAccountMobileOutput) thirdPaymentToolDataObject;
					inputNext.paymentInstrument3AccountItemValue = selection.itemValue;
					inputNext.paymentInstrument3CardItemValue = null;
				} else if (thirdPaymentToolDataObject instanceof TransCardMobileOutput) {
					TransCardMobileOutput selection = (TransCardMobileOutput) thirdPaymentToolDataObject;
					inputNext.paymentInstrument3AccountItemValue = null;
					inputNext.paymentInstrument3CardItemValue = selection.itemValue;
				}
			}

			if (View.VISIBLE == nickNameInput.getVisibility()) {
				String nickNameValue = nickNameInput.getValue();
				inputNext.rumuz = nickNameValue;
			}

			// If the user never opened the dialog the selector has no data object, so the first
			// collection type that onContractInfoLoaded stored in selectedCollectionType is sent.
			if (View.VISIBLE == collectionTypeSelector.getVisibility()) {
				String collectionTypeValue;
				if (collectionTypeSelector != null && View.VISIBLE == collectionTypeSelector.getVisibility()) {
					Object selectedCollectionTypeObj = collectionTypeSelector.getDataObject();
					if (selectedCollectionTypeObj != null && selectedCollectionTypeObj instanceof BillCollectionTypeMobileOutput) {
						collectionTypeValue = ((BillCollectionTypeMobileOutput) selectedCollectionTypeObj).collectionTypeValue;
					} else if (selectedCollectionType != null) {
						collectionTypeValue = selectedCollectionType.collectionTypeValue;
					} else {
						collectionTypeValue = null;
					}
				} else if (selectedCollectionType != null) {
					collectionTypeValue = selectedCollectionType.collectionTypeValue;
				} else {
					collectionTypeValue = null;
				}
				inputNext.tahsilatTipiSecimi = collectionTypeValue;
			}

			// The upper limit is sent only while visible, which onCollectionTypeSelected allows
			// only for collection type 2.
			if (View.VISIBLE == upperLimitAmount.getVisibility()) {
				java.math.BigDecimal upperLimitValue = upperLimitAmount.getAmount();
				inputNext.faturaUstLimiti = upperLimitValue;
			}

			if (View.VISIBLE == paymentOptionsRadio.getVisibility()) {
				InvoicePaymentTypeMobileOutput selectedPaymentType = getSelectedPaymentType();
				if (selectedPaymentType != null) {
					inputNext.odemeSecenekleriGrup = selectedPaymentType.itemValue;
				}
			}

			// Three slots, one per box position, each an empty string unless that box is checked;
			// the listeners allow at most one checked box, so at most one slot is filled. With box
			// 1 checked the array is empty, box 1's displayValue, empty, and the percentage is
			// sent too if visible.
			String[] partNumbersArray = {"", "", ""};
			if (View.VISIBLE == addOrderCheckBoxLayout.getVisibility() && addOrderCheckBoxes != null) {
				if(addOrderCheckBoxes.size() > 1){
					if (addOrderCheckBoxes.get(0).isChecked()) {
						ComboOutputData selection = (ComboOutputData) addOrderCheckBoxes.get(0).getTag();
						partNumbersArray[0] = selection.displayValue;
						if (View.VISIBLE == paymentAmount.getVisibility()) {
							java.math.BigDecimal paymentAmountValue = paymentAmount.getAmount();
							inputNext.textfieldamountOdemeTutari = paymentAmountValue;
						}
					} else if (addOrderCheckBoxes.get(1).isChecked()) {
						ComboOutputData selection = (ComboOutputData) addOrderCheckBoxes.get(1).getTag();
						partNumbersArray[1] = selection.displayValue;
						if (View.VISIBLE == amountPercentage.getVisibility()) {
							java.math.BigDecimal amountPercentageValue = amountPercentage.getAmount();
							inputNext.odemeYuzdesi = amountPercentageValue;
						}
					} else if (addOrderCheckBoxes.size() > 2 && addOrderCheckBoxes.get(2).isChecked()) {
						ComboOutputData selection = (ComboOutputData) addOrderCheckBoxes.get(2).getTag();
						partNumbersArray[2] = selection.displayValue;
					}
				}else{
					// A single box has no exclusivity listeners; its displayValue goes into slot 0
					// and no amount or percentage is sent.
					if (addOrderCheckBoxes.get(0).isChecked()) {
						ComboOutputData selection = (ComboOutputData) addOrderCheckBoxes.get(0).getTag();
						partNumbersArray[0] = selection.displayValue;
					}
				}
			}
			inputNext.odemeSecenekleri = partNumbersArray;

			// Both flags are sent as they stand; clearCheckBoxes is the only code here that sets
			// them.
			inputNext.differentCurrencyChecked = this.differentCurrencyChecked;
			inputNext.bonusChecked = this.bonusChecked;

			// Step 2 goes through AccountDetailNavigator with the transaction-confirm error
			// behaviour. Its answer opens the confirm page of the new record.
			new AccountDetailNavigator(new WeakReference<>(BillPaymentAddOrderActivity.this)).launch(inputNext, new RecordedBillContractAddConfirmRoute(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean outputBean) {
					// The response is cast to RecordedBillContractAddConfirmMobileOutput and
					// opened with the billAddContract row type; any other bean type would throw
					// ClassCastException.
					new AccountDetailNavigator(new WeakReference<>(BillPaymentAddOrderActivity.this)).openTransactionConfirm(RowTypeConstants.billAddContract, (RecordedBillContractAddConfirmMobileOutput) outputBean);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		}
	}

	// builds the second part (payment tools, collection type, payment options) from the step1 response
	final void onContractInfoLoaded(BaseOutputBean outputBean) {
		if (outputBean != null && outputBean instanceof RecordedBillFirmInvoiceInfoMobileOutput) {
			RecordedBillFirmInvoiceInfoMobileOutput output = (RecordedBillFirmInvoiceInfoMobileOutput) outputBean;
			// An account-less response replaces the form with the no-account view and leaves
			// currentPart at PART_1.
			if (output.hasNoAvailableAccount) {
				showNoAccountView();
				return;
			}
			boolean showSecondPaymentTool = false;
			contentView20.findViewById(R.id.secondPartLayout).setTag(R.id.has_validatable_components, true);
			// From here on onSubmit sends the step-2 request until an upstream change calls
			// resetViews.
			currentPart = BillPaymentAddOrderPart.PART_2;
			invoiceInfo = output;
			// Copies are made from originalInvoiceInfo on every call, so removing card or account
			// containers below for one instrument type never carries over to a later response.
			invoiceInfo.firstAccountsAndCardsContainer = AccountCardListUtils.copyContainer(originalInvoiceInfo.firstAccountsAndCardsContainer);
			invoiceInfo.secondAccountsAndCardsContainer = AccountCardListUtils.copyContainer(originalInvoiceInfo.secondAccountsAndCardsContainer);
			invoiceInfo.thirdAccountsAndCardsContainer = AccountCardListUtils.copyContainer(originalInvoiceInfo.thirdAccountsAndCardsContainer);
			// The saved selection marker is applied to each of the three copies.
			AccountCardListUtils.setSelectedItem(invoiceInfo.firstAccountsAndCardsContainer, savedAccountsMarker);
			AccountCardListUtils.setSelectedItem(invoiceInfo.secondAccountsAndCardsContainer, savedAccountsMarker);
			AccountCardListUtils.setSelectedItem(invoiceInfo.thirdAccountsAndCardsContainer, savedAccountsMarker);
			int instrumentType = getInstrumentType();
			// Type 1 keeps only account lists and type 3 only card lists, in all three containers;
			// any other type keeps both.
			if (instrumentType == 1) {
				invoiceInfo.firstAccountsAndCardsContainer.cardContainer = null;
				invoiceInfo.secondAccountsAndCardsContainer.cardContainer = null;
				invoiceInfo.thirdAccountsAndCardsContainer.cardContainer = null;
			} else if (instrumentType == 3) {
				invoiceInfo.firstAccountsAndCardsContainer.accountContainer = null;
				invoiceInfo.secondAccountsAndCardsContainer.accountContainer = null;
				invoiceInfo.thirdAccountsAndCardsContainer.accountContainer = null;
			}
			updateDefaultTexts();
			if (invoiceInfo != null) {
				// Each account or card list gets a parallel list of SectionListItem sharing one
				// section title and a type string; the same is done for all six lists in the same
				// order as the source lists.
				if (invoiceInfo.firstAccountsAndCardsContainer != null && invoiceInfo.firstAccountsAndCardsContainer.accountContainer != null) {
					invoiceInfo.firstAccountsAndCardsContainer.accountContainer.sectionTransAccount = new ArrayList<>();
					invoiceInfo.firstAccountsAndCardsContainer.accountContainer.sectionTitle = getResources().getString(2131102905);
					for (int i = 0; i < invoiceInfo.firstAccountsAndCardsContainer.accountContainer.transAccounts.size(); i++) {
						TransAccountMobileOutput account = invoiceInfo.firstAccountsAndCardsContainer.accountContainer.transAccounts.get(i);
						SectionListItem item = new SectionListItem(account, invoiceInfo.firstAccountsAndCardsContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
						invoiceInfo.firstAccountsAndCardsContainer.accountContainer.sectionTransAccount.add(item);
					}
				}
				if (invoiceInfo.firstAccountsAndCardsContainer != null && invoiceInfo.firstAccountsAndCardsContainer.cardContainer != null) {
					invoiceInfo.firstAccountsAndCardsContainer.cardContainer.sectionTransCards = new ArrayList<>();
					invoiceInfo.firstAccountsAndCardsContainer.cardContainer.sectionTitle = getResources().getString(2131102909);
					for (int i = 0; i < invoiceInfo.firstAccountsAndCardsContainer.cardContainer.transCards.size(); i++) {
						TransCardMobileOutput card = invoiceInfo.firstAccountsAndCardsContainer.cardContainer.transCards.get(i);
						SectionListItem item = new SectionListItem(card, invoiceInfo.firstAccountsAndCardsContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
						invoiceInfo.firstAccountsAndCardsContainer.cardContainer.sectionTransCards.add(item);
					}
				}
				if (invoiceInfo.secondAccountsAndCardsContainer != null && invoiceInfo.secondAccountsAndCardsContainer.accountContainer != null) {
					invoiceInfo.secondAccountsAndCardsContainer.accountContainer.sectionTransAccount = new ArrayList<>();
					invoiceInfo.secondAccountsAndCardsContainer.accountContainer.sectionTitle = getResources().getString(2131102905);
					for (int i = 0; i < invoiceInfo.secondAccountsAndCardsContainer.accountContainer.transAccounts.size(); i++) {
						TransAccountMobileOutput account = invoiceInfo.secondAccountsAndCardsContainer.accountContainer.transAccounts.get(i);
						SectionListItem item = new SectionListItem(account, invoiceInfo.secondAccountsAndCardsContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
						invoiceInfo.secondAccountsAndCardsContainer.accountContainer.sectionTransAccount.add(item);
					}
				}
				if (invoiceInfo.secondAccountsAndCardsContainer != null && invoiceInfo.secondAccountsAndCardsContainer.cardContainer != null) {
					invoiceInfo.secondAccountsAndCardsContainer.cardContainer.sectionTransCards = new ArrayList<>();
					invoiceInfo.secondAccountsAndCardsContainer.cardContainer.sectionTitle = getResources().getString(2131102909);
					for (int i = 0; i < invoiceInfo.secondAccountsAndCardsContainer.cardContainer.transCards.size(); i++) {
						TransCardMobileOutput card = invoiceInfo.secondAccountsAndCardsContainer.cardContainer.transCards.get(i);
						SectionListItem item = new SectionListItem(card, invoiceInfo.secondAccountsAndCardsContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
						invoiceInfo.secondAccountsAndCardsContainer.cardContainer.sectionTransCards.add(item);
					}
				}
				if (invoiceInfo.thirdAccountsAndCardsContainer != null && invoiceInfo.thirdAccountsAndCardsContainer.accountContainer != null) {
					invoiceInfo.thirdAccountsAndCardsContainer.accountContainer.sectionTransAccount = new ArrayList<>();
					invoiceInfo.thirdAccountsAndCardsContainer.accountContainer.sectionTitle = getResources().getString(2131102905);
					for (int i = 0; i < invoiceInfo.thirdAccountsAndCardsContainer.accountContainer.transAccounts.size(); i++) {
						TransAccountMobileOutput account = invoiceInfo.thirdAccountsAndCardsContainer.accountContainer.transAccounts.get(i);
						SectionListItem item = new SectionListItem(account, invoiceInfo.thirdAccountsAndCardsContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
						invoiceInfo.thirdAccountsAndCardsContainer.accountContainer.sectionTransAccount.add(item);
					}
				}
				if (invoiceInfo.thirdAccountsAndCardsContainer != null && invoiceInfo.thirdAccountsAndCardsContainer.cardContainer != null) {
					invoiceInfo.thirdAccountsAndCardsContainer.cardContainer.sectionTransCards = new ArrayList<>();
					invoiceInfo.thirdAccountsAndCardsContainer.cardContainer.sectionTitle = getResources().getString(2131102909);
					for (int i = 0; i < invoiceInfo.thirdAccountsAndCardsContainer.cardContainer.transCards.size(); i++) {
						TransCardMobileOutput card = invoiceInfo.thirdAccountsAndCardsContainer.cardContainer.transCards.get(i);
						SectionListItem item = new SectionListItem(card, invoiceInfo.thirdAccountsAndCardsContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
						invoiceInfo.thirdAccountsAndCardsContainer.cardContainer.sectionTransCards.add(item);
					}
				}
			}
			firstPaymentTool.setVisibility(View.VISIBLE);
			nickNameInput.setVisibility(View.VISIBLE);
			AccountCardMobileContainerOutput firstAccountsAndCardsContainer = invoiceInfo.firstAccountsAndCardsContainer;
			AccountCardMobileContainerOutput secondAccountsAndCardsContainer = invoiceInfo.secondAccountsAndCardsContainer;
			AccountCardMobileContainerOutput thirdAccountsAndCardsContainer = invoiceInfo.thirdAccountsAndCardsContainer;
			if (firstAccountsAndCardsContainer != null) {
				// Default pick: with one trans account and type 1 that account is flagged
				// selected; with one card and type 3 that card is; otherwise a saved selection
				// lets the second tool appear. With type 1 and one account the single account is
				// picked and the second tool stays hidden.
				if (transAccountCount == 1 && getInstrumentType() == 1 && firstAccountsAndCardsContainer != null
						&& firstAccountsAndCardsContainer.accountContainer != null
						&& firstAccountsAndCardsContainer.accountContainer.getTransAccounts() != null) {
					((TransAccountMobileOutput) firstAccountsAndCardsContainer.accountContainer.getTransAccounts().get(0)).selected = true;
				} else if (transCardCount == 1 && getInstrumentType() == 3 && firstAccountsAndCardsContainer != null
						&& firstAccountsAndCardsContainer.cardContainer != null
						&& firstAccountsAndCardsContainer.cardContainer.transCards != null) {
					firstAccountsAndCardsContainer.cardContainer.transCards.get(0).selected = true;
				} else if (savedAccountsMarker != null) {
					showSecondPaymentTool = true;
				}
			}
			secondPaymentTool.deselectionEnabled = true;
			thirdPaymentTool.deselectionEnabled = true;
			// Containers are set before clear and applyDefaultSelection, so the first tool works
			// on the container carrying the selected flags just set.
			secondPaymentTool.setAccountCardContainer(secondAccountsAndCardsContainer, (String) null);
			thirdPaymentTool.setAccountCardContainer(thirdAccountsAndCardsContainer, (String) null);
			firstPaymentTool.setAccountCardContainer(firstAccountsAndCardsContainer, (String) null);
			firstPaymentTool.deselectionEnabled = true;
			secondPaymentTool.deselectionEnabled = true;
			thirdPaymentTool.deselectionEnabled = true;
			secondPaymentTool.clear();
			thirdPaymentTool.clear();
			firstPaymentTool.applyDefaultSelection();
			firstPaymentTool.setVisibility(View.VISIBLE);
			if (secondAccountsAndCardsContainer != null) {
				// The second tool is shown only when showSecondPaymentTool is set and neither the
				// single-account type-1 case nor type 3 applies, the same rule onInputChanged
				// uses.
				if (showSecondPaymentTool && (getInstrumentType() != 1 || transAccountCount != 1) && getInstrumentType() != 3) {
					secondPaymentTool.setVisibility(View.VISIBLE);
				} else {
					secondPaymentTool.setVisibility(View.GONE);
				}
			}
			// Since && binds tighter than ||, this reads as type 1 with one account, or type 3;
			// the info text shows only when a second tool can be offered.
			if (getInstrumentType() == 1 && transAccountCount == 1 || getInstrumentType() == 3) {
				secondPaymentInfoText.setVisibility(View.GONE);
				secondPaymentTool.setLabelText(getResources().getString(2131100412));
			} else {
				secondPaymentInfoText.setVisibility(View.VISIBLE);
			}
			// The third tool always starts hidden; onInputChanged(2) can show it after a pick on
			// the second tool.
			if (thirdAccountsAndCardsContainer != null) {
				thirdPaymentTool.setVisibility(View.GONE);
			}

			List<BillCollectionTypeMobileOutput> collectionTypes = output.collectionTypes;
			selectedCollectionType = null;
			collectionTypeSelector.reset();
			collectionTypeDialog = new ComboPickerDialog(BillPaymentAddOrderActivity.this, collectionTypes);
			// The dialog opens on the first entry, matching the default chosen below.
			collectionTypeDialog.selectedIndex = 0;
			collectionTypeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
				@Override
				public void onItemSelected(int position, Object item) {
					if (item instanceof BillCollectionTypeMobileOutput) {
						BillCollectionTypeMobileOutput selectedItem = (BillCollectionTypeMobileOutput) item;
						collectionTypeSelector.setDataObject(selectedItem);
						collectionTypeSelector.setValueText(selectedItem.nameText);
						selectedCollectionType = selectedItem;
						onCollectionTypeSelected(selectedItem);
					}
				}
			});
			collectionTypeSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(activityStatus == ActivityStatus.STOPPED){
						return;
					}
					collectionTypeDialog.show();
				}
			});
			// The default is shown as text and kept in selectedCollectionType, but
			// onCollectionTypeSelected runs only on a dialog pick, so its visibility rules for the
			// default type are not applied until the user picks.
			if (collectionTypes != null && collectionTypes.size() > 0) {
				selectedCollectionType = collectionTypes.get(0);
				collectionTypeSelector.setValueText(collectionTypes.get(0).nameText);
			}
			collectionTypeSelector.setVisibility(View.VISIBLE);
			currentPart = BillPaymentAddOrderPart.PART_2;
			if (output.collectionTypes != null && output.collectionTypes.size() > 0) {
				selectedCollectionType = output.collectionTypes.get(0);
			}

			paymentOptionsRadio.setVisibility(View.VISIBLE);
			LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
			paymentOptionsRadio = (RadioButtonView) contentView20.findViewById(R.id.paymentOptionsRadioSelectionView);
			paymentTypeSelections = output.paymentTypeSelectionsList;
			// With no payment types the radio stays hidden, and getSelectedPaymentType then scans
			// invoiceInfo for a selected entry instead.
			if (paymentTypeSelections != null && paymentTypeSelections.size() > 0) {
				paymentOptionsRadio.setDataObject(toComboItems(paymentTypeSelections));
				paymentOptionsRadio.setVisibility(View.VISIBLE);
				paymentOptionsRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The checked index indexes paymentTypeSelections, which is the same order
						// as the radio items.
						onPaymentTypeSelected(paymentTypeSelections.get(paymentOptionsRadio.getSelectedIndex()));
					}
				});
			} else {
				paymentOptionsRadio.setVisibility(View.GONE);
			}

			addOrderCheckBoxLayout.setVisibility(View.GONE);
			addOrderCheckBoxInnerLayout.setVisibility(View.GONE);
			addOrderCheckBoxInnerLayout.removeAllViews();
			boolean firstCheckBox = true;
			List<ComboOutputData> paymentSelectionsList = output.paymentSelectionsList;
			// Without payment selections the check boxes stay hidden and the method returns here,
			// so none of the listeners below are set.
			if (paymentSelectionsList == null || paymentSelectionsList.size() <= 0) {
				addOrderCheckBoxLayout.setVisibility(View.GONE);
				addOrderCheckBoxInnerLayout.setVisibility(View.GONE);
				return;
			}
			addOrderCheckBoxes = new ArrayList<>();
			for (int i = 0; i < paymentSelectionsList.size(); i++) {
				// Each box carries its ComboOutputData as tag for onSubmit, and its id is taken
				// from its hash code.
				CheckBox addOrderCheckBox = (CheckBox) inflater.inflate(R.layout.check_box_template, null);
				addOrderCheckBox.setText(paymentSelectionsList.get(i).displayName);
				addOrderCheckBox.setId(addOrderCheckBox.hashCode());
				addOrderCheckBox.setTag(paymentSelectionsList.get(i));
				addOrderCheckBox.setSelected(false);
				addOrderCheckBoxes.add(addOrderCheckBox);
				ImageView separator = new ImageView(BillPaymentAddOrderActivity.this);
				separator.setImageDrawable(getResources().getDrawable(2130837768));
				separator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				// Separators go only between boxes: three boxes give box, separator, box,
				// separator, box.
				if (!firstCheckBox) {
					addOrderCheckBoxInnerLayout.addView(separator);
				}
				firstCheckBox = false;
				addOrderCheckBoxInnerLayout.addView(addOrderCheckBox);
			}
			// With more than one box the listeners make boxes 0, 1 and 2 mutually exclusive. Box 0
			// shows the payment amount, box 1 the percentage, and box 2 hides both. Box 2 is used
			// only when there are three boxes.
			if (paymentSelectionsList.size() > 1) {
				addOrderCheckBoxes.get(0).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// Unchecking another box here fires that box's own listener with false,
						// which hides its field; checking box 0 unchecks box 1, whose listener
						// hides amountPercentage.
						if (isChecked) {
							addOrderCheckBoxes.get(1).setChecked(false);
							if (addOrderCheckBoxes.size() > 2)
							addOrderCheckBoxes.get(2).setChecked(false);
							amountPercentage.setVisibility(View.GONE);
						}
						paymentAmount.setVisibility(isChecked ? View.VISIBLE : View.GONE);
					}
				});
				addOrderCheckBoxes.get(1).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							addOrderCheckBoxes.get(0).setChecked(false);
							if (addOrderCheckBoxes.size() > 2)
							addOrderCheckBoxes.get(2).setChecked(false);
							paymentAmount.setVisibility(View.GONE);
						}
						amountPercentage.setVisibility(isChecked ? View.VISIBLE : View.GONE);
					}
				});
				if (addOrderCheckBoxes.size() > 2)
				addOrderCheckBoxes.get(2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							addOrderCheckBoxes.get(0).setChecked(false);
							addOrderCheckBoxes.get(1).setChecked(false);
							paymentAmount.setVisibility(View.GONE);
							amountPercentage.setVisibility(View.GONE);
						}
					}
				});
			}
			// The checked index is again used directly as an index into paymentTypeSelections.
			paymentOptionsRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					onPaymentTypeSelected(paymentTypeSelections.get(paymentOptionsRadio.getSelectedIndex()));
				}
			});
		}
	}

	/**
	 * Code 0 hides and clears the check boxes and both amount fields; code 1 shows the check
	 * boxes; any other code leaves the screen unchanged.
	 */
	final void onPaymentTypeSelected(InvoicePaymentTypeMobileOutput paymentType) {
		if ("0".equals(paymentType.code)) {
			addOrderCheckBoxLayout.setVisibility(View.GONE);
			addOrderCheckBoxInnerLayout.setVisibility(View.GONE);
			clearCheckBoxes();
			paymentAmount.setVisibility(View.GONE);
			amountPercentage.setVisibility(View.GONE);
			return;
		}
		if ("1".equals(paymentType.code)) {
			addOrderCheckBoxLayout.setVisibility(View.VISIBLE);
			addOrderCheckBoxInnerLayout.setVisibility(View.VISIBLE);
		}
	}

	final void onCollectionTypeSelected(BillCollectionTypeMobileOutput collectionType) {
		// Types 1 and 2 show the payment options when any exist, plus the check boxes if the
		// checked option has code 1; type 2 also shows the upper limit and type 1 hides it. Type 3
		// hides all options and clears the boxes; any other value changes nothing.
		switch (collectionType.collectionTypeValue) {
			case "1": {
				paymentOptionsRadio.setVisibility(paymentTypeSelections != null && paymentTypeSelections.size() > 0 ? View.VISIBLE : View.GONE);
				int selectedIndex = paymentOptionsRadio.getSelectedIndex();
				if (paymentTypeSelections != null && selectedIndex >= 0 && selectedIndex < paymentTypeSelections.size() && paymentTypeSelections.get(selectedIndex).code.equals("1")) {
					addOrderCheckBoxLayout.setVisibility(View.VISIBLE);
					addOrderCheckBoxInnerLayout.setVisibility(View.VISIBLE);
				}
				upperLimitAmount.setVisibility(View.GONE);
				return;
			}
			case "2": {
				paymentOptionsRadio.setVisibility(paymentTypeSelections != null && paymentTypeSelections.size() > 0 ? View.VISIBLE : View.GONE);
				int selectedIndex = paymentOptionsRadio.getSelectedIndex();
				if (paymentTypeSelections != null && selectedIndex >= 0 && selectedIndex < paymentTypeSelections.size() && paymentTypeSelections.get(selectedIndex).code.equals("1")) {
					addOrderCheckBoxLayout.setVisibility(View.VISIBLE);
					addOrderCheckBoxInnerLayout.setVisibility(View.VISIBLE);
				}
				upperLimitAmount.setVisibility(View.VISIBLE);
				return;
			}
			case "3":
				upperLimitAmount.setVisibility(View.GONE);
				paymentAmount.setVisibility(View.GONE);
				amountPercentage.setVisibility(View.GONE);
				paymentOptionsRadio.setVisibility(View.GONE);
				addOrderCheckBoxLayout.setVisibility(View.GONE);
				addOrderCheckBoxInnerLayout.setVisibility(View.GONE);
				clearCheckBoxes();
				break;
			default:
				break;
		}
	}

	/**
	 * Swaps the form for a full-size no-data view and leaves a single add-account header button;
	 * the menu is cleared first, the button registered by tag, then the menu refreshed so it
	 * appears.
	 */
	final void showNoAccountView() {
		contentView20.removeAllViews();

        View noDataView = NoDataViews.createNoData(this, 2130838232, 2131099838);
        noDataView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((ViewGroup) findViewById(R.id.contentContainer)).addView(noDataView);
        contentView20.setVisibility(View.GONE);
        clearToolbarMenu();
        BaseActivity.HeaderButton addButton = new BaseActivity.HeaderButton();
        addButton.tag="BILLPAYMENT_ADD_ORDER_ACTIVITY_ADD_ACCOUNT";
		addButton.iconResId = 2130837978;
		// The tag is the key that onHeaderButtonClicked matches to start the navigation.
		headerButtons.put("BILLPAYMENT_ADD_ORDER_ACTIVITY_ADD_ACCOUNT", addButton);
        refreshToolbarMenu();
	}

	@Override
	protected final void onHeaderButtonClicked(String tag) {
		// Base handling runs first; the add-account tag then launches the service path below with
		// no parameters.
		super.onHeaderButtonClicked(tag);

		if ("BILLPAYMENT_ADD_ORDER_ACTIVITY_ADD_ACCOUNT".equals(tag)) {
			new AccountDetailNavigator(new WeakReference<>(BillPaymentAddOrderActivity.this)).launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true);
		}
	}

	final void updateDefaultTexts() {
		int resId;
		// Placeholder text per instrument type: 1 and 3 each have their own string, while 4, any
		// other value and -1 share one. Only tools without a pick get it.
		switch (getInstrumentType()) {
			case 1:
				resId = 2131100809;
				break;
			case 3:
				resId = 2131100817;
				break;
			case 4:
				resId = 2131100814;
				break;
			default:
				resId = 2131100814;
				break;
		}
		if (firstPaymentTool != null && firstPaymentTool.getDataObject() == null) {
			firstPaymentTool.setDefaultValueTextForConformity(getResources().getString(resId));
		}
		if (secondPaymentTool != null && secondPaymentTool.getDataObject() == null) {
			secondPaymentTool.setDefaultValueTextForConformity(getResources().getString(resId));
		}
		if (thirdPaymentTool != null && thirdPaymentTool.getDataObject() == null) {
			thirdPaymentTool.setDefaultValueTextForConformity(getResources().getString(resId));
		}
	}
	/**
	 * Applies the given placeholder only to the matching tool of the three and only when it has no
	 * pick; any other view is ignored.
	 */
	private void setDefaultText(AccountSelectorView view, int resourceId){
		if (firstPaymentTool == view) {
			if (firstPaymentTool.getDataObject() == null) {
				firstPaymentTool.setDefaultValueTextForConformity(getResources().getString(resourceId));
			}
		} else if (secondPaymentTool == view) {
			if (secondPaymentTool.getDataObject() == null) {
				secondPaymentTool.setDefaultValueTextForConformity(getResources().getString(resourceId));
			}
		} else if (thirdPaymentTool == view) {
			if (thirdPaymentTool.getDataObject() == null) {
				thirdPaymentTool.setDefaultValueTextForConformity(getResources().getString(resourceId));
			}
		}
	}
	/**
	 * Keeps list order, so radio index i matches paymentTypeSelections.get(i); the name comes from
	 * explanation, the value from code, and the preselection from the selected flag.
	 */
	private static ArrayList<ComboItem> toComboItems(List<InvoicePaymentTypeMobileOutput> paymentTypeSelections) {
		ArrayList<ComboItem> items = new ArrayList<ComboItem>();
		for (int i = 0; i < paymentTypeSelections.size(); i++) {
			ComboItem ci = new ComboItem();
			ci.setDisplayName(((InvoicePaymentTypeMobileOutput) paymentTypeSelections.get(i)).explanation);
			ci.setDisplayValue(((InvoicePaymentTypeMobileOutput) paymentTypeSelections.get(i)).code);
			ci.setSelectedItem(((InvoicePaymentTypeMobileOutput) paymentTypeSelections.get(i)).selected);
			items.add(ci);
		}
		return items;
	}

	@Override
	public final void onEvent(final AccountSelectorView source, Object data, int eventSourceIndex, Object nextEvent, List<Integer> errorIndexes) {
		if (source == firstPaymentTool) {
			if (-1 == eventSourceIndex) {
				firstPaymentTool.clear();
				secondPaymentTool.clear();
				thirdPaymentTool.clear();
				secondPaymentTool.setVisibility(View.GONE);
				thirdPaymentTool.setVisibility(View.GONE);
				updateDefaultTexts();
			} else {
				onInputChanged(1);
			}
		} else if (source == secondPaymentTool) {
			if (-1 == eventSourceIndex) {
				secondPaymentTool.clear();
				thirdPaymentTool.clear();
				thirdPaymentTool.setVisibility(View.GONE);
			} else {
				onInputChanged(2);
			}
		} else if (source == thirdPaymentTool) {
			if (-1 == eventSourceIndex) {
				thirdPaymentTool.clear();
			} else {
				onInputChanged(3);
			}
		}
		refreshAccountSources();
	}

	/**
	 * Gives the second and third tools fresh copies each time, so updateLabels can null containers
	 * on their data sources without touching invoiceInfo; those limits last only until the next
	 * refresh. Labels go back to their base text before updateLabels adds any suffix.
	 */
	private void refreshAccountSources() {
		secondPaymentTool.deselectionEnabled = true;
		thirdPaymentTool.deselectionEnabled = true;
		secondPaymentTool.setDataSource(AccountCardListUtils.copyContainer(invoiceInfo.secondAccountsAndCardsContainer));
		thirdPaymentTool.setDataSource(AccountCardListUtils.copyContainer(invoiceInfo.thirdAccountsAndCardsContainer));
		updateDefaultTexts();
		secondPaymentTool.setLabelText(getResources().getString(2131100412));
		thirdPaymentTool.setLabelText(getResources().getString(2131100413));
		updateLabels();
	}

	private void updateLabels() {
		if (firstPaymentTool != null && secondPaymentTool != null && thirdPaymentTool != null) {
			Object firstPaymentToolSelection = firstPaymentTool.getDataObject();
			Object secondPaymentToolSelection = secondPaymentTool.getDataObject();
			// Filter lists are rebuilt from scratch: the second tool excludes the first pick and
			// the third excludes the first and second picks, a null pick being added as it is.
			secondPaymentTool.accountsToBeFiltered = null;
			thirdPaymentTool.accountsToBeFiltered = null;
			if (secondPaymentTool.accountsToBeFiltered == null) {
				secondPaymentTool.accountsToBeFiltered = new ArrayList<>();
			}
			secondPaymentTool.accountsToBeFiltered.add(firstPaymentToolSelection);
			if (thirdPaymentTool.accountsToBeFiltered == null) {
				thirdPaymentTool.accountsToBeFiltered = new ArrayList<>();
			}
			thirdPaymentTool.accountsToBeFiltered.add(firstPaymentToolSelection);
			if (thirdPaymentTool.accountsToBeFiltered == null) {
				thirdPaymentTool.accountsToBeFiltered = new ArrayList<>();
			}
			thirdPaymentTool.accountsToBeFiltered.add(secondPaymentToolSelection);

			secondPaymentTool.applyAccountsFilter();
			thirdPaymentTool.applyAccountsFilter();

			// For type 4, when the first tool took the only trans account, the second gets the
			// type-3 placeholder and loses its account list; when the first is a card, both later
			// tools get the type-1 placeholder and lose their card lists.
			if(getInstrumentType() == 4){
				if(transAccountCount == 1 && firstPaymentTool.getDataObject() instanceof TransAccountMobileOutput){
					setDefaultText(secondPaymentTool, 2131100817);
					AccountCardMobileContainerOutput dataSource = (AccountCardMobileContainerOutput) secondPaymentTool.getDataSource();
					dataSource.accountContainer = null;
				}else if(firstPaymentTool.getDataObject() instanceof TransCardMobileOutput){
					setDefaultText(secondPaymentTool, 2131100809);
					AccountCardMobileContainerOutput dataSource = (AccountCardMobileContainerOutput) secondPaymentTool.getDataSource();
					dataSource.cardContainer = null;
					setDefaultText(thirdPaymentTool, 2131100809);
					AccountCardMobileContainerOutput dataSource2 = (AccountCardMobileContainerOutput) thirdPaymentTool.getDataSource();
					dataSource2.cardContainer = null;
					thirdPaymentTool.setLabelText(getResources().getString(2131100413) + " ("+getResources().getString(2131103179) + ")");
				}

				// Third-tool limits: the first not a card but the second a card removes its cards;
				// both accounts remove its accounts and give it the type-3 placeholder.
				if(!(firstPaymentTool.getDataObject() instanceof TransCardMobileOutput) && secondPaymentTool.getDataObject() instanceof TransCardMobileOutput){
					setDefaultText(thirdPaymentTool, 2131100809);
					AccountCardMobileContainerOutput dataSource = (AccountCardMobileContainerOutput) thirdPaymentTool.getDataSource();
					dataSource.cardContainer = null;
					thirdPaymentTool.setLabelText(getResources().getString(2131100413) + " ("+getResources().getString(2131103179) + ")");
				}else if(firstPaymentTool.getDataObject() instanceof TransAccountMobileOutput && secondPaymentTool.getDataObject() instanceof TransAccountMobileOutput){
					setDefaultText(thirdPaymentTool, 2131100817);
					AccountCardMobileContainerOutput dataSource = (AccountCardMobileContainerOutput) thirdPaymentTool.getDataSource();
					dataSource.accountContainer = null;
				}
			}

			// For type 1 only the second tool's label gets the suffix.
			if(getInstrumentType() == 1){
				secondPaymentTool.setLabelText(getResources().getString(2131100412) + " ("+getResources().getString(2131103179) + ")");
			}
		}
	}

	@Override
	public final void onAccountSelected(AccountSelectorView account) {
		// Clears the reporting tool and every tool after it, hiding those later tools; the third
		// only clears itself. refreshAccountSources then rebuilds their lists and labels.
		if(account == firstPaymentTool){
			firstPaymentTool.clear();
			secondPaymentTool.clear();
			thirdPaymentTool.clear();
			secondPaymentTool.setVisibility(View.GONE);
			thirdPaymentTool.setVisibility(View.GONE);
		} else if (account == secondPaymentTool) {
			secondPaymentTool.clear();
			thirdPaymentTool.clear();
			thirdPaymentTool.setVisibility(View.GONE);
		} else if (account == thirdPaymentTool) {
			thirdPaymentTool.clear();
		}
		refreshAccountSources();
	}
}
