/*
 * Wraps a single list of top-up amount options, each an item of the sibling info class.
 */
package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class AveaTopUpInfoMobileModelOutput extends BaseGsonOutput {

	public List<AveaTopUpInfoMobileOutput>	aveaTopUpInfoList;
}
