/*
 * Holds standby credit apply data as public fields: strings, BigDecimal amounts each paired with a
 * string ending in Txt, and four ComboOutputData option lists.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class StandbyCreditApply2MobileOutput extends BaseGsonOutput {
    public String calismaSekli;
    public String calistiginizYer;
    public String unvan;
    public String workplace;
    public String meslek;
    public String isteCalismaSuresi;
    
    /**
     * The duration is carried three ways: isteCalismaSuresi as one string, and years and months as
     * separate BigDecimal and string pairs. Nothing here derives one from the others.
     */
    public BigDecimal isteCalismaSuresiYil;
    public String isteCalismaSuresiYilTxt;
    public BigDecimal isteCalismaSuresiAy;
    public String isteCalismaSuresiAyTxt;
    
    /**
     * Each of the five amounts below has a String twin ending in Txt. The two are set
     * independently, so a change to one must be mirrored in the other by whoever fills this
     * object.
     */
    public BigDecimal ucretGeliri;
    public String ucretGeliriTxt;
    public BigDecimal serbestMeslekGeliri;
    public String serbestMeslekGeliriTxt;
    public BigDecimal ticariGelir;
    public String ticariGelirTxt;
    public BigDecimal kiraGeliri;
    public String kiraGeliriTxt;
    public BigDecimal faizGeliri;
    public String faizGeliriTxt;
    public String sosyalGuvenlikKurumu;
    public String reasontext;
    public List<ComboOutputData> workTypesList;
    public List<ComboOutputData> jobTypesList;
    public List<ComboOutputData> socialSecurityTypesList;
    public List<ComboOutputData> workTitleList;
}
