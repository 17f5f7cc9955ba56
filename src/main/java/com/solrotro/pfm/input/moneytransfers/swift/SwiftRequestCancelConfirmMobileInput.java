package com.solrotro.pfm.input.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class SwiftRequestCancelConfirmMobileInput extends BaseGsonInput {

	public List<String> selectedItemValues;

}
