package com.solrotro.pfm.output.investments.invesmentextres;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;
import java.math.BigDecimal;
import java.util.List;

public class InvestmentViewExtresFilterMobileOutput extends BaseGsonOutput {

	public List<OutputMobileData> yearList;

	public List<OutputMobileData> monthList;

	public BigDecimal defaultMonthAndroid;

	public BigDecimal defaultYear;

	public String maxValidationDate;

	public List<ComboOutputData> productTypeList;

}
