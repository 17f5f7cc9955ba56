package com.solrotro.pfm.output.marketinfo;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PublicMarketStockValuesMobileOutput extends BaseGsonOutput {

	public List<String> marketList;

	public String extraInfo;

}
