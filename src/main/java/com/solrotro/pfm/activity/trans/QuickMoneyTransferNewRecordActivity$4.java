package com.solrotro.pfm.activity.trans;

import app.core.ComboPickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;


/**
 * Handles a combo choice. It stores the picked entry and, only while hasHeart is false, swaps in
 * the form fields for containsKey 0 to 3.
 */
final class QuickMoneyTransferNewRecordActivity$4 implements ComboPickerDialog.ComboItemSelectListener
{
    final QuickMoneyTransferNewRecordActivity host;

    QuickMoneyTransferNewRecordActivity$4(final QuickMoneyTransferNewRecordActivity host) {
        this.host = host;
    }
    
    @Override
    public final void onItemSelected(final int selectedIndex, final Object dataObject) {
        this.host.clearContentFocus();
        // selectedIndex must fall inside the combo's list; a value out of range throws.
        final ComboOutputData comboOutputData = ((List<ComboOutputData>)this.host.getErrorMessage.B_()).get(selectedIndex);
        this.host.getErrorMessage.setValueText(comboOutputData.displayName);
        this.host.getErrorMessage.setDataObject(comboOutputData);
        this.host.getLastPositionUpdateTime = this.host.getErrorMessage.getDataObject().toString();
        this.host.getErrorMessage.setSelectedIndex(selectedIndex);
        this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver = (ViewGroup)AppConnectInternal.findViewById(this.host.fromPlaybackState(), R.id.contentLayout);
        // The children of the inflated layout are moved into the content layout right after the combo
        if (this.host.getErrorMessage.containsKey == 0 && !this.host.hasHeart) {
            // hasHeart is set before the rebuild, so later selections skip every branch while it
            // stays true.
            this.host.getPlaybackSpeed = 0;
            this.host.hasHeart = true;
            final int indexOfChild = this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.indexOfChild(this.host.getErrorMessage);
            final int indexOfChild2 = this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.indexOfChild(this.host.MediaMetadataCompat);
            if (this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.getChildCount() > 1) {
                // Removes indexOfChild2 - 1 views starting just after the combo. With the combo at
                // 0 and the marker at 5, this drops indices 1 to 4.
                this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.removeViews(indexOfChild + 1, indexOfChild2 - 1);
            }
            // Inflated with no parent. The tree only serves as a source of children to move.
            this.host.MediaSessionCompat$QueueItem = (ViewGroup)LayoutInflater.from(this.host).inflate(R.layout.activity_quick_money_transfer_to_account_update, null);
            final ViewGroup viewGroup = (ViewGroup)this.host.MediaSessionCompat$QueueItem.findViewById(R.id.contentLayout);
            // The count is read once because every pass shrinks viewGroup by one.
            for (int childCount = viewGroup.getChildCount(), i = 0; i < childCount; ++i) {
                // Always index 0: removing a child shifts the rest down, so this walks them in
                // their original order.
                final View child = viewGroup.getChildAt(0);
                // The params are taken before removal so the moved view keeps its sizing in the
                // new parent.
                final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                // Android refuses to add a view that still has a parent, so it is detached first.
                viewGroup.removeView(child);
                // Inserting at i + 1 keeps the moved views in their inflated order.
                this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.addView(child, i + 1, layoutParams);
            }
            QuickMoneyTransferNewRecordActivity.access$4900(this.host);
        }
        else if (this.host.getErrorMessage.containsKey == 1 && !this.host.hasHeart) {
            this.host.getPlaybackSpeed = 1;
            this.host.hasHeart = true;
            final int indexOfChild3 = this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.indexOfChild(this.host.getErrorMessage);
            final int indexOfChild4 = this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.indexOfChild(this.host.MediaMetadataCompat);
            if (this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.getChildCount() > 1) {
                this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.removeViews(indexOfChild3 + 1, indexOfChild4 - 1);
            }
            this.host.isThumbUp = (ViewGroup)LayoutInflater.from(this.host).inflate(R.layout.activity_qmt_to_name_update, null);
            final ViewGroup viewGroup2 = (ViewGroup)this.host.isThumbUp.findViewById(R.id.contentLayout);
            for (int childCount2 = viewGroup2.getChildCount(), j = 0; j < childCount2; ++j) {
                final View child2 = viewGroup2.getChildAt(0);
                final ViewGroup.LayoutParams layoutParams2 = child2.getLayoutParams();
                viewGroup2.removeView(child2);
                this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.addView(child2, j + 1, layoutParams2);
            }
            QuickMoneyTransferNewRecordActivity.access$5200(this.host);
        }
        else if (this.host.getErrorMessage.containsKey == 2 && !this.host.hasHeart) {
            this.host.getPlaybackSpeed = 2;
            this.host.hasHeart = true;
            final int indexOfChild5 = this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.indexOfChild(this.host.getErrorMessage);
            // In this branch the end marker comes from a static accessor rather than
            // MediaMetadataCompat.
            final int indexOfChild6 = this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.indexOfChild(QuickMoneyTransferNewRecordActivity.MediaBrowserCompat$ItemReceiver(this.host));
            if (this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.getChildCount() > 1) {
                this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.removeViews(indexOfChild5 + 1, indexOfChild6 - 1);
            }
            this.host.getRatingStyle = (ViewGroup)LayoutInflater.from(this.host).inflate(R.layout.activity_content_quick_eft_to_account_update, null);
            final ViewGroup viewGroup3 = (ViewGroup)this.host.getRatingStyle.findViewById(R.id.contentLayout);
            for (int childCount3 = viewGroup3.getChildCount(), k = 0; k < childCount3; ++k) {
                final View child3 = viewGroup3.getChildAt(0);
                final ViewGroup.LayoutParams layoutParams3 = child3.getLayoutParams();
                viewGroup3.removeView(child3);
                this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.addView(child3, k + 1, layoutParams3);
            }
            QuickMoneyTransferNewRecordActivity.access$5300(this.host);
        }
        else if (this.host.getErrorMessage.containsKey == 3 && !this.host.hasHeart) {
            this.host.getPlaybackSpeed = 3;
            this.host.hasHeart = true;
            final int indexOfChild7 = this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.indexOfChild(this.host.getErrorMessage);
            final int indexOfChild8 = this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.indexOfChild(QuickMoneyTransferNewRecordActivity.MediaBrowserCompat$MediaItem(this.host));
            if (this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.getChildCount() > 1) {
                this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.removeViews(indexOfChild7 + 1, indexOfChild8 - 1);
            }
            this.host.newThumbRating = (ViewGroup)LayoutInflater.from(this.host).inflate(R.layout.activity_content_eft_to_name_update, null);
            final ViewGroup viewGroup4 = (ViewGroup)this.host.newThumbRating.findViewById(R.id.contentLayout);
            final int childCount4 = viewGroup4.getChildCount();
            // Unlike the other branches, the target is switched to the contentLayout of
            // MediaBrowserCompat$SearchResultReceiver before the moves. The removal above still
            // applied to the earlier layout.
            this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver = (LinearLayout)this.host.MediaBrowserCompat$SearchResultReceiver.findViewById(R.id.contentLayout);
            for (int l = 0; l < childCount4; ++l) {
                final View child4 = viewGroup4.getChildAt(0);
                final ViewGroup.LayoutParams layoutParams4 = child4.getLayoutParams();
                viewGroup4.removeView(child4);
                this.host.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.addView(child4, l + 1, layoutParams4);
            }
            QuickMoneyTransferNewRecordActivity.access$5400(this.host);
        }
    }
}
