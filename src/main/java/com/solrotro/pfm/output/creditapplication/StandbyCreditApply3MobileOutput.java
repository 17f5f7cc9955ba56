/*
 * Holds standby credit apply data as public fields: amount and maturity values, campaign and
 * promotion strings, display flags, and ComboOutputData lists for maturities and campaigns.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class StandbyCreditApply3MobileOutput extends BaseGsonOutput {
    public BigDecimal hiddenWorkingStyleCode;
    /**
     * krediTutari and vade are BigDecimal values, while utilizationLimitAmount below is a String,
     * so numeric work on the latter needs parsing first.
     */
    public BigDecimal krediTutari;
    public BigDecimal vade;
    
    // KULLANIMLIK ALANI
    public String utilizationLimitAmount;
    public String utilizationInfoText;
    
    public List<ComboOutputData> maturityList;
    public String kampanya;
    public String kampanyaSecenekleri;
    public String promosyonKodu;
    public String promosyonKoduKullanmakIstiyorum;
    /**
     * promosyonKodu and promosyonKodu1 are separate fields, and nothing here links one to the
     * other.
     */
    public String promosyonKodu1;
    /**
     * campaignCode is a BigDecimal here and stays null when unset.
     */
    public BigDecimal campaignCode;
    public String productCode;
    public String personelFlag;
    /**
     * These five show and check flags default to false, so an omitted flag reads as off.
     */
    public boolean showCampaignList;
    public boolean showPromotionInput;
    public boolean showCampaignPrefilled;
    public boolean showPromotionPrefilled;
    public boolean checkPromotionInput;
    public List<ComboOutputData> campaigns;
}
