/*
 * Response bean that pairs a login output, typed only as BaseOutputBean, with a FATCA US liability
 * output.
 */
package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.login.FatcaUSALiabilityOutput;

public class FatcaAbandonUSACitizenshipInitializer extends BaseGsonOutput {
    public BaseOutputBean externalLoginOutput;

    public FatcaUSALiabilityOutput fatcaUSALiabilityOutput;

}
