/*
 * Describes one credit account row in a list, with plain public fields and no logic of its own.
 * The display text is split into five rows of left and right strings, and cellValuesList holds
 * further values. Other flags decide which action buttons the row shows.
 */
package com.solrotro.pfm.output.creditsnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class CreditAccountsListNewMobileOutput extends BaseGsonOutput {

    /**
     * BigDecimal keeps account, unit and application numbers at full length, with no float
     * rounding or long overflow.
     */
    public BigDecimal accountNum;// Hesap Numarasi
    public boolean canBeCancelFlag;// hesaba iptal butonunun koyulup koyulmamasına karar veren bayrak
    public BigDecimal closureAmount;
    public String creditTypeForPlan;// kredi tipi
    public String currCode;// para birimi
    public String fourthRowLeft;
    public String fourthRowRight;
    public BigDecimal unitNum;
    public BigDecimal applicationNum;// başvuru numarası
    public String itemValue;
    public boolean selectedItem;
    public String firstRowLeft;
    public String firstRowRight;
    public String secondRowLeft;
    public String secondRowRight;
    public String thirdRowLeft;
    public String thirdRowRight;
    public String fifthRowLeft;
    public String fifthRowRight;
    public List<ComboOutputData> cellValuesList;
    public boolean showCloseEarlyButton;
    public boolean showWithdrawReqButton;
    public boolean showCancelButton;
    public String cancelWarningMessage;
    public boolean cancelMessageAvailable;

    {
        selectedItem = false;
    }
}
