/*
 * Shows the details of one credit account as an identity header, a sectioned list of detail rows
 * and a bar of action buttons. onAttach keeps the host activity as the click listener, and
 * onCreateView inflates the layout. onActivityCreated then reads the detail output and the
 * selected list item from SessionStore and calls populateDetails only when the item has the
 * expected type. populateDetails flattens the detail groups into one row list with section headers
 * at matching flat positions, sets button visibility from restricted mode and the item's flags,
 * and wires the clicks. Three buttons forward to the listener, while the payment plan button calls
 * a service itself and shows either a result dialog or an email prompt.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.fragment.BaseFragment;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.CreditAccountsDetailActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.credits.CreditAccountMobileEntryBean;
import com.solrotro.pfm.input.credits.CreditAccountsPaymentPlanMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailGroupMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.credits.CreditAccountPaymentPlanMobileOutput;
import com.solrotro.pfm.output.credits.CreditAccountsListMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.DetailRowAdapter;
import app.core.SessionStore;
import core.PaymentPlanProtocol;
import app.core.SectionedAdapter;
import app.core.SessionManager;

/**
 * Detail screen for one credit account. It reads its data from SessionStore and reports button
 * clicks to the hosting activity through CreditAccountDetailsListener.
 */
public class CreditAccountDetailsFragment extends BasePFMFragment {
    /**
     * Selected item read from SessionStore; it stays null when the stored value is absent or of
     * another type, and then nothing on the screen is populated.
     */
    public CreditAccountsListMobileOutput creditAccountsListOutput = null;
    /**
     * Detail groups for the account; when null, populateDetails fills only the identity header and
     * leaves the list and the buttons untouched.
     */
    public AccountDetailMobileOutput accountDetailOutput;
    /**
     * Set by the payment plan success callback and read there for its email.
     */
    CreditAccountPaymentPlanMobileOutput paymentPlanOutput;
    /**
     * Host activity cast in onAttach; the account activity, installment and cancellation buttons
     * report through it.
     */
    private CreditAccountDetailsListener detailsListener;
    private LinearLayout buttonLayout;
    /**
     * Inflated layout in which populateDetails looks up every view, so populateDetails must run
     * after onCreateView.
     */
    private ViewGroup rootView;

    public interface CreditAccountDetailsListener {
        void onAccountActivityClick();

        void onCancellationClick();

        void onPayInstallmentClick();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws here, at attach time rather than at the first click, if the host does
        // not implement CreditAccountDetailsListener.
        this.detailsListener = (CreditAccountDetailsListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root to be a LinearLayout; inflating with a null parent
        // means no layout parameters are taken from container.
        this.rootView = (LinearLayout) inflater.inflate(R.layout.activity_content_credit_account_detail, null);
        this.rootView.setVisibility(View.VISIBLE);
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read before the item check so that it is set even when the method returns early.
        this.accountDetailOutput = (AccountDetailMobileOutput) SessionStore.get("CREDIT_OUTPUT");
        // A missing item and a wrong-typed item are handled alike: the field is cleared and
        // populateDetails is skipped, leaving the layout unfilled.
        if (null == SessionStore.get(CreditAccountsDetailActivity.CREDIT_ITEM_KEY) || !(SessionStore.get(CreditAccountsDetailActivity.CREDIT_ITEM_KEY) instanceof CreditAccountsListMobileOutput)) {
            this.creditAccountsListOutput = null;
            return;
        }
        this.creditAccountsListOutput = (CreditAccountsListMobileOutput) SessionStore.get(CreditAccountsDetailActivity.CREDIT_ITEM_KEY);
        populateDetails(this.creditAccountsListOutput);
    }

    public final void populateDetails(final CreditAccountsListMobileOutput output) {
        // In restricted mode the header is hidden and left without rows; otherwise it gets two
        // rows, the second labelled from a string resource instead of from the item.
        final IdentityHeaderView identityHeaderView = (IdentityHeaderView) this.rootView.findViewById(R.id.identityHeader);
        ArrayList<IdentityHeaderView.IdentityHeaderBean> identityHeaderBeans = new ArrayList<>();
        if (GBApplication.isRestrictedMode()) {
            identityHeaderView.setVisibility(View.GONE);
        } else {
            identityHeaderBeans.add(identityHeaderView.new IdentityHeaderBean(output.firstRowLeft, output.firstRowRight));
            identityHeaderBeans.add(identityHeaderView.new IdentityHeaderBean(getResources().getString(R.string.cs_acandpr_amountcredit), output.secondRowRight));
            identityHeaderView.populateRows(identityHeaderBeans);
        }
        new CreditAccountMobileEntryBean().selectedItemCredit = output.itemValue;
        if (this.accountDetailOutput != null) {
            // listSections holds headers with flat row positions, and listSectionsAdapter holds
            // one model per group whose rows are later flattened in the same order, so each
            // position points at the first row of its group.
            List<SectionedAdapter.SectionHeader> listSections = new ArrayList<>();
            List<BaseRecyclerViewAdapter.ListContainerModel> listSectionsAdapter = new ArrayList<>();
            int placeInHeader = 0;
            for (AccountDetailGroupMobileOutput groups : this.accountDetailOutput.detailGroupList) {
                String headerText = groups.groupLabel;

                // The header takes the position before this group's rows are counted, so it lands
                // on the group's first row.
                SectionedAdapter.SectionHeader header = new SectionedAdapter.SectionHeader(placeInHeader, headerText);
                listSections.add(header);

                List<ComboItem> items = new ArrayList<>();
                for (OutputMobileData eachItem : groups.detailInfoList) {
                    // A non-null displayValue requires a non-null displayName, since both are
                    // trimmed. Entries with both fields null add no row and are not counted in
                    // placeInHeader.
                    if (eachItem.displayValue != null) {
                        items.add(new ComboItem(eachItem.displayName.trim(), eachItem.displayValue.trim()));
                    } else if (eachItem.displayName != null) {
                        items.add(new ComboItem(eachItem.displayName.trim(), ""));
                    }
                }
                // placeInHeader is the flat row index where the next section header goes, so it
                // advances by the group's row count. For groups of 3 and 2 rows, headers sit
                // at 0 and 3 and the total reaches 5.
                placeInHeader += items.size();
                // Each group's model carries only its rows; the flag and the three strings are the
                // same fixed values for every group.
                listSectionsAdapter.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", items, "", ""));
            }
            // The cancellation warning becomes an extra header with no rows, placed at the total
            // row count so it sits after the last row. It is added only when at least one row
            // exists, cancelMessageAvailable is set and the message is not blank; with 5 rows it
            // is placed at 5.
            if (placeInHeader > 0) {

                boolean showAlternateDeliveryLink;

                if (output.cancelMessageAvailable) {
                    String cancelWarningMessage = output.cancelWarningMessage;
                    // True when the message is null, empty or only whitespace, and in that case no
                    // warning section is added.
                    showAlternateDeliveryLink = cancelWarningMessage == null || cancelWarningMessage.equalsIgnoreCase("") || cancelWarningMessage.trim().equalsIgnoreCase("");
                    if (!showAlternateDeliveryLink) {

                        String headerText = output.cancelWarningMessage;

                        SectionedAdapter.SectionHeader section = new SectionedAdapter.SectionHeader(placeInHeader, headerText);
                        listSections.add(section);
                        List<ComboItem> items = new ArrayList<>();
                        listSectionsAdapter.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", items, "", ""));
                    }
                }
            }
            // Concatenates each group's rows in group order, giving the flat list whose indexes
            // the headers refer to; the empty warning model adds nothing.
            List baseModelList = new ArrayList();

            for (BaseRecyclerViewAdapter.ListContainerModel model : listSectionsAdapter) {
                baseModelList.addAll(model.list);
            }
            // Account activity, payment plan and installment start visible; cancellation is made
            // visible only when canBeCancelFlag is set and otherwise keeps the visibility it has
            // in the layout.
            Button accountActivityButton = (Button) this.rootView.findViewById(R.id.accountActivityButton);
            accountActivityButton.setVisibility(View.VISIBLE);
            Button paymentPlanButton = (Button) this.rootView.findViewById(R.id.paymentPlanButton);
            paymentPlanButton.setVisibility(View.VISIBLE);
            Button payInstallmentButton = (Button) this.rootView.findViewById(R.id.payInstallmentButton);
            payInstallmentButton.setVisibility(View.VISIBLE);
            Button cancellationButton = (Button) this.rootView.findViewById(R.id.cancellationButton);
            if (output.canBeCancelFlag) {
                cancellationButton.setVisibility(View.VISIBLE);
            }
            // Restricted mode hides all four buttons and the whole bar and wires no click
            // listeners, so none of the actions can be reached.
            if (GBApplication.isRestrictedMode()) {
                accountActivityButton.setVisibility(View.GONE);
                paymentPlanButton.setVisibility(View.GONE);
                payInstallmentButton.setVisibility(View.GONE);
                cancellationButton.setVisibility(View.GONE);
                this.buttonLayout = (LinearLayout) this.rootView.findViewById(R.id.buttonLayout);
                this.buttonLayout.setVisibility(View.GONE);
            } else {
                // For mainType "T" the installment button is hidden and the payment plan button is
                // kept only when corPaymentPlanFlag is "E"; account activity stays visible either
                // way. Any other mainType keeps all three buttons.
                if (output.mainType.equals("T")) {
                    payInstallmentButton.setVisibility(View.GONE);
                    if (output.corPaymentPlanFlag.equals("E")) {
                        paymentPlanButton.setVisibility(View.VISIBLE);
                        accountActivityButton.setVisibility(View.VISIBLE);
                    } else {
                        paymentPlanButton.setVisibility(View.GONE);
                        accountActivityButton.setVisibility(View.VISIBLE);
                    }
                }
                // The account activity, installment and cancellation buttons only forward to
                // detailsListener, and the host decides what follows.
                accountActivityButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        CreditAccountDetailsFragment.this.detailsListener.onAccountActivityClick();
                    }
                });
                paymentPlanButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The request is built from the list item plus vadeTarihi from
                        // accountDetailOutput, which is non-null here because the buttons are
                        // wired only inside that check; dovkod and maxGuncel are fixed values.
                        CreditAccountsPaymentPlanMobileInput creditAccountsPaymentPlanMobileInput = new CreditAccountsPaymentPlanMobileInput();
                        creditAccountsPaymentPlanMobileInput.hesap = output.prodno;
                        creditAccountsPaymentPlanMobileInput.sube = output.prodbranch;
                        creditAccountsPaymentPlanMobileInput.dovkod = "TL";
                        creditAccountsPaymentPlanMobileInput.maxGuncel = "G";
                        creditAccountsPaymentPlanMobileInput.amount = output.amount;
                        creditAccountsPaymentPlanMobileInput.vadeTarihi = CreditAccountDetailsFragment.this.accountDetailOutput.vadeTarihi;
                        creditAccountsPaymentPlanMobileInput.creditType = output.creditType;
                        BaseActivity activity = (BaseActivity) CreditAccountDetailsFragment.this.getActivity();
                        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
                        PaymentPlanProtocol protocol = new PaymentPlanProtocol();
                        ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean result) {
                                // The result is cast to the payment plan output, and a dialog
                                // appears only when it carries an email; otherwise success
                                // produces no visible change.
                                CreditAccountDetailsFragment.this.paymentPlanOutput = (CreditAccountPaymentPlanMobileOutput) result;
                                if (null != CreditAccountDetailsFragment.this.paymentPlanOutput.email) {
                                    final GTDialog newInstance = GTDialog.newInstanceWithButtons(CreditAccountDetailsFragment.this.getResources().getString(R.string.pfmtr_transjournal_emaildlgbttn), "\u00d6deme plan\u0131n\u0131z " + CreditAccountDetailsFragment.this.paymentPlanOutput.email + " adresine g\u00f6nderilmi\u015ftir.", GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT, CreditAccountDetailsFragment.this.getResources().getString(R.string.GLOBAL_OK), CreditAccountDetailsFragment.this.getResources().getString(R.string.GLOBAL_CANCEL));
                                    // Both handled button ids just dismiss, so the dialog only
                                    // informs the user.
                                    newInstance.buttonListener = new GTDialog.ButtonListener() {
                                        @Override
                                        public void onButtonClick(int buttonId) {
                                            if (-1 == buttonId) {
                                                newInstance.dismiss();
                                            } else if (-2 == buttonId) {
                                                newInstance.dismiss();
                                            }
                                        }
                                    };
                                    FragmentActivity fragmentActivity = CreditAccountDetailsFragment.this.getActivity();
                                    // Any exception while showing the dialog is caught and
                                    // dropped, so the callback does not throw from here.
                                    try {
                                        newInstance.show(fragmentActivity.getSupportFragmentManager(), "CREATE_PAYMENT_PLAN_WARN_DIALOG");
                                    } catch (Throwable th) {
                                    }
                                }
                            }
                        };
                        ServiceLauncher.ErrorCallback errorCallback = new ServiceLauncher.ErrorCallback() {
                            @Override
                            public final void onError(ErrorOutput errorOutput) {
                                // Corporate users, and any error that
                                // PaymentPlanProtocol.isEmailMissing does not classify as a
                                // missing email, get the fragment listener's standard error
                                // dialog. Only non-corporate users with a missing email reach the
                                // prompt below.
                                if (SessionManager.getInstance().currentUserInfo.corporate || !PaymentPlanProtocol.isEmailMissing(errorOutput)) {
                                    CreditAccountDetailsFragment.this.listener.createErrorDialog(errorOutput, BaseFragment.ERRORPOPUPCLOSETYPE.ENTRY_TRANSACTION_ERR);
                                    return;
                                }
                                final GTDialog gtDialog = GTDialog.newInstanceWithButtons(CreditAccountDetailsFragment.this.getResources().getString(R.string.wt_dialog_error), CreditAccountDetailsFragment.this.getResources().getString(R.string.mse_emaildialog_message), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, CreditAccountDetailsFragment.this.getResources().getString(R.string.GLOBAL_OK), CreditAccountDetailsFragment.this.getResources().getString(R.string.GLOBAL_DECLINE));
                                gtDialog.buttonListener = new GTDialog.ButtonListener() {
                                    @Override
                                    public void onButtonClick(int buttonId) {
                                        // Button -1 opens the email entry page with a return URL
                                        // pointing back to the credit accounts page and leaves the
                                        // dialog undismissed; any other id only dismisses it.
                                        if (-1 == buttonId) {
                                            CreditAccountsDetailActivity activity = (CreditAccountsDetailActivity) CreditAccountDetailsFragment.this.getActivity();
                                            MailEntryPageInitializationParameters mailEntryPageInitializationParameters = new MailEntryPageInitializationParameters();
                                            mailEntryPageInitializationParameters.activityNavigationUrltoReturn = "cs//acandpr/creditaccounts";
                                            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/emailAddress/new/entry", mailEntryPageInitializationParameters, false);
                                            return;
                                        }
                                        gtDialog.dismiss();
                                    }
                                };
                                // The prompt is skipped while the host activity is STOPPED, and a
                                // failure to show it is ignored as in the success path.
                                if (((BaseActivity) CreditAccountDetailsFragment.this.getActivity()).activityStatus != ActivityStatus.STOPPED) {
                                    FragmentActivity fragmentActivity = CreditAccountDetailsFragment.this.getActivity();
                                    try {
                                        gtDialog.show(fragmentActivity.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                                    } catch (Throwable th) {
                                    }
                                }
                            }
                        };
                        navigator.launch(creditAccountsPaymentPlanMobileInput, protocol, successCallback, errorCallback, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                });

                payInstallmentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        CreditAccountDetailsFragment.this.detailsListener.onPayInstallmentClick();
                    }
                });

                cancellationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        CreditAccountDetailsFragment.this.detailsListener.onCancellationClick();
                    }
                });
            }
            RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recyclerView);
            getActivity();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            BaseRecyclerViewAdapter.AdapterDelegate adapterConfig = new DetailRowAdapter();
            // In restricted mode the bar stays in the layout, already hidden, and the adapter gets
            // no footer view.
            if (!GBApplication.isRestrictedMode()) {
                // The button bar is moved out of the layout and shown as the list's footer.
                this.buttonLayout = (LinearLayout) this.rootView.findViewById(R.id.buttonLayout);
                // The bar must be detached from rootView before the adapter uses it, since a view
                // can have only one parent.
                this.rootView.removeView(this.buttonLayout);
                adapterConfig.primaryView = null;
                adapterConfig.secondaryView = this.buttonLayout;
            }
            BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(getActivity(), adapterConfig, (ArrayList) baseModelList);
            // The sized array lets toArray fill it in place, and the cast keeps the header element
            // type.
            SectionedAdapter.SectionHeader[] dummy = new SectionedAdapter.SectionHeader[listSections.size()];
            SectionedAdapter sectionedAdapter = new SectionedAdapter(getActivity(), R.layout.section_view, adapter);
            // Headers go in the order they were built, which is ascending position, with the
            // warning header, if any, last.
            sectionedAdapter.setSections((SectionedAdapter.SectionHeader[]) listSections.toArray(dummy));
            recyclerView.setAdapter(sectionedAdapter);
            recyclerView.getAdapter().notifyDataSetChanged();
            // Set visible again, matching onCreateView, after the adapter is attached.
            this.rootView.setVisibility(View.VISIBLE);
        }
    }
}
