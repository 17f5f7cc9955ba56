package com.solrotro.android.materialdatetimepicker.date;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import java.util.Calendar;

/**
 * The day grid of a DatePickerDialog. refresh() shows the dialog's current day and limits again;
 * commit() writes the day on screen back to the dialog, moved to the nearest day it allows.
 */
public class DayPickerView extends FrameLayout {

    private final DatePickerDialog controller;
    private final DatePicker picker;

    public DayPickerView(Context context, DatePickerDialog controller) {
        super(context);
        this.controller = controller;
        this.picker = new DatePicker(context);
        addView(picker);
        refresh();
    }

    public void refresh() {
        picker.setMinDate(controller.minDate != null ? controller.minDate.getTimeInMillis() : -2208988800000L);
        picker.setMaxDate(controller.maxDate != null ? controller.maxDate.getTimeInMillis() : 4102444800000L);
        Calendar c = controller.calendar;
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    void commit() {
        int year = picker.getYear();
        int month = picker.getMonth();
        int day = picker.getDayOfMonth();
        if (controller.isSelectable(year, month, day)) {
            controller.calendar.set(year, month, day);
        } else {
            selectNearest(year, month, day);
        }
    }

    private void selectNearest(int year, int month, int day) {
        Calendar before = (Calendar) controller.calendar.clone();
        before.set(year, month, day, 0, 0, 0);
        before.set(Calendar.MILLISECOND, 0);
        Calendar after = (Calendar) before.clone();
        long min = picker.getMinDate();
        long max = picker.getMaxDate();
        while (inRange(before, min, max) || inRange(after, min, max)) {
            before.add(Calendar.DAY_OF_MONTH, -1);
            after.add(Calendar.DAY_OF_MONTH, 1);
            for (Calendar c : new Calendar[] {before, after}) {
                int y = c.get(Calendar.YEAR);
                int m = c.get(Calendar.MONTH);
                int d = c.get(Calendar.DAY_OF_MONTH);
                if (inRange(c, min, max) && controller.isSelectable(y, m, d)) {
                    controller.calendar.set(y, m, d);
                    return;
                }
            }
        }
    }

    private static boolean inRange(Calendar dayStart, long min, long max) {
        Calendar next = (Calendar) dayStart.clone();
        next.add(Calendar.DAY_OF_MONTH, 1);
        return dayStart.getTimeInMillis() <= max && next.getTimeInMillis() > min;
    }
}
