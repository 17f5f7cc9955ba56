package com.solrotro.pfm.input.creditapplicationnw;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditDomesticBorrowingsNwMobileInput extends BaseGsonInput {

	public String operationType;

	public BigDecimal creditAmount;

	public BigDecimal creditDue;

	public String[] selectedCredits;

	public BigDecimal applId;

	public String completionRecordOwnerType;

}
