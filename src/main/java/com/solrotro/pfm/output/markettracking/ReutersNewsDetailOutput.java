/*
 * Holds the full text of one news story in a single string field, which is null on a new instance
 * until assigned.
 */
package com.solrotro.pfm.output.markettracking;

import com.solrotro.android.bean.BaseGsonOutput;

public class ReutersNewsDetailOutput extends BaseGsonOutput {

	/*****************************		Parameters 		*****************************/
	public String story;
	/*****************************************************************************************************************************/

	public ReutersNewsDetailOutput() { } 
	
}
