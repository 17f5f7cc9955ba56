/*
 * A vertical calendar layout whose header strip (CalendarView2) shows a month and year and whose
 * previous and next taps step a shared date field by one month, then hand a freshly built
 * CalendarView to the subclass's onNavigate. Every month and year value is derived from that date
 * field through a temporary Calendar. setDate replaces the date and notifies the month/year
 * listener, and refreshMonthYear brings the header and listener in line with the date. The
 * reminder methods turn server outputs into per-day ItemInfo lists and push them into
 * calendarView, which the two Context-only constructors leave unset.
 */
package com.solrotro.android.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solrotro.pfm.activity.CalendarActivity;
import com.solrotro.pfm.activity.CalendarTabletActivity;
import com.solrotro.pfm.output.calendar.CalendarMobileDetailOutput;
import com.solrotro.pfm.output.calendar.CalendarMobileMarkDetailOutput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.core.NumberFormatter;
import app.core.CalendarView2;
import app.core.EventCalendar;
import app.core.ItemInfo;

public abstract class CalendarImpl extends LinearLayout
{
    /**
     * Tells navigateMonth and onNavigate which way to step; setDate passes null instead, meaning a
     * direct jump rather than a one-month step.
     */
    public enum Direction
    {
        NEXT,
        PREV
    }

    /**
     * month is the zero-based Calendar.MONTH value, so January arrives as 0 and December as 11.
     */
    public interface OnMonthYearChangeListener
    {
        void onMonthYearChanged(int month, int year);
    }

    /**
     * The single source of the shown month; each method copies it into a new Calendar before
     * reading fields or adding months.
     */
    protected Date date;
    protected OnMonthYearChangeListener changeListener;
    private CalendarView2 monthView;

    /**
     * Grid that receives reminder data; only the two activity-taking constructors assign it here.
     */
    public CalendarView calendarView;

    public CalendarImpl(Context context)
    {
        super(context);
        date = Calendar.getInstance().getTime();
        initView(context);
    }

    public CalendarImpl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        date = Calendar.getInstance().getTime();
        initView(context);
    }

    /**
     * A null cal falls back to the current time, so the calendar opens on today's month.
     */
    public CalendarImpl(final CalendarActivity context, Calendar cal)
    {
        super(context, null);

        if (cal == null)
            date = Calendar.getInstance().getTime();
        else
            date = cal.getTime();

        calendarView = new CalendarView(getContext(), date);
        initView(context);
    }

    /**
     * Builds the header itself instead of calling initView, because here CalendarView2 is also
     * given the container layout, and it makes the view focusable in touch mode.
     */
    public CalendarImpl(final CalendarTabletActivity context, Calendar cal, LinearLayout calendarContainer)
    {
        super(context, null);

        if (cal == null)
            date = Calendar.getInstance().getTime();
        else
            date = cal.getTime();

        calendarView = new CalendarView(getContext(), date);
        setOrientation(LinearLayout.VERTICAL);

        Calendar tempCal = Calendar.getInstance();
        tempCal.setTime(date);
        monthView = new CalendarView2(context, calendarContainer);
        monthView.setMonthAndYear(tempCal.get(Calendar.MONTH), tempCal.get(Calendar.YEAR));
        monthView.setOnClickListener(new CalendarView2.MonthChangeListener()
        {
            @Override
            public final void onPreviousMonth()
            {
                navigateMonth(Direction.PREV);
            }

            @Override
            public final void onNextMonth()
            {
                navigateMonth(Direction.NEXT);
            }
        });

        addView(monthView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setFocusableInTouchMode(true);
    }

    /**
     * Must run after date is assigned, since it reads date to set the header's month and year
     * before wiring the arrows to navigateMonth.
     */
    private void initView(Context context)
    {
        setOrientation(LinearLayout.VERTICAL);
        
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTime(date);
        monthView = new CalendarView2(context);
        monthView.setMonthAndYear(tempCal.get(Calendar.MONTH), tempCal.get(Calendar.YEAR));
        monthView.setOnClickListener(new CalendarView2.MonthChangeListener()
        {
            @Override
            public final void onPreviousMonth()
            {
                navigateMonth(Direction.PREV);
            }

            @Override
            public final void onNextMonth()
            {
                navigateMonth(Direction.NEXT);
            }
        });

        addView(monthView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * navigateMonth changes date without touching the header, so this method pushes the current
     * month and year to the header and then to the listener, if one is set.
     */
    public final void refreshMonthYear()
    {
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTime(this.date);
        monthView.setMonthAndYear(tempCal.get(Calendar.MONTH), tempCal.get(Calendar.YEAR));
        if (null != changeListener)
            changeListener.onMonthYearChanged(tempCal.get(Calendar.MONTH), tempCal.get(Calendar.YEAR));
    }

    protected final CalendarView createCalendarView()
    {
        return new CalendarView(getContext(), date);
    }

    public void setDayNames(String[] names)
    {
        monthView.setDayNames(names);
    }

    public void setMonthNames(String[] names)
    {
        monthView.setMonthNames(names);
    }

    /**
     * Each entry's day and amount is passed to calendarView, so calendarView must already be set.
     */
    public void setReminderData(EventCalendar ec)
    {
        int month = ec.dayCount;

        Calendar tempCal = Calendar.getInstance();
        tempCal.setTime(this.date);
        if (month == tempCal.get(Calendar.YEAR))
            tempCal.get(Calendar.MONTH);

        for (EventCalendar.Entry re : ec.entries)
            calendarView.setReminder(re.day, re.amount);
    }

    /**
     * Expects calendarList grouped by day: consecutive items with the same day build one ItemInfo
     * list, which is handed over when the run ends. For days 3, 3, 5, items 0 and 1 form a
     * two-item list for day 3, sent at i = 1 because the next day differs, and item 2 starts a new
     * list for day 5, sent as the last item.
     */
    public void setReminderDataList(CalendarMobileMarkDetailOutput ec)
    {
        List<CalendarMobileDetailOutput> calendarlist = ec.calendarList;
        List<ItemInfo> eventList = new ArrayList<ItemInfo>();

        for(int i=0; i<calendarlist.size(); i++)
         {
              // start a new event list for each new day
              if(i == 0)
              {
                    eventList = new ArrayList<ItemInfo>();
                   eventList.clear();
              }
              if(i > 0)
              {
                   // Same day as the previous item, so the current list keeps growing.
                   if((calendarlist.get(i)).day == calendarlist.get(i - 1).day)
                        ;
                   else
                   {
                        eventList = new ArrayList<ItemInfo>();
                          eventList.clear();
                   }
              }
              if(null != calendarlist.get(i).cashFlowMobileOutput)
              {                   
                    String title = calendarlist.get(i).cashFlowMobileOutput.titleText;
                    String amountAndCurrency = NumberFormatter.format(calendarlist.get(i).cashFlowMobileOutput.calendarDisplayAmount, "###,###,###,###,##0.00") + " " + calendarlist.get(i).cashFlowMobileOutput.currencyCode;
                    // Status codes: H or P give 0, E gives 1, F gives 3 for a negative amount and
                    // 2 otherwise; any other code keeps 0.
                    int status = 0;
                    String statusString = calendarlist.get(i).cashFlowMobileOutput.status;
                    if(statusString.trim().equals("H") || statusString.trim().equals("P"))
                        status = 0;
                    else if(statusString.trim().equals("E"))
                            status = 1;
                        else if(statusString.trim().equals("F"))
                        {
                            if(calendarlist.get(i).cashFlowMobileOutput.calendarDisplayAmount.compareTo(BigDecimal.ZERO) < 0)
                                status = 3;
                            else
                                status = 2;
                        }    
                    eventList.add(new ItemInfo(calendarlist.get(i).day, title, amountAndCurrency, status));
              }
              else
                   if(null != calendarlist.get(i).customerReminderList)
                   {
                        String title = calendarlist.get(i).customerReminderList.reminderTypeExplanation;
                        String amountAndCurrency = null;
                        if(null != calendarlist.get(i).customerReminderList.amountType && !"".equals(calendarlist.get(i).customerReminderList.amountType.trim()))
                            amountAndCurrency = NumberFormatter.format(calendarlist.get(i).customerReminderList.reminderAmount, "###,###,###,###,##0.00") + " " + calendarlist.get(i).customerReminderList.currencyCode;
                        eventList.add(new ItemInfo(calendarlist.get(i).day, title, amountAndCurrency, 4));
                   }
                   else
                        if(null != calendarlist.get(i).dashboardAnnouncements)
                        {
                            String title = getContext().getResources().getString(2131100319);
                            eventList.add(new ItemInfo(calendarlist.get(i).day, title, null, 4));
                        }
              // The last item always hands its list over, even when it is empty; earlier items do
              // so only at a change of day and when the list has entries.
              if(i == calendarlist.size() - 1)
                           calendarView.setReminderDetail(calendarlist.get(i).day, eventList);
              else
                   if((calendarlist.get(i).day != calendarlist.get(i+1).day) && eventList.size()>0)
                        calendarView.setReminderDetail(calendarlist.get(i).day, eventList);
         }
         // Redraws once, after all days have been set.
         calendarView.invalidate();
    }

    /**
     * Calendar.add carries across years, so PREV from January lands on December of the prior year,
     * and a day past the end of the target month is clamped to that month's last day. A null dir
     * leaves date unchanged but still rebuilds and hands over the view.
     */
    protected void navigateMonth(Direction dir)
    {
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTime(date);

        if (Direction.PREV.equals(dir))
            tempCal.add(Calendar.MONTH, -1);
        else if (Direction.NEXT.equals(dir))
            tempCal.add(Calendar.MONTH, +1);

        date = tempCal.getTime();
        CalendarView calendar = new CalendarView(getContext(), date);
        // The subclass decides how to show the new view; the header is only updated through
        // refreshMonthYear.
        onNavigate(calendar, dir);
    }

    /**
     * The listener is sent the month and year read back from the new CalendarView's date, and only
     * after onNavigate has run.
     */
    public final void setDate(Date d)
    {
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTime(d);
        date = tempCal.getTime();
        CalendarView calendar = new CalendarView(getContext(), date);
        onNavigate(calendar, null);
        if (changeListener != null)
        {
            tempCal = Calendar.getInstance();
            tempCal.setTime(calendar.date);
            changeListener.onMonthYearChanged(tempCal.get(Calendar.MONTH), tempCal.get(Calendar.YEAR));
        }
    }

    public abstract void onNavigate(CalendarView calendar, Direction direction);

    /**
     * Holds a single listener; a new call replaces the previous one, and null stops notifications.
     */
    public void setOnChangeListener(OnMonthYearChangeListener listener)
    {
        changeListener = listener;
    }
}
