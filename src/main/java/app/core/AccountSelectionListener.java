package app.core;

/**
 * A selection page told that a row of its list was chosen (write) or picked from its menu
 * (onItemSelected), with the row's position and item.
 */
public interface AccountSelectionListener {
    void write(int position, Object item);

    void onItemSelected(int position, Object item);
}
