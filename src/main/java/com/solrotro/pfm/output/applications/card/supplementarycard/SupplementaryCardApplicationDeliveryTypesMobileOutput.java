package com.solrotro.pfm.output.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.DeliveryComboOutputData;
import java.util.List;

public class SupplementaryCardApplicationDeliveryTypesMobileOutput extends BaseGsonOutput {

	public List<DeliveryComboOutputData> deliveryTypeList;

}
