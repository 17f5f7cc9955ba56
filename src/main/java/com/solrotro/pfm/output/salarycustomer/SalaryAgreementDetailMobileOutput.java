package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.pfm.output.documents.DocumentListItem;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractSectionItemMobileOutput;
import java.util.List;

public class SalaryAgreementDetailMobileOutput extends BaseGsonOutput {

	public String agreementNum;

	public String branchNum;

	public boolean sequentialApply;

	public List<DocumentListItem> documentList;

	public String docName;

	public PensionContractSectionItemMobileOutput info1Section;

	public String privilegeInfoForDetail;

	public PensionContractSectionItemMobileOutput info2Section;

	public String processId;

}
