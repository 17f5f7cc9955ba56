/*
 * A FrameLayout base that inflates a caller-supplied layout, picks out its TextureView by the id
 * jgsdk_texture, and reads optional maxWidth/maxHeight attributes. While attached to a window it
 * listens for SDK broadcasts and sends each of four actions to a protected hook that subclasses
 * may override. Here only the instance-available hook does work: it caches a weak reference to the
 * call singleton and registers this view's context with it. The render callbacks record the latest
 * frame size and log each event.
 */
package com.cisco.jabber.guest.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.cisco.jabber.guest.sdk.util.Log;

import java.lang.ref.WeakReference;

public abstract class BaseTextureViewLayout extends FrameLayout implements RenderCallbacks {
    /**
     * Held weakly and replaced on each instance-available broadcast. Readers go through
     * getJabberGuestCallFromReference, which returns null before the first such broadcast or once
     * the referent is gone.
     */
    protected WeakReference<JabberGuestCall> mJabberCallReference = null;

    /**
     * Matches on the action string and ignores any other action. It is registered only between
     * attach and detach, so nothing is delivered while the view is off-window.
     */
    protected BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("jgsdkInstanceAvailable".equals(action)) {
                processNewInstanceAvailable(intent);
            } else if ("jgsdkCallStateChanged".equals(action)) {
                processCallStateChanged(intent);
            } else if ("jgsdkCallControlEvent".equals(action)) {
                processCallControlEvent(intent);
            } else if ("jgsdkCallErrorEvent".equals(action)) {
                processCallErrorEvent(intent);
            }
        }
    };

    protected TextureView mTextureView = null;
    protected int mFrameWidth = 0;
    protected int mFrameHeight = 0;
    /**
     * MAX_VALUE means no limit unless the layout sets maxWidth/maxHeight; init reads the
     * attributes with these values as defaults.
     */
    protected int mMaxWidth = Integer.MAX_VALUE;
    protected int mMaxHeight = Integer.MAX_VALUE;

    public BaseTextureViewLayout(Context context, int layoutResourceId) {
        super(context);
        init(context, null, 0, layoutResourceId);
    }

    public BaseTextureViewLayout(Context context, AttributeSet attrs, int layoutResourceId) {
        super(context, attrs);
        init(context, attrs, 0, layoutResourceId);
    }

    public BaseTextureViewLayout(Context context, AttributeSet attrs, int defStyle, int layoutResourceId) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, layoutResourceId);
    }

    /**
     * Attributes are read and recycled before inflating. mTextureView stays null if the inflated
     * layout has no view with id jgsdk_texture, and the cast fails if that view is not a
     * TextureView.
     */
    void init(Context context, AttributeSet attrs, int defStyle, int layoutResourceId) {
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.BaseTextureViewLayout, defStyle, 0);

        mMaxWidth = a.getDimensionPixelSize(
                R.styleable.BaseTextureViewLayout_maxWidth, mMaxWidth);
        mMaxHeight = a.getDimensionPixelSize(
                R.styleable.BaseTextureViewLayout_maxHeight, mMaxHeight);

        a.recycle();

        // inflate this view.
        inflate(getContext(), layoutResourceId, this);

        mTextureView = (TextureView) findViewById(R.id.jgsdk_texture);
    }

    public TextureView getTextureView() {
        return mTextureView;
    }

    protected void processNewInstanceAvailable(Intent intent) {
        // Each broadcast replaces any earlier reference with the current singleton, then registers
        // this view's context with it.
        mJabberCallReference = new WeakReference<>(JabberGuestCall.getInstance());
        mJabberCallReference.get().registerContext(getContext());
    }

    protected void processCallStateChanged(Intent intent) {
        // Override if desired
    }

    protected void processCallControlEvent(Intent intent) {
        // Override if desired
    }

    protected void processCallErrorEvent(Intent intent) {
        // Override if desired
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        JabberGuestCall.registerReceiver(getContext(), mBroadcastReceiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        JabberGuestCall.unregisterReceiver(mBroadcastReceiver);
    }

    protected JabberGuestCall getJabberGuestCallFromReference() {
        if (mJabberCallReference != null) {
            return mJabberCallReference.get();
        }
        return null;
    }

    public void onFramesDropped() {
        // Override if desired
        Log.d("JabberGuestSDK", String.format("%s onFramesDropped", this.getClass().getSimpleName()));
    }

    public void onFramesResumed() {
        // Override if desired
        Log.d("JabberGuestSDK", String.format("%s onFramesResumed", this.getClass().getSimpleName()));
    }

    /**
     * A subclass override that does not call super leaves mFrameWidth and mFrameHeight at their
     * old values.
     */
    public void onFrameSizeChanged(int width, int height) {
        mFrameWidth = width;
        mFrameHeight = height;

        // Override if desired

        Log.d("JabberGuestSDK", String.format("%s onFrameSizeChanged %d, %d", this.getClass().getSimpleName(),
                width, height));
    }

    public void onFirstFrame() {
        // Override if desired

        Log.d("JabberGuestSDK", String.format("%s onFirstFrame", this.getClass().getSimpleName()));
    }
}
