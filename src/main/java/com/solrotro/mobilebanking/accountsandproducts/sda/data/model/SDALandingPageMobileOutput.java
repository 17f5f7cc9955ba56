package com.solrotro.mobilebanking.accountsandproducts.sda.data.model;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class SDALandingPageMobileOutput extends BaseGsonOutput {

	/** The smart transactions the first tab offers, each opening its URL. */
	public List<SDALandingPageButtonItem> buttonList;

}
