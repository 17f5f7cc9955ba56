/*
 * A spinner that keeps its own item list and builds a new ArrayAdapter on each setData call,
 * preselecting items that report themselves selected. The base class always holds an internal
 * listener. It forwards to the client listener stored by setOnItemSelectedListener, but a one-shot
 * flag swallows the next onItemSelected after a programmatic change. Layout ids come from XML
 * attributes or setters and take effect at the next setData.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.solrotro.cepsubesi.R;
import app.core.Selectable;

public class GBSpinner extends AppCompatSpinner {
    List<Object> items;
    AdapterView.OnItemSelectedListener itemSelectedListener;
    int textLayout;
    int dropdownTextLayout;
    SpinnerItemAdapter adapter;

    /**
     * While true, the next onItemSelected is not passed on. Both updateAdapter and setSelectedItem
     * set it.
     */
    private boolean doNotFireOnItemSelectedOnce;

    public GBSpinner(Context context) {
        super(context);
        this.textLayout = R.layout.spinner_text_view;
        this.items = new ArrayList();
        this.doNotFireOnItemSelectedOnce = false;
        this.init(context, null);
    }

    public GBSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.textLayout = R.layout.spinner_text_view;
        this.items = new ArrayList();
        this.doNotFireOnItemSelectedOnce = false;
        this.init(context, attrs);
    }

    public GBSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.textLayout = R.layout.spinner_text_view;
        this.items = new ArrayList();
        this.doNotFireOnItemSelectedOnce = false;
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // super is needed because this class overrides setOnItemSelectedListener to store the
        // client listener instead of installing it.
        super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
                if (itemSelectedListener != null) {
                    // The flag is cleared only while a client listener is set. It stays armed
                    // until one is set, and then exactly one callback is dropped.
                    if (doNotFireOnItemSelectedOnce) {
                        doNotFireOnItemSelectedOnce = false;
                    } else {
                        itemSelectedListener.onItemSelected(adapterView, view, position, id);
                    }
                }
            }

            public final void onNothingSelected(AdapterView adapterView) {
                if (itemSelectedListener != null) {
                    itemSelectedListener.onNothingSelected(adapterView);
                }
            }
        });

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GBSpinner);
            setTextLayout(array.getResourceId(R.styleable.GBSpinner_text_layout, textLayout));
            // The default of 0 means no dropdown layout, so updateAdapter leaves the adapter's own
            // dropdown view in place.
            setDropdownTextLayout(dropdownTextLayout = array.getResourceId(R.styleable.GBSpinner_dropdown_text_layout, 0));
            array.recycle();
        }
    }

    public void setTextLayout(int layoutId) {
        this.textLayout = layoutId;
    }

    public void setDropdownTextLayout(int layoutId) {
        this.dropdownTextLayout = layoutId;
    }

    public void setData(List<?> items) {
        this.items.clear();
        this.items.addAll(items);
        this.updateAdapter();
        // Only the first item's type is checked. The loop does not stop at a match, so the last
        // selected item wins: with A, B(selected) and C(selected), position 2 ends up selected.
        if (!items.isEmpty() && items.get(0) instanceof Selectable) {
            for (int i = 0; i < items.size(); i++) {
                if (((Selectable) items.get(i)).isSelected()) {
                    this.setSelection(i);
                }
            }
        }

    }

    public void setData(Object[] items) {
        this.items.clear();
        Collections.<Object>addAll(this.items, items);
        this.updateAdapter();
        if (items.length > 0 && items[0] instanceof Selectable) {
            for (int i = 0; i < items.length; i++) {
                if (((Selectable) items[i]).isSelected()) {
                    this.setSelection(i);
                }
            }
        }

    }

    public void setSelectedItem(Object item) {
        // Selecting the position already selected fires no selection callback, so the flag is set
        // only for a change; otherwise it would swallow the user's next selection.
        if (this.adapter.getPosition(item) != this.getSelectedItemPosition()) {
            this.setSelection(this.adapter.getPosition(item));
            this.setDoNotFireOnItemSelectedOnce(true);
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setDoNotFireOnItemSelectedOnce(boolean doNotFireOnItemSelectedOnce) {
        this.doNotFireOnItemSelectedOnce = doNotFireOnItemSelectedOnce;
    }

    private void updateAdapter() {
        // A fresh adapter each time. setSelectedItem looks up positions with getPosition, which
        // compares the current items with equals.
        this.adapter = new SpinnerItemAdapter(this.getContext(), this.textLayout, this.items);
        if (this.dropdownTextLayout != 0) {
            this.adapter.setDropDownViewResource(this.dropdownTextLayout);
        }

        this.setAdapter(this.adapter);
        // Setting an adapter leads the spinner to report its first selection, and this flag keeps
        // that report from the client listener.
        this.setDoNotFireOnItemSelectedOnce(true);
    }

    public final class SpinnerItemAdapter extends ArrayAdapter<Object> {
        SpinnerItemAdapter(Context context, int layoutId, List<Object> items) {
            super(context, layoutId, items);
        }

        /**
         * The row at the selected position gets a transparent background (0). Every other row gets
         * white (-1, which is 0xFFFFFFFF).
         */
        public final View getView(int position, View convertView, ViewGroup parent) {
            View result = super.getView(position, convertView, parent);
            if (position != GBSpinner.this.getSelectedItemPosition()) {
                result.setBackgroundColor(-1);
            } else {
                result.setBackgroundColor(0);
            }

            return result;
        }
    }
}
