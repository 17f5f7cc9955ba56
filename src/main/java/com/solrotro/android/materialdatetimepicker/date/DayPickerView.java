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
        }
    }
}
