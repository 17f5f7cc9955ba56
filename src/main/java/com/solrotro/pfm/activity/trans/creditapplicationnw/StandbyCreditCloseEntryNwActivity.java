/*
 * Collects the account used to close a standby credit and sends it to the confirm step.
 * createContentView fills two info texts and their label lists, an insurance section only when
 * insuranceExist is set, and a single account selector. validateBalance checks that the selected
 * account's available balance covers amountForBalanceValidation; it runs on each selection event
 * and again in onSubmit, and it sets or clears the selector's error. suppressValidation is raised
 * while the selector is filled so those events are ignored. A valid submit sends the account's
 * item value through StandbyCreditCloseTask and opens the transaction confirm screen on success.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditCloseNwMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCloseConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCloseEntryNwMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.StandbyCreditCloseTask;
import app.core.AccountDetailNavigator;

public class StandbyCreditCloseEntryNwActivity extends BaseTransactionEntryActivity implements EventListener {
    private PrefilledLabelListView prefilledLabelList1;
    private PrefilledSimpleView prefilledInfo1;
    private PrefilledSimpleView prefilledInfo2;
    private PrefilledLabelListView prefilledLabelList2;
    private AccountSelectorView accountSelector;
    LinearLayout rootLayout;
    /**
     * Bean from applySavedData; it supplies the texts, lists and account container, plus the
     * amount and error text used by validateBalance.
     */
    private StandbyCreditCloseEntryNwMobileOutput output;
    // Set while the account selector is being filled, so selection events are not validated
    private boolean suppressValidation;
    private PrefilledSimpleView insurancePrefilledInfo;
    private PrefilledLabelListView insuranceLabelList;

    public StandbyCreditCloseEntryNwActivity() {
        super();
        // Starts lowered, so onEvent validates every non-null selection except those raised while
        // createContentView fills the selector.
        this.suppressValidation = false;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.output = (StandbyCreditCloseEntryNwMobileOutput)baseOutputBean;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeStandbyCreditCloseNw;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Corporate users get a different message resource; in both cases hasNoAvailableAccount
        // decides whether the empty state is shown.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return new EmptyStateModel(this.output.hasNoAvailableAccount, 2131101595, 2130838232, true);
        }
        return new EmptyStateModel(this.output.hasNoAvailableAccount, 2131099838, 2130838232, true);
    }

    @Override
    public final View createContentView() {
        this.rootLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_standby_credit_close_entry_nw, this.rootLayout);
        this.prefilledInfo1 = (PrefilledSimpleView)this.rootLayout.findViewById(R.id.standby_credit_close_nw_prefilled_simple_control1);
        this.prefilledLabelList1 = (PrefilledLabelListView)this.rootLayout.findViewById(R.id.standby_credit_close_nw_prefilled_label_list1_view);
        this.insurancePrefilledInfo = (PrefilledSimpleView)this.rootLayout.findViewById(R.id.standby_credit_close_nw_insurance_prefilled_simple_control);
        this.insuranceLabelList = (PrefilledLabelListView)this.rootLayout.findViewById(R.id.standby_credit_close_nw_insurance_prefilled_label_list_view);
        this.prefilledInfo2 = (PrefilledSimpleView)this.rootLayout.findViewById(R.id.standby_credit_close_nw_prefilled_simple_control2);
        this.prefilledLabelList2 = (PrefilledLabelListView)this.rootLayout.findViewById(R.id.standby_credit_close_nw_prefilled_label_list2_view);
        this.accountSelector = (AccountSelectorView)this.rootLayout.findViewById(R.id.standby_credit_close_nw_accountselector);
        this.prefilledInfo1.setValueText(this.output.prefilledText1);
        this.populatePrefilledList1();
        // The insurance text and list are filled and shown only when insuranceExist is set;
        // otherwise those views are left untouched.
        if (this.output.insuranceExist) {
            this.insurancePrefilledInfo.setVisibility(View.VISIBLE);
            this.insurancePrefilledInfo.setValueText(this.output.insurancePrefilledText);
            this.populateInsuranceList();
        }
        this.prefilledInfo2.setValueText(this.output.prefilledText2);
        this.populatePrefilledList2();
        // Raised before the container is set, so any selection event fired while filling it is
        // ignored; lowered afterwards so user picks are checked.
        this.suppressValidation = true;
        this.accountSelector.setAccountCardContainer(this.output.accountCardContainer, RowTypeConstants.standbyCreditCloseNw);
        this.accountSelector.setLabelText(this.getResources().getString(2131105207));
        this.accountSelector.setVisibility(View.VISIBLE);
        this.suppressValidation = false;
        return this.rootLayout;
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        // validateBalance returns false for anything that is not a TransAccountMobileOutput,
        // including no selection, so the cast below is reached only with an account and a covering
        // balance.
        if (this.validateBalance(this.accountSelector.getDataObject())) {
            final StandbyCreditCloseNwMobileInput input = new StandbyCreditCloseNwMobileInput();
            input.account = ((TransAccountMobileOutput)this.accountSelector.getDataObject()).itemValue;
            // The navigator holds the activity through a WeakReference; on success the reply is
            // cast to the confirm bean and opened under the standbyCreditCloseNw row type.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new StandbyCreditCloseTask(), new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(BaseOutputBean obj) {
                    final StandbyCreditCloseConfirmNwMobileOutput confirmOutput = (StandbyCreditCloseConfirmNwMobileOutput)obj;
                    new AccountDetailNavigator(new WeakReference<>(StandbyCreditCloseEntryNwActivity.this)).openTransactionConfirm(RowTypeConstants.standbyCreditCloseNw, confirmOutput);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
    }

    /**
     * The list is set to multi-line with equal widths before it is filled, so those settings apply
     * even when prefilledList1 is null and no items are added.
     */
    private void populatePrefilledList1() {
        this.prefilledLabelList1.setSingleLine(false);
        this.prefilledLabelList1.setEqualWidth(true);
        if (this.output.prefilledList1 != null) {
            final ArrayList<ComboItem> items = new ArrayList<ComboItem>();
            final Iterator<OutputMobileData> iterator = this.output.prefilledList1.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    this.prefilledLabelList1.addItems(items);
                    return;
                }
                final OutputMobileData data = iterator.next();
                items.add(new ComboItem(data.displayName, data.displayValue));
            }
        }
    }

    private void populateInsuranceList() {
        this.insuranceLabelList.setSingleLine(false);
        this.insuranceLabelList.setEqualWidth(true);
        // Made visible before the null check, so the insurance list shows even when
        // insurancePrefilledList is null and it holds no items.
        this.insuranceLabelList.setVisibility(View.VISIBLE);
        if (this.output.insurancePrefilledList != null) {
            final ArrayList<ComboItem> items = new ArrayList<ComboItem>();
            final Iterator<OutputMobileData> iterator = this.output.insurancePrefilledList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    this.insuranceLabelList.addItems(items);
                    return;
                }
                final OutputMobileData data = iterator.next();
                items.add(new ComboItem(data.displayName, data.displayValue));
            }
        }
    }

    /**
     * Same pattern as populatePrefilledList1: layout settings first, then one ComboItem per entry
     * in order, and nothing added for a null list.
     */
    private void populatePrefilledList2() {
        this.prefilledLabelList2.setSingleLine(false);
        this.prefilledLabelList2.setEqualWidth(true);
        if (this.output.prefilledList2 != null) {
            final ArrayList<ComboItem> items = new ArrayList<ComboItem>();
            final Iterator<OutputMobileData> iterator = this.output.prefilledList2.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    this.prefilledLabelList2.addItems(items);
                    return;
                }
                final OutputMobileData data = iterator.next();
                items.add(new ComboItem(data.displayName, data.displayValue));
            }
        }
    }

    @Override
    public final void onEvent(final AccountSelectorView accountSelectorView, final Object dataObject, final int n, final Object o, final List<Integer> list) {
        // A null selection is ignored before the suppress flag is checked; either way no
        // validation runs and the error state stays as it is.
        if (dataObject != null) {
            if (this.suppressValidation) {
                return;
            }
            this.validateBalance(dataObject);
        }
    }

    // The selected account must cover the amount to be validated
    private boolean validateBalance(final Object o) {
        if (o instanceof TransAccountMobileOutput) {
            final BigDecimal amountForBalanceValidation = this.output.amountForBalanceValidation;
            // The difference is available balance minus the required amount; for example 1000
            // against 1200 gives -200, which shows balanceErrorText and fails, while 1200 gives 0
            // and passes.
            final BigDecimal subtract = ((TransAccountMobileOutput)o).availableBalance.subtract(amountForBalanceValidation);
            // compareTo ignores scale, so 1200.00 against 1200 counts as zero and an exactly equal
            // balance is enough.
            if (subtract.compareTo(BigDecimal.ZERO) < 0) {
                this.accountSelector.showError(this.output.balanceErrorText);
            }
            else {
                this.accountSelector.hideError();
            }
            return subtract.compareTo(BigDecimal.ZERO) >= 0;
        }
        // Any other object, including null, fails without changing the selector's error state.
        return false;
    }
}
