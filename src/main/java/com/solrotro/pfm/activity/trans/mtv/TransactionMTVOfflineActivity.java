package com.solrotro.pfm.activity.trans.mtv;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.AddressEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.materialdatetimepicker.date.DayPickerView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.constants.MTVConstants;
import com.solrotro.pfm.input.payments.mtv.MTVOfflineConfirmInput;
import com.solrotro.pfm.input.profile.NewEmailAddressEntryInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryEmailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.mtv.MTVConfirmMobileOutput;
import com.solrotro.pfm.output.payments.mtv.MTVOfllineEntryOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import app.core.AccountDetailNavigator;
import app.core.AddressListExtras;

import core.AccountSelectionListener;
import core.ActivityRegistry;
import core.DataHolder;
import core.HowToTypeItem;
import core.LengthValidator;
import core.MinMaxLengthValidator;
import core.MtvConfirmService;
import core.MtvInstallmentConfirmService;
import core.NumberRangeValidator;
import core.PageNavigator;
import core.PickerDialog;
import core.PreferenceConfig;
import core.RegexValidator;
import core.RequiredFieldValidator;
import core.ResultKeys;
import core.SendPdfMailService;
import core.SessionManager;
import core.TaxNumberValidator;
import core.TcknValidator;
import core.TotalWeightValidator;
import core.TransactionServiceLauncher;
import core.TransactionTypes;

public class TransactionMTVOfflineActivity extends BaseTransactionEntryActivity implements AccountSelectionListener {

    /**
     * Server entry data stored by onEntryDataReceived and read by populateForm, the payee and
     * vehicle builders and buildConfirmInput; it stays null until that callback runs, and
     * initContent fills nothing while it is null.
     */
    private MTVOfllineEntryOutput entryOutput = null;
    /**
     * False means a personal payee and true a corporate one; only corporateRadio changes it, and
     * updatePayeeFields and buildConfirmInput branch on it.
     */
    private boolean isCorporate;
    /**
     * True while the first payment-type option is chosen, so the payer's stored identity and a
     * saved address are used; false switches to the typed payee fields. createContentView sets it
     * to true before any listener can fire.
     */
    private boolean isAddressMode;
    /**
     * Address field of the typed payee form; updatePayeeFields replaces it with a new view on
     * every rebuild, and buildConfirmInput reads whichever view is current.
     */
    private SimpleInputView addressInput;
    private SelectorView installmentSelector;
    private SelectorView vehicleTypeSelector;
    private SelectorView vehicleModelYearSelector;
    private DatePickerView trafficDatePicker;
    private RadioButtonView paymentTypeRadio;
    private RadioButtonView corporateRadio;
    private RadioButtonView taxIdTypeRadio;
    private PageOpenerView sendPdfView;
    /**
     * Set from the entry flag in initContent and set to true in onAccountSelectorClicked. While
     * true, changing the installment list or the vehicle value clears the chosen account and hides
     * the installment controls, and continuing with a non-account payment tool goes to the
     * installment confirm service.
     */
    boolean installmentAvailable = false;
    /**
     * Set by installmentRadio; when true, onContinueClicked sends the chosen installment count
     * with the installment confirm request.
     */
    private boolean isInstallmentPayment = false;

    /**
     * Installment count picker; it is shown only while installment payment is chosen, and its data
     * source must be a list of ComboOutputData.
     */
    SelectorView installmentCountSelector;
    AccountSelectorView accountSelector;
    /**
     * Radio whose radio0 option turns installment payment on and radio1 off; several listeners
     * hide it again whenever the payment tool or vehicle data change.
     */
    RadioButtonView installmentRadio;
    /**
     * Holds at most one vehicle-specific input at a time, rebuilt by updateVehicleFields.
     */
    private LinearLayout layoutVehicleFields;

    /**
     * Identity-number input shared by both payee kinds; its label, validators and maximum length
     * switch between the 11-digit and the 10-digit rules, but the view itself is kept.
     */
    private EFTTaxNoTCKNInputView taxNoInput;
    private LinearLayout payeeFieldsLayout;
    private PrefilledLabelListView payerInfoList;
    /**
     * Text taken from the additional entry output and inserted into the PDF e-mail confirmation
     * message.
     */
    private String emailDisplayName;
    private SelectorView addressSelector;
    /**
     * Decides which confirm-input field gets taxNoInput's value: tcIdNo when true, taxNumberText
     * when false.
     */
    private boolean isTcknSelected = true;

    /**
     * Current payee input views; createPayeeField reassigns them on each rebuild, so they always
     * point at the views now on screen, and the ones not used by the current payee kind keep their
     * last views.
     */
    private SimpleInputView payeeSurnameInput;
    private SimpleInputView payeeNameInput;
    private SimpleInputView titleInput;
    /**
     * Vehicle input made by the latest updateVehicleFields call; its tag holds the vehicle type
     * value that buildConfirmInput switches on.
     */
    private SimpleInputView vehicleInput;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Registers this instance in ActivityRegistry; onDestroy removes it again, so the two
        // calls stay paired.
        ActivityRegistry.Companion.setRegistered(TransactionMTVOfflineActivity.this, true);
    }

    @Override
    public final void onEntryDataReceived(BaseOutputBean outputBean, BaseOutputBean outputBeanAdditional) {
        super.onEntryDataReceived(outputBean, outputBeanAdditional);
        // The main output must be an MTVOfllineEntryOutput and the additional one a
        // ComboOutputData, or these casts throw ClassCastException.
        entryOutput = (MTVOfllineEntryOutput) outputBean;
        emailDisplayName = ((ComboOutputData) outputBeanAdditional).displayName;
    }

    @Override
    public final HowToTypeItem getHTDMapping() {
        return HowToType.HOW_TO_TYPE_MTV;
    }

    @Override
    public final String getScreenTitle() {
        return getResources().getString(R.string.mtv_title);
    }

    @Override
    public final View createContentView() {
        // Address mode is the starting state, matching the first payment-type option that
        // populateForm marks as selected.
        isAddressMode = true;
        final View rootView = getLayoutInflater().inflate(R.layout.transaction_mtv_offline_payment, null);
        paymentTypeRadio = (RadioButtonView) AppConnectInternal.findViewById(rootView, R.id.mtv_payment_type_radio_button_view);
        payerInfoList = (PrefilledLabelListView) AppConnectInternal.findViewById(rootView, R.id.selfPaymentControlList);
        addressSelector = (SelectorView) AppConnectInternal.findViewById(rootView, R.id.address_selection);
        corporateRadio = (RadioButtonView) AppConnectInternal.findViewById(rootView, R.id.radioViewForCorporate);
        payeeFieldsLayout = (LinearLayout) AppConnectInternal.findViewById(rootView, R.id.otherPeopleControlList);
        taxIdTypeRadio = (RadioButtonView) AppConnectInternal.findViewById(rootView, R.id.tcknTaxSelectionradioView);
        taxNoInput = (EFTTaxNoTCKNInputView) AppConnectInternal.findViewById(rootView, R.id.recipientsTaxOrIDNumber);
        installmentSelector = (SelectorView) AppConnectInternal.findViewById(rootView, R.id.installationPeriodPickerControl);
        vehicleTypeSelector = (SelectorView) AppConnectInternal.findViewById(rootView, R.id.vehicleTypePickerControl);
        vehicleModelYearSelector = (SelectorView) AppConnectInternal.findViewById(rootView, R.id.vehicleModelYearsPickerControl);
        layoutVehicleFields = (LinearLayout) AppConnectInternal.findViewById(rootView, R.id.extensionInputLayout);
        // Marks the vehicle container with the has_validatable_components tag, as
        // updatePayeeFields does for the payee container; its child is added later by
        // updateVehicleFields.
        layoutVehicleFields.setTag(R.id.has_validatable_components, Boolean.TRUE);
        trafficDatePicker = (DatePickerView) AppConnectInternal.findViewById(rootView, R.id.datePickerView);
        accountSelector = (AccountSelectorView) AppConnectInternal.findViewById(rootView, R.id.withdrawAccountSelector);
        installmentRadio = (RadioButtonView) AppConnectInternal.findViewById(rootView, R.id.radioViewInstallment);
        installmentCountSelector = (SelectorView) AppConnectInternal.findViewById(rootView, R.id.installmentCountPickerControl);
        sendPdfView = (PageOpenerView) AppConnectInternal.findViewById(rootView, R.id.label_mtv_pdf_send);
        // Final alias of this activity for the anonymous listeners below, which pass it to
        // pickers, dialogs and service launchers.
        final TransactionMTVOfflineActivity activity = TransactionMTVOfflineActivity.this;

        paymentTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each radio listener reports the change to AppConnectInternal first, then reads
                // the checked button's tag, which must be a String.
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                final View radioButton = radioGroup.findViewById(i);
                // Tag radio0 selects address mode and radio1 the typed payee form; any other tag
                // leaves the mode unchanged, but the views are still redrawn.
                if (((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio0")) {
                    isAddressMode = true;
                } else if (((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio1")) {
                    isAddressMode = false;
                }
                // Redrawing in payee mode calls updatePayeeFields, so switching modes back and
                // forth discards anything typed into the payee fields.
                updatePaymentViews();
            }
        });

        corporateRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                final View radioButton = radioGroup.findViewById(i);
                // Tag radio0 means a personal payee and radio1 a corporate one; the identity-type
                // radio is hidden for corporate payees, who always use the 10-digit tax number.
                if (((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio0")) {
                    isCorporate = false;
                } else if (((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio1")) {
                    isCorporate = true;
                }

                if (TransactionMTVOfflineActivity.this.isCorporate) {
                    taxIdTypeRadio.setVisibility(View.GONE);
                } else {
                    taxIdTypeRadio.setVisibility(View.VISIBLE);
                }
                // Rebuilding the payee form also clears taxNoInput's text and swaps its validators
                // to suit the new payee kind.
                TransactionMTVOfflineActivity.this.updatePayeeFields();
            }
        });

        installmentSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                TransactionMTVOfflineActivity.this.hideKeyboard();
                // Installment picker: the list set by populateForm is shown, and the first item
                // whose selectedItem flag is true is preselected; if none is flagged, the picker
                // keeps its default index.
                final List<ComboOutputData> comboList = (List<ComboOutputData>) installmentSelector.getDataSource();
                final PickerDialog pickerHandler = new PickerDialog(activity, comboList);
                for (int i = 0; i < comboList.size(); ++i) {
                    final ComboOutputData comboItem = comboList.get(i);
                    if (comboItem != null && comboItem.selectedItem) {
                        pickerHandler.selectedIndex = i;
                        break;
                    }
                }
                // The picker type is fixed for each listener and decides, below, whether a change
                // resets the payment tool and whether the vehicle field is rebuilt.
                final MTVConstants.MTVPickerTypeSelectionEnum pickerType = MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionInstallmentList;
                pickerHandler.setItemSelectedListener(new PickerDialog.OnItemSelectedListener() {
                    @Override
                    public final void onItemSelected(final int n, final Object value) {
                        // Values that are not ComboOutputData are ignored.
                        if (value instanceof ComboOutputData) {
                            final ComboOutputData pickerData = (ComboOutputData) value;
                            final Object selectedItem = installmentSelector.getDataObject();
                            final ComboOutputData comboData = selectedItem != null && selectedItem instanceof ComboOutputData ? ((ComboOutputData) selectedItem) : null;
                            if (comboData != null) {
                                // A pick counts as a change only when its displayValue differs
                                // from the current item's trimmed displayValue; picking the same
                                // entry leaves flags and text as they are.
                                if (!comboData.displayValue.trim().equals(pickerData.displayValue)) {
                                    // For the installment list the reset applies only while
                                    // installmentAvailable is true: the chosen account is cleared
                                    // and the installment radio and count picker are hidden, so a
                                    // new confirm round is needed.
                                    if ((TransactionMTVOfflineActivity.this.installmentAvailable && pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionInstallmentList)
                                            || pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleModel
                                            || pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType) {
                                        accountSelector.clearSelectedAccount();
                                        installmentRadio.setVisibility(View.GONE);
                                        installmentCountSelector.setVisibility(View.GONE);
                                    }

                                    // The flag moves from the old item to the new one, so the next
                                    // opening preselects it and restoreSelection finds it.
                                    comboData.selectedItem = Boolean.FALSE;
                                    pickerData.selectedItem = Boolean.TRUE;
                                    installmentSelector.setValueText(pickerData.displayName);
                                    installmentSelector.setDataObject(pickerData);
                                }
                            } else {
                                // With nothing chosen yet, the pick is flagged and shown without
                                // resetting the payment tool; other items' flags are not touched.
                                pickerData.selectedItem = Boolean.TRUE;
                                installmentSelector.setValueText(pickerData.displayName);
                                installmentSelector.setDataObject(pickerData);
                            }
                            if (pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType) {
                                final MTVConstants.MTVVehicleTypeSelectionEnum vehicleTypeSelectionEnum = MTVConstants.MTVVehicleTypeSelectionEnum.getByValue(Integer.valueOf(pickerData.longDisplayText).intValue());
                                TransactionMTVOfflineActivity.this.updateVehicleFields(vehicleTypeSelectionEnum);
                            }
                        }
                    }
                });
                pickerHandler.showPicker();
            }
        });

        vehicleTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                TransactionMTVOfflineActivity.this.hideKeyboard();
                // Vehicle type picker, with the same preselect and flag-moving flow as the
                // installment picker.
                final List<ComboOutputData> comboList = (List<ComboOutputData>) vehicleTypeSelector.getDataSource();
                final PickerDialog pickerHandler = new PickerDialog(activity, comboList);
                for (int i = 0; i < comboList.size(); ++i) {
                    final ComboOutputData comboItem = comboList.get(i);
                    if (comboItem != null && comboItem.selectedItem) {
                        pickerHandler.selectedIndex = i;
                        break;
                    }
                }
                final MTVConstants.MTVPickerTypeSelectionEnum pickerType = MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType;
                pickerHandler.setItemSelectedListener(new PickerDialog.OnItemSelectedListener() {
                    @Override
                    public final void onItemSelected(final int n, final Object value) {
                        if (value instanceof ComboOutputData) {
                            final ComboOutputData pickerData = (ComboOutputData) value;
                            final Object selectedItem = vehicleTypeSelector.getDataObject();
                            final ComboOutputData comboData = selectedItem != null && selectedItem instanceof ComboOutputData ? ((ComboOutputData) selectedItem) : null;
                            if (comboData != null) {
                                if (!comboData.displayValue.trim().equals(pickerData.displayValue)) {
                                    // For the vehicle type picker the reset condition always
                                    // holds, so any real change clears the chosen account and
                                    // hides the installment controls whatever installmentAvailable
                                    // is.
                                    if ((TransactionMTVOfflineActivity.this.installmentAvailable && pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionInstallmentList)
                                            || pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleModel
                                            || pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType) {
                                        accountSelector.clearSelectedAccount();
                                        installmentRadio.setVisibility(View.GONE);
                                        installmentCountSelector.setVisibility(View.GONE);
                                    }

                                    comboData.selectedItem = Boolean.FALSE;
                                    pickerData.selectedItem = Boolean.TRUE;
                                    vehicleTypeSelector.setValueText(pickerData.displayName);
                                    vehicleTypeSelector.setDataObject(pickerData);
                                }
                            } else {
                                pickerData.selectedItem = Boolean.TRUE;
                                vehicleTypeSelector.setValueText(pickerData.displayName);
                                vehicleTypeSelector.setDataObject(pickerData);
                            }
                            // The vehicle field is rebuilt after every pick, even when the same
                            // type is picked again, which refills it from the entry data and drops
                            // typed text.
                            if (pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType) {
                                // Each vehicle type entry's longDisplayText must hold an integer
                                // type code, or Integer.valueOf throws NumberFormatException.
                                final MTVConstants.MTVVehicleTypeSelectionEnum vehicleTypeSelectionEnum = MTVConstants.MTVVehicleTypeSelectionEnum.getByValue(Integer.valueOf(pickerData.longDisplayText).intValue());
                                TransactionMTVOfflineActivity.this.updateVehicleFields(vehicleTypeSelectionEnum);
                            }
                        }
                    }
                });
                pickerHandler.showPicker();
            }
        });

        vehicleModelYearSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                TransactionMTVOfflineActivity.this.hideKeyboard();
                // Model year picker; as with vehicle type, any real change resets the payment tool
                // unconditionally, but the vehicle field is left as it is.
                final List<ComboOutputData> comboList = (List<ComboOutputData>) vehicleModelYearSelector.getDataSource();
                final PickerDialog pickerHandler = new PickerDialog(activity, comboList);
                for (int i = 0; i < comboList.size(); ++i) {
                    final ComboOutputData comboItem = comboList.get(i);
                    if (comboItem != null && comboItem.selectedItem) {
                        pickerHandler.selectedIndex = i;
                        break;
                    }
                }
                final MTVConstants.MTVPickerTypeSelectionEnum pickerType = MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleModel;
                pickerHandler.setItemSelectedListener(new PickerDialog.OnItemSelectedListener() {
                    @Override
                    public final void onItemSelected(final int n, final Object value) {
                        if (value instanceof ComboOutputData) {
                            final ComboOutputData pickerData = (ComboOutputData) value;
                            final Object selectedItem = vehicleModelYearSelector.getDataObject();
                            final ComboOutputData comboData = selectedItem != null && selectedItem instanceof ComboOutputData ? ((ComboOutputData) selectedItem) : null;
                            if (comboData != null) {
                                if (!comboData.displayValue.trim().equals(pickerData.displayValue)) {
                                    if ((TransactionMTVOfflineActivity.this.installmentAvailable && pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionInstallmentList)
                                            || pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleModel
                                            || pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType) {
                                        accountSelector.clearSelectedAccount();
                                        installmentRadio.setVisibility(View.GONE);
                                        installmentCountSelector.setVisibility(View.GONE);
                                    }

                                    comboData.selectedItem = Boolean.FALSE;
                                    pickerData.selectedItem = Boolean.TRUE;
                                    vehicleModelYearSelector.setValueText(pickerData.displayName);
                                    vehicleModelYearSelector.setDataObject(pickerData);
                                }
                            } else {
                                pickerData.selectedItem = Boolean.TRUE;
                                vehicleModelYearSelector.setValueText(pickerData.displayName);
                                vehicleModelYearSelector.setDataObject(pickerData);
                            }
                            if (pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType) {
                                final MTVConstants.MTVVehicleTypeSelectionEnum vehicleTypeSelectionEnum = MTVConstants.MTVVehicleTypeSelectionEnum.getByValue(Integer.valueOf(pickerData.longDisplayText).intValue());
                                TransactionMTVOfflineActivity.this.updateVehicleFields(vehicleTypeSelectionEnum);
                            }
                        }
                    }
                });
                pickerHandler.showPicker();
            }
        });

        // The help icon reuses the date title and adds the text for new cars.
        trafficDatePicker.setDatePickerTitle(getResources().getString(R.string.car_traffic_enterence_date));
        trafficDatePicker.setHelpIconMessage(getResources().getString(R.string.car_traffic_enterence_date),
                getResources().getString(R.string.for_new_cars));
        // With no validators the traffic start date is optional; buildConfirmInput sends it only
        // when it is not empty.
        trafficDatePicker.clearValidators();

        installmentRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                View radioButton = radioGroup.findViewById(i);
                // Tag radio0 turns installment payment on and radio1 off; any other tag keeps the
                // previous choice but still updates visibility.
                if (((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio0")) {
                    isInstallmentPayment = true;
                } else if (((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio1")) {
                    isInstallmentPayment = false;
                }

                if (isInstallmentPayment) {
                    installmentCountSelector.setVisibility(View.VISIBLE);
                } else {
                    // Turning installments off hides the count picker, clears its selection and
                    // drops every selectedItem flag, so reopening it preselects nothing.
                    installmentCountSelector.setVisibility(View.GONE);
                    installmentCountSelector.clearSelection();
                    for (ComboOutputData item : (List<ComboOutputData>) TransactionMTVOfflineActivity.this.installmentCountSelector.getDataSource()) {
                        item.selectedItem = Boolean.FALSE;
                    }
                }
            }
        });

        installmentCountSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                TransactionMTVOfflineActivity.this.hideKeyboard();
                // Installment count picker, with the same preselect and flag handling as the other
                // pickers over whatever list is currently set on it.
                List<ComboOutputData> comboList = (List<ComboOutputData>) installmentCountSelector.getDataSource();
                final PickerDialog pickerHandler = new PickerDialog(activity, comboList);
                for (int i = 0; i < comboList.size(); ++i) {
                    final ComboOutputData comboItem = comboList.get(i);
                    if (comboItem != null && comboItem.selectedItem) {
                        pickerHandler.selectedIndex = i;
                        break;
                    }
                }

                final MTVConstants.MTVPickerTypeSelectionEnum pickerType = MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionInstallmentCountList;
                pickerHandler.setItemSelectedListener(new PickerDialog.OnItemSelectedListener() {
                    @Override
                    public final void onItemSelected(final int n, final Object value) {
                        if (value instanceof ComboOutputData) {
                            final ComboOutputData pickerData = (ComboOutputData) value;
                            final Object selectedItem = installmentCountSelector.getDataObject();
                            final ComboOutputData comboData = selectedItem != null && selectedItem instanceof ComboOutputData ? ((ComboOutputData) selectedItem) : null;
                            if (comboData != null) {
                                if (!comboData.displayValue.trim().equals(pickerData.displayValue)) {
                                    // None of the reset conditions match this picker type, so a
                                    // change here only moves the selectedItem flag and updates the
                                    // shown value.
                                    if ((TransactionMTVOfflineActivity.this.installmentAvailable && pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionInstallmentList)
                                            || pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleModel
                                            || pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType) {
                                        accountSelector.clearSelectedAccount();
                                        installmentRadio.setVisibility(View.GONE);
                                        installmentCountSelector.setVisibility(View.GONE);
                                    }

                                    comboData.selectedItem = Boolean.FALSE;
                                    pickerData.selectedItem = Boolean.TRUE;
                                    installmentCountSelector.setValueText(pickerData.displayName);
                                    installmentCountSelector.setDataObject(pickerData);
                                }
                            } else {
                                pickerData.selectedItem = Boolean.TRUE;
                                installmentCountSelector.setValueText(pickerData.displayName);
                                installmentCountSelector.setDataObject(pickerData);
                            }
                            if (pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType) {
                                final MTVConstants.MTVVehicleTypeSelectionEnum vehicleTypeSelectionEnum = MTVConstants.MTVVehicleTypeSelectionEnum.getByValue(Integer.valueOf(pickerData.longDisplayText).intValue());
                                updateVehicleFields(vehicleTypeSelectionEnum);
                            }
                        }
                    }
                });
                pickerHandler.showPicker();
            }
        });

        sendPdfView.setOnPageOpenerClicked(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Asks for confirmation before e-mailing the PDF, with emailDisplayName filled
                // into the message.
                final GTDialog customAlertDialog = GTDialog.newInstance(activity.getResources().getString(R.string.warning), activity.getResources().getString(R.string.send_pdf_email_msg, emailDisplayName),
                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.yes), activity.getResources().getString(R.string.no));
                // The warning-image flag is added only when newInstance created an arguments
                // bundle.
                if (customAlertDialog.getArguments() != null) {
                    customAlertDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                }
                customAlertDialog.resultListener = new GTDialog.ResultListener() {
                    @Override
                    public final void onResult(final int n) {
                        // Result -1 dismisses and launches SendPdfMailService with a null input;
                        // -2 only dismisses; any other result leaves the dialog open.
                        if (-1 == n) {
                            customAlertDialog.dismiss();
                            new ServiceLauncher(new WeakReference<>(activity)).launch(null, new SendPdfMailService(),
                                    new ServiceLauncher.ItemReceiver() {
                                        @Override
                                        public final void onSuccess(final BaseOutputBean baseOutputBean) {
                                            // The success output must be a
                                            // CardAccountSummaryEmailMobileOutput; its message is
                                            // shown in a completion dialog that closes on result
                                            // -1.
                                            final CardAccountSummaryEmailMobileOutput emailOutput = (CardAccountSummaryEmailMobileOutput) baseOutputBean;
                                            final GTDialog transactionCompletedDialog = GTDialog.newInstance(activity.getResources().getString(R.string.transaction_completed), emailOutput.message, GTDialog.GTDialogContentType.TYPE_OK,
                                                    GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.ok), "");
                                            transactionCompletedDialog.resultListener = new GTDialog.ResultListener() {
                                                @Override
                                                public final void onResult(final int n) {
                                                    if (n == -1)
                                                        transactionCompletedDialog.dismiss();
                                                }
                                            };
                                            if (activity != null)
                                                transactionCompletedDialog.show(activity.getSupportFragmentManager(), "MTV_OFFLINE_TRANS_COMPLETED_DIALOG");
                                        }
                                    },
                                    new ServiceLauncher.ErrorReceiver() {
                                        @Override
                                        public final void onError(ErrorOutput errorOutput) {
                                            // A no-email error offers a non-corporate customer the
                                            // e-mail entry page; other errors, and corporate
                                            // customers, get nothing more from this receiver
                                            // beyond the default error handling.
                                            if (SendPdfMailService.isNoEmailError(errorOutput)) {
                                                if (!SessionManager.getInstance().customer.corporate) {
                                                    showNoEmailDialog(activity);
                                                }
                                            }
                                        }
                                    }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        } else if (-2 == n) {
                            customAlertDialog.dismiss();
                        }
                    }
                };
                if (activity != null) {
                    customAlertDialog.show(activity.getSupportFragmentManager(), "SEND_PDF_MAIL_DIALOG");
                }
            }
        });
        return rootView;
    }

    // True when the entry data carries no saved customer address.
    private boolean hasNoCustomerAddress() {
        // Null entry data, a null list and an empty list all count as no address.
        boolean z = false;
        if (entryOutput == null) {
            z = true;
        } else if (entryOutput.customerAddressList == null || entryOutput.customerAddressList.size() <= 0) {
            z = true;
        }
        return z;
    }

    private void updatePaymentViews() {
        // Address mode shows the payer's stored details and the address selector and hides every
        // typed-payee control; the other mode does the reverse.
        if (isAddressMode) {
            addressSelector.setVisibility(View.VISIBLE);
            payerInfoList.setVisibility(View.VISIBLE);
            // The payer rows are rebuilt each time address mode is shown, from the current entry
            // data.
            populatePayerInfo();

            taxIdTypeRadio.setVisibility(View.GONE);
            taxNoInput.setVisibility(View.GONE);
            payeeFieldsLayout.setVisibility(View.GONE);
            // Without a saved address the selector only explains the problem when tapped:
            // corporate customers get a warning that closes on any result, others get an offer to
            // add an address.
            if (hasNoCustomerAddress()) {
                final TransactionMTVOfflineActivity activity = TransactionMTVOfflineActivity.this;
                addressSelector.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        hideKeyboard();
                        if (SessionManager.getInstance().customer.corporate) {
                            final GTDialog noAddressDialog = GTDialog.newInstanceWithDefaultButtons(getResources().getString(R.string.warning), getResources().getString(R.string.corporate_err_no_address),
                                    GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                            if (noAddressDialog.getArguments() != null) {
                                noAddressDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                            }
                            noAddressDialog.resultListener = new GTDialog.ResultListener() {
                                @Override
                                public final void onResult(int n) {
                                    noAddressDialog.dismiss();
                                }
                            };
                            if (activity != null) {
                                noAddressDialog.show(activity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                            }
                        } else {
                            showNoAddressDialog(activity);
                        }
                    }
                });
            } else {
                // With addresses, the selector gets the list and is handed to
                // PageNavigator.openCustomSelection with the address selection type and path;
                // onActivityResult fills it when a result arrives for request code 13.
                addressSelector.setDataSource(entryOutput.customerAddressList);
                final BaseRecyclerViewAdapter.ListContainerModel listModel =
                        new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.customerAddressList, "");
                PageNavigator.openCustomSelection(TransactionMTVOfflineActivity.this, addressSelector,
                    CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(), listModel, "cs//payments/mtvOffline/addressSelection", null);
            }
        } else {
            payeeFieldsLayout.setVisibility(View.VISIBLE);
            taxIdTypeRadio.setVisibility(View.VISIBLE);
            taxNoInput.setVisibility(View.VISIBLE);
            // corporateRadio is made visible here only for corporate customers, and this method
            // never hides it.
            if (SessionManager.getInstance().customer.corporate) {
                corporateRadio.setVisibility(View.VISIBLE);
            }
            // updatePayeeFields rebuilds the payee views and resets taxNoInput, so typed payee
            // data is lost on each switch into this mode.
            updatePayeeFields();

            addressSelector.setVisibility(View.GONE);
            payerInfoList.setVisibility(View.GONE);
        }
    }

    private void populateForm() {
        // paymentChoiceList needs at least two entries, or toComboItems throws; the first option
        // starts selected, in line with address mode.
        paymentTypeRadio.setDataObject(toComboItems(entryOutput.paymentChoiceList));
        String bundleString = null;
        // Holidays are passed only once SessionManager is initialized. The locale comes from
        // "languagePref" in the preferences file named by PreferenceConfig.preferencesName, or
        // "com.solrotro.preferences" when that is null. A missing or empty value gives "tr". Mode 0
        // is MODE_PRIVATE.
        trafficDatePicker.initDatePicker(
            TransactionMTVOfflineActivity.this,
            SessionManager.isUninitialized() == false ? SessionManager.getInstance().getHolidays() : null,
            new Locale(TextUtils.isEmpty(bundleString = ((bundleString = PreferenceConfig.preferencesName) == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(bundleString, 0)).getString("languagePref", null)) ? "tr" : bundleString));

        // When the picker already has its dialog, its read field is cleared and
        // RemoteActionCompatParcelizer is called on its day view; each step is skipped if its
        // object is null.
        final DatePickerDialog datePickerDialog = trafficDatePicker.datePickerDialog;
        if (datePickerDialog != null) {
            datePickerDialog.read = null;
            final DayPickerView dayPickerView = datePickerDialog.RemoteActionCompatParcelizer_3;
            if (dayPickerView != null) {
                dayPickerView.RemoteActionCompatParcelizer();
            }
        }

        // The minimum date comes from the entry data, and working-day checking is turned off, so
        // any calendar day in range can be picked.
        trafficDatePicker.setMinDate(entryOutput.minProcessDate);
        trafficDatePicker.setCheckWorkingDay(false);
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        final Calendar instance = Calendar.getInstance();
        // The latest selectable date is one day after the process date.
        try {
            // processDate must be in dd/MM/yyyy form; field 5 is Calendar.DATE, so adding 1 rolls
            // across month and year ends, for example the last day of a month becomes the first
            // day of the next.
            instance.setTime(simpleDateFormat.parse(entryOutput.processDate));
            instance.add(5, 1);
            String format = simpleDateFormat.format(instance.getTime());
            trafficDatePicker.setMaxDate(format);
        } catch (ParseException e) {
            // Text that cannot be parsed is passed to setMaxDate unchanged.
            trafficDatePicker.setMaxDate(entryOutput.processDate);
        }
        // A stored traffic start date prefills the picker; otherwise the picker is set to empty
        // text.
        if (!TextUtils.isEmpty(entryOutput.trafficStartDate)) {
            trafficDatePicker.setText(entryOutput.trafficStartDate);
        } else {
            trafficDatePicker.setText("");
        }
        final AccountCardMobileContainerOutput accountCardContainer = entryOutput.accountCardContainer;
        // The container handed to the account selector already carries the section lists that
        // initContent built just before this call.
        accountSelector.setAccountCardContainer(accountCardContainer, TransactionTypes.MTV);
        installmentSelector.setDataSource(entryOutput.installmentsList);
        vehicleTypeSelector.setDataSource(entryOutput.vehicleTypesList);
        vehicleModelYearSelector.setDataSource(entryOutput.vehicleModelYears);
        // Restoring must follow setDataSource, since it reads each selector's list; restoring the
        // vehicle type also builds the matching vehicle field.
        restoreSelection(installmentSelector, MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionInstallmentList);
        restoreSelection(vehicleTypeSelector, MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType);
        restoreSelection(vehicleModelYearSelector, MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleModel);
        // Runs last so the mode views see the loaded data; in the starting address mode it shows
        // the payer details and sets up the address selector.
        updatePaymentViews();
    }

    private void populatePayerInfo() {
        // Old rows are removed first so that repeated calls do not stack rows.
        payerInfoList.labelContainer.removeAllViews();
        final ArrayList<ComboItem> comboItemList = new ArrayList<ComboItem>();
        // A non-empty title replaces the name and surname rows; for example, no title with a name
        // and an empty surname gives a single name row, followed by any masked identity and tax
        // number rows.
        if (!TextUtils.isEmpty(entryOutput.title)) {
            final ComboItem titleItem = new ComboItem();
            titleItem.displayName = getResources().getString(R.string.mtv_offline_label_title);
            titleItem.displayValue = entryOutput.title;
            comboItemList.add(titleItem);
        } else {
            if (!TextUtils.isEmpty(entryOutput.name)) {
                final ComboItem nameItem = new ComboItem();
                nameItem.displayName = getResources().getString(R.string.mtv_offline_label_name);
                nameItem.displayValue = entryOutput.name;
                comboItemList.add(nameItem);
            }
            if (!TextUtils.isEmpty(entryOutput.surname)) {
                final ComboItem surnameItem = new ComboItem();
                surnameItem.displayName = getResources().getString(R.string.mtv_offline_label_surname);
                surnameItem.displayValue = entryOutput.surname;
                comboItemList.add(surnameItem);
            }
        }
        if (!TextUtils.isEmpty(entryOutput.maskedTcIdNo1)) {
            final ComboItem tcknItem = new ComboItem();
            tcknItem.displayName = getResources().getString(R.string.mtv_offline_label_tckn);
            tcknItem.displayValue = entryOutput.maskedTcIdNo1;
            comboItemList.add(tcknItem);
        }
        if (!TextUtils.isEmpty(entryOutput.maskedTaxNumber)) {
            final ComboItem taxNumberItem = new ComboItem();
            taxNumberItem.displayName = getResources().getString(R.string.mtv_offline_label_tax_number);
            taxNumberItem.displayValue = entryOutput.maskedTaxNumber;
            comboItemList.add(taxNumberItem);
        }
        payerInfoList.setItems(comboItemList);
    }

    private void updatePayeeFields() {
        // The payee views are created anew on each call, so earlier text and validators are
        // dropped; personal fields go in at positions 0, 1 and 2.
        payeeFieldsLayout.removeAllViews();
        if (!isCorporate) {
            payeeFieldsLayout.addView(createPayeeField(MTVConstants.MtvTextFieldTagEnum.PayeeNameField), 0);
            payeeFieldsLayout.addView(createPayeeField(MTVConstants.MtvTextFieldTagEnum.PayeeSurnameField), 1);
            payeeFieldsLayout.addView(createPayeeField(MTVConstants.MtvTextFieldTagEnum.PayeeAddressField), 2);
            payeeFieldsLayout.setTag(R.id.has_validatable_components, Boolean.TRUE);
            // tcIdentityTaxNumList needs at least two entries: the first labels the 11-digit
            // identity option and the second the 10-digit tax number option.
            taxIdTypeRadio.setDataObject(toComboItems(entryOutput.tcIdentityTaxNumList));
            taxIdTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                    AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                    final View radioButton = radioGroup.findViewById(i);
                    // isRadioTypeOne is true only for tag radio1; radio0 or any other tag selects
                    // the 11-digit identity number.
                    boolean isRadioTypeOne = !((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio0")
                            && ((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio1");

                    if (!isRadioTypeOne) {
                        isTcknSelected = true;
                        taxNoInput.setLabelText(entryOutput.tcIdentityTaxNumList.get(0).displayName.trim());
                        // Validators are cleared before they are added again, so repeated
                        // switching does not stack them; the typed text is kept and only the error
                        // state is reset.
                        taxNoInput.clearValidators();
                        taxNoInput.addValidator(new RequiredFieldValidator(getResources().getString(R.string.please_enter)));
                        // The order is required, then exact length, then the identity check;
                        // setMaxLength stops typing after 11 characters.
                        taxNoInput.addValidator(new LengthValidator(11, getResources().getString(R.string.eft_receiver_tckn_err)));
                        taxNoInput.setMaxLength(11);
                        taxNoInput.addValidator(new TcknValidator(getResources().getString(R.string.eft_receiver_tckn_err)));
                    } else {
                        isTcknSelected = false;
                        taxNoInput.setLabelText(entryOutput.tcIdentityTaxNumList.get(1).displayName.trim());
                        taxNoInput.clearValidators();
                        taxNoInput.addValidator(new RequiredFieldValidator(getResources().getString(R.string.please_enter)));
                        taxNoInput.addValidator(new LengthValidator(10, getResources().getString(R.string.mtv_taxno_err)));
                        taxNoInput.setMaxLength(10);
                        taxNoInput.addValidator(new TaxNumberValidator(getResources().getString(R.string.mtv_taxno_err)));
                    }
                    taxNoInput.resetErrorState();
                    hideKeyboard();
                }
            });
            // The personal form always restarts on the 11-digit identity with an empty input,
            // matching the first radio option that toComboItems marks as selected.
            isTcknSelected = true;
            taxNoInput.clearValidators();
            taxNoInput.clearInput();
            taxNoInput.resetErrorState();
            taxNoInput.setLabelText(entryOutput.tcIdentityTaxNumList.get(0).displayName.trim());
            taxNoInput.addValidator(new RequiredFieldValidator(getResources().getString(R.string.please_enter)));
            taxNoInput.addValidator(new LengthValidator(11, getResources().getString(R.string.eft_receiver_tckn_err)));
            taxNoInput.setMaxLength(11);
            taxNoInput.addValidator(new TcknValidator(getResources().getString(R.string.eft_receiver_tckn_err)));
        } else {
            // Corporate payees get a title field at position 0 and the address at position 1, and
            // taxNoInput is fixed to a required 10-digit tax number with its own error text.
            payeeFieldsLayout.addView(createPayeeField(MTVConstants.MtvTextFieldTagEnum.PayeeTitleField), 0);
            isTcknSelected = false;
            taxNoInput.clearValidators();
            taxNoInput.clearInput();
            taxNoInput.resetErrorState();
            taxNoInput.setLabelText(entryOutput.tcIdentityTaxNumList.get(1).displayName.trim());
            taxNoInput.addValidator(new RequiredFieldValidator(getResources().getString(R.string.please_enter)));
            taxNoInput.addValidator(new LengthValidator(10, getResources().getString(R.string.eft_receiver_taxno_err)));
            taxNoInput.setMaxLength(10);
            taxNoInput.addValidator(new TaxNumberValidator(getResources().getString(R.string.eft_receiver_taxno_err)));
            payeeFieldsLayout.addView(createPayeeField(MTVConstants.MtvTextFieldTagEnum.PayeeAddressField), 1);
        }
    }

    // Builds the two radio options from the first two entries; the first one starts selected.
    private static ArrayList<ComboItem> toComboItems(List<ComboOutputData> comboOutputDataDataList) {
        final int maxIndex = 2;
        // A null list or one with fewer than two entries throws a RuntimeException; entries after
        // the second are ignored.
        if (comboOutputDataDataList == null || comboOutputDataDataList.size() < maxIndex)
            throw new RuntimeException("length for comboOutputDataDataList is not valid!");
        final ArrayList<ComboItem> comboItemList = new ArrayList<ComboItem>();
        int i = 0;
        do {
            final ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(comboOutputDataDataList.get(i).displayName);
            comboItem.setDisplayValue(comboOutputDataDataList.get(i).displayValue);
            comboItemList.add(comboItem);
        } while (++i < maxIndex);
        comboItemList.get(0).setSelectedItem(Boolean.TRUE);
        return comboItemList;
    }

    private View createPayeeField(MTVConstants.MtvTextFieldTagEnum fieldTag) {
        String maximumFieldError;
        String payeeFormatError;
        RegexValidator normalError;
        // Each call makes a fresh input, and the matching case stores it in its field so
        // buildConfirmInput reads the view now on screen; the required check comes first, then the
        // pattern check, then configureTextField adds the length rule.
        SimpleInputView payeeInputView = new SimpleInputView(this);
        switch (fieldTag) {
            case PayeeNameField:
                payeeNameInput = payeeInputView;
                payeeInputView.addValidator(new RequiredFieldValidator(getResources().getString(R.string.please_enter)));
                payeeInputView = payeeNameInput;
                maximumFieldError = getResources().getString(R.string.name_input_control_regex_err);
                normalError = new RegexValidator(RegexValidator.NAME_REGEX, maximumFieldError);
                payeeInputView.addValidator(normalError);
                // Name accepts 3 to 30 characters and is prefilled from textFieldName.
                configureTextField(payeeNameInput, getResources().getString(R.string.mtv_offline_label_name), fieldTag, 3, 30, entryOutput.textFieldName);
                return payeeInputView;
            case PayeeSurnameField:
                payeeSurnameInput = payeeInputView;
                payeeInputView.addValidator(new RequiredFieldValidator(getResources().getString(R.string.please_enter)));
                payeeInputView = payeeSurnameInput;
                maximumFieldError = getResources().getString(R.string.name_input_control_regex_err);
                normalError = new RegexValidator(RegexValidator.NAME_REGEX, maximumFieldError);
                payeeInputView.addValidator(normalError);
                // Surname accepts 2 to 30 characters and is prefilled from textFieldSurname.
                configureTextField(payeeSurnameInput, getResources().getString(R.string.mtv_offline_label_surname), fieldTag, 2, 30, entryOutput.textFieldSurname);
                return payeeInputView;
            case PayeeTitleField:
                titleInput = payeeInputView;
                payeeInputView.addValidator(new RequiredFieldValidator(getResources().getString(R.string.please_enter)));
                payeeInputView = titleInput;
                maximumFieldError = getResources().getString(R.string.title_input_control_regex_err);
                normalError = new RegexValidator(RegexValidator.TITLE_REGEX, maximumFieldError);
                payeeInputView.addValidator(normalError);
                // Title accepts 5 to 50 characters, is prefilled from unvan, and its error text
                // names only the minimum.
                configureTextField(titleInput, getResources().getString(R.string.mtv_offline_label_title), fieldTag, 5, 50, entryOutput.unvan);
                return payeeInputView;
            case PayeeAddressField:
                addressInput = payeeInputView;
                payeeInputView.addValidator(new RequiredFieldValidator(getResources().getString(R.string.please_enter)));
                payeeInputView = addressInput;
                payeeFormatError = getResources().getString(R.string.money_transfer_text_error);
                // The address uses the one-argument RegexValidator with the money-transfer text
                // error, and accepts 3 to 50 characters, prefilled from textFieldAddress.
                normalError = new RegexValidator(payeeFormatError);
                payeeInputView.addValidator(normalError);
                configureTextField(addressInput, getResources().getString(R.string.mtv_offline_label_addres), fieldTag, 3, 50, entryOutput.textFieldAddress);
                return payeeInputView;
            default:
                return null;
        }
    }

    private SimpleInputView configureTextField(SimpleInputView inputView, String labelText, MTVConstants.MtvTextFieldTagEnum fieldTag, int minLength, int maxLength, String value) {
        String betweenError;
        MinMaxLengthValidator validator;
        // The error text quotes both bounds, for example 3 and 30 for the name; the title swaps in
        // a minimum-only text, yet its validator still checks both bounds, and setMaxLength also
        // stops typing past the maximum.
        betweenError = getResources().getString(R.string.min_maxLength_validator_err_msg, String.valueOf(minLength), String.valueOf(maxLength));
        if (fieldTag == MTVConstants.MtvTextFieldTagEnum.PayeeTitleField) {
            betweenError = getResources().getString(R.string.minLength_validator_err_msg, String.valueOf(minLength));
        }
        inputView.setLabelText(labelText);
        // The tag stores the field type value as an Integer.
        inputView.setTag(Integer.valueOf(fieldTag.getValue()));
        inputView.setMaxLength(maxLength);
        // A null or empty prefill value becomes empty text.
        inputView.setText(TextUtils.isEmpty(value) ? "" : value);
        validator = new MinMaxLengthValidator(minLength, maxLength, betweenError);
        // The length validator is added last, after those that createPayeeField added.
        inputView.addValidator(validator);

        return inputView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code -1 (Activity.RESULT_OK) with request code 13 is handled; the chosen
        // address, its index and the full list are read from DataHolder, and SELECTED_INDEX must
        // hold an Integer for the unboxing to succeed.
        if (resultCode == -1 && requestCode == 13) {
            final CustomerAddressMobileOutput addressOutput = (CustomerAddressMobileOutput) DataHolder.get(ResultKeys.SELECTED_ITEM);
            final int intValue = ((Integer) DataHolder.get(ResultKeys.SELECTED_INDEX)).intValue();
            final Object addressList = DataHolder.get(ResultKeys.DATA_SOURCE);
            // The selector changes only when both the address and the list are present; the shown
            // text is the address type text and the address joined by one space.
            if (addressOutput != null && addressList != null) {
                addressSelector.setDataSource(addressList);
                addressSelector.setDataObject(addressOutput);
                addressSelector.setSelectedIndex(intValue);
                addressSelector.setValueText(String.format("%s %s", addressOutput.addressTypeText, addressOutput.address));
            }
        }
    }

    private void restoreSelection(SelectorView selectorView, MTVConstants.MTVPickerTypeSelectionEnum selectionEnum) {
        int index = 0;
        // The data source must be an ArrayList of ComboOutputData for this cast and loop.
        ArrayList<ComboOutputData> arrayList = (ArrayList<ComboOutputData>) selectorView.getDataSource();
        for (ComboOutputData comboOutputData : arrayList) {
            // Every flagged item is applied in turn, so if several are flagged the last one wins;
            // index counts every item, flagged or not, so it matches the item's list position.
            if (comboOutputData.selectedItem) {
                selectorView.setDataObject(comboOutputData);
                selectorView.setSelectedIndex(index);
                selectorView.setValueText(comboOutputData.displayName);
                // A restored vehicle type also builds the matching vehicle field, with the same
                // integer-code rule as the picker.
                if (selectionEnum == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType) {
                    MTVConstants.MTVVehicleTypeSelectionEnum byValue = MTVConstants.MTVVehicleTypeSelectionEnum.getByValue(Integer.valueOf(comboOutputData.longDisplayText).intValue());
                    updateVehicleFields(byValue);
                }
            }
            index += 1;
        }
    }

    private View updateVehicleFields(final MTVConstants.MTVVehicleTypeSelectionEnum fieldTypeValue) {
        // The previous vehicle input is removed and a new one is made on every call, so typed
        // values are lost and vehicleInput always points to the latest view.
        layoutVehicleFields.removeAllViews();
        vehicleInput = new SimpleInputView(this);
        vehicleInput.addValidator(new RequiredFieldValidator(getResources().getString(R.string.please_enter)));
        switch (fieldTypeValue) {
            // Automobiles and panel vans get a cylinder volume field of up to 4 digits, checked
            // against silindirLimits from baseLimit to topLimit, with both limits in the message.
            case VehicleAutomobileTypeValue:
            case VehiclePanelVanTypeValue:
                configureVehicleField(vehicleInput, getResources().getString(R.string.mtv_offline_cyclinder_volume), fieldTypeValue, 4,
                        entryOutput.silindirHacmi);
                String string = getResources().getString(R.string.input_field_cylinder_volume_limit_error,
                        String.valueOf(entryOutput.silindirLimits.baseLimit), String.valueOf(entryOutput.silindirLimits.topLimit));
                NumberRangeValidator price = new NumberRangeValidator(entryOutput.silindirLimits.baseLimit, entryOutput.silindirLimits.topLimit, string, string);
                vehicleInput.addValidator(price);
                layoutVehicleFields.addView(vehicleInput, 0);
                break;
            // Buses get a seat count of up to 2 digits; the accepted range runs from one above
            // seatLimits.baseLimit to 99, so a base limit of 8 allows 9 through 99.
            case VehicleBusTypeValue:
                configureVehicleField(vehicleInput, getResources().getString(R.string.mtv_offline_seat_number), fieldTypeValue, 2,
                        entryOutput.seatAmount);
                String string2 = getResources().getString(R.string.input_field_seat_amount_limit_error, entryOutput.seatLimits.baseLimit);
                NumberRangeValidator price2 = new NumberRangeValidator(entryOutput.seatLimits.baseLimit.add(new BigDecimal(1)), new BigDecimal(99), string2, string2);
                vehicleInput.addValidator(price2);
                layoutVehicleFields.addView(vehicleInput, 0);
                break;
            // Minibuses get no visible field: only the tag is set, so buildConfirmInput still
            // finds a vehicle type and sends no vehicle value.
            case VehicleMinibusTypeValue:
                vehicleInput.setTag(Integer.valueOf(fieldTypeValue.getValue()));
                break;
            // Motorcycles reuse the cylinder volume field; the message quotes 100 and 6000, and
            // the validator gets only the two messages.
            case VehicleMotorCycleTypeValue:
                configureVehicleField(vehicleInput, getResources().getString(R.string.mtv_offline_cyclinder_volume), fieldTypeValue, 4,
                        entryOutput.silindirHacmi);
                String string3 = getResources().getString(R.string.input_field_cylinder_volume_limit_error, "100", "6000");
                NumberRangeValidator price3 = new NumberRangeValidator(string3, string3);
                vehicleInput.addValidator(price3);
                layoutVehicleFields.addView(vehicleInput, 0);
                break;
            // Trucks get a total-weight field of up to 5 digits checked by TotalWeightValidator.
            case VehicleTruckTypeValue:
                configureVehicleField(vehicleInput, getResources().getString(R.string.mtv_offline_total_weight_sum), fieldTypeValue, 5,
                        entryOutput.maxTotalWeightKg);
                final TotalWeightValidator validator = new TotalWeightValidator(getResources().getString(R.string.please_enter));
                vehicleInput.addValidator(validator);
                layoutVehicleFields.addView(vehicleInput, 0);
                break;
            default:
                break;
        }
        // Only when installments are available at the time of this call does typing in the vehicle
        // field clear the account and hide the installment controls; a later change to
        // installmentAvailable does not add the listener.
        if (installmentAvailable) {
            vehicleInput.setOnTextChangedListener(new SimpleInputView.OnTextChangedListener() {
                @Override
                public final void onTextChanged(String value) {
                    TransactionMTVOfflineActivity.this.accountSelector.clearSelectedAccount();
                    TransactionMTVOfflineActivity.this.installmentRadio.setVisibility(View.GONE);
                    TransactionMTVOfflineActivity.this.installmentCountSelector.setVisibility(View.GONE);
                }
            });
        }
        return vehicleInput;
    }

    private static SimpleInputView configureVehicleField(SimpleInputView inputView,
        String labelText, MTVConstants.MTVVehicleTypeSelectionEnum fieldTypeValue, int maxLength, String value) {
        inputView.setLabelText(labelText);
        // The tag records the vehicle type value that buildConfirmInput switches on.
        inputView.setTag(Integer.valueOf(fieldTypeValue.getValue()));
        inputView.setMaxLength(maxLength);
        inputView.setText(TextUtils.isEmpty(value) ? "" : value);
        // Input type 2 is InputType.TYPE_CLASS_NUMBER, which limits the field to digits.
        inputView.setInputType(2);
        return inputView;
    }

    @Override
    public final void initContent(Bundle bundle) {
        super.initContent(bundle);
        // Nothing is filled until entry data has arrived.
        if (entryOutput != null) {
            if (entryOutput.accountCardContainer != null
                    && entryOutput.accountCardContainer.accountContainer != null) {
                // Fresh section lists replace any earlier ones, so running again does not
                // duplicate entries; each account is wrapped with the section title and the
                // account type tag.
                entryOutput.accountCardContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
                entryOutput.accountCardContainer.accountContainer.sectionTitle = getResources().getString(R.string.my_accounts);
                for (int i = 0; i < entryOutput.accountCardContainer.accountContainer.transAccounts.size(); i++) {
                    final TransAccountMobileOutput mobileOutput =
                        entryOutput.accountCardContainer.accountContainer.transAccounts.get(i);
                    final SectionListItem listItem =
                        new SectionListItem(mobileOutput, entryOutput.accountCardContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
                    entryOutput.accountCardContainer.accountContainer.sectionTransAccount.add(listItem);
                }
            }
            if (entryOutput.accountCardContainer != null && entryOutput.accountCardContainer.cardContainer != null) {
                // Cards get the same treatment under their own title and the card type tag.
                entryOutput.accountCardContainer.cardContainer.sectionTransCards = new ArrayList<SectionListItem>();
                entryOutput.accountCardContainer.cardContainer.sectionTitle = getResources().getString(R.string.my_cards);
                for (int i = 0; i < entryOutput.accountCardContainer.cardContainer.transCards.size(); i++) {
                    final TransCardMobileOutput transCardMobileOutput =
                        entryOutput.accountCardContainer.cardContainer.transCards.get(i);
                    final SectionListItem listItem =
                        new SectionListItem(transCardMobileOutput, entryOutput.accountCardContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
                    entryOutput.accountCardContainer.cardContainer.sectionTransCards.add(listItem);
                }
            }
            // Only the exact flag "E" enables installments; null or any other value disables them.
            installmentAvailable = entryOutput.installmentAvailableFlag != null &&
                    entryOutput.installmentAvailableFlag.equals("E");
            // populateForm runs after the section lists exist, since it hands the container to the
            // account selector.
            populateForm();
        }
    }

    @Override
    public final void onContinueClicked() {
        super.onContinueClicked();
        // The installment confirm service is used when installments are available and the chosen
        // payment tool is not a TransAccountMobileOutput, such as a card; otherwise the plain
        // confirm service runs.
        if (installmentAvailable && !(accountSelector.getSelectedItem() instanceof TransAccountMobileOutput)) {
            MTVOfflineConfirmInput confirmInput = buildConfirmInput();
            // The installment choice is "E" with the chosen count's displayValue when paying in
            // installments, and "H" otherwise; in the first case a count must have been picked.
            if (isInstallmentPayment) {
                confirmInput.mtvTaksitSecimi = "E";
                confirmInput.mtvTaksitSayisi = ((ComboOutputData) installmentCountSelector.getDataObject()).displayValue;
            } else {
                confirmInput.mtvTaksitSecimi = "H";
            }
            new TransactionServiceLauncher(new WeakReference<>(this)).launch(confirmInput, new MtvInstallmentConfirmService(), new ServiceLauncher.ItemReceiver() {
                @Override
                public final void onSuccess(BaseOutputBean outputBean) {
                    MTVConfirmMobileOutput confirmOutput = (MTVConfirmMobileOutput) outputBean;
                    // The confirm output and the chosen payment tool go into DataHolder under
                    // fixed keys before the confirmation page opens.
                    DataHolder.put("CONFIRM_OUTPUT", confirmOutput);
                    DataHolder.put("PAYMENT_TOOL", accountSelector.getSelectedItem());
                    new TransactionServiceLauncher(new WeakReference<>(TransactionMTVOfflineActivity.this)).openConfirmation(TransactionTypes.MTV, confirmOutput);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        } else {
            final boolean installmentOnly = false;
            // The plain path sends the same built input to MtvConfirmService, stores the same two
            // DataHolder entries on success and opens the confirmation page.
            new TransactionServiceLauncher(new WeakReference<>(this)).launch(buildConfirmInput(), new MtvConfirmService(), new ServiceLauncher.ItemReceiver() {
                @Override
                public final void onSuccess(BaseOutputBean outputBean) {
                    MTVConfirmMobileOutput confirmOutput = (MTVConfirmMobileOutput) outputBean;
                    if (!installmentOnly) {
                        DataHolder.put("CONFIRM_OUTPUT", confirmOutput);
                        DataHolder.put("PAYMENT_TOOL", accountSelector.getSelectedItem());
                        new TransactionServiceLauncher(new WeakReference<>(TransactionMTVOfflineActivity.this)).openConfirmation(TransactionTypes.MTV, confirmOutput);
                        return;
                    }
                    if (confirmOutput.installmentOutput != null && confirmOutput.installmentOutput.installments != null
                            && confirmOutput.installmentOutput.installments.size() != 0) {
                        installmentRadio.setVisibility(View.VISIBLE);
                        RadioButtonView radioButtonView = TransactionMTVOfflineActivity.this.installmentRadio;
                        if (radioButtonView.radioGroup.getChildCount() > 2) {
                            radioButtonView.radioGroup.check(radioButtonView.radioGroup.getChildAt(2).getId());
                        }
                        installmentCountSelector.setVisibility(View.GONE);
                        installmentCountSelector.resetSelector();
                        installmentCountSelector.setDataSource(confirmOutput.installmentOutput.installments);
                    } else {
                        installmentAvailable = false;
                    }
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
    }

    private MTVOfflineConfirmInput buildConfirmInput() {
        MTVOfflineConfirmInput mtvOfflineConfirmInput = new MTVOfflineConfirmInput();
        // Address mode sends the first payment choice along with the payer's stored name, surname,
        // identity and tax numbers.
        if (isAddressMode) {
            mtvOfflineConfirmInput.mtvPaymentType = ((ComboOutputData) entryOutput.paymentChoiceList.get(0)).displayValue;
            mtvOfflineConfirmInput.name = entryOutput.name;
            mtvOfflineConfirmInput.surname = entryOutput.surname;
            mtvOfflineConfirmInput.tcIdNo1 = entryOutput.tcIdNo1;
            mtvOfflineConfirmInput.taxNumber = entryOutput.taxNumber;
            // An address is sent only if one is chosen.
            if (addressSelector.getDataObject() != null) {
                mtvOfflineConfirmInput.address = ((CustomerAddressMobileOutput) addressSelector.getDataObject()).itemValue;
            }
            // All three selectors must hold a chosen ComboOutputData here, since each data object
            // is cast and read.
            mtvOfflineConfirmInput.mtvInstallment = ((ComboOutputData) installmentSelector.getDataObject()).displayValue;
            mtvOfflineConfirmInput.vehicleType = ((ComboOutputData) vehicleTypeSelector.getDataObject()).displayValue;
            mtvOfflineConfirmInput.modelYear = ((ComboOutputData) vehicleModelYearSelector.getDataObject()).displayValue;
        } else {
            // Typed-payee mode sends the second payment choice.
            mtvOfflineConfirmInput.mtvPaymentType = ((ComboOutputData) entryOutput.paymentChoiceList.get(1)).displayValue;
            // The paying-customer choice is sent only while corporateRadio is visible: the first
            // personalCorporateList entry for personal payees, the second for corporate ones.
            if (corporateRadio != null && corporateRadio.getVisibility() != View.GONE) {
                if (!isCorporate) {
                    mtvOfflineConfirmInput.mtvPayingCustomer = ((ComboOutputData) entryOutput.personalCorporateList.get(0)).displayValue;
                } else {
                    mtvOfflineConfirmInput.mtvPayingCustomer = ((ComboOutputData) entryOutput.personalCorporateList.get(1)).displayValue;
                }
            }
            if (!isCorporate) {
                // Name and surname are read for personal payees and the title for corporate ones,
                // from the views the last rebuild created.
                mtvOfflineConfirmInput.textFieldName = payeeNameInput.getValue();
                mtvOfflineConfirmInput.textFieldSurname = payeeSurnameInput.getValue();
            } else {
                mtvOfflineConfirmInput.unvan = titleInput.getValue();
            }
            mtvOfflineConfirmInput.textFieldAddress = addressInput.getValue();
            // isTcknSelected routes the same input to tcIdNo or to taxNumberText.
            if (isTcknSelected) {
                mtvOfflineConfirmInput.tcIdNo = taxNoInput.getValue();
            } else {
                mtvOfflineConfirmInput.taxNumberText = taxNoInput.getValue();
            }
        }
        // Installment period, vehicle type and model year are set here in both modes.
        mtvOfflineConfirmInput.mtvInstallment = ((ComboOutputData) installmentSelector.getDataObject()).displayValue;
        mtvOfflineConfirmInput.vehicleType = ((ComboOutputData) vehicleTypeSelector.getDataObject()).displayValue;
        mtvOfflineConfirmInput.modelYear = ((ComboOutputData) vehicleModelYearSelector.getDataObject()).displayValue;

        // The vehicle input's tag picks the field that gets its value: cylinder volume, seat count
        // or total weight; a minibus sends none.
        switch (MTVConstants.MTVVehicleTypeSelectionEnum.getByValue(((Integer) vehicleInput.getTag()).intValue())) {
            case VehicleAutomobileTypeValue:
            case VehiclePanelVanTypeValue:
            case VehicleMotorCycleTypeValue:
                mtvOfflineConfirmInput.silindirHacmi = vehicleInput.getValue();
                break;
            case VehicleBusTypeValue:
                mtvOfflineConfirmInput.seatAmount = vehicleInput.getValue();
                break;
            case VehicleTruckTypeValue:
                mtvOfflineConfirmInput.maxTotalWeightKg = vehicleInput.getValue();
                break;
            default:
                break;
        }
        // An empty traffic date leaves trafficStartDate unset.
        if (!TextUtils.isEmpty(trafficDatePicker.getValue())) {
            mtvOfflineConfirmInput.trafficStartDate = trafficDatePicker.getValue();
        }
        // A card sends its itemValue as card; any other selected item is cast to an account and
        // sent as account.
        if (accountSelector.getSelectedItem() instanceof TransCardMobileOutput) {
            mtvOfflineConfirmInput.card = ((TransCardMobileOutput) accountSelector.getSelectedItem()).itemValue;
        } else {
            mtvOfflineConfirmInput.account = ((TransAccountMobileOutput) accountSelector.getSelectedItem()).itemValue;
        }
        // hasInstallmentFlag is set only when installments are available; otherwise it keeps the
        // input's default.
        if (installmentAvailable) {
            mtvOfflineConfirmInput.hasInstallmentFlag = "E";
        }
        return mtvOfflineConfirmInput;
    }

    @Override
    public final void onAccountSelected(AccountSelectorView accountSelectorView, Object accountobject, int position, Object extra, List<Integer> accountType) {
        // Choosing an account rather than a card hides the installment radio and count picker,
        // since the installment path is taken only for non-account tools.
        if (accountobject != null && accountobject instanceof TransAccountMobileOutput) {
            installmentRadio.setVisibility(View.GONE);
            installmentCountSelector.setVisibility(View.GONE);
        }
    }

    // Validates the form while leaving the account selector itself out of the check.
    @Override
    public final boolean onAccountSelectorClicked(AccountSelectorView accountSelectorView) {
        // Tapping the selector sets installmentAvailable to true whatever the entry flag said, so
        // later changes reset the payment tool and continuing with a non-account tool uses the
        // installment service.
        installmentAvailable = true;
        accountSelector.includeInValidation = false;
        boolean isValid = validateForm();
        // The exclusion is undone right after validateForm, so later validations include the
        // selector again.
        accountSelector.includeInValidation = true;
        return isValid;
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, pairing the registration made in onCreate.
        ActivityRegistry.Companion.setRegistered(TransactionMTVOfflineActivity.this, false);
        super.onDestroy();
    }

    static void showNoAddressDialog(final TransactionMTVOfflineActivity activity) {
        // Offers to add an address, with OK and cancel buttons and the warning image when an
        // arguments bundle exists.
        final GTDialog noAddressDialog = GTDialog.newInstance(
            activity.getResources().getString(R.string.warning),
                activity.getResources().getString(R.string.err_no_address_define_address_hgs),
            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel));
        if (noAddressDialog.getArguments() != null) {
            noAddressDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        noAddressDialog.resultListener = new GTDialog.ResultListener() {
            @Override
            public final void onResult(int n) {
                // OK runs the address-entry service with an empty input and then opens the new
                // address page, which returns to the MTV entry page; any other result only dismisses.
                if (-1 == n) {
                    final NewEmailAddressEntryInput newEmailAddressEntryInput =
                        new NewEmailAddressEntryInput();
                    final WeakReference weakReference =
                        new WeakReference<>(activity);

                    new TransactionServiceLauncher(weakReference).launch(newEmailAddressEntryInput,
                        new AddressListExtras(), new ServiceLauncher.ItemReceiver() {
                            @Override
                            public final void onSuccess(BaseOutputBean outputBean) {
                                AddressEntryPageInitializationParameters parameters = new AddressEntryPageInitializationParameters();
                                parameters.activityNavigationUrltoReturn = "cs//pymnt/mtv/entry";
                                new AccountDetailNavigator(weakReference).launchServiceOrNavigate("cs//appl/address/new/entry", parameters, true);
                            }
                        }, null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                } else {
                    noAddressDialog.dismiss();
                }
            }
        };
        if (activity != null)
            noAddressDialog.show(activity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
    }

    static void showNoEmailDialog(final TransactionMTVOfflineActivity activity) {
        // Offers to add an e-mail address with the same dialog pattern as showNoAddressDialog,
        // shown under its own fragment tag.
        final GTDialog noAddressDialog = GTDialog.newInstance(activity.getResources().getString(R.string.warning),
                activity.getResources().getString(R.string.err_no_email_address_define_email_mtv),
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.ok),
                activity.getResources().getString(R.string.cancel));
        if (noAddressDialog.getArguments() != null) {
            noAddressDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        noAddressDialog.resultListener = new GTDialog.ResultListener() {
            @Override
            public final void onResult(int n) {
                if (-1 == n) {
                    // OK opens the new e-mail address page, which returns to the MTV entry page;
                    // any other result only dismisses.
                    MailEntryPageInitializationParameters parameters = new MailEntryPageInitializationParameters();
                    parameters.activityNavigationUrltoReturn = "cs//pymnt/mtv/entry";
                    new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/emailAddress/new/entry", parameters, false);
                } else {
                    noAddressDialog.dismiss();
                }
            }
        };
        if (activity != null) {
            noAddressDialog.show(activity.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
        }
    }
}
