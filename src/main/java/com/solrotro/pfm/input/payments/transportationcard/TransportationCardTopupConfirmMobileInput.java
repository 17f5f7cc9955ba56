package com.solrotro.pfm.input.payments.transportationcard;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class TransportationCardTopupConfirmMobileInput extends BaseGsonInput {

	public boolean setupStandingOrder;

	public String accountItemValue;

	public String cardItemValue;

	public BigDecimal topupAmount;

	public String priceItemValue;

	public String standingOrderAccountItemValue;

	public String standingOrderCardItemValue;

	public String topupPeriod;

	public String topupDayWeek;

	public String topupDayMonth;

	public BigDecimal standingOrderAmount;

	public String standingOrderPriceItemValue;

	public String recordName;

	public boolean saveRecord;

	public boolean withRecord;

	public boolean withNfc;

}
