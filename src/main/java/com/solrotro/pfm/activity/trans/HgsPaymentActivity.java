/*
 * Screen for making an HGS payment. It shows the product id and plate from the restored product
 * list and lets the user pick a withdrawal account or card and enter an amount. applySavedData
 * must run before createContentView, because createContentView reads productList and, through
 * populateAccountSections, entryOutput. populateAccountSections either adds an ADD header button
 * when there is no account, or wraps accounts and cards in titled sections, adds a min–max
 * validator to the amount view and passes the container to the selector. onSubmit checks the
 * balance or limit against the amount, then launches the confirm service and opens the confirm
 * page with its output.
 */
package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.AccountInfoProvider;
import app.core.ActivityHelper;
import app.core.NumberFormatter;
import app.core.EmptyStateModel;
import app.core.HgsConfirmBinding2;
import app.core.IntValued;
import app.core.RowTypeConstants;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;
import app.core.ValueRangeValidator;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.CurrentAccountOpenPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.hgs.HgsPaymentEntryInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.hgs.HgsConfirmOutput;
import com.solrotro.pfm.output.payments.hgs.HgsPaymentEntryMobileOutput;
import com.solrotro.pfm.output.payments.hgs.KgsogsProductListMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HgsPaymentActivity extends BaseTransactionEntryActivity implements AccountInfoProvider
{
    private AccountSelectorView accountSelector;
    /**
     * Set only by applySavedData; its hasNoAvailableAccount flag, minimum and maximum amounts and
     * account container drive both the layout and getContentConfig.
     */
    private HgsPaymentEntryMobileOutput entryOutput;
    private AmountView amountView;
    /**
     * Root of the inflated layout, kept so onEvent can look up the selector again by id.
     */
    ViewGroup contentView;
    /**
     * Starts as an empty instance and is replaced by applySavedData; createContentView reads its
     * product_id and plate_text.
     */
    KgsogsProductListMobileOutput productList = new KgsogsProductListMobileOutput();
    
    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        // The casts assume the first bean is the entry output and the second is the product list;
        // any other type throws ClassCastException.
        this.entryOutput = (HgsPaymentEntryMobileOutput)baseOutputBean;
        this.productList = (KgsogsProductListMobileOutput)baseOutputBean2;
    }
    
    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeHGS;
    }
    
    @Override
    public final View createContentView() {
        final ViewGroup viewGroup = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_hgs_payment, null);
        final PrefilledLabelListView prefilledLabelListView = (PrefilledLabelListView)viewGroup.findViewById(R.id.prefilledLabelListView);
        final ArrayList<ComboItem> list = new ArrayList<ComboItem>();
        list.add(new ComboItem(this.getResources().getString(2131102297), this.productList.product_id));
        // The plate text passes through separateLettersAndDigits before it is shown.
        list.add(new ComboItem(this.getResources().getString(2131104310), ActivityHelper.separateLettersAndDigits(this.productList.plate_text)));
        prefilledLabelListView.setSingleLine(false);
        prefilledLabelListView.addItems(list);
        this.accountSelector = (AccountSelectorView)viewGroup.findViewById(R.id.withdrawAccountSelector);
        (this.amountView = (AmountView)viewGroup.findViewById(R.id.transactionAmountView)).setCurrency("TL");
        this.amountView.setCheckOnFocusChanged(false);
        this.contentView = viewGroup;
        // Must come after the two findViewById calls above, because populateAccountSections uses
        // both amountView and accountSelector.
        this.populateAccountSections();
        return this.contentView;
    }
    
    @Override
    protected final void onBundleReady(final Bundle bundle) {
        // Only needChangeKey is set, as in OgsPaymentActivity. The bundle contents are not read here.
        this.needChangeKey = true;
    }
    
    @Override
    protected final void onPagePause() {
        if (!GBApplication.isTablet()) {
            // Only phones get this soft input mode while the page is paused; on tablets the mode
            // is left as it was.
            this.getWindow().setSoftInputMode(19);
        }
    }
    
    @Override
    protected final void onSubmit() {
        // Base handling runs first; b stays false, and nothing is sent, unless an account or card
        // is selected and an amount is entered.
        super.onSubmit();
        boolean b = false;
        final Object dataObject = this.accountSelector.getDataObject();
        if (dataObject instanceof TransAccountMobileOutput || dataObject instanceof TransCardMobileOutput) {
            // amountView is treated as possibly null, so the amount is read null-safely both here
            // and on the next line.
            if (this.accountSelector.getDataObject() != null && (this.amountView == null ? null : this.amountView.getAmount()) != null) {
                final BigDecimal amount = this.amountView == null ? null : this.amountView.getAmount();
                if (amount != null) {
                    // Remaining balance or card limit after the payment must not go negative
                    BigDecimal bigDecimal;
                    if (dataObject instanceof TransAccountMobileOutput) {
                        bigDecimal = ((TransAccountMobileOutput)dataObject).availableBalance.subtract(amount);
                    }
                    else {
                        bigDecimal = ((TransCardMobileOutput)dataObject).cardAvailableLimit.subtract(amount);
                    }
                    // For example, a balance of 100 and an amount of 150 give -50, so the error
                    // shows and b becomes false; an amount of exactly 100 gives zero and passes.
                    if (bigDecimal.compareTo(BigDecimal.ZERO) < 0) {
                        this.accountSelector.showError(this.getResources().getString(2131101673));
                    }
                    else {
                        this.accountSelector.hideError();
                    }
                    b = bigDecimal.compareTo(BigDecimal.ZERO) >= 0;
                }
            }
        }
        if (b) {
            final HgsPaymentEntryInput particularInput = new HgsPaymentEntryInput();
            particularInput.textfieldamountOdemeTutari = this.amountView.getAmount();
            // Exactly one of card or account is set, chosen by the type of the selected object.
            if (this.accountSelector.getDataObject() instanceof TransCardMobileOutput) {
                particularInput.card = ((TransCardMobileOutput)this.accountSelector.getDataObject()).itemValue;
            }
            else {
                particularInput.account = ((TransAccountMobileOutput)this.accountSelector.getDataObject()).itemValue;
            }
            // The input is sent with the confirm binding; only on success is the confirm page
            // opened, and errors follow the transaction-confirm handling mode.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(particularInput, new HgsConfirmBinding2(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(final BaseOutputBean baseOutputBean) {
                    // The service output is cast to HgsConfirmOutput and shown on the confirm page
                    // under the hgsPayment row type.
                    new AccountDetailNavigator(new WeakReference<>(HgsPaymentActivity.this)).openTransactionConfirm(RowTypeConstants.hgsPayment, (HgsConfirmOutput)baseOutputBean);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
    }
    
    @Override
    public final EmptyStateModel getContentConfig() {
        // Corporate and individual users get different message resources; both use the same image
        // and the empty flag from entryOutput.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return new EmptyStateModel(this.entryOutput.hasNoAvailableAccount, 2131101548, 2130838232, true);
        }
        return new EmptyStateModel(this.entryOutput.hasNoAvailableAccount, 2131099838, 2130838232, true);
    }
    
    private void populateAccountSections() {
        // With no account, only non-corporate users get an ADD header button, which
        // onHeaderButtonClicked turns into the account opening page; the selector and amount
        // validator are not set up in this branch.
        if (this.entryOutput.hasNoAvailableAccount) {
            if (!SessionManager.getInstance().currentUserInfo.corporate) {
                this.clearToolbarMenu();
                final BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
                headerButton.tag = "ADD";
                headerButton.iconResId = 2130837978;
                super.headerButtons.put("ADD", headerButton);
            }
        }
        else {
            if (this.entryOutput.accountsAndCardsContainer != null && this.entryOutput.accountsAndCardsContainer.accountContainer != null) {
                // The section lists are rebuilt from scratch on each call, so calling this again
                // does not duplicate entries.
                this.entryOutput.accountsAndCardsContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
                this.entryOutput.accountsAndCardsContainer.accountContainer.sectionTitle = this.getResources().getString(2131102905);
                for (int i = 0; i < this.entryOutput.accountsAndCardsContainer.accountContainer.transAccounts.size(); ++i) {
                    // Each account is wrapped with the section title and a type tag that sets it
                    // apart from card rows.
                    final SectionListItem sectionListItem = new SectionListItem(this.entryOutput.accountsAndCardsContainer.accountContainer.transAccounts.get(i), this.entryOutput.accountsAndCardsContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
                    this.entryOutput.accountsAndCardsContainer.accountContainer.sectionTransAccount.add(sectionListItem);
                }
            }
            if (this.entryOutput.accountsAndCardsContainer != null && this.entryOutput.accountsAndCardsContainer.cardContainer != null) {
                this.entryOutput.accountsAndCardsContainer.cardContainer.sectionTransCards = new ArrayList<SectionListItem>();
                this.entryOutput.accountsAndCardsContainer.cardContainer.sectionTitle = this.getResources().getString(2131102909);
                for (int j = 0; j < this.entryOutput.accountsAndCardsContainer.cardContainer.transCards.size(); ++j) {
                    final SectionListItem sectionListItem2 = new SectionListItem(this.entryOutput.accountsAndCardsContainer.cardContainer.transCards.get(j), this.entryOutput.accountsAndCardsContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
                    this.entryOutput.accountsAndCardsContainer.cardContainer.sectionTransCards.add(sectionListItem2);
                }
            }
            // The two joined strings form a format template that receives the formatted minimum
            // and maximum.
            final String s = this.getResources().getString(2131101478) + " " + this.getResources().getString(2131101479);
            // Both bounds use a pattern that groups digits and always shows two decimals, followed
            // by TL.
            final String s2 = NumberFormatter.format(new BigDecimal(this.entryOutput.minimumAmount), "###,###,###,###,##0.00") + " TL";
            final String s3 = NumberFormatter.format(new BigDecimal(this.entryOutput.maximumAmount), "###,###,###,###,##0.00") + " TL";
            final ViewWithErrorView viewWithErrorView = this.amountView;
            // The same formatted message is passed for both message arguments.
            final ValueRangeValidator valueRangeValidator = new ValueRangeValidator(new BigDecimal(this.entryOutput.minimumAmount), new BigDecimal(this.entryOutput.maximumAmount), String.format(s, s2, s3), String.format(s, s2, s3));
            // The validator list is created only when needed; appending keeps any validators the
            // view already had.
            if (viewWithErrorView.validators == null) {
                viewWithErrorView.validators = new ArrayList<>();
            }
            viewWithErrorView.validators.add(valueRangeValidator);
            final AccountCardMobileContainerOutput accountCardMobileContainerOutput = this.entryOutput.accountsAndCardsContainer;
            // Called last, after sections and titles are built, so the selector receives the
            // finished container.
            this.accountSelector.setAccountCardContainer(accountCardMobileContainerOutput, RowTypeConstants.hgsPayment);
        }
    }
    
    @Override
    public final SingleAccountInfo getSingleAccountInfo() {
        // Only an account selection yields info, with the current amount or null; a card selection
        // or no selection returns null.
        final SingleAccountInfo singleAccountInfo = null;
        final Object dataObject = this.accountSelector.getDataObject();
        SingleAccountInfo singleAccountInfo2;
        if (dataObject instanceof TransAccountMobileOutput) {
            BigDecimal amount = null;
            if (this.amountView != null) {
                amount = this.amountView.getAmount();
            }
            singleAccountInfo2 = new SingleAccountInfo((TransAccountMobileOutput)dataObject, amount, null, false, null, false);
        }
        else {
            singleAccountInfo2 = singleAccountInfo;
        }
        return singleAccountInfo2;
    }
    
    @Override
    protected final void onHeaderButtonClicked(final String s) {
        super.onHeaderButtonClicked(s);
        // Only the ADD tag triggers navigation; other tags get only the base handling.
        if ("ADD".equals(s)) {
            final CurrentAccountOpenPageInitializationParameters currentAccountOpenPageInitializationParameters = new CurrentAccountOpenPageInitializationParameters();
            currentAccountOpenPageInitializationParameters.isFromInQuiry = true;
            currentAccountOpenPageInitializationParameters.whereFrom = "FROM_PAYMENTS";
            // The request code is looked up from the same page path used for navigation.
            new AccountDetailNavigator(new WeakReference<>(this)).navigateToPage("cs//appl/currentAccountopen/entryfromheader", null, currentAccountOpenPageInitializationParameters, NavigationTarget.findRequestCode("cs//appl/currentAccountopen/entryfromheader"));
        }
    }
    
    @Override
    public final void onEvent(final AccountSelectorView accountSelectorView, final Object o, final int selectedIndex, final Object dataSource, List<Integer> disabledPositions) {
        // The selector is found again through contentView, so createContentView must already have
        // run.
        final SelectorView selectorView = (SelectorView)this.contentView.findViewById(R.id.withdrawAccountSelector);
        selectorView.setSelectedIndex(selectedIndex);
        if (accountSelectorView != null) {
            // The data source is replaced only when the event comes with a selector view.
            selectorView.setDataSource(dataSource);
        }
        if (o != null) {
            // Only account or card objects are applied; any other non-null object leaves the
            // current data object unchanged.
            if (o instanceof TransAccountMobileOutput) {
                selectorView.setDataObject(o);
            }
            else if (o instanceof TransCardMobileOutput) {
                selectorView.setDataObject(o);
            }
        }
    }
}
