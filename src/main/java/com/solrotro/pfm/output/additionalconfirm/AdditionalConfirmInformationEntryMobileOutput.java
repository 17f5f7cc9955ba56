/*
 * Entry data for additional confirmation. It holds combo lists for statuses and sign methods, a
 * BigDecimal minimum limit, an open flag, texts, and flags for product and token availability.
 */
package com.solrotro.pfm.output.additionalconfirm;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class AdditionalConfirmInformationEntryMobileOutput extends BaseGsonOutput {

    public String noDataText;

    /**
     * Neither combo list has an initializer, so both stay null until assigned.
     */
    public List<ComboOutputData> statusItems;

    public List<ComboOutputData> signMethodItems;

    public BigDecimal minLimit;

    public boolean open;

    public String informationText;

    public boolean hasProduct;

    public boolean hasActiveHwToken;

    public boolean hasActiveMobileToken;

}
