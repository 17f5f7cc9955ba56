/*
 * Collects a serial number in two boxes: the first is capped at 2 characters by InputLengthFilter,
 * the second at 8 by DigitsMaxLengthFilter, and getValue joins them with a hyphen. Key and
 * editor-action listeners move the caret between the boxes. Delete in a blank box jumps left.
 * Enter or Done jumps right, or validates and clears focus when no sibling box lies to the right.
 * setFocusChangedListener swaps the pen icon on focus changes. It also replaces the
 * delete-handling key listeners set in init with keyListener, because a view keeps only one key
 * listener.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solrotro.android.widget.material.GBEditText;

import com.solrotro.cepsubesi.R;
import app.core.DigitsMaxLengthFilter;
import app.core.InputLengthFilter;

public class SerialNumInputView extends ViewWithErrorView
{
    public GBEditText firstInputText, secondInputText;

    /**
     * Field initializers run after the super constructor returns, so this value is assigned once
     * construction in the base class has finished.
     */
    public String errorMessage = getResources().getString(R.string.err_tpc_seri_no);

    public SerialNumInputView(Context context)
    {
        super(context);
    }

    public SerialNumInputView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs)
    {
        inflate(context, R.layout.serial_num_view, this);
        firstInputText = (GBEditText) this.findViewById(R.id.serialnum_input_text_1);
        secondInputText = (GBEditText) this.findViewById(R.id.serialnum_input_text_2);
        // Each box gets its own length filter, so typing stops at 2 characters in the first box
        // and 8 in the second rather than spilling over.
        addInputFilter(firstInputText, new InputLengthFilter(2));
        addInputFilter(secondInputText, new DigitsMaxLengthFilter(8));

        // On a Delete key-down, a non-blank box has its text selected and false is returned, so
        // the default delete then removes the whole selection at once. A blank box instead passes
        // focus to the view found to the left and selects that view's text. Every path returns
        // false, so the key is never consumed here.
        firstInputText.setOnKeyListener(
        new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN &&
						(event != null) &&(event.getKeyCode() == KeyEvent.KEYCODE_DEL)) {
					if (((EditText)v).getText()!=null && ((EditText)v).getText().toString() != null
							&&!((EditText)v).getText().toString().trim().equals("")){
						((EditText)v).selectAll();
						return false;
					}else{
						View v1 = v.focusSearch(View.FOCUS_LEFT);
						if (v1!=null){
							v1.setFocusable(true);
							v1.requestFocus();
							
							if (v1 instanceof EditText)
								((EditText)v1).selectAll();
							return false;
						}
					}
				}
				return false;
			}
        });
        
        // Handles editor actions for the first box. Delete acts as in the key listener. Enter or
        // Done moves right, but only to a view with the same parent, so focus never leaves this
        // widget. A digit key on a non-blank box selects all, so the new digit replaces the old
        // text. The method returns true only when a Next action actually moved focus.
        firstInputText.setOnEditorActionListener(
        new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean right=false;
            	if (event != null && ((event.getKeyCode() == KeyEvent.KEYCODE_DEL))) {
            		if (((EditText)v).getText()!=null && ((EditText)v).getText().toString() != null
        					&&!((EditText)v).getText().toString().trim().equals("")){
						((EditText)v).selectAll();
						return false;
					}else{
						View v1 = v.focusSearch(View.FOCUS_LEFT);
						if (v1!=null){
							v1.setFocusable(true);
							v1.requestFocus();
							
							if (v1 instanceof EditText)
								((EditText)v1).selectAll();
							return false;
						}
					}
            	} else if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // With two boxes in one parent, Done in the first box lands here and moves to
                    // the second; in the second box the search finds nothing inside this widget,
                    // so the else branch validates instead.
                    View v1 = v.focusSearch(View.FOCUS_RIGHT);
                    if (v1 != null && v1.getParent() == v.getParent()) {
                        v1.setFocusable(true);
                        v1.requestFocus();
                        
                        if (v1 instanceof EditText)
							((EditText)v1).selectAll();
                        return false;
                    }else{
                    	// Validation runs first so any error appears before focus is dropped from
                    	// the whole widget.
                    	validate();
                    	clearFocus();
                    }
                } else if(event != null && (event.getKeyCode()>=KeyEvent.KEYCODE_0 && event.getKeyCode()<=KeyEvent.KEYCODE_9)){
                	if (((EditText)v).getText()!=null && ((EditText)v).getText().toString() != null
        					&&!("".equals(((EditText)v).getText().toString().trim()))){
						((EditText)v).selectAll();
						return false;
					}
                	
                }else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (v.getId() == secondInputText.getId()) {
                        focusNextField(secondInputText);
                        right=true;
                    } else {
                        View v1 = firstInputText.focusSearch(View.FOCUS_RIGHT);
                        if (v1 != null && v1.getParent() ==firstInputText.getParent()) {
                            v1.requestFocus();
                            
                            if (v1 instanceof EditText)
								((EditText)v1).selectAll();
                            right=true;
                        }
                    }
                } else {
                	right=false;
                }
            	return right;
            }
        });


        secondInputText.setOnKeyListener(
        new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN &&
						(event != null) &&(event.getKeyCode() == KeyEvent.KEYCODE_DEL)) {
					if (((EditText)v).getText()!=null && ((EditText)v).getText().toString() != null
							&&!((EditText)v).getText().toString().trim().equals("")){
						((EditText)v).selectAll();
						return false;
					}else{
						View v1 = v.focusSearch(View.FOCUS_LEFT);
						if (v1!=null){
							v1.setFocusable(true);
							v1.requestFocus();
							
							if (v1 instanceof EditText)
								((EditText)v1).selectAll();
							return false;
						}
					}
				}
				return false;
			}
        });
        
        // Mirrors the first box's editor listener. Because v is normally secondInputText, a Next
        // action goes through focusNextField, which hands focus onward from this widget instead of
        // staying inside it.
        secondInputText.setOnEditorActionListener(
        new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean right = false;
            	if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_DEL)) {
            		if (((EditText)v).getText()!=null && ((EditText)v).getText().toString() != null
        					&&!((EditText)v).getText().toString().trim().equals("")){
						((EditText)v).selectAll();
						return false;
					}else{
						View v1 = v.focusSearch(View.FOCUS_LEFT);
						if (v1!=null){
							v1.setFocusable(true);
							v1.requestFocus();
							
							if (v1 instanceof EditText)
								((EditText)v1).selectAll();
							return false;
						}
					}
            	} else if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    View v1 = v.focusSearch(View.FOCUS_RIGHT);
                    if (v1 != null && v1.getParent() == v.getParent()) {
                        v1.setFocusable(true);
                        v1.requestFocus();
                        
                        if (v1 instanceof EditText)
							((EditText)v1).selectAll();
                        return false;
                    }else{
                    	validate();
                    	clearFocus();
                    }
                } else if(event != null && (event.getKeyCode()>=KeyEvent.KEYCODE_0 && event.getKeyCode()<=KeyEvent.KEYCODE_9)){
                	if (((EditText)v).getText()!=null && ((EditText)v).getText().toString() != null
        					&&!("".equals(((EditText)v).getText().toString().trim())))
						((EditText)v).selectAll();
                	return false;
                } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (v.getId() == secondInputText.getId()) {
                        focusNextField(secondInputText);
                        right=true;
                    } else {
                        View v1 = secondInputText.focusSearch(View.FOCUS_RIGHT);
                        if (v1 != null && v1.getParent() ==secondInputText.getParent()) {
                            v1.requestFocus();
                            
                            if (v1 instanceof EditText)
								((EditText)v1).selectAll();
                            right = true;
                        }
                        else
                    	right = false;
                    }
                } else
                {
                	right = false;
                }
            	return right;
            }
        });
        // Set before super.init runs, so the base initialization already sees it as true.
        skipFocusChain = true;
        super.init(context, attrs);

    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only the gain of focus triggers a further requestFocus on this view; losing focus is
        // left to the base handling.
        if (gainFocus) {
            this.requestFocus();
        }
    }

    @Override
    public final String getValue()
    {
        // Returns null only when both boxes are empty. Otherwise the parts are joined as they are:
        // "AB" and "12345678" give "AB-12345678", and an empty first box gives "-12345678".
        if(TextUtils.isEmpty(firstInputText.getText()) && TextUtils.isEmpty(secondInputText.getText()))
            return null;
        else
            return firstInputText.getText() + "-" + secondInputText.getText();
    }

    /**
     * Does nothing; the per-box focus listeners installed by setFocusChangedListener handle the
     * icon updates.
     */
    @Override
    public final void onFocusStateChanged(boolean focused)
    {

    }

    @Override
    public final EditText getEditText()
    {
        // The first box stands in as this widget's edit text and also carries the pen icon.
        return this.firstInputText;
    }

    @Override
    public final EditText getIconTextView() {
        return this.firstInputText;
    }

    @Override
    public final View getBackgroundView()
    {
        return this.findViewById(R.id.serial_num_input_layout);
    }
    @Override
    public void setFocusChangedListener() {
        // When focus leaves a box, the first box's left drawable turns black if either box holds
        // text. If both are empty it turns idle, unless an error is shown, so an error icon is
        // kept. Gaining focus always shows black. Both listeners only act when a left drawable is
        // already present.
        firstInputText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(hasFocus==false)
                {
                    if (getIconTextView()!= null && getIconTextView().getCompoundDrawables()[0] != null) {
                        if(!TextUtils.isEmpty(getValue()))
                            getIconTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null, null);
                        else if(isErrorShown()==false)
                            getIconTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageIdle), null, null, null);
                    }
                }
                else if (getIconTextView()!= null && getIconTextView().getCompoundDrawables()[0] != null){
                    getIconTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null, null);
                }
            }
        });

        secondInputText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(hasFocus==false)
                {
                    if (getIconTextView()!= null && getIconTextView().getCompoundDrawables()[0] != null) {
                        if(!TextUtils.isEmpty(getValue()))
                            getIconTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null, null);
                        else if(isErrorShown()==false)
                            getIconTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageIdle), null, null, null);
                    }
                }
                else if (getIconTextView()!= null && getIconTextView().getCompoundDrawables()[0] != null){
                    getIconTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null, null);
                }
            }
        });
        
        // These calls replace the Delete and focus-jump key listeners attached in init, so after
        // this method runs, Enter-to-validate is the only key handling.
        firstInputText.setOnKeyListener(keyListener);
        secondInputText.setOnKeyListener(keyListener);
    }

    @Override
    public void setNextFocusDownId(int id)
    {
        // Next-focus-down is set on the second box because it is the last one in the row.
        secondInputText.setNextFocusDownId(id);
    }
    
    /**
     * On Enter key-down, validate runs only while checkOnFocusChanged is true, because of
     * short-circuit evaluation. The listener is called only when that validation passes. The
     * method returns false so the editor still handles Enter itself.
     */
    OnKeyListener keyListener = new OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN &&  
				   keyCode == KeyEvent.KEYCODE_ENTER) {  
				if (checkOnFocusChanged && validate() && null != validateCalledListener) {
					validateCalledListener.onValidateCalled();
				}
				return false;
			}
			return false;
		}
	};

}
