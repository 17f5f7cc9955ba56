/*
 * Pairs two DatePickerViews, a start and an end, inflated from a layout, and treats them as one
 * field whose value joins both texts. Each picker's validation callback and date-change listener
 * lead back to this view's validate, so a change on either side revalidates the range. Dialogs
 * come either from initPickers, which lets each picker handle its own dates, or from
 * initFirstPicker and initSecondPicker. With the latter, this view is the listener and onDateSet
 * routes each result by the dialog's fragment tag. refreshSecondPicker keeps the end picker's
 * minimum in step with the start text.
 */
package com.solrotro.android.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.solrotro.cepsubesi.R;

public class DateRangePickerView extends ViewWithErrorView implements DatePickerDialog.OnDateSetListener {
	/**
	 * Start-date picker; its tag "Datepickerdialog1" is what onDateSet and initFirstPicker rely
	 * on.
	 */
	public DatePickerView firstPicker;
	public DatePickerView secondPicker;
	/**
	 * The revalidating listener built in init and installed on both pickers.
	 */
	private DatePickerView.DateChangeListener rangeListener;

	public DateRangePickerView(final Context context) {
		super(context);
	}

	public DateRangePickerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void init(final Context context, final AttributeSet attrs) {

		// The layout must hold two DatePickerViews with ids pickerView1 and pickerView2, each with
		// an iconImageView child, or the casts and calls below fail.
		inflate(context, R.layout.date_range_picker_view, this);

		this.firstPicker = (DatePickerView) findViewById(R.id.pickerView1);
		// These tags must match the strings compared in onDateSet and passed to show in the init
		// methods.
		firstPicker.setTAG("Datepickerdialog1");

		this.secondPicker = (DatePickerView) findViewById(R.id.pickerView2);
		secondPicker.setTAG("Datepickerdialog2");

		firstPicker.findViewById(R.id.iconImageView).setVisibility(View.GONE);
		secondPicker.findViewById(R.id.iconImageView).setVisibility(View.GONE);

		firstPicker.setDatePickerTitle(getResources().getString(R.string.date_range_picker_first_label_text));

		secondPicker.setDatePickerTitle(getResources().getString(R.string.date_range_picker_second_label_text));

		firstPicker.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		secondPicker.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);

		// Each picker calls this after its own onDateSet, so a change on either side revalidates
		// the whole range.
		rangeListener = new DatePickerView.DateChangeListener() {

			@Override
			public void onDateChanged() {

				validate();
			}
		};
		setOnDateRangeChangeListener(rangeListener);

		// Each picker's after-validate callback returns the range's validate result.
		firstPicker.setAfterValidateCalledListener(new AfterValidateListener() {

			@Override
			public boolean onAfterValidate() {

				return validate();
			}
		});

		secondPicker.setAfterValidateCalledListener(new AfterValidateListener() {

			@Override
			public boolean onAfterValidate() {

				return validate();
			}
		});

		firstPicker.setAfterValidateCalledListener(new AfterValidateListener() {

			@Override
			public boolean onAfterValidate() {

				return validate();
			}
		});

		secondPicker.setAfterValidateCalledListener(new AfterValidateListener() {

			@Override
			public boolean onAfterValidate() {

				return validate();
			}
		});

		// The base init runs only after both pickers are found and wired.
		super.init(context, attrs);
	}

	/**
	 * Creates the start dialog only if the picker has none, so later calls do not move its opening
	 * day. This view, not the picker, receives the chosen date, and unlike initDialog no minimum
	 * date is set.
	 */
	public final void initFirstPicker(final Activity context, final Calendar selectedDate) {

		if (null == firstPicker.dialog) {
			if (selectedDate != null) {
				firstPicker.dialog = DatePickerDialog.newInstance(this, selectedDate.get(Calendar.YEAR),
						selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
			} else {
				final Calendar today = Calendar.getInstance();
				firstPicker.dialog = DatePickerDialog.newInstance(this, today.get(Calendar.YEAR),
						today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
			}
		}

		firstPicker.setInputEnabled(true);

		firstPicker.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				if (null != firstPicker.dialog) {
					firstPicker.dialog.show(((Activity) context).getFragmentManager(), "Datepickerdialog1");
				}
			}
		});

	}

	/**
	 * When parsing fails the Calendar keeps the current time, so the dialog opens on today;
	 * because initFirstPicker keeps an existing dialog, only the first call sets its day.
	 */
	public final void setFirstDate(final BaseTransactionActivity context, final String dateStr) {

		final Calendar selectedDate = Calendar.getInstance();
		final DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		try {
			selectedDate.setTime(format.parse(dateStr));
		} catch (final ParseException e) {
		}

		initFirstPicker(context, selectedDate);
	}

	/**
	 * Mirrors initFirstPicker for the end date, with the tag "Datepickerdialog2".
	 */
	public final void initSecondPicker(final Activity context, final Calendar selectedDate) {

		if (null == secondPicker.dialog) {
			if (selectedDate != null) {
				secondPicker.dialog = DatePickerDialog.newInstance(this, selectedDate.get(Calendar.YEAR),
						selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
			} else {
				final Calendar today = Calendar.getInstance();
				secondPicker.dialog = DatePickerDialog.newInstance(this, today.get(Calendar.YEAR),
						today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
			}

		}

		secondPicker.setInputEnabled(true);

		secondPicker.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				if (null != secondPicker.dialog) {
					secondPicker.dialog.show(((Activity) context).getFragmentManager(),
							"Datepickerdialog2");
				}
			}
		});

	}

	/**
	 * Reached from dialogs built by initFirstPicker or initSecondPicker. It writes the padded
	 * dd/MM/yyyy text into the picker whose tag matches; the picker's selectedDate is not updated
	 * here.
	 */
	@Override
	public final void onDateSet(final DatePickerDialog view, final int year, final int monthOfYear, final int dayOfMonth,
			final Calendar cal) {
		String yearStr = String.valueOf(year);
		String monthStr = "" + (monthOfYear + 1);
		String dayStr = String.valueOf(dayOfMonth);

		if (monthStr.length() == 1)
			monthStr = "0" + monthStr;

		if (dayStr.length() == 1)
			dayStr = "0" + dayStr;

		final String str = dayStr + "/" + monthStr + "/" + yearStr;

		// getTag returns the fragment tag given to show, which is why the show calls above use the
		// same two strings.
		if (view.getTag().equals("Datepickerdialog1")) {
			firstPicker.editText.setText(str);
		} else if (view.getTag().equals("Datepickerdialog2")) {
			secondPicker.editText.setText(str);
		}

		// The range is validated here only once both sides have text.
		if (!TextUtils.isEmpty(firstPicker.getValue()) && !TextUtils.isEmpty(secondPicker.getValue())) {
			validate();
		}

		// Then the matching picker's change listener runs; with the listener from init, that
		// validates again.
		if (view.getTag().equals("Datepickerdialog1") && null != firstPicker.rangeListener) {
			firstPicker.rangeListener.onDateChanged();
		} else if (view.getTag().equals("Datepickerdialog2") && null != secondPicker.rangeListener) {
			secondPicker.rangeListener.onDateChanged();
		}

	}

	/**
	 * Same parsing and fallback to the current time as setFirstDate, for the end picker.
	 */
	public final void setSecondDate(final BaseTransactionActivity context, final String dateStr) {

		final Calendar selectedDate = Calendar.getInstance();
		final DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		try {
			selectedDate.setTime(format.parse(dateStr));
		} catch (final ParseException e) {
		}

		initSecondPicker(context, selectedDate);
	}

	/**
	 * Each picker gets its own dialog through initDialog, with its date as the minimum. If
	 * either date fails to parse, that picker keeps the current time.
	 */
	public final void initPickers(final BaseTransactionActivity context, final String startingDate, final String endingDate,
			final Locale locale) {
		final Calendar selectedDate_1 = Calendar.getInstance();
		final Calendar selectedDate_2 = Calendar.getInstance();
		final DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		try {
			selectedDate_1.setTime(format.parse(startingDate));
		} catch (final ParseException e) {
		}
		try {
			selectedDate_2.setTime(format.parse(endingDate));
		} catch (final ParseException e) {
		}

		// initDialog also makes each parsed date the earliest selectable day and always builds a
		// new dialog; setEnablePastDates can lift the minimum afterwards.
		firstPicker.initDialog(context, selectedDate_1, locale);
		secondPicker.initDialog(context, selectedDate_2, locale);
	}

	public final void setFocusChangedListener(final boolean hasFocus) {

	}

	@Override
	public final EditText getIconTextView() {
		return null;
	}

	@Override
	public final String getValue() {
		// A value with one side empty still contains the "±" separator.
		return firstPicker.getValue() + "±" + secondPicker.getValue();
	}

	@Override
	public void setFocusChangedListener() {

	}

	/**
	 * Clears the minimum date of the chosen dialogs so past days become selectable; pickers
	 * without a dialog yet are skipped, so this must follow initPickers or the init methods.
	 */
	public void setEnablePastDates(final boolean start, final boolean finish) {
		if (start && firstPicker.dialog != null) {
			final DatePickerDialog dialog = firstPicker.dialog;
			dialog.minDate = null;
			if (dialog.dayPickerView != null) {
				dialog.dayPickerView.refresh();
			}
		}

		if (finish && secondPicker.dialog != null) {
			final DatePickerDialog dialog = secondPicker.dialog;
			dialog.minDate = null;
			if (dialog.dayPickerView != null) {
				dialog.dayPickerView.refresh();
			}
		}
	}

	public void setStartDateStr(final String str) {
		firstPicker.setText(str);
	}

	public void setFinishDateStr(final String str) {
		secondPicker.setText(str);
	}

	public void setText(final String startingDate, final String endingDate) {
		firstPicker.setText(startingDate);
		secondPicker.setText(endingDate);

	}

	public void setTextToFirstPicker(final String startingDate) {
		firstPicker.setText(startingDate);
	}

	public void setTextToSecondPicker(final String endingDate) {
		secondPicker.setText(endingDate);
	}

	/**
	 * Limit setters pass straight to the picker and reach only a dialog that already exists.
	 */
	public void setMaxDateForFirstPicker(final String dateStr) {
		firstPicker.setMaxDate(dateStr);
	}

	public void setMaxDateForSecondPicker(final String dateStr) {
		secondPicker.setMaxDate(dateStr);
	}

	public void setMinDateForFirstPicker(final String dateStr) {
		firstPicker.setMinDate(dateStr);
	}

	public void setMinDateForSecondPicker(final String dateStr) {
		secondPicker.setMinDate(dateStr);
	}

	@Override
	public final EditText getEditText() {

		return null;
	}

	@Override
	public final View getBackgroundView() {

		return null;
	}

	/**
	 * Gives both pickers the same listener, replacing any they had, including the one init
	 * installs.
	 */
	public void setOnDateRangeChangeListener(final DatePickerView.DateChangeListener listener) {
		firstPicker.setOnDateRangeChangeListener(listener);
		secondPicker.setOnDateRangeChangeListener(listener);
	}

	/**
	 * After the start date changes: the end date's picker then offers no day before the chosen
	 * start date.
	 */
	public void refreshSecondPicker() {
		// If the start text is empty or not dd/MM/yyyy, setMinDate clears the end dialog's minimum
		// instead.
		secondPicker.setMinDate(firstPicker.getDateEditText().getText().toString());
	}

	public void setFirstPickerTitle(final String str) {
		firstPicker.setDatePickerTitle(str);
	}

	public void setSecondPickerTitle(final String str) {
		secondPicker.setDatePickerTitle(str);
	}

	/**
	 * Also switches the picker's button and text field.
	 */
	public void setFirstPickerClickable(final boolean enabled) {
		firstPicker.setInputEnabled(enabled);
	}

	public void setSecondPickerClickable(final boolean enabled) {
		secondPicker.setInputEnabled(enabled);
	}
}
