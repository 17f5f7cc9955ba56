/*
 * Gives a check image page the container of checks and the index of the check to show first.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksMobileContainerOutput;

public class MyCheckImageViewPageInitializationParameters extends BaseOutputBean {

	public ChecksMobileContainerOutput container;
	public int currentIndex;

}
