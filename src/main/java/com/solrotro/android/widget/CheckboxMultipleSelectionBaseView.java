/*
 * Shows a labelled list of checkboxes, one per non-null ComboItem, and keeps each item's
 * selectedItem flag in step with its box. setDataObject must run before the other methods that
 * touch items. It stores the list, creates a box tagged "checkbox<n>" for each entry, puts a
 * divider image between boxes and registers this view as their listener. onCheckedChanged finds
 * the item through the tag and flips its flag, and getSelectedItems reads those flags. isValid,
 * setChecked and setCheckBoxEnabled walk the container's CheckBox children, and when required is
 * set validation fails with defaultErrMessage while no box is checked.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.dialog.ComboItem;

import java.util.ArrayList;
import java.util.List;

import com.solrotro.cepsubesi.R;

/**
 * This may be used when user can select more than one option.
 *
 */
public class CheckboxMultipleSelectionBaseView extends ViewWithErrorView
        implements CompoundButton.OnCheckedChangeListener {
    /**
     * The caller's list itself; the selectedItem flags on its objects are changed in place, and
     * null entries get no checkbox.
     */
    private List<ComboItem> items;
    // required field causes a default error message in such cases that
    // nothing is selected.
    public boolean required;
    /**
     * Starts as the please_choose_one string from either constructor; setDefaultErrMessage
     * replaces it.
     */
    private String defaultErrMessage;
    private LinearLayout container;

    private GBTextView labelView;

    public CheckboxMultipleSelectionBaseView(Context context) {
        super(context);
        this.defaultErrMessage = getResources().getString(
                R.string.please_choose_one);
    }

    public CheckboxMultipleSelectionBaseView(Context context,
                                             AttributeSet attributeSet) {
        super(context, attributeSet);
        this.defaultErrMessage = getResources().getString(
                R.string.please_choose_one);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.checkbox_selection_view_base, this);
        this.container = (LinearLayout) findViewById(R.id.radioGroupLayout);
        this.labelView = (GBTextView) findViewById(R.id.radioLabelTextView);

        // The label is read from the RadioButtonView attribute set; a null or blank value keeps
        // the layout's label.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.RadioButtonView);
            String labelText = array
                    .getString(R.styleable.RadioButtonView_radio_button_label_text);
            boolean isLabelTextEmpty = labelText == null
                    || labelText.trim().equals("");
            if (!isLabelTextEmpty)
                this.labelView.setText(labelText);

            array.recycle();
        }
        super.init(context, attrs);
    }

    public void setDefaultErrMessage(String defaultErrMessage) {
        this.defaultErrMessage = defaultErrMessage;
    }

    public void setOnCheckChangedListener(
            CompoundButton.OnCheckedChangeListener listener) {
        // Only reaches boxes already in the container, so it must run after setDataObject; it
        // replaces this view as their listener, after which onCheckedChanged no longer updates the
        // item flags.
        for (int i = 0; i < this.container.getChildCount(); i++) {
            View v = this.container.getChildAt(i);
            if (v instanceof CheckBox) {
                CheckBox cb = (CheckBox) v;
                cb.setOnCheckedChangeListener(listener);
            }
        }
    }

    /**
     *
     * @return selected Items list
     */
    public final List<ComboItem> getSelectedItems() {
        // Needs setDataObject first, since a null items list makes the loop throw
        // NullPointerException; the result keeps the order of items.
        List<ComboItem> selectedItems = new ArrayList<ComboItem>();
        for (ComboItem temp : items) {
            if (temp != null && temp.selectedItem) {
                selectedItems.add(temp);
            }
        }
        return selectedItems;
    }

    /**
     * removes all selections
     */
    public final void clearSelections() {
        // Every item flag is cleared; every CheckBox in the container is unchecked.
        for (int i = 0; i < this.container.getChildCount(); i++) {
            View view = this.container.getChildAt(i);
            if (view instanceof CheckBox) {
                ((CheckBox) view).setChecked(false);
            }
        }
        // Unchecking a box calls onCheckedChanged, which flips its item's flag, so the flags are
        // forced to false afterwards instead of being left to the listener.
        for (int i = 0; i < this.items.size(); i++) {
            if (items.get(i) != null) {
                items.get(i).selectedItem = Boolean.FALSE;
            }
        }
    }

    /**
     * Fills the view with given object
     *
     * @param items
     */
    public void setDataObject(List<ComboItem> items) {
        // j counts the checkboxes created and goes into the "checkbox<j>" tag that findItem maps
        // back to the j-th non-null entry of items.
        int j = 0;
        this.items = items;
        for (ComboItem item : items) {
            if (item != null) {
                LinearLayout layoutChild = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(
                        R.layout.checkbox_button_layout_base, null);

                // The inflated row must hold the divider image at child 0 and the CheckBox at
                // child 1; both are detached from the row and added straight into the container.
                CheckBox cb = (CheckBox) layoutChild.getChildAt(1);
                int childPosition = this.container.getChildCount();

                if (cb != null) {
                    cb.setTag("checkbox" + j++);
                    cb.setId(cb.hashCode());
                    cb.setText(item.displayName);

                    if (item.selectedItem) {
                        cb.setChecked(true);
                    } else {
                        cb.setChecked(false);
                    }
                }

                ImageView imageView = (ImageView) layoutChild.getChildAt(0);

                layoutChild.removeView(imageView);
                layoutChild.removeView(cb);

                // j is 1 right after the first box is tagged, so the first box goes in without a
                // divider and each later box follows its image. Example: items A, null, B give
                // children A-box, image, B-box tagged checkbox0 and checkbox1.
                if (j == 1)
                    this.container.addView(cb, childPosition);
                else {
                    this.container.addView(imageView, childPosition,
                            imageView.getLayoutParams());
                    this.container.addView(cb, childPosition + 1);
                }
                // Registered after the initial setChecked above, so setting up the boxes does not
                // flip any item flag.
                cb.setOnCheckedChangeListener(this);
            }
        }
    }

    @Deprecated
    public void setDataObject(ArrayList<ComboItem> editDataObjects,
                              Context context) {
        // The context argument is ignored.
        setDataObject(editDataObjects);
    }

    /**
     * @return List<ComboItem>
     */
    public final Object getValueObject() {
        // The same list as getSelectedItems, typed as Object.
        return getSelectedItems();
    }

    /**
     * Turns a tag such as "checkbox3" into the fourth non-null entry of items; the view must carry
     * a tag set by setDataObject.
     */
    private ComboItem findItem(CompoundButton compoundButton) {
        String tag = (String) compoundButton.getTag();
        // index counts down only over non-null entries; null is returned when the number in the
        // tag is at least the count of non-null items.
        int index = Integer.valueOf(tag.replaceAll("checkbox",""));

        for (ComboItem item : items) {
            if (item != null && index-- == 0) {
                return item;
            }
        }
        return null;
    }

    @Override
    public final void showError(String errorMessage) {
        super.showError(errorMessage);
    }

    @Override
    public final boolean isValid() {
        // A view that is not required counts as valid at once, without calling super.isValid.
        if (!required) return true;
        boolean selected = false;
        for (int i = 0; i < this.container.getChildCount(); i++) {
            View v = this.container.getChildAt(i);
            if (v instanceof CheckBox && ((CheckBox) v).isChecked()) {
                selected = true;
                break;
            }
        }

        // With no box checked the default message is shown and super.isValid is never reached;
        // once any box is checked, the result is super.isValid's.
        if (!selected) {
            super.showError(this.defaultErrMessage);
            return false;
        }

        return super.isValid();
    }

    @Override
    public final void hideError() {
        super.hideError();
    }

    @Override
    public void setFocusChangedListener() {
        setOnFocusChangeListener(focusChangeListener);
    }

    public void setLabelText(String text) {
        // Null or blank text leaves the current label unchanged.
        boolean isLabelTextEmpty = text == null || text.trim().equals("");
        if (!isLabelTextEmpty) {
            labelView.setText(text);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, b);
        // The box already holds state b here, so this call changes nothing and does not fire the
        // listener again.
        compoundButton.setChecked(b);

        ComboItem compoundButtonItem = findItem(compoundButton);
        // The flag is toggled rather than set from b, so it matches the box only while each change
        // of the box reaches this listener exactly once.
        compoundButtonItem.setSelectedItem(!compoundButtonItem.isSelected());

    }

    /**
     * checkboxKey is matched against the item's displayValue, not the shown text; only the first
     * matching box changes, and its item flag follows through onCheckedChanged when the state
     * actually changes.
     */
    public void setChecked(String checkboxKey, boolean isChecked) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);

            if (v instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) v;
                ComboItem comboItem = findItem(checkBox);

                if (comboItem.displayValue.equals(checkboxKey)) {
                    checkBox.setChecked(isChecked);
                    return;
                }
            }
        }
    }

    /**
     * Same lookup as setChecked; besides the enabled state, clickability and focusability are
     * switched too.
     */
    public void setCheckBoxEnabled(String checkboxKey, boolean enable) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);

            if (v instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) v;
                ComboItem comboItem = findItem(checkBox);

                if (comboItem.displayValue.equals(checkboxKey)) {
                    checkBox.setEnabled(enable);
                    checkBox.setClickable(enable);
                    checkBox.setFocusable(enable);

                    break;
                }
            }
        }
    }

    public final GBTextView getLabelView() {
        return labelView;
    }

    @Override
    public final String getValue() {
        // The selection is not expressed as a string here; it is read through getSelectedItems or
        // getValueObject.
        return "";
    }

    @Override
    public final EditText getEditText() {
        return null;
    }

    /** No text field, so no pen icon. */
    @Override
    public final EditText getIconTextView() {
        return null;
    }

    /** The boxes have no stroked background to colour on an error (the error text shows it). */
    @Override
    public final View getBackgroundView() {
        return null;
    }
}
