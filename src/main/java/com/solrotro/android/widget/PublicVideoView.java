/*
 * Compound view for one video entry in a feed. The two-argument constructor inflates the video
 * container layout into this LinearLayout and keeps handles to the preview area, the preview image
 * and the info text. The one-argument constructor inflates nothing, so those fields stay null when
 * it is used.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solrotro.cepsubesi.R;

public class PublicVideoView extends LinearLayout {
	
	private ViewGroup container;
	ImageView previewImage;
	GBTextView videoInfo;
	private LayoutInflater inflater;
	RelativeLayout previewLayout;
	
	public PublicVideoView(Context context) {	
		super(context);	
	}
	
	public PublicVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflater = LayoutInflater.from(context);
		container = (ViewGroup) this.inflater.inflate(R.layout.public_feed_video_container, this, true);
		previewLayout = (RelativeLayout) container.findViewById(R.id.rl_preview);
		previewImage = (ImageView) container.findViewById(R.id.video_preview_image);
		// The preview image gets a spoken label from a string resource, so screen readers can
		// announce it.
		previewImage.setContentDescription(getResources().getString(R.string.onboarding_video));
		videoInfo = (GBTextView) container.findViewById(R.id.video_info);
	}
}
