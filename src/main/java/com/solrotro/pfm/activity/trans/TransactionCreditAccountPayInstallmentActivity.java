/*
 * Lets the user pay a credit account installment from a chosen sender account, either in full or
 * as a partial amount they type in. The saved page output supplies the payment bean and the credit
 * account item, and createContentView builds the header, the sender selector, a two-option radio
 * group and the exchange-rate line from them. The radio group sets partialStatus, which decides
 * whether computePaymentAmount uses the typed amount or the bean's debtAmount. Choosing an account
 * checks its balance against that amount and, if a credit account item is known, fetches a fresh
 * payment bean and redraws the header and rate. onSubmit sends the confirm request and opens the
 * confirm screen on success.
 */
package com.solrotro.pfm.activity.trans;

import app.core.StandbyCreditUtilizationMapping;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsMobilePageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.credits.CreditAccountPaymentRefreshInput;
import com.solrotro.pfm.input.credits.CreditAccountsPaymentConfirmInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.credits.CreditAccountPaymentsConfirmOutput;
import com.solrotro.pfm.output.credits.CreditAccountsListMobileOutput;
import com.solrotro.pfm.output.credits.CreditAccountsPaymentMobileBean;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.CreditPaymentRefreshScreen;
import app.core.CreditPaymentsConfirmScreen;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.Validator;

public class TransactionCreditAccountPayInstallmentActivity extends BaseTransactionEntryActivity implements EventListener {
    private final String jpyCode = "JPY";
    private final String closeStatus = "close";
    /**
     * Replaced by the refresh service response in onEvent, so header rows, rate text and computed
     * amounts always reflect the latest bean.
     */
    CreditAccountsPaymentMobileBean paymentBean;
    private final String openStatus = "open";
    AccountSelectorView senderAccountSelector;
    /**
     * Holds "close" for full payment or "open" for partial payment; it starts as "close" to match
     * the first radio option being preselected and the amount field starting hidden.
     */
    String partialStatus = "close";
    IdentityHeaderView identityHeader;
    RadioButtonView radioButtons;
    private final String yesValue = "E";
    ViewGroup rootView;
    PrefilledSimpleView exchangeRateView;
    AmountView amountView;
    public static String itemKey = "ITEM";
    /**
     * Null when the saved state carried no item; then the header skips its first row and account
     * changes trigger no refresh.
     */
    private CreditAccountsListMobileOutput creditAccountItem = null;

    public TransactionCreditAccountPayInstallmentActivity() {
    }

    @Override
    public final void applySavedData(BaseOutputBean applySavedData, BaseOutputBean state) {
        // Both fields come from the same page output cast, so the state must be a
        // CreditAccountDetailsMobilePageOutput; createContentView reads paymentBean, so this has
        // to run before it.
        this.paymentBean = ((CreditAccountDetailsMobilePageOutput) state).payInstallmentMobileOutput;
        this.creditAccountItem = ((CreditAccountDetailsMobilePageOutput) state).creditAccountItem;
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent and returned, so the caller is the one that attaches it.
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.transactions_credit_account_installment_payment, null);
        this.identityHeader = (IdentityHeaderView) this.rootView.findViewById(R.id.identityHeader);
        this.senderAccountSelector = (AccountSelectorView) this.rootView.findViewById(R.id.senderAccountSelector);
        // The bean's account list feeds the sender selector with no second argument.
        this.senderAccountSelector.setAccountCardContainer(this.paymentBean.accountInformation, null);
        this.radioButtons = (RadioButtonView) this.rootView.findViewById(R.id.radioButtonView);
        RadioButtonView radioButtonView = this.radioButtons;
        ArrayList<ComboItem> arrayList = new ArrayList<ComboItem>();
        ComboItem comboItem = new ComboItem();
        comboItem.setDisplayName(this.getResources().getString(2131101163));
        comboItem.setDisplayValue("radio0");
        arrayList.add(comboItem);
        ComboItem comboItem2 = new ComboItem();
        comboItem2.setDisplayName(this.getResources().getString(2131101162));
        comboItem2.setDisplayValue("radio1");
        arrayList.add(comboItem2);
        // Marks the first option selected before the list is handed to the view, so the initial UI
        // state agrees with partialStatus being "close".
        comboItem.setSelectedItem(true);
        radioButtonView.setDataObject(arrayList);
        // The listener writes to amountView, which is only assigned further down; it works because
        // the field is read when a check change happens, not when the listener is created.
        this.radioButtons.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int n) {
                View view = radioGroup.findViewById(n);
                // Options are told apart by the tag set from their display value
                // ("radio0"/"radio1"), not by the view id.
                if (((String)view.getTag()).equalsIgnoreCase("radio0")) {
                    TransactionCreditAccountPayInstallmentActivity.this.partialStatus = "close";
                    TransactionCreditAccountPayInstallmentActivity.this.amountView.setVisibility(View.GONE);
                    // Clearing the amount when switching back to full payment keeps an old partial
                    // value from reaching computePaymentAmount or the submit request.
                    TransactionCreditAccountPayInstallmentActivity.this.amountView.clearAmount();
                } else if (((String)view.getTag()).equalsIgnoreCase("radio1")) {
                    TransactionCreditAccountPayInstallmentActivity.this.partialStatus = "open";
                    TransactionCreditAccountPayInstallmentActivity.this.amountView.setVisibility(View.VISIBLE);
                    TransactionCreditAccountPayInstallmentActivity.this.amountView.requestFocus();
                }
                // Runs after either branch so leftover focus in the content layout is dropped
                // whichever option was chosen.
                BaseTransactionActivity.clearFocusOnlyComponents(TransactionCreditAccountPayInstallmentActivity.this.findViewById(R.id.contentLayout));
            }

        });
        this.amountView = (AmountView)this.rootView.findViewById(R.id.transactionAmountView);
        // Turns off validation on focus change; the validator added below then runs only when the
        // view's validation is triggered elsewhere.
        this.amountView.setCheckOnFocusChanged(false);
        ViewWithErrorView viewWithErrorView = this.amountView;
        Validator validator = new Validator(this.getResources().getString(2131102808));
        // The validators list may not exist yet, so it is created before the first add instead of
        // assuming one.
        if (viewWithErrorView.validators == null) {
            viewWithErrorView.validators = new ArrayList<>();
        }
        viewWithErrorView.validators.add(validator);
        this.amountView.setCurrency(this.paymentBean.currency);
        // Hidden at start because the preselected option is full payment; only the partial option
        // shows it.
        this.amountView.setVisibility(View.GONE);
        this.exchangeRateView = (PrefilledSimpleView)this.rootView.findViewById(R.id.exchangeRateTextView);
        this.updateExchangeRateText();
        this.refreshIdentityHeader();
        return this.rootView;
    }

    final void updateExchangeRateText() {
        // Hidden first so a refreshed bean whose isDek is no longer "E" leaves no stale rate on
        // screen.
        this.exchangeRateView.setVisibility(View.GONE);
        if ("E".equals(this.paymentBean.isDek)) {
            String string ;
            // JPY is quoted per 100 units, matching computePaymentAmount, which divides a JPY
            // amount by 100 before applying the rate; e.g. "100 JPY = " followed by the rate text.
            if ("JPY".equals(this.paymentBean.currency)) {
                string = "100 " + this.paymentBean.currency + " = " + this.paymentBean.dovizKuru;
            } else if ("ALT".equals(this.paymentBean.currency)) {
                // For "ALT" a fixed label is used instead of the currency code.
                string = "1 Gr Altın = " + this.paymentBean.dovizKuru;
            } else {
                string = "1 " + this.paymentBean.currency + " = " + this.paymentBean.dovizKuru;
            }
            this.exchangeRateView.setValueText(string);
            this.exchangeRateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {
        // Only non-corporate users with no usable account get the quick credit header button, and
        // the toolbar menu is cleared first so it is the only entry.
        if (!SessionManager.getInstance().currentUserInfo.corporate && this.paymentBean.hasNoAvailableAccount) {
            this.clearToolbarMenu();
            BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
            headerButton.tag = "QUICK_CREDIT_APPLICATION_TAG";
            headerButton.iconResId = 2130837978;
            this.headerButtons.put("QUICK_CREDIT_APPLICATION_TAG", headerButton);
        }
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            // Corporate and individual users get different message resources for the same empty
            // condition; only the individual version offers the add-account action.
            return new EmptyStateModel(this.paymentBean.hasNoAvailableAccount, 2131103058, 2130838232, false);
        }
        EmptyStateModel emptyStateModel = new EmptyStateModel(this.paymentBean.hasNoAvailableAccount, 2131099838, 2130838232, false);
        emptyStateModel.showAddAccount = true;
        return emptyStateModel;
    }

    @Override
    protected final void onHeaderButtonClicked(String string) {
        super.onHeaderButtonClicked(string);
        // The corporate check is repeated here so the tag does nothing for corporate users even if
        // the button were present.
        if ("QUICK_CREDIT_APPLICATION_TAG".equals(string) && !SessionManager.getInstance().currentUserInfo.corporate) {
            new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).launch(null, new StandbyCreditUtilizationMapping(), new ServiceLauncher.SuccessCallback(){

                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput)baseOutputBean;
                    // Navigation to the application page happens only when all three response
                    // flags are false; otherwise the success callback does nothing.
                    if (!standbyCreditApply1NwMobileOutput.creditAccountsRedirection && !standbyCreditApply1NwMobileOutput.domesticBorrowingsVisible && !standbyCreditApply1NwMobileOutput.refused) {
                        new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionCreditAccountPayInstallmentActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", standbyCreditApply1NwMobileOutput, false);
                    }
                }

            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    @Override
    public final SingleAccountInfo getSingleAccountInfo() {
        // instanceof is false for null too, so no selection or a selection of another type yields
        // null instead of a cast failure.
        if (this.senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput) {
            BigDecimal bigDecimal = this.computePaymentAmount();
            return new SingleAccountInfo((TransAccountMobileOutput)this.senderAccountSelector.getDataObject(), bigDecimal, null, false, null, false);
        }
        return null;
    }

    @Override
    protected final void onSubmit() {
        // The parent's submit runs before the request is built.
        super.onSubmit();
        CreditAccountsPaymentConfirmInput creditAccountsPaymentConfirmInput = new CreditAccountsPaymentConfirmInput();
        // Assumes the selector holds a TransAccountMobileOutput; any other selection fails this
        // cast.
        creditAccountsPaymentConfirmInput.hesap = ((TransAccountMobileOutput)this.senderAccountSelector.getDataObject()).itemValue;
        // The full debt amount is sent in both modes; the partial amount is added only when
        // partialStatus is "open".
        creditAccountsPaymentConfirmInput.hiddenDebtAmount = this.paymentBean.debtAmount;
        creditAccountsPaymentConfirmInput.hiddenPartialStatus = this.partialStatus;
        if ("open".equals(this.partialStatus)) {
            creditAccountsPaymentConfirmInput.hiddenPartialAmount = this.amountView.getAmount();
        }
        new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).launch(creditAccountsPaymentConfirmInput, new CreditPaymentsConfirmScreen(), new ServiceLauncher.SuccessCallback(){

            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                CreditAccountPaymentsConfirmOutput confirmOutput = (CreditAccountPaymentsConfirmOutput)baseOutputBean;
                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionCreditAccountPayInstallmentActivity.this)).openTransactionConfirm(RowTypeConstants.myLoanCreditAccountConfirm, confirmOutput);
            }

        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    /**
     * Picks the base amount from partialStatus (typed amount for "open", debtAmount for "close",
     * zero otherwise) and converts it with the bean's rate only when isDek is "E" and the sender
     * account currency is "TL"; other cases return the base unchanged.
     */
    private BigDecimal computePaymentAmount() {
        BigDecimal bigDecimal = BigDecimal.ZERO;
        if (this.partialStatus.equals("open")) {
            bigDecimal = this.amountView.getAmount();
        } else if (this.partialStatus.equals("close")) {
            bigDecimal = this.paymentBean.debtAmount;
        }
        TransAccountMobileOutput transAccountMobileOutput = (TransAccountMobileOutput)this.senderAccountSelector.getDataObject();
        if ("E".equals(this.paymentBean.isDek) && transAccountMobileOutput.currency.equals("TL")) {
            // The rate text loses its last three characters and its decimal comma becomes a dot,
            // e.g. "31,2500" followed by three trailing characters parses as 31.2500; a shorter or
            // non-numeric string would throw here.
            BigDecimal bigDecimal2 = new BigDecimal(this.paymentBean.dovizKuru.substring(0, this.paymentBean.dovizKuru.length() - 3).replace(',', '.'));
            // Each step rounds up to 2 decimals with CEILING. JPY: 1000 / 100 = 10.00, times 0.25
            // = 2.50. Others: 150.00 × 31.2500 = 4687.50. Division by 100 always terminates, so
            // the unscaled divide cannot throw.
            bigDecimal = "JPY".equals(this.paymentBean.currency) ? bigDecimal.divide(new BigDecimal(100)).setScale(2, RoundingMode.CEILING).multiply(bigDecimal2).setScale(2, RoundingMode.CEILING) : bigDecimal.multiply(bigDecimal2).setScale(2, RoundingMode.CEILING);
        }
        return bigDecimal;
    }

    final void refreshIdentityHeader() {
        // Old rows are removed first so repeated calls after a refresh replace the rows instead of
        // adding to them.
        this.identityHeader.headerContainer.removeAllViews();
        ArrayList<IdentityHeaderView.IdentityHeaderBean> arrayList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        // The first row needs both texts present; both are trimmed before display.
        if (this.creditAccountItem != null && this.creditAccountItem.firstRowLeft != null && this.creditAccountItem.firstRowRight != null) {
            arrayList.add(this.identityHeader.new IdentityHeaderBean(this.creditAccountItem.firstRowLeft.trim(), this.creditAccountItem.firstRowRight.trim()));
        }
        // When odemeVadeTipi is "G" a single row with guncelBorcTutari replaces the date and
        // installment rows.
        if ("G".equals(this.paymentBean.odemeVadeTipi)) {
            IdentityHeaderView identityHeaderView = this.identityHeader;
            String string = this.getResources().getString(2131101002);
            String string2 = this.paymentBean.guncelBorcTutari;
            arrayList.add(identityHeaderView.new IdentityHeaderBean(string, string2));
        } else {
            arrayList.add(this.identityHeader.new IdentityHeaderBean(this.getResources().getString(2131101004), this.paymentBean.taksitTarihi));
            arrayList.add(this.identityHeader.new IdentityHeaderBean(this.getResources().getString(2131101003), this.paymentBean.taksitTutari));
            // The extra row for erkenOdemeTaksitTutari appears only when isDek is not "E" and
            // odemeVadeTipi is "E".
            if (!"E".equals(this.paymentBean.isDek) && "E".equals(this.paymentBean.odemeVadeTipi)) {
                arrayList.add(this.identityHeader.new IdentityHeaderBean(this.getResources().getString(2131101005), this.paymentBean.erkenOdemeTaksitTutari));
            }
        }
        // The rows below are appended in a fixed order and depend only on their own "E" flags,
        // independently of the branch above.
        if ("E".equals(this.paymentBean.isDek)) {
            arrayList.add(this.identityHeader.new IdentityHeaderBean(this.getResources().getString(2131100993), this.paymentBean.tlTaksitKarsiligi));
        }
        if ("E".equals(this.paymentBean.expenseExist)) {
            arrayList.add(this.identityHeader.new IdentityHeaderBean(this.getResources().getString(2131100994), this.paymentBean.erkenOdemeUcreti));
            arrayList.add(this.identityHeader.new IdentityHeaderBean(this.getResources().getString(2131101006), this.paymentBean.odenecekToplamTutar));
        }
        if ("E".equals(this.paymentBean.minTutarExist)) {
            arrayList.add(this.identityHeader.new IdentityHeaderBean(this.getResources().getString(2131100998), this.paymentBean.odenecekMinimumTutar));
        }
        this.identityHeader.populateRows(arrayList);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeCreditAccountPayInstallment;
    }

    @Override
    public final void onEvent(AccountSelectorView accountSelectorView, Object object, int n, Object object2, List<Integer> list) {
        if (object != null && object2 != null) {
            if (object instanceof TransAccountMobileOutput) {
                TransAccountMobileOutput transAccountMobileOutput = (TransAccountMobileOutput)object;
                // The amount is computed with the current bean before the refresh below replaces
                // it, so the balance check uses the old rate and debt.
                BigDecimal bigDecimal = this.computePaymentAmount();
                // compareTo returns -1 only when the balance is strictly below the amount; an
                // equal balance clears the error.
                if (transAccountMobileOutput.availableBalance.compareTo(bigDecimal) == -1) {
                    this.senderAccountSelector.showError(this.getResources().getString(2131105607));
                } else {
                    this.senderAccountSelector.hideError();
                }
            }
            if (this.creditAccountItem != null) {
                CreditAccountPaymentRefreshInput refreshInput = new CreditAccountPaymentRefreshInput();
                // Reads the account from the selector, not from the event argument, so it relies
                // on the selector already holding a TransAccountMobileOutput.
                refreshInput.selectedHesap = ((TransAccountMobileOutput)this.senderAccountSelector.getDataObject()).itemValue;
                refreshInput.creditRadioValue = this.creditAccountItem.itemValue;
                new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).launch(refreshInput, new CreditPaymentRefreshScreen(), new ServiceLauncher.SuccessCallback(){

                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        // The response replaces the whole bean, then header and rate are redrawn
                        // from it; the balance error shown above is not recomputed here.
                        TransactionCreditAccountPayInstallmentActivity.this.paymentBean = (CreditAccountsPaymentMobileBean)baseOutputBean;
                        TransactionCreditAccountPayInstallmentActivity.this.refreshIdentityHeader();
                        TransactionCreditAccountPayInstallmentActivity.this.updateExchangeRateText();
                    }

                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        }
    }

}
