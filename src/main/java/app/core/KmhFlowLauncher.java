/*
 * Drives several multi-step service flows on the KMH screens, each of which ends on a result page.
 * The four public entry points follow one pattern. They run a start service with the activity's
 * progress dialog showing. They then call a status service again every 5 seconds until its
 * response sets endRetry, and finally build a CustomOkPageOutput with a button list and navigate
 * to it by route. All poll loops share one static handler and one pending task, so scheduling a
 * poll in any flow drops whatever poll was queued before it. When a poll call fails, the flow ends
 * with the last successful poll output, or with none on the first poll.
 */
package app.core;

import core.NavigationTarget;
import com.solrotro.cepsubesi.R;

import android.os.Handler;
import android.view.View;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhUtilizationDocumentConfirmMobilePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.activity.trans.kmh.kmhutilization.KmhUtilizationDocumentConfirmActivity;
import com.solrotro.pfm.input.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupNwInput;
import com.solrotro.pfm.input.kmh.KmhCloseConfirmMobileInput;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationDocumentConfirmMobileInput;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationEntryMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupModelNwOutput;
import com.solrotro.pfm.output.kmh.KMHRetractEntryMobileInput;
import com.solrotro.pfm.output.kmh.KMHRetractOkMobileOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationConfirmMobileOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationOkMobileOutput;
import com.solrotro.pfm.output.kmh.KmhCloseConfirmMobileOutput;
import com.solrotro.pfm.output.kmh.kmhutilization.KMHAccountsListMobileOutput;
import com.solrotro.pfm.output.kmh.kmhutilization.KmhUtilizationInquiryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Stateless apart from the static polling fields. Every method is static and each service call
 * builds its own ServiceLauncher or AccountDetailNavigator around a WeakReference to the activity
 * it is given.
 */
public final class KmhFlowLauncher {

    // Shared handler and pending task used to re-poll services every 5 seconds until they report endRetry.
    private static Handler handler;
    /**
     * Only one task is tracked. Each loop that reschedules first removes the queued task, even one
     * queued by a different flow, so at most one poll is waiting on the handler at any time.
     */
    private static Runnable pendingPollTask;

    static {
        // A Handler built with no Looper argument binds to the Looper of the thread that first
        // initializes this class, so every queued poll runs on that thread.
        handler = new Handler();
    }

    /**
     * Builds the buttons for the retract result page in the order close-account (optional),
     * spacer, hidden back. The close button is added only when accountsOutput is a
     * KMHAccountsListMobileOutput. With null or any other type, the list holds just the spacer and
     * the back button.
     */
    private static ArrayList<CustomOkButton> buildRetractButtons(
            final BaseActivity activity,
            final KMHRetractOkMobileOutput retractOkOutput,
            final Object accountsOutput) {

        ArrayList<CustomOkButton> list = new ArrayList<>();

        if (accountsOutput != null && accountsOutput instanceof KMHAccountsListMobileOutput) {
            final KMHAccountsListMobileOutput accountOutput = (KMHAccountsListMobileOutput) accountsOutput;

            CustomOkButton closeButton = new CustomOkButton();
            closeButton.title = retractOkOutput.closeAdvanceAccountForward;
            closeButton.visible = true;
            closeButton.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    KmhCloseConfirmMobileInput input = new KmhCloseConfirmMobileInput();
                    // The account list output's itemValue selects which account the close-confirm
                    // service works on.
                    input.selectedKmh = accountOutput.itemValue;
                    // Kept in a final local so the success callback can reuse the same launcher to
                    // open the account-close confirm page with the confirm output.
                    final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(activity));
                    // No error callback is passed. Failures are left to the TransactionConfirm
                    // error behaviour, and on success the confirm output is shown under the
                    // kmhAccountClose row type.
                    launcher.launch(input, new KmhCloseConfirmMobileBinding(),
                            new ServiceLauncher.SuccessCallback() {
                                @Override
                                public final void onSuccess(BaseOutputBean bean) {
                                    KmhCloseConfirmMobileOutput output = (KmhCloseConfirmMobileOutput) bean;
                                    launcher.openTransactionConfirm(RowTypeConstants.kmhAccountClose, output);
                                }
                            }, null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                }
            };
            list.add(closeButton);
        }

        // The spacer has no title or listener. It is only marked visible and enabled so it takes a
        // slot in the page's button list.
        CustomOkButton spacer = new CustomOkButton();
        spacer.visible = true;
        spacer.enabled = true;
        list.add(spacer);

        CustomOkButton cancelButton = new CustomOkButton();
        cancelButton.title = GBApplication.getInstance().getResources().getString(R.string.common_back);
        // The back button is hidden, but it still carries a listener that forwards to the
        // activity's back handling.
        cancelButton.visible = false;
        cancelButton.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                activity.onBackPressed();
            }
        };
        list.add(cancelButton);

        return list;
    }

    /**
     * Builds the application result buttons in the order primary, required-documents link
     * (optional), proposal form (optional), hidden back. For example, with showUtilization false
     * and both document flags true, the list holds four buttons and the primary one has no title
     * or listener.
     */
    private static ArrayList<CustomOkButton> buildApplicationOkButtons(
            final BaseActivity activity,
            final KmhApplicationOkMobileOutput output) {

        ArrayList<CustomOkButton> list = new ArrayList<>();

        CustomOkButton primaryButton = new CustomOkButton();
        primaryButton.visible = true;
        // Only when utilization is offered does the primary button get a title, chosen by the SME
        // flag, and a click that opens the utilization entry flow.
        if (output.showUtilization) {
            if (output.kmhSmeCustomer) {
                primaryButton.title = GBApplication.getInstance().getResources().getString(R.string.smetrackingpage_gotokmh);
            } else {
                primaryButton.title = GBApplication.getInstance().getResources().getString(R.string.customsuccesspage_gotokmh);
            }
            primaryButton.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    openKmhUtilizationEntry(activity);
                }
            };
        } else {
            // Without utilization the primary button is only enabled. It keeps no title or click
            // action and just fills the first slot.
            primaryButton.enabled = true;
        }

        CustomOkButton cancelButton = new CustomOkButton();
        cancelButton.title = GBApplication.getInstance().getResources().getString(R.string.common_back);
        cancelButton.visible = false;
        cancelButton.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                activity.onBackPressed();
            }
        };

        // The primary button is added before the optional buttons, and the back button after them,
        // so the optional buttons always sit between these two.
        list.add(primaryButton);

        if (output.showOverdraftRequiredDocumentsLink) {
            CustomOkButton docsButton = new CustomOkButton();
            docsButton.title = GBApplication.getInstance().getResources().getString(R.string.customsuccesspage_docs);
            docsButton.visible = true;
            docsButton.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Passes the whole output because the documents popup needs its appId.
                    openRequiredDocuments(activity, output);
                }
            };
            list.add(docsButton);
        }

        if (output.showOverdraftProposalFormButton) {
            CustomOkButton docsButton = new CustomOkButton();
            docsButton.title = GBApplication.getInstance().getResources().getString(R.string.customsuccesspage_doc);
            docsButton.visible = true;
            docsButton.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    openStandbyCreditTrackingPdf(activity);
                }
            };
            list.add(docsButton);
        }

        // Back goes last whatever optional buttons were added.
        list.add(cancelButton);

        return list;
    }

    /**
     * Starts the utilization entry route with an empty input and no page output, through
     * launchServiceAndFinish.
     */
    private static void openKmhUtilizationEntry(final BaseActivity activity) {
        KmhUtilizationEntryMobileInput input = new KmhUtilizationEntryMobileInput();
        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(activity));
        launcher.launchServiceAndFinish("cs//appl/kmhutilization/entry", (BaseInputBean) input, (BaseOutputBean) null);
    }

    /**
     * One poll of the application status. The input is the previous poll's output, null on the
     * first call from loadApplicationConfirm. Trace: if the responses carry endRetry false, false,
     * true, the method runs three times, about 10 seconds of delay plus call time. The third
     * response then goes to launchApplicationOk.
     */
    private static void launchApplicationConfirm(
            final KmhApplicationOkMobileOutput input,
            final BaseActivity activity,
            final KmhApplicationConfirmMobileOutput confirmOutput) {

        ServiceLauncher launcher = new ServiceLauncher(new WeakReference(activity));
        launcher.showProgress = false;
        // confirmOutput is passed unchanged through every poll, so the limit-increase or
        // plain-application choice made at start holds for the whole loop.
        launcher.launch(null,
                confirmOutput.limitIncrease
                        ? new KmhLimitIncreaseOkMobileBinding()
                        : new KmhApplicationOkMobileBinding(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean bean) {
                        final KmhApplicationOkMobileOutput output = (KmhApplicationOkMobileOutput) bean;
                        // An unfinished status replaces any queued poll with one that passes this
                        // output along, so a later failure can still fall back to it.
                        if (!output.endRetry) {
                            if (pendingPollTask != null) {
                                handler.removeCallbacks(pendingPollTask);
                            }
                            pendingPollTask = new Runnable() {
                                @Override
                                public final void run() {
                                    launchApplicationConfirm(output, activity, confirmOutput);
                                }
                            };
                            handler.postDelayed(pendingPollTask, 5000);
                        } else {
                            launchApplicationOk(output, activity, confirmOutput);
                        }
                    }
                },
                new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(ErrorOutput errorOutput) {
                        // On failure the previous output is used, not the failed one. If the very
                        // first poll fails, input is null and launchApplicationOk just dismisses
                        // the progress dialog.
                        launchApplicationOk(input, activity, confirmOutput);
                    }
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Takes the final poll output, which is only checked for null, then calls the result service
     * and picks a page from that fresh response. The three flags are checked in priority order:
     * canceled, then showOkPage, then required-documents link. The first one set wins, and if none
     * is set no page opens.
     */
    private static void launchApplicationOk(
            final KmhApplicationOkMobileOutput input,
            final BaseActivity activity,
            final KmhApplicationConfirmMobileOutput confirmOutput) {

        // Null means no poll ever succeeded, so the flow ends here with only the dialog dismissed.
        if (input == null) {
            activity.dismissProgressDialog();
            return;
        }

        // Limit-increase flows read a separate result binding. Every other flow uses the plain
        // application result.
        ListItemFactory binding = confirmOutput.limitIncrease
                ? new KmhLimitIncreaseResultBinding()
                : new KmhApplicationResultBinding();
        ServiceLauncher launcher = new ServiceLauncher(new WeakReference(activity));
        launcher.launch(null, binding,
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean bean) {
                        KmhApplicationOkMobileOutput output = (KmhApplicationOkMobileOutput) bean;
                        // A canceled application is shown with the error icon. The two branches
                        // below use the OK icon on the same route.
                        if (output.standbyCreditApplyCanceled) {
                            CustomOkPageOutput pageOutput = new CustomOkPageOutput();
                            pageOutput.message = output.detailExplanation;
                            pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                            pageOutput.customOkButtonList = buildApplicationOkButtons(activity, output);

                            // The title follows the same precedence in all three branches:
                            // limitIncrease before txtChangeRequired, and a new request otherwise.
                            if (confirmOutput.limitIncrease) {
                                pageOutput.pageTitle = activity.getResources().getString(R.string.common_kmhLimitIncrease);
                            } else if (confirmOutput.txtChangeRequired) {
                                pageOutput.pageTitle = activity.getResources().getString(R.string.common_kmhTerminateAndApplyRequest);
                            } else {
                                pageOutput.pageTitle = activity.getResources().getString(R.string.common_kmhNewRequest);
                            }

                            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(activity));
                            String route = "cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult";
                            launcher.navigateToPage(route, pageOutput, null,
                                    NavigationTarget.findRequestCode(route));
                            // The return stops a response with several flags set from also
                            // reaching the later branches.
                            return;
                        }

                        if (output.showOkPage) {
                            CustomOkPageOutput pageOutput = new CustomOkPageOutput();
                            pageOutput.message = output.detailExplanation;
                            pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                            pageOutput.customOkButtonList = buildApplicationOkButtons(activity, output);

                            if (confirmOutput.limitIncrease) {
                                pageOutput.pageTitle = activity.getResources().getString(R.string.common_kmhLimitIncrease);
                            } else if (confirmOutput.txtChangeRequired) {
                                pageOutput.pageTitle = activity.getResources().getString(R.string.common_kmhTerminateAndApplyRequest);
                            } else {
                                pageOutput.pageTitle = activity.getResources().getString(R.string.common_kmhNewRequest);
                            }

                            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(activity));
                            String route = "cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult";
                            launcher.navigateToPage(route, pageOutput, null,
                                    NavigationTarget.findRequestCode(route));
                            return;
                        }

                        // This last branch has no return because nothing follows it.
                        if (output.showOverdraftRequiredDocumentsLink) {
                            CustomOkPageOutput pageOutput = new CustomOkPageOutput();
                            pageOutput.message = output.detailExplanation;
                            pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                            pageOutput.customOkButtonList = buildApplicationOkButtons(activity, output);

                            if (confirmOutput.limitIncrease) {
                                pageOutput.pageTitle = activity.getResources().getString(R.string.common_kmhLimitIncrease);
                            } else if (confirmOutput.txtChangeRequired) {
                                pageOutput.pageTitle = activity.getResources().getString(R.string.common_kmhTerminateAndApplyRequest);
                            } else {
                                pageOutput.pageTitle = activity.getResources().getString(R.string.common_kmhNewRequest);
                            }

                            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(activity));
                            String route = "cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult";
                            launcher.navigateToPage(route, pageOutput, null,
                                    NavigationTarget.findRequestCode(route));
                        }
                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Requests the standby credit tracking document by its PDF type key, with no extra argument.
     */
    private static void openStandbyCreditTrackingPdf(final BaseActivity activity) {
        PdfDocumentOpener.getInstance().requestPdf(activity, null, PdfTypeKeys.standbyCreditAppTrackingPdf);
    }

    /**
     * Loads the required-documents list for an application and shows it as a recycler list page.
     */
    private static void openRequiredDocuments(
            final BaseActivity activity,
            final KmhApplicationOkMobileOutput output) {

        ApplicationTrackingDocumentsRequiredPopupNwInput input = new ApplicationTrackingDocumentsRequiredPopupNwInput();
        // The application id from the result output keys the documents service.
        input.applId = output.appId;

        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(activity));
        launcher.launch(input, new ApplicationTrackingDocumentsRequiredPopupMapping(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean bean) {
                        ApplicationTrackingDocumentsRequiredPopupModelNwOutput modelOutput = (ApplicationTrackingDocumentsRequiredPopupModelNwOutput) bean;
                        // Wraps the service's documentList in a list container, with the other
                        // container arguments left false or null, and pairs it with the document
                        // row factory.
                        BaseRecyclerViewAdapter.ListContainerModel listModel = new BaseRecyclerViewAdapter.ListContainerModel(
                                false, null, modelOutput.documentList, null);
                        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                                new StandbyCreditDocumentListViewFactory(), listModel);

                        AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference(activity));
                        String route = "cs//appl/standbycreditapplicationtrackingnw/documentlist";
                        nav.navigateToPage(route, args, null,
                                NavigationTarget.findRequestCode(route));
                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Calls the retract result service with no input and shows its message and tracking code on
     * the retract OK page. accountsOutput is only used to decide whether a close-account button is
     * offered. No error callback is given, so failures follow the default behaviour.
     */
    public static void showRetractResult(final TransactionConfirmActivity activity, final Object accountsOutput) {
        ServiceLauncher launcher = new ServiceLauncher(new WeakReference(activity));
        launcher.showProgress = false;
        launcher.launch(null, new KMHRetractOkMobileBinding(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean bean) {
                        KMHRetractOkMobileOutput output = (KMHRetractOkMobileOutput) bean;
                        CustomOkPageOutput pageOutput = new CustomOkPageOutput();
                        pageOutput.message = output.message;
                        pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                        pageOutput.customOkButtonList = buildRetractButtons(activity, output, accountsOutput);
                        pageOutput.trackingCode = output.trackingCode;

                        AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference(activity));
                        String route = "cs//acandpr/kmh/retract/ok";
                        nav.navigateToPage(route, pageOutput, null,
                                NavigationTarget.findRequestCode(route));
                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Entry point for the utilization status flow. It shows the activity's own progress dialog and
     * turns off the launcher's. The dialog then stays up across every poll until
     * handleInquiryStatus or the start error callback dismisses it.
     */
    public static void loadInquiry(final TransactionConfirmActivity activity) {
        ServiceLauncher launcher = new ServiceLauncher(new WeakReference(activity));
        launcher.showProgress = false;
        activity.showProgressDialog();
        launcher.launch(null, new KmhUtilizationStartBinding(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean bean) {
                        // The start response itself is not read. Polling begins with no previous
                        // output.
                        pollInquiry(null, activity);
                    }
                },
                new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(ErrorOutput errorOutput) {
                        activity.dismissProgressDialog();
                    }
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * One poll of the utilization status, mirroring launchApplicationConfirm. Unfinished responses
     * are rescheduled 5 seconds later with the latest output kept for fallback, and finished ones
     * go to handleInquiryStatus.
     */
    private static void pollInquiry(final KmhUtilizationInquiryMobileOutput input, final BaseActivity activity) {
        ServiceLauncher launcher = new ServiceLauncher(new WeakReference(activity));
        launcher.showProgress = false;
        launcher.launch(null, new KmhUtilizationInquiryMobileBinding(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean bean) {
                        final KmhUtilizationInquiryMobileOutput output = (KmhUtilizationInquiryMobileOutput) bean;
                        if (!output.endRetry) {
                            if (pendingPollTask != null) {
                                handler.removeCallbacks(pendingPollTask);
                            }
                            pendingPollTask = new Runnable() {
                                @Override
                                public final void run() {
                                    pollInquiry(output, activity);
                                }
                            };
                            handler.postDelayed(pendingPollTask, 5000);
                        } else {
                            handleInquiryStatus(output, activity);
                        }
                    }
                },
                new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(ErrorOutput errorOutput) {
                        // A failed poll ends the loop with the previous output. That output is
                        // null if this was the first poll.
                        handleInquiryStatus(input, activity);
                    }
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Ends the utilization polling. The dialog is always dismissed first. A status of "Y"
     * continues to the document confirm page, while "X", "N" or "R" show an error page. Any other
     * status leaves the user on the current page.
     */
    private static void handleInquiryStatus(
            final KmhUtilizationInquiryMobileOutput input,
            final BaseActivity activity) {

        activity.dismissProgressDialog();

        // Null arrives only when the first poll failed, and nothing is shown then.
        if (input == null) return;

        if (input.status.equals("Y")) {
            KmhUtilizationDocumentConfirmMobileInput nextInput = new KmhUtilizationDocumentConfirmMobileInput();
            // fromMenu is cleared on both the service input and the page output so the document
            // confirm page sees the same value from each.
            nextInput.fromMenu = false;

            KmhUtilizationDocumentConfirmMobilePageOutput nextOutput = new KmhUtilizationDocumentConfirmMobilePageOutput();
            nextOutput.fromMenu = false;

            // The screen name is stored before navigating, built from two title strings joined by
            // a space.
            AnalyticsTracker.lastTrackedScreen = activity.getResources().getString(R.string.kmhutilization_title)
                    + " " + activity.getResources().getString(R.string.wtd_doc_page_title);

            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(activity));
            launcher.launchServiceAndFinish("cs//appl/kmhutilization/documentconfirm", nextInput, nextOutput);
            return;
        }

        // These three statuses share one page: error icon, status message, tracking code, and
        // buttons track, spacer, hidden back.
        if (input.status.equals("X") || input.status.equals("N") || input.status.equals("R")) {
            CustomOkPageOutput pageOutput = new CustomOkPageOutput();
            pageOutput.message = input.statusMessage;
            pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;

            ArrayList<CustomOkButton> buttons = new ArrayList<>();

            CustomOkButton trackButton = new CustomOkButton();
            trackButton.title = GBApplication.getInstance().getResources().getString(R.string.common_trackRequest);
            trackButton.visible = true;
            trackButton.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(activity));
                    launcher.launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", null, true);
                }
            };

            CustomOkButton spacer = new CustomOkButton();
            spacer.visible = true;
            spacer.enabled = true;

            CustomOkButton cancelButton = new CustomOkButton();
            cancelButton.title = GBApplication.getInstance().getResources().getString(R.string.common_back);
            cancelButton.visible = false;
            cancelButton.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    activity.onBackPressed();
                }
            };

            buttons.add(trackButton);
            buttons.add(spacer);
            buttons.add(cancelButton);

            pageOutput.customOkButtonList = buttons;
            pageOutput.trackingCode = input.trackingCode;

            AccountDetailNavigator nav;
            String route;
            // The SME flag of the current session user picks between the SME and the standard
            // result route. The page content is the same for both.
            if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer) {
                nav = new AccountDetailNavigator(new WeakReference(activity));
                route = "cs//appl/kmhutilization/inquirynonacceptresult/sme";
                nav.navigateToPage(route, pageOutput, null,
                        NavigationTarget.findRequestCode(route));
            } else {
                nav = new AccountDetailNavigator(new WeakReference(activity));
                route = "cs//appl/kmhutilization/inquirynonacceptresult";
                nav.navigateToPage(route, pageOutput, null,
                        NavigationTarget.findRequestCode(route));
            }
        }
    }

    /**
     * Entry point for the application flow. The dialog and start binding work as in loadInquiry,
     * with the start binding chosen by confirmOutput.limitIncrease. The same confirmOutput then
     * steers the poll binding, result binding and page title.
     */
    public static void loadApplicationConfirm(
            final TransactionConfirmActivity activity,
            final KmhApplicationConfirmMobileOutput confirmOutput) {

        ServiceLauncher launcher = new ServiceLauncher(new WeakReference(activity));
        launcher.showProgress = false;
        activity.showProgressDialog();
        launcher.launch(null,
                confirmOutput.limitIncrease
                        ? new KmhLimitIncreaseStartBinding()
                        : new KmhApplicationStartBinding(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean bean) {
                        // The start response is ignored. Polling begins with no previous output,
                        // so a failing first poll only dismisses the dialog.
                        launchApplicationConfirm(null, activity, confirmOutput);
                    }
                },
                new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(ErrorOutput errorOutput) {
                        activity.dismissProgressDialog();
                    }
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Entry point for the document confirm status flow. It runs a start call and then polls, with
     * the same dialog handling as loadInquiry.
     */
    public static void loadDocumentConfirmInquiry(
            final KmhUtilizationDocumentConfirmActivity activity) {

        ServiceLauncher launcher = new ServiceLauncher(new WeakReference(activity));
        launcher.showProgress = false;
        activity.showProgressDialog();
        launcher.launch(null, new KmhUtilizationDocumentConfirmStartBinding(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean bean) {
                        pollDocumentConfirmInquiry(null, activity);
                    }
                },
                new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(ErrorOutput errorOutput) {
                        activity.dismissProgressDialog();
                    }
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Polls the document confirm status every 5 seconds until endRetry. It falls back to the
     * previous output on failure and hands the final output to showInquiryResultPage.
     */
    private static void pollDocumentConfirmInquiry(
            final KmhUtilizationInquiryMobileOutput input,
            final BaseActivity activity) {

        ServiceLauncher launcher = new ServiceLauncher(new WeakReference(activity));
        launcher.showProgress = false;
        launcher.launch(null, new KmhUtilizationDocumentConfirmInquiryBinding(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean bean) {
                        final KmhUtilizationInquiryMobileOutput output = (KmhUtilizationInquiryMobileOutput) bean;
                        if (!output.endRetry) {
                            if (pendingPollTask != null) {
                                handler.removeCallbacks(pendingPollTask);
                            }
                            pendingPollTask = new Runnable() {
                                @Override
                                public final void run() {
                                    pollDocumentConfirmInquiry(output, activity);
                                }
                            };
                            handler.postDelayed(pendingPollTask, 5000);
                        } else {
                            showInquiryResultPage(output, activity);
                        }
                    }
                },
                new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(ErrorOutput errorOutput) {
                        showInquiryResultPage(input, activity);
                    }
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Shows the document confirm outcome. Status "Y" gets the OK icon, the tracking code and the
     * inquiry result screen name. "X", "N" and "R" get the error icon and the no-limit header
     * name. Both use the same buttons and the same SME-dependent routes, and any other status
     * shows nothing.
     */
    private static void showInquiryResultPage(
            final KmhUtilizationInquiryMobileOutput input,
            final BaseActivity activity) {

        activity.dismissProgressDialog();

        if (input == null) return;

        // Each branch records its screen with the caller-qualified page name before navigating.
        if (input.status.equals("Y")) {
            CustomOkPageOutput pageOutput = new CustomOkPageOutput();
            pageOutput.message = input.statusMessage;
            pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
            pageOutput.customOkButtonList = buildInquiryButtons(activity, input);
            pageOutput.trackingCode = input.trackingCode;

            String subject = activity.getResources().getString(R.string.kmhutilization_title)
                    + " " + activity.getResources().getString(R.string.inquiryresult_title);
            AnalyticsTracker.trackScreen(activity.getApplicationContext(),
                    activity.getPageNameWithCaller() + " : " + subject);

            AccountDetailNavigator launcher;
            String route;
            if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer) {
                launcher = new AccountDetailNavigator(new WeakReference(activity));
                route = "cs//appl/kmhutilization/inquirynonacceptresult/sme";
                launcher.navigateToPage(route, pageOutput, null,
                        NavigationTarget.findRequestCode(route));
            } else {
                launcher = new AccountDetailNavigator(new WeakReference(activity));
                route = "cs//appl/kmhutilization/inquirynonacceptresult";
                launcher.navigateToPage(route, pageOutput, null,
                        NavigationTarget.findRequestCode(route));
            }
            return;
        }

        if (input.status.equals("X") || input.status.equals("N") || input.status.equals("R")) {
            CustomOkPageOutput pageOutput = new CustomOkPageOutput();
            pageOutput.message = input.statusMessage;
            pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
            // Unlike the "Y" branch, no tracking code is set on this page.
            pageOutput.customOkButtonList = buildInquiryButtons(activity, input);

            String subject = activity.getResources().getString(R.string.common_header_title_nolimit);
            AnalyticsTracker.trackScreen(activity.getApplicationContext(),
                    activity.getPageNameWithCaller() + " : " + subject);

            AccountDetailNavigator launcher;
            String route;
            if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer) {
                launcher = new AccountDetailNavigator(new WeakReference(activity));
                route = "cs//appl/kmhutilization/inquirynonacceptresult/sme";
                launcher.navigateToPage(route, pageOutput, null,
                        NavigationTarget.findRequestCode(route));
            } else {
                launcher = new AccountDetailNavigator(new WeakReference(activity));
                route = "cs//appl/kmhutilization/inquirynonacceptresult";
                launcher.navigateToPage(route, pageOutput, null,
                        NavigationTarget.findRequestCode(route));
            }
        }
    }

    /**
     * Builds the buttons in the order retract (only if showWithdrawal), track request, spacer,
     * hidden back. Every button is created up front, but the retract button is added to the list
     * only when withdrawal is offered.
     */
    private static ArrayList<CustomOkButton> buildInquiryButtons(
            final BaseActivity activity,
            final KmhUtilizationInquiryMobileOutput output) {

        ArrayList<CustomOkButton> list = new ArrayList<>();

        CustomOkButton retractButton = new CustomOkButton();
        retractButton.title = GBApplication.getInstance().getResources().getString(R.string.common_retractRequest);
        retractButton.visible = true;
        retractButton.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                KMHRetractEntryMobileInput input = new KMHRetractEntryMobileInput();
                // Retraction reads output.kmhAccount. The same account object is also passed as
                // the page output of the retract entry route.
                input.kmhAccount = output.kmhAccount.itemValue;
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(activity));
                launcher.launchServiceAndFinish("cs//acandpr/kmh/retract/entry", input, output.kmhAccount);
            }
        };

        CustomOkButton trackButton = new CustomOkButton();
        trackButton.title = GBApplication.getInstance().getResources().getString(R.string.common_trackRequest);
        trackButton.visible = true;
        trackButton.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(activity));
                // Opens the application tracking search route with no input, passing true as the
                // third argument.
                launcher.launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", null, true);
            }
        };

        CustomOkButton spacer = new CustomOkButton();
        spacer.visible = true;
        spacer.enabled = true;

        CustomOkButton cancelButton = new CustomOkButton();
        cancelButton.title = GBApplication.getInstance().getResources().getString(R.string.common_back);
        cancelButton.visible = false;
        cancelButton.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                activity.onBackPressed();
            }
        };

        // The retract button goes only at the head of the list, ahead of the fixed track, spacer
        // and back buttons.
        if (output.showWithdrawal) {
            list.add(retractButton);
        }

        list.add(trackButton);
        list.add(spacer);
        list.add(cancelButton);

        return list;
    }
}
