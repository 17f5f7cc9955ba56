/*
 * Renders detail rows either as a name/value text pair or as a labelled on/off switch.
 * getViewTypeFor takes the view type from a ComboItem and uses 0 for any other item, and
 * getItemLayoutId maps that type to a layout. createHolderAt passes the int it receives to the
 * holder, which uses it to decide which views to look up and how to bind. Switch rows report user
 * toggles through the ComboSwitchListener in the adapter's public field, which each holder
 * captures when it is created.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.GBSwitchCompat;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.common.OutputMobileData;

public final class DetailRowAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
    /**
     * Copied into each holder at creation, so it must be set before rows are built; holders made
     * earlier keep the old value.
     */
    public ComboSwitchListener listener;

    public DetailRowAdapter() {
    }

    public DetailRowAdapter(LinearLayout primaryView) {
        super(primaryView, null);
    }

    /**
     * The byte argument only selects this overload, which passes the layout as the secondary view
     * and leaves the primary view null.
     */
    public DetailRowAdapter(LinearLayout secondaryView, byte b) {
        super(null, secondaryView);
        this.primaryView = null;
        this.secondaryView = secondaryView;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate,
            int position, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new DetailRowViewHolder(view, delegate, listener, position, this.listener);
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        // View type 1 uses the switch layout; 0 and any unknown type fall back to the name/value
        // layout.
        if (viewType == 0) {
            return R.layout.row_type_detail_layout;
        }
        if (viewType == 1) {
            return R.layout.row_type_detail_switch_status;
        }
        return R.layout.row_type_detail_layout;
    }

    @Override
    public final int getViewTypeFor(int position, Object item) {
        // Items that are not ComboItems, such as OutputMobileData, always get view type 0.
        if (item instanceof ComboItem) {
            return ((ComboItem) item).getViewType();
        }
        return 0;
    }

    private static final class DetailRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        TextView nameView;
        TextView valueView;
        public TextView nameLabel;
        /**
         * Fixed at creation. Only types 0 and 1 look up views, so any other value leaves every
         * view field null.
         */
        public int viewType3 = 0;
        public GBSwitchCompat switchView;
        public ComboSwitchListener listener;

        public DetailRowViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener, int viewType, ComboSwitchListener comboListener) {
            super(itemView, delegate, listener);
            this.viewType3 = viewType;
            if (viewType == 0) {
                this.nameView = (TextView) itemView.findViewById(R.id.nameText);
                this.valueView = (TextView) itemView.findViewById(R.id.valueText);
            } else if (viewType == 1) {
                this.nameLabel = (TextView) itemView.findViewById(R.id.nameTextView);
                this.switchView = (GBSwitchCompat) itemView.findViewById(R.id.switch_compat);
                this.listener = comboListener;
            }
            itemView.setClickable(false);
        }

        @Override
        public final void bindData(Context context, Object item, int position, boolean selected,
                BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            if (item != null) {
                if (item instanceof ComboItem) {
                    final ComboItem comboItem = (ComboItem) item;
                    if (viewType3 == 1) {
                        nameLabel.setText(comboItem.getLongDisplayText());
                        // The old listener is removed before setChecked, so restoring the state of
                        // a recycled switch does not report a change for this item.
                        switchView.setOnCheckedChangeListener(null);
                        switchView.setChecked(comboItem.isSelected());
                        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                                // Forwards only a real change against the item's stored selection;
                                // for example, a switch turned on for an already selected item
                                // stays silent.
                                if (isChecked != comboItem.isSelected()) {
                                    listener.onItemCheckedChanged(comboItem, isChecked);
                                }
                            }
                        });
                    } else if (viewType3 == 0) {
                        nameView.setText(comboItem.displayName);
                        valueView.setText(comboItem.displayValue);
                        return;
                    }
                    return;
                }
                // OutputMobileData is bound only on name/value holders and is ignored on a switch
                // holder.
                if (item instanceof OutputMobileData) {
                    OutputMobileData data = (OutputMobileData) item;
                    if (viewType3 == 0) {
                        nameView.setText(data.displayName);
                        valueView.setText(data.displayValue);
                    }
                }
            }
        }
    }
}
