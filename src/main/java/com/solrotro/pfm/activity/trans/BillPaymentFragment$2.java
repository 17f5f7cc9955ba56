/*
 * Success handler for the firm invoice info call made once a firm is known. It sets up the invoice
 * type, contract type and contract part inputs from the reply. Each input gets a visible picker
 * when the reply marks it visible. Otherwise, if the reply holds exactly one option, that option
 * is stored quietly as the fragment's selection. Picking an invoice type clears everything below
 * it and the payment form, then calls the same service with the firm and invoice type; that reply
 * fills contract types and parts by the same rule, and a failure clears the invoice type and
 * resets the form.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.input.payments.billpayment.FirmInvoiceInfoMobileInput;
import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceTypeMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.FirmInvoiceInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.FirmInvoiceInfoMobileEntry;

final class BillPaymentFragment$2 implements ServiceLauncher.SuccessCallback {
    final BillPaymentFragment fragment;

    BillPaymentFragment$2(BillPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        if (output != null && (output instanceof FirmInvoiceInfoMobileOutput)) {
            FirmInvoiceInfoMobileOutput response = (FirmInvoiceInfoMobileOutput) output;
            if (response.invoiceTypeVisible) {
                List<InvoiceTypeMobileOutput> invoiceTypes = response.invoiceTypeList;

                // Cleared so a single option stored from an earlier reply does not carry over to
                // this firm.
                fragment.selectedInvoiceType = null;

                fragment.invoiceTypeSelector.reset();

                // A new picker is built for each reply, and it replaces the one that the invoice
                // type selector's click listener shows.
                fragment.invoiceTypeAdapter = new ComboPickerDialog(fragment.getActivity(), invoiceTypes);

                fragment.invoiceTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
					@Override
					public final void onItemSelected(int position, Object object) {
						if (object instanceof InvoiceTypeMobileOutput) {
							fragment.invoiceTypeSelector.setDataObject(object);

							InvoiceTypeMobileOutput selectedInvoiceType = (InvoiceTypeMobileOutput)object;

							fragment.invoiceTypeSelector.setValueText(selectedInvoiceType.nameText);

							// A new invoice type invalidates every choice below it, so the
							// contract type picker, the contract part views and the payment form
							// are cleared before the follow-up call.
							fragment.contractTypeSelector.setVisibility(View.GONE);

							fragment.selectedContractPart = null;
							if (fragment.contractPartsLayout.getChildCount() > 0) {
								fragment.contractPartsLayout.removeAllViews();
							}

							fragment.resetForm();

							FirmInvoiceInfoMobileInput entryInput = new FirmInvoiceInfoMobileInput();

							Object obj = fragment.firmSelector.getDataObject();
							// The firm value is null when the firm selector holds no firm object.
							// The invoice type value is read from the selector that was just set,
							// because it is visible at this point.
							entryInput.firmItemValue = ((null != obj) && (obj instanceof InvoiceFirmMobileOutput)) ? ((InvoiceFirmMobileOutput)obj).itemValue : null;
							entryInput.invoiceItemValue = fragment.getInvoiceTypeItemValue();

							BaseTransactionActivity transationActivity = (BaseTransactionActivity)fragment.getActivity();
							AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(transationActivity));

							// The follow-up call sends the firm and the invoice type but no
							// contract type. Its reply applies the same picker-or-single-option
							// rule to contract types and contract parts.
							accountDetailNavigator.launch(entryInput, new FirmInvoiceInfoMobileEntry(),
									new ServiceLauncher.SuccessCallback() {
								@Override
								public final void onSuccess(BaseOutputBean output) {
									if (output != null && (output instanceof FirmInvoiceInfoMobileOutput)) {
										FirmInvoiceInfoMobileOutput response = (FirmInvoiceInfoMobileOutput) output;

										if (response.contractTypeVisible) {
											fragment.showContractTypes(response.contractTypes);
										} else {
											// With the picker hidden, exactly one option becomes
											// the selection. Zero options or several leave the
											// field as it was.
											if (response.contractTypes != null && response.contractTypes.size() == 1) {
												fragment.selectedContractType = response.contractTypes.get(0);
											}
										}

										if (response.contractPartsVisible) {
											fragment.showContractParts(response.contractParts);
										} else {
											if (response.contractParts != null && response.contractParts.size() == 1) {
												fragment.selectedContractPart = response.contractParts.get(0);
											}
										}
									}
								}

							}, new ServiceLauncher.ErrorCallback() {
										@Override
										public final void onError(ErrorOutput output) {
											// On failure the invoice type choice itself is
											// cleared, together with the contract inputs and the
											// payment form.
											fragment.invoiceTypeSelector.clear();

											fragment.contractTypeSelector.setVisibility(View.GONE);

											fragment.selectedContractPart = null;
											if (fragment.contractPartsLayout.getChildCount() > 0) {
												fragment.contractPartsLayout.removeAllViews();
											}

											fragment.resetForm();
										}
									}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						}
					}
				});

                fragment.invoiceTypeSelector.setVisibility(View.VISIBLE);

                // Showing invoice types keeps the form in its first stage until the payment info
                // is drawn.
                fragment.currentPart = BillPaymentFragment.BillPaymentPart.PART_1;
            } else {
                // When the picker is hidden and there is exactly one type, that type becomes the
                // implicit choice, which getInvoiceTypeItemValue reads while the selector stays
                // hidden.
                if (response.invoiceTypeList != null && response.invoiceTypeList.size() == 1) {
                    fragment.selectedInvoiceType = response.invoiceTypeList.get(0);
                }
            }

            // Contract types and parts are also applied from this same reply, so a firm without an
            // invoice type picker can go straight to them.
            if (response.contractTypeVisible) {
                fragment.showContractTypes(response.contractTypes);
            } else {
                if (response.contractTypes != null && response.contractTypes.size() == 1) {
                    fragment.selectedContractType = response.contractTypes.get(0);
                }
            }

            if (response.contractPartsVisible) {
                fragment.showContractParts(response.contractParts);
            } else {
                if (response.contractParts != null && response.contractParts.size() == 1) {
                    fragment.selectedContractPart = response.contractParts.get(0);
                }
            }
        }
    }
}
