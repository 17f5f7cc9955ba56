package com.solrotro.pfm.output.creditsnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.kmh.OverdraftAndCreditApplicationMobileOutput;

import java.math.BigDecimal;
import java.util.List;

/**
 * Holds every credit list on one screen. creditList and flexiList use the same row type.
 */
public class CreditsNwMobileOutputContainer extends BaseGsonOutput {

    public boolean hasCredit;// kredi hesabi var mı.
    public boolean hasProposal;// teklif hesabi var mı.
    public boolean hasFlexi;// flexiLoan varmı
    public List<CreditAccountsListNewMobileOutput> creditList;
    public List<CreditAccountsListNewMobileOutput> flexiList;
    public List<OverdraftAndCreditApplicationMobileOutput> creditApplicationList;
    public List<FlexiLoanListMobileOutput> flexiLoanList;
    public boolean hasRecord;// kaydı var mı bu data ekranında
    /**
     * Read totalDebt together with totalDebtCurrency.
     */
    public BigDecimal totalDebt;// toplam borç
    /**
     * The counts are Strings, not numbers.
     */
    public String productCount;
    public String creditAccountsCount;
    public String totalDebtCurrency;// toplam borç para birimi
    public boolean selectedItem;

    {
        selectedItem = false;
    }
}
