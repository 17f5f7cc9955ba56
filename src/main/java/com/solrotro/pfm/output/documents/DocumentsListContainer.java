package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentsListContainer extends BaseGsonOutput {

	public String groupContainerList;

	public String viewType;

	public String hasNoAvailableData;

}
