package app.core;

/**
 * A list item that remembers whether it is the selected one.
 */
public interface SelectableItem {

    void setSelected(boolean selected);

    boolean isSelected();
}
