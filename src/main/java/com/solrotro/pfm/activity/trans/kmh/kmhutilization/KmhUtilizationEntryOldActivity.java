/*
 * Shows the KMH utilization entry form built from a KmhUtilizationEntryMobileOutput and sends the
 * user's choices to the confirm service. read stores the server output, and isPlayable inflates
 * the layout and shows whichever branch, account, checkbox and statement-sending controls that
 * output enables. The sending-type listener builds the e-mail or address selector only when its
 * box is ticked. getMediaId calls submitUtilization, which first requests an address update when
 * postal delivery is chosen with an incomplete address, and otherwise assembles a
 * KmhUtilizationMobileInput for the confirm request. onActivityResult folds picker and instant
 * add/update page results back into output and the selectors, and the static dialog helpers offer
 * those add pages when a list is empty.
 */
package com.solrotro.pfm.activity.trans.kmh.kmhutilization;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.InstantAddressUpdatePageOutput;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CheckboxMultipleSelectionView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$5;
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
import com.solrotro.pfm.output.kmh.kmhutilization.KmhUtilizationEntryMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import o.FragmentState;
import o.R$dimen;
import o.collectSwipeEvent;
import o.getAllIds;
import o.getRecentEventCountList;
import o.performStop;
import o.performViewCreated;
import o.restoreChildFragmentState;
import o.setAlignmentMode;
import o.setAllowEnterTransitionOverlap;
import o.setDelayStart;
import o.setExitTransition;
import o.setFocusedView;

/**
 * Screen state is spread over the fields below: the sending-type listener and onActivityResult
 * write postaSelected, emailChecked and selectedAddress, and submitUtilization reads them together
 * with the views found in isPlayable.
 */
public class KmhUtilizationEntryOldActivity extends BaseTransactionActivity implements FragmentState {
    LinearLayout rootLayout;
    /**
     * Recreated on every setupEmailSelector call, so it always wraps the mail list current at that
     * moment.
     */
    private setFocusedView emailPicker;
    private PrefilledLabelListView prefilledLabelList;
    private PrefilledSimpleViewWithHeader branchPrefilledView;
    private AccountSelectorView accountSelector;
    /**
     * Tracks the "POSTA" sending-type box; getMediaId passes it to submitUtilization so the
     * address completeness check runs only for postal delivery.
     */
    private boolean postaSelected;
    private CheckBoxErrorView autoIncreaseCheckbox;
    /**
     * Comes from the list item flagged selected, from a request 13 result, or becomes null when
     * postal delivery is unticked.
     */
    private CustomerAddressMobileOutput selectedAddress;
    private BranchPickerView branchPicker;
    private CheckboxMultipleSelectionView sendingTypeSelector;
    private SelectorView addressSelector;
    /**
     * Tracks the "EPOSTA" box; submitUtilization adds a mail value only while this is true.
     */
    private boolean emailChecked;
    private CheckBoxErrorView limitUsageApprovalCheckbox;
    private SelectorView emailSelector;
    /**
     * Set only in read; almost every other method dereferences it, so read has to run before
     * isPlayable, the titles and submission.
     */
    private KmhUtilizationEntryMobileOutput output;

    @Override
    public final void read(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.output = (KmhUtilizationEntryMobileOutput) baseOutputBean;
        // Stores the page key in a static field on the application class, shared by every screen
        // that reads it.
        GBApplication.isBrowsable = "garanti.overdraftutilizationstart";
    }

    @Override
    public final String f_() {
        // SME customers get the non-individual title; all others get the default title.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.kmhSmeCustomer) {
            return getResources().getString(R.string.activity_title_kmh_utilization_nonindividual);
        }
        return getResources().getString(R.string.activity_title_kmh_utilization);
    }

    @Override
    public final String h_() {
        // The limit-increase variant of the operation reports its own page name.
        if (this.output.limitIncOper) {
            return getResources().getString(R.string.page_name_kmh_limit_increase_utilization_entry);
        }
        return getResources().getString(R.string.page_name_kmh_utilization_entry);
    }

    @Override
    public final collectSwipeEvent i_() {
        return HowToType.HOW_TO_TYPE_KMH_UTILIZATION;
    }

    @Override
    public final performViewCreated g_() {
        // The no-data flag is true only when no account is available and this is not a
        // limit-increase operation; for example hasNoAvailableAccount=true with limitIncOper=true
        // still gives false. Corporate users get the generic no-account message, and everyone else
        // gets the salary-related message, both with the same image.
        boolean z = false;
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
            if (this.output.hasNoAvailableAccount && !this.output.limitIncOper) {
                z = true;
            }
            return new performViewCreated(z, R.string.err_no_account, R.drawable.no_data_accounts, false);
        }
        if (this.output.hasNoAvailableAccount && !this.output.limitIncOper) {
            z = true;
        }
        return new performViewCreated(z, R.string.kmh_utilization_salary_nodata_msg, R.drawable.no_data_accounts, false);
    }

    @Override
    public final View isPlayable() {
        // The layout is inflated into a new LinearLayout kept in rootLayout, and every later view
        // lookup goes through that root.
        View.inflate(this, R.layout.activity_content_kmh_utilization_old_entry, this.rootLayout = new LinearLayout(this));
        this.prefilledLabelList = (PrefilledLabelListView) this.rootLayout.findViewById(R.id.kmh_utilization_prefilled_label_list_view);
        this.accountSelector = (AccountSelectorView) this.rootLayout.findViewById(R.id.kmh_utilization_accountselector);
        this.branchPicker = (BranchPickerView) this.rootLayout.findViewById(R.id.kmh_utilization_branch_picker);
        this.branchPrefilledView = (PrefilledSimpleViewWithHeader) this.rootLayout.findViewById(R.id.kmh_utilization_branch_prefilled_simple_control_with_header);
        this.sendingTypeSelector = (CheckboxMultipleSelectionView) this.rootLayout.findViewById(R.id.kmh_utilization_statement_sending_type_selector);
        this.emailSelector = (SelectorView) this.rootLayout.findViewById(R.id.kmh_utilization_email_list_selector);
        this.addressSelector = (SelectorView) this.rootLayout.findViewById(R.id.kmh_utilization_address_selection);
        this.limitUsageApprovalCheckbox = (CheckBoxErrorView) this.rootLayout.findViewById(R.id.kmh_utilization_limit_usage_approval_checkbox);
        this.autoIncreaseCheckbox = (CheckBoxErrorView) this.rootLayout.findViewById(R.id.kmh_auto_limit_increase_checkbox);
        // Fills the summary rows before deciding which selector to show.
        setupPrefilledList();
        // A limit-increase operation shows no branch or account control. Otherwise exactly one of
        // the three is shown, in the same priority order that submitUtilization uses to pick which
        // value to send.
        if (!this.output.limitIncOper) {
            if (this.output.branchSelectorVisible) {
                final BranchPickerView branchPickerView = this.branchPicker;
                branchPickerView.setPickerButtonClickedListener(new BaseTransactionActivity$5(this, this, branchPickerView));
                // The prefilled unit number is written into the picker unless the helper check on
                // it returns true.
                if (!getRecentEventCountList.RemoteActionCompatParcelizer(this.output.prefilledBranchUnitNum)) {
                    // toPlainString keeps the number free of exponent form, so a value of 1E+3
                    // shows as "1000".
                    this.branchPicker.setText(this.output.prefilledBranchUnitNum.toPlainString());
                }
                // 0 is View.VISIBLE; the controls start hidden and each branch here reveals only
                // its own control.
                this.branchPicker.setVisibility(0);
            } else if (this.output.prefilledBranchVisible) {
                this.branchPrefilledView.setValueText(this.output.prefilledBranchText);
                this.branchPrefilledView.setHeaderText(getResources().getString(R.string.kmh_utilization_branch));
                this.branchPrefilledView.setVisibility(0);
            } else {
                // Used when neither branch control applies, so the request carries an account
                // instead of a branch number.
                this.accountSelector.setAccountCardContainer(this.output.accountCardContainer, restoreChildFragmentState.IntentSenderRequest);
                this.accountSelector.setLabelText(getResources().getString(R.string.kmh_utilization_account_label));
                this.accountSelector.setVisibility(0);
            }
        }
        // The sending-type items must exist before the setChecked calls below, which find them by
        // their "EPOSTA" and "POSTA" display values.
        setupSendingTypeSelector();
        // Shows the approval box with server text and its server-given initial state.
        if (this.output.showLimitUsageApprovalCheckbox) {
            this.limitUsageApprovalCheckbox.setVisibility(0);
            this.limitUsageApprovalCheckbox.setText(this.output.limitUsageApprovalCheckboxText);
            this.limitUsageApprovalCheckbox.setChecked(this.output.limitUsageApproved);
        }
        if (this.output.checkedEmail) {
            this.sendingTypeSelector.setChecked("EPOSTA", true);
        }
        if (this.output.checkedAddress) {
            this.sendingTypeSelector.setChecked("POSTA", true);
        }
        // When shown, the auto-increase box always starts ticked regardless of any server value.
        if (this.output.showLimitAutoIncCheckbox) {
            this.autoIncreaseCheckbox.setVisibility(0);
            this.autoIncreaseCheckbox.setChecked(true);
        }
        return this.rootLayout;
    }

    @Override
    public final void getMediaId() {
        // The base handling runs first; after it, submission uses the current postal choice so the
        // completeness check applies only when post is ticked.
        super.getMediaId();
        submitUtilization(this.postaSelected);
    }

    /**
     * z asks for the address completeness check. With an incomplete address, an update request is
     * sent and confirmation waits for its result; otherwise the confirm request is built and sent.
     */
    private void submitUtilization(boolean z) {
        // An incomplete postal address has to be updated before the utilization can be confirmed
        boolean z2 = true;
        // The postal address counts as complete only when it has a non-empty country code, a
        // non-empty address, zip code and property type, and a district name. It also needs a
        // non-zero cityCodeNum when the country code is "90", or a city name for any other code.
        // z2 stays true unless all of these hold or no address is selected, and the check runs
        // only when z is true.
        if (z && (this.selectedAddress == null || (this.selectedAddress.countryCode != null && !this.selectedAddress.countryCode.equals("") && (this.selectedAddress.countryCode.equals("90") ? !(this.selectedAddress.cityCodeNum.equals(BigDecimal.ZERO) || this.selectedAddress.districtName == null || this.selectedAddress.districtName.equals("")) : !(this.selectedAddress.cityName == null || this.selectedAddress.cityName.equals("") || this.selectedAddress.districtName == null || this.selectedAddress.districtName.equals(""))) && (this.selectedAddress.address != null && !this.selectedAddress.address.equals("")) && (this.selectedAddress.zipCode != null && !this.selectedAddress.zipCode.equals("")) && (this.selectedAddress.propertyType != null && !this.selectedAddress.propertyType.equals(""))))) {
            z2 = false;
        }
        // Here selectedAddress is non-null, because a null address leaves z2 false. Its itemValue
        // goes out both as the address to update and as the before-update value, and the method
        // returns without confirming; a request 97 result later calls back with z=false.
        if (z && z2) {
            InstantAddressUpdateEntryMobileInput instantAddressUpdateEntryMobileInput = new InstantAddressUpdateEntryMobileInput();
            instantAddressUpdateEntryMobileInput.address = this.selectedAddress.itemValue;
            InstantAddressUpdatePageOutput instantAddressUpdatePageOutput = new InstantAddressUpdatePageOutput();
            instantAddressUpdatePageOutput.addressBeforeUpdateItemValue = this.selectedAddress.itemValue;
            new setAlignmentMode(new WeakReference<>(this)).read("cs//instant/address/update", instantAddressUpdateEntryMobileInput, instantAddressUpdatePageOutput);
            return;
        }
        // Fields whose control is hidden or unticked stay unset in the input.
        KmhUtilizationMobileInput kmhUtilizationMobileInput = new KmhUtilizationMobileInput();
        if (!this.output.limitIncOper) {
            if (this.output.branchSelectorVisible) {
                kmhUtilizationMobileInput.branchUnitNum = this.branchPicker.IconCompatParcelizer();
            } else if (this.output.prefilledBranchVisible) {
                kmhUtilizationMobileInput.branchUnitNum = this.output.prefilledBranchUnitNum;
            } else {
                // The cast needs the account selector's current object to be a
                // TransAccountMobileOutput; only its itemValue is sent.
                kmhUtilizationMobileInput.account = ((TransAccountMobileOutput) this.accountSelector.A_()).itemValue;
            }
        }
        // Mail is sent only when e-mail delivery is ticked and the selector holds an entry with a
        // non-empty displayValue; an empty string or a null object leaves mail unset.
        if (this.emailChecked && this.emailSelector.A_() != null && ((ComboOutputData) this.emailSelector.A_()).displayValue != null && !((ComboOutputData) this.emailSelector.A_()).displayValue.isEmpty()) {
            kmhUtilizationMobileInput.mail = ((ComboOutputData) this.emailSelector.A_()).displayValue;
        }
        // With post ticked but no address chosen, address stays unset instead of failing.
        if (this.postaSelected && this.selectedAddress != null) {
            kmhUtilizationMobileInput.address = this.selectedAddress.itemValue;
        }
        // Each flag is read from its box only when that box was shown, otherwise the input keeps
        // its default.
        if (this.output.showLimitAutoIncCheckbox) {
            kmhUtilizationMobileInput.limitAutoInc = this.autoIncreaseCheckbox.read.isChecked();
        }
        if (this.output.showLimitUsageApprovalCheckbox) {
            kmhUtilizationMobileInput.limitUsageApproved = this.limitUsageApprovalCheckbox.read.isChecked();
        }
        // Sends the confirm request with the assembled input; the screen is held through a
        // WeakReference, like every other request here.
        new setAlignmentMode(new WeakReference<>(this)).IconCompatParcelizer("cs//appl/kmhutilization/confirm", null, kmhUtilizationMobileInput, null, null, null, true);
    }

    private void setupPrefilledList() {
        // Rows may wrap and share equal column widths.
        this.prefilledLabelList.setSingleLine(false);
        this.prefilledLabelList.setEqualWidth(true);
        // A null list leaves the view empty; otherwise each entry becomes one row of its
        // displayName and displayValue, in list order.
        if (this.output.prefilledList != null) {
            ArrayList<ComboItem> arrayList = new ArrayList<>();
            for (OutputMobileData outputMobileData : this.output.prefilledList) {
                arrayList.add(new ComboItem(outputMobileData.displayName, outputMobileData.displayValue));
            }
            this.prefilledLabelList.RemoteActionCompatParcelizer(arrayList);
        }
    }

    private void setupSendingTypeSelector() {
        ArrayList<ComboItem> arrayList = new ArrayList<>();
        // statementSendingTypeList must be non-null, because its iterator is taken without a
        // check.
        Iterator<ComboOutputData> it = this.output.statementSendingTypeList.iterator();
        while (it.hasNext()) {
            ComboOutputData next = it.next();
            ComboItem comboItem = new ComboItem();
            comboItem.displayName = next.displayName;
            comboItem.displayValue = next.displayValue;
            arrayList.add(comboItem);
        }
        this.sendingTypeSelector.setDataObject(arrayList);
        this.sendingTypeSelector.MediaBrowserCompat$CustomActionResultReceiver = true;
        this.sendingTypeSelector.setOnCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                // The event goes to the AppConnectInternal collector first, then to the selector's
                // own handler, before this screen reacts.
                AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, z);
                KmhUtilizationEntryOldActivity.this.sendingTypeSelector.onCheckedChanged(compoundButton, z);
                // The clicked button is mapped back to its item, and the display value decides the
                // branch; items other than "EPOSTA" and "POSTA" only trigger the refresh at the
                // end.
                ComboItem comboItem2 = (ComboItem) KmhUtilizationEntryOldActivity.this.sendingTypeSelector.IconCompatParcelizer(compoundButton);
                if (comboItem2.displayValue.equals("EPOSTA")) {
                    KmhUtilizationEntryOldActivity.this.emailChecked = z;
                    if (KmhUtilizationEntryOldActivity.this.emailChecked) {
                        KmhUtilizationEntryOldActivity.this.setupEmailSelector();
                        // The selector is rebuilt on each tick, so any item already marked
                        // selected in the mail list is shown again.
                        KmhUtilizationEntryOldActivity.markCheckedItem(KmhUtilizationEntryOldActivity.this.emailSelector);
                    } else {
                        // 8 is View.GONE; the hidden selector's choice is ignored because
                        // emailChecked is now false.
                        KmhUtilizationEntryOldActivity.this.emailSelector.setVisibility(8);
                    }
                } else if (comboItem2.displayValue.equals("POSTA")) {
                    KmhUtilizationEntryOldActivity.this.postaSelected = z;
                    if (KmhUtilizationEntryOldActivity.this.postaSelected) {
                        KmhUtilizationEntryOldActivity.this.setupAddressSelector();
                    } else {
                        KmhUtilizationEntryOldActivity.this.addressSelector.setVisibility(8);
                        // Clearing the address means a later submission sends no address and never
                        // reaches the update branch.
                        KmhUtilizationEntryOldActivity.this.selectedAddress = null;
                    }
                }
                KmhUtilizationEntryOldActivity.this.sendingTypeSelector.fromMediaItemList();
            }
        });
    }

    private void setupEmailSelector() {
        // The click listener captures this list; after request 95 the method runs again, so the
        // new listener sees the new list.
        final List<ComboOutputData> list = this.output.mailList;
        this.emailSelector.setVisibility(0);
        this.emailSelector.setDataSource(list);
        this.emailPicker = new setFocusedView(this, list);
        // The picker callback marks as selected only those entries whose displayValue matches the
        // picked one, then shows the picked displayName and stores the entry as the selector's
        // object.
        this.emailPicker.RemoteActionCompatParcelizer(new setFocusedView.write() {
            @Override
            public final void MediaBrowserCompat$CustomActionResultReceiver(int i, Object obj) {
                KmhUtilizationEntryOldActivity.this.getToken();
                ComboOutputData comboOutputData = (ComboOutputData) obj;
                for (ComboOutputData comboOutputData2 : (List<ComboOutputData>) KmhUtilizationEntryOldActivity.this.emailSelector.B_()) {
                    comboOutputData2.setSelected(comboOutputData2.displayValue.equals(comboOutputData.displayValue));
                }
                KmhUtilizationEntryOldActivity.this.emailSelector.setValueText(comboOutputData.displayName);
                KmhUtilizationEntryOldActivity.this.emailSelector.setDataObject(comboOutputData);
            }
        });
        this.emailSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                KmhUtilizationEntryOldActivity.this.getToken();
                // A null or empty list opens the no-email dialog instead of the picker.
                if (list == null || list.isEmpty()) {
                    KmhUtilizationEntryOldActivity.showNoEmailDialog(KmhUtilizationEntryOldActivity.this);
                    return;
                }
                // The picker opens only while the screen is not STOPPED, and focus is cleared
                // first.
                if (KmhUtilizationEntryOldActivity.this.getMediaUri != ActivityStatus.STOPPED) {
                    KmhUtilizationEntryOldActivity.this.rootLayout.clearFocus();
                    KmhUtilizationEntryOldActivity.this.emailPicker.read();
                }
            }
        });
    }

    private void setupAddressSelector() {
        this.addressSelector.setVisibility(0);
        this.addressSelector.setDataSource(this.output.addressList);
        // With no addresses the selector only shows a dialog on click: corporate users get a plain
        // warning, and the others get an offer to add an address. selectedAddress is left
        // unchanged here.
        if (this.output.addressList == null || this.output.addressList.isEmpty()) {
            this.addressSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    KmhUtilizationEntryOldActivity.this.getToken();
                    if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
                        KmhUtilizationEntryOldActivity.showCorporateNoAddressDialog(KmhUtilizationEntryOldActivity.this);
                        return;
                    }
                    KmhUtilizationEntryOldActivity.showNoAddressDialog(KmhUtilizationEntryOldActivity.this);
                }
            });
            return;
        }
        // If several items are flagged, the last one wins; with items 0 and 2 flagged,
        // selectedAddress becomes item 2. With none flagged, the previous value stays.
        for (int i = 0; i < this.output.addressList.size(); i++) {
            CustomerAddressMobileOutput customerAddressMobileOutput = this.output.addressList.get(i);
            if (customerAddressMobileOutput.selected) {
                this.selectedAddress = customerAddressMobileOutput;
            }
        }
        // Hands the address list, wrapped with a false flag and empty strings, to the custom
        // selection helper for this selector, along with the selection path.
        getRecentEventCountList.IconCompatParcelizer(this, this.addressSelector, CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(), new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.output.addressList, ""), "cs//applications/kmhutilizationentry/addressSelection", null);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK; cancelled or failed results change nothing.
        if (i2 == -1) {
            if (i == 13) {
                // Request 13 reads the chosen address, its index (0 when absent) and an optional
                // new data source from shared storage. The data source is replaced only if
                // present, and the text joins type and address, so "Home" and "Main St 5" show as
                // "Home Main St 5".
                CustomerAddressMobileOutput customerAddressMobileOutput = (CustomerAddressMobileOutput) setExitTransition.write(setAllowEnterTransitionOverlap.fromMediaItem);
                Object write = setExitTransition.write(setAllowEnterTransitionOverlap.MediaBrowserCompat$MediaItem);
                int intValue = write != null ? ((Integer) write).intValue() : 0;
                Object write2 = setExitTransition.write(setAllowEnterTransitionOverlap.read);
                if (write2 != null) {
                    this.addressSelector.setDataSource(write2);
                }
                if (customerAddressMobileOutput != null) {
                    this.addressSelector.setDataObject(customerAddressMobileOutput);
                    this.addressSelector.setSelectedIndex(intValue);
                    this.addressSelector.setValueText(String.format("%s %s", customerAddressMobileOutput.addressTypeText, customerAddressMobileOutput.address));
                    this.selectedAddress = customerAddressMobileOutput;
                    return;
                }
                return;
            }
            if (i == 95) {
                // Request 95 takes the new mail list, rebuilds the selector around it and shows
                // the entry marked selected.
                this.output.mailList = ((InstantNewEmailAddressMobileOutput) setExitTransition.write("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG")).mailList;
                setupEmailSelector();
                markCheckedItem(this.emailSelector);
                return;
            }
            if (i == 96) {
                // Request 96 takes the refreshed address list; the rebuild picks up its flagged
                // item as the new selectedAddress.
                this.output.addressList = ((InstantNewAddressMobileOutput) setExitTransition.write("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG")).addressList;
                setupAddressSelector();
            } else if (i == 97) {
                // Request 97 follows an address update. After rebuilding from the new list,
                // submission resumes with the check off, so it cannot loop back into another
                // update.
                this.output.addressList = ((InstantAddressUpdateMobileOutput) setExitTransition.write("INSTANT_ADDRESS_UPDATE_OUTPUT_OP_TAG")).addressList;
                setupAddressSelector();
                submitUtilization(false);
            }
        }
    }

    @Override
    public final void RemoteActionCompatParcelizer(Intent intent, Object obj) {
        // extras must be non-null. The two strings come from the branch selection screen's keys:
        // one becomes the visible text, the other is stored on the picker alongside the passed
        // data source.
        Bundle extras = intent.getExtras();
        String string = extras.getString(TransactionBranchCodeSelectActivity.fromMediaItem);
        String string2 = extras.getString(TransactionBranchCodeSelectActivity.isBrowsable);
        this.branchPicker.setDataSource(obj);
        this.branchPicker.IconCompatParcelizer = string2;
        this.branchPicker.setText(string);
        this.branchPicker.fromMediaItemList();
        // Focus is dropped and the soft input mode reset after the picker is refreshed, so the
        // branch field does not keep the keyboard.
        this.rootLayout.clearFocus();
        GBApplication.MediaBrowserCompat$MediaItem();
        getWindow().setSoftInputMode(19);
    }

    private static void markCheckedItem(SelectorView selectorView) {
        // With no data source nothing changes; otherwise the data source must be an ArrayList of
        // ComboOutputData.
        if (selectorView.B_() == null) {
            return;
        }
        Iterator<ComboOutputData> it = ((ArrayList<ComboOutputData>) selectorView.B_()).iterator();
        int i = 0;
        while (it.hasNext()) {
            ComboOutputData next = it.next();
            // Every flagged item overwrites the previous one, so with items 1 and 3 flagged, index
            // 3 and its displayName are what remain.
            if (next.selectedItem) {
                selectorView.setDataObject(next);
                selectorView.setSelectedIndex(i);
                selectorView.setValueText(next.displayName);
            }
            i++;
        }
    }

    @Override
    public final List<R$dimen> H_() {
        // Builds the tracking entries for this page. The currency entry always reports "TL".
        o.R.RemoteActionCompatParcelizer currencyBuilder = new o.R.RemoteActionCompatParcelizer((byte) 0);
        currencyBuilder.RemoteActionCompatParcelizer = Value.Evar.CURRENCY_TYPE.getName();
        currencyBuilder.MediaBrowserCompat$ItemReceiver = "TL";
        o.R currencyEvent = new o.R(currencyBuilder, (byte) 0);
        o.R.RemoteActionCompatParcelizer productBuilder = new o.R.RemoteActionCompatParcelizer((byte) 0);
        productBuilder.RemoteActionCompatParcelizer = Value.Custom.LIST_1.getName();
        // Amount and interest rate come from the first and second prefilled entries, or empty
        // strings when the list is null; a non-null list must then hold at least two entries. The
        // payment count and type are fixed values.
        o.R.RemoteActionCompatParcelizer filledProductBuilder = productBuilder.write(Value.Custom.AMOUNT.getName(), (this.output.prefilledList != null && this.output.prefilledList.get(0) != null) ? this.output.prefilledList.get(0).displayValue : "").write(Value.Custom.INTEREST_RATE.getName(), (this.output.prefilledList != null && this.output.prefilledList.get(1) != null) ? this.output.prefilledList.get(1).displayValue : "").write(Value.Custom.NUMBER_OF_PAYMENTS.getName(), "1").write(Value.Custom.PAYMENT_TYPE.getName(), "peşin");
        o.R productEvent = new o.R(filledProductBuilder, (byte) 0);
        o.R.RemoteActionCompatParcelizer checkboxBuilder = new o.R.RemoteActionCompatParcelizer((byte) 0);
        checkboxBuilder.RemoteActionCompatParcelizer = Value.Custom.LIST_3.getName();
        CheckBoxErrorView checkBoxErrorView = this.autoIncreaseCheckbox;
        TextView checkboxText = checkBoxErrorView.read;
        // The checkbox entry pairs the auto-increase box's processed label text with its state,
        // and is built even when that box was never shown.
        checkboxBuilder.write.add(new o.R.IconCompatParcelizer(setDelayStart.IconCompatParcelizer(checkboxText.getText().toString()), checkBoxErrorView.z_()).toString());
        o.R checkboxEvent = new o.R(checkboxBuilder, (byte) 0);
        // Both entries use the same path, so their prefixes are identical.
        R$dimen r$dimen = new R$dimen("cs//appl/kmhutilization/inquirynonacceptresult");
        R$dimen r$dimen2 = new R$dimen("cs//appl/kmhutilization/inquirynonacceptresult");
        // The same currency and product objects go into both entries, so their onReceiveResult is
        // written twice; because both paths are equal, the final value matches either write.
        currencyEvent.onReceiveResult = new StringBuilder().append(r$dimen2.IconCompatParcelizer).append(currencyEvent.RemoteActionCompatParcelizer).toString();
        r$dimen2.RemoteActionCompatParcelizer.add(currencyEvent);
        productEvent.onReceiveResult = new StringBuilder().append(r$dimen2.IconCompatParcelizer).append(productEvent.RemoteActionCompatParcelizer).toString();
        r$dimen2.RemoteActionCompatParcelizer.add(productEvent);
        currencyEvent.onReceiveResult = new StringBuilder().append(r$dimen.IconCompatParcelizer).append(currencyEvent.RemoteActionCompatParcelizer).toString();
        r$dimen.RemoteActionCompatParcelizer.add(currencyEvent);
        productEvent.onReceiveResult = new StringBuilder().append(r$dimen.IconCompatParcelizer).append(productEvent.RemoteActionCompatParcelizer).toString();
        r$dimen.RemoteActionCompatParcelizer.add(productEvent);
        // Only the first entry carries the checkbox event.
        checkboxEvent.onReceiveResult = new StringBuilder().append(r$dimen2.IconCompatParcelizer).append(checkboxEvent.RemoteActionCompatParcelizer).toString();
        r$dimen2.RemoteActionCompatParcelizer.add(checkboxEvent);
        // The entry with three events comes first in the returned list.
        List<R$dimen> arrayList = new ArrayList<>();
        arrayList.add(r$dimen2);
        arrayList.add(r$dimen);
        return arrayList;
    }

    static void showNoEmailDialog(final KmhUtilizationEntryOldActivity activity) {
        // OK/cancel dialog telling the user no e-mail is defined.
        final GTDialog dialog = GTDialog.IconCompatParcelizer(activity.getResources().getString(R.string.warning), activity.getResources().getString(R.string.err_no_email_define_email_card_eextre), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel));
        // The warning image flag is set only when the dialog already has an arguments bundle.
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        // A result of -1 opens the new e-mail address page; any other result just dismisses the
        // dialog.
        dialog.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {
            @Override
            public final void read(int i) {
                if (i == -1) {
                    new setAlignmentMode(new WeakReference<>(activity)).write("cs//instant/emailAddress/new", null, false);
                    return;
                }
                dialog.dismiss();
            }
        };
        if (activity != null) {
            dialog.show(activity.describeContents(), "CONFIRM_RECEIPT_ERROR_DIALOG");
        }
    }

    static void showCorporateNoAddressDialog(KmhUtilizationEntryOldActivity activity) {
        // Single-button dialog; any result dismisses it, and nothing else is started.
        final GTDialog dialog = GTDialog.write(activity.getResources().getString(R.string.warning), activity.getResources().getString(R.string.corporate_err_no_address), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {
            @Override
            public final void read(int i) {
                dialog.dismiss();
            }
        };
        if (activity != null) {
            dialog.show(activity.describeContents(), "NO_ADDRESS_ERROR_DIALOG");
        }
    }

    static void showNoAddressDialog(final KmhUtilizationEntryOldActivity activity) {
        // OK/cancel dialog offering to define an address.
        final GTDialog dialog = GTDialog.IconCompatParcelizer(activity.getResources().getString(R.string.warning), activity.getResources().getString(R.string.err_no_address_define_address_hgs), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel));
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {
            @Override
            public final void read(int i) {
                if (i == -1) {
                    // A result of -1 first runs a service call with a getAllIds input; on success
                    // its output is cast to AddressEntryOutput and passed as the entry output that
                    // opens the new address page. Other results dismiss the dialog.
                    new setAlignmentMode(new WeakReference<>(activity)).MediaBrowserCompat$CustomActionResultReceiver(null, new getAllIds(), new ServiceLauncher.ItemReceiver() {
                        @Override
                        public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                            AddressEntryOutput addressEntryOutput = (AddressEntryOutput) baseOutputBean;
                            InstantNewAddressPageInitializationParameters instantNewAddressPageInitializationParameters = new InstantNewAddressPageInitializationParameters();
                            instantNewAddressPageInitializationParameters.entryOutput = addressEntryOutput;
                            new setAlignmentMode(new WeakReference<>(activity)).write("cs//instant/address/new", instantNewAddressPageInitializationParameters, false);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    return;
                }
                dialog.dismiss();
            }
        };
        if (activity != null) {
            dialog.show(activity.describeContents(), "NO_ADDRESS_ERROR_DIALOG");
        }
    }
}
