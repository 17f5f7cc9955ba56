/*
 * Turns search and back keys from the keyboard into calls on a SearchViewKeyboardListener, so a
 * host view can react when a search is confirmed or dismissed. Three routes end in
 * onSearchConfirmed: the search key caught before the input method, Enter released, and the IME
 * search action. Each route clears focus first and makes no callback while no listener is set.
 * Back is swallowed only while a listener is set.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.solrotro.android.widget.material.GBEditText;

import com.solrotro.cepsubesi.R;

public class SearchEditText extends GBEditText {
	
	
	/**
	 * Null until setOnSearchViewKeyboardListener runs; while it is null, every key and action
	 * below falls through with no callback.
	 */
	public SearchViewKeyboardListener keyboardListener;
	
	public SearchEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupDefaults();
	}

	public SearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupDefaults();
	}

	public SearchEditText(Context context) {
		super(context);
	}
	
	/**
	 * Styles the text and turns the keyboard's action key into a search key, which is what lets
	 * editorActionListener receive IME_ACTION_SEARCH.
	 */
	private void setupDefaults()
	{
		setTextColor(getResources().getColor(R.color.value_primary_text_color));
		setTextSize(TypedValue.COMPLEX_UNIT_SP,17); 
		setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		setOnKeyListener(keyListener);
		setOnEditorActionListener(editorActionListener);
	}
	
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
      if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {    	  
    	if (keyboardListener!=null)
        {
        	  clearFocus();
   			 keyboardListener.onSearchConfirmed();
        }
    	return super.dispatchKeyEvent(event);
      }
      else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
    	  if (keyboardListener!=null)
          {
    		  // While a listener is set, both the down and the up event of back are consumed, but
    		  // the callback fires only on ACTION_UP, so one press gives one onBackPressed2.
    		  if (event.getAction() == KeyEvent.ACTION_UP) {
    		  clearFocus();
   			 this.keyboardListener.onBackPressed2();
    		  }
   			return true;
          }
    	  else {
    		  return super.dispatchKeyEvent(event);	
		}
      }
      return super.dispatchKeyEvent(event);
    }
    
    public void setOnSearchViewKeyboardListener(SearchViewKeyboardListener searchViewListener)
    {
    	this.keyboardListener=searchViewListener;
    }
    
    OnKeyListener keyListener = new OnKeyListener() {
		
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
			{
			
				 if (null!=keyboardListener)
				 {
					 clearFocus();
					 keyboardListener.onSearchConfirmed();
				 }
			}
			// Returning false lets Enter keep its normal handling after the callback has run.
			return false;
		}
	};
	
	 OnEditorActionListener editorActionListener = new OnEditorActionListener() {
		
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId==EditorInfo.IME_ACTION_SEARCH)
			{
				
					if (null!=keyboardListener)
					{
						clearFocus();
						 keyboardListener.onSearchConfirmed();
					}
				
			}
			return false;
		}
	};
    
    public interface SearchViewKeyboardListener
    {
    	void onSearchConfirmed();
    	void onBackPressed2();
		void onSearchCleared();
		void onTextAfterChanged(Editable s);
		void onTextBeforeChanged(CharSequence s,int start, int count,
				int after);
		void onTouched(View view, MotionEvent event);
    }
}
