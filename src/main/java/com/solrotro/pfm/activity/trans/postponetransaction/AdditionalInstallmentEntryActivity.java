/*
 * Shows a card transaction's summary and lets the user add installments to it. The user picks a
 * count, requests a price calculation, then moves on to a confirmation service. applySavedData
 * stores the entry data and the parameter lists, and createContentView reads them to build the
 * header, summary, selector, buttons and result list. The buttons follow a fixed sequence:
 * calculate is visible first, a successful calculation swaps it for the result list and confirm,
 * and choosing another count swaps them back. The confirm step sends only values copied from the
 * last calculation result, so a calculation must succeed before a confirmation can be sent.
 */
package com.solrotro.pfm.activity.trans.postponetransaction;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.postponetransaction.PostponeTransactionCalculateInput;
import com.solrotro.pfm.input.accountsandproducts.postponetransaction.PostponeTransactionConfirmInput;
import com.solrotro.pfm.input.accountsandproducts.postponetransaction.PostponeTransactionDetailInput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionCalculateOutput;
import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionEntryItemOutput;
import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionEntryOutputContainer;
import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionGetparmsOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.ComboPickerDialog;
import app.core.IntValued;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import app.core.PostponeTransactionCalculateBinding;
import app.core.PostponeTransactionConfirmBinding;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * Ekstra taksit ekleme islemleri için yapilan yonlendirmelerin geldigi ciktilarin sunuldugu activity
 * 
 */
public class AdditionalInstallmentEntryActivity extends BaseTransactionEntryActivity {

	/**
	 * Card whose transaction is being changed; its product name, card number and available limit
	 * fill the header rows.
	 */
	private TransCardMobileOutput transCardOutput;
	/**
	 * Parameter output holding the installment count options offered in the selector.
	 */
	private PostponeTransactionGetparmsOutput getParmsOutput;
	/**
	 * Entry container whose item output supplies the summary rows and the amount, authorization
	 * and reference fields for every request built here.
	 */
	PostponeTransactionEntryOutputContainer entryOutput;

	private PrefilledLabelListView summaryListView;
	SelectorView installmentCountSelector;
	ComboPickerDialog selectorDialog;
	PrefilledLabelListView resultListView;
	Button calculateButton;
	Button confirmButton;
	/**
	 * Result of the most recent successful calculation; the confirm request is built entirely from
	 * it, and it is replaced on each new calculation.
	 */
	PostponeTransactionCalculateOutput calculateOutput;
	/**
	 * Link to payment details, kept hidden until a calculation result allows it.
	 */
	PageOpenerView paymentInfoView;

	@Override
	public final void applySavedData(BaseOutputBean savedDataContainer, BaseOutputBean dataContainer) {
		// Must run before createContentView, which dereferences entryOutput, transCardOutput and
		// getParmsOutput without null checks.
		entryOutput = (PostponeTransactionEntryOutputContainer) dataContainer;
		getParmsOutput = (PostponeTransactionGetparmsOutput) savedDataContainer;
		// Cached so the header can read the card fields without walking the container chain each
		// time.
		transCardOutput = entryOutput.postponeTransactionEntryItemOutput.transCardOutput;
	}

	@Override
	public final IntValued getHowToType() {
		// Returns a fixed constant for this postpone-transaction flow, whatever the data.
		return HowToType.HowToTypePostponeTransaction;
	}

	@Override
	public final View createContentView() {
		LinearLayout contentView = new LinearLayout(this);
		// Inflates the layout into a new LinearLayout, so every findViewById below searches only
		// this screen's own views.
		View.inflate(this, R.layout.activity_additional_installment_entry, contentView);

		IdentityHeaderView identityHeaderView = (IdentityHeaderView) contentView.findViewById(R.id.postponeTransactionIdentityHeader);
		ArrayList<IdentityHeaderView.IdentityHeaderBean> rowItems = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
		IdentityHeaderView.IdentityHeaderBean identityHeaderBeanCard = identityHeaderView.new IdentityHeaderBean(transCardOutput.cardProductName);
		IdentityHeaderView.IdentityHeaderBean identityHeaderBeanAvailableLimit = identityHeaderView.new IdentityHeaderBean(getResources().getString(R.string.transaction_common_available_limit),
						NumberFormatter.format(entryOutput.postponeTransactionEntryItemOutput.transCardOutput.cardAvailableLimit, "###,###,###,###,##0.00") + " TL");
		IdentityHeaderView.IdentityHeaderBean identityHeaderBeanCardNo = identityHeaderView.new IdentityHeaderBean(transCardOutput.formattedCardNum);

		// Header rows appear in insertion order: product name, available limit, then the formatted
		// card number.
		rowItems.add(identityHeaderBeanCard);

		rowItems.add(identityHeaderBeanAvailableLimit);
		rowItems.add(identityHeaderBeanCardNo);
		identityHeaderView.populateRows(rowItems);

		summaryListView = (PrefilledLabelListView) contentView.findViewById(R.id.additionalInstallmentPrefilledLabelListView);
		ArrayList<ComboItem> cmbItems = new ArrayList<ComboItem>();
		ComboItem cmbMerchantName = new ComboItem(getResources().getString(R.string.postpone_transaction_selected_merchant_info_label),
						entryOutput.postponeTransactionEntryItemOutput.merchantName);
		ComboItem cmbTotalAmount = new ComboItem(getResources().getString(R.string.postpone_transaction_total_amount),
						entryOutput.postponeTransactionEntryItemOutput.total_amount_formatted);
		ComboItem cmbInstallmentCount = new ComboItem(getResources().getString(R.string.postpone_transaction_installment_count),
						entryOutput.postponeTransactionEntryItemOutput.installmentFormatted);
		ComboItem cmbDisplayAmount = new ComboItem(getResources().getString(R.string.postpone_transaction_display_amount),
						entryOutput.postponeTransactionEntryItemOutput.displayAmount);

		cmbItems.add(cmbMerchantName);
		cmbItems.add(cmbTotalAmount);
		cmbItems.add(cmbInstallmentCount);
		cmbItems.add(cmbDisplayAmount);
		// Clears existing rows first so that rebuilding the content view does not repeat the
		// summary rows.
		summaryListView.container.removeAllViews();
		summaryListView.addItems(cmbItems);

		installmentCountSelector = (SelectorView) contentView.findViewById(R.id.additionalInstallmentCount);
		// The same list object feeds the selector and the picker dialog, so a position reported by
		// the dialog indexes the selector's data source directly.
		final List<ComboOutputData> installmentOptions = getInstallmentOptions();
		installmentCountSelector.setDataSource(installmentOptions);

		// With exactly one option, it is preselected in every way the code reads later, which is
		// the flag, display text, data object and index. The validator and the calculate request
		// then see a selection without user input. With two or more options, nothing is
		// preselected.
		if ((installmentOptions != null) && (installmentOptions.size() == 1)) {
			installmentOptions.get(0).setSelected(true);
			installmentCountSelector.setValueText(installmentOptions.get(0).displayName);
			installmentCountSelector.setDataObject(installmentOptions.get(0));
			installmentCountSelector.setSelectedIndex(0);
		}
		selectorDialog = new ComboPickerDialog(this, installmentOptions);
		selectorDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int position, Object dataObject) {
				// Drops focus from focus-only components in the content layout before the
				// selection is applied.
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));

				ComboOutputData option = (ComboOutputData) ((List) installmentCountSelector.getDataSource()).get(position);
				installmentCountSelector.setValueText(option.displayName);
				installmentCountSelector.setDataObject(option);
				installmentCountSelector.setSelectedIndex(position);
				// A new count makes any earlier result stale, so the result views and confirm are
				// hidden and calculate is shown again. The user must recalculate before
				// confirming.
				paymentInfoView.setVisibility(View.GONE);
				confirmButton.setVisibility(View.GONE);
				resultListView.setVisibility(View.GONE);
				calculateButton.setVisibility(View.VISIBLE);
			}
		});

		installmentCountSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores taps while the activity is stopped so the dialog is not shown over a
				// screen that is no longer in front.
				if (activityStatus != ActivityStatus.STOPPED) {
					selectorDialog.show();
				}
			}
		});

		{
			// Registers a required-selection validator with its error message on the selector,
			// creating the list when it is still null so the add does not throw.
			ViewWithErrorView source = installmentCountSelector;
			Validator validator = new Validator(getResources().getString(R.string.debt_payment_select_count_of_installment));
			if (source.validators == null) {
				source.validators = new ArrayList<Validator>();
			}
			source.validators.add(validator);
		}
		
		// The listeners below refer to paymentInfoView, resultListView and confirmButton, which
		// are only assigned further down. This works because the listeners run after
		// createContentView has returned.
		calculateButton = (Button) contentView.findViewById(R.id.calculate_button);
		calculateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Calculation is requested only when the installment selection validates and the
				// click guard passes.
				if (validateForm() && isClickAllowed()) {
					PostponeTransactionCalculateInput inputBean = new PostponeTransactionCalculateInput();
					// Most fields are copied unchanged from the entry item. isAddIns and
					// current_ins, the item's installment value, are set for this add-installment
					// flow.
					inputBean.postponeTransactionTransactionType = "T";
					inputBean.amount = entryOutput.postponeTransactionEntryItemOutput.total_amount;
					inputBean.avail_pcm_inst = entryOutput.postponeTransactionEntryItemOutput.avail_pcm_inst;
					inputBean.avail_pcm_shift = entryOutput.postponeTransactionEntryItemOutput.avail_pcm_shift;
					inputBean.auth_no = entryOutput.postponeTransactionEntryItemOutput.auth_no;
					inputBean.ret_ref_no = entryOutput.postponeTransactionEntryItemOutput.ret_ref_no;
					inputBean.isAddIns = true;
					inputBean.current_ins = entryOutput.postponeTransactionEntryItemOutput.installment;
					Object selectedInstallment = installmentCountSelector.getDataObject();
					// Sends the selected option's displayValue, not the "+"-prefixed displayName
					// shown to the user. It falls back to null when no option object is set.
					inputBean.postponeTransactionInstallmentCount = (selectedInstallment != null && (selectedInstallment instanceof ComboOutputData)) ? ((ComboOutputData) selectedInstallment).displayValue
									: null;

					// now that we have the input bean, launch the service
					// call!
					new ServiceLauncher(new WeakReference<>(AdditionalInstallmentEntryActivity.this)).launch(inputBean, new PostponeTransactionCalculateBinding(),
									new ServiceLauncher.SuccessCallback() {
										@Override
										public void onSuccess(BaseOutputBean outputBean) {
											// Stored for the confirm step, then calculate is
											// hidden so the same selection is not calculated
											// twice.
											calculateOutput = (PostponeTransactionCalculateOutput) outputBean;
											calculateButton.setVisibility(View.GONE);
											// The payment-info link appears only when the option
											// selection is "T" and the pricing type is "H" or "F".
											// In every other combination it stays hidden.
											if (("H".equals(calculateOutput.postponeTransactionPricingType)) && ("T".equals(calculateOutput.postponeTransactionOptionSelection))) {
												paymentInfoView.setVisibility(View.VISIBLE);
											} else if (("F".equals(calculateOutput.postponeTransactionPricingType)) && ("T".equals(calculateOutput.postponeTransactionOptionSelection))) {
												paymentInfoView.setVisibility(View.VISIBLE);
											}
											// Every result starts with two rows, the installment
											// count and the first-installment fee. The pricing
											// type decides the rest: "H" adds rate, total fee and
											// total paid, which gives five rows; "F" adds rate and
											// total paid, which gives four; "U" adds total fee,
											// which gives three. Any other value leaves just the
											// two base rows.
											ArrayList<ComboItem> cmbResultItems = new ArrayList<ComboItem>();
											ComboItem cmbInstallmentAmount = new ComboItem(getResources().getString(R.string.postpone_transaction_installment_count_x),
															calculateOutput.postponeTransactionInstallmentCount);
											ComboItem cmbInstallmentPartialCost = new ComboItem(getResources().getString(R.string.postpone_transaction_first_installment),
															calculateOutput.postponeTransactionInstallmentPartialFee);
											cmbResultItems.add(cmbInstallmentAmount);
											cmbResultItems.add(cmbInstallmentPartialCost);
											if ("H".equals(calculateOutput.postponeTransactionPricingType)) {
												ComboItem cmbInterestRate = new ComboItem(getResources().getString(R.string.postpone_transaction_interest_rate),
																calculateOutput.postponeTransactionInterestRate);
												ComboItem cmbInstallmentTotalCost = new ComboItem(getResources().getString(R.string.postpone_transaction_total_fee),
																calculateOutput.postponeTransactionTotalFee);
												ComboItem cmbInstallmentTotalPaidCost = new ComboItem(getResources().getString(R.string.postpone_transaction_total_paid_amount),
																calculateOutput.postponeTransactionTotalAmount);
												cmbResultItems.add(cmbInterestRate);
												cmbResultItems.add(cmbInstallmentTotalCost);
												cmbResultItems.add(cmbInstallmentTotalPaidCost);
											} else if ("F".equals(calculateOutput.postponeTransactionPricingType)) {
												ComboItem cmbInterestRate = new ComboItem(getResources().getString(R.string.postpone_transaction_interest_rate),
																calculateOutput.postponeTransactionInterestRate);
												ComboItem cmbInstallmentTotalPaidCost = new ComboItem(getResources().getString(R.string.postpone_transaction_total_paid_amount),
																calculateOutput.postponeTransactionTotalAmount);
												cmbResultItems.add(cmbInterestRate);
												cmbResultItems.add(cmbInstallmentTotalPaidCost);
											} else if ("U".equals(calculateOutput.postponeTransactionPricingType)) {
												ComboItem cmbInstallmentTotalCost = new ComboItem(getResources().getString(R.string.postpone_transaction_total_fee),
																calculateOutput.postponeTransactionTotalFee);
												cmbResultItems.add(cmbInstallmentTotalCost);
											}
											// Clears rows from an earlier calculation before
											// adding the new ones, so recalculating replaces the
											// list rather than appending to it.
											resultListView.container.removeAllViews();
											resultListView.addItems(cmbResultItems);
											resultListView.setVisibility(View.VISIBLE);
											confirmButton.setVisibility(View.VISIBLE);
										}

									}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}
		});

		paymentInfoView = (PageOpenerView) contentView.findViewById(R.id.additionalInstallmentPaymentInfo);
		paymentInfoView.setVisibility(View.GONE);
		paymentInfoView.setOnPageOpenerClicked(new View.OnClickListener() {
			public void onClick(View v) {
				// The detail request uses the entry item's own amount field, not total_amount,
				// along with its authorization and reference numbers.
				PostponeTransactionEntryItemOutput outputContainer = entryOutput.postponeTransactionEntryItemOutput;
				if (outputContainer != null) {
					PostponeTransactionDetailInput detailInput = new PostponeTransactionDetailInput();

					detailInput.amount = outputContainer.amount;
					detailInput.auth_no = outputContainer.auth_no;
					detailInput.ret_ref_no = outputContainer.ret_ref_no;
					// A missing offer object or a missing ID both send an empty string for that ID
					// instead of null.
					if (outputContainer.shiftingOffer != null && outputContainer.shiftingOffer.shiftOfferID != null) {
						detailInput.postponeOfferID = outputContainer.shiftingOffer.shiftOfferID;
					} else {
						detailInput.postponeOfferID = "";
					}
					if (outputContainer.installmentOffer != null && outputContainer.installmentOffer.installmentOfferID != null) {
						detailInput.installmentOfferID = outputContainer.installmentOffer.installmentOfferID;
					} else {
						detailInput.installmentOfferID = "";
					}
					detailInput.postponeTransactionType = "M";
					detailInput.fromAdditionalInstallment = true;

					// Opens the detail service at this path with the built input; as the method
					// name says, this screen is also finished.
					new AccountDetailNavigator(new WeakReference<>(AdditionalInstallmentEntryActivity.this)).launchServiceAndFinish("cs//crds/postponeTransaction/detail",
									detailInput, null);

				}
			}
		});

		resultListView = (PrefilledLabelListView) contentView.findViewById(R.id.prefilledLabelListView);
		// Hidden until a calculation succeeds.
		resultListView.setVisibility(View.GONE);

		//Onay Ekranına Git
		confirmButton = (Button) contentView.findViewById(R.id.confirm_button);
		// Hidden at first, so confirm can only be tapped after a calculation has set
		// calculateOutput.
		confirmButton.setVisibility(View.GONE);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (validateForm())

				{
					PostponeTransactionConfirmInput confirmInput = new PostponeTransactionConfirmInput();
					// Every pricing field comes from the last calculation result, not from the
					// form, so the confirmed values match what the result list displayed.
					confirmInput.postponeTransactionTransactionType = calculateOutput.postponeTransactionOptionSelection;
					confirmInput.postponeTransactionPricingType = calculateOutput.postponeTransactionPricingType;
					confirmInput.confirmType = "M";
					confirmInput.installmentAmount = calculateOutput.postponeTransactionInstallmentAmount;
					confirmInput.installmentCount = calculateOutput.postponeTransactionInstallmentCount;
					confirmInput.installmentInterestRate = calculateOutput.postponeTransactionInterestRate;
					confirmInput.installmentPartialCost = calculateOutput.postponeTransactionInstallmentPartialFee;
					confirmInput.installmentTotalPaidCost = calculateOutput.postponeTransactionTotalAmount;
					confirmInput.installmentTotalCost = calculateOutput.postponeTransactionTotalFee;
					confirmInput.installmentAnnualCostRate = calculateOutput.postponeTransactionAnnualCostRate;
					confirmInput.installmentInterestAmount = calculateOutput.postponeTransactionInterestAmount;
					confirmInput.fromAddIns = true;
					// The click guard is checked only after validation passes and the input is
					// built; calculate checks it in the opposite order.
					if (isClickAllowed()) {
						new AccountDetailNavigator(new WeakReference<>(AdditionalInstallmentEntryActivity.this)).launch(confirmInput, new PostponeTransactionConfirmBinding(),
										new ServiceLauncher.SuccessCallback() {
											@Override
											public void onSuccess(BaseOutputBean outputBean) {
												// A successful confirm output is handed to the
												// transaction entry for the additional-installment
												// row type, which carries the flow to its next
												// screen.
												PostponeTransactionConfirmOutput confirmOutput = (PostponeTransactionConfirmOutput) outputBean;
												new AccountDetailNavigator(new WeakReference<>(AdditionalInstallmentEntryActivity.this)).launchTransactionEntry(
																RowTypeConstants.additionalInstallment, confirmOutput);
											}
										}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
					}
				}
			}
		});
		return contentView;
	}

	/**
	 * Prefixes each option's displayName with "+" in place. The change lands on the list objects
	 * held by getParmsOutput, which the selector and dialog then display.
	 */
	private List<ComboOutputData> getInstallmentOptions() {
		List<ComboOutputData> options = getParmsOutput.postponeTransactionInstallmentOption;
		for (int i = 0; i < options.size(); i++) {
			// For example, an option named "3" becomes "+3".
			options.get(i).displayName = "+" + options.get(i).displayName;
		}
		return options;
	}

	@Override
	protected final boolean isSubmitButtonHidden() {
		// Hides the base class's submit button, because this screen moves forward through its own
		// calculate and confirm buttons.
		return true;
	}

	@Override
	protected final void onSubmit() {
		// Only delegates to the base class; no extra submit handling is added here.
		super.onSubmit();
	}

}
