package com.solrotro.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.solrotro.cepsubesi.R;

/**
 * Every constructor installs the same inflated hint layout as the pull header.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    /** The virtual assistant hint installed as the pull header. */
    public View hintView;
    /**
     * Set by a page that slid the hint and the content down to show the hint; the next touch
     * slides them back and clears it.
     */
    public boolean hintVisible;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        
        LayoutInflater inflaterService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout_ attributes are not applied. The header
        // gets its layout params from setHeaderView's container.
        View currView = inflaterService.inflate(R.layout.virtual_assistant_open_hint, null);
    	setHeaderView(currView);
        hintView = currView;
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        LayoutInflater inflaterService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View currView = inflaterService.inflate(R.layout.virtual_assistant_open_hint, null);
    	setHeaderView(currView);
        hintView = currView;
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        LayoutInflater inflaterService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View currView = inflaterService.inflate(R.layout.virtual_assistant_open_hint, null);
    	setHeaderView(currView);
        hintView = currView;
    }

    /** The view that slides together with the hint: the frame's content. */
    public View getHintContainer() {
        return getContentView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (hintVisible && event.getAction() == MotionEvent.ACTION_DOWN) {
            hintVisible = false;
            hintView.animate().translationY(0);
            if (getHintContainer() != null) {
                getHintContainer().animate().translationY(0);
            }
        }
        return super.dispatchTouchEvent(event);
    }

}
