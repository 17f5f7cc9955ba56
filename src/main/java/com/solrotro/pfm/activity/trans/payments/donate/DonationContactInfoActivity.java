/*
 * Runs the contact-information step of a donation payment. It takes the step output saved by the
 * base class and fills four selectors (communication type, email, phone and address) and a
 * free-text message field. On submit it sends the chosen values to a confirmation service and then
 * opens the confirm screen. applySavedData must run before createContentView, because every
 * selector reads its lists from stepOutput. The three combo pickers share one pattern: the dialog
 * preselects the item flagged selectedItem, and a pick moves that flag from the old data object to
 * the new one, while empty lists lead to warning dialogs that depend on the session's corporate
 * flag.
 */
package com.solrotro.pfm.activity.trans.payments.donate;

import app.core.AlphanumericValidator;
import app.core.DonationConfirmService;
import app.core.ComboPickerDialog;
import app.core.ActivityTracker;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.AddressEntryPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.donation.DonationConfirmMobileInput;
import com.solrotro.pfm.input.profile.NewEmailAddressEntryInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.payments.donation.DonationConfirmMobileOutput;
import com.solrotro.pfm.output.payments.donation.DonationStep2MobileOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.ActivityHelper;
import app.core.AddressEntryBinding;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.SessionManager;

public class DonationContactInfoActivity extends BaseTransactionEntryActivity
{
    /**
     * Tag for the warning dialogs shown through the fragment manager. It is public, static and not
     * final, so other code can read or reassign it.
     */
    public static String errorDialogTag = "NO_EMAIL_ERROR_DIALOG";
    private SelectorView    addressSelector;
    /**
     * Set only in applySavedData and read by every selector setup in createContentView; until then
     * it is null. It is package-private, like the two selectors below.
     */
    DonationStep2MobileOutput stepOutput;
    SelectorView          phoneSelector;
    SelectorView          emailSelector;
    private ViewGroup           contentView;
    private SimpleInputView     messageView;
    private SelectorView        communicationTypeSelector;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Marks this activity active in the tracker. onDestroy clears the same flag, so the two
        // calls form a pair over the activity's life.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean recoverableErrorBean)
    {
        super.applySavedData(outputBean, recoverableErrorBean);
        // The cast requires the saved bean to be a DonationStep2MobileOutput; a bean of any other
        // type throws ClassCastException here.
        stepOutput = (DonationStep2MobileOutput) outputBean;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_DONATION_PAYMENT;
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent view; the root is kept in contentView so the selectors below
        // can be looked up in it and the same view returned at the end.
        contentView = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.transaction_donation_contact_info, null);

        communicationTypeSelector = (SelectorView) contentView.findViewById(R.id.contactMethodSelector);
        // The picker later reads this list back through getDataSource, and the selectedItem flags
        // on its items hold the current choice between dialog openings.
        communicationTypeSelector.setDataSource(stepOutput.getCommunicationTypesList());
        communicationTypeSelector.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                DonationContactInfoActivity.this.hideKeyboard();
                // The guard tests the step output's list, not the selector's data source. With a
                // null or empty list the click only logs and hides the keyboard.
                if (stepOutput.getCommunicationTypesList() != null
                        && stepOutput.getCommunicationTypesList().size() != 0)
                {
                    final DonationContactInfoActivity activity = DonationContactInfoActivity.this;
                    List<ComboOutputData> finalList = (List<ComboOutputData>)communicationTypeSelector.getDataSource();

                    ComboPickerDialog selectionDialog = new ComboPickerDialog(activity, finalList);

                    // Preselects the first flagged item. For flags [false, true, true]
                    // selectedIndex becomes 1; with no flagged item the dialog keeps its own
                    // default index.
                    for (int i = 0; i < finalList.size(); i++) {
                        final Object o = finalList.get(i);
                        if (o instanceof ComboOutputData && ((ComboOutputData) o).selectedItem) {
                            selectionDialog.selectedIndex = i;
                            break;
                        }
                    }
                    selectionDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                        @Override
                        public final void onItemSelected(int index, Object obj) {
                            if (obj instanceof ComboOutputData) {
                                ComboOutputData newActiveObject = (ComboOutputData) obj;
                                ComboOutputData oldActiveObject = null;
                                // The old choice is whatever data object the selector holds, which
                                // may be null before the first pick.
                                Object oldObj = communicationTypeSelector.getDataObject();

                                if (oldObj != null && oldObj instanceof ComboOutputData) {
                                    oldActiveObject = (ComboOutputData) oldObj;
                                }
                                if (oldActiveObject != null) {
                                    // Picking the same item ends here with nothing changed. The
                                    // old value is trimmed before the comparison, so an old " A"
                                    // matches a new "A".
                                    if (oldActiveObject.displayValue.trim().equals(newActiveObject.displayValue)) {
                                        return;
                                    }
                                    // Clears the old flag before setting the new one, so the next
                                    // dialog opening preselects the new item.
                                    oldActiveObject.selectedItem = Boolean.FALSE;
                                }
                                newActiveObject.selectedItem = Boolean.TRUE;
                                // The screen shows displayName, while the comparison above and
                                // onSubmit use displayValue.
                                communicationTypeSelector.setValueText(newActiveObject.displayName);
                                communicationTypeSelector.setDataObject(newActiveObject);
                            }
                        }
                    });
                    // The dialog is skipped while activityStatus is STOPPED, so a click handled
                    // after the activity stops shows nothing.
                    if (DonationContactInfoActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        selectionDialog.show();
                    }
                }
            }
        });

        emailSelector = (SelectorView) contentView.findViewById(R.id.emailPickerControl);
        emailSelector.setDataSource(stepOutput.getEmailList());
        emailSelector.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                DonationContactInfoActivity.this.hideKeyboard();
                final DonationContactInfoActivity activity = DonationContactInfoActivity.this;
                // Same picker flow as the communication type selector, but an empty or null email
                // list opens a warning instead of doing nothing.
                if (stepOutput.getEmailList() != null && stepOutput.getEmailList().size() != 0)
                {

                    List<ComboOutputData> finalList = (List<ComboOutputData>) emailSelector.getDataSource();

                    ComboPickerDialog selectionDialog = new ComboPickerDialog(activity, finalList);

                    for (int i = 0; i < finalList.size(); i++) {
                        final Object o = finalList.get(i);
                        if (o instanceof ComboOutputData && ((ComboOutputData) o).selectedItem) {
                            selectionDialog.selectedIndex = i;

                            break;
                        }
                    }

                    selectionDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                        @Override
                        public final void onItemSelected(int index, Object obj) {
                            if (obj instanceof ComboOutputData) {
                                ComboOutputData newActiveObject = (ComboOutputData) obj;
                                ComboOutputData oldActiveObject = null;
                                Object oldObj = emailSelector.getDataObject();

                                if (oldObj != null && oldObj instanceof ComboOutputData) {
                                    oldActiveObject = (ComboOutputData) oldObj;
                                }
                                if (oldActiveObject != null) {
                                    if (oldActiveObject.displayValue.trim().equals(newActiveObject.displayValue)) {
                                        return;
                                    }
                                    oldActiveObject.selectedItem = Boolean.FALSE;
                                }
                                newActiveObject.selectedItem = Boolean.TRUE;
                                emailSelector.setValueText(newActiveObject.displayName);
                                emailSelector.setDataObject(newActiveObject);
                            }
                        }
                    });
                    if (activity.activityStatus != ActivityStatus.STOPPED) {
                        selectionDialog.show();
                    }
                } else {
                    // Non-corporate users get an OK/Cancel dialog that can navigate to another
                    // service route; corporate users get a plain error dialog.
                    if (!SessionManager.getInstance().currentUserInfo.corporate)
                    {
                        final GTDialog dialog = GTDialog.newInstanceWithButtons(activity.getResources().getString(R.string.warning),
                                activity.getResources().getString(R.string.err_no_email_define_email_hgs),
                                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                GTDialog.GTDialogType.DEFAULT,
                                activity.getResources().getString(R.string.ok),
                                activity.getResources().getString(R.string.cancel));
                        dialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public final void onButtonClick(int buttonId) {
                                // Button id -1 navigates to the listed route without dismissing
                                // the dialog; any other id only dismisses it.
                                if (buttonId == -1) {
                                    new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate(
                                            "cs//pymnt/hgsogs/list", null, true);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        };

                        if (activity.activityStatus != ActivityStatus.STOPPED) {
                            dialog.show(activity.getSupportFragmentManager(), DonationContactInfoActivity.errorDialogTag);
                        }
                    } else {
                        // Corporate users see only the message, wrapped in an ErrorOutput and
                        // shown with the DISMISS close type.
                        String errorMsg = activity.getResources().getString(R.string.err_no_email_address);
                        ErrorOutput err = new ErrorOutput();
                        err.setExceptionInfo(errorMsg);
                        activity.showErrorDialog(err, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                    }
                }
            }
        });

        phoneSelector = (SelectorView) contentView.findViewById(R.id.phonePickerControl);
        phoneSelector.setDataSource(stepOutput.getTelephoneList());
        phoneSelector.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                DonationContactInfoActivity.this.hideKeyboard();
                final DonationContactInfoActivity activity = DonationContactInfoActivity.this;
                // Same picker flow again for telephones; an empty or null list shows the phone
                // warning for every user type.
                if (stepOutput.getTelephoneList() != null
                        && stepOutput.getTelephoneList().size() != 0)
                {
                    List<ComboOutputData> finalList = (List<ComboOutputData>) phoneSelector.getDataSource();

                    ComboPickerDialog selectionDialog = new ComboPickerDialog(activity, finalList);

                    for (int i = 0; i < finalList.size(); i++) {
                        final Object o = finalList.get(i);
                        if (o instanceof ComboOutputData && ((ComboOutputData) o).selectedItem) {
                            selectionDialog.selectedIndex = i;
                            break;
                        }
                    }

                    selectionDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                        @Override
                        public final void onItemSelected(int index, Object obj) {
                            if (obj instanceof ComboOutputData) {
                                ComboOutputData newActiveObject = (ComboOutputData) obj;
                                ComboOutputData oldActiveObject = null;
                                Object oldObj = phoneSelector.getDataObject();

                                if (oldObj != null && oldObj instanceof ComboOutputData) {
                                    oldActiveObject = (ComboOutputData) oldObj;
                                }
                                if (oldActiveObject != null) {
                                    if (oldActiveObject.displayValue.trim().equals(newActiveObject.displayValue)) {
                                        return;
                                    }
                                    oldActiveObject.selectedItem = Boolean.FALSE;
                                }
                                newActiveObject.selectedItem = Boolean.TRUE;
                                phoneSelector.setValueText(newActiveObject.displayName);
                                phoneSelector.setDataObject(newActiveObject);
                            }
                        }
                    });
                    if (activity.activityStatus != ActivityStatus.STOPPED) {
                        selectionDialog.show();
                    }
                } else {
                    showPhoneWarning(activity);
                }
            }
        });

        addressSelector = (SelectorView) contentView.findViewById(R.id.address_selection);
        DonationStep2MobileOutput step = stepOutput;
        // Which address behaviour applies is decided once, when the view is created. With no step
        // output or no addresses, the selector gets no data source and only shows warnings;
        // otherwise it opens the custom selection page.
        if (step == null || step.getAddressList() == null || stepOutput.getAddressList().size() <= 0)
        {
            addressSelector.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public final void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    DonationContactInfoActivity.this.hideKeyboard();

                    final DonationContactInfoActivity activity = DonationContactInfoActivity.this;

                    // Corporate users get an OK-only dialog whose single button just dismisses it.
                    // Unlike the other dialogs, it is shown without checking activityStatus.
                    if (SessionManager.getInstance().currentUserInfo.corporate)
                    {
                        final GTDialog dialog = GTDialog.newInstance(activity.getResources().getString(R.string.warning),
                                activity.getResources().getString(R.string.corporate_err_no_address),
                                GTDialog.GTDialogContentType.TYPE_OK,
                                GTDialog.GTDialogType.DEFAULT);
                        // The warning-image flag is added only when the dialog has an arguments
                        // bundle; without a bundle the dialog shows without it.
                        if (dialog.getArguments() != null) {
                            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        dialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public final void onButtonClick(int buttonId) {
                                dialog.dismiss();
                            }
                        };

                        dialog.show(activity.getSupportFragmentManager(), DonationContactInfoActivity.errorDialogTag);
                    } else {
                        final GTDialog dialog= GTDialog.newInstanceWithButtons(activity.getResources().getString(R.string.warning),
                                activity.getResources().getString(R.string.err_no_address_define_address_hgs),
                                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                GTDialog.GTDialogType.DEFAULT,
                                activity.getResources().getString(R.string.ok),
                                activity.getResources().getString(R.string.cancel));
                        if (dialog.getArguments() != null) {
                            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        dialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public final void onButtonClick(int buttonId) {
                                // Button id -1 first runs a service call with an empty
                                // NewEmailAddressEntryInput. Only when that call succeeds does it
                                // navigate to the new-address entry route, passing a route to
                                // return to.
                                if (buttonId == -1) {
                                    NewEmailAddressEntryInput newEmailAddressEntryInput = new NewEmailAddressEntryInput();
                                    new AccountDetailNavigator(new WeakReference<>(activity)).launch(newEmailAddressEntryInput, new AddressEntryBinding(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public final void onSuccess(BaseOutputBean outputBean) {
                                            AddressEntryPageInitializationParameters addressEntryPageInitializationParameters = new AddressEntryPageInitializationParameters();
                                            addressEntryPageInitializationParameters.activityNavigationUrltoReturn = "cs//transactionsubhubview";
                                            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/address/new/entry", addressEntryPageInitializationParameters, true);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                    // Returns early so the dialog is not dismissed on the
                                    // navigating path; any other button id falls through to
                                    // dismiss.
                                    return;
                                }
                                dialog.dismiss();
                            }
                        };

                        dialog.show(activity.getSupportFragmentManager(), DonationContactInfoActivity.errorDialogTag);
                    }
                }
            });
        } else {
            // The list is set as the data source and also passed inside the list container model.
            // The selection made on the custom selection page comes back through onActivityResult.
            addressSelector.setDataSource(stepOutput.getAddressList());
            ActivityHelper.setupSelector
                    (DonationContactInfoActivity.this, addressSelector, null,
                    CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(),
                            new BaseRecyclerViewAdapter.ListContainerModel(false, "", step.getAddressList(), ""),
                            "cs//payment/donation/contactinfo/addressSelection");
        }
        messageView = (SimpleInputView) contentView.findViewById(R.id.message_text_view);
        // The validator carries the error text it shows; the message field's value is read
        // unchanged in onSubmit.
        AlphanumericValidator textValidator = new AlphanumericValidator(getResources().getString(R.string.money_transfer_text_error));
        messageView.addValidator(textValidator);
        // Shows the flagged email and phone items from the server lists. The communication type
        // and address selectors are not restored here.
        restoreSelection(emailSelector);
        restoreSelection(phoneSelector);
        return contentView;
    }

    // Shows the items flagged as selected in the data source on the selector.
    private static void restoreSelection(SelectorView selectorView) {
        // A selector without a data source keeps its current text and data object.
        if (selectorView.getDataSource() == null) {
            return;
        }
        // sel counts every item, flagged or not, so it matches the item's position in the list.
        int sel = 0;
        // The loop does not stop at the first flagged item, so the last flagged one stays shown.
        // For flags [false, true, true] the selector ends at index 2.
        for (ComboOutputData item : (ArrayList<ComboOutputData>) selectorView.getDataSource()) {
            if (item.selectedItem) {
                selectorView.setDataObject(item);
                selectorView.setSelectedIndex(sel);
                selectorView.setValueText(item.displayName);
            }
            sel++;
        }
    }

    @Override
    public final void onSubmit() {
        super.onSubmit();
        // Nothing is sent unless validateForm passes. The lines below then read the data object of
        // each of the four selectors.
        if (validateForm()) {
            final DonationConfirmMobileInput input = new DonationConfirmMobileInput();
            input.setMessage(messageView.getValue());
            // The address sends itemValue from the address output, while the other three fields
            // send displayValue rather than the displayName shown on screen.
            input.setAddress(((CustomerAddressMobileOutput) addressSelector.getDataObject()).itemValue);
            input.setEmail(((ComboOutputData) emailSelector.getDataObject()).displayValue);
            input.setTelephone(((ComboOutputData) phoneSelector.getDataObject()).displayValue);
            input.setCommunicationType(((ComboOutputData) communicationTypeSelector.getDataObject()).displayValue);
            // The confirm service runs with the transaction-confirm error handling; a null is
            // passed where the other launches here also pass null.
            new AccountDetailNavigator(new WeakReference<>(DonationContactInfoActivity.this)).launch(input, new DonationConfirmService(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    final DonationConfirmMobileOutput output = (DonationConfirmMobileOutput) baseOutputBean;
                    // On success the confirm screen opens with the service output, and the confirm
                    // page name is then stored as the last tracked screen.
                    new AccountDetailNavigator(new WeakReference<>(DonationContactInfoActivity.this)).launchTransactionEntry("cs//pymnt/donation/confirm", output);
                    AnalyticsTracker.lastTrackedScreen = DonationContactInfoActivity.this.getResources().getString(R.string.page_name_donation_confirm);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
    }

    // Receives the address picked on the custom selection page.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 13 is handled; any other result leaves the address
        // selector unchanged.
        if (resultCode == RESULT_OK && requestCode == 13) {
            // The picked item, its index and its list are read from session storage under the
            // card-selection keys, not from the Intent.
            final CustomerAddressMobileOutput returnedObject = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            // The stored index is cast to Integer, so a value of another type throws
            // ClassCastException here.
            Number returnedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
            final Object returnedObjectList = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
            // All three values must be present; if any is null the selector stays as it was.
            if (!(returnedObject == null || returnedObjectList == null || returnedIndex == null)) {
                // The data source is replaced before the data object and index are set, so the
                // index refers to the returned list. The value text uses the address field.
                addressSelector.setDataSource(returnedObjectList);
                addressSelector.setDataObject(returnedObject);
                addressSelector.setSelectedIndex(returnedIndex.intValue());
                addressSelector.setValueText(returnedObject.address);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The tracker flag is cleared before the base class tears the activity down, matching the
        // set in onCreate.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    /**
     * Static and package-private, so it takes the activity explicitly. It shows an OK-only phone
     * warning whose button just dismisses it.
     */
    static void showPhoneWarning(final DonationContactInfoActivity activity) {

        final GTDialog dialog=  GTDialog.newInstance(activity.getResources().getString(R.string.warning),
                activity.getResources().getString(R.string.err_no_phone_define_phone),GTDialog.GTDialogContentType.TYPE_OK,
                GTDialog.GTDialogType.DEFAULT);

        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(int buttonId) {
                dialog.dismiss();
            }
        };

        // As with the pickers, nothing is shown while activityStatus is STOPPED.
        if (activity.activityStatus != ActivityStatus.STOPPED) {
            dialog.show(activity.getSupportFragmentManager(), DonationContactInfoActivity.errorDialogTag);
        }
    }
}
