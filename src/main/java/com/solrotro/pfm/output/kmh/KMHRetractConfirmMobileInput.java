/*
 * Request data that carries two string lists, retractTypes and retractDescs, and nothing else.
 */
package com.solrotro.pfm.output.kmh;

import com.solrotro.android.bean.BaseGsonInput;

import java.util.List;

public class KMHRetractConfirmMobileInput extends BaseGsonInput {
	
	public List<String> retractTypes;
	public List<String> retractDescs;

	public KMHRetractConfirmMobileInput() {}
}
