package app.core;

import android.text.InputFilter;
import android.text.Spanned;

public final class DigitOnlyInputFilter implements InputFilter {

	private int maxLength;
	private boolean allowLeadingZero = false;
	
	/**
	 * DigitOnlyInputFilter'i olusturur
	 * 
	 * @param maxLength maksimum harf
	 * @param allowLeadingZero 0 ile baslayabilir mi?
	 */
	public DigitOnlyInputFilter(int maxLength, boolean allowLeadingZero) {
		this.maxLength = maxLength;
		this.allowLeadingZero = allowLeadingZero;
	}
	
	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		
		boolean allNumeric = true;
		
		// One non-digit rejects the whole insertion; an empty range (start == end) passes.
		for (int i = start; i < end; i++) {
			if (!Character.isDigit(source.charAt(i))) {
				allNumeric = false;
				break;
			}
		}
		
		if(allNumeric == false)
			return "";
		
		// Length after the edit, e.g. 4 chars, replacing 1 with 2 gives 5.
		int newLength = dest.toString().length() - (dend - dstart) + source.length();
		
		// Every non-empty insert, single digit or pasted, is checked against both rules.
		if(end > start) {
			
			// At position 0 the leading-zero rule applies in addition to maxLength.
			if(dstart == 0) {
				if(source.charAt(start) == '0' && !allowLeadingZero) {
					return "";
				}
			}
			if(newLength > maxLength)
				return "";
		}
		
		return null;
	}
}
