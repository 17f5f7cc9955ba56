/*
 * Header widget that shows the user's photo, name and a message, and lets the user switch to
 * another record. When switching is enabled, a tap on the info area runs a service call through
 * ServiceLauncher. If several records come back, they are listed in a RecyclerView the host
 * supplies; with a single record the switch starts at once. The switchEnabled and
 * switchUserListShown flags decide whether a tap opens or closes the list. Show and hide tell an
 * optional SwitchUserListListener, and each row of the list starts the switch for its own record
 * when tapped.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.SwitchStep1Input;
import com.solrotro.pfm.output.SwitchRecordMobileOutput;
import com.solrotro.pfm.output.SwitchStep1MobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.SwitchHelper;
import app.core.SwitchStep1BeanTask;

public class ProfileView extends LinearLayout {
    private GBTextView nameTextView;
    private GBTextView messageTextView;
    private View profileInfoLayout;
    private ImageView arrowDownImageView;

    /**
     * Public, and replaceable through setProfileImage(ImageView), so the bitmap setter draws into
     * whichever ImageView was set last.
     */
    public ImageView profilePhotoImageView;
    private SwitchUserListListener switchUserListListener;

    /**
     * Supplied by the host and not inflated here; while it is null, showing and hiding the list do
     * nothing and the listener is not called.
     */
    RecyclerView switchUserListView;
    /**
     * Not read or written anywhere in this class.
     */
    int switchMode = 0;
    boolean switchEnabled = false;
    boolean switchUserListShown = false;

    public ProfileView(Context context) {
        super(context);
        initView(context);
    }

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Copied to a final local so the anonymous click listener and the success callback can
        // reach it.
        final Context localContext = context;

        inflate(context, R.layout.profile, this);

        profileInfoLayout = findViewById(R.id.profile_info_layout);
        profilePhotoImageView = (ImageView) findViewById(R.id.profile_photo_image_view);
        messageTextView = (GBTextView) findViewById(R.id.message_text_view);
        nameTextView = (GBTextView) findViewById(R.id.name_text_view);
        arrowDownImageView = (ImageView) findViewById(R.id.arrow_down_image_view);
        arrowDownImageView.setVisibility(View.GONE);

        profileInfoLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap while the list is open closes it, and a tap with switching disabled only
                // runs the hide path, which does nothing if there is no list view. Only an enabled
                // switch with the list closed starts the service call.
                if (switchUserListShown || !switchEnabled) {
                    hideSwitchUserList();
                } else {

                    SwitchStep1Input input = new SwitchStep1Input();
                    // The view's context must be a BaseActivity, since ServiceLauncher is given a
                    // weak reference to it; any other context makes this cast throw.
                    BaseActivity context1 = (BaseActivity) getContext();

                    final Context context = localContext;
                    new ServiceLauncher(new WeakReference<>(context1)).launch(input, new SwitchStep1BeanTask(),
                            new ServiceLauncher.SuccessCallback() {

                                @Override
                                public void onSuccess(BaseOutputBean outputBean) {
                                    SwitchStep1MobileOutput output = (SwitchStep1MobileOutput) outputBean;
                                    // With several records the user picks one from the list.
                                    // Otherwise selectedRecord is used at once, with no list
                                    // shown.
                                    if (output.multipleRecords) showSwitchUserList(output.records);
                                    else
                                        SwitchHelper.launchSwitch(output.selectedRecord, context);

                                    // The analytics screen name joins two string resources with "
                                    // : " and is sent after either branch, but only when the
                                    // captured context is a BaseActivity.
                                    if (context instanceof BaseActivity) {
                                        String message = getResources().getString(R.string.swtich) + " : "
                                                + getResources().getString(R.string.switch_record_list_info);
                                        AnalyticsTracker.trackScreen(context, message);
                                    }

                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }

            }
        });
    }

    /**
     * The list starts hidden as soon as it is attached, which matches switchUserListShown being
     * false.
     */
    public void setSwitchUserListView(RecyclerView switchUserListView) {
        this.switchUserListView = switchUserListView;
        if (this.switchUserListView != null) this.switchUserListView.setVisibility(View.GONE);
    }

    private synchronized void showSwitchUserList(List<SwitchRecordMobileOutput> records) {
        // The list is sized to this view's width at the moment it is shown, so it lines up with
        // the header even when it sits elsewhere in the host's layout.
        int layoutParentWidth = ProfileView.this.getWidth();
        if (switchUserListView != null) {
            switchUserListView.setLayoutManager(new LinearLayoutManager(getContext()));

            SwitchUserViewHolderFactory factory = new SwitchUserViewHolderFactory();
            // The raw cast means records must be an ArrayList at runtime, or this line throws.
            BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(getContext(), factory, (ArrayList) records);

            // The width is changed on the existing layout params object instead of a new one, so
            // the host's other layout settings stay as they are.
            switchUserListView.getLayoutParams().width = layoutParentWidth;
            switchUserListView.setAdapter(adapter);

            switchUserListView.setVisibility(View.VISIBLE);
            // The flag is set only when a list view exists, so with no list view the next tap
            // starts another service call instead of closing.
            switchUserListShown = true;

            if (switchUserListListener != null) switchUserListListener.onSwitchUserListShown();
        }
    }

    /**
     * Public, so the host can also close the list, for example from outside this view; the flag
     * and listener are updated only when a list view is set.
     */
    public final synchronized void hideSwitchUserList() {
        if (switchUserListView != null) {
            switchUserListView.setVisibility(View.GONE);
            switchUserListShown = false;

            if (switchUserListListener != null) switchUserListListener.onSwitchUserListHidden();
        }
    }

    public void setProfileImage(ImageView profileImage) {
        this.profilePhotoImageView = profileImage;
    }

    /**
     * A null bitmap is ignored, so the current image stays; any exception from setting the image
     * is swallowed and the old image stays.
     */
    public void setProfileImage(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                profilePhotoImageView.setImageBitmap(bitmap);
            } catch (Exception ex) {
                // The image could not be set; ignored.
            }
        }
    }

    public void setName(String name) {
        // Null and empty names both clear the text, so the view never shows the string "null".
        if (TextUtils.isEmpty(name)) nameTextView.setText("");
        else nameTextView.setText(name);
    }

    public void setMessage(String message) {
        if (TextUtils.isEmpty(message)) messageTextView.setText("");
        else messageTextView.setText(message);
    }

    /**
     * The typeface is applied before the text and stays for later setMessage calls, including a
     * call that clears the message.
     */
    public void setMessage(String message, Typeface typeface) {
        messageTextView.setTypeface(typeface);
        if (TextUtils.isEmpty(message)) messageTextView.setText("");
        else messageTextView.setText(message);
    }

    /**
     * Disabling hides the arrow and sets the selection background. Enabling shows the arrow and
     * leaves the background unchanged, and any click after that opens the list instead of only
     * hiding it.
     */
    public void setSwitchEnabled(boolean switchEnabled) {
        this.switchEnabled = switchEnabled;
        if (this.switchEnabled) {
            arrowDownImageView.setVisibility(View.VISIBLE);
        } else {
            arrowDownImageView.setVisibility(View.GONE);
            profileInfoLayout.setBackgroundResource(R.drawable.switch_user_selection_bg);
        }
    }

    public void setOnSwitchUserListListener(SwitchUserListListener listener) {
        this.switchUserListListener = listener;
    }

    public interface SwitchUserListListener {
        void onSwitchUserListShown();

        void onSwitchUserListHidden();
    }

    /**
     * Gives every row the same layout whatever the view type, and makes a SwitchUserViewHolder for
     * each position.
     */
    private static final class SwitchUserViewHolderFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_switch_user;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View layoutView, BaseRecyclerViewAdapter.AdapterDelegate parent,
                int position, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener mOnItemClickListener) {
            return new SwitchUserViewHolder(layoutView, parent, mOnItemClickListener);
        }
    }

    /**
     * Binds one switch record to a row: the customer name and number as text, and a tap on the row
     * starts the switch.
     */
    private static final class SwitchUserViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        GBTextView nameTextView;
        GBTextView customerNumberTextView;

        public SwitchUserViewHolder(View layoutView, BaseRecyclerViewAdapter.AdapterDelegate parent,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener mOnItemClickListener) {
            super(layoutView, parent, mOnItemClickListener);
            nameTextView = (GBTextView) layoutView.findViewById(R.id.nameTextView);
            customerNumberTextView = (GBTextView) layoutView.findViewById(R.id.customerNumberTextView);
        }

        @Override
        public final void bindData(Context context, Object data, int dataPosition, boolean selected,
                                   final BaseRecyclerViewAdapter.ViewHolder holder) {
            final SwitchRecordMobileOutput record = (SwitchRecordMobileOutput) data;

            String name = record.customerName;
            // The customer number is turned into text with String.valueOf only when it is not
            // null; a null stays null here and becomes "" on the next line.
            String customerNum = record.customerNumber != null ? String.valueOf(record.customerNumber) : null;

            // Null or empty values become "" and others are trimmed, so a name of " Ana " shows as
            // "Ana".
            name = TextUtils.isEmpty(name) ? "" : name.trim();
            customerNum = TextUtils.isEmpty(customerNum) ? "" : customerNum.trim();

            // A new click listener is set on every bind, so a recycled row always launches the
            // record it now shows. The context comes from the tapped view, not from the bind call.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwitchHelper.launchSwitch(record, v.getContext());
                }
            });

            nameTextView.setText(name);
            customerNumberTextView.setText(customerNum);

        }
    }

}
