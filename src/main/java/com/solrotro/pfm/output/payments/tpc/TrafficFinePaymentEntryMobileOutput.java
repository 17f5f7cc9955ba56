/*
 * Holds the data for a payment entry screen: lists of customer addresses and payment choices,
 * identity, vehicle and date strings, a BigDecimal amount, and an account and card container. It
 * has no logic, and no field has an initializer, so every reference field is null until whoever
 * fills the object sets it.
 */
package com.solrotro.pfm.output.payments.tpc;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class TrafficFinePaymentEntryMobileOutput extends BaseGsonOutput
{

    public List<CustomerAddressMobileOutput> customerAddressList;
    public List<ComboOutputData> paymentChoiceList;
    public String maskedVergiNo;
    public String maskedTcKimlikNo1;
    public String unvan1;
    public String unvan;
    public String textfieldAdres;
    public String textFieldName;
    public String tcKimlikNo;
    /**
     * tcKimlikNo1 and vergiNo are BigDecimal while tcKimlikNo and vergiNumarasi are String; these
     * are separate fields and nothing here keeps any of them in step.
     */
    public BigDecimal tcKimlikNo1;
    public BigDecimal vergiNo;
    public String plaka;
    public String tutanakDuzenlemeTarihi;
    public String tebligTarihi;
    public String adres;
    public String soyad;
    public String ad;
    public String vergiNumarasi;
    public String motorluTasitVergisiOffline;
    /**
     * BigDecimal keeps exact decimal digits; compare amounts with compareTo, because equals also
     * checks scale, so 2.0 and 2.00 are not equal.
     */
    public BigDecimal cezaTutari;
    public String mtvOdemeYapilcakKisi;
    public String textfieldSoyad;
    public String processDate;
    public String hesap;
    public String trafikCezasiOdemeSekli;
    public AccountCardMobileContainerOutput accountCardContainer;

}
