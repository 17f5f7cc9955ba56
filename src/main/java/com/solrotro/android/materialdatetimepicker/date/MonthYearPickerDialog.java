/*
 * Month/year picker dialog fragment whose state is two list positions, monthIndex into months and
 * yearIndex into years, set by the static factories and optionally by selectByDisplayValues before
 * onCreateDialog builds the view. onCreateDialog snapshots those positions for Cancel and wires
 * four step buttons. These buttons move the positions and, while enabled, validate the choice by
 * parsing displayValue, toggling the OK button and showing error text after a delay through a
 * Handler. onStart replaces the OK button's click handling so that it reports both positions to
 * listener and dismisses. The fragment is retained across recreation, so its fields, not a Bundle,
 * carry the state.
 */
package com.solrotro.android.materialdatetimepicker.date;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotro.android.dialog.GTBaseDialogFragment;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import com.solrotro.cepsubesi.R;
import android.support.v7.app.AlertDialog;

/**
 * Month/year picker shown as a AlertDialog. Month and year are kept as positions in the
 * months and years lists, with -1 meaning unset. OK reports both positions to listener; Cancel
 * restores the positions saved when the dialog was built or set by selectByDisplayValues.
 */
public class MonthYearPickerDialog extends GTBaseDialogFragment {
    /**
     * Inclusive bounds for yearIndex that the year buttons stop at; newInstance sets them to 0 and
     * years.size() - 1. firstYearIndex is also the year on which the minimum-month check applies.
     */
    int firstYearIndex = -1;
    int lastYearIndex = -1;
    private int initialMonth;
    private int initialYearIndex = -1;
    /**
     * Set by the caller after construction; only the OK handler installed in onStart calls it, and
     * when it is null OK just dismisses.
     */
    public OnMonthYearSetListener listener;
    /**
     * Current position in months, not a month number; the month buttons and selectByDisplayValues
     * change it, and OK reports it as is.
     */
    int monthIndex = -1;
    /**
     * Bounds for the month buttons. Stepping past lastMonthIndex wraps to 0, and stepping below
     * firstMonthIndex wraps to the fixed position 11.
     */
    int firstMonthIndex = -1;
    int lastMonthIndex = -1;
    int yearIndex = -1;
    /**
     * Both lists are kept as passed in. displayName supplies the label, and displayValue must
     * parse as an int wherever validation runs, or Integer.parseInt throws NumberFormatException.
     */
    List<OutputMobileData> months;
    List<OutputMobileData> years;
    private String title;
    private RelativeLayout layout;
    AlertDialog alertDialog;
    /**
     * Positions that Cancel restores. They are taken at the end of onCreateDialog and are also
     * written by selectByDisplayValues.
     */
    private int savedMonthIndex = -1;
    private int savedYearIndex = -1;
    /**
     * Chooses between showing a month's displayValue and the first three characters of its
     * displayName. It must be set before onCreateDialog for the first label to match later taps.
     */
    public boolean showNumericMonth = false;
    TextView monthView;
    TextView yearView;
    TextView errorView;

    /**
     * Optional reference date for the minimum-month check; when it is null, each check uses the
     * current date from Calendar.getInstance().
     */
    public Calendar calendar;
    /**
     * Zero-based month of the reference date, used as a position into months to find the smallest
     * month allowed on the first year. Every enabled button tap recomputes it.
     */
    int calendarMonthIndex = -1;
    /**
     * Read by errorRunnable when it runs, not when it is posted, so the last message set before
     * the delay ends is the one shown; null or empty hides the error view.
     */
    String errorMsg;
    String invalidMonthError = "";
    String beforeMinError = "";

    /**
     * Both are created in onCreateDialog, and the Handler binds to the looper of the thread that
     * runs it. Each invalid tap re-posts errorRunnable, and each valid tap removes it.
     */
    Handler handler;
    Runnable errorRunnable;
    /**
     * When false, taps still move and relabel month and year but skip all validation, so the OK
     * button keeps whatever enabled state it last had.
     */
    public boolean enabled = true;


    /**
     * Builds a picker with full-range bounds over both lists and yearIndex 0. acceptedMonthIndex
     * is used directly as the starting position in months. For 12 months the month bounds are 0
     * and 11, and an empty list gives a last index of -1.
     */
    public static MonthYearPickerDialog newInstance(List<OutputMobileData> allMonths, List<OutputMobileData> allYears, int acceptedMonthIndex, String title) {
        MonthYearPickerDialog instance = new MonthYearPickerDialog();
        instance.months = allMonths;
        instance.years = allYears;
        instance.initialMonth = acceptedMonthIndex;
        instance.title = title;

        instance.firstMonthIndex = 0;
        instance.lastMonthIndex = allMonths.size() - 1;
        instance.yearIndex = 0;
        instance.firstYearIndex = 0;
        instance.lastYearIndex = allYears.size() - 1;

        // Stores in calendarMonthIndex the position of the first years entry whose displayValue
        // parses to acceptedMonthIndex. The value stays -1 when none matches, and the enabled
        // button handlers overwrite it before use.
        for(int i = 0; i < allYears.size(); ++i) {
            if(Integer.parseInt((allYears.get(i)).displayValue) == acceptedMonthIndex) {
                instance.calendarMonthIndex = i;
                break;
            }
        }

        instance.monthIndex = acceptedMonthIndex;
        return instance;
    }

    /**
     * Same as newInstance, but the starting year is the position of the first years entry whose
     * displayValue parses to acceptedYearIndex. For example, with years "2024","2025" and
     * acceptedYearIndex 2025, yearIndex becomes 1. When no entry matches, yearIndex stays -1.
     */
    public static MonthYearPickerDialog newInstanceWithYear(List<OutputMobileData> allMonths, ArrayList<OutputMobileData> allYears, int initialMonth, int acceptedYearIndex, String title) {
        MonthYearPickerDialog instance = newInstance(allMonths, allYears, initialMonth, title);

        for(int i = 0; i < allYears.size(); ++i) {
            if(Integer.parseInt((allYears.get(i)).displayValue) == acceptedYearIndex) {
                instance.initialYearIndex = i;
                break;
            }
        }

        instance.yearIndex = instance.initialYearIndex;
        return instance;
    }

    /**
     * Selects the first month and the first year whose displayValue equals the given strings,
     * setting both the current position and the Cancel snapshot. A value with no match leaves that
     * side unchanged, and a missing month does not stop the year search. Labels are not refreshed
     * here; only onCreateDialog and button taps set them.
     */
    public final void selectByDisplayValues(String month, String year) {
        int i = 0;
        Iterator<OutputMobileData> monthIterator = this.months.iterator();

        while(true) {
            if(!monthIterator.hasNext()) {
                break;
            }
            if(monthIterator.next().displayValue.equals(month)) {
                this.savedMonthIndex = i;
                this.monthIndex = this.savedMonthIndex;
                break;
            }
            ++i;
        }

        // The year search ends with return from inside the loop, either on the first match or when
        // the iterator runs out.
        i = 0;
        Iterator<OutputMobileData> yearIterator = this.years.iterator();

        while(true) {
            boolean bFound = yearIterator.hasNext();
            if(!bFound) {
                return;
            }

            if(yearIterator.next().displayValue.equals(year)) {
                this.savedYearIndex = i;
                this.yearIndex = this.savedYearIndex;
                return;
            }
            ++i;
        }
    }

    /**
     * Builds the AlertDialog around the inflated month/year layout and installs the button
     * handlers. It ends by showing the current positions and storing the dialog in alertDialog,
     * which every tap handler uses to reach the OK button.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // A retained instance keeps the lists and indices across activity recreation, since none
        // of them are written to the saved-state Bundle.
        this.setRetainInstance(true);

        // Loaded here, so both messages are empty strings until the dialog is first created.
        beforeMinError = this.getResources().getString(R.string.cash_advance_expire_date_err);
        invalidMonthError = this.getResources().getString(R.string.cash_advance_expire_date_interval_err);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        if(!TextUtils.isEmpty(this.title)) {
            builder.setTitle(this.title);
        }

        String okString = this.getResources().getString(R.string.ok);
        // Does nothing: onStart replaces the OK button's click handling once the dialog is shown.
        android.content.DialogInterface.OnClickListener listener = new android.content.DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int id) {
            }
        };
        builder.setPositiveButton(okString, listener);

        String notOkString = this.getResources().getString(R.string.cancel);
        // Cancel reverts to the snapshot from onCreateDialog or selectByDisplayValues and does not
        // notify listener.
        android.content.DialogInterface.OnClickListener listener2 = new android.content.DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int id) {
                MonthYearPickerDialog.this.monthIndex = MonthYearPickerDialog.this.savedMonthIndex;
                MonthYearPickerDialog.this.yearIndex = MonthYearPickerDialog.this.savedYearIndex;

                dialog.dismiss();
            }
        };
        builder.setNegativeButton(notOkString, listener2);

        // All view lookups below search inside this wrapper, which holds the inflated custom
        // layout.
        this.layout = new RelativeLayout(this.getActivity());
        this.layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(this.getActivity()).inflate(R.layout.month_year_picker_custom_layout, layout);

        // Back presses and outside touches do not close the dialog, so only OK or Cancel end it.
        setCancelable(false);
        handler = new Handler();
        // Decides visibility from errorMsg at run time. A valid tap within the delay clears
        // errorMsg and removes this callback, so the error never appears.
        errorRunnable = new Runnable() {
            public final void run() {
                if(MonthYearPickerDialog.this.errorView != null) {
                    if(MonthYearPickerDialog.this.errorMsg != null && !MonthYearPickerDialog.this.errorMsg.equals("")) {
                        MonthYearPickerDialog.this.errorView.setVisibility(View.VISIBLE);
                        MonthYearPickerDialog.this.errorView.setText(MonthYearPickerDialog.this.errorMsg);
                    } else {
                        MonthYearPickerDialog.this.errorView.setVisibility(View.GONE);
                    }

                }
            }
        };

        // Starts hidden; no validation runs until the first enabled tap.
        errorView = (TextView)layout.findViewById(R.id.errorTextView);
        errorView.setVisibility(View.GONE);
        monthView = (TextView)layout.findViewById(R.id.textViewMonth);
        yearView = (TextView) layout.findViewById(R.id.textViewYear);

        ImageButton btnPlusMonth = (ImageButton) layout.findViewById(R.id.btnPlusMonth);
        ImageButton btnMinusMonth = (ImageButton) layout.findViewById(R.id.btnMinusMonth);
        ImageButton btnPlusYear = (ImageButton) layout.findViewById(R.id.btnPlusYear);
        ImageButton btnMinusYear = (ImageButton) layout.findViewById(R.id.btnMinusYear);

        // Steps the month forward, wrapping from lastMonthIndex to 0, relabels it, then validates
        // when enabled. For example, with 12 months at position 11, a tap moves to 0.
        btnPlusMonth.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                if(MonthYearPickerDialog.this.monthIndex < MonthYearPickerDialog.this.lastMonthIndex) {
                    MonthYearPickerDialog.this.monthIndex++;
                    if(MonthYearPickerDialog.this.showNumericMonth) {
                        MonthYearPickerDialog.this.monthView.setText((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue);
                    } else {
                        MonthYearPickerDialog.this.monthView.setText(MonthYearPickerDialog.toShortName((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayName));
                    }

                    if(MonthYearPickerDialog.this.enabled) {
                        if(MonthYearPickerDialog.this.calendar != null) {
                            // Calendar field 2 is MONTH, which is zero-based, so January gives 0
                            // and December gives 11.
                            MonthYearPickerDialog.this.calendarMonthIndex = MonthYearPickerDialog.this.calendar.get(2);
                        } else {
                            MonthYearPickerDialog.this.calendarMonthIndex = Calendar.getInstance().get(2);
                        }

                        Button btn = MonthYearPickerDialog.this.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        // Months whose value is outside 1..12 are rejected before the minimum
                        // check, and the OK button is disabled.
                        if(Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) <= 0 || Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) > 12) {
                            MonthYearPickerDialog.this.errorMsg = MonthYearPickerDialog.this.invalidMonthError;
                            // Removing any pending callback before posting keeps only one queued,
                            // so repeated taps restart the one-second delay.
                            MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                            MonthYearPickerDialog.this.handler.postDelayed(MonthYearPickerDialog.this.errorRunnable, 1000L);
                            // OK is disabled at once, while the message appears only after the
                            // delay.
                            btn.setEnabled(false);
                        } else {
                            // Applies only on the first year. If the reference month is May,
                            // calendarMonthIndex is 4; with months holding "1".."12" in order,
                            // that entry's value is 5. Picking month 3 then disables OK and shows
                            // beforeMinError, while 5 or later passes.
                            if(MonthYearPickerDialog.this.yearIndex == MonthYearPickerDialog.this.firstYearIndex && Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) < Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.calendarMonthIndex)).displayValue)) {
                                MonthYearPickerDialog.this.errorMsg = MonthYearPickerDialog.this.beforeMinError;
                                MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                                MonthYearPickerDialog.this.handler.postDelayed(MonthYearPickerDialog.this.errorRunnable, 1000L);
                                btn.setEnabled(false);
                                return;
                            }

                            // A valid choice hides the error at once and cancels any pending
                            // display.
                            MonthYearPickerDialog.this.errorMsg = null;
                            MonthYearPickerDialog.this.errorView.setVisibility(View.GONE);
                            MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                            btn.setEnabled(true);
                        }
                    }
                } else {
                    // Wrap branch: past the last position the month returns to position 0 and is
                    // validated the same way.
                    MonthYearPickerDialog.this.monthIndex = 0;
                    if(MonthYearPickerDialog.this.showNumericMonth) {
                        MonthYearPickerDialog.this.monthView.setText((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue);
                    } else {
                        MonthYearPickerDialog.this.monthView.setText(MonthYearPickerDialog.toShortName((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayName));
                    }

                    if(MonthYearPickerDialog.this.enabled) {
                        if(MonthYearPickerDialog.this.calendar != null) {
                            MonthYearPickerDialog.this.calendarMonthIndex = MonthYearPickerDialog.this.calendar.get(2);
                        } else {
                            MonthYearPickerDialog.this.calendarMonthIndex = Calendar.getInstance().get(2);
                        }

                        Button btn1 = MonthYearPickerDialog.this.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        if(Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) <= 0 || Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) > 12) {
                            MonthYearPickerDialog.this.errorMsg = MonthYearPickerDialog.this.invalidMonthError;
                            MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                            MonthYearPickerDialog.this.handler.postDelayed(MonthYearPickerDialog.this.errorRunnable, 1000L);
                            btn1.setEnabled(false);
                        } else {
                            if(MonthYearPickerDialog.this.yearIndex == MonthYearPickerDialog.this.firstYearIndex && Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) < Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.calendarMonthIndex)).displayValue)) {
                                MonthYearPickerDialog.this.errorMsg = MonthYearPickerDialog.this.beforeMinError;
                                MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                                MonthYearPickerDialog.this.handler.postDelayed(MonthYearPickerDialog.this.errorRunnable, 1000L);
                                btn1.setEnabled(false);
                                return;
                            }

                            MonthYearPickerDialog.this.errorMsg = null;
                            MonthYearPickerDialog.this.errorView.setVisibility(View.GONE);
                            MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                            btn1.setEnabled(true);
                        }
                        return;
                    }
                }
            }
        });

        // Steps the month back, wrapping from firstMonthIndex to position 11. The validation
        // matches the forward button.
        btnMinusMonth.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                if(MonthYearPickerDialog.this.monthIndex > MonthYearPickerDialog.this.firstMonthIndex) {
                    MonthYearPickerDialog.this.monthIndex--;
                    if(MonthYearPickerDialog.this.showNumericMonth) {
                        MonthYearPickerDialog.this.monthView.setText((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue);
                    } else {
                        MonthYearPickerDialog.this.monthView.setText(MonthYearPickerDialog.toShortName((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayName));
                    }

                    if(MonthYearPickerDialog.this.enabled) {
                        if(MonthYearPickerDialog.this.calendar != null) {
                            MonthYearPickerDialog.this.calendarMonthIndex = MonthYearPickerDialog.this.calendar.get(2);
                        } else {
                            MonthYearPickerDialog.this.calendarMonthIndex = Calendar.getInstance().get(2);
                        }

                        Button btn = MonthYearPickerDialog.this.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        if(Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) <= 0 || Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) > 12) {
                            MonthYearPickerDialog.this.errorMsg = MonthYearPickerDialog.this.invalidMonthError;
                            MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                            MonthYearPickerDialog.this.handler.postDelayed(MonthYearPickerDialog.this.errorRunnable, 1000L);
                            btn.setEnabled(false);
                        } else {
                            if(MonthYearPickerDialog.this.yearIndex == MonthYearPickerDialog.this.firstYearIndex && Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) < Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.calendarMonthIndex)).displayValue)) {
                                MonthYearPickerDialog.this.errorMsg = MonthYearPickerDialog.this.beforeMinError;
                                MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                                MonthYearPickerDialog.this.handler.postDelayed(MonthYearPickerDialog.this.errorRunnable, 1000L);
                                btn.setEnabled(false);
                                return;
                            }

                            MonthYearPickerDialog.this.errorMsg = null;
                            MonthYearPickerDialog.this.errorView.setVisibility(View.GONE);
                            MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                            btn.setEnabled(true);
                        }
                    }
                } else {
                    // Position 11 is the last one only when months has twelve entries.
                    MonthYearPickerDialog.this.monthIndex = 11;
                    if(MonthYearPickerDialog.this.showNumericMonth) {
                        MonthYearPickerDialog.this.monthView.setText((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue);
                    } else {
                        MonthYearPickerDialog.this.monthView.setText(MonthYearPickerDialog.toShortName((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayName));
                    }

                    if(MonthYearPickerDialog.this.enabled) {
                        if(MonthYearPickerDialog.this.calendar != null) {
                            MonthYearPickerDialog.this.calendarMonthIndex = MonthYearPickerDialog.this.calendar.get(2);
                        } else {
                            MonthYearPickerDialog.this.calendarMonthIndex = Calendar.getInstance().get(2);
                        }

                        Button btn1 = MonthYearPickerDialog.this.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        if(Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) <= 0 || Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) > 12) {
                            MonthYearPickerDialog.this.errorMsg = MonthYearPickerDialog.this.invalidMonthError;
                            MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                            MonthYearPickerDialog.this.handler.postDelayed(MonthYearPickerDialog.this.errorRunnable, 1000L);
                            btn1.setEnabled(false);
                        } else {
                            if(MonthYearPickerDialog.this.yearIndex == MonthYearPickerDialog.this.firstYearIndex && Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) < Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.calendarMonthIndex)).displayValue)) {
                                MonthYearPickerDialog.this.errorMsg = MonthYearPickerDialog.this.beforeMinError;
                                MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                                MonthYearPickerDialog.this.handler.postDelayed(MonthYearPickerDialog.this.errorRunnable, 1000L);
                                btn1.setEnabled(false);
                                return;
                            }

                            MonthYearPickerDialog.this.errorMsg = null;
                            MonthYearPickerDialog.this.errorView.setVisibility(View.GONE);
                            MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                            btn1.setEnabled(true);
                        }
                    }
                }
            }
        });

        // Steps the year forward without wrapping; at lastYearIndex a tap does nothing and skips
        // validation. The month is rechecked because leaving the first year can lift the
        // minimum-month error.
        btnPlusYear.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                if(MonthYearPickerDialog.this.yearIndex < MonthYearPickerDialog.this.lastYearIndex) {
                    MonthYearPickerDialog.this.yearIndex++;
                    MonthYearPickerDialog.this.yearView.setText((MonthYearPickerDialog.this.years.get(MonthYearPickerDialog.this.yearIndex)).displayName);

                    if(MonthYearPickerDialog.this.enabled) {
                        if(MonthYearPickerDialog.this.calendar != null) {
                            MonthYearPickerDialog.this.calendarMonthIndex = MonthYearPickerDialog.this.calendar.get(2);
                        } else {
                            MonthYearPickerDialog.this.calendarMonthIndex = Calendar.getInstance().get(2);
                        }

                        Button btn = MonthYearPickerDialog.this.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        if(Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) <= 0 || Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) > 12) {
                            MonthYearPickerDialog.this.errorMsg = MonthYearPickerDialog.this.invalidMonthError;
                            MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                            MonthYearPickerDialog.this.handler.postDelayed(MonthYearPickerDialog.this.errorRunnable, 1000L);
                            btn.setEnabled(false);
                        } else {
                            if(MonthYearPickerDialog.this.yearIndex == MonthYearPickerDialog.this.firstYearIndex && Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) < Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.calendarMonthIndex)).displayValue)) {
                                MonthYearPickerDialog.this.errorMsg = MonthYearPickerDialog.this.beforeMinError;
                                MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                                MonthYearPickerDialog.this.handler.postDelayed(MonthYearPickerDialog.this.errorRunnable, 1000L);
                                btn.setEnabled(false);
                                return;
                            }

                            MonthYearPickerDialog.this.errorMsg = null;
                            MonthYearPickerDialog.this.errorView.setVisibility(View.GONE);
                            MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                            btn.setEnabled(true);
                        }
                    }
                }
            }
        });

        // Steps the year back without wrapping. Landing on firstYearIndex can make the current
        // month fall below the minimum and disable OK.
        btnMinusYear.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                if(MonthYearPickerDialog.this.yearIndex > MonthYearPickerDialog.this.firstYearIndex) {
                    MonthYearPickerDialog.this.yearIndex--;
                    MonthYearPickerDialog.this.yearView.setText((MonthYearPickerDialog.this.years.get(MonthYearPickerDialog.this.yearIndex)).displayName);

                    if(MonthYearPickerDialog.this.enabled) {
                        if(MonthYearPickerDialog.this.calendar != null) {
                            MonthYearPickerDialog.this.calendarMonthIndex = MonthYearPickerDialog.this.calendar.get(2);
                        } else {
                            MonthYearPickerDialog.this.calendarMonthIndex = Calendar.getInstance().get(2);
                        }

                        Button btn = MonthYearPickerDialog.this.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        if(Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) <= 0 || Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) > 12) {
                            MonthYearPickerDialog.this.errorMsg = MonthYearPickerDialog.this.invalidMonthError;
                            MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                            MonthYearPickerDialog.this.handler.postDelayed(MonthYearPickerDialog.this.errorRunnable, 1000L);
                            btn.setEnabled(false);
                        } else {
                            if(MonthYearPickerDialog.this.yearIndex == MonthYearPickerDialog.this.firstYearIndex && Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.monthIndex)).displayValue) < Integer.parseInt((MonthYearPickerDialog.this.months.get(MonthYearPickerDialog.this.calendarMonthIndex)).displayValue)) {
                                MonthYearPickerDialog.this.errorMsg = MonthYearPickerDialog.this.beforeMinError;
                                MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                                MonthYearPickerDialog.this.handler.postDelayed(MonthYearPickerDialog.this.errorRunnable, 1000L);
                                btn.setEnabled(false);
                                return;
                            }

                            MonthYearPickerDialog.this.errorMsg = null;
                            MonthYearPickerDialog.this.errorView.setVisibility(View.GONE);
                            MonthYearPickerDialog.this.handler.removeCallbacks(MonthYearPickerDialog.this.errorRunnable);
                            btn.setEnabled(true);
                        }
                    }
                }
            }
        });

        // Snapshot for Cancel. It equals whatever the factories or selectByDisplayValues left in
        // the current positions.
        this.savedMonthIndex = this.monthIndex;
        this.savedYearIndex = this.yearIndex;
        // The initial labels need valid positions in both lists, and they are not validated, so OK
        // starts enabled whatever the selection.
        if(this.monthView != null && this.yearView != null) {
            if(this.showNumericMonth) {
                this.monthView.setText((this.months.get(this.monthIndex)).displayValue);
            } else {
                this.monthView.setText(MonthYearPickerDialog.toShortName((this.months.get(this.savedMonthIndex)).displayName));
            }

            this.yearView.setText((this.years.get(this.savedYearIndex)).displayName);
        }

        builder.setView(this.layout);

        // Stored so that the tap handlers and onStart can fetch the positive button.
        this.alertDialog = builder.create();
        return this.alertDialog;
    }

    /**
     * Returns the first three characters, for example "January" to "Jan". Shorter names such as
     * "Ma" come back whole because substring throws and the catch keeps the original, and null
     * becomes "".
     */
    static String toShortName(String name) {
        String shortName = name;
        try {
            shortName = name.substring(0, 3);
        } catch(Exception ignored) {
        }

        if(shortName == null) {
            shortName = "";
        }

        return shortName;
    }

    /**
     * Runs after super.onStart has shown the dialog, so the positive button exists. Replacing its
     * view click listener means only this code runs on OK: it reports the current positions, which
     * Cancel never does, and then dismisses.
     */
    public void onStart() {
        super.onStart();
        final Button btn = this.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if(btn != null) {
            btn.setOnClickListener(new android.view.View.OnClickListener() {
                public final void onClick(View view) {
                    if(null != MonthYearPickerDialog.this.listener) {
                        MonthYearPickerDialog.this.listener.onMonthYearSet(MonthYearPickerDialog.this.monthIndex, MonthYearPickerDialog.this.yearIndex);
                    }

                    MonthYearPickerDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * For a retained instance, the dialog's dismiss message is cleared and showsDialog turned off
     * before the view is torn down, so destroying the view does not report a dismissal to the
     * fragment.
     */
    public void onDestroyView() {
        Dialog dialog = this.getDialog();
        if(dialog != null && this.getRetainInstance()) {
            this.setShowsDialog(false);
            dialog.setDismissMessage(null);
        }

        super.onDestroyView();
    }

    /**
     * Writes one fixed marker entry into outState before the superclass saves its state.
     */
    public void onSaveInstanceState(Bundle outState) {
        if(outState != null) {
            outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Any failure from the superclass show is swallowed, and showsDialog is set true only when
     * show returns normally.
     */
    public void show(FragmentManager manager, String dialogName) {
        try {
            super.show(manager, dialogName);
            this.setShowsDialog(true);
        } catch(Throwable ignored) {
            return;
        }
    }

    /**
     * Returns the superclass result, the transaction's commit id, or 0 when show throws.
     */
    public int show(FragmentTransaction transaction, String dialogName) {
        int result = 0;
        try {
            result = super.show(transaction, dialogName);
            this.setShowsDialog(true);
        } catch(Throwable ignored) {
        }

        return result;
    }

    /**
     * Turns showsDialog off before the superclass dismisses.
     */
    public void dismiss() {
        this.setShowsDialog(false);
        super.dismiss();
    }

    /**
     * Receives positions into the months and years lists, not month or year values.
     */
    public interface OnMonthYearSetListener {
        void onMonthYearSet(int monthIndex, int yearIndex);
    }
}
