package com.solrotro.pfm.input.payments.transportationcard;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class TransportationCardAddNewCardConfirmMobileInput extends BaseGsonInput {

	public String cardNumber;

	public String recordName;

	public boolean setupStandingOrder;

	public String standingOrderAccountItemValue;

	public String standingOrderCardItemValue;

	public String topupPeriod;

	public String topupDayWeek;

	public String topupDayMonth;

	public BigDecimal standingOrderAmount;

	public String standingOrderPriceItemValue;

}
