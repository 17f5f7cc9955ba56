package o;

import com.solrotro.mobilebanking.debtstructure.model.DebtStructureInput;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

/**
 * The payment promise detail's restructure button: opens the debt restructuring page of the
 * product (the debt structure web page, cs//cells/debtstructure) with the product's item value.
 */
public final class StartCheckoutAttributes {
    private StartCheckoutAttributes() {
    }

    public static void read(String itemValue, BaseActivity activity) {
        new AccountDetailNavigator(new WeakReference<>(activity))
                .launchPage("cs//cells/debtstructure", new DebtStructureInput(itemValue), null);
    }
}
