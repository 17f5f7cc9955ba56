package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the manifest of an installed package as XML text.
 */

public final class InstalledManifestReader {
	/**
	 * Read installed manifest.  The manifest is only returned if the package is installed
	 * and the package name specified in the manifest matches okPkg.
	 *
	 * @param ctx the ctx
	 * @param okPkg the package name
	 * @return the manifest text, or null
	 */
	public static String readInstalledManifest(Context ctx, String okPkg) {
		String s = null;
		try 
		{
			// first, make sure the package exists ... by calling the API directly.
			if ( isPackageInstalled(ctx, okPkg) ) {
				// ... then get the manifest file from the package's own assets.

				Resources res = ctx.getResources();
				AssetManager assmgr = ctx.createPackageContext(okPkg, 0).getAssets();
				Resources avSys = new Resources(assmgr, res.getDisplayMetrics(),res.getConfiguration());
			
				XmlResourceParser xmlParser = assmgr.openXmlResourceParser("AndroidManifest.xml");
				try {
					s = decodeXmlTree(xmlParser, avSys);
				} finally {
					xmlParser.close();
				}
				// make sure the manifest declares the requested package
				String okMan = "(?s).*package\\s*=\\s*\"?"+okPkg+"\".*";
				Pattern p = Pattern.compile(okMan);
				Matcher m = p.matcher(s);
				if( !m.matches() )
					s = null;
			}
		} catch(Exception e)  {
        }
		if ( s == null && okPkg != null ) {
	        DebugLog2.logMessage();
		}
		return s;
	}
	/**
	 * See if the given package is in the system package map.
	 * 
	 * @param ctx
	 * @param okPkg
	 * @return true if the package is installed
	 */
	private static boolean isPackageInstalled(Context ctx, String okPkg) {
		boolean installed = false;
		if( okPkg != null ) {
			try{
				ctx.getPackageManager().getPackageInfo(okPkg, PackageManager.GET_META_DATA);
				installed = true;
			} catch (PackageManager.NameNotFoundException e)
			{
				installed = false;
			}
		}
		return installed;
	}

	/**
	 * Main decoder loop to parse an XML tree from the Resources object.
	 *
	 * @param xpp the xpp
	 * @param rs The Resources object, required to look up strings.
	 * @return String The XML string.
	 *
	 */
	private static String decodeXmlTree(XmlResourceParser xpp, Resources rs){
		StringBuilder sb=new StringBuilder();
		String indent = "";
		boolean tagClosePending = false;
		try{
			int depth = 0;
			int eventType = xpp.getEventType();
			while(eventType!=XmlPullParser.END_DOCUMENT){
				switch (eventType){

				case XmlPullParser.START_DOCUMENT: {
					break;
				}
		
				case XmlPullParser.START_TAG: {
					// don't indent the first time
					if( tagClosePending ){
						sb.append(indent);
					}
					tagClosePending = true;
					indent = indent(++depth);
					String elementName=xpp.getName();
					sb.append("<").append(elementName);
					sb.append(attributesToString(" ",xpp,rs));
					sb.append(">");
					break;
				}
				
				case XmlPullParser.END_TAG: {
					indent = indent(--depth);
					sb.append(indent);
					sb.append("</").append((String) xpp.getName()).append(">");
					break;
				}
				
				case XmlPullParser.TEXT: {
					sb.append(indent);
					sb.append(xpp.getText());
					break;
				}
				
				case XmlPullParser.CDSECT: {
					sb.append(indent);
					sb.append("<![CDATA[").append(xpp.getText()).append("]]>");
					break;
				}
				
				case XmlPullParser.ENTITY_REF: {
					break;
				}
				
				case XmlPullParser.IGNORABLE_WHITESPACE: {
					break;
				}
				
				case XmlPullParser.PROCESSING_INSTRUCTION: {
					sb.append(indent);
					sb.append("<?").append(xpp.getText()).append("?>");
					break;
				}
				
				case XmlPullParser.COMMENT: {
					sb.append(indent);
					sb.append("<!--").append(xpp.getText()).append("-->");
					break;
				}
				
				case XmlPullParser.END_DOCUMENT: {
					break;
				}
				
				default: {
					break;
			    }

				} // end switch on type
		
				eventType = xpp.nextToken();
				
			}
	    
			
	    } catch(IOException ex){
	    	ex.printStackTrace();
	    	return null;
	    } catch(XmlPullParserException ex){
	    	ex.printStackTrace();
	    	return null;
	    } catch(OutOfMemoryError ex){
	    	ex.printStackTrace();
	    	return null;
	    }
	    return sb.toString();
	}
	
	private static String resolveResourceString(String value, Resources resources) {
		if (value != null && value.startsWith("@") && resources != null) {
			try {
				int resourceID = Integer.parseInt(value.substring(1));
				if (resources.getResourceTypeName(resourceID).equalsIgnoreCase("string")) {
					value = resources.getString(resourceID);
				}
			} catch (Exception ex) {
			}
		}
		return value;
	}

	/**
	 * Transform an attribute set into a new String with each attribute name/value separated by a space.
	 *
	 * @param prefix the text placed before each attribute
	 * @param parser the parser
	 * @param resources the resources
	 * @return the string buffer
	 */
	private static StringBuffer attributesToString(String prefix, XmlResourceParser parser, Resources resources) {
		StringBuffer str = new StringBuffer();
		for(int ii=0; ii < parser.getAttributeCount(); ii++){
			String attrName = parser.getAttributeName(ii);
			String attrValue = parser.getAttributeValue(ii);
			attrValue = resolveResourceString(attrValue, resources);
			str.append(prefix).append((String) attrName).append("=\"").append(attrValue).append("\"");
		}
		return str;
	}

	/**
	 * Return a string with characters to perform a linefeed and 'nsp' spaces to begin a new line.
	 *
	 * @param nsp the numer of leading spaces.
	 * @return the indent string
	 */
	private static String indent(int nsp){
		StringBuilder indent = new StringBuilder();
		indent.append("\r\n");
		for(int ii=0; ii < nsp; ii++){ indent.append(" "); }
		return indent.toString();
	}

}
