/*
 * ListItemFactory that pairs RequestType.FUND_BUY_SELL_ALL_PDF_SEND_OK with its output class name.
 * It also has a static check on an ErrorOutput's error id.
 */
package app.core;

import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.output.investments.fund.FundBuySellAllPdfSendOkMobileOutput;

public class FundBuySellAllPdfSendOkMapping extends ListItemFactory {
    public FundBuySellAllPdfSendOkMapping() {
        super(RequestType.FUND_BUY_SELL_ALL_PDF_SEND_OK, FundBuySellAllPdfSendOkMobileOutput.class.getName());
    }

    public static Boolean isFundPdfSent(ErrorOutput fundBuySellAllPdfSendOkMobileOutput) {
        Boolean z = false;
        if (fundBuySellAllPdfSendOkMobileOutput != null) {
            // A null output gives false. Otherwise the result is true only for an exact match, so
            // "020004" or " 020003" gives false.
            z = fundBuySellAllPdfSendOkMobileOutput.getErrorID().equals("020003");
        }
        return z;
    }
}
