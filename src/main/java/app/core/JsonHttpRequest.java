/*
 * Sends one JSON call and turns the reply into an output bean. The input bean is serialised with
 * Gson and posted through JavaHttpUtils. A JSON reply is parsed either into ErrorOutput or into
 * the class named by outputClassName. A non-JSON reply is handed to that class's byte[]
 * constructor. A transport failure becomes a small JSON object carrying a COMMON_ERROR_ID_TAG
 * code, which ErrorOutput.getExceptionInfo converts into an error bean.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.http.JavaHttpUtils;
import com.solrotro.android.output.ErrorOutput;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.internal.Primitives;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Calendar;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpRequest extends BaseServiceRequest {

	public JsonHttpRequest(String url, String outputClassName) {
		super(url, outputClassName);
	}

	@Override
	public BaseOutputBean sendAndReceive(BaseInputBean inputBeanObject)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException {
		// Locking on the instance makes concurrent calls on one object run one at a time;
		// requestId below is the instance hash, so log lines from the same object share one id.
		synchronized (this) {
			JSONObject jRequest = null;
			String reqStr = null;
			GsonBuilder builder = new GsonBuilder();
			// leave out transient (128) and static (8) fields
			builder.excludeFieldsWithModifiers(new int[] { 128, 8 });
			Gson gson = builder.create();
			if (inputBeanObject != null) {
				// A non-null input that is not a BaseGsonInput throws ClassCastException here,
				// outside the try, so it reaches the caller instead of becoming an error code.
				BaseGsonInput gsonInput = (BaseGsonInput) inputBeanObject;
				Object reqObj = Class.forName(gsonInput.getClassName())
						.cast(gsonInput);
				if (reqObj != null) {
					reqStr = gson.toJson(reqObj, reqObj.getClass());
				} else {
					reqStr = gson.toJson(JsonNull.INSTANCE);
				}
			}
			// With no input the body is "{}"; a Gson result that is not a JSON object makes the
			// JSONObject constructor throw the declared JSONException.
			if (reqStr != null) {
				jRequest = new JSONObject(reqStr);
			} else {
				jRequest = new JSONObject();
			}

			JSONObject json = null;
			byte[] bytes = null;
			String ret = null;

			final long requestId = hashCode();
			if (AppConfig.debugMode) {
				Log.d("JSON_LOG", "(" + requestId + ") sendAndReceiveAsJson started");
			}

			final Calendar cal = Calendar.getInstance();
			long milliSeconds = cal.getTimeInMillis();
			try {
				// This IOException is raised inside the try, so the catch below maps it to
				// CONNECTION_ERROR, with "No available connection!" as ERROR_DETAIL.
				if (!NetworkUtils.isConnected(GBApplication.getInstance().getApplicationContext()))
					throw new IOException("No available connection!");

				HttpRequest request = new HttpRequest();
				// The body is encoded as UTF-8 to match the charset declared in the content type.
				request.setContent(jRequest.toString().getBytes("utf-8"));
				request.setCharset("utf-8");
				request.url = url;
				request.setContentType("application/json; charset=utf-8");
				request.method = httpMethod;
				request.useProxy = useProxy;
				request.readTimeout = this.getReadTimeout();
				request.connectTimeout = this.getConnectTimeout();

				if (headers != null && headers.size() > 0) {
					request.setProperties(headers);
				}

				PlainMobileOutputInfo outputInfo = JavaHttpUtils
						.execute(request);

				// A reply without content leaves ret, bytes and json all null, which the fallback
				// below turns into COMMON_ERROR.
				if (outputInfo.getContent() != null) {
					// A substring test, so "application/json; charset=utf-8" also counts as JSON.
					if (outputInfo.getContentType() != null
							&& outputInfo.getContentType().contains(
									"application/json")) {
						// Json response
						if (outputInfo.getCharset() != null) {
							ret = new String(outputInfo.getContent(),
									outputInfo.getCharset());
						} else {
							// Without a reported charset, the platform default charset decodes the
							// body.
							ret = new String(outputInfo.getContent());
						}
					} else {
						// Binary response
						bytes = outputInfo.getContent();
					}
				}
			} catch (Exception e) {
				// SocketTimeoutException, UnknownServiceException, MalformedURLException and
				// SSLException are all IOException subclasses, so the plain IOException test must
				// stay after them. For example, a read timeout gives
				// {"COMMON_ERROR_ID_TAG":"TIME_OUT", "ERROR_DETAIL":<message>}.
				json = new JSONObject();

				if (AppConfig.debugMode)
					Log.d("JSON_LOG", "Http Exception [Url " + url
							+ " Protocol: " + httpMethod + "] Detail: "
							+ e.toString());
				if (e instanceof SocketTimeoutException)
					try {
						json.put("COMMON_ERROR_ID_TAG", "TIME_OUT");
					} catch (JSONException e1) {
					}
				else if (e instanceof UnknownServiceException)
					try {
						json.put("COMMON_ERROR_ID_TAG", "SERVER_ERROR");
					} catch (JSONException e1) {
					}
				else if (e instanceof CertificateException
						|| e instanceof SSLException) {
					try {
						json.put("COMMON_ERROR_ID_TAG", "CERTIFICATE_ERROR");
					} catch (JSONException e1) {
					}
				} else if (e instanceof JavaHttpUtils.ServerException
						|| e instanceof MalformedURLException) {
					try {
						json.put("COMMON_ERROR_ID_TAG", "SERVER_ERROR");
					} catch (JSONException e1) {
					}
				} else if (e instanceof IOException) {
					try {
						json.put("COMMON_ERROR_ID_TAG", "CONNECTION_ERROR");
					} catch (JSONException e1) {
					}
				} else

				{
					try {
						json.put("COMMON_ERROR_ID_TAG", "COMMON_ERROR");
					} catch (JSONException e1) {
					}
				}

				if (e.getMessage() != null) {
					try {
						json.put("ERROR_DETAIL", e.getMessage());
					} catch (JSONException e1) {

					}
				}
			}
			// The elapsed time is used only in the debug log.
			milliSeconds = Calendar.getInstance().getTimeInMillis() - milliSeconds;

			// Success with an empty body still yields an error object with the detail "Json
			// response is null!".
			if (ret == null && json == null && bytes == null) {
				json = new JSONObject();
				try {
					json.put("COMMON_ERROR_ID_TAG", "COMMON_ERROR");
				} catch (JSONException e1) {
				}
				try {
					json.put("ERROR_DETAIL", "Json response is null!");
				} catch (JSONException e1) {
				}
			}

			if (AppConfig.debugMode) {
				try {
					String req = "Req: " + jRequest.toString();
					String res = "Res: "
							+ (ret != null ? ret : (json != null ? json
									.toString() : (bytes != null ? bytes
									.toString() : "")));

					Log.d("JSON_LOG", "(" + requestId + ") " + req);
					Log.d("JSON_LOG", "(" + requestId + ") " + res);
					Log.d("JSON_LOG", "(" + requestId + ") Url: " + url
							+ " RequestMethod: " + httpMethod
							+ " Using proxy: " + useProxy);
					Log.d("JSON_LOG", "(" + requestId + ") Response Time: "
							+ milliSeconds + " miliseconds");
				} catch (Exception e) {
				}
			}

			if (bytes == null && ret == null && json == null) {
				ErrorOutput errorOutput = new ErrorOutput();
				errorOutput.setErrorID("COMMON_ERROR");
				errorOutput
						.setExceptionInfo("Response is null!");
				return errorOutput;
			} else {
				// The json object is set only on failure paths. When ErrorOutput.hasException does
				// not accept it and there is no body, control falls through to the final return
				// null.
				if (json instanceof JSONObject
						&& ErrorOutput.hasException(json)) {
					return ErrorOutput.getExceptionInfo(json);
				} else if (ret != null) {
					Class respObjZ;
					BaseGsonOutput respObj;
					// A body that ErrorOutput.hasException accepts is parsed as ErrorOutput and
					// marked APPL_SERVER_ERROR; any other body is parsed into the outputClassName
					// class.
					if (ErrorOutput.hasException(ret)) {
						respObjZ = Class.forName(ErrorOutput.class.getName());
						respObj = (ErrorOutput) Primitives.wrap(respObjZ).cast(
								ret == null ? null : gson.fromJson(
										new StringReader(ret), respObjZ));
						((ErrorOutput) respObj).errorType = ErrorOutput.ErrorType.APPL_SERVER_ERROR;
					} else {
						respObjZ = Class.forName(this.outputClassName);
						respObj = (BaseGsonOutput) Primitives.wrap(respObjZ).cast(
								ret == null ? null : gson.fromJson(
										new StringReader(ret), respObjZ));
					}
					return respObj;
				} else if (bytes != null) {
					// Binary replies need the output class to have a public constructor taking
					// byte[]. Other reflection failures such as InvocationTargetException
					// propagate to the caller.
					try {
						final Class<?> clazz = Class
								.forName(this.outputClassName);
						final Constructor<?> constructor = clazz
								.getConstructor(new Class[] { byte[].class });
						return (BaseOutputBean) constructor
								.newInstance(new Object[] { bytes });
					} catch (NoSuchMethodException e) {
						String error = "mOutputClassName:"
								+ this.outputClassName + " " + e.getMessage();
						if (GBApplication.isLoggingEnabled()) {
							Log.e("JSON_LOG",
									!TextUtils.isEmpty(error) ? error : "");
						}
					}
				}
			}

			// Reached only when a binary reply's class lacks the byte[] constructor, or when a
			// failure object was not recognised by ErrorOutput.hasException.
			return null;
		}
	}
}
