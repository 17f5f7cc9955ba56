package com.solrotro.pfm.input.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonInput;

public class SwiftRequestListNextMobileInput extends BaseGsonInput {

	public int currentOffset;

}
