package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.pfm.output.payments.InvoiceContractPartMobileOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TransportationCardChangeCardInfoEntryMobileOutput extends BaseGsonOutput {

	public String firmName;

	public List<InvoiceContractPartMobileOutput> contractParts;

	public String contractId;

	public String recordName;

}
