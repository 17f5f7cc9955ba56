package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DocumentConfirmMobileOutput extends BaseGsonOutput {

	public List<String> documentList;

	public boolean sequentialApply;

	public String approveMessage;

	public String emailMessage;

	public List<String> details;

	public String informationMessage;

	public List<String> actionList;

	public String emailAddress;

}
