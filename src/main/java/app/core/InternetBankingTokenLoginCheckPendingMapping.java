package app.core;

import com.solrotro.pfm.output.login.InternetBankingTokenLoginCheckPendingOutput;

/**
 * Service used by ServicePermissionRegistry:
 * RequestType.INTERNET_BANKING_TOKEN_LOGIN_CHECK_PENDING, answered with
 * InternetBankingTokenLoginCheckPendingOutput.
 */
public final class InternetBankingTokenLoginCheckPendingMapping extends ListItemFactory {
    public InternetBankingTokenLoginCheckPendingMapping() {
        super(RequestType.INTERNET_BANKING_TOKEN_LOGIN_CHECK_PENDING, InternetBankingTokenLoginCheckPendingOutput.class.getName());
    }
}
