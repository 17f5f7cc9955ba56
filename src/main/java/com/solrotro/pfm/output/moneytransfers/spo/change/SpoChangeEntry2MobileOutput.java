package com.solrotro.pfm.output.moneytransfers.spo.change;

import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class SpoChangeEntry2MobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> sendTypeList;

	public String prefilledEftType;

	public String branchNumber;

	public String accountNumber;

	public String iban;

	public String receiverNameSurname;

	public List<ComboOutputData> rentTypeList;

}
