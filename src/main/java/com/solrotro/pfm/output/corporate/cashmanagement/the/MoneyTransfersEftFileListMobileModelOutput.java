/*
 * Wraps one batch of EFT file rows together with an offset string and two flags, hasMore and
 * hasNoAvailableData, that callers read alongside the list. Nothing here keeps the flags in step
 * with the list's size.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.the;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class MoneyTransfersEftFileListMobileModelOutput extends BaseGsonOutput {

    public List<MoneyTransfersEftFileListMobileOutput> fileListOutput;
    public String currentOffset;
    public boolean hasMore;
    public boolean hasNoAvailableData;

}
