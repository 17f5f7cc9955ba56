package com.solrotro.pfm.input.additionalconfirm;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class AdditionalConfirmInformationEntryMobileInput extends BaseGsonInput {

	public String status;

	public BigDecimal minLimit;

	public String signMethod;

	public String embeddedTokenInstalledParameter;

}
