package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PreviousConformityTestOutput extends BaseGsonOutput {

	public List<PreviousConformityTestItemOutput> list;

	public String warningText;

	public String title;

}
