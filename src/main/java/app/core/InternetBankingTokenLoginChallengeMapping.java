package app.core;

import com.solrotro.pfm.output.login.InternetBankingTokenLoginChallengeOutput;

/**
 * Service used by ServicePermissionRegistry: RequestType.INTERNET_BANKING_TOKEN_LOGIN_CHALLENGE,
 * answered with InternetBankingTokenLoginChallengeOutput.
 */
public final class InternetBankingTokenLoginChallengeMapping extends ListItemFactory {
    public InternetBankingTokenLoginChallengeMapping() {
        super(RequestType.INTERNET_BANKING_TOKEN_LOGIN_CHALLENGE, InternetBankingTokenLoginChallengeOutput.class.getName());
    }
}
