/*
 * A form field that shows a chosen day as dd/MM/yyyy text and opens a DatePickerDialog from its
 * text field, its button or the view itself. The dialog reports back through onDateSet. That
 * method writes the text, stores the day in selectedDate with its time cleared, runs the
 * validators and then tells rangeListener. The minimum, maximum and working-day limits reach the
 * dialog only once initDialog has created it, so those setters have to run after it. The max date
 * is also kept here for getValidationError, which rejects past days, days after the max and, when
 * asked, weekends.
 */
package com.solrotro.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.widget.material.GBEditText;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.solrotro.cepsubesi.R;
import app.core.DateFormats;
import app.core.FontHelper;
import app.core.Validator;

public class DatePickerView extends PickerView implements DatePickerDialog.OnDateSetListener {

	/**
	 * Fragment tag used each time the dialog is shown; DateRangePickerView gives each of its two
	 * pickers its own tag through setTAG.
	 */
	public String tag = "Datepickerdialog";

	public DatePickerDialog dialog;

	/**
	 * Null until a day is picked or initDialog passes one; while it is null getValidationError
	 * reports nothing.
	 */
	public Calendar selectedDate = null;

	/**
	 * Called after every onDateSet; it is package-visible so DateRangePickerView can call it
	 * directly.
	 */
	DateChangeListener rangeListener;

	/**
	 * Set only by a successful setMaxDate and read by getValidationError; maxDateText keeps the
	 * caller's own string for the error message.
	 */
	private Calendar maxDate = null;

	private String maxDateText = null;

	public DatePickerView(final Context context) {
		super(context);
	}

	public DatePickerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Switches the view, its button and its text field together; the text field is disabled too,
	 * so a disabled picker cannot be tapped open.
	 */
	public final void setInputEnabled(final boolean enabled) {
		setClickable(enabled);
		setFocusable(enabled);

		button.setClickable(enabled);
		button.setEnabled(enabled);

		editText.setClickable(enabled);
		editText.setEnabled(enabled);
	}

	public void setLabelTextColorToDisabled() {
		editText.setTextColor(getResources().getColor(R.color.edittext_disabled_text_color));
	}

	/**
	 * The limit is stored here even without a dialog, but it reaches a dialog only if one exists;
	 * the day grid is redrawn when it is already built so the new limit shows. On a parse failure,
	 * for example an empty string, only the dialog's limit is cleared, and maxDate and maxDateText
	 * keep what they had.
	 */
	public void setMaxDate(final String dateStr) {
		final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		try {
			final Date date = format.parse(dateStr);
			final Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			maxDate = cal;
			maxDateText = dateStr;
			if (dialog != null) {
				dialog.maxDate = cal;
				if (dialog.dayPickerView != null) {
					dialog.dayPickerView.refresh();
				}
			}
		} catch (final Exception ex) {
			if (dialog != null) {
				dialog.maxDate = null;
				if (dialog.dayPickerView != null) {
					dialog.dayPickerView.refresh();
				}
			}
		}
	}

	/**
	 * Has no effect before initDialog: the flag lives only on the dialog, and getValidationError
	 * reads it from there.
	 */
	public void setCheckWorkingDay(final boolean bool) {

		if (dialog != null) {
			dialog.checkWorkingDay = bool;
		}
	}

	/**
	 * Same parsing and redraw as setMaxDate, but the minimum is kept only on the dialog, so
	 * without one the call does nothing; an unparseable string clears the dialog's minimum.
	 */
	public void setMinDate(final String dateStr) {
		final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		try {
			final Date date = format.parse(dateStr);
			final Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			if (dialog != null) {
				dialog.minDate = cal;
				if (dialog.dayPickerView != null) {
					dialog.dayPickerView.refresh();
				}
			}
		} catch (final Exception ex) {
			if (dialog != null) {
				dialog.minDate = null;
				if (dialog.dayPickerView != null) {
					dialog.dayPickerView.refresh();
				}
			}
		}
	}

	@Override
	protected final void init(final Context context, final AttributeSet attrs) {

		super.init(context, attrs);

		setClickable(true);
		setFocusable(true);

		button.setBackgroundResource(R.drawable.date_btn_selector);

		labelView.setText(R.string.money_transfer_transaction_date);

		// Default error text, replaced below when the picker_default_error_text attribute is set
		// and not blank; the label follows the same rule.
		String errorText = getResources().getString(R.string.money_transfer_empty_err);

		if (null != attrs) {
			final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PickerView);

			final String labelText = a.getString(R.styleable.PickerView_picker_label_text);
			if (labelText != null && !"".equals(labelText.trim()))
				labelView.setText(labelText);

			final String defaultActionText = a.getString(R.styleable.PickerView_picker_default_error_text);
			if (defaultActionText != null && !"".equals(defaultActionText.trim()))
				errorText = defaultActionText;

			a.recycle();
		}

		FontHelper.applySansSerif(editText);

		// With no input type and no focus the soft keyboard never opens; the field reacts only to
		// clicks, which show the dialog.
		editText.setInputType(InputType.TYPE_NULL);
		editText.setFocusable(false);
		editText.setEnabled(true);
		editText.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				if (null != dialog) {
					// The Context is cast to Activity to reach its fragment manager, so this view
					// must be created with an Activity context; nothing shows while dialog is
					// still null.
					dialog.show(((Activity) context).getFragmentManager(), tag);
				}
			}
		});

		// Added to validators, which is created here when the base class left it null.
		final Validator validator = new Validator(errorText);

		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(validator);

		setPickerButtonClickedListener(new OnButtonClickedListener() {
			public void onButtonClicked() {
				if (null != dialog) {
					dialog.show(((Activity) context).getFragmentManager(), tag);
				}
			}
		});
	}

	/**
	 * Re-applies selectedDate through onDateSet, refreshing the text and validation; nothing
	 * happens while no day is selected or no dialog exists.
	 */
	public void setDate() {
		if (selectedDate != null) {
			setSpecialDate(selectedDate);
		}
	}

	/**
	 * Routes the given day through onDateSet as if it were picked in the dialog, so a dialog must
	 * exist. The same Calendar object becomes selectedDate and has its time fields zeroed.
	 */
	public void setSpecialDate(final Calendar cal) {
		final int day = cal.get(Calendar.DAY_OF_MONTH);
		final int month = cal.get(Calendar.MONTH);
		final int year = cal.get(Calendar.YEAR);
		if (dialog != null) {
			onDateSet(dialog, year, month, day, cal);
		}
	}

	@Override
	public final void onDateSet(final DatePickerDialog view, final int year, final int monthOfYear, final int dayOfMonth,
			final Calendar cal) {
		String yearStr = String.valueOf(year);
		String monthStr = "" + (monthOfYear + 1);
		String dayStr = String.valueOf(dayOfMonth);

		// monthOfYear is zero-based, hence the +1 above; month index 0 and day 5 become "01" and
		// "05", giving "05/01/" followed by the year.
		if (monthStr.length() == 1)
			monthStr = "0" + monthStr;

		if (dayStr.length() == 1)
			dayStr = "0" + dayStr;

		final String str = dayStr + "/" + monthStr + "/" + yearStr;
		editText.setText(str);
		// selectedDate holds the caller's Calendar itself, so that object is set to midnight here
		// and day comparisons ignore the clock.
		selectedDate = cal;
		selectedDate.set(Calendar.MILLISECOND, 0);
		selectedDate.set(Calendar.SECOND, 0);
		selectedDate.set(Calendar.MINUTE, 0);
		selectedDate.set(Calendar.HOUR_OF_DAY, 0);
		// Validation runs first, then the listener, which in DateRangePickerView validates the
		// whole range.
		validate();

		if (null != rangeListener) {
			rangeListener.onDateChanged();
		}
	}

	/**
	 * Builds a new dialog opened on the given day, or on today when it is null, and makes that
	 * same day the earliest selectable one. The given Calendar, possibly null, becomes
	 * selectedDate, so a null start leaves the field with no selection. Each call replaces the
	 * dialog, and limits set on the previous dialog are lost.
	 */
	public final void initDialog(final BaseTransactionActivity context, final Calendar selectedDate, final Locale locale) {

		if (selectedDate != null) {
			dialog = DatePickerDialog.newInstance(this, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
					selectedDate.get(Calendar.DAY_OF_MONTH), locale);

			dialog.minDate = selectedDate;
			if (dialog.dayPickerView != null) {
				dialog.dayPickerView.refresh();
			}

		} else {
			final Calendar today = Calendar.getInstance();
			dialog = DatePickerDialog.newInstance(this, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
					locale);

			dialog.minDate = today;
			if (dialog.dayPickerView != null) {
				dialog.dayPickerView.refresh();
			}

		}

		this.selectedDate = selectedDate;

		setInputEnabled(true);

		// Tapping anywhere on the view also opens the dialog; this listener is added here, not in
		// init.
		setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				if (null != dialog) {
					dialog.show(((Activity) context).getFragmentManager(), tag);
				}
			}
		});

	}

	/**
	 * Reads the shown text back, not selectedDate, and renders it again with
	 * DateFormats.dotMillisFormat; empty or unparseable text gives "".
	 */
	public String getFormattedDate() {
		final String dateStr = editText.getText().toString();

		final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		String formattedDate = "";
		try {
			final Date date = format.parse(dateStr);
			final Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			formattedDate = DateFormats.dotMillisFormat.format(cal.getTime());
		} catch (final ParseException e) {
		}
		return formattedDate;
	}

	/**
	 * Splits getFormattedDate on "-" and returns the piece at index; an index past the last piece,
	 * or an empty date, gives "".
	 */
	public final String getDatePart(final int index) {
		final String date = getFormattedDate();
		if (date != null) {
			final String[] dateSplitList = date.split("-");
			if (dateSplitList != null && dateSplitList.length > index) {
				return dateSplitList[index];
			}
		}

		return "";
	}

	@Override
	public void setAfterValidateCalledListener(final AfterValidateListener listener) {
		afterValidateListener = listener;
	}

	/**
	 * Returns null when nothing is selected or no rule fails. Rules run in order and the first
	 * match wins: before today, beyond maxDate, then a weekend when checkWorkingDay is set. Dates
	 * are compared by calendar day.
	 */
	public final String getValidationError() {
		if (null != selectedDate) {

			final Calendar todayCal = Calendar.getInstance();

			todayCal.set(Calendar.MILLISECOND, 0);
			todayCal.set(Calendar.SECOND, 0);
			todayCal.set(Calendar.MINUTE, 0);
			todayCal.set(Calendar.HOUR, 0);

			final SimpleDateFormat format = DateFormats.dotDateFormat;
			// Stays empty without a max date. The isEmpty check then skips the second rule.
			String maxdate = "";

			if (null != maxDate) {
				maxdate = format.format(maxDate.getTime());
			}

			if (dayKey(selectedDate) < dayKey(todayCal)) {

				return getContext().getString(R.string.gt_date_picker_view_please_choose_forward_date_from_now_err);

			} else if (!TextUtils.isEmpty(maxdate)
					&& dayKey(selectedDate) > dayKey(maxDate)) {

				// The message uses maxDateText, the string given to setMaxDate, not the
				// reformatted maxdate.
				return getContext().getString(R.string.entered_date_must_must_be_less_than, maxDateText);

			} else if (null != dialog && dialog.checkWorkingDay
					&& (selectedDate.get(Calendar.DAY_OF_WEEK) == 7 || selectedDate.get(Calendar.DAY_OF_WEEK) == 1)) {

				// DAY_OF_WEEK values 7 and 1 are Calendar.SATURDAY and Calendar.SUNDAY; the check
				// is skipped while no dialog exists.
				return getContext().getString(R.string.gt_date_picker_view_entered_date_is_holiday_err);

			}
		}
		final String errorText = null;
		return errorText;
	}

	/**
	 * Packs a day into one sortable int: year*10000 + month index*100 + day. Month and day both
	 * stay below 100, so integer order matches calendar order; month index 11, day 7 of year Y
	 * gives Y*10000+1107, above month index 10, day 30 at Y*10000+1030.
	 */
	private static int dayKey(final Calendar cal) {
		return cal.get(Calendar.YEAR) * 10000 + cal.get(Calendar.MONTH) * 100 + cal.get(Calendar.DAY_OF_MONTH);
	}

	public void setDatePickerTitle(final String title) {
		labelView.setText(title);
	}

	public final void setFocusChangedListener(final boolean hasFocus) {

	}

	@Override
	public final EditText getEditText() {
		return null;
	}

	@Override
	public final View getBackgroundView() {

		return findViewById(R.id.pickerInputLayout);
	}

	/**
	 * Changes the tag used by later show calls; DateRangePickerView.onDateSet tells its pickers
	 * apart by these tags.
	 */
	public void setTAG(final String tag) {
		this.tag = tag;
	}

	public interface DateChangeListener {
		public void onDateChanged();
	}

	/**
	 * Only one listener is kept, and each call replaces the previous one.
	 */
	public void setOnDateRangeChangeListener(DateChangeListener listener) {
		rangeListener = listener;
	}

	@Override
	public void setFocusChangedListener() {

	}

	/**
	 * Returns the picker's actual text field, unlike getEditText, which returns null.
	 */
	public final GBEditText getDateEditText() {
		return this.editText;
	}

}
