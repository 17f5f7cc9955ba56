/*
 * Holds text for a market comment video: a date and link for the current one, plus oldVideoDate
 * and eskiLink. All four stay null until assigned.
 */
package com.solrotro.pfm.output.markettracking;

import com.solrotro.android.bean.BaseGsonOutput;

public class MarketCommentVideoMobileOutput extends BaseGsonOutput {

	/*****************************		Parameters 		*****************************/
	public String videoDate;
	public String link;
	public String oldVideoDate;
	public String eskiLink;
	/*****************************************************************************************************************************/

	public MarketCommentVideoMobileOutput() { } 
	
}
