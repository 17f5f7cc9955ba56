package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ListItemSelectionMobileOutput extends BaseGsonOutput {

	public List<Object> dataList;

	public String type;

	public List<Object> getDataList() {
		return dataList;
	}

	public String getType() {
		return type;
	}

	public void setDataList(List<Object> p0) {
		this.dataList = p0;
	}

}
