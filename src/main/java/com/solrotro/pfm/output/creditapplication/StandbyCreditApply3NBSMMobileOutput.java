/*
 * A single public BigDecimal applId, null until set; the class holds no other state.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class StandbyCreditApply3NBSMMobileOutput extends BaseGsonOutput{


   
    public BigDecimal applId;
    
}
