/*
 * Lists SGK accountancy records from a service output, lets the user filter them with a search
 * field, and closes with RESULT_OK when a row is tapped. applySavedData wraps the record list in a
 * container model with a row adapter and hands both to the recycler base class. createContentView
 * inflates the layout, lets the base class set up its views, and registers this activity as the
 * search listener. Only text changes affect the list: queries shorter than three characters are
 * sent to the adapter's filter as an empty string.
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkAccountancyListMobileOutput;

import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.SgkAccountancyRowAdapter;

public class SgkAccountancySelectActivity extends RecyclerViewListActivity implements SearchEditText.SearchViewKeyboardListener {

    private SgkAccountancyListMobileOutput accountancyOutput;


    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        // The output is used without a null check, so a saved bean must be present when this runs.
        this.accountancyOutput = (SgkAccountancyListMobileOutput) baseOutputBean;

        final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", accountancyOutput.accountancyList, "");
        super.applySavedData(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new SgkAccountancyRowAdapter(), listContainerModel), null);

    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeSgkPayment;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The empty state is shown when there is no output, no list or an empty list.
        boolean isVisible = false;
        if (this.accountancyOutput == null ||
                this.accountancyOutput.accountancyList == null ||
                this.accountancyOutput.accountancyList.size() == 0) {
            isVisible = true;
        }
        return new EmptyStateModel(isVisible, 2131105691, 2130838232, false);
    }

    @Override
    public final View createContentView() {
        rootView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_sgk_record_list, rootView);
        // initViews runs before the search view lookup. The listener is attached only if the
        // layout contains the search view.
        initViews(rootView);

        SearchView searchView = (SearchView) rootView.findViewById(R.id.record_search_view);
        if (searchView != null) {
            searchView.setiSearchViewListener(this);
        }

        return rootView;
    }

    //RecyclerView
    @Override
    public final void onItemClick(View view, int targetRootView, int targetView, int indexNoRecord) {

        // The base class handles the tapped row first. The result is then set to OK without a data
        // intent, and the screen finishes.
        super.onItemClick(view, targetRootView, targetView, indexNoRecord);

        setResult(Activity.RESULT_OK);

        finish();
    }

    //SearchView
    @Override
    public final void onSearchConfirmed() {

        //not used.
    }

    @Override
    public final void onSearchCleared() {
        //not used.
    }


    @Override
    public final void onTouched(View v, MotionEvent event) {
        //not used.
    }

    @Override
    public final void onTextBeforeChanged(CharSequence s, int start, int count, int after) {
        //not used.
    }

    @Override
    public final void onTextAfterChanged(Editable s) {
        if (s != null) {
            String text = s.toString();
            // Short queries become an empty filter string; for example, "ab" filters with "" while
            // "abc" filters with "abc".
            if (TextUtils.isEmpty(text) || text.length() < 3) {
                text = "";
            }

            final BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) recyclerView.getAdapter();
            // Filtering is skipped when the adapter or its filter is absent.
            if (adapter != null && adapter.getFilter() != null) {
                adapter.getFilter().filter(text);
            }
        }
    }

    @Override
    public final void onBackPressed2() {
        //not used.
    }


}
