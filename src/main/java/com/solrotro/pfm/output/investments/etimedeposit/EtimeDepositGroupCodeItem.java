/*
 * Carries one group code option: source, product and interest-frequency codes, a code, a label,
 * flags, a numeric group code, minimum and maximum due periods, and an item value.
 */
package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class EtimeDepositGroupCodeItem extends BaseGsonOutput {

    public String sourceId       = null;

    public String intFreqCode    = null;

    public String productCode    = null;

    public String code           = null;

    public BigDecimal dueMaxPeriod = null;

    public String label          = null;

    public String flags          = null;

    public BigDecimal groupCode = null;

    public BigDecimal dueMinPeriod = null;

    public String itemValue;

}
