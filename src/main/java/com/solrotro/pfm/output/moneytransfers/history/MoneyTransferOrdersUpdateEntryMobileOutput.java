/*
 * Carries what the screen for editing a money transfer order needs. This includes the rent,
 * receiver and send type lists, the amount and IBAN, tax and id numbers, and dates, with the birth
 * date held both as year, month and day strings and as one string. It also holds the account and
 * branch numbers, flags for sending to an account or by IBAN, and limits and paying accounts. Only
 * the account-card container has a setter.
 */
package com.solrotro.pfm.output.moneytransfers.history;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class MoneyTransferOrdersUpdateEntryMobileOutput extends BaseGsonOutput
{
	public List<RentTypeMobileOutput> rentTypeList;
	
	public List<CustomerTypeMobileOutput> receiverTypeList;
	
	public List<SendTypeMobileOutput> sendTypeList;
    
    public String endYear;
    
    public String country;

    public String explanation;

    public String iban;

    public BigDecimal amount;

    public String taxNum;
    
    public String tcknNum;

    /**
     * Dates and years are strings here; nothing in this class parses them.
     */
    public String date;

    public String birthYear;

    public String birthMonth;

    public String birthDay;

    public String startYear;

	public String receiverNameSurname;
	
	public String receiverFatherName;
    
    public String birthDateString;
    
    public String minTransDate;
    
    public String accountNum;
    
    public String branchNum;
    
    public String nameTransferBranchNum;
    
    /**
     * Both modes are primitive booleans, so each is false until set.
     */
    public boolean toAccount;
    
    /**
     * An int, so it is 0 until set.
     */
    public int selectedRentTypeIndex;
    
    public boolean sendWithIban;

    public LimitMobileOutput limitOutput;
    
    /**
     * Starts false until set.
     */
    public boolean hasNoAvailableAccount = false;

    public AccountCardMobileContainerOutput accountCardContainer;

    public MoneyTransferOrdersUpdateEntryMobileOutput() {
        super();
    }

    public void setAccountCardContainer(AccountCardMobileContainerOutput accountCardContainer) {
        this.accountCardContainer = accountCardContainer;
    }
}
