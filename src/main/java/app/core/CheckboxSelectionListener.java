package app.core;

/**
 * Told when the checkbox at an index of a list of checkboxes is checked or cleared.
 */
public interface CheckboxSelectionListener {

    void onSelectionChanged(int index, boolean checked);
}
