package com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskContractMobileItem extends BaseGsonOutput {

	public String name;

	public String tckn;

	public String type;

	public void setName(String p0) {
		this.name = p0;
	}

	public void setTckn(String p0) {
		this.tckn = p0;
	}

	public void setType(String p0) {
		this.type = p0;
	}


	public String vkn;

	public void setVkn(String vkn) {
		this.vkn = vkn;
	}

	public String title;

	public void setTitle(String title) {
		this.title = title;
	}
}
