/*
 * Entry screen for opening an ELMA deposit account. It keeps the server's entry data, decides
 * whether an empty state blocks the form, and otherwise builds a form with source account, minimum
 * balance amount, rate info and an optional e-mail statement. applySavedData must set the entry
 * data before getContentConfig or createContentView read it. getContentConfig records the
 * empty-state button kind in a field that the no-data click listener reads. The picker rewrites
 * the selection flags in the entry data's e-mail list, and onSubmit reads them; an activity result
 * can replace that list and rebuild the selector.
 */
package com.solrotro.pfm.activity.trans.investments.elma.depositaccount.open;

import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.IntValued;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.elma.depositaccount.open.ElmaDepositAccountOpenConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.investments.elma.depositaccount.open.ElmaDepositAccountOpenEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import app.core.MinAmountValidator;
import app.core.NumberFormatter;
import app.core.AccountDetailNavigator;
import app.core.SessionStore;

public class ElmaDepositAccountOpenEntryActivity extends BaseTransactionEntryActivity implements CompoundButton.OnCheckedChangeListener {
    private AccountSelectorView accountSelector;
    /**
     * Entry data read by most other methods; onActivityResult can replace its emailList.
     */
    private ElmaDepositAccountOpenEntryMobileOutput entryOutput;
    /**
     * Picker over the e-mail list, rebuilt on each setupEmailSelector call with the list current
     * at that time.
     */
    private ComboPickerDialog emailItemSelector;
    private PrefilledSimpleView interestRateInfoView;
    private AmountView lowerLimitAmountView;
    /**
     * Written by getContentConfig and read by getNoDataClickListener and its click handler. It
     * starts as WITHOUT_BUTTON, so no listener is returned until a branch sets another kind.
     */
    private CommonNoDataInfo.NoDataButtonType noDataButtonType = CommonNoDataInfo.NoDataButtonType.WITHOUT_BUTTON;
    private PrefilledSimpleView minLimitInfoView;
    private CheckBoxErrorView sendEmailCheckbox;
    private SelectorView emailSelector;
    private ViewGroup rootView;

    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_ELMA_DEPOSIT_ACCOUNT_OPEN;
    }

    /**
     * The second bean wins when it is an ElmaDepositAccountOpenEntryMobileOutput. Otherwise the
     * first is cast unchecked: a first bean of another type throws ClassCastException, and a null
     * one leaves entryOutput null.
     */
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        if (baseOutputBean2 != null && (baseOutputBean2 instanceof ElmaDepositAccountOpenEntryMobileOutput)) {
            this.entryOutput = (ElmaDepositAccountOpenEntryMobileOutput) baseOutputBean2;
        } else {
            this.entryOutput = (ElmaDepositAccountOpenEntryMobileOutput) baseOutputBean;
        }
    }

    public final EmptyStateModel getContentConfig() {
        int i;
        boolean z;
        // Checks run in a fixed order: fund account present, deposit account present, BHS document
        // missing, then no base currency account. The first that holds picks the message; with
        // both a fund and a deposit account present, the fund account message wins.
        if (this.entryOutput.elmaFundAccountPresent) {
            if (this.entryOutput.elmaFundAccountCancelButtonVisible) {
                i = R.string.no_data_elma_fund_account_exists_with_cancel_btn;
                this.noDataButtonType = CommonNoDataInfo.NoDataButtonType.CANCEL;
            } else {
                i = R.string.no_data_elma_fund_account_exists_without_cancel_btn;
                this.noDataButtonType = CommonNoDataInfo.NoDataButtonType.WITHOUT_BUTTON;
            }
            z = true;
        } else if (this.entryOutput.elmaDepositAccountPresent) {
            i = R.string.no_data_elma_deposit_account_exists;
            z = true;
        } else if (!this.entryOutput.bhsDocumentPresent) {
            i = R.string.no_data_elma_bhs_document_not_exists;
            z = true;
        } else if (this.entryOutput.noBaseCurrencyAccount) {
            i = R.string.account_opening_no_data_msg;
            this.noDataButtonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
            z = true;
        } else {
            // z false turns the empty state off; the message id is 0 and the button field keeps
            // its earlier value.
            z = false;
            i = 0;
        }
        // noDataButtonType is also passed as the model's fourth argument, besides choosing the
        // message above.
        EmptyStateModel noDataViewInfo = new EmptyStateModel(z, i, R.drawable.no_data_accounts, this.entryOutput.noBaseCurrencyAccount);
        // The button type is set after construction. getNoDataClickListener reads the same field to choose the click
        // action.
        noDataViewInfo.buttonType = this.noDataButtonType;
        return noDataViewInfo;
    }

    public final View.OnClickListener getNoDataClickListener() {
        // Null for WITHOUT_BUTTON as it stands at this call. Otherwise the click sends CANCEL to
        // the deposit account list and OPEN_NEW_ACCOUNT to current account opening; any other kind
        // does nothing.
        if (this.noDataButtonType == CommonNoDataInfo.NoDataButtonType.WITHOUT_BUTTON) {
            return null;
        }
        final ElmaDepositAccountOpenEntryActivity elmaDepositAccountOpenEntryActivity = this;
        return new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The field is read at click time, not when the listener is made, so a later getContentConfig
                // call changes the click's effect.
                if (ElmaDepositAccountOpenEntryActivity.this.noDataButtonType == CommonNoDataInfo.NoDataButtonType.CANCEL) {
                    new AccountDetailNavigator(new WeakReference<>(elmaDepositAccountOpenEntryActivity)).launchServiceOrNavigate("cs//investments/elmadepositaccount/list", null, true);
                } else if (ElmaDepositAccountOpenEntryActivity.this.noDataButtonType == CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT) {
                    new AccountDetailNavigator(new WeakReference<>(elmaDepositAccountOpenEntryActivity)).launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true);
                }
            }
        };
    }

    public final View createContentView() {
        // Inflated with no parent; each widget is then found and filled from entryOutput, with
        // setupEmailSelector last because it needs emailSelector found.
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_elma_deposit_account_open_entry, null);
        this.accountSelector = (AccountSelectorView) this.rootView.findViewById(R.id.accountSelector);
        this.accountSelector.setAccountCardContainer(this.entryOutput.accountContainer, null);
        this.minLimitInfoView = (PrefilledSimpleView) this.rootView.findViewById(R.id.minLimitInfoTextView);
        this.minLimitInfoView.setValueText(this.entryOutput.minLimitInfoMessage);
        this.lowerLimitAmountView = (AmountView) this.rootView.findViewById(R.id.lowerLimitAmountView);
        // The failure message puts minLimitAmount, formatted with a two-decimal grouping pattern
        // and a TL suffix, into the resource's format string. The same minLimitAmount drives the
        // validator, so the shown limit and the checked limit agree.
        String format = String.format(getResources().getString(R.string.elma_deposit_lower_limit_min_condition_fail_msg), new Object[]{new StringBuilder().append(NumberFormatter.format(this.entryOutput.minLimitAmount, "###,###,###,###,##0.00")).append(" ").append("TL").toString()});
        this.lowerLimitAmountView.validators.add(new MinAmountValidator(this.entryOutput.minLimitAmount, format));
        this.interestRateInfoView = (PrefilledSimpleView) this.rootView.findViewById(R.id.interestRateInfoTextView);
        this.interestRateInfoView.setValueText(this.entryOutput.interestRateInfoMessage);
        this.sendEmailCheckbox = (CheckBoxErrorView) this.rootView.findViewById(R.id.sendEmailCheckbox);
        this.sendEmailCheckbox.setText(getResources().getString(R.string.elma_deposit_send_email_checkbox_msg));
        // The activity itself listens, so the e-mail selector is shown only while the box is
        // checked.
        this.sendEmailCheckbox.setOnCheckedChangeListener(this);
        this.emailSelector = (SelectorView) this.rootView.findViewById(R.id.emailSelector);
        setupEmailSelector();
        return this.rootView;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, z);
        // GONE rather than INVISIBLE, so the hidden selector takes no layout space.
        if (z) {
            this.emailSelector.setVisibility(View.VISIBLE);
        } else {
            this.emailSelector.setVisibility(View.GONE);
        }
    }

    private void setupEmailSelector() {
        this.emailSelector.setDataSource(this.entryOutput.emailList);
        // Preselects the first item whose selectedItem flag is set, filling data object, index and
        // text together. With flags false, true, true, the second item at index 1 is shown. If no
        // item is flagged, nothing is preset here.
        if (!(this.entryOutput.emailList == null || this.entryOutput.emailList.isEmpty())) {
            SelectorView selectorView = this.emailSelector;
            Iterator it = ((ArrayList<ComboOutputData>) selectorView.getDataSource()).iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ComboOutputData comboOutputData = (ComboOutputData) it.next();
                if (comboOutputData.selectedItem) {
                    selectorView.setDataObject(comboOutputData);
                    selectorView.setSelectedIndex(i);
                    selectorView.setValueText(comboOutputData.displayName);
                    break;
                }
                i++;
            }
        }
        final ElmaDepositAccountOpenEntryActivity elmaDepositAccountOpenEntryActivity = this;
        // The handler reads emailList at click time. A null or empty list shows the e-mail
        // required dialog; otherwise the picker opens unless the activity is STOPPED.
        this.emailSelector.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (ElmaDepositAccountOpenEntryActivity.this.entryOutput.emailList == null || ElmaDepositAccountOpenEntryActivity.this.entryOutput.emailList.isEmpty()) {
                    ElmaDepositAccountOpenEntryActivity.this.clearContentFocus();
                    ElmaDepositAccountOpenEntryActivity.showEmailRequiredDialog(elmaDepositAccountOpenEntryActivity);
                } else if (ElmaDepositAccountOpenEntryActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    ElmaDepositAccountOpenEntryActivity.this.rootView.clearFocus();
                    ElmaDepositAccountOpenEntryActivity.getEmailItemSelector(ElmaDepositAccountOpenEntryActivity.this).show();
                }
            }
        });
        // A fresh picker is built over the current list, and each call also replaces the click
        // listener above. onActivityResult calls this method again, so both see a replaced list.
        this.emailItemSelector = new ComboPickerDialog(this, this.entryOutput.emailList);
        this.emailItemSelector.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            public final void onItemSelected(int i, Object obj) {
                ElmaDepositAccountOpenEntryActivity.this.clearContentFocus();
                ComboOutputData comboOutputData = (ComboOutputData) obj;
                ElmaDepositAccountOpenEntryActivity.this.emailSelector.setValueText(comboOutputData.displayName);
                ElmaDepositAccountOpenEntryActivity.this.emailSelector.setDataObject(comboOutputData);
                // Every item whose displayValue equals the picked one is marked and the rest are
                // cleared, so duplicates of one value are all marked; onSubmit uses the first
                // marked item.
                for (ComboOutputData comboOutputData2 : ElmaDepositAccountOpenEntryActivity.this.entryOutput.emailList) {
                    if (comboOutputData2.displayValue.equals(comboOutputData.displayValue)) {
                        comboOutputData2.setSelected(true);
                    } else {
                        comboOutputData2.setSelected(false);
                    }
                }
            }
        });
    }

    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Runs only for RESULT_OK (-1) with request code 95. The new list is read from
        // SessionStore under its tag, and the selector is rebuilt around it.
        if (i2 == -1 && i == 95) {
            this.entryOutput.emailList = ((InstantNewEmailAddressMobileOutput) SessionStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG")).mailList;
            setupEmailSelector();
        }
    }

    public final void onSubmit() {
        // The base submit runs first; the input is then built from the widgets' current state.
        super.onSubmit();
        ElmaDepositAccountOpenConfirmMobileInput elmaDepositAccountOpenConfirmMobileInput = new ElmaDepositAccountOpenConfirmMobileInput();
        // Only the itemValue of the selected account, cast to TransAccountMobileOutput, is sent.
        elmaDepositAccountOpenConfirmMobileInput.currentAccountItemValue = ((TransAccountMobileOutput) this.accountSelector.getDataObject()).itemValue;
        elmaDepositAccountOpenConfirmMobileInput.minBalanceAmount = this.lowerLimitAmountView.getAmount();
        elmaDepositAccountOpenConfirmMobileInput.sendStatement = this.sendEmailCheckbox.checkBox.isChecked();
        // An e-mail is added only when the box is checked and the list is not empty. The first
        // item marked selected supplies displayValue; if none is marked, the field is left unset.
        if (elmaDepositAccountOpenConfirmMobileInput.sendStatement && this.entryOutput.emailList != null && !this.entryOutput.emailList.isEmpty()) {
            Iterator<ComboOutputData> it = this.entryOutput.emailList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ComboOutputData next = it.next();
                if (next.isSelected()) {
                    elmaDepositAccountOpenConfirmMobileInput.email = next.displayValue;
                    break;
                }
            }
        }
        // Hands the input to the confirm route with no output bean.
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//investments/elmadepositaccount/open/confirm", (BaseInputBean) elmaDepositAccountOpenConfirmMobileInput, (BaseOutputBean) null);
    }

    /**
     * Warning dialog with OK and cancel buttons. The warning image flag is added only when the
     * dialog has an arguments bundle.
     */
    static void showEmailRequiredDialog(ElmaDepositAccountOpenEntryActivity elmaDepositAccountOpenEntryActivity) {
        GTDialog dialog = GTDialog.newInstanceWithButtons(elmaDepositAccountOpenEntryActivity.getResources().getString(R.string.warning), elmaDepositAccountOpenEntryActivity.getResources().getString(R.string.err_no_email_define_email_hgs), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, elmaDepositAccountOpenEntryActivity.getResources().getString(R.string.ok), elmaDepositAccountOpenEntryActivity.getResources().getString(R.string.cancel));
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        final ElmaDepositAccountOpenEntryActivity elmaDepositAccountOpenEntryActivity2 = elmaDepositAccountOpenEntryActivity;
        final GTDialog gTDialog = dialog;
        GTDialog.ButtonListener listener = new GTDialog.ButtonListener() {
            public final void onButtonClick(int i) {
                // Button index -1 launches the new e-mail address route; any other index only
                // dismisses the dialog.
                if (i == -1) {
                    new AccountDetailNavigator(new WeakReference<>(elmaDepositAccountOpenEntryActivity2)).launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
                } else {
                    gTDialog.dismiss();
                }
            }
        };
        dialog.buttonListener = listener;
        if (elmaDepositAccountOpenEntryActivity != null) {
            dialog.show(elmaDepositAccountOpenEntryActivity.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
        }
    }

    /**
     * Gives the click handler the picker from the latest setupEmailSelector call; it is null
     * before the first call.
     */
    static ComboPickerDialog getEmailItemSelector(ElmaDepositAccountOpenEntryActivity elmaDepositAccountOpenEntryActivity) {
        return elmaDepositAccountOpenEntryActivity.emailItemSelector;
    }
}
