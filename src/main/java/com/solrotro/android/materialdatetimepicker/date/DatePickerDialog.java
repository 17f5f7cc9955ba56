package com.solrotro.android.materialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog to pick one day. It opens on the day given to newInstance, offers only the days between
 * minDate and maxDate (either may be null), and on OK hands the day to the callback, together with
 * a Calendar set to it. Changes to minDate, maxDate or usableDays reach an open dialog through
 * dayPickerView.refresh().
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, Calendar cal);
    }

    public OnDateSetListener callback;
    public Calendar minDate;
    public Calendar maxDate;
    /**
     * When set, only these days can be picked.
     */
    public Calendar[] usableDays;
    /**
     * Read by the date field that owns this dialog: Saturdays and Sundays are then refused there.
     */
    public boolean checkWorkingDay;
    public DayPickerView dayPickerView;
    public Locale locale;
    final Calendar calendar = Calendar.getInstance();

    public static DatePickerDialog newInstance(OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        return newInstance(callback, year, monthOfYear, dayOfMonth, Locale.getDefault());
    }

    public static DatePickerDialog newInstance(OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth, Locale locale) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callback = callback;
        dialog.locale = locale;
        dialog.calendar.set(Calendar.YEAR, year);
        dialog.calendar.set(Calendar.MONTH, monthOfYear);
        dialog.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dayPickerView = new DayPickerView(getActivity(), this);
        return new AlertDialog.Builder(getActivity())
                .setView(dayPickerView)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dayPickerView.commit();
                        if (callback != null) {
                            Calendar picked = Calendar.getInstance();
                            picked.setTimeInMillis(calendar.getTimeInMillis());
                            callback.onDateSet(DatePickerDialog.this, calendar.get(Calendar.YEAR),
                                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), picked);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDestroyView() {
        dayPickerView = null;
        super.onDestroyView();
    }

    /**
     * Whether the day may be picked: within minDate and maxDate and, when usableDays is set, one
     * of them.
     */
    boolean isSelectable(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        if (minDate != null && c.before(startOfDay(minDate))) {
            return false;
        }
        if (maxDate != null && c.after(startOfDay(maxDate))) {
            return false;
        }
        if (usableDays != null) {
            for (Calendar usable : usableDays) {
                if (usable.get(Calendar.YEAR) == year && usable.get(Calendar.MONTH) == month
                        && usable.get(Calendar.DAY_OF_MONTH) == day) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private static Calendar startOfDay(Calendar cal) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        return c;
    }
}
