package com.solrotro.pfm.input.applications.privatepension;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class PrivatePensionApplicationFonDetailMobileInput extends BaseGsonInput {

	public BigDecimal fundNum;

}
