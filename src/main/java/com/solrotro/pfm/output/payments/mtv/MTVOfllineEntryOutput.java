/*
 * Holds everything an offline entry form is filled from: vehicle values, option lists for model
 * years, payment choices, installments and vehicle types, seat and silindir limits, identity and
 * tax numbers in raw and masked form, addresses and name fields. Values that look numeric, such as
 * seatAmount, silindirHacmi and maxTotalWeightKg, and the dates are kept as strings, so any code
 * that needs numbers must parse them itself. installmentAvailableFlag is a string too, not a
 * boolean. Only accountCardContainer has a setter, and it does nothing beyond assigning the field.
 */
package com.solrotro.pfm.output.payments.mtv;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class MTVOfllineEntryOutput extends BaseGsonOutput {
	public String plate;
	public String seatAmount;
	public String silindirHacmi;
	public String minProcessDate;
	public String textFieldAddress;
	public AccountCardMobileContainerOutput accountCardContainer;
	public List<ComboOutputData> vehicleModelYears;
	public List<ComboOutputData> paymentChoiceList;
	public List<ComboOutputData> installmentsList;
	public List<ComboOutputData> vehicleTypesList;
	public LimitMobileOutput seatLimits;
	public LimitMobileOutput silindirLimits;
	public BigDecimal taxNumber;
	public BigDecimal tcIdNo1;
	public String maskedTcIdNo1;
	public String maskedTaxNumber;
	public List<CustomerAddressMobileOutput> customerAddressList;
	public List<ComboOutputData> personalCorporateList;
	public List<ComboOutputData> tcIdentityTaxNumList;
	public String title;
	public String unvan;
	public String textFieldName;
	public String textFieldSurname;
	public String name;
	public String surname;
	public String processDate;
	public String trafficStartDate;
	public String maxTotalWeightKg;
	public String installmentAvailableFlag;

	public void setAccountCardContainer(AccountCardMobileContainerOutput accountCardContainer) {
		this.accountCardContainer = accountCardContainer;
	}

}
