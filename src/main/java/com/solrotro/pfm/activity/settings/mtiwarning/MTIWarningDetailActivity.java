/*
 * Displays a saved MTI warning record and routes the user to screens that create or change it.
 * applySavedData stores the output bean, and getContentConfig, onLayoutReady, createContentView
 * and the ADD handler all read it afterwards. When the output reports isEntryAvailable, an ADD
 * header button and a create button on the empty state both reach the entry route, which is given
 * the output. The content view lists name/value pairs that have a non-empty value, and an update
 * button opens the change route.
 */
package com.solrotro.pfm.activity.settings.mtiwarning;

import app.core.IntValued;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.settings.mtiwarning.MTIWarningEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;

public class MTIWarningDetailActivity
extends BaseTransactionActivity {
    private ViewGroup contentView;
    private GBButton updateButton;
    /**
     * Package-private, unlike the other fields. It is set by applySavedData, and every method
     * below reads it without a null check.
     */
    MTIWarningEntryMobileOutput warningOutput;
    private PrefilledLabelListView prefilledList;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // Only the first output is kept, and it must be set before getContentConfig, onLayoutReady
        // or createContentView run, since each of them dereferences warningOutput without a null
        // check.
        this.warningOutput = (MTIWarningEntryMobileOutput)baseOutputBean;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // When an entry is available, the empty state gets the MTI_RECORD_CREATE button, whose
        // click is routed to ADD by getNoDataClickListener. Otherwise the same message and icon
        // are used with the first flag false and no button type. Note that one constructor is
        // given a resolved string and the other a resource id.
        if (this.warningOutput.isEntryAvailable()) {
            EmptyStateModel no_dataState = new EmptyStateModel(true, this.getString(R.string.mti_warning_no_data_message), R.drawable.no_data_accounts, false);
            no_dataState.buttonType = CommonNoDataInfo.NoDataButtonType.MTI_RECORD_CREATE;
            return no_dataState;
        }
        return new EmptyStateModel(false, R.string.mti_warning_no_data_message, R.drawable.no_data_accounts, false);
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                MTIWarningDetailActivity activity = MTIWarningDetailActivity.this;
                // behaves like a tap on the header "ADD" action
                activity.onOptionsItemSelected(activity.findMenuItemByKey("ADD"));
            }
        };
    }

    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        if (this.warningOutput.isEntryAvailable()) {
            BaseActivity.HeaderButton actionItem = new BaseActivity.HeaderButton();
            // The "ADD" key must match the key checked in onHeaderButtonClicked and the key looked
            // up by getNoDataClickListener.
            actionItem.tag = "ADD";
            actionItem.iconResId = R.drawable.ic_header_add;
            this.headerButtons.put("ADD", actionItem);
            return;
        }
    }

    @Override
    public final void onHeaderButtonClicked(String string2) {
        // super runs for every button before the ADD check. Calling equals on the literal means a
        // null key returns false rather than throwing.
        super.onHeaderButtonClicked(string2);
        if ("ADD".equals(string2)) {
            AccountDetailNavigator activityNavigator = new AccountDetailNavigator(new WeakReference<>(this));
            // The whole stored output is passed to the entry screen.
            activityNavigator.launchTransactionEntry("cs//mtiwarning/entry", this.warningOutput);
            return;
        }
    }

    @Override
    public final View createContentView() {
        this.contentView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_mti_detail_list, null);
        this.prefilledList = (PrefilledLabelListView)this.contentView.findViewById(R.id.prefilledList);
        ArrayList<ComboItem> arrayList = new ArrayList<>();
        int n = 0;
        // Only details with a non-null, non-empty displayValue become rows, kept in list order.
        // For example, details with a value, an empty value and null yield one row. An empty list
        // adds no items, but the list is still made visible.
        while (n < this.warningOutput.getWarningDetailList().size()) {
            if (this.warningOutput.getWarningDetailList().size() > 0) {
                // Each detail is cast to ComboOutputData, so an element of any other type throws
                // ClassCastException here.
                ComboOutputData comboOutputData = (ComboOutputData)this.warningOutput.getWarningDetailList().get(n);
                if (comboOutputData.displayValue != null && !comboOutputData.displayValue.equals("")) {
                    ComboItem comboItem = new ComboItem();
                    comboItem.displayName = comboOutputData.displayName;
                    comboItem.displayValue = comboOutputData.displayValue;
                    arrayList.add(comboItem);
                }
            }
            ++n;
        }
        this.prefilledList.addItems(arrayList);
        this.prefilledList.setVisibility(View.VISIBLE);
        this.updateButton = (GBButton)this.contentView.findViewById(R.id.updateButton);
        this.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                MTIWarningDetailActivity activity = MTIWarningDetailActivity.this;
                // The update button opens the change route with no data argument and the flag
                // true, whether or not an entry is available.
                new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//mtiwarning/change", null, true);
            }
        });
        return this.contentView;
    }

    @Override
    public final String getCustomTitle() {
        return this.getResources().getString(R.string.activity_title_mti_warning_entry);
    }

    @Override
    public final IntValued getHowToType() {
        // Selects the MTI warning entry among the HowToType constants for this screen.
        return HowToType.HOW_TO_TYPE_MTI_WARNING;
    }
}
