package com.solrotro.pfm.input.login;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class FatcaTaxInfoCreateDeleteProcessInput extends BaseGsonInput {

	public List<FatcaTaxInfoProcessInput> fatcaTaxInfoProcessInputs;

}
