package com.solrotro.pfm.output.documents;

import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentsListGroupContainer extends BaseGsonOutput {

	public boolean opened;

	public List<DocumentsListGroupListItem> itemList;

	public String title;

}
