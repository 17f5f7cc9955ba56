/*
 * Shows mailbox messages in two tabs. Both tabs are built from the same mailContainer list through
 * populateSentList or populateReceivedList, and currentType decides which request flag a fetch
 * uses. requestMailList fetches a page, replaces mailContainer and calls refreshList. refreshList
 * copies statusCode and lastMessageNum and rebuilds the list of the selected tab. Tapping a row
 * opens the detail page with the list and paging state; on return, onPageResume reads that state
 * back from SessionStore and rebuilds the list scrolled to the last viewed mail.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.RecyclerViewListCustomArgs;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MailBoxListDetailPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.mailbox.MailBoxMobileInput;
import com.solrotro.pfm.output.mailbox.MailBoxMobileOutput;
import com.solrotro.pfm.output.mailbox.MailBoxMobileOutputContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.EmptyStateModel;
import app.core.MailboxExtras;
import app.core.ListItemFactory;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class MailBoxBaseListActivity extends RecyclerViewListActivity {
	/**
	 * Holds the latest response; its mailList is the list both tabs are built from and the list
	 * passed to the detail page on a tap.
	 */
	MailBoxMobileOutputContainer mailContainer;
    /**
     * Values of currentType; they choose the S or R request flag in requestMailList and in
     * MailListDelegate.buildRequest.
     */
    public static String SENT_TYPE = "send";
    public static String RECEIVED_TYPE = "received";
    public String sentTabTitle;
    public String receivedTabTitle;
    public String currentType;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Result code set by onBackPressed before the page finishes.
     */
    public static int RESULT_CODE = 111;

    private ViewGroup sentListView;
    private ViewGroup receivedListView;

    /**
     * Paging state copied from the last response: 9999 means more mails exist, and lastMessageNum
     * is the id sent as lastInstanceId when the next page is requested.
     */
    private int statusCode = 0;
    private int lastMessageNum = 0;
    /**
     * Position to scroll to after a rebuild; only values above 1 scroll, and each populate method
     * resets it to 0 after scrolling.
     */
    private int pageIndex = 1;
    /**
     * True when the session user's mailbox is not activated; false when there is no session or no
     * user info.
     */
    private boolean mailboxInactive;
    /**
     * Makes the first populateReceivedList call use initViews even when a reload is asked for.
     */
    private boolean firstSentLoad = true;
    /**
     * Starts true so the first onTabChanged call only clears it and requests nothing; every later
     * tab change fetches the first page.
     */
    private boolean skipTabReload = true;

    @Override
    protected void onPageDestroy() {
    }

    @Override
    public void applySavedData(BaseOutputBean initialModel, BaseOutputBean customParameters) {
        // mailList is replaced by an empty list when null so the size checks in the populate
        // methods can rely on it.
        mailContainer = (MailBoxMobileOutputContainer) initialModel;
        if (mailContainer.mailList == null) {
            mailContainer.mailList = new ArrayList<>();
        }
        if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
            mailboxInactive = !SessionManager.getInstance().currentUserInfo.mailboxActivated;
        } else {
            mailboxInactive = false;
        }
        // afterOrientation is true, so this only copies statusCode and lastMessageNum and builds
        // no list.
        refreshList(false, true);
    }

    @Override
    protected boolean hasTabLayout() {
        return true;
    }

    @Override
    protected boolean usesViewPager() {
        return true;
    }

    @Override
    public View createContentView() {
        // No single content view; this page's views come from createTabContentViews.
        return null;
    }

    @Override
    public View[] createTabContentViews() {
        // Both tabs inflate the same layout, so each has its own swipeRefreshLayout that the
        // populate methods look up.
        sentListView = (ViewGroup) getLayoutInflater().inflate(R.layout.mail_box_send_and_receive_list_view, null);
        receivedListView = (ViewGroup) getLayoutInflater().inflate(R.layout.mail_box_send_and_receive_list_view, null);
        View[] views = new View[]{sentListView, receivedListView};
        sentTabTitle = getResources().getString(R.string.sentTabTitle);
        receivedTabTitle = getResources().getString(R.string.receivedTabTitle);

        // The page opens with the received mails (its callers request flag "R"); they fill the
        // first tab, so currentType is set before that list is built.
        currentType = RECEIVED_TYPE;
        // Builds the first tab with initViews; this reads mailContainer, so applySavedData must
        // have run first.
        populateSentList(false);
        addTextTab(sentTabTitle);
        addTextTab(receivedTabTitle);
        selectTabByTitle(sentTabTitle);
        return views;
    }

    @Override
    protected void onTabChanged(String selectedTabTitle, int selectedTabPosition) {
        super.onTabChanged(selectedTabTitle, selectedTabPosition);

        // A tab switch discards the stored paging state and requests the first page of the
        // selected tab's type.
        if (!skipTabReload) {
            statusCode = 0;
            lastMessageNum = 0;
            // The first tab (sentTabTitle) loads RECEIVED_TYPE and the second tab loads SENT_TYPE,
            // which matches the type createTabContentViews gives the first tab.
            if (selectedTabTitle.equals(sentTabTitle)) {
                currentType = RECEIVED_TYPE;
                // A status code of 0 makes requestMailList send hasNext false, which asks for the
                // first page.
                requestMailList(currentType, 0, 0);
            } else if (selectedTabTitle.equals(receivedTabTitle)) {
                currentType = SENT_TYPE;
                requestMailList(currentType, 0, 0);
            }
        } else {
            skipTabReload = false;
        }
    }

    /**
     * Adapter delegate for one list: it fixes the row layout and holder, maps each response page
     * into the list model, and builds next-page requests from the type and lastInstanceId given at
     * construction.
     */
    public class MailListDelegate extends AdapterDelegate {
        public String type;
        private int lastInstanceId;

        public MailListDelegate(String type, int lastInstanceId) {
            this.type = type;
            this.lastInstanceId = lastInstanceId;
        }

        @Override
        public int getItemLayoutId(int itemType) {

            return R.layout.row_type_mail_item;
        }

        @Override
        public ViewHolder createHolder(View inflatedView, AdapterDelegate adapterDelegate, ViewHolder.OnItemClickListener onItemClickListener) {
            return new MailItemViewHolder(inflatedView, adapterDelegate, onItemClickListener);
        }

        @Override
        public EmptyStateModel getFallbackLayoutSpec() {
            // The empty state shows when the outer mailContainer is null or holds no mails, with
            // the no-message text and icon.
            return new EmptyStateModel(mailContainer == null || mailContainer.mailList == null || mailContainer.mailList.size() == 0, getResources().getString(R.string.noMessageRecord), R.drawable.icon_lineicons_140_48_trans_svg, false);

        }

        @Override
        public ListContainerModel mapModel(BaseOutputBean outputBean, ListContainerModel listContainerModel) {

            if (outputBean != null && (outputBean instanceof MailBoxMobileOutputContainer)) {

                // This local shadows the outer mailContainer field; only the response page passed
                // in is read.
                MailBoxMobileOutputContainer mailContainer = (MailBoxMobileOutputContainer) outputBean;
                // hasMore is only ever set to true here and never cleared; the page's mails are
                // then appended after those already in the model.
                if (mailContainer.statusCode == 9999) {
                    listContainerModel.hasMore = true;
                }

                if (mailContainer.mailList != null && mailContainer.mailList.size() > 0) {

                    listContainerModel.list.addAll(mailContainer.mailList);

                }
            }

            return listContainerModel;
        }

        @Override
        public BaseGsonInput buildRequest(String list, String direction) {
            // Each request built here asks for the next page after the lastInstanceId passed to
            // the constructor; a type other than the two constants leaves the input without a
            // flag.
            MailBoxMobileInput geoZone = new MailBoxMobileInput();

            if (type.equals(SENT_TYPE)) {
                geoZone.sentReceivedFlag = "S";
                geoZone.hasNext = true;
                geoZone.lastInstanceId = lastInstanceId;

            } else if (type.equals(RECEIVED_TYPE)) {
                geoZone.sentReceivedFlag = "R";
                geoZone.hasNext = true;
                geoZone.lastInstanceId = lastInstanceId;
            }

            return geoZone;
        }

        @Override
        public ListItemFactory getLayoutForType(int type) {

            // A new MailboxExtras is returned for every item type.
            MailboxExtras dataBindings = new MailboxExtras();
            return dataBindings;
        }
    }

    /**
     * Binds one MailBoxMobileOutput row: sender name, day and subject, plus a status icon and
     * background chosen from the status code.
     */
    private final class MailItemViewHolder extends ViewHolder {

        private ImageView statusIcon;
        private TextView userNameView;
        private TextView timeView;
        private TextView contentView;

        public MailItemViewHolder(View itemView, AdapterDelegate adapterDelegate, ViewHolder.OnItemClickListener onItemClickListener) {
            super(itemView, adapterDelegate, onItemClickListener);

            statusIcon = (ImageView) itemView.findViewById(R.id.mail_list_item_status);
            userNameView = (TextView) itemView.findViewById(R.id.mail_list_item_user_name);
            timeView = (TextView) itemView.findViewById(R.id.mail_list_item_time);
            contentView = (TextView) itemView.findViewById(R.id.mail_list_item_content);
        }

        @Override
        public void bindData(Context context, Object objectToBind, int index, boolean last, ViewHolder holder) {

            MailBoxMobileOutput item = (MailBoxMobileOutput) objectToBind;
            // Status F shows draw_new_menu on the read-message background, and N shows the clicked
            // icon on the plain background. Any other status, including the R that the detail page
            // sets on viewed mails, hides the icon.
            if (item.status.equals("F")) {
                statusIcon.setBackgroundResource(R.drawable.draw_new_menu);
                statusIcon.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.drawable.draw_button_bg_readed_message);
            } else if (item.status.equals("N")) {
                statusIcon.setBackgroundResource(R.drawable.draw_new_menu_clk);
                statusIcon.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.drawable.draw_button_bg);
            } else {
                statusIcon.setVisibility(View.INVISIBLE);
                holder.itemView.setBackgroundResource(R.drawable.draw_button_bg_readed_message);
            }

            userNameView.setText(item.portfoyName);
            timeView.setText(item.day);
            contentView.setText(item.emailSubject);
        }
    }

    /**
     * Builds the first tab's list from mailContainer.mailList with the current paging state;
     * reloadList false builds the views with initViews, and true re-binds them with setupList.
     */
    private void populateSentList(boolean reloadList) {
        // status code 9999 means more mails can be loaded
        boolean hasMore = statusCode == 9999;
        ListContainerModel listContainerModel = new ListContainerModel(hasMore, "0", mailContainer.mailList, null);
        // listArgs is replaced each time, so the delegate always carries the current currentType
        // and lastMessageNum for its next-page request.
        listArgs = new RecyclerViewListCustomArgs(new MailListDelegate(currentType, lastMessageNum), listContainerModel);
        if (!reloadList) {
            initViews(sentListView);
        } else {
            setupList(sentListView, listArgs);
        }

        if (mailContainer.mailList.size() == 0) {
            showEmptyState(sentListView);
        } else {
            hideNoData(sentListView);
        }

        // swipeRefreshLayout now points at this tab's layout, and that is the one requestMailList
        // stops refreshing on success.
        swipeRefreshLayout = (SwipeRefreshLayout) sentListView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.shop_button_color);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        // Example: returning from the detail page at index 5 scrolls to position 5 and resets
        // pageIndex to 0, so the next rebuild does not scroll again.
        if (pageIndex > 1) {
            recyclerView.getLayoutManager().scrollToPosition(pageIndex);
            pageIndex = 0;
        }

    }

    /**
     * Same steps as populateSentList but for the second tab, except that the first call always
     * uses initViews and the scroll happens before the empty-state check.
     */
    private void populateReceivedList(boolean reloadList) {
        boolean hasMore = statusCode == 9999;
        ListContainerModel listContainerModel = new ListContainerModel(hasMore, "0", mailContainer.mailList, null);
        listArgs = new RecyclerViewListCustomArgs(new MailListDelegate(currentType, lastMessageNum), listContainerModel);
        if (firstSentLoad) {
            initViews(receivedListView);
            firstSentLoad = false;
        } else if (!reloadList) {
            initViews(receivedListView);
        } else {
            setupList(receivedListView, listArgs);
        }

        if (pageIndex > 1) {
            recyclerView.getLayoutManager().scrollToPosition(pageIndex);
            pageIndex = 0;
        }

        if (mailContainer.mailList.size() == 0) {
            showEmptyState(receivedListView);
        } else {
            hideNoData(receivedListView);
        }
        swipeRefreshLayout = (SwipeRefreshLayout) receivedListView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.shop_button_color);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * While the mailbox is not activated, an empty-state model with a fixed message resource
     * replaces the content; otherwise null is returned.
     */
    @Override
    public EmptyStateModel getContentConfig() {
        if (mailboxInactive) {
            return new EmptyStateModel(true, 2131102705, R.drawable.icon_lineicons_140_48_trans_svg, false);
        }
        return null;
    }

    /**
     * afterOrientation only syncs the paging fields from mailContainer. Otherwise a non-empty list
     * rebuilds the selected tab with listReload as given, and an empty or null list always
     * rebuilds with reload true, after mailList is made non-null.
     */
    public void refreshList(boolean listReload, boolean afterOrientation) {

        if (afterOrientation) {
            statusCode = mailContainer.statusCode;
            lastMessageNum = mailContainer.lastMessageNum;
            return;
        } else if (null != mailContainer.mailList && mailContainer.mailList.size() > 0) {
            statusCode = mailContainer.statusCode;
            lastMessageNum = mailContainer.lastMessageNum;
            // An empty selected title, as before any tab is chosen, counts as the first tab.
            if (getSelectedTabTitle().equalsIgnoreCase("") || getSelectedTabTitle().equalsIgnoreCase(sentTabTitle)) {
                populateSentList(listReload);
                return;
            } else {
                populateReceivedList(listReload);
                return;
            }
        }
        if (mailContainer.mailList == null) {
            mailContainer.mailList = new ArrayList<>();
        }
        if (getSelectedTabTitle().equalsIgnoreCase("") || getSelectedTabTitle().equalsIgnoreCase(sentTabTitle)) {
            populateSentList(true);
        } else {
            populateReceivedList(true);
        }

    }

    @Override
    public void onItemClick(View view, int position, int id, int viewType) {

        // Packs the whole list, the tapped position and the paging state so the detail page can
        // page on its own and hand the state back through SessionStore.
        MailBoxListDetailPageOutput request = new MailBoxListDetailPageOutput();
        request.mailList = mailContainer.mailList;

        request.adapterPosition = position;

        request.statusCode = statusCode;
        request.lastInstanceID = lastMessageNum;

        if (currentType.equals(SENT_TYPE)) {
            request.activityType = 1;//sentbox => 1
        } else if (currentType.equals(RECEIVED_TYPE)) {
            request.activityType = 0;//inbox => 0
        }

        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        String destination = "cs//dashboard/mailboxviewopen";
        transactionLauncher.launchServiceOrNavigate(destination, request, false);
    }

    /**
     * Fetches a page of the given type without a progress dialog. Callers here always pass 0, so
     * hasNext is false and the first page is asked for; 9999 would request the page after
     * lastMessageNum.
     */
    private synchronized void requestMailList(String type, int statusCode, int lastMessageNum) {
        MailBoxMobileInput request = new MailBoxMobileInput();
        if (type.equals(SENT_TYPE)) {

            request.sentReceivedFlag = "S";

            if (statusCode == 9999) {
                request.hasNext = true;
                request.lastInstanceId = lastMessageNum;
            } else {
                request.hasNext = false;
            }

        } else if (type.equals(RECEIVED_TYPE)) {

            request.sentReceivedFlag = "R";

            if (statusCode == 9999) {
                request.hasNext = true;
                request.lastInstanceId = lastMessageNum;
            } else {
                request.hasNext = false;
            }

        }

        ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
        launcher.showProgress = false;
        launcher.launch(request, new MailboxExtras(),
                new ServiceLauncher.SuccessCallback() {

                    @Override
                    public void onSuccess(BaseOutputBean response) {

                        // The whole container is replaced, so the list shown is this page only;
                        // refreshList then rebuilds the selected tab with reload true.
                        mailContainer = (MailBoxMobileOutputContainer) response;
                        swipeRefreshLayout.setRefreshing(false);
                        refreshList(true, false);

                    }
                },
                new ServiceLauncher.ErrorCallback() {

                    @Override
                    public void onError(ErrorOutput errorOutput) {
                        // On failure the error dialog closes the page, and statusCode is reset to
                        // 0 so a list rebuilt afterwards reports no more pages.
                        showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
                        MailBoxBaseListActivity.this.statusCode = 0;

                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Pull to refresh drops the paging state and reloads the first page of currentType.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            statusCode = 0;
            lastMessageNum = 0;
            requestMailList(currentType, 0, 0);
        }
    };

    @Override
    protected void onPageResume() {

        // MailBoxInfoActivity.onBackPressed stores ACTIVITY_TYPE together with the list, index and
        // paging state; when it is absent, resuming changes nothing.
        Object obj = SessionStore.get("ACTIVITY_TYPE");

        int activityType = 0;
        if (obj != null) {
            activityType = ((Integer) obj).intValue();
            // State is restored only when it came from the same type as currentType (1 sent, 0
            // received); otherwise the value is stored again and the list is left as is.
            if ((currentType.equals(SENT_TYPE) && activityType == 1)
                    || (currentType.equals(RECEIVED_TYPE) && activityType == 0)) {
                //refresh state
                mailContainer.mailList = (ArrayList<MailBoxMobileOutput>) SessionStore.get("mailList");
                // These casts unbox, so all four keys must have been stored together, as the
                // detail page does; a missing one would throw.
                pageIndex = (int) SessionStore.get("index");
                statusCode = (int) SessionStore.get("HAS_NEXT_CODE");
                lastMessageNum = (int) SessionStore.get("LAST_INSTANCE_ID");
            } else {
                //put activityType back
                SessionStore.put("ACTIVITY_TYPE", activityType);
                return;
            }
        } else {
            return;
        }
        // Index 0 becomes 1 when there are mails, and neither value scrolls because only values
        // above 1 do; index 4, for example, scrolls the rebuilt list to position 4.
        if (pageIndex == 0 && mailContainer.mailList.size()>0) {
            pageIndex =1;
        }
        if (getSelectedTabTitle().equalsIgnoreCase("") || getSelectedTabTitle().equalsIgnoreCase(sentTabTitle)) {
            populateSentList(true);
        } else {
            populateReceivedList(true);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Only tablets rebuild the selected tab's list on a configuration change.
        if (GBApplication.isTablet()) {

            if (getSelectedTabTitle().equalsIgnoreCase("") || getSelectedTabTitle().equalsIgnoreCase(sentTabTitle)) {
                populateSentList(true);
            } else {
                populateReceivedList(true);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // RESULT_CODE (111) is set before finish so the calling page receives it.
        setResult(RESULT_CODE);
        finish();

    }
}
