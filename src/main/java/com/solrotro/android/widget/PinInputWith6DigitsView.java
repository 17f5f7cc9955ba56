/*
 * A six-box PIN entry built on ViewWithErrorView, where each box holds one masked numeric
 * character. init gives every box the same three listener roles: a text watcher that moves focus
 * forward once a character is entered, a key listener that moves focus back when delete is pressed
 * on an empty box, and an editor action listener for delete, Enter, key codes 7 to 16 and the IME
 * Next action. Validation is triggered by Next on the sixth box, and getValue joins the six boxes'
 * text in order.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.core.ActionGuard;
import com.solrotro.cepsubesi.R;

public class PinInputWith6DigitsView extends ViewWithErrorView{

	private EditText firstPinEditText;
	private EditText secondPinEditText;
	private EditText thirdPinEditText;
	private EditText fourthPinEditText;
	private EditText fifthPinEditText;
	/**
	 * Unlike the other boxes this one is not private; the editor action listener compares its id
	 * to tell when the last box is acted on.
	 */
	EditText sixthPinEditText;
	
	public PinInputWith6DigitsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PinInputWith6DigitsView(Context context) {
		super(context);
	}

	@Override
	public final void init(Context context, AttributeSet attrs){
		inflate(context, R.layout.pin_view_with_six_input, this);
		findViewById(R.id.pin_label_textview);
		firstPinEditText = (EditText) findViewById(R.id.firstpinEditText);
		secondPinEditText = (EditText) findViewById(R.id.secondpinEditText);
		thirdPinEditText = (EditText) findViewById(R.id.thirdpinEditText);
		fourthPinEditText = (EditText) findViewById(R.id.fourthpinEditText);
		fifthPinEditText = (EditText) findViewById(R.id.fifthpinEditText);
		sixthPinEditText = (EditText) findViewById(R.id.sixthpinEditText);
		// One LengthFilter(1) array is shared by all six boxes, capping each at one character;
		// pasting "123" into an empty box keeps only "1".
		final InputFilter[] FilterArray = new InputFilter[ 1 ];
		FilterArray[ 0 ] = new InputFilter.LengthFilter(1);
		
		firstPinEditText.setFilters(FilterArray);
		// In each box the transformation method is set after the input type, because setting an
		// input type can replace a field's transformation method and would undo the masking.
		firstPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		firstPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		secondPinEditText.setFilters(FilterArray);
		secondPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		secondPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		thirdPinEditText.setFilters(FilterArray);
		thirdPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		thirdPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		fourthPinEditText.setFilters(FilterArray);
		fourthPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		fourthPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		fifthPinEditText.setFilters(FilterArray);
		fifthPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		fifthPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		sixthPinEditText.setFilters(FilterArray);
		sixthPinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		sixthPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		// The final local lets the anonymous listeners below capture this box.
		final EditText firstPin = firstPinEditText;
		firstPin.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Because of the length filter, a length of 1 means the box is full. Focus then
				// moves only to a found view that has the same parent as this box, and that view's
				// text is selected so the next entry replaces it; a view found outside that parent
				// is ignored and focus stays here.
				if(s.length() == 1){
					View nextEditText = firstPin.focusSearch(KeyEvent.KEYCODE_ENTER);
					if(null != nextEditText && nextEditText.getParent() == firstPin.getParent()){
						nextEditText.requestFocus();
						if(nextEditText instanceof EditText){
							((EditText) nextEditText).selectAll();
						}
					}
				}
			}
		});
		firstPin.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// On delete in an empty or whitespace-only box, focus goes to the view found to
				// the left and its text is selected; in a box that holds a character, that
				// character is selected instead. Since false is returned, the key is still
				// processed by the box: pressing delete on "5" selects and then removes it, and a
				// second press moves back.
				if (event.getAction() == KeyEvent.ACTION_DOWN && event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL){
					if ( ((EditText) v).getText() == null ||       ((EditText) v).getText().toString() == null  ||      ((EditText) v).getText().toString().trim().equals(""))
                    {
                		View previousView = v.focusSearch(View.FOCUS_LEFT);
                		if(null != previousView){
                			previousView.setFocusable(true);
                			previousView.requestFocus();
                			if(previousView instanceof EditText){
                				((EditText)previousView).selectAll();
                			}
                		}
                    }
					else{
						((EditText) v).selectAll();
					}
				}
				return false;
			}
		});
		// Each box gets its own editor action listener instance from the same factory.
		firstPin.setOnEditorActionListener(createEditorActionListener());
		// Tapping a box selects its text, provided the ActionGuard, when the context is one,
		// allows the click.
		firstPin.setOnClickListener(createClickListener(firstPin));
		final EditText secondPin = secondPinEditText;
		// The second box repeats the forward-on-full watcher with its own captured reference.
		secondPin.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length() == 1){
					View nextEditText = secondPin.focusSearch(KeyEvent.KEYCODE_ENTER);
					if(nextEditText !=null && nextEditText.getParent() == secondPin.getParent()){
						nextEditText.requestFocus();
						if(nextEditText instanceof EditText){
							((EditText) nextEditText).selectAll();
						}
					}
				}
			}
		});
		// Same delete handling as the first box: move left when empty, otherwise select the
		// character so delete removes it.
		secondPin.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL){
					if ( ((EditText) v).getText() == null ||       ((EditText) v).getText().toString() == null  ||      ((EditText) v).getText().toString().trim().equals(""))
                    {
                		View previousView = v.focusSearch(View.FOCUS_LEFT);
                		if(null != previousView){
                			previousView.setFocusable(true);
                			previousView.requestFocus();
                			if(previousView instanceof EditText){
                				((EditText)previousView).selectAll();
                			}
                		}
                    }
					else{
						((EditText) v).selectAll();
					}
				}
				return false;
			}
		});
		secondPin.setOnEditorActionListener(createEditorActionListener());
		secondPin.setOnClickListener(createClickListener(secondPin));
		
		final EditText thirdPin = thirdPinEditText;
		// Third box: same forward move once its single character is entered.
		thirdPin.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length() == 1){
					View nextEditText = thirdPin.focusSearch(KeyEvent.KEYCODE_ENTER);
					if(nextEditText !=null && nextEditText.getParent() == thirdPin.getParent()){
						nextEditText.requestFocus();
						if(nextEditText instanceof EditText){
							((EditText) nextEditText).selectAll();
						}
					}
				}
			}
		});
		// Third box: same backward move on delete when empty.
		thirdPin.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL){
					if ( ((EditText) v).getText() == null ||       ((EditText) v).getText().toString() == null  ||      ((EditText) v).getText().toString().trim().equals(""))
                    {
                		View previousView = v.focusSearch(View.FOCUS_LEFT);
                		if(null != previousView){
                			previousView.setFocusable(true);
                			previousView.requestFocus();
                			if(previousView instanceof EditText){
                				((EditText)previousView).selectAll();
                			}
                		}
                    }
					else{
						((EditText) v).selectAll();
					}
				}
				return false;
			}
		});
		thirdPin.setOnEditorActionListener(createEditorActionListener());
		thirdPin.setOnClickListener(createClickListener(thirdPin));
		
		final EditText fourthPin = fourthPinEditText;
		// Fourth box: same forward move on a full box, limited to views with the same parent.
		fourthPin.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length() == 1){
					View nextEditText = fourthPin.focusSearch(KeyEvent.KEYCODE_ENTER);
					if(nextEditText !=null && nextEditText.getParent() == fourthPin.getParent()){
						nextEditText.requestFocus();
						if(nextEditText instanceof EditText){
							((EditText) nextEditText).selectAll();
						}
					}
				}
			}
		});
		// Fourth box: same backward move on delete when empty.
		fourthPin.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL){
					if ( ((EditText) v).getText() == null ||       ((EditText) v).getText().toString() == null  ||      ((EditText) v).getText().toString().trim().equals(""))
                    {
                		View previousView = v.focusSearch(View.FOCUS_LEFT);
                		if(null != previousView){
                			previousView.setFocusable(true);
                			previousView.requestFocus();
                			if(previousView instanceof EditText){
                				((EditText)previousView).selectAll();
                			}
                		}
                    }
					else{
						((EditText) v).selectAll();
					}
				}
				return false;
			}
		});
		fourthPin.setOnEditorActionListener(createEditorActionListener());
		fourthPin.setOnClickListener(createClickListener(fourthPin));
		
		final EditText fifthPin = fifthPinEditText;
		// Fifth box: same forward move once full.
		fifthPin.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length() == 1){
					View nextEditText = fifthPin.focusSearch(KeyEvent.KEYCODE_ENTER);
					if(nextEditText !=null && nextEditText.getParent() == fifthPin.getParent()){
						nextEditText.requestFocus();
						if(nextEditText instanceof EditText){
							((EditText) nextEditText).selectAll();
						}
					}
				}
			}
		});
		// Fifth box: same backward move on delete when empty.
		fifthPin.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL){
					if ( ((EditText) v).getText() == null ||       ((EditText) v).getText().toString() == null  ||      ((EditText) v).getText().toString().trim().equals(""))
                    {
                		View previousView = v.focusSearch(View.FOCUS_LEFT);
                		if(null != previousView){
                			previousView.setFocusable(true);
                			previousView.requestFocus();
                			if(previousView instanceof EditText){
                				((EditText)previousView).selectAll();
                			}
                		}
                    }
					else{
						((EditText) v).selectAll();
					}
				}
				return false;
			}
		});
		fifthPin.setOnEditorActionListener(createEditorActionListener());
		fifthPin.setOnClickListener(createClickListener(fifthPin));
		
		final EditText sixthPin = sixthPinEditText;
		// For the sixth box the same search runs after a character is entered; focus moves only if
		// the found view shares this box's parent, otherwise it stays on the sixth box.
		sixthPin.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length() == 1){
					View nextEditText = sixthPin.focusSearch(KeyEvent.KEYCODE_ENTER);
					if(nextEditText !=null && nextEditText.getParent() == sixthPin.getParent()){
						nextEditText.requestFocus();
						if(nextEditText instanceof EditText){
							((EditText) nextEditText).selectAll();
						}
					}
				}
			}
		});
		// Delete on an empty sixth box moves back to the view on its left, as for the other boxes.
		sixthPin.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL){
					if ( ((EditText) v).getText() == null ||       ((EditText) v).getText().toString() == null  ||      ((EditText) v).getText().toString().trim().equals(""))
                    {
                		View previousView = v.focusSearch(View.FOCUS_LEFT);
                		if(null != previousView){
                			previousView.setFocusable(true);
                			previousView.requestFocus();
                			if(previousView instanceof EditText){
                				((EditText)previousView).selectAll();
                			}
                		}
                    }
					else{
						((EditText) v).selectAll();
					}
				}
				return false;
			}
		});
		sixthPin.setOnEditorActionListener(createEditorActionListener());
		sixthPin.setOnClickListener(createClickListener(sixthPin));
		// The base init runs only after all six boxes are configured and their listeners attached.
		super.init(context,attrs);
	}

	// Moves focus between the pin fields on delete/enter and validates after the last field.
	private TextView.OnEditorActionListener createEditorActionListener() {
		return new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The event can be null for editor actions, so each key branch checks it
                    // before reading the key code, and the final Next branch looks only at
                    // actionId; this delete branch mirrors the per-box key listeners.
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL){
                    	
                		if ( ((EditText) v).getText() == null ||       ((EditText) v).getText().toString() == null  ||      ((EditText) v).getText().toString().trim().equals(""))
                        {
                    		View previousView = v.focusSearch(View.FOCUS_LEFT);
                    		if(null != previousView){
                    			previousView.setFocusable(true);
                    			previousView.requestFocus();
                    			if(previousView instanceof EditText){
                    				((EditText)previousView).selectAll();
                    			}
                    		}
                        }
                		else{
                			((EditText) v).selectAll();
                		}
                		
                	}
                    else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
						// Enter moves focus to the view found to the right, only when it shares
						// this box's parent, makes it focusable and selects its text; returning
						// false still lets the default action run.
						View nextEditText = v.focusSearch(View.FOCUS_RIGHT);

						if(nextEditText !=null && nextEditText.getParent() == v.getParent()){
							nextEditText.setFocusable(true);
							nextEditText.requestFocus();
							if(nextEditText instanceof EditText){
								((EditText) nextEditText).selectAll();
							}
						}
						return false;
					}
                    else if (event != null && event.getKeyCode() >= 7 && event.getKeyCode() <= 16){
                    	if(((EditText) v).getText() != null && ((EditText) v).getText().toString() != null && !"".equals(((EditText) v).getText().toString().trim())){
                    		((EditText) v).selectAll();
	                	}
                    	
                    }
					else if(actionId == EditorInfo.IME_ACTION_NEXT){
						// Next on any other box does nothing here; only the sixth, matched by id,
						// runs validate(). Returning false below keeps the default IME handling of
						// the action.
						if(v.getId() == sixthPinEditText.getId()){
							validate();
						}
					}
				return false;
			}
		};
	}

	/**
	 * The parameter is the box this listener is attached to, which is each of the six in turn;
	 * selecting its text makes the next entry overwrite the current one.
	 */
	private OnClickListener createClickListener(final EditText firstPin) {
		return new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean actionGuardResult = true;
				if(getContext() instanceof ActionGuard){
					ActionGuard guard = (ActionGuard) getContext();
					actionGuardResult = guard.isClickAllowed();
				}
				// A false answer from the guard skips the selection; without an ActionGuard
				// context the click always selects.
				if(actionGuardResult){
					firstPin.selectAll();
				}
				
			}
		};
	}

	/**
	 * Final with an empty body, so subclasses cannot react to focus state through this hook.
	 */
	@Override
	public final void onFocusStateChanged(boolean hasFocus) {
		
	}

	@Override
	public final String getValue() {
		// Empty boxes add nothing, so the result can be shorter than six: boxes "1", "2", "", "4",
		// "", "6" give "1246". Appending "" turns the first box's text into a String for the
		// concatenation.
		String val = firstPinEditText.getText()+"";
		val += secondPinEditText.getText();
		val += thirdPinEditText.getText();
		val += fourthPinEditText.getText();
		val+= fifthPinEditText.getText();
		val+= sixthPinEditText.getText();
		return val;
	}

	/**
	 * Left empty, so no box is given the inherited focus-change listener.
	 */
	@Override
	public void setFocusChangedListener() {
		
	}

	@Override
	public final EditText getEditText() {
		// There is no single input field here, so callers get null. getIconTextView returns the
		// first pin field.
		return null;
	}

	@Override
	public final View getBackgroundView() {
		// There is no single background view for the six boxes, so callers get null.
		return null;
	}

	@Override
	public final EditText getIconTextView() {
		// The first box stands in as the icon text view.
		return firstPinEditText;
	}
	
}
