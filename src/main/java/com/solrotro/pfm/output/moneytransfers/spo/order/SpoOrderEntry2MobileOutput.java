package com.solrotro.pfm.output.moneytransfers.spo.order;

import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class SpoOrderEntry2MobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> sendTypeList;

	public List<ComboOutputData> rentTypeList;

}
