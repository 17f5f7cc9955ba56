/*
 * Holds one EFT money-transfer order as listed for the customer: sender and receiver accounts,
 * branches and IBANs, amount and commission with their currency codes, city, rent type and status
 * texts. Numeric identifiers such as branches, accounts and bank codes are held as BigDecimal, and
 * names and display texts as String. The class is not parcelable and every field is public, so
 * callers read and assign fields directly; the single setter is the one exception.
 */
package com.solrotro.pfm.output.eftorders;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MoneyTransferEftOrdersListMobileOutput extends BaseGsonOutput {
    public BigDecimal amount;
    public BigDecimal cityCode;
    public String cityName;
    public BigDecimal commAccount;
    public BigDecimal commAmount;
    public BigDecimal commBranch;
    public String commCurrCode;
    public String currCode;
    public String date;
    public String eftAccount;
    public BigDecimal eftBank;
    public String eftBankName;
    public BigDecimal eftBranch;
    public String eftBranchName;
    public String eftReferance;
    public String explanation;
    public String fathersName;
    public String ibanFlag;
    public String inquiryId;
    public String instanceId;
    public String itemValue;
    public BigDecimal mtAccount;
    public BigDecimal mtBranch;
    public String orderType;
    public String phone;
    public BigDecimal receiverAccountT;
    public String receiverAddress1;
    public String receiverAddress2;
    public String receiverBirthDate;
    public String receiverBranchName;
    public String receiverBranchNameI;
    public BigDecimal receiverBranchT;
    public BigDecimal receiverCustomerNum;
    public String receiverIbanT;
    public String receiverName;
    public String receiverTextAccountBranchName;
    public String receiverTextBranchName;
    public String receiverTextIban;
    public String rentType;
    public String rentTypeText;
    public String returnCode;
    public String selectable;
    public BigDecimal senderAccount;
    public BigDecimal senderBranch;
    public String senderBranchName;
    public String senderIban;
    public String senderName;
    public String senderTextAccountBranchName;
    public String senderTextBranchName;
    public String senderTextIban;
    public String status;
    public String statusText;
    public BigDecimal taxNum;
    public String transactionType;
    public String typeText;

    public MoneyTransferEftOrdersListMobileOutput(){
        super();
    }

    /**
     * The only setter in the class. It assigns the value unchanged, null included, exactly as a
     * direct write to the public field would.
     */
    public void setReceiverTextAccountBranchName(String value) {
        this.receiverTextAccountBranchName = value;
    }
}
