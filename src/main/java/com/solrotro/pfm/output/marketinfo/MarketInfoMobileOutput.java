/*
 * Wraps the list of market ticker entries for one market info reply; modules is null, not empty,
 * on a new instance until assigned.
 */
package com.solrotro.pfm.output.marketinfo;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;

public class MarketInfoMobileOutput extends BaseGsonOutput {

	/*****************************		Parameters 		*****************************/
	public ArrayList<MarketFlasherMobileDataOutput> modules;
	/*****************************************************************************************************************************/

	public MarketInfoMobileOutput() { }
	
}
