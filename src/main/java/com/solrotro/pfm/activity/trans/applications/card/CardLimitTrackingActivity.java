package com.solrotro.pfm.activity.trans.applications.card;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.input.limit.CardLimitApplicationDetailMobileInput;
import com.solrotro.pfm.output.limit.CardApplicationStatusListItemMobileOutput;
import com.solrotro.pfm.output.limit.LimitEnhancementMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.ActionBasedMessageRoomDao;
import o.performStop;
import o.performViewCreated;
import o.setAlignmentMode;
import o.setInstanceFollowRedirects;

/**
 * Lists the card limit applications. It also receives row clicks from the
 * setInstanceFollowRedirects adapter.
 */
public class CardLimitTrackingActivity extends SectionedSelectionListActivity implements setInstanceFollowRedirects.CustomActionResultReceiver {

    private static final String CARD_LIMIT_TRACKING_HUB_MENU_ITEM = "CARD_LIMIT_TRACKING_HUB_MENU_ITEM";

    private LimitEnhancementMobileOutput limitEnhancement;

    @Override
    public final void read(BaseOutputBean outputBean, BaseOutputBean savedOutputBean) {
        // Any other bean type leaves limitEnhancement null, and IconCompatParcelizer then builds
        // no list.
        if (outputBean instanceof LimitEnhancementMobileOutput)
            limitEnhancement = (LimitEnhancementMobileOutput) outputBean;
    }

    @Override
    public final View isPlayable() {

        getRatingStyle = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_card_limit_tracking, null);

        return getRatingStyle;

    }

    @Override
    public final void IconCompatParcelizer(Bundle savedInstanceState) {
        super.IconCompatParcelizer(savedInstanceState);

        // The header add item is registered under CARD_LIMIT_TRACKING_HUB_MENU_ITEM. read(String)
        // and the no-data button both find it by this key.
        BaseActivity.write cardLimitTrackingNewHubMenuItem = new BaseActivity.write((byte) 0);
        cardLimitTrackingNewHubMenuItem.RemoteActionCompatParcelizer = CARD_LIMIT_TRACKING_HUB_MENU_ITEM;
        cardLimitTrackingNewHubMenuItem.IconCompatParcelizer = R.drawable.ic_header_add;

        getBitmap.put(CARD_LIMIT_TRACKING_HUB_MENU_ITEM, cardLimitTrackingNewHubMenuItem);

        // The list is built only when there is data. Otherwise the view from g_ is shown.
        if (limitEnhancement != null && !limitEnhancement.hasNoAvailableData) {

            ArrayList<BaseRecyclerViewAdapter.ListContainerModel> list = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();

            // Blank headers are skipped after trimming. For example, "   " adds no header section.
            if (!(limitEnhancement.headerMessage == null || limitEnhancement.headerMessage.trim().equals(""))) {

                List<String> headerMessage = new ArrayList<String>();
                headerMessage.add(limitEnhancement.headerMessage);

                list.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", headerMessage, "", "", true));

            }

            // When present, the header section always comes before the applications section.
            if (limitEnhancement.allApplications != null) {
                list.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", limitEnhancement.allApplications, "", "", true));
            }

            setInstanceFollowRedirects recyclerViewAdapter = new setInstanceFollowRedirects(limitEnhancement,this);

            newStarRating = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(recyclerViewAdapter,list);

            MediaBrowserCompat$CustomActionResultReceiver(getRatingStyle);
            read(getRatingStyle, newStarRating, true);

        }

    }

    @Override
    public final void read(String menuItemActionName) {
        super.read(menuItemActionName);
        if (CARD_LIMIT_TRACKING_HUB_MENU_ITEM.equals(menuItemActionName)) {
            // Only the add item is handled here; every other action is left to the superclass.
            ActionBasedMessageRoomDao.read(this);
        }
    }

    @Override
    public final performViewCreated g_() {
        performViewCreated noDataViewConfig = new performViewCreated(limitEnhancement.hasNoAvailableData,
                limitEnhancement.noDataMessage,
                R.drawable.icon_credit_card_no_data_big, false);
        noDataViewConfig.write = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION;
        return noDataViewConfig;
    }

    @Override
    public final View.OnClickListener o_() {
        // Corporate users get no button on the no-data view.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate)
            return null;

        return new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                onOptionsItemSelected(getFlags(CARD_LIMIT_TRACKING_HUB_MENU_ITEM));
            }
        };
    }

    @Override
    public final void read(CardApplicationStatusListItemMobileOutput model) {

        // A tapped row opens the detail page with its itemValue as input, and the row model is
        // passed along.
        new setAlignmentMode(new WeakReference<>(CardLimitTrackingActivity.this))
                .read("cs//appl/cardlimittrack/detail", new CardLimitApplicationDetailMobileInput(model.itemValue), model);

    }
}
