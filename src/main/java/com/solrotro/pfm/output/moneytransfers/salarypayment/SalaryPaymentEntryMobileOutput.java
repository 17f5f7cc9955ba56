/*
 * Gathers what a salary payment entry step needs: the account container, previously recorded
 * salary transfers with their model, the transfer limit, two date strings and two flags. Fields
 * are public, and each setter only assigns, so callers may set a field either way.
 */
package com.solrotro.pfm.output.moneytransfers.salarypayment;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileModelOutput;
import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileOutput;

import java.util.List;

public class SalaryPaymentEntryMobileOutput extends BaseGsonOutput {

    public AccountCardMobileContainerOutput accountCardContainer;
    public List<RecordedMoneyTransferMobileOutput> salaryRecordList;
    public RecordedMoneyTransferMobileModelOutput modelOutput;
    public LimitMobileOutput moneyTransferLimitOutput;
    public String maxDateLimit;
    public String processDate;
    /**
     * Both flags start false and change only when whoever fills this object sets them.
     */
    public boolean hasNoAvailableAccount = false;
    public boolean eftOvertime = false;

    public void setAccountCardContainer(AccountCardMobileContainerOutput accountCardContainer) {
        this.accountCardContainer = accountCardContainer;
    }

    public void setMoneyTransferLimitOutput(LimitMobileOutput moneyTransferLimitOutput) {
        this.moneyTransferLimitOutput = moneyTransferLimitOutput;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through here.
     */
    public void setSalaryRecordList(List<RecordedMoneyTransferMobileOutput> salaryRecordList) {
        this.salaryRecordList = salaryRecordList;
    }

}
