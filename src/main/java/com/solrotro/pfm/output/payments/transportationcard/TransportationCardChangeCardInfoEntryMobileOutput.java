package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TransportationCardChangeCardInfoEntryMobileOutput extends BaseGsonOutput {

	public String firmName;

	public List<String> contractParts;

	public String contractId;

	public String recordName;

}
