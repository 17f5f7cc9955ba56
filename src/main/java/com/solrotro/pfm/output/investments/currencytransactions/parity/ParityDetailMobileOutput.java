package com.solrotro.pfm.output.investments.currencytransactions.parity;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ParityDetailMobileOutput extends BaseGsonOutput {

	public String detailList;

	public List<String> filterOptions;

	public ParityDetailGraphMobileOutput graphDetail;

	public String publicPage;

}
