/*
 * Builds a labelled single-choice list of radio buttons with an optional help icon. The buttons
 * sit in a plain LinearLayout, so onCheckedChanged has to keep only one of them checked. init
 * turns up to five XML label attributes into ComboItems, and setDataObject maps them onto button
 * rows: the first two reuse rows already in the layout and later ones are inflated and appended.
 * Each filled button gets the tag "radio<n>" and an id equal to its hashCode, and setDataObject
 * records these ids in buttonIds, which clearSelection, validate and onCheckedChanged loop over.
 * onCheckedChanged stores the chosen id in checkedId, and getValue turns that button's tag back
 * into an index into items to return its displayValue.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.ActionGuard;
import com.solrotro.cepsubesi.R;

/** A view which enables the responsible user choose one button from several radio buttons<br>
 * A label could be set up for this view, to show the description for the radio buttons group.<br>
 * The radio buttons' labels can be given by the xml<br>
 * The getValue method returns the display value of the chosen button<br> */
public class RadioButtonViewWithAdvice extends ViewWithErrorView implements CompoundButton.OnCheckedChangeListener {

    /**
     * Help icon; setHelpIconMessage makes it visible and wires its click to a dialog.
     */
    protected ImageView adviceImage;

    /**
     * Shown by validate when required is set and no recorded button is checked.
     */
    private String emptyErrorMessage = getResources().getString(R.string.please_choose_one);
    /** the container holding the radio buttons */
    private LinearLayout radioGroup;

    /** view id of the radio button whose value is returned by getValue */
    int checkedId;
    /**
     * The list last passed to setDataObject or setDataObjectWithClear; getValue indexes it by the
     * number in a button's tag, and getDataObject returns it.
     */
    private List<ComboItem> items;
    /**
     * ids of the radio buttons, index 0 refers to the top button
     */
    private int[] buttonIds;

    /**
     * User can indicate whether it is necessary to select one of the radio buttons, by setting this as true or false<br>
     * If the value is true, then there will be an validation error, in case a radio button is not selected.
     */
    public boolean required;

    /**
     * Told the container and the id of a button each time one becomes checked; while null, nobody
     * is told.
     */
    public OnRadioCheckedListener checkListener;

    public RadioButtonViewWithAdvice(Context context) {
        super(context);
    }

    public RadioButtonViewWithAdvice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the layout, reads the label and button labels from XML attributes, and hands the
     * labels to setDataObject before calling super.init. Labels are read in order from
     * radio_button_0 to radio_button_4, and reading stops at the first empty one, so with labels
     * 0, 1 and 3 set only two buttons are made. Each label serves as both display name and display
     * value.
     */
    @Override
    protected final void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.radio_button_view_with_advice, this);

        radioGroup = (LinearLayout)findViewById(R.id.radioGroupView);
        final TextView labelView = (TextView)findViewById(R.id.radioLabelTextView);
        adviceImage = (ImageView)findViewById(R.id.adviceImageView);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadioButtonView);
            String labelText = a.getString(R.styleable.RadioButtonView_radio_button_label_text);

            if (!TextUtils.isEmpty(labelText)) {
                labelView.setText(labelText);
            }

            // -1 when the attribute is absent, which leaves every item unselected.
            int selectedIndex = a.getInt(R.styleable.RadioButtonView_selected_index, -1);

            String firstButtonLabel = a.getString(R.styleable.RadioButtonView_radio_button_0);
            if (!TextUtils.isEmpty(firstButtonLabel)) {
                List<ComboItem> items = new ArrayList<ComboItem>();

                ComboItem comboItem = new ComboItem();
                comboItem.setDisplayName(firstButtonLabel);
                comboItem.setDisplayValue(firstButtonLabel);
                items.add(comboItem);
                String secondButtonLabel = a.getString(R.styleable.RadioButtonView_radio_button_1);
                if (!TextUtils.isEmpty(secondButtonLabel)) {

                    comboItem = new ComboItem();
                    comboItem.setDisplayName(secondButtonLabel);
                    comboItem.setDisplayValue(secondButtonLabel);
                    items.add(comboItem);

                    String thirdButtonLabel = a.getString(R.styleable.RadioButtonView_radio_button_2);
                    if (!TextUtils.isEmpty(thirdButtonLabel)) {
                        comboItem = new ComboItem();
                        comboItem.setDisplayName(thirdButtonLabel);
                        comboItem.setDisplayValue(thirdButtonLabel);
                        items.add(comboItem);

                        String fourthButtonLabel = a.getString(R.styleable.RadioButtonView_radio_button_3);
                        if (!TextUtils.isEmpty(fourthButtonLabel)) {
                            comboItem = new ComboItem();
                            comboItem.setDisplayName(fourthButtonLabel);
                            comboItem.setDisplayValue(fourthButtonLabel);
                            items.add(comboItem);

                            String fifthButtonLabel = a.getString(R.styleable.RadioButtonView_radio_button_4);
                            if (!TextUtils.isEmpty(fifthButtonLabel)) {
                                comboItem = new ComboItem();
                                comboItem.setDisplayName(fifthButtonLabel);
                                comboItem.setDisplayValue(fifthButtonLabel);
                                items.add(comboItem);
                            }
                        }
                    }
                }

                // Only an index inside the built list is honoured; for example selected_index 4
                // with three labels is ignored and no button starts checked.
                if (selectedIndex >= 0 && items.size() > selectedIndex) {
                    ComboItem item = items.get(selectedIndex);
                    item.setSelectedItem(true);
                }

                // Building the buttons here means buttonIds and the check listeners exist before
                // super.init runs.
                setDataObject(items);
            }

            // Recycled whether or not any labels were found.
            a.recycle();
        }

        super.init(context, attrs);
    }

    /**
     * Updates the radio buttons like setDataObject, but without registering this view as their check listener.
     * @param itemsList DataObject for updating radio buttons.
     */
    public void setDataObjectWithClear(List<ComboItem> itemsList) {
        // indexer walks the group's children two at a time, since buttons sit at even positions
        // (0, 2, then each appended row), while count numbers only the buttons actually filled and
        // so gives the "radio<n>" tags.
        int indexer = 0, count = 0;
        items = itemsList;
        for (ComboItem item : itemsList) {
            // Null entries are passed over without moving indexer or count.
            if(item != null){
                // Positions 0 and 2 are the two rows already in the inflated layout; position 0
                // holds its button inside a nested LinearLayout.
                if(indexer < 3){
                    View child = ((LinearLayout)findViewById(R.id.radioGroupView)).getChildAt(indexer);
                    if(indexer == 0 && child instanceof LinearLayout)
                        child = ((LinearLayout)child).getChildAt(0);
                    // A slot that holds no button still uses up the item: that item gets no button
                    // and count does not advance.
                    if(!(child instanceof RadioButton)){
                        indexer +=2;
                        continue;
                    }

                    RadioButton firstChoice = (RadioButton)child;
                    if(firstChoice != null){
                        firstChoice.setText(item.displayName);
                        firstChoice.setTag("radio"+count);
                        // The id is the button's hashCode, which later findViewById lookups rely
                        // on.
                        firstChoice.setId(firstChoice.hashCode());
                        count++;
                    }
                    indexer += 2;
                }
                else{
                    // Third and later items each get a fresh row inflated from
                    // radio_button_layout, whose child 0 is an icon and child 1 the button.
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    LinearLayout waitLayout = (LinearLayout) inflater.inflate(R.layout.radio_button_layout, null);
                    RadioButton choice = (RadioButton)waitLayout.getChildAt(1);

                    // The current child count is the append position, so the icon lands at index
                    // and the button at index+1, after whatever the group already holds.
                    int index = ((LinearLayout)findViewById(R.id.radioGroupView)).getChildCount();
                    if(choice != null){
                        choice.setTag("radio"+count);
                        choice.setId(choice.hashCode());
                        choice.setText(item.displayName);
                        count++;
                        // Unlike the two reused rows, appended buttons take their checked state
                        // from selectedItem here.
                        if(item.selectedItem)
                            choice.setChecked(true);
                        else
                            choice.setChecked(false);
                    }

                    ImageView images = (ImageView)waitLayout.getChildAt(0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)choice.getLayoutParams();

                    // Both views are detached from the inflated wrapper first, because a view with
                    // a parent cannot be passed to addView.
                    waitLayout.removeView(images);
                    waitLayout.removeView(choice);
                    ((LinearLayout)findViewById(R.id.radioGroupView)).addView(images, index, images.getLayoutParams());
                    ((LinearLayout)findViewById(R.id.radioGroupView)).addView(choice, index+1, params);
                    ((LinearLayout)findViewById(R.id.radioGroupView)).getChildAt(index+1).setLayoutParams(params);

                    indexer += 2;
                }
            }
        }
    }

    /**
     * Fills the rows like setDataObjectWithClear, but also registers this view as each button's
     * check listener, applies selectedItem and records each button id in buttonIds. Checking a
     * reused button here fires onCheckedChanged, which unchecks the buttons recorded so far and
     * stores the id in checkedId. Its own id is recorded only after that, so it is not unchecked
     * by its own event.
     */
    public void setDataObject(List<ComboItem> itemsList) {
        int indexer = 0, count = 0;
        items = itemsList;
        // Sized for every item, including nulls and skipped slots; entries that no button fills
        // stay 0.
        buttonIds = new int[itemsList.size()];
        for (ComboItem item : itemsList) {
            if(item != null){
                if(indexer == 0){
                    // The first child is cast straight to LinearLayout, so the layout must wrap
                    // the first button that way.
                    if(!(((LinearLayout)((LinearLayout)findViewById(R.id.radioGroupView)).getChildAt(indexer)).getChildAt(0) instanceof RadioButton)){
                        indexer +=2;
                        continue;
                    }

                    RadioButton firstChoice = (RadioButton)((LinearLayout)((LinearLayout)findViewById(R.id.radioGroupView)).getChildAt(indexer)).getChildAt(0);
                    if(firstChoice != null){
                        firstChoice.setText(item.displayName);
                        firstChoice.setTag("radio"+count);
                        firstChoice.setId(firstChoice.hashCode());
                        firstChoice.setOnCheckedChangeListener(this);
                        if(item.selectedItem)
                            firstChoice.setChecked(true);
                        else
                            firstChoice.setChecked(false);
                        buttonIds[count] = firstChoice.getId();
                        count++;
                    }
                    indexer += 2;
                }
                else if(indexer < 3){
                    // Position 2 holds its button directly.
                    if(!(((LinearLayout)findViewById(R.id.radioGroupView)).getChildAt(indexer) instanceof RadioButton)){
                        indexer +=2;
                        continue;
                    }

                    RadioButton firstChoice = (RadioButton)((LinearLayout)findViewById(R.id.radioGroupView)).getChildAt(indexer);
                    if(firstChoice != null){
                        firstChoice.setText(item.displayName);
                        firstChoice.setTag("radio"+count);
                        firstChoice.setId(firstChoice.hashCode());
                        firstChoice.setOnCheckedChangeListener(this);
                        if(item.selectedItem)
                            firstChoice.setChecked(true);
                        else
                            firstChoice.setChecked(false);
                        buttonIds[count] = firstChoice.getId();
                        count++;
                    }
                    indexer += 2;
                }
                else{
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    LinearLayout waitLayout = (LinearLayout) inflater.inflate(R.layout.radio_button_layout, null);
                    RadioButton choice = (RadioButton)waitLayout.getChildAt(1);


                    int index = ((LinearLayout)findViewById(R.id.radioGroupView)).getChildCount();
                    if(choice != null){
                        choice.setTag("radio"+count);
                        choice.setId(choice.hashCode());
                        choice.setText(item.displayName);
                        choice.setOnCheckedChangeListener(this);
                        // The id is recorded before setChecked, unlike the reused rows, so
                        // onCheckedChanged unchecks this button too and then checks it again.
                        buttonIds[count] = choice.getId();
                        count++;
                        if(item.selectedItem)
                            choice.setChecked(true);
                        else
                            choice.setChecked(false);
                    }

                    ImageView images = (ImageView)waitLayout.getChildAt(0);
                    // The button keeps the layout params from the inflated XML, which are applied
                    // again after the move.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)choice.getLayoutParams();

                    waitLayout.removeView(images);
                    waitLayout.removeView(choice);
                    ((LinearLayout)findViewById(R.id.radioGroupView)).addView(images, index, images.getLayoutParams());
                    ((LinearLayout)findViewById(R.id.radioGroupView)).addView(choice, index+1, params);
                    ((LinearLayout)findViewById(R.id.radioGroupView)).getChildAt(index+1).setLayoutParams(params);

                    indexer += 2;
                }
            }
        }
    }

    /**
     * Sets the options after creation<br>
     * ComboItems list and context should be given here
     * @param selectionItems - the List of the items that are created to display in options<br>
     * @param context - the the using context of the widget<br>
     */
    @Deprecated
    public void setDataObject(ArrayList<ComboItem> selectionItems, Context context) {
        // The context is ignored; only the list is used.
        setDataObject(selectionItems);
    }

    /**
     * Lets setting up the texts for each radio button, with the index of radio button and the text
     * @param index the index of the radio button
     * @param text the text for the radio button
     */
    public void setRadioTextWithIndex(int index, String text) {
        // Button i is taken to sit at child 2*i, with button 0 nested one level down; for example
        // index 1 sets the text of child 2.
        if (index == 0) {
            ((RadioButton)((LinearLayout)((LinearLayout)findViewById(R.id.radioGroupView)).getChildAt(0)).getChildAt(0)).setText(text);
            return;
        }
        ((RadioButton)((LinearLayout)findViewById(R.id.radioGroupView)).getChildAt(index*2)).setText(text);
    }

    /**
     * Looks the button up by the "radio<n>" tag that setDataObject gave it.
     */
    @SuppressWarnings("unused")
    public void setRadioButtonEnabled(String tag, boolean enabled) {
        View findTag = radioGroup.findViewWithTag(tag);
        findTag.setEnabled(enabled);
    }

    /**
     * Set a grey color for the radio button
     * @param tag set the radio button color with its tag
     */
    public void setRadioButtonDisabled(String tag) {
        // Only the text colour changes; the button stays enabled and can still be checked.
        RadioButton wtf = (RadioButton)radioGroup.findViewWithTag(tag);
        wtf.setTextColor(getResources().getColor(R.color.light_grey));
    }

    /**
     * Selects the RadioButton corresponding to the given index.<br>
     * Only the indexes 0 (top button) and 1 are handled.
     * @param index - The index of the radio button.
     */
    public final void selectItem(int index){
        // Only indexes 0 and 1 do anything. When setDataObject registered the listener, checking a
        // button fires onCheckedChanged, which unchecks the others and updates checkedId.
        if(index == 0)
            ((RadioButton)((LinearLayout)((LinearLayout)findViewById(R.id.radioGroupView)).getChildAt(0)).getChildAt(0)).setChecked(true);
        if(index == 1)
            ((RadioButton)((LinearLayout)findViewById(R.id.radioGroupView)).getChildAt(2)).setChecked(true);
    }

    public final void clearSelection() {
        // Needs setDataObject to have run, since buttonIds is created there; only the buttons
        // recorded there are unchecked, and then any error is hidden.
        int max = buttonIds.length;
        for (int i = 0; i < max; i++) {
            View viewById = radioGroup.findViewById(buttonIds[i]);
            if (viewById instanceof RadioButton){
                ((RadioButton)viewById).setChecked(false);
            }
        }
        super.hideError();
    }

    @Override
    public final void showError(String errorMessage) {
        super.showError(errorMessage);
    }

    @Override
    public final boolean validate() {
        // Without required, any state is valid.
        if (!required)
            return true;

        final boolean isChecked;

        boolean aux = false;
        // Passes as soon as one recorded button is checked; ids that no longer resolve to a
        // RadioButton are ignored.
        for (int i = 0; i < buttonIds.length; i++) {
            View viewById = radioGroup.findViewById(buttonIds[i]);

            if (viewById instanceof RadioButton && ((RadioButton)viewById).isChecked()) {
                aux = true;
                break;
            }
        }
        isChecked = aux;

        if (!isChecked) {
            super.showError(emptyErrorMessage);
            return false;
        }

        // A checked selection still goes through the parent class's validation.
        return super.validate();
    }

    @Override
    public final void hideError() {
        super.hideError();
    }

    @Override
    public final String getValue() {
        int index = -1;

        // checkedId is set only in onCheckedChanged.
        RadioButton view = (RadioButton)findViewById(checkedId);
        if (view != null && ((String)view.getTag()).contains("radio")) {
            // the number after "radio" in the "radio<n>" tag is the item index
            int pos = Integer.parseInt(((String)view.getTag()).substring(((String)view.getTag()).indexOf("radio") + 5));
            // For example, tag "radio2" gives pos 2 and returns items.get(2).displayValue. A number
            // past the end of items yields an empty string.
            if(pos < items.size())
                index = pos;
        }

        // index stays -1 when no button matches checkedId or its tag number is out of range.
        if (index >= 0) {
            return items.get(index).displayValue;
        }

        return "";
    }

    @Override
    public void setFocusChangedListener() {
        // The shared focus listener goes on the button container, not on the individual buttons.
        radioGroup.setOnFocusChangeListener(focusChangeListener);
    }

    @Override
    public final EditText getEditText() {
        // This view has no text field, so callers get null.
        return null;
    }

    @Override
    public final View getBackgroundView() {
        // The outer layout serves as the background view rather than the button container.
        return findViewById(R.id.radioGroupLayout);
    }

    /**
     * Splits the text of the buttons tagged radio0 up to radio<numberofRadios-1> after the 16th
     * character and renders the result as HTML, with the rest passed through the
     * conformity_second_line format string. For example a 20-character label keeps its first 16
     * characters and passes the last 4 into the format. Each label must be at least 16 characters
     * long or substring throws, and each tag must exist.
     */
    public void setTwoLineRadio(int numberofRadios){
        RadioButton choice;
        String allText, firstLine, secondLine;
        for(int i = 0; i < numberofRadios; i++){
            choice = (RadioButton)radioGroup.findViewWithTag("radio"+i);
            allText = choice.getText().toString();
            firstLine = allText.substring(0, 16);
            secondLine = allText.substring(16, allText.length());
            secondLine = String.format(getResources().getString(R.string.conformity_second_line), secondLine);
            allText = firstLine+secondLine;
            choice.setText(Html.fromHtml(allText));
        }
    }

    /**
     * Each map key n selects the button tagged "radio<n>", and its list gives that button's lines
     * in order, joined with <br/> and rendered as HTML.
     */
    public void setMultiLineRadio(HashMap<Integer, List<ComboItem>> labels){
        for(Map.Entry<Integer, List<ComboItem>> item : labels.entrySet()){
            int tag = item.getKey();
            List<ComboItem> items = item.getValue();
            int numLines = items.size();
            int i;
            ComboItem selectedItem;
            StringBuffer wholeLine = new StringBuffer();
            for(i = 0; i < numLines; i++){
                selectedItem = items.get(i);
                String str = selectedItem.displayName;
                // Non-bold lines are wrapped in a font tag coloured light_grey; bold lines stay
                // plain.
                if(!selectedItem.boldLabel){
                    // Masking with 0xFFFFFF drops the alpha byte so the colour fits the six-digit
                    // #RRGGBB form; for example 0xFFAABBCC becomes "#AABBCC".
                    String hexColor = String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(getContext(), R.color.light_grey)));
                    str = String.format("<font color=\"%s\">%s</font>", hexColor, str);
                }
                wholeLine.append(str);
                // Breaking before the separator keeps a <br/> off the end; two lines A and B give
                // "A<br/>B", each wrapped in the font tag if not bold.
                if(i == numLines-1) //last line
                    break;
                wholeLine.append("<br/>");
            }
            RadioButton choice = (RadioButton)radioGroup.findViewWithTag("radio"+tag);
            choice.setText(Html.fromHtml(wholeLine.toString()));
        }
    }

    public void setLabelText(String labelText) {
        final TextView labelView = (TextView)findViewById(R.id.radioLabelTextView);
        // A null or empty text keeps the current label.
        if (!TextUtils.isEmpty(labelText)) {
            labelView.setText(labelText);
        }
    }

    @SuppressWarnings("unused")
    @Override
    public final EditText getIconTextView() {
        return null;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The buttons share no RadioGroup, so exclusion is enforced here; events for unchecking
        // are ignored.
        if(isChecked){
            // Every recorded button is unchecked, including the one that fired, which is why it is
            // checked again right after the loop.
            for (int i = 0; i < buttonIds.length; i++) {
                View viewById = radioGroup.findViewById(buttonIds[i]);

                if (viewById instanceof RadioButton) {
                    ((RadioButton)viewById).setChecked(false);
                }
            }
            buttonView.setChecked(isChecked);
            // getValue reads this id to find the chosen item.
            checkedId = buttonView.getId();
            if(checkListener != null){
                checkListener.onItemChecked(radioGroup, buttonView.getId());
            }
        }
    }

    public void setCheckChangedListener(OnRadioCheckedListener listener){
        checkListener = listener;
    }

    @Override
    public final Object getDataObject() {
        // The list reference last set by setDataObject or setDataObjectWithClear, or null if
        // neither ran.
        return items;
    }

    public void setHelpIconMessage(final String title, final String message){
        // A click is ignored while an ActionGuard context disallows clicks. The dialog is shown
        // only when the context is a FragmentActivity; otherwise it is built but never shown.
        adviceImage.setVisibility(View.VISIBLE);
        adviceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                if(getContext() instanceof ActionGuard) {
                    if (!((ActionGuard) getContext()).isClickAllowed()) return;
                }

                GTDialog gtDialog = GTDialog.newInstance(title, message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);

                if (getContext() instanceof FragmentActivity) {
                    gtDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "PICKER_DIALOG");
                }
            }
        });
    }

    /**
     * Receives the button container and the id of the newly checked button, which is that button's
     * hashCode.
     */
    public interface OnRadioCheckedListener{
        void onItemChecked(LinearLayout radioGroup, int checkedId);
    }
}
