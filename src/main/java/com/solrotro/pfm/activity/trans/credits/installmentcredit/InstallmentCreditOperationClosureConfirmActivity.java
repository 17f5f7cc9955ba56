/*
 * Confirms the closure of an installment credit. onSave sends an empty BaseGsonInput to the
 * closure OK service through a proxy bound to this activity, then navigates to the closure-confirm
 * OK path with the transaction result.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import app.core.IntValued;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.services.credit.installmentcredit.InstallmentCreditOperationsServices;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;

import app.core.AccountDetailNavigator;
import o.ServiceInvocationHandler;
import o.ServiceResponseCallback;

public class InstallmentCreditOperationClosureConfirmActivity extends AbstractTransactionConfirmActivity {
	@Override
	public final String getRequestUrl() {
		return "cs//appl/credit/installmentcredit/closure/confirm/ok";
	}

	@Override
	public final String getRequestBody() {
		// getRequestBody returns null, so no body text is supplied for this screen.
		return null;
	}

	@Override
	public final IntValued getSubtitle() {
		return HowToType.HOW_TO_TYPE_INSTALLMENT_CREDIT_CLOSURE;
	}

	@Override
	public final void onSave() {
		InstallmentCreditOperationsServices service = (InstallmentCreditOperationsServices) Proxy
				.newProxyInstance(InstallmentCreditOperationsServices.class.getClassLoader(), new Class<?>[] { InstallmentCreditOperationsServices.class },
						new ServiceInvocationHandler(this));
		// The proxy is built on each save call rather than held in a field, so every save gets a
		// proxy bound to this activity instance.
		service.callOperationClosureOkService(new BaseGsonInput()).send(new ServiceResponseCallback() {
			@Override
			public final void onResponse(Object data) {
				final BaseTransactionOKMobileOutput transactionOK = (BaseTransactionOKMobileOutput) data;
				// The navigation path is the same string getRequestUrl returns, so the two must be
				// changed together.
				new AccountDetailNavigator(new WeakReference<>(InstallmentCreditOperationClosureConfirmActivity.this))
						.launchTransactionEntry("cs//appl/credit/installmentcredit/closure/confirm/ok", transactionOK);
			}
		});
	}
}
