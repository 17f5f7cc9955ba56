/*
 * Extends the shared account and amount selection screen for opening a time deposit with an
 * optional account name field and a gold contract checkbox, then sends the selection to the open
 * extension service. The output field is filled by handleOutputBeans, and createContentView and
 * getOmnitureTrackingList both read it without a null check, so a matching output bean has to
 * arrive before either runs. onContinue takes the amounts from the parent's getData and adds the
 * typed name only when its checkbox is ticked.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.open;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.etimedepositaccount.ETimeDepositAccountBaseAccountsActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.etimedepositaccount.open.ETimeDepositAccountOpenExtensionMobileInput;
import com.solrotro.pfm.output.investments.etimedepositaccount.open.ETimeDepositAccountOpenAccountsMobileOutput;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import common.RequiredValidator;
import common.TrackingPage;
import common.TrackingState;
import common.HowToItem;
import common.AlphanumericValidator;
import common.ServiceNavigator;
import common.TrackingVariable;

public class ETimeDepositAccountOpenAccountsNwActivity extends ETimeDepositAccountBaseAccountsActivity
{
    private CheckBoxErrorView accountNameCheckBox;
    SimpleInputView accountNameInput;
    /**
     * Holds the last output bean of the expected type; a bean of any other type leaves the
     * previous value in place.
     */
    ETimeDepositAccountOpenAccountsMobileOutput output;
    private CheckBoxSelectorView goldContractCheckBox;
    
    @Override
    public final boolean isAmountEntryEnabled() {
        return true;
    }
    
    @Override
    public final boolean isSingleAccountSelection() {
        return false;
    }
    
    @Override
    public final void handleOutputBeans(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        // The parent handles both beans first, and only the first bean is checked for the output
        // type.
        super.handleOutputBeans(baseOutputBean, baseOutputBean2);
        if (baseOutputBean instanceof ETimeDepositAccountOpenAccountsMobileOutput) {
            this.output = (ETimeDepositAccountOpenAccountsMobileOutput)baseOutputBean;
        }
    }
    
    @Override
    public final HowToItem getHowToType() {
        return HowToType.HOW_TO_TYPE_ETIME_DEPOSIT_OPEN;
    }
    
    @Override
    public final View createContentView() {
        final ViewGroup viewGroup = (ViewGroup) super.createContentView();
        final LinearLayout linearLayout = (LinearLayout)viewGroup.findViewById(R.id.contentLayout);
        // attachToRoot is true, so the inflated views join contentLayout and the findViewById
        // calls on viewGroup below can reach them.
        LayoutInflater.from(this).inflate(R.layout.activity_content_etime_deposit_account_open_accounts_additional_content, linearLayout, true);
        this.accountNameCheckBox = (CheckBoxErrorView)viewGroup.findViewById(R.id.e_time_deposit_account_open_accounts_account_name_checkbox);
        this.accountNameInput = (SimpleInputView)viewGroup.findViewById(R.id.e_time_deposit_account_open_accounts_account_name_input);
        this.goldContractCheckBox = (CheckBoxSelectorView)viewGroup.findViewById(R.id.current_account_open_contract_check_box);
        // Validators are added in order, required first and then alphanumeric, and the input is
        // capped at 20 characters.
        this.accountNameInput.addValidator(new RequiredValidator(this.getResources().getString(R.string.please_enter)));
        this.accountNameInput.addValidator(new AlphanumericValidator(this.getResources().getString(R.string.err_msg_only_numeric_and_alfanumeric_input_allowed)));
        this.accountNameInput.setMaxLength(20);
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden view takes no layout space.
        this.accountNameCheckBox.setVisibility(0);
        this.accountNameCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                // The change is passed to the analytics SDK before the input's visibility is
                // toggled.
                AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, b);
                // Ticking shows the name input and unticking hides it; onContinue reads the same
                // checkbox to decide whether the name is sent.
                if (b) {
                    ETimeDepositAccountOpenAccountsNwActivity.this.accountNameInput.setVisibility(0);
                }
                else {
                    ETimeDepositAccountOpenAccountsNwActivity.this.accountNameInput.setVisibility(8);
                }
            }
        });
        // The label listener is attached only when the server asks for the gold contract, so a
        // hidden checkbox has no click handler.
        if (this.output.showGoldContract) {
            this.goldContractCheckBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
                @Override
                public final void onLabelClicked(final CheckBoxSelectorView checkBoxSelectorView) {
                    final ManifestInitializationParameters manifestInitializationParameters = new ManifestInitializationParameters();
                    // The contract text is read from output at click time, so a later output bean
                    // changes what is shown.
                    manifestInitializationParameters.contentText = ETimeDepositAccountOpenAccountsNwActivity.this.output.goldContractInfo;
                    new ServiceNavigator(new WeakReference<>(ETimeDepositAccountOpenAccountsNwActivity.this)).openPage("cs//common/manifest", manifestInitializationParameters, false);
                }
            });
            this.goldContractCheckBox.setVisibility(0);
        }
        else {
            this.goldContractCheckBox.setVisibility(8);
        }
        return viewGroup;
    }
    
    @Override
    public final void onContinue() {
        TrackingState.pageName = this.getString(R.string.page_name_e_time_deposit_account_open_entry);
        final ETimeDepositAccountOpenExtensionMobileInput etimeDepositAccountOpenExtensionMobileInput = new ETimeDepositAccountOpenExtensionMobileInput();
        etimeDepositAccountOpenExtensionMobileInput.selectedAccountsAmounts = this.getData();
        // An unticked box leaves accountName unset even if text was typed earlier.
        if (this.accountNameCheckBox.checkBox.isChecked()) {
            etimeDepositAccountOpenExtensionMobileInput.accountName = this.accountNameInput.getInputText();
        }
        // The null output argument means no output bean is passed with this request.
        new ServiceNavigator(new WeakReference<>(this)).request("cs//investments/etimedepositaccount/open/extension", (BaseInputBean) etimeDepositAccountOpenExtensionMobileInput, (BaseOutputBean) null);
    }
    
    @Override
    public final List<TrackingPage> getOmnitureTrackingList() {
        List<TrackingPage> singletonList;
        // With no available account the parent's tracking pages are used unchanged; otherwise one
        // page is built with a single typology variable.
        if (this.output.hasNoAvailableAccount) {
            singletonList = super.getOmnitureTrackingList();
        }
        else {
            final TrackingPage trackingPage = new TrackingPage("cs//investments/etimedepositaccount/open/ok");
            final TrackingVariable.Builder builder = new TrackingVariable.Builder((byte)0);
            builder.name = Value.Evar.TYPOLOGY.getName();
            builder.value = typologyProvider.getTypology();
            final TrackingVariable trackingVariable = new TrackingVariable(builder, (byte)0);
            // The key joins page name and variable name with no separator, so page "p" and name
            // "n" give "pn".
            trackingVariable.key = new StringBuilder().append(trackingPage.pageName).append(trackingVariable.name).toString();
            trackingPage.variables.add(trackingVariable);
            singletonList = Collections.singletonList(trackingPage);
        }
        return singletonList;
    }
    
    /**
     * These three string resource ids are the messages the parent shows for amount errors and
     * amounts above or below the requested value.
     */
    @Override
    public final int getAmountErrorMessage() {
        return R.string.e_time_deposit_account_open_amount;
    }
    
    @Override
    public final int getHigherThanRequestedMessage() {
        return R.string.e_time_deposit_account_open_higher_than_requested;
    }
    
    @Override
    public final int getLowerThanRequestedMessage() {
        return R.string.e_time_deposit_account_open_lower_than_requested;
    }
}
