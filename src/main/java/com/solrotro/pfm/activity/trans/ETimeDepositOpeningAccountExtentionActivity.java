/*
 * Builds the extension step of opening an e-time deposit. The user picks an extension type from a
 * picker, and that type's tag code decides which fields are shown: account, amount, frequency,
 * transfer checkbox and transfer account. applySavedData must run before createContentView,
 * because the layout reads currency and extentionInfo. Picking a type reloads the account cards
 * from the service before applyExtensionType redraws the fields. onSubmit copies only the visible
 * fields into a confirm request and, on success, opens the transaction confirm page.
 */
package com.solrotro.pfm.activity.trans;

import app.core.EtimeDepositOpenExtentionInfoOutputSpec;
import app.core.EtimeDepositOpenConfirmOutputSpec;
import app.core.ComboPickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.EtimeDepositOpenExtensionPageOutput;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.etimedeposit.openaccount.EtimeDepositOpenConfirmInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenConfirmOutput;
import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenExtentionInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.IntValued;
import app.core.RowTypeConstants;

/**
 * The activity is the listener for both the transfer checkbox and the frequency radio group, so
 * the two onCheckedChanged overloads are chosen by their parameter type.
 */
public class ETimeDepositOpeningAccountExtentionActivity extends BaseTransactionActivity implements AccountInfoProvider, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    SelectorView                              typeSelector;
    AccountSelectorView                       accountSelector;
    AmountView                                amountView;
    private RadioButtonView                   frequencyView;
    AccountSelectorView                       transferAccountSelector;
    private CheckBoxErrorView                 checkBoxView;
    private CheckBoxSelectorView              contractCheckBox;
    ViewGroup                                 contentView22;
    public String                             currency;
    /**
     * Holds the type list, the frequency list, the contract data and the account cards; its
     * accountCardContainer is replaced each time a type is picked in the picker.
     */
    public EtimeDepositOpenExtentionInfoMobileOutput extentionInfo;
    /**
     * Supplies the extension account's currency and the request that is sent again whenever a type
     * is picked.
     */
    EtimeDepositOpenExtensionPageOutput       pageOutput;
    /**
     * Index into extentionInfo.freqTypesList that is sent on submit; it starts at 0 because the
     * first frequency item is preselected, and only the radio tags radio0 and radio1 change it.
     */
    private int                               selectedFrequencyIndex = 0;

    @Override
    public void applySavedData(BaseOutputBean savedData, BaseOutputBean result) {
        extentionInfo = (EtimeDepositOpenExtentionInfoMobileOutput) savedData;
        this.pageOutput = (EtimeDepositOpenExtensionPageOutput) result;
        // Seeds the amount field's currency; onEvent later replaces it with the chosen account's
        // currency.
        currency = pageOutput.extensionAccount.currency;
    }

    @Override
    public IntValued getHowToType() {
        return HowToType.HowToTypeEtimeDepositOpen;
    }

    @Override
    public View createContentView() {
        contentView22 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_etime_deposit_opening_account_extention_content, null);
        typeSelector = (SelectorView) contentView22.findViewById(R.id.etime_deposit_openingaccount_extention_type_selector);
        accountSelector = (AccountSelectorView) contentView22.findViewById(R.id.etime_deposit_openingaccount_extention_account_selector);
        amountView = (AmountView) contentView22.findViewById(R.id.etime_deposit_openingaccount_extention_amountview);
        frequencyView = (RadioButtonView) contentView22.findViewById(R.id.radioView);
        checkBoxView = (CheckBoxErrorView) contentView22.findViewById(R.id.etime_deposit_openingaccount_extention_checkbox);
        transferAccountSelector = (AccountSelectorView) contentView22.findViewById(R.id.etime_deposit_openingaccount_extention_income_account_selector);

        contractCheckBox = (CheckBoxSelectorView) contentView22.findViewById(R.id.etime_deposit_opening_account_extention_contract_check_box);

        amountView.setCurrency(currency);
        // The contract checkbox is shown only when a contract exists, and onSubmit validates it
        // only while it is visible.
        if (this.extentionInfo.hasContract) {
            contractCheckBox.setVisibility(View.VISIBLE);
        } else {
            contractCheckBox.setVisibility(View.GONE);
        }
        typeSelector.setDataSource(this.extentionInfo);

        // Every conditional field starts hidden, so if no type is applied below, the page shows
        // only the type selector until the user picks one.
        accountSelector.setVisibility(View.GONE);
        amountView.setVisibility(View.GONE);
        frequencyView.setVisibility(View.GONE);
        checkBoxView.setVisibility(View.GONE);
        transferAccountSelector.setVisibility(View.GONE);

        final ComboPickerDialog adapter = new ComboPickerDialog(this, this.extentionInfo.extentionList);
        adapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int position, final Object selectedValue) {
                // Reload the account data for the newly chosen extension type before applying it
                new ServiceLauncher(new WeakReference<>(ETimeDepositOpeningAccountExtentionActivity.this)).launch(pageOutput.extensionInput, new EtimeDepositOpenExtentionInfoOutputSpec(),
                        new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(final BaseOutputBean result) {
                                // Only the account cards are copied from the reloaded output; the
                                // type and frequency lists in extentionInfo keep their first
                                // values.
                                final EtimeDepositOpenExtentionInfoMobileOutput selectorData = (EtimeDepositOpenExtentionInfoMobileOutput) result;
                                extentionInfo.accountCardContainer = selectorData.accountCardContainer;
                                // Both selectors and the amount are cleared before the type is
                                // applied, so an earlier choice is not carried into a type that
                                // submits those fields.
                                accountSelector.reset();
                                transferAccountSelector.reset();
                                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                                amountView.clearAmount();
                                final TagMobileOutput dataObject = (TagMobileOutput) selectedValue;

                                typeSelector.setValueText(dataObject.tagName);
                                typeSelector.setDataObject(dataObject);
                                // Runs after accountCardContainer is replaced, so the selectors
                                // that applyExtensionType reloads receive the fresh cards.
                                applyExtensionType(dataObject);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

            }
        });
        // Picks the initial type: the first entry flagged selected wins; otherwise a list of
        // exactly one entry uses that entry, because the second branch needs i to be both 0 and
        // the last index. Example: flags [false, true, false] apply entry 1, [false] applies entry
        // 0, and [false, false] or an empty list apply nothing, leaving every field hidden.
        for (int i = 0; i < this.extentionInfo.extentionList.size(); i++) {
            if (this.extentionInfo.extentionList.get(i).selected) {
                final ComboItem comboItem = new ComboItem();
                comboItem.setDisplayName(this.extentionInfo.extentionList.get(i).tagName);
                comboItem.setDisplayValue(this.extentionInfo.extentionList.get(i).tagCode);
                comboItem.setSelectedItem(true);
                typeSelector.setDataObject(this.extentionInfo.extentionList.get(i));
                typeSelector.setValueText(this.extentionInfo.extentionList.get(i).tagName);
                applyExtensionType(this.extentionInfo.extentionList.get(i));
                break;
            } else if (i == this.extentionInfo.extentionList.size() - 1 && i == 0) {
                final ComboItem comboItem = new ComboItem();
                comboItem.setDisplayName(this.extentionInfo.extentionList.get(0).tagName);
                comboItem.setDisplayValue(this.extentionInfo.extentionList.get(0).tagCode);
                comboItem.setSelectedItem(true);
                typeSelector.setDataObject(this.extentionInfo.extentionList.get(0));
                typeSelector.setValueText(this.extentionInfo.extentionList.get(0).tagName);
                applyExtensionType(this.extentionInfo.extentionList.get(0));

                // Marks the lone entry as the picker's current choice; applyExtensionType then
                // runs a second time for the same entry, repeating the same visibility and
                // selector reload.
                adapter.selectedIndex = 0;
                applyExtensionType(this.extentionInfo.extentionList.get(0));
                break;
            }
        }
        typeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is not shown while the activity is stopped.
                if (activityStatus != ActivityStatus.STOPPED) {
                    adapter.show();
                }
            }
        });
        final RadioButtonView currentFrequencyView = frequencyView;
        final ArrayList<ComboItem> frequencyList = new ArrayList<ComboItem>();
        // One radio item is built per frequency type with the first preselected; the radio tags
        // radio0 and radio1 later map back to indexes 0 and 1 of this same list.
        for (int i = 0; i < this.extentionInfo.freqTypesList.size(); i++) {
            final ComboItem comboItem2 = new ComboItem();
            comboItem2.setDisplayName(this.extentionInfo.freqTypesList.get(i).tagName);
            if (i == 0) {
                comboItem2.setSelectedItem(true);
            } else {
                comboItem2.setSelectedItem(false);
            }
            frequencyList.add(comboItem2);
        }
        currentFrequencyView.setDataObject(frequencyList, this);
        // The frequency group reaches the RadioGroup overload and the transfer checkbox reaches
        // the CompoundButton overload of onCheckedChanged.
        frequencyView.setOnCheckedChangeListener(this);
        this.checkBoxView.setOnCheckedChangeListener(this);
        contractCheckBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
            @Override
            public void onLabelClick(CheckBoxSelectorView terminal) {
                // Tapping the contract label opens the common manifest page showing the contract
                // text from extentionInfo.
                ManifestInitializationParameters parameters = new ManifestInitializationParameters();
                parameters.contentText = extentionInfo.contractInfo;
                new AccountDetailNavigator(new WeakReference<>(ETimeDepositOpeningAccountExtentionActivity.this)).launchServiceOrNavigate("cs//common/manifest",
                        parameters, true);
            }
        });

        return contentView22;
    }

    @Override
    protected void onSubmit() {
        // The base submit runs first; the request below is sent only when the contract checkbox is
        // hidden or passes validation.
        super.onSubmit();
        if (contractCheckBox.getVisibility() != View.VISIBLE || contractCheckBox.validate()) {
            final EtimeDepositOpenConfirmInput etimeDepositOpenConfirmInput = new EtimeDepositOpenConfirmInput();

            // Each optional field is copied only while its view is visible, so the fields sent
            // follow the current type: code K sends account, frequency and amount, while code H
            // sends only the extension code.
            if (this.accountSelector.getVisibility() == View.VISIBLE) {
                etimeDepositOpenConfirmInput.account = ((TransAccountMobileOutput) this.accountSelector.getDataObject()).itemValue;
            }
            // The extension code is always sent; it comes from the data object set on the type
            // selector by the initial selection or by the picker callback.
            etimeDepositOpenConfirmInput.extentionCode = ((TagMobileOutput) this.typeSelector.getDataObject()).tagCode;
            if (this.frequencyView.getVisibility() == View.VISIBLE) {
                // The radio index looks up freqTypesList, so the list must have an entry at
                // whichever index, 0 or 1, was last chosen.
                etimeDepositOpenConfirmInput.frequency = this.extentionInfo.freqTypesList.get(this.selectedFrequencyIndex).tagCode;
            }
            if (this.transferAccountSelector.getVisibility() == View.VISIBLE) {
                // The transfer account is visible, and so sent, only for code X with the checkbox
                // checked.
                etimeDepositOpenConfirmInput.transferAccount = ((TransAccountMobileOutput) this.transferAccountSelector.getDataObject()).itemValue;
            }

            if (this.amountView.getVisibility() == View.VISIBLE) {
                // Only code K shows the amount, so only that type sends a total.
                etimeDepositOpenConfirmInput.total = new BigDecimal(this.amountView.getValue());
            }

            // On success the confirm output opens the confirm page. Failures use
            // transaction-confirm error handling.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(etimeDepositOpenConfirmInput, new EtimeDepositOpenConfirmOutputSpec(), new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(final BaseOutputBean result) {
                    final EtimeDepositOpenConfirmOutput etimeDepositOpenConfirmOutput = (EtimeDepositOpenConfirmOutput) result;
                    // The confirm output goes to the transaction confirm page under the same row
                    // type that was used to load the account cards.
                    new AccountDetailNavigator(new WeakReference<>(ETimeDepositOpeningAccountExtentionActivity.this)).openTransactionConfirm(
                            RowTypeConstants.etimeDepositOpeningAccountExtention, etimeDepositOpenConfirmOutput);
                }

            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
    }

    /**
     * Maps the trimmed tag code to the visible fields: H shows none, A shows the account selector,
     * K adds amount and frequency, and X shows the account selector plus the transfer checkbox.
     * Any other code leaves visibility as it was. For A, K and X the account selector is cleared
     * and reloaded from extentionInfo.accountCardContainer when that container exists.
     */
    private void applyExtensionType(final TagMobileOutput dataObject) {
        // The code is trimmed so padded codes still match, and the comparisons below are
        // case-sensitive.
        final String tagCode = dataObject.tagCode.trim();
        if (tagCode.equals("H")) {
            this.accountSelector.setVisibility(View.GONE);
            this.amountView.setVisibility(View.GONE);
            this.frequencyView.setVisibility(View.GONE);
            this.checkBoxView.setVisibility(View.GONE);
            this.transferAccountSelector.setVisibility(View.GONE);
        } else if (tagCode.equals("A")) {
            this.accountSelector.setVisibility(View.VISIBLE);
            this.amountView.setVisibility(View.GONE);
            this.frequencyView.setVisibility(View.GONE);
            this.checkBoxView.setVisibility(View.GONE);
            this.transferAccountSelector.setVisibility(View.GONE);
            if (extentionInfo != null && extentionInfo.accountCardContainer != null) {
                accountSelector.clearState();
                this.accountSelector.useAccountCardConverter = true;
                this.accountSelector.setAccountCardContainer(extentionInfo.accountCardContainer, RowTypeConstants.etimeDepositOpeningAccountExtention);
            }
        } else if (tagCode.equals("K")) {
            this.accountSelector.setVisibility(View.VISIBLE);
            this.amountView.setVisibility(View.VISIBLE);
            this.frequencyView.setVisibility(View.VISIBLE);
            this.checkBoxView.setVisibility(View.GONE);
            this.transferAccountSelector.setVisibility(View.GONE);
            if (extentionInfo != null && extentionInfo.accountCardContainer != null) {
                accountSelector.clearState();
                this.accountSelector.useAccountCardConverter = true;
                this.accountSelector.setAccountCardContainer(extentionInfo.accountCardContainer, RowTypeConstants.etimeDepositOpeningAccountExtention);
            }
        } else if (tagCode.equals("X")) {
            accountSelector.setVisibility(View.VISIBLE);
            amountView.setVisibility(View.GONE);
            frequencyView.setVisibility(View.GONE);
            checkBoxView.setVisibility(View.VISIBLE);
            // The checkbox is reset to unchecked to match the hidden transfer selector; checking
            // it later reveals that selector through onCheckedChanged.
            checkBoxView.setChecked(false);
            transferAccountSelector.setVisibility(View.GONE);

            if (extentionInfo != null && extentionInfo.accountCardContainer != null) {
                accountSelector.clearState();
                // The transfer selector is loaded with the same cards as the account selector
                // while still hidden, so it already has data when the checkbox is checked.
                transferAccountSelector.clearState();
                accountSelector.useAccountCardConverter = true;
                transferAccountSelector.useAccountCardConverter = true;
                accountSelector.setAccountCardContainer(extentionInfo.accountCardContainer, RowTypeConstants.etimeDepositOpeningAccountExtention);
                transferAccountSelector.setAccountCardContainer(extentionInfo.accountCardContainer, RowTypeConstants.etimeDepositOpeningAccountExtention);
            }
        }
    }

    @Override
    public void onEvent(AccountSelectorView view, Object obj, int position, Object obj1, List<Integer> list) {
        // An account chosen in either selector switches the amount to that account's currency;
        // event objects of any other type are ignored.
        if (obj != null && obj instanceof TransAccountMobileOutput) {
            final TransAccountMobileOutput dataObject = (TransAccountMobileOutput) obj;
            amountView.setCurrency(dataObject.currency);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The transfer checkbox is recognised by hashCode and acted on only while visible, which
        // is only for code X. Unchecking hides the transfer selector and resets its selection
        // against the current account cards.
        if (buttonView.hashCode() == checkBoxView.checkBox.hashCode()) {
            if (checkBoxView.getVisibility() == View.VISIBLE) {
                if (isChecked) {
                    transferAccountSelector.setVisibility(View.VISIBLE);
                } else {
                    transferAccountSelector.setVisibility(View.GONE);
                    transferAccountSelector.resetSelection(extentionInfo.accountCardContainer, transferAccountSelector);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the tapped radio button's tag to the frequency index; a tag other than radio0 or
        // radio1 leaves the index unchanged.
        final View rb = group.findViewById(checkedId);
        if (((String) rb.getTag()).equalsIgnoreCase("radio0")) {
            selectedFrequencyIndex = 0;
        } else if (((String) rb.getTag()).equalsIgnoreCase("radio1")) {
            selectedFrequencyIndex = 1;
        }
    }

    @Override
    protected void onPageDestroy() {
        // Drops data and view references at teardown; each selector that supports reset is reset
        // before its reference is cleared.
        extentionInfo = null;
        currency = null;
        if (typeSelector != null) {
            typeSelector.reset();
            typeSelector = null;
        }
        if (accountSelector != null) {
            accountSelector.reset();
            accountSelector = null;
        }
        amountView = null;
        frequencyView = null;
        if(transferAccountSelector!=null){
            transferAccountSelector.reset();
            transferAccountSelector = null;
        }
        checkBoxView = null;
        contractCheckBox = null;
    }
}
