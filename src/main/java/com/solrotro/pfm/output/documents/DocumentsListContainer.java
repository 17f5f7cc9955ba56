package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DocumentsListContainer extends BaseGsonOutput {

	public List<DocumentsListGroupContainer> groupContainerList;

	public String viewType;

	public boolean hasNoAvailableData;

}
