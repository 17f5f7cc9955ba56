package com.solrotro.android.bean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Input bean that JsonHttpRequest writes as JSON with gson: its non-static, non-transient fields
 * are the request body. addSecurityValues stamps the request before it is sent; subclasses that
 * carry transaction data override it, call super first, and pass the joined values to
 * addHashValue.
 */
public class BaseGsonInput extends BaseInputBean {

	public String timestamp;
	public String operatingSystemType;
	public String dialect;
	public String applicationId;
	public String hashValue;

	public BaseGsonInput() {
	}

	/**
	 * The name of the class the request is written as; JsonHttpRequest loads it and serializes
	 * this bean as an instance of it.
	 */
	public String getClassName() {
		return getClass().getName();
	}

	/**
	 * Sets the time stamp, operating system type ("ANDROID", as AppConfig.platform), language and
	 * application id of the request. The session key given is only read by subclasses' hashes.
	 */
	public void addSecurityValues(String sessionId) {
		this.timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
		this.operatingSystemType = "ANDROID";
		this.dialect = Locale.getDefault().getLanguage();
		this.applicationId = "cepsubesi";
	}

	/**
	 * Stores the SHA-256 of the joined values, as lower-case hex, in hashValue.
	 */
	public void addHashValue(StringBuilder values) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] hash = digest.digest(values.toString().getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				hex.append(String.format("%02x", b));
			}
			this.hashValue = hex.toString();
		} catch (NoSuchAlgorithmException e) {
			this.hashValue = null;
		}
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getOperatingSystemType() {
		return operatingSystemType;
	}
}
