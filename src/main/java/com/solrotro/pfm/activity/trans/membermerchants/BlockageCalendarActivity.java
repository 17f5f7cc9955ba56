/*
 * Shows a paged list of blockage entries for a date range, under a header with an explanation and
 * an amount. applySavedData must store the list response before createContentView runs, because
 * createContentView builds the first page, the header and the date range picker from it. A valid
 * range change requests a new first page and replaces the response, the adapter and the list.
 * Later pages go through the adapter's buildRequest and mapModel. The bottom button opens the
 * member corporation operations service, flagged as coming from this calendar.
 */
package com.solrotro.pfm.activity.trans.membermerchants;

import app.core.DefaultViewIdHolder;
import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.dashboard.BlockageCalendarMobileInput;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.accountsandproducts.membermerchant.MemberCorporationMenuEntryInput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlockageCalendarListItemOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlockageCalendarListModelMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberMerchantCustomArgs;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import app.core.DateFormats;
import app.core.DateOrderValidator;
import app.core.ListItemFactory;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.widget.DatePickerView;

public class BlockageCalendarActivity extends RecyclerViewListActivity {

    private GBButton removeBlockageButton;
    /**
     * Header row shared by every adapter built here. It is inflated once in createContentView, and
     * a reloaded response attaches it only when showHeader is set.
     */
    LinearLayout headerView;
    GBTextView headerExplanationView;
    GBTextView headerAmountView;

    /**
     * Latest list response, set by applySavedData and replaced on each successful range change. It
     * feeds the header texts, the picker limits and the list model.
     */
    BlockageCalendarListModelMobileOutput output;
    DateRangePickerView dateRangePicker;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean customActionOutputBean) {
        output = (BlockageCalendarListModelMobileOutput) baseOutputBean;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        return new EmptyStateModel(false, 0, 0);
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_blockage_calendar_list,null);
        removeBlockageButton = (GBButton) rootView.findViewById(R.id.removeBlockageButton);
        dateRangePicker = (DateRangePickerView) rootView.findViewById(R.id.dateRangePickerView);
        // Registered so that validate() in the range listener also runs this check; when
        // validate() returns false, no request is sent.
        dateRangePicker.addValidator(new DateOrderValidator(getResources().getString(R.string.err_date_range_date_interval_condition)));

        final BlockageCalendarAdapter blockageCalendarAdapter = new BlockageCalendarAdapter();
        // This relies on applySavedData having set output already. A null output fails here.
        blockageCalendarAdapter.nodata = output.nodata;

        // The first page comes straight from the saved response: its hasMore flag, offset and rows
        // seed the list model. The empty key is never read by buildRequest.
        BaseRecyclerViewAdapter.ListContainerModel listModel = new BaseRecyclerViewAdapter.ListContainerModel(output.hasMore,output.currentOffset,output.list,"");
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(blockageCalendarAdapter,listModel);
        initViews(rootView);

        // The empty state follows the response's nodata flag, not the size of the list.
        if (!output.nodata){
            hideNoData(rootView);
        } else {
            showEmptyState(rootView);
        }

       // Passing recyclerView as parent with attachToRoot false resolves the header's layout
       // params without adding it to the list. recyclerView is only read after initViews.
       headerView = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.blockage_calendar_header_view, recyclerView, false);
       // the header is shown above the list rows
       blockageCalendarAdapter.primaryView = headerView;
       headerExplanationView = (GBTextView)headerView.findViewById(R.id.headerExplanation);
       headerAmountView = (GBTextView)headerView.findViewById(R.id.headerAmount);
       // The header is attached after the adapter was built by initViews, so the adapter is told to
       // rebind with it.
       recyclerView.getAdapter().notifyDataSetChanged();


        headerExplanationView.setText(output.headerExplanation);
        headerAmountView.setText(output.headerAmount);
        // Each picker gets a Calendar parsed from a slash-formatted string. If startDate fails to
        // parse, neither picker is initialised here; if only stopDate fails, the first picker
        // already is.
        try {
            Date startDate = DateFormats.slashDateFormat.parse(output.startDate);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            dateRangePicker.initFirstPicker(this, startCalendar);
            Date stopDate = DateFormats.slashDateFormat.parse(output.stopDate);
            Calendar stopCalendar = Calendar.getInstance();
            stopCalendar.setTime(stopDate);
            dateRangePicker.initSecondPicker(this, stopCalendar);
        } catch (ParseException e) {
            if (GBApplication.isLoggingEnabled()) {
                GBLogger.log("BLOCKCALENDARACTIVITY", !TextUtils.isEmpty("PARSEEXCEPTION") ? "PARSEEXCEPTION" : "", GBLogger.Level.ERR);
            }
        }
        dateRangePicker.setEnablePastDates(true, true);
        dateRangePicker.setStartDateStr(output.startDate);
        dateRangePicker.setFinishDateStr(output.stopDate);
        dateRangePicker.setEnablePastDates(true, true);

        // Both pickers take the same minDate and maxDate from the response, so both ends of the
        // range share one window.
        dateRangePicker.setMaxDateForFirstPicker(output.maxDate);
        dateRangePicker.setMaxDateForSecondPicker(output.maxDate);

        dateRangePicker.setMinDateForFirstPicker(output.minDate);
        dateRangePicker.setMinDateForSecondPicker(output.minDate);


        // Each date change builds a new request from the two pickers' formatted dates. It is sent
        // only when validate() passes, so an invalid range leaves the current list and header as
        // they are.
        dateRangePicker.setOnDateRangeChangeListener(new DatePickerView.DateChangeListener() {
            @Override
            public void onDateChanged() {
                final BlockageCalendarMobileInput input = new BlockageCalendarMobileInput();
                input.filterStartDate = dateRangePicker.firstPicker.getFormattedDate();
                input.filterEndDate = dateRangePicker.secondPicker.getFormattedDate();
                if (dateRangePicker.validate()){
                    // The navigator holds the activity through a WeakReference, so a pending
                    // request does not keep a closed screen reachable.
                    new AccountDetailNavigator(new WeakReference(BlockageCalendarActivity.this)).launch(input, new DefaultViewIdHolder(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean outputBean) {
                            output = (BlockageCalendarListModelMobileOutput)outputBean;
                            // A new adapter replaces the old one. Its reused input copies the
                            // filter dates, so later page requests from buildRequest keep the
                            // chosen range; the adapter built in createContentView never sets
                            // them.
                            final BlockageCalendarAdapter blockageCalendarAdapter = new BlockageCalendarAdapter();
                            blockageCalendarAdapter.nodata = output.nodata;
                            blockageCalendarAdapter.input.filterStartDate = input.filterStartDate;
                            blockageCalendarAdapter.input.filterEndDate = input.filterEndDate;
                            // Unlike the first load, the header is attached only when the response
                            // sets showHeader. Its texts are still updated below either way.
                            if (output.showHeader) {
                                blockageCalendarAdapter.primaryView = headerView;
                            }
                            if (!output.nodata){
                                hideNoData(rootView);
                            } else {
                                showEmptyState(rootView);
                            }

                            // The list model starts from this response alone, so rows paged in for
                            // the previous range are not carried into it.
                            BaseRecyclerViewAdapter.ListContainerModel listModel = new BaseRecyclerViewAdapter.ListContainerModel(output.hasMore,output.currentOffset,output.list,"");
                            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(blockageCalendarAdapter,listModel);
                            setupList(rootView,listArgs);


                            headerExplanationView.setText(output.headerExplanation);
                            headerAmountView.setText(output.headerAmount);
                        }
                    }, null,ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                }
            }
        });

        removeBlockageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click event is collected first, before any navigation starts.
                AppConnectInternal.collectButtonClickEvent(v);

                // The menu input is a first request with a fixed session key. The custom args set
                // fromBlockageCalendar, and both go to launchServiceAndFinish with a fixed service
                // path.
                MemberCorporationMenuEntryInput memberCorporationMenuEntryInput = new MemberCorporationMenuEntryInput();
                memberCorporationMenuEntryInput.firstRequest = true;
                memberCorporationMenuEntryInput.sessionKey = "MemberFirmsInfoSessionKey";

                MemberMerchantCustomArgs customArgs = new MemberMerchantCustomArgs();
                customArgs.fromBlockageCalendar = true;

                new AccountDetailNavigator(new WeakReference(BlockageCalendarActivity.this)).launchServiceAndFinish("cs//mmbrcoop/operations", memberCorporationMenuEntryInput, customArgs);
            }
        });


        return rootView;
    }

    @Override
    public final void onItemClick(View view, int actionId, int subIndex, int position) {

    }

    /**
     * Describes to the shared recycler adapter how to request, map and draw blockage rows. Each
     * instance keeps its own request input and nodata flag, and this activity sets its primaryView
     * to the header.
     */
    final class BlockageCalendarAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

        /**
         * One input instance is reused for every page request. Only its offset is set here; the
         * date filter is copied in when a new range is loaded.
         */
        private BlockageCalendarMobileInput input = new BlockageCalendarMobileInput();
        /**
         * Copied from the response when the adapter is built; mapModel does not update it.
         */
        boolean nodata;
        @Override
        public final BaseGsonInput buildRequest(String offset,String key) {
            input.offset = Integer.parseInt(offset);
            return input;
        }

        @Override
        public final ListItemFactory getLayoutForType(int actionId) {
            return new DefaultViewIdHolder();
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate layoutDescriptor, int actionFlagId, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener adapterCallback) {
            return new BlockageRowHolder(view,layoutDescriptor,adapterCallback);
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean outputBean, BaseRecyclerViewAdapter.ListContainerModel listModel) {

            if (outputBean != null && outputBean instanceof BlockageCalendarListModelMobileOutput){
                BlockageCalendarListModelMobileOutput output = (BlockageCalendarListModelMobileOutput)outputBean;
                listModel.hasMore = output.hasMore;
                listModel.currentOffset = output.currentOffset;
                if(output.list != null && !output.list.isEmpty()) {
                    listModel.list.addAll(output.list);
                }
            }
            return listModel;
        }

        @Override
        public final int getItemLayoutId(int itemType) {
            return R.layout.row_type_blockage_calendar;
        }

        @Override
        public final EmptyStateModel getFallbackLayoutSpec() {
            return new EmptyStateModel(R.string.no_search_result, R.drawable.icon_product_activities_no_data, false);
        }

        public final class BlockageRowHolder extends BaseRecyclerViewAdapter.ViewHolder {

            public BlockageRowHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate layoutDescriptor,BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener adapterCallback) {
                super(view, layoutDescriptor, adapterCallback);
            }

            @Override
            public final void bindData(final Context context,final Object listItem,final int position,final boolean isActionView,final BaseRecyclerViewAdapter.ViewHolder rowHolder) {


                // Only blockage item outputs are bound; any other item leaves the row's views
                // untouched.
                if (listItem instanceof BlockageCalendarListItemOutput) {

                    BlockageCalendarListItemOutput blockageCalendarListItemOutput = (BlockageCalendarListItemOutput)listItem;
                    // Views are looked up on each bind rather than cached in the holder.
                    final ImageView statusImage = (ImageView)AppConnectInternal.findViewById(itemView, R.id.status_image);
                    final GBTextView dayOfDate = (GBTextView)AppConnectInternal.findViewById(itemView, R.id.dayOfDate);
                    final GBTextView monthYearOfDate = (GBTextView)AppConnectInternal.findViewById(itemView, R.id.monthYearOfDate);
                    final GBTextView operationTypeText = (GBTextView)AppConnectInternal.findViewById(itemView, R.id.operationTypeText);
                    final GBTextView formattedOperationAmount = (GBTextView)AppConnectInternal.findViewById(itemView, R.id.formattedOperationAmount);
                    final GBTextView explanation = (GBTextView)AppConnectInternal.findViewById(itemView, R.id.explanation);

                   dayOfDate.setText(blockageCalendarListItemOutput.dayOfDate);
                   monthYearOfDate.setText(blockageCalendarListItemOutput.monthYearOfDate);
                   operationTypeText.setText(blockageCalendarListItemOutput.operationTypeText);
                   formattedOperationAmount.setText(blockageCalendarListItemOutput.formattedOperationAmount);
                   explanation.setText(blockageCalendarListItemOutput.explanation);



                    // mutate() gives this row its own drawable state, so setting the colour does
                    // not recolour other views that share the same background. The background must
                    // be a GradientDrawable, and statusColor must be a string Color.parseColor
                    // accepts, such as #RRGGBB, or it throws IllegalArgumentException.
                    GradientDrawable drawable = (GradientDrawable)statusImage.getBackground().mutate();
                    drawable.setColor(Color.parseColor(blockageCalendarListItemOutput.statusColor));



                }

            }

        }
    }

}
