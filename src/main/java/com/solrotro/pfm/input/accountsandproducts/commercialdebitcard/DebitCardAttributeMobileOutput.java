package com.solrotro.pfm.input.accountsandproducts.commercialdebitcard;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DebitCardAttributeMobileOutput extends BaseGsonOutput {

	public List<DebitCardAttributeListMobileOutput> debitCardAttributeListOutput;

	public String currentOffset;

	public String sessionKey;

	public boolean hasMore;

}
