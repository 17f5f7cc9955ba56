package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

import com.solrotro.android.dialog.ComboItem;
import com.solrotro.pfm.output.common.ComboOutputData;

public class DocumentUpdateEntryMobileOutput extends BaseGsonOutput {

	public List<DocumentListItem> documentList;

	public boolean sequentialApply;

	public String approveMessage;

	public String emailMessage;

	public List<ComboItem> details;

	public String informationMessage;

	public List<ComboOutputData> actionList;

}
