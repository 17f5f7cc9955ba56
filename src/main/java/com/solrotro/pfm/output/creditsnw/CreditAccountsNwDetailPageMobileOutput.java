/*
 * Gathers the text, headers and buttons for one credit account detail page. Two nested detail
 * objects of the same type sit side by side.
 */
package com.solrotro.pfm.output.creditsnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class CreditAccountsNwDetailPageMobileOutput extends BaseGsonOutput {

    public String headerExplanationText;
    public String footerExplanationText;

    public String pageTitle;
    public String groupLabel;

    public CreditAccountNwDetailMobileOutput accountDetailOutput;
    /**
     * This has the same type as accountDetailOutput but is a separate, independent field.
     */
    public CreditAccountNwDetailMobileOutput canBeClosedAccountsDetailOutput;
    public List<ComboOutputData> buttonKeyTitleList;
    public List<ComboOutputData> headerInfoList;
    public String flagLimitAutoInc;
}
