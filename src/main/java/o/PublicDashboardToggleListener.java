package o;

import android.support.v7.widget.RecyclerView;

import com.solrotro.pfm.activity.component.RecyclerViewListActivity;

import app.core.SettingsRow;

/**
 * The security settings' public dashboard switch: keeps the choice on the device (no service
 * call) and redraws the list, so the row's on/off text follows it.
 */
public final class PublicDashboardToggleListener implements SettingsRow.SwitchListener {
    private final RecyclerViewListActivity activity;
    private final SettingsRow row;

    public PublicDashboardToggleListener(RecyclerViewListActivity activity, SettingsRow row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        FeatureFlags.setPublicDashboardBalanceEnabled(activity, isChecked);
        row.checked = isChecked;
        RecyclerView list = activity.recyclerView;
        if (list != null && list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }
}
