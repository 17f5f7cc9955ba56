/*
 * Receives the card-security response that onEvent requests when a credit card is picked as the
 * sender. It stores the response on the activity, refreshes which card fields are visible, tells
 * the CVC input which single position to collect and wires the CVC help icon. It then builds the
 * month/year expire-date picker from the month and year lists in the response and attaches the
 * listener that writes the chosen date back to the activity.
 */
package com.solrotro.pfm.activity.trans;

import android.widget.ImageView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferCardSecurityMobileOutput;

import java.util.ArrayList;
import java.util.Calendar;

import app.core.SessionManager;

final class MoneyTransferToAccountActivity$11 implements ServiceLauncher.SuccessCallback {
    final MoneyTransferToAccountActivity owner;

    MoneyTransferToAccountActivity$11(final MoneyTransferToAccountActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onSuccess(final BaseOutputBean result) {
        // Stored first because the CVC help listener and onSubmit later read cardSecurityOutput
        // from the activity.
        this.owner.cardSecurityOutput = (MoneyTransferCardSecurityMobileOutput) result;
        this.owner.updateFieldVisibility();

        int firstPos = this.owner.cardSecurityOutput.cvcSecurityCodeInfo.securityPos1;
        int secondPos = this.owner.cardSecurityOutput.cvcSecurityCodeInfo.securityPos2;
        // Worked example: securityPos1 = 2 and securityPos2 = 3 leave position 1 for the user. Any
        // pair other than (1,2), (2,3) or (1,3) keeps -1, and that value is passed to
        // setActiveInput unchanged.
        int activePos = -1;

        // The remaining CVC position is the one the user has to enter
        if (firstPos == 1 && secondPos == 2) {
            activePos = 3;
        } else if (firstPos == 2 && secondPos == 3) {
            activePos = 1;
        } else if (firstPos == 1 && secondPos == 3) {
            activePos = 2;
        }
        this.owner.cvcInputView.setActiveInput(activePos);

        ImageView helpIcon = (ImageView) this.owner.cvcInputView.findViewById(R.id.helpIconImageView);
        helpIcon.setOnClickListener(new MoneyTransferToAccountActivity$2(this.owner));

        Calendar mCalendarToday = SessionManager.getInstance().getCalendar();
        // The lists are kept on the activity so the picker listener can turn the selected indexes
        // back into display text.
        this.owner.expireMonthList = (ArrayList) this.owner.cardSecurityOutput.expireDateSelectionMonthList;
        this.owner.expireYearList = (ArrayList) this.owner.cardSecurityOutput.expireDateSelectionYearList;

        // The picker opens on the current month taken from the session calendar fetched above.
        this.owner.expireDatePicker = MonthYearPickerDialog.newInstance(this.owner.cardSecurityOutput.expireDateSelectionMonthList, this.owner.cardSecurityOutput.expireDateSelectionYearList, mCalendarToday.get(Calendar.MONTH), this.owner.getResources().getString(R.string.common_btn_select));
        // The calendar given to the picker is null when there is no session instance or no current
        // user, and is otherwise the session calendar again.
        if (SessionManager.instance == null || (SessionManager.instance.currentUserInfo == null ? true : false)) {
            mCalendarToday = null;
        } else {
            mCalendarToday = SessionManager.getInstance().getCalendar();
        }
        this.owner.expireDatePicker.calendar = mCalendarToday;
        this.owner.expireDatePicker.listener = new MoneyTransferToAccountActivity$3(this.owner);
    }
}
