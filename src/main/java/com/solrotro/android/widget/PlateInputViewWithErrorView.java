/*
 * Builds a three-part plate input in code instead of from a layout. init first runs the superclass
 * init, then creates the city, letters and number fields, links their focus order, caps their
 * lengths, attaches key and editor-action handlers and adds the fields as a horizontal row. The
 * value is the parts joined by hyphens, and it is empty only when all three are empty.
 * setFocusChangedListener adds focus listeners that validate and notify completionListener as
 * fields lose focus, plus a shared key listener that does the same on Enter after validation
 * passes. showError and hideError keep errorShown in step with the superclass error display.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.LengthLimitInputFilter;
import app.core.R;

public class PlateInputViewWithErrorView extends ViewWithErrorView {

    /**
     * Created in init rather than found in a layout, so they stay null until init has run.
     */
    private EditText cityEditText, letterEditText, numberEditText;

    public PlateInputViewWithErrorView(Context context) {
        super(context);
    }

    public PlateInputViewWithErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface InputsFocusGainedListener{
    }


    public InputsFocusGainedListener inputsFocusGainedListener;
    public void setOnInputsFocusGainedListener(InputsFocusGainedListener listener){
        inputsFocusGainedListener = listener;
    }

    /**
     * Set by showError and cleared by hideError.
     */
    private boolean errorShown = false;
    
    /**
     * A plain field initializer runs after the superclass constructor returns, so any value stored
     * here during that constructor is overwritten with the plate validation message.
     */
    public String defaultErrorMessage = getResources().getString(R.string.plate_validation_err);    

    /* (non-Javadoc)
     * @see com.solrotro.android.widget.ViewWithErrorView#init(android.content.Context, android.util.AttributeSet)
     */
    @Override
    protected final void init(Context context, AttributeSet attrs) {

        // Runs before any of the fields below exist, so nothing the superclass init does can reach
        // them through this widget's fields.
        super.init(context, attrs);


        LinearLayout linearLayout = new LinearLayout(context);
        // Each view gets its hashCode as its id, and the ids must be in place before the
        // setNextFocus calls below refer to them.
        linearLayout.setId(linearLayout.hashCode());

        cityEditText = new EditText(context);
        cityEditText.setId(cityEditText.hashCode());
        cityEditText.setTextAppearance(context, R.style.PlateInputStyle1);
        letterEditText = new EditText(context);
        letterEditText.setId(letterEditText.hashCode());
        letterEditText.setTextAppearance(context,R.style.PlateInputStyle2 );
        numberEditText = new EditText(context);
        numberEditText.setId(numberEditText.hashCode());
        numberEditText.setTextAppearance(context,R.style.PlateInputStyle3 );

        // explicit focus order between the three fields
        cityEditText.setNextFocusDownId(letterEditText.getId());cityEditText.setNextFocusRightId(letterEditText.getId());
        // With city already pointing down and right to the letters field, the fields link forward
        // to the number field and back to city, so arrow keys and focusSearch move city, letters,
        // number and back.
        letterEditText.setNextFocusDownId(numberEditText.getId());letterEditText.setNextFocusRightId(numberEditText.getId());
        letterEditText.setNextFocusLeftId(cityEditText.getId());letterEditText.setNextFocusUpId(cityEditText.getId());
        numberEditText.setNextFocusLeftId(letterEditText.getId());numberEditText.setNextFocusUpId(letterEditText.getId());

        cityEditText.setGravity(Gravity.CENTER);letterEditText.setGravity(Gravity.CENTER);numberEditText.setGravity(Gravity.CENTER);

        // LinearLayout is horizontal by default, so indexes 0, 1 and 2 place city, letters and
        // number from left to right. The fields also share this row as their parent, which the
        // getParent checks in the editor handlers compare.
        linearLayout.addView(cityEditText, 0);
        linearLayout.addView(letterEditText, 1);
        linearLayout.addView(numberEditText, 2);

        //PlateCityNumber validation.
        addInputFilter(cityEditText, new LengthLimitInputFilter(2));
        //PlateLetter validation.
        addInputFilter(letterEditText, new LengthLimitInputFilter(3));
        //PlateLastNumber validation.
        addInputFilter(numberEditText, new LengthLimitInputFilter(5));

        // On a Delete key-down, a non-blank field has its text selected and the key is not
        // consumed, so the same press clears it; a blank field sends focus left and selects that
        // view's text. If setFocusChangedListener runs later, its keyListener replaces this one,
        // since a view keeps a single OnKeyListener.
        cityEditText.setOnKeyListener(new OnKeyListener() {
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

        // Only a hardware Enter event triggers the move-or-validate step: IME action ids are not
        // checked, and validation leaves focus where it is.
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
                if ((event !=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ) {
                    View focusableView = v.focusSearch(View.FOCUS_RIGHT);

                    // A right neighbour inside the same row gets focus with its text selected;
                    // otherwise the plate is validated below.
                    if(focusableView!=null && focusableView.getParent() == v.getParent()){
                        focusableView.setFocusable(true);
                        focusableView.requestFocus();
                        if(focusableView instanceof EditText){
                            ((EditText)focusableView).selectAll();
                        }
                        return false;
                    }

                    validate();

                } else if (event != null && event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
                    // A filled field has its text selected so further typing replaces it; with 06
                    // selected, typing 3 leaves 3.
                    if(((EditText) v).getText() != null && ((EditText) v).getText().toString()!=null && !"".equals(((EditText) v).getText().toString().trim() )){
                        ((EditText)v).selectAll();
                        return false;
                    }

                }

                return false;
            }
        });

        // Same Delete rule for the letters field; its nextFocusLeftId points to the city field, so
        // the left search from an empty letters field lands there.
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

        // Same Enter and Delete rules as the city field. The letters field's nextFocusRightId is
        // the number field, so Enter moves there when the number field can take focus.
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
                if ((event !=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ) {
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
                } else if (event != null && event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
                    if(((EditText) v).getText() != null && ((EditText) v).getText().toString()!=null && !"".equals(((EditText) v).getText().toString().trim() )){
                        ((EditText)v).selectAll();
                        return false;
                    }

                }
                return false;
            }
        });

        // focusSearch honours nextFocusLeftId, which is the letters field here, so Delete in an
        // empty number field moves back to the letters field with its text selected.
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

        // The number field has no nextFocusRightId, so Enter's right search falls back to the
        // default geometric search; unless that finds a view in the same row, the plate is
        // validated.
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
                if ((event !=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ) {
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

                } else if (event != null && event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
                    if(((EditText) v).getText() != null && ((EditText) v).getText().toString()!=null && !"".equals(((EditText) v).getText().toString().trim() )){
                        ((EditText)v).selectAll();
                        return false;
                    }
                }
                return false;
            }
        });

        // The city and number fields get numeric input and the letters field text input.
        cityEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        letterEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        numberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Widths are 2, 3 and 4 ems, while the length filters above allow 2, 3 and 5 characters.
        cityEditText.setEms(2);
        letterEditText.setEms(3);
        numberEditText.setEms(4);

        // The finished row is appended as the widget's last child, after anything the superclass
        // init placed.
        addView(linearLayout);
    }

    /* (non-Javadoc)
     * @see com.solrotro.android.widget.ViewWithErrorView#onFocusStateChanged(boolean)
     */
    @Override
    public final void onFocusStateChanged(boolean hasFocus){
        // Nothing to do.
    }

    /* (non-Javadoc)
     * @see com.solrotro.android.widget.ViewWithErrorView#getValue()
     */
    @Override
    public final String getValue() {
        // Spaces are not trimmed, so a field holding only spaces still produces a joined value,
        // such as a single space followed by two hyphens.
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

        // Leaving the city or letters field validates only when the number field is non-blank, so
        // moving from city to letters on a fresh plate shows no error. After validation,
        // completionListener, if set, is notified whatever validate returned.
        cityEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if (checkOnFocusChanged && !numberEditText.getText().toString().trim().equals("")){
                        validate();
                        if(null == completionListener){}
                        else completionListener.onComplete();
                    }
                }
            }
        });

        letterEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if (checkOnFocusChanged && !numberEditText.getText().toString().trim().equals("")){
                        validate();
                        if(null == completionListener){}
                        else completionListener.onComplete();
                    }

                }
            }
        });

        // Leaving the number field validates whenever checkOnFocusChanged is set, even when all
        // three fields are still empty.
        numberEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if (checkOnFocusChanged ){
                        validate();
                        if(null == completionListener){}
                        else completionListener.onComplete();
                    }
                }
            }
        });


        // These calls replace the per-field Delete handlers from init, since each view keeps a
        // single OnKeyListener.
        cityEditText.setOnKeyListener(keyListener);
        letterEditText.setOnKeyListener(keyListener);
        numberEditText.setOnKeyListener(keyListener);

    }

    /**
     * An Enter key-down validates only while checkOnFocusChanged is set, and completionListener
     * hears of it only when validation passes. The key is not consumed, so the field's own Enter
     * handling still runs afterwards.
     */
    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && checkOnFocusChanged){
                    if(validate()) {
                        if(null == completionListener){}
                        else completionListener.onComplete();
                    }


                    return false;
                }
            }
            return false;
        }
    };

    /* (non-Javadoc)
     * @see com.solrotro.android.widget.ViewWithErrorView#hideError()
     */
    @Override
    public final void hideError(){
        // The superclass hides the error before the flag is cleared, while showError sets the flag
        // before the superclass shows the message.
        super.hideError(); 
        errorShown = false;
    }

    @Override
    public final void showError(String msg){
        errorShown = true;
        super.showError(msg);
    }


    /**
     * Each setter replaces one part, and getValue joins the parts again on its next call.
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
     * {@inheritDoc}
     */
    @Override
    public final EditText getFirstEditText() {
        // Returns null, so the superclass gets no first edit text from this widget.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final View getErrorView() {
        // Returns null as well, so no separate error view is supplied.
        return null;
    }

    /**
     * Returns the primary input, which is the city field.
     */
    @Override
    public final EditText getPrimaryInput() {
        return cityEditText;
    }
}
