/*
 * Carries the code purchase confirmation output along with the contract text and its checkbox
 * label to the page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.payments.itunes.ITunesCodeConfirmMobileOutput;

public class ITunesCodeMobilePageOutput extends BaseOutputBean
{
	public ITunesCodeConfirmMobileOutput confirmOutput;
	public String contract;
	public String contractCheckBoxText;
}
