/*
 * One check row in a listing: amount, currency, bank and branch names and codes, serial and
 * account numbers, and status fields. It also has the instance, tablo and itemValue strings, which
 * ChecksDetailMobileOutput lacks.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class ChecksMobileOutput extends BaseGsonOutput {
	
    public String instance = null;
    public BigDecimal cektutari = null; /*ekletirme_tutari*/
    public String dovkod = null;/*doviz_kodu*/
    public String mbankaadi = null;/*imaja_banka_adi*/
    public String durum = null;/*instance_durum_kod*/
    public String msubeadi = null; /*imaja_sube_adi*/
    public BigDecimal msube = null;/*imaja_sube_kodu*/
    public BigDecimal mcekno = null;/*cek_seri_numarasi*/
    public BigDecimal mhesap = null;/*hesap_numarasi*/
    public String mustcekno = null;/*cek_kure_no*/
    /**
     * Named image_ts here but imagets in ChecksDetailMobileOutput and
     * ChecksImageDetailMobileOutput.
     */
    public String image_ts = null;
    public String mustbordrono = null; /*borcluyun_sektorel_tasnifi*/
    /**
     * durumkodu sits beside durum as a separate key, so filling one leaves the other null.
     */
    public String durumkodu = null; /*instance_durum_kod*/
    public String kesidetar = null;/*cek_kesidesinin_unvani*/
    public String mbankakadi = null;/*imaja_banka_kodu*/
    public BigDecimal mbanka = null;/*cekin_sehir_dis*/
    public String tablo = null;
    public String itemValue;
}
