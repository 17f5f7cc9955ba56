/*
 * Day picker view that overrides createAdapter to build a plain DayPickerAdapter from the given
 * context and controller; both constructors pass their arguments straight to DayPickerView.
 */
package com.solrotro.android.materialdatetimepicker.date;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import app.core.DayPickerController;
import app.core.DayPickerAdapter;

public class SimpleDayPickerView extends DayPickerView {
    public SimpleDayPickerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDayPickerView(final Activity activity, final DatePickerDialog controller) {
        super(activity, controller);
    }

    @Override
    public final DayPickerAdapter createAdapter(final Context context, final DayPickerController controller) {
        return new DayPickerAdapter(context, controller);
    }
}
