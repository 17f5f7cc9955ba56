package com.solrotro.output.spendings;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.widget.graph.model.GraphModel;
import java.math.BigDecimal;

public class SpendingCategoriesMobileOutput extends BaseGsonOutput {

	public BigDecimal percentage;

	public String tagId;

	public GraphModel colorContainerOutput;

	public String tagName;

	public String amount;

	public String percentageText;

}
