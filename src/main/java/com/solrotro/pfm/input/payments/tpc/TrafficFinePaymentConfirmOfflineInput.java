package com.solrotro.pfm.input.payments.tpc;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class TrafficFinePaymentConfirmOfflineInput extends BaseGsonInput {

	public String mtvPaymentType;

	public String address;

	public String textFieldName;

	public String textFieldSurname;

	public String tcIdNo;

	public String taxNumberText;

	public String textFieldAddress;

	public String serialLetters;

	public String serialNumber;

	public BigDecimal cezaTutariStr;

	public String tutanakDuzenlemeTarihi;

	public String tebligTarihi;

	public String card;

	public String account;

	public String taxTypeName;

}
