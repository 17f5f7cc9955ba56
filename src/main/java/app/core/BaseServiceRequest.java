/*
 * Holds what a concrete sender needs to turn an input bean into an output bean: the target URL,
 * the name of the output class to build, the HTTP method (POST unless changed), a proxy flag and
 * optional headers. Subclasses supply the transport in sendAndReceive and may override the two
 * timeout hooks.
 */
package app.core;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public abstract class BaseServiceRequest {

	protected String						url					= null;
	protected String						outputClassName;
	protected boolean						useProxy			= false;
	protected String						httpMethod			= "POST";
	protected Map<String, String>			headers;

	public BaseServiceRequest(String url, String outputClazzName) {
		this.url = url;
		this.outputClassName = outputClazzName;
	}

	public abstract BaseOutputBean sendAndReceive(BaseInputBean inputBeanObject)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException;

	/**
	 * JsonHttpRequest copies this value unchanged into the HTTP request, so a subclass overrides
	 * it to set its own connect timeout.
	 */
	protected int getConnectTimeout() {
		return 0;
	}

	protected int getReadTimeout() {
		return 0;
	}

	/**
	 * Keeps the caller's map itself rather than a copy; JsonHttpRequest applies the headers only
	 * when the map is non-null and non-empty.
	 */
	public final void setHeaders(final HashMap headers) {
		this.headers = headers;
	}

	public final String getUrl() {
		return url;
	}
}
