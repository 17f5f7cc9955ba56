package app.core;

/**
 * Returns a string value that another object may produce each time it is asked.
 */
public interface ValueSupplier {
	/**
	 * Method to implement by derived classes to return a string value.
	 * @return string value possibly supplied from another object.
	 */
	public String getValue();
}
