package com.solrotro.android.bean;

/**
 * Base of the parcelable beans; callers read only its class loader.
 */
public class BaseParcelableBean extends BaseOutputBean {

	public BaseParcelableBean() {
	}
}
