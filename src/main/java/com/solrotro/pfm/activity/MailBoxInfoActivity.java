/*
 * Shows one mailbox message at a time from the list handed over by the list page, fetching its
 * body by messageNum. PREV and NEXT header buttons step through the list. At the end of the list,
 * NEXT fetches the next page when statusCode is 9999, appends it and moves on. On back, the list,
 * position and paging state are saved to SessionStore under the keys the list page reads in
 * onPageResume.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MailBoxListDetailPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.mailbox.MailBoxMobileInput;
import com.solrotro.pfm.input.mailboxviewmail.MailboxViewMailMobileInput;
import com.solrotro.pfm.output.mailbox.MailBoxMobileOutput;
import com.solrotro.pfm.output.mailbox.MailBoxMobileOutputContainer;
import com.solrotro.pfm.output.mailboxviewmail.MailboxViewMailMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.MailboxExtras;
import core.MailboxViewMailExtras;
import app.core.SessionStore;

public class MailBoxInfoActivity extends BaseAppStepActivity {


    /**
     * Values unpacked from the list page: the mail list, the shown position, and the paging state
     * for next-page requests; activityType 1 is sent mail and 0 is received.
     */
    MailBoxListDetailPageOutput pageOutput;
    ArrayList<MailBoxMobileOutput> mailList;
    int currentIndex;
    int lastInstanceId;
    int statusCode;
    private int activityType;
    private ViewGroup rootView;

    @Override
    protected void onPageDestroy() {

    }

    @Override
    public void applySavedData(BaseOutputBean initialModel, BaseOutputBean customParameters) {

        // The list page passes its data as customParameters, not as initialModel.
        pageOutput = (MailBoxListDetailPageOutput) customParameters;
        mailList = pageOutput.mailList;
        currentIndex = pageOutput.adapterPosition;
        lastInstanceId = pageOutput.lastInstanceID;
        statusCode = pageOutput.statusCode;
        activityType = pageOutput.activityType;

    }

    @Override
    public View createContentView() {

        // rootView must be set before onInputChanged, since its success callback finds the text
        // views in it.
        rootView = (ViewGroup) LayoutInflater.from(MailBoxInfoActivity.this).inflate(R.layout.activity_content_mail_box_info, null);
        onInputChanged(currentIndex);


        return rootView;
    }

    @Override
    protected void onHeaderButtonClicked(String id) {
        super.onHeaderButtonClicked(id);
        // PREV does nothing at index 0.
        if("PREV".equals(id)) {
            if(currentIndex!=0) {
                --currentIndex;
                onInputChanged(currentIndex);
            }

        } else if("NEXT".equals(id)) {
            // Before the last mail, NEXT just advances. On the last mail it can only fetch more
            // when statusCode is 9999, so with 9 mails at index 8 and status 0 nothing happens.
            if(currentIndex!=mailList.size()-1) {
                ++currentIndex;

                onInputChanged(currentIndex);
            } else {
                // status code 9999 means more mails can be loaded
                if (statusCode == 9999) {

                    MailBoxMobileInput request = new MailBoxMobileInput();
                    if (activityType == 1) {

                        request.sentReceivedFlag = "S";
                        request.hasNext = true;
                        request.lastInstanceId = lastInstanceId;

                    } else if (activityType == 0) {

                        request.sentReceivedFlag = "R";
                        request.hasNext = true;
                        request.lastInstanceId = lastInstanceId;

                    }

                    ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));

                    launcher.launch(request, new MailboxExtras(),
                            new ServiceLauncher.SuccessCallback() {

                                @Override
                                public void onSuccess(BaseOutputBean response) {
                                    MailBoxMobileOutputContainer mailContainer = (MailBoxMobileOutputContainer) response;
                                    if (null != mailContainer) {

                                        if (mailContainer.mailList != null && mailContainer.mailList.size() > 0) {
                                            // New mails are appended to the same list, so index
                                            // plus one is the first new mail; an empty page leaves
                                            // the index unchanged, but the paging fields below are
                                            // still updated.
                                            mailList.addAll(mailContainer.mailList);
                                            currentIndex = currentIndex + 1;
                                            onInputChanged(currentIndex);
                                        }

                                        lastInstanceId = mailContainer.lastMessageNum;
                                        statusCode = mailContainer.statusCode;

                                    }
                                }
                            },
                            new ServiceLauncher.ErrorCallback() {

                                @Override
                                public void onError(ErrorOutput errorOutput) {
                                    showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
                                }
                            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                }
            }
        }

    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);

        // The map keys and tags PREV and NEXT are the ids that onHeaderButtonClicked checks.
        HeaderButton headerButton = new HeaderButton();
        headerButton.tag = "PREV";
        headerButton.iconResId  = R.drawable.icon_lineicons_78_49_trans_svg_down;
        headerButtons.put("PREV", headerButton);
        headerButton = new HeaderButton();
        headerButton.tag = "NEXT";
        headerButton.iconResId  = R.drawable.icon_lineicons_79_49_trans_svg_up;
        headerButtons.put("NEXT", headerButton);

    }

    /**
     * Sets the title as position over count, so index 2 of 20 mails shows 3 / 20, then fetches the
     * body for that mail's messageNum.
     */
    private void onInputChanged(final int index) {
        setHeaderTitle(String.valueOf(index + 1) + " / " + String.valueOf(mailList.size()));
        MailboxViewMailMobileInput request = new MailboxViewMailMobileInput();
        request.messageId = mailList.get(index).messageNum;

        ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(MailBoxInfoActivity.this));
        launcher.launch(request, new MailboxViewMailExtras(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean response) {
                MailboxViewMailMobileOutput mailDetail = (MailboxViewMailMobileOutput) response;

                TextView fromName = (TextView) rootView.findViewById(R.id.mail_box_from_name);
                TextView subjectContent = (TextView) rootView.findViewById(R.id.mail_box_subject_content);
                TextView messageDate = (TextView) rootView.findViewById(R.id.mail_box_message_date);
                // Status R is neither F nor N, so the list row binder hides the row's icon when
                // this list is shown again.
                mailList.get(index).status = "R";

                fromName.setText(mailList.get(index).portfoyName);
                subjectContent.setText(mailList.get(index).emailSubject);
                messageDate.setText(mailList.get(index).day + " " + mailList.get(index).time);

                TextView tableInfoText = (TextView) rootView.findViewById(R.id.mail_info_content);
                // replaceAll treats the backslash in the replacement as an escape, so each newline
                // becomes <br> before Html.fromHtml; a, newline, b turns into a<br>b.
                String html = mailDetail.messageBody.replaceAll("\\n", "<br\\>");
                tableInfoText.setText(Html.fromHtml(html));
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(ErrorOutput errorOutput) {

                showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public int getBackgroundResId() {

        return 0;
    }

    @Override
    public void onBackPressed() {

        // These five keys are the ones MailBoxBaseListActivity.onPageResume reads; they are
        // written before super.onBackPressed leaves the page.
        SessionStore.put("mailList", mailList);
        SessionStore.put("index", currentIndex);
        SessionStore.put("HAS_NEXT_CODE", statusCode);
        SessionStore.put("LAST_INSTANCE_ID", lastInstanceId);
        SessionStore.put("ACTIVITY_TYPE", activityType);
        super.onBackPressed();
    }
}
