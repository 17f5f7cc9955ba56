/*
 * Marks whether the insurance policy detail page shows a policy claim detail.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

public class InsurancePolicyDetailPageInitializationParams extends BaseOutputBean
{
	public boolean isPolicyClaimDetail;
}
