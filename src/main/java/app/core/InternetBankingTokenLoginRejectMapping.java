package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Rejects the pending internet-banking login waiting for this device's confirmation.
 */
public final class InternetBankingTokenLoginRejectMapping extends ListItemFactory {
    public InternetBankingTokenLoginRejectMapping() {
        super(RequestType.BASE_URL + "login/internetbankingtokenloginreject.json", DummyOutput.class.getName());
    }
}
