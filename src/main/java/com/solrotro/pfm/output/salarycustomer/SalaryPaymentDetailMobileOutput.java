package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.pfm.output.documents.DocumentListItem;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractSectionItemMobileOutput;
import java.util.List;

public class SalaryPaymentDetailMobileOutput extends BaseGsonOutput {

	public String recordName;

	public String paymentCode;

	public boolean sequentialApply;

	public List<DocumentListItem> documentList;

	public String docName;

	public String ftpFlag;

	public String confirmType;

	public PensionContractSectionItemMobileOutput info1Section;

	public PensionContractSectionItemMobileOutput info2Section;

	public String processId;

}
