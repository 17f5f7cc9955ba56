package com.solrotro.android.bean;

/**
 * Output bean that JsonHttpRequest fills from the JSON answer with gson.
 */
public class BaseGsonOutput extends BaseOutputBean {

	public BaseGsonOutput() {
	}
}
