package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

import com.solrotro.android.dialog.ComboItem;
import com.solrotro.pfm.output.common.ComboOutputData;

public class DocumentDetailMobileOutput extends BaseGsonOutput {

	public List<DocumentListItem> documentList;

	public String message;

	public List<ComboItem> details;

	public List<ComboOutputData> actionList;

}
