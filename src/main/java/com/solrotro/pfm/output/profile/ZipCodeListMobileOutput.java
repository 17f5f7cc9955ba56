/*
 * One page of zip codes, plus the offset, session key and more-records flag used for paging.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class ZipCodeListMobileOutput
extends BaseGsonOutput {
    public String currentOffset;
    public boolean hasMore = false;
    public boolean hasRecord;
    public String sessionKey;
    public List<ZipCodeMobileOutput> zipCodeListOutput;
}
