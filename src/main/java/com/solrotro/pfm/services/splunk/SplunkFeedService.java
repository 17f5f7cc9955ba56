/*
 * Declares a single feed endpoint that sends a SplunkFeedInput body.
 */
package com.solrotro.pfm.services.splunk;

import com.solrotro.android.bean.DummyOutput;
import com.solrotro.pfm.input.splunk.SplunkFeedInput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

/**
 * Service that sends feed data to Splunk.
 */
public interface SplunkFeedService {

	/**
	 * The only endpoint in these files that sets read = true; its response type is DummyOutput.
	 */
	@ServiceEndpoint(
		path = "splunk/feeddata.json",
		read = true)
	public ServiceCall<DummyOutput> feed(@ServiceBody SplunkFeedInput input);
	
}
