package com.solrotro.output.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class AutoExchangeCreateDocumentOutput extends BaseGsonOutput {

	public List<String> documents;

	public String email;

}
