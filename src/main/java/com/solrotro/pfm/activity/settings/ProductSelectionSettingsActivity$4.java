/*
 * Handles a successful save of product selections. It shows a short, vertically centred toast
 * built from a custom layout, flags a refresh in the session cache under
 * TransactionCompleteActivity.REFRESH_KEY, and then closes the settings screen.
 */
package com.solrotro.pfm.activity.settings;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;

import common.SessionCache;

final class ProductSelectionSettingsActivity$4 implements ServiceLauncher.ItemReceiver {
    final ProductSelectionSettingsActivity activity;

    ProductSelectionSettingsActivity$4(ProductSelectionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemReceived(BaseOutputBean result) {

        View layout = activity.getLayoutInflater().inflate(R.layout.custom_toast_layout,
                (ViewGroup) activity.findViewById(R.id.toast_layout_root));

        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();

        // The flag is written before finish(), so it is already in the cache when this activity
        // closes.
        SessionCache.put(TransactionCompleteActivity.REFRESH_KEY, Boolean.TRUE);
        activity.finish();
    }
}
