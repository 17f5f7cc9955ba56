package com.solrotro.pfm.output.accountsandproducts.carddetail;

import com.solrotro.pfm.output.common.CardComboOutputMobileData;
import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class CardDetailHeaderOutput extends BaseGsonOutput {

	public List<CardComboOutputMobileData> sectionLineList;

}
