/*
 * Shows a pension contract's detail page. createContentView builds a header of up to three
 * label/value rows and a list of contract info rows, whose footer holds action buttons switched on
 * by flags in the stored output. applySavedData must run first, since every part of the view reads
 * mobileOutput. Footer buttons either navigate to other routes carrying the selected contract's
 * item value, or open a confirmation popup whose listener asks the SSO redirect service for a URL
 * that PensionSsoRedirectCallback opens. onPageResume can publish this page as the session's sub
 * menu item.
 */
package com.solrotro.pfm.activity.pension;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.PensionContractDetailInitParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.SubmitButtonWithBadge;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.input.accountsandproducts.pension.PensionContractDetailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionInfoHubMenuMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.DetailRowAdapter;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.SectionedAdapter;
import app.core.SessionStore;
import app.core.SubMenuItem;
import core.NavigationTarget;

public class PensionContractDetailActivity extends RecyclerViewListActivity {
    /**
     * Read by FundDistributionRedirectListener as the source of its SSO request.
     */
    static final String defaultSource = null;
    /**
     * Private, so other classes in the package reach it only through getSessionToken.
     */
    private static final String sessionToken = null;

    /**
     * Assigned by applySavedData only when it receives init parameters of this type, and read by
     * onPageResume.
     */
    PensionContractDetailInitParameters initParameters;
    /**
     * Server output that the whole view is built from. createContentView dereferences it without a
     * null check, so it must be assigned before the view is created.
     */
    PensionContractDetailMobileOutput mobileOutput;

    @Override
    public final View createContentView() {
        // Inflated with no parent, so the root takes no layout params from a container. It is kept
        // in contentView and returned at the end.
        this.contentView = (ViewGroup)LayoutInflater.from(this)
                                                    .inflate(R.layout.activity_content_pension_contract_detail, null);

        // Header view
        final IdentityHeaderView headerView = this.contentView.findViewById(R.id.identityHeader);
        final ArrayList<IdentityHeaderView.IdentityHeaderBean> arrayList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        headerView.setVisibility(View.VISIBLE);
        // A header row is added only when both its left and right texts are non-null and not blank
        // after trimming. For example, firstRowLeft "Plan" with firstRowRight "  " is skipped, so
        // the header ends up with zero to three rows.
        if (this.mobileOutput.headerOutput.firstRowLeft != null && !this.mobileOutput.headerOutput.firstRowLeft.trim().equals("")
                && this.mobileOutput.headerOutput.firstRowRight != null && !this.mobileOutput.headerOutput.firstRowRight.trim().equals("")) {
            arrayList.add(headerView.new IdentityHeaderBean(this.mobileOutput.headerOutput.firstRowLeft, this.mobileOutput.headerOutput.firstRowRight));
        }
        if (this.mobileOutput.headerOutput.secondRowLeft != null && !this.mobileOutput.headerOutput.secondRowLeft.trim().equals("")
                && this.mobileOutput.headerOutput.secondRowRight != null && !this.mobileOutput.headerOutput.secondRowRight.trim().equals("")) {
            arrayList.add(headerView.new IdentityHeaderBean(this.mobileOutput.headerOutput.secondRowLeft, this.mobileOutput.headerOutput.secondRowRight));
        }
        // The third row also drops a right value equal to "-". This test is not trimmed, so " - "
        // passes the blank check and is still shown.
        if (this.mobileOutput.headerOutput.thirdRowLeft != null && !this.mobileOutput.headerOutput.thirdRowLeft.trim().equals("")
                && this.mobileOutput.headerOutput.thirdRowRight != null && !this.mobileOutput.headerOutput.thirdRowRight.trim().equals("")
                && !this.mobileOutput.headerOutput.thirdRowRight.equals("-")) {
            arrayList.add(headerView.new IdentityHeaderBean(this.mobileOutput.headerOutput.thirdRowLeft, this.mobileOutput.headerOutput.thirdRowRight));
        }
        headerView.populateRows(arrayList);

        // Section list
        final List<SectionedAdapter.SectionHeader> list = new ArrayList<SectionedAdapter.SectionHeader>();

        // List items
        final ArrayList list2 = new ArrayList();
        // Rows come straight from contractInfoList. The header list above is never filled, so the
        // sectioned adapter later receives a zero-length section array.
        list2.addAll(this.mobileOutput.contractInfoList);

        // Recyclerview
        final RecyclerView recyclerView = this.contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager((Context)this));
        recyclerView.setVisibility(View.VISIBLE);

        // Footer view
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.pension_contract_detail_footer_layout, recyclerView, false);

        // Pension info hub button
        final SubmitButtonWithBadge hubButton = new SubmitButtonWithBadge(linearLayout.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and every footer button uses
        // them.
        hubButton.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        hubButton.setTextViewText(this.getResources().getString(R.string.pension_info_hub_button_text));
        hubButton.setTag("PAYMENT_PAYMENT_HUB_BUTTON_TAG");
        hubButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                // Every button click is reported to the click-event collector before any
                // navigation or popup.
                AppConnectInternal.collectButtonClickEvent(view);

                // Set button parameters
                final TransactionHubViewInitializationParameters initParameters
                        = new TransactionHubViewInitializationParameters();
                // The hub opens in pension-info mode, titled with the button's own text and given
                // a menu output built from the selected contract's item value. The navigator holds
                // the activity only through a WeakReference and looks up its request code with the
                // same route key it navigates to.
                initParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_PENSION_INFO;
                initParameters.customPageTitle = PensionContractDetailActivity.this
                                .getResources().getString(R.string.pension_info_hub_button_text);
                initParameters.pensionInfoHubMenuMobileOutput = new PensionInfoHubMenuMobileOutput(mobileOutput.selectedContractItemValue);

                // Action on click
                new AccountDetailNavigator(new WeakReference<>(PensionContractDetailActivity.this))
                        .navigateToPage("cs//transactionsubhubview", initParameters, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));
            }
        });
        // The hub button is always first in the footer. The optional buttons follow in the fixed
        // order: fund distribution, payment, contribution change, payment instruction change,
        // other operations.
        linearLayout.addView((View) hubButton);

        // Fund distribution redirect button
        if (mobileOutput.fundDistributionBtnVisible) {
            // The popup is created once per content build and reused for every click. Its two
            // buttons read yes and reject the offer.
            final GTDialog fundDialog = GTDialog.newInstanceWithButtons(
                    this.getResources().getString(R.string.information),
                    this.getResources().getString(R.string.pension_redirection_popup_text),
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                    GTDialog.GTDialogType.DEFAULT, this.getResources().getString(R.string.yes),
                    this.getResources().getString(R.string.reject_the_offer));
            final SubmitButtonWithBadge button = new SubmitButtonWithBadge(linearLayout.getContext());
            button.setLayoutParams((ViewGroup.LayoutParams) new RelativeLayout.LayoutParams(-1, -2));
            button.setTextViewText(this.getResources().getString(R.string.pension_fund_distribution_text));
            button.setTag("PAYMENT_OTHER_PENSION_OPERATION_BUTTON_TAG");
            button.setBadgeVisible(true);
            button.setBadgeText(R.string.new_badge_name);
            button.setOnClickListener(new View.OnClickListener() {
                public final void onClick(final View view) {
                    AppConnectInternal.collectButtonClickEvent(view);

                    // isAdded stops the same dialog fragment from being shown twice, for example
                    // on a quick double tap, which the fragment manager would reject. The listener
                    // is rebuilt on each opening, with this activity and this dialog.
                    if (!fundDialog.isAdded()) {
                        if (fundDialog != null) {
                            fundDialog.buttonListener = new FundDistributionRedirectListener(PensionContractDetailActivity.this, fundDialog);
                        }
                        final GTDialog dialog = fundDialog;
                        final FragmentActivity activity = PensionContractDetailActivity.this;
                        if (activity != null) {
                            // The fragment tag differs from the other-operations popup's tag, so
                            // the fragment manager tracks the two popups separately.
                            dialog.show(activity.getSupportFragmentManager(), "GARANTI_PENSION_FUND_DISTRIBUTION_REDIRECT_POPUP");
                        }
                    }
                }
            });
            linearLayout.addView((View)button);
        }

        // Payment button
        if (mobileOutput.paymentBtnVisible) {
            final SubmitButtonWithBadge button = new SubmitButtonWithBadge(linearLayout.getContext());
            button.setLayoutParams((ViewGroup.LayoutParams) new RelativeLayout.LayoutParams(-1, -2));
            button.setTextViewText(this.getResources().getString(R.string.pension_payment_text));
            button.setTag("PAYMENT_BUTTON_TAG");
            button.setOnClickListener(new View.OnClickListener() {
                public final void onClick(final View view) {
                    AppConnectInternal.collectButtonClickEvent(view);

                    // Set button parameters
                    final PensionContractDetailMobileInput pensionContractDetailMobileInput = new PensionContractDetailMobileInput();
                    // Payment, contribution change and payment instruction change each send only
                    // the selected contract's item value to their own entry route.
                    // launchServiceAndFinish gets a null output bean.
                    pensionContractDetailMobileInput.itemValue = mobileOutput.selectedContractItemValue;

                    // Action on click
                    new AccountDetailNavigator(new WeakReference<>(PensionContractDetailActivity.this))
                            .launchServiceAndFinish("cs//acandpr/pensioncontracts/paymententry", pensionContractDetailMobileInput, (BaseOutputBean)null);
                }
            });
            linearLayout.addView((View)button);
        }

        // Contribution change button
        if (mobileOutput.contrChangeBtnVisible) {
            final SubmitButtonWithBadge button = new SubmitButtonWithBadge(linearLayout.getContext());
            button.setLayoutParams((ViewGroup.LayoutParams) new RelativeLayout.LayoutParams(-1, -2));
            button.setTextViewText(this.getResources().getString(R.string.pension_contribution_change_text));
            button.setTag("PAYMENT_CONTRIBUTION_CHANGE_BUTTON_TAG");
            button.setOnClickListener(new View.OnClickListener() {
                public final void onClick(final View view) {
                    AppConnectInternal.collectButtonClickEvent(view);

                    // Set button parameters
                    final PensionContractDetailMobileInput pensionContractDetailMobileInput = new PensionContractDetailMobileInput();
                    // The input is the same as the payment button's; only the route differs.
                    pensionContractDetailMobileInput.itemValue = mobileOutput.selectedContractItemValue;

                    // Action on click
                    new AccountDetailNavigator(new WeakReference<>(PensionContractDetailActivity.this))
                            .launchServiceAndFinish("cs//acandpr/pensioncontracts/contrchangeentry", pensionContractDetailMobileInput, (BaseOutputBean)null);
                }
            });
            linearLayout.addView((View)button);
        }

        // Payment instruction change button
        if (mobileOutput.paymentInstChangeBtnVisible) {
            final SubmitButtonWithBadge button = new SubmitButtonWithBadge(linearLayout.getContext());
            button.setLayoutParams((ViewGroup.LayoutParams)new RelativeLayout.LayoutParams(-1, -2));
            button.setTextViewText(this.getResources().getString(R.string.pension_payment_inst_change_text));
            button.setTag("PAYMENT_INSTALLMENT_CHANGE_BUTTON_TAG");
            button.setOnClickListener(new View.OnClickListener() {
                public final void onClick(final View view) {
                    AppConnectInternal.collectButtonClickEvent(view);

                    // Set button parameters
                    final PensionContractDetailMobileInput pensionContractDetailMobileInput = new PensionContractDetailMobileInput();
                    // The input is the same as the payment button's; only the route differs.
                    pensionContractDetailMobileInput.itemValue = mobileOutput.selectedContractItemValue;

                    // Action on click
                    new AccountDetailNavigator(new WeakReference<>(PensionContractDetailActivity.this))
                            .launchServiceAndFinish("cs//acandpr/pensioncontracts/paymentinstrchangeentry", pensionContractDetailMobileInput, (BaseOutputBean)null);
                }
            });
            linearLayout.addView((View)button);
        }

        // Other pension operations redirect button
        if (mobileOutput.otherPensionOperationsBtnVisible) {
            // Built like the fund-distribution popup, with the same title and text, but its
            // listener is OtherOperationsRedirectListener and it uses its own fragment tag.
            final GTDialog redirectDialog = GTDialog.newInstanceWithButtons(
                    this.getResources().getString(R.string.information),
                    this.getResources().getString(R.string.pension_redirection_popup_text),
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                    GTDialog.GTDialogType.DEFAULT,
                    this.getResources().getString(R.string.yes),
                    this.getResources().getString(R.string.reject_the_offer));
            final SubmitButtonWithBadge submitButtonWithBadge = new SubmitButtonWithBadge(linearLayout.getContext());
            submitButtonWithBadge.setLayoutParams((ViewGroup.LayoutParams)new RelativeLayout.LayoutParams(-1, -2));
            submitButtonWithBadge.setTextViewText(this.getResources().getString(R.string.pension_app_redirect_button_text));
            submitButtonWithBadge.setTag("PAYMENT_OTHER_PENSION_OPERATION_BUTTON_TAG");
            submitButtonWithBadge.setBadgeVisible(true);
            submitButtonWithBadge.setBadgeText(R.string.new_badge_name);
            submitButtonWithBadge.setOnClickListener(new View.OnClickListener() {
                public final void onClick(final View view) {
                    AppConnectInternal.collectButtonClickEvent(view);

                    // This uses the same double-show guard as the fund popup. The listener is
                    // attached before show, so the first button press already reaches it.
                    if (!redirectDialog.isAdded()) {
                        if (redirectDialog != null) {
                            redirectDialog.buttonListener = new OtherOperationsRedirectListener(PensionContractDetailActivity.this, redirectDialog);
                        }
                        final GTDialog dialog = redirectDialog;
                        final FragmentActivity activity = PensionContractDetailActivity.this;
                        if (activity != null) {
                            dialog.show(activity.getSupportFragmentManager(), "GARANTI_PENSION_REDIRECT_POPUP");
                        }
                    }
                }
            });
            linearLayout.addView((View)submitButtonWithBadge);
        }

        // Add footer view into list
        final BaseRecyclerViewAdapter.AdapterDelegate listener = new DetailRowAdapter();
        listener.primaryView = null;
        // primaryView is left null and the footer layout is passed as secondaryView, which is how
        // it reaches the list rather than being added to the layout. The earlier inflate with
        // attach false only gave it list layout params.
        listener.secondaryView = linearLayout;
        // The base adapter wraps the contract info rows, and the sectioned adapter wraps that,
        // using section_view and listTextView for section titles.
        final BaseRecyclerViewAdapter adapter
                = new BaseRecyclerViewAdapter((Context)this, listener, list2);
        final SectionedAdapter.SectionHeader[] array = new SectionedAdapter.SectionHeader[list.size()];
        final SectionedAdapter sectionedRecyclerViewAdapter
                = new SectionedAdapter((Context)this,
                                           R.layout.section_view, R.id.listTextView, adapter);
        // list.toArray(array) fills the presized array; with no section headers added, both are
        // empty.
        sectionedRecyclerViewAdapter.setSections((SectionedAdapter.SectionHeader[])list.toArray(array));
        recyclerView.setAdapter((RecyclerView.Adapter)sectionedRecyclerViewAdapter);
        recyclerView.getAdapter().notifyDataSetChanged();

        return this.contentView;
    }

    @Override
    public final void applySavedData(final BaseOutputBean outputBean, final BaseOutputBean baseOutputBean) {
        // The cast is unchecked, so an output of another type fails with ClassCastException.
        // initParameters is replaced only when the second bean is
        // PensionContractDetailInitParameters; otherwise it keeps its previous value, which may be
        // null.
        this.mobileOutput = (PensionContractDetailMobileOutput)outputBean;
        if (baseOutputBean != null && baseOutputBean instanceof PensionContractDetailInitParameters) {
            this.initParameters = (PensionContractDetailInitParameters)baseOutputBean;
        }
    }

    @Override
    public final void onPageResume() {
        super.onPageResume();

        // Register the sub menu item when the init parameters ask for it
        if (this.initParameters != null && this.initParameters.setSubMenuItem) {
            final Context applicationContext = this.getApplicationContext();
            // This runs on every resume, so both keys are overwritten each time with this page's
            // route and the pension contracts title.
            SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/pensioncontracts/detail"));
            SessionStore.put("SUB_MENU_TITLE", applicationContext.getString(R.string.activity_title_pension_contracts));
        }
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_PENSION_CONTRACTS;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        return null;
    }

    @Override
    public void onActivityResult(final int n, final int n2, final Intent intent) {
        // Only delegates; the page adds no result handling of its own.
        super.onActivityResult(n, n2, intent);
    }

    /**
     * Package-level accessor, read by OtherOperationsRedirectListener as the function code of its
     * request.
     */
    static String getSessionToken() {
        return sessionToken;
    }
}
