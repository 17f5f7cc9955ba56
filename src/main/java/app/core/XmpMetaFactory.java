package app.core;

import com.adobe.xmp.XMPException;

public final class XmpMetaFactory {

    /**
     * Created once when the class loads and shared by every caller.
     */
    private static XmpMetaRegistry defaultRegistry = new DefaultXmpMetaRegistry();

    private static XmpHelper cachedHelper = null;


    /**
     * Return the XmpMetaRegistry.
     * @return Returns the XmpMetaRegistry.
     */
    public static XmpMetaRegistry getDefaultRegistry() {
        return XmpMetaFactory.defaultRegistry;
    }

    /**
     * Parses an XMP packet from a String.
     * @param xmpPacket A String containing an XMP packet.
     * @return Returns the parsed XMP document.
     */
    public static XmpDocument parseString(final String xmpPacket) throws XMPException {
        // Parse failures surface as XMPException.
        return XmpParser.parse(xmpPacket);
    }

    /**
     * Byte packets go through XmpParser.parseString, not XmpParser.parse.
     */
    public static XmpDocument parseBytes(final byte[] xmpPacket) throws XMPException {
        return XmpParser.parseString(xmpPacket);
    }
}
