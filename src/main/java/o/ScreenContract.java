package o;

import com.solrotro.android.dialog.ComboItem;

/**
 * What a detail page offers the rows of its list (o.AdapterListeners): a tapped row, and whether
 * the page hides its navigation.
 */
public interface ScreenContract {
    void onItemClick(ComboItem comboItem);

    boolean isNavigationHidden();
}
