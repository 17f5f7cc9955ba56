package com.solrotro.pfm.input.applications.privatepension.container;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class PrivatePensionApplicationFundContainerMobileInput extends BaseGsonInput {

	public BigDecimal fundNum;

	public int fundRate;

	public void setFundNum(BigDecimal p0) {
		this.fundNum = p0;
	}

	public void setFundRate(int p0) {
		this.fundRate = p0;
	}

}
