/*
 * Drives a card-transaction screen where the user turns one purchase into either a shifted payment
 * ("E") or an installment plan ("T"), either by applying a ready offer carried in the entry data
 * or by picking a term or count and asking the calculate service for prices. applySavedData must
 * run first: it fills entryContainer and getParmsOutput, from saved data or from notification
 * fields, and splices each offer's term or count into the ascending option lists.
 * createContentView then builds the widgets, wires two ComboPickerDialog pickers, and picks a
 * starting type from the option lists, the offers or the notification choice. refreshSections,
 * hideAllViews and applySelectedOffer decide which widgets show: an applied offer shows its
 * pricing rows and the confirm button directly, otherwise the calculate button must succeed first.
 * The confirm button sends an "O" request built from the offer or an "M" request built from
 * calculateOutput.
 */
package com.solrotro.pfm.activity.trans.postponetransaction;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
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
import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionEntryItemOfferOutput;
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

public class PostponeTransactionEntryActivity extends BaseTransactionEntryActivity{
	/**
	 * Holds "E" when the shifting radio option is chosen and "T" for installment, matching the
	 * display values in createOptionList; it stays "" until a type is chosen, and refreshSections
	 * does nothing while it is empty.
	 */
	String transactionType = "";

	/**
	 * Option lists from the parameters output; this class edits them in place by inserting offer
	 * values, appending the month text to one name and flipping selectedItem flags, and the
	 * pickers show these same list objects.
	 */
	private PostponeTransactionGetparmsOutput getParmsOutput;
	/**
	 * Entry data for the one transaction, including its offers, amount and reference numbers; set
	 * in applySavedData and read by the handlers below, so createContentView cannot run before it.
	 */
	PostponeTransactionEntryOutputContainer entryContainer;
	/**
	 * Result of the latest successful calculate call; the confirm handler reads it whenever no
	 * offer is applied, so it must be filled before that path runs.
	 */
	PostponeTransactionCalculateOutput calculateOutput;

	/**
	 * Card details for the header rows, taken from the entry item after any notification card data
	 * has been attached.
	 */
	private TransCardMobileOutput transCardOutput;

	/** variables **/
	boolean shiftingSelected;
	/**
	 * These two flags are true while the matching offer is applied by applySelectedOffer; a picker
	 * choice other than the offer's position sets them back to false, and they then steer the
	 * confirm and payment info handlers to the "M" path.
	 */
	boolean installmentSelected;

	/** components **/
	private RadioButtonView transactionTypeRadio;
	/**
	 * Widgets found in createContentView; hideAllViews and refreshSections toggle their
	 * visibility, so those methods only work after the layout has been built.
	 */
	SelectorView amountLabelSelector;
	SelectorView shiftingTermSelector;
	SelectorView installmentCountSelector;
	PrefilledLabelListView prefilledLabelList;
	PageOpenerView paymentInfoView;

	
	/**
	 * Fills entryContainer, getParmsOutput and transCardOutput before the view is built. Saved
	 * entry data is used as is; any other savedData, null included since instanceof is then false,
	 * marks a notification start, so a new container is assembled from the parameters'
	 * notification item and card and flagged isDataFromService. Both paths then splice offer
	 * values into the option lists.
	 */
	@Override
	public final void applySavedData(BaseOutputBean parmsOutput, BaseOutputBean savedData) {
		// Reset first so a saved-data call leaves the flag false; only the else branch sets it.
		fromNotification2 = false;
		
		if(savedData instanceof PostponeTransactionEntryOutputContainer){
			entryContainer = (PostponeTransactionEntryOutputContainer) savedData;
			getParmsOutput = (PostponeTransactionGetparmsOutput) parmsOutput; 
			transCardOutput = entryContainer.postponeTransactionEntryItemOutput.transCardOutput;
			
			// Runs while option names are still plain numbers: Integer.parseInt on displayName
			// would fail once getShiftingTermOptions has appended the month text.
			addShiftingOptionIfMissing();
			addInstallmentOptionIfMissing();
		}
		else{
			fromNotification2 = true;
			getParmsOutput = (PostponeTransactionGetparmsOutput) parmsOutput;
        	
			entryContainer = new PostponeTransactionEntryOutputContainer();
			// The notification card is attached to the item before transCardOutput is read below,
			// so the header shows that card.
			entryContainer.postponeTransactionEntryItemOutput = getParmsOutput.notificationPostponeTransactionEntryItemMobileOutput;
			entryContainer.postponeTransactionEntryItemOutput.transCardOutput = getParmsOutput.notificationTransCardMobileOutput;
			
			entryContainer.isDataFromService = true;
			addShiftingOptionIfMissing();
			addInstallmentOptionIfMissing();
			transCardOutput = entryContainer.postponeTransactionEntryItemOutput.transCardOutput;
		}
	}
	
	/**
	 * Inserts the installment offer's count into postponeTransactionInstallmentOption, which must
	 * be ascending, at the first position whose number exceeds it, so getInstallmentCountOptions
	 * can find it by name. Example: options 3, 6, 9 and offer 4 insert 4 at index 1, giving 3, 4,
	 * 6, 9; offer 6 matches and adds nothing; offer 12 is larger than every option, so the loop
	 * ends with no insert. A null or empty list, a false offer flag or a null count leave the list
	 * unchanged.
	 */
	private void addInstallmentOptionIfMissing(){
		if (entryContainer.postponeTransactionEntryItemOutput.hasInstallmentOffer && entryContainer.postponeTransactionEntryItemOutput.installmentOffer.installmentCount != null) {
			// Integer.parseInt throws NumberFormatException if the count or any option name is not
			// a plain integer.
			int selectedInstallmentCount = Integer.parseInt(entryContainer.postponeTransactionEntryItemOutput.installmentOffer.installmentCount);
			
			if (getParmsOutput.postponeTransactionInstallmentOption != null && getParmsOutput.postponeTransactionInstallmentOption.size() > 0) {
				for (int i = 0; i < getParmsOutput.postponeTransactionInstallmentOption.size(); i++) {
					int optionInstallmentCount = Integer.parseInt(getParmsOutput.postponeTransactionInstallmentOption.get(i).displayName);
					// An equal value is already listed, so nothing is added.
					if (selectedInstallmentCount == optionInstallmentCount)
						return;
					
					if(selectedInstallmentCount < optionInstallmentCount){
						// The inserted entry carries the offer's plain count in both displayName
						// and displayValue; getInstallmentCountOptions appends the month suffix.
						ComboOutputData cd = new ComboOutputData();
						cd.displayName = entryContainer.postponeTransactionEntryItemOutput.installmentOffer.installmentCount;
						cd.displayValue = cd.displayName;
						// List.add at index i shifts the larger options right, keeping ascending
						// order; the immediate return stops the next pass from inserting again.
						getParmsOutput.postponeTransactionInstallmentOption.add(i, cd);
						return;
					}
				}//endfor
			}//endif
		}//endif
	}
	
	/**
	 * Same splice as addInstallmentOptionIfMissing, applied to the shifting term and
	 * postponeTransactionShiftingOption. Example: terms 2, 4 and an offer term of 3 give 2, 3, 4.
	 */
	private void addShiftingOptionIfMissing(){
		if (entryContainer.postponeTransactionEntryItemOutput.hasShiftingOffer && entryContainer.postponeTransactionEntryItemOutput.shiftingOffer.shiftingTerm != null) {
			int selectedShiftingTerm = Integer.parseInt(entryContainer.postponeTransactionEntryItemOutput.shiftingOffer.shiftingTerm);
			
			if (getParmsOutput.postponeTransactionShiftingOption != null && getParmsOutput.postponeTransactionShiftingOption.size() > 0) {
				for (int i = 0; i < getParmsOutput.postponeTransactionShiftingOption.size(); i++) {
					int optionShiftingTerm = Integer.parseInt(getParmsOutput.postponeTransactionShiftingOption.get(i).displayName);
					if (selectedShiftingTerm == optionShiftingTerm)
						return;
					
					if(selectedShiftingTerm < optionShiftingTerm){
						ComboOutputData cd = new ComboOutputData();
						cd.displayName = entryContainer.postponeTransactionEntryItemOutput.shiftingOffer.shiftingTerm;
						cd.displayValue = cd.displayName;
						getParmsOutput.postponeTransactionShiftingOption.add(i, cd);
						return;
					}
				}//endfor
			}//endif
		}//endif
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypePostponeTransaction;
	}

	/**
	 * Builds the screen from activity_postpone_transaction_entry inside a new LinearLayout and
	 * wires its handlers. It dereferences entryContainer and getParmsOutput throughout, so
	 * applySavedData must have run. getShiftingTermOptions and getInstallmentCountOptions prepare
	 * the option lists and record the offer positions later used by the pickers and by
	 * applySelectedOffer. The last part picks a starting type, calls refreshSections, then clears
	 * offer indexes that have no offer behind them.
	 */
	@Override
	public final View createContentView() {
		LinearLayout layout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_postpone_transaction_entry, layout);
		
		/** transaction info widget **/
		SelectorView transactionInfo = (SelectorView) layout.findViewById(R.id.postponeTransactionTransactionInfo);
		transactionInfo.setUnclickable();
		// Read-only row showing the transaction description.
		transactionInfo.setValueText(entryContainer.postponeTransactionEntryItemOutput.transDes);
		
		/** transaction type widget **/
		transactionTypeRadio = (RadioButtonView) layout.findViewById(R.id.postponeTransactionTypeSelectionControl);
		// createOptionList puts shifting at index 0 and installment at index 1, which the
		// selectIndex calls further down rely on.
		transactionTypeRadio.setDataObject(createOptionList());
		
		transactionTypeRadio.setSelected(false);
		transactionTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			// Maps the checked button's tag to the type code: "radio0" gives "E", "radio1" gives
			// "T"; any other tag leaves transactionType unchanged, and refreshSections redraws the
			// sections either way.
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				View rb= group.findViewById(checkedId);
				if (((String) rb.getTag()).equalsIgnoreCase("radio0"))
					transactionType="E";
				else if (((String) rb.getTag()).equalsIgnoreCase("radio1"))
					transactionType="T";
				
				refreshSections();
			}
		});
		
		/** header widget **/
		IdentityHeaderView headerView = (IdentityHeaderView) layout.findViewById(R.id.postponeTransactionIdentityHeader);
		
		// Three header rows in order: card product name, last balance with the available limit,
		// then the formatted card number.
		ArrayList<IdentityHeaderView.IdentityHeaderBean> rowList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
		
		IdentityHeaderView.IdentityHeaderBean ihc0 = headerView.new IdentityHeaderBean(transCardOutput.cardProductName);
		// The limit is formatted with digit grouping and two decimals, and " TL" is appended as
		// literal text.
		IdentityHeaderView.IdentityHeaderBean ihc1 = headerView.new IdentityHeaderBean(getResources().getString(R.string.accounts_and_products_txn_details_text_last_balance), NumberFormatter.format(entryContainer.postponeTransactionEntryItemOutput.transCardOutput.cardAvailableLimit,"###,###,###,###,##0.00") + " TL");
		IdentityHeaderView.IdentityHeaderBean ihc2 = headerView.new IdentityHeaderBean(transCardOutput.formattedCardNum);
		
		rowList.add(ihc0);
		rowList.add(ihc1);
		rowList.add(ihc2);
		
		headerView.populateRows(rowList);
		
		/** amount widget **/
		amountLabelSelector = (SelectorView) layout.findViewById(R.id.postponeTransactionAmountLabel);
		amountLabelSelector.setUnclickable();
		amountLabelSelector.setValueText(entryContainer.postponeTransactionEntryItemOutput.displayAmount);
		// Hidden until a type is chosen; refreshSections and the picker handlers label it balance
		// for "E" or purchase price for "T".
		amountLabelSelector.setVisibility(View.GONE);
		
		/** shifting selector **/
		shiftingTermSelector = (SelectorView) layout.findViewById(R.id.postponeTransactionShiftingTerm);
		// The same list object becomes both the selector's data source and the dialog's items, so
		// the index passed to onItemSelected addresses the data source directly.
		List<ComboOutputData> shiftingTermOptions = getShiftingTermOptions();
		shiftingTermSelector.setDataSource(shiftingTermOptions);
		
		// cd is the shifting-term picker; applySelectedOffer presets its selectedIndex to the
		// offer's position.
		cd = new ComboPickerDialog(this, shiftingTermOptions);
		cd.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			// Stores the picked option on the selector, then chooses the layout: picking the
			// offer's own term while an offer exists reapplies the offer through refreshSections,
			// while any other pick clears shiftingSelected and shows the manual layout with the
			// calculate button. Example: offer at index 2, user picks index 0, so the pricing rows
			// and confirm button hide and calculate must be pressed.
			public void onItemSelected(int which, Object selectedItem) {
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				ComboOutputData codt= ((List<ComboOutputData>) shiftingTermSelector.getDataSource()).get(which);
				shiftingTermSelector.setValueText(codt.displayName);
				shiftingTermSelector.setDataObject(codt);
				shiftingTermSelector.setSelectedIndex(which);
				
				if (entryContainer.postponeTransactionEntryItemOutput.hasShiftingOffer) {
					// shiftingIndex is the offer term's position from getShiftingTermOptions; it
					// stays -1 when no option name matched, and -1 never equals a picked position.
					if(shiftingIndex != shiftingTermSelector.selectedIndex){
						shiftingSelected = false;
						if (!transactionType.equals("")) {
							hideAllViews();
							
							// The layout follows transactionType, not which picker fired, so the
							// selector for the current type is shown.
							if (transactionType.equals("E")) {
								shiftingTermSelector.setVisibility(View.VISIBLE);
								amountLabelSelector.setLabelText(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_entry_title_balance));
								amountLabelSelector.setVisibility(View.VISIBLE);
							} else {
								installmentCountSelector.setVisibility(View.VISIBLE);
								amountLabelSelector
										.setLabelText(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_entry_title_purchaseprice));
								amountLabelSelector.setVisibility(View.VISIBLE);
							}
							// Manual path: prices come only from the calculate service, so the
							// confirm button stays hidden until calculate succeeds.
							calculateButton.setVisibility(View.VISIBLE);
						}
					}else{
						// Picking the offer's term again: refreshSections runs applySelectedOffer,
						// which sets shiftingSelected back to true and restores the offer's
						// pricing rows and confirm button.
						hideAllViews();
						refreshSections();
					}
				}else{
					// Without a shifting offer each pick leads to the manual layout.
					shiftingSelected = false;
					if (!transactionType.equals("")) {
						hideAllViews();
						if (transactionType.equals("E")) {
							shiftingTermSelector.setVisibility(View.VISIBLE);
							amountLabelSelector.setLabelText(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_entry_title_balance));
							amountLabelSelector.setVisibility(View.VISIBLE);
						} else {
							installmentCountSelector.setVisibility(View.VISIBLE);
							amountLabelSelector
									.setLabelText(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_entry_title_purchaseprice));
							amountLabelSelector.setVisibility(View.VISIBLE);
						}
						calculateButton.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		shiftingTermSelector.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The picker opens only when activityStatus is not STOPPED.
				if (activityStatus != ActivityStatus.STOPPED) {
					cd.show();
				}
			}
		});
		// Adds a validator carrying the empty-combo message, creating the validators list first
		// when it is null.
		Validator shiftingTermValidator = new Validator(getResources().getString(R.string.generic_validator_error_message_empty_combo));
		if (shiftingTermSelector.validators == null) {
			shiftingTermSelector.validators = new ArrayList<>();
		}
		shiftingTermSelector.validators.add(shiftingTermValidator);
		// Hidden until refreshSections or a picker handler shows it for type "E".
		shiftingTermSelector.setVisibility(View.GONE);
		
		/** installment count selector **/
		installmentCountSelector = (SelectorView) layout.findViewById(R.id.postponeTransactionInstallmentCount);
		// Installment counts are prepared the same way as shifting terms; this call sets
		// installmentIndex to the offer count's position when a name matches.
		List<ComboOutputData> installmentCountOptions = getInstallmentCountOptions();
		installmentCountSelector.setDataSource(installmentCountOptions);
		
		// dialog is the installment-count picker, paired with installmentCountSelector.
		dialog = new ComboPickerDialog(this, installmentCountOptions);
		dialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			// Mirrors the shifting picker handler with installmentIndex and installmentSelected:
			// re-picking the offer's count reapplies the offer, any other count falls back to the
			// manual layout with the calculate button.
			public void onItemSelected(int which, Object selectedItem) {
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				ComboOutputData codt= ((List<ComboOutputData>) installmentCountSelector.getDataSource()).get(which);
				installmentCountSelector.setValueText(codt.displayName);
				installmentCountSelector.setDataObject(codt);
				installmentCountSelector.setSelectedIndex(which);
				
				if (entryContainer.postponeTransactionEntryItemOutput.hasInstallmentOffer) {
					// installmentIndex is -1 when no option matched the offer count, so then each
					// pick takes this branch.
					if(installmentIndex != installmentCountSelector.selectedIndex){
						installmentSelected = false;
						if (!transactionType.equals("")) {
							hideAllViews();
							
							if (transactionType.equals("E")) {
								shiftingTermSelector.setVisibility(View.VISIBLE);
								amountLabelSelector.setLabelText(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_entry_title_balance));
								amountLabelSelector.setVisibility(View.VISIBLE);
							} else {
								installmentCountSelector.setVisibility(View.VISIBLE);
								amountLabelSelector
										.setLabelText(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_entry_title_purchaseprice));
								amountLabelSelector.setVisibility(View.VISIBLE);
							}
							calculateButton.setVisibility(View.VISIBLE);
						}
					}else{
						// Re-picking the offer's count: refreshSections sets installmentSelected
						// back to true through applySelectedOffer.
						hideAllViews();
						refreshSections();
					}
				}else{
					installmentSelected = false;
					if (!transactionType.equals("")) {
						hideAllViews();
						
						if (transactionType.equals("E")) {
							shiftingTermSelector.setVisibility(View.VISIBLE);
							amountLabelSelector.setLabelText(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_entry_title_balance));
							amountLabelSelector.setVisibility(View.VISIBLE);
						} else {
							installmentCountSelector.setVisibility(View.VISIBLE);
							amountLabelSelector
									.setLabelText(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_entry_title_purchaseprice));
							amountLabelSelector.setVisibility(View.VISIBLE);
						}
						calculateButton.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// As with the shifting picker, the dialog opens only while activityStatus is not STOPPED.
		installmentCountSelector.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (activityStatus != ActivityStatus.STOPPED) {
					dialog.show();
				}
			}
		});
		Validator installmentCountValidator = new Validator(getResources().getString(R.string.generic_validator_error_message_empty_combo));
		if (installmentCountSelector.validators == null) {
			installmentCountSelector.validators = new ArrayList<>();
		}
		installmentCountSelector.validators.add(installmentCountValidator);
		// Hidden until refreshSections or a picker handler shows it for type "T".
		installmentCountSelector.setVisibility(View.GONE);
		
		/** payment info widget **/
		paymentInfoView = (PageOpenerView) layout.findViewById(R.id.postponeTransactionPaymentInfo);
		// Shown only for an applied installment offer with pricing type "H" or "F", or after a
		// calculate result with option selection "T" and pricing type "H" or "F".
		paymentInfoView.setVisibility(View.GONE);
		paymentInfoView.setOnPageOpenerClicked(new View.OnClickListener() {
			public void onClick(View v) {
				// Chooses the request kind by installmentSelected alone: "M" without the
				// transaction type when no installment offer is applied, "O" with transactionType
				// when one is. Offer IDs fall back to "" when the offer or its ID is null, so both
				// ID fields are always set.
				if (!installmentSelected) {
					if (entryContainer.postponeTransactionEntryItemOutput != null) {
						PostponeTransactionEntryItemOutput item = entryContainer.postponeTransactionEntryItemOutput;

						PostponeTransactionDetailInput input = new PostponeTransactionDetailInput();
						input.amount = item.amount;
						input.auth_no = item.auth_no;
						input.ret_ref_no = item.ret_ref_no;
						
						if (item.shiftingOffer != null && item.shiftingOffer.shiftOfferID != null) {
							input.postponeOfferID = item.shiftingOffer.shiftOfferID;
						} else {
							input.postponeOfferID = "";
						}

						if (item.installmentOffer != null && item.installmentOffer.installmentOfferID != null) {
							input.installmentOfferID = item.installmentOffer.installmentOfferID;
						} else {
							input.installmentOfferID = "";
						}
						
						input.postponeTransactionType = "M";

						AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(PostponeTransactionEntryActivity.this));
						// Passes the detail request with the detail service path to
						// launchServiceAndFinish, with no extra argument.
						launcher.launchServiceAndFinish("cs//crds/postponeTransaction/detail", input, null);
					}
				} else { // ONERİ SEÇİLMİŞ
					if (entryContainer.postponeTransactionEntryItemOutput != null) {
						PostponeTransactionEntryItemOutput item = entryContainer.postponeTransactionEntryItemOutput;

						PostponeTransactionDetailInput input = new PostponeTransactionDetailInput();
						input.amount = item.amount;
						
						input.postponeTransactionTransactionType = transactionType;
						
						input.auth_no = item.auth_no;
						input.ret_ref_no = item.ret_ref_no;
						
						if (item.shiftingOffer != null && item.shiftingOffer.shiftOfferID != null) {
							input.postponeOfferID = item.shiftingOffer.shiftOfferID;
						} else {
							input.postponeOfferID = "";
						}

						if (item.installmentOffer != null && item.installmentOffer.installmentOfferID != null) {
							input.installmentOfferID = item.installmentOffer.installmentOfferID;
						} else {
							input.installmentOfferID = "";
						}
						
						input.postponeTransactionType = "O";

						AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(PostponeTransactionEntryActivity.this));
						launcher.launchServiceAndFinish("cs//crds/postponeTransaction/detail", input, null);
					}
				}
			}
		});
		
		/** prefilled list widget **/
		prefilledLabelList = (PrefilledLabelListView) layout.findViewById(R.id.prefilledLabelListView);
		// Holds the pricing rows; filled by the calculate success callback or by
		// populatePricingItems.
		prefilledLabelList.setVisibility(View.GONE);

		/** calculate button **/
		calculateButton = (Button) layout.findViewById(R.id.calculate_button);
		// Shown only on the manual path, by refreshSections or a picker handler.
		calculateButton.setVisibility(View.GONE);
		calculateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both checks must pass; isClickAllowed is only consulted after the form
				// validates.
				if (validateForm() && isClickAllowed()) {
					PostponeTransactionCalculateInput inputBean = new PostponeTransactionCalculateInput();

					inputBean.postponeTransactionTransactionType = transactionType;
					// Amount, available limits and reference numbers are copied from the entry
					// item unchanged.
					inputBean.amount = entryContainer.postponeTransactionEntryItemOutput.amount;
					inputBean.avail_pcm_inst = entryContainer.postponeTransactionEntryItemOutput.avail_pcm_inst;
					inputBean.avail_pcm_shift = entryContainer.postponeTransactionEntryItemOutput.avail_pcm_shift;
					
					inputBean.auth_no = entryContainer.postponeTransactionEntryItemOutput.auth_no;
					inputBean.ret_ref_no = entryContainer.postponeTransactionEntryItemOutput.ret_ref_no;
					
					// Only the field for the current type is set: the period for "E", the count
					// otherwise. The month text is appended to displayName only, so displayValue
					// goes out as is; a missing or non-ComboOutputData selection sends null.
					if (transactionType.equals("E")) {
						Object o = shiftingTermSelector.getDataObject();
						inputBean.postponeTransactionPostponePeriod = (o != null && o instanceof ComboOutputData) ? ((ComboOutputData) o).displayValue : null;
					} else {
						Object o = installmentCountSelector.getDataObject();
						inputBean.postponeTransactionInstallmentCount = (o != null && o instanceof ComboOutputData) ? ((ComboOutputData) o).displayValue : null;
					}

					ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(PostponeTransactionEntryActivity.this));
					launcher.launch(inputBean, new PostponeTransactionCalculateBinding(), new ServiceLauncher.SuccessCallback() {
						public void onSuccess(BaseOutputBean output) {
							// Kept for the confirm handler, which builds the "M" request from it.
							calculateOutput = (PostponeTransactionCalculateOutput) output;

							calculateButton.setVisibility(View.GONE);
							
							// Payment info appears only when option selection is "T" and pricing
							// type is "H" or "F"; any other result leaves its visibility as it
							// was.
							if ("H".equals(calculateOutput.postponeTransactionPricingType) && "T".equals(calculateOutput.postponeTransactionOptionSelection)) {
								paymentInfoView.setVisibility(View.VISIBLE);
							} else if ("F".equals(calculateOutput.postponeTransactionPricingType) && "T".equals(calculateOutput.postponeTransactionOptionSelection)) {
								paymentInfoView.setVisibility(View.VISIBLE);
							}

							final ArrayList<ComboItem> itemList = new ArrayList<ComboItem>();

							// Rows depend on type and pricing type. For "E": "H" gives interest
							// rate, total paid, fee; "F" gives interest rate and total paid; "U"
							// gives fee only. Otherwise: "H" gives interest rate, partial fee,
							// total paid, fee; "F" drops the fee; "U" gives partial fee and fee.
							// For "H" and "F" the annual cost rate row is added last only when
							// visiblePostponeTransactionInterest is true, and an unknown pricing
							// type yields no rows.
							if (transactionType.equals("E")) {
								if ("H".equals(calculateOutput.postponeTransactionPricingType)) {
									ComboItem item1 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_total_interest_rate),
											calculateOutput.postponeTransactionInterestRate);
									ComboItem item2 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_postponetransaction_total_paid_amount),
											calculateOutput.postponeTransactionTotalAmount);
									ComboItem item3 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_postponetransaction_fee),
											calculateOutput.postponeTransactionTotalFee);
									ComboItem item4 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_annualcostrate),
											calculateOutput.postponeTransactionAnnualCostRate);

									itemList.add(item1);
									itemList.add(item2);
									itemList.add(item3);
									
									if (calculateOutput.visiblePostponeTransactionInterest)
										itemList.add(item4);
								} else if ("F".equals(calculateOutput.postponeTransactionPricingType)) {
									ComboItem item1 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_total_interest_rate),
											calculateOutput.postponeTransactionInterestRate);
									ComboItem item2 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_postponetransaction_total_paid_amount),
											calculateOutput.postponeTransactionTotalAmount);
									ComboItem item3 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_annualcostrate),
											calculateOutput.postponeTransactionAnnualCostRate);

									itemList.add(item1);
									itemList.add(item2);
									
									if (calculateOutput.visiblePostponeTransactionInterest)
										itemList.add(item3);
								} else if ("U".equals(calculateOutput.postponeTransactionPricingType)) {
									ComboItem item1 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_postponetransaction_fee),
											calculateOutput.postponeTransactionTotalFee);

									itemList.add(item1);
								}
							} else {
								if ("H".equals(calculateOutput.postponeTransactionPricingType)) {
									ComboItem item1 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_total_interest_rate),
											calculateOutput.postponeTransactionInterestRate);
									ComboItem item2 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_installment_partial_fee),
											calculateOutput.postponeTransactionInstallmentPartialFee);
									ComboItem item3 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_postponetransaction_total_paid_amount),
											calculateOutput.postponeTransactionTotalAmount);
									ComboItem item4 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_postponetransaction_fee),
											calculateOutput.postponeTransactionTotalFee);
									ComboItem item5 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_annualcostrate),
											calculateOutput.postponeTransactionAnnualCostRate);

									itemList.add(item1);
									itemList.add(item2);
									itemList.add(item3);
									itemList.add(item4);
									
									if (calculateOutput.visiblePostponeTransactionInterest)
										itemList.add(item5);
								} else if ("F".equals(calculateOutput.postponeTransactionPricingType)) {
									ComboItem item1 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_total_interest_rate),
											calculateOutput.postponeTransactionInterestRate);
									ComboItem item2 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_installment_partial_fee),
											calculateOutput.postponeTransactionInstallmentPartialFee);
									ComboItem item3 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_postponetransaction_total_paid_amount),
											calculateOutput.postponeTransactionTotalAmount);
									ComboItem item5 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_annualcostrate),
											calculateOutput.postponeTransactionAnnualCostRate);

									itemList.add(item1);
									itemList.add(item2);
									itemList.add(item3);
									
									if (calculateOutput.visiblePostponeTransactionInterest)
										itemList.add(item5);
								} else if ("U".equals(calculateOutput.postponeTransactionPricingType)) {
									ComboItem item1 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_installment_partial_fee),
											calculateOutput.postponeTransactionInstallmentPartialFee);
									ComboItem item2 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_postponetransaction_fee),
											calculateOutput.postponeTransactionTotalFee);

									itemList.add(item1);
									itemList.add(item2);
								}
							}
							
							// Old rows are removed first so a repeated calculate replaces the list
							// instead of appending to it.
							prefilledLabelList.container.removeAllViews();
							prefilledLabelList.addItems(itemList);
							prefilledLabelList.setVisibility(View.VISIBLE);
							
							// On the manual path the confirm button first appears here, so
							// calculateOutput is already set when the "M" confirm branch runs.
							confirmButton.setVisibility(View.VISIBLE);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}
		});

		/** CONFIRM BUTTON **/
		confirmButton = (Button) layout.findViewById(R.id.confirm_button);
		confirmButton.setVisibility(View.GONE);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Builds one of four requests: for "E" or "T", an "O" request from the applied
				// offer when the matching selected flag is true, else an "M" request from
				// calculateOutput. Only the "O" requests carry auth_no, ret_ref_no, amount and the
				// offer ID; the "M" requests copy the calculated figures.
				if (validateForm()) {
					PostponeTransactionConfirmInput inputBean;
					if ("E".equals(transactionType)) {
						if (!shiftingSelected) {
							inputBean = new PostponeTransactionConfirmInput();
							
							inputBean.postponeTransactionTransactionType = transactionType;
							inputBean.postponeTransactionPricingType = calculateOutput.postponeTransactionPricingType;
							inputBean.confirmType = "M";
							
							// Calculated total amount goes to total paid cost and total fee to
							// total cost.
							inputBean.postponedAmount = calculateOutput.postponeTransactionPostponedAmount;
							inputBean.postponedPeriod = calculateOutput.postponeTransactionPostponedPeriod;
							inputBean.postponedInterestRate = calculateOutput.postponeTransactionInterestRate;
							inputBean.postponedTotalPaidCost = calculateOutput.postponeTransactionTotalAmount;
							inputBean.postponedTotalCost = calculateOutput.postponeTransactionTotalFee;
							inputBean.postponedAnnualCostRate = calculateOutput.postponeTransactionAnnualCostRate;
						} else {
							inputBean = new PostponeTransactionConfirmInput();

							PostponeTransactionEntryItemOutput item = entryContainer.postponeTransactionEntryItemOutput;

							inputBean.postponeTransactionTransactionType = transactionType;
							inputBean.confirmType = "O";
							
							inputBean.auth_no = item.auth_no;
							inputBean.ret_ref_no = item.ret_ref_no;
							inputBean.amount = item.amount;
							
							// Reads item.shiftingOffer directly; shiftingSelected is only set true
							// by applySelectedOffer when hasShiftingOffer holds.
							inputBean.postponeTransactionPricingType = item.shiftingOffer.pricingType;
							inputBean.postponeOfferID = item.shiftingOffer.shiftOfferID;
							inputBean.postponedAmount = item.shiftingOffer.shiftingAmount;
							inputBean.postponedPeriod = item.shiftingOffer.shiftingTerm;
							inputBean.postponedInterestRate = item.shiftingOffer.shiftingInterestRate;
							inputBean.postponedTotalPaidCost = item.shiftingOffer.shiftingTotalPaidCost;
							inputBean.postponedTotalCost = item.shiftingOffer.shiftingTotalCost;
							inputBean.postponedAnnualCostRate = item.shiftingOffer.shiftingAnnualCostRate;
						}
					} else {
						if (!installmentSelected) {
							inputBean = new PostponeTransactionConfirmInput();
							
							inputBean.postponeTransactionTransactionType = transactionType;
							inputBean.postponeTransactionPricingType = calculateOutput.postponeTransactionPricingType;
							inputBean.confirmType = "M";
							
							// Installment fields map the same way, with the calculated partial fee
							// going to installmentPartialCost.
							inputBean.installmentAmount = calculateOutput.postponeTransactionInstallmentAmount;
							inputBean.installmentCount = calculateOutput.postponeTransactionInstallmentCount;
							inputBean.installmentInterestRate = calculateOutput.postponeTransactionInterestRate;
							inputBean.installmentPartialCost = calculateOutput.postponeTransactionInstallmentPartialFee;
							inputBean.installmentTotalPaidCost = calculateOutput.postponeTransactionTotalAmount;
							inputBean.installmentTotalCost = calculateOutput.postponeTransactionTotalFee;
							inputBean.installmentAnnualCostRate = calculateOutput.postponeTransactionAnnualCostRate;
						} else {
							inputBean = new PostponeTransactionConfirmInput();

							PostponeTransactionEntryItemOutput item = entryContainer.postponeTransactionEntryItemOutput;

							inputBean.postponeTransactionTransactionType = transactionType;
							inputBean.confirmType = "O";
							
							inputBean.auth_no = item.auth_no;
							inputBean.ret_ref_no = item.ret_ref_no;
							inputBean.amount = item.amount;
							
							// Reads item.installmentOffer directly; installmentSelected is only
							// set true when hasInstallmentOffer holds.
							inputBean.postponeTransactionPricingType = item.installmentOffer.pricingType;
							inputBean.installmentOfferID = item.installmentOffer.installmentOfferID;
							inputBean.installmentAmount = item.installmentOffer.installmentAmount;
							inputBean.installmentCount = item.installmentOffer.installmentCount;
							inputBean.installmentInterestRate = item.installmentOffer.installmentInterestRate;
							inputBean.installmentPartialCost = item.installmentOffer.installmentPartialCost;
							inputBean.installmentTotalPaidCost = item.installmentOffer.installmentTotalPaidCost;
							inputBean.installmentTotalCost = item.installmentOffer.installmentTotalCost;
							inputBean.installmentAnnualCostRate = item.installmentOffer.installmentAnnualCostRate;
						}
					}
					
					// Unlike calculate, the click guard is checked after the request has been
					// built; a blocked click drops it.
					if(isClickAllowed()){
						AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(PostponeTransactionEntryActivity.this));
						// Confirm uses ErrorHandlingBehaviourTransactionConfirm where calculate
						// uses the default behaviour.
						launcher.launch(inputBean, new PostponeTransactionConfirmBinding(), new ServiceLauncher.SuccessCallback() {
							public void onSuccess(BaseOutputBean output) {
								PostponeTransactionConfirmOutput entryOutput = (PostponeTransactionConfirmOutput) output;

								AccountDetailNavigator l = new AccountDetailNavigator(new WeakReference<>(PostponeTransactionEntryActivity.this));
								// The confirm output opens the confirm step under
								// RowTypeConstants.postponeTransaction.
								l.openTransactionConfirm(RowTypeConstants.postponeTransaction, entryOutput);
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
					}
				}
			}
		});
		
		/** SELECTION FROM NOTIFICATION 2 **/
		if(fromNotification2){
			// Notification path: the trimmed notificationSelectedOption picks the type. "T"
			// selects index 1 and disables radio0 when the shifting option list is null or empty;
			// "E" selects index 0 and disables radio1 when the installment option list is null or
			// empty. Any other value selects nothing, so transactionType stays "" and no section
			// is drawn.
			String notificationSelection = getParmsOutput.notificationSelectedOption.trim();
			if("T".equals(notificationSelection)){
				transactionTypeRadio.selectIndex(1);
				// transactionType and refreshSections are set here directly, so the sections draw
				// whether or not selectIndex fires the radio listener.
				transactionType = "T";
				
				boolean hasInstallmentCountDef = getParmsOutput.postponeTransactionShiftingOption != null && getParmsOutput.postponeTransactionShiftingOption.size() > 0;
				if (!hasInstallmentCountDef){
					transactionTypeRadio.setRadioButtonEnabled("radio0", false);
					transactionTypeRadio.setRadioButtonDisabled("radio0");
				}
				
				refreshSections();
			}
			else if("E".equals(notificationSelection)){
				transactionTypeRadio.selectIndex(0);
				transactionType = "E";
				
				boolean hasInstallmentCountDef = getParmsOutput.postponeTransactionInstallmentOption != null && getParmsOutput.postponeTransactionInstallmentOption.size() > 0;
				if (!hasInstallmentCountDef){
					transactionTypeRadio.setRadioButtonEnabled("radio1", false);
					transactionTypeRadio.setRadioButtonDisabled("radio1");
				}
				
				refreshSections();
			}
		} 
		/******** FROM GENERAL SCREEN ********/
		else{
			// General path: with both option lists present an installment offer wins over a
			// shifting offer, and with neither offer no type is chosen; with one list present that
			// type is chosen and the other radio disabled; with no lists nothing is chosen.
			// Example: both lists filled and only hasShiftingOffer true selects "E".
			boolean hasInstallmentCountDef = getParmsOutput.postponeTransactionInstallmentOption != null && getParmsOutput.postponeTransactionInstallmentOption.size() > 0;
			boolean hasShiftingTermDef = getParmsOutput.postponeTransactionShiftingOption != null && getParmsOutput.postponeTransactionShiftingOption.size() > 0;
			
			if(hasInstallmentCountDef){
				if(hasShiftingTermDef){
					if (entryContainer.postponeTransactionEntryItemOutput.hasInstallmentOffer) {
						transactionTypeRadio.selectIndex(1);
						transactionType = "T";
					} else if (entryContainer.postponeTransactionEntryItemOutput.hasShiftingOffer) {
						transactionTypeRadio.selectIndex(0);
						transactionType = "E";
					}
				}
				else{
					transactionTypeRadio.selectIndex(1);
					transactionType = "T";
					
					transactionTypeRadio.setRadioButtonEnabled("radio0", false);
					transactionTypeRadio.setRadioButtonDisabled("radio0");
				}
			}
			else if(hasShiftingTermDef){
				transactionTypeRadio.selectIndex(0);
				transactionType = "E";
				
				transactionTypeRadio.setRadioButtonEnabled("radio1", false);
				transactionTypeRadio.setRadioButtonDisabled("radio1");
			}
			// Runs for each general-path case; while transactionType is still "" it returns
			// without showing anything.
			refreshSections();
		}
		
		/** EĞER OFFER BİLGİSİ YOKSA İNDEXLERİ RESETLE **/
		if(!entryContainer.postponeTransactionEntryItemOutput.hasInstallmentOffer)
			installmentIndex = -1;
		
		// Like the installment reset above, this runs after refreshSections, so a position matched
		// by name in the get*Options methods while the offer flag is false never steers the picker
		// comparison.
		if(!entryContainer.postponeTransactionEntryItemOutput.hasShiftingOffer)
			shiftingIndex = -1;
		
		return layout;
	}
	
	/**
	 * Builds the two radio options in fixed order: shifting with value "E" at index 0 and
	 * installment with value "T" at index 1.
	 */
	private ArrayList<ComboItem> createOptionList(){
		ArrayList<ComboItem> values = new ArrayList<ComboItem>();
		
		ComboItem cd1 = new ComboItem();
		cd1.setDisplayName(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_entry_shifting_optionname));
		cd1.setDisplayValue("E");
		values.add(cd1);
		
		ComboItem cd2 = new ComboItem();
		cd2.setDisplayName(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_entry_installment_optionname));
		cd2.setDisplayValue("T");
		values.add(cd2);
		
		return values;
	}
	
	/** SHOWS EXTRA PRICING ITEMS, IF ANY, FOR CURRENT SELECTION FROM OFFER **/
	private void populatePricingItems(){
		// Fills prefilledLabelList from the applied offer, with the same row choices as the
		// calculate callback: shifting "H" gives interest rate, total paid, fee; "F" interest rate
		// and total paid; "U" fee only; installment "H" gives interest rate, partial fee, total
		// paid, fee; "F" drops the fee; "U" gives partial fee and fee. The annual cost rate
		// follows for "H" and "F" when the entry item's visiblePostponeTransactionInterest is
		// true. It sets no visibility; callers do.
		final ArrayList<ComboItem> itemList = new ArrayList<ComboItem>();
		
		
		if(transactionType.equals("E")){
			
			// applySelectedOffer calls this for "E" only when hasShiftingOffer is true;
			// shiftingOffer is dereferenced without a null check.
			PostponeTransactionEntryItemOfferOutput shiftingOffer = entryContainer.postponeTransactionEntryItemOutput.shiftingOffer;
			
			if ("H".equals(shiftingOffer.pricingType)) {
				ComboItem item1 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_total_interest_rate),
						shiftingOffer.shiftingInterestRate);
				ComboItem item2 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_postponetransaction_total_paid_amount),
						shiftingOffer.shiftingTotalPaidCost);
				ComboItem item3 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_postponetransaction_fee),
						shiftingOffer.shiftingTotalCost);
				ComboItem item4 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_annualcostrate),
						shiftingOffer.shiftingAnnualCostRate);

				itemList.add(item1);
				itemList.add(item2);
				itemList.add(item3);
				
				if (entryContainer.postponeTransactionEntryItemOutput.visiblePostponeTransactionInterest)
					itemList.add(item4);
			} else if ("F".equals(shiftingOffer.pricingType)) {
				ComboItem item1 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_total_interest_rate),
						shiftingOffer.shiftingInterestRate);
				ComboItem item2 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_postponetransaction_total_paid_amount),
						shiftingOffer.shiftingTotalPaidCost);
				ComboItem item3 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_annualcostrate),
						shiftingOffer.shiftingAnnualCostRate);

				itemList.add(item1);
				itemList.add(item2);
				
				if (entryContainer.postponeTransactionEntryItemOutput.visiblePostponeTransactionInterest)
					itemList.add(item3);
			} else if ("U".equals(shiftingOffer.pricingType)) {
				ComboItem item1 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_postponetransaction_fee),
						shiftingOffer.shiftingTotalCost);

				itemList.add(item1);
			}
			
		}else{
			
			// Reached for "T" only when hasInstallmentOffer is true, as installmentOffer is
			// dereferenced without a null check.
			PostponeTransactionEntryItemOfferOutput installmentOffer = entryContainer.postponeTransactionEntryItemOutput.installmentOffer;
			
			if ("H".equals(installmentOffer.pricingType)) {
				ComboItem item1 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_total_interest_rate),
						installmentOffer.installmentInterestRate);
				ComboItem item2 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_installment_partial_fee),
						installmentOffer.installmentPartialCost);
				ComboItem item3 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_postponetransaction_total_paid_amount),
						installmentOffer.installmentTotalPaidCost);
				ComboItem item4 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_postponetransaction_fee),
						installmentOffer.installmentTotalCost);
				ComboItem item5 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_annualcostrate),
						installmentOffer.installmentAnnualCostRate);

				itemList.add(item1);
				itemList.add(item2);
				itemList.add(item3);
				itemList.add(item4);
				
				if (entryContainer.postponeTransactionEntryItemOutput.visiblePostponeTransactionInterest)
					itemList.add(item5);
			} else if ("F".equals(installmentOffer.pricingType)) {
				ComboItem item1 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_total_interest_rate),
						installmentOffer.installmentInterestRate);
				ComboItem item2 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_installment_partial_fee),
						installmentOffer.installmentPartialCost);
				ComboItem item3 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_postponetransaction_total_paid_amount),
						installmentOffer.installmentTotalPaidCost);
				ComboItem item4 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_annualcostrate),
						installmentOffer.installmentAnnualCostRate);

				itemList.add(item1);
				itemList.add(item2);
				itemList.add(item3);
				
				if (entryContainer.postponeTransactionEntryItemOutput.visiblePostponeTransactionInterest)
					itemList.add(item4);
			} else if ("U".equals(installmentOffer.pricingType)) {
				ComboItem item1 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_installment_partial_fee),
						installmentOffer.installmentPartialCost);
				ComboItem item2 = new ComboItem(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_confirm_title_postponetransaction_fee),
						installmentOffer.installmentTotalCost);

				itemList.add(item1);
				itemList.add(item2);
			}
		}
		
		// Existing rows are cleared before the new ones are added.
		prefilledLabelList.container.removeAllViews();
		prefilledLabelList.addItems(itemList);
	}

	/**
	 * Returns true and sets the matching selected flag when the current type has an offer, then
	 * shows the offer's layout: amount label, the picker preset to the offer's position, pricing
	 * rows and the confirm button, with no calculate step. For "T" the payment info also shows
	 * when the offer's pricing type is "H" or "F". Returns false, changing nothing, when there is
	 * no offer, leaving refreshSections to draw the manual layout.
	 */
	private boolean applySelectedOffer(){
		// True when the current type has an offer, for shifting as well as installment.
		boolean installmentOfferAvailable = false;
		
		if("E".equals(transactionType)){
			if(entryContainer.postponeTransactionEntryItemOutput.hasShiftingOffer){
				installmentOfferAvailable = true;
				shiftingSelected = true;
			}
		}else{
			if (entryContainer.postponeTransactionEntryItemOutput.hasInstallmentOffer) {
				installmentOfferAvailable = true;
				installmentSelected = true;
			}
		}
		
		if (installmentOfferAvailable) {
			if ("T".equals(transactionType)) {
				amountLabelSelector.setLabelText(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_entry_title_purchaseprice));
				amountLabelSelector.setVisibility(View.VISIBLE);
				
				if (entryContainer.postponeTransactionEntryItemOutput.hasInstallmentOffer) {
					// Clears selectedItem on each option before marking the offer's entry, so at
					// most one entry is flagged.
					for (int i = 0; i < getParmsOutput.postponeTransactionInstallmentOption.size(); i++) {
						getParmsOutput.postponeTransactionInstallmentOption.get(i).selectedItem = false;
					}

					// installmentIndex must be a valid position here; getInstallmentCountOptions
					// sets it when an option name equals the offer count, and get throws
					// IndexOutOfBoundsException for -1.
					ComboOutputData codt = getParmsOutput.postponeTransactionInstallmentOption.get(installmentIndex);
					codt.selectedItem = true;
					installmentCountSelector.setDataObject(codt);
					installmentCountSelector.setSelectedIndex(installmentIndex);
					installmentCountSelector.setValueText(codt.displayName);
					// Presets the picker so it opens on the offer's count.
					dialog.selectedIndex = installmentIndex;
					installmentCountSelector.setVisibility(View.VISIBLE);
				}

				if ("H".equals(entryContainer.postponeTransactionEntryItemOutput.installmentOffer.pricingType) || "F".equals(entryContainer.postponeTransactionEntryItemOutput.installmentOffer.pricingType)) {
					paymentInfoView.setVisibility(View.VISIBLE);
				}

				populatePricingItems();
				prefilledLabelList.setVisibility(View.VISIBLE);
				
				confirmButton.setVisibility(View.VISIBLE);

			} else if ("E".equals(transactionType)) {
				amountLabelSelector.setLabelText(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_entry_title_balance));
				amountLabelSelector.setVisibility(View.VISIBLE);

				if (entryContainer.postponeTransactionEntryItemOutput.hasShiftingOffer) {
					for (int i = 0; i < getParmsOutput.postponeTransactionShiftingOption.size(); i++) {
						getParmsOutput.postponeTransactionShiftingOption.get(i).selectedItem = false;
					}

					// shiftingIndex must likewise be a valid position, set by
					// getShiftingTermOptions from the offer's term.
					ComboOutputData codt = getParmsOutput.postponeTransactionShiftingOption.get(shiftingIndex);
					codt.selectedItem = true;
					shiftingTermSelector.setDataObject(codt);
					shiftingTermSelector.setSelectedIndex(shiftingIndex);
					shiftingTermSelector.setValueText(codt.displayName);
					// Presets the shifting picker so it opens on the offer's term.
					cd.selectedIndex = shiftingIndex;
					shiftingTermSelector.setVisibility(View.VISIBLE);
				}

				if ("H".equals(entryContainer.postponeTransactionEntryItemOutput.shiftingOffer.pricingType) || "F".equals(entryContainer.postponeTransactionEntryItemOutput.shiftingOffer.pricingType)) {
				}
				
				populatePricingItems();
				prefilledLabelList.setVisibility(View.VISIBLE);

				confirmButton.setVisibility(View.VISIBLE);
			}
			
			return true;
		}
		return false;
	}
	/**
	 * Redraws the sections for the current type: hides everything, tries applySelectedOffer, and
	 * otherwise shows the type's selector, amount label and calculate button. Does nothing while
	 * transactionType is "".
	 */
	final void refreshSections() {
		if (!transactionType.equals("")) {
			hideAllViews();
			
			boolean applied = applySelectedOffer();
			if(!applied){
				if (transactionType.equals("E")) {
					shiftingTermSelector.setVisibility(View.VISIBLE);
					amountLabelSelector.setLabelText(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_entry_title_balance));
					amountLabelSelector.setVisibility(View.VISIBLE);
				} else {
					installmentCountSelector.setVisibility(View.VISIBLE);
					amountLabelSelector.setLabelText(getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_entry_title_purchaseprice));
					amountLabelSelector.setVisibility(View.VISIBLE);
				}
				
				calculateButton.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Hides the seven type-dependent widgets; the header, transaction info and radio group stay
	 * visible.
	 */
	final void hideAllViews() {
		amountLabelSelector.setVisibility(View.GONE);
		shiftingTermSelector.setVisibility(View.GONE);
		installmentCountSelector.setVisibility(View.GONE);
		paymentInfoView.setVisibility(View.GONE);
		confirmButton.setVisibility(View.GONE);
		calculateButton.setVisibility(View.GONE);
		prefilledLabelList.setVisibility(View.GONE);
	}
	

	/**
	 * Installment-count picker; cd below is the shifting-term picker.
	 */
	ComboPickerDialog dialog;
	ComboPickerDialog cd;
	
	/**
	 * Buttons assigned in createContentView and toggled by the visibility methods.
	 */
	Button calculateButton;
	Button confirmButton;

	/**
	 * Returns the shifting option list itself, not a copy, after marking the entry whose name
	 * equals the offer's term: its position goes into shiftingIndex and the month text is appended
	 * to its displayName. Comparison is by exact string, so with a null offer no numbered option
	 * matches and shiftingIndex keeps its value. Example: options "3", "6" and offer term "6" set
	 * shiftingIndex to 1 and relabel that entry.
	 */
	private List<ComboOutputData> getShiftingTermOptions() {
		String optionName = "";

		if(entryContainer.postponeTransactionEntryItemOutput.shiftingOffer != null)
			optionName = entryContainer.postponeTransactionEntryItemOutput.shiftingOffer.shiftingTerm;

		List<ComboOutputData> dataList = getParmsOutput.postponeTransactionShiftingOption;

		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).displayName.equals(optionName)) {
				shiftingIndex = i;
				// The suffix changes displayName in the shared list, so the same entry would not
				// match again on a later call.
				dataList.get(i).displayName = dataList.get(i).displayName + getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_entry_title_month);
			}
		}
		return dataList;
	}
	/**
	 * Same as getShiftingTermOptions for the installment list, the offer's count and
	 * installmentIndex.
	 */
	private List<ComboOutputData> getInstallmentCountOptions() {
		String optionName = "";
		
		if(entryContainer.postponeTransactionEntryItemOutput.installmentOffer != null)
			optionName = entryContainer.postponeTransactionEntryItemOutput.installmentOffer.installmentCount;

		List<ComboOutputData> dataList = getParmsOutput.postponeTransactionInstallmentOption;

		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).displayName.equals(optionName)) {
				installmentIndex = i;
				dataList.get(i).displayName = dataList.get(i).displayName + getResources().getString(R.string.accounts_and_products_transactions_postponetransaction_entry_title_month);
			}
		}

		return dataList;
	}

	/**
	 * Returns true to hide the base activity's submit button; this screen uses its own calculate
	 * and confirm buttons.
	 */
	@Override
	protected final boolean isSubmitButtonHidden() {
		return true;
	}
	
	/**
	 * Offer positions in the option lists, -1 when there is none; set by the get*Options methods,
	 * reset in createContentView when the offer flag is false, read by the pickers and
	 * applySelectedOffer.
	 */
	int installmentIndex = -1;
	int shiftingIndex = -1;

	/**
	 * True when applySavedData built the entry from notification data; createContentView then
	 * chooses the starting type from notificationSelectedOption.
	 */
	private boolean fromNotification2=false;
	
	
	/**
	 * Only delegates to the base class.
	 */
	@Override
	protected final void onSubmit() {
		super.onSubmit();
	}

}
