/*
 * Holds the data for one step of a saving-insurance entry flow as a plain bean: a premium amount,
 * a bonus ratio with its message, the selected payment type with its list of choices, an offer due
 * date and an account card container. It has no logic of its own. Every getter returns the stored
 * field as is, and every setter overwrites it, so nothing is checked, defaulted or derived between
 * fields. Fields left unset stay null, except creditCardSelected, which starts false.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;
import java.util.List;

public class SavingInsuranceEntryStep3MobileOutput extends BaseGsonOutput {

    private String bonusRatioMessage;
    /**
     * BigDecimal keeps the premium exact. A setter call with null is stored as is, so readers of
     * getPrimAmount must handle null.
     */
    private BigDecimal primAmount;

    private String selectedPaymentTypeCode;
    private String selectedPaymentTypeExp;
    /**
     * This is a primitive, so it reads false until set and cannot express "unknown". It is kept
     * apart from selectedPaymentTypeCode, and nothing here keeps the two in agreement.
     */
    private boolean creditCardSelected;
    private String offerDueDate;
    private List<InsurancePaymentTypeListMobileOutput> paymentTypeList;

    public BigDecimal getPrimAmount() {
        return primAmount;
    }

    public void setPrimAmount(BigDecimal primAmount) {
        this.primAmount = primAmount;
    }

    /**
     * Reads bonusRatio, which is declared further down, not bonusRatioMessage; Java lets methods
     * use a field declared later in the class.
     */
    public String getBonusRatio() {
        return bonusRatio;
    }

    public void setBonusRatio(String bonusRatio) {
        this.bonusRatio = bonusRatio;
    }

    private String bonusRatio;
    private String saveOperation;
    private String selector1;
    private String itemValue;

    private AccountCardMobileContainerOutput accountCardContainer;

    public String getSaveOperation() {
        return saveOperation;
    }

    public void setSaveOperation(String saveOperation) {
        this.saveOperation = saveOperation;
    }

    public String getSelector1() {
        return selector1;
    }

    public void setSelector1(String selector1) {
        this.selector1 = selector1;
    }

    public AccountCardMobileContainerOutput getAccountCardContainer() {
        return accountCardContainer;
    }

    public void setAccountCardContainer(AccountCardMobileContainerOutput accountCardContainer) {
        this.accountCardContainer = accountCardContainer;
    }

    public String getBonusRatioMessage() { return bonusRatioMessage; }

    public void setBonusRatioMessage(String bonusRatioMessage) { this.bonusRatioMessage = bonusRatioMessage; }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    // odeme-yontemlerine-ait-fieldlar
    public List<InsurancePaymentTypeListMobileOutput> getPaymentTypeList() {
        return paymentTypeList;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show up through
     * getPaymentTypeList.
     */
    public void setPaymentTypeList(List<InsurancePaymentTypeListMobileOutput> paymentTypeList) {
        this.paymentTypeList = paymentTypeList;
    }

    public String getSelectedPaymentTypeCode() {
        return selectedPaymentTypeCode;
    }

    public void setSelectedPaymentTypeCode(String selectedPaymentTypeCode) {
        this.selectedPaymentTypeCode = selectedPaymentTypeCode;
    }

    public String getSelectedPaymentTypeExp() {
        return selectedPaymentTypeExp;
    }

    public void setSelectedPaymentTypeExp(String selectedPaymentTypeExp) {
        this.selectedPaymentTypeExp = selectedPaymentTypeExp;
    }

    public boolean isCreditCardSelected() {
        return creditCardSelected;
    }

    public void setCreditCardSelected(boolean creditCardSelected) {
        this.creditCardSelected = creditCardSelected;
    }

    public String getOfferDueDate() {
        return offerDueDate;
    }

    public void setOfferDueDate(String offerDueDate) {
        this.offerDueDate = offerDueDate;
    }
    }
