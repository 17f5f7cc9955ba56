/*
 * Builds the products hub menu and handles taps on its entries. write() fills one section with
 * items. Which items appear, and with which labels, depends on flags read from
 * performStop.write().MediaBrowserCompat$CustomActionResultReceiver. It then wraps that section in
 * a single group for the base fragment. write(item) looks at the string resource id stored in the
 * tapped item's MediaBrowserCompat$ItemReceiver and picks a route from it, so a label added in
 * write() does something only if it has a matching branch there. Navigation goes through
 * setAlignmentMode, which holds the activity by weak reference.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardListPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.GoalTrackerPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.output.offers.GenericSalesDty;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.input.accountsandproducts.TransCardsMobileInput;
import com.solrotro.pfm.input.accountsandproducts.loan.CommercialLoanMultipleApprovalParameterMobileInput;
import com.solrotro.pfm.input.accountsandproducts.membermerchant.MemberCorporationMenuEntryInput;
import com.solrotro.pfm.output.accountsandproducts.loan.CommercialLoaMultipleApprovalParameterMobileOutput;
import com.solrotro.pfm.services.accountsandproducts.loan.CommercialLoanService;
import com.solrotro.utils.CoachmarkUtils;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import o.ActionBasedJobInfoRoomDao;
import o.InAppMessageBroadcastModel;
import o.RegularGoldSavingConfirmInput;
import o.capacity;
import o.performStop;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;
import o.setProductDescription;

public class TransactionHubProductsFragment extends TransactionSectionedHubBaseFragment {
    /**
     * Passes the parameters through the arguments Bundle under "HubViewInitializationParameters"
     * rather than a constructor, because Android restores fragment arguments when it recreates the
     * fragment.
     */
    public static TransactionHubProductsFragment write(TransactionHubViewInitializationParameters viewInitParams) {
        TransactionHubProductsFragment fragment = new TransactionHubProductsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("HubViewInitializationParameters", viewInitParams);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, so this false overrides whatever value the base class gave
        // the inherited MediaBrowserCompat$MediaItem flag.
        MediaBrowserCompat$MediaItem = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Appends items to section.write in the order listed below. Accounts, cards, one credits
     * entry, cheque and member merchant are added unconditionally; every other entry depends on
     * profile flags or an offer lookup.
     */
    @Override
    public final TransactionHubBaseFragment.read write() {
        TransactionHubBaseFragment.write.read section = new TransactionHubBaseFragment.write.read((byte) 0);
        section.RemoteActionCompatParcelizer = null;
        TransactionHubBaseFragment.RemoteActionCompatParcelizer accountsItem = new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_accounts_text_single_line,
                R.drawable.ic_dashboard_facelift_accounts, 0);
        section.write.add(accountsItem);
        TransactionHubBaseFragment.RemoteActionCompatParcelizer cardsItem = new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_cards_text_single_line,
                R.drawable.ic_dashboard_facelift_cards, 0);
        section.write.add(cardsItem);
        // Exactly one credits item is added either way; creditsNwVisible picks its label, and the
        // two labels take different routes in write(item): a direct page versus an authorization
        // check first.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.creditsNwVisible) {
            TransactionHubBaseFragment.RemoteActionCompatParcelizer creditsItem = new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_credits_nw_text,
                    R.drawable.ic_dashboard_facelift_credits, 0);
            section.write.add(creditsItem);
        } else {
            TransactionHubBaseFragment.RemoteActionCompatParcelizer creditsItem = new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_credits_text_single_line,
                    R.drawable.ic_dashboard_facelift_credits, 0);
            section.write.add(creditsItem);
        }
        // The cash advance entry appears only when kmhApplVisible is set; kmhSmeCustomer only
        // swaps the label, and both labels open the same route.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.kmhApplVisible) {
            if (!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.kmhSmeCustomer) {
                TransactionHubBaseFragment.RemoteActionCompatParcelizer kmhItem = new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_kmh_text,
                        R.drawable.ic_dashboard_facelift_cash_advance, 0);
                section.write.add(kmhItem);
            } else {
                TransactionHubBaseFragment.RemoteActionCompatParcelizer kmhItem = new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_kmh_sme_text,
                        R.drawable.ic_dashboard_facelift_cash_advance, 0);
                section.write.add(kmhItem);
            }
        }
        // Non-corporate users always get the retail insurance entry. Corporate users get the
        // corporate-labelled entry only when the shared setProductDescription instance reports
        // DynamicTransactionHubType.SME_INSURANCE as enabled.
        if (!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
            TransactionHubBaseFragment.RemoteActionCompatParcelizer insuranceItem = new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_insurance_policies_text_iphone,
                    R.drawable.ic_dashboard_facelift_insurance, 0);
            section.write.add(insuranceItem);
        } else {
            setProductDescription.read companion = setProductDescription.write;
            // Lazily create the shared instance before querying it
            if (setProductDescription.read() == null) {
                setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
            }
            setProductDescription description = setProductDescription.read();
            RegularGoldSavingConfirmInput.checkNotNull(description);
            if (description.IconCompatParcelizer(DynamicTransactionHubType.SME_INSURANCE)) {
                TransactionHubBaseFragment.RemoteActionCompatParcelizer insuranceItem = new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_insurance_policies_for_corporate,
                        R.drawable.ic_dashboard_facelift_insurance, 0);
                section.write.add(insuranceItem);
            }
        }
        // Pension is offered only to non-corporate users and uses the four-argument constructor
        // with false as its last value.
        if (!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
            TransactionHubBaseFragment.RemoteActionCompatParcelizer pensionItem = new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_pension_text_single_line,
                    R.drawable.ic_pension_contracts, 0, false);
            section.write.add(pensionItem);
        }
        TransactionHubBaseFragment.RemoteActionCompatParcelizer chequeItem = new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_cheque_text_single_line,
                R.drawable.ic_dashboard_facelift_check, 0);
        section.write.add(chequeItem);
        TransactionHubBaseFragment.RemoteActionCompatParcelizer memberMerchantItem = new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_member_merchant_text,
                R.drawable.ic_dashboard_facelift_uye_isyeri, 0, false);
        section.write.add(memberMerchantItem);
        // The check of goalTrackerContainer against null comes before its field is read; since &&
        // short-circuits, a missing container skips the entry instead of throwing.
        if (!performStop.MediaBrowserCompat$CustomActionResultReceiver()
                && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.goalTrackerContainer != null
                && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.goalTrackerContainer.goalTrackerVisible) {
            TransactionHubBaseFragment.RemoteActionCompatParcelizer goalTrackerItem = new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_goal_tracker_text_single_line,
                    R.drawable.ic_dashboard_facelift_goal_tracker, 0);
            section.write.add(goalTrackerItem);
        }
        // All four conditions must hold. Because && short-circuits, the coachmark check runs only
        // when the FTU visibility flag is true, and the special-customer flag is read last.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput
                .getIsSalaryFTUAndroidVisible()
                && CoachmarkUtils.write(getActivity(), CoachmarkUtils.CoachMarkEnum.SALARY_CUSTOMER_WELCOME)
                && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isSalaryCustomer()
                && !performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput
                .getIsSpecialCustomer()) {
            TransactionHubBaseFragment.RemoteActionCompatParcelizer salaryItem = new TransactionHubBaseFragment.RemoteActionCompatParcelizer((byte) 0);
            section.write.add(salaryItem);
        }
        // Optional dynamic sales offer for the product hub; failures are ignored
        try {
            // The offer is looked up with a key made of "cs//transactionhubview<>" followed by the
            // product hub type value; a null result adds no item.
            GenericSalesDty salesOffer = ActionBasedJobInfoRoomDao.write((BaseActivity) getActivity(),
                    new StringBuilder().append("cs//transactionhubview<>")
                    .append(TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_PRODUCT.getValue()).toString());
            if (salesOffer != null) {
                TransactionHubBaseFragment.RemoteActionCompatParcelizer salesItem = new TransactionHubBaseFragment.RemoteActionCompatParcelizer(salesOffer);
                section.write.add(salesItem);
            }
        } catch (Exception e) {}
        // The group holds exactly one wrapped section, so the whole menu is a single section
        // inside a single group.
        TransactionHubBaseFragment.read.RemoteActionCompatParcelizer group = new TransactionHubBaseFragment.read.RemoteActionCompatParcelizer((byte) 0);
        TransactionHubBaseFragment.write sectionWrapper = new TransactionHubBaseFragment.write(section);
        group.read.add(sectionWrapper);
        return new TransactionHubBaseFragment.read(group);
    }

    /**
     * Compares the tapped item's label id against each known label in turn; every matching branch
     * returns, and an id with no branch falls through without any action.
     */
    @Override
    public final void write(TransactionHubBaseFragment.RemoteActionCompatParcelizer item) {
        BaseActivity activity = (BaseActivity) getActivity();
        setAlignmentMode navigator = new setAlignmentMode(new WeakReference<>(activity));
        if (R.string.ic_accounts_text_single_line == item.MediaBrowserCompat$ItemReceiver) {
            // The null cast to BaseOutputBean selects the three-argument read overload; the
            // accounts page starts from an empty input.
            navigator.read("cs//acandpr/accountbalances", new BaseGsonInput(), (BaseOutputBean) null);
            return;
        }
        if (R.string.ic_cards_text_single_line == item.MediaBrowserCompat$ItemReceiver) {
            TransCardsMobileInput transCardsMobileInput = new TransCardsMobileInput();
            // First card list request: empty offset, total limit requested, virtual cards
            // excluded, with a fixed session key.
            transCardsMobileInput.currentOffset = "";
            transCardsMobileInput.totalLimitNeed = true;
            transCardsMobileInput.firstRequest = true;
            transCardsMobileInput.virtualCardList = false;
            transCardsMobileInput.sessionKey = "ANDROIDtransCARDkey";
            navigator.read("cs//crds", transCardsMobileInput, new CardListPageInitializationParameters());
            return;
        }
        // Both cash advance labels share the same route, so each has its own branch only because
        // write() may add either one.
        if (R.string.ic_kmh_text == item.MediaBrowserCompat$ItemReceiver) {
            navigator.IconCompatParcelizer("cs//acandpr/kmh");
            return;
        }
        if (R.string.ic_kmh_sme_text == item.MediaBrowserCompat$ItemReceiver) {
            navigator.IconCompatParcelizer("cs//acandpr/kmh");
            return;
        }
        if (R.string.ic_credits_text_single_line == item.MediaBrowserCompat$ItemReceiver) {
            // The service is a dynamic proxy whose calls are handled by setCallbackParameters
            // bound to the activity. The result arrives later in the callback, and this branch
            // returns right away.
            CommercialLoanMultipleApprovalParameterMobileInput approvalInput = new CommercialLoanMultipleApprovalParameterMobileInput();
            BaseActivity serviceActivity = (BaseActivity) getActivity();
            // Authorized users get the loan sub-hub, everyone else the credit accounts page
            ((CommercialLoanService) Proxy.newProxyInstance(CommercialLoanService.class.getClassLoader(),
                    new Class[]{CommercialLoanService.class}, new setCallbackParameters(serviceActivity)))
                    .callIsMultipleApprovalOpen(approvalInput).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {
                    CommercialLoaMultipleApprovalParameterMobileOutput output = (CommercialLoaMultipleApprovalParameterMobileOutput) result;
                    // A null output or a null isUserAuthorized both count as not authorized,
                    // because Boolean.TRUE.equals(null) is false, so both cases fall through to
                    // the credit accounts page.
                    if (output != null && Boolean.TRUE.equals(output.isUserAuthorized())) {
                        TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
                        transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_LOAN;
                        // The loan sub-hub gets parent key 296 and uses the credits menu label as
                        // its page title.
                        transactionHubViewInitializationParameters.parentHubItemKey = 296;
                        transactionHubViewInitializationParameters.customPageTitle = TransactionHubProductsFragment.this.getResources()
                                .getString(R.string.ic_credits_text_single_line);
                        // Reads the activity again when the callback runs and casts it to
                        // TransactionsHubActivity, so the host must be that type or the cast
                        // throws.
                        TransactionsHubActivity hubActivity = (TransactionsHubActivity) TransactionHubProductsFragment.this.getActivity();
                        new setAlignmentMode(new WeakReference<>(hubActivity))
                                .read("cs//transactionsubhubview", transactionHubViewInitializationParameters);
                        return;
                    }
                    // Uses the navigator captured when the tap happened, which still points at the
                    // activity from that moment.
                    navigator.IconCompatParcelizer("cs//acandpr/creditaccounts");
                }
            });
            return;
        }
        if (R.string.ic_credits_nw_text == item.MediaBrowserCompat$ItemReceiver) {
            navigator.IconCompatParcelizer("cs//acandpr/creditsnw");
            return;
        }
        if (R.string.ic_cheque_text_single_line == item.MediaBrowserCompat$ItemReceiver) {
            // Cheques open a sub-hub of type MY_CHECKS_NOTES with parent key 45, and its title
            // comes from ic_cheque_and_notes_text rather than the menu label.
            TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
            transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_MY_CHECKS_NOTES;
            transactionHubViewInitializationParameters.parentHubItemKey = 45;
            transactionHubViewInitializationParameters.customPageTitle = getResources().getString(R.string.ic_cheque_and_notes_text);
            TransactionsHubActivity activity2 = (TransactionsHubActivity) getActivity();
            new setAlignmentMode(new WeakReference<>(activity2)).read("cs//transactionsubhubview", transactionHubViewInitializationParameters);
            return;
        }
        if (R.string.ic_member_merchant_text == item.MediaBrowserCompat$ItemReceiver) {
            // Marks this as the first request and sets the session key the member merchant screen
            // is opened with.
            MemberCorporationMenuEntryInput memberCorporationMenuEntryInput = new MemberCorporationMenuEntryInput();
            memberCorporationMenuEntryInput.firstRequest = true;
            memberCorporationMenuEntryInput.sessionKey = "MemberFirmsInfoSessionKey";
            navigator.read("cs//mmbrcoop/operations", memberCorporationMenuEntryInput, (BaseOutputBean) null);
            return;
        }
        // The condition is inverted: both insurance labels go to the else branch, and every other
        // label is tested inside. For example, ic_insurance_policies_for_corporate makes the
        // condition false and opens the insurance policies route.
        if (R.string.ic_insurance_policies_text_iphone != item.MediaBrowserCompat$ItemReceiver
                && R.string.ic_insurance_policies_for_corporate != item.MediaBrowserCompat$ItemReceiver) {
            if (R.string.ic_goal_tracker_text_single_line == item.MediaBrowserCompat$ItemReceiver) {
                navigator.write("cs//acandpr/goaltrackerlist", new GoalTrackerPageInitializationParameters(), true);
                return;
            }
            if (R.string.ic_pension_text_single_line == item.MediaBrowserCompat$ItemReceiver) {
                // Pension has no route string here; opening it is handed to capacity.write with
                // the current activity.
                capacity.write((BaseActivity) getActivity());
                return;
            }
            if (R.string.ic_salary_customer_page_text == item.MediaBrowserCompat$ItemReceiver) {
                // Only a retiring flag equal to "E" gives the retiring label; because "E".equals
                // is called on the literal, a null flag is handled and yields the working label.
                String string = "E"
                        .equals(performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput
                        .getSalaryRetiringFlag()) ? getResources().getString(R.string.salary_customer_type_retiring)
                        : getResources().getString(R.string.salary_customer_type_working);
                // The analytics event is sent under the same route with the menu label and
                // customer type before navigating.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put(Value.Evar.EXIT_CLICK_LINKS.getName(), getResources().getString(R.string.salary_customer_menu));
                hashMap.put(Value.Evar.PROCESS.getName(), string);
                new InAppMessageBroadcastModel().IconCompatParcelizer("cs//salarycustomer", hashMap);
                navigator.read("cs//salarycustomer", new BaseGsonInput(), (BaseOutputBean) null);
                return;
            }
        } else {
            navigator.write("cs//dashboard/insurancepolicies", null, true);
        }
    }

    @Override
    public final String IconCompatParcelizer() {
        return "TransactionHubProductsFragment";
    }

    @Override
    public final boolean isBrowsable() {
        return false;
    }
}
