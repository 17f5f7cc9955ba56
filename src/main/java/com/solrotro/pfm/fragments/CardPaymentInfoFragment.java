/*
 * Shows a credit card's payment details as one scrolling list of labelled rows, under a header
 * with the card's product name and number. The caller sets transCardOutput and cardDetailOutput
 * before the view is built. onCreateView returns an empty LinearLayout, and onActivityCreated
 * inflates the content into it, builds up to five sections of ComboItem rows, flattens them into
 * one list and wraps that list in a SectionedAdapter. An optional footer button passes both
 * outputs to the hosting activity through CardPaymentInfoListener. Toggling the evergreen row
 * reaches onItemCheckedChanged, which asks for confirmation in a dialog before sending the change
 * to the service and refreshing the list.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.accountsandproducts.LimitIncreaseMobileInput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.NumberFormatter;
import app.core.ComboSwitchListener;
import app.core.DetailRowAdapter;
import app.core.LimitIncreaseMobileDescriptor;
import app.core.SectionedAdapter;
import app.core.SessionManager;

public class CardPaymentInfoFragment extends BasePFMFragment implements ComboSwitchListener {

    public static String                 CREDIT_CARD_TYPE = "CREDIT_CARD";
    /**
     * Placeholder shown in place of a missing row value; which values count as missing differs
     * from row to row below.
     */
    private static String                EMPTY_VALUE      = "---";
    /**
     * Both outputs must be assigned before onActivityCreated runs, because it dereferences them
     * without null checks and builds every row from them.
     */
    public TransCardMobileOutput         transCardOutput;
    public CardDetailMobileOutput        cardDetailOutput = null;
    /**
     * Set from the hosting activity in onAttach and invoked only by the footer button's click
     * handler.
     */
    CardPaymentInfoListener                    listener;
    private LinearLayout                        rootLayout;
    /**
     * Kept as a field so the dialog and service callbacks in onItemCheckedChanged can refresh its
     * adapter.
     */
    RecyclerView recyclerView;

    /**
     * Implemented by the hosting activity to receive the card's data when the footer button is
     * pressed.
     */
    public interface CardPaymentInfoListener {
        void onCardDetailsSelected(TransCardMobileOutput transCardOutput, CardDetailMobileOutput cardDetailOutput);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A failed cast is swallowed, so an activity that does not implement the interface leaves
        // listener unchanged instead of failing the attach.
        try {
            this.listener = (CardPaymentInfoListener) activity;
        }
        catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only an empty container is returned here; the real content is inflated into it later in
        // onActivityCreated, which is why the root is kept as a field.
        rootLayout = new LinearLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);

        return rootLayout;

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing rootLayout as the parent attaches the inflated layout to it, so the findViewById
        // calls on rootLayout below find its children.
        inflater.inflate(R.layout.activity_content_card_payment_info, rootLayout);

        IdentityHeaderView headerView = (IdentityHeaderView) rootLayout.findViewById(R.id.card_paymnnet_info_header);
        ArrayList<IdentityHeaderView.IdentityHeaderBean> headerItems = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        IdentityHeaderView.IdentityHeaderBean name = headerView.new IdentityHeaderBean(transCardOutput.cardProductName);

        // Physical cards show formattedCardNum and virtual cards show virtualCardNum.
        String cardNum = !transCardOutput.cardVirtualOrNot ? transCardOutput.formattedCardNum : transCardOutput.virtualCardNum;
        IdentityHeaderView.IdentityHeaderBean cardNumBean = headerView.new IdentityHeaderBean(cardNum);
        headerItems.add(name);
        headerItems.add(cardNumBean);
        headerView.populateRows(headerItems);

        recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recyclerView);

        Context context = getActivity();
        CardDetailMobileOutput cardDetailMobileOutput = cardDetailOutput;
        TransCardMobileOutput transCardMobileOutput = transCardOutput;

        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> sections = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();

        /**
         * Termin Tarihleri Section
         */
        List<ComboItem> termin = new ArrayList<ComboItem>();
        // One list per section; each becomes a ListContainerModel whose header title is an empty
        // string.
        List<ComboItem> payment = new ArrayList<ComboItem>();
        List<ComboItem> details = new ArrayList<ComboItem>();
        List<ComboItem> extra = new ArrayList<ComboItem>();
        List<ComboItem> limit = new ArrayList<ComboItem>();

        String statementDateTag = context.getResources().getString(R.string.Card_pfm_paymentDetails_statementDateTag);
        // The four date rows fall back to EMPTY_VALUE only when the field is null; an empty string
        // is shown as it is.
        String statementDate = cardDetailMobileOutput.statementDate != null ? cardDetailMobileOutput.statementDate : EMPTY_VALUE;
        termin.add(new ComboItem(statementDateTag, statementDate));

        String lastPaymentDateTag = context.getResources().getString(R.string.Card_pfm_paymentDetails_lastConsTag);
        String lastPaymentDate = cardDetailMobileOutput.lastPaymentDate != null ? cardDetailMobileOutput.lastPaymentDate : EMPTY_VALUE;
        termin.add(new ComboItem(lastPaymentDateTag, lastPaymentDate));

        String statementipredateTag = context.getResources().getString(R.string.Card_pfm_paymentDetails_statementipredateTag);
        String statementipredate = cardDetailMobileOutput.nextStatementDate != null ? cardDetailMobileOutput.nextStatementDate : EMPTY_VALUE;
        termin.add(new ComboItem(statementipredateTag, statementipredate));

        String lastPaymentipredateTag = context.getResources().getString(R.string.Card_pfm_paymentDetails_lastConsDateTag);
        String lastPaymentipredate = cardDetailMobileOutput.nextLastPaymentDate != null ? cardDetailMobileOutput.nextLastPaymentDate : EMPTY_VALUE;
        termin.add(new ComboItem(lastPaymentipredateTag, lastPaymentipredate));

        BaseRecyclerViewAdapter.ListContainerModel item1 = new BaseRecyclerViewAdapter.ListContainerModel(false, "", termin, "", "");

        /**
         * Ödeme Rizaları Section
         */

        //TL
        String tlTag = context.getResources().getString(R.string.Card_pfm_paymentDetails_tlTag);
        // The TL row is filled when either the branch name or the IBAN is non-empty, but the text
        // shown is always the branch name; the USD and EUR rows below follow the same rule.
        String tlPayment = (cardDetailMobileOutput.paymentTlTextAccountBranchName != null && !cardDetailMobileOutput.paymentTlTextAccountBranchName.isEmpty()) ||
                (cardDetailMobileOutput.paymentTlTextIban != null && !cardDetailMobileOutput.paymentTlTextIban.isEmpty())
                ? cardDetailMobileOutput.paymentTlTextAccountBranchName : EMPTY_VALUE;
        payment.add(new ComboItem(tlTag, tlPayment));

        //Usd
        String usdTag = context.getResources().getString(R.string.Card_pfm_paymentDetails_usdTag);
        String usdPayment = (cardDetailMobileOutput.paymentUsdTextAccountBranchName != null && !cardDetailMobileOutput.paymentUsdTextAccountBranchName.isEmpty()) ||
                (cardDetailMobileOutput.paymentUsdTextIban != null && !cardDetailMobileOutput.paymentUsdTextIban.isEmpty())
                ? cardDetailMobileOutput.paymentUsdTextAccountBranchName : EMPTY_VALUE;
        payment.add(new ComboItem(usdTag, usdPayment));

        //eur
        String eurTag = context.getResources().getString(R.string.Card_pfm_paymentDetails_eurTag);
        String eurPayment = (cardDetailMobileOutput.paymentEurTextAccountBranchName != null && !cardDetailMobileOutput.paymentEurTextAccountBranchName.isEmpty()) ||
                (cardDetailMobileOutput.paymentEurTextIban != null && !cardDetailMobileOutput.paymentEurTextIban.isEmpty())
                ? cardDetailMobileOutput.paymentEurTextAccountBranchName : EMPTY_VALUE;
        payment.add(new ComboItem(eurTag, eurPayment));

        /**
         * Detaylar Section
         */

        //paymentweek
        String paymentweekTag = context.getResources().getString(R.string.Card_pfm_paymentDetails_paymentWeekTag);
        // Detail rows fall back to EMPTY_VALUE only on null.
        String paymentWeek = cardDetailMobileOutput.paymentWeek != null ? cardDetailMobileOutput.paymentWeek : EMPTY_VALUE;
        details.add(new ComboItem(paymentweekTag, paymentWeek));

        //paymenttype
        String paymenttypeTag = context.getResources().getString(R.string.Card_pfm_paymentDetails_paymentTypeTag);
        String paymenttype = (cardDetailMobileOutput.paymentType == null) ? EMPTY_VALUE : cardDetailMobileOutput.paymentType;
        details.add(new ComboItem(paymenttypeTag, paymenttype));

        //paymentRate
        String paymentRateTag = context.getResources().getString(R.string.Card_pfm_paymentDetail_paymentPercentageTag);
        String paymentRate = (cardDetailMobileOutput.paymentRate == null) ? EMPTY_VALUE : cardDetailMobileOutput.paymentRate;
        details.add(new ComboItem(paymentRateTag, paymentRate));

        // Section models are created here and further down, but their display order is set only by
        // the sections.add calls.
        BaseRecyclerViewAdapter.ListContainerModel item2 = new BaseRecyclerViewAdapter.ListContainerModel(false, "", payment, "", "");

        /**
         * Ekstre and EMail Section
         */

        String extretitle = context.getResources().getString(R.string.Card_pfm_paymentDetails_etreAccountTag);
        String extreText = cardDetailMobileOutput.extre != null ? cardDetailMobileOutput.extre : EMPTY_VALUE;
        extra.add(new ComboItem(extretitle, extreText));

        // Both a null and an empty email end as EMPTY_VALUE: the first check excludes null, and
        // TextUtils.isEmpty excludes empty text.
        boolean emailStatus = (cardDetailMobileOutput.email != null && cardDetailMobileOutput.email != "");
        String emailtitle = context.getResources().getString(R.string.Card_pfm_paymentDetails_eMailTag);
        String email = emailStatus ? (TextUtils.isEmpty(cardDetailMobileOutput.email) ? EMPTY_VALUE : cardDetailMobileOutput.email) : EMPTY_VALUE;
        extra.add(new ComboItem(emailtitle, email));

        BaseRecyclerViewAdapter.ListContainerModel item3 = new BaseRecyclerViewAdapter.ListContainerModel(false, "", details, "", "");
        BaseRecyclerViewAdapter.ListContainerModel item4 = new BaseRecyclerViewAdapter.ListContainerModel(false, "", extra, "", "");

        // The limit section appears only for a non-restricted, non-corporate session on a physical
        // card whose mainOrAdditionalCardFlag is not "E" and whose isPoseidonCard is false. When
        // present it is added first, so it sits above the date section. mainOrAdditionalCardFlag
        // must be non-null here, because equals is called on it.
        if (!GBApplication.isRestrictedMode() && !SessionManager.getInstance().currentUserInfo.corporate) {
            if (!transCardMobileOutput.cardVirtualOrNot) {
                if (!transCardMobileOutput.mainOrAdditionalCardFlag.equals("E")) {
		    if(!transCardMobileOutput.isPoseidonCard){
		        // limit_amount_section
		        String limitTitle = context.getResources().getString(R.string.afterloginmenu_pnf_cardlimitincrease_currentlimit);
		        // The card limit is formatted with the grouping pattern and given a " TL" suffix.
		        String amount = NumberFormatter.format(transCardMobileOutput.cardLimit, "###,###,###,###,##0.00") + " TL";
		        limit.add(new ComboItem(limitTitle, amount));
		        		
		        // The evergreen row has an empty label and value; its checked state comes from
		        // isEvergreenActive and its text from setLongDisplayText.
		        ComboItem evergreenItem = new ComboItem("", "");
		        evergreenItem.setSelectedItem(cardDetailMobileOutput.isEvergreenActive());
		        evergreenItem.setLongDisplayText(context.getResources().getString(R.string.evergreen_combo_text));
		        evergreenItem.setViewType(1);
		        limit.add(evergreenItem);
		        		
		        BaseRecyclerViewAdapter.ListContainerModel item5 = new BaseRecyclerViewAdapter.ListContainerModel(false, "", limit, "", "");

		        sections.add(item5);
		    }
                }
            }
        }
        sections.add(item1);
        sections.add(item2);
        sections.add(item3);
        sections.add(item4);

        // Every section's rows are flattened, in sections order, into the single list the row
        // adapter binds; the SectionedAdapter header positions index into this list.
        ArrayList<ComboItem> combinedList = new ArrayList<>();
        for(BaseRecyclerViewAdapter.ListContainerModel model : sections){
            combinedList.addAll(model.list);
        }

        List<SectionedAdapter.SectionHeader> sectionHeaders = new ArrayList<>();

        // Each non-empty section starts at the running item position
        int itemPosition = 0;
        // Worked example: with the limit section present the row counts are 2, 4, 3, 3 and 2,
        // giving headers at 0, 2, 6, 9 and 12. Without it, headers sit at 0, 4, 7 and 10. An empty
        // section gets no header and adds nothing to the position, matching its absence from
        // combinedList.
        for(BaseRecyclerViewAdapter.ListContainerModel listContainerModel : sections){
            if(listContainerModel.list != null && listContainerModel.list.size() > 0){
                String sectionHeaderTitle = listContainerModel.sectionHeader;
                sectionHeaders.add(new SectionedAdapter.SectionHeader(itemPosition, sectionHeaderTitle));
                itemPosition += listContainerModel.list.size();
            }
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        DetailRowAdapter detailRowAdapter = new DetailRowAdapter();
        // The fragment becomes the row adapter's ComboSwitchListener, which connects row switch
        // changes to onItemCheckedChanged.
        detailRowAdapter.listener = this;

        BaseRecyclerViewAdapter adapter = null;

        // The footer button is shown only when alterPaymentDebtInfo is true and the card is not
        // virtual; addHeaderBtn only seeds that value.
        boolean addHeaderBtn = cardDetailMobileOutput.alterPaymentDebtInfo;
        boolean addFooterBtn = addHeaderBtn;

        if(transCardOutput.cardVirtualOrNot) addFooterBtn = false;

        // The footer is inflated against recyclerView for its layout params but not attached,
        // since attachToRoot is false; it is handed to the row adapter as secondaryView below.
        LinearLayout footerButton = (LinearLayout) LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.custom_detail_footer_button, recyclerView, false);
        Button button = (Button) footerButton.findViewById(R.id.custom_detail_submit_button);
        button.setText(getResources().getString(R.string.Card_pfm_paymentDetails_limitChangeButton));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so the listener receives whatever
                // transCardOutput and cardDetailOutput hold when the button is pressed.
                listener.onCardDetailsSelected(transCardOutput, cardDetailOutput);
            }
        });

        // The footer view is always passed to the adapter; only the button inside it is hidden.
        if(!addFooterBtn){
            button.setVisibility(View.GONE);
        }

        detailRowAdapter.primaryView = null;
        detailRowAdapter.secondaryView = footerButton;

        adapter = new BaseRecyclerViewAdapter(getActivity(), detailRowAdapter, combinedList);

        // The array is sized to the header count, so toArray fills it instead of allocating a new
        // one.
        SectionedAdapter.SectionHeader[] dummy = new SectionedAdapter.SectionHeader[sectionHeaders.size()];
        SectionedAdapter mSectionedRecyclerViewAdapter = new SectionedAdapter(getActivity(), R.layout.section_view, adapter);

        mSectionedRecyclerViewAdapter.setSections(sectionHeaders.toArray(dummy));
        recyclerView.setAdapter(mSectionedRecyclerViewAdapter);

    }

    @Override
    public final void onItemCheckedChanged(final ComboItem item, final boolean selected) {

        String message;

        // The message wording depends on whether evergreen is being turned on or off.
        if(selected)
            message = getResources().getString(R.string.Card_pfm_paymentDetails_setToEvergreenDetails);
        else
            message = getResources().getString(R.string.Card_pfm_paymentDetails_disableEvergreenDetails);

        GTDialog gtDialog = GTDialog.newInstanceWithButtons(
                getResources().getString(R.string.ALERT),
                message,
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                GTDialog.GTDialogType.DEFAULT,
                getResources().getString(R.string.commons_approve),
                getResources().getString(R.string.commons_cancel));


        gtDialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(int identifier) {
                if (identifier == DialogInterface.BUTTON_POSITIVE) {
                    LimitIncreaseMobileInput input = new LimitIncreaseMobileInput();
                    input.setEvergreenActive(selected);
                    // The card is identified by transCardOutput.itemValue, and selected is the
                    // requested new state.
                    input.setCard(transCardOutput.itemValue);

                    // The navigator holds the activity only through a WeakReference, so a pending
                    // request does not keep the activity alive.
                    final BaseActivity activity = (BaseActivity) getActivity();
                    new AccountDetailNavigator(new WeakReference<BaseActivity>(activity))
                            .launch(input, new LimitIncreaseMobileDescriptor(), new ServiceLauncher.SuccessCallback() {
                                @Override
                                public void onSuccess(final BaseOutputBean result) {
                                    // The callback may arrive after the fragment has detached;
                                    // getActivity() is then null and the update is skipped.
                                    if(getActivity() == null)
                                        return;

                                    item.setSelectedItem(selected);
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                }
                            }, new ServiceLauncher.ErrorCallback() {
                                @Override
                                public void onError(final ErrorOutput errorOutput) {
                                    if(getActivity() == null)
                                        return;

                                    // On failure the item keeps its old state, and the refresh
                                    // redraws it that way.
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                }
                            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
                else if(identifier == DialogInterface.BUTTON_NEGATIVE){
                    // Cancel likewise only refreshes, leaving the item's state as it was.
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        };

        // The dialog is shown only while the activity is not STOPPED, and any exception from
        // show() is discarded, so a failed show drops the confirmation without notice.
        // getActivity() must be a BaseActivity for this cast.
        if (((BaseActivity) getActivity()).activityStatus != ActivityStatus.STOPPED) {
            try {
                FragmentActivity fragmentActivity = getActivity();
                gtDialog.show(fragmentActivity.getSupportFragmentManager(), "CLOSE_SHOPPING_DIALOG");
            }
            catch (Throwable e) {
            }
        }
    }
}
