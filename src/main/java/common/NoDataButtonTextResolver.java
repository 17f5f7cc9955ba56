package common;

import android.view.View;

import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.cepsubesi.R;

/**
 * The word on a no-data page's action button for its kind (the save extra deposit list's "open a
 * new account"); kinds with no button of their own give null.
 */
public final class NoDataButtonTextResolver {

    private NoDataButtonTextResolver() {
    }

    public static String getButtonText(View noDataView, CommonNoDataInfo.NoDataButtonType buttonType) {
        if (buttonType == CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT) {
            return noDataView.getResources().getString(R.string.no_data_open_new_account);
        }
        return null;
    }
}
