/*
 * Runs the entry screen for a KMH utilization request or limit increase. The saved entry output
 * decides which controls appear. The user picks a branch or account, chooses statement delivery by
 * e-mail and/or post, and submission sends a KmhUtilizationMobileInput and opens the confirm
 * screen on success. The checkbox listener and the address picker result update emailChecked,
 * addressChecked and selectedAddress, and submitRequest reads them. An incomplete postal address
 * first goes to the address update page, and its result resubmits. applySavedData must run before
 * createContentView and the title and content methods, because they all dereference entryOutput.
 */
package com.solrotro.pfm.activity.trans.kmh.kmhutilization;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.InstantAddressUpdatePageOutput;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CheckboxMultipleSelectionView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$1;
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.instantoperation.InstantAddressUpdateEntryMobileInput;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.instantoperation.InstantAddressUpdateMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.kmh.kmhutilization.KmhUtilizationConfirmMobileOutput;
import com.solrotro.pfm.output.kmh.kmhutilization.KmhUtilizationEntryMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ActivityHelper;
import app.core.ActivityResultHandler;
import app.core.AddressEntryBinding;
import app.core.AnalyticsTracker;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.KmhUtilizationConfirmMobileBinding;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class KmhUtilizationEntryActivity extends BaseTransactionActivity implements ActivityResultHandler {
    /**
     * Container that the layout is inflated into. Its focus is cleared before the e-mail picker
     * opens and after a branch result is applied.
     */
    LinearLayout rootLayout;
    private AccountSelectorView accountSelector;
    private PrefilledLabelListView prefilledLabelList;
    private BranchPickerView branchPicker;
    private SelectorView addressSelector;
    private CheckboxMultipleSelectionView statementSendingTypeSelector;
    /**
     * Service data that drives the screen. Its mailList and addressList are replaced in
     * onActivityResult after new entries are created or an address is updated.
     */
    private KmhUtilizationEntryMobileOutput entryOutput;
    private SelectorView emailListSelector;
    private PrefilledSimpleViewWithHeader prefilledBranchView;
    /**
     * Mirrors the "EPOSTA" checkbox and is written only by the statement type listener.
     * submitRequest sends an e-mail only while it is true.
     */
    private boolean emailChecked;
    private CheckBoxErrorView limitUsageApprovalCheckbox;
    /**
     * Mirrors the "POSTA" checkbox. onSubmit passes it to submitRequest so the completeness check
     * runs only when post delivery is chosen.
     */
    private boolean addressChecked;
    /**
     * Address sent at submit. It is set from a list item flagged selected or from the picker
     * result, and reset to null when post delivery is unchecked.
     */
    private CustomerAddressMobileOutput selectedAddress;
    /**
     * Picker dialog, rebuilt on every setupEmailList call so that it always lists the current
     * mailList.
     */
    private ComboPickerDialog emailSelectionAdapter;

    @Override
    public final void applySavedData(final BaseOutputBean outputBean, final BaseOutputBean inputBean) {
        // The only place entryOutput is assigned. The cast assumes the saved output is the entry
        // output.
        this.entryOutput = (KmhUtilizationEntryMobileOutput)outputBean;
    }

    @Override
    public final String getDefaultTitle() {
        // The default title depends only on the session user's kmhSmeCustomer flag, not on the
        // entry data.
        return SessionManager.getInstance().currentUserInfo.kmhSmeCustomer ? this.getResources().getString(2131100066) : this.getResources().getString(2131100063);
    }

    @Override
    public final String getCustomTitle() {
        // The custom title switches on limitIncOper, the same flag that hides the branch and
        // account controls.
        return this.entryOutput.limitIncOper ? this.getResources().getString(2131103748) : this.getResources().getString(2131103761);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeKmhUtilization;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The empty state applies only when no account is available and this is not a limit
        // increase. Corporate and other users differ only in the message resource passed.
        return SessionManager.getInstance().currentUserInfo.corporate ?
                new EmptyStateModel(this.entryOutput.hasNoAvailableAccount && !this.entryOutput.limitIncOper, 2131101595, 2130838232, false) :
                new EmptyStateModel(this.entryOutput.hasNoAvailableAccount && !this.entryOutput.limitIncOper, 2131102635, 2130838232, false);
    }

    @Override
    public final View createContentView() {
        this.rootLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_kmh_utilization_entry, this.rootLayout);
        this.prefilledLabelList = (PrefilledLabelListView)this.rootLayout.findViewById(R.id.kmh_utilization_prefilled_label_list_view);
        this.accountSelector = (AccountSelectorView)this.rootLayout.findViewById(R.id.kmh_utilization_accountselector);
        this.branchPicker = (BranchPickerView)this.rootLayout.findViewById(R.id.kmh_utilization_branch_picker);
        this.prefilledBranchView = (PrefilledSimpleViewWithHeader)this.rootLayout.findViewById(R.id.kmh_utilization_branch_prefilled_simple_control_with_header);
        this.statementSendingTypeSelector = (CheckboxMultipleSelectionView)this.rootLayout.findViewById(R.id.kmh_utilization_statement_sending_type_selector);
        this.emailListSelector = (SelectorView)this.rootLayout.findViewById(R.id.kmh_utilization_email_list_selector);
        this.addressSelector = (SelectorView)this.rootLayout.findViewById(R.id.kmh_utilization_address_selection);
        this.limitUsageApprovalCheckbox = (CheckBoxErrorView)this.rootLayout.findViewById(R.id.kmh_utilization_limit_usage_approval_checkbox);
        // Prefilled labels are added first, so they sit above the controls configured below.
        this.fillPrefilledList();
        // In limit-increase mode no branch or account control is shown, and submitRequest sends
        // none. Otherwise the branch picker wins over prefilled branch text, and the account
        // selector appears only when neither is enabled. submitRequest follows the same order.
        if (!this.entryOutput.limitIncOper) {
            if (this.entryOutput.branchSelectorVisible) {
                // handleResult is where a chosen branch is written back into this picker.
                this.branchPicker.setPickerButtonClickedListener(new BaseTransactionActivity$1(this, this, this.branchPicker));
                if (!ActivityHelper.isEmpty(this.entryOutput.prefilledBranchUnitNum)) {
                    // toPlainString keeps the unit number out of exponent form. For example, a
                    // value held as 1E+3 shows as "1000".
                    this.branchPicker.setText(this.entryOutput.prefilledBranchUnitNum.toPlainString());
                }
                this.branchPicker.setVisibility(View.VISIBLE);
            }
            else if (this.entryOutput.prefilledBranchVisible) {
                this.prefilledBranchView.setValueText(this.entryOutput.prefilledBranchText);
                this.prefilledBranchView.setHeaderText(this.getResources().getString(2131102626));
                this.prefilledBranchView.setVisibility(View.VISIBLE);
            }
            else {
                this.accountSelector.setAccountCardContainer(this.entryOutput.accountCardContainer, RowTypeConstants.kmhUtilization);
                this.accountSelector.setLabelText(this.getResources().getString(2131102623));
                this.accountSelector.setVisibility(View.VISIBLE);
            }
        }
        // The checkbox listener is registered inside fillStatementSendingTypes, so it is in place
        // before the preset checks below are applied.
        this.fillStatementSendingTypes();
        if (this.entryOutput.showLimitUsageApprovalCheckbox) {
            this.limitUsageApprovalCheckbox.setVisibility(View.VISIBLE);
            this.limitUsageApprovalCheckbox.setText(this.entryOutput.limitUsageApprovalCheckboxText);
            this.limitUsageApprovalCheckbox.setChecked(this.entryOutput.limitUsageApproved);
        }
        // Presets from the service are matched by the same display values, "EPOSTA" and "POSTA",
        // that the listener tests.
        if (this.entryOutput.checkedEmail) {
            this.statementSendingTypeSelector.setChecked("EPOSTA", true);
        }
        if (this.entryOutput.checkedAddress) {
            this.statementSendingTypeSelector.setChecked("POSTA", true);
        }
        return this.rootLayout;
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        // Passing addressChecked means an address is checked for completeness only when post
        // delivery is selected.
        this.submitRequest(this.addressChecked);
    }

    /**
     * b turns the completeness check on. The resubmission after an address update passes false, so
     * the first branch is skipped and the request goes straight to the service.
     */
    private void submitRequest(final boolean b) {
        // An incomplete postal address is sent to the address update page first.
        if (b && this.selectedAddress != null && this.isAddressIncomplete()) {
            // The update page gets the selected address's item value as input, and records the
            // same value as the address before the update.
            final InstantAddressUpdateEntryMobileInput instantAddressUpdateEntryMobileInput = new InstantAddressUpdateEntryMobileInput();
            instantAddressUpdateEntryMobileInput.address = this.selectedAddress.itemValue;
            final InstantAddressUpdatePageOutput instantAddressUpdatePageOutput = new InstantAddressUpdatePageOutput();
            instantAddressUpdatePageOutput.addressBeforeUpdateItemValue = this.selectedAddress.itemValue;
            // The request-97 branch of onActivityResult reads the address update output from
            // SessionStore, rebuilds the list and calls submitRequest(false).
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//instant/address/update", instantAddressUpdateEntryMobileInput, instantAddressUpdatePageOutput);
        }
        else {
            final KmhUtilizationMobileInput kmhUtilizationMobileInput = new KmhUtilizationMobileInput();
            // The branch or account is taken from whichever control createContentView made
            // visible, using the same flag order.
            if (!this.entryOutput.limitIncOper) {
                if (this.entryOutput.branchSelectorVisible) {
                    kmhUtilizationMobileInput.branchUnitNum = this.branchPicker.getDecimalValue();
                }
                else if (this.entryOutput.prefilledBranchVisible) {
                    kmhUtilizationMobileInput.branchUnitNum = this.entryOutput.prefilledBranchUnitNum;
                }
                else {
                    // The cast assumes the account selector holds a TransAccountMobileOutput. Its
                    // item value is sent as the account.
                    kmhUtilizationMobileInput.account = ((TransAccountMobileOutput)this.accountSelector.getDataObject()).itemValue;
                }
            }
            // A mail value is sent only while e-mail delivery is checked and the chosen item has a
            // non-empty displayValue. The displayValue is sent, while displayName is what the
            // selector shows.
            if (this.emailChecked && this.emailListSelector.getDataObject() != null && ((ComboOutputData)this.emailListSelector.getDataObject()).displayValue != null && !((ComboOutputData)this.emailListSelector.getDataObject()).displayValue.isEmpty()) {
                kmhUtilizationMobileInput.mail = ((ComboOutputData)this.emailListSelector.getDataObject()).displayValue;
            }
            // The address item value is sent only while post delivery is checked and an address is
            // held.
            if (this.addressChecked && this.selectedAddress != null) {
                kmhUtilizationMobileInput.address = this.selectedAddress.itemValue;
            }
            if (this.entryOutput.showLimitUsageApprovalCheckbox) {
                // The approval flag is read from the inner checkbox only when the checkbox is
                // shown. Otherwise the input field keeps its default.
                kmhUtilizationMobileInput.limitUsageApproved = this.limitUsageApprovalCheckbox.checkBox.isChecked();
            }
            // On success the analytics screen name is set and the confirm screen opens with the
            // confirm output. Errors use the transaction-confirm handling behaviour.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(kmhUtilizationMobileInput, new KmhUtilizationConfirmMobileBinding(), new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(final BaseOutputBean outputBean) {
                    AnalyticsTracker.lastTrackedScreen = KmhUtilizationEntryActivity.this.getResources().getString(2131103761) + " : " + KmhUtilizationEntryActivity.this.getResources().getString(2131103759);
                    final KmhUtilizationConfirmMobileOutput confirmOutput = (KmhUtilizationConfirmMobileOutput)outputBean;
                    new AccountDetailNavigator(new WeakReference<>(KmhUtilizationEntryActivity.this)).openTransactionConfirm(RowTypeConstants.kmhUtilization, confirmOutput);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
    }

    /**
     * Returns true at the first missing part. A null or empty country code counts as incomplete at
     * once. After the city and district test, the street address, zip code and property type are
     * required for every country. Example: countryCode "90", cityCodeNum 34, district and street
     * set, zipCode "" gives true at the zip check.
     */
    private boolean isAddressIncomplete() {
        if (this.selectedAddress.countryCode != null && !this.selectedAddress.countryCode.equals("")) {
            // Country code 90 needs a city code; other countries need a city name.
            if (this.selectedAddress.countryCode.equals("90")) {
                // A city code equal to BigDecimal.ZERO counts as missing, just like an absent
                // district name.
                if (this.selectedAddress.cityCodeNum.equals(BigDecimal.ZERO) || this.selectedAddress.districtName == null || this.selectedAddress.districtName.equals("")) {
                    return true;
                }
            }
            else if (this.selectedAddress.cityName == null || this.selectedAddress.cityName.equals("") || this.selectedAddress.districtName == null || this.selectedAddress.districtName.equals("")) {
                return true;
            }
            // Reached only when the city and district test passed, for country "90" and for every
            // other country.
            if (this.selectedAddress.address == null || this.selectedAddress.address.equals("") || this.selectedAddress.zipCode == null || this.selectedAddress.zipCode.equals("")) {
                return true;
            }
            if (this.selectedAddress.propertyType == null || this.selectedAddress.propertyType.equals("")) {
                return true;
            }
        }
        else {
            // An empty country code leaves nothing to check against, so the address is reported
            // incomplete.
            return true;
        }
        return false;
    }

    private void fillPrefilledList() {
        // The label list is set to multi-line with equal widths before any items are added.
        this.prefilledLabelList.setSingleLine(false);
        this.prefilledLabelList.setEqualWidth(true);
        // With a null prefilledList nothing is added, and the view keeps only its layout settings.
        if (this.entryOutput.prefilledList != null) {
            final ArrayList<ComboItem> list = new ArrayList<ComboItem>();
            for (final OutputMobileData outputMobileData : this.entryOutput.prefilledList) {
                list.add(new ComboItem(outputMobileData.displayName, outputMobileData.displayValue));
            }
            this.prefilledLabelList.addItems(list);
        }
    }

    private void fillStatementSendingTypes() {
        final ArrayList<ComboItem> list = new ArrayList<ComboItem>();
        // Each service item is copied into a ComboItem with the same name and value. The
        // selector's check state is keyed by these values.
        for (final ComboOutputData comboOutputData : this.entryOutput.statementSendingTypeList) {
            final ComboItem comboItem = new ComboItem();
            comboItem.displayName = comboOutputData.displayName;
            comboItem.displayValue = comboOutputData.displayValue;
            list.add(comboItem);
        }
        this.statementSendingTypeSelector.setDataObject(list);
        // Marked required, and validate is called after every check change in the listener below.
        this.statementSendingTypeSelector.required = true;
        this.statementSendingTypeSelector.setOnCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                // The selector's own onCheckedChanged runs first. The tapped item is then looked
                // up to find which delivery type changed.
                KmhUtilizationEntryActivity.this.statementSendingTypeSelector.onCheckedChanged(compoundButton, b);
                final ComboItem buttonData = KmhUtilizationEntryActivity.this.statementSendingTypeSelector.getItemForButton(compoundButton);
                // Checking "EPOSTA" rebuilds the e-mail list and restores its flagged selection.
                // Unchecking only hides the list and keeps its data object, and submitRequest
                // ignores it because emailChecked is false.
                if (buttonData.displayValue.equals("EPOSTA")) {
                    KmhUtilizationEntryActivity.this.emailChecked = b;
                    if (KmhUtilizationEntryActivity.this.emailChecked) {
                        KmhUtilizationEntryActivity.this.setupEmailList();
                        selectSelectedItem(KmhUtilizationEntryActivity.this.emailListSelector);
                    }
                    else {
                        KmhUtilizationEntryActivity.this.emailListSelector.setVisibility(View.GONE);
                    }
                }
                else if (buttonData.displayValue.equals("POSTA")) {
                    // Unchecking "POSTA" also clears selectedAddress, so submission sends no
                    // address and skips the completeness check.
                    KmhUtilizationEntryActivity.this.addressChecked = b;
                    if (KmhUtilizationEntryActivity.this.addressChecked) {
                        KmhUtilizationEntryActivity.this.setupAddressList();
                    }
                    else {
                        KmhUtilizationEntryActivity.this.addressSelector.setVisibility(View.GONE);
                        KmhUtilizationEntryActivity.this.selectedAddress = null;
                    }
                }
                // The whole selector is revalidated after each toggle, whichever item changed.
                KmhUtilizationEntryActivity.this.statementSendingTypeSelector.validate();
            }
        });
    }

    /**
     * mailList is captured once here. The click handler below tests this captured list, so a later
     * mailList change takes effect only through another setupEmailList call, as the request-95
     * branch does.
     */
    private void setupEmailList() {
        final List mailList = this.entryOutput.mailList;
        this.emailListSelector.setVisibility(View.VISIBLE);
        this.emailListSelector.setDataSource(mailList);
        (this.emailSelectionAdapter = new ComboPickerDialog(this, mailList)).setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(final int n, final Object item) {
                clearFocusOnlyComponents(KmhUtilizationEntryActivity.this.findViewById(R.id.contentLayout));
                final ComboOutputData comboOutputData = (ComboOutputData)item;
                // The cast relies on the data source set just above, which is the same mailList.
                for (final ComboOutputData comboOutputData2 : (List<ComboOutputData>)KmhUtilizationEntryActivity.this.emailListSelector.getDataSource()) {
                    if (comboOutputData2.displayValue.equals(comboOutputData.displayValue)) {
                        comboOutputData2.setSelected(true);
                    }
                    else {
                        comboOutputData2.setSelected(false);
                    }
                }
                KmhUtilizationEntryActivity.this.emailListSelector.setValueText(comboOutputData.displayName);
                KmhUtilizationEntryActivity.this.emailListSelector.setDataObject(comboOutputData);
            }
        });
        this.emailListSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                clearFocusOnlyComponents(KmhUtilizationEntryActivity.this.findViewById(R.id.contentLayout));
                // A non-empty list opens the picker, but only while the activity is not STOPPED.
                // An empty or null list leads non-corporate users to an offer to add an e-mail
                // address and corporate users to an error dialog.
                if (mailList != null && mailList.size() != 0) {
                    if (KmhUtilizationEntryActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        KmhUtilizationEntryActivity.this.rootLayout.clearFocus();
                        KmhUtilizationEntryActivity.this.emailSelectionAdapter.show();
                    }
                }
                else if (!SessionManager.getInstance().currentUserInfo.corporate) {
                    final GTDialog instanceWithButtons2 = GTDialog.newInstanceWithButtons(KmhUtilizationEntryActivity.this.getResources().getString(2131105686), KmhUtilizationEntryActivity.this.getResources().getString(2131101622), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, KmhUtilizationEntryActivity.this.getResources().getString(2131103118), KmhUtilizationEntryActivity.this.getResources().getString(2131100536));
                    if (instanceWithButtons2.getArguments() != null) {
                        instanceWithButtons2.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    instanceWithButtons2.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(final int n) {
                            switch (n) {
                                // Button code -1 opens the new e-mail address route without
                                // dismissing the dialog here. Any other code only dismisses it.
                                case -1: {
                                    new AccountDetailNavigator(new WeakReference<>(KmhUtilizationEntryActivity.this)).launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
                                    return;
                                }
                                default: {
                                    instanceWithButtons2.dismiss();
                                }
                            }
                        }
                    };
                    // Any throwable from show is caught and dropped, so the dialog simply does not
                    // appear.
                    try {
                        instanceWithButtons2.show(KmhUtilizationEntryActivity.this.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                    }
                    catch (Throwable t2) {}
                }
                else {
                    // For corporate users, a message-only ErrorOutput is shown through
                    // showErrorDialog with DISMISS as the close type.
                    final String string = KmhUtilizationEntryActivity.this.getResources().getString(2131101617);
                    final ErrorOutput errorOutput = new ErrorOutput();
                    errorOutput.setExceptionInfo(string);
                    KmhUtilizationEntryActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                }
            }
        });
    }

    private void setupAddressList() {
        // The selector is shown and given the current list even when that list is empty or null.
        this.addressSelector.setVisibility(View.VISIBLE);
        this.addressSelector.setDataSource(this.entryOutput.addressList);
        if (this.entryOutput.addressList != null && this.entryOutput.addressList.size() > 0) {
            // The loop does not break, so the last item flagged selected becomes selectedAddress.
            // If none is flagged, selectedAddress keeps its previous value.
            for (int i = 0; i < this.entryOutput.addressList.size(); ++i) {
                final CustomerAddressMobileOutput selectedAddress = this.entryOutput.addressList.get(i);
                if (selectedAddress.selected) {
                    this.selectedAddress = selectedAddress;
                }
            }
            // The selector is wired to a custom address selection list under the mtvTax row type
            // and the given route. The request-13 branch of onActivityResult reads a
            // CustomerAddressMobileOutput from SessionStore and makes it selectedAddress.
            ActivityHelper.populateSelector(this, this.addressSelector, RowTypeConstants.mtvTax, CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(), new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.entryOutput.addressList, ""), "cs//applications/kmhutilizationentry/addressSelection");
        }
        else {
            // With no addresses, tapping the selector shows a dialog instead of a list.
            this.addressSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    clearFocusOnlyComponents(KmhUtilizationEntryActivity.this.findViewById(R.id.contentLayout));
                    // Corporate users get a single-button dialog whose only action is dismiss.
                    if (SessionManager.getInstance().currentUserInfo.corporate) {
                        final GTDialog instance = GTDialog.newInstance(getResources().getString(2131105686), getResources().getString(2131100977), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                        if (instance.getArguments() != null) {
                            instance.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        instance.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(final int n) {
                                instance.dismiss();
                            }
                        };
                        try {
                            instance.show(KmhUtilizationEntryActivity.this.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                        }
                        catch (Throwable t) {}
                    }
                    else {
                        // Other users get a two-button dialog. Button code -1 fetches address
                        // entry data through AddressEntryBinding, and on success opens the new
                        // address route with that output as its initialization parameters.
                        final GTDialog instanceWithButtons = GTDialog.newInstanceWithButtons(KmhUtilizationEntryActivity.this.getResources().getString(2131105686), KmhUtilizationEntryActivity.this.getResources().getString(2131101605), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, KmhUtilizationEntryActivity.this.getResources().getString(2131103118), KmhUtilizationEntryActivity.this.getResources().getString(2131100536));
                        if (instanceWithButtons.getArguments() != null) {
                            instanceWithButtons.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        instanceWithButtons.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(final int n) {
                                switch (n) {
                                    case -1: {
                                        new AccountDetailNavigator(new WeakReference<>(KmhUtilizationEntryActivity.this)).launch(null, new AddressEntryBinding(), new ServiceLauncher.SuccessCallback() {
                                            @Override
                                            public void onSuccess(final BaseOutputBean outputBean) {
                                                final InstantNewAddressPageInitializationParameters instantNewAddressPageInitializationParameters = new InstantNewAddressPageInitializationParameters();
                                                instantNewAddressPageInitializationParameters.entryOutput = (AddressEntryOutput) outputBean;
                                                new AccountDetailNavigator(new WeakReference<>(KmhUtilizationEntryActivity.this)).launchServiceOrNavigate("cs//instant/address/new", instantNewAddressPageInitializationParameters, false);
                                            }
                                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                        return;
                                    }
                                    default: {
                                        instanceWithButtons.dismiss();
                                    }
                                }
                            }
                        };
                        // As with the e-mail dialog, a throwable from show is swallowed and
                        // nothing is displayed.
                        try {
                            instanceWithButtons.show(KmhUtilizationEntryActivity.this.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                        }
                        catch (Throwable t2) {}
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Only a result code of -1 (Activity.RESULT_OK) is handled. Any other result leaves the
        // screen unchanged.
        if (n2 == -1) {
            if (n == 13) {
                final CustomerAddressMobileOutput customerAddressMobileOutput = (CustomerAddressMobileOutput)SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                final Object indexValue = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                // The index defaults to 0 when SessionStore holds none. The container replaces the
                // data source only when present.
                int intValue = 0;
                if (indexValue != null) {
                    intValue = (Integer)indexValue;
                }
                final Object containerValue = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                if (containerValue != null) {
                    this.addressSelector.setDataSource(containerValue);
                }
                if (customerAddressMobileOutput != null) {
                    this.addressSelector.setDataObject(customerAddressMobileOutput);
                    this.addressSelector.setSelectedIndex(intValue);
                    // The value text joins the address type text and the address with a space, for
                    // example "Home Main St 5".
                    this.addressSelector.setValueText(String.format("%s %s", customerAddressMobileOutput.addressTypeText, customerAddressMobileOutput.address));
                    this.selectedAddress = customerAddressMobileOutput;
                }
            }
            else if (n == 95) {
                // Request 95 replaces mailList with the list from the new e-mail output, then
                // rebuilds the picker and reapplies the flagged selection.
                this.entryOutput.mailList = ((InstantNewEmailAddressMobileOutput)SessionStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG")).mailList;
                this.setupEmailList();
                selectSelectedItem(this.emailListSelector);
            }
            else if (n == 96) {
                // Request 96 replaces addressList with the list from the new address output and
                // rebuilds the selector without submitting.
                this.entryOutput.addressList = ((InstantNewAddressMobileOutput)SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG")).addressList;
                this.setupAddressList();
            }
            else if (n == 97) {
                this.entryOutput.addressList = ((InstantAddressUpdateMobileOutput)SessionStore.get("INSTANT_ADDRESS_UPDATE_OUTPUT_OP_TAG")).addressList;
                // setupAddressList runs before submitting, so selectedAddress is taken from the
                // updated list whenever an item there is flagged selected.
                this.setupAddressList();
                // false skips the completeness check, so the updated address is sent without
                // another trip to the update page.
                this.submitRequest(false);
            }
        }
    }

    @Override
    public final void handleResult(final Intent intent, final Object dataSource) {
        final Bundle extras = intent.getExtras();
        final String string = extras.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
        final String string2 = extras.getString(TransactionBranchCodeSelectActivity.searchKeyExtra);
        this.branchPicker.setDataSource(dataSource);
        this.branchPicker.branchCode = string2;
        this.branchPicker.setText(string);
        this.branchPicker.validate();
        this.rootLayout.clearFocus();
        if (!GBApplication.isTablet()) {
            this.getWindow().setSoftInputMode(19);
        }
        else {
            this.getWindow().setSoftInputMode(35);
        }
    }

    /**
     * Applies every item flagged selectedItem in turn, so the last flagged item wins, with n
     * tracking its position as the selected index. A null data source returns at once, and a list
     * with no flagged item leaves the selector unchanged.
     */
    private static void selectSelectedItem(final SelectorView selectorView) {
        if (selectorView.getDataSource() == null) {
            return;
        }
        int n = 0;
        for (final ComboOutputData comboOutputData : (ArrayList<ComboOutputData>)selectorView.getDataSource()) {
            if (comboOutputData.selectedItem) {
                selectorView.setDataObject(comboOutputData);
                selectorView.setSelectedIndex(n);
                selectorView.setValueText(comboOutputData.displayName);
            }
            ++n;
        }
    }
}
