/*
 * Shows a dashboard search screen whose lists are built from search-history and keyword-search
 * responses. When visible, it either re-renders a cached result container or requests history, and
 * the reply is shown as titled sections in a RecyclerView or as a no-data panel. Rendering goes
 * through RemoteActionCompatParcelizer: each section is cut to its maxItemCount unless expanded, a
 * show-more or show-less row is appended, and all rows are flattened into sectionItems with header
 * positions kept in sectionIndexes. The card holder calls back here for result taps,
 * recent-keyword taps, expansion toggles and history deletion. The host activity must implement
 * setLastName, and requests for a logged-out user carry tokenization info obtained by reflection.
 */
package com.solrotro.pfm.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.adapters.DashboardSearchCardListHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.analytics.model.LogInput;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.dashboard.search.SearchApplicationInput;
import com.solrotro.pfm.output.search.SearchApplicationOutput;
import com.solrotro.pfm.output.search.SearchApplicationResultContainerOutput;
import com.solrotro.pfm.output.search.SearchApplicationSectionOutput;
import com.solrotro.pfm.services.search.SearchLauncher;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import o.ChannelStore;
import o.RetentionPolicy;
import o.beginUniqueWork;
import o.beginWith;
import o.cancelUniqueWork;
import o.connectButton;
import o.enqueueUniqueWork;
import o.markAsSensitive;
import o.performPictureInPictureModeChanged;
import o.performStop;
import o.pstnCallDisconnected;
import o.removeOldEventCounts;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;
import o.setLastName;
import o.withComponentTrackingEnabled;

/**
 * Implements DashboardSearchCardListHolder.write so the card holder can report taps and toggles,
 * and performPictureInPictureModeChanged.RemoteActionCompatParcelizer because the fragment sets
 * itself as that adapter's write field when it creates one.
 */
public class DashboardSearchFragment extends BasePFMFragment implements DashboardSearchCardListHolder.write, performPictureInPictureModeChanged.RemoteActionCompatParcelizer {
    /**
     * Host activity, cast in onAttach; it supplies the query through writeToParcel() and receives
     * selected results through write(...).
     */
    setLastName listener;
    /** Container holding the no-data view. */
    public LinearLayout MediaBrowserCompat$MediaItem;
    /**
     * Last container handed to read(result); IconCompatParcelizer() re-renders it instead of
     * asking for history, and onActivityCreated clears it.
     */
    public SearchApplicationResultContainerOutput onReceiveResult;
    /** Scroll view wrapping the no-data container. */
    public NestedScrollView MediaBrowserCompat$ItemReceiver;
    /**
     * Dynamic proxy over SearchLauncher backed by setCallbackParameters for the activity; it is
     * created in onActivityCreated, so read() can only delete history after that point.
     */
    private SearchLauncher searchLauncher;
    /** Root view of the fragment. */
    public ViewGroup write;
    /**
     * Flat list of every row across all sections, rebuilt on each render and given to
     * BaseRecyclerViewAdapter; the positions in sectionIndexes point into it.
     */
    List sectionItems = new ArrayList();
    /**
     * One header entry for each non-empty section, holding the flat position of its first row in
     * sectionItems.
     */
    List<performPictureInPictureModeChanged.read> sectionIndexes = new ArrayList();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails at attach time with a message naming the required interface, rather
            // than later at first use of the listener.
            this.listener = (setLastName) activity;
        } catch (ClassCastException unused) {
            throw new ClassCastException(activity.toString() + " must implement IPublicSearchEvents");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent; the root is kept in write because every later view lookup
        // goes through it.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.fragment_content_dashboard_search, null);
        this.write = rootView;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Views are looked up here, after onCreateView has stored the root in write.
        RecyclerView recyclerView = (RecyclerView) this.write.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        this.MediaBrowserCompat$MediaItem = (LinearLayout) this.write.findViewById(R.id.nodatacontainer);
        this.MediaBrowserCompat$ItemReceiver = (NestedScrollView) this.write.findViewById(R.id.widgetsScrollView);
        // With the cache cleared just above, the branch below always goes to loadSearchHistory
        // when the fragment is visible.
        this.onReceiveResult = null;
        BaseActivity activity = (BaseActivity) getActivity();
        this.searchLauncher = (SearchLauncher) Proxy.newProxyInstance(SearchLauncher.class.getClassLoader(),
                new Class[]{SearchLauncher.class}, new setCallbackParameters(activity));
        // setUserVisibleHint only loads once the fragment is resumed, so this check covers a
        // fragment that is already visible when its views are first created.
        if (getUserVisibleHint()) {
            SearchApplicationResultContainerOutput result = this.onReceiveResult;
            if (result != null) {
                RemoteActionCompatParcelizer(result, result.searchApplicationSectionOutput, true, null);
            } else {
                loadSearchHistory();
            }
        }
    }

    /**
     * Called when the fragment becomes visible while resumed; re-renders the cached container with
     * holderFlag true and every section collapsed, or loads history when nothing is cached.
     */
    public final void IconCompatParcelizer() {
        SearchApplicationResultContainerOutput result = this.onReceiveResult;
        if (result != null) {
            RemoteActionCompatParcelizer(result, result.searchApplicationSectionOutput, true, null);
        } else {
            loadSearchHistory();
        }
    }

    /**
     * Yields "" when the listener or its writeToParcel() object is null, so callers can call
     * isEmpty() and trim() on the result without null checks.
     */
    private String getCurrentQuery() {
        if (this.listener == null || this.listener.writeToParcel() == null) {
            return "";
        }
        return this.listener.writeToParcel().IconCompatParcelizer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        removeOldEventCounts.RemoteActionCompatParcelizer("setUserVisibleHint: " + getClass().getName() + " Visibility:" + isVisibleToUser);
        if (getArguments() != null) {
            // The key joins the class name, the login state and "ISVISIBLE", so logged-in and
            // logged-out visibility are stored separately. For example, a logged-in user gives
            // "com.solrotro.pfm.fragment.DashboardSearchFragmenttrueISVISIBLE".
            getArguments().putBoolean(DashboardSearchFragment.class.getName() + (performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null) + "ISVISIBLE", isVisibleToUser);
        } else {
            // Without existing arguments a new Bundle is created, so the visibility flag is stored
            // either way.
            Bundle bundle = new Bundle();
            bundle.putBoolean(DashboardSearchFragment.class.getName() + (performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null) + "ISVISIBLE", isVisibleToUser);
            setArguments(bundle);
        }
        // Both conditions are needed: a visible but not yet resumed fragment leaves the first load
        // to onActivityCreated.
        if (isVisibleToUser && isResumed()) {
            IconCompatParcelizer();
        }
    }

    private void loadSearchHistory() {
        // The lock on the fragment covers building and dispatching the whole history request.
        synchronized (this) {
            removeOldEventCounts.RemoteActionCompatParcelizer("SearchPublicHistoryCalled: " + getClass().getName());
            // Login state is read once here and decides both the tokenization step and which
            // request object is sent.
            boolean loggedIn = performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null;
            SearchApplicationInput searchApplicationInput = new SearchApplicationInput();
            searchApplicationInput.theme = pstnCallDisconnected.RemoteActionCompatParcelizer.write();
            // Logged-out requests carry tokenization info
            if (!loggedIn) {
                FragmentActivity activity = getActivity();
                try {
                    Object[] args = {activity};
                    // A class is resolved through RetentionPolicy.RemoteActionCompatParcelizer,
                    // and its static read(Context) method is invoked with the activity; the
                    // returned object becomes the request's tokenizationInfo.
                    searchApplicationInput.tokenizationInfo = (TokenizationInfoInput) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(View.getDefaultSize(0, 0),
                            51 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("read", Context.class)
                            .invoke(null, args);
                } catch (Throwable th) {
                    // Reflective invoke wraps failures in InvocationTargetException, so the
                    // underlying cause is rethrown when present, and the throwable itself
                    // otherwise.
                    Throwable cause = th.getCause();
                    throw sneakyThrow(cause != null ? cause : th);
                }
            }
            // The activity is held through a WeakReference; logged-out users get cancelUniqueWork
            // and logged-in users enqueueUniqueWork, and a successful reply goes to read(result),
            // which caches and renders it.
            new setAlignmentMode(new WeakReference((BaseActivity) getContext())).RemoteActionCompatParcelizer(searchApplicationInput, !loggedIn ? new cancelUniqueWork() : new enqueueUniqueWork(),
                    response -> read((SearchApplicationResultContainerOutput) response), new markAsSensitive(this));
        }
    }

    /**
     * Builds the no-data panel: result messages are parsed as HTML; with only an error,
     * exceptionInfo is shown and the suggestion is cleared; with both null, the layout's own texts
     * stay.
     */
    public final View IconCompatParcelizer(SearchApplicationResultContainerOutput output, ErrorOutput errorOutput) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.no_data_content_search, (ViewGroup) null, false);
        TextView noDataText = (TextView) AppConnectInternal.findViewById(inflate, R.id.textViewNoData);
        TextView suggestionText = (TextView) AppConnectInternal.findViewById(inflate, R.id.textViewNoDataSuggestion);
        if (output != null) {
            noDataText.setText(Html.fromHtml(output.noDataMessage));
            suggestionText.setText(Html.fromHtml(output.noDataMessageSuggestion));
        } else if (errorOutput != null) {
            noDataText.setText(errorOutput.exceptionInfo);
            suggestionText.setText(null);
        }
        return inflate;
    }

    /**
     * expandedStates == null means a fresh render: every section starts collapsed and a new
     * sectioned adapter is installed. A non-null list comes from a holder toggle: the existing
     * adapter gets new headers and a new inner adapter, followed by notifyDataSetChanged.
     */
    public final void RemoteActionCompatParcelizer(SearchApplicationResultContainerOutput output, ArrayList<SearchApplicationSectionOutput> sections, boolean holderFlag, ArrayList<Boolean> expandedStates) {
        if (output.isNoDataConditionExists) {
            // The panel is emptied first so it holds exactly one no-data view after repeated
            // renders.
            if (this.MediaBrowserCompat$MediaItem.getChildCount() != 0) {
                this.MediaBrowserCompat$MediaItem.removeAllViews();
            }
            this.MediaBrowserCompat$MediaItem.addView(IconCompatParcelizer(output, null));
            // 0 is View.VISIBLE and 8 is View.GONE: the no-data scroll view replaces the list.
            this.MediaBrowserCompat$ItemReceiver.setVisibility(0);
            ((RecyclerView) this.write.findViewById(R.id.recyclerView)).setVisibility(8);
            return;
        }
        this.MediaBrowserCompat$ItemReceiver.setVisibility(8);
        ((RecyclerView) this.write.findViewById(R.id.recyclerView)).setVisibility(0);
        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> models = new ArrayList<>();
        // A new adapter is created only when no expansion state is passed in
        boolean createAdapter = true;
        if (expandedStates == null) {
            // One FALSE entry per section, so every section is collapsed on a fresh render.
            ArrayList<Boolean> initialStates = new ArrayList<>(sections.size());
            for (int index = 0; index < sections.size(); index++) {
                initialStates.add(Boolean.FALSE);
            }
            expandedStates = initialStates;
        } else {
            createAdapter = false;
        }
        for (int index = 0; index < sections.size(); index++) {
            SearchApplicationSectionOutput section = sections.get(index);
            String title = section.sectionTitle;
            // Blank titles become "", which collectSectionIndexes treats as a section without a
            // header.
            if (title == null || title.trim().equals("")) {
                title = "";
            }
            ArrayList<SearchApplicationOutput> results = section.searchResultList;
            ArrayList items = new ArrayList();
            int maxItemCount = section.maxItemCount;
            // A null or true flag means expanded. For example, with maxItemCount 3 and 5 results,
            // a collapsed section shows 3 results plus a show-more row (4 rows), and an expanded
            // one shows 5 plus a show-less row (6 rows).
            if (expandedStates.get(index) == null || expandedStates.get(index).booleanValue()) {
                items.addAll(results);
            } else {
                items.addAll(results.size() > maxItemCount ? results.subList(0, maxItemCount) : results);
            }
            // The toggle row is added only when results exceed maxItemCount; a section with 3
            // results and maxItemCount 3 gets no toggle row.
            if (results.size() > maxItemCount) {
                if (expandedStates.get(index) == null || expandedStates.get(index).booleanValue()) {
                    if (section.showLessPreInfoText == null || section.showLessPreInfoText.isEmpty()) {
                        items.add(new ChannelStore(getResources().getString(R.string.seach_show_less)));
                    } else {
                        // A non-empty showLessPreInfoText is trimmed and passed to ChannelStore as
                        // a second argument next to the label.
                        items.add(new ChannelStore(getResources().getString(R.string.seach_show_less), section.showLessPreInfoText.trim()));
                    }
                } else {
                    items.add(new ChannelStore(getResources().getString(R.string.seach_show_more)));
                }
            }
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", items, title, "");
            // isHistoryData is carried into isWithActionButton, which decides the header form in
            // collectSectionIndexes.
            listContainerModel.setIsWithActionButton(section.isHistoryData);
            models.add(listContainerModel);
        }
        // sectionItems is cleared in place and refilled, so its order always matches the header
        // positions computed below.
        List list = this.sectionItems;
        if (list != null) {
            list.clear();
        } else {
            this.sectionItems = new ArrayList();
        }
        Iterator<BaseRecyclerViewAdapter.ListContainerModel> it = models.iterator();
        while (it.hasNext()) {
            this.sectionItems.addAll(it.next().list);
        }
        List<performPictureInPictureModeChanged.read> indexList = this.sectionIndexes;
        if (indexList != null) {
            indexList.clear();
        } else {
            this.sectionIndexes = new ArrayList();
        }
        // Positions start at 0 because the flat list begins with the first non-empty section.
        collectSectionIndexes(models, 0);
        BaseRecyclerViewAdapter baseRecyclerViewAdapter = new BaseRecyclerViewAdapter(getContext(), new DashboardSearchCardListHolder(output, holderFlag, (DashboardSearchCardListHolder.write) this, expandedStates), (ArrayList<?>) this.sectionItems);
        // The array is sized to the list, so toArray fills it instead of allocating a new one.
        performPictureInPictureModeChanged.read[] headers = new performPictureInPictureModeChanged.read[this.sectionIndexes.size()];
        if (createAdapter) {
            performPictureInPictureModeChanged sectionedAdapter = new performPictureInPictureModeChanged(getContext(), baseRecyclerViewAdapter);
            sectionedAdapter.RemoteActionCompatParcelizer(this.sectionIndexes.toArray(headers));
            // The new adapter keeps the fragment as its write callback before it is attached to
            // the RecyclerView.
            sectionedAdapter.write = this;
            ((RecyclerView) this.write.findViewById(R.id.recyclerView)).setAdapter(sectionedAdapter);
            return;
        }
        ((performPictureInPictureModeChanged) ((RecyclerView) this.write.findViewById(R.id.recyclerView)).getAdapter()).RemoteActionCompatParcelizer(this.sectionIndexes.toArray(headers));
        ((performPictureInPictureModeChanged) ((RecyclerView) this.write.findViewById(R.id.recyclerView)).getAdapter()).read = baseRecyclerViewAdapter;
        ((RecyclerView) this.write.findViewById(R.id.recyclerView)).getAdapter().notifyDataSetChanged();
    }

    /**
     * Walks sections in order and advances position by each non-empty section's row count; empty
     * sections get no header and take no space. For example, sections of 4, 0 and 6 rows give
     * headers at 0 and 4. Blank headers use the boolean constructor, action-button sections the
     * byte constructor, and the rest the two-argument one.
     */
    private void collectSectionIndexes(ArrayList<BaseRecyclerViewAdapter.ListContainerModel> models, int position) {
        Iterator<BaseRecyclerViewAdapter.ListContainerModel> it = models.iterator();
        while (it.hasNext()) {
            BaseRecyclerViewAdapter.ListContainerModel next = it.next();
            if (next.list != null && next.list.size() > 0) {
                String header = next.sectionHeader;
                if (header == null || header.trim().equals("")) {
                    this.sectionIndexes.add(new performPictureInPictureModeChanged.read(position, next.sectionHeader, true));
                } else if (next.isWithActionButton) {
                    this.sectionIndexes.add(new performPictureInPictureModeChanged.read(position, next.sectionHeader, (byte) 0));
                } else {
                    this.sectionIndexes.add(new performPictureInPictureModeChanged.read(position, next.sectionHeader));
                }
                position += next.list.size();
            }
        }
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(String keyword) {
        if (this.listener == null || this.listener.MediaBrowserCompat$SearchResultReceiver() == null) {
            return;
        }
        LogInput logInput = new LogInput();
        logInput.setEventName("Recent Search");
        HashMap hashMap = new HashMap();
        hashMap.put("loggedIn", performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null ? "Y" : "N");
        hashMap.put("keyword :", !keyword.isEmpty() ? keyword : "");
        logInput.setCustomParameters(hashMap);
        connectButton.write(logInput);
        this.listener.MediaBrowserCompat$SearchResultReceiver().setText(keyword);
    }

    @Override
    public final void write(SearchApplicationOutput searchApplicationOutput) {
        setLastName listener = this.listener;
        if (listener != null) {
            listener.getMediaId();
        }
        String currentQuery = getCurrentQuery();
        LogInput logInput = new LogInput();
        logInput.setEventName("Search");
        HashMap hashMap = new HashMap();
        hashMap.put("loggedIn", performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null ? "Y" : "N");
        hashMap.put("keyword :", getCurrentQuery().isEmpty() ? "" : currentQuery);
        try {
            // Only the part before the first ';' is logged, so "a;b" logs "a"; a failure such as a
            // null navigationURL is only logged and the url entry is left out.
            hashMap.put("url", searchApplicationOutput.navigationURL.split(";")[0]);
        } catch (Exception e) {
            GBLogger.write("Client logging search", e.getMessage());
        }
        logInput.setCustomParameters(hashMap);
        connectButton.write(logInput);
        String query = getCurrentQuery();
        // With a blank query the result is forwarded and no further request is sent.
        if (query == null || query.trim().equals("")) {
            this.listener.write(searchApplicationOutput);
            return;
        }
        this.listener.write(searchApplicationOutput);
        boolean loggedIn = performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null;
        SearchApplicationInput searchApplicationInput = new SearchApplicationInput();
        searchApplicationInput.theme = pstnCallDisconnected.RemoteActionCompatParcelizer.write();
        // Logged-out requests carry tokenization info
        if (!loggedIn) {
            FragmentActivity activity = getActivity();
            try {
                Object[] args = {activity};
                searchApplicationInput.tokenizationInfo = (TokenizationInfoInput) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(ViewConfiguration.getTapTimeout() >> 16,
                        50 - ImageFormat.getBitsPerPixel(0), (char) Drawable.resolveOpacity(0, 0)))
                        .getMethod("read", Context.class).invoke(null, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                throw sneakyThrow(cause != null ? cause : th);
            }
        }
        // Only this request carries a keyword; history loads and deletions send just the theme and
        // tokenization info.
        searchApplicationInput.keyword = query;
        BaseActivity baseActivity = (BaseActivity) getContext();
        // Uses beginWith or beginUniqueWork by login state, passes
        // withComponentTrackingEnabled(this) as the reply handler and null as the last argument.
        new setAlignmentMode(new WeakReference(baseActivity)).RemoteActionCompatParcelizer(searchApplicationInput, !loggedIn ? new beginWith() : new beginUniqueWork(), new withComponentTrackingEnabled(this), null);
    }

    @Override
    public final void write(SearchApplicationResultContainerOutput output, ArrayList<Boolean> expandedStates, boolean holderFlag, ArrayList<SearchApplicationSectionOutput> sections) {
        RemoteActionCompatParcelizer(output, sections, holderFlag, expandedStates);
    }

    @Override
    public final void read() {
        boolean loggedIn = performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null;
        SearchApplicationInput searchApplicationInput = new SearchApplicationInput();
        searchApplicationInput.theme = pstnCallDisconnected.RemoteActionCompatParcelizer.write();
        // Logged-out requests carry tokenization info
        if (!loggedIn) {
            FragmentActivity activity = getActivity();
            try {
                Object[] args = {activity};
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                searchApplicationInput.tokenizationInfo = (TokenizationInfoInput) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(complexToFraction
                        > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1,
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 51,
                        (char) (TextUtils.indexOf("", '0', 0, 0) + 1))).getMethod("read", Context.class)
                        .invoke(null, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                throw sneakyThrow(cause != null ? cause : th);
            }
        }
        // Logged-out users hit deletePublicHistory and logged-in users deleteHistory; both replies
        // are handled the same way.
        if (!loggedIn) {
            this.searchLauncher.deletePublicHistory(searchApplicationInput).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object response) {
                    DashboardSearchFragment.this.read((SearchApplicationResultContainerOutput) response);
                }
            });
        } else {
            this.searchLauncher.deleteHistory(searchApplicationInput).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object response) {
                    DashboardSearchFragment.this.read((SearchApplicationResultContainerOutput) response);
                }
            });
        }
    }

    /**
     * Caches the container for later re-renders, draws it with every section collapsed, clears
     * focus on the listener's writeToParcel() object, then moves focus to the list.
     */
    public final void read(SearchApplicationResultContainerOutput result) {
        this.onReceiveResult = result;
        RemoteActionCompatParcelizer(result, result.searchApplicationSectionOutput, true, null);
        if (this.listener != null && this.listener.writeToParcel() != null) {
            this.listener.writeToParcel().clearFocus();
        }
        this.write.findViewById(R.id.recyclerView).requestFocus();
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so no throws clause is needed; the
        // cast is erased and the object keeps its real type, and the declared return type lets
        // callers write throw sneakyThrow(...) to end control flow.
        throw (T) thrown;
    }
}
