package com.solrotro.pfm.input.payments.recordedbills;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class BillContractEntryStep2MobileInput extends BaseGsonInput {

	public String paymentInstrument1AccountItemValue;

	public String paymentInstrument1CardItemValue;

	public String paymentInstrument2AccountItemValue;

	public String paymentInstrument2CardItemValue;

	public String paymentInstrument3AccountItemValue;

	public String paymentInstrument3CardItemValue;

	public String rumuz;

	public String tahsilatTipiSecimi;

	public BigDecimal faturaUstLimiti;

	public String odemeSecenekleriGrup;

	public BigDecimal textfieldamountOdemeTutari;

	public BigDecimal odemeYuzdesi;

	public String[] odemeSecenekleri;

	public boolean differentCurrencyChecked;

	public boolean bonusChecked;

}
