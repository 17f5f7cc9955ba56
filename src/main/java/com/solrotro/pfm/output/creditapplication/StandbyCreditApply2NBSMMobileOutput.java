/*
 * A single public BigDecimal identifier, null until set, is the only state of this output.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class StandbyCreditApply2NBSMMobileOutput extends BaseGsonOutput {
    
    public BigDecimal application_id;
    
}
