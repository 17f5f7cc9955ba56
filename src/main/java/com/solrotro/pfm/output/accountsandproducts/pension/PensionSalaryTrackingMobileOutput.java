package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PensionSalaryTrackingMobileOutput extends BaseGsonOutput {

	/** The bank change applications; the tracking page's rows read them as these items. */
	public List<PensionBankChangeTrackingItemMobileOutput> bnkChgTrackingList;

	/** The promotions, read the same way. */
	public List<PensionPromotionTrackingItemMobileOutput> promTrackingList;

}
