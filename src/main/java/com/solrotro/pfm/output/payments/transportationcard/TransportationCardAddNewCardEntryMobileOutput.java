package com.solrotro.pfm.output.payments.transportationcard;

import java.util.List;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardAddNewCardEntryMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> firmList;

}
