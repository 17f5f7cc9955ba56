/*
 * Collects the account or accounts for a standby credit change and sends them to the confirm step.
 * The dek flag of the output bean decides the layout: without it one account selector is shown,
 * with it the TL and YP selectors are each shown only when their own flag is set. Selection events
 * and onSubmit both go through validateAccountSelection, which can require the account's open
 * purpose to match the credit's usage purpose. suppressValidation is raised while
 * createContentView fills the selectors so onEvent ignores those events. On a valid submit the
 * selected item values go into a StandbyCreditChangeTask request, and a successful reply opens the
 * transaction confirm screen.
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
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditChangeNwMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditChangeConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditChangeEntryNwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.StandbyCreditChangeTask;
import app.core.AccountDetailNavigator;

public class StandbyCreditChangeEntryNwActivity extends BaseTransactionEntryActivity implements EventListener {
    private PrefilledLabelListView prefilledLabelList;
    private PrefilledSimpleView prefilledInfoView;
    private AccountSelectorView accountSelector;
    private AccountSelectorView accountSelectorTl;
    private AccountSelectorView accountSelectorYp;
    LinearLayout rootLayout;
    /**
     * Bean from applySavedData; createContentView and onSubmit both branch on its dek and show
     * flags, so the fields sent match the selectors shown.
     */
    private StandbyCreditChangeEntryNwMobileOutput output;
    // Set while the account selectors are being filled, so selection events are not validated
    private boolean suppressValidation;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.output = (StandbyCreditChangeEntryNwMobileOutput)baseOutputBean;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeStandbyCreditChangeNw;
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
        View.inflate(this, R.layout.activity_content_standby_credit_change_entry_nw, this.rootLayout);
        this.prefilledLabelList = (PrefilledLabelListView)this.rootLayout.findViewById(R.id.standby_credit_change_nw_prefilled_label_list_view);
        this.prefilledInfoView = (PrefilledSimpleView)this.rootLayout.findViewById(R.id.standby_credit_change_nw_prefilled_simple_control);
        this.accountSelector = (AccountSelectorView)this.rootLayout.findViewById(R.id.standby_credit_change_nw_accountselector);
        this.accountSelectorTl = (AccountSelectorView)this.rootLayout.findViewById(R.id.standby_credit_change_nw_accountselector_tl);
        this.accountSelectorYp = (AccountSelectorView)this.rootLayout.findViewById(R.id.standby_credit_change_nw_accountselector_yp);
        this.populatePrefilledList();
        this.prefilledInfoView.setValueText(this.output.prefilledText);
        // Raised before the containers are set, so any selection event fired while filling them is
        // ignored by onEvent; it is lowered once filling ends so user picks are validated.
        this.suppressValidation = true;
        // Without dek only the single selector is shown; with dek the TL and YP selectors depend
        // on their own flags, so none, one or both may appear.
        if (!this.output.dek) {
            this.accountSelector.setAccountCardContainer(this.output.accountCardContainer, RowTypeConstants.standbyCreditChangeNw);
            this.accountSelector.setLabelText(this.getResources().getString(2131105204));
            this.accountSelector.setVisibility(View.VISIBLE);
        }
        else {
            if (this.output.showAccountListTL) {
                this.accountSelectorTl.setAccountCardContainer(this.output.tlAccountCardContainer, RowTypeConstants.standbyCreditChangeNwTl);
                this.accountSelectorTl.setLabelText(this.getResources().getString(2131105205));
                this.accountSelectorTl.setVisibility(View.VISIBLE);
            }
            if (this.output.showAccountListYP) {
                this.accountSelectorYp.setAccountCardContainer(this.output.ypAccountCardContainer, RowTypeConstants.standbyCreditChangeNwYp);
                this.accountSelectorYp.setLabelText(this.getResources().getString(2131105206));
                this.accountSelectorYp.setVisibility(View.VISIBLE);
            }
        }
        this.suppressValidation = false;
        return this.rootLayout;
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        // A hidden selector counts as valid
        int ypAccountValid = 0;
        // Each value is computed separately, so every visible selector is validated and shows or
        // clears its own error even when an earlier one has already failed.
        int accountValid = this.accountSelector.getVisibility() != View.VISIBLE ? 1 : this.validateAccountSelection(this.accountSelector.getDataObject(), this.accountSelector) ? 1 : 0;
        int tlAccountValid = this.accountSelectorTl.getVisibility() != View.VISIBLE ? 1 : this.validateAccountSelection(this.accountSelectorTl.getDataObject(), this.accountSelectorTl) ? 1 : 0;
        if (this.accountSelectorYp.getVisibility() != View.VISIBLE || this.validateAccountSelection(this.accountSelectorYp.getDataObject(), this.accountSelectorYp)) {
            ypAccountValid = 1;
        }

        // Any failing selector stops the submit before a request is built, leaving its error
        // shown.
        if ((accountValid == 0 || tlAccountValid == 0 || ypAccountValid == 0)) {
            return;
        }

        StandbyCreditChangeNwMobileInput input = new StandbyCreditChangeNwMobileInput();
        // A visible selector passes validation only when its data object is a
        // TransAccountMobileOutput, so these casts follow the checks above.
        if (!this.output.dek) {
            input.account = ((TransAccountMobileOutput)this.accountSelector.getDataObject()).itemValue;
        }
        else {
            if (this.output.showAccountListTL) {
                input.accountTl = ((TransAccountMobileOutput)this.accountSelectorTl.getDataObject()).itemValue;
            }
            if (this.output.showAccountListYP) {
                input.accountYp = ((TransAccountMobileOutput)this.accountSelectorYp.getDataObject()).itemValue;
            }
        }
        // The navigator holds the activity through a WeakReference; on success the reply is cast
        // to the confirm bean and opened under the standbyCreditChangeNw row type.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new StandbyCreditChangeTask(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean obj) {
                final StandbyCreditChangeConfirmNwMobileOutput confirmOutput = (StandbyCreditChangeConfirmNwMobileOutput)obj;
                new AccountDetailNavigator(new WeakReference<>(StandbyCreditChangeEntryNwActivity.this)).openTransactionConfirm(RowTypeConstants.standbyCreditChangeNw, confirmOutput);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    /**
     * Turns each OutputMobileData into a ComboItem of displayName and displayValue, keeping order,
     * and adds them in one call; a null list adds nothing.
     */
    private void populatePrefilledList() {
        if (this.output.prefilledList != null) {
            final ArrayList<ComboItem> items = new ArrayList<ComboItem>();
            final Iterator<OutputMobileData> iterator = this.output.prefilledList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    this.prefilledLabelList.addItems(items);
                    return;
                }
                final OutputMobileData data = iterator.next();
                items.add(new ComboItem(data.displayName, data.displayValue));
            }
        }
    }

    @Override
    public final void onEvent(final AccountSelectorView accountSelectorView, final Object dataObject, final int n, final Object o, final List<Integer> list) {
        // Events raised while the selectors are being filled are dropped, and a null selection is
        // ignored, so the selector's current error state stays as it is.
        if (this.suppressValidation) {
            return;
        }
        if (dataObject != null) {
            this.validateAccountSelection(dataObject, accountSelectorView);
        }
    }

    /**
     * Returns true without touching the error when purpose checking is off; otherwise the account
     * passes only if its openPurposeType equals creditUsagePurpose, which clears the error, and
     * any other purpose shows the error and fails.
     */
    private boolean validateAccountSelection(final Object o, final AccountSelectorView accountSelectorView) {
        if (o instanceof TransAccountMobileOutput) {
            if (!this.output.validateCreditAndAccountPurpose) {
                return true;
            }
            if (((TransAccountMobileOutput)o).openPurposeType.equals(this.output.creditUsagePurpose)) {
                accountSelectorView.hideError();
                return true;
            }
            accountSelectorView.showError(this.getResources().getString(2131101169));
        }
        // Reached for any object that is not a TransAccountMobileOutput, including null, and fails
        // without showing an error.
        return false;
    }
}
