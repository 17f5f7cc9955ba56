package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;

public class SalaryCustomerDynamicPrivilegesListMobileItem extends BaseGsonOutput {

	public String titleText;

	public String explanationText;

	public String detailText;

	public boolean showDetail;

	public String detailImageUrl;

	public String buttonText;

	public boolean showButton;

	public String imageUrl;

	public String buttonNavigationUrl;

}
