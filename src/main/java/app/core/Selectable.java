package app.core;

/**
 * An item whose selection state a list or picker reads and toggles.
 */
public interface Selectable {

	boolean isSelected();

	void setSelected(boolean selected);
}
