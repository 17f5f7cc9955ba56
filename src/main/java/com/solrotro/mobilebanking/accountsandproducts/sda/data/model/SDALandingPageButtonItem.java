package com.solrotro.mobilebanking.accountsandproducts.sda.data.model;

import com.solrotro.android.bean.BaseGsonOutput;

/** One button of the smart transactions page's first tab. */
public class SDALandingPageButtonItem extends BaseGsonOutput {

	public String buttonText;

	public String buttonNavigationUrl;

}
