package app.core;

/**
 * Contract for list items that expose display text and a selection state.
 */
public interface SelectableTextItem {

	/**
	 * @return text shown for the item
	 */
	public String getTextItemToShow();

	/**
	 * @return whether the item is selected
	 */
	public boolean isSelected();

}
