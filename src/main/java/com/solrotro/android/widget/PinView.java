/*
 * Builds a four-box numeric PIN input on top of ViewWithErrorView. init inflates the layout, reads
 * styled attributes for the title, messages, box width and help icon, registers a length
 * validator, and gives each box the same watchers and listeners. Each box holds at most one masked
 * digit. Typing a digit moves focus to the next box in the same parent, and delete on an empty box
 * moves focus back. getValue joins the boxes in order, and validate clears them all when that
 * value is non-empty but shorter than four characters. The first box stands in for the whole view
 * as its edit text, icon holder and focus target.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.widget.material.GBEditText;

import java.util.ArrayList;

import app.core.ActionGuard;
import app.core.ExactLengthValidator2;
import com.solrotro.cepsubesi.R;

/**
 * The public box fields are assigned only in init, and every method below dereferences them, so
 * none of those methods can run on this view before init has.
 */
public class PinView extends ViewWithErrorView {

	public GBEditText firstPinEditText;

	public GBEditText secondPinEditText;

	public GBEditText thirdPinEditText;

	public GBEditText fourthPinEditText;
	
	/**
	 * Both messages start from the same common resource; init may replace either from attributes
	 * before they are handed to the validator.
	 */
	private String errorMessage = getResources().getString(R.string.err_common_message);
	private String defaultMessage = getResources().getString(R.string.err_common_message);
	
	private ImageView helpIcon;
	
	/**
	 * Selects which box the two-argument setNextFocusDownId changes.
	 */
	public enum PinViewFields {
		FIRST_PART, SECOND_PART, THIRD_PART, FOURTH_PART
	}

	public PinView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	@Override
	protected final void init(final Context context, AttributeSet attrs) {

		// Inflates into this view itself, so the findViewById lookups below search the inflated
		// children.
		inflate(context, R.layout.pin_view, this);

		// get components
		final TextView pinTitle = (TextView) findViewById(R.id.pin_label_textview);
		firstPinEditText = (GBEditText) findViewById(R.id.firstpinEditText);
		secondPinEditText = (GBEditText) findViewById(R.id.secondpinEditText);
		thirdPinEditText = (GBEditText) findViewById(R.id.thirdpinEditText);
		fourthPinEditText = (GBEditText) findViewById(R.id.fourthpinEditText);
		helpIcon = (ImageView) findViewById(R.id.helpIconImageView);

		// Without attributes, the title, both messages and the box widths keep their layout or
		// field defaults, and the help icon keeps the visibility the layout gives it.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.PinInputView);

			String pinTitleString = a
					.getString(R.styleable.PinInputView_pin_input_title);
			// A title made only of whitespace is ignored, and the label keeps its layout text.
			if (pinTitleString != null && !"".equals(pinTitleString.trim())) {
				pinTitle.setText(pinTitleString);
			}
			
			String defaultErrorMessage = a.getString(R.styleable.PinInputView_default_empty_message);
			// A non-empty empty-message attribute sets both messages. The length message read
			// afterwards may then replace only errorMessage, so the order of these two reads
			// matters.
			if(defaultErrorMessage!=null && !"".equals(defaultErrorMessage)){
				errorMessage = defaultErrorMessage;
				defaultMessage = defaultErrorMessage;
			}
			
			// Zero or a missing attribute leaves the boxes as laid out; a positive value such as 2
			// sets all four boxes to 2 ems.
			int emsLenght = a.getInt(R.styleable.PinInputView_ems_lenght, 0);
			if(emsLenght>0){
				firstPinEditText.setEms(emsLenght);
				secondPinEditText.setEms(emsLenght);
				thirdPinEditText.setEms(emsLenght);
				fourthPinEditText.setEms(emsLenght);
			}
			
			String lenghtMessage = a.getString(R.styleable.PinInputView_lenght_message);
			if(lenghtMessage!=null && !"".equals(lenghtMessage)){
				errorMessage = lenghtMessage;
			}

			// The help-icon flag lives in a separate styleable, so this array is recycled and a
			// second one is obtained for it.
			a.recycle();
			
			TypedArray b = context.obtainStyledAttributes(attrs, R.styleable.ViewWithHelpIcon);
			// The icon is hidden unless the attribute is true, and GONE also removes its space
			// from the row.
			boolean iconVisible = b.getBoolean(R.styleable.ViewWithHelpIcon_help_icon_visible, false);
			if(iconVisible){
				helpIcon.setVisibility(android.view.View.VISIBLE);
			}else{
				helpIcon.setVisibility(android.view.View.GONE);
			}
			b.recycle();
		}
		
		// Java strings are immutable, so the validator keeps the messages as they stand now; later
		// reassignment of these fields does not reach it.
		ExactLengthValidator2 v = new ExactLengthValidator2(errorMessage, defaultMessage);
		// The inherited list may still be null here, so it is created on demand; this validator is
		// appended, and any validators already in the list stay.
		if(validators==null){
			validators = new ArrayList<>();
		}
		validators.add(v);

		// One shared filter array caps every box at one character. Each box's length is therefore
		// only 0 or 1, and a length of 1 in the watchers means a digit is present.
		InputFilter[] fArray = new InputFilter[1];
		fArray[0] = new InputFilter.LengthFilter(1);
		
		firstPinEditText.setFilters(fArray);
		// Numeric keyboard plus password transformation masks each digit as it is typed. These
		// three settings are repeated for every box and again in validate.
		firstPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		firstPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		secondPinEditText.setFilters(fArray);
		secondPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		secondPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		thirdPinEditText.setFilters(fArray);
		thirdPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		thirdPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		fourthPinEditText.setFilters(fArray);
		fourthPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		fourthPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		final GBEditText firstField = firstPinEditText;
		firstPinEditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Once the box holds its digit, focus jumps right, but only to a view with the same
			// parent, so focus never leaves the row this way. selectAll on the new box lets the
			// next digit replace what it holds. For example, typing 7 in the first box moves focus
			// to the second box with its text selected.
			public void afterTextChanged(Editable s) {
				if (s.length() == 1) {
					View v = firstField.focusSearch(View.FOCUS_RIGHT);
					if (v != null && v.getParent() == firstField.getParent()) {
						v.requestFocus();
						if(v instanceof EditText)((EditText)v).selectAll();
					}
				}
			}
		});
		
		final GBEditText secondField = secondPinEditText;
		secondPinEditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Same auto-advance as the first box, searching right from the second box.
			public void afterTextChanged(Editable s) {
				if (s.length() == 1) {
					View v = secondField.focusSearch(View.FOCUS_RIGHT);
					if (v != null && v.getParent() == secondField.getParent()) {
						v.requestFocus();
						if(v instanceof EditText)((EditText)v).selectAll();
					}
				}
			}
		});
		
		final GBEditText thirdField = thirdPinEditText;
		thirdPinEditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Same auto-advance, searching right from the third box.
			public void afterTextChanged(Editable s) {
				if (s.length() == 1) {
					View v = thirdField.focusSearch(View.FOCUS_RIGHT);
					if (v != null && v.getParent() == thirdField.getParent()) {
						v.requestFocus();
						if(v instanceof EditText)((EditText)v).selectAll();
					}
				}
			}
		});
		
		final GBEditText fourthField = fourthPinEditText;
		fourthPinEditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// For the fourth box, focus moves only if the view found to its right shares its
			// parent.
			public void afterTextChanged(Editable s) {
				if (s.length() == 1) {
					View v = fourthField.focusSearch(View.FOCUS_RIGHT);
					if (v != null && v.getParent() == fourthField.getParent()) {
						v.requestFocus();
						if(v instanceof EditText)((EditText)v).selectAll();
					}
				}
			}
		});

		final GBEditText firstKeyField = firstPinEditText;
		// On a delete press, a box with non-blank text gets its text selected, so the default
		// delete that follows removes the selected digit. A blank box instead moves focus to the
		// view on its left, with no same-parent check, and selects that view's text. Every path
		// returns false, so the box's own key handling always runs afterwards.
		firstPinEditText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

					if (((EditText) v).getText() != null
							&& ((EditText) v).getText().toString() != null
							&& !(((EditText) v).getText().toString().trim()
									.equals(""))) {
						((EditText) v).selectAll();
						return false;
					} else {
						View v2 = v.focusSearch(View.FOCUS_LEFT);
						if (v2 != null) {
							v2.setFocusable(true);
							v2.requestFocus();
							if(v2 instanceof EditText)((EditText)v2).selectAll();
							return false;
						}
					}
				}
				return false;
			}
		});
		// The branches are tried in order: delete mirrors the key listener; enter or the done
		// action advances or validates; a key code from 7 to 16 selects existing text; and the
		// next action advances focus and consumes the action.
		firstPinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView view, int actionId,
					KeyEvent event) {
				if (event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

					if (((EditText) view).getText() != null
							&& ((EditText) view).getText().toString() != null
							&& !(((EditText) view).getText().toString().trim()
									.equals(""))) {
						((EditText) view).selectAll();
						return false;
					} else {
						View v2 = view.focusSearch(View.FOCUS_LEFT);
						if (v2 != null) {
							v2.setFocusable(true);
							v2.requestFocus();
							if(v2 instanceof EditText)((EditText)v2).selectAll();
							return false;
						}
					}

				} else if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
						|| actionId == EditorInfo.IME_ACTION_DONE) {
					View v2 = view.focusSearch(View.FOCUS_RIGHT);
					if (v2 != null && v2.getParent() == view.getParent()) {
						v2.setFocusable(true);
						v2.requestFocus();
						if(v2 instanceof EditText)((EditText)v2).selectAll();
						return false;
					} else {
						// With no box to the right in the same parent, enter or done validates the
						// whole PIN and clears focus from this view, ending entry.
						validate();
						clearFocus();
					}
				} else if (event != null && event.getKeyCode() >= 7
						&& event.getKeyCode() <= 16) {
					// Selecting the existing digit first lets the new character replace it;
					// without this the one-character filter would reject the second character.
					if (((EditText) view).getText() != null
							&& ((EditText) view).getText().toString() != null
							&& !"".equals(((EditText) view).getText().toString()
									.trim())) {
						((EditText) view).selectAll();
						return false;
					}

				} else if (actionId == EditorInfo.IME_ACTION_NEXT) {
					// When the acting view has the fourth box's id, focus leaves the row through
					// focusNextField. Otherwise the search starts from the box captured for this
					// listener, and the action counts as handled only if a same-parent view is
					// found.
					if (view.getId() == fourthPinEditText.getId()) {
						focusNextField(fourthPinEditText);
						return true;
					} else {
						View v2 = firstKeyField.focusSearch(View.FOCUS_RIGHT);
						if (v2 != null
								&& v2.getParent() == firstKeyField.getParent()) {
							v2.requestFocus();
							if(v2 instanceof EditText)((EditText)v2).selectAll();
							return true;
						}
					}
				}
				return false;
			}

		});

		final GBEditText secondKeyField = secondPinEditText;
		// Same delete handling as the first box's key listener.
		secondPinEditText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

					if (((EditText) v).getText() != null
							&& ((EditText) v).getText().toString() != null
							&& !(((EditText) v).getText().toString().trim()
									.equals(""))) {
						((EditText) v).selectAll();
						return false;
					} else {
						View v2 = v.focusSearch(View.FOCUS_LEFT);
						if (v2 != null) {
							v2.setFocusable(true);
							v2.requestFocus();
							if(v2 instanceof EditText)((EditText)v2).selectAll();
							return false;
						}
					}
				}
				return false;
			}
		});
		// Same branches as the first box's editor listener, with the right-hand search starting
		// from the second box.
		secondPinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView view, int actionId,
					KeyEvent event) {
				if (event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

					if (((EditText) view).getText() != null
							&& ((EditText) view).getText().toString() != null
							&& !(((EditText) view).getText().toString().trim()
									.equals(""))) {
						((EditText) view).selectAll();
						return false;
					} else {
						View v2 = view.focusSearch(View.FOCUS_LEFT);
						if (v2 != null) {
							v2.setFocusable(true);
							v2.requestFocus();
							if(v2 instanceof EditText)((EditText)v2).selectAll();
							return false;
						}
					}

				} else if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
						|| actionId == EditorInfo.IME_ACTION_DONE) {
					View v2 = view.focusSearch(View.FOCUS_RIGHT);
					if (v2 != null && v2.getParent() == view.getParent()) {
						v2.setFocusable(true);
						v2.requestFocus();
						if(v2 instanceof EditText)((EditText)v2).selectAll();
						return false;
					} else {
						validate();
						clearFocus();
					}
				} else if (event != null && event.getKeyCode() >= 7
						&& event.getKeyCode() <= 16) {
					if (((EditText) view).getText() != null
							&& ((EditText) view).getText().toString() != null
							&& !"".equals(((EditText) view).getText().toString()
									.trim())) {
						((EditText) view).selectAll();
						return false;
					}
				} else if (actionId == EditorInfo.IME_ACTION_NEXT) {
					if (view.getId() == fourthPinEditText.getId()) {
						focusNextField(fourthPinEditText);
						return true;
					} else {
						View v2 = secondKeyField.focusSearch(View.FOCUS_RIGHT);
						if (v2 != null
								&& v2.getParent() == secondKeyField.getParent()) {
							v2.requestFocus();
							if(v2 instanceof EditText)((EditText)v2).selectAll();
							return true;
						}
					}
				}
				return false;
			}

		});

		final GBEditText thirdKeyField = thirdPinEditText;
		// Same delete handling as the first box's key listener.
		thirdPinEditText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

					if (((EditText) v).getText() != null
							&& ((EditText) v).getText().toString() != null
							&& !(((EditText) v).getText().toString().trim()
									.equals(""))) {
						((EditText) v).selectAll();
						return false;
					} else {
						View v2 = v.focusSearch(View.FOCUS_LEFT);
						if (v2 != null) {
							v2.setFocusable(true);
							v2.requestFocus();
							if(v2 instanceof EditText)((EditText)v2).selectAll();
							return false;
						}
					}
				}
				return false;
			}
		});
		// Same branches as the first box's editor listener, with the right-hand search starting
		// from the third box.
		thirdPinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView view, int actionId,
					KeyEvent event) {
				if (event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

					if (((EditText) view).getText() != null
							&& ((EditText) view).getText().toString() != null
							&& !(((EditText) view).getText().toString().trim()
									.equals(""))) {
						((EditText) view).selectAll();
						return false;
					} else {
						View v2 = view.focusSearch(View.FOCUS_LEFT);
						if (v2 != null) {
							v2.setFocusable(true);
							v2.requestFocus();
							if(v2 instanceof EditText)((EditText)v2).selectAll();
							return false;
						}
					}

				} else if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
						|| actionId == EditorInfo.IME_ACTION_DONE) {
					View v2 = view.focusSearch(View.FOCUS_RIGHT);
					if (v2 != null && v2.getParent() == view.getParent()) {
						v2.setFocusable(true);
						v2.requestFocus();
						if(v2 instanceof EditText)((EditText)v2).selectAll();
						return false;
					} else {
						validate();
						clearFocus();
					}
				} else if (event != null && event.getKeyCode() >= 7
						&& event.getKeyCode() <= 16) {
					if (((EditText) view).getText() != null
							&& ((EditText) view).getText().toString() != null
							&& !""
									.equals(((EditText) view).getText()
											.toString().trim())) {
						((EditText) view).selectAll();
						return false;
					}

				} else if (actionId == EditorInfo.IME_ACTION_NEXT) {
					if (view.getId() == fourthPinEditText.getId()) {
						focusNextField(fourthPinEditText);
						return true;
					} else {
						View v2 = thirdKeyField.focusSearch(View.FOCUS_RIGHT);
						if (v2 != null
								&& v2.getParent() == thirdKeyField.getParent()) {
							v2.requestFocus();
							if(v2 instanceof EditText)((EditText)v2).selectAll();
							return true;
						}
					}
				}
				return false;
			}

		});

		final GBEditText fourthKeyField = fourthPinEditText;
		// Same delete handling as the first box's key listener. On this last box, the leftward
		// search reaches the third box when the layout orders them that way.
		fourthPinEditText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

					if (((EditText) v).getText() != null
							&& ((EditText) v).getText().toString() != null
							&& !(((EditText) v).getText().toString().trim()
									.equals(""))) {
						((EditText) v).selectAll();
						return false;
					} else {
						View v2 = v.focusSearch(View.FOCUS_LEFT);
						if (v2 != null) {
							v2.setFocusable(true);
							v2.requestFocus();
							if(v2 instanceof EditText)((EditText)v2).selectAll();
							return false;
						}
					}
				}
				return false;
			}
		});
		// When the fourth box itself fires the next action, the ids match, so it always takes the
		// focusNextField branch and the right-hand search is not reached.
		fourthPinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView view, int actionId,
					KeyEvent event) {
				if (event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

					if (((EditText) view).getText() != null
							&& ((EditText) view).getText().toString() != null
							&& !(((EditText) view).getText().toString().trim()
									.equals(""))) {
						((EditText) view).selectAll();
						return false;
					} else {
						View v2 = view.focusSearch(View.FOCUS_LEFT);
						if (v2 != null) {
							v2.setFocusable(true);
							v2.requestFocus();
							if(v2 instanceof EditText)((EditText)v2).selectAll();
							return false;
						}
					}

				} else if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
						|| actionId == EditorInfo.IME_ACTION_DONE) {
					View v2 = view.focusSearch(View.FOCUS_RIGHT);
					if (v2 != null && v2.getParent() == view.getParent()) {
						v2.setFocusable(true);
						v2.requestFocus();
						if(v2 instanceof EditText)((EditText)v2).selectAll();
						return false;
					} else {
						validate();
						clearFocus();
					}

				} else if (event != null && event.getKeyCode() >= 7
						&& event.getKeyCode() <= 16) {
					if (((EditText) view).getText() != null
							&& ((EditText) view).getText().toString() != null
							&& !""
									.equals(((EditText) view).getText()
											.toString().trim())) {
						((EditText) view).selectAll();
						return false;
					}

				} else if (actionId == EditorInfo.IME_ACTION_NEXT) {
					if (view.getId() == fourthPinEditText.getId()) {
						focusNextField(fourthPinEditText);
						return true;
					} else {
						View v2 = fourthKeyField.focusSearch(View.FOCUS_RIGHT);
						if (v2 != null
								&& v2.getParent() == fourthKeyField.getParent()) {
							v2.requestFocus();
							if(v2 instanceof EditText)((EditText)v2).selectAll();
							return true;
						}
					}
				}
				return false;
			}

		});
		
		final GBEditText firstClickField = firstPinEditText;
		// A click selects the box's text, so the next digit replaces it. A context implementing
		// ActionGuard can veto this through isClickAllowed; any other context always allows it.
		firstClickField.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				boolean isSelectAllowed = true;
				if(getContext() instanceof ActionGuard){
					isSelectAllowed = ((ActionGuard)getContext()).isClickAllowed();
				}
				
				if(isSelectAllowed){
					firstClickField.selectAll();
				}
			}
		});
		
		final GBEditText secondClickField = secondPinEditText;
		// Same guarded select-all as the first box.
		secondClickField.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				boolean isSelectAllowed = true;
				if(getContext() instanceof ActionGuard){
					isSelectAllowed = ((ActionGuard)getContext()).isClickAllowed();
				}
				
				if(isSelectAllowed){
					secondClickField.selectAll();
				}
			}
		});
		
		final GBEditText thirdClickField = thirdPinEditText;
		// Same guarded select-all as the first box.
		thirdClickField.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				boolean isSelectAllowed = true;
				if(getContext() instanceof ActionGuard){
					isSelectAllowed = ((ActionGuard)getContext()).isClickAllowed();
				}
				
				if(isSelectAllowed){
					thirdClickField.selectAll();
				}
			}
		});
		
		final GBEditText fourthClickField = fourthPinEditText;
		// Same guarded select-all as the first box.
		fourthClickField.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				boolean isSelectAllowed = true;
				if(getContext() instanceof ActionGuard){
					isSelectAllowed = ((ActionGuard)getContext()).isClickAllowed();
				}
				
				if(isSelectAllowed){
					fourthClickField.selectAll();
				}
			}
		});

		// Set before super.init is called, so the flag is already in place for the whole of that
		// call.
		super.skipFocusChain = true;
		super.init(context, attrs);
		
	}

	@Override
	public final boolean validate() {

		
		// The value is read before super.validate, and the boxes are cleared only after it, so
		// super.validate runs while the digits are still present.
		String oldValue = getValue();
		boolean superref = super.validate();

		// an incomplete PIN is cleared so it can be entered again
		if (oldValue != null && !"".equals(oldValue) && oldValue.trim().length() < 4) {
			// Example: digits only in the first two boxes give "12", whose length 2 is below 4, so
			// all four boxes are re-enabled and emptied. An empty value or a full "1234" leaves
			// them untouched. Input type and masking are reapplied before each setText.
			firstPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
			firstPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			firstPinEditText.setEnabled(true);
			firstPinEditText.setText("");

			secondPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
			secondPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			secondPinEditText.setEnabled(true);
			secondPinEditText.setText("");

			thirdPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
			thirdPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			thirdPinEditText.setEnabled(true);
			thirdPinEditText.setText("");

			fourthPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
			fourthPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			fourthPinEditText.setEnabled(true);
			fourthPinEditText.setText("");
		}
		// The result comes from super.validate alone; clearing the boxes does not change it.
		return superref;
	}

	@Override
	public final String getValue() {
		// Each box adds its text left to right, and an empty box adds nothing, so gaps leave no
		// placeholder. Boxes holding 1, nothing, 3 and 4 give "134", length 3, which validate
		// treats as incomplete.
		String value = "";
		value += firstPinEditText.getText();
		value += secondPinEditText.getText();
		value += thirdPinEditText.getText();
		value += fourthPinEditText.getText();
		return value;
	}

	public void setHelpButtonListener(OnClickListener listener){
		// The listener is set even when the icon is GONE because the attribute was false; it then
		// simply receives no clicks.
		helpIcon.setOnClickListener(listener);
	}

	@Override
	public final void onFocusStateChanged(boolean hasFocus) {
		// Gaining focus on the whole view forwards it to the first box; losing it does nothing
		// here.
		if(hasFocus) {
			firstPinEditText.requestFocus();
		}
	}

	@Override
	public final EditText getIconTextView() {
		// The first box acts as the single text field and icon holder that the superclass works
		// with.
		return firstPinEditText;
	}

	@Override
	public final View getBackgroundView() {
		// The background is a child found by id in the inflated layout, not this view itself;
		// findViewById gives null if that id is absent.
		return findViewById(R.id.pinViewWithErrorView);
	}

	@Override
	public void setFocusChangedListener() {
		// One listener is shared by all four boxes, but it always changes the left drawable of the
		// first box, and only when that box already has one. On losing focus it shows pen_black if
		// any digit is entered, otherwise pen_idle unless an error is shown. On gaining focus it
		// shows pen_black unless an error is shown.
		OnFocusChangeListener focusListener = new OnFocusChangeListener() {
			
			public void onFocusChange(View v, boolean hasFocus) {
				
				if(!hasFocus){
					if(getIconTextView()!=null && getIconTextView().getCompoundDrawables()[0] != null){
						if(!TextUtils.isEmpty(getValue())){
							getIconTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pen_black), null, null, null);
						}else{
							if(!isErrorShown()){
								getIconTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pen_idle), null, null, null);	
							}
						}
					}
				}else{
						if(getIconTextView()!=null && getIconTextView().getCompoundDrawables()[0] != null && !isErrorShown()){
							getIconTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pen_black), null, null, null);
						}
					}
				
			}
		};
		
		firstPinEditText.setOnFocusChangeListener(focusListener);
		secondPinEditText.setOnFocusChangeListener(focusListener);
		thirdPinEditText.setOnFocusChangeListener(focusListener);
		fourthPinEditText.setOnFocusChangeListener(focusListener);
	}

	@Override
	public final EditText getEditText() {
		return firstPinEditText;
	}

	@Override
	public void setNextFocusDownId(int defiId) {
		// Sets both the down and right targets on the fourth box, so leaving the row from its last
		// box in either direction goes to the given id.
		fourthPinEditText.setNextFocusDownId(defiId);
		fourthPinEditText.setNextFocusRightId(defiId);
	}

	public void setNextFocusDownId(PinViewFields field, int defiId) {
		// Only the down target of the chosen box is set here. The other boxes and right-hand
		// targets stay as they are, and a null field matches no branch and changes nothing.
		if (PinViewFields.FIRST_PART == field) {
			firstPinEditText.setNextFocusDownId(defiId);
		} else if (PinViewFields.SECOND_PART == field) {
			secondPinEditText.setNextFocusDownId(defiId);
		} else if (PinViewFields.THIRD_PART == field) {
			thirdPinEditText.setNextFocusDownId(defiId);
		} else if (PinViewFields.FOURTH_PART == field) {
			fourthPinEditText.setNextFocusDownId(defiId);
		}
	}
}
