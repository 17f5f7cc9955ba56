/*
 * Supplies the rows of one statistics tab; the tab type is a pager id that is also used as an
 * ordinal of STATISTICS_MEDIA_TYPE. Row 0 is a title row with the transmit and receive headings.
 * Every other row maps its position to an item type and reads its two values through
 * CallStatisticsHelper.getItemValues. updateCallStatistics swaps in a new statistics object and
 * redraws. No row can be selected.
 */
package com.cisco.jabber.guest.sdk.statistics;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cisco.jabber.guest.sdk.JabberGuestCall.CallStatistics;
import com.cisco.jabber.guest.sdk.R;
import com.cisco.jabber.guest.sdk.statistics.CallStatisticsHelper.STATISTICS_DATA_ITEM_TYPE;
import com.cisco.jabber.guest.sdk.statistics.CallStatisticsHelper.STATISTICS_MEDIA_TYPE;

public class CallStatisticsListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Row count per tab, title row included. Video and presentation have 10 (title plus nine
     * items) and audio has 8 (title plus seven items).
     */
    private SparseIntArray mTabItemCount = new SparseIntArray();

    public CallStatisticsListAdapter(int type, Context context, CallStatistics callStatistics) {
        mType = type;
        mContext = context;
        mCallStatistics = callStatistics;
        mInflater = LayoutInflater.from(mContext);
        mTabItemCount.put(CallStatisticsPagerAdapter.ID_VEDIO, 10);
        mTabItemCount.put(CallStatisticsPagerAdapter.ID_AUDIO, 8);
        mTabItemCount.put(CallStatisticsPagerAdapter.ID_PRESENTATION, 10);
    }

    private Item getInitItem() {
        Item item = new Item();
        item.transmitValue = CallStatisticsHelper.STATISTIC_ITEM_DEFAULT_VALUE;
        item.receiveValue = CallStatisticsHelper.STATISTIC_ITEM_DEFAULT_VALUE;
        return item;
    }

    @Override
    public int getCount() {
        // A type with no entry gives zero rows.
        return mTabItemCount.get(mType, 0);
    }

    @Override
    public Item getItem(int position) {
        // Starts both sides at "-", so a position with no item type still shows placeholders.
        Item item = getInitItem();
        if (0 == position) {
            item.transmitValue = mContext.getString(R.string.jgsdk_call_statistics_transmit);
            item.receiveValue = mContext.getString(R.string.jgsdk_call_statistics_receive);
            return item;
        }

        item.itemType = getItemTypeByPosition(position);
        if (null == item.itemType) {
            return item;
        }

        // The tab id doubles as the media ordinal. This works only while the enum order matches
        // the pager ids.
        STATISTICS_MEDIA_TYPE type = STATISTICS_MEDIA_TYPE.values()[mType];
        // getItemValues is called twice, and each call validates again against the current call
        // state. Both calls read the same statistics object.
        item.transmitValue = CallStatisticsHelper.getItemValues(type, mCallStatistics, item.itemType)[0];
        item.receiveValue = CallStatisticsHelper.getItemValues(type, mCallStatistics, item.itemType)[1];
        return item;
    }

    public void updateCallStatistics(CallStatistics callStatistics) {
        mCallStatistics = callStatistics;
        notifyDataSetChanged();
    }

    STATISTICS_DATA_ITEM_TYPE getItemTypeByPosition(int position){
        STATISTICS_DATA_ITEM_TYPE type = null;

        // The audio tab has no resolution and frame rate rows, so skip past them.
        if (mType == CallStatisticsPagerAdapter.ID_AUDIO && position > 1) {
            position = position + 2;
        }

        // For audio, position 2 becomes 4 (Packets) and position 7 becomes 9 (RoundTrip), while
        // position 1 stays Protocol. Any position outside 1 to 9 leaves the type null.
        switch (position) {
            case 1:
                type = STATISTICS_DATA_ITEM_TYPE.Protocol;
                break;
            case 2:
                type = STATISTICS_DATA_ITEM_TYPE.Resolution;
                break;
            case 3:
                type = STATISTICS_DATA_ITEM_TYPE.FrameRate;
                break;
            case 4:
                type = STATISTICS_DATA_ITEM_TYPE.Packets;
                break;
            case 5:
                type = STATISTICS_DATA_ITEM_TYPE.TotalPercentPacketLoss;
                break;
            case 6:
                type = STATISTICS_DATA_ITEM_TYPE.CurrentPercentPacketLoss;
                break;
            case 7:
                type = STATISTICS_DATA_ITEM_TYPE.Jitter;
                break;
            case 8:
                type = STATISTICS_DATA_ITEM_TYPE.ChannelRate;
                break;
            case 9:
                type = STATISTICS_DATA_ITEM_TYPE.RoundTrip;
                break;
        }
        return type;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Together with areAllItemsEnabled, makes every row, the title row included,
        // non-selectable.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled(){
        return false;
    }

    enum VIEW_TYPE {
        TITLE_VIEW, NORMAL_VIEW
    }

    /**
     * Two view types make the list hand back a recycled view with the right layout. getView picks
     * the layout from the position only when it inflates a new view.
     */
    @Override
    public int getItemViewType(int position) {
        if (0 == position) {
            return VIEW_TYPE.TITLE_VIEW.ordinal();
        }
        return VIEW_TYPE.NORMAL_VIEW.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (null == convertView) {
            if (0 == position) {
                convertView = mInflater.inflate(R.layout.jgsdk_item_call_statistics_list_title_item, parent, false);
            } else {
                convertView = mInflater.inflate(R.layout.jgsdk_item_call_statistics_list_item, parent, false);
            }

            viewHolder = new ViewHolder();
            // One holder serves both layouts, so each layout must contain tag_name, transmit_value
            // and receive_value.
            viewHolder.tvTagName = (TextView) convertView.findViewById(R.id.tag_name);
            viewHolder.tvTransmitValue = (TextView) convertView.findViewById(R.id.transmit_value);
            viewHolder.tvReceiveValue = (TextView) convertView.findViewById((R.id.receive_value));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Item item = getItem(position);
        // The title row has no item type, so its tag cell is blank and its value cells show the
        // transmit and receive headings.
        if (null == item.itemType) {
            viewHolder.tvTagName.setText("");
        } else {
            viewHolder.tvTagName.setText(CallStatisticsHelper.getTagNameByType(item.itemType));
        }
        viewHolder.tvTransmitValue.setText(item.transmitValue);
        viewHolder.tvReceiveValue.setText(item.receiveValue);
        return convertView;
    }

    class Item {
        STATISTICS_DATA_ITEM_TYPE itemType;
        String transmitValue;
        String receiveValue;
    }

    class ViewHolder {
        TextView tvTagName;
        TextView tvTransmitValue;
        TextView tvReceiveValue;
    }

    /**
     * Set once in the constructor. mCallStatistics is replaced by updateCallStatistics.
     */
    private int mType;
    private Context mContext;
    private CallStatistics mCallStatistics;
}
