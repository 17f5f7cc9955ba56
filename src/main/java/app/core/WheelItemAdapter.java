package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

/**
 * Supplies the rows of a WheelView: one view per item, built from the item layout chosen by
 * initialize() (or a plain TextView without one). An item view that is itself a TextView shows
 * getItemText(index); subclasses fill richer rows in getView.
 */
public abstract class WheelItemAdapter {

    protected final Context context;
    private int itemLayoutId;

    protected WheelItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Uses the currency convertor's wheel row (row_type_currency_convertor) for every item.
     */
    protected final void initialize() {
        this.itemLayoutId = R.layout.row_type_currency_convertor;
    }

    public abstract int getItemCount();

    protected abstract String getItemText(int index);

    /**
     * A view for the item at index, reusing cachedView when one is given. An index outside
     * 0..getItemCount()-1 gives null.
     */
    public View getView(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemCount()) {
            return null;
        }
        View view = cachedView;
        if (view == null) {
            if (itemLayoutId != 0) {
                view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
            } else {
                view = new TextView(context);
            }
        }
        if (view instanceof TextView) {
            ((TextView) view).setText(getItemText(index));
        }
        return view;
    }
}
