/*
 * Binds the rows of a parity detail list. Each item is mapped by its class to a view type, and
 * each type to a row layout. One holder class then fills either a name/value row from a
 * ComboOutputData or a chart row from a ParityDetailGraphMobileOutput. The chart row writes the
 * pair code, average rate, time and change into a ParityDetailGraphView and resets its colors. It
 * then either shows the no-data message for an empty graph list or plots the list as one styled
 * line. The enum values link read to RemoteActionCompatParcelizer, so both methods must keep using
 * the same constants.
 */
package com.solrotro.pfm.adapters.investments.parity;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.currencytransactions.parity.ParityDetailGraphMobileItemOutput;
import com.solrotro.pfm.output.investments.currencytransactions.parity.ParityDetailGraphMobileOutput;
import com.solrotro.pfm.output.investments.currencytransactions.parity.ParityItemMobileOutput;
import com.solrotro.widget.investments.currencytransactions.parity.ParityDetailGraphView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import o.InboxClient;
import o.a$$ExternalSyntheticLambda5;
import o.d2;
import o.flagActionItems;
import o.setAdRevenuePlacement;
import o.toJson;

public final class ParityDetailAdapterHolderImp extends BaseRecyclerViewAdapter.read {

    /**
     * Row type codes used by this adapter; each value is returned by read and mapped back to a
     * layout by RemoteActionCompatParcelizer.
     */
    enum ListCellType {
        GRAPH_ITEM(1),
        DETAIL_ITEM(2);

        private final int value;

        ListCellType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * Picks the view type from the item's class alone; the position is ignored. For example, a
     * ComboOutputData gives 2 and a ParityDetailGraphMobileOutput gives 1.
     */
    @Override
    public final int read(int pos, Object dataobject) {
        if (dataobject instanceof ComboOutputData) {

            return ListCellType.DETAIL_ITEM.getValue();

        } else if (dataobject instanceof ParityDetailGraphMobileOutput) {
            return ListCellType.GRAPH_ITEM.getValue();
        } else {
            // Any other class gets -1, for which RemoteActionCompatParcelizer also has no layout.
            return -1;
        }

    }

    /**
     * Maps a type code from read to its layout: 2 gives row_type_parity_detail, 1 gives
     * row_type_parity_graph_detail, and anything else gives -1.
     */
    @Override
    public final int RemoteActionCompatParcelizer(int type) {
        if (ListCellType.DETAIL_ITEM.getValue() == type) {
            return R.layout.row_type_parity_detail;
        } else if (ListCellType.GRAPH_ITEM.getValue() == type) {
            return R.layout.row_type_parity_graph_detail;
        } else {
            return -1;
        }
    }

    /**
     * Every type gets a GraphViewHolder, which tells the rows apart in write by the data object's
     * class rather than by type.
     */
    @Override
    public final BaseRecyclerViewAdapter.ViewHolder IconCompatParcelizer(View view, BaseRecyclerViewAdapter.read adapterholder, int type, BaseRecyclerViewAdapter.ViewHolder.RemoteActionCompatParcelizer viewHolderListener) {
        return new GraphViewHolder(view, adapterholder, viewHolderListener, type);
    }

    /**
     * One holder for both row kinds; write chooses the branch with instanceof, so it must agree
     * with read's class checks.
     */
    final class GraphViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        public GraphViewHolder(View itemView, BaseRecyclerViewAdapter.read adapterHolder,
                               BaseRecyclerViewAdapter.ViewHolder.RemoteActionCompatParcelizer listener, int type) {
            super(itemView, adapterHolder, listener, type);
        }

        /**
         * Fills the row's views from dataObject; an object of neither known class leaves the row
         * untouched.
         */
        @Override
        public final void write(Context context, Object dataObject,
                                int dataObjectPosition,  boolean isLoading, BaseRecyclerViewAdapter.ViewHolder viewHolder){
            if(dataObject instanceof ComboOutputData) {
                ComboOutputData comboOutputData = (ComboOutputData) dataObject;
                ((GBTextView) AppConnectInternal.findViewById(itemView, R.id.nameText)).setText(comboOutputData.displayName);
                ((GBTextView) AppConnectInternal.findViewById(itemView, R.id.valueText)).setText(comboOutputData.displayValue);
            }else if(dataObject instanceof ParityDetailGraphMobileOutput) {
            	ParityDetailGraphMobileOutput graphMobileOutput = (ParityDetailGraphMobileOutput) dataObject;

            	// init
                ParityDetailGraphView parityDetailGraphView = (ParityDetailGraphView) AppConnectInternal.findViewById(itemView, R.id.parityDetailGraphView);

                // bind data
                if(graphMobileOutput != null) {
                	// parityItem and its currencyPair are read without null checks, so the graph
                	// output must carry both.
                	ParityItemMobileOutput parityItemMobileOutput = graphMobileOutput.parityItem;

                    // currencyParityTextView
                	parityDetailGraphView.isBrowsable.setText(parityItemMobileOutput.currencyPair.parityCode);
                	// averageRate is formatted with the same pattern the list adapter uses for its
                	// sell and buy rates.
                	parityDetailGraphView.describeContents.setText(setAdRevenuePlacement.write(parityItemMobileOutput.averageRate, "###,###,###,###,##0.0000"));
                    parityDetailGraphView.isPlayable.setText(parityItemMobileOutput.currTime);
                    // The ratio text, the arrow image and the average-rate color all come from
                    // changeDirection through InboxClient, so a single direction value keeps the
                    // three in step.
                    parityDetailGraphView.getFlags.setText(InboxClient.RemoteActionCompatParcelizer(parityItemMobileOutput.changeRatioStr, parityItemMobileOutput.changeDirection));

                    // init default view
                    parityDetailGraphView.isBrowsable.setTextColor(parityDetailGraphView.onReceiveResult);
                    // Every color, background and visibility is set again on each bind, so nothing
                    // depends on what a reused row showed before.
                    parityDetailGraphView.isPlayable.setTextColor(parityDetailGraphView.MediaBrowserCompat$ItemReceiver);
                    parityDetailGraphView.getFlags.setTextColor(parityDetailGraphView.onReceiveResult);
            		parityDetailGraphView.setBackgroundColor(parityDetailGraphView.MediaBrowserCompat$CustomActionResultReceiver);
            		parityDetailGraphView.MediaBrowserCompat$MediaItem.setVisibility(View.VISIBLE);
                	parityDetailGraphView.MediaBrowserCompat$MediaItem.setImageResource(InboxClient.RemoteActionCompatParcelizer(parityItemMobileOutput.changeDirection));
                	parityDetailGraphView.describeContents.setTextColor(InboxClient.IconCompatParcelizer(parityDetailGraphView.getContext(), parityItemMobileOutput.changeDirection));

                    // Clears any chart data left from an earlier bind; the empty-list branch
                    // relies on this to show no stale line.
                    parityDetailGraphView.getMediaId.setData(null);

                    // graph
                    int graphItemSize = graphMobileOutput.parityGraphItemList.size();
                    // An empty parityGraphItemList swaps the chart for noDataMsg; a list that is
                    // itself null would throw at the size call above.
                    if(graphItemSize == 0) {
                    	// show no data text
                    	parityDetailGraphView.getDescription.setText(graphMobileOutput.noDataMsg);
                    	parityDetailGraphView.getMediaId.setVisibility(View.GONE);
                    	parityDetailGraphView.getDescription.setVisibility(View.VISIBLE);

                    }else{
                    	// show graph
                        parityDetailGraphView.getDescription.setVisibility(View.GONE);
                        parityDetailGraphView.getMediaId.setVisibility(View.VISIBLE);

                        // The light gray is kept in the view's fromMediaItemList so that the
                        // one-point case below can color its point the same way as the line.
                        int axisColor = flagActionItems.write(parityDetailGraphView.getContext(),
                                R.color.light_gray_color);
                        parityDetailGraphView.fromMediaItemList = axisColor;

                        // lineChartDataSet
                        List<Entry> entries = new ArrayList<>();
                        for (ParityDetailGraphMobileItemOutput itemOutput : graphMobileOutput.parityGraphItemList) {
                            // Each item becomes one point, with its index as x and parityValue as
                            // y; a null parityValue would throw here.
                            Entry entry = new Entry(itemOutput.index, itemOutput.parityValue.floatValue());
                            entries.add(entry);
                        }

                        // The data set gets an empty label. The flag cleared next is set back to
                        // true only when the list holds exactly one point.
                        LineDataSet lineChartDataSet = new LineDataSet(entries, "");
                        lineChartDataSet.getMediaDescription = false;
                        lineChartDataSet.getSubtitle();
                        lineChartDataSet.MediaBrowserCompat$MediaItem(axisColor);
                        lineChartDataSet.MediaMetadataCompat = toJson.RemoteActionCompatParcelizer(1.0f);

                        // The line set goes in as the single element of a d2 array that is wrapped
                        // into the chart data.
                        d2[] iLineDataSets = new d2[]{lineChartDataSet};
                        a$$ExternalSyntheticLambda5 data = new a$$ExternalSyntheticLambda5(iLineDataSets);

                        // lineChart
                        parityDetailGraphView.getMediaId.setData(data);

                        // lineChart xAxis
                        XAxis xAxis = parityDetailGraphView.getMediaId.getRating();
                        xAxis.RatingCompat= XAxis.XAxisPosition.BOTTOM;
                        // The object passed to the x axis is built from the same
                        // parityGraphItemList that produced the entries, together with
                        // periodOptionValue.
                        xAxis.MediaBrowserCompat$CustomActionResultReceiver(parityDetailGraphView.new CustomActionResultReceiver(graphMobileOutput.parityGraphItemList,graphMobileOutput.periodOptionValue));
                        // The label count comes from the server output; for a one-point graph it
                        // is replaced by 3 further down.
                        xAxis.MediaBrowserCompat$CustomActionResultReceiver(graphMobileOutput.bottomAxisLabelCount, true);
                        xAxis.isBrowsable();
                        xAxis.IconCompatParcelizer(1f);
                        xAxis.MediaBrowserCompat$CustomActionResultReceiver(true);
                        // Both the x and y axes get fresh DashPathEffect objects with the same
                        // on/off intervals, taken from the view's IconCompatParcelizer and read
                        // fields, at phase 0, so both axes share one dash style.
                        xAxis.fromMediaDescription =new DashPathEffect(new float[]{parityDetailGraphView.IconCompatParcelizer, parityDetailGraphView.read}, 0f);
                        xAxis.getIconUri = parityDetailGraphView.fromMediaItem;
                        xAxis.read = new DashPathEffect(new float[]{parityDetailGraphView.IconCompatParcelizer, parityDetailGraphView.read}, 0f);
                        xAxis.write = parityDetailGraphView.fromMediaItem;
                        xAxis.read(parityDetailGraphView.onReceiveResult);
                        // Axis text uses the view's RemoteActionCompatParcelizer typeface at
                        // normal style; the left axis repeats this.
                        xAxis.IconCompatParcelizer(Typeface.create(parityDetailGraphView.RemoteActionCompatParcelizer, Typeface.NORMAL));
                        xAxis.RemoteActionCompatParcelizer(parityDetailGraphView.write);
                        xAxis.getMediaDescription();

                        // lineChart yAxis left
                        YAxis yAxisLeft = parityDetailGraphView.getMediaId.MediaBrowserCompat$ItemReceiver();
                        yAxisLeft.MediaBrowserCompat$CustomActionResultReceiver(parityDetailGraphView.new write((byte) 0));
                        // The left axis is asked for 4 labels, with the same true flag passed for
                        // the x axis count.
                        yAxisLeft.MediaBrowserCompat$CustomActionResultReceiver(4, true);
                        yAxisLeft.MediaBrowserCompat$CustomActionResultReceiver(true);
                        yAxisLeft.fromMediaDescription = new DashPathEffect(new float[]{parityDetailGraphView.IconCompatParcelizer, parityDetailGraphView.read}, 0f);
                        yAxisLeft.getIconUri = parityDetailGraphView.fromMediaItem;
                        yAxisLeft.read = new DashPathEffect(new float[]{parityDetailGraphView.IconCompatParcelizer, parityDetailGraphView.read}, 0f);
                        yAxisLeft.write = parityDetailGraphView.fromMediaItem;
                        yAxisLeft.read(parityDetailGraphView.onReceiveResult);
                        yAxisLeft.IconCompatParcelizer(Typeface.create(parityDetailGraphView.RemoteActionCompatParcelizer, Typeface.NORMAL));
                        yAxisLeft.RemoteActionCompatParcelizer(parityDetailGraphView.write);
                        yAxisLeft.getExtras();

                        // lineChart
                        parityDetailGraphView.getMediaId.setScaleXEnabled(false);
                        parityDetailGraphView.getMediaId.setScaleYEnabled(false);
                        parityDetailGraphView.getMediaId.MediaBrowserCompat$ItemReceiver().read(true);
                        parityDetailGraphView.getMediaId.fromMediaItemList().read(false);
                        parityDetailGraphView.getMediaId.size().read(false);
                        parityDetailGraphView.getMediaId.getSubtitle().RemoteActionCompatParcelizer = "";
                        // Adds 3 units of extra room under the chart.
                        parityDetailGraphView.getMediaId.setExtraBottomOffset(3f);
                        parityDetailGraphView.getMediaId.setTouchEnabled(false);
                        // With one entry there is no segment to draw, so the single point is
                        // styled on its own. Its color list is created if it is missing and then
                        // emptied, leaving exactly the axis color.
                        if(graphItemSize == 1){
                            lineChartDataSet.getMediaDescription = true;
                            lineChartDataSet.getIconBitmap = false;
                            lineChartDataSet.fromMediaDescription = toJson.RemoteActionCompatParcelizer(4f);
                            // single point: draw it with the axis color
                            int pointColor = parityDetailGraphView.fromMediaItemList;
                            if (lineChartDataSet.getExtras == null) {
                                lineChartDataSet.getExtras = new ArrayList<>();
                            }
                            lineChartDataSet.getExtras.clear();
                            lineChartDataSet.getExtras.add(pointColor);
                            xAxis.MediaBrowserCompat$CustomActionResultReceiver(3, true);
                        }
                        // The one-point changes are made after setData, so this redraw is needed
                        // for them to show.
                        parityDetailGraphView.getMediaId.invalidate();
                    }
                }
            }
        }
    }
}
