package com.solrotro.input.accountsandproducts.commercialdebitcard;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class DebitCardUpdateForeignShoppingMobileInput extends BaseGsonInput {

	public String yurtdisiAlisverisOzelligiItemValue;

	public String yurtdisiAlisverisOzelligi;

	public BigDecimal gunlukYurtdisiAlisverisLimiti;

	public BigDecimal aylikYurtdisiAlisverisLimiti;

}
