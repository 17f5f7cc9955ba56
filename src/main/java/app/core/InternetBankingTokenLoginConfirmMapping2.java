package app.core;

import com.solrotro.pfm.output.login.InternetBankingTokenLoginConfirmOutput;

/**
 * Service used by ServicePermissionRegistry: RequestType.INTERNET_BANKING_TOKEN_LOGIN_CONFIRM2,
 * answered with InternetBankingTokenLoginConfirmOutput.
 */
public final class InternetBankingTokenLoginConfirmMapping2 extends ListItemFactory {
    public InternetBankingTokenLoginConfirmMapping2() {
        super(RequestType.INTERNET_BANKING_TOKEN_LOGIN_CONFIRM2, InternetBankingTokenLoginConfirmOutput.class.getName());
    }
}
