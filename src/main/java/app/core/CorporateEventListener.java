package app.core;

import android.widget.CheckBox;

/**
 * What a CorporateRowView reports: its checkbox toggled, its selection changed, the row or its
 * radio button tapped. The view passes -1 where it has no index to give.
 */
public interface CorporateEventListener {

    void onCheckChanged(boolean isChecked, CheckBox checkBox);

    void onSelectionChanged(boolean isSelected, int index);

    void onRowClick(int row, int index);

    void onRadioClick(int index);
}
