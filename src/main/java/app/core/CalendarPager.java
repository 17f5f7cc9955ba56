package app.core;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.solrotro.android.view.calendar.CalendarImpl;
import com.solrotro.android.view.calendar.CalendarView;
import com.solrotro.pfm.activity.CalendarActivity;
import com.solrotro.pfm.activity.CalendarTabletActivity;

import java.util.Calendar;

/**
 * The month calendar of the calendar pages: the month header from CalendarImpl over a flipper that
 * shows one month grid. Moving to another month puts the new grid in place of the old one, which
 * then becomes calendarView, so marks and details go to the month on screen.
 */
public class CalendarPager extends CalendarImpl {

    public ViewFlipper monthView;

    public CalendarPager(CalendarActivity context, String[] monthNames, String[] dayNames, Calendar cal) {
        super(context, cal);
        init(context, monthNames, dayNames);
    }

    /** Tablet variant: the header is built around buttonsLayout (see CalendarImpl). */
    public CalendarPager(Context context, String[] monthNames, String[] dayNames, Calendar cal, LinearLayout buttonsLayout) {
        super((CalendarTabletActivity) context, cal, buttonsLayout);
        init(context, monthNames, dayNames);
    }

    private void init(Context context, String[] monthNames, String[] dayNames) {
        setMonthNames(monthNames);
        setDayNames(dayNames);
        monthView = new ViewFlipper(context);
        monthView.addView(calendarView);
        addView(monthView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A step (direction set) updates the header and tells the listener; a jump (setDate, direction
     * null) only updates the header, because setDate tells the listener itself.
     */
    @Override
    public void onNavigate(CalendarView calendar, Direction direction) {
        View old = monthView.getCurrentView();
        monthView.addView(calendar);
        monthView.setDisplayedChild(monthView.indexOfChild(calendar));
        if (old != null) {
            monthView.removeView(old);
        }
        calendarView = calendar;
        if (direction != null) {
            refreshMonthYear();
        } else {
            OnMonthYearChangeListener listener = changeListener;
            changeListener = null;
            refreshMonthYear();
            changeListener = listener;
        }
    }
}
