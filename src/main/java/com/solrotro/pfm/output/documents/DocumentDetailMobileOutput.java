package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DocumentDetailMobileOutput extends BaseGsonOutput {

	public List<String> documentList;

	public String message;

	public List<String> details;

	public List<String> actionList;

}
