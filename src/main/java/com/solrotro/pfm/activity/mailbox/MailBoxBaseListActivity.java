/*
 * Shows a two-tab mailbox list, one page for received and one for sent messages, each backed by
 * its own output container and pull-to-refresh layout. createPages inflates both pages and calls
 * refreshList to fill the primary page from latestContainer, which read(BaseOutputBean,
 * BaseOutputBean) sets from the bean it is given. Pull-to-refresh, later resumes, tab changes
 * after the first and successful deletions all call loadPage. loadPage asks MailBoxListService for
 * a page; on success it stores the response in currentContainer or otherContainer and rebuilds
 * that page 200 ms later. statusCode and lastMessageNum are shared paging state: a statusCode of
 * 9999 makes the next request continue after lastMessageNum, and zeroing both restarts from the
 * first page.
 */
package com.solrotro.pfm.activity.mailbox;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.daimajia.swipe.SwipeLayout;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.MailBoxListDetailPageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.mailbox.MailBoxMobileInput;
import com.solrotro.pfm.input.mailbox.MailboxDeleteMessageMobileInput;
import com.solrotro.pfm.input.mailbox.MailboxReplyMessageEntryInput;
import com.solrotro.pfm.output.mailbox.MailBoxMobileOutput;
import com.solrotro.pfm.output.mailbox.MailBoxMobileOutputContainer;
import com.solrotro.pfm.output.profile.ZipCodeListMobileOutput;

import java.lang.ref.WeakReference;

import common.AppSession;
import common.GeolocationHandler;
import common.MailBoxListService;
import common.NetworkStateTracker;
import common.NoDataViewInfo;
import common.PageKey;
import common.PageNavigator;
import common.SessionDataStore;
import common.ViewIdHolder;

public class MailBoxBaseListActivity extends RecyclerViewListActivity {
    /**
     * Compared with equals against queueId; the sent queue maps to flag "S" in requests,
     * activityType 1 in openDetail and delete source "O".
     */
    public static String SEND_QUEUE = "send";
    /**
     * Set by onBackPressed just before finishing, so the caller receives this code rather than the
     * default result.
     */
    public static int RESULT_CODE_BACK = 111;
    /**
     * Default value of queueId; maps to flag "R", activityType 0 and delete source "I".
     */
    public static String RECEIVED_QUEUE = "received";

    /**
     * Each is looked up again from its page whenever that page's list is rebuilt, and loadPage's
     * success callback stops its spinner. Both stay null until their page is first rebuilt, so the
     * callbacks check for null.
     */
    public SwipeRefreshLayout primaryRefresh;
    public SwipeRefreshLayout secondaryRefresh;

    /**
     * Inflated from the same layout in createPages; primaryView shows the inbox-branch list and
     * secondaryView the other branch.
     */
    ViewGroup primaryView;
    ViewGroup secondaryView;

    /**
     * Both buttons open the send-message screen, and each is hidden while its page's list is
     * empty.
     */
    private Button newMessageButton;
    Button newMessageButtonSecondary;

    /**
     * currentContainer holds the last response for the inbox branch and otherContainer the last
     * one for the other branch. latestContainer is the bean taken in read, and both rebuilds fall
     * back to it when their own container is still null.
     */
    MailBoxMobileOutputContainer currentContainer;
    MailBoxMobileOutputContainer otherContainer;
    MailBoxMobileOutputContainer latestContainer;

    /**
     * Loaded from string resources in createPages; every branch check compares getErrorCode()
     * against inboxLabel, and write(String, int) matches tab titles against both labels.
     */
    public String inboxLabel;
    public String outboxLabel;
    /**
     * Chooses which queue the row configs, reply and delete actions refer to; write(String, int)
     * switches it when a tab is selected.
     */
    public String queueId = RECEIVED_QUEUE;

    /**
     * read clears this flag, so the first onResume afterwards only sets it; every later resume
     * reloads the list.
     */
    private boolean refreshOnResume;
    /**
     * While true, getPageNoDataInfo returns the inactive-mailbox notice and the no-data button
     * only logs the click; read sets it to false.
     */
    private boolean mailboxInactive;
    /**
     * Recomputed from statusCode at the start of every refreshList call.
     */
    private boolean hasMorePages;

    /**
     * Copied from the last response: statusCode 9999 means another page exists, and lastMessageNum
     * is the id sent as lastInstanceId to fetch it. Zero in both means start from the first page.
     */
    int statusCode = 0;
    int lastMessageNum = 0;

    /**
     * Cleared after the first rebuild of the secondary page.
     */
    boolean firstLoad = true;

    /**
     * Row to scroll to after a rebuild. Only values above 1 trigger a scroll, after which it is
     * set to 0, so the initial value of 1 never scrolls.
     */
    int pendingScrollPosition = 1;

    /**
     * Swipe row recorded as open by the swipe callback; when another row runs that callback,
     * read() is called on this one before it is replaced.
     */
    SwipeLayout openedSwipeLayout = null;

    /**
     * The first write(String, int) call only clears this flag; every later call resets paging and
     * reloads the chosen tab.
     */
    private boolean skipTabSelection = true;

    /**
     * Shared by both pages: zeroes the paging state and loads the first page of whichever branch
     * getErrorCode() selects when the gesture fires.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public final void onRefresh() {
            MailBoxBaseListActivity.this.statusCode = 0;
            MailBoxBaseListActivity.this.lastMessageNum = 0;
            loadPage(0, 0);
        }
    };

    /**
     * Set in the secondary rebuild from statusCode and passed as the hasMore value of that page's
     * new list model.
     */
    boolean hasMoreItems = false;

    /**
     * Adapter configuration for one list: supplies the row layout and view holder, builds the
     * next-page request for queueId after lastInstanceId, and appends fetched pages to the
     * existing list model.
     */
    public final class MailListConfig extends BaseRecyclerViewAdapter.ListConfig {

        public String queueId;
        private int lastInstanceId;

        /**
         * lastInstanceId is fixed at construction; both rebuilds create a new config with the
         * current lastMessageNum each time.
         */
        public MailListConfig(String queueId, int lastInstanceId) {
            this.queueId = queueId;
            this.lastInstanceId = lastInstanceId;
        }

        /**
         * Every request, whatever the index, uses a new MailBoxListService.
         */
        @Override
        public final ViewIdHolder getServiceRequest(int i) {
            return new MailBoxListService();
        }

        @Override
        public final int getLayoutId(int i) {
            return R.layout.row_type_mail_item;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createViewHolder(View view, BaseRecyclerViewAdapter.ListConfig config,
                BaseRecyclerViewAdapter.ViewHolder.ItemListener listener) {
            return new MailItemViewHolder(view, config, listener);
        }

        /**
         * Next-page request: "S" for the sent queue, "R" for the received queue, each with hasNext
         * set and lastInstanceId from construction. Any other queueId returns the input with none
         * of these set. The string arguments are not used.
         */
        @Override
        public final BaseInputBean write(String s, String s1) {
            MailBoxMobileInput input = new MailBoxMobileInput();
            if (this.queueId.equals(SEND_QUEUE)) {
                input.sentReceivedFlag = "S";
                input.hasNext = true;
                input.lastInstanceId = this.lastInstanceId;
            } else if (this.queueId.equals(RECEIVED_QUEUE)) {
                input.sentReceivedFlag = "R";
                input.hasNext = true;
                input.lastInstanceId = this.lastInstanceId;
            }
            return input;
        }

        /**
         * Appends the page's mails to baseList.list in place and returns the same model; a null or
         * differently typed bean leaves it unchanged.
         */
        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel mergeNextPage(BaseOutputBean baseOutputBean,
                BaseRecyclerViewAdapter.ListContainerModel baseList) {
            if (baseOutputBean != null && baseOutputBean instanceof MailBoxMobileOutputContainer) {
                MailBoxMobileOutputContainer mailBoxContainer = (MailBoxMobileOutputContainer) baseOutputBean;

                // Only a 9999 status touches hasMore; any other status leaves the flag as it was.
                if (mailBoxContainer.statusCode == 9999) {
                    baseList.hasMore = true;
                }

                // A null or empty mail list adds nothing.
                if (mailBoxContainer.mailList != null && mailBoxContainer.mailList.size() > 0) {
                    baseList.list.addAll(mailBoxContainer.mailList);
                }

            }
            return baseList;
        }

        /**
         * Shows the empty scene when the container for the branch chosen by getErrorCode() is null
         * or has no mails, with the send-message button type and isBrowsable set.
         */
        @Override
        public final Object getNoDataInfo() {
            boolean showNoDataScene;
            if (getErrorCode().equalsIgnoreCase("") || getErrorCode().equalsIgnoreCase(inboxLabel)) {
                showNoDataScene = currentContainer == null || currentContainer.mailList == null || currentContainer.mailList.size() == 0;
            } else {
                showNoDataScene = otherContainer == null || otherContainer.mailList == null || otherContainer.mailList.size() == 0;
            }
            NoDataViewInfo noDataInfo = new NoDataViewInfo(showNoDataScene,
                    MailBoxBaseListActivity.this.getResources().getString(R.string.mailbox_no_data),
                    R.drawable.icon_no_email,
                    false);
            noDataInfo.write = CommonNoDataInfo.NoDataButtonType.MAILBOX_SEND_MESSAGE;
            noDataInfo.isBrowsable = true;
            return noDataInfo;
        }
    }

    /**
     * Sends the whole mail list of the active branch, the tapped position and the paging state to
     * the detail page. The container for that branch must be non-null, and adapterPosition must be
     * inside its list.
     */
    public final void openDetail(final int adapterPosition) {
        MailBoxListDetailPageOutput output = new MailBoxListDetailPageOutput();
        if (getErrorCode().equalsIgnoreCase("") || getErrorCode().equalsIgnoreCase(inboxLabel)) {
            output.mailList = currentContainer.mailList;
        } else {
            output.mailList = otherContainer.mailList;
        }
        output.adapterPosition = adapterPosition;
        output.statusCode = statusCode;
        output.lastInstanceID = lastMessageNum;
        // Any queueId other than the two known ones leaves activityType at its default.
        if (this.queueId.equals(SEND_QUEUE)) {
            output.activityType = 1;
        } else if (this.queueId.equals(RECEIVED_QUEUE)) {
            output.activityType = 0;
        }

        // Only a status of exactly "N" takes this path; latestContainer.trackingCode goes to
        // GeolocationHandler.read, and firstRead is set for the detail page.
        if (output.mailList.get(adapterPosition).status.equals("N")) {
            GeolocationHandler.read(latestContainer.trackingCode);
            output.firstRead = true;

            if (getErrorCode().equalsIgnoreCase("") || getErrorCode().equalsIgnoreCase(inboxLabel)) {
                if(currentContainer != null) {
                    // This is the same list object that output.mailList refers to, so the detail
                    // page receives the status already changed to "R". The adapter refresh then
                    // rebinds the row without the unread styling.
                    currentContainer.mailList.get(adapterPosition).status = "R";
                    if (newUnratedRating != null && newUnratedRating.getAdapter() != null) {
                        newUnratedRating.getAdapter().notifyDataSetChanged();
                    }
                }
            } else {
                if(otherContainer != null) {
                    otherContainer.mailList.get(adapterPosition).status = "R";
                    if (newUnratedRating != null && newUnratedRating.getAdapter() != null) {
                        newUnratedRating.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }

        new PageNavigator(new WeakReference<>(this)).write("cs//dashboard/mailboxviewopen", output, false);
    }

    /**
     * After the base setup, passes the mailbox page key and the localized title to
     * SessionDataStore.read under the SUB_MENU_ITEM and SUB_MENU_TITLE keys.
     */
    @Override
    public final void onPageCreated(Bundle savedInstanceState) {
        super.onPageCreated(savedInstanceState);

        SessionDataStore.read("SUB_MENU_ITEM", new PageKey("cs//dashboard/mailbox"));
        SessionDataStore.read("SUB_MENU_TITLE", getResources().getString(R.string.activity_title_mail_box));
    }

    /**
     * initialActivityOutput takes precedence when non-null, otherwise specificActivityOutput is
     * used. Either must be a MailBoxMobileOutputContainer or the cast throws. It also sets
     * mailboxActivated in the session info to true.
     */
    @Override
    public final void read(BaseOutputBean initialActivityOutput,
                           BaseOutputBean specificActivityOutput) {
        if (initialActivityOutput != null) {
            latestContainer = (MailBoxMobileOutputContainer) initialActivityOutput;
        } else {
            latestContainer = (MailBoxMobileOutputContainer) specificActivityOutput;
        }

        AppSession.write().sessionInfo.mailboxActivated = true;

        currentContainer = (MailBoxMobileOutputContainer) latestContainer;

        this.mailboxInactive = false;

        // Paging state is copied from the container of the active branch; in the other branch
        // otherContainer must already be set.
        if (getErrorCode().equalsIgnoreCase("") || getErrorCode().equalsIgnoreCase(inboxLabel)) {
            statusCode = currentContainer.statusCode;
            lastMessageNum = currentContainer.lastMessageNum;
        } else {
            statusCode = otherContainer.statusCode;
            lastMessageNum = otherContainer.lastMessageNum;
        }

        this.refreshOnResume = false;
    } //takes the bean coming from service and assigns it to the fields on this page.

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Every resume after the first reloads with the stored paging state. With statusCode 9999 and
     * lastMessageNum 120, for example, the request asks for messages after 120 rather than the
     * first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.refreshOnResume) {
            if (getErrorCode().equalsIgnoreCase("") || getErrorCode().equalsIgnoreCase(inboxLabel)) {
                loadPage(statusCode, lastMessageNum);
            } else {
                loadPage(statusCode, lastMessageNum);
            }
        } else {
            this.refreshOnResume = true;
        }
    }

    @Override
    public final void onPageLoaded() {
        super.onPageLoaded();


    }

    /**
     * Builds the request for the branch chosen by getErrorCode(): "R" for the inbox branch, "S"
     * otherwise. Only statusCode 9999 asks for the next page; loadPage(9999, 120) sends hasNext
     * true and lastInstanceId 120, while loadPage(0, 0) sends hasNext false. The request is built
     * and launched without the loading overlay, while holding the activity's monitor.
     */
    private void loadPage(final int statusCode, final int lastMessageNum) {
        synchronized (this) {
            MailBoxMobileInput mailBoxMobileInput = new MailBoxMobileInput();
            if (getErrorCode().equalsIgnoreCase("") || getErrorCode().equalsIgnoreCase(inboxLabel)) {
                mailBoxMobileInput.sentReceivedFlag = "R";
                if (statusCode == 9999) {
                    mailBoxMobileInput.hasNext = true;
                    mailBoxMobileInput.lastInstanceId = lastMessageNum;
                } else {
                    mailBoxMobileInput.hasNext = false;
                }
            } else {
                mailBoxMobileInput.sentReceivedFlag = "S";
                if (statusCode == 9999) {
                    mailBoxMobileInput.hasNext = true;
                    mailBoxMobileInput.lastInstanceId = lastMessageNum;
                } else {
                    mailBoxMobileInput.hasNext = false;
                }
            }

            ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
            serviceLauncher.showLoading = false;
            serviceLauncher.launch(mailBoxMobileInput, new MailBoxListService(), new ServiceLauncher.ItemReceiver() {
                // Runs when the list request succeeds; a null result only stops the spinner of the
                // branch.
                @Override
                public final void onSuccess(BaseOutputBean outputBean) {

                    // Assumes MailBoxListService returns a MailBoxMobileOutputContainer.
                    MailBoxMobileOutputContainer mailBoxContainerOut = (MailBoxMobileOutputContainer) outputBean;

                    // The branch is chosen again when the response arrives, so the response goes
                    // to whichever branch is selected at that moment, not necessarily the one that
                    // sent it.
                    if (getErrorCode().equalsIgnoreCase("") || errorCodeOf(MailBoxBaseListActivity.this).equalsIgnoreCase(inboxLabel)) {

                        if (primaryRefresh != null) {
                            primaryRefresh.setRefreshing(false);
                        }

                        if (mailBoxContainerOut != null) {
                            //set the new output values to globals
                            currentContainer = mailBoxContainerOut;
                            // The response replaces the shared paging state, so a following 9999
                            // request continues from this response's lastMessageNum.
                            MailBoxBaseListActivity.this.statusCode = mailBoxContainerOut.statusCode;
                            MailBoxBaseListActivity.this.lastMessageNum = mailBoxContainerOut.lastMessageNum;
                            //refresh the list
                            Handler handler = new Handler();
                            // The rebuild runs 200 ms later through a Handler bound to the looper
                            // of the thread running this callback.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshList();
                                }
                            }, 200);

                        }
                    } else {

                        if (secondaryRefresh != null) {
                            secondaryRefresh.setRefreshing(false);
                        }

                        if (mailBoxContainerOut != null) {
                            //set the new output values to globals
                            otherContainer = mailBoxContainerOut;
                            MailBoxBaseListActivity.this.statusCode = mailBoxContainerOut.statusCode;
                            MailBoxBaseListActivity.this.lastMessageNum = mailBoxContainerOut.lastMessageNum;
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Rebuilds the secondary page the same way refreshList
                                    // rebuilds the primary one, but from otherContainer and
                                    // secondaryView.
                                    final MailBoxBaseListActivity activity = MailBoxBaseListActivity.this;
                                    activity.hasMoreItems = false;
                                    // hasMoreItems comes from the activity's stored statusCode,
                                    // copied from the response above.
                                    if (activity.statusCode == 9999) {
                                        activity.hasMoreItems = true;
                                    }

                                    // Nothing is rebuilt while latestContainer is null; otherwise
                                    // otherContainer falls back to it when still null.
                                    if (activity.latestContainer != null) {
                                        if (activity.otherContainer == null) {
                                            activity.otherContainer = activity.latestContainer;
                                        }
                                        // The model carries hasMoreItems and the mail list, and
                                        // the config captures queueId and lastMessageNum now, for
                                        // the adapter's next-page requests.
                                        BaseRecyclerViewAdapter.ListContainerModel newBaseList = new BaseRecyclerViewAdapter.ListContainerModel(activity.hasMoreItems,
                                                "0",
                                                activity.otherContainer.mailList, null);
                                        activity.newStarRating = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                                                activity.new MailListConfig(activity.queueId, activity.lastMessageNum),
                                                newBaseList);

                                        if (activity.firstLoad) {
                                            activity.read(activity.secondaryView);
                                            activity.firstLoad = false;
                                        } else {
                                            activity.read(activity.secondaryView);
                                        }

                                        // A pending scroll above 1 is applied once to the rebuilt
                                        // list and then cleared to 0.
                                        if (activity.pendingScrollPosition > 1) {
                                            activity.newUnratedRating.getLayoutManager().scrollToPosition(activity.pendingScrollPosition);
                                            activity.pendingScrollPosition = 0;
                                        }

                                        // Looked up and wired only when no button has been set
                                        // before; createPages normally sets it first.
                                        if (activity.newMessageButtonSecondary == null) {
                                            activity.newMessageButtonSecondary = (Button) activity.primaryView.findViewById(R.id.newMessageButton);
                                            activity.newMessageButtonSecondary.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View view) {
                                                    AppConnectInternal.collectButtonClickEvent(view);
                                                    new PageNavigator(new WeakReference<>(activity)).write("cs//dashboard/mailboxsendmessage", null, true);
                                                }
                                            });
                                        }
                                        // An empty list shows the no-data scene and hides the
                                        // new-message button; otherwise the list and button are
                                        // shown.
                                        if (activity.otherContainer.mailList.size() == 0) {
                                            activity.showNoData(activity.secondaryView);
                                            activity.newMessageButtonSecondary.setVisibility(View.GONE);
                                        } else {
                                            activity.showList(activity.secondaryView);
                                            activity.newMessageButtonSecondary.setVisibility(View.VISIBLE);
                                        }
                                        //Pull to refresh
                                        activity.secondaryRefresh = (SwipeRefreshLayout) activity.secondaryView.findViewById(R.id.swipeRefreshLayout);
                                        // Looked up on every rebuild so later success callbacks
                                        // can stop this spinner, and given the shared refresh
                                        // listener.
                                        activity.secondaryRefresh.setColorSchemeResources(R.color.primaryColorDark);
                                        activity.secondaryRefresh.setOnRefreshListener(activity.refreshListener);
                                    }
                                }
                            }, 200);
                        }
                    }
                }
            }, new ServiceLauncher.ErrorListener() {
                // On failure the error goes to read with CLOSE_PAGE, and statusCode is reset to 0,
                // so the next reload asks for the first page.
                @Override
                public final void write(ErrorOutput errorOutput) {
                    MailBoxBaseListActivity.this.read(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE);
                    MailBoxBaseListActivity.this.statusCode = 0;
                }
            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    } //calls async service to get new mail list

    /**
     * Rebuilds the primary page from currentContainer, or from latestContainer when
     * currentContainer is still null: it assigns a new list model and MailListConfig to
     * newStarRating, calls read(primaryView), then sets the empty state, the new-message button
     * and pull-to-refresh. Nothing happens while latestContainer is null.
     */
    public final void refreshList() {

        // Reset first, so a previous 9999 does not remain once statusCode holds any other value.
        this.hasMorePages = false;
        // status code 9999 means the server has more messages to load
        if (statusCode == 9999) {
            hasMorePages = true;
        }

        if (latestContainer != null) {
            if (currentContainer == null) {
                currentContainer = (MailBoxMobileOutputContainer) latestContainer;
            }
            // The "0" argument and null are passed the same way as in the secondary rebuild.
            BaseRecyclerViewAdapter.ListContainerModel newBaseList = new BaseRecyclerViewAdapter.ListContainerModel(hasMorePages,
                    "0",
                    currentContainer.mailList, null);
            this.newStarRating = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                    new MailListConfig(this.queueId, lastMessageNum),
                    newBaseList);

            read(primaryView);
            // Wired here only when no button has been set yet; createPages sets it again right
            // after its own refreshList call.
            if (newMessageButton == null) {
                newMessageButton = (Button) (primaryView).findViewById(R.id.newMessageButton);
                newMessageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        new PageNavigator(new WeakReference<>(MailBoxBaseListActivity.this)).write("cs//dashboard/mailboxsendmessage", null, true);

                    }
                });
            }
            // Assumes currentContainer has a non-null mailList; an empty list shows the no-data
            // scene and hides the new-message button.
            if(currentContainer.mailList.size() == 0){
                showNoData(primaryView);
                newMessageButton.setVisibility(View.GONE);
            }
            else{
                showList(primaryView);
                newMessageButton.setVisibility(View.VISIBLE);
            }
            //Pull to refresh
            primaryRefresh = (SwipeRefreshLayout) (primaryView).findViewById(R.id.swipeRefreshLayout);
            primaryRefresh.setColorSchemeResources(R.color.primaryColorDark);
            primaryRefresh.setOnRefreshListener(refreshListener);

            // Applied after read(primaryView) so the scroll acts on the list just rebuilt.
            if (pendingScrollPosition > 1) {
                newUnratedRating.getLayoutManager().scrollToPosition(pendingScrollPosition);
                pendingScrollPosition = 0;
            }
        }
    }

    /**
     * Returns the not-active scene only while mailboxInactive is set, and null otherwise.
     */
    @Override
    public final NoDataViewInfo getPageNoDataInfo() {
        if (mailboxInactive) {
            return new NoDataViewInfo(true, R.string.mail_box_is_not_active, R.drawable.icon_no_email,
                    false);
        } else {
            return null;
        }
    }

    /**
     * The click is always logged; navigation to the send-message screen happens only while the
     * mailbox is active.
     */
    @Override
    public final View.OnClickListener getNoDataButtonListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                if (!mailboxInactive) {
                    new PageNavigator(new WeakReference<>(MailBoxBaseListActivity.this)).write("cs//dashboard/mailboxsendmessage", null, true);
                }
            }
        };
    }

    @Override
    public final View isPlayable() {
        return null;
    }

    /**
     * Registers a SETTINGS action with its icon in the base class's getBitmap map, under the same
     * key that read(String) checks.
     */
    @Override
    public final void createActions(Bundle state) {
        super.createActions(state);

        BaseActivity.ActionItem nr = new BaseActivity.ActionItem();
        nr.key = "SETTINGS";
        nr.iconResId = R.drawable.ic_mailbox_settings;
        this.getBitmap.put("SETTINGS", nr);
    }

    /**
     * After the base handling, the SETTINGS action opens mailbox settings; other action types get
     * only the base handling.
     */
    @Override
    public final void read(String actionType) {
        super.read(actionType);
        if ("SETTINGS".equals(actionType)) {
            new PageNavigator(new WeakReference<>(this)).write("cs//dashboard/mailboxsettings", null, true);
        }
    }

    /**
     * Tab-selection hook. After the base call it looks up the page-name strings for the tab. On
     * every call but the first, it switches queueId to match the tab, zeroes the paging state and
     * loads the first page. tabTitle must be non-null.
     */
    @Override
    public final void write(String tabTitle, int tabPosition) {

        super.write(tabTitle, tabPosition);

        if ((tabTitle).equals(inboxLabel)) {
            if (!TextUtils.isEmpty(getPageName())) {
                getPageName();
            }
            getResources().getString(R.string.page_name_separator);
            getResources().getString(R.string.page_name_mailbox_inbox);
        } else {
            if (!TextUtils.isEmpty(getPageName())) {
                getPageName();
            }
            getResources().getString(R.string.page_name_separator);
            getResources().getString(R.string.page_name_mailbox_outbox);
        }

        // A title matching neither label changes nothing.
        if (!skipTabSelection) {
            if (tabTitle.equals(inboxLabel)) {
                queueId = RECEIVED_QUEUE;
                statusCode = 0;
                lastMessageNum = 0;
                loadPage(0, 0);

            } else if (tabTitle.equals(outboxLabel)) {
                queueId = SEND_QUEUE;
                statusCode = 0;
                lastMessageNum = 0;
                loadPage(0, 0);
            }
        } else {
            skipTabSelection = false;
        }
    }

    /**
     * Both flags are true, so the base activity asks this page for pages and tabs.
     */
    @Override
    public final boolean usesPages() {
        return true;
    }

    @Override
    public final boolean usesTabs() {
        return true;
    }

    @Override
    public final void onPagesCreated() {
    }

    /**
     * Inflates the two pages, loads the tab labels, fills the primary page, registers both labels
     * with getMediaId and picks the starting tab from queueId: the outbox label with
     * onReceiveResult(1), otherwise the inbox label with onReceiveResult(2). Returns the pages in
     * order, primary first.
     */
    @Override
    public final View[] createPages() {

        this.primaryView = (ViewGroup) getLayoutInflater().inflate(R.layout.mail_box_send_and_receive_list_view, null);
        this.secondaryView = (ViewGroup) getLayoutInflater().inflate(R.layout.mail_box_send_and_receive_list_view, null);

        View[] pages = {primaryView, secondaryView};

        // Set before any branch check compares getErrorCode() against inboxLabel.
        this.inboxLabel = getResources().getString(R.string.inbox);
        this.outboxLabel = getResources().getString(R.string.outbox);

        // Fills the primary page only if read has already set latestContainer.
        refreshList();

        getMediaId(this.inboxLabel);
        getMediaId(this.outboxLabel);

        if (this.queueId.equals(SEND_QUEUE)) {
            getDescription(this.outboxLabel);
            onReceiveResult(1);
        } else {
            getDescription(this.inboxLabel);
            onReceiveResult(2);
        }

        // Replaces any listener refreshList just wired with one that performs the same navigation.
        newMessageButton = (Button) primaryView.findViewById(R.id.newMessageButton);
        newMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                new PageNavigator(new WeakReference<>(MailBoxBaseListActivity.this)).write("cs//dashboard/mailboxsendmessage", null, true);
            }
        });


        newMessageButtonSecondary = (Button) secondaryView.findViewById(R.id.newMessageButton);
        newMessageButtonSecondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                new PageNavigator(new WeakReference<>(MailBoxBaseListActivity.this)).write("cs//dashboard/mailboxsendmessage", null, true);
            }
        });

        return pages;
    }

    /**
     * Bypasses the default back handling so the page always finishes with RESULT_CODE_BACK.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CODE_BACK);
        finish();
    }

    /**
     * Binds one mail row, styles it by status and opens the detail page on tap. While the row is
     * swiped, the tap is removed and the reply and delete buttons are wired instead.
     */
    final class MailItemViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private ImageView statusIcon;
        private TextView nameText;
        private TextView timeText;
        private TextView contentText;
        private GBButton removeButton;
        SwipeLayout swipeLayout;
        GBButton replyButton;

        public MailItemViewHolder(View itemView, BaseRecyclerViewAdapter.ListConfig config,
                                  BaseRecyclerViewAdapter.ViewHolder.ItemListener listener) {
            super(itemView, config, listener);

            this.statusIcon = (ImageView) AppConnectInternal.findViewById(itemView, R.id.mail_list_item_status);
            this.nameText = (TextView) AppConnectInternal.findViewById(itemView, R.id.mail_list_item_user_name);
            this.timeText = (TextView) AppConnectInternal.findViewById(itemView, R.id.mail_list_item_time);
            this.contentText = (TextView) AppConnectInternal.findViewById(itemView, R.id.mail_list_item_content);
            this.swipeLayout = (SwipeLayout) AppConnectInternal.findViewById(itemView, R.id.swipeLayout);
            this.replyButton = (GBButton) AppConnectInternal.findViewById(itemView, R.id.btn_reply);
            this.removeButton = (GBButton) AppConnectInternal.findViewById(itemView, R.id.btn_remove);
        }

        /**
         * Status "F" shows the exclamation icon with plain text, "N" the mail icon with bold text
         * and the unread background, anything else hides the icon with plain text and the white
         * background. The "F" branch leaves the row background as it was.
         */
        @Override
        public final void write(final Context context, final Object item, final int position, boolean listIsBeingRecreated,
                final BaseRecyclerViewAdapter.ViewHolder holder) {

            final MailBoxMobileOutput output = (MailBoxMobileOutput) item;

            // binding

            if (output.status.equals("F")) {
                statusIcon.setBackgroundResource(R.drawable.exclamation);
                statusIcon.setVisibility(View.VISIBLE);

                nameText.setTypeface(null, Typeface.NORMAL);
                contentText.setTypeface(null, Typeface.NORMAL);
            } else if (output.status.equals("N")) {
                statusIcon.setBackgroundResource(R.drawable.contact_us_mail_image);
                statusIcon.setVisibility(View.VISIBLE);

                nameText.setTypeface(null, Typeface.BOLD);
                contentText.setTypeface(null, Typeface.BOLD);

                holder.itemView.setBackgroundResource(R.drawable.list_row_bg_selector);
            } else {
                statusIcon.setVisibility(View.INVISIBLE);

                nameText.setTypeface(null, Typeface.NORMAL);
                contentText.setTypeface(null, Typeface.NORMAL);

                holder.itemView.setBackgroundResource(R.drawable.list_row_white_bg_selector);
            }

            nameText.setText(output.portfoyName);
            // The time column shows time when useTime is set, else the localized yesterday label
            // when yesterday is set, else day.
            if (output.useTime) {
                timeText.setText(output.time);
            } else if (output.yesterday) {
                timeText.setText(getString(R.string.mailbox_date_yesterday));
            } else {
                timeText.setText(output.day);
            }
            contentText.setText(output.emailSubject);

            // Uses the position captured at binding time, so openDetail indexes the active
            // branch's list with it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    getActivity().openDetail(position);
                }
            });

            // Swipe callbacks for this row: the one taking a layout removes the row tap, write()
            // wires the buttons, MediaBrowserCompat$CustomActionResultReceiver() clears them, and
            // the no-argument RemoteActionCompatParcelizer() restores the row tap.
            swipeLayout.MediaBrowserCompat$MediaItem.add(new SwipeLayout.RemoteActionCompatParcelizer() {
                // Calls read() on the previously recorded swipe row, then records this row as
                // openedSwipeLayout, so only the latest one is tracked.
                @Override
                public final void RemoteActionCompatParcelizer(SwipeLayout layout) {
                    if (openedLayoutOf(MailBoxBaseListActivity.this) != null) {
                        openedLayoutOf(MailBoxBaseListActivity.this).read();
                    }
                    openedSwipeLayout = swipeLayout;

                    holder.itemView.setOnClickListener(null);
                }

                // Both buttons act on the position and output captured at binding time.
                @Override
                public final void write() {

                    replyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            AppConnectInternal.collectButtonClickEvent(v);
                            // messageId starts at -1 and is replaced from the active branch's
                            // container only when that container is non-null.
                            MailboxReplyMessageEntryInput newInputObject = new MailboxReplyMessageEntryInput();
                            newInputObject.hasNext = false;
                            newInputObject.lastInstanceId = lastMessageNum;
                            newInputObject.messageId = -1;

                            if (getErrorCode().equalsIgnoreCase("") || getErrorCode().equalsIgnoreCase(inboxLabel)) {
                                if (currentContainer != null) {
                                    newInputObject.messageId = currentContainer.mailList.get(position).messageNum;
                                }
                            } else {
                                if (otherContainer != null) {
                                    newInputObject.messageId = otherContainer.mailList.get(position).messageNum;
                                }
                            }

                            // A null or unknown queueId is treated as received.
                            if (queueId != null && queueId.equals(SEND_QUEUE)) {
                                newInputObject.sentReceivedFlag = "S";
                            } else {
                                newInputObject.sentReceivedFlag = "R";
                            }

                            // The flag is never empty here, so navigation depends only on a
                            // message id of 0 or more being found.
                            if (!newInputObject.sentReceivedFlag.isEmpty() && newInputObject.messageId >= 0) {
                                new PageNavigator(new WeakReference<>(MailBoxBaseListActivity.this))
                                        .read("cs//dashboard/mailboxreplymessage", (BaseInputBean) newInputObject, (BaseOutputBean) null);
                            }
                        }
                    });

                    // Both queues show the same yes/no confirmation; they differ only in the
                    // source passed to deleteMail.
                    removeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            AppConnectInternal.collectButtonClickEvent(v);

                            final MailBoxBaseListActivity activity = MailBoxBaseListActivity.this;
                            if (queueId.equals(SEND_QUEUE)) {
                                final GTDialog dialog = GTDialog.newInstance(activity.getResources().getString(R.string.information),
                                        activity.getResources().getString(R.string.mail_box_delete_dialog),
                                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                                        activity.getResources().getString(R.string.yes),
                                        activity.getResources().getString(R.string.no));

                                // Arguments may be null, so the warning-image flag is added only
                                // when they exist.
                                if (dialog.getArguments() != null) {
                                    dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                }

                                dialog.buttonListener = new GTDialog.ButtonClickListener() {
                                    @Override
                                    public final void read(int clickedButtonId) {
                                        // A click id of -1 deletes this row's message with source
                                        // "O"; any other id only dismisses the dialog.
                                        if (clickedButtonId == -1) {
                                            deleteMail(activity, output.messageNum, "O");
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                };
                                if (activity != null) {
                                    dialog.show(activity.describeContents(), "");
                                }
                            } else {
                                final GTDialog dialog = GTDialog.newInstance(activity.getResources().getString(R.string.information),
                                        activity.getResources().getString(R.string.mail_box_delete_dialog),
                                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                                        activity.getResources().getString(R.string.yes),
                                        activity.getResources().getString(R.string.no));

                                if (dialog.getArguments() != null) {
                                    dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                }

                                dialog.buttonListener = new GTDialog.ButtonClickListener() {
                                    @Override
                                    public final void read(int clickedButtonId) {
                                        // Same handling as the sent queue, with source "I".
                                        if (clickedButtonId == -1) {
                                            deleteMail(activity, output.messageNum, "I");
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                };
                                if (activity != null) {
                                    dialog.show(activity.describeContents(), "");
                                }
                            }
                        }
                    });
                }

                // Leaves both buttons without listeners until write() wires them again.
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver() {
                    replyButton.setOnClickListener(null);
                    removeButton.setOnClickListener(null);
                }

                // Reattaches the detail-opening row tap through a Handler after 200 ms, not
                // immediately.
                @Override
                public final void RemoteActionCompatParcelizer() {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    AppConnectInternal.collectButtonClickEvent(v);
                                    getActivity().openDetail(position);
                                }
                            });
                        }
                    }, 200);
                }
            });
        }

        final MailBoxBaseListActivity getActivity() {
            return MailBoxBaseListActivity.this;
        }
    }

    /**
     * Deletes one message by number through NetworkStateTracker without the loading overlay.
     * Success zeroes the paging state and reloads the first page of the active branch; failure
     * passes the error to read with DISMISS.
     */
    static void deleteMail(final MailBoxBaseListActivity activity, final int messageNum, final String source) {

        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
        serviceLauncher.showLoading = false;

        MailboxDeleteMessageMobileInput mailDeleteInput = new MailboxDeleteMessageMobileInput();

        // The single message number becomes a decimal string, for example 42 becomes "42".
        mailDeleteInput.messages = String.valueOf(messageNum);
        mailDeleteInput.source = source;

        serviceLauncher.launch(mailDeleteInput, new NetworkStateTracker(), new ServiceLauncher.ItemReceiver() {
            @Override
            public void onSuccess(BaseOutputBean baseOutputBean) {
                activity.statusCode = 0;
                activity.lastMessageNum = 0;
                activity.loadPage(0, 0);
            }
        }, new ServiceLauncher.ErrorListener() {
            @Override
            public final void write(ErrorOutput errorOutput) {
                activity.read(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Lets loadPage's success callback read getErrorCode() of the given activity.
     */
    static String errorCodeOf(MailBoxBaseListActivity activity) {
        return activity.getErrorCode();
    }

    /**
     * Lets the swipe callback reach the row recorded as open; the result may be null.
     */
    static SwipeLayout openedLayoutOf(MailBoxBaseListActivity activity) {
        return activity.openedSwipeLayout;
    }
}
