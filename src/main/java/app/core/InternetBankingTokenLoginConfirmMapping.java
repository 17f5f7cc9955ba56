package app.core;

import com.solrotro.pfm.output.login.InternetBankingTokenLoginConfirmOutput;

/**
 * Service used by ServicePermissionRegistry: RequestType.INTERNET_BANKING_TOKEN_LOGIN_CONFIRM,
 * answered with InternetBankingTokenLoginConfirmOutput.
 */
public final class InternetBankingTokenLoginConfirmMapping extends ListItemFactory {
    public InternetBankingTokenLoginConfirmMapping() {
        super(RequestType.INTERNET_BANKING_TOKEN_LOGIN_CONFIRM, InternetBankingTokenLoginConfirmOutput.class.getName());
    }
}
