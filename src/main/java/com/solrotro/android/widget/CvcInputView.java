/*
 * Collects a three-digit card code through three one-character fields; setActiveInput masks one of
 * them with a fixed "F" and disables it. init inflates the layout, limits each field to one
 * character, adds a DashSeparatedValidator and wires key, text, editor and click listeners. These
 * move focus right after a digit and left on delete, skipping the disabled field. getValue joins
 * the fields with dashes, and the pen icon on the first field turns black or idle depending on
 * whether any real digit was entered. setActiveInput also rebuilds the next-focus ids that the
 * listeners' focus searches follow.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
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
import android.widget.TextView;

import com.solrotro.android.widget.material.GBEditText;

import java.util.ArrayList;

import app.core.ActionGuard;
import com.solrotro.cepsubesi.R;
import app.core.DashSeparatedValidator;

/**
 * CvcInputView gets a CVC code from the user through three single-character fields,
 * one of which can be masked and disabled.
 *
 */
public class CvcInputView extends ViewWithErrorView {

    /**
     * The three single-character fields, from left to right; setActiveInput decides which one is
     * masked.
     */
    private GBEditText cvcInputText1;
    private GBEditText cvcInputText2;
    private GBEditText cvcInputText3;

    /**
     * Message passed to the DashSeparatedValidator built in init; a missing or empty LabelView
     * attribute falls back to R.string.err.
     */
    public String errorMessage =  getResources().getString(R.string.err);


    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * <p>The
     * method onFinishInflate will be called after all children have been
     * added.
     *
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public CvcInputView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     */
    public CvcInputView(final Context context) {
        super(context);
    }

    @Override
    protected final void init(final Context context, final AttributeSet attrs) {
    	checkOnFocusChanged = false; // focus moves between elements of the same container
        // Inflation must come first, because the three findViewById lookups below return children
        // that this layout adds.
        View.inflate(context, R.layout.cvc_view_text_input_layout, this);
        cvcInputText1 = (GBEditText) findViewById(R.id.cvc_input_text_1);
        cvcInputText2 = (GBEditText) findViewById(R.id.cvc_input_text_2);
        cvcInputText3 = (GBEditText) findViewById(R.id.cvc_input_text_3);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelView);

            // The message is read from the LabelView styleable, so the XML uses LabelView's
            // attribute name on this view.
            errorMessage = typedArray.getString(R.styleable.LabelView_label_default_err_message);
            if(errorMessage == null || "".equals(errorMessage)) {
                errorMessage = context.getResources().getString(R.string.err);
            }

            typedArray.recycle();
        }

        // One LengthFilter(1) array is shared by all three fields. Each field then holds at most
        // one character, which is what lets afterTextChanged treat a length of 1 as complete.
        InputFilter inputFilters[] = new InputFilter[1];
        inputFilters[0] = new InputFilter.LengthFilter(1);
        cvcInputText1.setFilters(inputFilters);
        cvcInputText2.setFilters(inputFilters);
        cvcInputText3.setFilters(inputFilters);

        DashSeparatedValidator dashSeparatedValidator = new DashSeparatedValidator(errorMessage);

        // The validators list may not exist yet at this point, so it is created before the
        // dash-separated validator is added.
        if(validators == null) {
            validators = new ArrayList<>();
        }
        validators.add(dashSeparatedValidator);
        
        // Set before the per-field listeners are attached and before super.init runs at the end.
        skipFocusChain = true;
        setupInputListeners(cvcInputText1);
        setupInputListeners(cvcInputText2);
        setupInputListeners(cvcInputText3);

        // Runs last, once all three fields, their filters and the validator are in place.
        super.init(context, attrs);
    }


    /**
     * Called when the focus state changes; this view does nothing here.
     *
     * @param hasFocus The current focus state of this view
     */
    @Override
    public final void onFocusStateChanged(final boolean hasFocus) {
    	// do nothing
    }

    /**
     * Gets error handling primary EditText.
     *
     * @return Error handling EditText.
     */
    @Override
    public final EditText getEditText() {
        // Field 1 serves as the primary field for the base class's error handling, even when
        // setActiveInput(1) masks and disables it.
        return cvcInputText1;
    }

    /**
     * Get texts of EditText's and connector symbols between them as String.
     *
     * @return {String} Contains three EditText values and two connector symbol.
     */
    @Override
    public final String getValue() {
        // Empty fields still contribute their dashes: with field 2 masked and only field 1 holding
        // 4, the value is "4-F-".
        return cvcInputText1.getText() + "-" + cvcInputText2.getText() + "-" + cvcInputText3.getText();
    }
    
    /**
     * OnFocusChangeListener for cvcInputText1 which is primaryEditText, cvcInputText2 and cvcInputText3.
     */
     @Override
     public void setFocusChangedListener(){
    	 
    	 // One listener instance is shared by all three fields, so it reacts the same way
    	 // whichever field gains or loses focus.
    	 OnFocusChangeListener focusListener = new OnFocusChangeListener() {
 			/* (non-Javadoc)
 			 * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
 			 */
 			@Override
 			public void onFocusChange(final View v, final boolean hasfocus) {
         		// Uses this container's hasFocus() rather than the field's flag. Moving from one
         		// field to another inside the view therefore still counts as focused, and the icon
         		// does not switch to idle.
         		if (!hasFocus()) {
             		if(getIconTextView() != null && getIconTextView().getCompoundDrawables()[0] != null) {
             			// Dashes and the mask letter are stripped before the emptiness check:
             			// "-F-" becomes "" and keeps the idle pen, while "4-F-" becomes "4" and
             			// turns the pen black.
             			if (!TextUtils.isEmpty(getValue().replace("-", "").replace("F", ""))) {
             	            getIconTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pen_black),
             		                null, null, null);
             			} else {
             				// While an error is shown, the idle icon is not set and the current
             				// icon stays in place.
             				if (!isErrorShown()) {
                 	            getIconTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pen_idle),
                 		                null, null, null);
                 			}
             			}
             		}
         		} else {
         			// On gaining focus, the pen turns black unless an error is being shown.
         			if (getIconTextView() != null && getIconTextView().getCompoundDrawables()[0] != null && !isErrorShown()) {
             				getIconTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pen_black),
	         		                null, null, null);    				
         			}
         		}
         	}
 		};
 		
 		this.cvcInputText1.setOnFocusChangeListener(focusListener);
 		this.cvcInputText2.setOnFocusChangeListener(focusListener);
 		this.cvcInputText3.setOnFocusChangeListener(focusListener);
    }

    /**
     * Masks and disables the field at the given position (1-3) and chains focus between the other two.
     */
    public final void setActiveInput(int inputId) {
        // Each branch masks one position: that field gets the password text type and the text "F"
        // and is disabled. The other two fields become numeric, password-transformed, enabled and
        // cleared. Any inputId other than 1, 2 or 3 changes nothing.
        if (inputId == 1) {
            cvcInputText1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            cvcInputText1.setText("F");
            cvcInputText1.setEnabled(false);
            cvcInputText1.setTypeface(Typeface.DEFAULT);

            cvcInputText2.setInputType(InputType.TYPE_CLASS_NUMBER);
            cvcInputText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            cvcInputText2.setEnabled(true);
            cvcInputText2.setText("");
            cvcInputText2.setTypeface(Typeface.DEFAULT);

            cvcInputText3.setInputType(InputType.TYPE_CLASS_NUMBER);
            cvcInputText3.setTransformationMethod(PasswordTransformationMethod.getInstance());
            cvcInputText3.setEnabled(true);
            cvcInputText3.setText("");
            cvcInputText3.setTypeface(Typeface.DEFAULT);
        } else if (inputId == 2) {
            cvcInputText1.setInputType(InputType.TYPE_CLASS_NUMBER);
            cvcInputText1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            cvcInputText1.setEnabled(true);
            cvcInputText1.setText("");
            cvcInputText1.setTypeface(Typeface.DEFAULT);

            cvcInputText2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            cvcInputText2.setText("F");
            cvcInputText2.setEnabled(false);
            cvcInputText2.setTypeface(Typeface.DEFAULT);

            cvcInputText3.setInputType(InputType.TYPE_CLASS_NUMBER);
            cvcInputText3.setTransformationMethod(PasswordTransformationMethod.getInstance());
            cvcInputText3.setEnabled(true);
            cvcInputText3.setText("");
            cvcInputText3.setTypeface(Typeface.DEFAULT);
        } else if (inputId == 3) {
            cvcInputText1.setInputType(InputType.TYPE_CLASS_NUMBER);
            cvcInputText1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            cvcInputText1.setEnabled(true);
            cvcInputText1.setText("");
            cvcInputText1.setTypeface(Typeface.DEFAULT);

            cvcInputText2.setInputType(InputType.TYPE_CLASS_NUMBER);
            cvcInputText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            cvcInputText2.setEnabled(true);
            cvcInputText2.setText("");
            cvcInputText2.setTypeface(Typeface.DEFAULT);

            cvcInputText3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            cvcInputText3.setText("F");
            cvcInputText3.setEnabled(false);
            cvcInputText3.setTypeface(Typeface.DEFAULT);
        }

        // The focus chain links only the two enabled fields and gives the later one
        // IME_ACTION_DONE. For inputId 2, field 1 points down and right to field 3, and field 3
        // points back up and left to field 1.
        if (inputId == 1) {
            cvcInputText2.setNextFocusDownId(cvcInputText3.getId());
            cvcInputText2.setNextFocusRightId(cvcInputText3.getId());
            cvcInputText3.setNextFocusUpId(cvcInputText2.getId());
            cvcInputText3.setNextFocusLeftId(cvcInputText2.getId());
            cvcInputText3.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if (inputId == 2) {
            cvcInputText1.setNextFocusDownId(cvcInputText3.getId());
            cvcInputText1.setNextFocusRightId(cvcInputText3.getId());
            cvcInputText3.setNextFocusUpId(cvcInputText1.getId());
            cvcInputText3.setNextFocusLeftId(cvcInputText1.getId());
            cvcInputText3.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if (inputId == 3) {
            cvcInputText1.setNextFocusDownId(cvcInputText2.getId());
            cvcInputText1.setNextFocusRightId(cvcInputText2.getId());
            cvcInputText2.setNextFocusUpId(cvcInputText1.getId());
            cvcInputText2.setNextFocusLeftId(cvcInputText1.getId());
            cvcInputText2.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

    }

    /**
     * This method is used for enabling a moving focus from a text input field to next one as soon as
     * {@link android.widget.TextView TextView} reaches one character.
     *
     * @param editText
     *          {@link EditText} that would receive editable character.
     */
    private void setupInputListeners(final GBEditText editText) {
    	// Auto-advance: once a field holds its single character, focus moves to the field on its
    	// right.
    	editText.addTextChangedListener(new TextWatcher() {

            @Override
            public final void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    // focusSearch follows the next-focus-right ids set by setActiveInput, so when
                    // the middle field is masked, field 1 jumps straight to field 3.
                    View nextView = editText.focusSearch(View.FOCUS_RIGHT);
                    // The same-parent check keeps the jump inside this row of fields, and a
                    // disabled EditText neighbour is never focused.
                    if (nextView != null && nextView.getParent() == editText.getParent()) {
                        if (!(nextView instanceof EditText) || ((EditText)nextView).isEnabled()) {
                            nextView.requestFocus();
                            if (nextView instanceof EditText) {
                                ((EditText)nextView).selectAll();
                            }
                        }
                    }
                }
            }


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Do nothing

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Do nothing
				
			}
        });
    	
    	// Hardware delete: a filled field first selects its text, while an empty field hands
    	// focus, with its text selected, to the field on its left.
    	editText.setOnKeyListener(new OnKeyListener() {

            @Override
            public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event != null) {
                	if (event.getKeyCode() == KeyEvent.KEYCODE_DEL ) {
                		if (((EditText)v).getText() != null && ((EditText)v).getText().toString() != null &&
                        		!((EditText)v).getText().toString().trim().equals("")) {
                			((EditText) v).selectAll();
                		} else {
                           	View nextView = v.focusSearch(View.FOCUS_LEFT);
                           	if (nextView != null) {
                                nextView.setFocusable(true);
                                nextView.requestFocus();
                                if (nextView instanceof EditText) {
                                    ((EditText)nextView).selectAll();
                                }
                           	}
                		}
                	}
                }
                // Returning false lets the default delete still run, so on a filled field the same
                // key press removes the just-selected character.
                return false;
            }
        });
        /*
         * Handles delete, enter/done and next actions coming from the keyboard.
         */
    	editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(final TextView v, final int actionId,
                                          final KeyEvent event) {
            	// Delete arriving as an editor action mirrors the key listener. The difference is
            	// that a disabled field on the left is not focused, so focus stays put when the
            	// masked field is the left neighbour.
            	if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL ) {
            		if (((EditText)v).getText() != null && ((EditText)v).getText().toString() != null &&
                    		!((EditText)v).getText().toString().trim().equals("")) {
            			((EditText) v).selectAll();
            		} else {
            			View nextView = v.focusSearch(View.FOCUS_LEFT);
            			if (nextView != null) {
            				if (nextView instanceof EditText && !((EditText)nextView).isEnabled()) {
	            				// do nothing
	            			} else {
		            			nextView.setFocusable(true);
		                        nextView.requestFocus();
		                        if (nextView instanceof EditText) {
		                            ((EditText)nextView).selectAll();
		                        }
	            			}
            			}
            		}
            	} else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Enter or Done moves to an enabled right neighbour in this row. When there is
                    // none, or the neighbour is the masked field, the code is validated and focus
                    // is cleared. The condition reads as (event and Enter) or Done, because &&
                    // binds tighter than ||.
                    View nextView = v.focusSearch(View.FOCUS_RIGHT);
                    if (nextView != null && nextView.getParent() == v.getParent()) {
                        if (!(nextView instanceof EditText) || ((EditText)nextView).isEnabled()) {
                            nextView.setFocusable(true);
                            nextView.requestFocus();
                            if (nextView instanceof EditText) {
                                ((EditText)nextView).selectAll();
                            }
                        } else {
                            validate();
                            clearFocus();
                        }
                    } else {
                        validate();
                        clearFocus();
                    }
                } else if (event != null && event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
                    // A digit key on an already filled field selects its text, so the new digit
                    // replaces the old one.
                    if (((EditText)v).getText() != null && ((EditText)v).getText().toString() != null && !"".equals(((EditText)v).getText().toString().trim())) {
                    	((EditText)v).selectAll(); 
                    }
                } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                	// Next on field 2 while field 3 is disabled, or on an enabled field 3, comes
                	// from the last enabled field. That case is handed to focusNextField and the
                	// action is consumed.
                	if (v.getId() == cvcInputText2.getId() && !cvcInputText3.isEnabled() || v.getId() == cvcInputText3.getId() && cvcInputText3.isEnabled()) {
                		if (v.getId() == cvcInputText2.getId() && !cvcInputText3.isEnabled()) {
                			focusNextField(cvcInputText2);
                		} else {
                			focusNextField(cvcInputText3);
                		}
                		return true;
                	}
                	// Otherwise Next moves to the right neighbour in the same row and consumes the
                	// action; unlike Enter, it does not check whether that neighbour is enabled.
                	View nextView = editText.focusSearch(View.FOCUS_RIGHT);
                	if (nextView != null && nextView.getParent() == editText.getParent()) {
		    				nextView.requestFocus();
		    				if (nextView instanceof EditText) {
		    					((EditText) nextView).selectAll();
		    				}
		    				return true;
	    			}
    			}
                // Unhandled actions return false so that the default editor handling applies.
                return false;
            }
        });

        editText.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(final View v) {
                // Tapping a field selects its character, unless the context is an ActionGuard that
                // currently disallows clicks.
                if (getContext() instanceof ActionGuard ? ((ActionGuard) getContext()).isClickAllowed() : true) {
                    editText.selectAll();
                }
            }
        });
    }

    /** Empties the three fields and takes the error away (before another card's code is asked). */
    public final void clear() {
        // All three fields are set to "", including a masked one, which loses its "F" while
        // staying disabled.
        cvcInputText1.setText("");
        cvcInputText2.setText("");
        cvcInputText3.setText("");
        hideError();
    }

    /** Shows under the fields which digits of the card's code to enter. */
    public final void setInfoText(String text) {
        // Reuses the error text display for a hint, such as which digits to enter.
        // setShowInformationView(true) comes first so that showError is called with that flag on.
        setShowInformationView(true);
        showError(text);
    }

    /**
     * Get cvcInputText1 which is primary EditText member.
     * 
     */
    @Override
    public final EditText getIconTextView() {
        // The pen icon is the left compound drawable of field 1, which both the focus listener and
        // hideError read and replace.
        return this.cvcInputText1;
    }

    @Override
    public final View getBackgroundView() {
        // The same container whose layered background hideError recolours.
        return findViewById(R.id.cvcViewWithErrorView);
    }
    
    /* (non-Javadoc)
     * @see com.solrotro.android.widget.ViewWithErrorView#hideError()
     */
    @Override
    public final void hideError() {
        errorTextView.setText("");
        errorTextView.setVisibility(View.GONE);
        clearFocus();
        final View view = findViewById(R.id.cvcViewWithErrorView);
    	if (view != null) {
            // The container's background must be a LayerDrawable holding a GradientDrawable under
            // layer_stroke_shape, or these casts throw ClassCastException.
            LayerDrawable layerDrawable = (LayerDrawable) view.getBackground();
            GradientDrawable strokeShape = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.layer_stroke_shape);
            
            // mutate() gives this drawable its own state, so recolouring it to divider_grey does
            // not change other views that share the same background resource.
            strokeShape.mutate();
            strokeShape.setColor(getResources().getColor(R.color.divider_grey));
        }   

        // Same rule as the focus listener: any character besides dashes and "F" gives the black
        // pen, otherwise the idle pen. Here it is applied unconditionally, after focus has been
        // cleared.
        if (cvcInputText1 != null && cvcInputText1.getCompoundDrawables()[0] != null) {
			if (!TextUtils.isEmpty(getValue().replace("-", "").replace("F", ""))) {
				cvcInputText1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack),
	                    null, null, null);
			} else {
				cvcInputText1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageIdle),
                    null, null, null);
			}
		}        
    }

}
