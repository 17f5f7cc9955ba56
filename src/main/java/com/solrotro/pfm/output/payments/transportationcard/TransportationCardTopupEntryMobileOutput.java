package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TransportationCardTopupEntryMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> topupTypeList;

	public TransportationCardRecordContainerMobileOutput recordContainer;

	public List<ComboOutputData> firmList;

}
