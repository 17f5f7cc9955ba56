/*
 * Holds one group option: a numeric group type, its name and an item value, all defaulting to
 * null.
 */
package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class EtimeDepositGroupNameItem extends BaseGsonOutput {

    public BigDecimal groupType = null;

    public String groupName      = null;

    public String itemValue      = null;

}
