package com.solrotro.pfm.output.investments.stock;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class ComboItemMobileData extends BaseGsonOutput {

	public BigDecimal value;

	public boolean selected;

	public String displayName;

}
