package com.solrotro.pfm.input.payments.gameofchance;

import com.solrotro.android.bean.BaseGsonInput;

public class GameOfChanceGetRecordInput extends BaseGsonInput {

	public String currentOffset;

}
