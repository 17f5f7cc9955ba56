/*
 * Pairs a product list with a no-record flag that is set separately, not derived from the list
 * being empty or null.
 */
package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class KgsogsProductListMobileModelOutput extends BaseGsonOutput {
	
	public boolean hasNoAvailableRecord;
	public List <KgsogsProductListMobileOutput> hgsList;

}
