package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentsListGroupContainer extends BaseGsonOutput {

	public boolean opened;

	public String itemList;

	public String title;

}
