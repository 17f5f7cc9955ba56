/*
 * Builds a vehicle plate input split into three fields (up to 2, 3 and 5 characters), with a load
 * button and a tappable discount text that both run validate() and then call a
 * LoadingButtonClickListener. init inflates the layout, finds the child views, and wires click,
 * key and editor-action handlers that move focus between the fields. It then appends a
 * PlateNumberValidator to the inherited validators list and calls super.init last. getValue joins
 * the parts with dashes, and the city field stands in wherever the base class asks for a single
 * EditText. Calling setFocusChangedListener replaces the delete key listeners from init with one
 * shared Enter listener, because a view holds a single OnKeyListener.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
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
import com.solrotro.cepsubesi.R;
import app.core.LengthLimitInputFilter;
import app.core.PlateNumberValidator;

public class PlateInputWithLoadButtonView extends ViewWithErrorView {
    private boolean initialized = false;
    /**
     * Default message. Whenever attrs are given, init overwrites it with the styled
     * label_default_err_message, or with the generic err string when that attribute is missing or
     * empty.
     */
    public String errorMessage = getResources().getString(R.string.plate_validation_err);
    /**
     * The three plate parts in entry order, from left to right; the key and editor handlers move
     * between them with left and right focus searches.
     */
    public GBEditText plateCityInput;
    public GBEditText plateLettersInput;
    public GBEditText plateNumbersInput;
    public PlateInputWithLoadButtonView.InputsFocusGainedListener inputsFocusGainedListener;
    protected ImageView loadingButton;
    /**
     * Tapping it runs the same steps as tapping loadingButton.
     */
    protected TextView noclaimDiscountText;

    public interface InputsFocusGainedListener {
    }

    /**
     * Called after a tap on the load button or the discount text, once validate() has run and the
     * context's ActionGuard, if there is one, allows the click.
     */
    public interface LoadingButtonClickListener {
        void onLoadingButtonClick();
    }

    public PlateInputWithLoadButtonView(Context context) {
        super(context);
    }

    public PlateInputWithLoadButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInputsFocusGainedListener(PlateInputWithLoadButtonView.InputsFocusGainedListener listener) {
        if (this != null) {
            inputsFocusGainedListener = listener;
        }
    }

    @Override
    protected final void init(Context context, AttributeSet attrs) {
        // Inflates into this view itself, so the findViewById calls below search the layout's
        // children; each cast relies on the layout's view types.
        inflate(context, R.layout.plate_view_with_load_button_layout, this);
        plateCityInput = (GBEditText) findViewById(R.id.plateInputText1);
        plateLettersInput = (GBEditText) findViewById(R.id.plateInputText2);
        plateNumbersInput = (GBEditText) findViewById(R.id.plateInputText3);
        loadingButton = (ImageView) findViewById(R.id.loadingButton);
        noclaimDiscountText = (TextView) findViewById(R.id.noclaimDiscountText);
        noclaimDiscountText.setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
                // Validation always runs, but its result does not gate the callback. Only
                // ActionGuard.isClickAllowed() and a registered listener do. A context that is not an
                // ActionGuard always permits the call.
                PlateInputWithLoadButtonView.this.validate();
                if ((getContext() instanceof ActionGuard ? ((ActionGuard) getContext()).isClickAllowed() : true) && null != PlateInputWithLoadButtonView.this.loadingButtonClickedListener) {
                    PlateInputWithLoadButtonView.this.loadingButtonClickedListener.onLoadingButtonClick();
                }

            }
        });
        loadingButton.setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
                // Same sequence as the discount text's handler above.
                PlateInputWithLoadButtonView.this.validate();
                if ((getContext() instanceof ActionGuard ? ((ActionGuard) getContext()).isClickAllowed() : true) && null != PlateInputWithLoadButtonView.this.loadingButtonClickedListener) {
                    PlateInputWithLoadButtonView.this.loadingButtonClickedListener.onLoadingButtonClick();
                }

            }
        });
        // Without attrs, errorMessage keeps its field default from plate_validation_err.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelView);
            this.errorMessage = typedArray.getString(R.styleable.LabelView_label_default_err_message);
            if (this.errorMessage == null || "".equals(this.errorMessage)) {
                this.errorMessage = context.getResources().getString(R.string.err);
            }

            // recycle hands the TypedArray back to the framework, so it must not be read after
            // this line.
            typedArray.recycle();
        }

        // Caps the parts at 2, 3 and 5 characters.
        addInputFilter(plateCityInput, new LengthLimitInputFilter(2));
        addInputFilter(plateLettersInput, new LengthLimitInputFilter(3));
        addInputFilter(plateNumbersInput, new LengthLimitInputFilter(5));
        // Each field is captured in a final local, so its editor listener's Next branch can
        // focus-search from that field.
        final GBEditText cityText = this.plateCityInput;
        // On delete: select the field's text, or move back to the previous field when it is empty
        OnKeyListener deleteKeyListener = new OnKeyListener() {
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                // Action 0 is ACTION_DOWN and 67 is KEYCODE_DEL, so only the press of delete acts
                // and the release does not repeat the step.
                if (event.getAction() == 0 && event != null && event.getKeyCode() == 67) {
                    if (((EditText) v).getText() != null && ((EditText) v).getText().toString() != null && !((EditText) v).getText().toString().trim().equals("")) {
                        ((EditText) v).selectAll();
                        // Returning false lets the field handle the same delete, which then
                        // removes the whole selection, so one press clears a non-empty field.
                        return false;
                    }

                    // 17 is View.FOCUS_LEFT. An empty field hands focus to the field before it and
                    // selects that field's text, so the next delete clears that text.
                    View nextView = v.focusSearch(17);
                    if (nextView != null) {
                        // The view is made focusable first, because requestFocus does nothing on a
                        // view that is not focusable.
                        nextView.setFocusable(true);
                        nextView.requestFocus();
                        if (nextView instanceof EditText) {
                            ((EditText) nextView).selectAll();
                            return false;
                        }
                    }
                }

                // Other keys, and deletes on the leftmost empty field, pass through unhandled.
                return false;
            }
        };
        cityText.setOnKeyListener(deleteKeyListener);
        // Handles IME actions and key events routed through the editor. The branches are tried in
        // order, and only the first match acts.
        TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                View nextView;
                // A delete routed here behaves like the delete key listener above.
                if (event != null && event.getKeyCode() == 67) {
                    if (((EditText) v).getText() != null && ((EditText) v).getText().toString() != null && !((EditText) v).getText().toString().trim().equals("")) {
                        ((EditText) v).selectAll();
                        return false;
                    }

                    nextView = v.focusSearch(17);
                    if (nextView != null) {
                        nextView.setFocusable(true);
                        nextView.requestFocus();
                        if (nextView instanceof EditText) {
                            ((EditText) nextView).selectAll();
                            return false;
                        }
                    }
                } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Reached for an Enter key event or for IME_ACTION_DONE, the latter even with
                    // a null event. 66 is View.FOCUS_RIGHT, and only a view with the same parent
                    // counts as the next plate field, so focus never leaves the plate here.
                    if ((nextView = v.focusSearch(66)) != null && nextView.getParent() == v.getParent()) {
                        nextView.setFocusable(true);
                        nextView.requestFocus();
                        if (nextView instanceof EditText) {
                            ((EditText) nextView).selectAll();
                            return false;
                        }
                    } else {
                        // With no further plate field, Done validates the whole plate and drops
                        // focus from the fields.
                        PlateInputWithLoadButtonView.this.validate();
                        PlateInputWithLoadButtonView.this.clearFocus();
                    }
                } else if (event != null && event.getKeyCode() >= 7 && event.getKeyCode() <= 16) {
                    // Digit keys 0 to 9 (key codes 7 to 16) on a non-empty field select its text,
                    // so the typed digit replaces the old content instead of being appended.
                    if (((EditText) v).getText() != null && ((EditText) v).getText().toString() != null && !"".equals(((EditText) v).getText().toString().trim())) {
                        ((EditText) v).selectAll();
                        return false;
                    }
                } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Next on the numbers field leaves the plate through the inherited
                    // focusNextField and consumes the action.
                    if (v.getId() == PlateInputWithLoadButtonView.this.plateNumbersInput.getId()) {
                        PlateInputWithLoadButtonView.this.focusNextField(PlateInputWithLoadButtonView.this.plateNumbersInput);
                        return true;
                    }

                    // From any other field, Next moves right within the plate and selects the next
                    // field's text. Returning true stops the IME's default Next handling from
                    // moving focus a second time.
                    if ((nextView = cityText.focusSearch(66)) != null && nextView.getParent() == cityText.getParent()) {
                        nextView.requestFocus();
                        if (nextView instanceof EditText) {
                            ((EditText) nextView).selectAll();
                        }
                        return true;
                    }
                }

                // Other actions, and a Next with no plate field to the right, return false so
                // TextView applies its default handling.
                return false;
            }
        };
        cityText.setOnEditorActionListener(editorActionListener);
        // The letters and numbers fields get copies of the same two listeners; only the field
        // captured for the Next branch differs.
        final GBEditText lettersText = this.plateLettersInput;
        deleteKeyListener = new OnKeyListener() {
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == 0 && event != null && event.getKeyCode() == 67) {
                    if (((EditText) v).getText() != null && ((EditText) v).getText().toString() != null && !((EditText) v).getText().toString().trim().equals("")) {
                        ((EditText) v).selectAll();
                        return false;
                    }

                    View nextView = v.focusSearch(17);
                    if (nextView != null) {
                        nextView.setFocusable(true);
                        nextView.requestFocus();
                        if (nextView instanceof EditText) {
                            ((EditText) nextView).selectAll();
                            return false;
                        }
                    }
                }

                return false;
            }
        };
        lettersText.setOnKeyListener(deleteKeyListener);
        editorActionListener = new TextView.OnEditorActionListener() {
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                View nextView;
                if (event != null && event.getKeyCode() == 67) {
                    if (((EditText) v).getText() != null && ((EditText) v).getText().toString() != null && !((EditText) v).getText().toString().trim().equals("")) {
                        ((EditText) v).selectAll();
                        return false;
                    }

                    nextView = v.focusSearch(17);
                    if (nextView != null) {
                        nextView.setFocusable(true);
                        nextView.requestFocus();
                        if (nextView instanceof EditText) {
                            ((EditText) nextView).selectAll();
                            return false;
                        }
                    }
                } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    if ((nextView = v.focusSearch(66)) != null && nextView.getParent() == v.getParent()) {
                        nextView.setFocusable(true);
                        nextView.requestFocus();
                        if (nextView instanceof EditText) {
                            ((EditText) nextView).selectAll();
                            return false;
                        }
                    } else {
                        PlateInputWithLoadButtonView.this.validate();
                        PlateInputWithLoadButtonView.this.clearFocus();
                    }
                } else if (event != null && event.getKeyCode() >= 7 && event.getKeyCode() <= 16) {
                    if (((EditText) v).getText() != null && ((EditText) v).getText().toString() != null && !"".equals(((EditText) v).getText().toString().trim())) {
                        ((EditText) v).selectAll();
                        return false;
                    }
                } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (v.getId() == PlateInputWithLoadButtonView.this.plateNumbersInput.getId()) {
                        PlateInputWithLoadButtonView.this.focusNextField(PlateInputWithLoadButtonView.this.plateNumbersInput);
                        return true;
                    }

                    if ((nextView = lettersText.focusSearch(66)) != null && nextView.getParent() == lettersText.getParent()) {
                        nextView.requestFocus();
                        if (nextView instanceof EditText) {
                            ((EditText) nextView).selectAll();
                        }
                        return true;
                    }
                }

                return false;
            }
        };
        lettersText.setOnEditorActionListener(editorActionListener);
        // For this field the Next branch always takes the focusNextField path, since v is the
        // numbers field itself.
        final GBEditText numbersText = this.plateNumbersInput;
        deleteKeyListener = new OnKeyListener() {
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == 0 && event != null && event.getKeyCode() == 67) {
                    if (((EditText) v).getText() != null && ((EditText) v).getText().toString() != null && !((EditText) v).getText().toString().trim().equals("")) {
                        ((EditText) v).selectAll();
                        return false;
                    }

                    View nextView = v.focusSearch(17);
                    if (nextView != null) {
                        nextView.setFocusable(true);
                        nextView.requestFocus();
                        if (nextView instanceof EditText) {
                            ((EditText) nextView).selectAll();
                            return false;
                        }
                    }
                }

                return false;
            }
        };
        numbersText.setOnKeyListener(deleteKeyListener);
        editorActionListener = new TextView.OnEditorActionListener() {
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                View nextView;
                if (event != null && event.getKeyCode() == 67) {
                    if (((EditText) v).getText() != null && ((EditText) v).getText().toString() != null && !((EditText) v).getText().toString().trim().equals("")) {
                        ((EditText) v).selectAll();
                        return false;
                    }

                    nextView = v.focusSearch(17);
                    if (nextView != null) {
                        nextView.setFocusable(true);
                        nextView.requestFocus();
                        if (nextView instanceof EditText) {
                            ((EditText) nextView).selectAll();
                            return false;
                        }
                    }
                } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    if ((nextView = v.focusSearch(66)) != null && nextView.getParent() == v.getParent()) {
                        nextView.setFocusable(true);
                        nextView.requestFocus();
                        if (nextView instanceof EditText) {
                            ((EditText) nextView).selectAll();
                            return false;
                        }
                    } else {
                        PlateInputWithLoadButtonView.this.validate();
                        PlateInputWithLoadButtonView.this.clearFocus();
                    }
                } else if (event != null && event.getKeyCode() >= 7 && event.getKeyCode() <= 16) {
                    if (((EditText) v).getText() != null && ((EditText) v).getText().toString() != null && !"".equals(((EditText) v).getText().toString().trim())) {
                        ((EditText) v).selectAll();
                        return false;
                    }
                } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (v.getId() == PlateInputWithLoadButtonView.this.plateNumbersInput.getId()) {
                        PlateInputWithLoadButtonView.this.focusNextField(PlateInputWithLoadButtonView.this.plateNumbersInput);
                        return true;
                    }

                    if ((nextView = numbersText.focusSearch(66)) != null && nextView.getParent() == numbersText.getParent()) {
                        nextView.requestFocus();
                        if (nextView instanceof EditText) {
                            ((EditText) nextView).selectAll();
                        }
                        return true;
                    }
                }

                return false;
            }
        };
        numbersText.setOnEditorActionListener(editorActionListener);
        // Built from the plate_required_err and plate_validation_err strings; the errorMessage
        // read above is not passed to it.
        PlateNumberValidator plateValidation = new PlateNumberValidator(context.getResources().getString(R.string.plate_required_err), this.getResources().getString(R.string.plate_validation_err));
        // validators may be null or already hold entries here, so the list is created on demand
        // and the plate validator is appended rather than substituted.
        if (this.validators == null) {
            this.validators = new ArrayList<>();
        }

        this.validators.add(plateValidation);
        // skipFocusChain is set and the validator added before super.init, so the base setup
        // already sees both.
        this.skipFocusChain = true;
        super.init(context, attrs);
    }

    /**
     * Holds one listener, and a later call replaces it. Null turns the tap callback off, since
     * both click handlers check for it.
     */
    public void setLoadingButtonClickedListener(LoadingButtonClickListener listener) {
        this.loadingButtonClickedListener = listener;
    }

    public LoadingButtonClickListener loadingButtonClickedListener;

    /**
     * Looks the label up on each call, so the layout must contain plateLabelTextView.
     */
    public void setLabelText(String labelText) {
        ((TextView) this.findViewById(R.id.plateLabelTextView)).setText(labelText);
    }

    /**
     * Does nothing here; this view reacts to focus through the per-field listeners installed by
     * setFocusChangedListener.
     */
    @Override
    public final void onFocusStateChanged(boolean hasFocus) {
    }

    @Override
    public final String getValue() {
        // Joins the parts with dashes when any part has text, else returns the empty string. For
        // example, "34", "ABC" and an empty third part give "34-ABC-", and three empty parts give
        // "". Text is not trimmed, so a lone space counts as content.
        return !this.plateCityInput.getText().toString().equals("") || !this.plateLettersInput.getText().toString().equals("") || !this.plateNumbersInput.getText().toString().equals("") ? this.plateCityInput.getText() + "-" + this.plateLettersInput.getText() + "-" + this.plateNumbersInput.getText() : "";
    }

    @Override
    public void setFocusChangedListener() {
        // All three listeners are identical. Each acts on getEditText(), the city field, whichever
        // part changed focus, and only when that field already has a left compound drawable.
        this.plateCityInput.setOnFocusChangeListener( new OnFocusChangeListener() {
            public final void onFocusChange(View v, boolean hasFocus) {
                // On focus loss the icon depends on the joined value. A non-empty value gets the
                // black pen. An empty value gets the idle pen, unless an error is shown, in which
                // case the current icon stays.
                if (!hasFocus) {
                    if (PlateInputWithLoadButtonView.this.getEditText() != null && PlateInputWithLoadButtonView.this.getEditText().getCompoundDrawables()[0] != null) {
                        if (!TextUtils.isEmpty(PlateInputWithLoadButtonView.this.getValue())) {
                            PlateInputWithLoadButtonView.this.getEditText().setCompoundDrawablesWithIntrinsicBounds(PlateInputWithLoadButtonView.this.getResources().getDrawable(PlateInputWithLoadButtonView.this.penImageBlack), null, null, null);
                        } else if (PlateInputWithLoadButtonView.this.isErrorShown()) {
                            ;
                        } else {
                            PlateInputWithLoadButtonView.this.getEditText().setCompoundDrawablesWithIntrinsicBounds(PlateInputWithLoadButtonView.this.getResources().getDrawable(PlateInputWithLoadButtonView.this.penImageIdle), null, null, null);
                        }
                    }
                } else if (PlateInputWithLoadButtonView.this.getEditText() != null && PlateInputWithLoadButtonView.this.getEditText().getCompoundDrawables()[0] != null) {
                    // Gaining focus always shows the black pen.
                    PlateInputWithLoadButtonView.this.getEditText().setCompoundDrawablesWithIntrinsicBounds(PlateInputWithLoadButtonView.this.getResources().getDrawable(PlateInputWithLoadButtonView.this.penImageBlack), null, null, null);
                }
            }
        });
        this.plateLettersInput.setOnFocusChangeListener( new OnFocusChangeListener() {
            public final void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (PlateInputWithLoadButtonView.this.getEditText() != null && PlateInputWithLoadButtonView.this.getEditText().getCompoundDrawables()[0] != null) {
                        if (!TextUtils.isEmpty(PlateInputWithLoadButtonView.this.getValue())) {
                            PlateInputWithLoadButtonView.this.getEditText().setCompoundDrawablesWithIntrinsicBounds(PlateInputWithLoadButtonView.this.getResources().getDrawable(PlateInputWithLoadButtonView.this.penImageBlack), null, null, null);
                        } else if (PlateInputWithLoadButtonView.this.isErrorShown()) {
                            ;
                        } else {
                            PlateInputWithLoadButtonView.this.getEditText().setCompoundDrawablesWithIntrinsicBounds(PlateInputWithLoadButtonView.this.getResources().getDrawable(PlateInputWithLoadButtonView.this.penImageIdle), null, null, null);
                        }
                    }
                } else if (PlateInputWithLoadButtonView.this.getEditText() != null && PlateInputWithLoadButtonView.this.getEditText().getCompoundDrawables()[0] != null) {
                    PlateInputWithLoadButtonView.this.getEditText().setCompoundDrawablesWithIntrinsicBounds(PlateInputWithLoadButtonView.this.getResources().getDrawable(PlateInputWithLoadButtonView.this.penImageBlack), null, null, null);
                }
            }
        });
        this.plateNumbersInput.setOnFocusChangeListener( new OnFocusChangeListener() {
            public final void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (PlateInputWithLoadButtonView.this.getEditText() != null && PlateInputWithLoadButtonView.this.getEditText().getCompoundDrawables()[0] != null) {
                        if (!TextUtils.isEmpty(PlateInputWithLoadButtonView.this.getValue())) {
                            PlateInputWithLoadButtonView.this.getEditText().setCompoundDrawablesWithIntrinsicBounds(PlateInputWithLoadButtonView.this.getResources().getDrawable(PlateInputWithLoadButtonView.this.penImageBlack), null, null, null);
                        } else if (PlateInputWithLoadButtonView.this.isErrorShown()) {
                            ;
                        } else {
                            PlateInputWithLoadButtonView.this.getEditText().setCompoundDrawablesWithIntrinsicBounds(PlateInputWithLoadButtonView.this.getResources().getDrawable(PlateInputWithLoadButtonView.this.penImageIdle), null, null, null);
                        }
                    }
                } else if (PlateInputWithLoadButtonView.this.getEditText() != null && PlateInputWithLoadButtonView.this.getEditText().getCompoundDrawables()[0] != null) {
                    PlateInputWithLoadButtonView.this.getEditText().setCompoundDrawablesWithIntrinsicBounds(PlateInputWithLoadButtonView.this.getResources().getDrawable(PlateInputWithLoadButtonView.this.penImageBlack), null, null, null);
                }
            }
        });
        // These replace the delete key listeners that init set on the same fields, because a View
        // keeps a single OnKeyListener.
        this.plateCityInput.setOnKeyListener(this.keyListener);
        this.plateLettersInput.setOnKeyListener(this.keyListener);
        this.plateNumbersInput.setOnKeyListener(this.keyListener);
    }

    // Enter submits when focus-change checks are on and the plate is valid
    OnKeyListener keyListener = new OnKeyListener() {
        public final boolean onKey(View v, int keyCode, KeyEvent event) {
            // 66 is KEYCODE_ENTER, and only the press counts. Because of the short-circuit,
            // validate() runs only when checkOnFocusChanged is true, and validateCalledListener
            // hears only about a passing result.
            if (event.getAction() == 0 && keyCode == 66) {
                if (PlateInputWithLoadButtonView.this.checkOnFocusChanged && PlateInputWithLoadButtonView.this.validate() && null != PlateInputWithLoadButtonView.this.validateCalledListener) {
                    PlateInputWithLoadButtonView.this.validateCalledListener.onValidateCalled();
                }

            }
            // Always false, so the field still receives the Enter key.
            return false;
        }
    };

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // When the group itself gains focus it calls requestFocus again. For a ViewGroup that call
        // can pass focus on to a child, depending on its descendant focusability.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            this.requestFocus();
        }

    }

    /**
     * Only enabled fields are reset; a disabled field keeps its text, input type and masking.
     */
    public final void clearInputs() {
        if (this.plateCityInput.isEnabled()) {
            // The input type is set before the password transformation because setInputType can
            // install its own transformation, which would undo the masking if it ran last. City
            // and numbers get a numeric keyboard and letters a text one.
            this.plateCityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.plateCityInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.plateCityInput.setEnabled(true);
            this.plateCityInput.setText("");
            this.plateCityInput.setTypeface(Typeface.DEFAULT);
        }

        if (this.plateLettersInput.isEnabled()) {
            this.plateLettersInput.setInputType(InputType.TYPE_CLASS_TEXT);
            this.plateLettersInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.plateLettersInput.setEnabled(true);
            this.plateLettersInput.setText("");
            this.plateLettersInput.setTypeface(Typeface.DEFAULT);
        }

        if (this.plateNumbersInput.isEnabled()) {
            this.plateNumbersInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.plateNumbersInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.plateNumbersInput.setEnabled(true);
            this.plateNumbersInput.setText("");
            this.plateNumbersInput.setTypeface(Typeface.DEFAULT);
        }

    }

    public void setTransformationMethod(TransformationMethod method){
        // Shows all three fields unmasked again after clearInputs applied password masking.
        this.plateCityInput.setTransformationMethod(null);
        this.plateLettersInput.setTransformationMethod(null);
        this.plateNumbersInput.setTransformationMethod(null);
    }

    public void setPlateCity(String plateCity) {
        // Text set here still passes through the field's input filters, including the length limit
        // added in init.
        this.plateCityInput.setText(plateCity);
    }

    public void setPlateLetters(String plateLetters) {
        this.plateLettersInput.setText(plateLetters);
    }

    public void setPlateNumbers(String plateNumbers) {
        this.plateNumbersInput.setText(plateNumbers);
    }

    @Override
    public final EditText getEditText() {
        // The city field serves as the view's single EditText for the base class, and the focus
        // listeners draw the pen icon on it.
        return this.plateCityInput;
    }

    @Override
    public final View getBackgroundView() {
        // The plate container inside the inflated layout.
        return this.findViewById(R.id.plateViewWithErrorView);
    }

    @Override
    public final EditText getIconTextView() {
        // The same city field that getEditText returns.
        return this.plateCityInput;
    }

    @Override
    public void setNextFocusDownId(int resourceId) {
        // Forwarded to the numbers field, the last part, so moving down from the plate lands on
        // resourceId.
        this.plateNumbersInput.setNextFocusDownId(resourceId);
    }




}
