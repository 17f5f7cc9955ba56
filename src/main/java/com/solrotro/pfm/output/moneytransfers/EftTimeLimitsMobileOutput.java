/*
 * Plain data for EFT time limits with no logic. Each boundary of the normal window and of the
 * extra window is carried three ways: as a decimal, as a display value and as a string. It also
 * carries a single decimal limit.
 */
package com.solrotro.pfm.output.moneytransfers;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class EftTimeLimitsMobileOutput extends BaseGsonOutput {

	public BigDecimal eftTimeStart;
	public BigDecimal eftTimeEnd;

	public String displayValueForEftStart;
	public String displayValueForEftEnd;

	public String eftTimeStartStr;
	public String eftTimeEndStr;

	public BigDecimal eftExtraTimeStart;
	public BigDecimal eftExtraTimeEnd;

	public BigDecimal eftLimit;

	public String displayValueForEftExtraStart;
	public String displayValueForEftExtraEnd;
	public String eftExtraTimeStartStr;
	public String eftExtraTimeEndStr;

}
