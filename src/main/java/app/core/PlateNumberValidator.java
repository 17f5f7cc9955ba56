/*
 * Checks a plate written as three dash-separated parts: a province number, a letter group and a
 * digit group. Blank parts or an empty value give emptyMessage. A bad province or wrong characters
 * give invalidMessage. A wrong digit-group length for one to three letters gives a specific
 * message read from app resources through GBApplication.
 */
package app.core;

import com.solrotro.cepsubesi.R;

import android.text.TextUtils;

import com.solrotro.android.application.GBApplication;

public final class PlateNumberValidator extends Validator {

	private String emptyMessage;
	private String invalidMessage;

	public PlateNumberValidator(String del, String ins) {
		emptyMessage = del;
		invalidMessage = ins;
	}

	@Override
	public final ValidationResult validateNotEmpty(String value) {
		ValidationResult result = new ValidationResult();
		result.message = invalidMessage;
		result.valid = true;
		// split drops trailing empty strings, so "34-AB-" yields two parts and falls to the
		// invalid branch.
		String[] split = value.split("-");
		// Matches only when all three parts are whitespace, as in " - - ".
		if (split.length == 3 && (null == split[0] || "".equals(split[0].trim())) && (null == split[1] || "".equals(split[1].trim())) && (null == split[2] || "".equals(split[2].trim()))) {
			result.valid = false;
			result.message = emptyMessage;
		} else if (split.length == 3 && null != split[0] && !"".equals(split[0].trim()) && null != split[1] && !"".equals(split[1].trim()) && null != split[2] && !"".equals(split[2].trim())) {
			result.valid = true;
			String a = split[0];
			String b = split[1];
			String c = split[2];
			// The first part needs at least two characters and a value from 1 to 81.
			// A non-numeric first part is rejected.
			if (a.length() < 2 || parsePart(a) > 81 || parsePart(a) <= 0) {
				result.valid = false;
				result.message = invalidMessage;
			} else if (b.length() == 1 && c.length() != 4 && c.length() != 5) {
				result.valid = false;
				result.message = GBApplication.getInstance().getResources().getString(R.string.err_plate_validation_if_second_part_one_alpha_four_five_numeric_value);
			} else if (b.length() == 2 && c.length() != 3 && c.length() != 4) {
				result.valid = false;
				result.message = GBApplication.getInstance().getResources().getString(R.string.err_plate_validation_if_second_part_one_alpha_three_four_numeric_value);
			} else if (b.length() == 3 && c.length() != 2 && c.length() != 3) {
				result.valid = false;
				result.message = GBApplication.getInstance().getResources().getString(R.string.err_plate_validation_if_second_part_one_alpha_two_three_numeric_value);
			} else {
				// Each letter is upper-cased with Locale.ROOT so the device locale cannot change
				// it. "34-Ab-123" passes, while "34-AQ-123" fails because Q is not in the list.
				int i = 0;
				boolean flag = true;
				while (i < b.length()) {
					if (!"ABCDEFGHIJKLMNOPRSTUVYZ".contains(("" + b.charAt(i)).toUpperCase(java.util.Locale.ROOT))) {
						flag = false;
					}
					i++;
				}
				if (flag == false || !TextUtils.isDigitsOnly(c)) {
					result.valid = false;
					result.message = invalidMessage;
				}
			}
		} else if (TextUtils.isEmpty(value)) {
			result.valid = false;
			result.message = emptyMessage;
		} else {
			result.valid = false;
			result.message = invalidMessage;
		}
		return result;
	}

	/**
	 * Integer.parseInt accepts leading zeros and a sign, so "06" gives 6 and "+1" gives 1; any
	 * other text maps to -1.
	 */
	private static int parsePart(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
