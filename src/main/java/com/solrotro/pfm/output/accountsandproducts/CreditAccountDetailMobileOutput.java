/*
 * Holds three boolean flags, which stay false unless set, and a detail group list.
 * setDetailGroupList replaces that list by reference and does not copy it.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;

public class CreditAccountDetailMobileOutput extends BaseGsonOutput {

	public boolean etimePullMoneyFlg;

	public boolean etimeInvestMoneyFlg;

	public boolean etimeCloseAccFlg;

	public ArrayList<AccountDetailGroupMobileOutput> detailGroupList;

	public void setDetailGroupList(ArrayList<AccountDetailGroupMobileOutput> detailGroupList) {
		this.detailGroupList = detailGroupList;
	}

}
