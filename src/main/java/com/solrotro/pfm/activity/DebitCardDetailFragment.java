/*
 * Shows the detail screen of one debit card as a sectioned RecyclerView followed by a footer of
 * action buttons. onCreateView reads the card and its detail output from SessionStore, inflates
 * the content layout and hands off to setupDetailView. setupDetailView maps the detail sections
 * into list rows, registers the list arguments and wires the footer buttons to the host activity's
 * DebitCardDetailListener. CardDetailAdapter picks a row layout per view type, and its holder
 * binds header, switch, small and value rows. The e-commerce switch row shares the fragment's
 * ecommerceFlag with its confirmation dialog and service callbacks, which either update the flag
 * or revert the switch.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.CardTextColor;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBSwitchCompat;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListFragment;
import com.solrotro.pfm.activity.component.SectionedSelectionListFragment;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardChangeInfoOkMobileInput;
import com.solrotro.pfm.output.accountsandproducts.carddetail.CardDetailHeaderOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardPersonalInfoMobileUpdateMobileOutput;
import com.solrotro.pfm.output.common.CardComboOutputMobileData;
import com.solrotro.pfm.utils.carddetail.CardDetailMapper;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.SessionStore;
import app.core.DebitCardChangeInfoService;
import com.squareup.picasso.Callback;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import app.core.SessionManager;
import app.core.DynamicTransactionHubManager;

/**
 * Debit Card Detail Fragment
 */
public class DebitCardDetailFragment extends SectionedSelectionListFragment {

    /**
     * Container returned from onCreateView; the content layout is inflated into it and
     * setupDetailView looks up the RecyclerView inside it, so it must be filled before that call.
     */
    private LinearLayout rootLayout;
    /**
     * Detail response taken from SessionStore; it supplies the section list, the header lines, the
     * optional bonus component and the initial e-commerce flag.
     */
    private DebitCardDetailMobileOutput detailOutput;
    /**
     * Card taken from SessionStore; its flags decide footer button visibility and the layout
     * chosen in getLayoutResId, and it is the object passed to onOperationsClick.
     */
    private CardListMobileOutput debitCard;
    /**
     * Kept as a field because holders read its sectionLineList when binding a HEADER_TYPE row,
     * after setupDetailView has returned.
     */
    private CardDetailHeaderOutput header;
    /**
     * Current e-commerce state as a letter code compared case-insensitively: "Y" or "E" mean on
     * and "N" means off. It starts empty, stays as it is when the detail output has no personal
     * info, and is replaced by updatedUsage after a successful change.
     */
    String ecommerceFlag = "";

    // region Listener
    public interface DebitCardDetailListener {
        /**
         * Receives the tab index to open; the activities button always passes 1.
         */
        void onActivitiesClick(int debitCardTabIndex);
        /**
         * The operations button passes the debitCard field as the argument.
         */
        void onOperationsClick(Object object);
        void onChangeLimitClick();
        void onTransactionDisputeClick();
        void onBonusFlasClick();
    }

    /**
     * Host activity callback set in onAttach; all five footer buttons forward their clicks to it.
     */
    private DebitCardDetailListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast is wrapped so that a host not implementing DebitCardDetailListener does not
        // fail the attach; the exception is swallowed and listener keeps its previous value, which
        // is null on first attach.
        try {
            listener = (DebitCardDetailListener) activity;
        } catch (Exception ex) {
        }
    }
    // endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // A fresh container is built on each call and is returned even on the early exit below, so
        // the host always receives a non-null view.
        rootLayout = new LinearLayout(getActivity());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Both inputs are read from SessionStore under fixed keys. If either one is absent, the
        // fragment returns an empty LinearLayout and builds no list, footer or listeners.
        detailOutput = (DebitCardDetailMobileOutput) SessionStore.get("DEBIT_CARD_DETAIL_OUTPUT");
        debitCard = (CardListMobileOutput) SessionStore.get("DEBIT_CARD");

        if (debitCard == null || detailOutput == null) {
            // With either input missing the fragment shows an empty screen instead of failing on
            // the dereferences in setupDetailView.
            return rootLayout;
        }

        // Personal info is optional; without it ecommerceFlag keeps its current value (empty on a
        // new fragment), so the switch row starts unchecked and toggling it opens no dialog
        // because the flag matches none of "Y", "E" or "N".
        if (detailOutput.debitCardPersonalInfoMobileOutput != null){
            ecommerceFlag = detailOutput.debitCardPersonalInfoMobileOutput.isEcommerceOpen;
        }

        // Check whether View already exists
        if (null == rootLayout) {
            rootLayout = new LinearLayout(getActivity());
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            if (rootLayout.getChildCount() > 0) {
                rootLayout.removeAllViews();
            }
        }

        LayoutInflater inf = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Passing rootLayout as root attaches the inflated content to it, which setupDetailView
        // needs in order to find R.id.recyclerView.
        inf.inflate(R.layout.activity_content_credit_card_detail, rootLayout);

        // setupDetailView dereferences detailOutput and debitCard, so it is reached only after the
        // null check above.
        setupDetailView();

        return rootLayout;
    }

    /**
     * Builds the list and footer from detailOutput and debitCard. The footer is given to the
     * adapter as secondaryView with primaryView cleared; where those views appear in the list is
     * decided by the base adapter delegate.
     */
    private void setupDetailView() {

        header = detailOutput.header;
        // CardDetailMapper turns the server sections into row models; the view type each row
        // carries later selects its layout in getItemLayoutId and its child views in the holder
        // constructor.
        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> mappedList = (ArrayList<BaseRecyclerViewAdapter.ListContainerModel>) CardDetailMapper.mapSectionList(detailOutput.detailSectionList.sectionList, getResources());
        RecyclerView recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        CardDetailAdapter cardDetailAdapter = new CardDetailAdapter();
        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(cardDetailAdapter, mappedList);
        // The list args are stored in SessionStore under listArgKey before setupRecyclerView runs.
        // The same object is also kept in listArgs.
        SessionStore.put(RecyclerViewListFragment.listArgKey, recyclerViewListCustomArgs);
        setupRecyclerView(rootLayout);
        listArgs = recyclerViewListCustomArgs;



        // The footer is inflated with the RecyclerView as parent only for layout params and is not
        // attached; it reaches the screen only by being handed to the adapter at the end of this
        // method.
        LinearLayout footerLayout =  (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.debit_card_detail_footer_buttons, recyclerView, false);
        ConstraintLayout ssoBonusConstraintLayout = footerLayout.findViewById(R.id.sso_bonusflas_component);
        GBButton ssoBonusButton = footerLayout.findViewById(R.id.sso_bonusflas_action_button);
        GBButton activitiesButton = footerLayout.findViewById(R.id.debit_card_activities);
        GBButton operationsButton = footerLayout.findViewById(R.id.debit_card_operations);
        GBButton changeLimitButton = footerLayout.findViewById(R.id.debit_card_change_limit);
        GBButton transactionDisputeButton = footerLayout.findViewById(R.id.debit_card_transaction_dispute);
        // The bonus block is made visible only when the output carries a bonus component;
        // otherwise it keeps the visibility the footer layout gives it, while its button listener
        // is still set below.
        if (detailOutput.ssoBonusFlasComponent != null) {
            ssoBonusConstraintLayout.setVisibility(View.VISIBLE);
            GBTextView bonusFlasTitle = footerLayout.findViewById(R.id.sso_bonusflas_title_text_view);
            GBTextView bonusFlasExplanation = footerLayout.findViewById(R.id.sso_bonusflas_explanation_text_view);
            bonusFlasTitle.setText(detailOutput.ssoBonusFlasComponent.getTitle());
            bonusFlasExplanation.setText(detailOutput.ssoBonusFlasComponent.getExplanation());
        }
        // Visibility traced per card: a non-commercial card with withdrawLimitChangeAllowed shows
        // activities, operations and change limit; a non-commercial card without it hides change
        // limit; a commercial card always hides change limit and shows operations only when the
        // current user is corporate.
        activitiesButton.setVisibility(View.VISIBLE);
        if (!debitCard.isCommercialDebit) {
            operationsButton.setVisibility(View.VISIBLE);
            if (debitCard.withdrawLimitChangeAllowed) {
                changeLimitButton.setVisibility(View.VISIBLE);
            } else {
                changeLimitButton.setVisibility(View.GONE);
            }
        } else {
            // The corporate flag is read from the current session user, not from the card.
            if (SessionManager.getInstance().currentUserInfo.corporate) {
                operationsButton.setVisibility(View.VISIBLE);
            } else {
                operationsButton.setVisibility(View.GONE);
            }

            changeLimitButton.setVisibility(View.GONE);
        }
        // The dispute button is shown only when the card allows it and the hub manager permits
        // CARD_TRANSACTION_DISPUTE; in every other case it keeps the visibility from the footer
        // layout.
        if (debitCard.showArkCardTransactionDisputeButton) {
            // The hub manager singleton is created on demand so isAllowed can be called on it.
            if (DynamicTransactionHubManager.getInstance() == null) {
                DynamicTransactionHubManager.setInstance(new DynamicTransactionHubManager());
            }
            DynamicTransactionHubManager hubManager = DynamicTransactionHubManager.getInstance();
            if (hubManager.isAllowed(DynamicTransactionHubType.CARD_TRANSACTION_DISPUTE)) {
                if (DynamicTransactionHubManager.getInstance() == null) {
                    DynamicTransactionHubManager.setInstance(new DynamicTransactionHubManager());
                }
                // The button label comes from the hub item for CARD_TRANSACTION_DISPUTE, replacing
                // the text from the layout.
                transactionDisputeButton.setText(DynamicTransactionHubManager.getInstance().getHubItem(DynamicTransactionHubType.CARD_TRANSACTION_DISPUTE).getButtonTitle());
                transactionDisputeButton.setVisibility(View.VISIBLE);
            }
        }

        // Each footer click first reports the view to AppConnectInternal's button click collection
        // and then forwards to the host listener.
        ssoBonusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                listener.onBonusFlasClick();
            }
        });

        activitiesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                listener.onActivitiesClick(1);

            }
        });

        operationsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Passes the card object itself so the host can act on this specific card.
                listener.onOperationsClick(debitCard);
            }
        });

        changeLimitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                listener.onChangeLimitClick();
            }
        });
        transactionDisputeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                listener.onTransactionDisputeClick();
            }
        });

        cardDetailAdapter.primaryView = null;
        // The footer travels with the adapter, so it is shown as part of the list rather than as a
        // separate view below it.
        cardDetailAdapter.secondaryView = footerLayout;

    }

    /**
     * Reads debitCard, so it relies on onCreateView having assigned it; a virtual card switches to
     * the header variant of the section layout and every other card uses the parent's layout.
     */
    @Override
    public final int getLayoutResId() {
        if (debitCard.virtualDebitCard) {
            return R.layout.section_view_with_header_for_details;
        }

        return super.getLayoutResId();
    }

    // region RecyclerViewListAdapter
    public final class CardDetailAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

        public CardDetailAdapter() {
        }

        /**
         * The view type is passed on so the holder knows which child views to look up for this
         * row.
         */
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(
                View view, BaseRecyclerViewAdapter.AdapterDelegate adapter, int viewTypes,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener mListener) {
            return new CardDetailViewHolder(view, adapter, mListener, viewTypes);
        }

        @Override
        public final int getItemLayoutId(int itemViewType) {
            // Three view types get their own layout here; CLICKABLE_TYPE and any other type share
            // row_type_card_detail_layout, so their holders look up nameText and valueText in the
            // same layout.
            if (itemViewType == CardDetailMapper.ItemViewType.SWITCH_TYPE.getViewType()){
                return R.layout.row_type_debit_card_alter_status;
            }
            if (itemViewType == CardDetailMapper.ItemViewType.SMALL_SIZE.getViewType()){
                return R.layout.row_type_empty_text_view_small_size;
            }
            if(itemViewType == CardDetailMapper.ItemViewType.HEADER_TYPE.getViewType()){
                return R.layout.card_row_header_layout;
            }

            return R.layout.row_type_card_detail_layout;
        }

        @Override
        public final int getViewTypeFor(int position, Object dataModel) {
            // Every row model must be a ComboItem; the view type it carries drives both
            // getItemLayoutId and the holder constructor.
            return ((ComboItem)dataModel).getViewType();
        }

         /**
          * Holder for all row types; which fields get assigned depends on the view type, and
          * fields belonging to other types stay null.
          */
         final class CardDetailViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            GBTextView nameTextView;
            GBSwitchCompat switchView;
            public CardDetailViewHolder(View itemView,BaseRecyclerViewAdapter.AdapterDelegate adapter,BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener mListener, int viewType) {
                super(itemView, adapter, mListener);
                // The value is chosen in each branch and applied once to the whole row below; only
                // CLICKABLE_TYPE rows are clickable at row level.
                final boolean clickable;

                if (viewType == CardDetailMapper.ItemViewType.SWITCH_TYPE.getViewType()){
                    nameTextView = (GBTextView) AppConnectInternal.findViewById(itemView,R.id.nameTextView);
                    switchView = (GBSwitchCompat) AppConnectInternal.findViewById(itemView, R.id.switch_compat);
                    clickable = false;
                }
                else if(viewType == CardDetailMapper.ItemViewType.HEADER_TYPE.getViewType()) {
                    cardImage = (ImageView) AppConnectInternal.findViewById(itemView, R.id.card_image);
                    // Converts dp to px with rounding to nearest: at density 2.0, 10 dp gives
                    // 20.5, cast to 20 px, and 5 dp gives 10.5, cast to 10 px.
                    int leftPx = (int) (10 * getContext().getResources().getDisplayMetrics().density + 0.5f);
                    int verticalPx = (int) (5 * getContext().getResources().getDisplayMetrics().density + 0.5f);
                    // New margin params are built from the image's current params so its width and
                    // height carry over; the result is then wrapped as RelativeLayout.LayoutParams
                    // for the image's parent.
                    ViewGroup.MarginLayoutParams cardImageParams = new ViewGroup.MarginLayoutParams(cardImage.getLayoutParams());
                    cardImageParams.setMargins(leftPx, verticalPx, cardImageParams.rightMargin, verticalPx);
                    cardImage.setLayoutParams(new RelativeLayout.LayoutParams(cardImageParams));
                    cardArrow = (ImageView) AppConnectInternal.findViewById(itemView, R.id.card_arrow);
                    headerLineFirst = (TextView) AppConnectInternal.findViewById(itemView,R.id.card_header_line_first);
                    headerLineSecond = (TextView) AppConnectInternal.findViewById(itemView,R.id.card_header_line_second);
                    headerLineThird = (TextView) AppConnectInternal.findViewById(itemView,R.id.card_header_line_third);
                    clickable = false;
                } else if (viewType == CardDetailMapper.ItemViewType.CLICKABLE_TYPE.getViewType()) {
                    nameText = (GBTextView) AppConnectInternal.findViewById(itemView,R.id.nameText);
                    valueText = (GBTextView) AppConnectInternal.findViewById(itemView,R.id.valueText);
                    clickable = true;
                } else if (viewType == CardDetailMapper.ItemViewType.SMALL_SIZE.getViewType()) {
                    // Small rows use a different text view id, and valueText stays null for them.
                    nameText = (GBTextView) AppConnectInternal.findViewById(itemView,R.id.row_type_empty_text_view);
                    clickable = false;
                } else {
                    nameText = (GBTextView) AppConnectInternal.findViewById(itemView,R.id.nameText);
                    valueText = (GBTextView) AppConnectInternal.findViewById(itemView,R.id.valueText);
                    clickable = false;
                }
                // Set after the branches so every view type gets an explicit clickable state,
                // including rows recycled from another type.
                itemView.setClickable(clickable);
            }

            /**
             * Assigned in the constructor above according to the view type; bindData null-checks
             * nameText and valueText because some types leave them unset.
             */
            GBTextView nameText, valueText;
            ImageView cardImage, cardArrow;
            TextView headerLineFirst,headerLineSecond,headerLineThird;

            /**
             * Binds by view type: switch rows wire the e-commerce toggle, header rows fill from
             * header.sectionLineList, small rows set one text, and all other rows set name and
             * value. Null or non-ComboItem models leave the row untouched.
             */
            @Override
            public final void bindData(Context context, Object dataModel,
                    int position, boolean imageLoading,
                    BaseRecyclerViewAdapter.ViewHolder viewHolder) {
                if (dataModel == null){
                    return;
                }
                if(dataModel instanceof ComboItem) {
                    final ComboItem item = (ComboItem) dataModel;

                    if(item.getViewType() == CardDetailMapper.ItemViewType.SWITCH_TYPE.getViewType()){

                        nameTextView.setText(item.displayName);

                        // Only ever turns the switch on; when the flag is "N" or empty the switch
                        // keeps whatever state it already has.
                        if(ecommerceFlag.equalsIgnoreCase("Y") || ecommerceFlag.equalsIgnoreCase("E")){
                            switchView.setChecked(true);
                        }

                        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                                AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, b);

                                // The new state is captured once so the dialog text, the request
                                // value and the revert all use the state at the moment of the
                                // toggle.
                                final boolean isChecked = switchView.isChecked();
                                // A dialog opens only when the new switch state differs from
                                // ecommerceFlag. Example: flag "Y" and the user turns the switch
                                // off, so the first part is true and the close-shopping warning
                                // shows; flag "N" and the switch turned on makes the second part
                                // true. Any other flag value opens nothing.
                                if(((ecommerceFlag.equalsIgnoreCase("Y") || ecommerceFlag.equalsIgnoreCase("E")) && !switchView.isChecked())
                                        || (ecommerceFlag.equalsIgnoreCase("N") && switchView.isChecked())) {

                                    // The message follows the new state: the open text when turned
                                    // on, the close text when turned off.
                                    GTDialog warningDialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning), isChecked ? getResources().getString(R.string.warning_text_open_shopping_by_web) : getResources().getString(R.string.warning_text_close_shopping_by_web),
                                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                            GTDialog.GTDialogType.DEFAULT,
                                            getResources().getString(R.string.yes),
                                            getResources().getString(R.string.no));

                                    warningDialog.buttonListener = new GTDialog.ButtonListener() {
                                        @Override
                                        public void onButtonClick(int which) {
                                            // A value of -1 sends the change to the service and -2
                                            // puts the switch back; any other value leaves the
                                            // switch in its new state with no request.
                                            if(which == -1){
                                                DebitCardChangeInfoOkMobileInput input = new DebitCardChangeInfoOkMobileInput();
                                                // The requested state is sent as "Y" or "N" together
                                                // with the current flag, so the service receives
                                                // both the new and the old value.
                                                input.isEcommerceEnabled = isChecked ? "Y" : "N";
                                                input.currentEcommerceFlag = ecommerceFlag;

                                                BaseActivity baseActivity = (BaseActivity) getActivity();

                                                // The launcher holds the activity weakly, and each
                                                // callback checks getActivity() first so nothing is
                                                // touched after the fragment is detached.
                                                new ServiceLauncher(new WeakReference<>(baseActivity))
                                                        .launch(input, new DebitCardChangeInfoService(),

                                                                new ServiceLauncher.SuccessCallback() {

                                                                    @Override
                                                                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                                                                        if (getActivity() == null) {
                                                                            return;
                                                                        }

                                                                        if (baseOutputBean instanceof DebitCardPersonalInfoMobileUpdateMobileOutput) {
                                                                            DebitCardPersonalInfoMobileUpdateMobileOutput debitCardPersonalInfoMobileUpdateMobileOutput = (DebitCardPersonalInfoMobileUpdateMobileOutput) baseOutputBean;
                                                                            // The flag takes the server's updatedUsage, so later
                                                                            // toggles compare against the confirmed state; the
                                                                            // refresh key in SessionStore marks that card data
                                                                            // changed.
                                                                            ecommerceFlag = debitCardPersonalInfoMobileUpdateMobileOutput.updatedUsage;
                                                                            SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, true);
                                                                        }

                                                                    }
                                                                },
                                                                new ServiceLauncher.ErrorCallback() {
                                                                    @Override
                                                                    public final void onError(ErrorOutput errorOutput) {
                                                                        if (getActivity() == null) {
                                                                            return;
                                                                        }

                                                                        // Revert the switch to its previous state
                                                                        if (isChecked){
                                                                            // setChecked fires the listener again, but the
                                                                            // restored state now matches ecommerceFlag, so the
                                                                            // condition above is false and no second dialog
                                                                            // opens.
                                                                            switchView.setChecked(false);
                                                                        }
                                                                        else{
                                                                            switchView.setChecked(true);
                                                                        }
                                                                    }
                                                                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                                            }else if(which == -2){
                                                // Same revert as on error. Example: flag "N", user
                                                // turns the switch on and the answer is -2;
                                                // setChecked(false) re-fires the listener with flag
                                                // "N" and switch off, which matches neither case, so
                                                // no new dialog opens.
                                                if (isChecked){
                                                    switchView.setChecked(false);
                                                }
                                                else{
                                                    switchView.setChecked(true);
                                                }
                                            }
                                        }
                                    };

                                    // The dialog is shown only while the host is not STOPPED and
                                    // an activity is attached; otherwise the switch stays in its
                                    // new state and no request is sent.
                                    if (((BaseActivity) getActivity()).activityStatus != ActivityStatus.STOPPED) {
                                        final FragmentActivity activity = getActivity();
                                        if (activity != null) {
                                            warningDialog.show(activity.getSupportFragmentManager(), "CLOSE_SHOPPING_DIALOG");
                                        }
                                    }
                                }
                            }
                        });
                    }else {

                        // Header rows pick fields by the number of header lines: 1 gives only the
                        // image, 2 adds the first line, 3 adds first and second lines, 4 fills all
                        // three lines. Index 0 is always the image URL, and any other count binds
                        // nothing.
                        if (item.getViewType() == CardDetailMapper.ItemViewType.HEADER_TYPE.getViewType()) {
                            List<CardComboOutputMobileData> list = header.sectionLineList;
                            if (list.size() == 1) {
                                String imgUrl1 = list.get(0).displayValue;
                                loadCardImage(imgUrl1, context);
                            } else if (list.size() == 2) {
                                String imgUrl1 = list.get(0).displayValue;
                                loadCardImage(imgUrl1, context);

                                String textView1 = list.get(1).displayValue;
                                headerLineFirst.setText(textView1);
                                headerLineFirst.setVisibility(View.VISIBLE);
                            } else if (list.size() == 3) {
                                String imgUrl1 = list.get(0).displayValue;
                                loadCardImage(imgUrl1, context);

                                // With three entries, size - 2 is index 1 and size - 1 below is
                                // index 2.
                                String textView1 = list.get(list.size() - 2).displayValue;
                                headerLineFirst.setText(textView1);
                                headerLineFirst.setVisibility(View.VISIBLE);

                                final boolean clickable = item.getViewType() == CardDetailMapper.ItemViewType.CLICKABLE_TYPE.getViewType();

                                String textView2 = list.get(list.size() - 1).displayValue;
                                headerLineSecond.setText(textView2);
                                headerLineSecond.setVisibility(View.VISIBLE);

                                if (clickable) {
                                    registerForContextMenu(headerLineSecond);
                                    headerLineSecond.setClickable(true);
                                    headerLineSecond.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View v) {
                                            AppConnectInternal.collectButtonClickEvent(v);
                                            getActivity().openContextMenu(v);
                                        }
                                    });
                                }
                            } else if (list.size() == 4) {
                                String imgUrl1 = list.get(0).displayValue;

                                loadCardImage(imgUrl1, context);
                                String textView1 = list.get(1).displayValue;
                                headerLineFirst.setText(textView1);
                                headerLineFirst.setVisibility(View.VISIBLE);
                                // Only in the four-line case is clickability read from the line's
                                // own itemViewType, and only this line gets a server-driven color
                                // through CardTextColor.
                                final boolean clickable = list.get(2).itemViewType == CardDetailMapper.ItemViewType.CLICKABLE_TYPE.getViewType();
                                CardComboOutputMobileData secondTextViewData = list.get(2);
                                headerLineSecond.setVisibility(View.VISIBLE);
                                headerLineSecond.setText(secondTextViewData.displayValue);
                                headerLineSecond.setTextColor(CardTextColor.getValueTextColorRGB(secondTextViewData.valueTextColorId, getResources()));

                                if (clickable) {
                                    // registerForContextMenu ties the view to the fragment's
                                    // context menu, and the click handler then opens that menu for
                                    // the tapped view.
                                    registerForContextMenu(headerLineSecond);
                                    headerLineSecond.setClickable(true);
                                    headerLineSecond.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View v) {
                                            AppConnectInternal.collectButtonClickEvent(v);
                                            getActivity().openContextMenu(v);
                                        }
                                    });
                                }

                                String textView2 = list.get(3).displayValue;
                                headerLineThird.setText(textView2);
                                headerLineThird.setVisibility(View.VISIBLE);
                            }
                        } else if (item.getViewType() == CardDetailMapper.ItemViewType.SMALL_SIZE.getViewType()){
                            // Small rows bind only their single text view.
                            if (nameText != null) {
                                nameText.setText(item.displayName);
                            }

                        }  else {


                            // Blank names are skipped, so the name text keeps what the layout or
                            // an earlier bind put there.
                            if (item.displayName != null && !item.displayName.trim().equals("")) {
                                if (nameText != null) {
                                    nameText.setText(item.displayName);
                                }
                            }

                            // Rows without a value end here, so no text, color or click handling
                            // is applied to valueText.
                            if (item.displayValue == null || item.displayValue.trim().equals("")) {
                                return;
                            }

                            if (valueText != null) {
                                valueText.setText(item.displayValue);
                                // setTextColor takes a color int, so item.valueTextColor must
                                // already hold a color rather than a resource id.
                                valueText.setTextColor(item.valueTextColor);

                                // Rows of CLICKABLE_TYPE open the fragment's context menu when
                                // their value is tapped.
                                final boolean clickable = item.getViewType() == CardDetailMapper.ItemViewType.CLICKABLE_TYPE.getViewType();

                                if (clickable) {
                                    registerForContextMenu(valueText);
                                    valueText.setClickable(true);
                                    valueText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View v) {
                                            AppConnectInternal.collectButtonClickEvent(v);
                                            getActivity().openContextMenu(v);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }


            /**
             * Loads the header image from the URL with Picasso. The arrow is hidden at once,
             * before the load finishes, whatever its result.
             */
            private void loadCardImage(String imgUrl, final Context context) {
                Picasso.with(context).load(imgUrl).
                        into(cardImage, new Callback() {
                            @Override
                            public final void onSuccess() {
                                // On success the drawable Picasso placed is read back as a bitmap
                                // and replaced with an anti-aliased copy rounded to an 11 px
                                // corner radius.
                                Bitmap imageBitmap = ((BitmapDrawable)cardImage.getDrawable()).getBitmap();
                                RoundedBitmapDrawable roundedBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), imageBitmap);
                                roundedBitmapDrawable.setAntiAlias(true);
                                roundedBitmapDrawable.setCornerRadius(11.0F);
                                cardImage.setImageDrawable(roundedBitmapDrawable);
                            }

                            @Override
                            public final void onError() {

                                // Failed loads show the bundled base card image instead.
                                cardImage.setImageResource(R.drawable.card_image_base);
                            }
                        });

                cardArrow.setVisibility(View.GONE);
            }
        }



    }
    // endregion
}
