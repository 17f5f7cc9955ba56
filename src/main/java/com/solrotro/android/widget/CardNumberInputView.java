/*
 * Card number field with numeric input and three validators appended in order: required, a length
 * of 15 to 16, and a Luhn check. A 19-character cap leaves room for 16 digits plus three spaces. A
 * view created with attributes also regroups digits into blocks of four as the user types, and
 * getValue strips the spaces again.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.solrotro.android.widget.material.GBEditText;

import java.util.ArrayList;

import com.solrotro.cepsubesi.R;
import app.core.InputLengthFilter;
import app.core.LengthRangeValidator2;
import app.core.LuhnValidator;
import app.core.Validator;

/** A specific input view used for Card Number input  **/
public class CardNumberInputView extends SimpleInputView {

	
	public CardNumberInputView(final Context context) {
		super(context);
	}
	
	public CardNumberInputView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final void init(final Context context,final AttributeSet attrs) {
		super.init(context, attrs);
		
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		final Validator notEmptyValidator = new Validator(getResources().getString(R.string.card_debt_payment_card_number_required));
		if(null == validators) validators = new ArrayList<>();
		validators.add(notEmptyValidator);
		
		final LengthRangeValidator2 cardNumberLengthValidator = new LengthRangeValidator2(15, 16, getResources().getString(R.string.card_debt_payment_card_number_length_err));
		if(null == validators) validators = new ArrayList<>();
		validators.add(cardNumberLengthValidator);
		
		final LuhnValidator numberValidator = new LuhnValidator(context.getResources().getString(R.string.err_card_num_invalid));
		if(null == validators) validators = new ArrayList<>();
		validators.add(numberValidator);
		
		// Only views created with attributes get the grouping watcher; a view built in code keeps
		// its raw text.
		if (attrs != null) {
			// groups the digits in blocks of four separated by spaces
			editText.addTextChangedListener(new TextWatcher() {

				private boolean spaceDeleted;

				@Override
				public void onTextChanged(final CharSequence s, final int start,final int before, final int count) {
				}

				@Override
				public void beforeTextChanged(final CharSequence s,final int start, final int count,final int after) {
					// count is the number of characters being replaced, so a backspace over one
					// space yields " " and sets the flag.
					spaceDeleted = " ".equals(s.subSequence(start, start + count).toString());
				}

				@Override
				public void afterTextChanged(final Editable s) {
					// The watcher is removed while rewriting so setText doesn't call it again, and
					// it is added back at the end.
					getLegacyEditText().removeTextChangedListener(this);

					final int position = getLegacyEditText().getSelectionStart();

					final StringBuilder editableText = new StringBuilder();

					// Keeps only digits and puts a space before the 5th, 9th and 13th digit, so
					// "12345678" becomes "1234 5678".
					for (int i = 0, len = 0, length = s.length(); i < length; i++) {
						if (Character.isDigit(s.charAt(i))) {
							if (len % 4 == 0 && len > 0) {
								editableText.append(" ");
							}
							editableText.append(s.charAt(i));
							++len;
						}
					}

					final String tmp = editableText.toString();
					getLegacyEditText().setText(tmp);
					// Keeps the cursor at the same offset from the end. Typing a fifth digit after
					// "1234" gives s "12345" and position 5, the new text is "1234 5", and the
					// cursor lands at 6 - 5 + 5 = 6.
					getLegacyEditText().setSelection(tmp.length() - s.length()+ position);

					// A deleted space comes back when the text is regrouped, so the cursor steps
					// back over it. The next backspace then removes a digit.
					if (spaceDeleted) {
						getLegacyEditText().setSelection(getLegacyEditText().getSelectionStart() - 1);
						spaceDeleted = false;
					}

					getLegacyEditText().addTextChangedListener(this);
				}
			});
		}
		
		addInputFilter(editText, new android.text.InputFilter.LengthFilter(19));
	}
	
	@Override
	public final String getValue() {
		return editText.getText().toString().replace(" ", "");
	}
	
	@Override
	public final GBEditText getLegacyEditText() {
		return editText;
	}
}
