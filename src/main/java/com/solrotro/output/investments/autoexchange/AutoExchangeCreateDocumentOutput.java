package com.solrotro.output.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.documents.DocumentListItem;
import java.util.List;

public class AutoExchangeCreateDocumentOutput extends BaseGsonOutput {

	public List<DocumentListItem> documents;

	public String email;

}
