/*
 * Describes one fund row in the buy and sell lists: names, prices, day and year changes, count
 * limits, the balance, order and status codes, and a selection mark. It implements Selectable by
 * reading and writing the public selected field. As a result, code that calls setSelected and code
 * that writes selected directly see the same value.
 */
package com.solrotro.pfm.output.investments.fund;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class FundBuyMobileOutput extends BaseGsonOutput implements Selectable {
    public String corporationName;
    public String itemValue;
    public String revenueStatusInd;
    public BigDecimal gun_Degisim;
    public BigDecimal yil_Degisim;
    public BigDecimal minimumCount;
    public BigDecimal maximumCount;
    public BigDecimal sellValueDay;
    public BigDecimal buyValueDay;
    public BigDecimal satisFiyati;
    public BigDecimal alisFiyati;
    public BigDecimal balance;
    public BigDecimal blokeTut;
    public BigDecimal paySat;
    public BigDecimal emirTarih;
    public boolean orderTypeVisible;
    /**
     * A separate boolean that this class never derives from emirTarih, so the two can disagree
     * unless the code filling them keeps them aligned.
     */
    public boolean emirTarihEmpty;
    public String tbUsageInd;
    public String alisStatusOnl;
    public String satisStatusOnl;
    public String satisStatusEmr;
    public String alisStatusEmr;
    public String toplamSatisTutar;
    public String processType;
    /**
     * Backing field for both Selectable methods below; it starts false.
     */
    public boolean selected;
    public String fonTuru;
    public BigDecimal fonTipi;
    public String ansStatus;
    public String branchType;
    public String fundKind;
    public String fonAdi;

    @Override
    public void setSelected(boolean isSelected) {
        selected = isSelected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}
