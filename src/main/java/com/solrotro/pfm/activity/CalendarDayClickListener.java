/*
 * Handles a tap on a day cell of a month view shown by CalendarTabletActivity. Each tap first
 * resets the activity's static day-detail paging state, meaning the has-more flags and fresh
 * reminder lists. It then reads the tapped cell's kind. For a marked day it clears the selected
 * tab's offset and asks the activity to load that day's details. For any other day it hides that
 * tab's popover list.
 */
package com.solrotro.pfm.activity;

import android.view.View;

import com.solrotro.android.view.calendar.CalendarView;
import com.solrotro.pfm.output.calendar.CalendarMobileDetailOutput;

import java.util.ArrayList;

final class CalendarDayClickListener implements CalendarView.OnDayClickListener {
	final CalendarTabletActivity activity;
	final CalendarView calendarView;
	
	public CalendarDayClickListener(CalendarTabletActivity calendarTabletActivity,
			CalendarView currentView) {
		this.activity=calendarTabletActivity;
		this.calendarView=currentView;
	}

	@Override
	public final void onDayClick(int day, int month, int year, final CalendarView.DayCell view)
	{
		CalendarTabletActivity.dayHasMore = false;
		CalendarTabletActivity.financialDayHasMore = false;
		CalendarTabletActivity.financialDayReminders = null;
		CalendarTabletActivity.financialDayReminders = new ArrayList<CalendarMobileDetailOutput>();
		CalendarTabletActivity.dayReminders = null;
		CalendarTabletActivity.dayReminders = new ArrayList<CalendarMobileDetailOutput>();
		int status = calendarView.getCell(day).kind;

		// only marked days open the detail popover
		if (status == 1 || status == 2 || status == 3)
		{
		    if (activity.getSelectedTabPosition2() == 0)
		    {
			CalendarTabletActivity.dayOffset = "";
			// The month is sent plus one, so a view month of 4 goes out as 5. The tapped cell is
			// passed so that the first response can anchor the popover to it.
			activity.loadDayDetails(month+1, year, day, view);
		    }
		    else if (activity.getSelectedTabPosition2() == 1)
		    {
			CalendarTabletActivity.financialDayOffset = "";
			activity.loadFinancialDayDetails(month+1, year, day, view);
		    }

		}
		else
		{
		    if (activity.getSelectedTabPosition2() == 0)
		    {
			activity.popoverRecycler.setVisibility(View.GONE);
		    }
		    else if (activity.getSelectedTabPosition2() == 1)
		    {
			activity.financialPopoverRecycler.setVisibility(View.GONE);
		    }

		}
	}
}
