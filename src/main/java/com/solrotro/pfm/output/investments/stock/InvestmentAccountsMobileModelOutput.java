package com.solrotro.pfm.output.investments.stock;

import java.util.ArrayList;
import com.solrotro.android.bean.BaseGsonOutput;

public class InvestmentAccountsMobileModelOutput extends BaseGsonOutput {

	public ArrayList<InvestmentAccountsMobileOutput> investmentAccounts;

}
