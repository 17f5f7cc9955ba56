package app.core;

/**
 * A selection page told that a row of its list was chosen (onRowChosen) or picked from its menu
 * (onItemSelected), with the row's position and item.
 */
public interface AccountSelectionListener {
    void onRowChosen(int position, Object item);

    void onItemSelected(int position, Object item);
}
