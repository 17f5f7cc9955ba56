/*
 * Holds a package-visible HashMap from byte keys to lists of byte arrays.
 */
package app.core;

import java.util.HashMap;
import java.util.List;

public final class ByteKeyedListMap {
    final HashMap<Byte, List<byte[]>> entries = new HashMap<>(10);
}
