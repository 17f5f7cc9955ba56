/*
 * Response for a check listing. It holds check rows, totals rows, one detail object and a record
 * tracking detail, alongside stoken and currentOffset strings.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.corporate.common.CorporareRecordTrackingDetailMobileOutput;

import java.util.List;

public class ChecksMobileContainerOutput extends BaseGsonOutput {
    public List<ChecksMobileOutput> checksList;
    public List<ChecksTotalMobileOutput> checksTotalList; /*gün_detayi*/
    public ChecksDetailMobileOutput checksDetail;
    /**
     * hasMore is a Boolean object, so it is null when the response omits it. Check for null before
     * unboxing it.
     */
    public Boolean hasMore = null;
    public String stoken;
    public CorporareRecordTrackingDetailMobileOutput checksRecordDetail;
    public String currentOffset;
}
