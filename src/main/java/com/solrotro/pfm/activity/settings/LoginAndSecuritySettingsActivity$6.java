/*
 * Binds the device-list row by handing three values captured at construction to the row's
 * ExpandableRowsView: the last-login line, the device header and the per-device rows. The
 * last-login row is null when no login time exists. The header and device rows are null when the
 * device list is empty.
 */
package com.solrotro.pfm.activity.settings;

import android.content.Context;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.widget.ExpandableRowsView;

import java.util.List;

import common.ViewBinder;

final class LoginAndSecuritySettingsActivity$6
    implements ViewBinder
{

    @Override
    public final void bind(Context context, BaseRecyclerViewAdapter.ViewHolder viewholder)
    {
        ((ExpandableRowsView)AppConnectInternal.findViewById(viewholder.itemView, R.id.device_list_view)).setRows(lastLoginRow, deviceHeader, deviceRows);
    }

    LoginAndSecuritySettingsActivity$6(LoginAndSecuritySettingsActivity loginandsecuritysettingsactivity, ExpandableRowsView.RowData rowdata, ExpandableRowsView.RowData rowdata1, List list)
    {
        this$0 = loginandsecuritysettingsactivity;
        lastLoginRow = rowdata;
        deviceHeader = rowdata1;
        deviceRows = list;
    }

    final LoginAndSecuritySettingsActivity this$0;
    final ExpandableRowsView.RowData lastLoginRow;
    final ExpandableRowsView.RowData deviceHeader;
    final List deviceRows;
}
