package com.solrotro.pfm.output.corporate.cashmanagement;

import app.core.SelectableTextItem;

/**
 * A firm of the cash management company lists. The advanced search lists one firm list for every
 * kind of record and reads the pick as this class or as DTSCompanyListFirmMobileOutput; a list
 * shows it as "mainFirmNum / nameText".
 */
public class CashManagementCompanyListMobileOutput extends DTSCompanyListFirmMobileOutput implements SelectableTextItem {

    @Override
    public String getTextItemToShow() {
        return formattedText();
    }
}
