/*
 * Holds a directToCreditApplication flag, false unless set, and a campaignCode that is a String
 * here.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

public class StandbyCrediQRNwMobileOutput extends BaseGsonOutput {

    public boolean directToCreditApplication;
    public String campaignCode;

}
