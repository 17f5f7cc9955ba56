/*
 * Lets the user pick new domestic and international withdrawal limits for a debit card and sends
 * them for confirmation. The entry output stored by applySavedData supplies both limit lists and
 * the header data, and createContentView finds the preselected items, fills a three-row header and
 * wires each selector to a picker dialog. The picker listeners write the user's choice back into
 * selectedDomesticLimit and selectedInternationalLimit. onSubmit copies those choices into the
 * confirm input and launches the confirm service, and LimitConfirmResultListener turns its result
 * into the confirmation screen.
 */
package com.solrotro.pfm.activity;

import app.core.IntValued;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.debitcards.MoneyWithdrawalLimitChangeConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.MoneyWithdrawalLimitChangeEntryOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.ComboPickerDialog;
import app.core.AccountDetailNavigator;
import app.core.WithdrawalLimitConfirmService;

public class DebitLimitChangeActivity extends BaseTransactionEntryActivity {
    View rootView;
    private SelectorView domesticLimitSelector, internationalLimitSelector;

    /**
     * Set only by applySavedData and dereferenced without a check in createContentView, so
     * applySavedData has to run before the view is built.
     */
    MoneyWithdrawalLimitChangeEntryOutput entryOutput = null;
    /**
     * These start as the items the service preselected and are replaced by the picker listeners in
     * this package; both stay null when no item in the list is flagged.
     */
    ComboOutputData selectedDomesticLimit = null;
    ComboOutputData selectedInternationalLimit = null;

    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean input) {
        entryOutput = (MoneyWithdrawalLimitChangeEntryOutput) output;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_DEBIT_WITHDRAW_LIMIT;
    }

    @Override
    public final View createContentView() {
        // The inflated root is kept in a field because the selection listeners look up the
        // selectors through it later.
        this.rootView = getLayoutInflater().inflate(R.layout.transaction_debit_card_limit_change, null);

        // pick the limits the service marked as currently selected
        for (int i = 0; i < entryOutput.limitsDomestic.size(); i++) {
            ComboOutputData comboOutputData = entryOutput.limitsDomestic.get(i);
            if (comboOutputData.selectedItem) {
                this.selectedDomesticLimit = comboOutputData;
                break;
            }
        }

        for (int i = 0; i < entryOutput.limitsInternational.size(); i++) {
            ComboOutputData comboOutputData = entryOutput.limitsInternational.get(i);
            if (comboOutputData.selectedItem) {
                this.selectedInternationalLimit = comboOutputData;
                break;
            }
        }

        IdentityHeaderView identityHeader = (IdentityHeaderView) AppConnectInternal.findViewById(this.rootView, R.id.identityHeader);
        ArrayList<IdentityHeaderView.IdentityHeaderBean> identityHeaderBeanList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        IdentityHeaderView.IdentityHeaderBean identityHeaderProductName = identityHeader.new IdentityHeaderBean(entryOutput.headerProductName);
        // A missing selection shows as an empty value string rather than an error, and both limit
        // rows carry the header currency from the entry output.
        IdentityHeaderView.IdentityHeaderBean identityHeaderDomesticLimit = identityHeader.new IdentityHeaderBean(getResources().getString(R.string.domestic_withdraw_limit), selectedDomesticLimit != null ? selectedDomesticLimit.displayName : "", entryOutput.headerCurrency);
        IdentityHeaderView.IdentityHeaderBean identityHeaderInternationalLimit = identityHeader.new IdentityHeaderBean(getResources().getString(R.string.international_withdraw_limit), selectedInternationalLimit != null ? selectedInternationalLimit.displayName : "", entryOutput.headerCurrency);
        identityHeaderBeanList.add(identityHeaderProductName);
        identityHeaderBeanList.add(identityHeaderDomesticLimit);
        identityHeaderBeanList.add(identityHeaderInternationalLimit);
        identityHeader.populateRows(identityHeaderBeanList);

        this.domesticLimitSelector = (SelectorView) AppConnectInternal.findViewById(this.rootView, R.id.domestic_limit_picker_selector);
        this.domesticLimitSelector.setDataSource(this.entryOutput.limitsDomestic);
        this.domesticLimitSelector.setDataSource(this.entryOutput.limitsDomestic);
        // Without a preselected limit the selector shows no value text until the user picks one.
        if (this.selectedDomesticLimit != null) {
            this.domesticLimitSelector.setValueText(this.selectedDomesticLimit.displayName);
        }
        // The dialog is built over the same list given to the selector, so the picker offers
        // exactly the items the selector holds.
        ComboPickerDialog pvDomestic = new ComboPickerDialog(this, this.entryOutput.limitsDomestic);
        pvDomestic.setItemSelectListener(new DomesticLimitSelectedListener(this));
        // Tapping the selector opens this dialog, and a choice made in it reaches this activity
        // through DomesticLimitSelectedListener.
        this.domesticLimitSelector.setOnClickListener(new DomesticLimitClickListener(this, pvDomestic));

        this.internationalLimitSelector = (SelectorView) AppConnectInternal.findViewById(this.rootView, R.id.international_limit_picker_selector);
        this.internationalLimitSelector.setDataSource(this.entryOutput.limitsInternational);
        this.internationalLimitSelector.setDataSource(this.entryOutput.limitsInternational);
        if (this.selectedInternationalLimit != null) {
            this.internationalLimitSelector.setValueText(this.selectedInternationalLimit.displayName);
        }
        // Same wiring as the domestic side, with the international list and its own pair of
        // listeners.
        ComboPickerDialog pvInternational = new ComboPickerDialog(this, this.entryOutput.limitsInternational);
        pvInternational.setItemSelectListener(new InternationalLimitSelectedListener(this));
        this.internationalLimitSelector.setOnClickListener(new InternationalLimitClickListener(this, pvInternational));

        return this.rootView;
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();

        // The confirm input takes each limit's displayValue, not its displayName, so the text
        // shown and the value sent are separate fields.
        MoneyWithdrawalLimitChangeConfirmMobileInput loader = new MoneyWithdrawalLimitChangeConfirmMobileInput();
        loader.yurticiGunlukPcLimiti = this.selectedDomesticLimit.displayValue;
        loader.yurtdisiGunlukPcLimiti = this.selectedInternationalLimit.displayValue;
        // Only a success callback is supplied, and failures follow the transaction-confirm error
        // handling mode passed as the last argument.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(loader, new WithdrawalLimitConfirmService(), new LimitConfirmResultListener(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }
}
