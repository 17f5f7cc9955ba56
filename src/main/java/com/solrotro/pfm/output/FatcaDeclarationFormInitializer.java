/*
 * Response bean grouping a page type, a login output typed only as BaseOutputBean, a reason code
 * and description, and a FATCA paying output.
 */
package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.login.FatcaAskForPayingOutput;

public class FatcaDeclarationFormInitializer extends BaseGsonOutput {
    /**
     * Boxed Integer, so it may be null; unboxing it without a check throws NullPointerException.
     */
    public Integer pageType;

    public BaseOutputBean externalLoginOutput;

    public String reasonCode;

    public String reasonDescr;

    public FatcaAskForPayingOutput fatcaOutput;
}
