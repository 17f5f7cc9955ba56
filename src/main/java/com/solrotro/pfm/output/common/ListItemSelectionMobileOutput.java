package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

/**
 * The rows of an address part selection list (city, district, ...) and which part they are.
 */
public class ListItemSelectionMobileOutput extends BaseGsonOutput {

	public enum ITEM_TYPE {
		CITY,
		DISTRICT,
		TOWNSHIP,
		STREET,
		SUBSTREET,
		BLOCK,
		FLAT
	}

	public List<Object> dataList;

	public ITEM_TYPE type;

	public List<Object> getDataList() {
		return dataList;
	}

	public ITEM_TYPE getType() {
		return type;
	}

	public void setDataList(List<Object> p0) {
		this.dataList = p0;
	}

	public void setType(ITEM_TYPE type) {
		this.type = type;
	}

}
