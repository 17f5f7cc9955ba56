/*
 * One market ticker entry whose value, name and change percent are all kept as text. The three
 * constants give the strings rise, fall and even for changeImageType, but nothing in this class
 * checks that the field holds one of them.
 */
package com.solrotro.pfm.output.marketinfo;

import com.solrotro.android.bean.BaseGsonOutput;

public class MarketFlasherMobileDataOutput extends BaseGsonOutput{

	public static final String CHANGE_IMAGE_TYPE_RISE = "rise";

	public static final String CHANGE_IMAGE_TYPE_FALL = "fall";

	public static final String CHANGE_IMAGE_TYPE_EVEN = "even";

	/*****************************		Parameters 		*****************************/
	public String value;
	public String name;
	public String changePercent;
	public String changeImageType;
	/*****************************************************************************************************************************/

	public MarketFlasherMobileDataOutput() { } 
	
}
