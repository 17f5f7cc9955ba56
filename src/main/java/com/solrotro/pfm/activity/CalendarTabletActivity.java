/*
 * Runs a two-tab calendar screen. Tab position 0 holds the cell calendar and position 1 the
 * financial calendar; each shows either a month grid of marked days or a paged month list, chosen
 * by the static tabMode that both tabs share. onTabChanged records tab history, builds each
 * CalendarPager lazily, carries the month across tabs and picks grid or list. Grid loads fetch
 * month marks, then feed the month list to the pager, and tapping a day loads its details into an
 * anchored popover. Lists page on scroll through static offsets and has-more flags that the
 * asynchronous service callbacks update.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CalendarListDetailPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.view.calendar.CalendarImpl;
import com.solrotro.android.view.calendar.CalendarView;
import com.solrotro.android.widget.FooterViewWithTabButtons;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.calendar.CalendarMobileMarkDetailInput;
import com.solrotro.pfm.input.calendar.CalendarMobileMarkInput;
import com.solrotro.pfm.input.calendar.CalendarMobileWeeklyInOutInput;
import com.solrotro.pfm.output.calendar.CalendarInitOutput;
import com.solrotro.pfm.output.calendar.CalendarMobileDashboardAnnouncementsOutput;
import com.solrotro.pfm.output.calendar.CalendarMobileDetailOutput;
import com.solrotro.pfm.output.calendar.CalendarMobileMarkDetailOutput;
import com.solrotro.pfm.output.calendar.CalendarMobileMarkOutput;
import com.solrotro.pfm.output.calendar.CalendarMobileMarkOutputContainer;
import com.solrotro.pfm.output.calendar.CalendarMobileMonthlyInOutOutput;
import com.solrotro.pfm.output.calendar.CalendarMobileReminderListOutput;
import com.solrotro.pfm.output.calendar.CalendarMobileWeeklyInOutOutput;
import com.solrotro.pfm.output.calendar.CalendarMobileWeeklyInOutOutputDetail;
import com.solrotro.pfm.output.cashflow.CashFlowMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.NumberFormatter;
import app.core.AnalyticsTracker;
import app.core.ArrowPopOver;
import app.core.BasePopOver;
import app.core.CalendarMarkContainerInfo;
import app.core.CalendarMarkContainerMapping;
import app.core.CalendarMarkDetailEntryMapping;
import app.core.CalendarMarkDetailInfo;
import app.core.CalendarMarkDetailMapping;
import app.core.CalendarMarkDetailSecondMapping;
import app.core.CalendarWeeklyListAdapter;
import app.core.CalendarMonthlyInOutMapping;
import app.core.CalendarPager;
import app.core.CalendarWeeklyAdapter;
import app.core.CalendarWeeklyInOutMapping;
import app.core.DateFormatter;
import app.core.EventCalendar;
import core.NavigationTarget;
import app.core.NoDataViews;
import app.core.PreferenceStore2;
import app.core.SessionManager;
import app.core.ToggleState;

public class CalendarTabletActivity extends BaseAppStepActivity
{
    /**
     * Both tabs share this mode: off means grid view and on means list view. It is static, so it
     * survives into a new instance of this activity until createTabContentViews sets it back to
     * off.
     */
    static int tabMode = app.core.ToggleState.off;
    /**
     * Paging cursor for the cell month list. When it is blank, loadCellMonthlyList sends a first
     * request, which replaces cellReminders; otherwise it appends the next page. Each appending
     * response stores its currentOffset here. Tab changes and month changes reset it to blank.
     */
    private static String cellOffset = "";
    private static List<CalendarMobileMarkOutput> markOutputs;
    /**
     * Set from each appending cell list response. The cell list scroll listener requests another
     * page only while this is true.
     */
    static boolean cellHasMore = false;
    private static List<CalendarMobileWeeklyInOutOutputDetail> weeklyDetails;
    /**
     * Financial counterpart of cellOffset. loadFinancialMonthlyList reads and advances it, and it
     * is reset on tab changes, month changes and a switch to grid mode.
     */
    private static String financialOffset = "";
    static boolean financialHasMore = false;
    private static List<CalendarMobileMarkOutput> financialMarkOutputs;
    /**
     * The last two tabs entered, oldest first, coded 1 for tab position 0 and 4 for position 1.
     * createTabContentViews seeds it as [1, 1]; entering position 1 then gives [1, 4], and going
     * back gives [4, 1]. Slot 0 tells where the user came from, and slot 1 tells loadWeeklyInOut
     * which calendar is current.
     */
    private ArrayList<Integer> tabHistory = new ArrayList<Integer>(2);
    /**
     * Accumulated rows of the cell month list: the first page replaces it and later non-empty
     * pages are appended. Row clicks in DetailListAdapter hand this list to the detail page.
     */
    private static List<CalendarMobileDetailOutput> cellReminders = new ArrayList<CalendarMobileDetailOutput>();
    /**
     * Accumulated financial month list rows, built the same way as cellReminders. Financial row
     * clicks hand this list to the detail page.
     */
    static List<CalendarMobileDetailOutput> financialReminders = new ArrayList<CalendarMobileDetailOutput>();

    /**
     * Paging cursor for the cell day popover. CalendarDayClickListener resets it to blank on a
     * tab-0 tap, so each tap starts from the first page.
     */
    static String dayOffset = "";
    static boolean dayHasMore = false;
    /**
     * Paging cursor for the financial day popover, reset by CalendarDayClickListener on a tap
     * while tab position 1 is selected.
     */
    static String financialDayOffset = "";
    static boolean financialDayHasMore = false;
    /**
     * Rows shown in the cell day popover. The popover's dismiss listener reads this list to choose
     * between showing the list and showing the no-data view.
     */
    static List<CalendarMobileDetailOutput> dayReminders = new ArrayList<CalendarMobileDetailOutput>();
    static List<CalendarMobileDetailOutput> financialDayReminders = new ArrayList<CalendarMobileDetailOutput>();
    // day whose detail list is paged further while scrolling the popover
    static int lastRequestedPage = 0;

    /**
     * Views of tab position 0: the list container, the grid container that holds the cell
     * CalendarPager, and the no-data container. The next three fields are the tab position 1
     * equivalents.
     */
    LinearLayout cellListContainer;
    LinearLayout cellGridContainer;
    LinearLayout cellNoDataContainer;
    LinearLayout financialGridContainer;
    LinearLayout financialNoDataContainer;
    LinearLayout financialListContainer;
    /**
     * Each day popover has a list, a no-data view and a detail area. The code switches between
     * them by setting their visibility.
     */
    LinearLayout popoverNoData, popoverDetailContent;
    LinearLayout financialPopoverNoData, financialPopoverDetailContent;
    /**
     * Both hold CalendarPager instances once built. They are typed as View and cast back wherever
     * the current month, year or date is needed.
     */
    View cellCalendar;
    View financialCalendar;
    RecyclerView cellRecycler;
    RecyclerView financialRecycler;

    /**
     * RecyclerViews inside the two day popovers. In createTabContentViews each one gets a scroll
     * listener that requests further pages of day details.
     */
    RecyclerView popoverRecycler;
    RecyclerView financialPopoverRecycler;
    private RecyclerView monthlyRecycler;
    private RecyclerView weeklyRecycler;
    private View monthlyListView;
    private View weeklyListView;
    private View reminderView;
    private View financialReminderView;
    private ArrowPopOver weeklyPopover;
    private ArrowPopOver monthlyPopover;
    
    /**
     * The two day-detail popovers. Their dismiss listeners step back from the detail area to the
     * list before actually closing.
     */
    ArrowPopOver cellPopover, financialPopover;

    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean initOutputBean)
    {
        CalendarInitOutput calendarInitOutput = (CalendarInitOutput) output;
        // The saved output is cast to CalendarInitOutput, and its holiday list is stored on the
        // session's current user info.
        SessionManager.getInstance().currentUserInfo.holidays = calendarInitOutput.holidays;
    }

    @Override
    protected final boolean hasTabLayout()
    {
        return true;
    }

    @Override
    protected final boolean usesViewPager()
    {
        return true;
    }

    @Override
    protected final void onTabChanged(String tabLabel, int newPosition)
    {
        super.onTabChanged(tabLabel, newPosition);
        // Both month-list cursors are cleared on every tab change, so the next list load in either
        // tab starts from its first page.
        cellHasMore = false;
        financialHasMore = false;
        financialOffset = "";
        cellOffset = "";
        // getSelectedTabPosition2 returns 0 for the cell tab and 1 for the financial tab. Any
        // other value does nothing beyond the resets above.
        int newTabType = getSelectedTabPosition2();
        
        if (newTabType == 0)
        {
            // Shifts the two-entry history: the newest entry moves to slot 0 and this tab's code 1
            // goes into slot 1. The add branch runs only while the list holds fewer than two
            // entries.
            if (tabHistory.size() == 2)
            {
                tabHistory.set(0, tabHistory.get(1));
                tabHistory.set(1, 1);
            }
            else
            {
                tabHistory.add(1);
            }

            // Clearing first keeps a single paging listener on cellRecycler however many times
            // this tab is entered.
            cellRecycler.clearOnScrollListeners();
            cellRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);
                    // itemCount here is the last index, so the next page is requested when the
                    // second-to-last row is the last one visible. For example, with 20 rows
                    // itemCount is 19, and a load fires when position 18 is the last visible.
                    int currentItemPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int itemCount = recyclerView.getAdapter().getItemCount() - 1;
                    if (cellHasMore)
                    {
                        if (currentItemPos == itemCount - 1)
                        {
                            // appendResults true makes the response extend cellReminders, using
                            // the cellOffset left by the previous page.
                            loadCellMonthlyList(((CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView()).month + 1, ((CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView()).year, true);
                        }
                    }
                }
            });

            // On the first entry into this tab the pager is built, added to the grid container and
            // loaded, and the method stops there.
            if (null == cellCalendar)
            {
                cellCalendar = createCellCalendarView();
                cellGridContainer.addView(cellCalendar);
                refreshCurrentTab();
                return;
            }
            int monthField = ((CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView()).month;
            // Coming from the financial tab (slot 0 is 4) while it shows a different month, the
            // cell pager moves to the financial pager's date and the method returns without
            // reloading here. Only the month fields are compared, so March of two different years
            // counts as equal.
            if (tabHistory.get(0) == 4 && null != financialCalendar && monthField != ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).month)
            {
                ((CalendarPager) cellCalendar).setDate(((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).date);
                return;
            }
            refreshCurrentTab();
        }
        else if (newTabType == 1)
        {
            // Same history shift as for tab 0, this time recording code 4.
            if (tabHistory.size() == 2)
            {
                tabHistory.set(0, tabHistory.get(1));
                tabHistory.set(1, 4);
            }
            else
            {
                tabHistory.add(4);
            }

            // Financial paging listener, wired like the cell one. It requests the next page when
            // the second-to-last row becomes the last visible and financialHasMore is set.
            financialRecycler.clearOnScrollListeners();
            financialRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);
                    int currentItemPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int itemCount = recyclerView.getAdapter().getItemCount() - 1;
                    if (financialHasMore)
                    {
                        if (currentItemPos == itemCount - 1)
                        {
                            loadFinancialMonthlyList(((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).month + 1, ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).year, true);
                        }
                    }
                }
            });
            // createFinancialCalendarView reads cellCalendar's current date, so the cell pager
            // must already exist when this tab is first built.
            if (null == financialCalendar)
            {
                financialCalendar = createFinancialCalendarView();
                financialGridContainer.addView(financialCalendar);
            }
            else
            {
                int monthField = ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).month;

                // Coming from the cell tab while it shows a different month, the financial pager
                // jumps to the cell pager's date and the method returns. As above, only months are
                // compared.
                if (tabHistory.get(0) == 1 && null != financialCalendar && monthField != ((CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView()).month)
                {
                    ((CalendarPager) financialCalendar).setDate(((CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView()).date);
                    return;
                }
            }
            // Grid mode reloads marks for the financial pager's current month. List mode shows the
            // list container and requests the month list from the blank offset cleared above.
            if (tabMode == app.core.ToggleState.off)
            {
                AnalyticsTracker.trackScreen(this, callerPageName + " : " + getResources().getString(R.string.google_financial_planning_calendar_page));                
                tabMode = app.core.ToggleState.off;
                financialGridContainer.setVisibility(View.VISIBLE);
                financialListContainer.setVisibility(View.GONE);
                financialNoDataContainer.setVisibility(View.GONE);
                // The call returns financialCalendar itself straight away, while the marks arrive
                // later in the service callback.
                financialCalendar = loadFinancialMonthMarks((CalendarPager) financialCalendar, ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).year, ((CalendarView) ((CalendarPager) financialCalendar).monthView
                        .getCurrentView()).month + 1);
            }
            else
            {
                AnalyticsTracker.trackScreen(this, getCustomTitle() + " : " + getResources().getString(R.string.google_financial_planning_calendar_list_page));
                tabMode = app.core.ToggleState.on;
                financialGridContainer.setVisibility(View.GONE);
                financialNoDataContainer.setVisibility(View.GONE);
                financialListContainer.setVisibility(View.VISIBLE);
                loadFinancialMonthlyList(((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).month + 1, ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).year, true);
            }

        }
    }

    @Override
    public final View[] createTabContentViews()
    {
        reminderView = LayoutInflater.from(CalendarTabletActivity.this).inflate(R.layout.activity_content_calendar_reminder_view, null);
        financialReminderView = LayoutInflater.from(CalendarTabletActivity.this).inflate(R.layout.activity_content_calendar_financial_reminder_view, null);
        View[] contentViews =
        { reminderView, financialReminderView };

        final FooterViewWithTabButtons tabs1 = (FooterViewWithTabButtons) reminderView.findViewById(R.id.footerView);
        final FooterViewWithTabButtons tabs2 = (FooterViewWithTabButtons) financialReminderView.findViewById(R.id.footerView);
        // Both footers show today's day of month taken from the session calendar, for example 7 on
        // the seventh.
        Calendar now = SessionManager.getInstance().getCalendar();
        int day = now.get(Calendar.DAY_OF_MONTH);
        tabs1.setCalendarDateText(String.valueOf(day));
        tabs2.setCalendarDateText(String.valueOf(day));
        // Each footer's toggle switches the selected tab's mode and mirrors its selection onto the
        // other footer. This keeps both footers in step with the shared tabMode.
        tabs1.setOnTabButtonClickedListener(new FooterViewWithTabButtons.OnTabButtonClickedListener()
        {
            @Override
            public final void onTabSelected(boolean list)
            {
                if (list)
                {
                    showListMode();
                    tabs2.setViewSelected(list);
                }
                else
                {
                    showGridMode();
                    tabs2.setViewSelected(list);                
                }
            }
        });

        tabs2.setOnTabButtonClickedListener(new FooterViewWithTabButtons.OnTabButtonClickedListener()
        {
            @Override
            public final void onTabSelected(boolean list)
            {
                if (list)
                {
                    showListMode();
                    tabs1.setViewSelected(list);
                }
                else
                {
                    showGridMode();
                    tabs1.setViewSelected(list);                
                }
            }
        });

        // Every content build starts in grid mode, overriding any tabMode left by an earlier
        // instance.
        tabMode = app.core.ToggleState.off;
        monthlyListView = LayoutInflater.from(CalendarTabletActivity.this).inflate(R.layout.activity_content_calendar_monly_list_view, null);
        weeklyListView = LayoutInflater.from(CalendarTabletActivity.this).inflate(R.layout.activity_content_calendar_weekly_list_view, null);
        cellRecycler = (RecyclerView) reminderView.findViewById(R.id.recyclerView);
        cellRecycler.setLayoutManager(new LinearLayoutManager(CalendarTabletActivity.this));
        cellNoDataContainer = (LinearLayout) reminderView.findViewById(R.id.calendar_reminder_no_data_container);

        cellGridContainer = (LinearLayout) reminderView.findViewById(R.id.reminder_grid_view_container);
        // The footer's height is converted from dp to pixels with the screen density. A height of
        // 50 at density 2.0 would pad the bottom by 100 px.
        cellGridContainer.setPadding(0, 0, 0, (int) (FooterViewWithTabButtons.defaultHeight * getResources().getDisplayMetrics().density));

        cellListContainer = (LinearLayout) reminderView.findViewById(R.id.listContainer);
        financialListContainer = (LinearLayout) financialReminderView.findViewById(R.id.listContainer);
        financialRecycler = (RecyclerView) financialReminderView.findViewById(R.id.recyclerView);
        financialRecycler.setLayoutManager(new LinearLayoutManager(CalendarTabletActivity.this));
        financialNoDataContainer = (LinearLayout) financialReminderView.findViewById(R.id.calendar_financial_reminder_no_data_container);

        financialGridContainer = (LinearLayout) financialReminderView.findViewById(R.id.financial_reminder_grid_view_container);
        financialGridContainer.setPadding(0, 0, 0, (int) (FooterViewWithTabButtons.defaultHeight * getResources().getDisplayMetrics().density));
        monthlyRecycler = (RecyclerView) monthlyListView.findViewById(R.id.recyclerView);
        monthlyRecycler.setLayoutManager(new LinearLayoutManager(CalendarTabletActivity.this));

        weeklyRecycler = (RecyclerView) weeklyListView.findViewById(R.id.recyclerView);
        weeklyRecycler.setLayoutManager(new LinearLayoutManager(CalendarTabletActivity.this));

        
        // The 400 by 500 values are passed as raw numbers, not multiplied by density as the detail
        // layout in PopoverDetailAdapter is.
        weeklyPopover = new ArrowPopOver(CalendarTabletActivity.this, weeklyListView, new LinearLayout.LayoutParams(400, 500), ArrowPopOver.TYPE_LIST, "");
        monthlyPopover = new ArrowPopOver(CalendarTabletActivity.this, monthlyListView, new LinearLayout.LayoutParams(400, 500), ArrowPopOver.TYPE_LIST, "");

        // popover components
        final LinearLayout layout = new LinearLayout(CalendarTabletActivity.this);
        LayoutInflater inflater = LayoutInflater.from(CalendarTabletActivity.this);
        final LinearLayout container = (LinearLayout) inflater.inflate(R.layout.activity_content_calendar_reminder_list_popover_content, null);
        popoverRecycler = ((RecyclerView) container.findViewById(R.id.recyclerView));
        popoverRecycler.setLayoutManager(new LinearLayoutManager(CalendarTabletActivity.this));

        popoverNoData = (LinearLayout) container.findViewById(R.id.calendar_listview_no_data_container);
        popoverDetailContent = (LinearLayout) container.findViewById(R.id.calendar_reminder_detail_content);
        popoverNoData.setVisibility(View.GONE);
        LinearLayout.LayoutParams popoverParams = new LinearLayout.LayoutParams(400, 500);
        // When dayHasMore is set and the second-to-last row becomes the last visible, the next
        // page is requested for lastRequestedPage in the cell pager's month. view is null here, so
        // this depends on dayOffset being non-blank, which makes the request a follow-up that does
        // not anchor the popover.
        popoverRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                int currentItemPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int itemCount = recyclerView.getAdapter().getItemCount() - 1;
                if (dayHasMore)
                {
                    if (currentItemPos == itemCount - 1)
                    {
                        int monthNum = ((CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView()).month + 1;
                        int yearNum = ((CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView()).year;
                        int currentDay = lastRequestedPage;
                        loadDayDetails(monthNum, yearNum, currentDay, null);
                    }
                }
            }
        });

        // financial popover components
        LayoutInflater financiallayoutInflater = LayoutInflater.from(CalendarTabletActivity.this);
        final LinearLayout container2 = (LinearLayout) financiallayoutInflater.inflate(R.layout.activity_content_calendar_reminder_list_popover_content, null);
        financialPopoverRecycler = ((RecyclerView) container2.findViewById(R.id.recyclerView));
        financialPopoverRecycler.setLayoutManager(new LinearLayoutManager(CalendarTabletActivity.this));

        financialPopoverNoData = (LinearLayout) container2.findViewById(R.id.calendar_listview_no_data_container);
        financialPopoverNoData.setVisibility(View.GONE);
        financialPopoverDetailContent = (LinearLayout) container2.findViewById(R.id.calendar_reminder_detail_content);
       
        LinearLayout.LayoutParams financialPopoverParams = new LinearLayout.LayoutParams(400, 500);
        // Financial version of the same paging. It reads financialDayHasMore and the financial
        // pager's month, also passes a null cell, and so relies on financialDayOffset being
        // non-blank.
        financialPopoverRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                int currentItemPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int itemCount = recyclerView.getAdapter().getItemCount() - 1;
                if (financialDayHasMore)
                {
                    if (currentItemPos == itemCount - 1)
                    {
                        int monthNum = ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).month + 1;
                        int yearNum = ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).year;
                        int currentDay = lastRequestedPage;
                        loadFinancialDayDetails(monthNum, yearNum, currentDay, null);
                    }
                }
            }
        });
        
        cellPopover = new ArrowPopOver(CalendarTabletActivity.this, container, popoverParams, ArrowPopOver.TYPE_LIST, "");
        financialPopover = new ArrowPopOver(CalendarTabletActivity.this, container2, financialPopoverParams, ArrowPopOver.TYPE_LIST, "");

        cellPopover.setDismissListener(new BasePopOver.OnCloseListener()
        {
            @Override
            public void onClosed()
            {
                // closing from the detail view goes back to the list first
                if (popoverDetailContent.getVisibility() == View.VISIBLE)
                {
                    popoverDetailContent.setVisibility(View.GONE);
                    // When no rows are loaded, the no-data view is shown instead of an empty list.
                    if (null != dayReminders && dayReminders.size() > 0)
                    {
                        popoverRecycler.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        popoverNoData.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    cellPopover.dismissPopup();
                }
            }
        });
        
        financialPopover.setDismissListener(new BasePopOver.OnCloseListener()
        {
            @Override
            public void onClosed()
            {
                // Same step back to the list for the financial popover, falling back to its
                // no-data view when financialDayReminders is null or empty.
                if (financialPopoverDetailContent.getVisibility() == View.VISIBLE)
                {
                    financialPopoverDetailContent.setVisibility(View.GONE);
                    if (null != financialDayReminders && financialDayReminders.size() > 0)
                    {
                        financialPopoverRecycler.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        financialPopoverNoData.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                   financialPopover.dismissPopup();
                }
            }
        });

        ((TextView) monthlyListView.findViewById(R.id.calendar_list_view_header)).setText(R.string.calendar_calendar_listview_montly_headertext);
        ((TextView) weeklyListView.findViewById(R.id.calendar_list_view_header)).setText(R.string.calendar_weekly_textview_header);
        // Seeds tabHistory as [1, 1] before any tab is selected, so the index reads in
        // onTabChanged, createFinancialCalendarView and loadWeeklyInOut find two entries.
        tabHistory.add(1);
        tabHistory.add(1);
        addTextTab(getResources().getString(R.string.calendar_buttons_left));
        addTextTab(getResources().getString(R.string.calendar_buttons_right));
        // Every view, recycler and popover used by the tab handling is assigned above this
        // selection.
        selectTabByIndex(0);
        super.setScrollableTabMode();
        return contentViews;
    }

    @Override
    public final View createContentView()
    {
        // No single content view is returned; the screen is built from createTabContentViews.
        return null;
    }

    /******************* UTILS *****************************/
    private void showListMode()
    {
        // Turns list mode on for the selected tab, hides its grid and no-data views, and requests
        // the month list with appendResults true. Tab position 0 uses the cell pager's month and
        // any other position the financial pager's. The list container becomes visible only when
        // the response has rows.
        tabMode = app.core.ToggleState.on;
        AnalyticsTracker.trackScreen(CalendarTabletActivity.this, callerPageName + " : " + getResources().getString(R.string.google_financial_planning_calendar_list_page));
        tabMode = app.core.ToggleState.on;
        if (getSelectedTabPosition2() == 0)
        {
            cellGridContainer.setVisibility(View.GONE);
            cellNoDataContainer.setVisibility(View.GONE);
            loadCellMonthlyList(((CalendarView) ((CalendarPager) (cellCalendar)).monthView.getCurrentView()).month + 1, ((CalendarView) ((CalendarPager) (cellCalendar)).monthView.getCurrentView()).year, true);
            return;
        }
        financialGridContainer.setVisibility(View.GONE);
        financialNoDataContainer.setVisibility(View.GONE);
        loadFinancialMonthlyList(((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).month + 1, ((CalendarView) ((CalendarPager) financialCalendar).monthView
                .getCurrentView()).year, true);
    }

    private void showGridMode()
    {
        // Turns grid mode on for the selected tab, reloads its month marks and empties its list
        // adapter. For position 1 the financial list state is also reset, so a later switch to
        // list mode starts from its first page. The cell branch leaves cellOffset and
        // cellReminders as they are.
        tabMode = app.core.ToggleState.off;
        AnalyticsTracker.trackScreen(CalendarTabletActivity.this, callerPageName + " : " + getResources().getString(R.string.google_financial_planning_calendar_page));
        if (getSelectedTabPosition2() == 0)
        {
            tabMode = app.core.ToggleState.off;
            cellCalendar = loadCellMonthMarks((CalendarPager) cellCalendar, ((CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView()).year, ((CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView()).month + 1);
            // If the grid container holds no pager, a new one is built; createCellCalendarView
            // also assigns it to cellCalendar.
            if (cellGridContainer.getChildCount() == 0)
            {
                cellGridContainer.addView(createCellCalendarView());
            }
            cellNoDataContainer.setVisibility(View.GONE);
            cellGridContainer.setVisibility(View.VISIBLE);
            cellListContainer.setVisibility(View.GONE);
            // A null list makes the adapter report zero rows, so the hidden list is emptied.
            cellRecycler.setAdapter(new DetailListAdapter(null, "LIST_TYPE_REMAINDER_DETAIL"));
            return;
        }
        if (getSelectedTabPosition2() == 1)
        {
            tabMode = app.core.ToggleState.off;
            financialReminders = null;
            financialReminders = new ArrayList<CalendarMobileDetailOutput>();
            financialOffset = "";
            financialCalendar = loadFinancialMonthMarks((CalendarPager) financialCalendar, ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).year, ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).month + 1);
            if (financialGridContainer.getChildCount() == 0)
            {
                financialGridContainer.addView(createFinancialCalendarView());
            }
            financialGridContainer.setVisibility(View.VISIBLE);
            financialNoDataContainer.setVisibility(View.GONE);
            financialListContainer.setVisibility(View.GONE);
            financialRecycler.setAdapter(new DetailListAdapter(null, "LIST_TYPE_FINANCIAL_REMINDER_LIST"));
        }
    }

    /**
     * Fills a detail layout for one row and shows one of its three containers, chosen by the first
     * non-null of cashFlowMobileOutput, customerReminderList and dashboardAnnouncements, in that
     * order. If all three are null, nothing changes. layout must contain the ids looked up here,
     * as the one PopoverDetailAdapter inflates from
     * activity_content_calendar_detail_cash_flow_content does.
     */
    private void fillDetailLayout(LinearLayout layout, CalendarMobileDetailOutput output, LinearLayout cash_flow_container, LinearLayout annoucement_container, LinearLayout reminder_container)
    {
        if (output.cashFlowMobileOutput != null)
        {
            CashFlowMobileOutput cashFlowMobileOutput = output.cashFlowMobileOutput;
            cash_flow_container.setVisibility(View.VISIBLE);
            annoucement_container.setVisibility(View.GONE);
            reminder_container.setVisibility(View.GONE);
            TextView explanationText = (TextView) layout.findViewById(R.id.cash_flow_explanation_text);
            TextView stateText = (TextView) layout.findViewById(R.id.cash_flow_state_text);
            TextView accountText = (TextView) layout.findViewById(R.id.cash_flow_account_text);
            TextView dateText = (TextView) layout.findViewById(R.id.cash_flow_date_text);
            TextView amountText = (TextView) layout.findViewById(R.id.cash_flow_amount_text);
            explanationText.setText(Html.fromHtml(cashFlowMobileOutput.explanationText));
            accountText.setText(cashFlowMobileOutput.cardOrAccountText);
            dateText.setText(cashFlowMobileOutput.scheduleDate);
            // status must be non-null and is trimmed before comparing, so "H " counts as "H". H
            // and P share one colour pair, and E and F both use a second pair. Any other code
            // leaves the colours as inflated.
            String status = cashFlowMobileOutput.status;
            if (status.trim().equals("H") || status.trim().equals("P"))
            {
                stateText.setTextColor(-3407872);
                amountText.setTextColor(-14606047);
            }
            else if (status.trim().equals("E"))
            {
                stateText.setTextColor(-14606047);
                amountText.setTextColor(-14606047);
            }
            else if (status.trim().equals("F"))
            {
                stateText.setTextColor(-14606047);
                amountText.setTextColor(-14606047);
            }
            stateText.setText(cashFlowMobileOutput.statusText);
            // The pattern keeps two decimal places and groups digits, and the currency code
            // follows after a space.
            amountText.setText(NumberFormatter.format(cashFlowMobileOutput.calendarDisplayAmount, "###,###,###,###,##0.00") + " " + cashFlowMobileOutput.currencyCode);
        }
        else if (output.customerReminderList != null)
        {
            cash_flow_container.setVisibility(View.GONE);
            annoucement_container.setVisibility(View.GONE);
            reminder_container.setVisibility(View.VISIBLE);
            TextView transactionTypeText = (TextView) layout.findViewById(R.id.reminder_transaction_type_text);
            TextView amountText = (TextView) layout.findViewById(R.id.calendar_reminder_amount_text);
            TextView dateText = (TextView) layout.findViewById(R.id.calendar_reminder_date_text);
            TextView explanationText = (TextView) layout.findViewById(R.id.calendar_reminder_explanation_teext);
            TextView notificationText = (TextView) layout.findViewById(R.id.calendar_reminder_notification_text);
            TextView tagText = (TextView) layout.findViewById(R.id.calendar_remninder_tag_text);
            TextView recurrenceText = (TextView) layout.findViewById(R.id.calendar_reminder_recurrence_text);
            LinearLayout amountLayout = (LinearLayout) layout.findViewById(R.id.calendar_reminder_amount_layout);
            LinearLayout notificationLayout = (LinearLayout) layout.findViewById(R.id.calendar_reminder_notification_layout);
            CalendarMobileReminderListOutput customerReminderList = output.customerReminderList;
            // The amount row appears only when reminderCategoryType equals "2"; for "1" or any
            // other value it is hidden. reminderCategoryType must be non-null for these
            // comparisons.
            if (!customerReminderList.reminderCategoryType.equals("1") && customerReminderList.reminderCategoryType.equals("2"))
            {
                amountLayout.setVisibility(View.VISIBLE);
                // amountType A or B picks the label text from a resource id. Any other value
                // leaves the label as it was.
                if (customerReminderList.amountType.equals("A"))
                {
                    amountText.setTextColor(-14606047);
                    transactionTypeText.setText(getResources().getString(2131100515));
                }
                else if (customerReminderList.amountType.equals("B"))
                {
                    amountText.setTextColor(-14606047);
                    transactionTypeText.setText(getResources().getString(2131100517));
                }
                amountText.setText(NumberFormatter.format(customerReminderList.reminderAmountNew, "###,###,###,###,##0.00") + " " + customerReminderList.currencyCode);
            }
            else
            {
                amountLayout.setVisibility(View.GONE);
            }
            dateText.setText(customerReminderList.reminderDate);
            explanationText.setText(Html.fromHtml(customerReminderList.reminderText));
            tagText.setText(customerReminderList.reminderTypeExplanation);
            recurrenceText.setText(customerReminderList.recurrenceText);
            // A null notificationText hides the whole notification row rather than showing it
            // empty.
            if (customerReminderList.notificationText != null)
            {
                notificationLayout.setVisibility(View.VISIBLE);
                notificationText.setText(customerReminderList.notificationText);
            }
            else
            {
                notificationLayout.setVisibility(View.GONE);
            }
        }
        else if (output.dashboardAnnouncements != null)
        {
            cash_flow_container.setVisibility(View.GONE);
            annoucement_container.setVisibility(View.VISIBLE);
            reminder_container.setVisibility(View.GONE);
            CalendarMobileDashboardAnnouncementsOutput dashboardAnnouncements = output.dashboardAnnouncements;
            ((TextView) layout.findViewById(R.id.calendar_announcement_explanation_text)).setText(Html.fromHtml(dashboardAnnouncements.announcementText));
        }
    }

    /**
     * Shows the grid of tab position 0 and reloads marks for the month the cell pager currently
     * shows. The existing pager is reused rather than rebuilt.
     */
    private void refreshCellCalendar()
    {
        cellGridContainer.setVisibility((View.VISIBLE));
        cellListContainer.setVisibility((View.GONE));
        cellNoDataContainer.setVisibility((View.GONE));
        cellCalendar = loadCellMonthMarks((CalendarPager) cellCalendar, ((CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView()).year, ((CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView()).month + 1);
    }
    
    /**
     * Builds a new CalendarPager for tab position 0. It opens on the session's date when a session
     * with a current user exists, otherwise on the device date. The monthly and weekly buttons
     * open the in/out popovers, and the current day view gets a CalendarDayClickListener. Each
     * month change clears the list state, reloads marks and attaches a listener to the new current
     * view. The pager is stored in cellCalendar before it is returned.
     */
    final View createCellCalendarView()
    {
	final String[] orderOfDays = getResources().getStringArray(R.array.day_initials);
	final String[] daysofweek = getResources().getStringArray(R.array.days_of_week);
	Calendar now = Calendar.getInstance();

	if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null)
	{
	    now = SessionManager.getInstance().getCalendar();
	}

	Context context = CalendarTabletActivity.this;

	LinearLayout calendarBtnsLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.calendar_button_layout, null);

	CalendarPager calImpl = new CalendarPager(context, orderOfDays, daysofweek, now, calendarBtnsLayout);

	TextView btnMonthly = ((TextView) calendarBtnsLayout.findViewById(R.id.calendar_tablet_montly_button));
	TextView btnWeekly = ((TextView) calendarBtnsLayout.findViewById(R.id.calendar_tablet_weekly_button));

	btnMonthly.setOnClickListener(new View.OnClickListener()
	{
	    @Override
	    public final void onClick(View view)
	    {
		loadMonthlyInOut(view);
	    }
	});
	btnWeekly.setOnClickListener(new View.OnClickListener()
	{
	    @Override
	    public final void onClick(View view)
	    {
		loadWeeklyInOut(view);
	    }
	});

	// The listener is bound to the view shown now. Each later month change and each mark load
	// attaches a fresh one to whatever view is then current.
	CalendarView currentView = (CalendarView) calImpl.monthView.getCurrentView();
	currentView.setOnClickListener(new CalendarDayClickListener(CalendarTabletActivity.this, currentView));
	calImpl.setOnChangeListener(new CalendarImpl.OnMonthYearChangeListener()
	{

	    @Override
	    public void onMonthYearChanged(int month, int year)
	    {
		// Clearing the list state makes the next cell list load a first request for the new month.
		// The empty adapter drops the previous month's rows.
		cellReminders = null;
		cellOffset = "";
		cellRecycler.setAdapter(new DetailListAdapter(null, "LIST_TYPE_REMAINDER_DETAIL"));
		// The pager's month is sent plus one, matching every other load.
		cellCalendar = loadCellMonthMarks((CalendarPager) cellCalendar, year, month + 1);
		CalendarView currentView = (CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView();
		currentView.setOnClickListener(new CalendarDayClickListener(CalendarTabletActivity.this, currentView));
	    }
	});

	cellCalendar = calImpl;

	return cellCalendar;

    }

    /**
     * Builds the financial CalendarPager only when slot 0 of tabHistory is not 4 or no pager
     * exists yet; otherwise it returns the current pager unchanged. A new pager opens on the date
     * the cell pager shows, so cellCalendar must already exist. financialCalendar is assigned
     * before the listeners are wired, and the month-change handler reloads the financial marks and
     * list state.
     */
    final View createFinancialCalendarView()
    {
	if (tabHistory.get(0) != 4 || financialCalendar == null)
	{
	    final String[] orderOfDays = getResources().getStringArray(R.array.day_initials);
	    final String[] daysofweek = getResources().getStringArray(R.array.days_of_week);
	    Calendar now = Calendar.getInstance();

	    if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null)
	    {
		now = SessionManager.getInstance().getCalendar();
	    }
	    // The session or device calendar is moved to the cell pager's current date before the new
	    // pager is created from it.
	    now.setTime(((CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView()).date);

	    Context context = CalendarTabletActivity.this;

	    LinearLayout calendarBtnsLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.calendar_button_layout, null);
	    CalendarPager calImpl = new CalendarPager(context, orderOfDays, daysofweek, now, calendarBtnsLayout);
	    TextView btnMonthly = ((TextView) calendarBtnsLayout.findViewById(R.id.calendar_tablet_montly_button));
	    TextView btnWeekly = ((TextView) calendarBtnsLayout.findViewById(R.id.calendar_tablet_weekly_button));

	    financialCalendar = calImpl;

	    btnMonthly.setOnClickListener(new View.OnClickListener()
	    {
		@Override
		public final void onClick(View view)
		{
		    loadMonthlyInOut(view);
		}
	    });
	    btnWeekly.setOnClickListener(new View.OnClickListener()
	    {
		@Override
		public final void onClick(View view)
		{
		    loadWeeklyInOut(view);
		}
	    });

	    CalendarView currentView = (CalendarView) calImpl.monthView.getCurrentView();
	    currentView.setOnClickListener(new CalendarDayClickListener(CalendarTabletActivity.this, currentView));

	    calImpl.setOnChangeListener(new CalendarImpl.OnMonthYearChangeListener()
	    {

		@Override
		public void onMonthYearChanged(int month, int year)
		{
		    // Mirrors the cell month-change handler: the financial list cursor and list are
		    // cleared, the adapter is emptied, marks are reloaded, and the click listener is
		    // re-attached.
		    financialReminders = null;
		    financialOffset = "";
		    financialRecycler.setAdapter(new DetailListAdapter(null, "LIST_TYPE_FINANCIAL_REMINDER_LIST"));

		    financialCalendar = loadFinancialMonthMarks((CalendarPager) financialCalendar, year, month + 1);
		    CalendarView currentView = (CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView();

		    currentView.setOnClickListener(new CalendarDayClickListener(CalendarTabletActivity.this, currentView));
		}
	    });
        
	}
	return financialCalendar;
    }

    /**
     * Requests the marked days of one month, counted from 1, and returns cellCalendar at once
     * because the result arrives later in the callback. On success the marks paint the given pager
     * through an EventCalendar, and the current day view gets a new click listener. The month list
     * is then fetched with appendResults false to feed the pager. A null or empty result keeps any
     * marks already set.
     */
    private synchronized View loadCellMonthMarks(final CalendarPager calendar, final int year, final int month)
    {
	CalendarMobileMarkInput calendarMobileMarkInput = new CalendarMobileMarkInput();
	calendarMobileMarkInput.month = month;
	calendarMobileMarkInput.year = year;
	new AccountDetailNavigator(new WeakReference<>(this)).launch(calendarMobileMarkInput, new CalendarMarkContainerMapping(), new ServiceLauncher.SuccessCallback()
	{
	    @Override
	    public void onSuccess(BaseOutputBean outputBean)
	    {
		CalendarMobileMarkOutputContainer calendarMobileMarkOutputContainer = ((CalendarMobileMarkOutputContainer) outputBean);
		cellCalendar.setVisibility(View.VISIBLE);
		cellNoDataContainer.setVisibility(View.GONE);

		markOutputs = ((CalendarMobileMarkOutputContainer) calendarMobileMarkOutputContainer).items;
		if (null != markOutputs && markOutputs.size() > 0)
		{
		    // The EventCalendar takes its year and month from the first mark, with one subtracted
		    // from the month. Each mark's color must parse as an int, or parseInt throws
		    // NumberFormatException. For example, a mark with month 5, day 12 and color "2" adds
		    // day 12 with value 2 to a calendar for month index 4.
		    EventCalendar eventCalendar = new EventCalendar(markOutputs.get(0).year, markOutputs.get(0).month - 1);

		    for (int i = 0; i < markOutputs.size(); i++)
		    {
			eventCalendar.addEntry(markOutputs.get(i).day, Integer.parseInt(markOutputs.get(i).color));
		    }

		    calendar.setReminderData(eventCalendar);
		}

		CalendarView currentView = (CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView();

		currentView.setOnClickListener(new CalendarDayClickListener(CalendarTabletActivity.this, currentView));

		int monthInt = ((CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView()).month;
		int yearInt = ((CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView()).year;

		// appendResults false only passes a non-empty month list to the pager. It leaves
		// cellOffset, cellReminders and the list views untouched.
		loadCellMonthlyList(monthInt + 1, yearInt, false);
	    }
	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

	return cellCalendar;
    }

    /**
     * Financial counterpart of loadCellMonthMarks. It is asynchronous, returns financialCalendar at
     * once and keeps the previous marks when the result is null or empty.
     */
    private View loadFinancialMonthMarks(final CalendarPager calendar, final int year, final int month)
    {
	CalendarMobileMarkInput calendarMobileMarkInput = new CalendarMobileMarkInput();
	calendarMobileMarkInput.month = month;
	calendarMobileMarkInput.year = year;
	// Same request as loadCellMonthMarks, launched with the CalendarMarkContainerInfo mapping
	// instead of CalendarMarkContainerMapping.
	new AccountDetailNavigator(new WeakReference<>(this)).launch(calendarMobileMarkInput, new CalendarMarkContainerInfo(), new ServiceLauncher.SuccessCallback()
	{
	    @Override
	    public void onSuccess(BaseOutputBean outputBean)
	    {
		CalendarMobileMarkOutputContainer calendarMobileMarkOutputContainer = ((CalendarMobileMarkOutputContainer) outputBean);
		financialCalendar.setVisibility(View.VISIBLE);
		financialNoDataContainer.setVisibility(View.GONE);
		Calendar cal = Calendar.getInstance();
		if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null)
		{
		    cal = SessionManager.getInstance().getCalendar();
		}
		cal.get(Calendar.DAY_OF_MONTH);
		cal.get(Calendar.MONTH);
		financialMarkOutputs = ((CalendarMobileMarkOutputContainer) calendarMobileMarkOutputContainer).items;
		if (null != financialMarkOutputs && financialMarkOutputs.size() > 0)
		{
		    // Marks paint the pager passed in, while the listener and list reload below use
		    // financialCalendar, so callers pass that same pager.
		    EventCalendar eventCalendar = new EventCalendar(financialMarkOutputs.get(0).year, financialMarkOutputs.get(0).month - 1);

		    for (int i = 0; i < financialMarkOutputs.size(); i++)
		    {
			eventCalendar.addEntry(financialMarkOutputs.get(i).day, Integer.parseInt(financialMarkOutputs.get(i).color));
			financialMarkOutputs.get(i);
		    }

		    calendar.setReminderData(eventCalendar);
		}

		CalendarView currentView = (CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView();

		currentView.setOnClickListener(new CalendarDayClickListener(CalendarTabletActivity.this, currentView));

		int monthInt = ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).month;
		int yearInt = ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).year;

		loadFinancialMonthlyList(monthInt + 1, yearInt, false);
	    }
	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	return financialCalendar;
    }

    /**
     * Loads one page of a day's details for the cell popover. When dayOffset is blank this is a
     * first request: the response replaces dayReminders and opens cellPopover anchored to view, so
     * view must then be non-null; later pages append and may pass null. Each response stores the
     * next offset and hasMore, and when more remain it saves day in lastRequestedPage for the
     * scroll listener.
     */
    final synchronized void loadDayDetails(final int month, final int year, final int day, final CalendarView.DayCell view)
    {
	final CalendarMobileMarkDetailInput input = new CalendarMobileMarkDetailInput();

	input.day = day;
	input.month = month;
	input.year = year;
	// A null offset is treated as blank, that is, as a first request.
	if (dayOffset == null)
	{
	    dayOffset = "";
	}
	input.currentOffset = dayOffset;
	input.firstRequest = input.currentOffset.equals("") ? true : false;
	new AccountDetailNavigator(new WeakReference<>(CalendarTabletActivity.this)).launch(input, new CalendarMarkDetailMapping(), new ServiceLauncher.SuccessCallback()
	{

	    @Override
	    public void onSuccess(BaseOutputBean outputBean)
	    {

		CalendarMobileMarkDetailOutput output = ((CalendarMobileMarkDetailOutput) outputBean);
		dayOffset = output.currentOffset;
		if (null != dayReminders && !input.firstRequest)
		{
		    dayReminders.size();
		}
		dayHasMore = output.hasMore;
		if (dayHasMore)
		{
		    lastRequestedPage = day;
		}

		if (input.firstRequest)
		{
		    popoverDetailContent.setVisibility(View.GONE);
		    popoverRecycler.setVisibility(View.VISIBLE);
		    popoverNoData.setVisibility(View.GONE);
		    // view.parent and view.bounds give the anchor, which is why a first request needs the
		    // tapped cell.
		    cellPopover.showAnchoredTo(view.parent, view.bounds);
		}

		if (!input.firstRequest)
		{
		    if (output.calendarList != null)
		    {
			// Only non-null pages are appended. A null list on a first request leaves dayReminders
			// null, and the popover adapter then reports zero rows.
			dayReminders.addAll(output.calendarList);
		    }
		}
		else
		{
		    dayReminders = output.calendarList;
		}

		// For a non-zero day the popover list is shown and given a new adapter over the whole
		// accumulated list. For day 0 the response list is stored in financialDayReminders
		// instead, and no adapter is set.
		if (day != 0)
		{
		    popoverRecycler.setVisibility(View.VISIBLE);
		    popoverNoData.setVisibility(View.GONE);
		    popoverRecycler.setAdapter(new PopoverDetailAdapter(dayReminders, "LIST_TYPE_CELL_REMAINDER_LIST"));
		}
		else
		{
		    financialDayReminders = output.calendarList;
		}

	    }

	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    
    /**
     * Financial counterpart of loadDayDetails, launched with the CalendarMarkDetailInfo mapping.
     * It appends only non-empty pages. When the accumulated list is null or empty it shows a
     * no-data view, which is rebuilt each time.
     */
    final synchronized void loadFinancialDayDetails(final int month, final int year, final int day, final CalendarView.DayCell view)
    {
	final CalendarMobileMarkDetailInput input = new CalendarMobileMarkDetailInput();

	input.day = day;
	input.month = month;
	input.year = year;
	if (financialDayOffset == null)
	{
	    financialDayOffset = "";
	}
	input.currentOffset = financialDayOffset;
	input.firstRequest = input.currentOffset.equals("") ? true : false;
	new AccountDetailNavigator(new WeakReference<>(CalendarTabletActivity.this)).launch(input, new CalendarMarkDetailInfo(), new ServiceLauncher.SuccessCallback()
	{

	    @Override
	    public void onSuccess(BaseOutputBean outputBean)
	    {

		CalendarMobileMarkDetailOutput output = ((CalendarMobileMarkDetailOutput) outputBean);
		financialPopoverNoData.setVisibility(View.GONE);
		financialDayOffset = output.currentOffset;
		financialDayHasMore = output.hasMore;
		if (null != financialDayReminders && !input.firstRequest)
		{
		    financialDayReminders.size();
		}
		if (financialDayHasMore)
		{
		    lastRequestedPage = day;
		}

		if (input.firstRequest)
		{
		    financialPopoverDetailContent.setVisibility(View.GONE);
		    financialPopoverRecycler.setVisibility(View.VISIBLE);
		    financialPopoverNoData.setVisibility(View.GONE);
		    // As in loadDayDetails, a first request needs a non-null view to anchor
		    // financialPopover.
		    financialPopover.showAnchoredTo(view.parent, view.bounds);
		}

		if (!input.firstRequest)
		{
		    if (output.calendarList != null && output.calendarList.size() > 0)
		    {
			financialDayReminders.addAll(output.calendarList);
		    }
		}
		else
		{
		    financialDayReminders = output.calendarList;
		}

		if (financialDayReminders != null && financialDayReminders.size() > 0)
		{

		    financialPopoverRecycler.setVisibility(View.VISIBLE);
		    financialPopoverRecycler.setAdapter(new PopoverDetailAdapter(financialDayReminders, "LIST_TYPE_FINANCIAL_CELL_REMINDER_LIST"));
		}
		else
		{
		    financialPopoverRecycler.setVisibility(View.GONE);
		    financialPopoverNoData.setVisibility(View.VISIBLE);
		    // Old no-data children are removed before one new view is added, so repeated empty
		    // results do not stack views.
		    if (financialPopoverNoData.getChildCount() > 0)
		    {
			financialPopoverNoData.removeAllViews();
		    }
		    financialPopoverNoData.addView(NoDataViews.createNoData(CalendarTabletActivity.this, R.drawable.calendar_no_hatirlatici, R.string.calendar_mnthly_inout_no_financial_reminder_desc));

		}

	    }

	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Applies tabMode to tab position 0. Off reloads the grid marks. On shows the list container
     * and requests the month list, which starts from the first page only if cellOffset is blank.
     */
    private void refreshCurrentTab()
    {
	if (tabMode == app.core.ToggleState.off)
	{
	    AnalyticsTracker.trackScreen(this, callerPageName + " : " + getResources().getString(R.string.google_financial_planning_calendar_page));
	    tabMode = app.core.ToggleState.off;
	    refreshCellCalendar();
	}
	else
	{
	    AnalyticsTracker.trackScreen(this, getCustomTitle() + " : " + getResources().getString(R.string.google_financial_planning_calendar_list_page));
	    tabMode = app.core.ToggleState.on;
	    cellGridContainer.setVisibility((View.GONE));
	    cellNoDataContainer.setVisibility((View.GONE));
	    cellListContainer.setVisibility((View.VISIBLE));
	    loadCellMonthlyList(((CalendarView) ((CalendarPager) (cellCalendar)).monthView.getCurrentView()).month + 1, ((CalendarView) ((CalendarPager) (cellCalendar)).monthView.getCurrentView()).year, true);
	}
    }

    /**
     * Requests the whole month list (day 0) for the cell calendar. With appendResults false, a
     * response with rows only feeds the pager through setReminderDataList and no paging state
     * changes. With appendResults true it follows cellOffset: a first request replaces
     * cellReminders, later requests append non-empty pages, cellHasMore and cellOffset come from
     * the response, and either the list or a no-data view is shown.
     */
    private synchronized void loadCellMonthlyList(final int month, final int year, final boolean appendResults)
    {
	final CalendarMobileMarkDetailInput input = new CalendarMobileMarkDetailInput();

	input.day = 0;
	input.month = month;
	input.year = year;
	if (cellOffset == null)
	{
	    cellOffset = "";
	}
	input.currentOffset = cellOffset;
	// The stored cursor is sent in both modes, so a non-append call made after paging sends that
	// page's offset.
	input.firstRequest = input.currentOffset.equals("") ? true : false;
	new AccountDetailNavigator(new WeakReference<>(CalendarTabletActivity.this)).launch(input, new CalendarMarkDetailSecondMapping(), new ServiceLauncher.SuccessCallback()
	{

	    @Override
	    public void onSuccess(BaseOutputBean outputBean)
	    {

		CalendarMobileMarkDetailOutput output = ((CalendarMobileMarkDetailOutput) outputBean);
		if (!appendResults)
		{
		    if (output != null)
		    {
			if (output.calendarList != null && output.calendarList.size() > 0)
			{
			    ((CalendarPager) cellCalendar).setReminderDataList(output);
			}
		    }
		}
		else
		{
		    cellOffset = output.currentOffset;
		    if (null != cellReminders && !input.firstRequest)
		    {
			cellReminders.size();
		    }

		    // Later pages are appended only when they carry rows. A first page replaces the list
		    // even when its list is null, which then leads to the no-data view.
		    if (!input.firstRequest)
		    {
			if (output.calendarList != null && output.calendarList.size() > 0)
			{
			    cellReminders.addAll(output.calendarList);
			}
		    }
		    else
		    {
			cellReminders = output.calendarList;
		    }

		    cellHasMore = output.hasMore;
		    // A first page that reports more rows hides the list container. The check below shows
		    // it again whenever any rows are present.
		    if (input.firstRequest && cellHasMore)
		    {
			cellListContainer.setVisibility(LinearLayout.GONE);
		    }

		    if (null != cellReminders && cellReminders.size() > 0)
		    {
			cellListContainer.setVisibility(LinearLayout.VISIBLE);
			// A new adapter over the whole accumulated list is set after each page.
			cellRecycler.setAdapter(new DetailListAdapter(cellReminders, "LIST_TYPE_CELL_REMAINDER_LIST"));
		    }
		    else
		    {
			cellListContainer.setVisibility(LinearLayout.GONE);
			cellNoDataContainer.setVisibility(LinearLayout.VISIBLE);
			if (cellNoDataContainer.getChildCount() > 0)
			{
			    cellNoDataContainer.removeAllViews();
			}
			cellNoDataContainer.addView(NoDataViews.createNoData(CalendarTabletActivity.this, R.drawable.calendar_no_hatirlatici, R.string.calendar_mnthly_inout_no_cell_reminder_desc));
		    }
		}
	    }

	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Financial counterpart of loadCellMonthlyList. It is launched with the
     * CalendarMarkDetailEntryMapping and uses financialOffset, financialHasMore and
     * financialReminders. Unlike the cell version, it is not synchronized.
     */
    private void loadFinancialMonthlyList(final int month, final int year, final boolean appendResults)
    {
	final CalendarMobileMarkDetailInput input = new CalendarMobileMarkDetailInput();

	input.day = 0;
	input.month = month;
	input.year = year;
	if (financialOffset == null)
	{
	    financialOffset = "";
	}
	input.currentOffset = financialOffset;
	input.firstRequest = input.currentOffset.equals("") ? true : false;
	new AccountDetailNavigator(new WeakReference<>(CalendarTabletActivity.this)).launch(input, new CalendarMarkDetailEntryMapping(), new ServiceLauncher.SuccessCallback()
	{

	    @Override
	    public void onSuccess(BaseOutputBean outputBean)
	    {
		CalendarMobileMarkDetailOutput output = ((CalendarMobileMarkDetailOutput) outputBean);

		if (!appendResults)
		{
		    if (output != null)
		    {
			if (output.calendarList != null && output.calendarList.size() > 0)
			{
			    ((CalendarPager) financialCalendar).setReminderDataList(output);
			}
		    }
		}
		else
		{
		    financialOffset = output.currentOffset;
		    financialHasMore = output.hasMore;
		    if (null != financialReminders && !input.firstRequest)
		    {
			financialReminders.size();
		    }

		    // An empty follow-up page leaves financialReminders as it was, while the offset and
		    // flag set above still advance.
		    if (!input.firstRequest)
		    {
			if (output.calendarList != null && output.calendarList.size() > 0)
			{
			    financialReminders.addAll(output.calendarList);
			}
		    }
		    else
		    {
			financialReminders = output.calendarList;
		    }

		    if (null != financialReminders && financialReminders.size() > 0)
		    {
			financialListContainer.setVisibility(LinearLayout.VISIBLE);
			financialRecycler.setAdapter(new DetailListAdapter(financialReminders, "LIST_TYPE_FINANCIAL_REMINDER_LIST"));

		    }
		    else
		    {
			financialListContainer.setVisibility(LinearLayout.GONE);
			financialNoDataContainer.setVisibility(LinearLayout.VISIBLE);
			if (financialNoDataContainer.getChildCount() > 0)
			{
			    financialNoDataContainer.removeAllViews();
			}
			financialNoDataContainer.addView(NoDataViews.createNoData(CalendarTabletActivity.this, R.drawable.calendar_no_hatirlatici, R.string.calendar_mnthly_inout_no_financial_reminder_desc));
		    }

		}

	    }

	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

    }

    /**
     * Requests the monthly in/out summary with no input. On success it fills monthlyRecycler with
     * the returned months and anchors monthlyPopover to the clicked button. The request does not
     * depend on the month the pager shows.
     */
    private synchronized void loadMonthlyInOut(final View view)
    {
	new AccountDetailNavigator(new WeakReference<>(this)).launch(null, new CalendarMonthlyInOutMapping(), new ServiceLauncher.SuccessCallback()
	{
	    @Override
	    public void onSuccess(BaseOutputBean outputBean)
	    {
		CalendarMobileMonthlyInOutOutput monthlyInOutOutputBean = ((CalendarMobileMonthlyInOutOutput) outputBean);
		monthlyRecycler.setVisibility(View.VISIBLE);
		((LinearLayout) monthlyListView.findViewById(R.id.calendar_listview_no_data_container)).setVisibility(View.GONE);
		monthlyRecycler.setAdapter(new CalendarWeeklyAdapter(monthlyInOutOutputBean.months));
		monthlyPopover.showAnchoredTo(view);
	    }
	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    private synchronized void loadWeeklyInOut(final View view)
    {
	CalendarMobileWeeklyInOutInput calendarMobileWeeklyInOutInput = new CalendarMobileWeeklyInOutInput();
	// Slot 1 of tabHistory holds the tab entered last. A value of 4 reads the financial pager's
	// month and year; anything else reads the cell pager's. The month is sent plus one.
	if (tabHistory.get(1) == 4)
	{
	    calendarMobileWeeklyInOutInput.monthNum = ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).month + 1;
	    calendarMobileWeeklyInOutInput.yearNum = ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).year;
	}
	else
	{
	    calendarMobileWeeklyInOutInput.monthNum = ((CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView()).month + 1;
	    calendarMobileWeeklyInOutInput.yearNum = ((CalendarView) ((CalendarPager) cellCalendar).monthView.getCurrentView()).year;
	}
	new AccountDetailNavigator(new WeakReference<>(CalendarTabletActivity.this)).launch(calendarMobileWeeklyInOutInput, new CalendarWeeklyInOutMapping(), new ServiceLauncher.SuccessCallback()
	{

	    @Override
	    public void onSuccess(BaseOutputBean outputBean)
	    {
		CalendarMobileWeeklyInOutOutput weeklyInOutOutputBean = ((CalendarMobileWeeklyInOutOutput) outputBean);
		// The returned weeks are kept in a static field and handed to the adapter as they are.
		weeklyDetails = weeklyInOutOutputBean.weeks;

		weeklyRecycler.setVisibility(View.VISIBLE);
		weeklyRecycler.setAdapter(new CalendarWeeklyListAdapter(weeklyDetails));
		((LinearLayout) weeklyListView.findViewById(R.id.calendar_listview_no_data_container)).setVisibility(View.GONE);
		weeklyPopover.showAnchoredTo(view);
	    }

	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Dismisses each of the four popovers that is showing when the configuration changes.
     */
    @Override
    public final void onConfigChanged()
    {
        if(financialPopover.isShowing())
        {
            financialPopover.dismissPopup();
        }
        if(cellPopover.isShowing())
        {
            cellPopover.dismissPopup();
        } 
        if(monthlyPopover.isShowing())
        {
            monthlyPopover.dismissPopup();
        }
        if(weeklyPopover.isShowing())
        {
            weeklyPopover.dismissPopup();
        }
    }
    
    /******************* ADAPTERS **************************/
    final class DetailListAdapter extends BaseRecyclerViewAdapter
    {
    	/**
    	 * listType decides where a row click leads. The two cell types open the detail page with
    	 * the cell list; any other value opens it with the financial list.
    	 */
    	private String listType = "";
    	/**
    	 * May be null, in which case getItemCount returns 0 and no row is bound.
    	 */
    	private List<CalendarMobileDetailOutput> items2;

    	@Override
    	public int getItemCount()
    	{
    	    return items2 == null ? 0 : items2.size();
    	}

    	public DetailListAdapter(List<CalendarMobileDetailOutput> items, String listType)
    	{
    	    items2 = items;
    	    this.listType = listType;
    	}

    	@Override
    	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    	{
    	    return createRowHolder(parent, viewType);
    	}

    	@Override
    	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    	{
    	    // The cast holds because createRowHolder returns a BaseRecyclerViewAdapter.ViewHolder.
    	    bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
    	}

    	@Override
    	public BaseRecyclerViewAdapter.ViewHolder createRowHolder(ViewGroup parent, int viewType)
    	{
    	    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_type_calendar_detail_lst_view, parent, false);

    	    return new BaseRecyclerViewAdapter.ViewHolder(view, null, null);
    	}

    	@Override
    	public void bindRow(BaseRecyclerViewAdapter.ViewHolder holder, final int position)
    	{
    	    // Each row is filled from the first non-null of its cash flow, reminder and
    	    // announcement parts. A null item leaves the recycled row's views as they were, but
    	    // the click listener is still attached.
    	    CalendarMobileDetailOutput item = items2.get(position);
    	    View view = holder.itemView;
    	    if (item != null)
    	    {
    		TextView textMnth;
    		TextView textDay;
    		TextView textDetail;
    		TextView text_amount;
    		TextView textBranch;
    		ImageView statusImage;
    		View second_line;
    		textDay = (TextView) view.findViewById(R.id.text_day);
    		textMnth = (TextView) view.findViewById(R.id.text_mnth);
    		textDetail = (TextView) view.findViewById(R.id.text_detail);
    		TextView text_description = (TextView) view.findViewById(R.id.calendar_detail_description);
    		text_amount = (TextView) view.findViewById(R.id.calendar_detail_amount);
    		textBranch = (TextView) view.findViewById(R.id.calendar_detail_branch_name);
    		statusImage = (ImageView) view.findViewById(R.id.status_image);
    		second_line = view.findViewById(R.id.calendar_detail_second_line);
    		CashFlowMobileOutput cashFlowMobileOutput = item.cashFlowMobileOutput;
    		CalendarMobileReminderListOutput customerReminderList = item.customerReminderList;
    		CalendarMobileDashboardAnnouncementsOutput dashboardAnnouncements = item.dashboardAnnouncements;
    		if (cashFlowMobileOutput != null)
    		{
    		    textDay.setText(String.valueOf(item.day));
    		    // The month name is upper-cased in the locale from the languagePref preference,
    		    // falling back to "tr" when that is empty. With "tr", a dotted i becomes a dotted
    		    // capital İ rather than I.
    		    String languageCode = PreferenceStore2.getString3(getBaseContext(), "languagePref");
    		    if (TextUtils.isEmpty(languageCode))
    			languageCode = "tr";
    		    textMnth.setText(DateFormatter.getMonthName(item.month, CalendarTabletActivity.this).toUpperCase(new Locale(languageCode)));
    		    textDetail.setText(cashFlowMobileOutput.titleText);
    		    text_amount.setText(NumberFormatter.format(cashFlowMobileOutput.calendarDisplayAmount, "###,###,###,###,##0.00") + " " + cashFlowMobileOutput.currencyCode);
    		    text_amount.setVisibility(View.VISIBLE);
    		    text_description.setText(cashFlowMobileOutput.cardOrAccountText);
    		    if (cashFlowMobileOutput.branchName == null || "".equals(cashFlowMobileOutput.branchName.trim()))
    		    {
    			textBranch.setVisibility(View.GONE);
    		    }
    		    else
    		    {
    			textBranch.setVisibility(View.VISIBLE);
    			textBranch.setText(cashFlowMobileOutput.branchName);
    		    }

    		    // status must be non-null and is trimmed before comparing. H and P share one
    		    // colour, E has another, and F depends on the sign of calendarDisplayAmount. A
    		    // negative amount such as -150 takes the first of F's two colours, and zero or
    		    // more takes the second.
    		    String status = cashFlowMobileOutput.status;
    		    if (status.trim().equals("H") || status.trim().equals("P"))
    		    {
    			((GradientDrawable) statusImage.getBackground()).setColor(-3407872);
    			text_amount.setTextColor(-3407872);
    		    }
    		    else if (status.trim().equals("E"))
    		    {
    			((GradientDrawable) statusImage.getBackground()).setColor(-1601000);
    			text_amount.setTextColor(-14606047);
    		    }
    		    else if (status.trim().equals("F"))
    		    {
    			if (cashFlowMobileOutput.calendarDisplayAmount.compareTo(BigDecimal.ZERO) < 0)
    			{
    			    ((GradientDrawable) statusImage.getBackground()).setColor(-7171438);
    			    text_amount.setTextColor(-14606047);
    			}
    			else
    			{
    			    ((GradientDrawable) statusImage.getBackground()).setColor(-10769371);
    			    text_amount.setTextColor(-14606047);
    			}
    		    }
    		}
    		else if (customerReminderList != null)
    		{
    		    textBranch.setVisibility(View.GONE);
    		    ((GradientDrawable) statusImage.getBackground()).setColor(-924656);
    		    textDay.setText(String.valueOf(item.day));
    		    String languageCode = PreferenceStore2.getString3(getBaseContext(), "languagePref");
    		    if (TextUtils.isEmpty(languageCode))
    			languageCode = "tr";
    		    textMnth.setText(DateFormatter.getMonthName(item.month, CalendarTabletActivity.this).toUpperCase(new Locale(languageCode)));
    		    textDetail.setText(customerReminderList.reminderTypeExplanation);
    		    text_description.setText(Html.fromHtml(customerReminderList.reminderText.trim()));
    		    // The amount is shown whenever amountType is set; the amount value itself is not
    		    // checked here.
    		    if (customerReminderList.amountType != null)
    		    {
    			text_amount.setText(NumberFormatter.format(customerReminderList.reminderAmountNew, "###,###,###,###,##0.00") + " " + customerReminderList.currencyCode);
    			text_amount.setTextColor(-14606047);
    			text_amount.setVisibility(View.VISIBLE);
    		    }
    		    else
    		    {
    			text_amount.setVisibility(View.GONE);
    		    }

    		}
    		else if (dashboardAnnouncements != null)
    		{
    		    
    		    // Announcement rows show no amount or branch, but the day and month still fill the
    		    // date column.
    		    text_amount.setVisibility(View.GONE);
    		    textBranch.setVisibility(View.GONE);
    		    text_amount.setVisibility(View.GONE);
    		    textDetail.setText(CalendarTabletActivity.this.getResources().getString(R.string.calendar_reminder_anonunce_masthead));
    		    text_description.setText(Html.fromHtml(dashboardAnnouncements.announcementText));
    		    textDay.setText(String.valueOf(item.day));
    		    String languageCode = PreferenceStore2.getString3(getBaseContext(), "languagePref");
    		    if (TextUtils.isEmpty(languageCode))
    			languageCode = "tr";
    		    textMnth.setText(DateFormatter.getMonthName(item.month, CalendarTabletActivity.this).toUpperCase(new Locale(languageCode)));
    		    ((GradientDrawable) statusImage.getBackground()).setColor(-924656);
    		}

    	    }

    	    // A listener is set on every bind, replacing the one left by an earlier bind of this
    	    // recycled view.
    	    view.setOnClickListener(new View.OnClickListener()
    	    {

    		@Override
    		public void onClick(View v)
    		{

    		    // Both cell list types hand the detail page the shared cellReminders and
    		    // cellOffset rather than items2. The clicked position therefore matches only while
    		    // this adapter was built from that same list.
    		    if (listType.equals("LIST_TYPE_CELL_REMAINDER_LIST") || listType.equals("LIST_TYPE_REMAINDER_DETAIL"))
    		    {
    			    CalendarListDetailPageInitializationParameters calendarDetailPageInitializationParameters = new CalendarListDetailPageInitializationParameters();
    			    calendarDetailPageInitializationParameters.currentRow = position;

    			    calendarDetailPageInitializationParameters.calendarDetailArray = cellReminders;
    			    calendarDetailPageInitializationParameters.currentOffset = cellOffset;
    			    calendarDetailPageInitializationParameters.listType = "LIST_TYPE_REMAINDER_DETAIL";
    			    new AccountDetailNavigator(new WeakReference<>(CalendarTabletActivity.this)).navigateToPage("cs//calendar/listdetail", calendarDetailPageInitializationParameters, null,
    				    core.NavigationTarget.findRequestCode("cs//calendar/listdetail"));
    			    return;
    		    }

		    // Every other listType, including LIST_TYPE_FINANCIAL_REMINDER_LIST, opens the same
		    // page with financialReminders and financialOffset.
		    CalendarListDetailPageInitializationParameters calendarDetailPageInitializationParameters = new CalendarListDetailPageInitializationParameters();
		    calendarDetailPageInitializationParameters.currentRow = position;

		    calendarDetailPageInitializationParameters.calendarDetailArray = financialReminders;
		    calendarDetailPageInitializationParameters.currentOffset = financialOffset;
		    calendarDetailPageInitializationParameters.listType = "LIST_TYPE_FINANCIAL_REMINDER_LIST";
		    new AccountDetailNavigator(new WeakReference<>(CalendarTabletActivity.this)).navigateToPage("cs//calendar/listdetail", calendarDetailPageInitializationParameters,
			    null, core.NavigationTarget.findRequestCode("cs//calendar/listdetail"));

    		}
    	    });
    	}

        }
        
    /**
     * Rows of the two day popovers, using a compact layout with one drawable per status. Clicking
     * a row swaps the popover from its list to a detail area filled by fillDetailLayout.
     * LIST_TYPE_CELL_REMINDER_LIST targets the cell popover, and any other listType targets the
     * financial one.
     */
    public final class PopoverDetailAdapter extends BaseRecyclerViewAdapter
    {
        private List<CalendarMobileDetailOutput> items3;

        private String listType;

    	@Override
    	public int getItemCount()
    	{
    	    return items3 == null ? 0 : items3.size();
    	}

    	public PopoverDetailAdapter(List<CalendarMobileDetailOutput> items, String listType)
    	{
    	    items3 = items;
    	    this.listType = listType;
    	}

    	@Override
    	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    	{
    	    return createRowHolder(parent, viewType);
    	}

    	@Override
    	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    	{
    	    bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
    	}

    	@Override
    	public BaseRecyclerViewAdapter.ViewHolder createRowHolder(ViewGroup parent, int viewType)
    	{
    	    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_type_calendar_detail_lst_popover_view, parent, false);

    	    return new BaseRecyclerViewAdapter.ViewHolder(view, null, null);
    	}

    	@Override
    	public void bindRow(BaseRecyclerViewAdapter.ViewHolder holder, final int position)
    	{
    	    CalendarMobileDetailOutput item = items3.get(position);
    	    View view = holder.itemView;
    	    if (item != null)
    	    {
    		TextView textDetail;
    		TextView text_amount;
    		String detail;
    		ImageView statusImage;
    		TextView textBranch;
    		textDetail = (TextView) view.findViewById(R.id.calendar_detail_type);
    		TextView testDesc = (TextView) view.findViewById(R.id.calendar_detail_description);
    		text_amount = (TextView) view.findViewById(R.id.calendar_detail_amount);
    		textBranch = (TextView) view.findViewById(R.id.calendar_detail_branch_name);
    		statusImage = (ImageView) view.findViewById(R.id.statusImage);

    		CashFlowMobileOutput cashFlowMobileOutput = item.cashFlowMobileOutput;
    		CalendarMobileReminderListOutput customerReminderList = item.customerReminderList;
    		CalendarMobileDashboardAnnouncementsOutput dashboardAnnouncements = item.dashboardAnnouncements;

    		if (cashFlowMobileOutput != null)
    		{
    		    // setEms(10) sets the description width to ten ems for cash flow and reminder
    		    // rows.
    		    testDesc.setEms(10);
    		    detail = cashFlowMobileOutput.titleText;
    		    textDetail.setText(detail);
    		    text_amount.setText(NumberFormatter.format(cashFlowMobileOutput.calendarDisplayAmount, "###,###,###,###,##0.00") + " " + cashFlowMobileOutput.currencyCode);
    		    text_amount.setVisibility(View.VISIBLE);
    		    testDesc.setText(cashFlowMobileOutput.cardOrAccountText);
    		    if (cashFlowMobileOutput.branchName == null || "".equals(cashFlowMobileOutput.branchName.trim()))
    		    {
    			textBranch.setVisibility(View.GONE);
    		    }
    		    else
    		    {
    			textBranch.setVisibility(View.VISIBLE);
    			textBranch.setText(cashFlowMobileOutput.branchName);
    		    }
    		    String status = cashFlowMobileOutput.status;
    		    // Status drawables follow the same codes as DetailListAdapter: H and P use
    		    // pending_status_circle, and E uses electronic_status_circle. F goes by sign: a
    		    // negative amount such as -150 takes income_status_circle, and zero or more takes
    		    // expense_status_circle.
    		    if (status.trim().equals("H") || status.trim().equals("P"))
    		    {
    			statusImage.setBackgroundResource(R.drawable.pending_status_circle);
    			text_amount.setTextColor(-3407872);
    		    }
    		    else if (status.trim().equals("E"))
    		    {
    			statusImage.setBackgroundResource(R.drawable.electronic_status_circle);
    			text_amount.setTextColor(-14606047);
    		    }
    		    else if (status.trim().equals("F"))
    		    {
    			if (cashFlowMobileOutput.calendarDisplayAmount.compareTo(BigDecimal.ZERO) < 0)
    			{
    			    statusImage.setBackgroundResource(R.drawable.income_status_circle);
    			    text_amount.setTextColor(-14606047);
    			}
    			else
    			{
    			    statusImage.setBackgroundResource(R.drawable.expense_status_circle);
    			    text_amount.setTextColor(-14606047);
    			}
    		    }
    		    statusImage.setVisibility(View.VISIBLE);
    		}
    		else if (customerReminderList != null)
    		{
    		    testDesc.setEms(10);
    		    textBranch.setVisibility(View.GONE);
    		    statusImage.setVisibility(View.VISIBLE);
    		    statusImage.setBackgroundResource(R.drawable.cal_reminder_detail);
    		    detail = customerReminderList.reminderTypeExplanation;
    		    textDetail.setText(detail);
    		    testDesc.setText(Html.fromHtml(customerReminderList.reminderText.trim()));
    		    if (customerReminderList.amountType != null)
    		    {
    			text_amount.setText(NumberFormatter.format(customerReminderList.reminderAmountNew, "###,###,###,###,##0.00") + " " + customerReminderList.currencyCode);
    			text_amount.setTextColor(-14606047);
    			text_amount.setVisibility(View.VISIBLE);
    		    }
    		    else
    		    {
    			text_amount.setVisibility(View.GONE);
    		    }

    		}

    		else if (dashboardAnnouncements != null)
    		{
    		    textDetail.setText(CalendarTabletActivity.this.getResources().getString(R.string.calendar_reminder_anonunce_masthead));
    		    testDesc.setText(Html.fromHtml(dashboardAnnouncements.announcementText));
    		    statusImage.setVisibility(View.VISIBLE);
    		    statusImage.setBackgroundResource(R.drawable.cal_reminder_detail);
    		    text_amount.setVisibility(View.GONE);
    		    textBranch.setVisibility(View.GONE);
    		    text_amount.setVisibility(View.GONE);
    		}

    	    }
    	    view.setOnClickListener(new View.OnClickListener()
    	    {

    		@Override
    		public void onClick(View v)
    		{

    		    // The row is read again from items3 by its bound position when the click happens.
    		    CalendarMobileDetailOutput output = items3.get(position);
    		    if (PopoverDetailAdapter.this.listType.equals("LIST_TYPE_CELL_REMAINDER_LIST"))
    		    {
    			
                    // Earlier detail content is removed so the area holds one detail layout at a
                    // time. The list and no-data views stay hidden until the popover's dismiss
                    // listener steps back.
                    if (popoverDetailContent.getChildCount() > 0)
                    {
                        popoverDetailContent.removeAllViews();
                    }
                    popoverDetailContent.setVisibility(View.VISIBLE);
                    popoverRecycler.setVisibility(View.GONE);
                    popoverNoData.setVisibility(View.GONE);
                    final LinearLayout layout = new LinearLayout(CalendarTabletActivity.this);
                    // The detail layout is sized in dp, so at density 2.0 it measures 800 by 1000
                    // px. The popover's own 400 by 500 parameters are not scaled this way.
                    layout.setLayoutParams(
                            new LinearLayout.LayoutParams((int)(400*getResources().getDisplayMetrics().density), (int)(500*getResources().getDisplayMetrics().density), 1.0f));
                        layout.setOrientation(LinearLayout.VERTICAL);
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Inflating into layout attaches the detail template to it, so
                        // fillDetailLayout can find its containers and text views by id.
                        inflater.inflate(R.layout.activity_content_calendar_detail_cash_flow_content, layout);
                        LinearLayout cash_flow_container = (LinearLayout) layout.findViewById(R.id.cash_flow_container);
                        LinearLayout annoucement_container = (LinearLayout) layout.findViewById(R.id.annoucement_container);
                        LinearLayout reminder_container = (LinearLayout) layout.findViewById(R.id.reminder_container); 
                        fillDetailLayout(layout, output, cash_flow_container, annoucement_container, reminder_container);
                       
                        
                        popoverDetailContent.addView(layout);
    		    }
    		    else
    		    {
                            // Any listType other than the cell one fills the financial popover in
                            // the same way.
                            if (financialPopoverDetailContent.getChildCount() > 0)
                            {
                                financialPopoverDetailContent.removeAllViews();
                            }
                            financialPopoverDetailContent.setVisibility(View.VISIBLE);
                            financialPopoverRecycler.setVisibility(View.GONE);
                            financialPopoverNoData.setVisibility(View.GONE);
                            final LinearLayout layout = new LinearLayout(CalendarTabletActivity.this);
                            layout.setLayoutParams(
                                    new LinearLayout.LayoutParams((int)(400*getResources().getDisplayMetrics().density), (int)(500*getResources().getDisplayMetrics().density), 1.0f));
                                layout.setOrientation(LinearLayout.VERTICAL);
                                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                inflater.inflate(R.layout.activity_content_calendar_detail_cash_flow_content, layout);
                                LinearLayout cash_flow_container = (LinearLayout) layout.findViewById(R.id.cash_flow_container);
                                LinearLayout annoucement_container = (LinearLayout) layout.findViewById(R.id.annoucement_container);
                                LinearLayout reminder_container = (LinearLayout) layout.findViewById(R.id.reminder_container); 
                                fillDetailLayout(layout, output, cash_flow_container, annoucement_container, reminder_container);
                                financialPopoverDetailContent.addView(layout);
    		    	    return;
    		    	}

    		}
    	    });
    	}
    }
}
