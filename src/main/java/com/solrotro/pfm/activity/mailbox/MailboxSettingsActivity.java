/*
 * Shows the user's e-mail addresses in a selector, preselects the one flagged as selected, and on
 * submit sends the chosen address through AccountDetailNavigator as a mailbox settings update. The
 * address list comes from the saved output bean, so applySavedData must run before
 * createContentView, which builds the selector from output.mailList. When the list is empty,
 * tapping the selector offers a dialog that launches the new-address flow. That flow's result
 * arrives in onActivityResult, which replaces the list and rebuilds the selector, its picker
 * dialog and its listeners.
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
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.input.mailbox.MailboxSettingsOkMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.mailbox.MailboxSettingsEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AnalyticsTracker;
import app.core.RowTypeConstants;

public class MailboxSettingsActivity extends BaseTransactionEntryActivity {
    /**
     * Request bean sent on submit; the picker callback and onSubmit both fill selectedEmailAdress
     * in it.
     */
    MailboxSettingsOkMobileInput input;
    private MailboxSettingsEntryMobileOutput output;
    private SelectorView emailSelector;
    private ViewGroup rootView;
    /**
     * Replaced with a new picker over the current list each time populateEmailSelector runs.
     */
    private ComboPickerDialog emailListDialog;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // input is created here, and the list callback and onSubmit write into it, so both
        // depend on this having run.
        this.output = (MailboxSettingsEntryMobileOutput) baseOutputBean;
        this.input = new MailboxSettingsOkMobileInput();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only a successful result for request code 95 is handled; any other result leaves the
        // current list untouched.
        if (i2 == -1 && i == 95) {
            InstantNewEmailAddressMobileOutput instantNewEmailAddressMobileOutput = (InstantNewEmailAddressMobileOutput) intent.getExtras().getParcelable("finalResponse");
            if (!(instantNewEmailAddressMobileOutput == null || instantNewEmailAddressMobileOutput.mailList == null)) {
                // A single returned address is flagged as selected so selectCurrentEmail picks it;
                // with several addresses the flags are kept exactly as returned.
                if (instantNewEmailAddressMobileOutput.mailList.size() == 1) {
                    instantNewEmailAddressMobileOutput.mailList.get(0).selectedItem = Boolean.TRUE;
                }
                // The returned list replaces the old one, so the rebuild below reads the new
                // addresses.
                this.output.mailList = instantNewEmailAddressMobileOutput.mailList;
                populateEmailSelector();
                selectCurrentEmail(this.emailSelector);
            }
        }
    }

    public final void T_() {
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent; the base class places the returned view.
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_mail_box_settings, null);
        this.emailSelector = (SelectorView) this.rootView.findViewById(R.id.mailbox_settings_email_selector);
        populateEmailSelector();
        return this.rootView;
    }

    @Override
    public final void onSubmit() {
        super.onSubmit();
        // validate runs the Validator added in populateEmailSelector; nothing is stored or sent
        // unless it passes.
        if (this.emailSelector.validate()) {
            SessionStore.put("CALLER_PAGE_NAME", this.callerPageName);
            AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.page_name_mailbox_email_settings);
            // Overwrites any value the picker callback stored, so the selector's current value is
            // what gets submitted.
            this.input.selectedEmailAdress = this.emailSelector.getValue();
            new AccountDetailNavigator(new WeakReference<>(this)).completeTransaction(null, RowTypeConstants.mailboxSettingsUpdate, this.input, null, false, null);
        }
    }

    @Override
    public final String getSubmitButtonText() {
        return getResources().getString(R.string.confirm);
    }

    /**
     * Called on first layout and again after a new address list arrives; each call rebuilds the
     * picker and registers the listeners again.
     */
    private void populateEmailSelector() {
        this.emailListDialog = new ComboPickerDialog(this, this.output.mailList);
        this.emailSelector.setDataSource(this.output.mailList);
        selectCurrentEmail(this.emailSelector);
        this.emailListDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int i, Object obj) {
                MailboxSettingsActivity.this.emailSelector.setDataObject(obj);
                MailboxSettingsActivity.this.emailSelector.setValueText(((ComboOutputData) obj).displayName);
                MailboxSettingsActivity.this.input.selectedEmailAdress = ((ComboOutputData) obj).displayName;
            }
        });
        this.emailSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The add-address prompt appears only when output exists and its list is empty;
                // otherwise the else branch may open the picker.
                if (MailboxSettingsActivity.this.output != null && MailboxSettingsActivity.this.output.mailList.size() == 0) {
                    // No e-mail address defined yet: offer to add a new one
                    final MailboxSettingsActivity mailboxSettingsActivity = MailboxSettingsActivity.this;
                    final GTDialog dialog = GTDialog.newInstanceWithButtons(mailboxSettingsActivity.getResources().getString(R.string.warning), mailboxSettingsActivity.getResources().getString(R.string.err_no_email_define_email_card_eextre), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, mailboxSettingsActivity.getResources().getString(R.string.ok), mailboxSettingsActivity.getResources().getString(R.string.cancel));
                    if (dialog.getArguments() != null) {
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    GTDialog.ButtonListener listener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int i) {
                            // Button code -1 starts the new-address flow and leaves the dialog
                            // open; any other code only dismisses it.
                            if (i == -1) {
                                new AccountDetailNavigator(new WeakReference<>(mailboxSettingsActivity)).launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
                                return;
                            }
                            dialog.dismiss();
                        }
                    };
                    dialog.buttonListener = listener;
                    if (mailboxSettingsActivity != null) {
                        dialog.show(mailboxSettingsActivity.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                    }
                } else if (MailboxSettingsActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    MailboxSettingsActivity.this.emailListDialog.show();
                }
            }
        });
        this.emailSelector.addValidator(new Validator(getString(R.string.mail_box_empty_selection_err)));
    }

    /**
     * Marks the first item whose selectedItem is true, counting its index as it goes. For example,
     * with items a(false), b(true), c(true), b is chosen at index 1. If no item is flagged, the
     * selector is left unchanged.
     */
    private static void selectCurrentEmail(SelectorView selectorView) {
        int i = 0;
        for (ComboOutputData next : (ArrayList<ComboOutputData>) selectorView.getDataSource()) {
            if (next.selectedItem) {
                selectorView.setDataObject(next);
                selectorView.setSelectedIndex(i);
                selectorView.setValueText(next.displayName);
                return;
            }
            i++;
        }
    }
}
