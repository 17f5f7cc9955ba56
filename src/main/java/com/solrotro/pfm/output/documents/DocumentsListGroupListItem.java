package com.solrotro.pfm.output.documents;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentsListGroupListItem extends BaseGsonOutput {

	public BigDecimal applicationId;

	public boolean disabled;

	public String documentType;

	public String documentSubType;

	public String documentItemValue;

	public String itemValue;

	public String investmentDocumentExist;

	public String instanceId;

}
