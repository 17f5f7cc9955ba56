package com.solrotro.pfm.output.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class SupplementaryCardApplicationSelectProductMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> availableCardTypes;

}
