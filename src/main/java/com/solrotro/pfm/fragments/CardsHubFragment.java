/*
 * Shows a user's payment cards as a sectioned list. Depending on the data it can also show an
 * empty or no-results screen, a card-number search for some corporate users and an optional
 * proactive assistant card. showStoredCards loads the cached cards output from SessionStore into
 * containsKey and passes it to showCards. showCards either builds a no-data view or calls
 * bindOutput, which turns the output into section models, delegates and list args for the recycler
 * view. Search and reload requests go through service launchers; their callbacks write results
 * back into containsKey and rebind it, with bindCreditCards for search results and bindOutput for
 * a full reload. On the dashboard, every bind ends with scrollToSelectedCard.
 */
package com.solrotro.pfm.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.constraintlayout.widget.ConstraintSet;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.android.widget.ugi.UgiProactiveCardView;
import com.solrotro.android.widget.ugi.UgiProactiveCardView$SlideInListener;
import com.solrotro.cepsubesi.R;
import com.solrotro.cepsubesi.data.ProactiveChannelType;
import com.solrotro.cepsubesi.data.ProactiveData;
import com.solrotro.mobilebanking.smartassistance.data.model.output.UgiProactiveData;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListFragment;
import com.solrotro.pfm.activity.component.SectionedSelectionListFragment;
import com.solrotro.pfm.input.accountsandproducts.CardSearchMobileInput;
import com.solrotro.pfm.input.accountsandproducts.TransCardsMobileInput;
import com.solrotro.pfm.input.virtualassistant.VirtualAssistantLogInput;
import com.solrotro.pfm.output.accountsandproducts.AllCardsMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;
import com.solrotro.pfm.services.ugi.UgiServices;
import com.solrotro.utils.CoachmarkUtils;
import com.solrotro.widget.modaldialog.ModalDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import o.DashboardCardsDelegate;
import o.FragmentManager$LaunchedFragmentInfo;
import app.core.TransCardsService;
import app.core.NoDataViews;
import app.core.UgiProactiveDataViewModel;
import o.CardsHubCardsDelegate;
import o.ProactiveChannelPreference;
import o.measureNullChild;
import o.onInstallReferrerSetupFinished;
import app.core.SectionedAdapter;
import app.core.SessionManager;
import app.core.EmptyStateModel;
import app.core.AccountDetailNavigator;
import o.ProactiveMessageState;
import o.ServiceInvocationHandler;
import app.core.SessionStore;
import app.core.Selectable;
import app.core.CardSearchService;
import o.subscribeToAPMDispatchRequests;
import o.subscribeToSnapshotData;

/**
 * The search view reports confirm, clear, back and text events back to this class through
 * SearchEditText.SearchViewKeyboardListener; showCards registers the fragment with
 * setiSearchViewListener.
 */
public class CardsHubFragment extends SectionedSelectionListFragment implements SearchEditText.SearchViewKeyboardListener {

    /**
     * The host activity must implement this. onAttach casts the activity to it, and bindOutput
     * hands it to the non-dashboard delegate.
     */
    public interface OnCardSelectedListener {
        void onCardSelected(Object item);
    }

    /**
     * The host activity must also implement this. Both delegate kinds receive it, from bindOutput
     * and from bindCreditCards.
     */
    public interface OnCardActionListener {
        void onActivateCardUsage(Object item);
    }
    /**
     * Found in onViewCreated and scrolled back to its origin by scrollToTop.
     */
    private NestedScrollView scrollView;
    /**
     * SessionStore key for the cached full cards output, read by showStoredCards. It is the fully
     * qualified class name followed by the suffix, so every instance uses the same key.
     */
    public static String RemoteActionCompatParcelizer = CardsHubFragment.class.getName()
            + "CARDS_OUTPUT_TAG";

    OnCardActionListener actionListener = null;
    OnCardSelectedListener cardSelectedListener = null;
    /**
     * Cast from the activity only when fromDashboard is set; otherwise it stays null.
     */
    FragmentManager$LaunchedFragmentInfo dashboardListener = null;
    /**
     * Bound in showCards, so the search methods below need showCards to have run first with a
     * non-null output.
     */
    SearchView searchView = null;

    /**
     * The click listener and button type that showCards passes to addNoDataButton for both of its
     * no-data views. Callers can set these public fields before showCards runs. The default type
     * is WITHOUT_BUTTON.
     */
    public View.OnClickListener getText = null;
    public CommonNoDataInfo.NoDataButtonType getRating = CommonNoDataInfo.NoDataButtonType.WITHOUT_BUTTON;

    /**
     * Switches between dashboard and hub behaviour. It decides which empty-state test applies,
     * which delegate gets built, whether dashboardListener is cast, and whether each bind ends
     * with scrollToSelectedCard. Only newDashboardInstance sets it.
     */
    boolean fromDashboard;
    /**
     * loadTransCards tests and sets this inside its synchronized block, and both of its callbacks
     * clear it, so at most one reload runs at a time.
     */
    boolean isLoadingCards = false;
    /**
     * Per-type paging state. bindOutput copies it from each output, and bindCreditCards does the
     * same for credit cards; both pass it into the section models. The hasMore flags are combined
     * with OR, so once a flag becomes true it stays true for the life of the fragment.
     */
    boolean virtualCardsHasMore = false;
    String virtualCardsSessionKey = "";
    String virtualCardsOffset = "";
    boolean creditCardsHasMore = false;
    String creditCardsOffset = "";
    String creditCardsSessionKey = "";
    boolean debitCardsHasMore = false;
    String debitCardsOffset = "";
    String debitCardsSessionKey = "";
    boolean prepaidCardsHasMore = false;
    String prepaidCardsOffset = "";
    String prepaidCardsSessionKey = "";
    /**
     * -1 means no selected card has been found yet. scrollToSelectedCard overwrites it only when
     * it finds a selected item.
     */
    int selectedPosition = -1;
    /**
     * The same list instance is handed to every delegate built by bindOutput and bindCreditCards.
     * Each bind clears and refills it in place rather than replacing it.
     */
    List<SectionedAdapter.SectionHeader> sectionList = new ArrayList<>();
    /**
     * A handshake inside scrollToSelectedCard. The delayed first scroll sets it to true, and the
     * global-layout listener acts only once it is true, then resets it.
     */
    boolean scrollToSelected = false;

    /**
     * Sets fromDashboard before the fragment is attached, so onAttach already casts the activity
     * to FragmentManager$LaunchedFragmentInfo. A plain constructor gives the hub variant.
     */
    public static CardsHubFragment newDashboardInstance(){
        final CardsHubFragment fragment = new CardsHubFragment();
        fragment.fromDashboard = true;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any failed cast, including the dashboard cast, is rethrown with the same message naming
        // OnCardSelectedListener. An activity that only lacks OnCardActionListener therefore gets
        // that message too.
        try {
            actionListener = (OnCardActionListener) activity;
            cardSelectedListener = (OnCardSelectedListener) activity;

            if (fromDashboard) {
                dashboardListener = (FragmentManager$LaunchedFragmentInfo) activity;
            }
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCardSelectedListener");
        }

        // The activity is cast to BaseActivity without a check, so a host that is not a
        // BaseActivity fails here with ClassCastException.
        BaseActivity baseActivity = (BaseActivity) requireActivity();
        // Builds a java.lang.reflect dynamic proxy, so every UgiServices method call goes to a
        // ServiceInvocationHandler bound to this activity. showCards uses it to log proactive-card
        // activity.
        MediaSessionCompat$QueueItem = (UgiServices) Proxy
                .newProxyInstance(UgiServices.class.getClassLoader(),
                        new Class[]{UgiServices.class},
                        new ServiceInvocationHandler(baseActivity));

    }

    /**
     * The layout root inflated in onCreateView. onViewCreated and showCards look up every child
     * view through it.
     */
    ViewGroup rootView;

    /**
     * The UgiServices proxy created in onAttach. It is set from attach onward, before any view
     * exists.
     */
    public UgiServices MediaSessionCompat$QueueItem;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {

        final FrameLayout.LayoutParams params;
        // The inflater and container passed in are ignored. The layout is inflated from the
        // activity's inflater service with a null parent, so the root gets no layout params from a
        // container.
        final LayoutInflater inflater1 = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootView = (ViewGroup) inflater1.inflate(R.layout.activity_content_cards_hub_main_content, null);

        // With no parent at inflate time, params are set by hand: full width, height wrapping the
        // content. showCards later replaces them with MATCH_PARENT in both directions.
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is the view that onCreateView returned, so these lookups find the same children
        // that view would.
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // A vertical LinearLayoutManager. scrollToSelectedCard casts the layout manager back to
        // this type to scroll with an offset.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        proactiveView = rootView.findViewById(R.id.ugi_proactive_view);
        // newStarRating is the ConstraintLayout whose constraints showCards edits to move the
        // proactive card.
        newStarRating = rootView.findViewById(R.id.proactive_card_list_container);
        scrollView = rootView.findViewById(R.id.nestedScrollView);

    }

    /**
     * Renders a cards output; a null output leaves the screen unchanged. The empty-state checks
     * below read containsKey, not output, so callers set containsKey first, as showStoredCards does.
     */
    public final void showCards(final AllCardsMobileModelOutput output) {
        if (output != null) {
            // The views are looked up again on every call. searchView and noDataContainer are
            // first assigned here, so search handling and bindCreditCards depend on showCards
            // having run.
            recyclerView = rootView.findViewById(R.id.recyclerView);
            searchView = rootView.findViewById(R.id.search_view);
            // The search field appears only for corporate users whose credit-card list reports
            // more pages, and it takes numeric input. Example: a corporate user with credit cards
            // but hasMore false gets a hidden field, like every retail user. Every branch then
            // gives focus to the list.
            if (SessionManager.getInstance().currentUserInfo.corporate) {
                if (output.userCreditCardsFlag && output.userCreditCards.hasMore) {
                    searchView.setVisibility(View.VISIBLE);
                    searchView.searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    searchView.setiSearchViewListener(this);
                    recyclerView.requestFocus();
                } else {
                    searchView.setVisibility(View.GONE);
                    recyclerView.requestFocus();
                }
            } else {
                searchView.setVisibility(View.GONE);
                recyclerView.requestFocus();
            }
            noDataContainer = rootView.findViewById(R.id.noDataContainer);
            // The no-results screen. It is chosen when a search has completed and the output has
            // no credit cards. Unlike the empty state below, the search field stays visible so the
            // query can be changed, and the message is R.string.no_data_card_search. The early
            // return skips both the empty state and binding.
            if (searchPerformed && !output.userCreditCardsFlag) {
                if (recyclerView != null) {

                    if (recyclerView.getChildCount() > 0) {
                        // Existing rows are removed before the list and the proactive card are
                        // hidden.
                        recyclerView.removeAllViews();
                    }
                    recyclerView.setVisibility(View.GONE);
                    proactiveView.setVisibility(View.GONE);
                }

                // Replaces the WRAP_CONTENT height set in onCreateView, so the root fills its
                // parent in both directions.
                rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                noDataContainer.setClickable(false);
                // Removing earlier children first keeps exactly one no-data view in the container
                // across repeated calls.
                if (noDataContainer.getChildCount() > 0) {
                    noDataContainer.removeAllViews();
                }
                searchView.setVisibility(View.VISIBLE);
                noDataContainer.setVisibility(View.VISIBLE);

                final View view = NoDataViews.createNoData(getActivity(), R.drawable.icon_credit_card_no_data_big, R.string.no_data_card_search, true);
                noDataContainer.addView(addNoDataButton(view, getText, getRating, true));
                return;
            }

            // isDashboardEmptyState covers the dashboard and isEmptyState the other screens, so at
            // most one of them can be true for a given fragment.
            if (isDashboardEmptyState() || isEmptyState()) {

                if (recyclerView != null) {

                    if (recyclerView.getChildCount() > 0) {
                        recyclerView.removeAllViews();
                    }
                    recyclerView.setVisibility(View.GONE);
                    proactiveView.setVisibility(View.GONE);

                }
                rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                noDataContainer.setClickable(false);
                if (noDataContainer.getChildCount() > 0) {
                    noDataContainer.removeAllViews();
                }
                searchView.setVisibility(View.GONE);
                noDataContainer.setVisibility(View.VISIBLE);



                // The message comes from getNoDataMessage, which a subclass can override. The
                // search field is hidden here, unlike on the no-results screen.
                final View view = NoDataViews.createNoData(getActivity(), R.drawable.icon_credit_card_no_data_big, getNoDataMessage(), true);
                noDataContainer.addView(addNoDataButton(view, getText, getRating, true));

            } else {

                // The data path: the root fills its parent, the no-data container is hidden and
                // the list is shown before bindOutput builds the sections.
                rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                noDataContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                bindOutput(output);

                ProactiveData proactiveData = output.getProactiveData();

                // The proactive card is built only when the user's proactive flag is on and the
                // output carries proactive data. Otherwise proactiveView is left exactly as it
                // was.
                if (SessionManager.getInstance().currentUserInfo.isUgiProactiveCardEnable() && proactiveData != null) {
                    // ugiProactiveAction is handed to the proactive action below. ugiViewModel is
                    // bound to proactiveView and receives the card's title, content, action title
                    // and icon.
                    onInstallReferrerSetupFinished ugiProactiveAction = new measureNullChild(requireActivity()).RemoteActionCompatParcelizer(onInstallReferrerSetupFinished.class);
                    UgiProactiveDataViewModel ugiViewModel = new measureNullChild(requireActivity()).RemoteActionCompatParcelizer(UgiProactiveDataViewModel.class);

                    // The live-chat channel gets the live-agent icon; every other channel type
                    // gets the default proactive header icon.
                    int iconId = proactiveData.getProactiveChannelType() == ProactiveChannelType.LIVECHAT_CHANNEL
                            ? R.drawable.ugi_live_agent_icon
                            : R.drawable.proactive_header_ugi;

                    UgiProactiveData ugiProactiveData = new UgiProactiveData(proactiveData.getTitle(), proactiveData.getContent(), proactiveData.getProactiveAction().getActionTitle(), iconId);

                    proactiveView.setViewModel(ugiViewModel);

                    ugiViewModel.proactiveData.setValue(ugiProactiveData);

                    // There are two display paths. If the proactive message state is active and
                    // the stored channel preference equals "FH", the card plays the scale-out
                    // animation, logs a UGI activity with logType 37 through the UgiServices
                    // proxy, and is re-anchored with an animated constraint change. Otherwise it
                    // plays the scale-in animation, with a SlideInListener attached.
                    if (ProactiveMessageState.isActive(requireContext()) && ProactiveChannelPreference.get(requireContext()).equals("FH")) {
                        proactiveView.startAnimation(
                                AnimationUtils.loadAnimation(
                                        proactiveView.getContext(),
                                        R.anim.scale_proactive_card_out
                                )
                        );
                        VirtualAssistantLogInput logInput = new VirtualAssistantLogInput();
                        logInput.logType = 37;
                        MediaSessionCompat$QueueItem.logUgiActivities(logInput)
                                .send();
                        // The ConstraintSet is cloned from newStarRating, so only the proactive
                        // view's bottom constraint changes. beginDelayedTransition runs before
                        // applyTo, which is what lets the change animate over 400 ms.
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(newStarRating);

                        // Moves the proactive card below the card list
                        constraintSet.clear(R.id.ugi_proactive_view, 4);
                        // In ConstraintSet, 4 is BOTTOM and 3 is TOP, so this ties the proactive
                        // view's bottom edge to the top edge of card_list_container.
                        constraintSet.connect(R.id.ugi_proactive_view, 4, R.id.card_list_container, 3);

                        AutoTransition transition = new AutoTransition();
                        transition.setDuration(400);
                        TransitionManager.beginDelayedTransition(newStarRating, transition);
                        constraintSet.applyTo(newStarRating);

                    } else {
                        Animation slideIn = AnimationUtils.loadAnimation(
                                proactiveView.getContext(),
                                R.anim.scale_proactive_card_in
                        );

                        slideIn.setAnimationListener(new UgiProactiveCardView$SlideInListener(proactiveView));
                        proactiveView.startAnimation(slideIn);
                    }

                    // Both actions are set on either animation path. subscribeToSnapshotData
                    // receives this fragment and ugiProactiveAction, and
                    // subscribeToAPMDispatchRequests receives only the fragment.
                    proactiveView.setProactiveAction(new subscribeToSnapshotData(this, ugiProactiveAction));
                    proactiveView.setProactiveCloseAction(new subscribeToAPMDispatchRequests(this));

                }
            }
        }
    }

    /**
     * The hub's empty test reads containsKey. It is true only when neither credit nor virtual
     * cards are present and neither type is forbidden. A forbidden type counts as content because
     * bindOutput shows a placeholder section for it. Debit and prepaid flags are not read here.
     * Example: a hub fragment whose only data is debit cards returns true.
     */
    public boolean isEmptyState() {
        return !fromDashboard && !containsKey.userCreditCardsFlag &&
                !containsKey.userVirtualCardsFlag &&
                !containsKey.isCreditCardsForbidden &&
                !containsKey.isVirtualCardsForbidden;
    }

    /**
     * Empty state for the dashboard: like isEmptyState, but debit cards must also be absent.
     */
    private boolean isDashboardEmptyState() {
        return fromDashboard && !containsKey.userCreditCardsFlag &&
                !containsKey.userVirtualCardsFlag &&
                !containsKey.userDebitCardsFlag &&
                !containsKey.isCreditCardsForbidden &&
                !containsKey.isVirtualCardsForbidden;
    }

    /**
     * Fills containsKey before showCards runs, because the empty-state checks read containsKey. If
     * nothing is cached under the key, containsKey becomes null and showCards changes nothing.
     */
    public final void showStoredCards() {

        containsKey = (AllCardsMobileModelOutput) SessionStore.get(RemoteActionCompatParcelizer);
        showCards(containsKey);

    }

    /**
     * The current cards model. The empty-state checks and scrollToTop read it. The reload and
     * search callbacks modify it in place and then rebind it.
     */
    public AllCardsMobileModelOutput containsKey;

    private void bindOutput(AllCardsMobileModelOutput output) {

        // An earlier no-data view is cleared only when credit, virtual or debit data exists.
        if (output != null && (output.userCreditCardsFlag || output.userVirtualCardsFlag || output.userDebitCardsFlag)) {
            if (noDataContainer != null && noDataContainer.getChildCount() > 0) {
                noDataContainer.removeAllViews();
            }
        }
        // Paging state is copied for each type that has data. Debit paging is copied only when the
        // output pages (hasPaging) and is read from pagingList. Example: if a first bind brings
        // credit hasMore true and a later one false, creditCardsHasMore stays true.
        if (output.userCreditCardsFlag) {
            creditCardsSessionKey = output.userCreditCards.sessionKey;
            creditCardsOffset = output.userCreditCards.currentOffset;
            creditCardsHasMore = creditCardsHasMore || output.userCreditCards.hasMore;
        }

        if (output.userVirtualCardsFlag && output.userVirtualCards != null) {
            virtualCardsSessionKey = output.userVirtualCards.sessionKey;
            virtualCardsOffset = output.userVirtualCards.currentOffset;
            virtualCardsHasMore = virtualCardsHasMore || output.userVirtualCards.hasMore;
        }

        if (output.userDebitCardsFlag && output.userDebitCards.hasPaging) {
            debitCardsSessionKey = output.userDebitCards.pagingList.sessionKey;
            debitCardsOffset = output.userDebitCards.pagingList.currentOffset;
            debitCardsHasMore = debitCardsHasMore || output.userDebitCards.pagingList.hasMore;
        }

        if (output.userPrepaidCardsFlag) {
            prepaidCardsSessionKey = output.userPrepaidCards.sessionKey;
            prepaidCardsOffset = output.userPrepaidCards.currentOffset;
            prepaidCardsHasMore = prepaidCardsHasMore || output.userPrepaidCards.hasMore;
        }
        String allCardsText = getResources().getString(R.string.expandable_list_card_adapter_all_cards);
        String creditCardsText = getResources().getString(R.string.expandable_list_card_adapter_credit_card);
        String virtualCardsText = getResources().getString(R.string.expandable_list_card_adapter_virtual_card);
        String debitCardsRetailText = getResources().getString(R.string.expandable_list_card_adapter_retail_para_card);
        String debitCardsCommercialText = getResources().getString(R.string.expandable_list_card_adapter_commercial_para_card);
        String prepaidCardsText = getResources().getString(R.string.expandable_list_card_adapter_prepaid_card);

        // forbiddenCards holds a single EmptyStateModel. A forbidden section therefore has size 1,
        // survives the non-empty filter below and shows a placeholder instead of cards.
        List<BaseRecyclerViewAdapter.ListContainerModel> source = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
        List<EmptyStateModel> forbiddenCards = new ArrayList<EmptyStateModel>();
        forbiddenCards.add(new EmptyStateModel());

        BaseRecyclerViewAdapter.ListContainerModel allCardsList = null;
        // A summary section is added only when the output carries allCardsSummaryOutput; its list
        // holds just that one summary object.
        if (output.allCardsSummaryOutput != null) {
            List<Object> list = new ArrayList<Object>();
            list.add(output.allCardsSummaryOutput);
            allCardsList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", list, allCardsText, "", false);
        }
        BaseRecyclerViewAdapter.ListContainerModel creditCardsList = null;
        // Credit and virtual sections each take one of three forms. Forbidden gives the
        // placeholder list. No cards gives a null list, which the filter below drops. Otherwise
        // the section gets the cards plus their paging state.
        if (output.isCreditCardsForbidden) {
            creditCardsList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", forbiddenCards, creditCardsText, "", false);
        } else if (!output.userCreditCardsFlag) {
            creditCardsList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", null, creditCardsText, "", false);
        } else {
            creditCardsList = new BaseRecyclerViewAdapter.ListContainerModel(creditCardsHasMore, creditCardsOffset, output.userCreditCards.transCards, creditCardsText, creditCardsSessionKey, false);
        }

        BaseRecyclerViewAdapter.ListContainerModel virtualCardsList = null;
        if (output.isVirtualCardsForbidden) {
            virtualCardsList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", forbiddenCards, virtualCardsText, "", false);
        } else if (!output.userVirtualCardsFlag) {
            virtualCardsList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", null, virtualCardsText, "", false);
        } else {
            // The virtual section joins the virtual transCards, when present, with the retail card
            // list of userDebitVirtualCards, in that order. It carries the virtual paging state.
            List<Object> virualCardList = new ArrayList<Object>();
            if (output.userVirtualCards != null && output.userVirtualCards.transCards != null) {
                virualCardList.addAll(output.userVirtualCards.transCards);
            }
            virualCardList.addAll(output.userDebitVirtualCards.sectionedRetailList.cardListOutput);
            virtualCardsList = new BaseRecyclerViewAdapter.ListContainerModel(virtualCardsHasMore, virtualCardsOffset, virualCardList, virtualCardsText, virtualCardsSessionKey, false);
        }

        BaseRecyclerViewAdapter.ListContainerModel debitParaRetailHeaderList = null;
        BaseRecyclerViewAdapter.ListContainerModel debitParaRetailList = null;
        BaseRecyclerViewAdapter.ListContainerModel debitParaCommercialList = null;

        // Debit cards use three models. Without debit cards, all three have null lists. With
        // paging, the first model carries the whole paged list and the retail and commercial
        // models stay empty. Without paging, the first model has a null list and is dropped, while
        // the retail and commercial models hold the two sectioned lists.
        if (!output.userDebitCardsFlag) {
            debitParaRetailHeaderList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", null, debitCardsRetailText, "", false);
            debitParaRetailList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", null, debitCardsRetailText, "", false);
            debitParaCommercialList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", null, debitCardsCommercialText, "", false);
        } else {
            if (output.userDebitCards.hasPaging) {
                debitParaRetailHeaderList = new BaseRecyclerViewAdapter.ListContainerModel(debitCardsHasMore, debitCardsOffset, output.userDebitCards.pagingList.cardListOutput, debitCardsRetailText, debitCardsSessionKey, false);
                debitParaRetailList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", null, debitCardsRetailText, "", false);
                debitParaCommercialList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", null, debitCardsCommercialText, "", false);
            } else {
                debitParaRetailHeaderList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", null, debitCardsRetailText, debitCardsRetailText, false);
                debitParaRetailList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", output.userDebitCards.sectionedRetailList.cardListOutput, debitCardsRetailText, "", false);
                debitParaCommercialList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", output.userDebitCards.sectionedCommercialList.cardListOutput, debitCardsCommercialText, "", false);

            }
        }

        BaseRecyclerViewAdapter.ListContainerModel prepaidCardList = null;
        if (!output.userPrepaidCardsFlag) {
            prepaidCardList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", null, prepaidCardsText, "", false);
        } else {
            // The prepaid section is built without paging: hasMore false, an empty offset and a
            // null session key, even though the prepaid paging fields are updated above.
            prepaidCardList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", output.userPrepaidCards.transPrepaidCards, prepaidCardsText, null, false);
        }

        // Section order: summary, credit, prepaid, paged debit, retail debit, commercial debit,
        // virtual.
        if (allCardsList != null) {
            source.add(allCardsList);
        }
        source.add(creditCardsList);
        source.add(prepaidCardList);
        source.add(debitParaRetailHeaderList);
        source.add(debitParaRetailList);
        source.add(debitParaCommercialList);
        source.add(virtualCardsList);

        // Only models with a non-empty list are kept, and each header records the flat index of
        // its section's first item. Example: credit 3, prepaid 0, retail debit 2, virtual 1 gives
        // headers at 0, 3 and 5; index ends at 6 and newSource holds three models.
        int index = 0;
        final List<BaseRecyclerViewAdapter.ListContainerModel> newSource = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
        sectionList.clear();
        for (final BaseRecyclerViewAdapter.ListContainerModel model : source) {
            if (model.list != null && model.list.size() > 0) {
                sectionList.add(new SectionedAdapter.SectionHeader(index, model.sectionHeader, model.list, model.sectionHeaderInvisible));
                index += model.list.size();
                newSource.add(model);
            }

        }
        // The dashboard gets a DashboardCardsDelegate with the action and dashboard listeners. The
        // hub gets a CardsHubCardsDelegate with the selection and action listeners. Both receive
        // the shared sectionList. The boolean passed here is false; bindCreditCards passes true in
        // the same slot.
        if (fromDashboard) {
            final Context applicationContext = getActivity().getApplicationContext();
            final String dashboardText = applicationContext.getResources().getString(R.string.page_name_dashboard);
            final String cardText = applicationContext.getResources().getString(R.string.page_name_card_cards_list);
            final Context context = getActivity().getApplicationContext();
            DashboardCardsDelegate adapter = new DashboardCardsDelegate(actionListener, sectionList, dashboardListener, false, getContext());
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapter, newSource);

        } else {
            CardsHubCardsDelegate adapter = new CardsHubCardsDelegate(cardSelectedListener, actionListener, sectionList, fromDashboard, getContext());
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapter, newSource);
        }
        // The list args are stored in SessionStore under listArgKey before setupRecyclerView runs
        // on rootView.
        SessionStore.put(RecyclerViewListFragment.listArgKey, listArgs);

        setupRecyclerView(rootView);
        // On the dashboard, every full bind ends by scrolling to the selected card.
        if (fromDashboard) {
            scrollToSelectedCard();
        }

    }

    /**
     * Reloads the full card set from the first page. It runs when a completed search is cleared or
     * rejected. Because of the synchronized block and the isLoadingCards guard, a call made while
     * a load is pending returns at once.
     */
    private void loadTransCards(final RecyclerView recyclerView) {

        synchronized (this) {

            if (isLoadingCards) {

                return;
            }
            TransCardsMobileInput input = new TransCardsMobileInput();
            // A first-page request: empty offset, firstRequest and totalLimitNeed set,
            // virtualCardList off, and a fixed session key string.
            input.currentOffset = "";
            input.totalLimitNeed = true;
            input.firstRequest = true;
            input.virtualCardList = false;
            input.sessionKey = "ANDROIDtransCARDkey";
            isLoadingCards = true;
            BaseActivity activity = (BaseActivity) getActivity();
            // AccountDetailNavigator receives the activity through a WeakReference, while the
            // callbacks below refer directly to this fragment's fields.
            new AccountDetailNavigator(new WeakReference<BaseActivity>(activity)).
                    launch(input, new TransCardsService(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean baseOutputBean) {
                            // The result is merged into containsKey type by type instead of
                            // replacing it, so prepaid data and the other cached fields remain.
                            // This needs containsKey to be set already, as showStoredCards does.
                            AllCardsMobileModelOutput output = (AllCardsMobileModelOutput) baseOutputBean;
                            if (output != null) {

                                // For each type with data, the cached model takes the new object.
                                // Otherwise the flag is cleared and the card lists are nulled, so
                                // bindOutput drops the section.
                                if (output != null && output.userCreditCardsFlag) {
                                    containsKey.userCreditCardsFlag = true;
                                    containsKey.userCreditCards = output.userCreditCards;
                                    containsKey.userCreditCards.transCards = output.userCreditCards.transCards;
                                } else {
                                    containsKey.userCreditCardsFlag = false;
                                    containsKey.userCreditCards = output.userCreditCards;
                                    containsKey.userCreditCards.transCards = null;
                                }

                                if (output != null && output.userVirtualCardsFlag) {
                                    containsKey.userVirtualCardsFlag = true;
                                    containsKey.userVirtualCards = output.userVirtualCards;
                                    if (containsKey.userVirtualCards != null && output.userVirtualCards != null) {
                                        containsKey.userVirtualCards.transCards = output.userVirtualCards.transCards;
                                    }
                                } else {
                                    containsKey.userVirtualCardsFlag = false;
                                    containsKey.userVirtualCards = output.userVirtualCards;
                                    if (containsKey.userVirtualCards != null) {
                                        containsKey.userVirtualCards.transCards = null;
                                    }
                                }

                                if (output != null && output.userDebitCardsFlag) {
                                    containsKey.userDebitCardsFlag = true;
                                    containsKey.userDebitCards = output.userDebitCards;
                                    containsKey.userDebitCards.pagingList = output.userDebitCards.pagingList;
                                    containsKey.userDebitCards.sectionedCommercialList = output.userDebitCards.sectionedCommercialList;
                                    containsKey.userDebitCards.sectionedRetailList = output.userDebitCards.sectionedRetailList;
                                } else {
                                    containsKey.userDebitCardsFlag = false;
                                    containsKey.userDebitCards = output.userDebitCards;
                                    containsKey.userDebitCards.pagingList.cardListOutput = null;
                                    containsKey.userDebitCards.sectionedCommercialList.cardListOutput = null;
                                    containsKey.userDebitCards.sectionedRetailList.cardListOutput = null;
                                }

                            } else {
                                // A null output clears all four type flags and the card lists.
                                // Only sections that do not depend on those flags remain, such as
                                // the summary or the forbidden placeholders.
                                containsKey.userCreditCardsFlag = false;
                                containsKey.userVirtualCardsFlag = false;
                                containsKey.userDebitCardsFlag = false;
                                containsKey.userPrepaidCardsFlag = false;

                                containsKey.userDebitCards.pagingList.cardListOutput = null;
                                containsKey.userDebitCards.sectionedCommercialList.cardListOutput = null;
                                containsKey.userDebitCards.sectionedRetailList.cardListOutput = null;
                                if (containsKey.userVirtualCards != null) {
                                    containsKey.userVirtualCards.transCards = null;
                                }

                                containsKey.userCreditCards.transCards = null;


                            }
                            // The merged model is rebound before the guard is released, so a new
                            // load can only start after binding has finished.
                            bindOutput(containsKey);
                            isLoadingCards = false;
                        }
                    }, new ServiceLauncher.ErrorCallback() {
                        @Override
                        public final void onError(ErrorOutput errorOutput) {
                            // On failure, the list is re-enabled and the guard is released so a
                            // later search or clear can retry. The launcher receives
                            // ErrorHandlingBehaviourBackAfterDismiss for this request.
                            recyclerView.setEnabled(true);
                            isLoadingCards = false;
                        }
                    }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourBackAfterDismiss);

            return;
        }
    }

    /**
     * Assigned in onViewCreated and again in showCards. scrollToSelectedCard reads its adapter and
     * layout manager.
     */
    RecyclerView recyclerView;
    public ConstraintLayout newStarRating;
    protected UgiProactiveCardView proactiveView;

    /**
     * Found in showCards. bindOutput checks it for null, but bindCreditCards uses it directly.
     */
    LinearLayout noDataContainer;
    /**
     * Set to true by the first search response and never reset in this class. It makes clearing
     * the field trigger a full reload, and it lets showCards choose the no-results screen.
     */
    boolean searchPerformed = false;

    /**
     * Handles three cases based on the field's text. Empty after a completed search triggers a
     * full reload. Non-empty sends a card search. Empty with no prior search does nothing.
     * Example: "1234 5678" is sent as cardNumber "12345678" once all whitespace is removed.
     */
    private void searchCards() {

        if (searchView.searchEditText.getText().toString().length() == 0 && searchPerformed) {
            loadTransCards(recyclerView);
        } else if (searchView.searchEditText.getText().toString().length() > 0) {
            String cardNr = searchView.searchEditText.getText().toString().replaceAll("\\s+", "");
            CardSearchMobileInput input = new CardSearchMobileInput();
            input.cardNumber = cardNr;
            input.isFromDashboard = fromDashboard;
            new ServiceLauncher(new WeakReference<BaseActivity>((BaseActivity) getActivity())).
                    launch(input, new CardSearchService(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(final BaseOutputBean baseOutputBean) {
                            final TransCardMobileModelOutput output = (TransCardMobileModelOutput) baseOutputBean;

                            // Set before the result is checked, so a search that returns no cards
                            // still counts as performed.
                            searchPerformed = true;

                            // On a hit, the credit part of containsKey is replaced with the
                            // results and their session key, offset and hasMore. The other card
                            // types are kept. Only the credit section is then rebound, through
                            // bindCreditCards.
                            if (output != null && output.transCards != null && output.transCards.size() > 0) {
                                if (output != null && output.transCards != null && output.transCards.size() > 0) {
                                    containsKey.userCreditCardsFlag = true;
                                    containsKey.userCreditCards.transCards = output.transCards;
                                    containsKey.userCreditCards.sessionKey = output.sessionKey;
                                    containsKey.userCreditCards.currentOffset = output.currentOffset;
                                    containsKey.userCreditCards.hasMore = output.hasMore;
                                } else {
                                    containsKey.userCreditCardsFlag = false;
                                    containsKey.userCreditCards.transCards = null;
                                    containsKey.userCreditCards.sessionKey = output.sessionKey;
                                    containsKey.userCreditCards.currentOffset = output.currentOffset;
                                    containsKey.userCreditCards.hasMore = output.hasMore;
                                }


                                bindCreditCards(containsKey);
                            } else {
                                // With no hit, every type flag is cleared. The virtual and credit
                                // lists are nulled, and the three debit lists themselves are set
                                // to null. bindCreditCards then builds a credit model with a null
                                // list, so sectionList ends up empty.
                                containsKey.userCreditCardsFlag = false;
                                containsKey.userCreditCards.transCards = null;

                                containsKey.userVirtualCardsFlag = false;
                                if (containsKey.userVirtualCards != null) {
                                    containsKey.userVirtualCards.transCards = null;
                                }

                                containsKey.userDebitCardsFlag = false;
                                containsKey.userDebitCards.sectionedCommercialList = null;
                                containsKey.userDebitCards.sectionedRetailList = null;
                                containsKey.userDebitCards.pagingList = null;
                                bindCreditCards(containsKey);
                            }
                        }
                    }, new ServiceLauncher.ErrorCallback() {
                        @Override
                        public final void onError(ErrorOutput output) {
                            // Only the error whose ID equals "020001", ignoring case, is handled
                            // here. The full list is reloaded, the field is cleared and loses
                            // focus, and an error dialog with DISMISS close type is shown. Other
                            // errors are left to the launcher's default handling.
                            if (output.errorID != null && output.errorID.equalsIgnoreCase("020001")) {
                                loadTransCards(recyclerView);
                                searchView.searchEditText.clearFocus();
                                searchView.searchEditText.setText("");
                                ((BaseActivity) getActivity()).showErrorDialog(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                            }

                        }
                    }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Used by showCards for the empty-state message. Subclasses can override it to change the
     * text.
     */
    protected int getNoDataMessage() {
        return R.string.no_data_kartlar;
    }

    /**
     * Confirming moves focus from the field to the list, then runs searchCards with the current
     * text.
     */
    @Override
    public final void onSearchConfirmed() {

        searchView.searchEditText.clearFocus();
        recyclerView.requestFocus();
        searchCards();
    }

    /**
     * Only an emptied field triggers searchCards, which reloads the full list if a search has
     * already been done. Typed digits are not searched until the search is confirmed.
     */
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s == null || s.length() == 0) {

            searchCards();
        }
    }

    @Override
    public final void onTextBeforeChanged(CharSequence cs, int start, int before, int after) {

    }

    // Groups the entered card number into blocks of four digits and keeps the cursor in place
    @Override
    public final void onTextAfterChanged(Editable s) {

        // Counts the spaces before the cursor in the current text, so the cursor can be shifted
        // after the spaces are stripped and inserted again.
        int numberOfSpaces = 0;
        int selectionPosition = searchView.searchEditText.getSelectionEnd();
        for (int i = 0; i < selectionPosition; i++) {

            if (s.toString().charAt(i) == ' ') {

                numberOfSpaces++;
            }
        }

        // All whitespace is removed. The digits are regrouped with a space before every fourth
        // index, and anything past 16 characters is dropped. Example: 17 typed digits become "1234
        // 5678 9012 3456", 19 characters long.
        String result = s.toString().replaceAll("\\s+", "");

        String spacedStr = "";
        int numberOfAddedSpaces = 0;
        for (int i = 0; i < result.length() && i < 16; i++) {

            // Example: "12345" with the cursor at 5 has no old spaces. Index 4 gets a space,
            // giving "1234 5", and that space lies before the cursor, so numberOfAddedSpaces is 1.
            if (i > 0 && i % 4 == 0) {

                spacedStr = spacedStr + " " + result.charAt(i);

                if (i < selectionPosition) {

                    numberOfAddedSpaces++;
                }
            } else {

                spacedStr += result.charAt(i);
            }
        }

        // The text is set only when the formatting changed. If setText raises this callback again,
        // the text already matches and is not set a second time.
        if (s.toString().compareTo(spacedStr) != 0) {

            searchView.searchEditText.setText(spacedStr);
        }

        // The cursor moves by the spaces added minus the spaces removed before it, capped at the
        // end of the text. In the example, 5 + 1 - 0 = 6, which is not below the length 6, so the
        // cursor goes to the end at 6.
        selectionPosition = selectionPosition + numberOfAddedSpaces - numberOfSpaces;
        if (selectionPosition < spacedStr.length()) {

            searchView.searchEditText.setSelection(selectionPosition);
        } else {

            searchView.searchEditText.setSelection(spacedStr.length());
        }
    }

    @Override
    public final void onTouched(View v, MotionEvent event) {

    }

    /**
     * Back and clear follow the same path as confirm, so each one either searches again or
     * restores the full list, depending on the field's text.
     */
    @Override
    public final void onBackPressed2() {
        searchView.searchEditText.clearFocus();
        recyclerView.requestFocus();
        searchCards();
    }

    @Override
    public final void onSearchCleared() {
        searchView.searchEditText.clearFocus();
        recyclerView.requestFocus();
        searchCards();
    }

    /**
     * Finds the selected card's flat index across the sections in listArgs and converts it with
     * the adapter's toSectionedPosition. It scrolls there after 80 ms with a 20-pixel offset. On
     * the next layout after that, it checks the laid-out rows for a starring tooltip. It runs only
     * on the dashboard, after each bind.
     */
    public final void scrollToSelectedCard() {
        SectionedAdapter adapter = (SectionedAdapter) recyclerView.getAdapter();
        int globalPosition = 0;

        // globalPosition advances over every non-empty section, including those skipped for not
        // holding Selectable items, so it stays in step with the flat indices stored in
        // sectionList.
        for (BaseRecyclerViewAdapter.ListContainerModel model : listArgs.listModelPrms) {
            if (model.list != null && model.list.size() > 0) {
                // Only sections whose first item is a Selectable are searched. The break
                // leaves only the inner loop, so a selected item in a later section overrides an
                // earlier one. If nothing is selected, selectedPosition keeps its previous value,
                // which is -1 the first time.
                if (model.list != null && model.list.size() > 0 && model.list.get(0) instanceof Selectable) {
                    int localPosition = 0;
                    for (Object item : model.list) {
                        if (item instanceof Selectable) {
                            if (((Selectable) item).isSelected()) {
                                selectedPosition = localPosition + globalPosition;
                                break;
                            }
                        }
                        localPosition++;
                    }
                }
                globalPosition += model.list.size();
            }
        }

        int scrollPosition = adapter.toSectionedPosition(selectedPosition);

        // The first scroll waits 80 ms, and only then is scrollToSelected set. Layouts that happen
        // before that leave the listener below registered and waiting.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToSelected = true;
                ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(scrollPosition, 20);
            }
        }, 80);

        // Acts on the first layout after the delayed scroll. It schedules a 200 ms pass, then
        // clears the flag and removes itself, so it handles at most one layout per call.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (scrollToSelected) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checks every adapter position. findViewHolderForAdapterPosition
                            // returns null for rows that are not laid out, so only rows on screen
                            // are considered. The first holder whose IconCompatParcelizer() is
                            // true gets scrolled to, and the return ends the scan.
                            for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
                                if (recyclerView.findViewHolderForAdapterPosition(i) instanceof BaseRecyclerViewAdapter.ViewHolder) {
                                    DashboardCardsDelegate.write holder = (DashboardCardsDelegate.write) recyclerView.findViewHolderForAdapterPosition(i);
                                    if (holder != null && holder.IconCompatParcelizer()) {
                                        recyclerView.getLayoutManager().scrollToPosition(i);
                                        Fragment fragment = CardsHubFragment.this;

                                        Context context = CardsHubFragment.this.getContext();
                                        // The tooltip is eligible only if the starring coachmark
                                        // has not been shown yet and the first-login coachmark
                                        // already has.
                                        boolean canShow = !CoachmarkUtils.isCoachMarkShown(context, CoachmarkUtils.CoachMarkEnum.WINNER_COACHMARK_STARRING) && CoachmarkUtils.isCoachMarkShown(context, CoachmarkUtils.CoachMarkEnum.FIRST_LOGIN_PASSED);
                                        if (canShow) {
                                            // The tooltip appears only when the holder's
                                            // MediaBrowserCompat$CustomActionResultReceiver is
                                            // true. Otherwise nothing is shown, but the coachmark
                                            // is still marked as shown below, so this check passes
                                            // at most once.
                                            boolean isProductStarred = holder != null && holder.MediaBrowserCompat$CustomActionResultReceiver;
                                            if (isProductStarred) {
                                                String modalMessage;
                                                modalMessage = context.getResources().getString(R.string.dashboard_coachmark_product_starring_card);
                                                int resourceID = R.layout.layout_tip_content_horizontal;
                                                final View contentView = View.inflate(context, resourceID, null);
                                                TextView contentViewTitleTextView = (TextView) AppConnectInternal.findViewById(contentView, R.id.title_view);
                                                contentViewTitleTextView.setText(modalMessage);

                                                final ModalDialog modalDialog = new ModalDialog(context);
                                                if (contentView != null) {
                                                    modalDialog.write = contentView;
                                                }
                                                // The bubble is anchored to the row's ribbon image
                                                // at position 1, uses the gray tooltip color, and
                                                // fades in and out over 400 ms.
                                                @SuppressLint("ResourceAsColor") final ModalDialog modalConfirmic = modalDialog
                                                        .setPosition(1)
                                                        .setAnchor(AppConnectInternal.findViewById(holder.itemView, R.id.ribbon_image_view))
                                                        .setBubbleColor(context.getResources().getColor(R.color.tooltip_background_gray))
                                                        .setFade(true, 400, 0.0f, 1.0f)
                                                        .setFade(false, 400, 1.0f, 0.0f);
                                                modalConfirmic.describeContents = true;
                                                modalConfirmic.getFlags.setOnTouchListener(modalConfirmic.isBrowsable);
                                                final ModalDialog tooltipDialog = modalConfirmic.create(false);
                                                // getDimension returns a float pixel size; adding
                                                // 0.5f before the int cast rounds it to the nearest
                                                // pixel. Example: 15.6 becomes 16 and 15.4 becomes
                                                // 15.
                                                int leftRightMargin = (int) (fragment.getContext().getResources().getDimension(R.dimen.modal_dialog_left_right_margin) + 0.5f);
                                                int rightMargin = (int) (fragment.getContext().getResources().getDimension(R.dimen.list_tooltip_modal_dialog_right_margin) + 0.5f);
                                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tooltipDialog.MediaBrowserCompat$MediaItem.getLayoutParams();
                                                layoutParams.setMargins(leftRightMargin, 0, rightMargin, 0);
                                                tooltipDialog.MediaBrowserCompat$MediaItem.setLayoutParams(layoutParams);
                                                @SuppressLint("ResourceAsColor") int transparentColor = context.getResources().getColor(R.color.transparent);
                                                tooltipDialog.getFlags.setBackgroundColor(transparentColor);
                                                tooltipDialog.show();

                                            }
                                            // Marked as shown whether or not the tooltip appeared,
                                            // so later calls no longer qualify.
                                            CoachmarkUtils.setCoachMarkShown(context, CoachmarkUtils.CoachMarkEnum.WINNER_COACHMARK_STARRING);
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }, 200);
                    scrollToSelected = false;
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Scrolls the NestedScrollView smoothly back to its origin over 500 ms, by scrolling by the
     * negative of its current offsets. It does this only when cards are bound and neither empty
     * state applies. Example: scrollY 840 gives smoothScrollBy(0, -840, 500).
     */
    public final void scrollToTop() {

        try {

            if (containsKey != null && !isDashboardEmptyState() && !isEmptyState()) {
                if (this.scrollView != null) {
                    this.scrollView.smoothScrollBy(0 - this.scrollView.getScrollX(), 0 - this.scrollView.getScrollY(), 500);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Rebinds only the credit section; the search callbacks use it. Credit paging is updated and
     * the no-data view is cleared only when the credit flag is set. The model is always built from
     * userCreditCards.transCards, so a null list leaves sectionList empty.
     */
    private void bindCreditCards(AllCardsMobileModelOutput output) {
        if (output.userCreditCardsFlag) {
            creditCardsSessionKey = output.userCreditCards.sessionKey;
            creditCardsOffset = output.userCreditCards.currentOffset;
            creditCardsHasMore = creditCardsHasMore || output.userCreditCards.hasMore;
            if (noDataContainer.getChildCount() > 0) {
                noDataContainer.removeAllViews();
            }
        }
        String creditCardsText = getResources().getString(R.string.expandable_list_card_adapter_credit_card);
        List<BaseRecyclerViewAdapter.ListContainerModel> source = new ArrayList<>();

        // The single model is kept in source even when its list is empty, so listArgs can hold a
        // model with a null list. scrollToSelectedCard skips such a model.
        BaseRecyclerViewAdapter.ListContainerModel creditCardsList = new BaseRecyclerViewAdapter.ListContainerModel(creditCardsHasMore, creditCardsOffset, output.userCreditCards.transCards, creditCardsText, creditCardsSessionKey, false);

        source.add(creditCardsList);

        int index = 0;
        sectionList.clear();
        for (final BaseRecyclerViewAdapter.ListContainerModel model : source) {
            if (model.list != null && model.list.size() > 0) {
                sectionList.add(new SectionedAdapter.SectionHeader(index, model.sectionHeader, model.list, model.sectionHeaderInvisible));
                index += model.list.size();
            }

        }


        // Both delegates get true in the slot where bindOutput passes false. The hub delegate
        // receives no selection listener here.
        if (fromDashboard) {
            final Context applicationContext = getActivity().getApplicationContext();
            applicationContext.getResources().getString(R.string.page_name_dashboard);
            applicationContext.getResources().getString(R.string.page_name_card_cards_list);
            getActivity().getApplicationContext();
            DashboardCardsDelegate adapter = new DashboardCardsDelegate(actionListener, sectionList, dashboardListener, true, getContext());
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapter, source);

        } else {
            CardsHubCardsDelegate adapter = new CardsHubCardsDelegate(actionListener, sectionList, fromDashboard, true, getContext());
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapter, source);
        }
        SessionStore.put(RecyclerViewListFragment.listArgKey, listArgs);
        // Unlike bindOutput, this fills the list through populateList with the args and true,
        // instead of calling setupRecyclerView.
        populateList(rootView, listArgs, true);
        if (fromDashboard) {
            scrollToSelectedCard();
        }

    }
}
