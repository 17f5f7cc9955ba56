package com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class DaskIdentityInfoInput extends BaseGsonInput {

	public DaskContractMobileItem myselfData;

	public List<DaskContractMobileItem> daskItems;

	public void setMyselfData(DaskContractMobileItem p0) {
		this.myselfData = p0;
	}

	public void setDaskItems(List<DaskContractMobileItem> p0) {
		this.daskItems = p0;
	}

}
