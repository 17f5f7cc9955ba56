/*
 * Lets the user choose the e-mail address for mailbox activation, confirm it with a service call,
 * and then see a result page with two follow-up buttons. applySavedData stores the entry response
 * and creates an empty request. createContentView then calls setupEmailSelector, which builds the
 * picker over entryOutput.mailList, preselects the flagged address and wires the click handling.
 * When the list is empty, a click offers a route to add an address instead of opening the picker.
 * onActivityResult takes the returned list, swaps it into entryOutput and rebuilds the selector.
 * onSubmit validates the selector, copies its value into the request and runs
 * MailboxActivationOkService, turning a successful result into a CustomOkPageOutput for
 * navigation.
 */
package com.solrotro.pfm.activity.mailbox;

import app.core.ComboPickerDialog;
import app.core.Validator;
import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.input.mailbox.MailboxActivationOkMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.mailbox.MailboxActivationEntryMobileOutput;
import com.solrotro.pfm.output.mailbox.MailboxActivationOkMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.MailboxActivationOkService;
import core.NavigationTarget;

public class MailboxActivationActivity extends BaseTransactionEntryActivity {

    private ComboPickerDialog accountSelector;
    /**
     * The selector holds the address list, and its value is what onSubmit sends.
     */
    private SelectorView emailSelector;
    private ViewGroup rootView;
    /**
     * Request for the activation service. Only selectedEmailAdress is set, first by the picker
     * callback and again from the selector in onSubmit.
     */
    private MailboxActivationOkMobileInput mailInput;
    /**
     * Entry response. Its mailList is replaced in onActivityResult when a new address list comes
     * back.
     */
    private MailboxActivationEntryMobileOutput entryOutput;

    /**
     * Each call builds a new picker over the current mailList, so after onActivityResult replaces
     * the list the picker shows the new addresses. The selector gets the same list and its
     * preselection before the listeners are attached.
     */
    private void setupEmailSelector() {
        accountSelector = new ComboPickerDialog(this, entryOutput.mailList);
        emailSelector.setDataSource(entryOutput.mailList);
        selectCurrentEmail(emailSelector);
        accountSelector.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int position, Object item) {
                emailSelector.setDataObject(item);
                // Here the plain displayName is shown, with no leading space. The request stores
                // that name, not displayValue.
                emailSelector.setValueText(((ComboOutputData) item).displayName);
                mailInput.selectedEmailAdress= ((ComboOutputData)item).displayName;
            }
        });
        emailSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View p) {
                AppConnectInternal.collectButtonClickEvent(p);
                // No e-mail address defined yet: offer to add one
                if (entryOutput != null && entryOutput.mailList.size() == 0) {
                    final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning),
                            getResources().getString(R.string.err_no_email_define_email_card_eextre),
                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                            GTDialog.GTDialogType.DEFAULT,
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel));
                    // The warning image flag is added only when the dialog has an arguments
                    // bundle.
                    if (dialog.getArguments() != null)
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int triggeredAction) {
                            // Action -1 opens the new e-mail address route through
                            // AccountDetailNavigator; any other action just dismisses the dialog.
                            if (triggeredAction == -1) {
                                new AccountDetailNavigator(new WeakReference<>(MailboxActivationActivity.this)).launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    };
                    if (MailboxActivationActivity.this != null)
                        dialog.show(getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                } else {
                    // With addresses present, the picker opens only when activityStatus is not
                    // STOPPED.
                    boolean isAlreadyResumed = activityStatus != ActivityStatus.STOPPED;
                    if (isAlreadyResumed) {
                        accountSelector.show();
                    }
                }
            }
        });
        emailSelector.addValidator(new Validator(getString(R.string.mail_box_empty_selection_err)));
    }

    /**
     * Preselects the first item flagged selectedItem, counting the index by hand to match the list
     * order. mailInput is not touched here; onSubmit reads the address from the selector at
     * submit time.
     */
    private static void selectCurrentEmail(SelectorView emailSelector) {
        int i = 0;
        for (ComboOutputData description : (ArrayList<ComboOutputData>) emailSelector.getDataSource()) {
            if (description.selectedItem == true) {
                emailSelector.setDataObject(description);
                emailSelector.setSelectedIndex(i);
                emailSelector.setValueText(description.displayName);
                break;
            }
            i++;
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean newObject) {
        entryOutput = (MailboxActivationEntryMobileOutput) baseOutputBean;
        mailInput = new MailboxActivationOkMobileInput();
    }

    @Override
    public final void onSubmit() {
        // The base onSubmit runs first. The service call follows only if the selector validates.
        super.onSubmit();
        if (emailSelector.validate()) {
        	SessionStore.put("CALLER_PAGE_NAME", callerPageName);
                    AnalyticsTracker.lastTrackedScreen =
                            getResources().getString(R.string.page_name_mailbox_email_settings);
            // The value is read from the selector at submit time and overrides whatever the picker
            // callback stored. A preselected address that was never picked still reaches the
            // request this way.
            String selectedEmailaddress = emailSelector.getValue();
            mailInput.selectedEmailAdress = selectedEmailaddress;
            new ServiceLauncher(new WeakReference<>(this)).launch
                    (mailInput,
                            new MailboxActivationOkService(),
                            new ServiceLauncher.SuccessCallback() {
                                @Override
                                public final void onSuccess(BaseOutputBean baseOutputBean) {
                                    // A null result leaves the screen as it is, with no
                                    // navigation.
                                    if (baseOutputBean != null) {
                                        MailboxActivationOkMobileOutput output =
                                                (MailboxActivationOkMobileOutput) baseOutputBean;
                                        CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                                        customOkPageOutput.message = output.message;
                                        customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                                        customOkPageOutput.trackingCode = output.trackingCode;
                                        // The rate-this-app popup is switched off for this result
                                        // page, and the page title is the activation screen title.
                                        customOkPageOutput.rateThisAppPopupCanBeShown = false;
                                        customOkPageOutput.pageName = getString(R.string.activity_title_mailbox_activation);
                                        // Two buttons in a fixed order: open mailbox first, then
                                        // profile and settings. Only the first is primary.
                                        List<CustomOkButton> list = new ArrayList<CustomOkButton>();
                                        CustomOkButton btn1 = new CustomOkButton();
                                        btn1.title = getApplicationContext().getResources().getString(R.string.activity_title_mail_box);
                                        btn1.primary = true;
                                        btn1.buttonType = CustomOkButton.CustomOkButtonType.MailboxActivationOkOpenMailbox;
                                        CustomOkButton btn2 = new CustomOkButton();
                                        btn2.title = getApplicationContext().getResources().getString(R.string.activity_title_profile_settings);
                                        btn2.primary = false;
                                        btn2.buttonType = CustomOkButton.CustomOkButtonType.MailboxActivationOkOpenProfileAndSettings;
                                        list.add(btn1);
                                        list.add(btn2);
                                        customOkPageOutput.customOkButtonList = list;
                                        // The route string gives both the destination and, through
                                        // NavigationTarget.findRequestCode, the request code. The
                                        // first output slot is passed as null.
                                        new AccountDetailNavigator(new WeakReference<>(MailboxActivationActivity.this)).navigateToPage
                                                ("cs//dashboard/mailboxactivation/ok",
                                                        (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput, NavigationTarget.findRequestCode("cs//dashboard/mailboxactivation/ok"));
                                    }

                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_mail_box_activation, null);
        emailSelector = (SelectorView) rootView.findViewById(R.id.mailbox_settings_email_selector);
        setupEmailSelector();

        return rootView;
    }

    /**
     * This label is shown for the confirm action that triggers onSubmit.
     */
    @Override
    public final String getSubmitButtonText() {
        return getResources().getString(R.string.confirm);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results with request code 95 are handled here; everything else goes only to the
        // base class.
        if (resultCode == RESULT_OK) {
            if (requestCode == 95) {
                // The new address list is read from the "finalResponse" parcelable in the result
                // extras.
                InstantNewEmailAddressMobileOutput result = (InstantNewEmailAddressMobileOutput) data.getExtras().getParcelable("finalResponse");
                if(result != null && result.mailList!= null) {
                    // A list with exactly one address gets that address flagged, so
                    // selectCurrentEmail preselects it. Longer lists keep the flags as returned.
                    if (result.mailList.size() == 1) {
                        result.mailList.get(0).selectedItem = true;
                    }
                    // The list is swapped into entryOutput before setupEmailSelector runs, because
                    // that method builds both the picker and the data source from
                    // entryOutput.mailList.
                    entryOutput.mailList = result.mailList;
                    setupEmailSelector();
                    selectCurrentEmail(emailSelector);
                }
            }
        }
    }

    public final void T_() {

    }


}
