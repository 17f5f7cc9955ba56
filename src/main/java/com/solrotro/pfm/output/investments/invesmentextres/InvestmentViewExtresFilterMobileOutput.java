package com.solrotro.pfm.output.investments.invesmentextres;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;
import java.util.List;

public class InvestmentViewExtresFilterMobileOutput extends BaseGsonOutput {

	public List<String> yearList;

	public List<String> monthList;

	public BigDecimal defaultMonthAndroid;

	public BigDecimal defaultYear;

	public String maxValidationDate;

	public String productTypeList;

}
