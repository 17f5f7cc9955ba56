package com.solrotro.input.accountsandproducts.commercialdebitcard;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class DebitCardUpdateDomesticShoppingMobileInput extends BaseGsonInput {

	public String yurticiAlisverisOzelligiItemValue;

	public String yurticiAlisverisOzelligi;

	public BigDecimal gunlukYurticiAlisverisLimiti;

	public BigDecimal aylikYurticiAlisverisLimiti;

}
