/*
 * Mutable pair of two strings, stored as given, nulls included.
 */
package app.core;

public final class StringPair {

	public String first;
	public String second;

	public StringPair(final String first, final String second) {
		this.first = first;
		this.second = second;
	}
}
