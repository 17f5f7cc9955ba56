package app.core;

import android.text.TextUtils;

import com.solrotro.android.widget.DateRangePickerView;

import java.lang.ref.WeakReference;

/**
 * Required check for a DateRangePickerView: both dates must be chosen. The message names the
 * missing one (start or end title) after the mandatory-field text.
 */
public class DateRangeRequiredValidator extends Validator {

    private final String startTitle;
    private final String endTitle;
    private final WeakReference<DateRangePickerView> picker;

    public DateRangeRequiredValidator(String errorMessage, String startTitle, String endTitle,
            WeakReference<DateRangePickerView> picker) {
        super(errorMessage);
        this.startTitle = startTitle;
        this.endTitle = endTitle;
        this.picker = picker;
    }

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = new Validator.ValidationResult();
        result.valid = true;
        DateRangePickerView view = picker.get();
        if (view != null) {
            if (TextUtils.isEmpty(view.firstPicker.getValue())) {
                result.valid = false;
                result.message = startTitle + ": " + errorMessage;
            } else if (TextUtils.isEmpty(view.secondPicker.getValue())) {
                result.valid = false;
                result.message = endTitle + ": " + errorMessage;
            }
        }
        return result;
    }
}
