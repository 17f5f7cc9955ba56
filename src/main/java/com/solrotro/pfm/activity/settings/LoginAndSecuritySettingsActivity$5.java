/*
 * Binds the custom video row of the login and security list. It finds the video container and two
 * text views in the row, gives the container the video info from the owner's pageOutput together
 * with the hosting activity, and fills the title and description from string resources. pageOutput
 * must already be set by the owner's read call, which creates this binder only when the video is
 * active.
 */
package com.solrotro.pfm.activity.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.VideoViewWithPreviewImage;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.publicpage.PublicVideoInfoMobileOutput;

import common.ViewBinder;

final class LoginAndSecuritySettingsActivity$5
    implements ViewBinder
{

    @Override
    public final void bind(Context context, BaseRecyclerViewAdapter.ViewHolder viewholder)
    {
        VideoViewWithPreviewImage videoviewwithpreviewimage = (VideoViewWithPreviewImage)AppConnectInternal.findViewById(viewholder.itemView, R.id.video_container);
        TextView textview = (GBTextView)AppConnectInternal.findViewById(viewholder.itemView, R.id.video_title);
        TextView textview1 = (GBTextView)AppConnectInternal.findViewById(viewholder.itemView, R.id.video_description);
        PublicVideoInfoMobileOutput publicvideoinfomobileoutput = owner.pageOutput.videoInfo;
        Activity activity;
        if(context instanceof Activity) {
			activity = (Activity) context;
		} else {
			activity = null;
		    // Unwrap the context until the hosting activity is found
		    if(context instanceof ContextWrapper)
		    {
		        // The walk stops at the first Activity or at a context that is not a
		        // ContextWrapper. In the second case activity stays null, and null is passed on.
		        for(context = ((ContextWrapper)context).getBaseContext(); !(context instanceof Activity) && (context instanceof ContextWrapper); context = ((ContextWrapper)context).getBaseContext())
		            ;
		        if(context instanceof Activity)
		        {
		            activity = (Activity)context;
		        }
		    }
		}
        // The cast requires the found activity to be a BaseActivity; a null activity passes
        // through the cast unchanged.
        videoviewwithpreviewimage.read(publicvideoinfomobileoutput, (BaseActivity)activity);
        // The strings come from the owner activity, not from the bind context.
        textview.setText(owner.getString(R.string.login_and_security_settings_video_title));
        textview1.setText(owner.getString(R.string.login_and_security_settings_video_description));
    }

    LoginAndSecuritySettingsActivity$5(LoginAndSecuritySettingsActivity loginandsecuritysettingsactivity)
    {
        owner = loginandsecuritysettingsactivity;
    }

    final LoginAndSecuritySettingsActivity owner;
}
