/*
 * Holds one frequency option as a type code, a name and an item value.
 */
package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;

public class EtimeDepositGroupFreqTypeItem extends BaseGsonOutput {

    public String freqType;

    public String freqName;

    public String itemValue;

}
