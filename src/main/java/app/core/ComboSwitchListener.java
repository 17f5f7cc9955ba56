package app.core;

import com.solrotro.android.dialog.ComboItem;

/**
 * Told when the switch of a combo row is turned to a state other than the item's selection.
 */
public interface ComboSwitchListener {
    void onItemCheckedChanged(ComboItem item, boolean isChecked);
}
