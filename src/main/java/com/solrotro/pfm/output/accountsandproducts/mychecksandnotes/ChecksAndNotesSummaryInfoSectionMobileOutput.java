package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ChecksAndNotesSummaryInfoSectionMobileOutput extends BaseGsonOutput {

	public List<ChecksAndNotesSummaryInfoItemMobileOutput> items;

}
