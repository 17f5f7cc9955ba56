/*
 * Third step of a standby credit application: it turns the previous step's output into a form of
 * pickers, keeps the user's choices in fields, and sends them as a
 * StandbyCreditApply3NwMobileInput. applySavedData stores that output in applyOutput, which
 * getDefaultTitle, createContentView and submitApplication all read. createContentView builds each
 * picker only when its list exists and its show flag is set, preselects the entry the output
 * marks, and wires the listener classes, which write choices back into the fields. Address lists
 * are filled by setupHomeAddress and setupWorkAddress, and addresses that are chosen, newly
 * defined or updated come back through onActivityResult, which reads them from SessionStore.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.ActivityHelper;
import app.core.ComboPickerDialog;
import app.core.IntValued;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApply3NwMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply2NwMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantAddressUpdateMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.util.List;

import o.ApplicationNavigator;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.SessionManager;

/**
 * Fields that the listener classes touch are package-private; activitySubject is private, so they
 * reach it through the static accessors below.
 */
public class ECommerceLoanStandbyCreditApplication3Activity extends BaseTransactionActivity {
    /**
     * True when the pending define-address flow is for the home address and false for work. The
     * empty-list click handlers in setupHomeAddress and setupWorkAddress set it; the $14 button
     * handler and request code 96 read it.
     */
    boolean pendingHomeAddress;
    /**
     * The whole entry of the chosen phone; submitApplication sends its displayValue.
     */
    ComboOutputData selectedPhone;
    String jobTitle;
    /**
     * Set by setupHomeAddress to the last address flagged selected and by request code 15; it
     * stays null when neither happens, and then no home address is sent.
     */
    private CustomerAddressMobileOutput selectedHomeAddress;
    /**
     * Package-private because the update-address button handler reads its itemValue.
     */
    CustomerAddressMobileOutput selectedWorkAddress;
    ViewGroup rootView;
    String educationStatus;
    String socialSecurity;
    /**
     * The pickers stay null unless createContentView finds their list and show flag; the field
     * click handlers call show on them.
     */
    ComboPickerDialog homeAddressPropertySelector;
    ComboPickerDialog workAddressPropertySelector;
    ComboPickerDialog phoneSelector;
    ComboPickerDialog socialSecuritySelector;
    SelectorView workplaceTitleView;
    SelectorView socialSecurityView;
    SelectorView educationView;
    SelectorView phoneView;
    /**
     * Private, so the listener classes use getActivitySubject and setActivitySubject.
     */
    private String activitySubject;
    SelectorView homeAddressPropertyView;
    SelectorView workAddressPropertyView;
    ComboPickerDialog workplaceTitleSelector;
    ComboPickerDialog educationSelector;
    ComboPickerDialog operationSubjectSelector;
    SelectorView operationSubjectView;
    /**
     * Ownership codes (the chosen entries' displayValue), filled by preselection, by the ownership
     * pickers or by request code 96.
     */
    String homeAddressOwnership;
    String workAddressOwnership;

    private SelectorView homeAddressView;
    private SelectorView workAddressView;
    /**
     * The previous step's output, set by applySavedData; it supplies the lists, show flags,
     * preselected values and application identifiers used here.
     */
    private StandbyCreditApply2NwMobileOutput applyOutput;

    // Accessors used by the listener classes of this screen.
    static ComboOutputData setSelectedPhone(ECommerceLoanStandbyCreditApplication3Activity activity,
            ComboOutputData phone) {
        // Each setter below returns the value it stored; the callers in this document ignore that
        // result.
        activity.selectedPhone = phone;
        return phone;
    }

    static String getSocialSecurity(ECommerceLoanStandbyCreditApplication3Activity activity) {
        return activity.socialSecurity;
    }

    static String setActivitySubject(ECommerceLoanStandbyCreditApplication3Activity activity,
            String subject) {
        activity.activitySubject = subject;
        return subject;
    }

    static boolean setPendingHomeAddress(ECommerceLoanStandbyCreditApplication3Activity activity,
            boolean pending) {
        activity.pendingHomeAddress = pending;
        return pending;
    }

    static String getJobTitle(ECommerceLoanStandbyCreditApplication3Activity activity) {
        return activity.jobTitle;
    }

    static String getActivitySubject(ECommerceLoanStandbyCreditApplication3Activity activity) {
        return activity.activitySubject;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 15) {
                // home address selected from the address list
                CustomerAddressMobileOutput retAddr = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                Object retPos = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                // When present, the index is unboxed from an Integer; when missing it defaults to
                // 0, and any other stored type throws ClassCastException.
                int position = retPos != null ? (int) retPos : 0;
                Object ds = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                // The field's list is replaced only when a container was stored; otherwise it
                // keeps the one setupHomeAddress set.
                if(ds != null){
                    this.homeAddressView.setDataSource(ds);
                }
                // A missing item leaves both the field and selectedHomeAddress as they were.
                if (null != retAddr) {
                    homeAddressView.setDataObject(retAddr);
                    homeAddressView.setSelectedIndex(position);
                    // The shown text joins the type text and the address with a space; for
                    // example, type text Home and address Park Road 5 give Home Park Road 5.
                    homeAddressView.setValueText(String.format("%s %s", retAddr.addressTypeText, retAddr.address));
                    this.selectedHomeAddress = retAddr;
                }
                return;
            } else if (requestCode == 16) {
                // work address selected from the address list
                CustomerAddressMobileOutput retAddr = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                // Same steps as the home branch, writing to workAddressView and
                // selectedWorkAddress.
                Object retPos = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                int position = retPos != null ? (int) retPos : 0;
                Object ds = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                if(ds != null){
                    this.workAddressView.setDataSource(ds);
                }
                if (null != retAddr) {
                    workAddressView.setDataObject(retAddr);
                    workAddressView.setSelectedIndex(position);
                    workAddressView.setValueText(String.format("%s %s", retAddr.addressTypeText, retAddr.address));
                    this.selectedWorkAddress = retAddr;
                }
                return;
            } else if (requestCode == 96) {
                // a new address was defined
                ComboOutputData combo;
                // pendingHomeAddress, set when the empty address field was tapped, decides which
                // list the new address belongs to.
                if(pendingHomeAddress){
                    // The cast and the addressList read assume the new-address flow left its
                    // output under this key; a missing entry throws NullPointerException.
                    InstantNewAddressMobileOutput newAddressOutput = (InstantNewAddressMobileOutput) SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
                    applyOutput.customerHomeAddressListOutputs = newAddressOutput.addressList;
                    // Rebuilding the field from the new list selects the last address flagged
                    // selected; if none is flagged, the earlier selectedHomeAddress is kept.
                    setupHomeAddress();
                    if (applyOutput.customerHomeAddressPropertyList != null && !ActivityHelper.isEmpty(selectedHomeAddress)) {
                        for (int index = 0; index < applyOutput.customerHomeAddressPropertyList.size(); index++) {
                            combo = applyOutput.customerHomeAddressPropertyList.get(index);
                            // Ownership is matched by comparing longDisplayText with the address's
                            // propertyType, not by displayValue as in createContentView. A later
                            // match overwrites an earlier one, and with no match the current
                            // ownership stays.
                            if (combo.longDisplayText.equals(selectedHomeAddress.propertyType)) {
                                this.homeAddressPropertyView.setValueText(combo.displayName);
                                this.homeAddressPropertyView.setDataObject(combo);
                                homeAddressPropertySelector.selectedIndex = index;
                                homeAddressOwnership = combo.displayValue;
                            }
                        }
                    }
                }else{
                    // The same refresh for the work list; the work address click handler set
                    // pendingHomeAddress to false.
                    InstantNewAddressMobileOutput newAddressOutput = (InstantNewAddressMobileOutput) SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
                    applyOutput.customerWorkAddressListOutputs = newAddressOutput.addressList;
                    setupWorkAddress();
                    // Work ownership is refreshed only for SME customers, the same condition under
                    // which createContentView builds the work ownership picker.
                    if (applyOutput.smeCustomer) {
                        if (applyOutput.customerWorkAddressPropertyList != null && !ActivityHelper.isEmpty(selectedWorkAddress)) {
                            for (int index = 0; index < applyOutput.customerWorkAddressPropertyList.size(); index++) {
                                combo = applyOutput.customerWorkAddressPropertyList.get(index);
                                if (combo.longDisplayText.equals(selectedWorkAddress.propertyType)) {
                                    this.workAddressPropertyView.setValueText(combo.displayName);
                                    this.workAddressPropertyView.setDataObject(combo);
                                    workAddressPropertySelector.selectedIndex = index;
                                    workAddressOwnership = combo.displayValue;
                                }
                            }
                        }
                    }
                }
                return;
            } else if (requestCode == 97) {
                // the work address was updated
                InstantAddressUpdateMobileOutput updatedAddressesOutput = (InstantAddressUpdateMobileOutput) SessionStore.get("INSTANT_ADDRESS_UPDATE_OUTPUT_OP_TAG");
                // The work list is replaced and the field rebuilt, then submitApplication runs
                // right away with whatever selectedWorkAddress the rebuild leaves, with no further
                // tap on confirm.
                applyOutput.customerWorkAddressListOutputs = updatedAddressesOutput.addressList;
                setupWorkAddress();
                submitApplication();
                return;
            }
        }
    }

    @Override
    public final void onBundleReady(Bundle savedInstanceState) {
        // Cleared before calling super.onBundleReady, so the flag is already false for whatever
        // the base class does there.
        this.addCloseButton = false;
        super.onBundleReady(savedInstanceState);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // The second bean is stored as this step's input; the cast throws if it is another type.
        // getDefaultTitle, createContentView and submitApplication read applyOutput, so it must be set before they
        // run.
        applyOutput = (StandbyCreditApply2NwMobileOutput) baseOutputBean2;
    }

    @Override
    public final String getDefaultTitle() {
        // SME customers get their own title string; every other customer gets the standard one.
        if(applyOutput.smeCustomer){
            return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw_sme);
        }else {
            return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
        }
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_E_COMMERCE_APPLICATION;
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    public final int getBackgroundResId() {
        return R.drawable.base_bg;
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent view; the root is returned as this page's content.
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_ecommerce_standby_credit_application3, null);

        this.phoneView = this.rootView.findViewById(R.id.standby_credits_nw_application_mobile_phone_selector);
        // All fields are looked up and given their click handlers first; the sections below then
        // fill and show only those that the output enables.
        phoneView.setOnClickListener(new ECommerceLoanStandbyCreditApplication3Activity$1(this));
        homeAddressView = this.rootView.findViewById(R.id.standby_credits_nw_application_home_address_selection);
        this.homeAddressPropertyView = this.rootView.findViewById(R.id.standby_credits_nw_application_home_address_property_selector);
        this.homeAddressPropertyView.setOnClickListener(new ECommerceLoanStandbyCreditApplication3Activity$13(this));
        workAddressView = this.rootView.findViewById(R.id.standby_credits_nw_application_work_address_selection);
        this.workAddressPropertyView = this.rootView.findViewById(R.id.standby_credits_nw_application_work_address_property_selector);
        this.workAddressPropertyView.setOnClickListener(new ECommerceLoanStandbyCreditApplication3Activity$15(this));
        this.socialSecurityView = this.rootView.findViewById(R.id.standby_credits_nw_application_social_security_selector);
        this.socialSecurityView.setOnClickListener(new ECommerceLoanStandbyCreditApplication3Activity$17(this));
        // The help text comes from applyOutput, which is read here before the null check below.
        this.socialSecurityView.setHelpIconMessage(getResources().getString(R.string.explanation), applyOutput.zbdWorktypeSgkHelpMessage);
        this.workplaceTitleView = this.rootView.findViewById(R.id.standby_credits_nw_application_workplace_title_selector);
        this.workplaceTitleView.setOnClickListener(new ECommerceLoanStandbyCreditApplication3Activity$20(this));
        this.operationSubjectView = this.rootView.findViewById(R.id.standby_credits_nw_application_operation_subject_selector);
        this.operationSubjectView.setOnClickListener(new ECommerceLoanStandbyCreditApplication3Activity$18(this));
        this.educationView = (SelectorView) this.rootView.findViewById(R.id.standby_credits_nw_application_education_selector);
        this.educationView.setOnClickListener(new ECommerceLoanStandbyCreditApplication3Activity$16(this));

        // Each section follows one pattern. When its list is present and its flag is set, it
        // resets the field, builds the picker and its listener, preselects an entry and makes the
        // field visible; otherwise the field stays as inflated and its picker stays null.
        if (applyOutput != null) {
            if (applyOutput.customerMobilePhones != null
                    && applyOutput.showMobilePhone) {
                List<ComboOutputData> mobilePhoneData = applyOutput.customerMobilePhones;
                this.phoneView.reset();
                this.phoneSelector = new ComboPickerDialog(this, mobilePhoneData, true);
                this.phoneSelector.setItemSelectListener(new ECommerceLoanStandbyCreditApplication3Activity$4(this));
                // The first phone is the default choice; the loop below moves the choice to any
                // entry flagged selectedItem.
                if (applyOutput.customerMobilePhones.size() > 0) {
                    ComboOutputData first = applyOutput.customerMobilePhones.get(0);
                    this.phoneView.setValueText(first.displayName);
                    this.phoneView.setDataObject(first);
                    this.phoneSelector.selectedIndex = 0;
                    this.selectedPhone = first;
                }
                if (applyOutput.customerMobilePhones != null) {
                    int i = 0;
                    // Each flagged entry overwrites the previous one, so the last one wins. For
                    // entries A, B and C with B and C flagged, C is shown, index 2 is preselected
                    // and selectedPhone becomes C.
                    while (true) {
                        if (i >= applyOutput.customerMobilePhones.size()) {
                            break;
                        }else{
                            ComboOutputData selectedItem = applyOutput.customerMobilePhones.get(i);
                            if (selectedItem.selectedItem) {
                                phoneView.setValueText(selectedItem.displayName);
                                phoneView.setDataObject(selectedItem);
                                phoneSelector.selectedIndex = i;
                                selectedPhone = selectedItem;
                            }
                            ++i;
                        }
                    }
                }
                this.phoneView.setVisibility(View.VISIBLE);
            }
            // The home address field is filled only when showHomeAddress is set; the ownership
            // picker below needs the same flag.
            if (applyOutput.showHomeAddress) {
                setupHomeAddress();
            }
            List<ComboOutputData> addressData;
            if (applyOutput.customerHomeAddressPropertyList != null
                    && applyOutput.showHomeAddress) {
                addressData = applyOutput.customerHomeAddressPropertyList;
                this.homeAddressPropertyView.reset();
                this.homeAddressPropertySelector = new ComboPickerDialog(this, addressData, true);
                this.homeAddressPropertySelector.setItemSelectListener(new ECommerceLoanStandbyCreditApplication3Activity$3(this));
                if (applyOutput.customerHomeAddressPropertyList != null && applyOutput.homeAddressOwnerShip != null && applyOutput.homeAddressOwnerShip != "") {
                    for (int index = 0; index < applyOutput.customerHomeAddressPropertyList.size(); index++) {
                        ComboOutputData combo = applyOutput.customerHomeAddressPropertyList.get(index);
                        // The output's ownership code is matched against each entry's displayValue
                        // and the last match wins; with no match, homeAddressOwnership stays as it
                        // was, so submitApplication omits it while it is empty.
                        if (combo.displayValue.equals(applyOutput.homeAddressOwnerShip)) {
                            this.homeAddressPropertyView.setValueText(combo.displayName);
                            this.homeAddressPropertyView.setDataObject(combo);
                            this.homeAddressPropertySelector.selectedIndex = index;
                            this.homeAddressOwnership = combo.displayValue;
                        }
                    }
                }
                this.homeAddressPropertyView.setVisibility(View.VISIBLE);
            }

            // workIndex walks the work ownership list in the while loop below, counting from 0.
            int workIndex = 0;
            if (applyOutput.showWorkAddress) {
                setupWorkAddress();
            }
            // Unlike the home picker, the work ownership picker also needs smeCustomer, the same
            // condition that onActivityResult checks after a new work address.
            if (applyOutput.customerWorkAddressPropertyList != null
                    && applyOutput.showWorkAddress && applyOutput.smeCustomer) {
                addressData = applyOutput.customerWorkAddressPropertyList;
                this.workAddressPropertyView.reset();
                this.workAddressPropertySelector = new ComboPickerDialog(this, addressData, true);
                this.workAddressPropertySelector.setItemSelectListener(new ECommerceLoanStandbyCreditApplication3Activity$8(this));
                if (applyOutput.customerWorkAddressPropertyList != null && applyOutput.workAddressOwnerShip != null && applyOutput.workAddressOwnerShip != "") {
                    while (workIndex < applyOutput.customerWorkAddressPropertyList.size()) {
                        ComboOutputData combo = applyOutput.customerWorkAddressPropertyList.get(workIndex);
                        // The same displayValue match as for home ownership; the last match sets
                        // the preselected index, the shown text and workAddressOwnership.
                        if (combo.displayValue.equals(applyOutput.workAddressOwnerShip)) {
                            this.workAddressPropertyView.setValueText(combo.displayName);
                            this.workAddressPropertyView.setDataObject(combo);
                            this.workAddressPropertySelector.selectedIndex = workIndex;
                            this.workAddressOwnership = combo.displayValue;
                        }
                        workIndex++;
                    }
                }
                this.workAddressPropertyView.setVisibility(View.VISIBLE);
            }

            if (applyOutput.educationList != null
                    && applyOutput.showEducationalStatus) {
                // addressData holds the list for every picker, not only the address ones.
                addressData = applyOutput.educationList;
                this.educationView.reset();
                this.educationSelector = new ComboPickerDialog(this, addressData, true);
                this.educationSelector.setItemSelectListener(new ECommerceLoanStandbyCreditApplication3Activity$6(this));
                if (applyOutput.educationList != null && applyOutput.educationStatus != null && applyOutput.educationStatus != "") {
                    int i3;
                    for (i3 = 0; i3 < applyOutput.educationList.size(); i3++) {
                        ComboOutputData combo = applyOutput.educationList.get(i3);
                        // Matched on displayValue; the last match sets the shown name, the
                        // preselected index and educationStatus.
                        if (combo.displayValue.equals(applyOutput.educationStatus)) {
                            this.educationView.setValueText(combo.displayName);
                            this.educationView.setDataObject(combo);
                            this.educationSelector.selectedIndex = i3;
                            this.educationStatus = combo.displayValue;
                        }
                    }
                }
                this.educationView.setVisibility(View.VISIBLE);
            }

            if (applyOutput.socialSecurityList != null
                    && applyOutput.showSocialSecurityInstitution) {
                addressData = applyOutput.socialSecurityList;
                this.socialSecurityView.reset();
                this.socialSecuritySelector = new ComboPickerDialog(this, addressData, true);
                this.socialSecuritySelector.setItemSelectListener(new ECommerceLoanStandbyCreditApplication3Activity$10(this));
                if (applyOutput.socialSecurityList != null && applyOutput.socialSecurity != null && applyOutput.socialSecurity != "") {
                    int i4;
                    for (i4 = 0; i4 < applyOutput.socialSecurityList.size(); i4++) {
                        ComboOutputData combo = applyOutput.socialSecurityList.get(i4);
                        // The matched code goes into socialSecurity, which submitApplication
                        // sends.
                        if (combo.displayValue.equals(applyOutput.socialSecurity)) {
                            this.socialSecurityView.setValueText(combo.displayName);
                            this.socialSecurityView.setDataObject(combo);
                            this.socialSecuritySelector.selectedIndex = i4;
                            this.socialSecurity = combo.displayValue;
                        }
                    }
                }
                this.socialSecurityView.setVisibility(View.VISIBLE);
            }

            if (applyOutput.workplaceTitleList != null
                    && applyOutput.showJobPositionTitle) {
                addressData = applyOutput.workplaceTitleList;
                this.workplaceTitleView.reset();
                this.workplaceTitleSelector = new ComboPickerDialog(this, addressData, true);
                this.workplaceTitleSelector.setItemSelectListener(new ECommerceLoanStandbyCreditApplication3Activity$9(this));
                if (applyOutput.workplaceTitleList != null && applyOutput.title != null && applyOutput.title != "") {
                    int i5;
                    for (i5 = 0; i5 < applyOutput.workplaceTitleList.size(); i5++) {
                        ComboOutputData combo = applyOutput.workplaceTitleList.get(i5);
                        // A match fills jobTitle, which submitApplication sends as input.title.
                        if (combo.displayValue.equals(applyOutput.title)) {
                            this.workplaceTitleView.setValueText(combo.displayName);
                            this.workplaceTitleView.setDataObject(combo);
                            this.workplaceTitleSelector.selectedIndex = i5;
                            this.jobTitle = combo.displayValue;
                        }
                    }
                }
                this.workplaceTitleView.setVisibility(View.VISIBLE);
            }

            if (applyOutput.operationSubjectList != null
                    && applyOutput.showSubjectOfActivity) {
                addressData = applyOutput.operationSubjectList;
                this.operationSubjectView.reset();
                this.operationSubjectSelector = new ComboPickerDialog(this, addressData, true);
                this.operationSubjectSelector.setItemSelectListener(new ECommerceLoanStandbyCreditApplication3Activity$7(this));
                if (applyOutput.operationSubjectList != null && applyOutput.activitySubject != null && applyOutput.activitySubject != "") {
                    int i6;
                    for (i6 = 0; i6 < applyOutput.operationSubjectList.size(); i6++) {
                        ComboOutputData combo = applyOutput.operationSubjectList.get(i6);
                        // A match fills the private activitySubject directly; the listener classes
                        // need the static accessors for it.
                        if (combo.displayValue.equals(applyOutput.activitySubject)) {
                            this.operationSubjectView.setValueText(combo.displayName);
                            this.operationSubjectView.setDataObject(combo);
                            this.operationSubjectSelector.selectedIndex = i6;
                            this.activitySubject = combo.displayValue;
                        }
                    }
                }
                this.operationSubjectView.setVisibility(View.VISIBLE);
            }
        }

        ((Button) this.rootView.findViewById(R.id.confirm_button)).setOnClickListener(new ECommerceLoanStandbyCreditApplication3Activity$19(this));
        ((Button) this.rootView.findViewById(R.id.exit_button)).setOnClickListener(new ECommerceLoanStandbyCreditApplication3Activity$21(this));
        // The confirm and exit handlers are attached just above, after all sections are built.
        return this.rootView;
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
    }

    @Override
    public final void onPagePause() {
        getWindow().setSoftInputMode(19);
    }

    @Override
    public final boolean isBackNavigationBlocked() {
        return true;
    }

    /**
     * Fills the home address field from applyOutput's home list; it also runs again after a new
     * home address is defined. When the list has addresses, selectedHomeAddress becomes the last
     * one flagged selected and the field is wired as a selector on the homeaddressSelection route.
     * With a null or empty list, a tap on the field starts the define-address flow instead.
     */
    private void setupHomeAddress() {
        // The data source is set before the size check, even when the list is null.
        this.homeAddressView.setDataSource(this.applyOutput.customerHomeAddressListOutputs);
        if (applyOutput.customerHomeAddressListOutputs != null && applyOutput.customerHomeAddressListOutputs.size() > 0) {
            CustomerAddressMobileOutput tempAddress;
            for (int j = 0; j < applyOutput.customerHomeAddressListOutputs.size(); j++) {
                tempAddress = applyOutput.customerHomeAddressListOutputs.get(j);
                // When the second and third of three addresses are flagged, the third is kept;
                // with no flag, the earlier selectedHomeAddress remains.
                if (tempAddress.selected) {
                    this.selectedHomeAddress = tempAddress;
                }
            }

            BaseRecyclerViewAdapter.ListContainerModel selectorModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", applyOutput.customerHomeAddressListOutputs, "");
            ActivityHelper.setupSelector(this, homeAddressView, null, CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(), selectorModel, "cs//applications/kmhapplication/homeaddressSelection");
        } else {
            // no home address yet: offer to define one
            this.homeAddressView.setOnClickListener(v -> {
                AppConnectInternal.collectButtonClickEvent(v);
                // Marking the home flow before any dialog lets the $14 handler and request code 96
                // route the new address to the home list.
                setPendingHomeAddress(this, true);
                clearContentFocus();
                // Corporate users get only the no-address warning; everyone else gets the
                // OK/Cancel prompt, whose OK opens address entry.
                if (SessionManager.getInstance().currentUserInfo.corporate) {
                    showNoAddressDialog(this);
                    return;
                }
                showDefineAddressDialog(this);
            });
        }
        // The field is shown in both cases.
        this.homeAddressView.setVisibility(View.VISIBLE);
    }

    /**
     * Works like setupHomeAddress, but for the work list and the workaddressSelection route. Its
     * empty-list tap sets pendingHomeAddress to false, so a newly defined address is treated as a
     * work address.
     */
    private void setupWorkAddress() {
        this.workAddressView.setDataSource(this.applyOutput.customerWorkAddressListOutputs);
        if (applyOutput.customerWorkAddressListOutputs != null && applyOutput.customerWorkAddressListOutputs.size() > 0) {
            CustomerAddressMobileOutput tempAddress;
            for (int j = 0; j < applyOutput.customerWorkAddressListOutputs.size(); j++) {
                tempAddress = applyOutput.customerWorkAddressListOutputs.get(j);
                if (tempAddress.selected) {
                    this.selectedWorkAddress = tempAddress;
                }
            }

            BaseRecyclerViewAdapter.ListContainerModel selectorModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", applyOutput.customerWorkAddressListOutputs, "");
            ActivityHelper.setupSelector(this, workAddressView, null, CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(), selectorModel, "cs//applications/kmhapplication/workaddressSelection");
        } else {
            // no work address yet: offer to define one
            this.workAddressView.setOnClickListener(v -> {
                AppConnectInternal.collectButtonClickEvent(v);
                setPendingHomeAddress(this, false);
                clearContentFocus();
                if (SessionManager.getInstance().currentUserInfo.corporate) {
                    showNoAddressDialog(this);
                    return;
                }
                showDefineAddressDialog(this);
            });
        }
        this.workAddressView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the step-three input from the fields and hands it to ApplicationNavigator.submit.
     * Each user choice is copied only when ActivityHelper.isEmpty reports it non-empty, so unset
     * choices keep the input's defaults. It is called by the confirm handler and after a work
     * address update (request code 97).
     */
    final void submitApplication() {
        StandbyCreditApply3NwMobileInput input = new StandbyCreditApply3NwMobileInput();
        // The phone and the addresses need both the object and its code to be non-empty; a
        // selected phone with an empty displayValue sends no phone.
        if (!ActivityHelper.isEmpty(this.selectedPhone) && !ActivityHelper.isEmpty(this.selectedPhone.displayValue)) {
            input.mobilePhone = this.selectedPhone.displayValue;
        }
        if (!ActivityHelper.isEmpty(this.selectedHomeAddress) && !ActivityHelper.isEmpty(this.selectedHomeAddress.itemValue)) {
            input.homeAddress = this.selectedHomeAddress.itemValue;
        }
        if (!ActivityHelper.isEmpty(this.homeAddressOwnership)) {
            input.homeAddressOwnerShip = this.homeAddressOwnership;
        }
        if (!ActivityHelper.isEmpty(this.selectedWorkAddress) && !ActivityHelper.isEmpty(this.selectedWorkAddress.itemValue)) {
            input.workAddress = this.selectedWorkAddress.itemValue;
        }
        if (!ActivityHelper.isEmpty(this.workAddressOwnership)) {
            input.workAddressOwnerShip = this.workAddressOwnership;
        }
        if (!ActivityHelper.isEmpty(this.socialSecurity)) {
            input.socialSecurity = this.socialSecurity;
        }
        if (!ActivityHelper.isEmpty(this.jobTitle)) {
            input.title = this.jobTitle;
        }
        if (!ActivityHelper.isEmpty(this.activitySubject)) {
            input.activitySubject = this.activitySubject;
        }
        if (!ActivityHelper.isEmpty(this.educationStatus)) {
            input.educationStatus = this.educationStatus;
        }
        // applId and directionNum are copied whenever they are non-null, even when empty;
        // completionRecordOwnerType must pass isEmpty.
        if (applyOutput.applId != null) {
            input.applId = applyOutput.applId;
        }
        if (applyOutput.directionNum != null) {
            input.directionNum = applyOutput.directionNum;
        }
        if(!ActivityHelper.isEmpty(applyOutput.completionRecordOwnerType)){
            input.completionRecordOwnerType = applyOutput.completionRecordOwnerType;
        }
        ApplicationNavigator.submit(this, input);
    }

    /**
     * Shows an OK-only warning to corporate users who have no address, and the $12 handler
     * dismisses it. The warning image flag is added only when the dialog has arguments.
     */
    static void showNoAddressDialog(ECommerceLoanStandbyCreditApplication3Activity activity) {
        GTDialog gtDialog = GTDialog.newInstance(activity.getResources().getString(R.string.warning), activity.getResources().getString(R.string.corporate_err_no_address), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
        if (gtDialog.getArguments() != null) {
            gtDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        gtDialog.buttonListener = new ECommerceLoanStandbyCreditApplication3Activity$12(activity, gtDialog);
        if (activity != null) {
            // Both address dialogs use the same NO_ADDRESS_ERROR_DIALOG tag with the fragment
            // manager.
            gtDialog.show(activity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
        }
    }

    /**
     * Shows an OK/Cancel prompt to define a missing address; the $14 handler opens address entry
     * on result -1 and dismisses the prompt on any other result.
     */
    static void showDefineAddressDialog(ECommerceLoanStandbyCreditApplication3Activity activity) {
        GTDialog gtDialog = GTDialog.newInstanceWithButtons(activity.getResources().getString(R.string.warning), activity.getResources().getString(R.string.err_no_address_define_address_hgs), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel));
        if (gtDialog.getArguments() != null) {
            gtDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        gtDialog.buttonListener = new ECommerceLoanStandbyCreditApplication3Activity$14(activity, gtDialog);
        if (activity != null) {
            gtDialog.show(activity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
        }
    }
}
