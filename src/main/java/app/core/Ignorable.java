/*
 * Reports whether an entry is selected and whether it is ignored.
 */
package app.core;

public interface Ignorable {

	public boolean isSelected();
	
	public boolean isIgnored();
}
