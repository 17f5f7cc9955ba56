/*
 * Builds and submits the online tax payment form: it shows identity rows from a backend query
 * result, lets the user pick one or several debts on a separate selection page, and optionally
 * takes a partial amount and a withdrawal account or card. The selection lives on the items of
 * queryOutput.taxInquiryOutputItemList through their selectedItem flag, which the display, the
 * balance validator, getSingleAccountInfo and submit all read. applySavedData must run before
 * createContentView, because the latter dereferences queryOutput and taxType. The
 * ccMultipleInvestmentEnabled flag switches every step between single and multiple debt selection.
 * On submit a validated form becomes a confirm request whose success opens either the confirm page
 * or a commission page.
 */
package com.solrotro.pfm.activity.trans.taxpayment;

import app.core.TaxConfirmMobileOutputSpec2;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.TaxDebtSelectionPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.TaxPaymentEntryPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.tax.TaxPaymentOnlineConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.tax.OnlineTaxInquiryOutputMobileItem;
import com.solrotro.pfm.output.payments.tax.TaxConfirmMobileOutput;
import com.solrotro.pfm.output.payments.tax.TaxPaymentOnlineQueryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.HasAmount;
import app.core.BalanceValidator;
import app.core.DeclarationPendingRule;
import app.core.EmptyStateModel;
import app.core.EqualToValidator;
import app.core.EventListener;
import app.core.FirstSelectionRule;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import app.core.SelectionOrderRule;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.TaxAmountRule;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * Implements EventListener so that the account or card picked for the withdrawal selector arrives
 * through onEvent.
 */
public class TransactionTaxPaymentOnlineActivity extends BaseTransactionActivity implements EventListener {
	// contentview displayed to the user
	private LinearLayout labelInfoLayout;
	/**
	 * Its value text and data object reflect the current debt selection, and the rules added in
	 * createContentView validate that selection.
	 */
	private SelectorView taxDebtSelector;
	/**
	 * Holds two options built by toComboItems; it starts hidden and is shown only for a selected
	 * debt whose partialPaymentVisible is set.
	 */
	private RadioButtonView partialPaymentRadio;
	/**
	 * The typed partial amount is used only while isPartialPayment is true, and submit sends it
	 * only when this view is visible.
	 */
	private AmountView partialPaymentAmount;
	/**
	 * Its data object is either a TransAccountMobileOutput or a TransCardMobileOutput, and submit
	 * and the commission step branch on that type.
	 */
	private AccountSelectorView withdrawAccountSelector;

	// form data retrieved from backend
	private TaxPaymentOnlineQueryMobileOutput queryOutput;

	// bean objects
	private OnlineTaxInquiryOutputMobileItem selectedDebtItem;
	/**
	 * Created only in multiple-selection mode, then replaced by the list that the selection page
	 * leaves in SessionStore.
	 */
	private ArrayList<OnlineTaxInquiryOutputMobileItem> selectedDebtItems;

	// values
	private boolean isPartialPayment;

	/**
	 * Compared against fixed tax type strings to choose the how-to type, the title and the
	 * transaction code after confirmation.
	 */
	private String taxType;

	/**
	 * Both beans are cast to concrete types, so any other type throws ClassCastException.
	 */
	@Override
	public final void applySavedData(final BaseOutputBean savedData, final BaseOutputBean initParams) {
		super.applySavedData(savedData, initParams);
		this.queryOutput = (TaxPaymentOnlineQueryMobileOutput) savedData;
		this.taxType = ((TaxPaymentEntryPageInitializationParameters) initParams).taxType;

		// The list is created only in multiple-selection mode; in single mode it stays null until
		// a list result comes back.
		if (this.queryOutput.ccMultipleInvestmentEnabled) {
			selectedDebtItems = new ArrayList<>();
		}
	}

	/**
	 * Corporate users get an empty state without the add-account option, while other users get one
	 * with showAddAccount enabled; both variants carry queryOutput.noAccount.
	 */
	@Override
	public final EmptyStateModel getContentConfig() {
		final EmptyStateModel config;

		if (!SessionManager.getInstance().currentUserInfo.corporate) {
			config = new EmptyStateModel(queryOutput.noAccount,
				2131099838, 2130838232, true);
			config.showAddAccount = true;
		} else {
			config = new EmptyStateModel(queryOutput.noAccount,
				2131101602, 2130838232, false);
		}

		return config;
	}

	/**
	 * Only the IMEI tax type gets its own how-to type; every other type, income tax included,
	 * falls back to the generic tax one.
	 */
	@Override
	public final IntValued getHowToType() {
		return this.taxType.equals("TAX_TYPE_IMEI") ? HowToType.HowToTypeIMEITAX : HowToType.HowToTypeTAX;
	}

	/**
	 * Same split as getHowToType: the IMEI type gets one title string and every other type gets
	 * the general one.
	 */
	@Override
	public final String getDefaultTitle() {
		return this.taxType.equals("TAX_TYPE_IMEI")
			? this.getResources().getString(2131105369) : this.getResources().getString(2131105400);
	}

	@Override
	public final View createContentView() { 

		View layout = this.getLayoutInflater().inflate(R.layout.transaction_tax_online_payment, null);
		LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.contentLayout);
		contentLayout.setTag(R.id.has_validatable_components, Boolean.valueOf(true));

		labelInfoLayout = (LinearLayout) layout.findViewById(R.id.labelInfoControlListLayout);
		taxDebtSelector = (SelectorView) layout.findViewById(R.id.tax_payment_selection);
		partialPaymentRadio = (RadioButtonView) layout.findViewById(R.id.radioView);
		partialPaymentAmount = (AmountView) layout.findViewById(R.id.partial_payment_amountView);
		withdrawAccountSelector = (AccountSelectorView) layout.findViewById(R.id.withdrawAccountSelector);

		// Assign validation for withdrawAccountSelector
		EqualToValidator selectionValidator = new EqualToValidator(withdrawAccountSelector.getValue(),
			this.getResources().getString(2131099840));
		if (withdrawAccountSelector.validators == null) {
			withdrawAccountSelector.validators = new ArrayList<>();
		}
		withdrawAccountSelector.validators.add(selectionValidator);

		// Assign Balance Validator for withdrawAccountSelector
		String title = queryOutput.ccMultipleInvestmentEnabled ? this.getResources().getString(2131105387) : this.getResources().getString(2131101551);
		// The balance checked against the account is computed when validation runs, not here, so
		// it tracks the selection and the typed amount. In single mode with full payment and a
		// first selected debt of 150.00 it yields 150.00; with partial payment it is the typed
		// amount. In multiple mode, selected debts of 100.00 and 50.25 yield 150.25. With nothing
		// selected the result is zero.
		BalanceValidator validator = new BalanceValidator(title);
		validator.balanceSource = new HasAmount() {
			@Override
			public final BigDecimal getAmount() {
				BigDecimal totalSum = new BigDecimal(0);
				if (!queryOutput.ccMultipleInvestmentEnabled) {
					if (isPartialPayment) {
						totalSum = totalSum.add(partialPaymentAmount.getAmount());
					} else {
						ArrayList<OnlineTaxInquiryOutputMobileItem> items = getSelectedItems();
						if (items != null && items.size() > 0) {
							totalSum = totalSum.add(items.get(0).totalAmount);
						}
					}
				} else {
					ArrayList<OnlineTaxInquiryOutputMobileItem> items = getSelectedItems();
					if (items != null) {
						for (int i = 0; i < items.size(); i++) {
							totalSum = totalSum.add(items.get(i).totalAmount);
						}
					}
				}
				return totalSum;
			}
		};
		if (withdrawAccountSelector.validators == null) {
			withdrawAccountSelector.validators = new ArrayList<>();
		}
		withdrawAccountSelector.validators.add(validator);

		if (queryOutput != null) {
			if (queryOutput.accountCardContainer != null && queryOutput.accountCardContainer.accountContainer != null) {
				// Each list is rebuilt from scratch, so calling createContentView again does not
				// duplicate section entries.
				queryOutput.accountCardContainer.accountContainer.sectionTransAccount = new ArrayList<>();
				queryOutput.accountCardContainer.accountContainer.sectionTitle = this.getResources().getString(
					2131102905);
				// Each account is wrapped as a section item that carries the shared section title
				// and a type tag telling accounts apart from cards.
				for (int i = 0; i < queryOutput.accountCardContainer.accountContainer.transAccounts.size(); i++) {
					TransAccountMobileOutput container = queryOutput.accountCardContainer.accountContainer.transAccounts.get(i);
					SectionListItem item = new SectionListItem(container,
						queryOutput.accountCardContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
					queryOutput.accountCardContainer.accountContainer.sectionTransAccount.add(item);
				}
			}

			if (queryOutput.accountCardContainer != null && queryOutput.accountCardContainer.cardContainer != null) {
				queryOutput.accountCardContainer.cardContainer.sectionTransCards = new ArrayList<>();
				queryOutput.accountCardContainer.cardContainer.sectionTitle = this.getResources().getString(
					2131102909);
				for (int i = 0; i < queryOutput.accountCardContainer.cardContainer.transCards.size(); i++) {
					TransCardMobileOutput container = queryOutput.accountCardContainer.cardContainer.transCards.get(i);
					SectionListItem item = new SectionListItem(container,
						queryOutput.accountCardContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
					queryOutput.accountCardContainer.cardContainer.sectionTransCards.add(item);
				}
			}
		}

		// Removes any children the inflated layout already has, so the rows added below are the
		// only ones shown.
		if (this.labelInfoLayout.getChildCount() > 0) {
			this.labelInfoLayout.removeAllViews();
		}

		// add tc kimlik no
		String tc = queryOutput.tcKimlikNo;
		// A row appears only for a non-null, non-empty tcKimlikNo; vergiNo below follows the same
		// rule.
		boolean notTcValid = (tc == null || tc.equalsIgnoreCase("")) ? true : false;
		if (!notTcValid) {
			labelInfoLayout.addView(createLabelRow(this.getResources().getString(2131105403), queryOutput.tcKimlikNo));
		}

		// add vergi no
		String vno = queryOutput.vergiNo;
		boolean notVnoValid = (vno == null || vno.equalsIgnoreCase("")) ? true : false;
		if (!notVnoValid) {
			labelInfoLayout.addView(createLabelRow(this.getResources().getString(2131105364), queryOutput.vergiNo));
		}

		// Opens the debt selection page with the full debt list; its result is handled in
		// onActivityResult, which reacts to request code 150.
		taxDebtSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TaxDebtSelectionPageInitializationParameters parameters = new TaxDebtSelectionPageInitializationParameters();
				parameters.listData = queryOutput.taxInquiryOutputItemList;
				if (queryOutput.ccMultipleInvestmentEnabled) {
					parameters.isMultipleSelection = true;
				} else {
					parameters.isMultipleSelection = false;
				}
				parameters.debtPaymentComponentModeMultiple = queryOutput.debtPaymentComponentModeMultiple;
				new AccountDetailNavigator(new WeakReference<>(TransactionTaxPaymentOnlineActivity.this)).navigateToPage("cs//payment/tax/taxDebtSelection", parameters, null,
					NavigationTarget.findRequestCode("cs//payment/tax/taxDebtSelection"));
			}
		});

		// Both rules apply in either mode; the mode-specific ordering rules are added below.
		DeclarationPendingRule rule0 = new DeclarationPendingRule(this.getResources().getString(2131105384));
		if (taxDebtSelector.validators == null) {
			taxDebtSelector.validators = new ArrayList<>();
		}
		taxDebtSelector.validators.add(rule0);

		Validator rule1 = new Validator(this.getResources().getString(2131104315));
		if (taxDebtSelector.validators == null) {
			taxDebtSelector.validators = new ArrayList<>();
		}
		taxDebtSelector.validators.add(rule1);

		// Makes the debt selector re-run its validators when its focus changes.
		taxDebtSelector.setCheckOnFocusChanged(true);

		// Only multiple-selection mode gets an extra rule, either FirstSelectionRule or
		// SelectionOrderRule depending on debtPaymentComponentModeMultiple; single mode gets
		// neither.
		if (queryOutput.ccMultipleInvestmentEnabled) {
			if (queryOutput.debtPaymentComponentModeMultiple) {
				FirstSelectionRule rule2 = new FirstSelectionRule(this.getResources().getString(2131105388));
				if (taxDebtSelector.validators == null) {
					taxDebtSelector.validators = new ArrayList<>();
				}
				taxDebtSelector.validators.add(rule2);
			} else {
				SelectionOrderRule rule2 = new SelectionOrderRule(this.getResources().getString(2131105389));
				if (taxDebtSelector.validators == null) {
					taxDebtSelector.validators = new ArrayList<>();
				}
				taxDebtSelector.validators.add(rule2);
			}
		}

		// validate entered partial payment amount
		TaxAmountRule rule2 = new TaxAmountRule(this.getResources().getString(2131105386), this.taxDebtSelector);
		if (partialPaymentAmount.validators == null) {
			partialPaymentAmount.validators = new ArrayList<>();
		}
		partialPaymentAmount.validators.add(rule2);

		// Full payment is the default, which matches toComboItems marking the first option as
		// selected.
		this.isPartialPayment = false;
		// The radio is filled only when paymentTypeList has entries; a list with a single entry
		// reaches toComboItems and throws.
		if (queryOutput.paymentTypeList != null && queryOutput.paymentTypeList.size() > 0) {
			this.partialPaymentRadio.setDataObject(toComboItems(queryOutput.paymentTypeList));
			this.partialPaymentRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public final void onCheckedChanged(RadioGroup radioGroup, int checkedButton) {
					View r = radioGroup.findViewById(checkedButton);
					// The tag "radio0" means full payment and "radio1" means partial. Any typed
					// amount is cleared, and the amount view's visibility flips on each change.
					if (((String) r.getTag()).equalsIgnoreCase("radio0")) {
						isPartialPayment = false;
					} else if (((String) r.getTag()).equalsIgnoreCase("radio1")) {
						isPartialPayment = true;
					}
					partialPaymentAmount.clearAmount();
					if (partialPaymentAmount.getVisibility() == View.GONE) {
						partialPaymentAmount.setVisibility(View.VISIBLE);
					} else {
						partialPaymentAmount.setVisibility(View.GONE);
					}
				}
			});
		}
		// Hidden until updateSingleDebtDisplay finds a selected debt whose partialPaymentVisible
		// is set.
		this.partialPaymentRadio.setVisibility(View.GONE);

		// Restores the selector text from items already flagged as selected, so a rebuilt view
		// keeps the earlier choice.
		if (getSelectedItems().size() > 0) {
			if (queryOutput.ccMultipleInvestmentEnabled) {
				updateMultipleDebtDisplay();
			} else {
				updateSingleDebtDisplay();
			}
		}

		AccountCardMobileContainerOutput accountCardContainer = queryOutput.accountCardContainer;
		// Passes the container whose section lists were rebuilt above.
		withdrawAccountSelector.setAccountCardContainer(accountCardContainer, RowTypeConstants.taxOnline);

		return layout;
	}

	/**
	 * Uses only the first two entries and marks the first as selected. A null list or one with
	 * fewer than two entries throws, and entries past the second are ignored, so a three-entry
	 * list yields two combo items.
	 */
	private static ArrayList toComboItems(ArrayList listData) {
		if (listData == null || listData.size() < 2) {
			throw new RuntimeException("length for comboOutputDataDataList is not valid!");
		}
		final ArrayList ret = new ArrayList<>();
		for (int i = 0; i < 2; i++) {
			final ComboItem item = new ComboItem();
			item.setDisplayName(((ComboOutputData) listData.get(i)).displayName);
			item.setDisplayValue(((ComboOutputData) listData.get(i)).displayValue);
			ret.add(item);
		}
		((ComboItem) ret.get(0)).setSelectedItem(true);
		return ret;
	}

	/**
	 * Returns info only for an account; a card or an empty selection gives null. With partial
	 * payment the amount is the typed value while the amount view is visible, otherwise zero. With
	 * full payment it is the totalAmount of the selector's data object, or zero when there is
	 * none.
	 */
	@Override
	public final SingleAccountInfo getSingleAccountInfo() {
		final Object dataObj = this.withdrawAccountSelector.getDataObject();

		if (dataObj instanceof TransAccountMobileOutput) {
			BigDecimal amount;
			if (isPartialPayment) {
				if (partialPaymentAmount != null && partialPaymentAmount.getVisibility() == View.VISIBLE) {
					amount = partialPaymentAmount.getAmount();
				} else {
					amount = BigDecimal.ZERO;
				}
			} else {
				if (taxDebtSelector.getDataObject() != null) {
					amount = ((OnlineTaxInquiryOutputMobileItem) taxDebtSelector.getDataObject()).totalAmount;
				} else {
					amount = BigDecimal.ZERO;
				}
			}
			return new SingleAccountInfo(((TransAccountMobileOutput) dataObj), amount, null, false, null, false);
		}
		return null;
	}

	/**
	 * Builds a one-item row and hides its label text view, leaving the item's name and value as
	 * the visible content.
	 */
	private PrefilledLabelListView createLabelRow(final String labelText, final String valueText) {
		final PrefilledLabelListView row = new PrefilledLabelListView(this);
		final ArrayList<ComboItem> items = new ArrayList<>();
		ComboItem item = new ComboItem();
		item.displayName = labelText;
		item.displayValue = valueText;
		items.add(item);
		row.addItems(items);

		// hide the label
		row.labelTextView.setVisibility(View.GONE);
		return row;
	}

	/**
	 * Resets the flag on every debt, so a new result from the selection page replaces the old
	 * selection instead of adding to it.
	 */
	private void clearSelectedItems() {
		if ((queryOutput.taxInquiryOutputItemList != null) && (queryOutput.taxInquiryOutputItemList.size() > 0)) {
			for (int i = 0; i < queryOutput.taxInquiryOutputItemList.size(); i++) {
				OnlineTaxInquiryOutputMobileItem item = (OnlineTaxInquiryOutputMobileItem) queryOutput.taxInquiryOutputItemList.get(i);
				item.selectedItem = false;
			}
		}
	}

	/**
	 * Matches by object identity, so only the same instances that are held in the query list get
	 * marked; an equal copy would not be.
	 */
	private void selectItem(OnlineTaxInquiryOutputMobileItem items) {
		if ((queryOutput.taxInquiryOutputItemList != null) && (queryOutput.taxInquiryOutputItemList.size() > 0)) {
			for (int i = 0; i < queryOutput.taxInquiryOutputItemList.size(); i++) {
				OnlineTaxInquiryOutputMobileItem item = (OnlineTaxInquiryOutputMobileItem) queryOutput.taxInquiryOutputItemList.get(i);
				if (item == items) {
					item.selectedItem = true;
				}
			}
		}
	}

	/**
	 * Returns a new list of flagged debts in list order; it is empty, never null, when nothing is
	 * selected or the list is null.
	 */
	private ArrayList<OnlineTaxInquiryOutputMobileItem> getSelectedItems() {
		ArrayList<OnlineTaxInquiryOutputMobileItem> selectedItems = new ArrayList<>();
		if ((queryOutput.taxInquiryOutputItemList != null) && (queryOutput.taxInquiryOutputItemList.size() > 0)) {
			for (int i = 0; i < queryOutput.taxInquiryOutputItemList.size(); i++) {
				OnlineTaxInquiryOutputMobileItem item = (OnlineTaxInquiryOutputMobileItem) queryOutput.taxInquiryOutputItemList.get(i);
				if (item.selectedItem) {
					selectedItems.add(item);
				}
			}
		}
		return selectedItems;
	}

	/**
	 * Shows the first debt whose isSelected() is true as "taxTypeAndName - formattedTotalAmount",
	 * stores it as the data object, and shows the partial-payment radio only if that debt allows
	 * it. Later selected debts are ignored.
	 */
	private void updateSingleDebtDisplay() {
		for (int i = 0; i < queryOutput.taxInquiryOutputItemList.size(); i++) {
			OnlineTaxInquiryOutputMobileItem listItem = queryOutput.taxInquiryOutputItemList.get(i);
			if (listItem != null && listItem.isSelected()) {
				String formattedTotalAmount = queryOutput.taxInquiryOutputItemList.get(i).formattedTotalAmount;
				taxDebtSelector.setValueText(queryOutput.taxInquiryOutputItemList.get(i).taxTypeAndName + " - " + formattedTotalAmount);
				taxDebtSelector.setDataObject(queryOutput.taxInquiryOutputItemList.get(i));

				if (this.partialPaymentRadio != null) {
					if (listItem.partialPaymentVisible) {
						this.partialPaymentRadio.setVisibility(View.VISIBLE);
					} else {
						this.partialPaymentRadio.setVisibility(View.GONE);
					}
				}
				break;
			}
		}
	}

	/**
	 * Sums totalAmount over the selected debts. The label always takes taxTypeAndName and the
	 * currency token from the first list item, whether or not that item is selected.
	 */
	private void updateMultipleDebtDisplay() {
		OnlineTaxInquiryOutputMobileItem listItem1st = queryOutput.taxInquiryOutputItemList.get(0);
		BigDecimal totalSum = BigDecimal.ZERO;
		for (int i = 0; i < queryOutput.taxInquiryOutputItemList.size(); i++) {
			OnlineTaxInquiryOutputMobileItem listItem = queryOutput.taxInquiryOutputItemList.get(i);
			if (listItem != null) {
				if (listItem.isSelected()) {
					totalSum = totalSum.add(listItem.totalAmount);
				}
			}
		}

		String formattedTotalAmount = NumberFormatter.format(totalSum, "###,###,###,###,##0.00");
		// get only the currency symbol
		String[] toks = listItem1st.formattedTotalAmount.split(" ");

		String valueText = listItem1st.taxTypeAndName + " - " + formattedTotalAmount + " "
			+ toks[1]; // currency symbol

		taxDebtSelector.setValueText(valueText);
		// In this mode the whole list becomes the selector's data source rather than a single data
		// object.
		taxDebtSelector.setDataSource(queryOutput.taxInquiryOutputItemList);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the selection page clears the typed partial amount and resets the radio
		// to its first option before the result is applied.
		if (requestCode == 150) {
			partialPaymentAmount.clearAmount();
			this.partialPaymentRadio.selectIndex(0);

			if (resultCode == Activity.RESULT_OK) {
				// A single debt object means single selection and anything else is treated as a
				// list of debts. In both cases all flags are cleared before the returned debts are
				// re-flagged.
				final Object object = SessionStore.get("TAX_DEBT_ITEM");
				if (object != null) {

					if (object instanceof OnlineTaxInquiryOutputMobileItem) {
						selectedDebtItem = (OnlineTaxInquiryOutputMobileItem) object;
						clearSelectedItems();
						selectItem(selectedDebtItem);
						updateSingleDebtDisplay();
					} else {
						selectedDebtItems = (ArrayList<OnlineTaxInquiryOutputMobileItem>) object;
						clearSelectedItems();
						for (int i = 0; i < selectedDebtItems.size(); i++) {
							selectItem(selectedDebtItems.get(i));
						}
						updateMultipleDebtDisplay();
					}
				}
			} else if ((resultCode == Activity.RESULT_CANCELED) && (queryOutput.ccMultipleInvestmentEnabled)) {
				boolean hasValue = false;
				List<OnlineTaxInquiryOutputMobileItem> listData = queryOutput.taxInquiryOutputItemList;
				for (int i = 0; i < listData.size(); i++) {
					OnlineTaxInquiryOutputMobileItem item = listData.get(i);
					if (item != null) {
						if (item.isSelected()) {
							hasValue = true;
							break;
						}
					}
				}

				if (!hasValue) {
					taxDebtSelector.clear();
				}
			}

			// Revalidates after every return, including a cancel, so validation messages match the
			// current selection.
			taxDebtSelector.validate();
		}
	}

	@Override
	protected final void onSubmit() {
		super.onSubmit();
		// The confirm request is sent only when validateForm returns true.
		if (this.validateForm()) {

			TaxPaymentOnlineConfirmMobileInput confirmMobileInput = new TaxPaymentOnlineConfirmMobileInput();

			ArrayList<OnlineTaxInquiryOutputMobileItem> targetItems = new ArrayList<>();
			List<String> tahakkukIDs = new ArrayList<>();
			// tahakkukIDs holds list positions as strings, not item fields: with debts 0 and 2
			// selected it becomes ["0", "2"].
			if ((queryOutput.taxInquiryOutputItemList != null) && (queryOutput.taxInquiryOutputItemList.size() > 0)) {
				for (int i = 0; i < queryOutput.taxInquiryOutputItemList.size(); i++) {
					OnlineTaxInquiryOutputMobileItem item = (OnlineTaxInquiryOutputMobileItem) queryOutput.taxInquiryOutputItemList.get(i);
					if (item.selectedItem) {
						targetItems.add(item);
						tahakkukIDs.add(Integer.toString(i));
					}
				}
			}

			// Multiple mode sends all positions, while single mode sends the inquiryItemString of
			// the first selected debt only.
			if (targetItems.size() > 0) {
				if (queryOutput.ccMultipleInvestmentEnabled){
					confirmMobileInput.selectedTahakkukIDs = tahakkukIDs;
				} else {
					OnlineTaxInquiryOutputMobileItem target = targetItems.get(0);
					confirmMobileInput.taxRadioValue = target.inquiryItemString;
				}
			}

			// Payment type fields are sent only while the radio is on screen; entries 0 and 1 of
			// paymentTypeList match the radio order built by toComboItems.
			if (partialPaymentRadio.isShown()) {
				if (!isPartialPayment) {
					confirmMobileInput.partialPaymentRadioValue = this.queryOutput.paymentTypeList.get(0).displayValue;
				} else {
					confirmMobileInput.partialPaymentRadioValue = this.queryOutput.paymentTypeList.get(1).displayValue;
				}

				if (partialPaymentAmount != null && partialPaymentAmount.getVisibility() == View.VISIBLE) {
					confirmMobileInput.textfieldamountOdemeTutari = partialPaymentAmount.getAmount();
				}

			}

			// An account sends its itemValue as account and a card as card; any other selection
			// sends neither.
			if (withdrawAccountSelector.getDataObject() instanceof TransAccountMobileOutput) {
				confirmMobileInput.account = ((TransAccountMobileOutput) this.withdrawAccountSelector.getDataObject()).itemValue;
			} else if (withdrawAccountSelector.getDataObject() instanceof TransCardMobileOutput) {
				confirmMobileInput.card = ((TransCardMobileOutput) this.withdrawAccountSelector.getDataObject()).itemValue;
			}

			// The success callback maps taxType to a transaction code, falling back to taxOnline
			// for types not listed.
			new AccountDetailNavigator(new WeakReference<>(TransactionTaxPaymentOnlineActivity.this)).launch(confirmMobileInput, new TaxConfirmMobileOutputSpec2(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean outputBean) {

					TaxConfirmMobileOutput taxConfirmMobileOutput = (TaxConfirmMobileOutput) outputBean;
					String transCode = RowTypeConstants.taxOnline;

					if (taxType.equals("TAX_TYPE_IMEI")) {
						transCode = RowTypeConstants.taxImeiOnline;
					} else if (taxType.equals("TAX_TYPE_INCOMETAX")) {
						transCode = RowTypeConstants.paymentTaxOnlineIncomeTax;
					} else if (taxType.equals("TAX_TYPE_MSCREDITDEBT")) {
						transCode = RowTypeConstants.paymentTaxOnlineCreditDebt;
					} else if (taxType.equals("TAX_TYPE_MSFEECREDIT")) {
						transCode = RowTypeConstants.paymentTaxOnlineFeeCredit;
					}
					// Without a commission page the confirm output goes straight to the
					// transaction confirm page.
					if (!taxConfirmMobileOutput.commissionPage) {
						new AccountDetailNavigator(new WeakReference<>(TransactionTaxPaymentOnlineActivity.this)).openTransactionConfirm(transCode,
							taxConfirmMobileOutput);
					} else { // if commission page is enabled

						String accountNumber = "";
						String accountCurrency = "";
						if (TransactionTaxPaymentOnlineActivity.this.withdrawAccountSelector.getDataObject() instanceof TransAccountMobileOutput) {
							accountNumber = ((TransAccountMobileOutput) TransactionTaxPaymentOnlineActivity.this.withdrawAccountSelector
								.getDataObject()).itemValue;
							accountCurrency = ((TransAccountMobileOutput) TransactionTaxPaymentOnlineActivity.this.withdrawAccountSelector
								.getDataObject()).currency;
						} else if (TransactionTaxPaymentOnlineActivity.this.withdrawAccountSelector.getDataObject() instanceof TransCardMobileOutput) {
							accountNumber = ((TransCardMobileOutput) TransactionTaxPaymentOnlineActivity.this.withdrawAccountSelector
								.getDataObject()).itemValue;
							// Cards always get the fixed currency string "TL", while accounts use
							// their own currency field.
							accountCurrency = "TL";
						}

						// The amount is recomputed the same way as in the balance validator,
						// except that the partial amount is read whatever the amount view's
						// visibility.
						BigDecimal paymentAmount = BigDecimal.ZERO;
						ArrayList<OnlineTaxInquiryOutputMobileItem> paidItems = getSelectedItems();
						if (!queryOutput.ccMultipleInvestmentEnabled) {
							if (isPartialPayment) {
								paymentAmount = TransactionTaxPaymentOnlineActivity.this.partialPaymentAmount.getAmount();
							} else if (paidItems.size() > 0) {
								paymentAmount = paidItems.get(0).totalAmount;
							}
						} else {
							for (int i = 0; i < paidItems.size(); i++) {
								paymentAmount = paymentAmount.add(paidItems.get(i).totalAmount);
							}
						}

						// The commission currency is fixed to "TL", and the commission amount and
						// accounts are taken from the confirm output.
						CommissionAccountSelectionInfo parameters = new CommissionAccountSelectionInfo(transCode,
							TransactionTaxPaymentOnlineActivity.this.singleAccountCreditUsed,
							paymentAmount,
							accountNumber,
							accountCurrency);
						parameters.commissionAmount = taxConfirmMobileOutput.commAmount;
						parameters.commissionCurrency = "TL";
						parameters.commissionAccounts = taxConfirmMobileOutput.commissionAccounts;

						WeakReference<TransactionTaxPaymentOnlineActivity> activity = new WeakReference<>(TransactionTaxPaymentOnlineActivity.this);
						AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(activity);

						transactionLauncher.navigateToPage("cs//common/commission", parameters, null, NavigationTarget
							.findRequestCode("cs//common/commission"));

					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		}
	}

	/**
	 * Only account or card objects are applied, always to the withdrawal selector whichever
	 * selectorView is passed; null or other types leave the selection unchanged.
	 */
	@Override
	public final void onEvent(AccountSelectorView selectorView, Object extraData, int requestCode, Object resultCodeObj, List<Integer> disabledGroups) {
		if (extraData != null) {
			if (extraData instanceof TransAccountMobileOutput) {
				this.withdrawAccountSelector.setDataObject(extraData);
			} else if (extraData instanceof TransCardMobileOutput) {
				this.withdrawAccountSelector.setDataObject(extraData);
			}
		}
	}
}
