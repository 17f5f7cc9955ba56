package com.solrotro.pfm.input.accountlist;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class AccountListMobileInput extends BaseGsonInput {

	public boolean firstRequest;

	public String currentOffset;

	public String viewType;

	public String searchText;

	public BigDecimal corporationGroupNumber;

	public boolean firmFilterChanged;

	public String accountNumber;

	public String branchNumber;

	public String accountName;

	public String sessionKey;

}
