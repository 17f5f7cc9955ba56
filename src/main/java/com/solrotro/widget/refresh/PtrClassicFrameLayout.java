package com.solrotro.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.solrotro.cepsubesi.R;

/**
 * Every constructor installs the same inflated hint layout as the pull header.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
        
        LayoutInflater inflaterService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout_ attributes are not applied. The header
        // gets its layout params from setHeaderView's container.
        View currView = inflaterService.inflate(R.layout.virtual_assistant_open_hint, null);
    	setHeaderView(currView);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        LayoutInflater inflaterService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View currView = inflaterService.inflate(R.layout.virtual_assistant_open_hint, null);
    	setHeaderView(currView);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        LayoutInflater inflaterService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View currView = inflaterService.inflate(R.layout.virtual_assistant_open_hint, null);
    	setHeaderView(currView);
    }

}
