/*
 * Carries the prefilled data for a tax payment form. String fields come in raw and formatted pairs
 * such as ad and adFormatted, identifiers and dates are strings, and flags mark what may be
 * edited. It also holds lists of cities, phones, offline payment options and addresses, plus the
 * account and card container. Only three fields have setters; the rest are assigned directly.
 */
package com.solrotro.pfm.output.payments.tax;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.profile.CityMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class TaxPaymentQueryMobileOutput extends BaseGsonOutput {

    /**
     * The only BigDecimal field; the identifiers and dates here are all strings.
     */
    public BigDecimal amountValue;
    public String ad;
    public String adres;
    public String adFormatted;
    public String babaAdi;
    public String babaAdiFormatted;
    public String currentDate;
    public String prefilledAnnouncementDate;
    public String soyad;
    public String soyadFormatted;
    public String tahakkukSeriNo;
    public String tcKimlikNo;
    public String telefon;
    public String vergiDairesi;
    public String vergiDonemi;
    public String vergiNo;
    public String year;
    public String nameSurnameTitleEditable;
    public String nameSurnameFatherNameEditable;
    public boolean visibleExpiryDate;
    public boolean noAccount;
    public String imeiNo;
    public boolean customerPersonalInfoEditable;

    public List<CityMobileOutput> cityList;
    /**
     * Each entry is a PhoneNumberListMobileOutput whose own selected flag marks the chosen number.
     */
    public List<PhoneNumberListMobileOutput> phoneList;
    /**
     * Entries are TaxPaymentOfflineOptionsOutput items, each labelled by its taxTypeAndTaxName.
     */
    public List<TaxPaymentOfflineOptionsOutput> taxPaymentOfflineOptionsList;
    public List<CustomerAddressMobileOutput> addressList;

    public AccountCardMobileContainerOutput accountCardMobileContainerOutput;

    public void setNameSurnameFatherNameEditable(String nameSurnameFatherNameEditable) {
        this.nameSurnameFatherNameEditable = nameSurnameFatherNameEditable;
    }

    public void setTaxPaymentOfflineOptionsList(List<TaxPaymentOfflineOptionsOutput> list) {
        this.taxPaymentOfflineOptionsList = list;
    }

    public void setAccountCardMobileContainerOutput(AccountCardMobileContainerOutput containerOutput) {
        this.accountCardMobileContainerOutput = containerOutput;
    }
}
