/*
 * Collects the insured person's identity and contact choices for a travel health insurance
 * application and sends them to the info-entry service. applySavedData stores the server output,
 * and createContentView builds the screen from it. A radio selector switches between a "myself"
 * section and a "someone else" section. In the second section, leaving the TCKN input sends an
 * inquiry and shows the returned identity list. Address, phone and email selectors are filled from
 * the output's lists; when a list is empty, a dialog offers a flow to add a new entry, and
 * onActivityResult rebuilds the selector with the returned list. onSubmit makes sure a needed
 * inquiry has succeeded before submitInfoEntry builds the input and moves on to the info-entry
 * page.
 */
package com.solrotro.pfm.activity.trans.insurance.travelhealthinsurance;

import app.core.TcknInquiryRoute;
import app.core.NewPhoneNumberEntryBinding;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.InstantNewPhonePageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.TCKNInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceInfoEntryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceTCKNInqueryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceIdentityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceInfoEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceTCKNInqueryMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewPhoneNumberMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.output.profile.NewPhoneNumberEntryOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AddressEntryBinding;
import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;
import app.core.TravelHealthInsuranceInfoEntryRoute;
import app.core.Validator;

public class TravelHealthInsuranceIdentityActivity extends BaseTransactionEntryActivity {

    /**
     * personType holds one of these two constants. applySavedData sets it to MYSELF and the radio
     * listener switches it; onSubmit, submitInfoEntry and onActivityResult call equals on it, so
     * it must not be null by then.
     */
    private static final String PERSON_TYPE_MYSELF = "MYSELF";
    private static final String PERSON_TYPE_SOMEONE_ELSE = "SOMEONE_ELSE";
    String personType;

    /**
     * The TCKN value read at the start of the latest queryTcknInfo call.
     */
    private String currentTckn;
    /**
     * Value of the last inquiry sent. A new request goes out only when the input differs from it;
     * clearSomeoneElseInfo resets it to null so the same value can be queried again.
     */
    private String lastQueriedTckn;
    /**
     * True only after an inquiry for lastQueriedTckn has succeeded and has not been cleared since.
     * It decides whether the someone-else identity list may be shown and whether onSubmit must run
     * an inquiry first.
     */
    boolean tcknInquired = false;
    /**
     * Once set by onBackPressed, the TCKN focus listener stops sending inquiries, so focus changes
     * while the screen closes start no service call.
     */
    boolean backPressed = false;
    /**
     * Set when a submit starts. If a submit arrives while an inquiry for the same value is still
     * in flight, that inquiry's success callback finishes the submit. Cleared by submitInfoEntry
     * and by a failed inquiry.
     */
    private boolean submitPending = false;

    /**
     * Server data for the whole screen. onActivityResult replaces its address, email and phone
     * lists, and the email picker changes the selected flags of its email items.
     */
    private TravelHealthInsuranceIdentityMobileOutput identityOutput;

    /**
     * Set by setupAddressSelector from the address list. It stays null while no address exists,
     * and the phone selector is only revealed when it is non-null.
     */
    CustomerAddressMobileOutput selectedAddress;

    private ViewGroup contentView51;

    private RadioButtonView insuredTypeView;

    PrefilledLabelListView myselfIdInfoView;
    PrefilledLabelListView someoneElseIdInfoView;
    TCKNInputView someoneElseTcknView;

    SelectorView addressView;
    SelectorView phoneView;
    SelectorView emailView;

    /**
     * Rebuilt on every setupEmailSelector call over the email list of that moment.
     */
    private ComboPickerDialog emailPicker;

    @Override
    public final void applySavedData(final BaseOutputBean successOutput, final BaseOutputBean uiSnapshot) {
        // Must run before getContentConfig and createContentView, which both read identityOutput.
        // The MYSELF default matches the views that createContentView leaves visible.
        identityOutput = (TravelHealthInsuranceIdentityMobileOutput) successOutput;
        personType = PERSON_TYPE_MYSELF;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeTravelHealthInsurance;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Only the output's hasNoAvailableAccount flag comes from data; the other arguments are
        // passed to the empty-state model as they stand.
        return new EmptyStateModel(identityOutput.hasNoAvailableAccount, 2131099838, 2130838232, true);
    }

    @Override
    public final View createContentView() {

        contentView51 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_travel_health_insurance_identity, null);

        insuredTypeView = (RadioButtonView) contentView51.findViewById(R.id.insuredTypeSelector);
        // A null insured-type list gives the radio selector an empty item list. Otherwise each
        // server entry is copied field by field into a ComboItem, keeping its order and selected
        // flag.
        List<ComboOutputData> insuredTypeList = identityOutput.insuredTypeList;
        ArrayList<ComboItem> insuredTypeItems = new ArrayList<ComboItem>();
        if (insuredTypeList != null) {
            for (ComboOutputData data : insuredTypeList) {
                ComboItem comboItem = new ComboItem();
                comboItem.setDisplayName(data.displayName);
                comboItem.setDisplayValue(data.displayValue);
                comboItem.setSelectedItem(data.selectedItem);
                insuredTypeItems.add(comboItem);
            }
        }
        insuredTypeView.setDataObject(insuredTypeItems);
        // Registered before the other views are looked up. The listener body uses fields that are
        // only assigned further down in this method, so it relies on firing after
        // createContentView returns.
        insuredTypeView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
                View radioButton = group.findViewById(checkedId);

                // The tag "radio0" selects the myself layout and "radio1" the someone-else layout.
                // Re-checking the type that is already active passes neither personType test, so
                // nothing changes.
                if (((String) radioButton.getTag()).equalsIgnoreCase("radio0")) {
                    if (personType == null || personType.trim().equals("") || !personType.equals(PERSON_TYPE_MYSELF)) {
                        personType = PERSON_TYPE_MYSELF;
                        if (someoneElseTcknView.getVisibility() == View.VISIBLE) {
                            someoneElseTcknView.setVisibility(View.GONE);
                        }
                        if (someoneElseIdInfoView.getVisibility() == View.VISIBLE) {
                            someoneElseIdInfoView.setVisibility(View.GONE);
                        }
                        // The address view is hidden here and shown again a few lines down, so in
                        // this branch it always ends visible with the myself label.
                        if (addressView.getVisibility() == View.VISIBLE) {
                            addressView.setVisibility(View.GONE);
                        }

                        if (myselfIdInfoView.getVisibility() == View.GONE) {
                            myselfIdInfoView.setVisibility(View.VISIBLE);
                        }
                        if (addressView.getVisibility() == View.GONE) {
                            addressView.setVisibility(View.VISIBLE);
                        }
                        addressView.setLabelText(getResources().getString(2131105553));
                        // The phone row needs an address. With no address list, selectedAddress is
                        // null and the phone row stays hidden.
                        if (selectedAddress != null && phoneView.getVisibility() == View.GONE) {
                            phoneView.setVisibility(View.VISIBLE);
                        }
                        if (emailView.getVisibility() == View.GONE) {
                            emailView.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    return;
                } else if (((String) radioButton.getTag()).equalsIgnoreCase("radio1")) {
                    if (personType == null || personType.trim().equals("") || !personType.equals(PERSON_TYPE_SOMEONE_ELSE)) {
                        personType = PERSON_TYPE_SOMEONE_ELSE;
                        // Hides every myself-only row, phone and email included; the someone-else
                        // input never shows or submits a phone number.
                        if (myselfIdInfoView.getVisibility() == View.VISIBLE) {
                            myselfIdInfoView.setVisibility(View.GONE);
                        }
                        if (addressView.getVisibility() == View.VISIBLE) {
                            addressView.setVisibility(View.GONE);
                        }
                        if (phoneView.getVisibility() == View.VISIBLE) {
                            phoneView.setVisibility(View.GONE);
                        }
                        if (emailView.getVisibility() == View.VISIBLE) {
                            emailView.setVisibility(View.GONE);
                        }

                        if (someoneElseTcknView.getVisibility() == View.GONE) {
                            someoneElseTcknView.setVisibility(View.VISIBLE);
                        }
                        // Previous inquiry results come back only if they are still valid;
                        // clearSomeoneElseInfo sets tcknInquired to false, so cleared results stay
                        // hidden.
                        if (tcknInquired && someoneElseIdInfoView.getVisibility() == View.GONE) {
                            someoneElseIdInfoView.setVisibility(View.VISIBLE);
                        }
                        if (addressView.getVisibility() == View.GONE) {
                            addressView.setVisibility(View.VISIBLE);
                        }
                        // The label depends on whether any address exists, not on which one is
                        // chosen.
                        if (selectedAddress != null) {
                            addressView.setLabelText(getResources().getString(2131105554));
                        } else {
                            addressView.setLabelText(getResources().getString(2131105553));
                        }
                    }
                }
            }
        });

        myselfIdInfoView = (PrefilledLabelListView) contentView51.findViewById(R.id.prefilledMyselfIdInfoListView);
        // Filled once from the server output; the someone-else list starts empty and is only
        // filled by a successful inquiry.
        fillPrefilledList(myselfIdInfoView, identityOutput.prefilledCustomerIdentityInfoList);

        someoneElseIdInfoView = (PrefilledLabelListView) contentView51.findViewById(R.id.prefilledSomeoneElseIdInfoListView);

        someoneElseTcknView = (TCKNInputView) contentView51.findViewById(R.id.someoneElseTCKN);
        // The message is a string resource. The validator list may be null on a fresh view, so it
        // is created before adding.
        Validator tcknValidator = new Validator(getResources().getString(2131104317));
        if (someoneElseTcknView.validators == null) {
            someoneElseTcknView.validators = new ArrayList<>();
        }
        someoneElseTcknView.validators.add(tcknValidator);
        someoneElseTcknView.getInputField().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(final View v, final boolean hasFocus) {
                // Runs when the input loses focus. A valid value starts an inquiry without
                // submitting; an invalid value removes any earlier results so they cannot be
                // mistaken for the new value.
                if (!hasFocus && !backPressed) {
                    if (someoneElseTcknView.validate()) {
                        queryTcknInfo(false);
                    } else {
                        clearSomeoneElseInfo();
                    }
                }
            }
        });

        // The address selector must be set up before the visibility steps below, because they read
        // selectedAddress, which setupAddressSelector assigns.
        addressView = (SelectorView) contentView51.findViewById(R.id.addressSelectionView);
        setupAddressSelector();

        emailView = (SelectorView) contentView51.findViewById(R.id.emailSelectionView);
        setupEmailSelector();

        phoneView = (SelectorView) contentView51.findViewById(R.id.phoneSelectionView);
        setupPhoneSelector();

        // Starting state matches the MYSELF default from applySavedData: identity, address and
        // email are shown, and phone only when an address exists.
        if (myselfIdInfoView.getVisibility() == View.GONE) {
            myselfIdInfoView.setVisibility(View.VISIBLE);
        }
        if (addressView.getVisibility() == View.GONE) {
            addressView.setVisibility(View.VISIBLE);
        }
        if (selectedAddress != null && phoneView.getVisibility() == View.GONE) {
            phoneView.setVisibility(View.VISIBLE);
        }
        if (emailView.getVisibility() == View.GONE) {
            emailView.setVisibility(View.VISIBLE);
        }

        return contentView51;
    }

    /**
     * Called from createContentView and again when a new address returns. With a null or empty
     * list the row opens the no-address dialog on click, and selectedAddress keeps its earlier
     * value (null at creation).
     */
    private void setupAddressSelector() {
        addressView.setDataSource(identityOutput.addressList);
        if (identityOutput.addressList == null || identityOutput.addressList.size() <= 0) {
            addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                    dialogNoAddress();
                }
            });
            return;
        }

        // Picks the first address flagged as selected, or else the first one. Example: with three
        // addresses and only index 2 flagged, the index is 2; with none flagged, it stays 0.
        int defaultAddressIndex = 0;
        selectedAddress = identityOutput.addressList.get(0);

        for (int i=0; i<identityOutput.addressList.size(); i++) {
            CustomerAddressMobileOutput ao = identityOutput.addressList.get(i);
            if (ao.selected) {
                selectedAddress = ao;
                defaultAddressIndex = i;
                break;
            }
        }

        addressView.setDataObject(selectedAddress);
        addressView.setSelectedIndex(defaultAddressIndex);
        // Shows the address type text and the address joined by one space.
        addressView.setValueText( String.format("%s %s", selectedAddress.addressTypeText, selectedAddress.address) );
        // Once an address is chosen the row is read-only; only the no-address case reacts to
        // clicks.
        addressView.setClickable(false);
        addressView.setUnclickable();

        // A null or blank personType counts as myself, so the label here matches the one the radio
        // listener would set.
        if (personType != null && !personType.trim().equals("") && !personType.equals(PERSON_TYPE_MYSELF)) {
            addressView.setLabelText(getResources().getString(2131105554));
        } else {
            addressView.setLabelText(getResources().getString(2131105553));
        }
    }

    /**
     * Called at creation and after a new email returns. Each call sets a new click listener and
     * builds a new picker over the current list.
     */
    private void setupEmailSelector() {

        emailView.setDataSource(identityOutput.emailList);
        if (identityOutput.emailList != null && identityOutput.emailList.size() > 0) {
            preselectItem(emailView);
        }

        emailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                if (identityOutput.emailList != null && !identityOutput.emailList.isEmpty()) {

                    // The picker opens only when there are emails and the activity is not stopped.
                    // With no emails, a warning dialog offers the new-email flow instead.
                    if (activityStatus != ActivityStatus.STOPPED) {
                        contentView51.clearFocus();
                        emailPicker.show();
                    }
                } else {
                    clearFocusOnlyComponents(findViewById(R.id.contentLayout));

                    final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686), getResources().getString(2131101622),
                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(2131103118),
                            getResources().getString(2131100536));

                    if (dialog.getArguments() != null) {
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }

                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(final int buttonId) {
                            // Button id -1 starts the new-email route; any other id only dismisses
                            // the dialog.
                            if (buttonId == -1) {
                                new AccountDetailNavigator(new WeakReference<>(TravelHealthInsuranceIdentityActivity.this)).launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    };

                    // A failure while showing the dialog is caught and ignored, so the click then
                    // shows nothing.
                    try {
                        dialog.show(((FragmentActivity)TravelHealthInsuranceIdentityActivity.this).getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                    } catch (Throwable t) {
                    }
                }
            }
        });

        // Built even when the email list is null or empty; in that case the click listener above
        // never opens it.
        emailPicker = new ComboPickerDialog(this, identityOutput.emailList);
        emailPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(final int requestCode, final Object selectedItem) {
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));

                ComboOutputData cod = (ComboOutputData) selectedItem;
                emailView.setValueText(cod.displayName);
                emailView.setDataObject(cod);

                // Marks only the items whose displayValue equals the picked one, clearing the
                // rest. submitInfoEntry later sends the first item marked selected. Example:
                // picking the second of three emails leaves only that item selected.
                for (ComboOutputData item : identityOutput.emailList) {
                    if (item.displayValue.equals(cod.displayValue)) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
            }
        });
    }

    /**
     * A non-empty fixed-phone list preselects the server-flagged item and locks the row. An empty
     * list makes the row open a warning dialog that leads to adding a phone number.
     */
    private void setupPhoneSelector() {

        phoneView.setDataSource(identityOutput.fixedPhoneList);
        if (identityOutput.fixedPhoneList != null && identityOutput.fixedPhoneList.size() > 0) {
            preselectItem(phoneView);
            phoneView.setClickable(false);
            phoneView.setUnclickable();
        } else {
            phoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    clearFocusOnlyComponents(findViewById(R.id.contentLayout));

                    final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686), getResources().getString(2131101625),
                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(2131103118),
                            getResources().getString(2131100536));

                    if (dialog.getArguments() != null) {
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }

                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(final int buttonId) {
                            if (buttonId == -1) {
                                // Adding a phone takes two steps: the phone-number entry service
                                // runs first with no input, and its output is wrapped in page
                                // parameters for the instant new-phone page. That page is told not
                                // to include mobile phones in the list it returns.
                                new AccountDetailNavigator(new WeakReference<>(TravelHealthInsuranceIdentityActivity.this)).launch(null, new NewPhoneNumberEntryBinding(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public final void onSuccess(final BaseOutputBean output) {

                                        NewPhoneNumberEntryOutput rawOutput = (NewPhoneNumberEntryOutput) output;

                                        final InstantNewPhonePageOutput pageOutput = new InstantNewPhonePageOutput();
                                        pageOutput.entryOutput = rawOutput;
                                        pageOutput.includeMobilePhonesForReturnList = false;

                                        new AccountDetailNavigator(new WeakReference<>(TravelHealthInsuranceIdentityActivity.this)).launchServiceOrNavigate("cs//instant/phoneNumber/new", pageOutput, false);
                                    }
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    };

                    try {
                        dialog.show(((FragmentActivity)TravelHealthInsuranceIdentityActivity.this).getSupportFragmentManager(), "NO_PHONE_ERROR_DIALOG");
                    } catch (Throwable t) {
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only RESULT_OK results are handled. Each known request code reads the new list from
        // SessionStore under its tag, replaces the matching list in identityOutput, and rebuilds
        // that selector.
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 96: // instant new address
                        InstantNewAddressMobileOutput addressOutput = (InstantNewAddressMobileOutput) SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
                        identityOutput.addressList = addressOutput.addressList;
                        setupAddressSelector();
                        // A first address makes the phone row available, but only in the myself
                        // layout; the someone-else layout never shows it.
                        if (personType.equals(PERSON_TYPE_MYSELF) && phoneView.getVisibility() == View.GONE) {
                            phoneView.setVisibility(View.VISIBLE);
                        }
                    break;

                    case 95: // instant new email
                        InstantNewEmailAddressMobileOutput emailOutput = (InstantNewEmailAddressMobileOutput) SessionStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG");
                        identityOutput.emailList = emailOutput.mailList;
                        setupEmailSelector();
                    break;

                    case 100: // instant new phone
                        InstantNewPhoneNumberMobileOutput phoneOutput = (InstantNewPhoneNumberMobileOutput) SessionStore.get("INSTANT_NEW_PHONE_OUTPUT_OP_TAG");
                        identityOutput.fixedPhoneList = phoneOutput.phoneList;
                        setupPhoneSelector();
                    break;

                    default:
                    break;
                }
            break;

            default:
            break;
        }
    }

    /**
     * Null data leaves the view as it was. Otherwise the old rows are removed before the new ones
     * are added, so repeated inquiries replace the list instead of appending to it.
     */
    private static void fillPrefilledList(final PrefilledLabelListView view, final List<OutputMobileData> data) {
        if (data != null) {
            ArrayList<ComboItem> tmpList = new ArrayList<ComboItem>();
            view.container.removeAllViews();
            for (OutputMobileData item : data ) {
                ComboItem comboItem = new ComboItem();
                comboItem.setDisplayName(item.displayName);
                comboItem.setDisplayValue(item.displayValue);
                tmpList.add(comboItem);
            }
            // Entries are shown without the single-line limit.
            view.setSingleLine(false);
            view.addItems(tmpList);
        }
    }

    /**
     * Relies on the data source being an ArrayList of ComboOutputData. It selects the first item
     * with selectedItem set; the counter tracks its position. If no item is flagged, nothing is
     * selected and the value text stays unchanged.
     */
    private static void preselectItem(final SelectorView view) {

        int counter = 0;

        for (ComboOutputData item : (ArrayList<ComboOutputData>) view.getDataSource()) {
            if (item.selectedItem) {
                view.setDataObject(item);
                view.setSelectedIndex(counter);
                view.setValueText(item.displayName);
                break;
            }
            counter++;
        }
    }

    /**
     * Resets both inquiry markers, so the next valid input is queried again even if it equals the
     * last value, and removes the shown identity rows.
     */
    final void clearSomeoneElseInfo() {
        tcknInquired = false;
        lastQueriedTckn = null;
        if (someoneElseIdInfoView.getVisibility() == View.VISIBLE) {
            someoneElseIdInfoView.setVisibility(View.GONE);
        }
        someoneElseIdInfoView.container.removeAllViews();
    }

    private void queryTcknInfo(final boolean submitAfterInquiry) {
        currentTckn = someoneElseTcknView.getValue();
        // Sends a request only when no earlier value exists or the value has changed. Example:
        // after querying "A", losing focus again with "A" sends nothing, while "B" sends a new
        // inquiry.
        if (lastQueriedTckn == null || lastQueriedTckn.trim().equals("") || !lastQueriedTckn.equals(currentTckn)) {
            // Recorded before the response arrives, so another focus loss with the same value
            // while the request is in flight does not send it again.
            lastQueriedTckn = currentTckn;
            tcknInquired = false;

            TravelHealthInsuranceTCKNInqueryMobileInput input = new TravelHealthInsuranceTCKNInqueryMobileInput();
            input.tckn=currentTckn;
            new AccountDetailNavigator(new WeakReference<>(TravelHealthInsuranceIdentityActivity.this)).launch(input, new TcknInquiryRoute(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(final BaseOutputBean output) {
                    tcknInquired = true;

                    TravelHealthInsuranceTCKNInqueryMobileOutput tknOutput = (TravelHealthInsuranceTCKNInqueryMobileOutput) output;
                    fillPrefilledList(someoneElseIdInfoView, tknOutput.prefilledIdentityInfoList);
                    if (someoneElseIdInfoView.getVisibility() == View.GONE) {
                        someoneElseIdInfoView.setVisibility(View.VISIBLE);
                    }

                    // Continues to submission when onSubmit started this inquiry, or when a submit
                    // was waiting on an inquiry started from the focus listener.
                    if (submitAfterInquiry || submitPending) {
                        submitInfoEntry();
                    }
                }
            }, new ServiceLauncher.ErrorCallback() {
                @Override
                public final void onError(final ErrorOutput errorOutput) {
                    // A failed inquiry drops any shown results and cancels a waiting submit, so
                    // the user has to submit again.
                    clearSomeoneElseInfo();
                    submitPending = false;
                }
            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Offers the new-address flow in two steps: the address entry service runs with no input, and
     * its output becomes the parameters for the instant new-address page.
     */
    private void dialogNoAddress() {
        final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686), getResources().getString(2131101605),
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(2131103118),
                getResources().getString(2131100536));

        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }

        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(final int buttonId) {
                if (buttonId == -1) {
                    new AccountDetailNavigator(new WeakReference<>(TravelHealthInsuranceIdentityActivity.this)).launch(null, new AddressEntryBinding(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(final BaseOutputBean output) {

                            AddressEntryOutput rawOutput = (AddressEntryOutput) output;

                            final InstantNewAddressPageInitializationParameters pageOutput = new InstantNewAddressPageInitializationParameters();
                            pageOutput.entryOutput = rawOutput;

                            new AccountDetailNavigator(new WeakReference<>(TravelHealthInsuranceIdentityActivity.this)).launchServiceOrNavigate("cs//instant/address/new", pageOutput, false);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                } else {
                    dialog.dismiss();
                }
            }
        };

        try {
            dialog.show(((FragmentActivity)TravelHealthInsuranceIdentityActivity.this).getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
        } catch (Throwable t) {
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super runs so the focus loss caused by leaving the screen does not trigger a
        // TCKN inquiry.
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        // Set first so an inquiry already in flight for the same value, which queryTcknInfo will
        // not send again, still submits when it succeeds.
        submitPending = true;
        // The someone-else layout needs a successful inquiry before submitting; in that case
        // submission happens later from the inquiry's success callback.
        if (personType.equals(PERSON_TYPE_SOMEONE_ELSE) && !tcknInquired) {
            queryTcknInfo(true);
            return;
        }
        submitInfoEntry();
    }

    private void submitInfoEntry() {
        // Cleared at the start so a later inquiry success does not submit a second time.
        submitPending = false;

        TravelHealthInsuranceInfoEntryMobileInput input = new TravelHealthInsuranceInfoEntryMobileInput();
        // no checked radio button yields an empty insured type
        int checkedIndex = insuredTypeView.getSelectedIndex();
        // Example: with the second radio button checked, index 1 sends the displayValue of the
        // second item.
        input.insuredType = checkedIndex >= 0 ? insuredTypeView.items.get(checkedIndex).displayValue : "";
        if (addressView.getDataObject() != null) {
            // Sends the itemValue of the address set by setupAddressSelector. With no address, the
            // field is left unset.
            input.address = ((CustomerAddressMobileOutput)addressView.getDataObject()).itemValue;
        }
        // A phone number is sent only for the myself layout, matching where the phone row is
        // visible.
        if (personType.equals(PERSON_TYPE_MYSELF) && phoneView.getDataObject() != null) {
            input.telephone = ((ComboOutputData)phoneView.getDataObject()).displayValue;
        }
        if (identityOutput.emailList != null && !identityOutput.emailList.isEmpty()) {
            // The email comes from the selected flags on the list items, which the picker
            // maintains; the first selected item wins, and with none selected no email is set.
            for (ComboOutputData item : identityOutput.emailList) {
                if (item.isSelected()) {
                    input.email = item.displayValue;
                    break;
                }
            }
        }
        new AccountDetailNavigator(new WeakReference<>(TravelHealthInsuranceIdentityActivity.this)).launch(input, new TravelHealthInsuranceInfoEntryRoute(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean output) {
                TravelHealthInsuranceInfoEntryMobileOutput rawOutput = (TravelHealthInsuranceInfoEntryMobileOutput) output;

                TravelHealthInsuranceIdentityActivity travelHealthInsuranceIdentityActivity = TravelHealthInsuranceIdentityActivity.this;
                // On success the service output becomes the data of the info-entry page, opened
                // with the request code registered for that same route.
                new AccountDetailNavigator(new WeakReference<>(travelHealthInsuranceIdentityActivity)).navigateToPage("cs//appl/insurance/travelhealth/infoentry", rawOutput, null, NavigationTarget.findRequestCode("cs//appl/insurance/travelhealth/infoentry"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
