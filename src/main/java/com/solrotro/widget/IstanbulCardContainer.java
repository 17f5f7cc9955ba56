/*
 * Sets up a card container with two discover cards and sends card clicks to one of two payment
 * routes. The constructor lists each card as title, explanation and icon resources and hands the
 * list over with the DISCOVER type before the no-argument call. RemoteActionCompatParcelizer later
 * maps the clicked card back through its title id.
 */
package com.solrotro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solrotro.android.widget.dashboard.CardContainer;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.setAlignmentMode;

public class IstanbulCardContainer extends CardContainer {

    public IstanbulCardContainer(Context context) {
        this(context, null);
    }

    public IstanbulCardContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<CardContainer.CustomActionResultReceiver> cardItems = new ArrayList<>();

        cardItems.add(
                new CardContainer.CustomActionResultReceiver(
                        R.string.transportation_card_menu_nfc_payment,
                        R.string.transportation_card_menu_nfc_payment_exp,
                        R.drawable.hub_icon_fast_intro));
        cardItems.add(
                new CardContainer.CustomActionResultReceiver(
                        R.string.transportation_card_menu_qr_payment,
                        R.string.transportation_card_menu_qr_payment_exp,
                        R.drawable.hub_icon_card_no_qr_intro));

        MediaBrowserCompat$CustomActionResultReceiver(
                cardItems,
                CardContainer.CardContainerTypeEnum.DISCOVER);
        MediaBrowserCompat$CustomActionResultReceiver();

    }

    @Override
    public final void RemoteActionCompatParcelizer(View view) {
        // The hosting context must be a BaseActivity, or this cast throws; the activity is then
        // held only through a weak reference.
        BaseActivity baseActivity = (BaseActivity)getContext();

        setAlignmentMode customMenuItemClickListener = new setAlignmentMode(new WeakReference<>(baseActivity));

        // The clicked view must carry an Integer tag under card_title: a missing tag throws on
        // unboxing, and an id that matches neither title does nothing.
        int num = ((Integer) view.getTag(R.integer.card_title)).intValue();

        if(num == R.string.transportation_card_menu_nfc_payment) {
            customMenuItemClickListener.write("cs//pymnt/transportationcard/istanbulcard/nfc", null, true);
        }else if(num == R.string.transportation_card_menu_qr_payment) {
            customMenuItemClickListener.write("cs//pymnt/transportationcard/istanbulcard/topup/entry", null, true);
        }
    }
}
