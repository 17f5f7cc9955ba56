/*
 * Carries the values of a fund buy or sell confirmation in public fields and adds nothing to the
 * base class, so it does not override addSecurityValues.
 */
package com.solrotro.pfm.input.investments.fund;

import com.solrotro.android.bean.BaseGsonInput;

public class FundBuySellMobileConfirmInput extends BaseGsonInput {

    public String   fonTipi;
    public String   branchType;
    public String   operationType;
    public String   islem;
    public String   hesapNumarasi;
    public String   sepetHesapNumarasi;
    public String   nemAdet;
    public String   fhnFaizTutari;
    public String   valueDay;
    public String   kalanTutarinHesabaGecisTarihi;
    public String   hesabaGecisTarihi;
    public String   fonPayAdedi;
    public String   stopajOrani;
    public String   txnType;
    /**
     * Four booleans start false and ansWarning starts true, so an instance nobody changes holds
     * ansWarning true and the others false.
     */
    public boolean  selling = false;
    public String   ans;
    public String   tekLimit;
    public boolean  ataWarning = false;
    public boolean  otherWarning = false;
    public boolean  tekWarning = false;
    public boolean  ansWarning = true;

}
