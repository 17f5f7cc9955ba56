package com.solrotro.android.bean;

/**
 * Output of the services whose answer carries nothing the app reads.
 */
public class DummyOutput extends BaseGsonOutput {

	public DummyOutput() {
	}
}
