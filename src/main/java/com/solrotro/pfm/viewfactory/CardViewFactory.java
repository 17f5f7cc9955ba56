/*
 * Builds the dashboard's card widgets. Each create method takes a service output model and returns
 * a CardView. The card shows a list in its RecyclerView, a chart or summary layout, or a no-data
 * view with an icon and a message; the no-data view is used when the model is null, carries a
 * cardViewException, or has no rows. The accounts, activity feed, reminder and trans card lists
 * page themselves. When the last row scrolls into view, they send a request for the next page
 * through AccountDetailNavigator or ServiceLauncher, then append the returned rows and rebind an
 * adapter. All paging state lives in static fields shared by every card built here, and resetState
 * puts most of it back to its starting values. The isLoading guard is shared by the feed, reminder
 * and trans card lists, so a page request in one of them holds back the other two until its
 * callback clears the flag.
 */
package com.solrotro.pfm.viewfactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.SpendingEarningComparisonPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.CardView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.solrotro.pfm.adapters.TransCardAdaptorHolderImp;
import com.solrotro.pfm.input.accountlist.AccountListMobileInput;
import com.solrotro.pfm.input.activityfeed.ActivityFeedMobileInput;
import com.solrotro.pfm.input.calendar.CalendarMobileReminderInput;
import com.solrotro.pfm.output.accountbalances.AccountBalancesMobileOutputContainer;
import com.solrotro.pfm.output.accountbalances.TransAccountAndCompanyListMobileContainer;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutputForCardView;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardsListDashboardOutputContainer;
import com.solrotro.pfm.output.activityfeed.ActivityFeedMobileOutput;
import com.solrotro.pfm.output.activityfeed.ActivityFeedMobileOutputContainer;
import com.solrotro.pfm.output.calendar.CalendarMobileReminderListModelOutput;
import com.solrotro.pfm.output.calendar.CalendarMobileReminderListOutput;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutput;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutputContainer;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsDashboardMobileOutput;
import com.solrotro.widget.graph.SimpleBarGraphView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountBalancesRowFactory;
import app.core.AccountListService;
import app.core.ActivityFeedAdapter;
import app.core.ActivityFeedTask;
import app.core.CalendarReminderTask;
import app.core.CalendarReminderViewFactory;
import app.core.GoalTrackerCardAdapter;
import app.core.NumberFormatter;
import app.core.ListItemFactory;
import app.core.SectionedAdapter;
import app.core.TransAccountRowFactory;
import app.core.AccountDetailNavigator;

/**
 * Every field and method is static and there are no instance members, so the class is used only
 * through its static members.
 */
public abstract class CardViewFactory {

    /**
     * Set from the first activity feed response in createActivityFeedCard and overwritten by each
     * successful page. The error callback sets it to false, which stops further feed loads until
     * the card is built again.
     */
    private static boolean feedsHasNext = false;
    /**
     * Offset sent with the next feed page request. It is null until a feed card is built; the card
     * builder and loadMoreActivityFeeds turn a null value into an empty string before it is used.
     */
    private static String feedsOffset = null;
    /**
     * Raised while a feed page request is in flight and lowered by its callbacks or by building a
     * new feed card.
     */
    private static boolean activityFeedLoading = false;
    /**
     * Single in-flight guard for feed, reminder and trans card paging. Because one flag serves all
     * three lists, a request started by any of them makes the scroll checks of the other two
     * return without sending anything. createActivityFeedCard and createTransCardsCard reset it to
     * false.
     */
    static boolean isLoading = false;

    /**
     * Written only by createTransCardsCard, and only to true, when the credit card list reports
     * more pages.
     */
    public static boolean creditCardsMore = false;

    /**
     * Reminder paging state. reminderHasMore gates the scroll-triggered load and reminderOffset is
     * sent as the next offset. Both are taken from the first response and then from each page, and
     * a failed page clears them.
     */
    static boolean reminderHasMore = false;
    static boolean reminderLoading = false;
    static String reminderOffset = "";
    /**
     * First-page paging values for the two trans card sections. They are copied into the
     * ListContainerModels that createTransCardsCard puts in listModels.
     */
    private static boolean virtualCardsHasMore = false;
    private static boolean creditCardsHasMore = false;
    private static boolean cardsLoaded = false;
    private static String virtualCardsOffset = "";
    private static String creditCardsOffset = "";
    /**
     * True when the last createTransCardsCard call found no items of that kind. When both are
     * true, the card ends with the no-data view.
     */
    private static boolean creditCardsEmpty = false;
    private static boolean virtualCardsEmpty = false;

    /**
     * Assigned the response's own list reference when that section is non-empty. resetState swaps
     * in new empty lists instead of clearing these.
     */
    public static List<TransCardMobileOutput> virtualCards = new ArrayList<>();
    public static List<TransCardMobileOutput> creditCards = new ArrayList<>();

    /**
     * Section models in display order: index 0 is credit cards and index 1 is virtual cards. The
     * scroll listener and loadMoreTransCards index into this list by that position. It is cleared
     * and refilled by every createTransCardsCard call.
     */
    static ArrayList<BaseRecyclerViewAdapter.ListContainerModel> listModels = new ArrayList<>();
    /**
     * Defaults until a non-empty section response supplies its own session key; the key is then
     * passed into the section model and on to the holder's request builder. resetState leaves both
     * keys as they are.
     */
    private static String creditCardsSessionKey = "ANDROIDtransCARDkey";
    private static String virtualCardsSessionKey = "ANDROIDtransVIRTUALCARDkey";
    /**
     * Guard for account paging only; it is separate from isLoading, so an account page can load
     * while another list is loading.
     */
    private static boolean accountsLoading = false;

    /**
     * Only one account page request runs at a time. Each success appends to accountModel.transAccounts,
     * copies hasMore and the offset, and sets a new adapter over the grown list.
     */
    private static synchronized void loadMoreAccounts(final TransAccountMobileModelOutput accountModel, final RecyclerView recyclerView, final Context context, final TransAccountRowFactory rowFactory){
        // The class lock covers only this check-and-set. The flag stays true until one of the
        // callbacks below clears it, so scroll events that arrive while a page is pending return
        // here without a second request.
        if (accountsLoading) {
            return;
        }
        accountsLoading = true;
        AccountListMobileInput input = new AccountListMobileInput();
        // Asks for the page after what the model already holds, using the offset and session key
        // the model carries. The success callback replaces both, so each call continues where the
        // last one ended.
        input.firstRequest = false;
        input.currentOffset = accountModel.currentOffset;
        input.sessionKey = accountModel.sessionKey;
        // The context must be a BaseActivity. The navigator holds it only weakly, and the error
        // path casts it again to show a dialog.
        new AccountDetailNavigator(new WeakReference<>((BaseActivity) context)).launch(input, new AccountListService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean outputBean) {
                // The flag is lowered first, before the response is processed.
                CardViewFactory.accountsLoading = false;
                TransAccountAndCompanyListMobileContainer out = (TransAccountAndCompanyListMobileContainer) outputBean;
                int listLength = out.transAccountMobileModelOutput.transAccounts.size();
                // Copies the returned accounts into the same list the card already shows. For
                // example, 10 rows plus a 10-row page leaves 20 rows in
                // accountModel.transAccounts.
                for (int index = 0; index < listLength; index++) {
                    accountModel.transAccounts.add(out.transAccountMobileModelOutput.transAccounts.get(index));
                }
                // hasMore and the offset are replaced even when the page is empty, so a final page
                // reporting no more pages stops the scroll listener from asking again.
                accountModel.hasMore = out.transAccountMobileModelOutput.hasMore;
                accountModel.currentOffset = out.transAccountMobileModelOutput.currentOffset;
                recyclerView.getAdapter();
                // A new adapter over the grown list makes getItemCount return the new length, so
                // the next last-row check compares against the appended rows.
                recyclerView.setAdapter(new BaseRecyclerViewAdapter(context, rowFactory, (ArrayList) accountModel.transAccounts));
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                // Only the flag is cleared on failure; hasMore and currentOffset stay unchanged,
                // so scrolling to the end again retries the same offset.
                CardViewFactory.accountsLoading = false;
                ((BaseActivity) context).showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Shows model.transAccountModel.transAccounts as a paged list. The null checks come before the
     * exception check, so a model carrying a cardViewException but no transAccountModel shows the
     * plain no-data view, not the exception message.
     */
    public static CardView createMyAccountsCard(final Context context, final TransAccountMobileModelOutputForCardView model) {
        String cardTitle = context.getResources().getString(2131100674);
        final CardView cardView = new CardView(context, (byte) 0);
        cardView.setTitle(cardTitle);

        if (model == null || model.transAccountModel == null) {
            cardView.setContentView(createNoDataView(context, 2130838247, context.getResources().getString(2131103040)));
        } else if (model.cardViewException!=null) {
            cardView.setContentView(createNoDataView(context, 2130837835, model.cardViewException.exceptionInfo));
        }else {
            // The RecyclerView belongs to the card's own layout. It is configured before the
            // emptiness check, but it is made visible only in the branch that gives it an adapter.
            final RecyclerView recyclerView = (RecyclerView) cardView.findViewById(R.id.recyclerView);

            RecyclerView.LayoutManager lm = new LinearLayoutManager(cardView.getContext());

            recyclerView.setLayoutManager(lm);

            final TransAccountRowFactory rowFactory = new TransAccountRowFactory();

            // A non-null account model with a null or empty list still falls back to the same
            // no-data view as a missing model.
            if (model.transAccountModel.transAccounts == null || model.transAccountModel.transAccounts.size() == 0) {
                cardView.setContentView(createNoDataView(context, 2130838247, context.getResources().getString(2131103040)));
            } else {
                // The adapter is given the model's list itself, and loadMoreAccounts appends to
                // that same list, so the model and the rows shown stay in step.
                recyclerView.setAdapter(new BaseRecyclerViewAdapter(context, rowFactory, (ArrayList) model.transAccountModel.transAccounts));
                // The listener reads model.transAccountModel.hasMore at each scroll, not when it
                // is attached, so the value written by the latest page applies.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // totalItemCount is the index of the last row. A load starts only when findLastVisibleItemPosition()
                        // returns that index and the model still reports more pages.
                        final int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;
                        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        // findLastVisibleItemPosition also counts a partly visible row, so a load
                        // starts as soon as any part of the last row appears, not only when it is
                        // fully shown.
                        int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        if (lastCompletelyVisibleItemPosition == totalItemCount && model.transAccountModel.hasMore) {
                            loadMoreAccounts(model.transAccountModel,recyclerView,context,rowFactory);
                        }
                    }
                });
                // The list is shown only after it has its adapter and scroll listener.
                recyclerView.setVisibility(View.VISIBLE);
            }
        }

        return cardView;
    }


    /**
     * Shows account balances as one unpaged list. The current, investment and credit groups are
     * concatenated in that order, and any null group is skipped.
     */
    public static CardView createAccountBalancesCard(final Context context, final AccountBalancesMobileOutputContainer container) {

        String cardTitle = context.getResources().getString(2131100674);
        final CardView cardView = new CardView(context, (byte) 0);
        cardView.setTitle(cardTitle);

        if (container != null) {
            // A cardViewException takes precedence over any data in the container, and its
            // exceptionInfo becomes the message.
            if (container.cardViewException!=null) {
                cardView.setContentView(createNoDataView(context, 2130837835, container.cardViewException.exceptionInfo));
            }else {
                final RecyclerView recyclerView = (RecyclerView) cardView.findViewById(R.id.recyclerView);

                RecyclerView.LayoutManager lm = new LinearLayoutManager(cardView.getContext());
                recyclerView.setLayoutManager(lm);

                AccountBalancesRowFactory rowFactory = new AccountBalancesRowFactory();

                // noProductExists is checked before the groups, so the no-data view wins even when
                // the groups hold entries.
                if (container.noProductExists) {
                    cardView.setContentView(createNoDataView(context, 2130838247, context.getResources().getString(2131103040)));
                } else {
                    // Raw list so the mixed entries of all three groups fit in one list; the row
                    // factory renders each entry. For example, 2 current, a null investment group
                    // and 3 credit entries give 5 rows, with the credit entries at positions 2 to
                    // 4.
                    ArrayList accountListItems = new ArrayList();

                    if (container.currentAccountsGroup != null) {
                        accountListItems.addAll(container.currentAccountsGroup);
                    }

                    if (container.investmentAccountsGroup != null) {
                        accountListItems.addAll(container.investmentAccountsGroup);
                    }

                    if (container.creditAccountsGroup != null) {
                        accountListItems.addAll(container.creditAccountsGroup);
                    }

                    recyclerView.setAdapter(new BaseRecyclerViewAdapter(context, rowFactory, accountListItems));
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            cardView.setContentView(createNoDataView(context, 2130838247, context.getResources().getString(2131103040)));
        }


        return cardView;
    }

    /**
     * Shows the activity feed as a paged list, and stores the first response's paging values in
     * the static feed fields so that later scroll loads continue from them.
     */
    public static CardView createActivityFeedCard(final Context context, final ActivityFeedMobileOutputContainer activityFeedMobileOutputContainer) {

        String cardTitle = context.getResources().getString(2131099991);

        final CardView cardView = new CardView(context, (byte) 0);
        cardView.setTitle(cardTitle);

        if (activityFeedMobileOutputContainer != null) {
            if (activityFeedMobileOutputContainer.cardViewException!=null) {
                cardView.setContentView(createNoDataView(context, 2130837835, activityFeedMobileOutputContainer.cardViewException.exceptionInfo));
            }else {
                final List<ActivityFeedMobileOutput> feeds = activityFeedMobileOutputContainer.feeds;
                // A null or empty feed list gives the no-data view, and the paging fields are left
                // untouched in that case.
                if (feeds == null || (feeds != null && feeds.size() == 0)) {
                    cardView.setContentView(createNoDataView(context, 2130838247, context.getResources().getString(2131103040)));
                } else {

                    if (feeds != null) {
                        // Every feed row starts collapsed; the flag lives on the feed objects
                        // themselves, which the adapter renders.
                        for (int i = 0; i < feeds.size(); i++) {
                            ((ActivityFeedMobileOutput) feeds.get(i)).isVisibleExtendedText = false;
                        }
                    }
                    // Building a feed card resets the shared guard and takes over the paging
                    // position, so any earlier feed card now reads this card's offset and has-next
                    // value.
                    isLoading = false;
                    feedsHasNext = activityFeedMobileOutputContainer.hasNext;
                    feedsOffset = activityFeedMobileOutputContainer.currentOffset;
                    // Normalises a missing offset to an empty string so the request input never
                    // carries null from this path.
                    if (feedsOffset == null) {
                        feedsOffset = "";
                    }
                    activityFeedLoading = false; // closing loading flag..

                    final RecyclerView recyclerView = (RecyclerView) cardView.findViewById(R.id.recyclerView);

                    RecyclerView.LayoutManager lm = new LinearLayoutManager(cardView.getContext());
                    recyclerView.setLayoutManager(lm);
                    // A single ActivityFeedAdapter is kept and passed to every rebuilt adapter, so
                    // all pages are rendered by the same row factory.
                    final ActivityFeedAdapter feedAdapter = new ActivityFeedAdapter();
                    recyclerView.setAdapter(new BaseRecyclerViewAdapter(context, feedAdapter, (ArrayList) feeds));

                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                            // feedsHasNext and feedsOffset are read from the static fields at
                            // scroll time, so the values from the latest page response are used.
                            if (lastCompletelyVisibleItemPosition == totalItemCount && feedsHasNext) {
                                loadMoreActivityFeeds(context, recyclerView, feedsOffset, feedAdapter);
                            }
                        }
                    });
                    recyclerView.setVisibility(View.VISIBLE);

                }

            }
        } else {
            cardView.setContentView(createNoDataView(context, 2130838247, context.getResources().getString(2131103040)));
        }

        return cardView;
    }

    /**
     * Requests the feed page after currentOffset. On success it appends the new feeds to the
     * current adapter's items and rebinds, and on failure it shows an error dialog and stops
     * paging.
     */
    private static synchronized void loadMoreActivityFeeds(final Context context, final RecyclerView recyclerView, String currentOffset, final ActivityFeedAdapter feedAdapter) {
        // The guard is the shared isLoading, so a reminder or trans card request in flight also
        // prevents a feed request.
        if (isLoading) {
            return;
        }
        recyclerView.getAdapter();
        final ActivityFeedMobileInput input = new ActivityFeedMobileInput();
        if (currentOffset == null) {
            currentOffset = "";
        }
        input.currentOffset = currentOffset;
        input.firstRequest = false;
        // Both flags are raised before launching, so scroll events during the request are turned
        // away by the check above.
        isLoading = true;
        activityFeedLoading = true;
        new AccountDetailNavigator(new WeakReference<>((BaseActivity) context)).launch(input, new ActivityFeedTask(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean outputBean) {
                CardViewFactory.activityFeedLoading = false;
                ActivityFeedMobileOutputContainer  out = (ActivityFeedMobileOutputContainer) outputBean;
                // hasNext and the offset are copied before the emptiness check, so an empty last
                // page with hasNext false still ends paging.
                CardViewFactory.feedsHasNext = out.hasNext;
                CardViewFactory.feedsOffset = out.currentOffset;
                recyclerView.getAdapter().getItemCount();

                List<Object> newFeeds = new ArrayList<>();
                if (out != null && out.feeds != null && out.feeds.size() > 0) {
                    newFeeds.addAll(out.feeds);


                    // New rows start collapsed, the same as rows from the first page.
                    int length = newFeeds.size();
                    for (int index = 0; index < length; index++) {
                        ((ActivityFeedMobileOutput)newFeeds.get(index)).isVisibleExtendedText = false;
                    }
                    // Appends to the list held by the current adapter, then wraps that same list
                    // in a new adapter, so earlier rows keep their positions. For example, 20 rows
                    // plus a 10-item page gives 30 rows, with the new ones at 20 to 29.
                    List<Object> mItems = (List<Object>) ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items;
                    mItems.addAll(newFeeds);
                    recyclerView.setAdapter(new BaseRecyclerViewAdapter(context, feedAdapter, (ArrayList) mItems));
                }

                // The shared guard is lowered last, and also when the page carried no feeds, so
                // the next scroll to the end can request again.
                CardViewFactory.isLoading = false;
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                CardViewFactory.activityFeedLoading = false;
                // A failure disables further feed paging until a new feed card resets
                // feedsHasNext.
                CardViewFactory.feedsHasNext = false;
                ((BaseActivity) context).showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                CardViewFactory.isLoading = false;
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Shows reminders as a paged list with a load-more footer, using its own no-data icon and
     * message, which differ from the ones the other cards use.
     */
    public static CardView createCalendarRemindersCard(final Context context, CalendarMobileReminderListModelOutput calendarMobileReminderListModelOutput) {

        String cardTitle = context.getResources().getString(2131100677);

        final CardView cardView = new CardView(context, (byte) 0);
        cardView.setTitle(cardTitle);

        if (calendarMobileReminderListModelOutput != null) {
            if (calendarMobileReminderListModelOutput.cardViewException!=null) {
                cardView.setContentView(createNoDataView(context, 2130837835, calendarMobileReminderListModelOutput.cardViewException.exceptionInfo));
            }else {
                // Null or empty reminder lists give the reminder-specific no-data view and leave
                // the reminder paging fields unchanged.
                if (calendarMobileReminderListModelOutput == null || calendarMobileReminderListModelOutput.reminderList == null || (calendarMobileReminderListModelOutput.reminderList != null && calendarMobileReminderListModelOutput.reminderList.size() == 0)) {
                    cardView.setContentView(createNoDataView(context, 2130837640, context.getResources().getString(2131103024)));
                } else {

                    final List<CalendarMobileReminderListOutput> reminderList = calendarMobileReminderListModelOutput.reminderList;

                    // Paging state comes from this first response; an offset of null becomes an
                    // empty string.
                    reminderHasMore = calendarMobileReminderListModelOutput.hasMore;
                    reminderOffset = calendarMobileReminderListModelOutput.currentOffset;
                    if (reminderOffset == null) {
                        reminderOffset = "";
                    }
                    reminderLoading = false;

                    // The context must be an Activity here, because its inflater is used; the
                    // request and error callbacks further down also need it to be a BaseActivity.
                    final View footerLoadMoreView = ((Activity) context).getLayoutInflater().inflate(R.layout.list_footer, null);
                    footerLoadMoreView.setBackgroundResource(2130838190);
                    footerLoadMoreView.setVisibility(View.VISIBLE);

                    final RecyclerView recyclerView = (RecyclerView) cardView.findViewById(R.id.recyclerView);

                    RecyclerView.LayoutManager lm = new LinearLayoutManager(cardView.getContext());

                    recyclerView.setLayoutManager(lm);

                    // Adds a vertical divider between reminder rows.
                    recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                    CalendarReminderViewFactory reminderAdapter = new CalendarReminderViewFactory();

                    // The footer is set from the first response's hasMore. Later pages reuse
                    // the same factory and drop the footer once hasMore turns false.
                    if (CardViewFactory.reminderHasMore) {
                        reminderAdapter.primaryView = null;
                        reminderAdapter.secondaryView = footerLoadMoreView;
                    }

                    recyclerView.setAdapter(new BaseRecyclerViewAdapter(context, reminderAdapter, (ArrayList) reminderList));

                    // A final alias of the factory, so the callbacks can drop the footer from the
                    // same factory that every rebuilt adapter uses.
                    final CalendarReminderViewFactory mReminderAdapter = reminderAdapter;
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                            if (lastCompletelyVisibleItemPosition == totalItemCount && CardViewFactory.reminderHasMore) {
                                // This listener checks the shared isLoading, not reminderLoading,
                                // so a feed or trans card request in flight also blocks reminder
                                // paging.
                                if (isLoading) {
                                    return;
                                }
                                // request for new reminder components..
                                CalendarMobileReminderInput input = new CalendarMobileReminderInput();
                                // Sends the offset stored from the last response.
                                input.currentOffset = String.valueOf(reminderOffset);
                                // Both flags are raised before launching, so further scroll events
                                // return early until a callback clears isLoading.
                                isLoading = true;
                                CardViewFactory.reminderLoading = true;
                                new AccountDetailNavigator(new WeakReference<>((BaseActivity) context)).launch(input, new CalendarReminderTask(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public final void onSuccess(BaseOutputBean outputBean) {
                                        CardViewFactory.reminderLoading = false;

                                        CalendarMobileReminderListModelOutput out = (CalendarMobileReminderListModelOutput) outputBean;
                                        if (out != null) {
                                            // hasMore and the offset are taken from every non-null
                                            // response, including one whose reminderList is null.
                                            CardViewFactory.reminderHasMore = out.hasMore;
                                            CardViewFactory.reminderOffset = out.currentOffset;
                                            // When the server reports no more pages, the footer is
                                            // removed from the factory before rebinding, so the
                                            // new adapter renders no load-more row.
                                            if (!CardViewFactory.reminderHasMore) {
                                                mReminderAdapter.secondaryView = null;
                                            }
                                            // New reminders are appended to the current adapter's
                                            // list and the same list is rebound. For example, 15
                                            // rows plus 5 new ones gives 20, with the new rows
                                            // after the old ones.
                                            BaseRecyclerViewAdapter adapter = ((BaseRecyclerViewAdapter) recyclerView.getAdapter());
                                            List<Object> mItems = (List<Object>) adapter.items;
                                            if (out.reminderList != null) {
                                                mItems.addAll(out.reminderList);
                                            }
                                            recyclerView.setAdapter(new BaseRecyclerViewAdapter(context, mReminderAdapter, (ArrayList) mItems));
                                        }
                                        // Cleared whether or not a response body arrived, so
                                        // paging is never stuck waiting on a null response.
                                        isLoading = false;
                                    }
                                }, new ServiceLauncher.ErrorCallback() {
                                    @Override
                                    public void onError(ErrorOutput errorOutput) {
                                        // A failure clears the paging state, so no further
                                        // reminder pages are requested until the card is rebuilt.
                                        // The footer stays on the factory in this case.
                                        CardViewFactory.reminderHasMore = false;
                                        CardViewFactory.reminderLoading = false;
                                        CardViewFactory.reminderOffset = "";
                                        ((BaseActivity) context).showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                                        isLoading = false;
                                    }
                                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            }
                        }
                    });
                    recyclerView.setVisibility(View.VISIBLE);

                }
            }
        } else {
            cardView.setContentView(createNoDataView(context, 2130837640, context.getResources().getString(2131103024)));
        }

        return cardView;


    }

    /**
     * Builds the placeholder used by every card: a LinearLayout that fills its parent with weight
     * 1, with the no-data layout inside it. resId sets the icon, and message sets the text shown
     * under it.
     */
    private static LinearLayout createNoDataView(Context context, int resId, String message) {
        LinearLayout row;
        LinearLayout.LayoutParams rowParams;

        rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);

        row = new LinearLayout(context);
        row.setLayoutParams(rowParams);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When inflate is given a root, it attaches the inflated layout to that root and returns
        // the root, so the lookups below search inside row.
        View lView = inflater.inflate(R.layout.no_data_content, row);
        ImageView iconImageView = (ImageView) lView.findViewById(R.id.noDataImageView);
        TextView messageTextView = (TextView) lView.findViewById(R.id.noDataTextView);

        iconImageView.setImageResource(resId);
        // A null message, or one that is only whitespace, hides the text and leaves just the icon.
        // For example, an exceptionInfo of "  " shows only the image.
        if (message == null || "".equals(message.trim())) {
            messageTextView.setVisibility(View.GONE);
        } else {
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setText(message);
        }

        return row;
    }

    /**
     * Shows the goal list without paging. A null container, or a null or empty goalList, gives the
     * no-data view, and a cardViewException shows its message.
     */
    public static CardView createGoalTrackerCard(final Context context, final GoalTrackerMobileOutputContainer container) {
        String cardTitle = context.getResources().getString(2131100036);
        final CardView goalTrackerCardView = new CardView(context, (byte) 0);

        goalTrackerCardView.setTitle(cardTitle);

        if (container != null) {

            if (container.cardViewException!=null) {
                goalTrackerCardView.setContentView(createNoDataView(context, 2130837835, container.cardViewException.exceptionInfo));
            }else {
                RecyclerView recyclerView = (RecyclerView) goalTrackerCardView.findViewById(R.id.recyclerView);
                RecyclerView.LayoutManager lm = new LinearLayoutManager(goalTrackerCardView.getContext());
                recyclerView.setLayoutManager(lm);

                GoalTrackerCardAdapter factory = new GoalTrackerCardAdapter();

                List<GoalTrackerMobileOutput> itemModels = container.goalList;

                if (itemModels != null && itemModels.size() > 0) {
                    recyclerView.setAdapter(new BaseRecyclerViewAdapter(context, factory, (ArrayList) itemModels));
                    recyclerView.setVisibility(View.VISIBLE);

                } else {
                    goalTrackerCardView.setContentView(createNoDataView(context, 2130838245, context.getResources().getString(2131103040)));

                }
            }

        } else {
            goalTrackerCardView.setContentView(createNoDataView(context, 2130838245, context.getResources().getString(2131103040)));
        }


        return goalTrackerCardView;
    }

    /**
     * Fills a spending-versus-earning card, reusing the card passed in and creating a titled one
     * only when it is null. When a card is reused, its title is kept and only its content and
     * footer are replaced.
     */
    public static CardView createSpendingEarningCard(CardView spendingEarningCardView, final Context context, SpendingsAndEarningsDashboardMobileOutput model) {
        if (spendingEarningCardView == null) {
            String cardTitle = context.getResources().getString(2131100200);
            spendingEarningCardView = new CardView(context);
            spendingEarningCardView.setTitle(cardTitle);
        }

        final DisplayMetrics _dm;
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // These defaults are what the footer receives on every no-data or exception path, because
        // setFooterView is called at the end on every path.
        BigDecimal earningBarHeight = BigDecimal.ZERO;
        BigDecimal earningAmount = BigDecimal.ZERO;
        BigDecimal spendingBarHeight = BigDecimal.ZERO;
        BigDecimal spendingAmount = BigDecimal.ZERO;

        if (model != null) {

            if(model.cardViewException!=null){
                spendingEarningCardView.setContentView(createNoDataView(context, 2130837835 ,model.cardViewException.exceptionInfo));
            }else {
                // The chart is shown when at least one total is greater than zero. For example,
                // spending 0 and earning 0, or spending -5 and earning null, both give the no-data
                // view.
                if (model != null &&
                        ((model.spendingTotalAmount != null && model.spendingTotalAmount.compareTo(BigDecimal.ZERO) > 0) || (model.earningTotalAmount != null && model.earningTotalAmount.compareTo(BigDecimal.ZERO) > 0))) {

                    // earningBarHeight first holds the raw earning total; the zero check below
                    // splits it into the bar value and the displayed amount.
                    earningBarHeight = model.earningTotalAmount;
                    if (earningBarHeight == null) {
                        earningBarHeight = BigDecimal.ZERO;
                    }

                    spendingAmount = model.spendingTotalAmount;
                    if (spendingAmount == null) {
                        spendingAmount = BigDecimal.ZERO;
                    }

                    final LinearLayout contentView = new LinearLayout(context);

                    inflater.inflate(R.layout.card_view_content_spending_earning, contentView);

                    SimpleBarGraphView bar = (SimpleBarGraphView) contentView.findViewById(R.id.simpleBarGraph);
                    _dm = context.getResources().getDisplayMetrics();
                    // Converts 60 density-independent pixels to device pixels. For example, a
                    // density of 2.0 gives 120 pixels between the two bars.
                    int interMargin = (int) (60 * _dm.density);

                    bar.setPaddingBetweenBars(interMargin);

                    if (earningBarHeight.compareTo(BigDecimal.ZERO) == 0) { //if earning are equal to zero. then to show in bar make height 1 pixel
                        earningAmount = BigDecimal.ZERO;
                        earningBarHeight = new BigDecimal(1);
                    } else {
                        // A non-zero total is used both as the bar value and as the amount shown.
                        earningAmount = earningBarHeight;
                    }
                    if (spendingAmount.compareTo(BigDecimal.ZERO) == 0) {//if Spending are equal to zero. then to show in bar make height 1 pixel
                        spendingAmount = BigDecimal.ZERO;

                        spendingBarHeight = new BigDecimal(1);
                    } else {
                        spendingBarHeight = spendingAmount;
                    }
                    // The earning bar is added first and the spending bar second. For example,
                    // earning 0 and spending 250 give bar values 1 and 250, while earningAmount
                    // stays 0 for the footer.
                    bar.addBar(earningBarHeight);
                    bar.addBar(spendingBarHeight);


                    final TextView dateView = (TextView) contentView.findViewById(R.id.dateTextView);
                    // update data
                    dateView.setText(model.formattedDailyEndDate);

                    spendingEarningCardView.setContentView(contentView);
                } else {
                    spendingEarningCardView.setContentView(createNoDataView(context, 2130838246, context.getResources().getString(2131103037)));
                }
            }



        } else {
            spendingEarningCardView.setContentView(createNoDataView(context, 2130838246, context.getResources().getString(2131103037)));
        }

        // The two listeners differ only in the current_tab value put in the page parameters: 0
        // from the spending side and 1 from the earning side. The route depends on whether the
        // device is a tablet.
        View.OnClickListener spendingOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpendingEarningComparisonPageInitializationParameters spendingEarningComparisonPageInitializationParameters = new SpendingEarningComparisonPageInitializationParameters();

                spendingEarningComparisonPageInitializationParameters.saveInstance = new Bundle();
                spendingEarningComparisonPageInitializationParameters.saveInstance.putInt("current_tab", 0);
                if (!GBApplication.isTablet()) {
                    new AccountDetailNavigator(new WeakReference<>((BaseActivity) context)).launchServiceOrNavigate("cs//dashboard/spendingearning", spendingEarningComparisonPageInitializationParameters, true);
                } else {
                    new AccountDetailNavigator(new WeakReference<>((BaseActivity) context)).launchServiceOrNavigate("cs//dashboard/spendingearningtablet", spendingEarningComparisonPageInitializationParameters, true);
                }
            }
        };
        View.OnClickListener earningOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpendingEarningComparisonPageInitializationParameters spendingEarningComparisonPageInitializationParameters = new SpendingEarningComparisonPageInitializationParameters();

                spendingEarningComparisonPageInitializationParameters.saveInstance = new Bundle();
                spendingEarningComparisonPageInitializationParameters.saveInstance.putInt("current_tab", 1);
                if (!GBApplication.isTablet()) {
                    new AccountDetailNavigator(new WeakReference<>((BaseActivity) context)).launchServiceOrNavigate("cs//dashboard/spendingearning", spendingEarningComparisonPageInitializationParameters, true);
                } else {
                    new AccountDetailNavigator(new WeakReference<>((BaseActivity) context)).launchServiceOrNavigate("cs//dashboard/spendingearningtablet", spendingEarningComparisonPageInitializationParameters, true);
                }
            }
        };

        // Called on every path, so the footer is set even over a no-data or exception view; in
        // those cases the three amounts are zero and model may be null.
        spendingEarningCardView.setFooterView(spendingOnClickListener, earningOnClickListener, earningBarHeight, earningAmount, model, spendingAmount);
        return spendingEarningCardView;
    }

    /**
     * Fills a financial summary card, reusing the card passed in and creating a titled one only
     * when it is null. Only a cardViewException gives the no-data view; a null model still shows
     * the layout with empty values and the footer link.
     */
    public static CardView createFinancialSummaryCard(CardView financialSummaryCardView, final Context context, SpendingsAndEarningsDashboardMobileOutput model) {

        if (financialSummaryCardView == null) {
            String cardTitle = context.getResources().getString(2131100676);
            financialSummaryCardView = new CardView(context);
            financialSummaryCardView.setTitle(cardTitle);
        }

        if (model != null && model.cardViewException!=null) {
            financialSummaryCardView.setContentView(createNoDataView(context, 2130837835 ,model.cardViewException.exceptionInfo));
        } else {
            final ViewGroup contentView = (ViewGroup) View.inflate(context, R.layout.card_view_content_financial_summary, null);

            TextView totalAssetValue = (TextView) contentView.findViewById(R.id.text_line1_right);
            TextView totalEqualValue = (TextView) contentView.findViewById(R.id.text_line2_right);
            TextView availableLimitValue = (TextView) contentView.findViewById(R.id.text_line3_right);

            if (model != null) {
                // Each amount is formatted with the grouping pattern and followed by a space and
                // model.currency.
                totalAssetValue.setText(NumberFormatter.format(model.totalOfBalances, "###,###,###,###,##0.00") + " " + model.currency);
                totalEqualValue.setText(NumberFormatter.format(model.totalOfAvlBalances, "###,###,###,###,##0.00") + " " + model.currency);
                availableLimitValue.setText(NumberFormatter.format(model.availableLimit, "###,###,###,###,##0.00") + " " + model.currency);
            } else {
                totalAssetValue.setText("");
                totalEqualValue.setText("");
                availableLimitValue.setText("");
            }

            ViewGroup footerContentView = null;
            View.OnClickListener footerClickListener = null;

            footerContentView = (ViewGroup) View.inflate(context, R.layout.financial_summary_footer_layout, null);
            final TextView textView = (TextView) footerContentView.findViewById(R.id.assets_debts_redirect);
            // The footer view and its text are made neither clickable nor focusable; navigation is
            // handled by footerClickListener, which the card is given separately below.
            textView.setFocusable(false);
            textView.setClickable(false);
            footerContentView.setClickable(false);
            footerContentView.setFocusable(false);
            footerClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    if (!GBApplication.isTablet()) {
                        // The assets and debts page is opened with no initialization parameters,
                        // on a route that depends on whether the device is a tablet.
                        new AccountDetailNavigator(new WeakReference<>((BaseActivity) context)).launchServiceOrNavigate("cs//dashboard/assetsdebts", null, true);
                    } else {
                        new AccountDetailNavigator(new WeakReference<>((BaseActivity) context)).launchServiceOrNavigate("cs//dashboard/assetsdebtsipad", null, true);
                    }

                }
            };

            // Content, footer listener and footer view are all set in this branch, and only in
            // this branch.
            financialSummaryCardView.setContentView(contentView);
            financialSummaryCardView.setFooterClickListener(footerClickListener);

            financialSummaryCardView.setFooterView(footerContentView);
        }
        return financialSummaryCardView;
    }

    /**
     * Shows credit cards and virtual cards as one sectioned list. Each non-empty kind gets a
     * header, and each section pages on its own through loadMoreTransCards.
     */
    public static CardView createTransCardsCard(final Context context, final TransCardsListDashboardOutputContainer container) {
        String cardTitle = context.getResources().getString(2131100675);

        final CardView cardView = new CardView(context, (byte) 0);
        cardView.setTitle(cardTitle);

        if (container != null) {
            if(container.cardViewException!=null){
                cardView.setContentView(createNoDataView(context, 2130837835 , container.cardViewException.exceptionInfo));
            }else {
                if (container != null) {
                    // A section's static fields are updated only when its list is non-empty;
                    // otherwise only its empty flag is set.
                    if (container.creditCardsList != null && container.creditCardsList.transCards !=null && container.creditCardsList.transCards.size() > 0) {
                        creditCards = container.creditCardsList.transCards;
                        creditCardsHasMore = container.creditCardsList.hasMore;
                        // creditCardsMore is raised here but never lowered in this method.
                        if (creditCardsHasMore) {
                            creditCardsMore = true;
                        }
                        creditCardsOffset = container.creditCardsList.currentOffset;
                        if (creditCardsOffset == null) {
                            creditCardsOffset = "";
                        }
                        creditCardsSessionKey = container.creditCardsList.sessionKey;
                        creditCardsEmpty = false;
                    } else {
                        creditCardsEmpty = true;
                    }

                    if (container.virtualCardsList != null && container.virtualCardsList.transCards != null && container.virtualCardsList.transCards.size() > 0) {
                        virtualCards = container.virtualCardsList.transCards;
                        virtualCardsHasMore = container.virtualCardsList.hasMore;
                        virtualCardsOffset = container.virtualCardsList.currentOffset;
                        if (virtualCardsOffset == null) {
                            virtualCardsOffset = "";
                        }
                        virtualCardsSessionKey = container.virtualCardsList.sessionKey;
                        virtualCardsEmpty = false;
                    } else {
                        virtualCardsEmpty = true;
                    }

                    cardsLoaded = false;

                    // Add card models
                    // CreditCard model
                    BaseRecyclerViewAdapter.ListContainerModel creditCardsListModel = new BaseRecyclerViewAdapter.ListContainerModel(creditCardsHasMore, creditCardsOffset, creditCards, context.getResources().getString(2131102952), creditCardsSessionKey);
                    BaseRecyclerViewAdapter.ListContainerModel virtualCardsListModel = new BaseRecyclerViewAdapter.ListContainerModel(virtualCardsHasMore, virtualCardsOffset, virtualCards, context.getResources().getString(2131102966), virtualCardsSessionKey);

                    // Cleared and refilled rather than replaced, so listModels holds exactly two
                    // models, in that order, after this step.
                    listModels.clear();
                    listModels.add(creditCardsListModel);
                    listModels.add(virtualCardsListModel);

                    // Items
                    List opaqueItems = new ArrayList();
                    // Flattens both sections into one item list, credit cards first. For example,
                    // 3 credit cards and 2 virtual cards give 5 items, with the virtual ones at 3
                    // and 4.
                    for (BaseRecyclerViewAdapter.ListContainerModel mItem : listModels) {
                        opaqueItems.addAll(mItem.list);
                    }


                    // Headers
                    ArrayList headers = new ArrayList<SectionedAdapter.SectionHeader>();
                    final List<Integer> headerModelIndexes = new ArrayList<>();
                    int totalLength = 0;
                    int modelIndex = 0;
                    // Adds a header only for non-empty sections, starting at the running item
                    // count. For example, 3 credit and 2 virtual cards give headers at 0 and 3 and
                    // headerModelIndexes [0, 1]. With no credit cards, there is one header at 0
                    // and headerModelIndexes is [1], which maps section index 0 to the virtual
                    // card model.
                    for (BaseRecyclerViewAdapter.ListContainerModel mItem : listModels) {
                        if (mItem.list != null && mItem.list.size() > 0) {
                            String header = mItem.sectionHeader;
                            headers.add(new SectionedAdapter.SectionHeader(totalLength, header));
                            totalLength += mItem.list.size();
                            headerModelIndexes.add(modelIndex);
                        }
                        modelIndex++;
                    }

                    // Building this card lowers the shared guard.
                    isLoading = false;

                    final RecyclerView recyclerView = (RecyclerView) cardView.findViewById(R.id.recyclerView);

                    RecyclerView.LayoutManager lm = new LinearLayoutManager(cardView.getContext());
                    recyclerView.setLayoutManager(lm);

                    // TransCardAdaptorHolderImp renders the flat items and receives the headers.
                    // SectionedAdapter wraps the flat adapter, and the headers set on it are laid
                    // out over the same item list.
                    final TransCardAdaptorHolderImp holder = new TransCardAdaptorHolderImp(context, headers);
                    final BaseRecyclerViewAdapter factory = new BaseRecyclerViewAdapter(context, holder, (ArrayList) opaqueItems);
                    SectionedAdapter.SectionHeader[] arrayHeaders = new SectionedAdapter.SectionHeader[headers.size()];
                    final SectionedAdapter sectionedAdapter = new SectionedAdapter(context, R.layout.section_view, factory);
                    sectionedAdapter.setSections((SectionedAdapter.SectionHeader[]) headers.toArray(arrayHeaders));
                    recyclerView.setAdapter(sectionedAdapter);
                    recyclerView.getAdapter().notifyDataSetChanged();

                    // Final alias of the header list for the listener. headerModelIndexes is
                    // captured in the same way and is not rebuilt after page loads.
                    final List finalHeaders = headers;
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            int sectionInd = 0;
                            boolean attemMoreTokens = false;
                            // a section header right below the first visible item means the previous section ended on screen
                            SectionedAdapter sectionedAdapter = (SectionedAdapter) recyclerView.getAdapter();
                            if (sectionedAdapter.sectionMap.get(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1) != null) {
                                // sectionInd is the position of that header in sectionMap minus
                                // one, which means the section above it. For example, a header
                                // second in the map gives sectionInd 0, the first section.
                                sectionInd = ((SectionedAdapter) recyclerView.getAdapter()).sectionMap.indexOfKey(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1) - 1;
                                attemMoreTokens = true;
                            } else if (recyclerView.getAdapter().getItemCount() - 1 == ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) {
                                // If no header follows the first visible row but the last row is
                                // visible, the last section is the one to extend.
                                sectionInd = finalHeaders.size()-1;
                                attemMoreTokens = true;
                            }

                            if (attemMoreTokens) {
                                int lastIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                                // headerModelIndexes turns the section index into the listModels
                                // index. A load starts only if that model reports more pages and
                                // no other list is loading.
                                if (sectionInd < finalHeaders.size() && listModels.get(headerModelIndexes.get(sectionInd)).hasMore && !isLoading) {
                                    // Stops any fling before the request, so the list does not
                                    // keep scrolling past the point where new items will be
                                    // inserted.
                                    recyclerView.stopScroll();
                                    loadMoreTransCards(headerModelIndexes.get(sectionInd), holder, listModels, recyclerView, context, lastIndex);
                                }
                            }
                        }
                    });
                    // The list is shown when at least one section has cards.
                    if (!creditCardsEmpty || !virtualCardsEmpty) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            cardView.setContentView(createNoDataView(context, 2130838017, context.getResources().getString(2131100673)));
        }
        //if both cardlists are empty get the noData screen.
        if (creditCardsEmpty && virtualCardsEmpty) {
            cardView.setContentView(createNoDataView(context, 2130838017, context.getResources().getString(2131100673)));
        }

        return cardView;
    }

    /**
     * Loads the next page of one section. position is a listModels index, not a section index. The
     * holder builds the request from the section's offset and session key. On success, the new
     * cards are inserted after that section's existing rows, and the headers are rebuilt from the
     * updated section sizes.
     */
    public static void loadMoreTransCards(final int position, final TransCardAdaptorHolderImp holder, final ArrayList<BaseRecyclerViewAdapter.ListContainerModel> sourceArray, final RecyclerView recyclerView, final Context context, final int lastVisiblePosition) {
        BaseRecyclerViewAdapter.ListContainerModel mListModel = sourceArray.get(position);
        // The request and layout are built before the isLoading check, so they are simply
        // discarded when another load is running.
        BaseGsonInput input = holder.buildRequestAt(mListModel.currentOffset, mListModel.sessionKey, mListModel.listModelIndex);
        ListItemFactory layout = holder.getLayoutForTypeAt(position, mListModel.listModelIndex);

        if (!isLoading) {
            isLoading = true;
            new ServiceLauncher(new WeakReference<>((BaseActivity) context)).launch(input, layout, new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean outputBean) {
                    // length is the section's size before the append, and mStartIndex is the total
                    // size of the sections before it. For example, with 10 credit and 4 virtual
                    // cards, loading virtual cards (position 1) gives mStartIndex 10, length 4,
                    // and a first insert at 14. Loading credit cards starts inserting at 10, which
                    // pushes the virtual cards down.
                    final int length = CardViewFactory.listModels.get(position).list.size();
                    int mStartIndex = 0;

                    for (int j = 0; j < position; j++) {
                        int haaHaaLength = CardViewFactory.listModels.get(j).list.size();
                        mStartIndex = mStartIndex + haaHaaLength;
                    }

                    // The holder turns the response into a section model whose list holds the new
                    // cards and whose hasMore and currentOffset describe the next page. A null
                    // result skips the append, but the headers are still rebuilt.
                    BaseRecyclerViewAdapter.ListContainerModel container = holder.mapModelWithList(outputBean, CardViewFactory.listModels.get(position), lastVisiblePosition, ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.items, position);

                    /*
                     * mStartIndex is where this section's items start; new items are inserted after the section's current items.
                     */
                    int startIndexToLoad = mStartIndex + length;
                    if (container != null) {

                        // The paging values are stored on the shared section model, and the scroll
                        // listener reads them at its next check.
                        CardViewFactory.listModels.get(position).hasMore = container.hasMore;
                        CardViewFactory.listModels.get(position).currentOffset = container.currentOffset;

                        if (container.list != null && container.list.size() > 0) {
                            for (int i = 0; i < container.list.size(); i++) {
                                // Each card is added both to the section model and to the flat
                                // adapter list, at the matching place, so the section sizes used
                                // for the headers stay equal to the flat list's layout.
                                CardViewFactory.listModels.get(position).list.add(container.list.get(i));
                                BaseRecyclerViewAdapter adapter = ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter;
                                Object object = container.list.get(i);
                                int index = startIndexToLoad == -1 ? adapter.getItemCount() : startIndexToLoad;
                                adapter.items.add(index, object);
                                // notifyItemInserted for each insert lets the list animate the new
                                // rows at their exact positions.
                                adapter.notifyItemInserted(index);
                                startIndexToLoad += 1;
                            }
                        }
                    }

                    // Headers
                    ArrayList headers = new ArrayList<SectionedAdapter.SectionHeader>();
                    // The headers are recomputed with the same running-count rule as the card
                    // builder. For example, after 5 more credit cards arrive, 15 credit and 4
                    // virtual cards give headers at 0 and 15.
                    int totalLength = 0;
                    for (BaseRecyclerViewAdapter.ListContainerModel mItem : CardViewFactory.listModels) {
                        if (mItem.list != null && mItem.list.size() > 0) {
                            String header = mItem.sectionHeader;
                            headers.add(new SectionedAdapter.SectionHeader(totalLength, header));
                            totalLength += mItem.list.size();
                        }
                    }
                    SectionedAdapter.SectionHeader[] arrayHeaders = new SectionedAdapter.SectionHeader[headers.size()];
                    ((SectionedAdapter) recyclerView.getAdapter()).setSections((SectionedAdapter.SectionHeader[]) headers.toArray(arrayHeaders));
                    ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.notifyDataSetChanged();
                    // The flat adapter and the sectioned wrapper are both told to refresh, so
                    // header positions and rows are redrawn together.
                    recyclerView.getAdapter().notifyDataSetChanged();

                    BaseRecyclerViewAdapter.ListContainerModel mListModelInfo = CardViewFactory.listModels.get(position);

                    isLoading = false;
                }
            }, new ServiceLauncher.ErrorCallback() {
                @Override
                public final void onError(ErrorOutput errorOutput) {

                    // A failure only lowers the guard, and no dialog is shown here. hasMore and
                    // the offset are unchanged, so the next scroll to the section end retries the
                    // same page.
                    isLoading = false;
                }
            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }



    /**
     * Restores the paging flags, offsets and card lists to their starting values. creditCardsMore
     * and the two session keys keep their current values.
     */
    public static void resetState() {

        feedsHasNext = false;
        feedsOffset = null;
        activityFeedLoading = false;
        isLoading = false;
        accountsLoading = false;
        reminderHasMore = false;
        reminderLoading = false;
        reminderOffset = "";
        virtualCardsHasMore = false;
        creditCardsHasMore = false;
        cardsLoaded = false;
        virtualCardsOffset = "";
        creditCardsOffset = "";
        creditCardsEmpty = false;
        virtualCardsEmpty = false;

        // New lists are assigned rather than the old ones being cleared, so lists already handed
        // to adapters or section models keep their items.
        virtualCards = new ArrayList<>();
        creditCards = new ArrayList<>();

        listModels = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
    }

    public enum CardViewType {
        ACCOUNT_UPDATES,        // 0 - index 0
        CALENDAR_REMINDERS,     // 1 - index 1
        MY_ACCOUNTS,            // 2 - index 2
        GOAL_TRACKER,           // 3 - index 3
        SPENDING_AND_EARNINGS   // 4 - index 4
    }
}
