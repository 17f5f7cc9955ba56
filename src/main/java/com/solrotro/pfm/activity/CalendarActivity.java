/*
 * Shows a four-tab calendar screen: a reminder calendar, weekly in/out flows, monthly in/out flows
 * and a financial calendar. Each calendar tab has a grid mode, with coloured day marks and a list
 * of the tapped day's rows, and a list mode, with the whole month's rows. The list is paged: each
 * request sends a stored offset, and the response returns the next offset and a has-more flag.
 * Offsets, has-more flags, loaded lists and the view mode are static, so they are shared with the
 * adapter's row clicks and outlive an instance until onPageDestroy resets them. onTabChanged
 * resets paging state and installs a scroll listener that asks for the next page once the last row
 * shows.
 */
package com.solrotro.pfm.activity;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.solrotro.pfm.output.cashflow.CashFlowMobileOutput;

import app.core.AccountDetailNavigator;
import app.core.NumberFormatter;
import app.core.AnalyticsTracker;
import app.core.CalendarMarkContainerInfo;
import app.core.CalendarMarkContainerMapping;
import app.core.CalendarMarkDetailEntryMapping;
import app.core.CalendarMarkDetailInfo;
import app.core.CalendarMarkDetailMapping;
import app.core.CalendarMarkDetailSecondMapping;
import app.core.CalendarWeeklyAdapter;
import app.core.CalendarWeeklyListAdapter;
import app.core.DateFormatter;
import app.core.EventCalendar;
import app.core.CalendarPager;
import app.core.CalendarMonthlyInOutMapping;
import core.NavigationTarget;
import app.core.NoDataViews;
import app.core.PreferenceStore2;
import app.core.SessionManager;
import app.core.ToggleState;
import app.core.FontHelper;
import app.core.CalendarWeeklyInOutMapping;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * createTabContentViews must run before any tab change, since it assigns every view field that
 * onTabChanged and the loaders dereference.
 */
public class CalendarActivity extends BaseAppStepActivity
{
	/**
	 * Items from the latest financial mark response; each gives a day, month, year and a colour
	 * string parsed as an int.
	 */
	private static List<CalendarMobileMarkOutput> financialMarkOutputs;

	/**
	 * Month-wide financial rows: replaced by the first page and appended to by later pages. A
	 * month change sets it to null and resets the offset, so the next load is a first request that
	 * replaces it.
	 */
	private static List<CalendarMobileDetailOutput> financialDetails = new ArrayList<CalendarMobileDetailOutput>();
	
	// Takvimdeki hücreye tıklandığında çağrılacak olan Liste için (bu iki liste birbiriyle ilişkili)
	static List<CalendarMobileDetailOutput> cellDetails = new ArrayList<CalendarMobileDetailOutput>();
	/**
	 * Per-day financial rows; a day click and a return to grid mode recreate it empty before the
	 * day loader fills it.
	 */
	static List<CalendarMobileDetailOutput> financialCellDetails = new ArrayList<CalendarMobileDetailOutput>();
	
	
	/**
	 * ToggleState.off is grid mode and ToggleState.on is list mode (showListMode sets on). It is
	 * shared by both calendar tabs and read by the scroll listeners to choose day or month paging.
	 */
	static int viewMode = ToggleState.off;

	/**
	 * Items from the latest reminder mark response, read the same way as financialMarkOutputs.
	 */
	private static List<CalendarMobileMarkOutput> reminderMarkOutputs;
	/**
	 * Month-wide reminder rows, following the same replace-then-append rule as financialDetails.
	 */
	private static List<CalendarMobileDetailOutput> reminderDetails = new ArrayList<CalendarMobileDetailOutput>();

	/**
	 * Adapter list-type tags. A row click compares against them to choose which stored offset to
	 * pass to the detail page.
	 */
	public static String listTypeReminderDetail = "LIST_TYPE_REMAINDER_DETAIL";
	public static String listTypeCellReminderList = "LIST_TYPE_CELL_REMAINDER_LIST";
	public static String listTypeFinancialReminderList = "LIST_TYPE_FINANCIAL_REMINDER_LIST";
	public static String listTypeFinancialCellReminderList = "LIST_TYPE_FINANCIAL_CELL_REMINDER_LIST";


	/**
	 * First tab page, inflated in createTabContentViews.
	 */
	private View reminderView;


	/**
	 * Shows the tapped day's rows in grid mode and the month's rows in list mode.
	 */
	RecyclerView reminderList;
	/**
	 * Holds the reminder CalendarPager; hidden in list mode.
	 */
	LinearLayout reminderGridContainer;
	LinearLayout reminderListContainer;
	/**
	 * Holds a no-data placeholder; the month loader removes old children first, so it holds at
	 * most one.
	 */
	LinearLayout reminderNoDataContainer;

	LinearLayout financialGridContainer;

	/**
	 * Weekly and monthly flow lists; each load replaces the adapter.
	 */
	private RecyclerView weeklyList, monthlyList;
	private View weeklyView, monthlyView;

	RecyclerView financialReminderList;
	private View financialReminderView;
	LinearLayout financialListContainer;
	LinearLayout financialNoDataContainer;

	/**
	 * Pagers created once, on the first visit to each calendar tab; they stay null until then.
	 */
	View reminderCalendar, financialCalendar;

	/**
	 * Each flag is set when a page request goes out and cleared in its success callback and on a
	 * tab change. While one is set, the scroll listener sends no second request for that list.
	 */
	boolean dayReminderLoading = false, monthReminderLoading = false, dayFinancialLoading = false, monthFinancialLoading = false;

	/**
	 * Liste olduğunda verinin geldiği günün ayını tutuyoruz.
	 */
	static int lastLoadedDay = 0;
	/**
	 * These are recorded only when a response reports more pages, so the scroll listener requests
	 * the next page for the same day or month.
	 */
	static int lastLoadedMonth = 0;
	static int lastLoadedYear = 0;
	/**
	 * An empty offset marks the next request as a first page. After each response the offset holds
	 * the value the service returned, which may be null; the loaders turn null back into "".
	 */
	static String dayReminderOffset = "", dayFinancialOffset = "";
	private static String monthReminderOffset = "", monthFinancialOffset = "";
	/**
	 * Copied from each response's hasMore flag; the scroll listeners check them before requesting
	 * another page.
	 */
	static boolean monthFinancialHasMore = false, dayFinancialHasMore = false, monthReminderHasMore = false, dayReminderHasMore = false;
	/**
	 * Two-slot calendar tab history: slot 0 is the previous calendar tab and slot 1 the current
	 * one. The reminder tab is written as 1 and the financial tab as 4, and it is seeded [1,1].
	 * Example: [1,1] becomes [1,4] on a financial visit and [4,1] on the next reminder visit.
	 * Weekly and monthly tabs leave it unchanged.
	 */
	private ArrayList<Integer> tabHistory = new ArrayList<Integer>(2);
	int currentTab = 0;
	/**
	 * The pager that loadReminderMarks last returned; the month-change listener reloads marks into
	 * it.
	 */
	View currentReminderCalendar = null;
	View currentFinancialCalendar = null;

	/**
	 * The cast requires savedData to be a CalendarInitOutput; its holiday list is stored on the
	 * session's current user.
	 */
	@Override
	public final void applySavedData(BaseOutputBean savedData, BaseOutputBean sumOutput)
	{
		CalendarInitOutput calendarOutput = (CalendarInitOutput) savedData;
		SessionManager.getInstance().currentUserInfo.holidays = calendarOutput.holidays;//response de gelen tatil günleri alındı
	}
	
	/**
	 * Both flags being true lets the base class page the views returned by createTabContentViews
	 * under a tab bar.
	 */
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

	/**
	 * Positions follow the order tabs are added in createTabContentViews: 0 reminder calendar, 1
	 * weekly, 2 monthly, 3 financial calendar.
	 */
	@Override
	protected final void onTabChanged(String tabTitle, int tabPosition)
	{
		super.onTabChanged(tabTitle, tabPosition);
		// Paging state is static and shared by both calendar tabs, so all of it is reset and the
		// new tab starts from first pages.
		monthFinancialHasMore = false;
		dayReminderHasMore = false;
		dayFinancialHasMore = false;
		monthReminderHasMore = false;

		dayReminderOffset = "";
		dayFinancialOffset = "";
		monthReminderOffset = "";
		monthFinancialOffset = "";

		currentTab = getSelectedTabPosition2();

		if (currentTab == 0) // BENIM TAKVIMIM
		{
			// Shifts the history left and records the reminder tab as 1. With fewer than two
			// entries it appends instead.
			if (tabHistory.size() == 2)
			{
				tabHistory.set(0, tabHistory.get(1));
				tabHistory.set(1, 1);
			}
			else
			{
				tabHistory.add(1);
			}

			// Cleared so this tab's scroll listener can request again after the switch.
			dayReminderLoading = false;
			monthReminderLoading = false;

			// Clearing first keeps repeated visits from stacking listeners that would each send a
			// page request on one scroll.
			reminderList.clearOnScrollListeners();
			reminderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					// The cast relies on the LinearLayoutManager set in createTabContentViews.
					int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
					int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
					// Index of the last row. Example: with 20 rows it is 19, so a next page is
					// requested when row 19 is the last visible row, unless row 0 is visible too
					// and the whole list fits.
					int mediaQueueSize = recyclerView.getAdapter().getItemCount() - 1;

					if (firstVisibleItem == 0 && lastVisibleItem == mediaQueueSize) {
						// the whole list is visible, nothing more to load
					} else if (lastVisibleItem == mediaQueueSize) {
						// Day paging applies only in grid mode and month paging only in list mode,
						// each using the day, month and year recorded by the last response that
						// had more.
						if (dayReminderHasMore && !dayReminderLoading
								&& viewMode == ToggleState.off) {
							loadDayReminderDetails(lastLoadedMonth, lastLoadedYear, lastLoadedDay);
						} else if (monthReminderHasMore && !monthReminderLoading
								&& viewMode == ToggleState.on) {
							loadMonthReminderDetails(lastLoadedMonth, lastLoadedYear);
						}
					}
				}
			});

			// If the previous calendar tab was the financial one (code 4), its shown date is
			// carried over so both calendars show the same month. Any failure leaves the date
			// null, which falls back to the default start date.
			Date loadedCalendar = null;
			if (tabHistory.get(0) == 4 && financialCalendar != null) {
				try {
					loadedCalendar = ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).date;
				} catch (Throwable t) {}
			}

			// The pager is built once. After that, only its month is compared, and setDate runs
			// only when the carried date's month differs from the shown month.
			if (reminderCalendar == null) {
				reminderCalendar = createReminderCalendar(loadedCalendar);
				((LinearLayout) reminderGridContainer).addView(reminderCalendar);
			} else {
				int loadedMonth = ((CalendarView) ((CalendarPager) reminderCalendar).monthView.getCurrentView()).month;
				if (loadedCalendar != null) {
					Calendar cal = Calendar.getInstance();
					cal.setTime(loadedCalendar);
					int newMonth = cal.get(Calendar.MONTH);
					if (loadedMonth != newMonth) {
						((CalendarPager) reminderCalendar).setDate(loadedCalendar);
					}
				}
			}

			// Grid mode shows the grid with an empty detail list (a null list gives zero rows) and
			// fetches marks for the shown month.
			if (viewMode == ToggleState.off)
			{
				reminderGridContainer.setVisibility(View.VISIBLE);
				reminderListContainer.setVisibility(View.VISIBLE);
				
				reminderList.setAdapter(new CalendarDetailAdapter(null, listTypeReminderDetail));

				reminderNoDataContainer.setVisibility(View.GONE);

				// The view's month is zero-based, as the Calendar.MONTH comparison above shows;
				// loadReminderMarks adds 1 itself.
				currentReminderCalendar = loadReminderMarks((CalendarPager) reminderCalendar,
						((CalendarView) ((CalendarPager) reminderCalendar).monthView.getCurrentView()).year,
						((CalendarView) ((CalendarPager) reminderCalendar).monthView.getCurrentView()).month);
			}
			else // liste görünümü
			{
				// List mode hides the grid and loads the month's rows from the first page.
				reminderGridContainer.setVisibility(View.GONE);
				reminderNoDataContainer.setVisibility(View.GONE);
				reminderListContainer.setVisibility(View.VISIBLE);

				// Adding 1 gives the one-based month that loadMonthReminderDetails sends
				// unchanged. Example: a shown month of 0 is requested as 1.
				loadMonthReminderDetails(((CalendarView) ((CalendarPager) reminderCalendar).monthView.getCurrentView()).month + 1,
						((CalendarView) ((CalendarPager) reminderCalendar).monthView.getCurrentView()).year);
			}

		}
		else if (currentTab == 2) // AYLIK AKIŞLAR
		{
			// Headers are uppercased with the locale from the languagePref preference, or "tr"
			// when it is empty.
			String language = PreferenceStore2.getString3(this, "languagePref");
			((TextView) monthlyView.findViewById(R.id.calendar_list_view_header)).setText(getResources().getString(R.string.calendar_button_cash_flow)
					.toUpperCase(new Locale(TextUtils.isEmpty(language) ? "tr" : language)));
			language = PreferenceStore2.getString3(this, "languagePref");
			((TextView) monthlyView.findViewById(R.id.calendar_in_tab)).setText(getResources().getString(R.string.calendar_in_indicator).toUpperCase(
					new Locale(TextUtils.isEmpty(language) ? "tr" : language)));
			language = PreferenceStore2.getString3(this, "languagePref");
			((TextView) monthlyView.findViewById(R.id.cash_flow_out_tab)).setText(getResources().getString(R.string.calendar_out_indicator)
					.toUpperCase(new Locale(TextUtils.isEmpty(language) ? "tr" : language)));
			// No paging here; each visit reloads the whole monthly in/out list.
			loadMonthlyInOut();
		}
		else if (currentTab == 1) // HAFTALIK AKIŞLAR
		{
			// Same header handling as the monthly tab, on the weekly page's views.
			String language = PreferenceStore2.getString3(this, "languagePref");
			((TextView) weeklyView.findViewById(R.id.calendar_list_view_header)).setText(getResources().getString(R.string.calendar_button_weekly_cash_flow)
					.toUpperCase(new Locale(TextUtils.isEmpty(language) ? "tr" : language)));
			language = PreferenceStore2.getString3(this, "languagePref");
			((TextView) weeklyView.findViewById(R.id.calendar_in_tab)).setText(getResources().getString(R.string.calendar_in_indicator).toUpperCase(
					new Locale(TextUtils.isEmpty(language) ? "tr" : language)));
			language = PreferenceStore2.getString3(this, "languagePref");
			((TextView) weeklyView.findViewById(R.id.cash_flow_out_tab)).setText(getResources().getString(R.string.calendar_out_indicator)
					.toUpperCase(new Locale(TextUtils.isEmpty(language) ? "tr" : language)));
			loadWeeklyInOut();
		}
		else if (currentTab == 3)
		{
			
			// Same history shift as the reminder branch, recording the financial tab as 4.
			if (tabHistory.size() == 2)
			{
				tabHistory.set(0, tabHistory.get(1));
				tabHistory.set(1, 4);
			}
			else
			{
				tabHistory.add(4);
			}

			dayFinancialLoading = false;
			monthFinancialLoading = false;

			// Same scroll rule as the reminder list, driving the financial day and month loaders.
			financialReminderList.clearOnScrollListeners();
			financialReminderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
					int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
					int mediaQueueSize = recyclerView.getAdapter().getItemCount() - 1;

					if (firstVisibleItem == 0 && lastVisibleItem == mediaQueueSize) {
						// the whole list is visible, nothing more to load
					} else if (lastVisibleItem == mediaQueueSize) {
						if (dayFinancialHasMore && !dayFinancialLoading
								&& viewMode == ToggleState.off)
						{
							loadDayFinancialDetails(lastLoadedMonth, lastLoadedYear, lastLoadedDay);
						} else if (monthFinancialHasMore && !monthFinancialLoading
								&& viewMode == ToggleState.on)
						{
							loadMonthFinancialDetails(lastLoadedMonth, lastLoadedYear);
						}
					}
				}
			});

			// Carries over the reminder calendar's date when the reminder tab was the previous
			// calendar tab (code 1).
			Date loadedCalendar = null;
			if (tabHistory.get(0) == 1 && reminderCalendar != null) {
				try {
					loadedCalendar = ((CalendarView) ((CalendarPager) reminderCalendar).monthView.getCurrentView()).date;
				} catch (Throwable t) {}
			}

			// Same build-once and month-sync rule as the reminder pager.
			if (financialCalendar == null) {
				financialCalendar = createFinancialCalendar(loadedCalendar);
				((LinearLayout) financialGridContainer).addView(financialCalendar);
			} else {
				int loadedMonth = ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).month;
				if (loadedCalendar != null) {
					Calendar cal = Calendar.getInstance();
					cal.setTime(loadedCalendar);
					int newMonth = cal.get(Calendar.MONTH);
					if (loadedMonth != newMonth) {
						((CalendarPager) financialCalendar).setDate(loadedCalendar);
					}
				}
			}


			
			if (viewMode == ToggleState.off)
			{						
				financialGridContainer.setVisibility(View.VISIBLE);
				financialListContainer.setVisibility(View.VISIBLE);
				financialNoDataContainer.setVisibility(View.GONE);

				// Fetches marks for the shown zero-based month; the method returns the pager it
				// was given.
				currentFinancialCalendar =  loadFinancialMarks((CalendarPager) financialCalendar,
						((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).year,
						((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).month);
				
				// Starts with an empty list until a day is tapped or today's marks start a day
				// load.
				financialReminderList.setAdapter(new CalendarDetailAdapter(null, listTypeFinancialReminderList));
				
			}
			else // DETAY GÖRÜNÜMÜ
			{
				financialGridContainer.setVisibility(View.GONE);
				financialNoDataContainer.setVisibility(View.GONE);
				financialListContainer.setVisibility(View.VISIBLE);

				// Reads the month from currentFinancialCalendar, the pager last passed through
				// loadFinancialMarks, and adds 1 for the month loader.
				loadMonthFinancialDetails(((CalendarView) ((CalendarPager) currentFinancialCalendar).monthView.getCurrentView()).month + 1,
						((CalendarView) ((CalendarPager) currentFinancialCalendar).monthView.getCurrentView()).year);
			}

		}

	}


	/**
	 * Sends no input; the response's months list is shown with CalendarWeeklyAdapter, and the
	 * no-data container is hidden.
	 */
	private synchronized void loadMonthlyInOut() {
		new ServiceLauncher(new WeakReference<>(CalendarActivity.this))
				.launch(null, new CalendarMonthlyInOutMapping(), new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean serviceOutput) {

						CalendarMobileMonthlyInOutOutput output = (CalendarMobileMonthlyInOutOutput) serviceOutput;

						monthlyList.setVisibility(View.VISIBLE);
						((LinearLayout) monthlyView.findViewById(R.id.calendar_listview_no_data_container)).setVisibility(View.GONE);

						monthlyList.setAdapter(new CalendarWeeklyAdapter(output.months));
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}


	/**
	 * The month and year come from the last visited calendar tab: the financial pager when history
	 * slot 1 is 4, otherwise the reminder pager. Example: a shown zero-based month of 2 gives
	 * monthNum 3.
	 */
	private synchronized void loadWeeklyInOut() {
		CalendarMobileWeeklyInOutInput input = new CalendarMobileWeeklyInOutInput();
		if (tabHistory.get(1) == 4) {
			input.monthNum = ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).month + 1;
			input.yearNum = ((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).year;
		} else {
			input.monthNum = ((CalendarView) ((CalendarPager) reminderCalendar).monthView.getCurrentView()).month + 1;
			input.yearNum = ((CalendarView) ((CalendarPager) reminderCalendar).monthView.getCurrentView()).year;
		}

		new AccountDetailNavigator(new WeakReference<>(CalendarActivity.this))
				.launch(input, new CalendarWeeklyInOutMapping(), new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean serviceOutput) {

						CalendarMobileWeeklyInOutOutput output = (CalendarMobileWeeklyInOutOutput) serviceOutput;

						weeklyList.setVisibility(View.VISIBLE);

						// The response's weeks list replaces the adapter; the no-data container is
						// hidden after it.
						weeklyList.setAdapter(new CalendarWeeklyListAdapter(output.weeks));

						((LinearLayout) weeklyView.findViewById(R.id.calendar_listview_no_data_container)).setVisibility(View.GONE);

					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Loads the details of a tapped day when the day carries a mark, otherwise hides the detail list.
	 */
	private void setDayClickListener(final CalendarView monthView) {
		// The listener belongs to one month view, so it must be attached again whenever the pager
		// shows another view. That is why the mark loaders and the month-change listeners call
		// this method.
		if (monthView != null)
			monthView.setOnClickListener(new CalendarView.OnDayClickListener() {

				@Override
				public void onDayClick(int day, int month, int year, CalendarView.DayCell cell) {
					// A tap starts a fresh day: has-more flags drop and both day lists are
					// recreated, so the new day's rows never append to the old day's rows.
					dayReminderHasMore = false;
					dayFinancialHasMore = false;
					financialCellDetails = null;
					financialCellDetails = new ArrayList<CalendarMobileDetailOutput>();
					cellDetails = null;
					cellDetails = new ArrayList<CalendarMobileDetailOutput>();
					// Only cell kinds 1, 2 and 3 count as marked; any other kind hides the current
					// tab's list instead of loading.
					int markKind = monthView.getCell(day).kind;
					int resource = -1;
					switch (markKind) {
						case 1:
						case 2:
						case 3:
							resource = markKind;
							break;
						default:
							break;
					}

					if (resource == -1)// daha önce sınıfımda tanımlı kategorilerden birine eklenmemiş ise
					{
						// Only tabs 0 and 3 respond; a click while another tab is selected does
						// nothing.
						if (getSelectedTabPosition2() == 0) {
							reminderListContainer.setVisibility(View.GONE);
						} else if (getSelectedTabPosition2() == 3) {
							financialListContainer.setVisibility(View.GONE);
						}
					} else {
						// Clearing the offset makes the load a first request that replaces the day
						// list, and adding 1 gives the one-based month the loader sends.
						if (getSelectedTabPosition2() == 0) {
							dayReminderOffset = "";
							loadDayReminderDetails(month + 1, year, day);
						} else if (getSelectedTabPosition2() == 3) {
							dayFinancialOffset = "";
							loadDayFinancialDetails(month + 1, year, day);
						}
					}
				}
			});
	}

	/**
	 * The start date is the carried date, else the session calendar when a user is present, else
	 * the device clock. A month change empties the month list, resets its offset and reloads
	 * marks, then reattaches the day listener to the new month view.
	 */
	private View createReminderCalendar(Date loadedDate) {
		String[] months = getResources().getStringArray(R.array.months);
		String[] days = getResources().getStringArray(R.array.short_days);
		Calendar calendar = Calendar.getInstance();

		if (loadedDate != null) {
			calendar.setTime(loadedDate);
		} else if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
			calendar = SessionManager.getInstance().getCalendar();
		}

		final CalendarPager cal = new CalendarPager(this, months, days, calendar);

		// Attaches the day listener to the first month view; later views get it from the listener
		// below and from the mark loader.
		setDayClickListener((CalendarView) cal.monthView.getCurrentView());

		cal.setOnChangeListener(new CalendarImpl.OnMonthYearChangeListener() {

			@Override
			public void onMonthYearChanged(int month, int year) {
				// Nulling the list together with the offset makes the next month load a first
				// request, which replaces the list instead of appending to it.
				reminderDetails = null;
				monthReminderOffset = "";
				reminderList.setAdapter(new CalendarDetailAdapter(null, listTypeReminderDetail));
				currentReminderCalendar = loadReminderMarks((CalendarPager) currentReminderCalendar, year, month);

				setDayClickListener((CalendarView) ((CalendarPager) currentReminderCalendar).monthView.getCurrentView());
			}
		});
		// Set before the first mark load because the month-change listener reads this field.
		currentReminderCalendar = cal;
		// Calendar.MONTH is zero-based, matching what loadReminderMarks expects.
		loadReminderMarks(cal, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));

		return currentReminderCalendar;
	}

	/**
	 * Builds the financial pager like createReminderCalendar. When the previous calendar tab was
	 * financial and a pager already exists, it returns currentFinancialCalendar instead of
	 * building another.
	 */
	private View createFinancialCalendar(Date loadedDate) {

		// onTabChanged calls this only while financialCalendar is null, so this early return can
		// apply only to the showCalendarMode call.
		if (tabHistory.get(0) == 4 && financialCalendar != null) {
			return currentFinancialCalendar;
		}

		String[] months = getResources().getStringArray(R.array.months);
		String[] days = getResources().getStringArray(R.array.short_days);
		Calendar calendar = Calendar.getInstance();

		if (loadedDate != null) {
			calendar.setTime(loadedDate);
		} else if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
			calendar = SessionManager.getInstance().getCalendar();
		}

		final CalendarPager cal = new CalendarPager(CalendarActivity.this, months, days, calendar);

		setDayClickListener((CalendarView) cal.monthView.getCurrentView());

		cal.setOnChangeListener(new CalendarImpl.OnMonthYearChangeListener() {

			@Override
			public void onMonthYearChanged(int month, int year) {
				// Same reset as the reminder listener: a null list and an empty offset make the
				// next month load replace rather than append.
				financialDetails = null;
				monthFinancialOffset = "";
				financialReminderList.setAdapter(new CalendarDetailAdapter(null, listTypeFinancialReminderList));
				currentFinancialCalendar = loadFinancialMarks((CalendarPager) currentFinancialCalendar, year, month);

				setDayClickListener((CalendarView) ((CalendarPager) currentFinancialCalendar).monthView.getCurrentView());
			}
		});
		// Set before the first mark load because the month-change listener reads it.
		currentFinancialCalendar = cal;
		loadFinancialMarks(cal, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));

		return currentFinancialCalendar;
	}

	/**
	 * Sends the tapped day with a one-based month and the stored day offset. An empty offset marks
	 * a first request, which replaces cellDetails in the callback; other requests append. Both
	 * branches set the loading flag.
	 */
	private synchronized void loadDayReminderDetails(final int month, final int year, final int day) {
		final CalendarMobileMarkDetailInput input = new CalendarMobileMarkDetailInput();
		input.day = day;
		input.month = month;
		input.year = year;
		// The callback stores the service's offset unchanged, so null is turned back into ""
		// before use.
		if (dayReminderOffset == null)
			dayReminderOffset = "";
		input.currentOffset = dayReminderOffset;

		if (input.currentOffset.equals("")) {
			input.firstRequest = true;
			dayReminderLoading = true;
		} else {
			input.firstRequest = false;
			dayReminderLoading = true;
		}
		new ServiceLauncher(new WeakReference<>(CalendarActivity.this)).launch(input, new CalendarMarkDetailMapping(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean serviceOutput) {
						dayReminderLoading = false;
						CalendarMobileMarkDetailOutput output = (CalendarMobileMarkDetailOutput) serviceOutput;
						reminderGridContainer.setVisibility(View.VISIBLE);
						reminderNoDataContainer.setVisibility(View.GONE);

						// Kept for the next scroll-triggered page request.
						dayReminderOffset = output.currentOffset;
						dayReminderHasMore = output.hasMore;

						// The day is recorded only when more pages exist, for the scroll listener.
						if (dayReminderHasMore) {
							lastLoadedDay = day;
							lastLoadedMonth = month;
							lastLoadedYear = year;
						}

						// Later pages append only a non-null list. A first page replaces the list,
						// which may then be null.
						if (!input.firstRequest)
						{
							if (null != output.calendarList)
								cellDetails.addAll(output.calendarList);
						} else {
							cellDetails = output.calendarList;
						}

						// Day 0 means a month-wide request. Its rows are stored in reminderDetails
						// and not shown; any other day shows cellDetails in a new adapter.
						if (day != 0) {
							reminderListContainer.setVisibility(View.VISIBLE);
							reminderList.setAdapter(new CalendarDetailAdapter(cellDetails, listTypeCellReminderList));
						} else {
							reminderDetails = output.calendarList;
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Month-wide reminder request: day is 0, and the offset and first-request rule match the day
	 * loader. The callback replaces or appends to reminderDetails, then shows the rows or a
	 * no-data placeholder.
	 */
	private synchronized void loadMonthReminderDetails(final int month, final int year) {
		final CalendarMobileMarkDetailInput input = new CalendarMobileMarkDetailInput();
		input.day = 0;
		input.month = month;
		input.year = year;
		if (monthReminderOffset == null)
			monthReminderOffset = "";
		input.currentOffset = monthReminderOffset;

		if (input.currentOffset == null || input.currentOffset.equals("")) {
			input.firstRequest = true;
		} else {
			input.firstRequest = false;
		}
		// Set for both first and later pages; the success callback clears it.
		monthReminderLoading = true;
		new ServiceLauncher(new WeakReference<>(CalendarActivity.this)).launch(input, new CalendarMarkDetailSecondMapping(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean serviceOutput) {
						monthReminderLoading = false;
						CalendarMobileMarkDetailOutput output = (CalendarMobileMarkDetailOutput) serviceOutput;

						monthReminderOffset = output.currentOffset;

						// Later pages append only non-empty lists. A month change always resets
						// the offset along with nulling the list, so no append targets a null list
						// after a month change.
						if (!input.firstRequest)
						{
							if (null != output.calendarList && output.calendarList.size() > 0)
								reminderDetails.addAll(output.calendarList);
						} else {
							reminderDetails = output.calendarList;
						}

						monthReminderHasMore = output.hasMore;

						if (monthReminderHasMore) {
							lastLoadedMonth = month;
							lastLoadedYear = year;
						}
						if (input.firstRequest && monthReminderHasMore)
							reminderListContainer.setVisibility(View.GONE);
						// With rows, the whole list gets a new adapter. With none, the list is
						// hidden and one placeholder view is shown.
						if (null != reminderDetails && reminderDetails.size() > 0) {
							reminderListContainer.setVisibility(View.VISIBLE);
							reminderList.setAdapter(new CalendarDetailAdapter(reminderDetails, listTypeReminderDetail));
						} else {
							reminderListContainer.setVisibility(View.GONE);
							reminderNoDataContainer.setVisibility(View.VISIBLE);

							// Removing old children first keeps repeated empty loads from stacking
							// placeholders.
							if (reminderNoDataContainer.getChildCount() > 0)
								reminderNoDataContainer.removeAllViews();
							reminderNoDataContainer.addView(NoDataViews.createNoData(CalendarActivity.this, R.drawable.icon_list, R.string.info_text_no_data));

						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Financial counterpart of loadDayReminderDetails, sent through CalendarMarkDetailInfo. It
	 * always shows the day rows it holds and never stores month rows.
	 */
	private synchronized void loadDayFinancialDetails(final int month, final int year, final int day) {
		final CalendarMobileMarkDetailInput input = new CalendarMobileMarkDetailInput();
		input.day = day;
		input.month = month;
		input.year = year;
		if (dayFinancialOffset == null)
			dayFinancialOffset = "";
		input.currentOffset = dayFinancialOffset;

		if (input.currentOffset.equals("")) {
			input.firstRequest = true;
		} else {
			input.firstRequest = false;
		}
		dayFinancialLoading = true;
		new AccountDetailNavigator(new WeakReference<>(CalendarActivity.this)).launch(input, new CalendarMarkDetailInfo(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean serviceOutput) {
						dayFinancialLoading = false;
						CalendarMobileMarkDetailOutput output = (CalendarMobileMarkDetailOutput) serviceOutput;

						// The grid is shown again only in grid mode, so a day load finishing in
						// list mode leaves the grid hidden.
						if (viewMode == ToggleState.off)
							financialGridContainer.setVisibility(View.VISIBLE);
						financialNoDataContainer.setVisibility(View.GONE);

						// Offset and has-more flag drive the next scroll-triggered page for this
						// day.
						dayFinancialOffset = output.currentOffset;
						dayFinancialHasMore = output.hasMore;
						if (dayFinancialHasMore) {
							lastLoadedDay = day;
							lastLoadedMonth = month;
							lastLoadedYear = year;
						}
						// Later pages append only non-empty lists; a first page replaces the list,
						// which may then be null.
						if (!input.firstRequest)
						{
							if (null != output.calendarList && output.calendarList.size() > 0)
								financialCellDetails.addAll(output.calendarList);
						} else {
							financialCellDetails = output.calendarList;
						}

						// With no rows held, the list is hidden. Unlike the month loaders, no
						// placeholder is added here.
						if (null != financialCellDetails && financialCellDetails.size() > 0) {
							financialListContainer.setVisibility(View.VISIBLE);
							financialReminderList.setAdapter(new CalendarDetailAdapter(financialCellDetails, listTypeFinancialCellReminderList));
						} else {
							financialListContainer.setVisibility(View.GONE);
							financialNoDataContainer.setVisibility(View.GONE);

							if (financialNoDataContainer.getChildCount() > 0)
								financialNoDataContainer.removeAllViews();

						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Financial counterpart of loadMonthReminderDetails, sent through
	 * CalendarMarkDetailEntryMapping. Day 0 asks for the whole month.
	 */
	private void loadMonthFinancialDetails(final int month, final int year) {
		final CalendarMobileMarkDetailInput input = new CalendarMobileMarkDetailInput();
		input.day = 0;
		input.month = month;
		input.year = year;
		if (monthFinancialOffset == null)
			monthFinancialOffset = "";
		input.currentOffset = monthFinancialOffset;

		if (input.currentOffset.equals("")) {
			input.firstRequest = true;
		} else {
			input.firstRequest = false;
		}
		monthFinancialLoading = true;
		new AccountDetailNavigator(new WeakReference<>(CalendarActivity.this)).launch(input, new CalendarMarkDetailEntryMapping(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean serviceOutput) {
						monthFinancialLoading = false;
						CalendarMobileMarkDetailOutput output = (CalendarMobileMarkDetailOutput) serviceOutput;
						// Stored before the list update so a row click on the new adapter passes
						// the latest offset.
						monthFinancialOffset = output.currentOffset;
						monthFinancialHasMore = output.hasMore;
						// A null or empty later page leaves financialDetails unchanged.
						if (!input.firstRequest)
						{
							if (null != output.calendarList && output.calendarList.size() > 0)
								financialDetails.addAll(output.calendarList);
						} else {
							financialDetails = output.calendarList;
						}

						// The month is recorded only when more pages exist, for the scroll
						// listener.
						if (monthFinancialHasMore) {
							lastLoadedMonth = month;
							lastLoadedYear = year;
						}
						// With rows, a new adapter shows the whole accumulated list. With none, a
						// single financial no-data placeholder replaces any earlier one.
						if (null != financialDetails && financialDetails.size() > 0) {
							financialListContainer.setVisibility(View.VISIBLE);
							financialReminderList.setAdapter(new CalendarDetailAdapter(financialDetails, listTypeFinancialReminderList));
						} else {
							financialListContainer.setVisibility(View.GONE);
							financialNoDataContainer.setVisibility(View.VISIBLE);
							if (financialNoDataContainer.getChildCount() > 0)
								financialNoDataContainer.removeAllViews();

							financialNoDataContainer.addView(NoDataViews.createNoData(CalendarActivity.this, R.drawable.icon_list, R.string.info_text_no_data_financial));
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Requests marks for a zero-based month, sending month + 1. The callback builds an
	 * EventCalendar and hands it to the pager, and it loads today's rows when today has a mark in
	 * the shown month. The pager is returned at once, before any response.
	 */
	private synchronized CalendarPager loadReminderMarks(final CalendarPager calendar, final int year, final int month) {
		CalendarMobileMarkInput input = new CalendarMobileMarkInput();
		input.month = month + 1;
		input.year = year;
		new AccountDetailNavigator(new WeakReference<>(CalendarActivity.this)).launch(input, new CalendarMarkContainerMapping(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean serviceOutput) {
						CalendarMobileMarkOutputContainer output = (CalendarMobileMarkOutputContainer) serviceOutput;
						reminderNoDataContainer.setVisibility(View.GONE);

						boolean firing = false;
						int todayMonth, todayDay;
						// Today comes from the session calendar when a user is present, otherwise
						// from the device clock.
						Calendar myCalendar = Calendar.getInstance();
						if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
							myCalendar = SessionManager.getInstance().getCalendar();
						}

						todayDay = myCalendar.get(Calendar.DAY_OF_MONTH);
						todayMonth = myCalendar.get(Calendar.MONTH);
						reminderMarkOutputs = output.items;
						if (null != reminderMarkOutputs && reminderMarkOutputs.size() > 0) {
							// Year and month come from the first item, with its one-based month
							// turned zero-based; every item is entered under that month.
							EventCalendar c = new EventCalendar(reminderMarkOutputs.get(0).year, reminderMarkOutputs.get(0).month - 1);
							for (int i = 0; i < reminderMarkOutputs.size(); i++) {
								// Each colour string is parsed with Integer.parseInt, which throws
								// NumberFormatException on a non-numeric value.
								c.addEntry(reminderMarkOutputs.get(i).day, Integer.parseInt(reminderMarkOutputs.get(i).color));
								// Only day and month are compared with today. Example: today is
								// day 14 of zero-based month 4, and loading month 4 with an item
								// on day 14 starts today's detail load.
								if (reminderMarkOutputs.get(i).day == todayDay && todayMonth == month)
									firing = true;
							}
							// With null or empty items setReminderData is not called.
							calendar.setReminderData(c);
						}

						// Loads today's reminder rows with the one-based month, as if today had
						// been tapped.
						if (firing)
							loadDayReminderDetails(month + 1, year, todayDay);

						// Uses the reminderCalendar field rather than the parameter to reattach
						// the day listener after the marks arrive.
						setDayClickListener((CalendarView) ((CalendarPager) reminderCalendar).monthView.getCurrentView());

					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

		return calendar;
	}

	/**
	 * Financial counterpart of loadReminderMarks, sent through CalendarMarkContainerInfo; here
	 * today's rows load inside the non-empty check.
	 */
	private CalendarPager loadFinancialMarks(final CalendarPager calendar, final int year, final int month) {
		CalendarMobileMarkInput input = new CalendarMobileMarkInput();
		input.month = month + 1;
		input.year = year;
		new AccountDetailNavigator(new WeakReference<>(CalendarActivity.this)).launch(input, new CalendarMarkContainerInfo(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean serviceOutput) {
						CalendarMobileMarkOutputContainer output = (CalendarMobileMarkOutputContainer) serviceOutput;
						financialNoDataContainer.setVisibility(View.GONE);
						int todayMonth, todayDay;
						boolean firing = false;
						Calendar myCalendar = Calendar.getInstance();
						if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
							myCalendar = SessionManager.getInstance().getCalendar();
						}
						
						todayDay = myCalendar.get(Calendar.DAY_OF_MONTH);
						todayMonth = myCalendar.get(Calendar.MONTH);
						financialMarkOutputs = output.items;
						if (null != financialMarkOutputs && financialMarkOutputs.size() > 0) {
							// Same first-item year and month rule as the reminder marks.
							EventCalendar eventCalendar = new EventCalendar(financialMarkOutputs.get(0).year, financialMarkOutputs.get(0).month - 1);
							for (int i = 0; i < financialMarkOutputs.size(); i++) {
								eventCalendar.addEntry(financialMarkOutputs.get(i).day, Integer.parseInt(financialMarkOutputs.get(i).color));
								if (financialMarkOutputs.get(i).day == todayDay && todayMonth == month)
									firing = true;
							}
							calendar.setReminderData(eventCalendar);
							if (firing)
								loadDayFinancialDetails(month + 1, year, todayDay);
						}
						
						
						// Reattaches the day listener on the financialCalendar field's current
						// view.
						setDayClickListener((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView());
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

		return calendar;
	}

	/**
	 * Static state outlives this instance, so it is reset here: the next opening starts in grid
	 * mode from first pages with no loaded rows.
	 */
	@Override
	protected final void onPageDestroy() {
		
		dayReminderOffset = "";
		dayFinancialOffset = "";
		monthReminderOffset = "";
		monthFinancialOffset = "";
		
		monthFinancialHasMore = false;
		dayReminderHasMore = false;
		dayFinancialHasMore = false;
		monthReminderHasMore = false;
		
		viewMode = ToggleState.off;

		// Nulled lists are rebuilt before reuse: day clicks recreate the day lists, and first-page
		// loads replace the month lists.
		financialCellDetails = null;
		cellDetails = null;
		financialDetails = null;
		reminderDetails = null;
		
		dayFinancialLoading = false;
		monthFinancialLoading = false;
		dayReminderLoading = false;
		monthReminderLoading = false;
		
	}



	/**
	 * Returns no single content view; the pages come from createTabContentViews.
	 */
	@Override
	public final View createContentView() {
		return null;
	}

	/**
	 * Inflates the four pages in tab order, links the two footers, binds the view fields, seeds
	 * tabHistory, adds the tabs and selects the first.
	 */
	@Override
	public final View[] createTabContentViews()
	{
		reminderView = LayoutInflater.from(CalendarActivity.this).inflate(R.layout.activity_content_calendar_reminder_view, null);
		weeklyView = LayoutInflater.from(CalendarActivity.this).inflate(R.layout.activity_content_calendar_weekly_list_view, null);
		monthlyView = LayoutInflater.from(CalendarActivity.this).inflate(R.layout.activity_content_calendar_monly_list_view, null);
		financialReminderView = LayoutInflater.from(CalendarActivity.this).inflate(R.layout.activity_content_calendar_financial_reminder_view, null);
		// Array order must match the tab positions that onTabChanged tests: 0 reminder, 1 weekly,
		// 2 monthly, 3 financial.
		View[] parts = new View[] { reminderView, weeklyView, monthlyView, financialReminderView };

		final FooterViewWithTabButtons reminderFooter = (FooterViewWithTabButtons) reminderView.findViewById(R.id.footerView);
		final FooterViewWithTabButtons financialFooter = (FooterViewWithTabButtons) financialReminderView.findViewById(R.id.footerView);

		// Both footers show today's day of the month from the session calendar.
		int currentDay = SessionManager.getInstance().getCalendar().get(Calendar.DAY_OF_MONTH);

		reminderFooter.setCalendarDateText(String.valueOf(currentDay));
		financialFooter.setCalendarDateText(String.valueOf(currentDay));

		// viewMode is shared, so toggling either footer switches the mode and sets the other
		// footer to match. Both calendar tabs then show the same mode.
		reminderFooter.setOnTabButtonClickedListener(new FooterViewWithTabButtons.OnTabButtonClickedListener() {
			@Override
			public void onTabSelected(boolean selected) {
				if (selected) {
					showListMode();
					financialFooter.setViewSelected(selected);

				} else {
					showCalendarMode();
					financialFooter.setViewSelected(selected);
				}
			}
		});

		financialFooter.setOnTabButtonClickedListener(new FooterViewWithTabButtons.OnTabButtonClickedListener() {
			@Override
			public void onTabSelected(boolean selected) {
				if (selected) {
					showListMode();
					reminderFooter.setViewSelected(selected);
				} else {
					showCalendarMode();
					reminderFooter.setViewSelected(selected);
				}

			}
		});

		// Each calendar page has its own recyclerView and listContainer IDs, looked up within that
		// page's view.
		reminderList = (RecyclerView) reminderView.findViewById(R.id.recyclerView);
		reminderList.setLayoutManager(new LinearLayoutManager(CalendarActivity.this));

		reminderNoDataContainer = (LinearLayout) reminderView.findViewById(R.id.calendar_reminder_no_data_container);

		reminderGridContainer = (LinearLayout) reminderView.findViewById(R.id.reminder_grid_view_container);
		reminderListContainer = (LinearLayout) reminderView.findViewById(R.id.listContainer);

		financialReminderList = (RecyclerView) financialReminderView.findViewById(R.id.recyclerView);
		financialReminderList.setLayoutManager(new LinearLayoutManager(CalendarActivity.this));

		financialNoDataContainer = (LinearLayout) financialReminderView.findViewById(R.id.calendar_financial_reminder_no_data_container);

		financialGridContainer = (LinearLayout) financialReminderView.findViewById(R.id.financial_reminder_grid_view_container);
		financialListContainer = (LinearLayout) financialReminderView.findViewById(R.id.listContainer);

		weeklyList = (RecyclerView) weeklyView.findViewById(R.id.recyclerView);
		weeklyList.setLayoutManager(new LinearLayoutManager(CalendarActivity.this));

		monthlyList = (RecyclerView) monthlyView.findViewById(R.id.recyclerView);
		monthlyList.setLayoutManager(new LinearLayoutManager(CalendarActivity.this));
		
		// Two entries are needed because onTabChanged and loadWeeklyInOut read slots 0 and 1
		// before any shift. The reminder tab counts as both previous and current.
		tabHistory.add(1);
		tabHistory.add(1);
		
		// Tab order (icon, weekly text, monthly text, icon) fixes positions 0 to 3.
		addIconTab(getResources().getDrawable(R.drawable.icon_tab_bar_calendar_not_selected));
		addCustomTab(createTabTextView(getResources().getString(R.string.calendar_weekly)));
		addCustomTab(createTabTextView(getResources().getString(R.string.calendar_monthly)));// TAB BASLIKLARI
		addIconTab(getResources().getDrawable(R.drawable.icon_wallet_not_selected));
		// Selection comes after every view field is bound, because onTabChanged reads these
		// fields.
		selectTabByIndex(0);

		// The screen name joins the caller page name, the calendar title and a mode label with " :
		// ".
		AnalyticsTracker.trackScreen(CalendarActivity.this, callerPageName + " : " + getResources().getString(R.string.calendar_title) + " : "
				+ getResources().getString(R.string.calendar_cell_year));
		return parts;
	}

	/**
	 * Switches the current calendar tab to the monthly list view.
	 */
	private void showListMode() {
		// Set before the load, since the scroll listener and the day loader read viewMode.
		viewMode = ToggleState.on;
		// Tab 0 is tested with the live selection and tab 3 with currentTab, which onTabChanged
		// sets.
		if (getSelectedTabPosition2() == 0) {
			reminderGridContainer.setVisibility(View.GONE);
			reminderNoDataContainer.setVisibility(View.GONE);
			loadMonthReminderDetails(((CalendarView) ((CalendarPager) reminderCalendar).monthView.getCurrentView()).month + 1,
					((CalendarView) ((CalendarPager) reminderCalendar).monthView.getCurrentView()).year);
		} else if (currentTab == 3) {
			financialNoDataContainer.setVisibility(View.GONE);
			// Drops the shown rows while the month list loads from the offset that the tab change
			// or month change left.
			financialReminderList.removeAllViews();
			financialGridContainer.setVisibility(View.GONE);
			loadMonthFinancialDetails(((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).month + 1,
					((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).year);
		}
		AnalyticsTracker.trackScreen(CalendarActivity.this, callerPageName + " : " + getResources().getString(R.string.calendar_title) + " : "
				+ getResources().getString(R.string.calendar_list_year));
	}

	/**
	 * Switches the current calendar tab back to the month grid view.
	 */
	private void showCalendarMode() {
		// Set first so later day loads show the grid again.
		viewMode = ToggleState.off;
		if (getSelectedTabPosition2() == 0) {
			// Marks are reloaded for the shown month before the grid is shown again.
			currentReminderCalendar = loadReminderMarks((CalendarPager) reminderCalendar,
					((CalendarView) ((CalendarPager) reminderCalendar).monthView.getCurrentView()).year,
					((CalendarView) ((CalendarPager) reminderCalendar).monthView.getCurrentView()).month);
			// A new reminder calendar is added only when the grid container is empty.
			if (reminderGridContainer.getChildCount() == 0)
				reminderGridContainer.addView(createReminderCalendar(null));
			reminderNoDataContainer.setVisibility(View.GONE);
			reminderGridContainer.setVisibility(View.VISIBLE);
			reminderListContainer.setVisibility(View.VISIBLE);
			reminderList.setAdapter(new CalendarDetailAdapter(null, listTypeReminderDetail));
		} else if (currentTab == 3) {
			// Clears shown rows and the day list so the next day tap starts empty.
			financialReminderList.removeAllViews();
			financialCellDetails = null;
			financialCellDetails = new ArrayList<CalendarMobileDetailOutput>();
			currentFinancialCalendar = loadFinancialMarks((CalendarPager) financialCalendar,
					((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).year,
					((CalendarView) ((CalendarPager) financialCalendar).monthView.getCurrentView()).month);
			// createFinancialCalendar(null) returns the existing pager when history slot 0 is 4
			// and a pager exists.
			if (financialGridContainer.getChildCount() == 0)
				financialGridContainer.addView(createFinancialCalendar(null));
			financialGridContainer.setVisibility(View.VISIBLE);
			financialNoDataContainer.setVisibility(View.GONE);
			financialListContainer.setVisibility(View.VISIBLE);
			// An empty list waits for a day tap or today's automatic load.
			financialReminderList.setAdapter(new CalendarDetailAdapter(null, listTypeFinancialReminderList));
		}

		AnalyticsTracker.trackScreen(CalendarActivity.this, callerPageName + " : " + getResources().getString(R.string.calendar_title) + " : "
				+ getResources().getString(R.string.calendar_cell_year));
	}


	/**
	 * Creates a text tab view with the tab bar styling and the given caption.
	 */
	private TextView createTabTextView(String caption) {
		// Builds a focusable text tab with a leading icon and white selector colours.
		TextView customTab = new TextView(CalendarActivity.this);
		customTab.setFocusable(true);
		customTab.setText(caption);
		customTab.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_trends_not_selected), null, null, null);
		// Three density-independent pixels converted to pixels; example: at density 2.0 the
		// padding is 6 px.
		customTab.setCompoundDrawablePadding((int) (getResources().getDisplayMetrics().density * 3.0f));

		// Size is given in scaled pixels, so it follows the user's font scale.
		customTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		FontHelper.applySansSerif(customTab);

		customTab.setTextColor(getResources().getColorStateList(R.color.text_color_selector_white));

		return customTab;
	}

	/**
	 * An inner class, so rows read the activity's offsets, resources and preferences. Each row
	 * shows whichever of three sub-outputs is set, in the order finance, reminder, announcement.
	 */
	final class CalendarDetailAdapter extends BaseRecyclerViewAdapter
	{

		private int rowLayoutId = R.layout.row_type_calendar_detail_lst_view;
		private String listType = "";
		/**
		 * The list passed in is kept, not copied, and the loaders set a new adapter after every
		 * page.
		 */
		private List<CalendarMobileDetailOutput> details;

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Binding is delegated to bindRow, which sets the texts and the click listener.
			bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createRowHolder(parent, viewType);
		}



		public CalendarDetailAdapter(List<CalendarMobileDetailOutput> details, String listType) {
			this.details = details;
			this.listType = listType;
		}

		@Override
		public final int getItemCount() {
			// A null list gives zero rows, which is how the loaders show an empty list.
			if (details == null)
				return 0;
			else
				return details.size();
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createRowHolder(final ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(rowLayoutId, parent, false);
			// The holder wraps the inflated row and passes null for its other two arguments.
			BaseRecyclerViewAdapter.ViewHolder viewHolder = new BaseRecyclerViewAdapter.ViewHolder(view, null, null);
			return viewHolder;
		}

		@Override
		public final void bindRow(final BaseRecyclerViewAdapter.ViewHolder holder, final int position) {
			// A null entry skips the text binding but still gets the click listener below.
			CalendarMobileDetailOutput model = details.get(position);
			View view = holder.itemView;

			if (null != model) {

				final TextView dayTextView = (TextView) view.findViewById(R.id.text_day);
				final TextView mnthTextView = (TextView) view.findViewById(R.id.text_mnth);
				final TextView detailTextView = (TextView) view.findViewById(R.id.text_detail);
				final TextView calendarDetailDescription = (TextView) view.findViewById(R.id.calendar_detail_description);
				final TextView amountDetailText = (TextView) view.findViewById(R.id.calendar_detail_amount);
				final TextView calendarDetailBranchName = (TextView) view.findViewById(R.id.calendar_detail_branch_name);
				ImageView statusImage = (ImageView) view.findViewById(R.id.status_image);
				view.findViewById(R.id.calendar_detail_second_line);

				CashFlowMobileOutput financeOut = model.cashFlowMobileOutput;
				CalendarMobileReminderListOutput reminderOut = model.customerReminderList;
				CalendarMobileDashboardAnnouncementsOutput dashboard = model.dashboardAnnouncements;

				// Only the first non-null sub-output is used, in the order finance, reminder,
				// announcement.
				if (financeOut != null) {
					String status = "";

					dayTextView.setText(String.valueOf(model.day));
					// Month names are uppercased with the languagePref locale, or "tr" when that
					// is empty.
					String language = PreferenceStore2.getString3(getBaseContext(), "languagePref");
					mnthTextView.setText(DateFormatter.getMonthName(((CalendarMobileDetailOutput) model).month, CalendarActivity.this).toUpperCase(
							new Locale(TextUtils.isEmpty(language) ? "tr" : language)));
					detailTextView.setText(financeOut.titleText);

					// The pattern groups digits by thousands and keeps two decimals; the currency
					// code follows after a space.
					amountDetailText.setText(NumberFormatter.format(financeOut.calendarDisplayAmount, "###,###,###,###,##0.00") + " " + financeOut.currencyCode);
					amountDetailText.setVisibility(View.VISIBLE);
					calendarDetailDescription.setText(financeOut.cardOrAccountText);

					// The branch line is hidden when the name is null or only whitespace.
					if (financeOut.branchName == null || "".equals(financeOut.branchName.trim()))
						calendarDetailBranchName.setVisibility(View.GONE);
					else {
						calendarDetailBranchName.setVisibility(View.VISIBLE);
						calendarDetailBranchName.setText(financeOut.branchName);
					}

					status = financeOut.status;

					// Statuses are compared after trimming. H and P use one colour for both the
					// status shape and the amount text.
					if (status.trim().equals("H") || (status.trim().equals("P")))
					{
						GradientDrawable bgShape = (GradientDrawable) statusImage.getBackground();
						bgShape.setColor(0xFFCC0000);
						amountDetailText.setTextColor(0xFFCC0000);
					} else if (status.trim().equals("E"))
					{
						GradientDrawable bgShape = (GradientDrawable) statusImage.getBackground();
						bgShape.setColor(0xFFE79218);
						amountDetailText.setTextColor(0xFF212121);
					} else if (status.trim().equals("F"))
					{
						// Status F depends on the amount's sign. Example: -10 takes the first
						// colour, and 0 or 25 takes the second.
						if (financeOut.calendarDisplayAmount.compareTo(BigDecimal.ZERO) < 0) {
							GradientDrawable bgShape = (GradientDrawable) statusImage.getBackground();
							bgShape.setColor(0xFF929292);
							amountDetailText.setTextColor(0xFF212121);
						} else {
							GradientDrawable bgShape = (GradientDrawable) statusImage.getBackground();
							bgShape.setColor(0xFF5BAC25);
							amountDetailText.setTextColor(0xFF212121);
						}
					}

				} else if (reminderOut != null) {
					// Reminder rows never show a branch name and always use one fixed status
					// colour.
					calendarDetailBranchName.setVisibility(View.GONE);
					GradientDrawable bgShape = (GradientDrawable) statusImage.getBackground();
					bgShape.setColor(0xFFF1E410);
					dayTextView.setText(String.valueOf(model.day));
					String language = PreferenceStore2.getString3(getBaseContext(), "languagePref");
					mnthTextView.setText(DateFormatter.getMonthName(((CalendarMobileDetailOutput) model).month, CalendarActivity.this).toUpperCase(
							new Locale(TextUtils.isEmpty(language) ? "tr" : language)));
					detailTextView.setText(reminderOut.reminderTypeExplanation);
					// Reminder text is trimmed and rendered as HTML.
					calendarDetailDescription.setText(Html.fromHtml(reminderOut.reminderText.trim()));

					// The amount shows only when amountType is non-blank, using reminderAmountNew
					// with the same format as finance rows.
					if (reminderOut.amountType == null || TextUtils.isEmpty(reminderOut.amountType.trim()))
						amountDetailText.setVisibility(View.GONE);
					else {
						amountDetailText.setText(NumberFormatter.format(reminderOut.reminderAmountNew, "###,###,###,###,##0.00") + " " + reminderOut.currencyCode);
						amountDetailText.setTextColor(0xFF212121);
						amountDetailText.setVisibility(View.VISIBLE);
					}

				} else if (dashboard != null) {
					// Announcement rows use a fixed title, HTML text and no amount or branch.
					amountDetailText.setVisibility(View.GONE);
					calendarDetailBranchName.setVisibility(View.GONE);

					amountDetailText.setVisibility(View.GONE);
					detailTextView.setText(getResources().getString(R.string.calendar_detail_droid_announcement));
					calendarDetailDescription.setText(Html.fromHtml(dashboard.announcementText));

					dayTextView.setText(String.valueOf(model.day));

					String language = PreferenceStore2.getString3(getBaseContext(), "languagePref");
					mnthTextView.setText(DateFormatter.getMonthName(((CalendarMobileDetailOutput) model).month, CalendarActivity.this).toUpperCase(
							new Locale(TextUtils.isEmpty(language) ? "tr" : language)));

					GradientDrawable bgShape = (GradientDrawable) statusImage.getBackground();
					bgShape.setColor(0xFFF1E410);
				}
			}

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The offset matching the list type lets the detail page continue from where
					// paging stopped; an unknown type passes "".
					String offset = "";

					if (listType.equals(listTypeCellReminderList)) {
						offset = dayReminderOffset;
					} else if (listType.equals(listTypeFinancialCellReminderList)) {
						offset = dayFinancialOffset;
					} else if (listType.equals(listTypeFinancialReminderList)) {
						offset = monthFinancialOffset;
					} else if (listType.equals(listTypeReminderDetail)) {
						offset = monthReminderOffset;
					}

					CalendarListDetailPageInitializationParameters pif = new CalendarListDetailPageInitializationParameters();
					// The clicked position, the adapter's list (by reference), the offset and the
					// list type go to the detail page.
					pif.currentRow = position;
					pif.calendarDetailArray = CalendarDetailAdapter.this.details;
					pif.currentOffset = offset;
					pif.listType = listType;

					// The same route string selects both the page and its request code.
					new AccountDetailNavigator(new WeakReference<>(CalendarActivity.this)).navigateToPage("cs//calendar/listdetail", pif, null,
							NavigationTarget.findRequestCode("cs//calendar/listdetail"));
				}
			});
		}
	}

}
