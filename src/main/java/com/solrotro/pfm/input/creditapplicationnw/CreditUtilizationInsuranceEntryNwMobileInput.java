package com.solrotro.pfm.input.creditapplicationnw;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class CreditUtilizationInsuranceEntryNwMobileInput extends BaseGsonInput {

	public String firstInstallmentDate;

	public String account1;

	public String account2;

	public BigDecimal branchUnitNum;

	public boolean kmhOfferAccepted;

	public String mail;

	public String address;

	public boolean limitUsageApproved;

	public String account3;

	public boolean closeAccountAnswered;

	public boolean closeAccountResponse;

}
