/*
 * Carries a saved Bundle into a spending and earning comparison page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import android.os.Bundle;

import com.solrotro.android.bean.BaseOutputBean;

public class SpendingEarningComparisonPageInitializationParameters extends BaseOutputBean
{
	public Bundle saveInstance;
}
