package com.solrotro.pfm.input.search;

import com.solrotro.android.bean.BaseGsonInput;

import java.util.HashMap;

/**
 * Asks the server where a navigation URL leads; params carries the URL's named values.
 */
public class URLNavigationInput extends BaseGsonInput {

	public String navigationURL;

	public HashMap<String, String> params;

	public void addParam(String key, String value) {
		if (params == null) {
			params = new HashMap<String, String>();
		}
		params.put(key, value);
	}

}
