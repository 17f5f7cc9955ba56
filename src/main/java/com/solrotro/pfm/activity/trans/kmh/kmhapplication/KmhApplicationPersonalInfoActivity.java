/*
 * Runs the personal-information form of a KMH application or KMH limit increase. applySavedData
 * stores the server's page output, and both getDefaultTitle and createContentView read it, so it
 * has to run first. createContentView shows only the field groups that the page output flags. It
 * binds nine SelectorViews to ComboPickerDialogs, preselects them from server values and keeps
 * each choice in a field of this activity. Address selectors are built by setupHomeAddressSelector
 * and setupWorkAddressSelector, and their results come back through onActivityResult from
 * SessionStore. Picking a sector reloads the subsector list from the server, and the confirm
 * button ends in submitForm, which sends the non-blank choices to one of two confirm bindings.
 */
package com.solrotro.pfm.activity.trans.kmh.kmhapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.InstantAddressUpdatePageOutput;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.instantoperation.InstantAddressUpdateEntryMobileInput;
import com.solrotro.pfm.input.kmh.KmhApplicationConfirmMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantAddressUpdateMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationConfirmMobileOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationPersonalInfoMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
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
import app.core.KmhApplicationConfirmMobileBinding;
import app.core.KmhApplicationPersonalInfoMobileBinding;
import app.core.KmhLimitIncreaseConfirmMobileBinding;
import app.core.RowTypeConstants;
import app.core.PreferenceStore2;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;
import app.core.TurkishTextPatternValidator;

/**
 * Overrides BaseTransactionActivity hooks for the title, the content view, back navigation, the
 * soft input mode and the base submit button. Form state is kept in plain fields. SelectorView and
 * ComboPickerDialog pairs drive the UI, and one value field per picker holds what submitForm later
 * sends, so any new picker needs all three pieces.
 */
public class KmhApplicationPersonalInfoActivity extends BaseTransactionActivity
{
    /**
     * Server output for the page, set by applySavedData from the init bean. createContentView
     * reads its show flags and lists. loadSubsectorAndOccupationList and onActivityResult later
     * overwrite its subsector and address lists in place, so the object is shared and mutated, not
     * replaced.
     */
    KmhApplicationPersonalInfoMobileOutput pageOutput;
    ViewGroup rootView;
    /**
     * Copied from pageOutput.txtChangeRequired. Only getDefaultTitle reads it, and only when
     * limitIncrease is false.
     */
    private boolean changeRequired = false;

    SelectorView mobilePhoneSelector;
    ComboPickerDialog mobilePhoneCombo;
    /**
     * Holds the whole ComboOutputData of the chosen phone. The other pickers keep only the chosen
     * item's displayValue. submitForm sends this object's displayValue.
     */
    ComboOutputData selectedMobilePhone;
    private SelectorView homeAddressSelection;
    private SelectorView workAddressSelection;
    /**
     * Set from the address flagged selected in the server list, or from a selection-screen result
     * under request code 15. submitForm sends its itemValue.
     */
    private CustomerAddressMobileOutput selectedHomeAddress;
    /**
     * Work counterpart of selectedHomeAddress, filled the same way and by request code 16.
     * showAddressErrorDialog also reads its itemValue when starting an address update.
     */
    private CustomerAddressMobileOutput selectedWorkAddress;

    /**
     * Each picker below follows one triple: a SelectorView that shows the choice, a String holding
     * the chosen item's displayValue, and a ComboPickerDialog. The dialog is created in
     * createContentView only when its field group and list are present, and until then the field
     * stays null.
     */
    SelectorView homeAddressPropertySelector;
    String homeAddressProperty;
    ComboPickerDialog homeAddressPropertyCombo;

    SelectorView workAddressPropertySelector;
    String workAddressProperty;
    ComboPickerDialog workAddressPropertyCombo;

    SelectorView socialSecuritySelector;
    String socialSecurityInstitution;
    ComboPickerDialog socialSecurityCombo;

    SelectorView workplaceTitleSelector;
    String jobPositionTitle;
    ComboPickerDialog workplaceTitleCombo;

    SelectorView operationSubjectSelector;
    String subjectOfActivity;
    ComboPickerDialog operationSubjectCombo;

    SelectorView educationSelector;
    String educationStatus;
    ComboPickerDialog educationCombo;

    SelectorView sectorSelector;
    String sectorValue;
    ComboPickerDialog sectorCombo;

    SelectorView subsectorSelector;
    /**
     * Filled only by the picker that setupSubsectorSelector builds. A later sector change reloads
     * the list but leaves this value as it was.
     */
    private String subsectorAndOccupationValue;
    ComboPickerDialog subsectorCombo;

    /**
     * Configured only when pageOutput.showEstablishDate is set. submitForm reads its value
     * whenever ActivityHelper.isEmpty reports the view as non-empty, whether or not the group was
     * shown.
     */
    private DatePickerView establishDatePicker;

    /**
     * submitForm reads this input only while it is VISIBLE.
     */
    private SimpleInputView taxFirmInput;

    /**
     * Set by the click listener of an empty address selector: true for home, false for work. The
     * new-address success callback and request code 96 read it to decide which list the new
     * address belongs to.
     */
    boolean isHomeAddressOperation;

    @Override
    public final void applySavedData(final BaseOutputBean refreshBean, final BaseOutputBean initBean) {
        this.pageOutput = (KmhApplicationPersonalInfoMobileOutput)initBean;
        this.changeRequired = this.pageOutput.txtChangeRequired;
    }
    
    @Override
    public final String getDefaultTitle() {
        if (this.pageOutput.limitIncrease) {
            return this.getResources().getString(2131100062);
        }
        if (this.changeRequired) {
            return this.getResources().getString(2131100056);
        }
        return this.getResources().getString(2131100055);
    }
    
    @Override
    protected final void onPagePause() {
        if (!GBApplication.isTablet()) {
            this.getWindow().setSoftInputMode(19);
            return;
        }
        this.getWindow().setSoftInputMode(35);
    }
    
    @Override
    protected final boolean isBackNavigationBlocked() {
        return true;
    }
    
    @Override
    public final void initFromBundle(final Bundle parameters) {
        this.headerBackButtonEnabled = false;
        super.initFromBundle(parameters);
    }
    
    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeKmhApplication;
    }
    
    @Override
    public final View createContentView() {
        this.rootView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_kmh_application_personal_info, (ViewGroup)null);
        (this.mobilePhoneSelector = (SelectorView)this.rootView.findViewById(R.id.kmh_application_mobile_phone_selector)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                if (KmhApplicationPersonalInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    KmhApplicationPersonalInfoActivity.this.mobilePhoneCombo.show();
                }
            }
        });
        // No listener is set here. setupHomeAddressSelector later decides whether a click opens a
        // selection list or the no-address flow.
        this.homeAddressSelection = (SelectorView)this.rootView.findViewById(R.id.kmh_application_home_address_selection);
        (this.homeAddressPropertySelector = (SelectorView)this.rootView.findViewById(R.id.kmh_application_home_address_property_selector)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                if (KmhApplicationPersonalInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    KmhApplicationPersonalInfoActivity.this.homeAddressPropertyCombo.show();
                }
            }
        });
        this.workAddressSelection = (SelectorView)this.rootView.findViewById(R.id.kmh_application_work_address_selection);
        (this.workAddressPropertySelector = (SelectorView)this.rootView.findViewById(R.id.kmh_application_work_address_property_selector)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                if (KmhApplicationPersonalInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    KmhApplicationPersonalInfoActivity.this.workAddressPropertyCombo.show();
                }
            }
        });
        (this.socialSecuritySelector = (SelectorView)this.rootView.findViewById(R.id.kmh_application_social_security_selector)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                if (KmhApplicationPersonalInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    KmhApplicationPersonalInfoActivity.this.socialSecurityCombo.show();
                }
            }
        });
        (this.workplaceTitleSelector = (SelectorView)this.rootView.findViewById(R.id.kmh_application_workplace_title_selector)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                if (KmhApplicationPersonalInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    KmhApplicationPersonalInfoActivity.this.workplaceTitleCombo.show();
                }
            }
        });
        (this.operationSubjectSelector = (SelectorView)this.rootView.findViewById(R.id.kmh_application_operation_subject_selector)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                if (KmhApplicationPersonalInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    KmhApplicationPersonalInfoActivity.this.operationSubjectCombo.show();
                }
            }
        });
        (this.educationSelector = (SelectorView)this.rootView.findViewById(R.id.kmh_application_education_selector)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                if (KmhApplicationPersonalInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    KmhApplicationPersonalInfoActivity.this.educationCombo.show();
                }
            }
        });
        (this.sectorSelector = (SelectorView)this.rootView.findViewById(R.id.kmh_application_sector_selector)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                if (KmhApplicationPersonalInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    KmhApplicationPersonalInfoActivity.this.sectorCombo.show();
                }
            }
        });
        (this.subsectorSelector = (SelectorView)this.rootView.findViewById(R.id.kmh_application_subsector_and_occupation_selector)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                if (KmhApplicationPersonalInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    KmhApplicationPersonalInfoActivity.this.subsectorCombo.show();
                }
            }
        });
        this.establishDatePicker = (DatePickerView)this.rootView.findViewById(R.id.establishDatePickerView);
        (this.taxFirmInput = (SimpleInputView)this.rootView.findViewById(R.id.kmh_application_tax_firm_input_view)).setInputType(InputType.TYPE_CLASS_TEXT);
        this.taxFirmInput.setMaxLength(50);
        final ViewWithErrorView taxFirmInput = this.taxFirmInput;
        final String string = "";
        final String string2 = this.getResources().getString(2131104317);
        final EqualToValidator equalToValidator = new EqualToValidator(string, string2);
        // The validators list may not exist yet, so it is created before the first add. The same
        // guard is repeated before the second add.
        if (taxFirmInput.validators == null) {
            taxFirmInput.validators = new ArrayList<>();
        }
        taxFirmInput.validators.add(equalToValidator);
        final ViewWithErrorView taxFirmInput2 = this.taxFirmInput;
        // The pattern validator uses TurkishTextPatternValidator.patternLetters with its own
        // message resource.
        final String patternLetters = TurkishTextPatternValidator.patternLetters;
        final String string3 = this.getResources().getString(2131102967);
        final TurkishTextPatternValidator turkishTextPatternValidator = new TurkishTextPatternValidator(patternLetters, string3);
        if (taxFirmInput2.validators == null) {
            taxFirmInput2.validators = new ArrayList<>();
        }
        taxFirmInput2.validators.add(turkishTextPatternValidator);
        // All field population depends on pageOutput. When it is null, the form stays as inflated
        // and only the two buttons are wired.
        if (this.pageOutput != null) {
            // The phone group needs both a phone list and showPhoneFieldSet. A null list skips the
            // whole group even when the flag is set.
            if (null != this.pageOutput.customerMobilePhones && this.pageOutput.showPhoneFieldSet) {
                final List<ComboOutputData> customerMobilePhones = this.pageOutput.customerMobilePhones;
                this.mobilePhoneSelector.reset();
                (this.mobilePhoneCombo = new ComboPickerDialog(this, customerMobilePhones, true)).setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public final void onItemSelected(final int n, final Object selectedItem) {
                        BaseTransactionActivity.clearFocusOnlyComponents(KmhApplicationPersonalInfoActivity.this.findViewById(R.id.contentLayout));
                        if (selectedItem instanceof ComboOutputData) {
                            KmhApplicationPersonalInfoActivity.this.mobilePhoneSelector.setDataObject(selectedItem);
                            final ComboOutputData comboOutputData = (ComboOutputData)selectedItem;
                            KmhApplicationPersonalInfoActivity.this.mobilePhoneSelector.setValueText(comboOutputData.displayName);
                            if (!comboOutputData.equals(KmhApplicationPersonalInfoActivity.this.selectedMobilePhone)) {
                                KmhApplicationPersonalInfoActivity.this.selectedMobilePhone = comboOutputData;
                            }
                        }
                    }
                });
                // The first phone is the default choice. An empty list leaves the selector reset
                // and selectedMobilePhone unset.
                if (this.pageOutput.customerMobilePhones.size() > 0) {
                    final ComboOutputData selectedMobilePhone = this.pageOutput.customerMobilePhones.get(0);
                    this.mobilePhoneSelector.setValueText(selectedMobilePhone.displayName);
                    this.mobilePhoneSelector.setDataObject(selectedMobilePhone);
                    this.mobilePhoneCombo.selectedIndex = 0;
                    this.selectedMobilePhone = selectedMobilePhone;
                }
                // Any phone flagged selectedItem then overrides the default, and if several are
                // flagged the last one wins. Example: with three phones and items 1 and 2 flagged,
                // index 2 ends up selected.
                if (this.pageOutput.customerMobilePhones != null) {
                    for (int i = 0; i < this.pageOutput.customerMobilePhones.size(); ++i) {
                        final ComboOutputData selectedMobilePhone2 = this.pageOutput.customerMobilePhones.get(i);
                        if (selectedMobilePhone2.selectedItem) {
                            this.mobilePhoneSelector.setValueText(selectedMobilePhone2.displayName);
                            this.mobilePhoneSelector.setDataObject(selectedMobilePhone2);
                            this.mobilePhoneCombo.selectedIndex = i;
                            this.selectedMobilePhone = selectedMobilePhone2;
                        }
                    }
                }
                // The selector becomes visible after preselection, whether or not a phone was
                // chosen.
                this.mobilePhoneSelector.setVisibility(View.VISIBLE);
            }
            // Address group. Inside showAddressFieldSet, each address selector and each ownership
            // picker has its own show flag, so any of the four can appear without the others.
            if (this.pageOutput.showAddressFieldSet) {
                if (this.pageOutput.showHomeAddress) {
                    this.setupHomeAddressSelector();
                }
                if (null != this.pageOutput.customerHomeAddressPropertyList && this.pageOutput.showHomeAddressOwnership) {
                    final List<ComboOutputData> customerHomeAddressPropertyList = this.pageOutput.customerHomeAddressPropertyList;
                    this.homeAddressPropertySelector.reset();
                    (this.homeAddressPropertyCombo = new ComboPickerDialog(this, customerHomeAddressPropertyList, true)).setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                        @Override
                        public final void onItemSelected(final int n, final Object selectedItem) {
                            BaseTransactionActivity.clearFocusOnlyComponents(KmhApplicationPersonalInfoActivity.this.findViewById(R.id.contentLayout));
                            if (selectedItem instanceof ComboOutputData) {
                                KmhApplicationPersonalInfoActivity.this.homeAddressPropertySelector.setDataObject(selectedItem);
                                final ComboOutputData comboOutputData = (ComboOutputData)selectedItem;
                                KmhApplicationPersonalInfoActivity.this.homeAddressPropertySelector.setValueText(comboOutputData.displayName);
                                if (!comboOutputData.equals(KmhApplicationPersonalInfoActivity.this.homeAddressProperty)) {
                                    KmhApplicationPersonalInfoActivity.this.homeAddressProperty = comboOutputData.displayValue;
                                }
                            }
                        }
                    });
                    // Preselection matches the server's homeAddressOwnership against each item's
                    // displayValue. If nothing matches, the selector stays reset and
                    // homeAddressProperty stays unset. If displayValues repeat, the last match
                    // wins.
                    if (this.pageOutput.customerHomeAddressPropertyList != null && this.pageOutput.homeAddressOwnership != null && this.pageOutput.homeAddressOwnership != "") {
                        for (int i = 0; i < this.pageOutput.customerHomeAddressPropertyList.size(); ++i) {
                            final ComboOutputData propertyItem = this.pageOutput.customerHomeAddressPropertyList.get(i);
                            if (propertyItem.displayValue.equals(this.pageOutput.homeAddressOwnership)) {
                                this.homeAddressPropertySelector.setValueText(propertyItem.displayName);
                                this.homeAddressPropertySelector.setDataObject(propertyItem);
                                this.homeAddressPropertyCombo.selectedIndex = i;
                                this.homeAddressProperty = propertyItem.displayValue;
                            }
                        }
                    }
                    this.homeAddressPropertySelector.setVisibility(View.VISIBLE);
                }
                if (this.pageOutput.showWorkAddress) {
                    this.setupWorkAddressSelector();
                }
                // Work ownership mirrors the home block, with the same listener and the same
                // displayValue match, but against workAddressOwnership and
                // customerWorkAddressPropertyList.
                if (null != this.pageOutput.customerWorkAddressPropertyList && this.pageOutput.showWorkAddressOwnership) {
                    final List<ComboOutputData> customerWorkAddressPropertyList = this.pageOutput.customerWorkAddressPropertyList;
                    this.workAddressPropertySelector.reset();
                    (this.workAddressPropertyCombo = new ComboPickerDialog(this, customerWorkAddressPropertyList, true)).setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                        @Override
                        public final void onItemSelected(final int n, final Object selectedItem) {
                            BaseTransactionActivity.clearFocusOnlyComponents(KmhApplicationPersonalInfoActivity.this.findViewById(R.id.contentLayout));
                            if (selectedItem instanceof ComboOutputData) {
                                KmhApplicationPersonalInfoActivity.this.workAddressPropertySelector.setDataObject(selectedItem);
                                final ComboOutputData comboOutputData = (ComboOutputData)selectedItem;
                                KmhApplicationPersonalInfoActivity.this.workAddressPropertySelector.setValueText(comboOutputData.displayName);
                                if (!comboOutputData.equals(KmhApplicationPersonalInfoActivity.this.workAddressProperty)) {
                                    KmhApplicationPersonalInfoActivity.this.workAddressProperty = comboOutputData.displayValue;
                                }
                            }
                        }
                    });
                    if (this.pageOutput.customerWorkAddressPropertyList != null && this.pageOutput.workAddressOwnership != null && this.pageOutput.workAddressOwnership != "") {
                        for (int j = 0; j < this.pageOutput.customerWorkAddressPropertyList.size(); ++j) {
                            final ComboOutputData propertyItem = this.pageOutput.customerWorkAddressPropertyList.get(j);
                            if (propertyItem.displayValue.equals(this.pageOutput.workAddressOwnership)) {
                                this.workAddressPropertySelector.setValueText(propertyItem.displayName);
                                this.workAddressPropertySelector.setDataObject(propertyItem);
                                this.workAddressPropertyCombo.selectedIndex = j;
                                this.workAddressProperty = propertyItem.displayValue;
                            }
                        }
                    }
                    this.workAddressPropertySelector.setVisibility(View.VISIBLE);
                }
            }
            // Occupation and education group. Each of its pickers needs both its list and its own
            // show flag, while the date and tax inputs need only their flag.
            if (this.pageOutput.showMannerOfWorkAndEducationalDetailsFieldSet) {
                if (null != this.pageOutput.educationList && this.pageOutput.showEducationalStatus) {
                    final List<ComboOutputData> educationList = this.pageOutput.educationList;
                    this.educationSelector.reset();
                    (this.educationCombo = new ComboPickerDialog(this, educationList, true)).setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                        @Override
                        public final void onItemSelected(final int n, final Object selectedItem) {
                            BaseTransactionActivity.clearFocusOnlyComponents(KmhApplicationPersonalInfoActivity.this.findViewById(R.id.contentLayout));
                            if (selectedItem instanceof ComboOutputData) {
                                KmhApplicationPersonalInfoActivity.this.educationSelector.setDataObject(selectedItem);
                                final ComboOutputData comboOutputData = (ComboOutputData)selectedItem;
                                KmhApplicationPersonalInfoActivity.this.educationSelector.setValueText(comboOutputData.displayName);
                                if (!comboOutputData.equals(KmhApplicationPersonalInfoActivity.this.educationStatus)) {
                                    KmhApplicationPersonalInfoActivity.this.educationStatus = comboOutputData.displayValue;
                                }
                            }
                        }
                    });
                    // Education is preselected by matching pageOutput.educationalStatus against
                    // displayValue, in the same way as the ownership pickers. The last match wins.
                    if (this.pageOutput.educationList != null && this.pageOutput.educationalStatus != null && this.pageOutput.educationalStatus != "") {
                        for (int k = 0; k < this.pageOutput.educationList.size(); ++k) {
                            final ComboOutputData educationItem = this.pageOutput.educationList.get(k);
                            if (educationItem.displayValue.equals(this.pageOutput.educationalStatus)) {
                                this.educationSelector.setValueText(educationItem.displayName);
                                this.educationSelector.setDataObject(educationItem);
                                this.educationCombo.selectedIndex = k;
                                this.educationStatus = educationItem.displayValue;
                            }
                        }
                    }
                    this.educationSelector.setVisibility(View.VISIBLE);
                }
                if (null != this.pageOutput.socialSecurityList && this.pageOutput.showSocialSecurityInstitution) {
                    final List<ComboOutputData> socialSecurityList = this.pageOutput.socialSecurityList;
                    this.socialSecuritySelector.reset();
                    (this.socialSecurityCombo = new ComboPickerDialog(this, socialSecurityList, true)).setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                        @Override
                        public final void onItemSelected(final int n, final Object selectedItem) {
                            BaseTransactionActivity.clearFocusOnlyComponents(KmhApplicationPersonalInfoActivity.this.findViewById(R.id.contentLayout));
                            if (selectedItem instanceof ComboOutputData) {
                                KmhApplicationPersonalInfoActivity.this.socialSecuritySelector.setDataObject(selectedItem);
                                final ComboOutputData comboOutputData = (ComboOutputData)selectedItem;
                                KmhApplicationPersonalInfoActivity.this.socialSecuritySelector.setValueText(comboOutputData.displayName);
                                if (!comboOutputData.equals(KmhApplicationPersonalInfoActivity.this.socialSecurityInstitution)) {
                                    KmhApplicationPersonalInfoActivity.this.socialSecurityInstitution = comboOutputData.displayValue;
                                }
                            }
                        }
                    });
                    // The social security picker is preselected from
                    // pageOutput.socialSecurityInstitution by displayValue.
                    if (this.pageOutput.socialSecurityList != null && this.pageOutput.socialSecurityInstitution != null && this.pageOutput.socialSecurityInstitution != "") {
                        for (int l = 0; l < this.pageOutput.socialSecurityList.size(); ++l) {
                            final ComboOutputData socialSecurityItem = this.pageOutput.socialSecurityList.get(l);
                            if (socialSecurityItem.displayValue.equals(this.pageOutput.socialSecurityInstitution)) {
                                this.socialSecuritySelector.setValueText(socialSecurityItem.displayName);
                                this.socialSecuritySelector.setDataObject(socialSecurityItem);
                                this.socialSecurityCombo.selectedIndex = l;
                                this.socialSecurityInstitution = socialSecurityItem.displayValue;
                            }
                        }
                    }
                    this.socialSecuritySelector.setVisibility(View.VISIBLE);
                }
                if (null != this.pageOutput.workplaceTitleList && this.pageOutput.showJobPositionTitle) {
                    final List<ComboOutputData> workplaceTitleList = this.pageOutput.workplaceTitleList;
                    this.workplaceTitleSelector.reset();
                    (this.workplaceTitleCombo = new ComboPickerDialog(this, workplaceTitleList, true)).setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                        @Override
                        public final void onItemSelected(final int n, final Object selectedItem) {
                            BaseTransactionActivity.clearFocusOnlyComponents(KmhApplicationPersonalInfoActivity.this.findViewById(R.id.contentLayout));
                            if (selectedItem instanceof ComboOutputData) {
                                KmhApplicationPersonalInfoActivity.this.workplaceTitleSelector.setDataObject(selectedItem);
                                final ComboOutputData comboOutputData = (ComboOutputData)selectedItem;
                                KmhApplicationPersonalInfoActivity.this.workplaceTitleSelector.setValueText(comboOutputData.displayName);
                                if (!comboOutputData.equals(KmhApplicationPersonalInfoActivity.this.jobPositionTitle)) {
                                    KmhApplicationPersonalInfoActivity.this.jobPositionTitle = comboOutputData.displayValue;
                                }
                            }
                        }
                    });
                    // The job title picker is preselected from pageOutput.jobPositionTitle by
                    // displayValue.
                    if (this.pageOutput.workplaceTitleList != null && this.pageOutput.jobPositionTitle != null && this.pageOutput.jobPositionTitle != "") {
                        for (int n = 0; n < this.pageOutput.workplaceTitleList.size(); ++n) {
                            final ComboOutputData workplaceTitleItem = this.pageOutput.workplaceTitleList.get(n);
                            if (workplaceTitleItem.displayValue.equals(this.pageOutput.jobPositionTitle)) {
                                this.workplaceTitleSelector.setValueText(workplaceTitleItem.displayName);
                                this.workplaceTitleSelector.setDataObject(workplaceTitleItem);
                                this.workplaceTitleCombo.selectedIndex = n;
                                this.jobPositionTitle = workplaceTitleItem.displayValue;
                            }
                        }
                    }
                    this.workplaceTitleSelector.setVisibility(View.VISIBLE);
                }
                if (null != this.pageOutput.operationSubjectList && this.pageOutput.showSubjectOfActivity) {
                    final List<ComboOutputData> operationSubjectList = this.pageOutput.operationSubjectList;
                    this.operationSubjectSelector.reset();
                    (this.operationSubjectCombo = new ComboPickerDialog(this, operationSubjectList, true)).setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                        @Override
                        public final void onItemSelected(final int n, final Object selectedItem) {
                            BaseTransactionActivity.clearFocusOnlyComponents(KmhApplicationPersonalInfoActivity.this.findViewById(R.id.contentLayout));
                            if (selectedItem instanceof ComboOutputData) {
                                KmhApplicationPersonalInfoActivity.this.operationSubjectSelector.setDataObject(selectedItem);
                                final ComboOutputData comboOutputData = (ComboOutputData)selectedItem;
                                KmhApplicationPersonalInfoActivity.this.operationSubjectSelector.setValueText(comboOutputData.displayName);
                                if (!comboOutputData.equals(KmhApplicationPersonalInfoActivity.this.subjectOfActivity)) {
                                    KmhApplicationPersonalInfoActivity.this.subjectOfActivity = comboOutputData.displayValue;
                                }
                            }
                        }
                    });
                    // The activity subject picker is preselected from pageOutput.subjectOfActivity
                    // by displayValue.
                    if (this.pageOutput.operationSubjectList != null && this.pageOutput.subjectOfActivity != null && this.pageOutput.subjectOfActivity != "") {
                        for (int n2 = 0; n2 < this.pageOutput.operationSubjectList.size(); ++n2) {
                            final ComboOutputData operationSubjectItem = this.pageOutput.operationSubjectList.get(n2);
                            if (operationSubjectItem.displayValue.equals(this.pageOutput.subjectOfActivity)) {
                                this.operationSubjectSelector.setValueText(operationSubjectItem.displayName);
                                this.operationSubjectSelector.setDataObject(operationSubjectItem);
                                this.operationSubjectCombo.selectedIndex = n2;
                                this.subjectOfActivity = operationSubjectItem.displayValue;
                            }
                        }
                    }
                    this.operationSubjectSelector.setVisibility(View.VISIBLE);
                }
                // The sector picker is the only one whose listener starts a server call, because
                // the subsector list depends on the chosen sector.
                if (null != this.pageOutput.sectorList && this.pageOutput.showSector) {
                    final List<ComboOutputData> sectorList = this.pageOutput.sectorList;
                    this.sectorSelector.reset();
                    (this.sectorCombo = new ComboPickerDialog(this, sectorList, true)).setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                        @Override
                        public final void onItemSelected(final int n, final Object selectedItem) {
                            BaseTransactionActivity.clearFocusOnlyComponents(KmhApplicationPersonalInfoActivity.this.findViewById(R.id.contentLayout));
                            if (selectedItem instanceof ComboOutputData) {
                                KmhApplicationPersonalInfoActivity.this.sectorSelector.setDataObject(selectedItem);
                                final ComboOutputData comboOutputData = (ComboOutputData)selectedItem;
                                KmhApplicationPersonalInfoActivity.this.sectorSelector.setValueText(comboOutputData.displayName);
                                if (!comboOutputData.equals(KmhApplicationPersonalInfoActivity.this.sectorValue)) {
                                    KmhApplicationPersonalInfoActivity.this.sectorValue = comboOutputData.displayValue;
                                }
                                // The reload needs a sector that is not null, not empty and not
                                // only spaces, and the subsector field has to be enabled in
                                // pageOutput. The check does not compare against the previous
                                // sector, so picking the same item again starts another reload.
                                final KmhApplicationPersonalInfoActivity activity = KmhApplicationPersonalInfoActivity.this;
                                final String sector = activity.sectorValue;
                                // a chosen sector reloads the subsector and occupation list
                                if (sector != null && !sector.equalsIgnoreCase("") && !sector.trim().equalsIgnoreCase("") && activity.pageOutput.showSubsectorAndOccupation) {
                                    activity.loadSubsectorAndOccupationList(activity.sectorValue);
                                }
                            }
                        }
                    });
                    // Unlike the pickers above, the sector is preselected by the selectedItem
                    // flag, and the last flagged item wins. Preselection assigns fields directly
                    // and does not go through the listener, so no subsector reload starts here.
                    if (this.pageOutput.sectorList != null) {
                        for (int n3 = 0; n3 < this.pageOutput.sectorList.size(); ++n3) {
                            final ComboOutputData sectorItem = this.pageOutput.sectorList.get(n3);
                            if (sectorItem.selectedItem) {
                                this.sectorSelector.setValueText(sectorItem.displayName);
                                this.sectorSelector.setDataObject(sectorItem);
                                this.sectorCombo.selectedIndex = n3;
                                this.sectorValue = sectorItem.displayValue;
                            }
                        }
                    }
                    this.sectorSelector.setVisibility(View.VISIBLE);
                }
                // The initial subsector list comes from pageOutput. Later sector picks replace it
                // through loadSubsectorAndOccupationList.
                if (null != this.pageOutput.subsectorAndOccupationList && this.pageOutput.showSubsectorAndOccupation) {
                    this.setupSubsectorSelector(this.pageOutput.subsectorAndOccupationList);
                }
                if (this.pageOutput.showEstablishDate) {
                    final DatePickerView establishDatePicker = this.establishDatePicker;
                    String establishDate = null;
                    // Null, empty or whitespace-only dates count as absent.
                    if (this.pageOutput.establishDate != null && !this.pageOutput.establishDate.equalsIgnoreCase("") && !this.pageOutput.establishDate.trim().equalsIgnoreCase("")) {
                        establishDate = this.pageOutput.establishDate;
                    }
                    Calendar parseDate;
                    // An absent date, or the string "0", opens the picker on the session calendar.
                    // Any other value goes to parseDate as day/month/year.
                    if (establishDate == null || "0".equals(this.pageOutput.establishDate)) {
                        parseDate = SessionManager.getInstance().getCalendar();
                    }
                    else {
                        parseDate = parseDate(this.pageOutput.establishDate);
                    }
                    final Calendar calendar = parseDate;
                    // The picker locale follows the stored languagePref preference and falls back
                    // to Turkish when that preference is null or empty.
                    final String language = PreferenceStore2.getString3(this, "languagePref");
                    Locale locale;
                    if (TextUtils.isEmpty(language)) {
                        locale = new Locale("tr");
                    }
                    else {
                        locale = new Locale(language);
                    }
                    // initDialog runs before the min-date clear below, which acts only when the
                    // picker's dialog exists.
                    establishDatePicker.initDialog(this, calendar, locale);
                    this.establishDatePicker.setDatePickerTitle(this.getResources().getString(2131102577));
                    // The text is set only when the server date is neither null nor "0", which
                    // matches the treatment of "0" as no date above.
                    if (null != this.pageOutput.establishDate && !"0".equals(this.pageOutput.establishDate)) {
                        this.establishDatePicker.setText(this.pageOutput.establishDate);
                    }
                    this.establishDatePicker.setCheckWorkingDay(false);
                    final DatePickerView datePickerView = this.establishDatePicker;
                    // Clearing minDate removes any lower bound, and the day view is refreshed so
                    // the change shows. The upper bound is then taken from pageOutput.processDate.
                    if (datePickerView.dialog != null) {
                        final DatePickerDialog datePickerDialog = datePickerView.dialog;
                        datePickerDialog.minDate = null;
                        if (datePickerDialog.dayPickerView != null) {
                            datePickerDialog.dayPickerView.refresh();
                        }
                    }
                    this.establishDatePicker.setMaxDate(this.pageOutput.processDate);
                    this.establishDatePicker.setVisibility(View.VISIBLE);
                }
                // When the tax office is shown, the input is made visible and prefilled only with
                // a non-blank server value.
                if (this.pageOutput.showTaxOffice) {
                    if (this.taxFirmInput != null) {
                        this.taxFirmInput.setVisibility(View.VISIBLE);
                        String taxOffice = null;
                        if (this.pageOutput.taxOffice != null && !this.pageOutput.taxOffice.equalsIgnoreCase("") && !this.pageOutput.taxOffice.trim().equalsIgnoreCase("")) {
                            taxOffice = this.pageOutput.taxOffice;
                        }
                        if (taxOffice != null) {
                            this.taxFirmInput.setText(this.pageOutput.taxOffice);
                        }
                    }
                    else {
                        this.taxFirmInput.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Confirm runs validateForm first. Because && short-circuits, validateForm is
        // called only on a valid form, and submitForm only when both return true.
        final Button button = (Button)this.rootView.findViewById(R.id.confirm_button);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                if (KmhApplicationPersonalInfoActivity.this.validateForm() && KmhApplicationPersonalInfoActivity.this.validateForm()) {
                    KmhApplicationPersonalInfoActivity.this.submitForm();
                }
            }
        });
        // The dashboard button also requires validateForm to pass. It then asks for confirmation
        // through showHomePageWarningDialog instead of leaving directly.
        final Button button2 = (Button)this.rootView.findViewById(R.id.dashboard_button);
        button2.setVisibility(View.VISIBLE);
        button2.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                if (KmhApplicationPersonalInfoActivity.this.validateForm()) {
                    KmhApplicationPersonalInfoActivity.this.showHomePageWarningDialog();
                }
            }
        });
        // The same root view is kept in rootView for the later findViewById calls.
        return (View)this.rootView;
    }
    
    @Override
    public final int getBackgroundResId() {
        return 2130837609;
    }
    
    @Override
    protected final void onLayoutReady(final Bundle bundle) {
        super.onLayoutReady(bundle);
    }
    
    /**
     * Binds the home selector to the server list, even a null one. With at least one address, the
     * last address flagged selected becomes selectedHomeAddress, and ActivityHelper.setupSelector
     * turns the selector into a custom selection list. With no addresses, a click starts the
     * no-address flow instead. If no entry is flagged, selectedHomeAddress keeps whatever it held
     * before.
     */
    private void setupHomeAddressSelector() {
        this.homeAddressSelection.setDataSource(this.pageOutput.customerHomeAddressListOutputs);
        if (this.pageOutput.customerHomeAddressListOutputs != null && this.pageOutput.customerHomeAddressListOutputs.size() > 0) {
            for (int i = 0; i < this.pageOutput.customerHomeAddressListOutputs.size(); ++i) {
                final CustomerAddressMobileOutput address = this.pageOutput.customerHomeAddressListOutputs.get(i);
                if (address.selected) {
                    this.selectedHomeAddress = address;
                }
            }
            // The list is wrapped in a ListContainerModel with false and empty strings for its
            // other arguments. The selector is registered under the home-address route string.
            final BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.pageOutput.customerHomeAddressListOutputs, "");
            ActivityHelper.setupSelector(this, this.homeAddressSelection, RowTypeConstants.CUSTOM_SELECTION, CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(), model, "cs//applications/kmhapplication/homeaddressSelection");
        }
        else {
            // For an empty list, isHomeAddressOperation is set first so that the later flow knows
            // this is the home address. Corporate users, checked through SessionManager at click
            // time, only get an informational dialog. Everyone else is offered to add a new
            // address.
            this.homeAddressSelection.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    KmhApplicationPersonalInfoActivity.this.isHomeAddressOperation = true;
                    BaseTransactionActivity.clearFocusOnlyComponents(KmhApplicationPersonalInfoActivity.this.findViewById(R.id.contentLayout));
                    if (SessionManager.getInstance().currentUserInfo.corporate) {
                        KmhApplicationPersonalInfoActivity.this.showCorporateNoAddressDialog();
                        return;
                    }
                    KmhApplicationPersonalInfoActivity.this.showNewAddressDialog();
                }
            });
        }
        this.homeAddressSelection.setVisibility(View.VISIBLE);
    }
    
    /**
     * Works like setupHomeAddressSelector but for work addresses. Its empty-list click sets
     * isHomeAddressOperation to false, and it registers under the work-address route.
     */
    private void setupWorkAddressSelector() {
        this.workAddressSelection.setDataSource(this.pageOutput.customerWorkAddressListOutputs);
        if (this.pageOutput.customerWorkAddressListOutputs != null && this.pageOutput.customerWorkAddressListOutputs.size() > 0) {
            for (int i = 0; i < this.pageOutput.customerWorkAddressListOutputs.size(); ++i) {
                final CustomerAddressMobileOutput address = this.pageOutput.customerWorkAddressListOutputs.get(i);
                if (address.selected) {
                    this.selectedWorkAddress = address;
                }
            }
            final BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.pageOutput.customerWorkAddressListOutputs, "");
            ActivityHelper.setupSelector(this, this.workAddressSelection, RowTypeConstants.CUSTOM_SELECTION, CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(), model, "cs//applications/kmhapplication/workaddressSelection");
        }
        else {
            this.workAddressSelection.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    KmhApplicationPersonalInfoActivity.this.isHomeAddressOperation = false;
                    BaseTransactionActivity.clearFocusOnlyComponents(KmhApplicationPersonalInfoActivity.this.findViewById(R.id.contentLayout));
                    if (SessionManager.getInstance().currentUserInfo.corporate) {
                        KmhApplicationPersonalInfoActivity.this.showCorporateNoAddressDialog();
                        return;
                    }
                    KmhApplicationPersonalInfoActivity.this.showNewAddressDialog();
                }
            });
        }
        this.workAddressSelection.setVisibility(View.VISIBLE);
    }
    
    /**
     * OK-only dialog whose single button just dismisses it. The warning-image argument is added
     * only when the dialog has an arguments bundle, and any Throwable from show is caught and
     * dropped.
     */
    private void showCorporateNoAddressDialog() {
        final GTDialog dialog = GTDialog.newInstance(this.getResources().getString(2131105686), this.getResources().getString(2131100977), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(final int n) {
                dialog.dismiss();
            }
        };
        try {
            dialog.show(((FragmentActivity)this).getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
        }
        catch (Throwable e) {
        }
    }
    
    /**
     * Two-button dialog. Button -1 fetches address entry data through AddressEntryBinding and, on
     * success, opens the new-address page. Any other button dismisses the dialog, and the -1 path
     * does not dismiss it here.
     */
    private void showNewAddressDialog() {
        final GTDialog dialog = GTDialog.newInstanceWithButtons(this.getResources().getString(2131105686), this.getResources().getString(2131101605), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, this.getResources().getString(2131103118), this.getResources().getString(2131100536));
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(final int n) {
                if (n == -1) {
                    new AccountDetailNavigator(new WeakReference<>(KmhApplicationPersonalInfoActivity.this)).launch(null, new AddressEntryBinding(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(final BaseOutputBean baseOutputBean) {
                            final AddressEntryOutput addressEntryOutput = (AddressEntryOutput)baseOutputBean;
                            final InstantNewAddressPageInitializationParameters instantNewAddressPageInitializationParameters = new InstantNewAddressPageInitializationParameters();
                            instantNewAddressPageInitializationParameters.entryOutput = addressEntryOutput;
                            // Only one of the two operation flags is assigned, chosen by
                            // isHomeAddressOperation as it stands when the service answers.
                            if (KmhApplicationPersonalInfoActivity.this.isHomeAddressOperation) {
                                instantNewAddressPageInitializationParameters.isHomeAddressOperation = true;
                            }
                            else {
                                instantNewAddressPageInitializationParameters.isWorkAddressOperation = true;
                            }
                            new AccountDetailNavigator(new WeakReference<>(KmhApplicationPersonalInfoActivity.this)).launchServiceOrNavigate("cs//instant/address/new", instantNewAddressPageInitializationParameters, false);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    return;
                }
                dialog.dismiss();
            }
        };
        try {
            dialog.show(((FragmentActivity)this).getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
        }
        catch (Throwable e) {
        }
    }
    
    /**
     * Confirms leaving for the dashboard. Button -1 dismisses the dialog and navigates, -2 only
     * dismisses, and any other code does nothing. The dialog is not shown at all while the
     * activity is STOPPED.
     */
    private void showHomePageWarningDialog() {
        final GTDialog dialog = GTDialog.newInstanceWithButtons(this.getResources().getString(2131105686), this.getResources().getString(2131102575), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, this.getResources().getString(2131105721), this.getResources().getString(2131103004));
        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(final int n) {
                if (-1 == n) {
                    dialog.dismiss();
                    KmhApplicationPersonalInfoActivity.this.navigateToDashboard();
                    return;
                }
                if (-2 == n) {
                    dialog.dismiss();
                }
            }
        };
        if (this.activityStatus != ActivityStatus.STOPPED) {
            try {
                dialog.show(((FragmentActivity)this).getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_2_HOME_PAGE_WARN_DIALOG");
            }
            catch (Throwable e) {
            }
        }
    }
    
    /**
     * Asks the server for the subsector list of one sector by sending a
     * KmhApplicationConfirmMobileInput with only sector filled. On success, the new list and its
     * exist flag replace those in pageOutput and the selector is hidden, coming back only if the
     * exist flag is true. subsectorAndOccupationValue is not touched. No error callback is given,
     * so errors get the default handling.
     */
    private void loadSubsectorAndOccupationList(final String sector) {
        final KmhApplicationConfirmMobileInput input = new KmhApplicationConfirmMobileInput();
        input.sector = sector;
        new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new KmhApplicationPersonalInfoMobileBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                final KmhApplicationPersonalInfoMobileOutput output = (KmhApplicationPersonalInfoMobileOutput)baseOutputBean;
                final KmhApplicationPersonalInfoActivity activity = KmhApplicationPersonalInfoActivity.this;
                activity.pageOutput.subsectorAndOccupationList = output.subsectorAndOccupationList;
                activity.pageOutput.subsectorAndOccupationExist = output.subsectorAndOccupationExist;
                activity.subsectorSelector.setVisibility(View.GONE);
                if (activity.pageOutput.subsectorAndOccupationExist) {
                    activity.setupSubsectorSelector(activity.pageOutput.subsectorAndOccupationList);
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    
    /**
     * Recreates the subsector picker for a new list and shows the selector. The dialog uses the
     * argument, while preselection reads pageOutput.subsectorAndOccupationList. Both callers pass
     * that same list, so the two agree. The last item flagged selectedItem becomes the current
     * value.
     */
    private void setupSubsectorSelector(final List<ComboOutputData> list) {
        this.subsectorSelector.reset();
        (this.subsectorCombo = new ComboPickerDialog(this, list, true)).setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(final int n, final Object selectedItem) {
                BaseTransactionActivity.clearFocusOnlyComponents(KmhApplicationPersonalInfoActivity.this.findViewById(R.id.contentLayout));
                if (selectedItem instanceof ComboOutputData) {
                    KmhApplicationPersonalInfoActivity.this.subsectorSelector.setDataObject(selectedItem);
                    final ComboOutputData comboOutputData = (ComboOutputData)selectedItem;
                    KmhApplicationPersonalInfoActivity.this.subsectorSelector.setValueText(comboOutputData.displayName);
                    if (!comboOutputData.equals(KmhApplicationPersonalInfoActivity.this.subsectorAndOccupationValue)) {
                        KmhApplicationPersonalInfoActivity.this.subsectorAndOccupationValue = comboOutputData.displayValue;
                    }
                }
            }
        });
        if (this.pageOutput.subsectorAndOccupationList != null) {
            for (int n = 0; n < this.pageOutput.subsectorAndOccupationList.size(); ++n) {
                final ComboOutputData subsectorItem = this.pageOutput.subsectorAndOccupationList.get(n);
                if (subsectorItem.selectedItem) {
                    this.subsectorSelector.setValueText(subsectorItem.displayName);
                    this.subsectorSelector.setDataObject(subsectorItem);
                    this.subsectorCombo.selectedIndex = n;
                    this.subsectorAndOccupationValue = subsectorItem.displayValue;
                }
            }
        }
        this.subsectorSelector.setVisibility(View.VISIBLE);
    }
    
    /**
     * Parses a string with two-digit day, two-digit month and four-digit year separated by slashes
     * into a Calendar, using the default time zone and locale. A ParseException is caught and its
     * stack trace printed, and the method does not rethrow it.
     */
    private static Calendar parseDate(final String s) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date parse = null;
        try {
            parse = simpleDateFormat.parse(s);
        }
        catch (ParseException ex) {
            ex.printStackTrace();
        }
        final Calendar instance = Calendar.getInstance();
        instance.setTime(parse);
        return instance;
    }
    
    @Override
    protected void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        if (n2 != -1) {
            return;
        }
        if (n == 15) {
            // The chosen item, its index and its container come from SessionStore. A missing index
            // falls back to 0, and a missing container keeps the current data source. Without an
            // item, only the data source can change.
            final CustomerAddressMobileOutput customerAddressMobileOutput = (CustomerAddressMobileOutput)SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            int intValue = 0;
            final Object value = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
            if (value != null) {
                intValue = (Integer)value;
            }
            final Object value2 = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
            if (value2 != null) {
                this.homeAddressSelection.setDataSource(value2);
            }
            if (customerAddressMobileOutput != null) {
                this.homeAddressSelection.setDataObject(customerAddressMobileOutput);
                this.homeAddressSelection.setSelectedIndex(intValue);
                // The value text joins the type text and the address with one space, so
                // addressTypeText "A" and address "B" show as "A B".
                this.homeAddressSelection.setValueText(String.format("%s %s", customerAddressMobileOutput.addressTypeText, customerAddressMobileOutput.address));
                this.selectedHomeAddress = customerAddressMobileOutput;
            }
            return;
        }
        if (n == 16) {
            // Code 16 repeats the code 15 steps for the work selector and selectedWorkAddress.
            final CustomerAddressMobileOutput customerAddressMobileOutput2 = (CustomerAddressMobileOutput)SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            int intValue2 = 0;
            final Object value3 = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
            if (value3 != null) {
                intValue2 = (Integer)value3;
            }
            final Object value4 = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
            if (value4 != null) {
                this.workAddressSelection.setDataSource(value4);
            }
            if (customerAddressMobileOutput2 != null) {
                this.workAddressSelection.setDataObject(customerAddressMobileOutput2);
                this.workAddressSelection.setSelectedIndex(intValue2);
                this.workAddressSelection.setValueText(String.format("%s %s", customerAddressMobileOutput2.addressTypeText, customerAddressMobileOutput2.address));
                this.selectedWorkAddress = customerAddressMobileOutput2;
            }
            return;
        }
        if (n == 96) {
            // The branch is chosen by isHomeAddressOperation, which was set when the empty
            // selector was clicked. The home list is replaced from the
            // InstantNewAddressMobileOutput in SessionStore, and rebuilding the selector picks
            // selectedHomeAddress again from the selected flags.
            if (this.isHomeAddressOperation) {
                this.pageOutput.customerHomeAddressListOutputs = ((InstantNewAddressMobileOutput)SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG")).addressList;
                this.setupHomeAddressSelector();
                // Ownership is re-matched only when the ownership picker and a property list exist
                // and an address is selected. The match here is longDisplayText against the address's propertyType,
                // not displayValue as in createContentView. The last match wins.
                if (this.homeAddressPropertyCombo == null || this.pageOutput.customerHomeAddressPropertyList == null || ActivityHelper.isEmpty(this.selectedHomeAddress)) {
                    return;
                }
                for (int n3 = 0; n3 < this.pageOutput.customerHomeAddressPropertyList.size(); ++n3) {
                    final ComboOutputData propertyItem = this.pageOutput.customerHomeAddressPropertyList.get(n3);
                    if (propertyItem.longDisplayText.equals(this.selectedHomeAddress.propertyType)) {
                        this.homeAddressPropertySelector.setValueText(propertyItem.displayName);
                        this.homeAddressPropertySelector.setDataObject(propertyItem);
                        this.homeAddressPropertyCombo.selectedIndex = n3;
                        this.homeAddressProperty = propertyItem.displayValue;
                    }
                }
                return;
            }
            // Work branch: the same refresh and ownership re-match, using the work list, the work
            // picker and selectedWorkAddress.
            this.pageOutput.customerWorkAddressListOutputs = ((InstantNewAddressMobileOutput)SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG")).addressList;
            this.setupWorkAddressSelector();
            if (this.workAddressPropertyCombo == null || this.pageOutput.customerWorkAddressPropertyList == null || ActivityHelper.isEmpty(this.selectedWorkAddress)) {
                return;
            }
            for (int n4 = 0; n4 < this.pageOutput.customerWorkAddressPropertyList.size(); ++n4) {
                final ComboOutputData propertyItem2 = this.pageOutput.customerWorkAddressPropertyList.get(n4);
                if (propertyItem2.longDisplayText.equals(this.selectedWorkAddress.propertyType)) {
                    this.workAddressPropertySelector.setValueText(propertyItem2.displayName);
                    this.workAddressPropertySelector.setDataObject(propertyItem2);
                    this.workAddressPropertyCombo.selectedIndex = n4;
                    this.workAddressProperty = propertyItem2.displayValue;
                }
            }
            return;
        }
        else {
            // Refreshes the work address list and submits again straight away, without running
            // validateForm or validateForm.
            if (n == 97) {
                // The list comes from the InstantAddressUpdateMobileOutput stored under its own
                // SessionStore key, not from the new-address output used by code 96.
                this.pageOutput.customerWorkAddressListOutputs = ((InstantAddressUpdateMobileOutput)SessionStore.get("INSTANT_ADDRESS_UPDATE_OUTPUT_OP_TAG")).addressList;
                this.setupWorkAddressSelector();
                this.submitForm();
            }
            return;
        }
    }
    
    /**
     * Calls the base onSubmit first, then fills a KmhApplicationConfirmMobileInput. Each value is
     * copied only when it is non-null and not blank after trim, so a job title of three spaces is
     * left unset instead of being sent as spaces. Pickers in groups the page never showed
     * contribute nothing, because their value fields are assigned only inside those groups.
     */
    final void submitForm() {
        super.onSubmit();
        final KmhApplicationConfirmMobileInput kmhApplicationConfirmMobileInput = new KmhApplicationConfirmMobileInput();
        // For the phone and the addresses, ActivityHelper.isEmpty must report the object as
        // non-empty before its displayValue or itemValue is checked.
        if (!ActivityHelper.isEmpty(this.selectedMobilePhone) && this.selectedMobilePhone.displayValue != null && !this.selectedMobilePhone.displayValue.equalsIgnoreCase("") && !this.selectedMobilePhone.displayValue.trim().equalsIgnoreCase("")) {
            kmhApplicationConfirmMobileInput.mobilePhone = this.selectedMobilePhone.displayValue;
        }
        if (!ActivityHelper.isEmpty(this.selectedHomeAddress) && this.selectedHomeAddress.itemValue != null && !this.selectedHomeAddress.itemValue.equalsIgnoreCase("") && !this.selectedHomeAddress.itemValue.trim().equalsIgnoreCase("")) {
            kmhApplicationConfirmMobileInput.homeAddress = this.selectedHomeAddress.itemValue;
        }
        if (this.homeAddressProperty != null && !this.homeAddressProperty.equalsIgnoreCase("") && !this.homeAddressProperty.trim().equalsIgnoreCase("")) {
            kmhApplicationConfirmMobileInput.homeAddressProperty = this.homeAddressProperty;
        }
        if (!ActivityHelper.isEmpty(this.selectedWorkAddress) && this.selectedWorkAddress.itemValue != null && !this.selectedWorkAddress.itemValue.equalsIgnoreCase("") && !this.selectedWorkAddress.itemValue.trim().equalsIgnoreCase("")) {
            kmhApplicationConfirmMobileInput.workAddress = this.selectedWorkAddress.itemValue;
        }
        if (this.workAddressProperty != null && !this.workAddressProperty.equalsIgnoreCase("") && !this.workAddressProperty.trim().equalsIgnoreCase("")) {
            kmhApplicationConfirmMobileInput.workAddressProperty = this.workAddressProperty;
        }
        if (this.socialSecurityInstitution != null && !this.socialSecurityInstitution.equalsIgnoreCase("") && !this.socialSecurityInstitution.trim().equalsIgnoreCase("")) {
            kmhApplicationConfirmMobileInput.socialSecurity = this.socialSecurityInstitution;
        }
        if (this.jobPositionTitle != null && !this.jobPositionTitle.equalsIgnoreCase("") && !this.jobPositionTitle.trim().equalsIgnoreCase("")) {
            kmhApplicationConfirmMobileInput.workplaceTitle = this.jobPositionTitle;
        }
        if (this.subjectOfActivity != null && !this.subjectOfActivity.equalsIgnoreCase("") && !this.subjectOfActivity.trim().equalsIgnoreCase("")) {
            kmhApplicationConfirmMobileInput.operationSubject = this.subjectOfActivity;
        }
        if (this.educationStatus != null && !this.educationStatus.equalsIgnoreCase("") && !this.educationStatus.trim().equalsIgnoreCase("")) {
            kmhApplicationConfirmMobileInput.education = this.educationStatus;
        }
        if (this.sectorValue != null && !this.sectorValue.equalsIgnoreCase("") && !this.sectorValue.trim().equalsIgnoreCase("")) {
            kmhApplicationConfirmMobileInput.sector = this.sectorValue;
        }
        if (this.subsectorAndOccupationValue != null && !this.subsectorAndOccupationValue.equalsIgnoreCase("") && !this.subsectorAndOccupationValue.trim().equalsIgnoreCase("")) {
            kmhApplicationConfirmMobileInput.subSectorAndOccupation = this.subsectorAndOccupationValue;
        }
        // The date picker is read even when its group was not shown, and only its non-blank text
        // is sent.
        if (!ActivityHelper.isEmpty(this.establishDatePicker)) {
            final String establishDate = this.establishDatePicker.getValue();
            if (establishDate != null && !establishDate.equalsIgnoreCase("") && !establishDate.trim().equalsIgnoreCase("")) {
                kmhApplicationConfirmMobileInput.establishDate = this.establishDatePicker.getValue();
            }
        }
        // The tax firm is sent only while its input is visible, so a hidden
        // field never contributes even if it holds text.
        if (this.taxFirmInput.getVisibility() == View.VISIBLE) {
            final String taxFirm = this.taxFirmInput.getValue();
            if (taxFirm != null && !taxFirm.equalsIgnoreCase("") && !taxFirm.trim().equalsIgnoreCase("")) {
                kmhApplicationConfirmMobileInput.taxFirm = this.taxFirmInput.getValue();
            }
        }
        // limitIncrease chooses the service: KmhLimitIncreaseConfirmMobileBinding with row type
        // kmhLimitIncrease here, and KmhApplicationConfirmMobileBinding with kmhApplication below.
        // Both success paths store the output in SessionStore as CONFIRM_OUTPUT, set the tracked
        // screen name and open the confirm step.
        if (this.pageOutput.limitIncrease) {
            new AccountDetailNavigator(new WeakReference<>(this)).launch(kmhApplicationConfirmMobileInput, new KmhLimitIncreaseConfirmMobileBinding(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(final BaseOutputBean baseOutputBean) {
                    final KmhApplicationConfirmMobileOutput kmhApplicationConfirmMobileOutput = (KmhApplicationConfirmMobileOutput)baseOutputBean;
                    final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(KmhApplicationPersonalInfoActivity.this));
                    SessionStore.put("CONFIRM_OUTPUT", kmhApplicationConfirmMobileOutput);
                    AnalyticsTracker.lastTrackedScreen = KmhApplicationPersonalInfoActivity.this.getResources().getString(2131103742) + " : " + KmhApplicationPersonalInfoActivity.this.getResources().getString(2131103733);
                    launcher.openTransactionConfirm(RowTypeConstants.kmhLimitIncrease, kmhApplicationConfirmMobileOutput);
                }
            }, new ServiceLauncher.ErrorCallback() {
                @Override
                public final void onError(final ErrorOutput errorOutput) {
                    // Only these two error IDs open the address error dialog. Any other error gets
                    // no extra handling here beyond the transaction-confirm behaviour passed to
                    // launch.
                    if (errorOutput.errorID.equals("038061") || errorOutput.errorID.equals("038075")) {
                        KmhApplicationPersonalInfoActivity.this.showAddressErrorDialog(errorOutput);
                    }
                }
            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
            return;
        }
        // Application path, with the same input, callbacks and error IDs as the limit-increase
        // path. Only the binding and the row type differ.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(kmhApplicationConfirmMobileInput, new KmhApplicationConfirmMobileBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                final KmhApplicationConfirmMobileOutput kmhApplicationConfirmMobileOutput = (KmhApplicationConfirmMobileOutput)baseOutputBean;
                final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(KmhApplicationPersonalInfoActivity.this));
                SessionStore.put("CONFIRM_OUTPUT", kmhApplicationConfirmMobileOutput);
                AnalyticsTracker.lastTrackedScreen = KmhApplicationPersonalInfoActivity.this.getResources().getString(2131103742) + " : " + KmhApplicationPersonalInfoActivity.this.getResources().getString(2131103733);
                launcher.openTransactionConfirm(RowTypeConstants.kmhApplication, kmhApplicationConfirmMobileOutput);
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(final ErrorOutput errorOutput) {
                if (errorOutput.errorID.equals("038061") || errorOutput.errorID.equals("038075")) {
                    KmhApplicationPersonalInfoActivity.this.showAddressErrorDialog(errorOutput);
                }
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }
    
    /**
     * Shows the server's exceptionInfo with a single button. Any button code, not only -1, starts
     * an address update for selectedWorkAddress. Its itemValue serves both as the update input and
     * as the value before the update, and the update is launched through launchServiceAndFinish.
     * Any Throwable from show is caught and dropped.
     */
    protected final void showAddressErrorDialog(final ErrorOutput errorOutput) {
        final GTDialog dialog = GTDialog.newInstanceWithButtons(this.getResources().getString(2131105686), errorOutput.exceptionInfo, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT, GBApplication.getInstance().getResources().getString(2131103118), null);
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(final int n) {
                final InstantAddressUpdateEntryMobileInput instantAddressUpdateEntryMobileInput = new InstantAddressUpdateEntryMobileInput();
                instantAddressUpdateEntryMobileInput.address = KmhApplicationPersonalInfoActivity.this.selectedWorkAddress.itemValue;
                final InstantAddressUpdatePageOutput instantAddressUpdatePageOutput = new InstantAddressUpdatePageOutput();
                instantAddressUpdatePageOutput.addressBeforeUpdateItemValue = KmhApplicationPersonalInfoActivity.this.selectedWorkAddress.itemValue;
                new AccountDetailNavigator(new WeakReference<>(KmhApplicationPersonalInfoActivity.this)).launchServiceAndFinish("cs//instant/address/update", instantAddressUpdateEntryMobileInput, instantAddressUpdatePageOutput);
            }
        };
        try {
            dialog.show(((FragmentActivity)this).getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
        }
        catch (Throwable e) {
        }
    }
    
    @Override
    protected final boolean isSubmitButtonHidden() {
        return true;
    }
}
