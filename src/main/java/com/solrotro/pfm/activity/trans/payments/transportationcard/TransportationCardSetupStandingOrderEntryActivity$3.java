/*
 * Listener for the period picker: it puts the chosen period on the period selector. When the
 * period type changes, it clears the day selector and rebuilds the day picker with the matching
 * day list and a fresh day listener.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupPeriodMobileOutput;

import java.util.List;


final class TransportationCardSetupStandingOrderEntryActivity$3 implements ComboPickerDialog.ComboItemSelectListener {
    final TransportationCardSetupStandingOrderEntryActivity activity;
    TransportationCardSetupStandingOrderEntryActivity$3(TransportationCardSetupStandingOrderEntryActivity transportationCardSetupStandingOrderEntryActivity) {
        activity = transportationCardSetupStandingOrderEntryActivity;
    }

    @Override
    public final void onItemSelected(int i, Object obj) {
        obj = (TransportationCardTopupPeriodMobileOutput) obj;
        activity.topupPeriodSelector.setDataObject(obj);
        activity.topupPeriodSelector.setValueText(((TransportationCardTopupPeriodMobileOutput) obj).displayName);
        String str = ((TransportationCardTopupPeriodMobileOutput) obj).periodType;
        // Day lists are rebuilt only on a type change; choosing another period of the same type,
        // say a second "A" entry, keeps the chosen day.
        if (!str.equals(activity.selectedPeriodType)) {
            activity.topupDaySelector.clear();
            List<ComboOutputData> dayList;
            // "A" offers days of the month, "H" days of the week
            if (str.equals("A")) {
                dayList = activity.standingOrderEntryOutput.topupDayForMonthList;
            } else {
                // Any type other than "A" or "H" returns here after the day selector was cleared,
                // so selectedPeriodType keeps its old value.
                if (!str.equals("H")) {
                    return;
                }
                dayList = activity.standingOrderEntryOutput.topupDayForWeekList;
            }
            activity.topupDayDialog = new ComboPickerDialog(activity, dayList);
            activity.topupDayDialog.setItemSelectListener(new TransportationCardSetupStandingOrderEntryActivity$4(activity));
            activity.topupDaySelector.setDataSource(dayList);
        }
        // Recorded so the next selection can detect a type change, and so onSubmit knows which day
        // field to fill.
        activity.selectedPeriodType = str;
    }
}
