/*
 * Input filter that drops any edit that would make the text longer than maxLength.
 */
package app.core;

import android.text.InputFilter;
import android.text.Spanned;

public final class LengthLimitInputFilter implements InputFilter {

	private int maxLength;
	
	/**
	 * LengthLimitInputFilter'i olusturur
	 * 
	 * @param maxLength maksimum harf
	 */
	public LengthLimitInputFilter(int maxLength) {
		this.maxLength = maxLength;
	}
	
	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		
		// Length after the edit is the current text, minus the replaced span, plus the whole
		// source. For example, 8 chars with 2 replaced by 3 gives 9. Returning null keeps the
		// edit, and returning "" drops it.
		int newLength = dest.toString().length() - (dend - dstart) + source.length();
		
		if(newLength <= maxLength)
			return null;
		else
			return "";
	}
}
