/*
 * A list screen that receives ServiceCallback events but ignores them: both handlers are final and
 * empty, so subclasses cannot react to errors or input changes.
 */
package com.solrotro.activity;

import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;

import app.core.ServiceCallback;

public class SocialMediaSettingsActivity extends RecyclerViewListActivity implements ServiceCallback
{
    
    @Override
    public final void onError(ErrorOutput errorOutput)
    {
        
    }
    
    @Override
    public final void onInputChanged(int getJSON)
    {
        
    }
}
