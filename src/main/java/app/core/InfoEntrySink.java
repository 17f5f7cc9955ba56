/*
 * Receives one column name and its string value per call.
 */
package app.core;

interface InfoEntrySink 
{
	public void accept(String columnName, String value);
}
