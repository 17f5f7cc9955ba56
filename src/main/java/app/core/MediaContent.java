/*
 * Base holder for a named block of binary content, with its content type, charset and free-form
 * string properties, exposed through final getters and setters. The array and the map are stored
 * and returned by reference, not copied, and every field stays null until it is set.
 */
package app.core;

import java.util.Map;

public abstract class MediaContent {
	protected byte[] content;
	protected String name;
	protected String contentType;
	protected String charset;
	protected Map<String, String> properties;
	public final byte[] getContent() {
		return this.content;
	}
	public final void setContent(byte[] content) {
		this.content = content;
	}
	public final String getName() {
		return this.name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getContentType() {
		return this.contentType;
	}
	public final void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public final String getCharset() {
		return this.charset;
	}
	public final void setCharset(String charset) {
		this.charset = charset;
	}
	public final Map<String, String> getProperties() {
		return this.properties;
	}
	public final void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}
}
