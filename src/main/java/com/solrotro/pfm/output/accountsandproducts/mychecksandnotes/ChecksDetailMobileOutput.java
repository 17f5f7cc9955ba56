/*
 * Detail of one check. It has the same core fields as a ChecksMobileOutput row, plus girtar and
 * bankabrd. Amounts, branch, serial and account numbers are BigDecimal; names and codes are
 * strings.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class ChecksDetailMobileOutput extends BaseGsonOutput {
	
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
     * Spelled imagets here but image_ts in ChecksMobileOutput. Under Gson's default name mapping
     * these are different JSON keys, so renaming either one changes which key fills it.
     */
    public String imagets = null;
    public String mustbordrono = null; /*borcluyun_sektorel_tasnifi*/
    public String kesidetar = null;/*cek_kesidesinin_unvani*/
    public String girtar = null;/*cek_girisinin_unvani*/
    public String mbankakadi = null;/*imaja_banka_kodu*/
    public BigDecimal mbanka = null;/*cekin_sehir_dis*/
    public BigDecimal bankabrd = null;

    public String itemValue;
}
