/*
 * Shows one card's details as a header plus a sectioned list, with a footer of action buttons on
 * phones, using data taken only from SessionStore. loadData reads the stored detail output,
 * package data and card, then calls bindHeader. bindHeader inflates the layout, fills the header
 * rows and calls buildSections. buildSections turns the card fields into ComboItem rows grouped
 * into ListContainerModel sections, computes the flat start index of each section, installs
 * CardDetailAdapter and runs an initial "IDLE" filter. Expanding or collapsing a section flips
 * that model's expanded flag and re-filters, and CardDetailAdapter.filterModel then shows or hides
 * the section's rows. Footer buttons forward to the hosting activity through CardDetailActions,
 * while the two switch rows confirm in a dialog and call a card info update service.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBSwitchCompat;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListFragment;
import com.solrotro.pfm.activity.component.SectionedSelectionListFragment;
import com.solrotro.pfm.activity.trans.TransactionCreditCardPaymentActivity;
import com.solrotro.pfm.input.accountsandproducts.CardInfoUpdateMobileInput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailPoseidonCustomArgs;
import com.solrotro.pfm.output.accountsandproducts.CardPackageInfoMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.NumberFormatter;
import core.CardInfoUpdateOutput;
import app.core.CardNumberFormatter;
import app.core.SessionStore;
import app.core.InstallmentCardChecks;
import app.core.PoseidonCardChecks;
import app.core.SectionedAdapter;

/**
 * Card detail screen built as a sectioned list. All of its data is read from SessionStore rather
 * than from fragment arguments.
 */
public class CreditCardDetailFragment extends SectionedSelectionListFragment implements SectionedAdapter.ItemEventListener {

    public static String CREDIT_CARD_TYPE = "CREDIT_CARD";
    /**
     * Read from SessionStore under CARD_DETAIL_OUTPUT. The switch callbacks write motoStatus and
     * intStatus back into it, so it also holds the last confirmed switch state that later toggles
     * are compared against.
     */
    CardDetailMobileOutput cardDetailOutput;
    /**
     * The card being shown, taken either from the detail output's selectedCard or from CARD_ITEM.
     * bindHeader and buildSections dereference it without checks, which is why loadData only calls
     * bindHeader when it is non-null.
     */
    private TransCardMobileOutput cardInfo;
    /**
     * Package data read under PACKAGE_ITEM. It may be null, and buildSections checks it and its
     * packageList before adding package sections.
     */
    private CardDetailPoseidonCustomArgs poseidonArgs;
    /**
     * The hosting activity cast in onAttach. Every footer button click is forwarded through it.
     */
    private CardDetailActions actionsListener;
    /**
     * The model sections from the last buildSections run, in display order.
     * onSectionExpandedChanged indexes into this list to flip a section's expanded flag, and
     * filterModel reads that flag.
     */
    private ArrayList<BaseRecyclerViewAdapter.ListContainerModel> sections;

    /**
     * Takes no arguments. The card data must already be in SessionStore under the keys loadData
     * reads before the view is created.
     */
    public static CreditCardDetailFragment newInstance() {
        return new CreditCardDetailFragment();
    }

    /**
     * Returns a bare full-size LinearLayout that bindHeader later fills. On a tablet nothing is
     * loaded here, so the container stays empty until loadData is called.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        containerView = new LinearLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerView.setLayoutParams(params);

        // Both branches call loadData, so the result is the same whenever the device is not a
        // tablet, whatever fromNotification holds.
        if (fromNotification && !GBApplication.isTablet()) {
            loadData();
        } else if (!GBApplication.isTablet()) {
            loadData();
        }
        return containerView;
    }
    /**
     * Re-reads all three SessionStore entries on each call, so a second call shows whatever is
     * stored at that moment. A null card leaves the current view as it is.
     */
    public final void loadData() {
        this.cardDetailOutput = (CardDetailMobileOutput)SessionStore.get("CARD_DETAIL_OUTPUT");
        this.poseidonArgs = (CardDetailPoseidonCustomArgs)SessionStore.get("PACKAGE_ITEM");
        if(fromNotification && !GBApplication.isTablet()) {
            // On the notification path the card comes from the stored detail output, so
            // CARD_DETAIL_OUTPUT must already be in SessionStore. Otherwise it comes from CARD_ITEM.
            this.cardInfo = cardDetailOutput.selectedCard;
        } else {
            // A missing CARD_ITEM entry gives null here, and then nothing is bound.
            this.cardInfo = (TransCardMobileOutput)SessionStore.get("CARD_ITEM");
        }
        if (cardInfo != null) {
            // bindHeader rebuilds the whole view, including the list through buildSections.
            bindHeader();
        }
    }

    /**
     * Builds up to six fixed sections in a fixed order, then one expandable section per Poseidon
     * package. A section whose row list ends up empty is not added. It then publishes the list
     * arguments and binds the RecyclerView found in the layout bindHeader inflated, so it must run
     * after that inflation. On phones it also wires the footer buttons.
     */
    private void buildSections() {
        Activity activity = this.getActivity();
        CardDetailMobileOutput cardDetail = cardDetailOutput;
        TransCardMobileOutput cardInfo = this.cardInfo;
        CardDetailPoseidonCustomArgs poseidonArgs = this.poseidonArgs;
        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> sections = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
        List<Object> cardOwnerList = new ArrayList<Object>();
        List<Object> cardInfoList = new ArrayList<Object>();
        List<Object> cardFinanceList = new ArrayList<Object>();
        List<Object> creditCardInfoList = new ArrayList<Object>();
        List<Object> switchs = new ArrayList();
        List<Object> intSwitch = new ArrayList<Object>();
        // Owner name and card type go into the list only on tablets, because on phones bindHeader
        // already shows them in the header.
        if (GBApplication.isTablet()) {
            ComboItem cardOwner = new ComboItem(activity.getResources().getString(2131101102), cardInfo.name + " " + cardInfo.surname);
            cardOwnerList.add(cardOwner);
            ComboItem cardType = new ComboItem(activity.getResources().getString(2131101155), cardInfo.mainOrAdditionalCardText);
            cardOwnerList.add(cardType);
        }
        // Virtual cards always get expiry date and CVC2 rows from the detail output. Their card
        // number row is tablet-only, since the phone header shows that number instead.
        if (cardInfo.cardVirtualOrNot) {
            if (GBApplication.isTablet()) {
                // This must be formatted exactly as in bindData, which compares the displayed
                // value with CardNumberFormatter.format(virtualCardNum, 1) to decide whether the
                // value opens the context menu.
                ComboItem cardNum = new ComboItem(activity.getResources().getString(2131100734), CardNumberFormatter.format(cardInfo.virtualCardNum, 1));
                // Any valueTextColor other than -1 is applied by bindData; -1 means the row keeps
                // the default value color.
                cardNum.valueTextColor = -13653844;
                cardOwnerList.add(cardNum);
            }
            ComboItem expDate = new ComboItem(activity.getResources().getString(2131105677), cardDetail.virtualCardExpireDate);
            cardOwnerList.add(expDate);
            ComboItem cvc = new ComboItem("CVC2", cardDetail.cvv2);
            cardOwnerList.add(cvc);
        }
        // Cards that are only a close-network pack get no statement or payment date rows. The
        // early payment date is added between them only for easy cards.
        if (!PoseidonCardChecks.isOnlyCloseNetworkPack(cardInfo)){
            ComboItem statementDate = new ComboItem(activity.getResources().getString(2131101086), cardInfo.statementDate);
            cardInfoList.add(statementDate);
            if (cardDetail.isEasyCard) {
                ComboItem eartlyDate = new ComboItem(activity.getResources().getString(2131101062), cardDetail.earlyPaymentDate);
                cardInfoList.add(eartlyDate);
            }
            ComboItem paymentDate = new ComboItem(activity.getResources().getString(2131101118), cardInfo.lastPaymentDate);
            cardInfoList.add(paymentDate);
        }
        if (cardInfo.cardVirtualOrNot) {
            // For a virtual card that allows limit updates, the main card number is added with
            // every space removed; for example "1111 2222" becomes "11112222". An empty or null
            // formattedMainCardNum adds nothing.
            if (cardInfo.limitUpdateAllowed && !TextUtils.isEmpty( (CharSequence)cardInfo.formattedMainCardNum)) {
                ComboItem realCardNum = new ComboItem(activity.getResources().getString(2131105678), cardInfo.formattedMainCardNum.replace((CharSequence)" ", (CharSequence)""));
                cardInfoList.add(realCardNum);
            }
        }
        // One debt row per finance entry. TL is always shown, USD and EUR only when
        // displayRmnStDebt is set, and any other currency code is skipped. Entries are matched by
        // currencyCode, so a null code would throw in equals.
        if (!PoseidonCardChecks.isOnlyCloseNetworkPack(cardInfo)) {
            for (int i=0; i<cardInfo.cardFinanceInfoList.size(); ++i) {
                if (cardInfo.cardFinanceInfoList.get(i).currencyCode.equals("TL")) {
                    int color = -14606047;
                    // The alternate color is used for TL only when debt is above zero and the
                    // payment date has passed. Zero or negative TL debt keeps the default color
                    // and is shown as it is.
                    if ( (cardInfo.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(BigDecimal.ZERO) > 0) && cardDetail.isPaymentDateExpired ) {
                        color = -3407872;
                    }
                    ComboItem debtTl = new ComboItem(activity.getResources().getString(2131101137), NumberFormatter.format((BigDecimal)cardInfo.cardFinanceInfoList.get(i).remainingStatementDebt, (String)"###,###,###,###,##0.00"));
                    debtTl.valueTextColor = color;
                    cardFinanceList.add(debtTl);
                } else if ( (cardInfo.cardFinanceInfoList.get(i).currencyCode.equals("USD")) && (cardInfo.cardFinanceInfoList.get(i).displayRmnStDebt) ) {
                    String debtDollarStr;
                    int color = -14606047;
                    // BigDecimal.compareTo returns only -1, 0 or 1, so "== 1" means strictly
                    // positive. Zero or negative USD debt is shown as zero; for example -5 is
                    // displayed the same as 0.
                    if (cardInfo.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(new BigDecimal(0)) == 1) {
                        debtDollarStr = NumberFormatter.format((BigDecimal)cardInfo.cardFinanceInfoList.get(i).remainingStatementDebt, (String)"###,###,###,###,##0.00");
                        color = cardDetail.isPaymentDateExpired ? -3407872 : -14606047;
                    } else {
                        debtDollarStr = NumberFormatter.format((BigDecimal)BigDecimal.ZERO, (String)"###,###,###,###,##0.00");
                    }
                    ComboItem debtDollar = new ComboItem(activity.getResources().getString(2131101140), debtDollarStr);
                    debtDollar.valueTextColor = color;
                    cardFinanceList.add(debtDollar);
                } else if ( (cardInfo.cardFinanceInfoList.get(i).currencyCode.equals("EUR")) && (cardInfo.cardFinanceInfoList.get(i).displayRmnStDebt) ) {
                    String debtEuroStr;
                    int color = -14606047;
                    // The EUR branch follows the USD rules: positive debt is shown and colored by
                    // isPaymentDateExpired, and anything else is shown as zero in the default
                    // color.
                    if (cardInfo.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(new BigDecimal(0)) == 1) {
                        debtEuroStr = NumberFormatter.format((BigDecimal)cardInfo.cardFinanceInfoList.get(i).remainingStatementDebt, (String)"###,###,###,###,##0.00");
                        color = cardDetail.isPaymentDateExpired ? -3407872 : -14606047;
                    } else {
                        debtEuroStr = NumberFormatter.format((BigDecimal)BigDecimal.ZERO, (String)"###,###,###,###,##0.00");
                    }
                    ComboItem debtEuro = new ComboItem(activity.getResources().getString(2131101135), debtEuroStr);
                    debtEuro.valueTextColor = color;
                    cardFinanceList.add(debtEuro);
                }
            }
        }
        // The available bonus forms its own section. In the section order below it comes after the
        // debts and before the TK and security rows.
        if (!PoseidonCardChecks.isOnlyCloseNetworkPack(cardInfo)) {
            ComboItem bonus = new ComboItem(activity.getResources().getString(2131101040), NumberFormatter.format(cardInfo.availableBonus, "###,###,###,###,##0.00"));
            switchs.add(bonus);
        }
        // A null or empty tkNumber skips the TK rows. In that case the e-commerce message and
        // switch rows fall through to the else-branch and join creditCardInfoList instead of
        // getting their own section.
        if (cardDetail.tkNumber!= null && ! "".equals(cardDetail.tkNumber)) {
            ComboItem tk = new ComboItem(activity.getResources().getString(2131101023), cardDetail.tkNumber);
            // bindData matches this row by comparing its displayed value with tkNumber, and makes
            // that value open the context menu.
            tk.valueTextColor = -13653844;
            creditCardInfoList.add(tk);

            ComboItem segmentTK = new ComboItem("TK Segment", cardDetail.thySegmentCode);
            creditCardInfoList.add(segmentTK);

            // The security rows appear when alterSecurityStatus is set or the card is corporate;
            // for corporate cards bindData later disables both switches. The message row is added
            // only when ecommerce_flag is "N".
            if (cardDetail.alterSecurityStatus || "Y".equals((Object)cardInfo.isCorporateCard)) {
                if ("N".equals((Object)cardDetail.ecommerce_flag)) {
                    ComboItem ecommerce_message = new ComboItem(cardDetail.eCommerce_message, "");
                    intSwitch.add(ecommerce_message);
                }
                // An item with empty name and value is the placeholder that getViewTypeFor maps to
                // view type 1, the row that holds the two switches.
                ComboItem info = new ComboItem("", "");
                intSwitch.add(info);
            }
        } else if ( cardDetail.alterSecurityStatus || "Y".equals((Object)cardInfo.isCorporateCard)) {
            if ("N".equals((Object)cardDetail.ecommerce_flag)) {
                ComboItem ecommerce_message = new ComboItem(cardDetail.eCommerce_message, "");
                creditCardInfoList.add(ecommerce_message);
            }
            ComboItem info = new ComboItem("", "");
            creditCardInfoList.add(info);

        }

        // Sections are added in this order: owner, dates, debts, bonus, TK, switches. Each one is
        // added only if it has rows, so no section here is ever empty.
        if (cardOwnerList.size() > 0) {
            sections.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", cardOwnerList, "", "", null, false, false));
        }
        if (cardInfoList.size() > 0) {
            sections.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", cardInfoList, "", "", null, false, false));
        }
        if (cardFinanceList.size() > 0) {
            sections.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", cardFinanceList, "", "", null, false, false));
        }
        if (switchs.size() > 0) {
            sections.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", switchs, "", "", null, false, false));
        }
        if (creditCardInfoList.size() > 0) {
            sections.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", creditCardInfoList, "", "", null, false, false));
        }
        if (intSwitch.size() > 0) {
            sections.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", intSwitch, "", "", null, false, false));
        }

        // Package sections are built only for Poseidon cards that are not only an open-network
        // pack. The loop runs to numberOfPack, reads packageList by index and skips null entries.
        if (cardInfo.isPoseidonCard && !PoseidonCardChecks.isOnlyOpenNetworkPack(cardInfo)) {
            if (poseidonArgs != null && poseidonArgs.packageList!=null) {
                for (int i = 0; i < poseidonArgs.numberOfPack; ++i) {
                    CardPackageInfoMobileOutput cardInfoPack = poseidonArgs.packageList.get(i);

                    List<Object> cardPackageList = new ArrayList<Object>();
                    if (cardInfoPack != null) {
                        // Each package section has three rows, firm limit, firm available limit
                        // and payable debt, each formatted and followed by " TL".
                        ComboItem firmLimit = new ComboItem(activity.getResources().getString(2131104343), NumberFormatter.format((BigDecimal)cardInfoPack.ecardFirmLimit, (String)"###,###,###,###,##0.00") + " TL");
                        ComboItem firmAvailableLimit = new ComboItem(activity.getResources().getString(2131104340), NumberFormatter.format((BigDecimal)cardInfoPack.ecardFirmAvailLim, (String)"###,###,###,###,##0.00") + " TL");
                        ComboItem statementDebt = new ComboItem(activity.getResources().getString(2131104379), NumberFormatter.format((BigDecimal)cardInfoPack.epayableDebt, (String)"###,###,###,###,##0.00") + " TL");
                        cardPackageList.add(firmLimit);
                        cardPackageList.add(firmAvailableLimit);
                        cardPackageList.add(statementDebt);
                        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", cardPackageList, cardInfoPack.epackageName, "", "", false, true);
                        // The section starts with expanded false, so if its model is expandable,
                        // filterModel gives it no visible rows until the user expands it.
                        listContainerModel.expanded = false;
                        sections.add(listContainerModel);
                    }
                }
            }
        }
        // Kept so onSectionExpandedChanged can reach the same model objects that are handed to the
        // list args below.
        this.sections = sections;
        List<Object> allRows = new ArrayList<Object>();
        for (final BaseRecyclerViewAdapter.ListContainerModel section : sections) {
            allRows.addAll(section.list);
        }
        // runningItemIndex is the flat row index where each section starts. For example, sections
        // of 3, 2 and 3 rows get start indexes 0, 3 and 5. Sections with no rows add no header and
        // do not advance the index.
        List<SectionedAdapter.SectionHeader> viewSections = new ArrayList<SectionedAdapter.SectionHeader>();
        int runningItemIndex = 0;
        for (final BaseRecyclerViewAdapter.ListContainerModel modelSection : sections) {
            if (modelSection.list != null && modelSection.list.size() > 0) {
                final String sectionHeaderString = modelSection.sectionHeader;
                final boolean expanded = modelSection.expanded;
                final boolean mExpandableSection = modelSection.mExpandableSection;
                final SectionedAdapter.SectionHeader sectionHeader2 = new SectionedAdapter.SectionHeader(runningItemIndex, sectionHeaderString, 0, false, false, null, expanded, mExpandableSection);
                viewSections.add(sectionHeader2);
                runningItemIndex += modelSection.list.size();
            }
        }

        // The adapter receives the header list, and its getViewTypeFor reads cardDetailOutput when
        // it maps rows to layouts.
        BaseRecyclerViewAdapter.AdapterDelegate adapter = new CardDetailAdapter(viewSections);

        // showEmptySections is set here because applyIdleFilter, called right after buildSections,
        // runs only while it is true.
        showEmptySections = true;
        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapter, sections);
        // The list args are published under the shared list key before setupRecyclerView is called
        // on the container, and are also kept in this.listArgs.
        SessionStore.put(RecyclerViewListFragment.listArgKey, listArgs);

        setupRecyclerView(containerView);
        this.listArgs = listArgs;

        RecyclerView recyclerView = (RecyclerView) containerView.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The footer of action buttons exists only on phones. On tablets the adapter gets no
        // footer view.
        if (!GBApplication.isTablet()) {
            View totalView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.custom_card_detail_footer_buttons, recyclerView, false);
            Button creditCardActivitiesBtn = (Button) totalView.findViewById(R.id.credit_card_activities);
            Button cardFirmActivitiesBtn = (Button) totalView.findViewById(R.id.card_firm_activities);
            Button cardDebtPaymentBtn = (Button) totalView.findViewById(R.id.credit_card_debt_payment_btn);
            Button cashAdvanceBtn = (Button) totalView.findViewById(R.id.cash_advance_btn);
            View cardOperationsBtn = totalView.findViewById(R.id.card_operations_relative_layout);
            GBTextView badgeGBTextView = (GBTextView) cardOperationsBtn.findViewById(R.id.card_new_badge_text_view);
            // The "new" badge on the card operations button is always hidden on this screen.
            badgeGBTextView.setVisibility(View.GONE);

            Button changeLimitBtn = (Button) totalView.findViewById(R.id.virtual_credit_card_change_limit_btn);
            Button transferAmountBtn = (Button) totalView.findViewById(R.id.virtual_credit_card_money_transfer_btn);
            Button postponeInstallmentBtn = (Button) totalView.findViewById(R.id.postpone_installment_cash_btn);
            Button cardDetailAdditionalInfoBtn = (Button) totalView.findViewById(R.id.card_additional_information_show);

            // Debt payment is hidden only for a virtual card that doesn't allow debt payment.
            // Every other card shows it.
            if ((cardInfo.cardVirtualOrNot && !cardInfo.debtPaymentAllowed)) {
                cardDebtPaymentBtn.setVisibility(View.GONE);
            } else {
                cardDebtPaymentBtn.setVisibility(View.VISIBLE);
            }

            // Change limit and money transfer are shown only for virtual cards with the matching
            // permission. Cash advance needs both cashAdvanceAllowed and the Intp eligibility
            // check.
            if (!PoseidonCardChecks.isOnlyCloseNetworkPack(cardInfo)) {
                if (cardInfo.cardVirtualOrNot && cardInfo.limitUpdateAllowed) {
                    changeLimitBtn.setVisibility(View.VISIBLE);
                } else {
                    changeLimitBtn.setVisibility(View.GONE);
                }
                if (cardInfo.cardVirtualOrNot && cardInfo.moneyTransferAllowed) {
                    transferAmountBtn.setVisibility(View.VISIBLE);
                } else {
                    transferAmountBtn.setVisibility(View.GONE);
                }

                if (cardInfo.cashAdvanceAllowed && PoseidonCardChecks.isEligibleForIntp(cardInfo)) {
                    cashAdvanceBtn.setVisibility(View.VISIBLE);
                } else {
                    cashAdvanceBtn.setVisibility(View.GONE);
                }

                // The next three buttons are only ever switched to visible here, so when their
                // check fails they keep the visibility set in the footer layout.
                if (InstallmentCardChecks.canPostponeInstallmentCash(cardInfo)) {
                    postponeInstallmentBtn.setVisibility(View.VISIBLE);
                }

                if ((cardInfo != null && cardInfo.isPoseidonCard)) {
                    cardDetailAdditionalInfoBtn.setVisibility(View.VISIBLE);
                }

                if ((cardInfo != null && cardInfo.isPoseidonCard && !PoseidonCardChecks.isOnlyOpenNetworkPack(cardInfo))) {
                    cardFirmActivitiesBtn.setVisibility(View.VISIBLE);
                }
            } else {

                changeLimitBtn.setVisibility(View.GONE);
                transferAmountBtn.setVisibility(View.GONE);
                cashAdvanceBtn.setVisibility(View.GONE);
                postponeInstallmentBtn.setVisibility(View.GONE);
                creditCardActivitiesBtn.setVisibility(View.GONE);

                cardFirmActivitiesBtn.setVisibility(View.VISIBLE);
                cardOperationsBtn.setVisibility(View.GONE);

                cardDetailAdditionalInfoBtn.setVisibility(View.VISIBLE);
            }

            creditCardActivitiesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    actionsListener.onCreditCardActivitiesClicked();
                }
            });
            cardOperationsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // This is the only action that passes data to the activity: the detail output
                    // that was loaded, including any switch states saved since then.
                    actionsListener.onCardOperationsClicked(cardDetailOutput);
                }
            });
            cardFirmActivitiesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    actionsListener.onFirmActivitiesClicked();
                }
            });
            cardDebtPaymentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The origin is stored before the callback, so it is already in SessionStore
                    // when the payment flow starts.
                    SessionStore.put(TransactionCreditCardPaymentActivity.WHERE_FROM_KEY, "FROM_CARDS");
                    actionsListener.onDebtPaymentClicked();
                }
            });
            transferAmountBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    actionsListener.onMoneyTransferClicked();
                }
            });
            changeLimitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    actionsListener.onChangeLimitClicked();
                }
            });
            cashAdvanceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The origin is stored under the literal key WHERE_FROM before the activity
                    // callback runs.
                    SessionStore.put("WHERE_FROM", "FROM_CARDS");
                    actionsListener.onCashAdvanceClicked();
                }
            });
            postponeInstallmentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    actionsListener.onPostponeInstallmentClicked();
                }
            });
            cardDetailAdditionalInfoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    actionsListener.onAdditionalInfoClicked();
                }
            });
            // The inflated footer is given to the adapter as its secondary view, and no primary
            // view is set.
            adapter.primaryView = null;
            adapter.secondaryView = totalView;
        }

    }
    /**
     * Reuses the container when it exists, otherwise creates one the same way onCreateView does.
     * Old children are removed first so that calling loadData again does not stack a second
     * layout. It then fills the header, rebuilds the list and runs the initial filter, in that
     * order.
     */
    private void bindHeader() {
        if (containerView == null) {
            containerView = new LinearLayout(this.getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            containerView.setLayoutParams(params);
        } else if (containerView.getChildCount() > 0) {
            containerView.removeAllViews();
        }

        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) this.getActivity().getSystemService("layout_inflater");
        // Inflating into containerView attaches the layout to it, so the later findViewById calls,
        // including buildSections' lookup of the RecyclerView, search this layout.
        inflater.inflate(R.layout.activity_content_credit_card_detail, containerView);
        IdentityHeaderView cardDetailHeader = (IdentityHeaderView) containerView.findViewById(R.id.card_detail_header);

        // On tablets the header is hidden, and buildSections adds the owner, type and card number
        // rows to the list instead.
        if (GBApplication.isTablet()) {
            cardDetailHeader.setVisibility(View.GONE);
        } else {
            ArrayList<IdentityHeaderView.IdentityHeaderBean> beanList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
            IdentityHeaderView.IdentityHeaderBean cardDetailCreditCard;
            // A normal card gets four header rows: product name with limit, available limit, card
            // number with main/additional text, and holder name. Their order matters, because the
            // card number row is later found as index 2.
            if (!PoseidonCardChecks.isOnlyCloseNetworkPack(this.cardInfo)) {
                String strCardLimit = "";
                // Virtual cards show an empty limit next to the product name. Only the available
                // limit row carries an amount for them, under a different title.
                if (!cardInfo.cardVirtualOrNot) {
                    strCardLimit = NumberFormatter.format(cardInfo.cardLimit, "###,###,###,###,##0.00") + " TL";
                }
                cardDetailCreditCard = cardDetailHeader.new IdentityHeaderBean(cardInfo.cardProductName, strCardLimit);
                beanList.add(cardDetailCreditCard);

                int strAvailableLimitTitle = 2131101157;
                String strAvailableLimit = NumberFormatter.format(cardInfo.cardAvailableLimit, "###,###,###,###,##0.00") + " TL";

                if (cardInfo.cardVirtualOrNot) {
                    strAvailableLimitTitle = 2131105679;
                }
                cardDetailCreditCard = cardDetailHeader.new IdentityHeaderBean(getResources().getString(strAvailableLimitTitle), strAvailableLimit);
                beanList.add(cardDetailCreditCard);

                int backgroundColor = -1;
                String cardNum = cardInfo.formattedCardNum;
                // Virtual cards show the formatted virtual number on a different background color.
                // Other cards show formattedCardNum with background -1.
                if (cardInfo.cardVirtualOrNot) {
                    cardNum = CardNumberFormatter.format(cardInfo.virtualCardNum, 1);
                    backgroundColor = -196714;
                }
                cardDetailCreditCard = cardDetailHeader.new IdentityHeaderBean(cardNum, cardInfo.mainOrAdditionalCardText, "", backgroundColor, -1, -1);
                beanList.add(cardDetailCreditCard);

                cardDetailCreditCard = cardDetailHeader.new IdentityHeaderBean(cardInfo.name +" "+ cardInfo.surname);
                beanList.add(cardDetailCreditCard);

                cardDetailHeader.populateRows(beanList);
                ArrayList<IdentityHeaderView.IdentityRowIds> rowIds = cardDetailHeader.rowIds;
                if (cardInfo.cardVirtualOrNot) {
                    // rowIds.get(2) is the third bean added above, the card number row. For
                    // virtual cards that label opens the fragment's context menu when clicked.
                    TextView labelTextView = (TextView)cardDetailHeader.findViewById(rowIds.get(2).labelID);
                    CreditCardDetailFragment.this.registerForContextMenu(labelTextView);
                    labelTextView.setClickable(true);
                    labelTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            CreditCardDetailFragment.this.getActivity().openContextMenu(view);
                        }
                    });
                }
            } else {
                // A card that is only a close-network pack gets just two rows: the card number,
                // and the holder name with the main/additional text.
                cardDetailCreditCard = cardDetailHeader.new IdentityHeaderBean(cardInfo.formattedCardNum, "");
                IdentityHeaderView.IdentityHeaderBean cardDetailCreditCardB = cardDetailHeader.new IdentityHeaderBean(cardInfo.name +" "+ cardInfo.surname, cardInfo.mainOrAdditionalCardText);
                beanList.add(cardDetailCreditCard);
                beanList.add(cardDetailCreditCardB);
                cardDetailHeader.populateRows(beanList);
            }
        }

        // Runs after the layout is inflated, because buildSections looks up the RecyclerView
        // inside containerView.
        this.buildSections();
        this.applyIdleFilter();

    }
    /**
     * These resource ids are returned to SectionedSelectionListFragment: the section header
     * layout, the row layout, the header text view and the expand arrow.
     */
    @Override
    public final int getSectionLayoutResId() {
        return R.layout.expandable_section_view_card_detail_poseidon;
    }
    @Override
    public final int getLayoutResId() {
        return R.layout.section_view_for_details;
    }
    @Override
    public final int getHeaderResId() {
        return R.id.listTextViewValue;
    }
    @Override
    public final int getExpandIconResId() {
        return R.id.arrow_image_view;
    }

    /**
     * The adapter's section number is mapped to an index in this.sections through getSectionIndex.
     * The expanded flag must be set before filtering, because filterModel ignores the filter text
     * and decides visibility from that flag alone.
     */
    @Override
    public final void onSectionExpandedChanged(View view, int section, int row, int itemIndex, boolean expanded) {
        int correspondingPosision = ((SectionedAdapter) recyclerView.getAdapter()).getSectionIndex(section);
        if (expanded) {
            this.sections.get(correspondingPosision).expanded = true;
            ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.getFilter().filter("EXPAND");
        } else {
            this.sections.get(correspondingPosision).expanded = false;
            ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.getFilter().filter("COLLAPSE");
        }
        // The arrow is updated for the same model index whose flag was just changed.
        updateExpandIcon(correspondingPosision, view);
    }
    /**
     * Runs one "IDLE" filter pass so every section gets a filteredList. It is skipped before the
     * adapter exists, when hasLoaded is set, or when showEmptySections is false.
     */
    private void applyIdleFilter() {
        if (!this.hasLoaded && this.showEmptySections && recyclerView !=null && recyclerView.getAdapter() != null) {
            ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.getFilter().filter("IDLE");
        }
    }
    /**
     * If the activity does not implement CardDetailActions, the cast fails, the exception is
     * caught, and actionsListener is left unchanged.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.actionsListener = (CardDetailActions) activity;
        } catch (Exception e) { }
    }
    /**
     * Callbacks the hosting activity receives for each footer button. Only onCardOperationsClicked
     * receives data.
     */
    public interface CardDetailActions {
        void onAdditionalInfoClicked();
        void onFirmActivitiesClicked();
        void onCardOperationsClicked(CardDetailMobileOutput cardDetailMobileOutput);
        void onMoneyTransferClicked();
        void onChangeLimitClicked();
        void onCashAdvanceClicked();
        void onDebtPaymentClicked();
        void onCreditCardActivitiesClicked();
        void onPostponeInstallmentClicked();
    }
    /**
     * Maps each ComboItem row to one of three view types and builds each section's visible rows.
     * It keeps the flat section headers built in buildSections.
     */
    public final class CardDetailAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
        private List<SectionedAdapter.SectionHeader> sections;

        public CardDetailAdapter(final List<SectionedAdapter.SectionHeader> sections) {
            this.sections = sections;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final int viewType, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
            return new CardDetailViewHolder(itemView, adapterDelegate, itemClickListener, viewType);
        }

        /**
         * Each call builds a new filteredList. A non-expandable section, or an expandable one that
         * is expanded, gets all its rows; a collapsed expandable section gets none. For example, a
         * three-row package section shows 0 rows collapsed and 3 expanded. The filter text is
         * never read.
         */
        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel filterModel(final BaseRecyclerViewAdapter.ListContainerModel listContainerModel, final CharSequence charSequence) {
            if (!listContainerModel.mExpandableSection) {
                listContainerModel.filteredList = new ArrayList<>();
                for (int i = 0; i < listContainerModel.list.size(); ++i) {
                    listContainerModel.filteredList.add(listContainerModel.list.get(i));
                }
                return listContainerModel;
            } else if (listContainerModel.expanded) {
                listContainerModel.filteredList = new ArrayList<>();
                for (int i = 0; i < listContainerModel.list.size(); ++i) {
                    listContainerModel.filteredList.add(listContainerModel.list.get(i));
                }
                return listContainerModel;
            } else {
                listContainerModel.filteredList = new ArrayList<>();
                return listContainerModel;
            }
        }

        /**
         * Type 0 is a name/value row, type 1 the two-switch row and type 2 the single message
         * line. Any other type falls back to the name/value layout.
         */
        @Override
        public final int getItemLayoutId(final int viewType) {
            if (viewType == 0) {
                return R.layout.row_type_card_detail_layout;
            } else if (viewType == 2) {
                return R.layout.row_type_empty_text_view_small_size;
            } else if (viewType == 1) {
                return R.layout.row_type_card_alter_status;
            }
            return R.layout.row_type_card_detail_layout;
        }

        /**
         * Every row must be a ComboItem, since the object is cast without a check. The
         * empty-name-and-value test runs first, so the switch placeholder is always type 1.
         * Otherwise a name equal to eCommerce_message gives type 2, and anything else gives 0.
         */
        @Override
        public final int getViewTypeFor(final int position, final Object object) {
            final int viewType= ((ComboItem) object).displayName.equals("") && ((ComboItem) object).displayValue.equals("") ? 1 :
                    ((ComboItem) object).displayName.equals(cardDetailOutput.eCommerce_message) ? 2 : 0;
            return viewType;
        }

        /**
         * Only the views for the holder's view type are looked up. The rest stay null, which is
         * why bindData checks the labels and the value view before using them.
         */
        private final class CardDetailViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            TextView nameLabel;
            TextView nameLabel2;
            GBSwitchCompat motoSwitch;
            GBSwitchCompat intSwitch;
            TextView nameView;
            TextView valueView;

            public CardDetailViewHolder(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener, final int viewType) {
                super(itemView, adapterDelegate, onItemClickListener);
                if (viewType == 1) {
                    this.nameLabel = (TextView) itemView.findViewById(R.id.nameTextView);
                    this.motoSwitch = (GBSwitchCompat) itemView.findViewById(R.id.switch_compat);
                    this.nameLabel2 = (TextView) itemView.findViewById(R.id.nameTextView2);
                    this.intSwitch = (GBSwitchCompat) itemView.findViewById(R.id.switch_compat2);
                } else if (viewType == 2) {
                    this.nameView = (TextView) itemView.findViewById(R.id.row_type_empty_text_view);
                } else {
                    this.nameView = (TextView) itemView.findViewById(R.id.nameText);
                    this.valueView = (TextView) itemView.findViewById(R.id.valueText);
                }
                // Rows do not respond to clicks themselves; only specific value or label views are
                // made clickable in bindData.
                itemView.setClickable(false);
            }

            /**
             * A row with neither a name nor a value binds the two switches. Any other row binds
             * its name and value and, when the value is the TK number or the tablet virtual card
             * number, makes it open the context menu.
             */
            @Override
            public final void bindData(final Context context, final Object object, final int n, final boolean b, final BaseRecyclerViewAdapter.ViewHolder viewHolder) {
                if (object != null && object instanceof ComboItem) {
                    final ComboItem cmbi = (ComboItem) object;
                    // Rows with neither a name nor a value carry the MOTO and international shopping switches
                    if (!(cmbi.displayName != null && (!"".equals(cmbi.displayName) || cmbi.displayValue != null && !"".equals(cmbi.displayValue)))) {
                        if(this.nameLabel != null){
                            nameLabel.setText(getResources().getString(2131105021));
                        }
                        // This listener also fires for the setChecked calls below and in the
                        // revert paths. Comparing with the saved motoStatus stops those
                        // programmatic changes, which set the switch back to the saved value, from
                        // opening the dialog again.
                        this.motoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (cardDetailOutput.motoStatus != motoSwitch.isChecked()) {
                                    // Both switch states are captured at toggle time and both are
                                    // sent in the update, so the request carries the other
                                    // switch's current value too.
                                    final boolean statusMoto = motoSwitch.isChecked();
                                    final boolean statusInt = intSwitch.isChecked();
                                    // moto and inter select which switch the message and the
                                    // callbacks act on; this listener sets moto.
                                    boolean moto = true;
                                    boolean inter = false;
                                    String dialogMessage = "";

                                    if (moto) {
                                        dialogMessage = statusMoto ? getResources().getString(2131105702) : getResources().getString(2131105700);
                                    } else if (inter) {
                                        dialogMessage = statusInt ? getResources().getString(2131105703) : getResources().getString(2131105701);
                                    }

                                    GTDialog dialog = GTDialog.newInstanceWithButtons(
                                            getResources().getString(2131105686),
                                            dialogMessage,
                                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                            GTDialog.GTDialogType.DEFAULT,
                                            getResources().getString(2131105721),
                                            getResources().getString(2131103004));
                                    dialog.buttonListener = new GTDialog.ButtonListener() {
                                        @Override
                                        public final void onButtonClick(int buttonId) {
                                            // OK sends the update through AccountDetailNavigator.
                                            // Success saves the new state into cardDetailOutput,
                                            // and an error puts the switch back to its previous
                                            // position.
                                            if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                                                CardInfoUpdateMobileInput inp = new CardInfoUpdateMobileInput();
                                                inp.intStatus = statusInt;
                                                inp.motoStatus = statusMoto;

                                                BaseActivity baseActivity = (BaseActivity) getActivity();

                                                AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(baseActivity));
                                                navigator.launch(inp, new CardInfoUpdateOutput(),
                                                        new ServiceLauncher.SuccessCallback() {
                                                            @Override
                                                            public final void onSuccess(BaseOutputBean out) {
                                                                // The response can arrive after the fragment has
                                                                // left its activity, and then it is ignored.
                                                                if (getActivity() == null) {
                                                                    return;
                                                                }

                                                                if (moto) {
                                                                    if (statusMoto) {
                                                                        cardDetailOutput.motoStatus = true;
                                                                    } else {
                                                                        cardDetailOutput.motoStatus = false;
                                                                    }
                                                                } else if (inter) {
                                                                    if (statusInt) {
                                                                        cardDetailOutput.intStatus = true;
                                                                    } else {
                                                                        cardDetailOutput.intStatus = false;
                                                                    }
                                                                }
                                                                getResources().getString(2131105538);
                                                            }
                                                        },
                                                        new ServiceLauncher.ErrorCallback() {
                                                            @Override
                                                            public final void onError(ErrorOutput errorOutput) {
                                                                if (getActivity() == null) {
                                                                    return;
                                                                }

                                                                // The revert sets the opposite of the value sent;
                                                                // for example, a failed attempt to turn MOTO on sets
                                                                // the switch back to off.
                                                                if (moto) {
                                                                    if (statusMoto) {
                                                                        CardDetailViewHolder.this.motoSwitch.setChecked(false);
                                                                    } else {
                                                                        CardDetailViewHolder.this.motoSwitch.setChecked(true);
                                                                    }
                                                                } else if (inter) {
                                                                    if (statusInt) {
                                                                        intSwitch.setChecked(false);
                                                                    } else {
                                                                        intSwitch.setChecked(true);
                                                                    }
                                                                }
                                                            }
                                                        },
                                                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                            } else if (buttonId == DialogInterface.BUTTON_NEGATIVE) {
                                                // Cancel reverts the switch the same way. Because
                                                // the switch returns to the saved value, the
                                                // listener fires but does not reopen the dialog.
                                                if (moto) {
                                                    if (statusMoto) {
                                                        motoSwitch.setChecked(false);
                                                    } else {
                                                        motoSwitch.setChecked(true);
                                                    }
                                                } else if (inter) {
                                                    if (statusInt) {
                                                        intSwitch.setChecked(false);
                                                    } else {
                                                        intSwitch.setChecked(true);
                                                    }
                                                }
                                            }
                                        }
                                    };
                                    // The dialog is shown only when the activity is not stopped.
                                    // Any exception from show is caught, and the dialog is then
                                    // not displayed.
                                    final BaseActivity baseActivity = (BaseActivity) getActivity();
                                    if (baseActivity.activityStatus != ActivityStatus.STOPPED) {
                                        try {
                                            final FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                                            dialog.show(supportFragmentManager, "CLOSE_SHOPPING_DIALOG");
                                        }
                                        catch (Throwable t) {
                                        }
                                    }
                                }
                            }
                        });
                        if(this.nameLabel2 != null){
                            nameLabel2.setText(getResources().getString(2131105022));
                        }

                        // Mirrors the MOTO listener for the international switch: it compares with
                        // intStatus and sets inter, so the message, the saved state and the
                        // reverts all act on intSwitch.
                        this.intSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (cardDetailOutput.intStatus != intSwitch.isChecked()) {
                                    final boolean statusMoto = motoSwitch.isChecked();
                                    final boolean statusInt = intSwitch.isChecked();
                                    boolean moto = false;
                                    boolean inter = true;
                                    String dialogMessage = "";

                                    if (moto) {
                                        dialogMessage = statusMoto ? getResources().getString(2131105702) : getResources().getString(2131105700);
                                    } else if (inter) {
                                        dialogMessage = statusInt ? getResources().getString(2131105703) : getResources().getString(2131105701);
                                    }

                                    GTDialog dialog = GTDialog.newInstanceWithButtons(
                                            getResources().getString(2131105686),
                                            dialogMessage,
                                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                            GTDialog.GTDialogType.DEFAULT,
                                            getResources().getString(2131105721),
                                            getResources().getString(2131103004));
                                    dialog.buttonListener = new GTDialog.ButtonListener() {
                                        @Override
                                        public final void onButtonClick(int buttonId) {
                                            if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                                                CardInfoUpdateMobileInput inp = new CardInfoUpdateMobileInput();
                                                inp.intStatus = statusInt;
                                                inp.motoStatus = statusMoto;

                                                BaseActivity baseActivity = (BaseActivity) getActivity();

                                                AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(baseActivity));
                                                navigator.launch(inp, new CardInfoUpdateOutput(),
                                                        new ServiceLauncher.SuccessCallback() {
                                                            @Override
                                                            public final void onSuccess(BaseOutputBean out) {
                                                                if (getActivity() == null) {
                                                                    return;
                                                                }

                                                                if (moto) {
                                                                    if (statusMoto) {
                                                                        cardDetailOutput.motoStatus = true;
                                                                    } else {
                                                                        cardDetailOutput.motoStatus = false;
                                                                    }
                                                                } else if (inter) {
                                                                    if (statusInt) {
                                                                        cardDetailOutput.intStatus = true;
                                                                    } else {
                                                                        cardDetailOutput.intStatus = false;
                                                                    }
                                                                }

                                                                getResources().getString(2131105538);
                                                            }
                                                        },
                                                        new ServiceLauncher.ErrorCallback() {
                                                            @Override
                                                            public final void onError(ErrorOutput errorOutput) {
                                                                if (getActivity() == null) {
                                                                    return;
                                                                }

                                                                if (moto) {
                                                                    if (statusMoto) {
                                                                        CardDetailViewHolder.this.motoSwitch.setChecked(false);
                                                                    } else {
                                                                        CardDetailViewHolder.this.motoSwitch.setChecked(true);
                                                                    }
                                                                } else if (inter) {
                                                                    if (statusInt) {
                                                                        CardDetailViewHolder.this.intSwitch.setChecked(false);
                                                                    } else {
                                                                        CardDetailViewHolder.this.intSwitch.setChecked(true);
                                                                    }
                                                                }
                                                            }
                                                        },
                                                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                            } else if (buttonId == DialogInterface.BUTTON_NEGATIVE) {
                                                if (moto) {
                                                    if (statusMoto) {
                                                        CardDetailViewHolder.this.motoSwitch.setChecked(false);
                                                    } else {
                                                        CardDetailViewHolder.this.motoSwitch.setChecked(true);
                                                    }
                                                } else if (inter) {
                                                    if (statusInt) {
                                                        CardDetailViewHolder.this.intSwitch.setChecked(false);
                                                    } else {
                                                        CardDetailViewHolder.this.intSwitch.setChecked(true);
                                                    }
                                                }
                                            }
                                        }
                                    };
                                    final BaseActivity baseActivity = (BaseActivity) getActivity();
                                    if (baseActivity.activityStatus != ActivityStatus.STOPPED) {
                                        try {
                                            final FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                                            dialog.show(supportFragmentManager, "CLOSE_SHOPPING_DIALOG");
                                        }
                                        catch (Throwable t) {
                                        }
                                    }
                                }
                            }
                        });
                        // The initial state is applied after both listeners are attached. Because
                        // it matches cardDetailOutput, the listeners fire but the comparison stops
                        // them from opening a dialog.
                        if (cardDetailOutput.motoStatus) {
                            motoSwitch.setChecked(true);
                        }

                        if (cardDetailOutput.intStatus) {
                            intSwitch.setChecked(true);
                        }
                        // Corporate cards show both switches disabled with greyed labels, so their
                        // state cannot be changed here.
                        if ("Y".equals((Object)cardInfo.isCorporateCard)) {
                            this.motoSwitch.setEnabled(false);
                            this.intSwitch.setEnabled(false);
                            this.nameLabel.setTextColor(-7368817);
                            this.nameLabel2.setTextColor(-7368817);
                        }
                    } else {
                        String r;
                        // An empty or null name or value leaves that view's text unchanged.
                        if (cmbi.displayName != null && !"".equals(cmbi.displayName)) {
                            if (this.nameView != null) {
                                this.nameView.setText((CharSequence) cmbi.displayName);
                            }
                        }
                        if (cmbi.displayValue != null && !"".equals(cmbi.displayValue)) {
                            if (this.valueView != null) {
                                this.valueView.setText((CharSequence) cmbi.displayValue);
                                // The TK value is compared with tkNumber, which is how
                                // buildSections' TK row becomes the one that opens the context
                                // menu.
                                r = cardDetailOutput.tkNumber;
                                if (cmbi.displayValue.equals((Object) r)) {
                                    CreditCardDetailFragment.this.registerForContextMenu(this.valueView);
                                    this.valueView.setClickable(true);
                                    this.valueView.setOnClickListener(new View.OnClickListener() {
                                        public final void onClick(final View view) {
                                            CreditCardDetailFragment.this.getActivity().openContextMenu(view);
                                        }
                                    });
                                } else if (cardInfo.cardVirtualOrNot && GBApplication.isTablet()) {
                                    // Virtual card numbers appear in the list only on tablets, so
                                    // this match is tried only there, using the same formatting as
                                    // buildSections.
                                    r = CardNumberFormatter.format(cardInfo.virtualCardNum, 1);
                                    if (cmbi.displayValue.equals((Object) r)) {
                                        CreditCardDetailFragment.this.registerForContextMenu(this.valueView);
                                        this.valueView.setClickable(true);
                                        this.valueView.setOnClickListener(new View.OnClickListener() {
                                            public final void onClick(final View view) {
                                                CreditCardDetailFragment.this.getActivity().openContextMenu(view);
                                            }
                                        });
                                    }
                                }
                                // Every bind sets the value color, either the row's own or the
                                // default, so a reused row view does not keep the color of the row
                                // it showed before.
                                if (-1 != cmbi.valueTextColor) {
                                    this.valueView.setTextColor(cmbi.valueTextColor);
                                } else {
                                    this.valueView.setTextColor(-14606047);
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}
