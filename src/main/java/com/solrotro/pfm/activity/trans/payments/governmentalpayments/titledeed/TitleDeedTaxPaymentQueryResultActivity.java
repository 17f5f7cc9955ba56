/*
 * Shows the result of a title-deed tax query and collects what is needed to pay one of the listed
 * debts. applySavedData keeps the query output and flattens its error messages and debt lists into
 * debtItems. createContentView builds the prefilled info, debt selector, tax number, explanation
 * and account views from that state. Tapping the debt selector opens a selection screen, and its
 * choice comes back through SessionStore in onActivityResult. onSubmit reads the chosen debt and
 * the chosen account or card, then starts the confirm page along with commission arguments.
 */
package com.solrotro.pfm.activity.trans.payments.governmentalpayments.titledeed;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.beans.CommissionArgsOutput;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.governmentalpayments.titledeed.TitleDeedTaxPaymentConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.payments.governmentalpayments.titledeed.TitleDeedQueryResultOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.titledeed.TitleDeedTaxPaymentDebtObject;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.ActivityTracker;
import app.core.BalanceValidator;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.HasAmount;
import app.core.InputLengthFilter;
import app.core.IntValued;
import app.core.MinLengthValidator;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.TaxNumberValidator;
import app.core.TcIdentityValidator;
import app.core.Validator;
import app.core.ValueSupplier;
import o.TitleDeedDebtDelegate;

/**
 * Registers itself with ActivityTracker as active in onCreate and clears that flag in onDestroy,
 * before the superclass teardown.
 */
public class TitleDeedTaxPaymentQueryResultActivity extends BaseTransactionEntryActivity implements EventListener {
    /**
     * Holds either a TransAccountMobileOutput or a TransCardMobileOutput as its data object, and
     * the validator message, getSingleAccountInfo and onSubmit all branch on which one it is.
     */
    AccountSelectorView accountSelector;
    private TitleDeedQueryResultOutput queryResult;
    private ViewGroup rootView;
    private PrefilledLabelListView prefilledInfoListView = null;
    private SelectorView debtSelector = null;
    private SimpleInputView taxNoInputView = null;
    private DescriptionMessageInputView explanationInputView = null;
    /**
     * Set only when more than one prefilled entry is shown; while it is true, createContentView
     * leaves the tax number input at its layout visibility.
     */
    private boolean hasMultiplePrefilledInfo = false;
    /**
     * Mixes error message strings and TitleDeedTaxPaymentDebtObject entries in one list; the
     * selector and the selection screen get this same list, so a selected index means the same
     * position in each.
     */
    List debtItems = new ArrayList();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // This must run before createContentView, which reads queryResult without a null check.
        this.queryResult = (TitleDeedQueryResultOutput) baseOutputBean;
        // Error messages go first, title deed before floating capital, then the debts; with both
        // flags set and two title-deed debts A and B, the list is [msg1, msg2, A, B] and A sits at
        // index 2.
        if (this.queryResult.isTitleDeedErrorFlag()) {
            this.debtItems.add(this.queryResult.getTitleDeedErrorMessage());
        }
        if (this.queryResult.isGibFloatingCapitalErrorFlag()) {
            this.debtItems.add(this.queryResult.getGibFloatingCapitalErrorMessage());
        }
        // A null container or an empty debt list adds nothing, so debtItems can end up holding
        // only error strings or nothing at all.
        if (this.queryResult.debtContainer != null && !this.queryResult.debtContainer.debtList.isEmpty()) {
            this.debtItems.addAll(this.queryResult.debtContainer.debtList);
        }
        if (this.queryResult.getDebtContainerGibFloatingCapital() != null && !this.queryResult.getDebtContainerGibFloatingCapital().debtList.isEmpty()) {
            this.debtItems.addAll(this.queryResult.getDebtContainerGibFloatingCapital().debtList);
        }
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TAX_TITLE_DEED;
    }

    @Override
    public final SingleAccountInfo getSingleAccountInfo() {
        // Gives account info only when an account is chosen; for a card or no selection it returns
        // null.
        if (this.accountSelector != null && (this.accountSelector.getDataObject() instanceof TransAccountMobileOutput)) {
            return new SingleAccountInfo((TransAccountMobileOutput) this.accountSelector.getDataObject(), getSelectedAmount(), null, false, null, false);
        }
        return null;
    }

    @Override
    public final View createContentView() {
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_taxpayment_titledeed_query_result, (ViewGroup) null);
        this.prefilledInfoListView = (PrefilledLabelListView) this.rootView.findViewById(R.id.prefilledInfoListView);
        // Existing rows are removed before adding, so building the view again does not duplicate
        // the prefilled entries.
        if (this.queryResult.prefilledInfoList != null) {
            ArrayList arrayList = new ArrayList();
            this.prefilledInfoListView.container.removeAllViews();
            Iterator<OutputMobileData> it = this.queryResult.prefilledInfoList.iterator();
            while (it.hasNext()) {
                OutputMobileData outputMobileData = it.next();
                ComboItem comboItem = new ComboItem();
                comboItem.setDisplayName(outputMobileData.displayName);
                comboItem.setDisplayValue(outputMobileData.displayValue);
                arrayList.add(comboItem);
            }
            this.prefilledInfoListView.setSingleLine(false);
            this.prefilledInfoListView.setEqualWidth(true);
            this.prefilledInfoListView.addItems(arrayList);
            if (arrayList.size() > 1) {
                this.hasMultiplePrefilledInfo = true;
            }
        }
        this.debtSelector = (SelectorView) this.rootView.findViewById(R.id.titledeed_debt_selector);
        this.debtSelector.clear();
        this.debtSelector.setDataSource(this.debtItems);
        this.debtSelector.getValueView().setSingleLine(false);
        // Must follow setDataSource, because it writes an index into the list just attached.
        markSelectedDebt();
        this.debtSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The selection screen receives the full debtItems list, error strings included,
                // which keeps its positions aligned with markSelectedDebt's index.
                BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", TitleDeedTaxPaymentQueryResultActivity.this.debtItems, null);
                new AccountDetailNavigator(new WeakReference(TitleDeedTaxPaymentQueryResultActivity.this)).launchTransactionEntry("cs//pymnt/tax/titledeed/debtselection", new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TitleDeedDebtDelegate(), listContainerModel));
            }
        });
        this.taxNoInputView = (SimpleInputView) this.rootView.findViewById(R.id.titledeed_taxno_tckn_input_view);
        this.taxNoInputView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        this.taxNoInputView.addValidator(new Validator(getResources().getString(R.string.titledeed_explanation_empty_err)));
        // Together with the length-11 input filter below, this keeps the number between 9 and 11
        // digits; the identity and tax number validators are both attached to the same field.
        this.taxNoInputView.addValidator(new MinLengthValidator(9, getResources().getString(R.string.titledeed_taxno_tckn_length_err)));
        this.taxNoInputView.addValidator(new TcIdentityValidator(getResources().getString(R.string.titledeed_tckn_not_valid_err)));
        this.taxNoInputView.addValidator(new TaxNumberValidator(getResources().getString(R.string.titledeed_taxno_not_valid_err)));
        SimpleInputView.addInputFilter(this.taxNoInputView.getEditText(), new InputLengthFilter(11));
        if (!this.hasMultiplePrefilledInfo) {
            this.taxNoInputView.setVisibility(View.VISIBLE);
        }
        this.explanationInputView = (DescriptionMessageInputView) this.rootView.findViewById(R.id.titledeed_explanation_input_view);
        // Only corporate users see the explanation field, and only for them is it limited to 30
        // characters and given a required-value validator.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            this.explanationInputView.setVisibility(View.VISIBLE);
            this.explanationInputView.setMaxLength(30);
            this.explanationInputView.addValidator(new Validator(getResources().getString(R.string.titledeed_explanation_empty_err)));
        }
        this.accountSelector = (AccountSelectorView) this.rootView.findViewById(R.id.titledeed_account_selector);
        BalanceValidator balanceValidator = new BalanceValidator(getResources().getString(R.string.err_invalid_balance));
        // The amount is read when validation runs, not now, so the balance check follows a debt
        // chosen later.
        balanceValidator.balanceSource = new HasAmount() {
            @Override
            public final BigDecimal getAmount() {
                return TitleDeedTaxPaymentQueryResultActivity.this.getSelectedAmount();
            }
        };
        // Picks the message by the selected type: card limit for cards, transfer balance for
        // accounts, and the generic balance message otherwise.
        balanceValidator.messageSource = new ValueSupplier() {
            @Override
            public final String getValue() {
                Object accountData = TitleDeedTaxPaymentQueryResultActivity.this.accountSelector.getDataObject();
                String string = TitleDeedTaxPaymentQueryResultActivity.this.getResources().getString(R.string.err_invalid_balance);
                if (accountData instanceof TransAccountMobileOutput) {
                    string = TitleDeedTaxPaymentQueryResultActivity.this.getResources().getString(R.string.money_transfer_amount_balance_error);
                }
                return accountData instanceof TransCardMobileOutput ? TitleDeedTaxPaymentQueryResultActivity.this.getResources().getString(R.string.card_limit_error) : string;
            }
        };
        this.accountSelector.addValidator(balanceValidator);
        this.accountSelector.setAccountCardContainer(this.queryResult.accountCardContainer, RowTypeConstants.titleDeedTax);
        AccountSelectorView accountSelectorView = this.accountSelector;
        boolean z = SessionManager.getInstance().currentUserInfo.corporate;
        int i = 0;
        // The account-no-data message wins when both flags are set, but the button below follows
        // cardPaymentNoData, so that case pairs the account message with CREATE_NEW_APPLICATION;
        // with neither flag the message id stays 0.
        if (this.queryResult.accountPaymentNoData) {
            i = !z ? R.string.account_opening_no_data_msg : R.string.money_transfer_no_data_msg;
        } else if (this.queryResult.cardPaymentNoData) {
            i = !z ? R.string.err_no_card_no_data_with_apply_msg : R.string.err_no_card_no_data_msg;
        }
        // The last argument is true only for non-corporate users.
        EmptyStateModel noDataState = new EmptyStateModel(true, i, R.drawable.no_data_accounts, !z);
        noDataState.buttonType = this.queryResult.cardPaymentNoData ? CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION : CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
        accountSelectorView.setCustomNoData(noDataState);
        return this.rootView;
    }

    /**
     * Puts the first debt flagged selected into the selector with its list index and text; if none
     * is flagged, the selector stays cleared.
     */
    private void markSelectedDebt() {
        int i = 0;
        Iterator it = this.debtItems.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (next instanceof TitleDeedTaxPaymentDebtObject) {
                    TitleDeedTaxPaymentDebtObject titleDeedTaxPaymentDebtObject = (TitleDeedTaxPaymentDebtObject) next;
                    if (titleDeedTaxPaymentDebtObject.selected) {
                        this.debtSelector.setDataObject(next);
                        this.debtSelector.setSelectedIndex(i);
                        this.debtSelector.setValueText(buildDebtText(titleDeedTaxPaymentDebtObject));
                        return;
                    }
                    // The index counts every entry, error strings included, so it matches the
                    // position in debtItems.
                    i++;
                } else {
                    i++;
                    continue;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Builds "code-explanation  amount currency", for example serviceCode "A1", a null explanation
     * and currency "TL" give "A1-Unknown  <formatted amount> TL".
     */
    private static String buildDebtText(TitleDeedTaxPaymentDebtObject titleDeedTaxPaymentDebtObject) {
        String formattedAmount = NumberFormatter.format(titleDeedTaxPaymentDebtObject.paymentAmount, "###,###,###,###,##0.00");
        StringBuilder sb = new StringBuilder();
        sb.append(formattedAmount);
        sb.append(" ");
        sb.append(titleDeedTaxPaymentDebtObject.currencyCode);
        String obj = sb.toString();
        String str = titleDeedTaxPaymentDebtObject.serviceCode;
        // A null value, an empty value and a whitespace-only value all count as missing and show
        // "Unknown".
        boolean isServiceCodeEmpty = str == null || str.trim().equals("");
        StringBuilder sb2 = new StringBuilder();
        sb2.append(isServiceCodeEmpty ? "Unknown" : titleDeedTaxPaymentDebtObject.serviceCode);
        sb2.append("-");
        String str2 = titleDeedTaxPaymentDebtObject.serviceExplanation;
        boolean isExplanationEmpty = str2 == null || str2.trim().equals("");
        sb2.append(isExplanationEmpty ? "Unknown" : titleDeedTaxPaymentDebtObject.serviceExplanation);
        sb2.append("  ");
        sb2.append(obj);
        return sb2.toString();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Result of the debt selection screen
        if (-1 == i2 && 1356 == i) {
            Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            Integer num = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
            // A choice that is not a debt object, such as one of the error strings, leaves the
            // current selection unchanged.
            if (selectedItem != null && num != null && (selectedItem instanceof TitleDeedTaxPaymentDebtObject)) {
                TitleDeedTaxPaymentDebtObject titleDeedTaxPaymentDebtObject = (TitleDeedTaxPaymentDebtObject) selectedItem;
                this.debtSelector.setDataObject(selectedItem);
                this.debtSelector.setSelectedIndex(num.intValue());
                this.debtSelector.setValueText(buildDebtText(titleDeedTaxPaymentDebtObject));
                // Re-runs the balance check against the new amount, but only once an account or
                // card has been chosen, so an empty selector is not flagged.
                if (this.accountSelector != null && this.accountSelector.getDataObject() != null) {
                    this.accountSelector.validate();
                }
            }
        }
    }

    @Override
    public final void onEvent(AccountSelectorView accountSelectorView, Object obj, int i, Object obj2, List<Integer> list) {
    }

    private BigDecimal getSelectedAmount() {
        // Shown code only ever puts debt objects into the selector, which is what this cast relies
        // on.
        TitleDeedTaxPaymentDebtObject titleDeedTaxPaymentDebtObject = this.debtSelector != null ? (TitleDeedTaxPaymentDebtObject) this.debtSelector.getDataObject() : null;
        // Integer.MIN_VALUE marks that no debt is selected
        return titleDeedTaxPaymentDebtObject != null ? titleDeedTaxPaymentDebtObject.paymentAmount : new BigDecimal(Integer.MIN_VALUE);
    }

    @Override
    public final void onSubmit() {
        // Runs the base class submit handling before the request is built.
        super.onSubmit();
        TitleDeedTaxPaymentConfirmMobileInput titleDeedTaxPaymentConfirmMobileInput = new TitleDeedTaxPaymentConfirmMobileInput();
        titleDeedTaxPaymentConfirmMobileInput.invoiceInfoItemValue = ((TitleDeedTaxPaymentDebtObject) this.debtSelector.getDataObject()).invoiceInfoItemValue;
        String taxNo = this.taxNoInputView.getValue();
        // Empty inputs are left unset on the request instead of being sent as empty strings.
        if (!taxNo.isEmpty()) {
            titleDeedTaxPaymentConfirmMobileInput.manualTcknVknItemValue = taxNo;
        }
        String explanation = this.explanationInputView.getValue();
        if (!explanation.isEmpty()) {
            titleDeedTaxPaymentConfirmMobileInput.userExplanationItemValue = explanation;
        }
        // Exactly one of accountItemValue or cardItemValue is filled, depending on the selected
        // type, and neither is filled if nothing matches.
        if (this.accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
            titleDeedTaxPaymentConfirmMobileInput.accountItemValue = ((TransAccountMobileOutput) this.accountSelector.getDataObject()).itemValue;
        } else if (this.accountSelector.getDataObject() instanceof TransCardMobileOutput) {
            titleDeedTaxPaymentConfirmMobileInput.cardItemValue = ((TransCardMobileOutput) this.accountSelector.getDataObject()).itemValue;
        }
        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference(this));
        String str = "";
        // The same item value goes into the commission arguments, and it falls back to an empty
        // string when neither type is selected.
        String str2 = this.accountSelector.getDataObject() instanceof TransAccountMobileOutput ? ((TransAccountMobileOutput) this.accountSelector.getDataObject()).itemValue : this.accountSelector.getDataObject() instanceof TransCardMobileOutput ? ((TransCardMobileOutput) this.accountSelector.getDataObject()).itemValue : "";
        if (this.accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
            str = ((TransAccountMobileOutput) this.accountSelector.getDataObject()).currency;
        } else if (this.accountSelector.getDataObject() instanceof TransCardMobileOutput) {
            // A card source always uses the fixed currency "TL", while an account uses its own
            // currency.
            str = "TL";
        }
        CommissionArgsOutput commissionArgsOutput = new CommissionArgsOutput();
        commissionArgsOutput.setFirstAccountCurrency(str);
        commissionArgsOutput.setFirstAccountItemValue(str2);
        // The amount comes from the selected debt; singleAccountCreditUsed is a field inherited
        // from the base activity.
        commissionArgsOutput.setTransAmount(getSelectedAmount());
        commissionArgsOutput.setTransCreditAmount(singleAccountCreditUsed);
        // Passes both the confirm route and the commission route, together with the request and
        // commission arguments built above.
        navigator.launchConfirmPage("cs//pymnt/tax/titledeed/confirm", "cs//pymnt/tax/titledeed/commission", titleDeedTaxPaymentConfirmMobileInput, null, null, commissionArgsOutput, true);
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
