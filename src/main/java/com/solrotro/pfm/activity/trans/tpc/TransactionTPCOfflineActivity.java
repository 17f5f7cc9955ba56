/*
 * Runs an offline payment entry screen where the user pays either for themselves or for another
 * person, then fills in two dates, a serial, an amount and a paying account or card. read(...)
 * receives the entry output and page parameters and builds the account and card sections.
 * isPlayable then inflates the layout and wires validators, pickers and the selector from that
 * output, so read must run first. The selfPayment flag, flipped by the payment-type radio, decides
 * which inputs updateViewVisibility shows and which fields getMediaId puts into the
 * TrafficFinePaymentConfirmOfflineInput. On success that request leads to openConfirmScreen, and
 * H_ builds tracking parameters from the same state.
 */
package com.solrotro.pfm.activity.trans.tpc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.AddressEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.TpcOfflinePaymentPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.materialdatetimepicker.date.DayPickerView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SerialNumInputView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.constants.MTVConstants;
import com.solrotro.pfm.input.payments.tpc.TrafficFinePaymentConfirmOfflineInput;
import com.solrotro.pfm.input.profile.NewEmailAddressEntryInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentConfirmOutput;
import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentEntryMobileOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import o.AdjustEventSuccess;
import o.AdjustInstance$PreLaunchActions;
import o.EventResponseData;
import o.R$dimen;
import o.checkContext;
import o.collectSwipeEvent;
import o.disableSigning;
import o.getClickTimeInMilliseconds;
import o.getFailureMessage;
import o.getFailureResponseData;
import o.getGpsAdid;
import o.getPurchaseToken;
import o.getRecentEventCountList;
import o.isTrackingEnabled;
import o.onFragmentActivityCreated;
import o.onFragmentStarted;
import o.performStop;
import o.registerForActivityResult;
import o.saveGdprForgetMe;
import o.setAlignmentMode;
import o.setAllowEnterTransitionOverlap;
import o.setConnectionOptions;
import o.setExitTransition;
import o.urlMatchesSuffix;

/**
 * Screen logic sits in overrides of BaseTransactionActivity hooks (isPlayable, read, getMediaId,
 * H_, q_, i_). Each hook reads the views and outputs that isPlayable and read stored in the fields
 * below.
 */
public class TransactionTPCOfflineActivity extends BaseTransactionActivity implements onFragmentStarted
{
    /**
     * Pattern dd/MM/yyyy parses and formats paymentEntryOutput.processDate when a picker's latest
     * date is computed. Locale.ENGLISH keeps the parsed and printed text independent of the device
     * locale. The formatter is static, so every instance of this screen shares it.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    /**
     * Two-choice radio built from the first two entries of paymentChoiceList. Its tags "radio0"
     * and "radio1" set selfPayment to true and false.
     */
    private RadioButtonView paymentTypeRadioButtonView;

    /**
     * Shown only in other-person mode; switches tcknTaxInput between an 11-character and a
     * 10-character identifier setup.
     */
    private RadioButtonView tcknTaxRadioButtonView;

    /**
     * Record date picker. Its value becomes tutanakDuzenlemeTarihi in the confirm request, and the
     * notification picker's validator also receives it.
     */
    private DatePickerView recordDatePicker;

    /**
     * Notification date picker; its value is sent as tebligTarihi.
     */
    private DatePickerView notificationDatePicker;

    /**
     * Amount entry. It feeds cezaTutariStr in the request, the SingleAccountInfo in q_ and the
     * AMOUNT tracking value in H_.
     */
    private AmountView amountView;

    /**
     * Read-only label rows for self payment, rebuilt by populateSelfPaymentList on each switch
     * into self mode.
     */
    private PrefilledLabelListView selfPaymentControlList;

    /**
     * Read-only label rows for other-person mode; they carry only the tax type name and plate.
     */
    private PrefilledLabelListView otherPersonControlList;

    /**
     * Found in the layout, but no method in this class changes it after lookup.
     */
    private LinearLayout otherPeopleControlList;

    /**
     * One input that holds either an 11-character or a 10-character identifier; tcknSelected
     * records which one it is set up for.
     */
    private EFTTaxNoTCKNInputView tcknTaxInput;

    private SimpleInputView nameInput;

    private SimpleInputView surnameInput;

    /**
     * Source of the paying item. getMediaId, q_ and openConfirmScreen all read its A_() result and
     * branch on whether it is a card or an account.
     */
    private AccountSelectorView accountSelector;

    /**
     * Serial entry made of two text parts; getMediaId reads them separately as serialLetters and
     * serialNumber.
     */
    private SerialNumInputView serialNumberInput;

    /**
     * Free-text address used only in other-person mode. In self mode the selected item of
     * addressSelector supplies the address instead.
     */
    private SimpleInputView addressInput;

    /**
     * Address chooser for self payment. Its data comes from customerAddressList, or from values
     * handed back through onActivityResult.
     */
    private SelectorView addressSelector;

    /**
     * Set in read; supplies taxTypeName to both label lists and to the confirm request.
     */
    private TpcOfflinePaymentPageInitializationParameters pageParameters;

    /**
     * Set in read, before isPlayable dereferences it. It holds the payment choices, process date,
     * prefilled person data, address list and account/card container.
     */
    private TrafficFinePaymentEntryMobileOutput paymentEntryOutput;

    /**
     * True for self payment and false for another person. isPlayable sets it to true before the
     * radio preselects choice 0, so the view state and the flag start out matching.
     */
    private boolean selfPayment;

    /**
     * Starts true to match the 11-character setup applied in setupTcknTaxSelection. The
     * tcknTaxRadioButtonView listener updates it, and getMediaId uses it to pick tcIdNo or
     * taxNumberText.
     */
    private boolean tcknSelected = true;

    /**
     * Inflates the layout and attaches validators, prefilled text, date limits and account data,
     * then runs updateViewVisibility once to apply the initial mode. It needs paymentEntryOutput
     * from read(...); otherwise the name field setup fails at its first dereference. If
     * paymentChoiceList is null or has fewer than two entries, it throws a RuntimeException and no
     * view is returned.
     */
    @Override
    public final View isPlayable() {
        selfPayment = true;
        final View contentView = this.getLayoutInflater().inflate(R.layout.transaction_tpc_offline_payment, null);
        this.paymentTypeRadioButtonView = (RadioButtonView) AppConnectInternal.findViewById(contentView, R.id.payment_type_radio_button_view);
        this.selfPaymentControlList = (PrefilledLabelListView) AppConnectInternal.findViewById(contentView, R.id.selfPaymentControlList);
        this.otherPersonControlList = (PrefilledLabelListView) AppConnectInternal.findViewById(contentView,
                R.id.selfPaymentControlListForAnotherPerson);
        this.addressSelector = (SelectorView) AppConnectInternal.findViewById(contentView, R.id.address_selection);
        this.otherPeopleControlList = (LinearLayout) AppConnectInternal.findViewById(contentView, R.id.otherPeopleControlList);
        this.nameInput = (SimpleInputView) AppConnectInternal.findViewById(contentView, R.id.simpleTextName);
        // Name and surname each get the same two validators: a please_enter check and a check
        // reporting name_input_control_regex_err.
        this.nameInput.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources()
                .getString(R.string.please_enter)));
        this.nameInput.RemoteActionCompatParcelizer(new isTrackingEnabled(isTrackingEnabled.describeContents,
                this.getResources().getString(R.string.name_input_control_regex_err)));

        // Name allows 3 to 30 characters, so configureTextInput produces a min/max message filled
        // with "3" and "30".
        this.configureTextInput(this.nameInput,
                this.getResources().getString(R.string.name_title),
                MTVConstants.MtvTextFieldTagEnum.PayeeNameField, 3, 30, this.paymentEntryOutput.textFieldName);

        this.surnameInput = (SimpleInputView) AppConnectInternal.findViewById(contentView, R.id.simpleTextSurname);
        this.surnameInput.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources()
                .getString(R.string.please_enter)));
        this.surnameInput.RemoteActionCompatParcelizer(new isTrackingEnabled(isTrackingEnabled.describeContents,
                this.getResources().getString(R.string.name_input_control_regex_err)));

        // Surname allows 2 to 30 characters; the address below allows 3 to 50.
        this.configureTextInput(this.surnameInput,
                this.getResources().getString(R.string.surname_title),
                MTVConstants.MtvTextFieldTagEnum.PayeeSurnameField, 2, 30, this.paymentEntryOutput.textfieldSoyad);

        this.addressInput = (SimpleInputView) AppConnectInternal.findViewById(contentView, R.id.simpleTextAddress);
        this.addressInput.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources()
                .getString(R.string.please_enter)));
        this.addressInput.RemoteActionCompatParcelizer(new isTrackingEnabled(this.getResources()
                .getString(R.string.money_transfer_text_error)));

        this.configureTextInput(this.addressInput,
                this.getResources().getString(R.string.address_title),
                MTVConstants.MtvTextFieldTagEnum.PayeeAddressField, 3, 50, this.paymentEntryOutput.textfieldSoyad);

        // Focus order for the keyboard's next action is name, then surname, then address.
        this.nameInput.setNextFocusDownId(R.id.simpleTextSurname);
        this.surnameInput.setNextFocusDownId(R.id.simpleTextAddress);

        // All three person fields start hidden; the updateViewVisibility call at the end shows
        // them only when selfPayment is false.
        this.nameInput.setVisibility(View.GONE);
        this.surnameInput.setVisibility(View.GONE);
        this.addressInput.setVisibility(View.GONE);

        this.tcknTaxRadioButtonView = (RadioButtonView) AppConnectInternal.findViewById(contentView, R.id.tcknTaxSelectionradioView);
        this.tcknTaxInput = (EFTTaxNoTCKNInputView) AppConnectInternal.findViewById(contentView, R.id.recipientsTaxOrIDNumber);
        this.recordDatePicker = (DatePickerView) AppConnectInternal.findViewById(contentView, R.id.recorddatePickerView);
        this.notificationDatePicker = (DatePickerView) AppConnectInternal.findViewById(contentView, R.id.notificationdatePickerView);
        this.serialNumberInput = (SerialNumInputView) AppConnectInternal.findViewById(contentView, R.id.serial_control);
        this.amountView = (AmountView) AppConnectInternal.findViewById(contentView, R.id.transactionAmountView);
        this.accountSelector = (AccountSelectorView) AppConnectInternal.findViewById(contentView, R.id.withdrawAccountSelector);

        final RadioButtonView paymentTypeRadioButtonView = this.paymentTypeRadioButtonView;
        final List<ComboOutputData> comboOutputDataDataList = this.paymentEntryOutput.paymentChoiceList;
        // Only the first two choices are used even if more arrive. Index 0 is the self option and
        // index 1 the other-person option; getMediaId and H_ rely on that order.
        if (comboOutputDataDataList != null && comboOutputDataDataList.size() >= 2) {
            final ArrayList<ComboItem> dataObject = new ArrayList<>();
            for (int i = 0; i < 2; ++i) {
                final ComboItem comboItem = new ComboItem();
                comboItem.setDisplayName(comboOutputDataDataList.get(i).displayName);
                comboItem.setDisplayValue(comboOutputDataDataList.get(i).displayValue);
                dataObject.add(comboItem);
            }
            // Preselecting item 0 matches the initial selfPayment = true.
            dataObject.get(0).setSelectedItem(true);
            paymentTypeRadioButtonView.setDataObject(dataObject);
            this.paymentTypeRadioButtonView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public final void onCheckedChanged(final RadioGroup radioGroup, final int n) {
                    AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, n);
                    if (((String) AppConnectInternal.getTag(radioGroup.findViewById(n))).equalsIgnoreCase("radio0")) {
                        TransactionTPCOfflineActivity.this.selfPayment = true;
                    }
                    else if (((String) AppConnectInternal.getTag(radioGroup.findViewById(n))).equalsIgnoreCase("radio1")) {
                        TransactionTPCOfflineActivity.this.selfPayment = false;
                    }
                    TransactionTPCOfflineActivity.this.updateViewVisibility();
                }
            });
            final DatePickerView recordDatePicker = this.recordDatePicker;
            // Passes null as the calendar when
            // performStop.MediaBrowserCompat$CustomActionResultReceiver() returns true; otherwise
            // it passes the calendar from performStop.write().onReceiveResult().
            final Calendar calendarInstance = performStop.MediaBrowserCompat$CustomActionResultReceiver() ? null : performStop.write()
                    .onReceiveResult();
            // Picker language comes from the "languagePref" key. The preferences file is named by
            // checkContext.read, or "com.solrotro.preferences" when that is null.
            final String preferencesName = checkContext.read;
            // Mode 0 is Context.MODE_PRIVATE. A missing or empty languagePref falls back to "tr",
            // so the picker locale is never built from an empty tag.
            final String languagePref = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0)
                    : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
            final String language = TextUtils.isEmpty(languagePref) ? "tr" : languagePref;
            recordDatePicker.MediaBrowserCompat$CustomActionResultReceiver(this, calendarInstance, new Locale(language));
            // Both pickers start with the process date as their text.
            this.recordDatePicker.setText(this.paymentEntryOutput.processDate);
            final DatePickerDialog recordDialog = this.recordDatePicker.MediaBrowserCompat$CustomActionResultReceiver;
            if (recordDialog != null) {
                recordDialog.read = null;
                final DayPickerView recyclerView = recordDialog.RemoteActionCompatParcelizer_3;
                if (recyclerView != null) {
                    recyclerView.RemoteActionCompatParcelizer();
                }
            }
            this.recordDatePicker.setCheckWorkingDay(false);
            // Latest selectable date is one day after the process date
            final Calendar instance = Calendar.getInstance();
            try {
                instance.setTime(dateFormat.parse(this.paymentEntryOutput.processDate));
                // Field 5 is Calendar.DAY_OF_MONTH, and add rolls over months and years. A process
                // date on the last day of a month therefore yields the first day of the next month
                // as the maximum.
                instance.add(5, 1);
                this.recordDatePicker.setMaxDate(dateFormat.format(instance.getTime()));
            }
            catch (ParseException ex) {
                // If processDate does not match dd/MM/yyyy, the raw string becomes the maximum
                // without the extra day.
                this.recordDatePicker.setMaxDate(this.paymentEntryOutput.processDate);
            }
            this.recordDatePicker.setDatePickerTitle(this.getResources().getString(R.string.tpc_record_date_title));
            // The notification picker repeats the record picker's setup: same preferences lookup
            // and "tr" fallback, same dialog adjustments, working-day check off, and maximum one
            // day after the process date.
            final String notificationPreferencesName = checkContext.read;
            final String notificationLanguagePref = (notificationPreferencesName == null
                    ? getSharedPreferences("com.solrotro.preferences", 0)
                    : getSharedPreferences(notificationPreferencesName, 0)).getString("languagePref", null);
            this.notificationDatePicker.MediaBrowserCompat$CustomActionResultReceiver(this, performStop.MediaBrowserCompat$CustomActionResultReceiver() ? null
                    : performStop.write().onReceiveResult(),
                    new Locale(!TextUtils.isEmpty(notificationLanguagePref) ? notificationLanguagePref : "tr"));
            this.notificationDatePicker.setText(this.paymentEntryOutput.processDate);
            final DatePickerDialog notificationDialog = this.notificationDatePicker.MediaBrowserCompat$CustomActionResultReceiver;
            if (notificationDialog != null) {
                notificationDialog.read = null;
                final DayPickerView recyclerView2 = notificationDialog.RemoteActionCompatParcelizer_3;
                if (recyclerView2 != null) {
                    recyclerView2.RemoteActionCompatParcelizer();
                }
            }
            this.notificationDatePicker.setCheckWorkingDay(false);
            final Calendar instance2 = Calendar.getInstance();
            try {
                instance2.setTime(dateFormat.parse(this.paymentEntryOutput.processDate));
                instance2.add(5, 1);
                this.notificationDatePicker.setMaxDate(dateFormat.format(instance2.getTime()));
            }
            catch (ParseException ex2) {
                this.notificationDatePicker.setMaxDate(this.paymentEntryOutput.processDate);
            }
            this.notificationDatePicker.setDatePickerTitle(this.getResources().getString(R.string.tpc_notification_date_title));
            // The notification picker's validator receives both pickers and reports err_tpc_date,
            // so its check involves the record date as well.
            this.notificationDatePicker.RemoteActionCompatParcelizer(new setConnectionOptions(this.notificationDatePicker, this.recordDatePicker,
                    getResources().getString(R.string.err_tpc_date)));
            // The serial validator carries two messages, please_enter and err_tpc_seri_no.
            this.serialNumberInput.RemoteActionCompatParcelizer(new urlMatchesSuffix(getResources().getString(R.string.please_enter),
                    this.getResources().getString(R.string.err_tpc_seri_no)));
            this.serialNumberInput.setNextFocusDownId(R.id.transactionAmountView);
            this.amountView.setLabelText(this.getResources().getString(R.string.tax_payment_detail_tax_amount_label_key));
            this.amountView.setCurrency(this.getResources().getString(R.string.currency_code_TL));
            final AmountView amountView = this.amountView;
            // The amount validator holds the account selector and payment-type radio through weak
            // references and reports vcard_money_transfer_balance_error.
            final WeakReference weakReference = new WeakReference<>(this.accountSelector);
            final WeakReference weakReference2 = new WeakReference<>(this.paymentTypeRadioButtonView);
            final String string2 = this.getResources().getString(R.string.vcard_money_transfer_balance_error);
            amountView.RemoteActionCompatParcelizer(new getGpsAdid(weakReference, weakReference2, string2));
            // "cs//pymnt/tpc/offline/entry" is passed along with the account/card container that
            // read(...) already sectioned.
            this.accountSelector.setAccountCardContainer(this.paymentEntryOutput.accountCardContainer, "cs//pymnt/tpc/offline/entry");
            // The account selector gets two validators with the same balance message. One holds
            // the radio, amount and selector weakly; the other takes amountView directly.
            this.accountSelector.RemoteActionCompatParcelizer(new saveGdprForgetMe(getResources().getString(R.string.vcard_money_transfer_balance_error),
                    new WeakReference<>(this.paymentTypeRadioButtonView), new WeakReference<>(this.amountView),
                    new WeakReference<>(this.accountSelector)));
            this.accountSelector.RemoteActionCompatParcelizer(new disableSigning(
                    this.getResources().getString(R.string.vcard_money_transfer_balance_error), this.amountView));
            this.updateViewVisibility();
            return contentView;
        }
        throw new RuntimeException("length for comboOutputDataDataList is not valid!");
    }

    /**
     * Switches the form between the two modes. Self mode shows the address selector and the
     * prefilled self list and hides the identifier and person fields; other-person mode does the
     * reverse. Both branches rebuild their label list on each call, so switching back and forth
     * never stacks rows.
     */
    private void updateViewVisibility() {
        if (this.selfPayment) {
            this.populateSelfPaymentList();
            this.addressSelector.setVisibility(View.VISIBLE);
            this.tcknTaxRadioButtonView.setVisibility(View.GONE);
            this.tcknTaxInput.setVisibility(View.GONE);
            this.nameInput.setVisibility(View.GONE);
            this.surnameInput.setVisibility(View.GONE);
            this.addressInput.setVisibility(View.GONE);
            this.selfPaymentControlList.setVisibility(View.VISIBLE);
            this.otherPersonControlList.setVisibility(View.GONE);

            // With no customer addresses, tapping the selector shows a dialog instead of a list.
            // Which dialog depends on the corporate flag read from performStop.write().
            if (this.isCustomerAddressListEmpty()) {
                final TransactionTPCOfflineActivity activity = this;
                this.addressSelector.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        activity.getToken();
                        // Corporate users get an OK-only dialog with corporate_err_no_address;
                        // that path never offers to define an address.
                        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
                            final GTDialog dialog = GTDialog.write(activity.getResources().getString(R.string.warning),
                                    activity.getResources().getString(R.string.corporate_err_no_address),
                                    GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                            dialog.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {
                                @Override
                                public final void read(final int n) {
                                    dialog.dismiss();
                                }
                            };
                            if (activity != null) {
                                dialog.show(activity.describeContents(), "NO_ADDRESS_ERROR_DIALOG");
                            }
                            return;
                        }
                        // Everyone else gets an OK/cancel dialog that offers to define an address.
                        final GTDialog defineAddressDialog = GTDialog.IconCompatParcelizer(activity.getResources().getString(R.string.warning),
                                activity.getResources().getString(R.string.err_no_address_define_address_hgs),
                                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                                activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel));
                        defineAddressDialog.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {
                            @Override
                            public final void read(final int n) {
                                // -1 starts the NewEmailAddressEntryInput service call; any other
                                // value only dismisses.
                                if (n == -1) {
                                    final NewEmailAddressEntryInput newEmailAddressEntryInput = new NewEmailAddressEntryInput();
                                    new ServiceLauncher(new WeakReference<>(activity))
                                            .MediaBrowserCompat$CustomActionResultReceiver(newEmailAddressEntryInput,
                                                    new getFailureMessage(),
                                                    new ServiceLauncher.ItemReceiver() {
                                                        @Override
                                                        public final void RemoteActionCompatParcelizer(final BaseOutputBean baseOutputBean) {
                                                            // When the call returns, the app goes to
                                                            // "cs//appl/address/new/entry" with
                                                            // "cs//pymnt/tpc/entry" as the URL to return to.
                                                            final AddressEntryPageInitializationParameters pageInitializationParameters = new AddressEntryPageInitializationParameters();
                                                            pageInitializationParameters.activityNavigationUrltoReturn = "cs//pymnt/tpc/entry";
                                                            new setAlignmentMode(new WeakReference<>(activity))
                                                                    .write("cs//appl/address/new/entry", pageInitializationParameters, true);
                                                        }
                                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                    return;
                                }
                                defineAddressDialog.dismiss();
                            }
                        };
                        if (activity != null) {
                            defineAddressDialog.show(activity.describeContents(), "NO_ADDRESS_ERROR_DIALOG");
                        }
                    }
                });
            }
            else {
                // With addresses present, the list becomes the data source. Exactly one entry is
                // preselected at index 0; with two or more, nothing is preselected.
                this.addressSelector.setDataSource(this.paymentEntryOutput.customerAddressList);
                if (this.paymentEntryOutput.customerAddressList != null && this.paymentEntryOutput.customerAddressList.size() == 1) {
                    this.addressSelector.setSelectedIndex(0);
                }
                final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
                        this.paymentEntryOutput.customerAddressList, "");
                // Passes the selector, the address list model and the path
                // "cs//payments/tpcOffline/addressSelection" on to
                // getRecentEventCountList.IconCompatParcelizer.
                getRecentEventCountList.IconCompatParcelizer(this, this.addressSelector,
                        CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(), listContainerModel, "cs//payments/tpcOffline/addressSelection", null);
            }
        }
        else {
            // Other-person mode reapplies setupTcknTaxSelection on each switch. That resets
            // tcknTaxInput to the 11-character label, validators and length before the field is
            // shown.
            this.setupTcknTaxSelection();
            this.addressSelector.setVisibility(View.GONE);
            this.tcknTaxRadioButtonView.setVisibility(View.VISIBLE);
            this.tcknTaxInput.setVisibility(View.VISIBLE);
            this.nameInput.setVisibility(View.VISIBLE);
            this.surnameInput.setVisibility(View.VISIBLE);
            this.addressInput.setVisibility(View.VISIBLE);
            this.selfPaymentControlList.setVisibility(View.GONE);
            this.populateOtherPersonList();
        }
    }

    /**
     * Handles only request code 13 with RESULT_OK (-1); every other result is passed to the
     * superclass and ignored here. The address, index and optional new data source are read from
     * the setExitTransition store by key, not from the Intent.
     */
    @Override
    public void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        if (n2 == -1 && n == 13) {
            final CustomerAddressMobileOutput customerAddressMobileOutput = (CustomerAddressMobileOutput) setExitTransition.write(setAllowEnterTransitionOverlap.fromMediaItem);
            final Object selectedIndex = setExitTransition.write(setAllowEnterTransitionOverlap.MediaBrowserCompat$MediaItem);
            int intValue;
            // A missing index defaults to 0.
            if (selectedIndex != null) {
                intValue = (int) selectedIndex;
            }
            else {
                intValue = 0;
            }
            final Object dataSource = setExitTransition.write(setAllowEnterTransitionOverlap.read);
            // The data source is replaced only when one was stored, so an unchanged list stays in
            // place.
            if (dataSource != null) {
                this.addressSelector.setDataSource(dataSource);
            }
            // The selector shows the address type text and the address joined by one space.
            // Nothing is shown when no address came back.
            if (customerAddressMobileOutput != null) {
                this.addressSelector.setDataObject(customerAddressMobileOutput);
                this.addressSelector.setSelectedIndex(intValue);
                this.addressSelector.setValueText(String.format("%s %s",
                        customerAddressMobileOutput.addressTypeText, customerAddressMobileOutput.address));
            }
        }
    }

    /**
     * Lists prefilled self-payment data in a fixed order: tax type name, plate, ad, soyad, masked
     * TC number, masked tax number. Only fields with non-empty values are added. If plaka is
     * empty, for example, the rows are tax type, ad, soyad and so on.
     */
    private void populateSelfPaymentList() {
        // Existing rows are cleared first, because this method runs on every switch into self
        // mode.
        this.selfPaymentControlList.RemoteActionCompatParcelizer.removeAllViews();
        final ArrayList<ComboItem> list = new ArrayList<ComboItem>();
        if (!TextUtils.isEmpty((CharSequence) this.pageParameters.taxTypeName)) {
            final ComboItem comboItem = new ComboItem();
            comboItem.displayName = this.getResources().getString(R.string.traffic_fine_tax_type_selector_title);
            comboItem.displayValue = this.pageParameters.taxTypeName;
            list.add(comboItem);
        }
        if (!TextUtils.isEmpty((CharSequence) this.paymentEntryOutput.plaka)) {
            final ComboItem comboItem2 = new ComboItem();
            comboItem2.displayName = this.getResources().getString(R.string.plate_text);
            comboItem2.displayValue = this.paymentEntryOutput.plaka;
            list.add(comboItem2);
        }
        if (!TextUtils.isEmpty((CharSequence) this.paymentEntryOutput.ad)) {
            final ComboItem comboItem3 = new ComboItem();
            comboItem3.displayName = this.getResources().getString(R.string.name_title);
            comboItem3.displayValue = this.paymentEntryOutput.ad;
            list.add(comboItem3);
        }
        if (!TextUtils.isEmpty((CharSequence) this.paymentEntryOutput.soyad)) {
            final ComboItem comboItem4 = new ComboItem();
            comboItem4.displayName = this.getResources().getString(R.string.surname_title);
            comboItem4.displayValue = this.paymentEntryOutput.soyad;
            list.add(comboItem4);
        }
        if (!TextUtils.isEmpty((CharSequence) this.paymentEntryOutput.maskedTcKimlikNo1)) {
            final ComboItem comboItem5 = new ComboItem();
            comboItem5.displayName = this.getResources().getString(R.string.tcId_title);
            comboItem5.displayValue = this.paymentEntryOutput.maskedTcKimlikNo1;
            list.add(comboItem5);
        }
        if (!TextUtils.isEmpty((CharSequence) this.paymentEntryOutput.maskedVergiNo)) {
            final ComboItem comboItem6 = new ComboItem();
            comboItem6.displayName = this.getResources().getString(R.string.taxNo_title);
            comboItem6.displayValue = this.paymentEntryOutput.maskedVergiNo;
            list.add(comboItem6);
        }
        this.selfPaymentControlList.RemoteActionCompatParcelizer((List<ComboItem>) list);
    }

    /**
     * Other-person mode shows only tax type name and plate, because the person's own data comes
     * from the editable inputs. The list view is made visible here, since updateViewVisibility
     * does not set it in this branch.
     */
    private void populateOtherPersonList() {
        this.otherPersonControlList.RemoteActionCompatParcelizer.removeAllViews();
        this.otherPersonControlList.setVisibility(View.VISIBLE);
        final ArrayList<ComboItem> list = new ArrayList<ComboItem>();
        if (!TextUtils.isEmpty((CharSequence) this.pageParameters.taxTypeName)) {
            final ComboItem comboItem = new ComboItem();
            comboItem.displayName = this.getResources().getString(R.string.traffic_fine_tax_type_selector_title);
            comboItem.displayValue = this.pageParameters.taxTypeName;
            list.add(comboItem);
        }
        if (!TextUtils.isEmpty((CharSequence) this.paymentEntryOutput.plaka)) {
            final ComboItem comboItem2 = new ComboItem();
            comboItem2.displayName = this.getResources().getString(R.string.plate_text);
            comboItem2.displayValue = this.paymentEntryOutput.plaka;
            list.add(comboItem2);
        }
        this.otherPersonControlList.RemoteActionCompatParcelizer((List<ComboItem>) list);
    }

    /**
     * Installs the listener that switches tcknTaxInput between an 11-character setup
     * (tpc_tckn_title) and a 10-character setup (tpc_tax_title). It then applies the 11-character
     * setup directly, matching tcknSelected's initial true.
     */
    private void setupTcknTaxSelection() {
        this.tcknTaxRadioButtonView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final RadioGroup radioGroup, final int n) {
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, n);
                // Only a "radio1" tag selects the 10-character setup; "radio0" or any other tag
                // selects the 11-character one.
                final boolean taxNoSelected = !((String) AppConnectInternal.getTag(radioGroup.findViewById(n))).equalsIgnoreCase("radio0") && ((String) AppConnectInternal.getTag(radioGroup.findViewById(n))).equalsIgnoreCase("radio1");
                if (!taxNoSelected) {
                    TransactionTPCOfflineActivity.this.tcknSelected = true;
                    TransactionTPCOfflineActivity.this.tcknTaxInput.setLabelText(TransactionTPCOfflineActivity.this.getResources().getString(R.string.tpc_tckn_title));
                    // In both branches C_() runs before the new label and validators are attached,
                    // and E_() runs after them.
                    TransactionTPCOfflineActivity.this.tcknTaxInput.C_();
                    TransactionTPCOfflineActivity.this.tcknTaxInput.RemoteActionCompatParcelizer(new AdjustEventSuccess(TransactionTPCOfflineActivity.this.getResources()
                            .getString(R.string.please_enter)));
                    TransactionTPCOfflineActivity.this.tcknTaxInput.RemoteActionCompatParcelizer(new AdjustInstance$PreLaunchActions(11,
                            TransactionTPCOfflineActivity.this.getResources().getString(R.string.eft_receiver_tckn_err)));
                    // The length limit matches the count passed to
                    // AdjustInstance$PreLaunchActions: 11 here, 10 in the tax branch.
                    TransactionTPCOfflineActivity.this.tcknTaxInput.setMaxLength(11);
                    TransactionTPCOfflineActivity.this.tcknTaxInput.RemoteActionCompatParcelizer(new getFailureResponseData(TransactionTPCOfflineActivity.this.getResources()
                            .getString(R.string.eft_receiver_tckn_err)));
                }
                else {
                    TransactionTPCOfflineActivity.this.tcknSelected = false;
                    TransactionTPCOfflineActivity.this.tcknTaxInput.setLabelText(TransactionTPCOfflineActivity.this.getResources().getString(R.string.tpc_tax_title));
                    TransactionTPCOfflineActivity.this.tcknTaxInput.C_();
                    TransactionTPCOfflineActivity.this.tcknTaxInput.RemoteActionCompatParcelizer(new AdjustEventSuccess(TransactionTPCOfflineActivity.this.getResources()
                            .getString(R.string.please_enter)));
                    TransactionTPCOfflineActivity.this.tcknTaxInput.RemoteActionCompatParcelizer(new AdjustInstance$PreLaunchActions(10,
                            TransactionTPCOfflineActivity.this.getResources().getString(R.string.eft_receiver_taxno_err)));
                    TransactionTPCOfflineActivity.this.tcknTaxInput.setMaxLength(10);
                    TransactionTPCOfflineActivity.this.tcknTaxInput.RemoteActionCompatParcelizer(new EventResponseData(TransactionTPCOfflineActivity.this.getResources()
                            .getString(R.string.eft_receiver_taxno_err)));
                }
                TransactionTPCOfflineActivity.this.tcknTaxInput.E_();
                TransactionTPCOfflineActivity.this.getToken();
            }
        });
        // Same start as the TCKN branch of the listener, except the label comes from radio0's tag
        // when that tag is a ComboOutputData. Otherwise the layout's own label stays.
        this.tcknTaxInput.C_();
        final RadioButton radioButton = (RadioButton) this.tcknTaxRadioButtonView.findViewById(R.id.radio0);
        if (radioButton != null) {
            final Object tag = radioButton.getTag();
            if (tag != null && tag instanceof ComboOutputData) {
                this.tcknTaxInput.setLabelText(((ComboOutputData) tag).displayValue);
            }
        }
        this.tcknTaxInput.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources()
                .getString(R.string.please_enter)));
        this.tcknTaxInput.RemoteActionCompatParcelizer(new AdjustInstance$PreLaunchActions(11,
                this.getResources().getString(R.string.eft_receiver_tckn_err)));
        this.tcknTaxInput.setMaxLength(11);
        this.tcknTaxInput.RemoteActionCompatParcelizer(new getFailureResponseData(this.getResources()
                .getString(R.string.eft_receiver_tckn_err)));
    }

    /**
     * Gives a text input its label, tag, length limit, prefill and a length validator; i and j are
     * the minimum and maximum. The error text is min_maxLength_validator_err_msg filled with both
     * limits, for example "3" and "30" for the name field. The view is returned, but callers here
     * ignore it.
     */
    private SimpleInputView configureTextInput(final SimpleInputView simpleInputView, final String labelText, final MTVConstants.MtvTextFieldTagEnum mtvTextFieldTagEnum, final int i, final int j, final String text) {
        final String string = this.getResources().getString(R.string.min_maxLength_validator_err_msg, new Object[] { String.valueOf(i),
                String.valueOf(j) });
        final getPurchaseToken lengthValidator = new getPurchaseToken(i, j, string);
        simpleInputView.setLabelText(labelText);
        // The tag is the Integer value of the MTV text field enum.
        simpleInputView.setTag(Integer.valueOf(mtvTextFieldTagEnum.getValue()));
        simpleInputView.setMaxLength(j);
        // A null or empty prefill becomes "" so the field shows nothing instead of stale text.
        simpleInputView.setText(TextUtils.isEmpty((CharSequence) text) ? "" : text);
        simpleInputView.RemoteActionCompatParcelizer(lengthValidator);
        return simpleInputView;
    }

    /**
     * Stores the entry output and page parameters that isPlayable and later hooks depend on. It
     * wraps each account and card in a SectionListItem under a localized section title for the
     * account selector.
     */
    @Override
    public final void read(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        super.read(baseOutputBean, baseOutputBean2);
        this.paymentEntryOutput = (TrafficFinePaymentEntryMobileOutput) baseOutputBean;
        this.pageParameters = (TpcOfflinePaymentPageInitializationParameters) baseOutputBean2;
        final AccountCardMobileContainerOutput accountCardContainer = this.paymentEntryOutput.accountCardContainer;
        if (accountCardContainer != null) {
            if (accountCardContainer.accountContainer != null) {
                // Each call assigns a new list instead of appending to the old one, so running
                // read twice does not duplicate entries.
                accountCardContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
                accountCardContainer.accountContainer.sectionTitle = this.getResources().getString(R.string.my_accounts);
                for (int i = 0; i < accountCardContainer.accountContainer.transAccounts.size(); ++i) {
                    // Accounts are marked "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE" and cards
                    // "TRANS_CARD_MOBILE_OUTPUT_TYPE".
                    final SectionListItem sectionListItem = new SectionListItem(accountCardContainer.accountContainer.transAccounts.get(i), (String) accountCardContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
                    accountCardContainer.accountContainer.sectionTransAccount.add(sectionListItem);
                }
            }
            if (accountCardContainer.cardContainer != null) {
                accountCardContainer.cardContainer.sectionTransCards = new ArrayList<SectionListItem>();
                accountCardContainer.cardContainer.sectionTitle = this.getResources().getString(R.string.my_cards);
                for (int j = 0; j < accountCardContainer.cardContainer.transCards.size(); ++j) {
                    final SectionListItem sectionListItem2 = new SectionListItem(accountCardContainer.cardContainer.transCards.get(j), (String) accountCardContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
                    accountCardContainer.cardContainer.sectionTransCards.add(sectionListItem2);
                }
            }
        }
    }

    @Override
    public final collectSwipeEvent i_() {
        return HowToType.HOW_TO_TYPE_TPC;
    }

    /**
     * Returns account info only when the selected item is a TransAccountMobileOutput, paired with
     * the current amount. A selected card or no selection gives null.
     */
    @Override
    public final SingleAccountInfo q_() {
        if (this.accountSelector.A_() instanceof TransAccountMobileOutput) {
            return new SingleAccountInfo((TransAccountMobileOutput) this.accountSelector.A_(), this.amountView.onReceiveResult(), null, false, null, false);
        }
        return null;
    }

    /**
     * The selector change callback is implemented with no action here; validators react to changes
     * instead.
     */
    @Override
    public final void write(final AccountSelectorView accountSelectorView, final Object o, final int n, final Object o2, final List<Integer> list) {
    }

    /**
     * Builds the confirm request from the current mode and inputs and sends it. The self branch
     * needs an address selected in addressSelector, and both branches need an item selected in
     * accountSelector, because each is cast directly.
     */
    @Override
    public final void getMediaId() {
        super.getMediaId();
        final TrafficFinePaymentConfirmOfflineInput trafficFinePaymentConfirmOfflineInput = new TrafficFinePaymentConfirmOfflineInput();
        // Payment type is choice 0 in self mode and choice 1 otherwise, the same order the radio
        // was built in.
        if (this.selfPayment) {
            trafficFinePaymentConfirmOfflineInput.mtvPaymentType = this.paymentEntryOutput.paymentChoiceList.get(0).displayValue;
            trafficFinePaymentConfirmOfflineInput.address = ((CustomerAddressMobileOutput) this.addressSelector.A_()).itemValue;
        }
        else {
            trafficFinePaymentConfirmOfflineInput.mtvPaymentType = this.paymentEntryOutput.paymentChoiceList.get(1).displayValue;
            trafficFinePaymentConfirmOfflineInput.textFieldName = this.nameInput.write();
            trafficFinePaymentConfirmOfflineInput.textFieldSurname = this.surnameInput.write();
            // Only one of tcIdNo and taxNumberText is filled, following the current setup of
            // tcknTaxInput.
            if (this.tcknSelected) {
                trafficFinePaymentConfirmOfflineInput.tcIdNo = this.tcknTaxInput.write();
            }
            else {
                trafficFinePaymentConfirmOfflineInput.taxNumberText = this.tcknTaxInput.write();
            }
            trafficFinePaymentConfirmOfflineInput.textFieldAddress = this.addressInput.write();
        }
        // The serial is sent as two strings read from the two text parts of serialNumberInput.
        trafficFinePaymentConfirmOfflineInput.serialLetters = this.serialNumberInput.MediaBrowserCompat$CustomActionResultReceiver.getText().toString();
        trafficFinePaymentConfirmOfflineInput.serialNumber = this.serialNumberInput.IconCompatParcelizer.getText().toString();
        trafficFinePaymentConfirmOfflineInput.cezaTutariStr = this.amountView.onReceiveResult();
        trafficFinePaymentConfirmOfflineInput.tutanakDuzenlemeTarihi = this.recordDatePicker.write();
        trafficFinePaymentConfirmOfflineInput.tebligTarihi = this.notificationDatePicker.write();
        // Anything that is not a TransCardMobileOutput is treated as an account.
        if (this.accountSelector.A_() instanceof TransCardMobileOutput) {
            trafficFinePaymentConfirmOfflineInput.card = ((TransCardMobileOutput) this.accountSelector.A_()).itemValue;
        }
        else {
            trafficFinePaymentConfirmOfflineInput.account = ((TransAccountMobileOutput) this.accountSelector.A_()).itemValue;
        }
        trafficFinePaymentConfirmOfflineInput.taxTypeName = this.pageParameters.taxTypeName;
        new setAlignmentMode(new WeakReference<>(this)).MediaBrowserCompat$CustomActionResultReceiver(trafficFinePaymentConfirmOfflineInput,
                new getClickTimeInMilliseconds(),
                new ServiceLauncher.ItemReceiver() {
                    @Override
                    public final void RemoteActionCompatParcelizer(final BaseOutputBean baseOutputBean) {
                        openConfirmScreen(TransactionTPCOfflineActivity.this, (TrafficFinePaymentConfirmOutput) baseOutputBean);
                    }
                }, new ServiceLauncher.write() {
                    @Override
                    public final void write(final ErrorOutput errorOutput) {
                        // Only these three error IDs get a yes/no dialog with the server's
                        // exception text. Both buttons just dismiss it, and this handler does
                        // nothing for any other error.
                        if (errorOutput.getErrorID().equals("036531") || errorOutput.getErrorID().equals("036668") || errorOutput.getErrorID().equals("020005")) {
                            final GTDialog choiceDialog = GTDialog.IconCompatParcelizer(TransactionTPCOfflineActivity.this.getResources().getString(R.string.warning),
                                    errorOutput.getExceptionInfo(), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                    GTDialog.GTDialogType.DEFAULT, TransactionTPCOfflineActivity.this.getResources().getString(R.string.yes),
                                    TransactionTPCOfflineActivity.this.getResources().getString(R.string.no));
                            choiceDialog.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {
                                @Override
                                public final void read(final int n) {
                                    if (-1 == n) {
                                        choiceDialog.dismiss();
                                    }
                                    else if (-2 == n) {
                                        choiceDialog.dismiss();
                                    }
                                }
                            };
                            // The dialog is shown only while the activity status is not STOPPED.
                            if (TransactionTPCOfflineActivity.this.getMediaUri != ActivityStatus.STOPPED && TransactionTPCOfflineActivity.this != null) {
                                choiceDialog.show(TransactionTPCOfflineActivity.this.describeContents(), "OFFLINE_ONLINE_CHOICE_DIALOG");
                            }
                        }
                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    /**
     * Builds one tracking entry for path "cs//pymnt/tpc/online/ok" with three parameters, added in
     * this order: currency, typology, and a list holding amount, payment type name and payment
     * date.
     */
    @Override
    public final List<R$dimen> H_() {
        final String plainString = this.amountView.onReceiveResult().toPlainString();
        // The payment type name uses the same index-0/index-1 choice as getMediaId.
        final String displayName = this.selfPayment ? this.paymentEntryOutput.paymentChoiceList.get(0).displayName
                : this.paymentEntryOutput.paymentChoiceList.get(1).displayName;
        final o.R.RemoteActionCompatParcelizer listBuilder = new o.R.RemoteActionCompatParcelizer((byte)0);
        listBuilder.RemoteActionCompatParcelizer = Value.Custom.LIST_1.getName();
        final o.R.RemoteActionCompatParcelizer amountBuilder = listBuilder.write(Value.Custom.AMOUNT.getName(), plainString)
                .write(Value.Custom.PAYMENT_TYPE.getName(), displayName);
        final String paymentDateName = Value.Custom.PAYMENT_DATE.getName();
        // The shared formatter from onFragmentActivityCreated gets a fresh GregorianCalendar, so
        // the payment date is the time of this call.
        final DateFormat paymentDateFormat = onFragmentActivityCreated.fromMediaItemList;
        final Calendar instance = new GregorianCalendar();
        paymentDateFormat.setCalendar(instance);
        final o.R.RemoteActionCompatParcelizer paymentDateBuilder = amountBuilder.write(paymentDateName,
                paymentDateFormat.format(instance.getTime()));
        final o.R listParameter = new o.R(paymentDateBuilder, (byte)0);
        final o.R.RemoteActionCompatParcelizer currencyBuilder = new o.R.RemoteActionCompatParcelizer((byte)0);
        currencyBuilder.RemoteActionCompatParcelizer = Value.Evar.CURRENCY_TYPE.getName();
        // Currency is the constant "TL", not read from amountView.
        currencyBuilder.MediaBrowserCompat$ItemReceiver = "TL";
        final o.R currencyParameter = new o.R(currencyBuilder, (byte)0);
        final String string = this.getString(R.string.mtv_offline_self_payment_string);
        String typology;
        // Typology is mtv_offline_self_payment_string in self mode and
        // mtv_offline_other_payment_string otherwise.
        if (this.selfPayment) {
            typology = string;
        }
        else {
            typology = this.getString(R.string.mtv_offline_other_payment_string);
        }
        final o.R.RemoteActionCompatParcelizer typologyBuilder = new o.R.RemoteActionCompatParcelizer((byte)0);
        typologyBuilder.RemoteActionCompatParcelizer = Value.Evar.TYPOLOGY.getName();
        typologyBuilder.MediaBrowserCompat$ItemReceiver = typology;
        final o.R typologyParameter = new o.R(typologyBuilder, (byte)0);
        final R$dimen r$dimen = new R$dimen("cs//pymnt/tpc/online/ok");
        // Each parameter's onReceiveResult is the entry's IconCompatParcelizer value joined with
        // the parameter's own RemoteActionCompatParcelizer value, set before the parameter is
        // added.
        currencyParameter.onReceiveResult = r$dimen.IconCompatParcelizer + currencyParameter.RemoteActionCompatParcelizer;
        r$dimen.RemoteActionCompatParcelizer.add(currencyParameter);
        typologyParameter.onReceiveResult = r$dimen.IconCompatParcelizer + typologyParameter.RemoteActionCompatParcelizer;
        r$dimen.RemoteActionCompatParcelizer.add(typologyParameter);
        listParameter.onReceiveResult = r$dimen.IconCompatParcelizer + listParameter.RemoteActionCompatParcelizer;
        r$dimen.RemoteActionCompatParcelizer.add(listParameter);
        final ArrayList<R$dimen> list = new ArrayList<R$dimen>();
        list.add(r$dimen);
        return list;
    }

    /**
     * Pairs with onDestroy: the same registration call is made with true after super.onCreate and
     * with false before super.onDestroy.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        ((registerForActivityResult.RemoteActionCompatParcelizer) null).write(this, true);
    }

    @Override
    public void onDestroy() {
        ((registerForActivityResult.RemoteActionCompatParcelizer) null).write(this, false);
        super.onDestroy();
    }

    /**
     * Stores the confirm output and the selected payment item under "CONFIRM_OUTPUT" and
     * "PAYMENT_TOOL", then navigates to "cs//pymnt/tpc/offline/confirm". It is static so the
     * anonymous success callback can call it with the activity passed in.
     */
    static void openConfirmScreen(final TransactionTPCOfflineActivity transactionTPCOfflineActivity, final TrafficFinePaymentConfirmOutput trafficFinePaymentConfirmOutput) {
        setExitTransition.read("CONFIRM_OUTPUT", trafficFinePaymentConfirmOutput);
        setExitTransition.read("PAYMENT_TOOL", transactionTPCOfflineActivity.accountSelector.A_());
        new setAlignmentMode(new WeakReference<>(transactionTPCOfflineActivity))
                .IconCompatParcelizer("cs//pymnt/tpc/offline/confirm", null, null, trafficFinePaymentConfirmOutput, null, null, false);
    }

    /**
     * Treats a missing output, a null list and a zero-size list the same, so all three lead to the
     * no-address dialog path.
     */
    private boolean isCustomerAddressListEmpty() {
        return this.paymentEntryOutput == null || this.paymentEntryOutput.customerAddressList == null
                || this.paymentEntryOutput.customerAddressList.size() <= 0;
    }
}
