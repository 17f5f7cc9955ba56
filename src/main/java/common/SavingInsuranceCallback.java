package common;

import android.content.res.Resources;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;

import app.core.AccountDetailNavigator;
import app.core.RowTypeConstants;
import app.core.SessionStore;
import app.core.SubMenuItem;

/**
 * The discover hub's saving insurance item: once the bank's saving insurance entry answers, the
 * submenu points back at the discover hub and the insurance application entry opens with the answer.
 */
public final class SavingInsuranceCallback implements ServiceLauncher.SuccessCallback {
    private final Resources resources;
    private final AccountDetailNavigator navigator;

    public SavingInsuranceCallback(Resources resources, AccountDetailNavigator navigator) {
        this.resources = resources;
        this.navigator = navigator;
    }

    @Override
    public void onSuccess(BaseOutputBean output) {
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
        SessionStore.put("SUB_MENU_TITLE", resources.getString(R.string.tab_view_apply));
        navigator.launchTransactionEntry(RowTypeConstants.insuranceApplicationEntry, output);
    }
}
