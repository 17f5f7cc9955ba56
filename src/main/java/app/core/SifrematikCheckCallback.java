/*
 * Handles the answer of the onboard token check that completeTransaction runs for sign method S.
 * Depending on the token state, it either shows a PIN dialog whose entry is sent for signature
 * verification with the transaction type, or it opens the navigator's transaction sign page. It
 * keeps the navigator and sign parameters given at construction and reaches the activity through
 * the navigator's weak reference.
 */
package app.core;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.AdditionalInformationCommonPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.additionalconfirm.OnboardActiveCepSifrematikCheckMobileOutput;

final class SifrematikCheckCallback implements ServiceLauncher.SuccessCallback {

	final AdditionalInformationCommonPageInitializationParameters parameters;
	final AccountDetailNavigator navigator;

	SifrematikCheckCallback(AccountDetailNavigator navigator,
			AdditionalInformationCommonPageInitializationParameters parameters) {
		this.navigator = navigator;
		this.parameters = parameters;
	}

	@Override
	public final void onSuccess(BaseOutputBean output) {
		// The output must be this check's output type, or the cast throws.
		if (((OnboardActiveCepSifrematikCheckMobileOutput)output).hasOnboardActiveToken) {
			EmbeddedTokenFacade tokenFacade = EmbeddedTokenFacade
					.getInstance();
			boolean tokenAvailable = EmbeddedTokenFacade
					.isActivatedOnCepsube(navigator.activityRef
							.get());
			// The condition holds when the facade is enabled or the token is activated. Only when
			// both are false does the flow fall back to the sign page.
			if (((!tokenFacade.enabled) && (!tokenAvailable)) == false) {
				CepSubeSecurity.showPinDialog(navigator.activityRef, parameters.signWithSifrematikInfoOutput.secondValue,
						parameters.signWithSifrematikInfoOutput.firstValue,
						new CepSubeSecurity.ResultCallback() {
							@Override
							public final void onResult(final String pin) {
								// Only the entered PIN and the transaction type are passed; the
								// other two arguments are null.
								CepSubeSecurity.verifySignature(
										pin, null, parameters.transactionType, navigator.activityRef, null);
							}
						});
			} else {
				navigator.openTransactionSign(parameters);
			}
		} else {
			navigator.openTransactionSign(parameters);
		}
	}
}
