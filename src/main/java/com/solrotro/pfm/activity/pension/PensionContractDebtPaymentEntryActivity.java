/*
 * Builds a pension contract debt payment entry screen from a previously loaded entry output, then
 * checks the user's choices and sends a payment confirmation request. The screen has one of two
 * modes, chosen by entryOutput.deferredPaymentExist: without deferred payments it shows
 * contribution payment-type radio options and an editable amount, and with them it shows an
 * ordered debt list whose selection sets a disabled amount field. Changing the account or card
 * source replaces the amount's max-value validator with that source's balance or limit. onSubmit
 * runs the account, debt-list, radio and amount checks in order, builds the confirm input and, on
 * success, opens the payment result page. applySavedData must set entryOutput before
 * createContentView runs, because almost every method reads it.
 */
package com.solrotro.pfm.activity.pension;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.pension.PensionContractPaymentConfirmInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractDebtItemMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractPaymentConfirmMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractPaymentEntryMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.MaxValueValidator;
import app.core.PensionContractPaymentConfirmService;
import app.core.PensionDebtRowAdapter;
import app.core.RowTypeConstants;
import app.core.Validator;

/**
 * Acts as its own listener for account selector events (onEvent), radio group changes
 * (onCheckedChanged) and debt row clicks (onItemClick), so all screen state lives in the fields
 * below.
 */
public class PensionContractDebtPaymentEntryActivity extends BaseTransactionEntryActivity implements EventListener, RadioGroup.OnCheckedChangeListener, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener {
    /**
     * Also holds the debt selection state: onItemClick writes the selected flag of each debt item
     * directly into entryOutput.debtList.
     */
    PensionContractPaymentEntryMobileOutput entryOutput;
    AccountSelectorView accountSelectorView;
    ViewGroup contentView;
    AmountView payAmountView;
    RecyclerView debtRecyclerView;
    private int radioTagIndex = 0;
    /**
     * Radio option index that cannot be paid with a card; validateRadio rejects this index when
     * the chosen source is a TransCardMobileOutput.
     */
    private int cardRadioIndex = 1;
    RadioButtonView radioButtonView;
    /**
     * Shared by validateRadio and validateDebtList; each hides it when its own check passes, so
     * the last check to run decides whether it is visible.
     */
    GBTextView errorTextView;


    @Override
    public final void applySavedData(BaseOutputBean outputObject, BaseOutputBean previousOutputObject) {
        // The cast requires the service output to be a PensionContractPaymentEntryMobileOutput;
        // the previous output is ignored.
        entryOutput = (PensionContractPaymentEntryMobileOutput)outputObject;
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    public final void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
    }

    @Override
    public final void onPageResume() {
        super.onPageResume();
    }

    @Override
    public final View createContentView() {

        // Inflated without a parent; the base class receives the returned view and attaches it.
        contentView = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.activity_content_pension_contract_payment_entry, null);

        errorTextView = contentView.findViewById(R.id.errorTextViewForPayment);

        PrefilledLabelListView kontratBilgileriView = contentView.findViewById(R.id.contractInfoLabelListControl);
        ArrayList<ComboItem> kontratItemList = new ArrayList<ComboItem>();
        // A null contractInfoList leaves the label list empty; a null displayValue becomes an
        // empty string so each row still gets a value.
        if (entryOutput.contractInfoList != null) {
            for (OutputMobileData data : entryOutput.contractInfoList) {
                ComboItem contractItem = new ComboItem();
                contractItem.displayName = data.displayName.trim();
                if(data.displayValue!=null)
                	contractItem.displayValue = data.displayValue.trim();
                else
                	contractItem.displayValue = "";
                kontratItemList.add(contractItem);
            }
        }

        kontratBilgileriView.addItems(kontratItemList);

        accountSelectorView = (AccountSelectorView)contentView.findViewById(R.id.accountSelectorView);
        // The selector is filled from the entry output's account and card container, so the
        // sources offered come from the service response.
        accountSelectorView.setAccountCardContainer(entryOutput.accountCardContainer, RowTypeConstants.pensionContractPayment);
        
        PrefilledSimpleView infoView = (PrefilledSimpleView) contentView.findViewById(R.id.infoTopTextView);
        infoView.setValueText(entryOutput.infoTextForPayment);
        
        // Mode switch: non-deferred mode shows the radio options, and deferred mode shows the
        // selectable debt list instead.
        if (!entryOutput.deferredPaymentExist) {
        	setupContributionView(contentView);
        } else {
        	// Selectable list of deferred debts
        	BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArguments;
        	// The list model wraps entryOutput.debtList itself, and onItemClick indexes debtList
        	// by the clicked position, so the rows must stay in debtList order.
        	customArguments = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new PensionDebtRowAdapter(this),
                    new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.debtList, null));
        	
        	debtRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            debtRecyclerView.setLayoutManager(mLayoutManager);
            debtRecyclerView.setItemAnimator(new DefaultItemAnimator());
            debtRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            BaseRecyclerViewAdapter listAdapter = new BaseRecyclerViewAdapter(this, customArguments.listListAdapterHolderImp, customArguments.listModel);
            debtRecyclerView.setAdapter(listAdapter);
        }
        
        PrefilledLabelListView toplamBorcView = contentView.findViewById(R.id.totalDebtControl);
        ArrayList<ComboItem> toplamBorcItemList = new ArrayList<ComboItem>();
        ComboItem totalDebtItem = new ComboItem();
        // A missing total debt text is shown as an empty value, not skipped.
        if(entryOutput.totalDebtTl!=null)
        	totalDebtItem.displayValue = entryOutput.totalDebtTl.trim();
        else
        	totalDebtItem.displayValue = "";
        totalDebtItem.displayName = getResources().getString(R.string.pension_contract_payment_total_debt);
        toplamBorcItemList.add(totalDebtItem);
        toplamBorcView.addItems(toplamBorcItemList);
        
        payAmountView = (AmountView) contentView.findViewById(R.id.payAmountView);
        // Starts at zero; in deferred mode only debt selection changes it afterwards.
        payAmountView.setAmount(BigDecimal.ZERO);
        payAmountView.setCurrency("TL");

        if (entryOutput.deferredPaymentExist) {
        	// Disabled in deferred mode because the amount is always the sum of the selected
        	// debts.
        	payAmountView.setDisabled(true);
        }
        
        // Installs the required and limit validators for whatever source the selector shows first,
        // before any selector event arrives.
        updateAmountLimit(accountSelectorView.getDataObject());
        
        // Shown only for a non-blank description; otherwise the view keeps its layout visibility.
        if (entryOutput.totalDebtDescription != null && !entryOutput.totalDebtDescription.trim().equals("")) {
        	PrefilledSimpleView totalDebtDescriptionInfo = (PrefilledSimpleView)contentView.findViewById(R.id.totalDebtDescriptionInfo);
        	totalDebtDescriptionInfo.setVisibility(View.VISIBLE);
        	totalDebtDescriptionInfo.setValueText(entryOutput.totalDebtDescription);
        }
        
        return contentView;
	}

	/**
	 * Shows the contribution section and fills its payment type radio options.
	 * @param contentView
	 */
	private void setupContributionView(ViewGroup contentView) {
		// Only non-deferred mode makes this section visible, which is also the only case where
		// radioButtonView is assigned.
		contentView.findViewById(R.id.contributionLayoutView).setVisibility(View.VISIBLE);
		
		radioButtonView = (RadioButtonView) contentView.findViewById(R.id.contrRadioView);
		List<ComboOutputData> radioOutputDataList = entryOutput.radioButtonlist;
		ArrayList<ComboItem> radioButtonLinearLayout = new ArrayList<>();
		// Each ComboOutputData is copied into a ComboItem; its displayValue is what onSubmit later
		// sends as paymentType.
		for(int i =0;i<radioOutputDataList.size();i++) {
			ComboItem radioComboItem = new ComboItem();
			radioComboItem.setDisplayName(radioOutputDataList.get(i).displayName);
			radioComboItem.setDisplayValue(radioOutputDataList.get(i).displayValue);
			radioButtonLinearLayout.add(radioComboItem);
		}
		radioButtonView.setDataObject(radioButtonLinearLayout);
		radioButtonView.setOnCheckChangedListener(this);
	}

	@Override
	public final void onItemClick(View selectedView, int position, int eventId, int list) {
		// position indexes debtList directly; the instanceof check skips any entry that is not a
		// debt item.
		Object object = entryOutput.debtList.get(position);
		if(object instanceof PensionContractDebtItemMobileOutput) {
			PensionContractDebtItemMobileOutput item = (PensionContractDebtItemMobileOutput) object;
			ImageView newSelectedCheckView = (ImageView) AppConnectInternal.findViewById(selectedView, R.id.selectedCheckView);
			ImageView newUnSelectedCheckView = (ImageView) AppConnectInternal.findViewById(selectedView, R.id.unselectedCheckView);

			if(!item.selected) {
				// Debts can only be selected in order, starting from the first one
				if (position != 0 && !entryOutput.debtList.get(position-1).selected) {
					return;
				}
				newSelectedCheckView.setVisibility(View.VISIBLE);
				newUnSelectedCheckView.setVisibility(View.GONE);
				item.selected = true;
				// Adds the debt's amount to the running total; selecting debts of 100 then 50
				// gives 0+100=100, then 150.
				payAmountView.setAmount(payAmountView.getAmount().add(item.contributionShrEndxTl));
				// Validation is skipped when the amount is zero, so no validator message is shown
				// for a zero amount.
				if(BigDecimal.ZERO.compareTo(payAmountView.getAmount()) != 0)
					payAmountView.validate();
			} else {
				newSelectedCheckView.setVisibility(View.GONE);
				newUnSelectedCheckView.setVisibility(View.VISIBLE);
				item.selected = false;
				// Deselecting a debt also deselects the selected debts that follow it
				if (position != entryOutput.debtList.size()-1) {
					// Walks forward only while debts are selected and stops at the first
					// unselected one; the in-order rule keeps the selection contiguous.
					for (int i = position+1;i<entryOutput.debtList.size();i++) {
						if (entryOutput.debtList.get(i).selected) {
							// Rows scrolled off screen have no view holder, so only their model
							// flag is cleared here.
							RecyclerView.ViewHolder viewHolder = debtRecyclerView.findViewHolderForAdapterPosition(i);
							if (viewHolder != null) {
								ImageView unselectedCheckView = (ImageView) AppConnectInternal.findViewById(viewHolder.itemView, R.id.unselectedCheckView);
								ImageView selectedCheckView = (ImageView) AppConnectInternal.findViewById(viewHolder.itemView, R.id.selectedCheckView);
								unselectedCheckView.setVisibility(View.VISIBLE);
								selectedCheckView.setVisibility(View.GONE);
							}
							entryOutput.debtList.get(i).selected = false;
						} else {
							break;
						}
					}
				}
				// Rebuilt from scratch by summing the leading selected run; with debts 100, 50 and
				// 30 all selected (180), deselecting index 1 also clears index 2 and gives 100.
				BigDecimal newAmount = BigDecimal.ZERO;
				for (int i =0;i<entryOutput.debtList.size();i++) {
					if (entryOutput.debtList.get(i).selected) {
						newAmount = newAmount.add(entryOutput.debtList.get(i).contributionShrEndxTl);
					} else {
						break;
					}
				}
				payAmountView.setAmount(newAmount);
				if(BigDecimal.ZERO.compareTo(payAmountView.getAmount()) != 0)
					payAmountView.validate();
			}
			// Refreshes the shared error text after every selection change.
			validateDebtList();
		}
	}

	/**
	 * Rebuilds the amount validators for a source: always a required-value validator, plus a
	 * max-value validator for an account's available balance or a card's available limit; other
	 * source types get only the required check.
	 */
	private void updateAmountLimit(Object paymentData) {
		// Guards the case where this runs before createContentView has assigned payAmountView.
		if (payAmountView!= null) {
			payAmountView.clearValidators();
            payAmountView.addValidator(new Validator(
                        getResources().getString(R.string.please_enter)));


            if (paymentData != null && paymentData instanceof TransAccountMobileOutput) {
                TransAccountMobileOutput account = (TransAccountMobileOutput) paymentData;
                // The currency follows the account only in non-deferred mode; deferred mode keeps
                // TL.
                if (!entryOutput.deferredPaymentExist) {
					payAmountView.setCurrency(account.currency);
				}

				// Example: an available balance of 500 with an amount of 600 fails with the
				// invalid-balance message.
				BigDecimal limit = account.availableBalance;
				payAmountView.addValidator(new MaxValueValidator(
						limit, getResources().getString(R.string.err_invalid_balance)));
				// Re-validates a non-zero amount right away, so switching to a source with a lower
				// limit shows the error at once.
				if(BigDecimal.ZERO.compareTo(payAmountView.getAmount()) != 0)
					payAmountView.validate();
			} else if (paymentData != null && paymentData instanceof TransCardMobileOutput) {
				TransCardMobileOutput card = (TransCardMobileOutput) paymentData;
				if (!entryOutput.deferredPaymentExist) {
					payAmountView.setCurrency("TL");
				}

				BigDecimal limit = card.cardAvailableLimit;
				payAmountView.addValidator(new MaxValueValidator(
						limit, getResources().getString(R.string.card_limit_error)));
				if(BigDecimal.ZERO.compareTo(payAmountView.getAmount()) != 0)
					payAmountView.validate();
			}
		}
	}
	
	@Override
    public final EmptyStateModel getContentConfig() {
        // A null entryOutput counts as having an available account, so no empty state is
        // requested.
        boolean noSourceAccountOrCard = (entryOutput != null && entryOutput.hasNoAvailableAccount);
        EmptyStateModel emptyInfo = new EmptyStateModel(noSourceAccountOrCard,
            getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);
        emptyInfo.showAddAccount = true;
        // The open-new-account button type is set only when there is no source account or card.
        if(noSourceAccountOrCard) {
        	emptyInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
        }
        return emptyInfo;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Forwards the empty-state click to the add-account header item, and does nothing
                // if that item is not found.
                final MenuItem confirmActionItem = findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG");
                if (confirmActionItem != null) {
                    onOptionsItemSelected(confirmActionItem);
                }
            }
        };
    }
      
    @Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_PENSION_CONTRACT_PAYMENT;
	}
    
    @Override
    public final void onEvent(AccountSelectorView selectorView, Object account, int index, Object card, List<Integer> senederAccountCardIndexList) {
        // Only the account argument is used; it replaces the amount's limit validator for the
        // newly chosen source.
        updateAmountLimit(account);
        contentView.clearFocus();
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedRadioId) {
		AppConnectInternal.collectOnCheckedChangeEvents(group, checkedRadioId);
		View checkedRadioButton = group.findViewById(checkedRadioId);
		String radioTag = (String) AppConnectInternal.getTag(checkedRadioButton);
		if (!radioTag.equalsIgnoreCase("radio" + radioTagIndex)) {
			AppConnectInternal.getTag(checkedRadioButton);
		}
        // Re-runs the radio check on every change, so choosing the card-restricted option with a
        // card selected shows the error at once.
        validateRadio();
	}
	
	@Override
    public final SingleAccountInfo getSingleAccountInfo() {
        // Account info is given only for account sources; a card source or no selection returns
        // null.
        if (accountSelectorView.getDataObject() instanceof TransAccountMobileOutput) {
            return new SingleAccountInfo(
            		(TransAccountMobileOutput) accountSelectorView.getDataObject(),
            		payAmountView.getAmount(),
            		entryOutput.processDate,
                    false,
                    entryOutput.processDate,
                    true);
        }
        return null;
    }
	
	@Override
	public final void onSubmit() {
		// The && short-circuits, so only the first failing check runs and its message stays in the
		// shared errorTextView. validateDebtList passes in non-deferred mode, and validateRadio
		// passes in deferred mode.
		boolean isValid = accountSelectorView.validate() && validateDebtList() && validateRadio() && payAmountView.validate();
		if (isValid) {
			// The base submit step runs only after all checks pass, and before the confirm request
			// is built.
			super.onSubmit();
			PensionContractPaymentConfirmInput paymentConfirmInput = new PensionContractPaymentConfirmInput();
			Object account = accountSelectorView.getDataObject();
            if (account instanceof TransAccountMobileOutput) {
                paymentConfirmInput.debitAccount = ((TransAccountMobileOutput) account).itemValue;
            } else if (account instanceof TransCardMobileOutput) {
                paymentConfirmInput.debitCreditCard = ((TransCardMobileOutput) account).itemValue;
            }
            paymentConfirmInput.deferredPaymentExist = entryOutput.deferredPaymentExist;
            if (!entryOutput.deferredPaymentExist) {
            	int selectedIndex = radioButtonView.getSelectedIndex();
            	// Sends the displayValue of the chosen radio item, or an empty string when no
            	// option is selected.
            	paymentConfirmInput.paymentType = selectedIndex >= 0 ? radioButtonView.items.get(selectedIndex).displayValue : "";
            } else {
            	List<String> list = new ArrayList<String>();
				// Collects the item values of the selected debts in list order; after validation
				// this is a leading run of debtList.
				for (PensionContractDebtItemMobileOutput paymentItemObj: entryOutput.debtList) {
					if(paymentItemObj.selected)
						list.add(paymentItemObj.itemValue);
				}
				paymentConfirmInput.debtItemValueList = list;
			}
            // The amount comes from the view, which in deferred mode equals the sum of the
            // selected debts.
            paymentConfirmInput.payAmount = payAmountView.getAmount();
            final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(this));
            final PensionContractPaymentConfirmService mobileService = new PensionContractPaymentConfirmService();
            // On success the confirm output is handed to the result page; the final argument
            // applies the transaction-confirm error handling behaviour.
            serviceLauncher.launch(paymentConfirmInput, mobileService, new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean result) {
                    PensionContractPaymentConfirmMobileOutput confirmOutput = (PensionContractPaymentConfirmMobileOutput)result;
                    String nextPage = "cs//acandpr/pensioncontracts/paymentok";
                    // A new navigator with a weak reference to the outer activity is built for the
                    // follow-up page.
                    AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(
                            new WeakReference<>(PensionContractDebtPaymentEntryActivity.this));
                    serviceLauncher.launchTransactionEntry(nextPage, confirmOutput);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		}
	}
	
	// validation functions
	private boolean validateRadio() {
        // Runs only when both views exist; in deferred mode radioButtonView is never assigned, so
        // the check passes without touching errorTextView.
        if ((radioButtonView != null)&& errorTextView != null) {
        	if (!entryOutput.deferredPaymentExist) {
	        	int index = radioButtonView.getSelectedIndex();
	            // An index of -1 means no option is chosen, which fails with the not-empty
	            // message.
	            if (index == -1) {
	            	errorTextView.setText(getString(R.string.pension_contract_payment_err_radio_not_empty));
	            	errorTextView.setVisibility(View.VISIBLE);
	            	return false;
	            } else if ((index == cardRadioIndex) && accountSelectorView.getDataObject() instanceof TransCardMobileOutput) {
	            	errorTextView.setText(getString(R.string.pension_contract_payment_err_radio_2_card_select));
	            	errorTextView.setVisibility(View.VISIBLE);
	            	return false;
	            }
        	}
        	// Clears any earlier message once the radio check passes, or when in deferred mode
        	// with views present.
        	errorTextView.setVisibility(View.GONE);
        }
        return true;
    }

	private boolean validateDebtList() {
		// Checks that the selected debts form a non-empty run starting at the first debt.
		if (entryOutput.deferredPaymentExist) {
			boolean firstNotSelected = false;
			boolean orderWrong = false;
			boolean atLeastOneSelected = false;
			for(PensionContractDebtItemMobileOutput paymentItemObj: entryOutput.debtList) {
				// Example: flags [selected, unselected, selected] mark index 1 as the first gap,
				// and index 2 then sets orderWrong.
				if(paymentItemObj.selected && firstNotSelected) {
					atLeastOneSelected = true;
					orderWrong = true;
					break;
				} else if (!paymentItemObj.selected) {
					firstNotSelected = true;
				} else {
					atLeastOneSelected = true;
				}
			}
			if(orderWrong) {
				errorTextView.setText(getString(R.string.pension_contract_payment_err_debt_list_unordered));
				errorTextView.setVisibility(View.VISIBLE);
				return false;
			} else if (!atLeastOneSelected) {
				errorTextView.setText(getString(R.string.pension_contract_payment_err_debt_list_not_empty));
				errorTextView.setVisibility(View.VISIBLE);
				return false;
			}
		}
		// Non-deferred mode always reaches here and passes, hiding the error text.
		errorTextView.setVisibility(View.GONE);
		return true;
	}

}
