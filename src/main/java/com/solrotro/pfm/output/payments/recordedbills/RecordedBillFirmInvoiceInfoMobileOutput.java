/*
 * Tells a form which parts to show and what to fill them with. For invoice types, contract types,
 * contract parts and instruments it has a list and a visibility flag, and for all but contract
 * parts it also has a single-item flag. Every visibility and single-item flag starts false, so it
 * stays false unless the sender sets it. The three account/card containers and the payment and
 * collection option lists match the fields of the same names in
 * BillContractUpdateStep2MobileOutput.
 */
package com.solrotro.pfm.output.payments.recordedbills;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.InvoiceContractTypeMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceTypeMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoicePaymentTypeMobileOutput;

import java.util.List;

public class RecordedBillFirmInvoiceInfoMobileOutput extends BaseGsonOutput {

    public boolean hasNoAvailableAccount;
    public boolean invoiceTypeVisible = false;
    public List<InvoiceTypeMobileOutput> invoiceTypeList;
    public List<InvoiceContractTypeMobileOutput> contractTypes;
    public boolean contractTypeVisible = false;
    public List<RecordedInvoiceContractPartMobileOutput> contractParts;
    public boolean contractPartsVisible = false;
    public List<InvoiceFirmPaymentInstrumentsMobileOutput> instruments;
    public boolean instrumentPartsVisible = false;
    /**
     * The only visibility flag with no matching list in this class.
     */
    public boolean accountAreaVisible = false;

    public boolean invoiceTypeSingleItem = false;
    public boolean contractTypeSingleItem = false;
    public boolean instrumentPartsSingleItem = false;
    public List<InvoicePaymentTypeMobileOutput> paymentTypeSelectionsList;
    public AccountCardMobileContainerOutput firstAccountsAndCardsContainer;
    public AccountCardMobileContainerOutput secondAccountsAndCardsContainer;
    public AccountCardMobileContainerOutput thirdAccountsAndCardsContainer;
    public List<ComboOutputData> paymentSelectionsList;
    public List<BillCollectionTypeMobileOutput> collectionTypes;
}
