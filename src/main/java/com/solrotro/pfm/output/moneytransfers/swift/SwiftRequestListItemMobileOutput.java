package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class SwiftRequestListItemMobileOutput extends BaseGsonOutput {

	public boolean selected;

	public String itemValue;

	public String trackingRecordItemValue;

	public boolean cancellable;

	public String receiverNameSurname;

	public List<com.solrotro.pfm.output.common.ComboOutputData> labelValueList;

}
