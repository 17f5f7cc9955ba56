/*
 * Holds one rate-table row as a list of header and rate cells, each flagging a campaign.
 */
package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class ETimeDepositAccountHeaderAndRateInfoRowOutput extends BaseGsonOutput {

    /**
     * Row data list
     */
    public List<ETimeDepositAccountHeaderAndRateInfoOutput> rowList;
}
