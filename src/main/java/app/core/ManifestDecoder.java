package app.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;

/***
 * A decoder for the binary AndroidManifest.xml stored inside an APK.
 * The decoded result is a flat, space separated sequence of start and end tags
 * with their attributes.
 */
public final class ManifestDecoder {
	final private int endDocumentType = 0x00100101;
	final private int startTagType = 0x00100102;
	final private int endTagType = 0x00100103;
	
	private static ManifestDecoder instance = null;

	public static String readManifestXml(String archivePath, String packageName){

		if(instance == null) instance = new ManifestDecoder();
		return readJarManifest(archivePath, packageName);
	}
	private ManifestDecoder ()
	{

	}
	/**
	 * Read the manifest XML file from an existing JAR file.
	 * @param sJarFile The name of the JAR file, e.g. C:\dev\me.apk or ...com.myco.pkg-1.apk
	 * @param sPackage The full name of the APK package, e.g. com.acme.myapp; if not empty,
	 *                 the manifest is only returned when it declares this package.
	 */
	private static String readJarManifest(String sJarFile, String sPackage){
		String sXml = null;
		if(sJarFile == null) return sXml;
		try{
			JarFile jf = new JarFile(sJarFile);
			try{
				ZipEntry ze = jf.getEntry("AndroidManifest.xml");
				InputStream inpStr=jf.getInputStream(ze);
				try{
					ByteArrayOutputStream baos = null;
					try{
						baos = new ByteArrayOutputStream(inpStr.available());
						byte[] buf = new byte[1024];
						int nRead=0;
						while( (nRead = inpStr.read(buf)) >= 0){
							baos.write(buf, 0, nRead);
						}
						byte [] xmlbuf = baos.toByteArray();
						sXml = decodeBinaryXml(xmlbuf);
						if( sPackage != null && sPackage.length() > 0 ){
							Pattern p = Pattern.compile("(?s).*package\\s*=\\s*\"?"+sPackage+"\".*");
							Matcher m = p.matcher(sXml);
							if( !m.matches()){
								sXml = null;
							}
						}
					} finally {
						try{ 	baos.close(); }
						catch(Exception ue){}
					}
				}finally{
					try{ 	inpStr.close(); }
					catch(Exception ue){}
				}
			}finally{
				try{ jf.close(); }
				catch(Exception e){}
			}
		}catch( Exception e){}
		return sXml;
	}

    private static String decodeBinaryXml(byte[] xmlbuf) {
    	int numbStrings = 0;
    	int stringsOffset = 0;
    	StringBuilder sb = new StringBuilder();
    	// the string data follows the 0x24-byte header and the table of string offsets
        int offset = 0x24;
        numbStrings = (xmlbuf[19]<<24&0xff000000) | (xmlbuf[18]<<16&0xff0000) | (xmlbuf[17]<<8&0xff00) | xmlbuf[16]&0xff;
        stringsOffset = offset + (numbStrings * 4); 
        // search for the first start tag, beginning at the offset stored at byte 12
        offset = ((xmlbuf[15]<<24&0xff000000) | (xmlbuf[14]<<16&0xff0000) | (xmlbuf[13]<<8&0xff00) | xmlbuf[12]&0xff);
        for (int inbuf = offset; inbuf < xmlbuf.length - 4; inbuf += 4) {
        	int cmp = (xmlbuf[inbuf+3]<<24&0xff000000) | (xmlbuf[inbuf+2]<<16&0xff0000) | (xmlbuf[inbuf+1]<<8&0xff00) | xmlbuf[inbuf]&0xff;
        	if(cmp == 0x00100102){ // start tag
        		offset = inbuf;
        		break;
        	}
        }
        int endXmlBufOffset = xmlbuf.length;
		int numAttribs = 0;
		int evtType = 0;
        
        // chunk types: 0x00100102 start tag, 0x00100103 end tag, 0x00100101 end of document
        while( offset < endXmlBufOffset){
			evtType = xmlbuf[offset+3]<<24&0xff000000 | xmlbuf[offset+2]<<16&0xff0000 | xmlbuf[offset+1]<<8&0xff00 | xmlbuf[offset]&0xff;
			// index of the tag name in the string table
			int nameNsSi=xmlbuf[offset+23]<<24&0xff000000 | xmlbuf[offset+22]<<16&0xff0000 | xmlbuf[offset+21]<<8&0xff00 | xmlbuf[offset+20]&0xff;
        	if(evtType == 0x00100102){
        		// the number of attributes that follow the fixed-size start tag chunk
        		numAttribs=xmlbuf[offset+31]<<24&0xff000000 | xmlbuf[offset+30]<<16&0xff0000 | xmlbuf[offset+29]<<8&0xff00 | xmlbuf[offset+28]&0xff;
        		String tagName = resolveString(xmlbuf, stringsOffset, nameNsSi);
        		offset = addTag(tagName, offset, numAttribs, xmlbuf, stringsOffset, sb);
        	} else if (evtType == 0x00100103) {
				offset = endTag(nameNsSi, offset, xmlbuf, stringsOffset, sb);
        	} else if (evtType == 0x00100101) {
        		break;
        	} else {
				// unknown chunk: skip ahead to the next start tag
				boolean hadValid = false;
				while (offset < xmlbuf.length-4) {
					int cmp = (xmlbuf[offset+3]<<24&0xff000000) | (xmlbuf[offset+2]<<16&0xff0000) | (xmlbuf[offset+1]<<8&0xff00) | xmlbuf[offset]&0xff;
					if(cmp == 0x00100102){
						hadValid = true;
						break;
					}
					offset += 4;
				}
				if (!hadValid) {
					break;
				}
        	}
        }
        return sb.toString();
    }
    /**
     * Look up a string in the string table, by number.
	 * @param xmlbuf The byte array buffer.
	 * @param stringsOffset The offset in the byte array where the string data begins.
     * @param index The string number.
     * @return String or null if index is negative.
     */
    private static String resolveString(byte[] xmlbuf, int stringsOffset, int index) {
    	if(index < 0)
    		return null;
	    int stringOffset = (index * 4) + 0x24;
        int offset = ((xmlbuf[stringOffset+3]<<24&0xff000000) | (xmlbuf[stringOffset+2]<<16&0xff0000) | (xmlbuf[stringOffset+1]<<8&0xff00) | xmlbuf[stringOffset]&0xff) + stringsOffset;
        String outString = readUtf16String(xmlbuf, offset);
    	return outString;
    }
    /**
     * The string length, in UTF16 units, is stored in the first little-endian UTF16 unit;
     * the characters follow, two bytes each.
     * @param utf16Xmlbuf The byte buffer.
     * @param offset The offset into the byte buffer where the UTF16 string is encoded.
     * @return the decoded string
     */
    private static String readUtf16String(byte[] utf16Xmlbuf, int offset) {
    	int end = (utf16Xmlbuf[offset+1]<<8&0xff00) | utf16Xmlbuf[offset]&0xff ;
    	StringBuilder strbuf = new StringBuilder(end);
    	for (int ii = 0; ii < end; ii++) {
    		offset += 2;
    		strbuf.append((char) ((utf16Xmlbuf[offset+1]<<8&0xff00) | utf16Xmlbuf[offset]&0xff) );
    	}
    	return strbuf.toString();
    }
    /**
     * Add an XML start tag with its attributes.
     * The attribute sub-records of the tag are 20 bytes long.
     * @param tagName The name of the tag.
     * @param offset The offset of the start tag chunk.
     * @param numAttribs The number of attributes in the tag.
     * @param xmlbuf The byte buffer containing the entire XML doc.
     * @param stringsOffset The offset to the string data in the byte buffer.
     * @param sb The output being built.
     * @return The offset to the next chunk.
     */
    private static int addTag(String tagName, int offset, int numAttribs, byte[] xmlbuf, int stringsOffset, StringBuilder sb)
    {
        String attrName = null;
        String attrValue = null;
        int attrNameNsSi=-1;
        int attrValueSi=0;
        int attrResId=0;
        StringBuffer sbAttr = new StringBuffer();
		offset += 36; // skip the fixed-size part of the start tag chunk
		for(int ii=0; ii < numAttribs; ii++){
			attrNameNsSi=xmlbuf[offset+7]<<24&0xff000000 | xmlbuf[offset+6]<<16&0xff0000 | xmlbuf[offset+5]<<8&0xff00 | xmlbuf[offset+4]&0xff; // attribute name index
			attrValueSi=xmlbuf[offset+11]<<24&0xff000000 | xmlbuf[offset+10]<<16&0xff0000 | xmlbuf[offset+9]<<8&0xff00 | xmlbuf[offset+8]&0xff;  // raw value index, -1 if none
			attrResId=xmlbuf[offset+19]<<24&0xff000000 | xmlbuf[offset+18]<<16&0xff0000 | xmlbuf[offset+17]<<8&0xff00 | xmlbuf[offset+16]&0xff; // typed value data
			offset += 20;
			attrName = resolveString(xmlbuf, stringsOffset, attrNameNsSi);
			attrValue =  attrValueSi != -1
						? resolveString(xmlbuf, stringsOffset, attrValueSi)
						: "resourceID 0x"+Integer.toHexString(attrResId);
			sbAttr.append(" "+attrName+"=\""+attrValue+"\"");
		}
		String sStart = "<"+tagName+sbAttr+">";
        sb.append(" "+sStart);
		return offset;
    }
    /**
     * An end tag chunk was found ... close out the current tag.
     * @param nameIndex The string table index of the tag name.
     * @param offset The offset of the end tag chunk.
     * @param xmlbuf The byte buffer containing the entire XML doc.
     * @param stringsOffset The offset to the string data in the byte buffer.
     * @param sb The output being built.
     * @return The offset to the next chunk.
     */
    private static int endTag(int nameIndex, int offset, byte[] xmlbuf, int stringsOffset, StringBuilder sb)
    {
    	offset += 24;
    	String sStart = "</"+resolveString(xmlbuf, stringsOffset, nameIndex)+">";
        sb.append(" "+sStart);
    	return offset;
    }
        
}
