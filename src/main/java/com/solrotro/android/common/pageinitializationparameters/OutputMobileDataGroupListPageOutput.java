/*
 * Gives a page a list of output data groups together with an integer howToType value.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.common.OutputMobileDataGroup;

import java.util.List;

public class OutputMobileDataGroupListPageOutput extends BaseOutputBean {
	public int howToType;
	public List<OutputMobileDataGroup> outputMobileDataGroupList;
}
