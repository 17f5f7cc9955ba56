package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Base of the transaction result (ok page) outputs: the result message, the page name the ok
 * page reports, whether the rate-this-app popup may follow, and the server's SDM part of the
 * result as it came.
 */
public class BaseTransactionOKMobileOutput extends BaseGsonOutput {

	public String message;

	/** The answer is a warning: the page shows the message in a dialog instead of the ok page. */
	public boolean showWarningImage;

	public String pageName;

	public boolean rateThisAppPopupCanBeShown;

	public Object sdmOkMobileOutput;

}
