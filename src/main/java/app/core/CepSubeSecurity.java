/*
 * Wraps the embedded token facade for signing. It reads the encrypted serial of an active token,
 * asks for a PIN and produces a signature through a callback, and shows a locked-token dialog when
 * needed. It also sends a signature to the server and completes the transaction that was
 * registered under a key. Activities are passed as weak references, and each method checks get()
 * before using one.
 */
package app.core;

import com.solrotro.cepsubesi.R;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsifrematik.utils.CepSifrematikManager;
import com.solrotro.cepsifrematik.utils.CepsubeContentProviderClient;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.additionalconfirm.SigningVerificationOkGsonMobileInput;
import com.solrotro.pfm.view.PinDialog;

import java.lang.ref.WeakReference;

public final class CepSubeSecurity {

	public interface ResultCallback {
		void onResult(String sign);
	}

	/**
	 * The facade is used when it is enabled and the version is supported. Otherwise
	 * ensureInitialized is tried, and it is called only when the first check fails. A serial is
	 * returned only for an AKTIF status. Every other case, including a null status or serial,
	 * returns "" instead of null.
	 */
	public static String getActiveSerial(Context ctx) {
		String serial = null;
		if ((EmbeddedTokenFacade.getInstance().enabled && EmbeddedTokenFacade.isSupportedVersion(ctx))
				|| EmbeddedTokenFacade.ensureInitialized(ctx)) {
			CepsubeContentProviderClient.CSQueryStatus status = EmbeddedTokenFacade.getInstance().queryStatus(ctx);
			if (status != null && status.getStatus() != null &&
					status.getStatus() == CepSifrematikManager.Status.AKTIF) {
				serial = status.getEncryptedSerial();
			}
		}
		return serial != null ? serial : "";
	}

	public static void showPinDialog(final WeakReference<BaseActivity> activityRef, final String sign, final String encfield, final ResultCallback callback) {
		if (activityRef.get() != null) {
			CepsubeContentProviderClient.CSQueryStatus status = EmbeddedTokenFacade.getInstance().queryStatus(activityRef.get());
			// A null status ends here silently: no dialog is shown and the callback is never
			// called.
			if (status == null) {
				return;
			}
			// A KILITLI status shows the blocked dialog instead of asking for a PIN.
			if (status.getStatus() == CepSifrematikManager.Status.KILITLI) {
				showBlockedDialog(activityRef);
			} else {
				final PinDialog pinDialog = PinDialog.newInstanceHidingCancel(
						activityRef.get().getResources().getString(R.string.cepsube_security_dialog_title),
						activityRef.get().getResources().getString(R.string.cepsube_security_dialog_key),
						status);
				pinDialog.listener = new PinDialog.PinDialogListener() {
					@Override
					public void onResult(int result) {
						// Only -1 reads the PIN and signs with the given sign and encfield.
						// RESULT_LOCKED_CODE switches to the blocked dialog. Any other result does
						// nothing, so the callback is not called.
						if (result == -1) {
							String pin = pinDialog.pinInput.getTextValue().toString();
							String signature = EmbeddedTokenFacade.getInstance().generateSign(activityRef.get(), pin, sign, encfield);
							if (callback != null) {
								callback.onResult(signature);
							}
						} else if (result == PinDialog.RESULT_LOCKED_CODE) {
							showBlockedDialog(activityRef);
						}
					}
				};
				pinDialog.show(((FragmentActivity) activityRef.get()).getSupportFragmentManager(), "CS_PIN_DIALOG");
			}
		}
	}

	/**
	 * The dialog's button listener does nothing, and any Throwable from show is swallowed. The
	 * method returns without effect when the activity is gone.
	 */
	static void showBlockedDialog(final WeakReference<BaseActivity> activityRef) {
		if (null != activityRef.get()) {
			String errorMessage = activityRef.get().getResources().getString(R.string.cepsube_security_dialog_locked_message);
			final GTDialog dialog = GTDialog.newInstanceWithButtons(
					activityRef.get().getResources().getString(R.string.cepsube_security_dialog_locked_title),
					errorMessage,
					GTDialog.GTDialogContentType.TYPE_OK,
					GTDialog.GTDialogType.DEFAULT,
					activityRef.get().getResources().getString(R.string.OK_BUTTON_MESSAGE),
					activityRef.get().getResources().getString(R.string.CANCEL_BUTTON_MESSAGE));
			dialog.buttonListener = new GTDialog.ButtonListener() {
				@Override
				public void onButtonClick(int whichButton) {
				}
			};
			try {
				dialog.show(((FragmentActivity) activityRef.get()).getSupportFragmentManager(), "CS_BLOCKED_ERROR");
			} catch (Throwable t) {
			}
		}
	}

	public static void verifySignature(final String sign, final String encfield, final String key, final WeakReference<BaseActivity> activityRef, final ServiceLauncher.ErrorCallback errorCallback) {
		// The request registered under key is fetched and used for the verification call. On
		// success the same key is passed to completeTransaction. On error the ErrorOutput is
		// forwarded only if an errorCallback was given.
		final BaseServiceRequest request = TransactionRegistry.getSecondHandler(key);
		SigningVerificationOkGsonMobileInput inputBean = new SigningVerificationOkGsonMobileInput();
		inputBean.sign = sign;
		inputBean.encfield = encfield;
		new ServiceLauncher(activityRef).launch(inputBean, request, new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean outputBean) {
				new AccountDetailNavigator(activityRef).completeTransaction(outputBean, key, null, null, false, null);
			}
		}, new ServiceLauncher.ErrorCallback() {
			@Override
			public void onError(ErrorOutput errorOutput) {
				if (errorCallback != null) {
					errorCallback.onError(errorOutput);
				}
			}
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

}
