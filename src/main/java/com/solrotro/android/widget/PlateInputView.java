/*
 * Combines three fields inflated from a layout, for a plate's city code, letters and number, into
 * one validated widget whose value is the three parts joined by hyphens. init inflates the layout,
 * caps each field's length and wires key and editor-action handlers that move focus between the
 * fields. It then registers a plate validator and hands over to the superclass init as its last
 * step. setFocusChangedListener later adds focus handlers that update the city field's left icon,
 * plus a shared key listener that validates on Enter. A single TextWatcher, attached by
 * setTextEditStateListener, reports text changes tagged with the value from setWhichView. Every
 * method that touches the fields depends on init having run, because the fields are only assigned
 * there.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solrotro.android.widget.material.GBEditText;

import java.util.ArrayList;

import app.core.LengthLimitInputFilter;
import app.core.PlateNumberValidator;
import com.solrotro.cepsubesi.R;

/**
 * Input for a vehicle plate, split into a city code, a letters and a number field.
 */
public class PlateInputView extends ViewWithErrorView {

    /**
     * The edit text views for the plate components.
     */
    public GBEditText cityEditText, letterEditText, numberEditText;
    /**
     * Caller-chosen tag, 0 until setWhichView is called, handed unchanged to the listener on every
     * text change in any of the three fields.
     */
    private int whichView;
    /**
     * The watcher reads this field at each change rather than capturing a listener, so storing a
     * new one redirects later notifications.
     */
    private TextEditStateListener textEditStateListener;


    /**
     * Notified when the text of one of the plate fields changes.
     */
    public interface TextEditStateListener{
        /**
         * Is called after the text of one of the three plate fields has changed.
         * @param whichView the value last passed to {@link PlateInputView#setWhichView(int)}.
         */
        public void onInputChanged(int whichView);
    }

    public interface InputsFocusGainedListener{
    }

    public InputsFocusGainedListener inputsFocusGainedListener;
    public void setOnInputsFocusGainedListener(InputsFocusGainedListener listener){
        if(this != null) inputsFocusGainedListener = listener;
    }

    public PlateInputView(Context context) {
        super(context);
    }

    public PlateInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only changes the value sent with later notifications; it does not attach the watcher, so it
     * may be called before or after setTextEditStateListener.
     */
    public void setWhichView(int whichView){
        this.whichView = whichView;
    }

    /**
     * One shared instance is attached to all three fields, which lets setTextEditStateListener
     * find and remove it again by identity. Because every field reports the same whichView, a
     * notification says that the plate changed but not which part changed.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            TextEditStateListener listener = textEditStateListener;
            int view = whichView;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs once per edit after the field's text is updated, including setText calls from
            // setPlateCity, setPlateLetters, setPlateNumbers and clearFields. The watcher is
            // attached only by setTextEditStateListener, which stores the listener before
            // attaching it.
            textEditStateListener.onInputChanged(whichView);
        }
    };

    /**
     * The fields are assigned in init, so this must be called after init has run; a later call
     * replaces the listener.
     */
    public void setTextEditStateListener(TextEditStateListener listener){
        textEditStateListener = listener;

        // The shared watcher is removed before it is added, so each field holds it only once no
        // matter how often this method is called.
        cityEditText.removeTextChangedListener(textWatcher);
        letterEditText.removeTextChangedListener(textWatcher);
        numberEditText.removeTextChangedListener(textWatcher);
        cityEditText.addTextChangedListener(textWatcher);
        letterEditText.addTextChangedListener(textWatcher);
        numberEditText.addTextChangedListener(textWatcher);

    }

    /**
     * Looks up the label in the layout inflated by init on each call rather than caching it, so
     * init must have run first.
     */
    public void setLabelText(String text){
        ((TextView) findViewById(R.id.plateLabelTextView)).setText(text);
    }

    private boolean errorShown = false;

    /**
     * Field initializers run only after the superclass constructor has returned. A value stored in
     * this field by code running inside that constructor is therefore kept, and only a missing
     * value falls back to the plate validation message.
     */
    public String defaultErrorMessage = this.defaultErrorMessage != null ? this.defaultErrorMessage : getResources().getString(R.string.plate_validation_err);

    /* (non-Javadoc)
     * @see com.solrotro.android.widget.ViewWithErrorView#init(android.content.Context, android.util.AttributeSet)
     */
    @Override
    protected final void init(Context context, AttributeSet attrs) {

        // Inflating with this widget as the root attaches the layout as its children, which is why
        // the findViewById calls below can find the three fields; those lookups must come after
        // this call.
        View.inflate(context, R.layout.plate_view_text_input_layout, this);
        cityEditText = (GBEditText) findViewById(R.id.plateInputText1);
        letterEditText = (GBEditText) findViewById(R.id.plateInputText2);
        numberEditText = (GBEditText) findViewById(R.id.plateInputText3);

        if (attrs != null) {
            // An empty or missing attribute falls back to the generic err string rather than the
            // plate message. When attrs is null nothing is stored here, and the field initializer
            // supplies the plate validation message instead.
            TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.LabelView);
            defaultErrorMessage = tArray.getString(R.styleable.LabelView_label_default_err_message);
            if(null == defaultErrorMessage || "".equals(defaultErrorMessage)){
                defaultErrorMessage = context.getResources().getString(R.string.err);
            }
            // A TypedArray has to be recycled once its values are read; the message has already
            // been copied out as a String.
            tArray.recycle();
        }

        //PlateCityNumber validation.
        addInputFilter(cityEditText, new LengthLimitInputFilter(2));
        //PlateLetter validation.
        addInputFilter(letterEditText, new LengthLimitInputFilter(3));
        //PlateLastNumber validation.
        addInputFilter(numberEditText, new LengthLimitInputFilter(5));


        // On a Delete key-down, a non-blank field has all its text selected and the key is not
        // consumed, so the same press erases the whole selection; a city of 34 becomes empty with
        // one press instead of two. A view holds a single OnKeyListener, so if
        // setFocusChangedListener runs later, its keyListener replaces this one.
        cityEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        // Text made only of spaces counts as blank after trim, so Delete then
                        // moves focus left instead of selecting the spaces.
                        if(((EditText) v).getText() != null && ((EditText) v).getText().toString()!=null && !((EditText) v).getText().toString().trim().equals("")){
                            ((EditText)v).selectAll();
                            return false;
                        } else {
                            // In a blank field focus moves to the view on the left and that view's
                            // text is selected, so the next Delete clears it.
                            View focusableView = v.focusSearch(View.FOCUS_LEFT);
                            if (focusableView != null) {
                                focusableView.setFocusable(true);
                                focusableView.requestFocus();
                                if(focusableView instanceof EditText){
                                    ((EditText)focusableView).selectAll();
                                }
                                return false;
                            }
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // Enter is not consumed, so the field's own Enter handling still runs and
                        // can pass the key event on to the editor action listener below.
                        return false;
                    }
                }
                return false;
            }
        });

        // Handles IME actions and the key events that reach the editor action listener. Enter or
        // Done moves to a sibling on the right or, when there is none, validates and drops focus.
        // A digit in a filled field selects its text, and Next moves right or, from the number
        // field, hands over to focusNextField.
        cityEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    if (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        if(((EditText) v).getText() != null && ((EditText) v).getText().toString()!=null && !((EditText) v).getText().toString().trim().equals("")){
                            ((EditText)v).selectAll();
                            return false;
                        } else {
                            View focusableView = v.focusSearch(View.FOCUS_LEFT);
                            if (focusableView != null) {
                                focusableView.setFocusable(true);
                                focusableView.requestFocus();
                                if(focusableView instanceof EditText){
                                    ((EditText)focusableView).selectAll();
                                }
                                return false;
                            }
                        }
                    } else
                    if ((event !=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE ) {
                        View focusableView = v.focusSearch(View.FOCUS_RIGHT);

                            // The parent check limits the move to a view in the same container as
                            // this field. When the nearest view to the right lies elsewhere, or
                            // there is none, the code falls through to validation.
                            if(focusableView!=null && focusableView.getParent() == v.getParent()){
                                focusableView.setFocusable(true);
                                focusableView.requestFocus();
                                if(focusableView instanceof EditText){
                                    ((EditText)focusableView).selectAll();
                                }
                                return false;
                            }


                        // Reached only when no sibling lies to the right: the plate is validated
                        // with all three parts in place, and focus is then cleared from the
                        // widget.
                        validate();
                        clearFocus();

                    } else if (event != null && event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
                        // Selecting a filled field's text means the next typed character replaces
                        // it instead of being appended; with 12 selected, typing 5 leaves 5.
                        if(((EditText) v).getText() != null && ((EditText) v).getText().toString()!=null && !"".equals(((EditText) v).getText().toString().trim() )){
                            ((EditText)v).selectAll();
                            return false;
                        }
                    } else if (actionId == EditorInfo.IME_ACTION_NEXT){
                        // focusNextField is given the number field, the last plate part, as its
                        // starting point; returning true consumes Next so the keyboard does not
                        // make its own focus move as well.
                        if(v.getId() == numberEditText.getId()){
                            focusNextField(numberEditText);
                            return true;
                        } else {
                            // Next is consumed only when a sibling was found on the right;
                            // otherwise the final false lets the keyboard's default Next handling
                            // run.
                            View focusableView = cityEditText.focusSearch(View.FOCUS_RIGHT);
                            if (focusableView != null && focusableView.getParent() == cityEditText.getParent() ) {
                                focusableView.requestFocus();
                                if(focusableView instanceof EditText){
                                    ((EditText)focusableView).selectAll();
                                }

                                return true;
                            }
                        }
                    }

                return false;
            }
        });

        // Same Delete rule as the city field: a filled letters field is selected and cleared by
        // the same press, and an empty one sends focus to whatever focusSearch finds on its left.
        letterEditText.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        if(((EditText) v).getText() != null && ((EditText) v).getText().toString()!=null && !((EditText) v).getText().toString().trim().equals("")){
                            ((EditText)v).selectAll();
                            return false;
                        } else {
                            View focusableView = v.focusSearch(View.FOCUS_LEFT);
                            if (focusableView != null) {
                                focusableView.setFocusable(true);
                                focusableView.requestFocus();
                                if(focusableView instanceof EditText){
                                    ((EditText)focusableView).selectAll();
                                }
                                return false;
                            }
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                return false;
            }
        });

        // Mirrors the city field's editor handling, so Enter or Done validates and clears focus
        // only when no view to the right shares this field's container.
        letterEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if(((EditText) v).getText() != null && ((EditText) v).getText().toString()!=null && !((EditText) v).getText().toString().trim().equals("")){
                        ((EditText)v).selectAll();
                        return false;
                    } else {
                        View focusableView = v.focusSearch(View.FOCUS_LEFT);
                        if (focusableView != null) {
                            focusableView.setFocusable(true);
                            focusableView.requestFocus();
                            if(focusableView instanceof EditText){
                                ((EditText)focusableView).selectAll();
                            }
                            return false;
                        }
                    }
                } else
                if ((event !=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE ) {
                    // A sibling on the right gets focus with its text selected, and false is
                    // returned without validating.
                    View focusableView = v.focusSearch(View.FOCUS_RIGHT);

                    if(focusableView!=null && focusableView.getParent() == v.getParent()){
                        focusableView.setFocusable(true);
                        focusableView.requestFocus();
                        if(focusableView instanceof EditText){
                            ((EditText)focusableView).selectAll();
                        }
                        return false;
                    }

                    validate();
                    clearFocus();
                } else if (event != null && event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
                    if(((EditText) v).getText() != null && ((EditText) v).getText().toString()!=null && !"".equals(((EditText) v).getText().toString().trim() )){
                        ((EditText)v).selectAll();
                        return false;
                    }
                } else if (actionId == EditorInfo.IME_ACTION_NEXT){
                    if(v.getId() == numberEditText.getId()){
                        focusNextField(numberEditText);
                        return true;
                    } else {
                        // The search starts from the letters field itself, so Next from here goes
                        // to the view on its right when that view is in the same container.
                        View focusableView = letterEditText.focusSearch(View.FOCUS_RIGHT);
                        if (focusableView != null && focusableView.getParent() == letterEditText.getParent() ) {
                            focusableView.requestFocus();
                            if(focusableView instanceof EditText){
                                ((EditText)focusableView).selectAll();
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // In an empty number field, Delete moves back to the view on its left with its text
        // selected, so repeated presses can walk backward through the plate.
        numberEditText.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        if(((EditText) v).getText() != null && ((EditText) v).getText().toString()!=null && !((EditText) v).getText().toString().trim().equals("")){
                            ((EditText)v).selectAll();
                            return false;
                        } else {
                            View focusableView = v.focusSearch(View.FOCUS_LEFT);
                            if (focusableView != null) {
                                focusableView.setFocusable(true);
                                focusableView.requestFocus();
                                if(focusableView instanceof EditText){
                                    ((EditText)focusableView).selectAll();
                                }
                                return false;
                            }
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                return false;
            }
        });

        // Enter or Done here validates and clears focus whenever focusSearch finds no view to the
        // right in the same container as the number field.
        numberEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if(((EditText) v).getText() != null && ((EditText) v).getText().toString()!=null && !((EditText) v).getText().toString().trim().equals("")){
                        ((EditText)v).selectAll();
                        return false;
                    } else {
                        View focusableView = v.focusSearch(View.FOCUS_LEFT);
                        if (focusableView != null) {
                            focusableView.setFocusable(true);
                            focusableView.requestFocus();
                            if(focusableView instanceof EditText){
                                ((EditText)focusableView).selectAll();
                            }
                            return false;
                        }
                    }
                } else
                if ((event !=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE ) {
                    // As in the other two fields, a view to the right that sits in the same
                    // container takes the move instead of validation.
                    View focusableView = v.focusSearch(View.FOCUS_RIGHT);

                    if(focusableView!=null && focusableView.getParent() == v.getParent()){
                        focusableView.setFocusable(true);
                        focusableView.requestFocus();
                        if(focusableView instanceof EditText){
                            ((EditText)focusableView).selectAll();
                        }
                        return false;
                    }

                    validate();
                    clearFocus();
                } else if (event != null && event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
                    if(((EditText) v).getText() != null && ((EditText) v).getText().toString()!=null && !"".equals(((EditText) v).getText().toString().trim() )){
                        ((EditText)v).selectAll();
                        return false;
                    }
                } else if (actionId == EditorInfo.IME_ACTION_NEXT){
                    // onEditorAction receives the view it is registered on, so here v is the
                    // number field and Next goes to focusNextField and is consumed.
                    if(v.getId() == numberEditText.getId()){
                        focusNextField(numberEditText);
                        return true;
                    } else {
                        View focusableView = numberEditText.focusSearch(View.FOCUS_RIGHT);
                        if (focusableView != null && focusableView.getParent() == numberEditText.getParent() ) {
                            focusableView.requestFocus();
                            if(focusableView instanceof EditText){
                                ((EditText)focusableView).selectAll();
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // The validator gets the required-field message first and the format message second.
        final PlateNumberValidator pRequiredVal = new PlateNumberValidator( context.getResources().getString(R.string.plate_required_err),
                getResources().getString(R.string.plate_validation_err));

        // The superclass list is created here when still null, so the plate validator is included
        // in later validate() calls.
        if(validators == null) { validators = new ArrayList<>(); }
        validators.add(pRequiredVal);

        // Set before super.init, so that call already sees the value.
        skipFocusChain = true;
        // The superclass init runs last, once the fields, filters, handlers and validator above
        // all exist.
        super.init(context, attrs);
    }

    /* (non-Javadoc)
     * @see com.solrotro.android.widget.ViewWithErrorView#onFocusStateChanged(boolean)
     */
    @Override
    public final void onFocusStateChanged(boolean hasFocus){
    }

    /* (non-Javadoc)
     * @see com.solrotro.android.widget.ViewWithErrorView#getValue()
     */
    @Override

    public final String getValue() {
        // Uses an exact comparison without trimming, so a field holding only a space counts as
        // filled. Only when all three parts are empty is the result empty; otherwise the parts are
        // joined even if some are empty, so 34, ABC and 123 give 34-ABC-123, and 34 with two empty
        // fields gives 34--.
        if((cityEditText.getText().toString().equals("")) && (letterEditText.getText().toString().equals("")) && (numberEditText.getText().toString().equals(""))){
            return "";
        }
        return cityEditText.getText()+"-"+letterEditText.getText()+"-"+numberEditText.getText();
    }

    /* (non-Javadoc)
     * @see com.solrotro.android.widget.ViewWithErrorView#setFocusChangedListener()
     */
    @Override
    public void setFocusChangedListener() {

        // All three focus listeners update the left icon of getEditText, the city field, so one
        // icon reflects the whole plate whichever part is edited; a field without a left drawable
        // is left untouched.
        cityEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if(getEditText() != null && getEditText().getCompoundDrawables()[0] != null){

                        // On losing focus, a non-empty plate gets the black pen and an empty one
                        // the idle pen, unless an error is shown, in which case the current
                        // drawable is kept.
                        if(!TextUtils.isEmpty(getValue())){

                            getEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null, null);
                        }
                        else if(!isErrorShown())
                            getEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageIdle), null, null, null);
                    }

                }
                else{

                    // Gaining focus in any part always switches the icon to the black pen.
                    if(getEditText() != null && getEditText().getCompoundDrawables()[0] != null)
                        getEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null, null);
                }
            }
        });

        // getValue checks all three fields, so leaving the letters field with only a city filled
        // still sets the black pen.
        letterEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if(getEditText() != null && getEditText().getCompoundDrawables()[0] != null){
                        if(!TextUtils.isEmpty(getValue())){

                            getEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null, null);
                        }
                        else if(!isErrorShown())
                            getEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageIdle), null, null, null);
                    }

                }
                else{
                    if(getEditText() != null && getEditText().getCompoundDrawables()[0] != null)
                        getEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null, null);
                }
            }
        });

        // The same icon rules apply when the number field gains or loses focus.
        numberEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if(getEditText() != null && getEditText().getCompoundDrawables()[0] != null){
                        if(!TextUtils.isEmpty(getValue())){
                            getEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null, null);
                        }
                        else if(!isErrorShown())
                            getEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageIdle), null, null, null);
                    }

                }
                else{
                    if(getEditText() != null && getEditText().getCompoundDrawables()[0] != null)
                        getEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null, null);
                }
            }
        });

        // These calls replace the Delete-handling key listeners set in init, because a view keeps
        // one OnKeyListener; afterwards only the editor action handlers keep the select-and-move
        // logic for the events that reach them.
        cityEditText.setOnKeyListener(keyListener);
        letterEditText.setOnKeyListener(keyListener);
        numberEditText.setOnKeyListener(keyListener);

    }

    /**
     * On an Enter key-down, and only while checkOnFocusChanged is set, the plate is validated, and
     * validateCalledListener is told only when validation passes. The key is never consumed, so
     * the field's own Enter handling still runs afterwards.
     */
    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && checkOnFocusChanged) {

                    if(validate()) {
                        if(null == validateCalledListener){}
                        else validateCalledListener.onValidateCalled();
                    }
                    return false;
                }
            }
            return false;
        }
    };

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // When the widget itself gains focus, requestFocus is called on it again; as a ViewGroup
        // it may then pass focus to one of its fields, depending on its descendant focusability.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            requestFocus();
        }
    }

    /**
     * Clears every enabled field and resets its input type, transformation method and typeface.
     */
    public final void clearFields(){
        // Disabled fields keep their text and settings. Each enabled field is emptied and masked
        // with the password transformation, with numeric input for the city and number fields and
        // text input for the letters. setText fires the text watcher, if attached, once for each
        // cleared field.
        if(cityEditText.isEnabled())
        {
            cityEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            cityEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            cityEditText.setEnabled(true);
            cityEditText.setText("");
            cityEditText.setTypeface(Typeface.DEFAULT);
        }

        if(letterEditText.isEnabled()){
            letterEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            letterEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            letterEditText.setEnabled(true);
            letterEditText.setText("");
            letterEditText.setTypeface(Typeface.DEFAULT);
        }
        if(numberEditText.isEnabled()){
            numberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            numberEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            numberEditText.setEnabled(true);
            numberEditText.setText("");
            numberEditText.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Removes the masking that clearFields applies from all three fields at once, so the entered
     * text is shown as typed.
     */
    public void setTransformationMethod(TransformationMethod transformationMethod)
    {
        cityEditText.setTransformationMethod(null);
        letterEditText.setTransformationMethod(null);
        numberEditText.setTransformationMethod(null);
    }

    /**
     * Each setter replaces one part directly, and the change reaches the text watcher just like
     * typed input.
     */
    public void setPlateCity(String city){
        cityEditText.setText(city);
    }
    public void setPlateLetters(String letters){
        letterEditText.setText(letters);
    }
    public void setPlateNumbers(String numbers){
        numberEditText.setText(numbers);
    }

    /**
     * The city field stands for the whole widget wherever the superclass asks for its edit text,
     * and its left icon is the one the focus listeners update.
     */
    @Override
    public final EditText getEditText()  {
        return cityEditText;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final View getBackgroundView() {
        // The container from the inflated layout, found again by id on each call.
        return findViewById(R.id.plateViewWithErrorView);
    }

    /**
     * Returns the primary input, which is the city field.
     */
    @Override
    public final EditText getIconTextView() {
        return cityEditText;
    }

    @Override
    public void setNextFocusDownId(int nextFocusId){
        // Only the number field gets the id, so moving down from the last plate part leaves the
        // widget toward the given view, while the other two fields keep their own focus order.
        numberEditText.setNextFocusDownId(nextFocusId);
    }
}
