/*
 * Wraps an Android Spinner, inflated from a layout, inside a LinearLayout and fills it with
 * ComboItem entries, either given directly or built from plain strings. Each setData call picks
 * row layouts by the type set earlier, installs a HighlightAdapter and selects the item flagged as
 * selected. Selection callbacks go through a wrapper listener that shares the fireOnItemSelected
 * flag with setData. setData clears the flag, and the wrapper swallows the next callback and sets
 * the flag again, so only later selections reach the caller's listener. The selection getters and
 * setters act on the spinner directly.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.solrotro.cepsubesi.R;

import com.solrotro.android.dialog.ComboItem;

import java.util.ArrayList;
import java.util.List;

public class DropDown extends LinearLayout {
    /**
     * Caller's listener; the wrapper built in setOnItemSelectedListener reads this field on every
     * callback, so replacing it takes effect at once.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    public Spinner                 spinner              = null;
    /**
     * False means the next onItemSelected callback is swallowed instead of forwarded; setData
     * resets it and setMFireOnItemSelected overrides it.
     */
    private boolean                fireOnItemSelected   = false;
    public List<ComboItem>         items                = null;
    /**
     * Compared case-insensitively with "S" only inside setData to choose the row layouts, so it
     * must be set before setData to take effect.
     */
    private String                 type;

    public DropDown(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public DropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DropDown(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Builds the spinner; subclasses with another spinner layout replace it.
     */
    protected void init(Context context, AttributeSet attrs) {
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent, then attached below with -1, -1, which are MATCH_PARENT for
        // both width and height.
        spinner = (Spinner) View.inflate(context, R.layout.custom_spinner, null);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        addView(spinner, new LinearLayout.LayoutParams(-1, -1));
    }

    @Override
    public void setEnabled(boolean enable) {
        // Only the spinner's state changes; the superclass method is not called, so this layout's
        // own enabled flag stays as it was.
        spinner.setEnabled(enable);
    }

    public void setData(List<ComboItem> items) {
        // Cleared before the null check, so even a null or empty list arms the swallowing of the
        // next selection callback, while items and the adapter stay untouched.
        fireOnItemSelected = false;
        if (null != items && items.size() > 0) {
            this.items = items;
            ComboItem[] itemArr = items.toArray(new ComboItem[items.size()]);

            int spinnerItemStyle = R.layout.gb_simple_spinner_item_top;
            int dropdownItemStyle = R.layout.gb_simple_spinner_item;

            if("S".equalsIgnoreCase(type)){
                spinnerItemStyle = R.layout.spinner_item_layout_top;
                dropdownItemStyle = R.layout.spinner_item_layout;
            }

            ArrayAdapter adapter = new HighlightAdapter(getContext(), spinnerItemStyle, itemArr);

            adapter.setDropDownViewResource(dropdownItemStyle);
            spinner.setAdapter(adapter);

            if (itemArr != null && itemArr.length > 0) {
                // Every flagged item calls setSelection, so the last flagged one wins; for flags
                // [false, true, true] the selection ends at index 2. With none flagged, no
                // setSelection call is made.
                for (int i = 0; i < itemArr.length; i++) {
                    if (itemArr[i].isSelected())
                        spinner.setSelection(i);
                }
            }
        }
    }

    public void setData(String[] items) {
        fireOnItemSelected = false;
        if (null != items && items.length > 0) {
            // Each string becomes a new ComboItem whose display name and value are both that
            // string, so setSelectedItem(String) can later find it by the same text.
            this.items = new ArrayList<ComboItem>(items.length);
            for (String item : items) {
                ComboItem cItem = new ComboItem();
                cItem.setDisplayName(item);
                cItem.setDisplayValue(item);
                this.items.add(cItem);
            }

            int spinnerItemStyle = R.layout.gb_simple_spinner_item_top;
            int dropdownItemStyle = R.layout.gb_simple_spinner_item;
            if("S".equalsIgnoreCase(type)){
                spinnerItemStyle = R.layout.spinner_item_layout_top;
                dropdownItemStyle = R.layout.spinner_item_layout;
            }
            ArrayAdapter adapter = new HighlightAdapter(getContext(), spinnerItemStyle,
                    this.items.toArray(new ComboItem[this.items.size()]));

            adapter.setDropDownViewResource(dropdownItemStyle);
            spinner.setAdapter(adapter);

            if (this.items != null && this.items.size() > 0) {
                for (int i = 0; i < this.items.size(); i++) {
                    if (this.items.get(i).isSelected())
                        spinner.setSelection(i);
                }
            }
        }
    }

    /**
     * Colors each row by whether its position equals the spinner's current selection, reading the
     * outer spinner field each time a row is bound.
     */
    public final class HighlightAdapter extends ArrayAdapter {

        public HighlightAdapter(Context context, int spinnerItemStyle, Object[] items) {
            super(context, spinnerItemStyle, items);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            final View view = super.getView(position, convertView, parent);
            // The selected row gets a fully transparent background (0x0) and every other row
            // opaque white (0xFFFFFFFF). Both cases set a color because row views may be reused
            // for other positions.
            if (position == spinner.getSelectedItemPosition())
                view.setBackgroundColor(0x0);

            else
                view.setBackgroundColor(0xFFFFFFFF);
            return view;
        }

    }

    public ComboItem getSelectedItem() {
        // The cast relies on the adapter holding ComboItem objects, which both setData overloads
        // install.
        return (ComboItem) spinner.getSelectedItem();
    }

    public void setSelectedItem(int index) {
        spinner.setSelection(index);
    }

    public void setSelectedItem(ComboItem comboItem) {
        @SuppressWarnings("unchecked")
        ArrayAdapter<ComboItem> ada = (ArrayAdapter<ComboItem>) spinner.getAdapter();
        // ArrayAdapter.getPosition finds the item by equals and yields -1 when it is absent; that
        // index is passed to setSelection unchanged.
        int index = ada.getPosition(comboItem);
        spinner.setSelection(index);
    }

    public void setSelectedItem(String displayValue) {
        // Scans rows in order and stops at the first whose display value equals the argument; if
        // none matches, -1 is passed to setSelection.
        int selectedIndex = -1;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            if (((ComboItem) spinner.getAdapter().getItem(i)).getDisplayValue().equals(displayValue)) {
                selectedIndex = i;
                break;
            }

        spinner.setSelection(selectedIndex);
    }

    public void setPrompt(CharSequence prompt) {
        spinner.setPrompt(prompt);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        itemSelectedListener = onItemSelectedListener;
        // The wrapper, not the caller's listener, is registered on the spinner, so every callback
        // passes through the fireOnItemSelected check.
        AdapterView.OnItemSelectedListener wrapperListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (null != itemSelectedListener) {
                    // Example: after setData the flag is false, so the first callback only sets it
                    // to true, and the second and later callbacks reach the caller. The flag
                    // changes only while a listener is set.
                    if (fireOnItemSelected) {
                        itemSelectedListener.onItemSelected(parent, view, position, id);
                    } else {
                        fireOnItemSelected = true;
                    }
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
                // Nothing-selected callbacks are forwarded without the flag check.
                if (null != itemSelectedListener) {
                    itemSelectedListener.onNothingSelected(parent);
                }
            }
        };

        spinner.setOnItemSelectedListener(wrapperListener);
    }

    public void setType(String type){
        this.type = type;
    }

    /**
     * A true set before setData is cleared again by setData; setting it after setData lets the
     * very next selection reach the listener.
     */
    public void setMFireOnItemSelected(boolean fireOnItemSelected) {
        this.fireOnItemSelected = fireOnItemSelected;
    }
}
