package com.solrotro.pfm.output.moneytransfers.spo.order;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class SpoOrderEntry2MobileOutput extends BaseGsonOutput {

	public List<String> sendTypeList;

	public String rentTypeList;

}
