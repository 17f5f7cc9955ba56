package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class ConsentLetterItemOutput extends BaseGsonOutput {

	public String categoryText;

	public String resultText;

	public String properProductText;

	public String explanationText;

	public String flag;

	public boolean suitable;

	public BigDecimal referenceNum;

}
