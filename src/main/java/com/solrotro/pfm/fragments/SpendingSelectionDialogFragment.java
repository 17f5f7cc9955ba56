/*
 * Shows a single-choice list of ComboOutputData in a RecyclerView, taken from the fragment
 * arguments under the "SpendingFragmentInitializationParameters" key. onCreate reads the list and
 * onCreateView inflates the container. onViewCreated then finds the RecyclerView and gives it a
 * BaseRecyclerViewAdapter built from ViewHolderFactory. Each row holder binds the display name and
 * shows a check image only for a selected row. Tapping a row moves the selection and refreshes the
 * whole adapter.
 */
package com.solrotro.pfm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListFragment;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.ArrayList;
import java.util.List;

public class SpendingSelectionDialogFragment extends RecyclerViewListFragment {
    /**
     * Stays null when the fragment has no arguments; onViewCreated still passes it to the adapter
     * cast as ArrayList, so a stored list of another List type fails that cast.
     */
    private List<ComboOutputData> items;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Kept in containerView because onViewCreated looks up the RecyclerView inside this view.
        this.containerView = (LinearLayout) layoutInflater.inflate(R.layout.fragment_content_user_change, null);
        return this.containerView;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Unchecked cast: whatever object sits under this key is taken as the list of
            // ComboOutputData.
            this.items = (List) arguments.get("SpendingFragmentInitializationParameters");
        }
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = (RecyclerView) this.containerView.findViewById(R.id.recyclerView);
        // A RecyclerView lays out nothing without a layout manager, so one is set before the
        // adapter.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // ViewHolderFactory supplies the row layout and an ItemViewHolder for each row.
        this.recyclerView.setAdapter(new BaseRecyclerViewAdapter(getContext(), new ViewHolderFactory(), (ArrayList) this.items));
    }

    /**
     * Static accessor so that the row click listener can reach recyclerView.
     */
    static RecyclerView getRecyclerView(SpendingSelectionDialogFragment spendingSelectionDialogFragment) {
        return spendingSelectionDialogFragment.recyclerView;
    }

    final class ItemViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        GBTextView nameView;
        ImageView selectedImage;

        public ItemViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate factory, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(view, factory, listener);
            // Selecting a row clears the previous selection and marks the tapped item
            this.clickListener = new BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener() {
                // i is the tapped adapter position; i2 and i3 are not used here.
                public final void onItemClick(View view, int i, int i2, int i3) {
                    // The position i indexes the adapter's items list, so the item is
                    // fetched from the adapter rather than from items.
                    ComboOutputData comboOutputData = (ComboOutputData) ((BaseRecyclerViewAdapter) getRecyclerView(SpendingSelectionDialogFragment.this).getAdapter()).items.get(i);
                    // clearSelection() runs before the tapped item is marked, so the new mark comes after
                    // it.
                    SpendingSelectionDialogFragment.this.clearSelection();
                    comboOutputData.setSelected(true);
                    SpendingSelectionDialogFragment spendingSelectionDialogFragment = SpendingSelectionDialogFragment.this;
                    // The adapter is re-read and null-checked before the refresh;
                    // notifyDataSetChanged rebinds every visible row so the old check mark can
                    // clear and the new one appear.
                    if (spendingSelectionDialogFragment.recyclerView != null && spendingSelectionDialogFragment.recyclerView.getAdapter() != null) {
                        spendingSelectionDialogFragment.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            };
            // The row views are looked up once per holder and reused by bindData for each item
            // later bound to it.
            this.nameView = (GBTextView) AppConnectInternal.findViewById(view, R.id.common_selection_item_name);
            this.selectedImage = (ImageView) AppConnectInternal.findViewById(view, R.id.common_item_selected_image);
        }

        public final void bindData(Context context, Object obj, int i, boolean selected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            ComboOutputData comboOutputData = (ComboOutputData) obj;
            // INVISIBLE rather than GONE keeps the image's space, so the name does not shift when
            // the selection moves.
            if (selected) {
                this.selectedImage.setVisibility(View.VISIBLE);
            } else {
                this.selectedImage.setVisibility(View.INVISIBLE);
            }
            this.nameView.setText(comboOutputData.displayName);
        }
    }

    final class ViewHolderFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
        private ViewHolderFactory() {
        }

        /**
         * The byte argument is ignored; it only forwards to the private constructor.
         */
        ViewHolderFactory(byte b) {
            this();
        }

        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate factory, int i, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new ItemViewHolder(view, factory, listener);
        }

        /**
         * Every position gets the same row layout, whatever i is.
         */
        public final int getItemLayoutId(int i) {
            return R.layout.row_type_common_selection_list_item;
        }
    }
}
