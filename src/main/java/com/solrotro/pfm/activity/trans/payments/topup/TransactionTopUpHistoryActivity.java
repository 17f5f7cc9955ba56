/*
 * Lets the user pick a start date and then opens the top-up history list for one of three kinds:
 * Turkcell recurring, Turkcell decreasing or Vodafone decreasing. applySavedData decides the kind
 * from the runtime type of the list bean and keeps that list, its detail bean and its starting
 * date. createContentView sets up the date picker from that starting date and limits it to the
 * last year. onSubmit converts the picked date from slash to dot format and starts the history
 * service of the chosen kind with the matching detail bean.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.PreferenceStore2;
import app.core.AccountDetailNavigator;
import app.core.SessionManager;
import app.core.IntValued;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.topup.DecreasingAndRecurringTopUpHistoryEntryMobileInput;
import com.solrotro.pfm.output.payments.topup.TurkcellDecreasingTopUpDetailMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellDecreasingTopUpListMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellRecurringTopUpDetailMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellRecurringTopUpListMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneDecreasingTopUpDetailMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneDecreasingTopUpListMobileOutput;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.core.ActivityHelper;
import app.core.DateFormats;
import app.core.DateNotBeforePickerValidator;

public class TransactionTopUpHistoryActivity extends BaseTransactionActivity {
    /**
     * Dot-formatted start date taken from the list bean; when it is null, the picker opens at the
     * session calendar instead.
     */
    private String startingDate;
    /**
     * True for both Turkcell kinds; onSubmit then tells them apart by whether decreasingList is
     * empty.
     */
    private boolean isTurkcell;
    private LinearLayout contentLayout;
    private ViewGroup rootView;
    private DatePickerView datePicker;
    private TurkcellRecurringTopUpListMobileOutput recurringList;
    private TurkcellRecurringTopUpDetailMobileOutput recurringDetail;
    private TurkcellDecreasingTopUpListMobileOutput decreasingList;
    private TurkcellDecreasingTopUpDetailMobileOutput decreasingDetail;
    private VodafoneDecreasingTopUpListMobileOutput vodafoneList;
    private VodafoneDecreasingTopUpDetailMobileOutput vodafoneDetail;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TOP_UP;
    }

    @Override
    public final View createContentView() {
        Calendar calendar;
        rootView = (ViewGroup)getLayoutInflater().inflate(R.layout.activity_transaction_top_up_history_view_controller, null);
        datePicker = (DatePickerView)rootView.findViewById(R.id.dateRangePickerView);
        contentLayout = (LinearLayout)rootView.findViewById(R.id.contentLayout);
        try {
            calendar = new GregorianCalendar();
            DateFormat dateFormat = DateFormats.dotDateFormat;
            dateFormat.setCalendar(calendar);
            // Today's date in dot format, used below as the picker's maximum.
            String currentDate = dateFormat.format(calendar.getTime());
            // A stored starting date is parsed in dot format. A ParseException jumps to the catch
            // and skips the locale, range and validator setup below, so the screen still returns
            // but with the picker only partly configured.
            Calendar startCalendar = startingDate == null ? SessionManager.getInstance().getCalendar() : toCalendar(DateFormats.dotDateFormat.parse(startingDate));
            // Language stored in preferences, Turkish by default
            String prefsName = PreferenceStore2.customPreferenceName;
            // A custom preference file name takes precedence over the default file; mode 0 is
            // private mode.
            String language = (prefsName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(prefsName, 0)).getString("languagePref", null);
            datePicker.initDialog(this, startCalendar, new Locale(TextUtils.isEmpty(language) ? "tr" : language));
            // The picker range runs from one calendar year before now up to today, with the
            // working-day check turned off.
            Calendar minCalendar = new GregorianCalendar();
            minCalendar.add(Calendar.YEAR, -1);
            Date yearAgo = minCalendar.getTime();
            datePicker.setMinDate(DateFormats.dotDateFormat.format(yearAgo));
            datePicker.setMaxDate(currentDate);
            datePicker.setCheckWorkingDay(false);
            // Shows the stored starting date as text; it is null when the list bean supplied none.
            datePicker.setText(startingDate);
            ViewWithErrorView errorView = datePicker;
            // The validator gets its own one-year-back date, computed the same way as the minimum,
            // and shows the one-year message for any earlier date.
            Calendar validationCalendar = new GregorianCalendar();
            validationCalendar.add(Calendar.YEAR, -1);
            Date minDate = validationCalendar.getTime();
            errorView.addValidator(new DateNotBeforePickerValidator(minDate, getResources().getString(R.string.one_year_ago_date_validation_message)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    private Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseoutputbean, BaseOutputBean baseoutputbean1) {
        // The kind is chosen by the list bean's type, and the detail bean is cast to the matching
        // detail type without a check. A bean of none of these types leaves every field unset and
        // isTurkcell false.
        if (baseoutputbean instanceof TurkcellRecurringTopUpListMobileOutput) {
            recurringList = (TurkcellRecurringTopUpListMobileOutput)baseoutputbean;
            recurringDetail = (TurkcellRecurringTopUpDetailMobileOutput)baseoutputbean1;
            isTurkcell = true;
            startingDate = recurringList.getInvoiceStartingDate();
        } else if (baseoutputbean instanceof TurkcellDecreasingTopUpListMobileOutput) {
            decreasingList = (TurkcellDecreasingTopUpListMobileOutput)baseoutputbean;
            decreasingDetail = (TurkcellDecreasingTopUpDetailMobileOutput)baseoutputbean1;
            isTurkcell = true;
            startingDate = decreasingList.getStartingDate();
        } else if (baseoutputbean instanceof VodafoneDecreasingTopUpListMobileOutput) {
            vodafoneList = (VodafoneDecreasingTopUpListMobileOutput)baseoutputbean;
            vodafoneDetail = (VodafoneDecreasingTopUpDetailMobileOutput)baseoutputbean1;
            isTurkcell = false;
            startingDate = vodafoneList.getStartingDate();
        }
    }

    @Override
    public final void onSubmit() {
        try {
            DecreasingAndRecurringTopUpHistoryEntryMobileInput input = new DecreasingAndRecurringTopUpHistoryEntryMobileInput();
            // The picker value is parsed in slash format and re-formatted with dots for the
            // service. A value that fails to parse ends here with only a stack trace and no
            // request.
            Date date = DateFormats.slashDateFormat.parse(datePicker.getValue());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            input.setBaslangicTarihi(DateFormats.dotDateFormat.format(calendar.getTime()));
            // Non-Turkcell input goes to the Vodafone history with vodafoneDetail; that branch
            // also runs when applySavedData matched no type, in which case it passes a null
            // detail.
            if (isTurkcell) {
                // decreasingList is assigned only in the decreasing branch of applySavedData. An
                // empty one therefore selects the recurring history with recurringDetail;
                // otherwise the decreasing history is opened with decreasingDetail.
                if (ActivityHelper.isEmpty(decreasingList)) {
                    (new AccountDetailNavigator(new WeakReference<>(this))).launchServiceAndFinish("cs//pymnt/topup/turkcell/recurringtopuplist/detail/history/list", input, recurringDetail);
                } else {
                    (new AccountDetailNavigator(new WeakReference<>(this))).launchServiceAndFinish("cs//pymnt/topup/turkcell/decreasingtopuplist/detail/history/list", input, decreasingDetail);
                }
            } else {
                (new AccountDetailNavigator(new WeakReference<>(this))).launchServiceAndFinish("cs//pymnt/topup/vodafone/decreasingtopuplist/detail/history/list", input, vodafoneDetail);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
