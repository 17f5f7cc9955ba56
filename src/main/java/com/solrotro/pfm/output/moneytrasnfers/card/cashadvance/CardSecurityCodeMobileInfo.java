/*
 * Carries two integer security positions and a CVC code type string for the cash advance card
 * step.
 */
package com.solrotro.pfm.output.moneytrasnfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardSecurityCodeMobileInfo extends BaseGsonOutput
{
	public int securityPos1;
	public int securityPos2;
	public String cvcCodeType;
}
