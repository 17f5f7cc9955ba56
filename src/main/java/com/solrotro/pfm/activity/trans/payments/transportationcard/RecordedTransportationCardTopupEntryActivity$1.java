/*
 * Handles a pick in the top-up period dialog by storing the chosen period in topupPeriodSelector.
 * When the period type differs from the one last recorded on the activity, it also clears the day
 * field and rebuilds the day picker from the entry data's month or week day list. The day field's
 * click handler later shows topupDayListSelector, so that picker exists only after a period of a
 * known type has been chosen.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupPeriodMobileOutput;

import java.util.List;


final class RecordedTransportationCardTopupEntryActivity$1 implements ComboPickerDialog.ComboItemSelectListener {

    final RecordedTransportationCardTopupEntryActivity activity;

    RecordedTransportationCardTopupEntryActivity$1(RecordedTransportationCardTopupEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int requestCode, Object obj) {
        TransportationCardTopupPeriodMobileOutput period = (TransportationCardTopupPeriodMobileOutput) obj;
        activity.topupPeriodSelector.setDataObject(obj);
        activity.topupPeriodSelector.setValueText(period.displayName);

        String periodType = period.periodType;
        // Picking a period of the same type again keeps the current day list and the chosen day.
        if (!periodType.equals(activity.topupPeriodType)) {
            activity.topupDaySelector.clear();

            // "A" selects the days of the month, "H" the days of the week
            List<ComboOutputData> dayList = null;
            if (periodType.equals("A")) {
                dayList = activity.mobileOutput.topupDayForMonthList;
            } else if (periodType.equals("H")) {
                dayList = activity.mobileOutput.topupDayForWeekList;
            } else {
                return;
            }

            // A new picker is built on each type change, and $7 copies the picked day back into
            // topupDaySelector.
            activity.topupDayListSelector = new ComboPickerDialog(activity, dayList);
            activity.topupDayListSelector.setItemSelectListener(new RecordedTransportationCardTopupEntryActivity$7(activity));

            activity.topupDaySelector.setDataSource(dayList);
        }
        activity.topupPeriodType = periodType;
    }
}
