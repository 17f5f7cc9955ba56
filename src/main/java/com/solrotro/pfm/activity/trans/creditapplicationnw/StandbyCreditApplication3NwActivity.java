/*
 * Drives the third page of a standby credit application form. It takes the previous page's service
 * output, builds a picker for each field that output marks as shown, and preselects values from
 * that output. Picker callbacks store the chosen values in fields of the activity, and
 * submitApplication later reads those fields. Address lists can be refreshed from results that
 * come back through onActivityResult and SessionStore. On confirm, the gathered values go to the
 * next service. Its response either opens a confirmation page or, when it requests a calculator
 * redirect, reloads the first page and navigates away from this one.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.InstantAddressUpdatePageOutput;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApply3NwMobileInput;
import com.solrotro.pfm.input.instantoperation.InstantAddressUpdateEntryMobileInput;
import com.solrotro.pfm.input.kmh.KmhApplicationConfirmMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply2NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply3NwMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantAddressUpdateMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationPersonalInfoMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.ActivityHelper;
import app.core.AddressEntryBinding;
import app.core.AnalyticsTracker;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.EqualToValidator;
import app.core.IntValued;
import app.core.KmhApplicationPersonalInfoMobileBinding2;
import app.core.RowTypeConstants;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.StandbyCreditApply1Mapping7;
import app.core.StandbyCreditApply3Mapping;
import app.core.AccountDetailNavigator;
import app.core.TurkishTextPatternValidator;

public class StandbyCreditApplication3NwActivity extends BaseTransactionActivity {
    /**
     * Previous page's service output, stored by applySavedData. createContentView, both address
     * setup methods and submitApplication read it. The sector callback and onActivityResult write
     * refreshed lists back into it, so later setup calls see the new data.
     */
    StandbyCreditApply2NwMobileOutput applicationOutput;
    /**
     * Root of the inflated layout. Every view lookup in createContentView goes through it, and
     * createContentView returns it as the page content.
     */
    ViewGroup contentView46;
    private SelectorView homeAddressSelector;
    private SelectorView workAddressSelector;
    /**
     * Each selector here pairs with the ComboPickerDialog in the same position on the next line. A
     * selector's click listener opens its dialog, and the dialog's item listener writes the pick
     * back into the selector and into the matching value field.
     */
    SelectorView mobilePhoneSelector, homeAddressPropertySelector, workAddressPropertySelector, socialSecuritySelector, workplaceTitleSelector, operationSubjectSelector, educationSelector, sectorSelector, subsectorSelector;
    /**
     * A dialog is constructed only when applicationOutput enables its section, so the dialogs of
     * sections that are not shown are never created.
     */
    ComboPickerDialog mobilePhoneAdapter, homeAddressPropertyAdapter, workAddressPropertyAdapter, socialSecurityAdapter, workplaceTitleAdapter, operationSubjectAdapter, educationAdapter, sectorAdapter, subsectorAdapter;
    private DatePickerView establishDatePicker;
    private SimpleInputView taxOfficeInput;
    /**
     * Phone number chosen in the picker or preselected from the output list. submitApplication
     * sends its displayValue when that value is not blank.
     */
    ComboOutputData selectedMobilePhone;
    /**
     * Home address taken from the flagged list entry or from the list page result.
     * submitApplication sends its itemValue, and the new-address result handler matches its
     * propertyType against the ownership list.
     */
    private CustomerAddressMobileOutput selectedHomeAddress;
    /**
     * Work address filled the same way as the home address. The error callback of
     * submitApplication also reads its itemValue to open the address update flow.
     */
    CustomerAddressMobileOutput selectedWorkAddress;
    /**
     * These hold the displayValue strings of the combo picks. submitApplication copies each one
     * into the request only when it is non-null and not blank after trimming.
     */
    String homeAddressOwnership, workAddressOwnership, socialSecurityValue,
            titleValue, activitySubjectValue, educationStatusValue, sectorValue;
    /**
     * Subsector displayValue, set by the picker built in setupSubsectorSection or by its
     * preselection loop.
     */
    private String subSectorValue;
    /**
     * flowParams is copied from the output in applySavedData and decides which menu is reopened
     * after the calculator redirect. homeAddressOperation records whether the last no-address
     * click came from the home selector (true) or the work selector (false), so later callbacks
     * know which list to refresh.
     */
    boolean flowParams, homeAddressOperation;

    /**
     * Back navigation is blocked, and initFromBundle also hides the header back button. The page
     * is therefore left through the dashboard button or a navigation started by a service result.
     */
    @Override
    protected final boolean isBackNavigationBlocked() {
        return true;
    }

    /**
     * Only freshOutput is used and savedOutput is ignored, so the page always reflects the latest
     * service output. flowParams is copied out at this point because the redirect callbacks read
     * the field and not the output.
     */
    @Override
    public final void applySavedData(BaseOutputBean savedOutput, BaseOutputBean freshOutput) {
        applicationOutput = (StandbyCreditApply2NwMobileOutput) freshOutput;
        flowParams = applicationOutput.flowParams;
    }

    /**
     * applicationOutput is dereferenced without a null check here, so this method depends on
     * applySavedData having stored the output first. SME customers get their own title string.
     */
    @Override
    public final String getDefaultTitle() {
        if (applicationOutput.smeCustomer) {
            return getResources().getString(R.string.standby_credit_app_title_sme);
        } else
            return getResources().getString(R.string.standby_credit_app_title);

    }

    @Override
    public final void initFromBundle(Bundle extras) {
        // The flag is set before the super call, so its value is already in place while the base
        // class runs its own bundle initialization.
        headerBackButtonEnabled = false;


        super.initFromBundle(extras);

    }

    /**
     * On pause, the soft keyboard is forced hidden. Phones resize the window around the input
     * area, while tablets pan the window instead.
     */
    @Override
    protected final void onPagePause() {
        if (!GBApplication.isTablet()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }


    /**
     * Inflates the layout, finds each widget and attaches click listeners. When applicationOutput
     * is present, it then builds only the sections whose show flags are set, each with its own
     * dialog and preselection. Finally it wires the confirm and dashboard buttons, which exist
     * whether or not an output is present.
     */
    @Override
    public final View createContentView() {
        contentView46 = (ViewGroup) LayoutInflater.from(this).inflate(
                R.layout.activity_content_standby_credit_application3_nw, null);


        mobilePhoneSelector = (SelectorView) contentView46.findViewById(R.id.standby_credits_nw_application_mobile_phone_selector);
        mobilePhoneSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selector listener skips opening its dialog once the activity is stopped,
                // because showing a dialog then could fail or appear over a page that is not
                // visible.
                if (activityStatus != ActivityStatus.STOPPED) {
                    mobilePhoneAdapter.show();
                }
            }
        });

        // No listener is attached here. setupHomeAddressSection decides later whether a click
        // opens the address list page or offers to add an address.
        homeAddressSelector = (SelectorView) contentView46.findViewById(R.id.standby_credits_nw_application_home_address_selection);

        homeAddressPropertySelector = (SelectorView) contentView46.findViewById(R.id.standby_credits_nw_application_home_address_property_selector);
        homeAddressPropertySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityStatus != ActivityStatus.STOPPED) {
                    homeAddressPropertyAdapter.show();
                }
            }
        });

        // Like the home selector, this one is wired only by setupWorkAddressSection.
        workAddressSelector = (SelectorView) contentView46.findViewById(R.id.standby_credits_nw_application_work_address_selection);

        workAddressPropertySelector = (SelectorView) contentView46.findViewById(R.id.standby_credits_nw_application_work_address_property_selector);
        workAddressPropertySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityStatus != ActivityStatus.STOPPED) {
                    workAddressPropertyAdapter.show();
                }
            }
        });

        socialSecuritySelector = (SelectorView) contentView46.findViewById(R.id.standby_credits_nw_application_social_security_selector);
        socialSecuritySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityStatus != ActivityStatus.STOPPED) {
                    socialSecurityAdapter.show();
                }
            }
        });

        workplaceTitleSelector = (SelectorView) contentView46.findViewById(R.id.standby_credits_nw_application_workplace_title_selector);
        workplaceTitleSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityStatus != ActivityStatus.STOPPED) {
                    workplaceTitleAdapter.show();
                }
            }
        });


        operationSubjectSelector = (SelectorView) contentView46.findViewById(R.id.standby_credits_nw_application_operation_subject_selector);
        operationSubjectSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityStatus != ActivityStatus.STOPPED) {
                    operationSubjectAdapter.show();
                }
            }
        });

        educationSelector = (SelectorView) contentView46.findViewById(R.id.standby_credits_nw_application_education_selector);
        educationSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityStatus != ActivityStatus.STOPPED) {
                    educationAdapter.show();
                }
            }
        });

        sectorSelector = (SelectorView) contentView46.findViewById(R.id.standby_credits_nw_application_sector_selector);
        sectorSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityStatus != ActivityStatus.STOPPED) {
                    sectorAdapter.show();
                }
            }
        });

        subsectorSelector = (SelectorView) contentView46.findViewById(R.id.standby_credits_nw_application_subsector_and_occupation_selector);
        subsectorSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityStatus != ActivityStatus.STOPPED) {
                    subsectorAdapter.show();
                }
            }
        });

        establishDatePicker = (DatePickerView) contentView46.findViewById(R.id.standby_credits_nw_application_establishDatePickerView);

        // The tax office field accepts plain text of at most 50 characters. It is validated by the
        // two validators appended below.
        taxOfficeInput = (SimpleInputView) contentView46.findViewById(R.id.standby_credits_nw_application_tax_firm_input_view);
        taxOfficeInput.setInputType(InputType.TYPE_CLASS_TEXT);
        taxOfficeInput.setMaxLength(50);
        // The validators list is created if it is absent before each add, so the mandatory check
        // and the letters-only pattern check end up in the same list in that order. Each validator
        // carries its own error message string resource.
        EqualToValidator mandatoryValidator = new EqualToValidator("", getResources().getString(R.string.mandatory_field));
        if (taxOfficeInput.validators == null) {
            taxOfficeInput.validators = new ArrayList<>();
        }
        taxOfficeInput.validators.add(mandatoryValidator);
        TurkishTextPatternValidator letterValidator = new TurkishTextPatternValidator(TurkishTextPatternValidator.patternLetters, getResources().getString(R.string.invalid_word_based_characters));
        if (taxOfficeInput.validators == null) {
            taxOfficeInput.validators = new ArrayList<>();
        }
        taxOfficeInput.validators.add(letterValidator);

        // Without an output, every section keeps its state from the layout and only the two
        // buttons get wired further down.
        if (applicationOutput != null) {
            // The phone section needs both a non-null list and the showMobilePhone flag. Other
            // sections follow the same pattern with their own list and flag.
            if (null != applicationOutput.customerMobilePhones && applicationOutput.showMobilePhone) {
                List<ComboOutputData> mobilePhones = applicationOutput.customerMobilePhones;

                mobilePhoneSelector.reset();
                mobilePhoneAdapter = new ComboPickerDialog(this, mobilePhones, true);
                mobilePhoneAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, Object selection) {
                        // Focus is cleared from the content layout before a pick is applied. Each
                        // picker listener on this page does this first, so an open text field
                        // loses focus when a combo value is chosen.
                        BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                        if (selection instanceof ComboOutputData) {
                            mobilePhoneSelector.setDataObject(selection);
                            ComboOutputData selected = (ComboOutputData) selection;
                            mobilePhoneSelector.setValueText(selected.displayName);
                            if (!selected.equals(selectedMobilePhone)) {
                                selectedMobilePhone = selected;
                            }
                        }
                    }
                });
                // Preselection has two steps. The first entry becomes the default, then any entry
                // flagged selectedItem overrides it. The loop does not stop at the first match, so
                // the last flagged entry wins. For flags [false, true, true], index 2 is chosen,
                // and with no flags index 0 stays.
                if (applicationOutput.customerMobilePhones.size() > 0) {
                    ComboOutputData mobOut = applicationOutput.customerMobilePhones.get(0);
                    mobilePhoneSelector.setValueText(mobOut.displayName);
                    mobilePhoneSelector.setDataObject(mobOut);
                    mobilePhoneAdapter.selectedIndex = 0;
                    selectedMobilePhone = mobOut;
                }
                if (applicationOutput.customerMobilePhones != null) {
                    for (int i = 0; i < applicationOutput.customerMobilePhones.size(); i++) {
                        ComboOutputData customerMobile = applicationOutput.customerMobilePhones.get(i);
                        if (customerMobile.selectedItem) {
                            mobilePhoneSelector.setValueText(customerMobile.displayName);
                            mobilePhoneSelector.setDataObject(customerMobile);
                            mobilePhoneAdapter.selectedIndex = i;
                            selectedMobilePhone = customerMobile;
                        }
                    }
                }

                mobilePhoneSelector.setVisibility(View.VISIBLE);
            }

            // The address selector and its ownership picker are gated separately. The picker
            // additionally needs a non-null ownership list.
            if (applicationOutput.showHomeAddress) {
                setupHomeAddressSection();
            }

            if (null != applicationOutput.customerHomeAddressPropertyList && applicationOutput.showHomeAddress) {
                List<ComboOutputData> homeAddressProperties = applicationOutput.customerHomeAddressPropertyList;

                homeAddressPropertySelector.reset();
                homeAddressPropertyAdapter = new ComboPickerDialog(this, homeAddressProperties, true);

                homeAddressPropertyAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, Object selection) {
                        BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                        if (selection instanceof ComboOutputData) {
                            homeAddressPropertySelector.setDataObject(selection);
                            ComboOutputData selected = (ComboOutputData) selection;
                            homeAddressPropertySelector.setValueText(selected.displayName);
                            if (!selected.equals(homeAddressOwnership)) {
                                homeAddressOwnership = selected.displayValue;
                            }
                        }
                    }
                });

                // The ownership preselection matches each entry's displayValue against the
                // output's stored ownership value, not the selectedItem flag. If several entries
                // match, the last one wins. If none match, the selector stays empty and
                // homeAddressOwnership stays null.
                if (applicationOutput.customerHomeAddressPropertyList != null && applicationOutput.homeAddressOwnerShip != null && applicationOutput.homeAddressOwnerShip != "") {
                    for (int i = 0; i < applicationOutput.customerHomeAddressPropertyList.size(); i++) {
                        ComboOutputData homeAddressProp = applicationOutput.customerHomeAddressPropertyList.get(i);
                        if (homeAddressProp.displayValue.equals(applicationOutput.homeAddressOwnerShip)) {
                            homeAddressPropertySelector.setValueText(homeAddressProp.displayName);
                            homeAddressPropertySelector.setDataObject(homeAddressProp);
                            homeAddressPropertyAdapter.selectedIndex = i;
                            homeAddressOwnership = homeAddressProp.displayValue;
                        }
                    }

                }

                // The picker is made visible even when no value was preselected, so the user can
                // still choose one.
                homeAddressPropertySelector.setVisibility(View.VISIBLE);
            }

            // The work address selector is set up for every customer whose output sets
            // showWorkAddress.
            if (applicationOutput.showWorkAddress) {
                setupWorkAddressSection();
            }

            // The work ownership picker also requires smeCustomer. For other customers the picker
            // is never built and workAddressOwnership stays null, so submitApplication omits that
            // value.
            if (null != applicationOutput.customerWorkAddressPropertyList && applicationOutput.showWorkAddress && applicationOutput.smeCustomer) {
                List<ComboOutputData> workAddressProperties = applicationOutput.customerWorkAddressPropertyList;

                workAddressPropertySelector.reset();
                workAddressPropertyAdapter = new ComboPickerDialog(this, workAddressProperties, true);

                workAddressPropertyAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, Object selection) {
                        BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                        if (selection instanceof ComboOutputData) {
                            workAddressPropertySelector.setDataObject(selection);
                            ComboOutputData selected = (ComboOutputData) selection;
                            workAddressPropertySelector.setValueText(selected.displayName);
                            if (!selected.equals(workAddressOwnership)) {
                                workAddressOwnership = selected.displayValue;
                            }

                        }
                    }
                });

                // Same matching rule as home ownership: displayValue equal to
                // workAddressOwnerShip, with the last match kept.
                if (applicationOutput.customerWorkAddressPropertyList != null && applicationOutput.workAddressOwnerShip != null && applicationOutput.workAddressOwnerShip != "") {
                    for (int i = 0; i < applicationOutput.customerWorkAddressPropertyList.size(); i++) {
                        ComboOutputData workAddressProp = applicationOutput.customerWorkAddressPropertyList.get(i);
                        if (workAddressProp.displayValue.equals(applicationOutput.workAddressOwnerShip)) {
                            workAddressPropertySelector.setValueText(workAddressProp.displayName);
                            workAddressPropertySelector.setDataObject(workAddressProp);
                            workAddressPropertyAdapter.selectedIndex = i;
                            workAddressOwnership = workAddressProp.displayValue;
                        }
                    }
                }

                workAddressPropertySelector.setVisibility(View.VISIBLE);
            }


            // Education section: built from educationList when showEducationalStatus is set, and
            // preselected by matching the output's educationStatus against displayValue.
            if (null != applicationOutput.educationList && applicationOutput.showEducationalStatus) {
                List<ComboOutputData> educationStatuses = applicationOutput.educationList;

                educationSelector.reset();
                educationAdapter = new ComboPickerDialog(this, educationStatuses, true);
                educationAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, Object selection) {
                        BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                        if (selection instanceof ComboOutputData) {
                            educationSelector.setDataObject(selection);
                            ComboOutputData selected = (ComboOutputData) selection;
                            educationSelector.setValueText(selected.displayName);
                            if (!selected.equals(educationStatusValue)) {
                                educationStatusValue = selected.displayValue;
                            }
                        }
                    }
                });

                // Matching on displayValue means a stored value that is missing from the list
                // leaves the selector empty and educationStatusValue null.
                if (applicationOutput.educationList != null && applicationOutput.educationStatus != null && applicationOutput.educationStatus != "") {
                    for (int i = 0; i < applicationOutput.educationList.size(); i++) {
                        ComboOutputData educationStatusOutput = applicationOutput.educationList.get(i);
                        if (educationStatusOutput.displayValue.equals(applicationOutput.educationStatus)) {
                            educationSelector.setValueText(educationStatusOutput.displayName);
                            educationSelector.setDataObject(educationStatusOutput);
                            educationAdapter.selectedIndex = i;
                            educationStatusValue = educationStatusOutput.displayValue;
                        }
                    }
                }

                educationSelector.setVisibility(View.VISIBLE);
            }

            // Social security section: built from socialSecurityList when
            // showSocialSecurityInstitution is set, with the output's socialSecurity value used
            // for preselection.
            if (null != applicationOutput.socialSecurityList && applicationOutput.showSocialSecurityInstitution) {
                List<ComboOutputData> socialSecurityList = applicationOutput.socialSecurityList;

                socialSecuritySelector.reset();
                socialSecurityAdapter = new ComboPickerDialog(this, socialSecurityList, true);
                socialSecurityAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, Object selection) {
                        BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                        if (selection instanceof ComboOutputData) {
                            socialSecuritySelector.setDataObject(selection);
                            ComboOutputData selected = (ComboOutputData) selection;
                            socialSecuritySelector.setValueText(selected.displayName);
                            if (!selected.equals(socialSecurityValue)) {
                                socialSecurityValue = selected.displayValue;
                            }

                        }
                    }
                });

                if (applicationOutput.socialSecurityList != null && applicationOutput.socialSecurity != null && applicationOutput.socialSecurity != "") {
                    for (int i = 0; i < applicationOutput.socialSecurityList.size(); i++) {
                        ComboOutputData socialSecurity = applicationOutput.socialSecurityList.get(i);
                        if (socialSecurity.displayValue.equals(applicationOutput.socialSecurity)) {
                            socialSecuritySelector.setValueText(socialSecurity.displayName);
                            socialSecuritySelector.setDataObject(socialSecurity);
                            socialSecurityAdapter.selectedIndex = i;
                            socialSecurityValue = socialSecurity.displayValue;
                        }
                    }
                }


                socialSecuritySelector.setVisibility(View.VISIBLE);

            }

            // Job title section: built from workplaceTitleList when showJobPositionTitle is set,
            // and preselected from the output's title value.
            if (null != applicationOutput.workplaceTitleList && applicationOutput.showJobPositionTitle) {
                List<ComboOutputData> workplaceTitleList = applicationOutput.workplaceTitleList;

                workplaceTitleSelector.reset();
                workplaceTitleAdapter = new ComboPickerDialog(this, workplaceTitleList, true);
                workplaceTitleAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, Object selection) {
                        BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                        if (selection instanceof ComboOutputData) {
                            workplaceTitleSelector.setDataObject(selection);
                            ComboOutputData selected = (ComboOutputData) selection;
                            workplaceTitleSelector.setValueText(selected.displayName);
                            if (!selected.equals(titleValue)) {
                                titleValue = selected.displayValue;
                            }

                        }
                    }
                });


                if (applicationOutput.workplaceTitleList != null && applicationOutput.title != null && applicationOutput.title != "") {
                    for (int i = 0; i < applicationOutput.workplaceTitleList.size(); i++) {
                        ComboOutputData workplaceTitle = applicationOutput.workplaceTitleList.get(i);
                        if (workplaceTitle.displayValue.equals(applicationOutput.title)) {
                            workplaceTitleSelector.setValueText(workplaceTitle.displayName);
                            workplaceTitleSelector.setDataObject(workplaceTitle);
                            workplaceTitleAdapter.selectedIndex = i;
                            titleValue = workplaceTitle.displayValue;
                        }
                    }
                }


                workplaceTitleSelector.setVisibility(View.VISIBLE);

            }

            // Activity subject section: built from operationSubjectList when showSubjectOfActivity
            // is set, and preselected from the output's activitySubject.
            if (null != applicationOutput.operationSubjectList && applicationOutput.showSubjectOfActivity) {
                List<ComboOutputData> operationSubjectList = applicationOutput.operationSubjectList;

                operationSubjectSelector.reset();
                operationSubjectAdapter = new ComboPickerDialog(this, operationSubjectList, true);
                operationSubjectAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, Object selection) {
                        BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                        if (selection instanceof ComboOutputData) {
                            operationSubjectSelector.setDataObject(selection);
                            ComboOutputData selected = (ComboOutputData) selection;
                            operationSubjectSelector.setValueText(selected.displayName);
                            if (!selected.equals(activitySubjectValue)) {
                                activitySubjectValue = selected.displayValue;
                            }

                        }
                    }
                });


                if (applicationOutput.operationSubjectList != null && applicationOutput.activitySubject != null && applicationOutput.activitySubject != "") {
                    for (int i = 0; i < applicationOutput.operationSubjectList.size(); i++) {
                        ComboOutputData operationSubject = applicationOutput.operationSubjectList.get(i);
                        if (operationSubject.displayValue.equals(applicationOutput.activitySubject)) {
                            operationSubjectSelector.setValueText(operationSubject.displayName);
                            operationSubjectSelector.setDataObject(operationSubject);
                            operationSubjectAdapter.selectedIndex = i;
                            activitySubjectValue = operationSubject.displayValue;
                        }
                    }
                }


                operationSubjectSelector.setVisibility(View.VISIBLE);

            }

            // Sector section. Unlike the sections above, its picker listener may start a service
            // call that replaces the subsector choices.
            if (null != applicationOutput.sectorList && applicationOutput.showSector) {
                List<ComboOutputData> sectorList = applicationOutput.sectorList;

                sectorSelector.reset();
                sectorAdapter = new ComboPickerDialog(this, sectorList, true);
                sectorAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, Object selection) {
                        BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                        if (selection instanceof ComboOutputData) {
                            sectorSelector.setDataObject(selection);
                            ComboOutputData selected = (ComboOutputData) selection;
                            sectorSelector.setValueText(selected.displayName);
                            if (!selected.equals(sectorValue)) {
                                sectorValue = selected.displayValue;
                            }

                            // The follow-up call runs only for a sector value that is not blank
                            // and only when the subsector field is shown. Picking a blank-valued
                            // sector leaves the current subsector list untouched.
                            if (!(sectorValue == null || sectorValue.equalsIgnoreCase("") || sectorValue.trim().equalsIgnoreCase(""))) {
                                if (applicationOutput.showSubsectorAndOccupation) {
                                    // The request carries only the chosen sector. The other fields
                                    // of the input object are left unset.
                                    KmhApplicationConfirmMobileInput subsectorAndOccupationInput = new KmhApplicationConfirmMobileInput();
                                    subsectorAndOccupationInput.sector = sectorValue;


                                    // The call gets the request, a binding object and a success
                                    // callback. It has no error callback and uses the default
                                    // error handling, so a failure leaves the subsector picker as
                                    // it was.
                                    new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication3NwActivity.this))
                                            .launch(subsectorAndOccupationInput, new KmhApplicationPersonalInfoMobileBinding2(), new ServiceLauncher.SuccessCallback() {

                                                @Override
                                                public void onSuccess(BaseOutputBean outputBean) {
                                                    KmhApplicationPersonalInfoMobileOutput subsectorAndOccupationOutput =
                                                            (KmhApplicationPersonalInfoMobileOutput) outputBean;
                                                    // The fetched list is written into applicationOutput
                                                    // because setupSubsectorSection reads its
                                                    // preselection flags from
                                                    // applicationOutput.subsectorAndOccupationList, not
                                                    // only from its parameter.
                                                    applicationOutput.subsectorAndOccupationList = subsectorAndOccupationOutput.subsectorAndOccupationList;
                                                    applicationOutput.subsectorAndOccupationExist = subsectorAndOccupationOutput.subsectorAndOccupationExist;
                                                    // The picker is hidden first and shown again only
                                                    // when subsectorAndOccupationExist is true. A sector
                                                    // without subsectors therefore leaves the picker
                                                    // hidden, and subSectorValue keeps any earlier pick.
                                                    subsectorSelector.setVisibility(View.GONE);
                                                    if (applicationOutput.subsectorAndOccupationExist) {
                                                        setupSubsectorSection(applicationOutput.subsectorAndOccupationList);
                                                    }
                                                }
                                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                                }

                            }

                        }
                    }
                });


                // Sector preselection uses the selectedItem flag instead of matching a stored
                // value. As with the phone list, the last flagged entry wins, and preselecting
                // does not trigger the subsector call.
                if (applicationOutput.sectorList != null) {
                    for (int i = 0; i < applicationOutput.sectorList.size(); i++) {
                        ComboOutputData sector = applicationOutput.sectorList.get(i);
                        if (sector.selectedItem) {
                            sectorSelector.setValueText(sector.displayName);
                            sectorSelector.setDataObject(sector);
                            sectorAdapter.selectedIndex = i;
                            sectorValue = sector.displayValue;
                        }
                    }
                }


                sectorSelector.setVisibility(View.VISIBLE);

            }

            // The initial subsector picker is built from the list delivered with the page, if any.
            // Later sector picks rebuild it through the callback above.
            if (null != applicationOutput.subsectorAndOccupationList && applicationOutput.showSubsectorAndOccupation
                    ) {
                List<ComboOutputData> subsectorAndOccupationList = applicationOutput.subsectorAndOccupationList;
                setupSubsectorSection(subsectorAndOccupationList);
            }

            if (applicationOutput.showEstablishDate) {
                // The picker locale comes from the stored language preference and falls back to
                // "tr" when the preference is empty.
                String currentLanguage = PreferenceStore2.getString3(StandbyCreditApplication3NwActivity.this, "languagePref");
                if (TextUtils.isEmpty(currentLanguage)) {
                    currentLanguage = "tr";
                }

                Calendar cal = null;

                // A null, blank or "0" establishment date opens the picker at the session
                // calendar. Any other value is parsed as day/month/year by parseEstablishmentDate.
                if (applicationOutput.establishmentDate == null || applicationOutput.establishmentDate.equalsIgnoreCase("") || applicationOutput.establishmentDate.trim().equalsIgnoreCase("")
                        || "0".equals(applicationOutput.establishmentDate)) {
                    cal = SessionManager.getInstance().getCalendar();
                } else {
                    cal = parseEstablishmentDate(applicationOutput.establishmentDate);
                }

                // initDialog must run before the dialog is read below, since the minimum-date
                // removal only happens when establishDatePicker.dialog is non-null.
                establishDatePicker.initDialog(StandbyCreditApplication3NwActivity.this, cal, new Locale(currentLanguage));
                establishDatePicker.setDatePickerTitle(getResources().getString(R.string.date_picker_selector_title));
                // The stored date is shown as text only when it is non-null and not "0". A "0"
                // value therefore leaves the field empty while the picker opens at the session
                // date.
                if (null != applicationOutput.establishmentDate && !"0".equals(applicationOutput.establishmentDate)) {
                    establishDatePicker.setText(applicationOutput.establishmentDate);

                }
                establishDatePicker.setCheckWorkingDay(false);
                // Remove any lower date limit from the picker
                if (establishDatePicker.dialog != null) {
                    DatePickerDialog datePickerDialog = establishDatePicker.dialog;
                    datePickerDialog.minDate = null;
                    // The day view is refreshed so it re-renders with the minimum bound gone. The
                    // field change alone does not update days that are already drawn.
                    if (datePickerDialog.dayPickerView != null) {
                        datePickerDialog.dayPickerView.refresh();
                    }
                }
                // Dates after the service's processDate cannot be picked, so the upper bound stays
                // while the lower bound is removed.
                establishDatePicker.setMaxDate(applicationOutput.processDate);


                establishDatePicker.setVisibility(View.VISIBLE);
            }

            // Tax office is shown only when the output asks for it. A non-blank stored value is
            // filled in so the user can keep or edit it.
            if (applicationOutput.showTaxOffice) {
                if (taxOfficeInput != null) {
                    taxOfficeInput.setVisibility(View.VISIBLE);

                    if (!(applicationOutput.taxOffice == null || applicationOutput.taxOffice.equalsIgnoreCase("") || applicationOutput.taxOffice.trim().equalsIgnoreCase(""))) {
                        taxOfficeInput.setText(applicationOutput.taxOffice);
                    }
                } else {
                    taxOfficeInput.setVisibility(View.GONE);
                }
            }
        }

        // The confirm button is made visible here because isSubmitButtonHidden hides the base
        // submit button for this page.
        Button confirmButton = (Button) contentView46.findViewById(R.id.confirm_button);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFormValid runs first, and because of short-circuiting, validateForm
                // is not called on an invalid form. Both must return true before submitting.
                if (validateForm() && validateForm()) {
                    // submitApplication reads the selection fields at click time, so it sends
                    // whatever the pickers and inputs hold at that moment.
                    submitApplication();
                }
            }
        });

        // The dashboard button asks for confirmation first. Yes dismisses the dialog and navigates
        // to the dashboard, and No only dismisses it.
        Button dashboardButton = (Button) contentView46.findViewById(R.id.dashboard_button);
        dashboardButton.setVisibility(View.VISIBLE);
        dashboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit confirmation is offered only when validateForm returns true at the time
                // of the click.
                if (validateForm()) {
                    final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.ok), getResources().getString(R.string.are_you_sure_exit)
                            , GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                            getResources().getString(R.string.label_yes), getResources().getString(R.string.label_no));

                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(int id) {
                            if (DialogInterface.BUTTON_POSITIVE == id) {
                                dialog.dismiss();
                                navigateToDashboard();
                            } else if (DialogInterface.BUTTON_NEGATIVE == id) {
                                dialog.dismiss();
                            }
                        }
                    };
                    // The dialog is not shown once the activity is stopped. Any throwable raised
                    // while showing it is swallowed, so the click then has no visible effect.
                    if (activityStatus != ActivityStatus.STOPPED) {
                        try {
                            dialog.show(getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_3_HOME_PAGE_WARN_DIALOG");
                        } catch (Throwable t) {
                            // Ignore errors while showing the dialog
                        }
                    }
                }
            }
        });

        return contentView46;
    }

    @Override
    public final int getBackgroundResId() {
        return R.drawable.background_general_entry;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeStandbyCreditApplicationNw;
    }

    /**
     * The base submit button is hidden because the layout's own confirm_button drives submission
     * through submitApplication.
     */
    @Override
    protected final boolean isSubmitButtonHidden() {
        return true;
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
    }

    /**
     * Handles results only when resultCode is RESULT_OK. The selected address or refreshed address
     * lists are read from SessionStore rather than from the returned Intent, so the launching page
     * must have stored them under the keys read here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The index defaults to 0 when SessionStore holds no selected index. A stored value must
        // be an Integer for the unboxing cast to succeed.
        int selectedIndex = 0;
        if (resultCode == RESULT_OK) {

            if (requestCode == 15) {
                CustomerAddressMobileOutput customerHomeAddress = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);

                Object selectedIndexObject = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                if (selectedIndexObject != null) {
                    selectedIndex = (Integer) selectedIndexObject;
                }

                // The selector's data source is replaced only when a container was stored.
                // Otherwise it keeps the list set earlier by setupHomeAddressSection.
                Object dataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                if (dataSource != null) {
                    homeAddressSelector.setDataSource(dataSource);
                }

                // A null stored item leaves the previous home selection untouched, even if the
                // index and container were updated above.
                if (customerHomeAddress != null) {
                    homeAddressSelector.setDataObject(customerHomeAddress);
                    homeAddressSelector.setSelectedIndex(selectedIndex);
                    // The label joins the type text and the address with a space. For example,
                    // type text "Home" and address "Main St 5" give "Home Main St 5".
                    homeAddressSelector.setValueText(String.format("%s %s", customerHomeAddress.addressTypeText, customerHomeAddress.address));
                    selectedHomeAddress = customerHomeAddress;
                }

            }

            // Same handling as the branch above, but it updates the work address selector and
            // selectedWorkAddress.
            if (requestCode == 16) {
                CustomerAddressMobileOutput customerwWorkAddress = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);

                Object selectedIndexObject = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                if (selectedIndexObject != null) {
                    selectedIndex = (Integer) selectedIndexObject;
                }

                Object dataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                if (dataSource != null) {
                    workAddressSelector.setDataSource(dataSource);
                }

                if (customerwWorkAddress != null) {
                    workAddressSelector.setDataObject(customerwWorkAddress);
                    workAddressSelector.setSelectedIndex(selectedIndex);
                    workAddressSelector.setValueText(String.format("%s %s", customerwWorkAddress.addressTypeText, customerwWorkAddress.address));
                    selectedWorkAddress = customerwWorkAddress;
                }

            }

            // After the new-address page returns, homeAddressOperation tells which list the
            // returned address list replaces. The matching section is rebuilt, and then its
            // ownership picker is preselected from the chosen address.
            if (requestCode == 96) {

                if (homeAddressOperation) {
                    // The output is read under INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG and dereferenced
                    // directly, so this branch depends on that page having stored it.
                    InstantNewAddressMobileOutput newHomeAddressOperationOutput = (InstantNewAddressMobileOutput) SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
                    applicationOutput.customerHomeAddressListOutputs = newHomeAddressOperationOutput.addressList;

                    // Rerunning the setup gives the selector the new list and sets
                    // selectedHomeAddress from whichever entry is flagged selected.
                    setupHomeAddressSection();

                    if (applicationOutput.customerHomeAddressPropertyList != null && !ActivityHelper.isEmpty(selectedHomeAddress)) {
                        for (int i = 0; i < applicationOutput.customerHomeAddressPropertyList.size(); i++) {
                            ComboOutputData homeAddressProp = applicationOutput.customerHomeAddressPropertyList.get(i);
                            // Ownership is matched by comparing each entry's longDisplayText with
                            // the address's propertyType, not by displayValue as in
                            // createContentView. The last match wins.
                            if (homeAddressProp.longDisplayText.equals(selectedHomeAddress.propertyType)) {
                                homeAddressPropertySelector.setValueText(homeAddressProp.displayName);
                                homeAddressPropertySelector.setDataObject(homeAddressProp);
                                homeAddressPropertyAdapter.selectedIndex = i;
                                homeAddressOwnership = homeAddressProp.displayValue;
                            }
                        }

                    }
                } else {
                    InstantNewAddressMobileOutput newWorkAddressOperationOutput = (InstantNewAddressMobileOutput) SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
                    applicationOutput.customerWorkAddressListOutputs = newWorkAddressOperationOutput.addressList;

                    setupWorkAddressSection();

                    // Work ownership is only preselected for SME customers, which matches
                    // createContentView building the work ownership picker only for them.
                    if (applicationOutput.smeCustomer) {
                        if (applicationOutput.customerWorkAddressPropertyList != null && !ActivityHelper.isEmpty(selectedWorkAddress)) {
                            for (int i = 0; i < applicationOutput.customerWorkAddressPropertyList.size(); i++) {
                                ComboOutputData workAddressProp = applicationOutput.customerWorkAddressPropertyList.get(i);
                                if (workAddressProp.longDisplayText.equals(selectedWorkAddress.propertyType)) {
                                    workAddressPropertySelector.setValueText(workAddressProp.displayName);
                                    workAddressPropertySelector.setDataObject(workAddressProp);
                                    workAddressPropertyAdapter.selectedIndex = i;
                                    workAddressOwnership = workAddressProp.displayValue;
                                }

                            }
                        }
                    }
                }

            } else if (requestCode == 97) {

                // The update output replaces only the work address list, which matches the error
                // callback in submitApplication opening the update flow with the selected work
                // address.
                InstantAddressUpdateMobileOutput addressUpdateOperationOutput = (InstantAddressUpdateMobileOutput) SessionStore.get("INSTANT_ADDRESS_UPDATE_OUTPUT_OP_TAG");
                applicationOutput.customerWorkAddressListOutputs = addressUpdateOperationOutput.addressList;

                setupWorkAddressSection();

                // The application is sent again right away, so a successful address update
                // continues the submission without another tap on confirm.
                submitApplication();

            }
        }
    }


    /**
     * Builds a fresh picker over the given list and installs it on the subsector selector.
     * Preselection reads applicationOutput.subsectorAndOccupationList, and both callers pass that
     * same list, so the dialog and the preselection index agree.
     */
    private void setupSubsectorSection(List<ComboOutputData> subsectorAndOccupationList) {

        subsectorSelector.reset();
        subsectorAdapter = new ComboPickerDialog(StandbyCreditApplication3NwActivity.this, subsectorAndOccupationList, true);
        subsectorAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int position, Object selection) {
                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                if (selection instanceof ComboOutputData) {
                    subsectorSelector.setDataObject(selection);
                    ComboOutputData selected = (ComboOutputData) selection;
                    subsectorSelector.setValueText(selected.displayName);
                    if (!selected.equals(subSectorValue)) {
                        subSectorValue = selected.displayValue;
                    }
                }
            }
        });


        if (applicationOutput.subsectorAndOccupationList != null) {
            for (int i = 0; i < applicationOutput.subsectorAndOccupationList.size(); i++) {
                ComboOutputData subsector = applicationOutput.subsectorAndOccupationList.get(i);
                // Preselection uses the selectedItem flag, and the last flagged entry wins. With
                // no flagged entry the selector keeps the empty state from reset and
                // subSectorValue is left unchanged.
                if (subsector.selectedItem) {
                    subsectorSelector.setValueText(subsector.displayName);
                    subsectorSelector.setDataObject(subsector);
                    subsectorAdapter.selectedIndex = i;
                    subSectorValue = subsector.displayValue;
                }
            }
        }


        // The picker is made visible here. The sector callback hides it before calling this method
        // and relies on this line to show it again.
        subsectorSelector.setVisibility(View.VISIBLE);

    }


    /**
     * Parses a day/month/four-digit-year string split by slashes into a Calendar, using the
     * default locale and time zone. The result is midnight at the start of that day. A
     * ParseException is printed and leaves the date null.
     */
    private static Calendar parseEstablishmentDate(String establishEmentDateStr) {

        Date date = null;

        DateFormat format = new SimpleDateFormat("dd/MM/yyyy");

        try {
            date = format.parse(establishEmentDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar establishDate = Calendar.getInstance();
        establishDate.setTime(date);

        return establishDate;
    }


    /**
     * Installs the home address list as the selector's data source. A non-empty list makes the
     * selector open the shared address selection page. An empty or null list makes a click offer
     * to add an address.
     */
    private void setupHomeAddressSection() {

        homeAddressSelector.setDataSource(applicationOutput.customerHomeAddressListOutputs);

        if (applicationOutput.customerHomeAddressListOutputs != null && applicationOutput.customerHomeAddressListOutputs.size() > 0) {
            for (int x = 0; x < applicationOutput.customerHomeAddressListOutputs.size(); x++) {
                CustomerAddressMobileOutput addr = applicationOutput.customerHomeAddressListOutputs.get(x);
                // The last entry flagged selected becomes selectedHomeAddress. If none is flagged,
                // the field keeps its previous value, which may come from an earlier list.
                if (addr.selected) {
                    selectedHomeAddress = addr;
                }
            }

            // The list is wrapped in a container model with false and empty strings as its other
            // arguments. populateSelector receives it together with the row type, the selection
            // type value and the route of the selection page.
            BaseRecyclerViewAdapter.ListContainerModel homeListContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
                    applicationOutput.customerHomeAddressListOutputs, "");

            ActivityHelper.populateSelector(this, homeAddressSelector, RowTypeConstants.mtvTax,
                    CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(), homeListContainer, "cs//applications/kmhapplication/homeaddressSelection");
        } else {
            // With no home addresses, the click handler replaces opening a list.
            homeAddressSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before any dialog opens, so the new-address result and the
                    // entry callback both treat this as a home address operation.
                    homeAddressOperation = true;
                    BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                    // Corporate users get only an informational dialog with a single button that
                    // closes it. Other users get a yes/no dialog offering to add an address.
                    if (SessionManager.getInstance().currentUserInfo.corporate) {
                        final GTDialog dialog = GTDialog.newInstance(getResources().getString(R.string.ok),
                                getResources().getString(R.string.credit_card_add_address_error_corporate_message), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                        if (dialog.getArguments() != null) {
                            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        dialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(int id) {
                                dialog.dismiss();
                            }
                        };
                        try {
                            dialog.show(getSupportFragmentManager(),
                                    "NO_ADDRESS_ERROR_DIALOG");
                        } catch (Throwable t) {
                            // Ignore errors while showing the dialog
                        }
                    } else {
                        final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.ok),
                                getResources().getString(R.string.kmh_application_personal_address_no_address_info_message), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                                getResources().getString(R.string.ocs_address_operation_dialog_no_address_button_positive),
                                getResources().getString(R.string.ocs_address_operation_dialog_no_address_button_negative));
                        if (dialog.getArguments() != null) {
                            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        dialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(int id) {
                                if (id == DialogInterface.BUTTON_POSITIVE) {
                                    // Yes first calls the address entry service with no input. Its
                                    // output then seeds the parameters of the new address page.
                                    new AccountDetailNavigator(
                                            new WeakReference<>(StandbyCreditApplication3NwActivity.this
                                            )).launch(null, new AddressEntryBinding(), new
                                            ServiceLauncher.SuccessCallback() {
                                                @Override
                                                public void onSuccess(BaseOutputBean outputBean) {
                                                    AddressEntryOutput addrEntOutput = (AddressEntryOutput) outputBean;
                                                    InstantNewAddressPageInitializationParameters addressInitParams = new InstantNewAddressPageInitializationParameters();
                                                    addressInitParams.entryOutput = addrEntOutput;
                                                    // The flag is read when the callback runs, not when
                                                    // the click happened. A work selector click in
                                                    // between would flip this page to a work address
                                                    // operation.
                                                    if (StandbyCreditApplication3NwActivity.this.homeAddressOperation) {
                                                        addressInitParams.isHomeAddressOperation = true;
                                                    } else {
                                                        addressInitParams.isWorkAddressOperation = true;
                                                    }

                                                    new
                                                            AccountDetailNavigator(new
                                                            WeakReference<>
                                                            (StandbyCreditApplication3NwActivity.this
                                                            )).launchServiceOrNavigate
                                                            ("cs//instant/address/new",
                                                                    addressInitParams, false);
                                                }
                                            }, null,
                                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        };
                        try {
                            dialog.show(getSupportFragmentManager(),
                                    "NO_ADDRESS_ERROR_DIALOG");
                        } catch (Throwable t) {
                            // Ignore errors while showing the dialog
                        }
                    }
                }
            });
        }


        homeAddressSelector.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of setupHomeAddressSection for the work address list. It uses its own selection page
     * route and clears homeAddressOperation on the no-address click.
     */
    private void setupWorkAddressSection() {

        workAddressSelector.setDataSource(applicationOutput.customerWorkAddressListOutputs);

        if (applicationOutput.customerWorkAddressListOutputs != null && applicationOutput.customerWorkAddressListOutputs.size() > 0) {
            for (int x = 0; x < applicationOutput.customerWorkAddressListOutputs.size(); x++) {
                CustomerAddressMobileOutput addr = applicationOutput.customerWorkAddressListOutputs.get(x);
                // The last flagged work entry becomes selectedWorkAddress. Without a flagged entry
                // the previous value is kept.
                if (addr.selected) {
                    selectedWorkAddress = addr;
                }


            }

            BaseRecyclerViewAdapter.ListContainerModel workListContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
                    applicationOutput.customerWorkAddressListOutputs, "");

            ActivityHelper.populateSelector(this, workAddressSelector, RowTypeConstants.mtvTax,
                    CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(), workListContainer, "cs//applications/kmhapplication/workaddressSelection");
        } else {
            workAddressSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false marks a work address operation, so the new-address result branch
                    // rebuilds the work list and sets isWorkAddressOperation on the page
                    // parameters.
                    homeAddressOperation = false;
                    BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                    // The same corporate check and dialog choice as the home address handler apply
                    // here.
                    if (SessionManager.getInstance().currentUserInfo.corporate) {
                        final GTDialog dialog = GTDialog.newInstance(getResources().getString(R.string.ok),
                                getResources().getString(R.string.credit_card_add_address_error_corporate_message), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                        if (dialog.getArguments() != null) {
                            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        dialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(int id) {
                                dialog.dismiss();
                            }
                        };
                        try {
                            dialog.show(getSupportFragmentManager(),
                                    "NO_ADDRESS_ERROR_DIALOG");
                        } catch (Throwable t) {
                            // Ignore errors while showing the dialog
                        }
                    } else {
                        final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.ok),
                                getResources().getString(R.string.kmh_application_personal_address_no_address_info_message), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                                getResources().getString(R.string.ocs_address_operation_dialog_no_address_button_positive),
                                getResources().getString(R.string.ocs_address_operation_dialog_no_address_button_negative));
                        if (dialog.getArguments() != null) {
                            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        dialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(int id) {
                                if (id == DialogInterface.BUTTON_POSITIVE) {
                                    new AccountDetailNavigator(
                                            new WeakReference<>
                                                    (StandbyCreditApplication3NwActivity.this
                                                    )).launch(null, new AddressEntryBinding(), new
                                            ServiceLauncher.SuccessCallback() {
                                                @Override
                                                public void onSuccess(BaseOutputBean outputBean) {
                                                    AddressEntryOutput addrEntOutput = (AddressEntryOutput) outputBean;
                                                    InstantNewAddressPageInitializationParameters addressInitParams = new InstantNewAddressPageInitializationParameters();
                                                    addressInitParams.entryOutput = addrEntOutput;
                                                    if (StandbyCreditApplication3NwActivity.this.homeAddressOperation) {
                                                        addressInitParams.isHomeAddressOperation = true;
                                                    } else {
                                                        addressInitParams.isWorkAddressOperation = true;
                                                    }
                                                    new
                                                            AccountDetailNavigator(new
                                                            WeakReference<>
                                                            (StandbyCreditApplication3NwActivity.this
                                                            )).launchServiceOrNavigate
                                                            ("cs//instant/address/new",
                                                                    addressInitParams, false);
                                                }
                                            }, null,
                                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        };
                        try {
                            dialog.show(getSupportFragmentManager(),
                                    "NO_ADDRESS_ERROR_DIALOG");
                        } catch (Throwable t) {
                            // Ignore errors while showing the dialog
                        }
                    }
                }
            });
        }


        workAddressSelector.setVisibility(View.VISIBLE);

    }


    /**
     * Builds the request from the current selections and sends it. Each optional value is copied
     * only when present and not blank, so unchosen fields stay unset in the input object. On
     * success it either redirects to the calculator or opens the confirmation page. One error code
     * gets a dialog that leads to the address update flow.
     */
    final void submitApplication() {

        StandbyCreditApply3NwMobileInput input = new StandbyCreditApply3NwMobileInput();

        // Phone, home address and work address are objects, so they are checked with
        // ActivityHelper.isEmpty first and then have their string value checked for blanks.
        if (!ActivityHelper.isEmpty(selectedMobilePhone)) {
            if (!(selectedMobilePhone.displayValue == null || selectedMobilePhone.displayValue.equalsIgnoreCase("") || selectedMobilePhone.displayValue.trim().equalsIgnoreCase(""))) {
                input.mobilePhone = selectedMobilePhone.displayValue;
            }
        }

        if (!ActivityHelper.isEmpty(selectedHomeAddress)) {
            if (!(selectedHomeAddress.itemValue == null || selectedHomeAddress.itemValue.equalsIgnoreCase("") || selectedHomeAddress.itemValue.trim().equalsIgnoreCase(""))) {
                input.homeAddress = selectedHomeAddress.itemValue;
            }
        }

        if (!(homeAddressOwnership == null || homeAddressOwnership.equalsIgnoreCase("") || homeAddressOwnership.trim().equalsIgnoreCase(""))) {
            input.homeAddressOwnerShip = homeAddressOwnership;
        }

        if (!ActivityHelper.isEmpty(selectedWorkAddress)) {
            if (!(selectedWorkAddress.itemValue == null || selectedWorkAddress.itemValue.equalsIgnoreCase("") || selectedWorkAddress.itemValue.trim().equalsIgnoreCase(""))) {
                input.workAddress = selectedWorkAddress.itemValue;
            }
        }

        if (!(workAddressOwnership == null || workAddressOwnership.equalsIgnoreCase("") || workAddressOwnership.trim().equalsIgnoreCase(""))) {
            input.workAddressOwnerShip = workAddressOwnership;
        }

        if (!(socialSecurityValue == null || socialSecurityValue.equalsIgnoreCase("") || socialSecurityValue.trim().equalsIgnoreCase(""))) {
            input.socialSecurity = socialSecurityValue;
        }

        if (!(titleValue == null || titleValue.equalsIgnoreCase("") || titleValue.trim().equalsIgnoreCase(""))) {
            input.title = titleValue;
        }

        if (!(activitySubjectValue == null || activitySubjectValue.equalsIgnoreCase("") || activitySubjectValue.trim().equalsIgnoreCase(""))) {
            input.activitySubject = activitySubjectValue;
        }

        if (!(educationStatusValue == null || educationStatusValue.equalsIgnoreCase("") || educationStatusValue.trim().equalsIgnoreCase(""))) {
            input.educationStatus = educationStatusValue;
        }

        if (!(sectorValue == null || sectorValue.equalsIgnoreCase("") || sectorValue.trim().equalsIgnoreCase(""))) {
            input.sector = sectorValue;
        }

        if (!(subSectorValue == null || subSectorValue.equalsIgnoreCase("") || subSectorValue.trim().equalsIgnoreCase(""))) {
            input.subSector = subSectorValue;
        }

        // The establishment date is read from the picker's current value, so a date chosen in the
        // picker overrides the one that came with the output.
        if (!ActivityHelper.isEmpty(establishDatePicker)) {
            String establishmentDate = establishDatePicker.getValue();
            if (!(establishmentDate == null || establishmentDate.equalsIgnoreCase("") || establishmentDate.trim().equalsIgnoreCase(""))) {
                input.establishmentDate = establishDatePicker.getValue();
            }
        }

        // Tax office is sent only while its input is visible, so a page where showTaxOffice was
        // off never sends a tax office value.
        if (taxOfficeInput.getVisibility() == View.VISIBLE) {
            String taxOffice = taxOfficeInput.getValue();
            if (!(taxOffice == null || taxOffice.equalsIgnoreCase("") || taxOffice.trim().equalsIgnoreCase(""))) {
                input.taxOffice = taxOfficeInput.getValue();
            }
        }

        // applId and directionNum are passed through unchanged whenever they are non-null.
        // completionRecordOwnerType must also be non-blank to be sent.
        if (applicationOutput.applId != null) {
            input.applId = applicationOutput.applId;
        }

        if (applicationOutput.directionNum != null) {
            input.directionNum = applicationOutput.directionNum;
        }

        if (!(applicationOutput.completionRecordOwnerType == null || applicationOutput.completionRecordOwnerType.equalsIgnoreCase("") || applicationOutput.completionRecordOwnerType.trim().equalsIgnoreCase(""))) {
            input.completionRecordOwnerType = applicationOutput.completionRecordOwnerType;
        }

        // Sends the request through StandbyCreditApply3Mapping with both a success and an error
        // callback. It uses the transaction-confirm error behaviour, unlike the default behaviour
        // of the other calls on this page.
        new AccountDetailNavigator(
                new WeakReference<>(this)
        ).launch(input, new StandbyCreditApply3Mapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean baseOutputBean) {
                final StandbyCreditApply3NwMobileOutput serviceOutput = (StandbyCreditApply3NwMobileOutput) baseOutputBean;
                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication3NwActivity.this));
                // When the response sets calculatorDirection, a warning dialog shows directionTxt
                // with a single button. Pressing it reloads the first page's data and redirects
                // from there.
                if (serviceOutput.calculatorDirection) {
                    final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.ok),
                            serviceOutput.directionTxt
                            , GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT,
                            "Hesap Makinesine Git", null);
                    if (dialog.getArguments() != null) {
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(int id) {
                            dialog.dismiss();
                            // The first page's service is called with a null input. Its output
                            // becomes the page data for the direction1 route opened afterwards.
                            new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication3NwActivity.this)).launch(null, new StandbyCreditApply1Mapping7(), new
                                    ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public void onSuccess(BaseOutputBean baseOutputBean) {
                                            final StandbyCreditApply1NwMobileOutput page1Output = (StandbyCreditApply1NwMobileOutput) baseOutputBean;
                                            // flowParams picks the page reopened beneath the
                                            // redirect: the applications hub when true, the
                                            // credits menu when false. Both branches then open the
                                            // direction1 page and finish this activity.
                                            if (flowParams) {
                                                TransactionHubViewInitializationParameters hubParams = new TransactionHubViewInitializationParameters();
                                                hubParams.hubType = TransactionsHubActivity.HubType.TransactionHubTypeApplications;
                                                hubParams.parentHubItemKey = 37;
                                                hubParams.customPageTitle = GBApplication.getInstance().getResources().getString(R.string.tile_title_applications_and_processes);
                                                AccountDetailNavigator hubLauncher = new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication3NwActivity.this));
                                                // FLAG_ACTIVITY_CLEAR_TOP with
                                                // FLAG_ACTIVITY_SINGLE_TOP brings an existing hub
                                                // instance forward and removes the activities above
                                                // it instead of stacking a new copy.
                                                hubLauncher.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                                                hubLauncher.navigateToPage("cs//transactionhubview", hubParams, null, NavigationTarget.findRequestCode("cs//transactionhubview"));

                                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication3NwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/direction1", page1Output, false);
                                                // Finishing after both navigations removes this
                                                // page, so going back from the direction page does
                                                // not return to it.
                                                finish();
                                            } else {
                                                KmhMenuPageInitializationParameters moPageParams = new KmhMenuPageInitializationParameters(true);
                                                AccountDetailNavigator menuLauncher = new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication3NwActivity.this));
                                                menuLauncher.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                                                menuLauncher.navigateToPage("cs//acandpr/creditsnw", moPageParams, null, NavigationTarget.findRequestCode("cs//acandpr/creditsnw"));

                                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication3NwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/direction1", page1Output, false);
                                                finish();
                                            }
                                        }
                                    }, null,
                                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        }
                    };
                    try {
                        dialog.show(getSupportFragmentManager(),
                                "NO_ADDRESS_ERROR_DIALOG");
                    } catch (Throwable t) {
                        // Ignore errors while showing the dialog
                    }
                } else {
                    // On a normal response, the analytics screen name is set to the title pair,
                    // and the output is stored under CONFIRM_OUTPUT before the confirmation page
                    // opens. Any code that reads the stored output can then find it.
                    AnalyticsTracker.lastTrackedScreen = (getResources().getString(R.string.kmh_application_personal2_french_title)) + " : " + (getResources().getString(R.string.label_kmh_application_deposit_confirm_confirmation_title));

                    SessionStore.put("CONFIRM_OUTPUT", serviceOutput);
                    transactionLauncher.openTransactionConfirm(RowTypeConstants.standbyCreditApplicationNw,
                            serviceOutput);
                }
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(ErrorOutput errorOutput) {
                // Only this one error id gets custom handling here. Every other error is left to
                // the transaction-confirm error behaviour passed to launch.
                if (errorOutput.errorID.equals("038061")) {
                    final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.ok), errorOutput.exceptionInfo
                            , GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT,
                            GBApplication.getInstance().getResources().getString(R.string.ocs_address_operation_dialog_no_address_button_positive),
                            null);
                    if (dialog.getArguments() != null) {
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(int id) {

                            // The address update flow receives the selected work address's
                            // itemValue, both as the request address and as the value before the
                            // update.
                            InstantAddressUpdateEntryMobileInput input = new InstantAddressUpdateEntryMobileInput();
                            input.address = selectedWorkAddress.itemValue;

                            InstantAddressUpdatePageOutput instantAddressUpdatePageOutput = new
                                    InstantAddressUpdatePageOutput();
                            instantAddressUpdatePageOutput.addressBeforeUpdateItemValue = selectedWorkAddress.itemValue;

                            // launchServiceAndFinish is given the update route, its input and the
                            // page output. The request code 97 branch of onActivityResult reads an
                            // address update output and resubmits the application.
                            new AccountDetailNavigator(
                                    new WeakReference<>(StandbyCreditApplication3NwActivity.this
                                    ))
                                    .launchServiceAndFinish("cs//instant/address/update", input,
                                            instantAddressUpdatePageOutput);
                        }
                    };
                    try {
                        dialog.show(getSupportFragmentManager(),
                                "NO_ADDRESS_ERROR_DIALOG");
                    } catch (Throwable t) {
                        // Ignore errors while showing the dialog
                    }
                }
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }


}
