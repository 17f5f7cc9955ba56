/*
 * Exposes a flat set of public fields with no accessors or logic, so callers read and write them
 * directly. The two lists start null and the two booleans start false. Nothing checks one field
 * against another, for example ilSigorta against il.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class SavingInsuranceEntryStep4MobileOutput extends BaseGsonOutput {

    public String il;
    public String ilce;

    public List<ComboOutputData> phoneList;

    public String cepTel;
    public String ePosta;
    public boolean  carLicenseOwner;
    public boolean  policyRenewalFlag;
    public String ilSigorta;
    public String ilceSigorta;
    public String addressTextSigorta;
    public String sasiNo;
    public String motorNo;
    public String postaKoduSigorta;
    public String contractInfo;
    public List<ComboOutputData> emailList;
}
