/*
 * Declares access to XMP properties by schema namespace and name, including counted and indexed
 * array items and iteration over properties. Being Cloneable, it declares clone publicly.
 */
package app.core;

import com.adobe.xmp.XMPException;

public interface XmpMetadata extends Cloneable {

    void setProperty(String schemaNS, String propName, String propValue, String uri, String value)
            throws XMPException;

    XmpPropertyIterator getXmpProperties();

    String getProperty(String schemaNS, String propName) throws XMPException;

    int countArrayItems(String schemaNS, String arrayName) throws XMPException;

    XmpArrayItem getArrayItem(String schemaNS, String arrayName, int index) throws XMPException;

    Object clone();
}
