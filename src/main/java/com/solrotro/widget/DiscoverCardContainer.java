/*
 * Builds the list of cards for the discover hub and sends a tapped card to its screen or service
 * call. The constructor adds the entries in a fixed order. Some entries are added only when the
 * saved language is Turkish or unset, or when flags read through performStop allow them. The
 * finished list is passed to CardContainer with the DISCOVER type. RemoteActionCompatParcelizer
 * switches on the title string id stored in the tapped view's tag and launches through a
 * setAlignmentMode that holds the host BaseActivity weakly. Only the card branch chains two
 * asynchronous requests; it falls back to the card family list when the hub comes back empty.
 */
package com.solrotro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.dashboard.CardContainer;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.applications.card.CardsHubMobileInput;
import com.solrotro.pfm.input.imagedhub.ImagedDynamicHubListMobileInput;
import com.solrotro.pfm.input.imagedhub.ImagedHubListMobileInput;
import com.solrotro.pfm.output.imagedhub.ImagedDynamicHubListMobileOutput;
import com.solrotro.pfm.output.salarycustomer.SalaryCustomerOperationsOutput;
import com.solrotro.pfm.services.salarycustomer.SalaryCustomerService;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;
import com.solrotro.pfm.viewholder.imagedhub.ImagedDynamicHubGroupTypeEnum;
import com.solrotro.pfm.viewholder.imagedhub.ImagedHubGroupTypeEnum;
import com.solrotro.utils.CoachmarkUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import o.GoalDao;
import o.checkContext;
import o.dispatchLayoutStep2;
import o.performStop;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;

/**
 * A dashboard container that keeps no state of its own: the card list goes to the superclass, and
 * each click builds a new launcher.
 */
public class DiscoverCardContainer extends CardContainer {
    public DiscoverCardContainer(Context context) {
        // Delegates with null attributes, so both constructors build the same list.
        this(context, null);
    }

    public DiscoverCardContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each entry is given a title string, a detail string and an icon selector. The titles
        // match the case labels in RemoteActionCompatParcelizer, so a new card also needs a
        // matching case there.
        List<CardContainer.CustomActionResultReceiver> cardList = new ArrayList<>();
        cardList.add(new CardContainer.CustomActionResultReceiver(R.string.discover_card_text,
                R.string.discover_card_detail_text, R.drawable.hub_icon_appl_card_selector));
        cardList.add(new CardContainer.CustomActionResultReceiver(R.string.discover_credit_overdraft_text,
                R.string.discover_credit_detail_text, R.drawable.hub_icon_appl_credit_selector));
        cardList.add(new CardContainer.CustomActionResultReceiver(R.string.discover_savings_acc_text,
                R.string.discover_savings_acc_detail_text, R.drawable.hub_icon_appl_savings_acc_selector));
        cardList.add(new CardContainer.CustomActionResultReceiver(R.string.discover_investment_text,
                R.string.discover_investment_detail_text, R.drawable.hub_icon_appl_investment_selector));
        cardList.add(new CardContainer.CustomActionResultReceiver(R.string.discover_current_acc_text,
                R.string.discover_current_acc_detail_text, R.drawable.hub_icon_appl_current_acc_selector));
        cardList.add(new CardContainer.CustomActionResultReceiver(R.string.discover_bill_order_text,
                R.string.discover_bill_order_detail_text, R.drawable.hub_icon_appl_bill_order_selector));
        cardList.add(new CardContainer.CustomActionResultReceiver(R.string.discover_insurance_text,
                R.string.discover_insurance_detail_text, R.drawable.hub_icon_appl_insurance_selector));
        // The context must be a BaseActivity; any other context type throws ClassCastException
        // here.
        BaseActivity baseActivity = (BaseActivity) getContext();
        // Falls back to the default preferences file when no custom name is set
        String preferencesName = checkContext.read;
        // Returns null when "languagePref" was never saved. A null or empty value is then treated
        // as "tr", so the pension card also appears on a fresh install.
        String language = (preferencesName == null ? baseActivity.getSharedPreferences("com.solrotro.preferences", 0)
                : baseActivity.getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
        // The private pension entry is only offered for Turkish
        if ((TextUtils.isEmpty(language) ? "tr" : language).equals("tr")) {
            cardList.add(new CardContainer.CustomActionResultReceiver(R.string.discover_bes_text,
                    R.string.discover_bes_detail_text, R.drawable.hub_icon_appl_bes_selector));
        }
        cardList.add(new CardContainer.CustomActionResultReceiver(R.string.discover_hgs_text,
                R.string.discover_hgs_detail_text, R.drawable.ic_hub_icon_appl_hgs));
        cardList.add(new CardContainer.CustomActionResultReceiver(R.string.discover_pension_moving_text,
                R.string.discover_pension_moving_detail_text, R.drawable.hub_icon_appl_pension_bank_selector));
        // The member merchant and financial data transfer entries are only considered when
        // performStop.MediaBrowserCompat$CustomActionResultReceiver() returns false, and then each
        // is added only if its own flag is set.
        if (!performStop.MediaBrowserCompat$CustomActionResultReceiver()) {
            if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.memberMerchantApplicationEnabled) {
                cardList.add(new CardContainer.CustomActionResultReceiver(R.string.activity_title_member_merchant_application,
                        R.string.discover_member_merchant_detail_text, R.drawable.ic_hub_icon_appl_member_merchant));
            }
            if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.financialDataTransferActive) {
                // Built with the no-argument constructor, unlike every other entry, so the title,
                // detail and icon it carries come from CardContainer rather than from this list.
                cardList.add(new CardContainer.CustomActionResultReceiver());
            }
        }
        // Passes the list in the order it was built above, tagged DISCOVER so the superclass can
        // tell this container apart from other card container types.
        MediaBrowserCompat$CustomActionResultReceiver(cardList, CardContainer.CardContainerTypeEnum.DISCOVER);
        MediaBrowserCompat$CustomActionResultReceiver();
    }

    /**
     * Handles a card tap. The tag stored under R.integer.card_title is unboxed as an Integer, so a
     * view with no tag throws NullPointerException. An id with no case reaches the default and
     * does nothing.
     */
    @Override
    public final void RemoteActionCompatParcelizer(View view) {
        BaseActivity baseActivity = (BaseActivity) getContext();
        // Builds a new launcher for each tap. The WeakReference keeps the pending callbacks below
        // from holding the activity strongly reachable.
        final setAlignmentMode alignmentmode = new setAlignmentMode(new WeakReference<>(baseActivity));
        switch (((Integer) view.getTag(R.integer.card_title)).intValue()) {
            case R.string.activity_title_financial_data_transfer:
                // Calls SsoRedirectService through a dynamic proxy whose handler is a
                // setCallbackParameters bound to this activity. The success callback ignores its
                // result, so nothing more happens here after the call.
                BaseActivity baseActivity2 = (BaseActivity) getContext();
                ((SsoRedirectService)
                        Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class},
                                new setCallbackParameters(baseActivity2))).callFinancialDataTransferSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                    @Override
                    public final void MediaBrowserCompat$CustomActionResultReceiver(Object obj) {
                    }
                });
                return;
            case R.string.activity_title_member_merchant_application:
                // Same proxy pattern as the financial data transfer case, with the member merchant
                // SSO request and an empty success callback.
                BaseActivity baseActivity3 = (BaseActivity) getContext();
                ((SsoRedirectService)
                        Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class},
                                new setCallbackParameters(baseActivity3))).callMemberMerchantApplicationSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                    @Override
                    public final void MediaBrowserCompat$CustomActionResultReceiver(Object obj) {
                    }
                });
                return;
            case R.string.discover_bes_text:
                // The imaged hub cases share one pattern: set the group type on an
                // ImagedHubListMobileInput, then open the matching route with no prepared output.
                ImagedHubListMobileInput imagedHubListMobileInput = new ImagedHubListMobileInput();
                imagedHubListMobileInput.setImagedHubGroupType(ImagedHubGroupTypeEnum.DISCOVER_PRIVATE_PENSION.getValue());
                alignmentmode.read("cs//imagedhub/privatepension", (BaseInputBean) imagedHubListMobileInput, (BaseOutputBean) null);
                return;
            case R.string.discover_bill_order_text:
                // Opens the route with no input object.
                alignmentmode.IconCompatParcelizer("cs//pymnt/billpaymentaddorder/entry");
                return;
            case R.string.discover_card_text:
                // Declared final because the anonymous callbacks below capture it and set its
                // group type only after the salary response arrives.
                final ImagedDynamicHubListMobileInput imagedDynamicHubListMobileInput = new ImagedDynamicHubListMobileInput();
                // The salary path is taken only when all of these hold: the customer is a salary
                // customer, is not special, has working flag "E", has at least one of the two
                // Android visibility flags, and CoachmarkUtils.write returns true for
                // SALARY_CUSTOMER_WELCOME. If any check fails, control drops to the plain
                // DISCOVER_CARD request after this block.
                if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver
                        .isSalaryCustomer() && !performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput.getIsSpecialCustomer() && "E"
                        .equals(performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput.getSalaryWorkingFlag()) && (
                        performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput.getIsSalaryFTUAndroidVisible()
                                || performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput.getIsSalaryDashboardAndroidVisible())
                        && CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SALARY_CUSTOMER_WELCOME)) {
                    BaseActivity baseActivity4 = (BaseActivity) getContext();
                    ((SalaryCustomerService)
                            Proxy.newProxyInstance(SalaryCustomerService.class.getClassLoader(), new Class[]{SalaryCustomerService.class},
                                    new setCallbackParameters(baseActivity4))).callGetSalaryJestInfo(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                        @Override
                        public final void MediaBrowserCompat$CustomActionResultReceiver(Object obj) {
                            SalaryCustomerOperationsOutput salaryCustomerOperationsOutput = (SalaryCustomerOperationsOutput) obj;
                            // SALARY_CUSTOMER_CARD is chosen only when salaryJest is exactly "Y".
                            // A null output, a null or empty value, or any other value such as "N"
                            // gives DISCOVER_CARD.
                            if (salaryCustomerOperationsOutput != null && salaryCustomerOperationsOutput.getSalaryJest() != null && !salaryCustomerOperationsOutput.getSalaryJest().isEmpty()
                                    && salaryCustomerOperationsOutput.getSalaryJest().equals("Y")) {
                                imagedDynamicHubListMobileInput
                                        .setImagedDynamicHubGroupType(ImagedDynamicHubGroupTypeEnum.SALARY_CUSTOMER_CARD.getValue());
                            } else {
                                imagedDynamicHubListMobileInput.setImagedDynamicHubGroupType(ImagedDynamicHubGroupTypeEnum.DISCOVER_CARD.getValue());
                            }
                            // Requests the dynamic hub for the chosen group. When at least one
                            // section comes back, the output is handed on to the hub route that
                            // needs no further service call.
                            alignmentmode.MediaBrowserCompat$CustomActionResultReceiver(imagedDynamicHubListMobileInput, new dispatchLayoutStep2(),
                                    new ServiceLauncher.ItemReceiver() {
                                        @Override
                                        public final void RemoteActionCompatParcelizer(
                                                BaseOutputBean baseOutputBean) {
                                            ImagedDynamicHubListMobileOutput imagedDynamicHubListMobileOutput =
                                                    (ImagedDynamicHubListMobileOutput) baseOutputBean;
                                            if (imagedDynamicHubListMobileOutput != null &&
                                                    imagedDynamicHubListMobileOutput.sectionList != null && !imagedDynamicHubListMobileOutput.sectionList.isEmpty()) {
                                                alignmentmode.IconCompatParcelizer("cs//imageddynamichubwithoutservice/card",
                                                        baseOutputBean, null);
                                                return;
                                            }
                                            // With no sections, opens the card family list and
                                            // marks the input with setComeFromFixedVersion(true).
                                            CardsHubMobileInput cardsHubMobileInput = new CardsHubMobileInput();
                                            cardsHubMobileInput.setComeFromFixedVersion(true);
                                            alignmentmode.read("cs//appl/cardfamilylist", (BaseInputBean) cardsHubMobileInput, (BaseOutputBean) null);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        }

                        @Override
                        public final void write(ErrorOutput errorOutput) {
                            super.write(errorOutput);
                            imagedDynamicHubListMobileInput.setImagedDynamicHubGroupType(ImagedDynamicHubGroupTypeEnum.DISCOVER_CARD.getValue());
                            alignmentmode.MediaBrowserCompat$CustomActionResultReceiver(imagedDynamicHubListMobileInput, new dispatchLayoutStep2(),
                                    new ServiceLauncher.ItemReceiver() {
                                        @Override
                                        public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                                            ImagedDynamicHubListMobileOutput imagedDynamicHubListMobileOutput = (ImagedDynamicHubListMobileOutput) baseOutputBean;
                                            // The same empty-hub fallback as the success path,
                                            // written with the condition inverted: a null output,
                                            // a null list or an empty list all lead to the card
                                            // family list.
                                            if (imagedDynamicHubListMobileOutput == null || imagedDynamicHubListMobileOutput.sectionList == null || imagedDynamicHubListMobileOutput.sectionList.isEmpty()) {
                                                CardsHubMobileInput cardsHubMobileInput = new CardsHubMobileInput();
                                                cardsHubMobileInput.setComeFromFixedVersion(true);
                                                alignmentmode.read("cs//appl/cardfamilylist", (BaseInputBean) cardsHubMobileInput, (BaseOutputBean) null);
                                                return;
                                            }
                                            alignmentmode.IconCompatParcelizer("cs//imageddynamichubwithoutservice/card", baseOutputBean, null);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        }
                    });
                    return;
                }
                // This path skips the salary call and always requests the DISCOVER_CARD group,
                // with the same section check and fallback as above.
                imagedDynamicHubListMobileInput.setImagedDynamicHubGroupType(ImagedDynamicHubGroupTypeEnum.DISCOVER_CARD.getValue());
                alignmentmode.MediaBrowserCompat$CustomActionResultReceiver(imagedDynamicHubListMobileInput, new dispatchLayoutStep2(),
                        new ServiceLauncher.ItemReceiver() {
                            @Override
                            public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                                ImagedDynamicHubListMobileOutput imagedDynamicHubListMobileOutput = (ImagedDynamicHubListMobileOutput) baseOutputBean;
                                if (imagedDynamicHubListMobileOutput == null ||
                                        imagedDynamicHubListMobileOutput.sectionList == null || imagedDynamicHubListMobileOutput.sectionList.isEmpty()) {
                                    CardsHubMobileInput cardsHubMobileInput = new CardsHubMobileInput();
                                    cardsHubMobileInput.setComeFromFixedVersion(true);
                                    alignmentmode.read("cs//appl/cardfamilylist", (BaseInputBean) cardsHubMobileInput, (BaseOutputBean) null);
                                    return;
                                }
                                alignmentmode.IconCompatParcelizer("cs//imageddynamichubwithoutservice/card", baseOutputBean, null);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                return;
            case R.string.discover_credit_overdraft_text:
                // Credit overdraft hub, opened with its own group type and route.
                ImagedHubListMobileInput imagedHubListMobileInput2 = new ImagedHubListMobileInput();
                imagedHubListMobileInput2.setImagedHubGroupType(ImagedHubGroupTypeEnum.DISCOVER_CREDIT_OVERDRAFT.getValue());
                alignmentmode.read("cs//imagedhub/creditoverdraft", (BaseInputBean) imagedHubListMobileInput2, (BaseOutputBean) null);
                return;
            case R.string.discover_current_acc_text:
                // The current account card hands the launcher to GoalDao.read instead of choosing
                // a route here.
                GoalDao.read(alignmentmode);
                return;
            case R.string.discover_hgs_text:
                // Opens the route with no input object.
                alignmentmode.IconCompatParcelizer("cs//appl/hgsApply/firstEntry");
                return;
            case R.string.discover_insurance_text:
                ImagedHubListMobileInput imagedHubListMobileInput3 = new ImagedHubListMobileInput();
                // Insurance hub, same pattern as the other imaged hub cases.
                imagedHubListMobileInput3.setImagedHubGroupType(ImagedHubGroupTypeEnum.DISCOVER_INSURANCE.getValue());
                alignmentmode.read("cs//imagedhub/insurance", (BaseInputBean) imagedHubListMobileInput3, (BaseOutputBean) null);
                return;
            case R.string.discover_investment_text:
                ImagedHubListMobileInput imagedHubListMobileInput4 = new ImagedHubListMobileInput();
                // Investment hub, same pattern as the other imaged hub cases.
                imagedHubListMobileInput4.setImagedHubGroupType(ImagedHubGroupTypeEnum.DISCOVER_INVESTMENT.getValue());
                alignmentmode.read("cs//imagedhub/investment", (BaseInputBean) imagedHubListMobileInput4, (BaseOutputBean) null);
                return;
            case R.string.discover_pension_moving_text:
                // Uses DISCOVER_PENSION. This is a different group from DISCOVER_PRIVATE_PENSION,
                // which the bes card uses.
                ImagedHubListMobileInput imagedHubListMobileInput5 = new ImagedHubListMobileInput();
                imagedHubListMobileInput5.setImagedHubGroupType(ImagedHubGroupTypeEnum.DISCOVER_PENSION.getValue());
                alignmentmode.read("cs//imagedhub/pension", (BaseInputBean) imagedHubListMobileInput5, (BaseOutputBean) null);
                return;
            case R.string.discover_savings_acc_text:
                // Savings account hub, same pattern as the other imaged hub cases.
                ImagedHubListMobileInput imagedHubListMobileInput6 = new ImagedHubListMobileInput();
                imagedHubListMobileInput6.setImagedHubGroupType(ImagedHubGroupTypeEnum.DISCOVER_SAVINGS_ACC.getValue());
                alignmentmode.read("cs//imagedhub/savingsacc", (BaseInputBean) imagedHubListMobileInput6, (BaseOutputBean) null);
                return;
            default:
                // Any tag value not listed above is ignored.
                return;
        }
    }
}
