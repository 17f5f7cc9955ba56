/*
 * Base fragment for unit filter screens that turns filter items into checkbox items and reads the
 * user's choices back. populateFilter fills a CheckboxMultipleSelectionBaseView from an
 * AtmBranchFilterItemOutput. getSelectedValues later matches the view's selected items to the same
 * filter's items by display value. It writes each item's selected flag back into the filter and
 * returns the matched values.
 */
package com.solrotro.maps.fragment;

import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.fragment.BaseFragment;
import com.solrotro.android.widget.CheckboxMultipleSelectionBaseView;
import com.solrotro.maps.output.UnitComboOutputData;
import com.solrotro.maps.output.filter.AtmBranchFilterItemOutput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import o.hasRemoteVideo;

public class UnitFilterBaseFragment extends BaseFragment {
    /**
     * Only stored here, for subclasses to use.
     */
    protected hasRemoteVideo filterListener;

    public final void setFilterListener(hasRemoteVideo filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * A null filter or item list leaves the view untouched. A missing header shows as an empty
     * label.
     */
    protected static void populateFilter(CheckboxMultipleSelectionBaseView filterView, AtmBranchFilterItemOutput filter) {
        if (!(filter == null || filter.filterItemList == null)) {
            List<ComboItem> items = new ArrayList();
            Iterator iterator = filter.filterItemList.iterator();
            while(iterator.hasNext()){
                UnitComboOutputData item = (UnitComboOutputData) iterator.next();
                // Each item becomes a checkbox entry carrying its name, value and current
                // selection, in the filter's order.
                items.add(new ComboItem(item.displayName, item.displayValue, item.selectedItem));
            }

            filterView.setDataObject(items);
            filterView.setLabelText(filter.filterHeader != null ? filter.filterHeader : "");
        }
    }

    /**
     * Unlike populateFilter, this needs a non-null filter and item list. The result follows the
     * filter's item order with at most one entry per item.
     */
    protected static List<String> getSelectedValues(CheckboxMultipleSelectionBaseView filterView, AtmBranchFilterItemOutput filter) {
        List<String> result = new ArrayList();
        List<ComboItem> checkboxList = filterView.getSelectedItems();
        Iterator iterator = filter.filterItemList.iterator();
        while(iterator.hasNext()) {
            UnitComboOutputData item = (UnitComboOutputData) iterator.next();
            boolean found = false;
            for (int i = 0; i < checkboxList.size(); i++) {
                ComboItem checkboxItem = checkboxList.get(i);
                // Example: filter items A, B, C with the view returning B selected and C
                // unselected gives the result [B]. B's flag becomes true, and A and C become
                // false.
                if (checkboxItem.selectedItem && checkboxItem.displayValue.equals(item.displayValue)) {
                    found = true;
                } else
                {
                    found = false;
                }
                if (found) {
                    result.add(checkboxItem.displayValue);
                    break;
                }
            }
            // Items with no selected checkbox match are cleared, so the filter mirrors the view
            // after this call.
            item.selectedItem = found;
        }

        return result;
    }
}
