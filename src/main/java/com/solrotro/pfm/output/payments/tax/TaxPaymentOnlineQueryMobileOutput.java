/*
 * Collects the result of an online tax query: two lists of inquiry items, the account and card
 * container, payment types, identifier strings and mode flags. The setters only assign, so a list
 * passed in is kept as the same reference and later changes to it show through here.
 */
package com.solrotro.pfm.output.payments.tax;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.ArrayList;
import java.util.List;

public class TaxPaymentOnlineQueryMobileOutput extends BaseGsonOutput {

    public List<OnlineTaxInquiryOutputMobileItem> taxInquiryOutputItemList;
    public List<OnlineTaxInquiryOutputMobileItem> taxTahakkukDetails;
    public AccountCardMobileContainerOutput accountCardContainer;
    /**
     * Declared as ArrayList rather than List, so only an ArrayList can be assigned to it.
     */
    public ArrayList<ComboOutputData> paymentTypeList;
    public String tcKimlikNo;
    public String vergiNo;
    public String plakaNo;
    public boolean debtPaymentComponentModeMultiple;
    public boolean noAccount;
    public boolean ccMultipleInvestmentEnabled;

    public void setTaxInquiryOutputItemList(List<OnlineTaxInquiryOutputMobileItem> list) {
        taxInquiryOutputItemList = list;
    }

    public void setTaxTahakkukDetails(List<OnlineTaxInquiryOutputMobileItem> list) {
        taxTahakkukDetails = list;
    }

    public void setAccountCardContainer(AccountCardMobileContainerOutput container) {
        accountCardContainer = container;
    }
}
