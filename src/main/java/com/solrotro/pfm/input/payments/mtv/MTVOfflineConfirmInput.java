package com.solrotro.pfm.input.payments.mtv;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class MTVOfflineConfirmInput extends BaseGsonInput {

	public String mtvTaksitSecimi;

	public String mtvTaksitSayisi;

	public String mtvPaymentType;

	public String mtvInstallment;

	public String vehicleType;

	public String modelYear;

	public String silindirHacmi;

	public String maxTotalWeightKg;

	public String seatAmount;

	public String trafficStartDate;

	public String card;

	public String account;

	public String hasInstallmentFlag;

	public String name;

	public String surname;

	public BigDecimal tcIdNo1;

	public BigDecimal taxNumber;

	public String address;

	public String mtvPayingCustomer;

	public String textFieldName;

	public String textFieldSurname;

	public String unvan;

	public String textFieldAddress;

	public String tcIdNo;

	public String taxNumberText;

}
