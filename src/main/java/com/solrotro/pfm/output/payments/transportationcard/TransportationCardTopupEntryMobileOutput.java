package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TransportationCardTopupEntryMobileOutput extends BaseGsonOutput {

	public List<String> topupTypeList;

	public String recordContainer;

	public String firmList;

}
