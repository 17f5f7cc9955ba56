package com.solrotro.pfm.input.payments.gameofchance;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class GameOfChanceConfirmMobileInput extends BaseGsonInput {

	public String firm;

	public String memberNumber;

	public String recordedGameOfChance;

	public BigDecimal amount;

	public String account;

	public String recordName;

	public String recordFlag;

}
