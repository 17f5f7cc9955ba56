package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingBillPaymentOverlayListMobileOutput;

import java.util.HashMap;

/**
 * What the bill order entry is opened with; the digital cross-selling offer page opens it for one
 * of its bill cards, with the bills already chosen on the other cards.
 */
public class BillPaymentAddOrderPageInitializationParameters extends NavigationCommonBasePageOutput {
    private boolean pageStartedForDCSDifferentBillOrder;
    private String clickedBillCardPosition;
    private HashMap<String, String> selectedBillItemList;
    private DigitalCrossSellingBillPaymentOverlayListMobileOutput billPaymentOutput;

    public boolean isPageStartedForDCSDifferentBillOrder() {
        return pageStartedForDCSDifferentBillOrder;
    }

    public void setPageStartedForDCSDifferentBillOrder(boolean pageStartedForDCSDifferentBillOrder) {
        this.pageStartedForDCSDifferentBillOrder = pageStartedForDCSDifferentBillOrder;
    }

    public String getClickedBillCardPosition() {
        return clickedBillCardPosition;
    }

    public void setClickedBillCardPosition(String clickedBillCardPosition) {
        this.clickedBillCardPosition = clickedBillCardPosition;
    }

    public HashMap<String, String> getSelectedBillItemList() {
        return selectedBillItemList;
    }

    public void setSelectedBillItemList(HashMap<String, String> selectedBillItemList) {
        this.selectedBillItemList = selectedBillItemList;
    }

    public DigitalCrossSellingBillPaymentOverlayListMobileOutput getBillPaymentOutput() {
        return billPaymentOutput;
    }

    public void setBillPaymentOutput(DigitalCrossSellingBillPaymentOverlayListMobileOutput billPaymentOutput) {
        this.billPaymentOutput = billPaymentOutput;
    }
}
