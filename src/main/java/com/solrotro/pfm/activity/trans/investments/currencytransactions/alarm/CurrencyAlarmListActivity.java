/*
 * Shows a searchable list of the user's currency alarms and lets the user open one for update,
 * start creating a new one, or switch one on or off through a service call. applySavedData must
 * run first, because it stores the loaded output and builds the list model and adapter, and
 * getContentConfig reads that output. Search text filters rows by currency pair. Each
 * AlarmViewHolder binds one alarm and sends toggle requests. Statuses returned by successful
 * toggles go into alarmStatusMap, which overrides the loaded status whenever a row is bound again,
 * so the activity refilters after each response to redraw the rows.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.alarm;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBSwitchCompat;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.enums.investments.currencytransactions.alarm.CurrencyAlarmStatus;
import com.solrotro.pfm.enums.investments.currencytransactions.alarm.CurrencyAlarmTime;
import com.solrotro.pfm.input.investments.currencytransactions.alarm.CurrencyAlarmToggleMobileInput;
import com.solrotro.pfm.input.investments.currencytransactions.alarm.CurrencyAlarmUpdateEntryMobileInput;
import com.solrotro.pfm.output.investments.currencytransactions.alarm.CurrencyAlarmListMobileOutput;
import com.solrotro.pfm.output.investments.currencytransactions.alarm.CurrencyAlarmMobileData;
import com.solrotro.pfm.output.investments.currencytransactions.alarm.CurrencyAlarmToggleMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.InvestmentsService;
import app.core.NumberFormatter;
import com.solrotro.android.widget.SearchEditText;

public class CurrencyAlarmListActivity extends RecyclerViewListActivity {

    /**
     * Null until applySavedData runs; getContentConfig dereferences it, so it must not be called
     * earlier.
     */
    private CurrencyAlarmListMobileOutput alarmOutput;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean1) {
        // Only the first output is used; the second argument is ignored.
        alarmOutput = (CurrencyAlarmListMobileOutput) baseOutputBean;
        // The alarms are shallow-copied into a new list, so filtering works on the container and
        // leaves the output's own list untouched. A null alarm list becomes an empty list here,
        // which matches the empty state that getContentConfig reports.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", alarmOutput.getAlarms() == null ? new ArrayList() : new ArrayList(alarmOutput.getAlarms()), null);
        AlarmListAdapter alarmListAdapter = new AlarmListAdapter();
        // Stores the adapter and model in the inherited listArgs field; nothing in this class
        // reads it back.
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(alarmListAdapter, listContainerModel);
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_currency_alarm_list, null);
        initViews(rootView);
        searchView = (SearchView) rootView.findViewById(R.id.search_view);
        // The search view is looked up after initViews has run on the same root.
        searchView.searchEditText.setHint(R.string.currency_alarm_search_hint);
        searchView.setiSearchViewListener(searchTextListener);
        // Captured so the anonymous listener can hand the activity to the navigator.
        final CurrencyAlarmListActivity activity = this;
        ((GBButton) rootView.findViewById(R.id.currency_alarm_create_alarm_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Starts the create flow with an empty input and finishes this list, exactly as
                // the empty-state button below does.
                new AccountDetailNavigator(new WeakReference(activity)).launchServiceAndFinish("cs//investments/currencytransactions/alarm/create/entry", (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) null);
            }
        });
        return rootView;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // True for a null list and for an empty one. For example, zero alarms gives true, so the
        // no-data model with the create button is used.
        boolean z = alarmOutput.getAlarms() == null || alarmOutput.getAlarms().isEmpty();
        EmptyStateModel noDataInfo = new EmptyStateModel(z, R.string.no_data_currency_alarm, R.drawable.currency_alarm_no_data, false);
        noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_RECORD;
        // The button type is passed in, but the title helper ignores it.
        noDataInfo.buttonText = getNoDataButtonTitle(noDataInfo.buttonType);
        return noDataInfo;
    }

    /**
     * Returns the same title for every button type.
     */
    public final String getNoDataButtonTitle(CommonNoDataInfo.NoDataButtonType noDataButtonType) {
        return getString(R.string.currency_alarm_set_new_button_title);
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                new AccountDetailNavigator(new WeakReference(CurrencyAlarmListActivity.this)).launchServiceAndFinish("cs//investments/currencytransactions/alarm/create/entry", (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) null);
            }
        };
    }

    SearchView searchView;

    /**
     * Only onTextAfterChanged does any work; every other callback is empty.
     */
    private SearchEditText.SearchViewKeyboardListener searchTextListener = new SearchEditText.SearchViewKeyboardListener() {
        @Override
        public final void onTouched(View view, MotionEvent motionEvent) {
        }

        @Override
        public final void onTextBeforeChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public final void onSearchConfirmed() {
        }

        @Override
        public final void onTextAfterChanged(Editable editable) {
            // A null editable is skipped. With a one-character query such as "U", the previous
            // filter result stays on screen; "US" triggers a new filter.
            if (editable != null) {
                String obj = editable.toString();
                // Filter only when the query is cleared or has at least two characters
                if ((obj.length() == 0 || obj.length() >= 2) && recyclerView.getAdapter() != null && ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getFilter() != null) {
                    ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getFilter().filter(obj);
                }
            }
        }

        @Override
        public final void onSearchCleared() {
        }

        public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public final void onBackPressed2() {
        }
    };

    /**
     * Created only in applySavedData. It supplies the row holder, the row layout and the filtering
     * rule to the base adapter.
     */
    final class AlarmListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
        private AlarmListAdapter() {
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate config, int i, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemListener) {
            // The position index is passed through to the holder's base constructor.
            return new AlarmViewHolder(view, config, itemListener, i);
        }

        @Override
        public final EmptyStateModel getFallbackLayoutSpec() {
            // Uses the no-search-result text, as opposed to the no-data text in getContentConfig.
            return new EmptyStateModel(R.string.no_search_result_currency_alarm, R.drawable.currency_alarm_no_data, false);
        }

        @Override
        public final int getItemLayoutId(int i) {
            return R.layout.view_currency_alarm;
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel filterModel(BaseRecyclerViewAdapter.ListContainerModel listContainerModel, CharSequence charSequence) {
            // A fresh filtered list replaces the old one on each call. A row is kept when its
            // currency pair contains the query as a case-sensitive substring, so "USD" matches
            // "USD/TRY" but "usd" does not. An empty query matches every alarm.
            listContainerModel.filteredList = new ArrayList();
            for (Object obj : listContainerModel.list) {
                CurrencyAlarmMobileData currencyAlarmMobileData = (CurrencyAlarmMobileData) obj;
                if (currencyAlarmMobileData.getCurrencyPair().contains(charSequence)) {
                    listContainerModel.filteredList.add(obj);
                }
            }
            // Returns the same container it was given, now mutated.
            return listContainerModel;
        }
    }

    // Statuses changed with the switch, shown instead of the loaded ones
    Map<CurrencyAlarmMobileData, CurrencyAlarmStatus> alarmStatusMap = new HashMap();

    /**
     * One holder is reused for many alarms. The click and switch listeners read alarmData when the
     * event happens, so they act on whichever alarm is bound at that moment.
     */
    final class AlarmViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private final GBTextView detailText1;
        private final GBTextView detailText2;
        private final GBTextView productText;
        private final GBSwitchCompat alarmSwitch;
        /**
         * Replaced on every bind.
         */
        private CurrencyAlarmMobileData alarmData;

        AlarmViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate config, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemListener, int i) {
            super(view, config, itemListener, i);
            productText = (GBTextView) AppConnectInternal.findViewById(view, R.id.currency_alarm_product);
            detailText1 = (GBTextView) AppConnectInternal.findViewById(view, R.id.currency_alarm_detail_1);
            detailText2 = (GBTextView) AppConnectInternal.findViewById(view, R.id.currency_alarm_detail_2);
            alarmSwitch = (GBSwitchCompat) AppConnectInternal.findViewById(view, R.id.currency_alarm_switch);
            // A tap anywhere on the row opens the update flow for the bound alarm.
            view.setOnClickListener(itemClickListener);
        }

        @Override
        public final void bindData(Context context, Object obj, int i, boolean z, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            alarmData = (CurrencyAlarmMobileData) obj;
            // A status stored after a successful toggle takes precedence over the one that came
            // with the loaded list.
            CurrencyAlarmStatus status = alarmStatusMap.get(alarmData);
            if (status == null) {
                status = alarmData.getAlarmInfo().getStatus();
            }
            // The listener is detached while the switch is set from data. Otherwise, rebinding a
            // recycled row would fire a toggle request, and the listener is reattached right
            // after.
            alarmSwitch.setOnCheckedChangeListener(null);
            alarmSwitch.setChecked(status == CurrencyAlarmStatus.ACTIVE);
            alarmSwitch.setOnCheckedChangeListener(checkedChangeListener);
            productText.setText(alarmData.getCurrencyPair());
            // Only LEVEL and DATE alarms can be shown; any other type throws while binding.
            switch (alarmData.getAlarmType()) {
                case LEVEL: {
                    detailText1.setText(getString(R.string.currency_alarm_create_tab_title_level_alarm));
                    String str = "";
                    // A rate type outside these three leaves str empty, so the detail text starts
                    // with a space.
                    switch (alarmData.getLevelAlarm().getRateType()) {
                        case BUY:
                            str = getString(R.string.currency_alarm_product_buy);
                            break;
                        case SELL:
                            str = getString(R.string.currency_alarm_product_sell);
                            break;
                        case AVERAGE:
                            str = getString(R.string.currency_alarm_product_average);
                            break;
                    }
                    // The pattern asks for digit grouping and exactly four decimal places for the
                    // target rate.
                    detailText2.setText(String.format("%s %s", str, NumberFormatter.format(alarmData.getLevelAlarm().getTargetRate(), "###,###,###,###,##0.0000")));
                    break;
                }
                case DATE:
                    switch (alarmData.getDateAlarm().getPeriodType()) {
                        case SINGLE_TIME:
                            // A single-time alarm shows its date string exactly as received.
                            detailText1.setText(alarmData.getDateAlarm().getAlarmDate());
                            break;
                        case EVERY_WORK_DAY:
                            detailText1.setText(getString(R.string.currency_alarm_period_every_work_day));
                            break;
                        default:
                            throw new IllegalStateException();
                    }
                    // The alarm times are joined into one comma-separated line.
                    detailText2.setText(formatAlarmTimes(alarmData.getDateAlarm().getAlarmTimes()));
                    break;
                default:
                    throw new IllegalStateException();
            }
        }

        private final View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                final CurrencyAlarmListActivity activity = CurrencyAlarmListActivity.this;
                // Opens the update flow with the bound alarm's instance id and finishes this list.
                new AccountDetailNavigator(new WeakReference(activity)).launchServiceAndFinish("cs//investments/currencytransactions/alarm/update/entry", (BaseInputBean) new CurrencyAlarmUpdateEntryMobileInput(alarmData.getAlarmInfo().getInstanceId()), (BaseOutputBean) null);
            }
        };

        private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, z);
                // The alarm is captured now because the holder may be rebound to another alarm
                // before the response arrives, and the callbacks must refer to the alarm that was
                // toggled.
                final CurrencyAlarmMobileData data = alarmData;
                // This is the requested status; the stored value comes from the response instead.
                CurrencyAlarmStatus status = z ? CurrencyAlarmStatus.ACTIVE : CurrencyAlarmStatus.INACTIVE;
                final CurrencyAlarmListActivity activity = CurrencyAlarmListActivity.this;
                new ServiceLauncher(new WeakReference(CurrencyAlarmListActivity.this)).launch(new CurrencyAlarmToggleMobileInput(data.getAlarmInfo().getInstanceId(), status), new InvestmentsService("currencyalarmtoggle", CurrencyAlarmToggleMobileOutput.class), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        // Stores the status the service reports, which can differ from the one
                        // requested. The refilter below then rebinds rows so the switch shows it.
                        alarmStatusMap.put(data, ((CurrencyAlarmToggleMobileOutput) baseOutputBean).getStatus());
                        // Refilters with the current query so the visible rows keep the user's
                        // filter, using the same length rule as the search listener.
                        String query = activity.searchView.searchEditText.getText().toString();
                        // With a one-character query no rebind happens, and the switch keeps the
                        // position the user moved it to.
                        if ((query.length() == 0 || query.length() >= 2) && activity.recyclerView.getAdapter() != null && ((BaseRecyclerViewAdapter) activity.recyclerView.getAdapter()).getFilter() != null) {
                            ((BaseRecyclerViewAdapter) activity.recyclerView.getAdapter()).getFilter().filter(query);
                        }
                    }
                }, new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(ErrorOutput errorOutput) {
                        // On failure the map is left as it was. Refiltering rebinds the row, or with
                        // a one-character query the switch is reset directly, so it returns to its
                        // previous status, either stored or loaded.
                        String query = activity.searchView.searchEditText.getText().toString();
                        if ((query.length() == 0 || query.length() >= 2) && activity.recyclerView.getAdapter() != null && ((BaseRecyclerViewAdapter) activity.recyclerView.getAdapter()).getFilter() != null) {
                            ((BaseRecyclerViewAdapter) activity.recyclerView.getAdapter()).getFilter().filter(query);
                        } else if (alarmData == data) {
                            // Only runs if the holder still shows the toggled alarm, so a recycled
                            // row is left alone.
                            CurrencyAlarmStatus previous = alarmStatusMap.get(data);
                            if (previous == null) {
                                previous = data.getAlarmInfo().getStatus();
                            }
                            // The listener is detached so that reverting the switch does not send
                            // another toggle request.
                            alarmSwitch.setOnCheckedChangeListener(null);
                            alarmSwitch.setChecked(previous == CurrencyAlarmStatus.ACTIVE);
                            alarmSwitch.setOnCheckedChangeListener(checkedChangeListener);
                        }
                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        };

        /**
         * Maps each time to its label and joins the labels with ", ". For example, [MORNING,
         * EVENING] gives the morning label, a comma and space, then the evening label. An empty
         * list gives an empty string, and an unlisted time throws.
         */
        private String formatAlarmTimes(List<CurrencyAlarmTime> list) {
            String str;
            ArrayList arrayList = new ArrayList();
            for (CurrencyAlarmTime currencyAlarmTime : list) {
                switch (currencyAlarmTime) {
                    case MORNING:
                        str = getString(R.string.currency_alarm_time_morning);
                        break;
                    case NOON:
                        str = getString(R.string.currency_alarm_time_noon);
                        break;
                    case EVENING:
                        str = getString(R.string.currency_alarm_time_evening);
                        break;
                    default:
                        throw new IllegalStateException();
                }
                arrayList.add(str);
            }
            StringBuilder sb = new StringBuilder();
            // The separator is added after every entry except the last, so there is no trailing
            // comma.
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                sb.append((String) arrayList.get(i2));
                if (i2 != arrayList.size() - 1) {
                    sb.append(", ");
                }
            }
            return sb.toString();
        }
    }
}
