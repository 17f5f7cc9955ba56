/*
 * Names an untyped Iterator for results. It adds no methods of its own.
 */
package app.core;

import java.util.Iterator;

public interface ResultIterator extends Iterator {

}
