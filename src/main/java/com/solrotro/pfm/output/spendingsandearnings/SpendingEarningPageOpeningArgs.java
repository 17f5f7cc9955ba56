/*
 * Holds one public flag, spendingTabActive, which starts false.
 */
package com.solrotro.pfm.output.spendingsandearnings;

import com.solrotro.android.bean.BaseOutputBean;

public class SpendingEarningPageOpeningArgs extends BaseOutputBean{

	public boolean spendingTabActive=false;
}
