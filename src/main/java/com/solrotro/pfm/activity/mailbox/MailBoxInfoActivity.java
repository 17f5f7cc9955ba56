/*
 * Shows one mailbox message on a detail page and lets the user step through the list it came from,
 * reply to it, or delete it. read(BaseOutputBean, BaseOutputBean) copies the list, position,
 * paging cursor and status out of the page parameters into fields. isPlayable then inflates the
 * layout, loads the message at currentIndex and wires the buttons. PREV and NEXT commands move
 * currentIndex and reload through showMessage, and NEXT past the last entry asks the service for
 * another page, which is appended to the same list. On back, the possibly grown list, the index
 * and the paging values are written through setExitTransition.read; a successful delete leaves
 * without writing them.
 */
package com.solrotro.pfm.activity.mailbox;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MailBoxListDetailPageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.mailbox.MailBoxMobileInput;
import com.solrotro.pfm.input.mailbox.MailboxDeleteMessageMobileInput;
import com.solrotro.pfm.input.mailbox.MailboxReplyMessageEntryInput;
import com.solrotro.pfm.input.mailboxviewmail.MailboxViewMailMobileInput;
import com.solrotro.pfm.output.mailbox.MailBoxMobileOutput;
import com.solrotro.pfm.output.mailbox.MailBoxMobileOutputContainer;
import com.solrotro.pfm.output.mailboxviewmail.MailboxViewMailMobileOutput;
import com.solrotro.pfm.utils.RateThisAppManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.BroadcastReceiverConstraintTracker;
import o.NetworkStateTracker;
import o.performStop;
import o.setAlignmentMode;
import o.setExitTransition;
import o.startTracking;

public class MailBoxInfoActivity extends BaseAppStepActivity
{
    /**
     * 1 and 0 select the two mailbox kinds: 1 sends flag "S", shows the "to" label and deletes
     * with source "O"; 0 sends flag "R" and deletes with source "I".
     */
    int activityType;
    /**
     * Position in mailList of the message on screen; PREV and NEXT keep it within 0 to size - 1.
     */
    int currentIndex;
    MailBoxListDetailPageOutput detailOutput;
    /**
     * When true, and the rate-this-app feature is available, RateThisAppManager is called once the
     * view is built.
     */
    private boolean firstRead;
    /**
     * Paging cursor sent with the next-page request and with a reply, and replaced by
     * lastMessageNum from each page response.
     */
    int lastInstanceId;
    /**
     * Same list object as detailOutput.mailList, so pages appended here are also seen by the reply
     * and delete handlers, which read through detailOutput.
     */
    ArrayList<MailBoxMobileOutput> mailList;
    private GBButton replyButton;
    /**
     * 9999 allows another page to be fetched when NEXT is pressed on the last entry; it is
     * refreshed from each page response.
     */
    int statusCode;
    private GBButton deleteButton;
    private ViewGroup rootView;

    /**
     * Fetches the full body of entry n by its messageNum, then fills the from-name, subject, date
     * and content views from the list entry and the response. n must be a valid index, because
     * mailList.get(n) runs before any request is sent. A failed fetch shows the error popup with
     * CLOSE_PAGE.
     */
    private void showMessage(final int n) {
        this.toString(this.mailList.get(n).emailSubject);
        final MailboxViewMailMobileInput mailboxViewMailMobileInput = new MailboxViewMailMobileInput();
        mailboxViewMailMobileInput.messageId = this.mailList.get(n).messageNum;
        new ServiceLauncher(new WeakReference<>(this)).MediaBrowserCompat$CustomActionResultReceiver((BaseInputBean)mailboxViewMailMobileInput, new BroadcastReceiverConstraintTracker(), new ServiceLauncher.ItemReceiver() {
            @Override
            public final void RemoteActionCompatParcelizer(final BaseOutputBean baseOutputBean) {
                final MailboxViewMailMobileOutput mailboxViewMailMobileOutput = (MailboxViewMailMobileOutput)baseOutputBean;
                final TextView textView = (TextView)MailBoxInfoActivity.this.rootView.findViewById(R.id.mail_box_from_name);
                final TextView textView2 = (TextView)MailBoxInfoActivity.this.rootView.findViewById(R.id.mail_box_subject_content);
                final TextView textView3 = (TextView)MailBoxInfoActivity.this.rootView.findViewById(R.id.mail_box_date);
                final TextView textView4 = (TextView)MailBoxInfoActivity.this.rootView.findViewById(R.id.mail_box_from);
                // Only type 1 changes the label; for any other type the layout's own text stays.
                if (MailBoxInfoActivity.this.activityType == 1) {
                    textView4.setText((CharSequence)MailBoxInfoActivity.this.getString(R.string.mailbox_to_label));
                }
                // The status change is made on the shared list entry, so it goes back to the
                // previous page with the list in onBackPressed.
                MailBoxInfoActivity.this.mailList.get(n).status = "R";
                textView.setText((CharSequence)MailBoxInfoActivity.this.mailList.get(n).portfoyName);
                textView2.setText((CharSequence)MailBoxInfoActivity.this.mailList.get(n).emailSubject);
                final StringBuilder sb = new StringBuilder();
                // Day and time are joined by one space, e.g. day "D" and time "T" give "D T".
                sb.append(MailBoxInfoActivity.this.mailList.get(n).day);
                sb.append(" ");
                sb.append(MailBoxInfoActivity.this.mailList.get(n).time);
                textView3.setText((CharSequence)sb.toString());
                ((TextView)MailBoxInfoActivity.this.rootView.findViewById(R.id.mail_info_content)).setText((CharSequence)Html.fromHtml(mailboxViewMailMobileOutput.messageBody.replaceAll("\\n", "<br\\>")));
            }
        }, new ServiceLauncher.write() {
            @Override
            public final void write(final ErrorOutput errorOutput) {
                MailBoxInfoActivity.this.read(errorOutput, ERRORPOPUPCLOSETYPE.CLOSE_PAGE);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Takes the page parameters from the second bean; the first is not used. isPlayable, the
     * PREV/NEXT handling and the button handlers all rely on these fields, so this has to run
     * before them.
     */
    @Override
    public final void read(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        this.detailOutput = (MailBoxListDetailPageOutput)baseOutputBean2;
        this.mailList = this.detailOutput.mailList;
        this.currentIndex = this.detailOutput.adapterPosition;
        this.lastInstanceId = this.detailOutput.lastInstanceID;
        this.statusCode = this.detailOutput.statusCode;
        this.activityType = this.detailOutput.activityType;
        this.firstRead = this.detailOutput.firstRead;
    }

    /**
     * Stores the list, index, status and cursor under five keys before calling super, so that the
     * values are in place by the time the page is left.
     */
    @Override
    public void onBackPressed() {
        setExitTransition.read("mailList", (ArrayList)this.mailList);
        setExitTransition.read("index", this.currentIndex);
        setExitTransition.read("HAS_NEXT_CODE", this.statusCode);
        setExitTransition.read("LAST_INSTANCE_ID", this.lastInstanceId);
        setExitTransition.read("ACTIVITY_TYPE", this.activityType);
        super.onBackPressed();
    }

    // Leaves the page without handing the list state back to the previous page.
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * super.read runs first for every command. PREV on index 0 does nothing. NEXT before the last
     * entry just advances. NEXT on the last entry fetches more only when statusCode is 9999;
     * otherwise it does nothing. Example: with three entries, index 2 and status 9999, NEXT sends
     * lastInstanceId; a response with two entries makes the list five long and shows index 3.
     */
    @Override
    public final void read(final String s) {
        super.read(s);
        if ("PREV".equals(s) && this.currentIndex != 0) {
            this.showMessage(--this.currentIndex);
        }
        else if ("NEXT".equals(s)) {
            if (this.currentIndex != this.mailList.size() - 1) {
                this.showMessage(++this.currentIndex);
                return;
            }
            // At the end of the loaded list: 9999 means more messages can be fetched
            if (this.statusCode == 9999) {
                final int activityType = this.activityType;
                final MailBoxMobileInput mailBoxMobileInput = new MailBoxMobileInput();
                // A type other than 0 or 1 leaves the flag and cursor unset on the request.
                if (activityType == 1) {
                    mailBoxMobileInput.sentReceivedFlag = "S";
                    mailBoxMobileInput.hasNext = true;
                    mailBoxMobileInput.lastInstanceId = this.lastInstanceId;
                }
                else if (activityType == 0) {
                    mailBoxMobileInput.sentReceivedFlag = "R";
                    mailBoxMobileInput.hasNext = true;
                    mailBoxMobileInput.lastInstanceId = this.lastInstanceId;
                }
                new ServiceLauncher(new WeakReference<>(this)).MediaBrowserCompat$CustomActionResultReceiver((BaseInputBean)mailBoxMobileInput, new startTracking(), new ServiceLauncher.ItemReceiver() {
                    @Override
                    public final void RemoteActionCompatParcelizer(final BaseOutputBean baseOutputBean) {
                        final MailBoxMobileOutputContainer mailBoxMobileOutputContainer = (MailBoxMobileOutputContainer)baseOutputBean;
                        if (mailBoxMobileOutputContainer != null) {
                            // On a null or empty page nothing is shown and the index stays put,
                            // but the cursor and status below are still updated, so any status
                            // other than 9999 stops further fetches.
                            if (mailBoxMobileOutputContainer.mailList != null && mailBoxMobileOutputContainer.mailList.size() > 0) {
                                MailBoxInfoActivity.this.mailList.addAll(mailBoxMobileOutputContainer.mailList);
                                // The index was on the last old entry, so adding one lands on the
                                // first appended entry.
                                MailBoxInfoActivity.this.currentIndex = MailBoxInfoActivity.this.currentIndex + 1;
                                MailBoxInfoActivity.this.showMessage(MailBoxInfoActivity.this.currentIndex);
                            }
                            MailBoxInfoActivity.this.lastInstanceId = mailBoxMobileOutputContainer.lastMessageNum;
                            MailBoxInfoActivity.this.statusCode = mailBoxMobileOutputContainer.statusCode;
                        }
                    }
                }, new ServiceLauncher.write() {
                    @Override
                    public final void write(final ErrorOutput errorOutput) {
                        MailBoxInfoActivity.this.read(errorOutput, ERRORPOPUPCLOSETYPE.CLOSE_PAGE);
                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        }
    }

    /**
     * Registers the PREV and NEXT buttons in getBitmap under the same strings that read(String)
     * matches on, with the previous and next drawables.
     */
    @Override
    public final void IconCompatParcelizer(final Bundle bundle) {
        super.IconCompatParcelizer(bundle);
        final BaseActivity.write prevButton = new BaseActivity.write((byte)0);
        prevButton.RemoteActionCompatParcelizer = "PREV";
        prevButton.IconCompatParcelizer = R.drawable.button_previous;
        getBitmap.put("PREV", prevButton);
        final BaseActivity.write nextButton = new BaseActivity.write((byte)0);
        nextButton.RemoteActionCompatParcelizer = "NEXT";
        nextButton.IconCompatParcelizer = R.drawable.button_next;
        getBitmap.put("NEXT", nextButton);
    }

    @Override
    public final int I_() {
        return 0;
    }

    @Override
    public final void T_() {
    }

    /**
     * rootView is assigned before showMessage, because that call's success handler looks up its
     * text views inside rootView.
     */
    @Override
    public final View isPlayable() {
        this.rootView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_mail_box_info, (ViewGroup)null);
        this.showMessage(this.currentIndex);
        this.replyButton = (GBButton)this.rootView.findViewById(R.id.mail_box_reply_button);
        this.deleteButton = (GBButton)this.rootView.findViewById(R.id.mail_box_delete_button);
        this.replyButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                // Every click is passed to AppConnectInternal.collectButtonClickEvent before the
                // button's own work; the delete handler does the same.
                AppConnectInternal.collectButtonClickEvent(view);
                final MailBoxInfoActivity mailBoxInfoActivity = MailBoxInfoActivity.this;
                final MailboxReplyMessageEntryInput mailboxReplyMessageEntryInput = new MailboxReplyMessageEntryInput();
                mailboxReplyMessageEntryInput.hasNext = false;
                // The reply request carries the shown entry's messageNum, the current cursor and
                // hasNext false; its flag follows activityType as on the list requests, except
                // that every type other than 1 gets "R".
                mailboxReplyMessageEntryInput.lastInstanceId = mailBoxInfoActivity.lastInstanceId;
                mailboxReplyMessageEntryInput.messageId = mailBoxInfoActivity.detailOutput.mailList.get(mailBoxInfoActivity.currentIndex).messageNum;
                if (mailBoxInfoActivity.activityType == 1) {
                    mailboxReplyMessageEntryInput.sentReceivedFlag = "S";
                }
                else {
                    mailboxReplyMessageEntryInput.sentReceivedFlag = "R";
                }
                // Opens the reply page through setAlignmentMode.read with this route and no output
                // bean.
                new setAlignmentMode(new WeakReference<>(mailBoxInfoActivity)).read("cs//dashboard/mailboxreplymessage", (BaseInputBean)mailboxReplyMessageEntryInput, (BaseOutputBean)null);
            }
        });
        this.deleteButton.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Both branches build the same confirmation dialog; they differ only in the source
                // passed to deleteMessage, "O" for type 1 and "I" for any other type.
                if (MailBoxInfoActivity.this.activityType == 1) {
                    final MailBoxInfoActivity mailBoxInfoActivity = MailBoxInfoActivity.this;
                    // The message number is taken when the button is pressed, so the dialog
                    // deletes the entry that was shown at that moment even if the index changes
                    // later.
                    final int messageNum = mailBoxInfoActivity.detailOutput.mailList.get(mailBoxInfoActivity.currentIndex).messageNum;
                    final GTDialog.GTDialogContentType contentType = GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL;
                    final GTDialog.GTDialogType dialogType = GTDialog.GTDialogType.DEFAULT;
                    final int information = R.string.information;
                    final int mail_box_delete_dialog = R.string.mail_box_delete_dialog;
                    final String string3 = mailBoxInfoActivity.getResources().getString(R.string.yes);
                    final String string4 = mailBoxInfoActivity.getResources().getString(R.string.no);
                    final GTDialog dialog = GTDialog.IconCompatParcelizer(mailBoxInfoActivity.getResources().getString(information), mailBoxInfoActivity.getResources().getString(mail_box_delete_dialog), contentType, dialogType, string3, string4);
                    // If the dialog has no arguments bundle, the warning-image flag is simply not
                    // set.
                    if (dialog.getArguments() != null) {
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    dialog.IconCompatParcelizer = (GTDialog.CustomActionResultReceiver)new GTDialog.CustomActionResultReceiver() {
                        @Override
                        public final void read(final int n) {
                            // Result -1 starts the deletion; any other result only dismisses the
                            // dialog.
                            if (n == -1) {
                                deleteMessage(mailBoxInfoActivity, messageNum, "O");
                            }
                            else {
                                dialog.dismiss();
                            }
                        }
                    };
                    if (mailBoxInfoActivity != null) {
                        dialog.show(mailBoxInfoActivity.describeContents(), "Test");
                    }
                }
                else {
                    final MailBoxInfoActivity mailBoxInfoActivity2 = MailBoxInfoActivity.this;
                    final int messageNum2 = mailBoxInfoActivity2.detailOutput.mailList.get(mailBoxInfoActivity2.currentIndex).messageNum;
                    final GTDialog.GTDialogContentType contentType2 = GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL;
                    final GTDialog.GTDialogType dialogType2 = GTDialog.GTDialogType.DEFAULT;
                    final int information2 = R.string.information;
                    final int mail_box_delete_dialog2 = R.string.mail_box_delete_dialog;
                    final String string7 = mailBoxInfoActivity2.getResources().getString(R.string.yes);
                    final String string8 = mailBoxInfoActivity2.getResources().getString(R.string.no);
                    final GTDialog dialog2 = GTDialog.IconCompatParcelizer(mailBoxInfoActivity2.getResources().getString(information2), mailBoxInfoActivity2.getResources().getString(mail_box_delete_dialog2), contentType2, dialogType2, string7, string8);
                    if (dialog2.getArguments() != null) {
                        dialog2.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    dialog2.IconCompatParcelizer = (GTDialog.CustomActionResultReceiver)new GTDialog.CustomActionResultReceiver() {
                        @Override
                        public final void read(final int n) {
                            // Same rule as for type 1: -1 deletes with source "I", anything else
                            // dismisses.
                            if (n == -1) {
                                deleteMessage(mailBoxInfoActivity2, messageNum2, "I");
                            }
                            else {
                                dialog2.dismiss();
                            }
                        }
                    };
                    if (mailBoxInfoActivity2 != null) {
                        dialog2.show(mailBoxInfoActivity2.describeContents(), "Test");
                    }
                }
            }
        });
        // Both conditions must hold; the two false flags and the null last argument are passed as
        // they stand.
        if (this.firstRead && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.rateThisAppAvailable) {
            RateThisAppManager.RemoteActionCompatParcelizer(this, false, false, this.getString(RateThisAppManager.IconCompatParcelizer_3), null);
        }
        return (View)this.rootView;
    }

    /**
     * Static, and takes the activity as an argument, so the dialog callbacks can start it with the
     * activity they captured. The message number is sent as its decimal string in messages,
     * together with the source code. On success the page is left through superOnBackPressed, so
     * the list, index and paging values are not written back. On error the popup uses DISMISS
     * instead of the CLOSE_PAGE used by the fetches.
     */
    static void deleteMessage(final MailBoxInfoActivity mailBoxInfoActivity, final int n, final String s) {
        final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(mailBoxInfoActivity));
        // Sets this launcher flag to false before the request; the fetches in this class create
        // their launchers without touching it.
        serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver = false;
        final MailboxDeleteMessageMobileInput mailboxDeleteMessageMobileInput = new MailboxDeleteMessageMobileInput();
        mailboxDeleteMessageMobileInput.messages = String.valueOf(n);
        mailboxDeleteMessageMobileInput.source = s;
        serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver((BaseInputBean)mailboxDeleteMessageMobileInput, new NetworkStateTracker(), new ServiceLauncher.ItemReceiver() {
            @Override
            public final void RemoteActionCompatParcelizer(final BaseOutputBean baseOutputBean) {
                mailBoxInfoActivity.superOnBackPressed();
            }
        }, new ServiceLauncher.write() {
            @Override
            public final void write(final ErrorOutput errorOutput) {
                mailBoxInfoActivity.read(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
