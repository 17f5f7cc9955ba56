/*
 * Shows the mailbox entry point of the get-in-touch screens. onCreateView takes the base list
 * fragment's view and checks the current session's user info. If the mailbox is visible but not
 * activated, it inflates a no-data layout with its header hidden and a fixed image and message. If
 * it is visible and activated, it builds a MailBoxMobileInput and launches
 * "cs//dashboard/mailboxopen" through AccountDetailNavigator. If the user info is missing or the
 * mailbox is not visible, the base view is returned unchanged.
 */
package com.solrotro.pfm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.mailbox.MailBoxMobileInput;

import java.lang.ref.WeakReference;

import app.core.SessionManager;
import app.core.AccountDetailNavigator;

public class GetInTouchMailBoxFragment extends MailBoxBaseListFragment {

    public static int instanceCounter = 0;

    View contentView;

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    
	super.onCreate(savedInstanceState);
        // Placeholder only; onCreateView replaces it with the base class's view.
        contentView = new LinearLayout(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

	LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(
		Context.LAYOUT_INFLATER_SERVICE);

	contentView = super.onCreateView(vi, container, bundle);

	if ((SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) && SessionManager.getInstance().currentUserInfo != null && SessionManager.getInstance().currentUserInfo.mailboxVisible) {
	    if ((SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) && !SessionManager.getInstance().currentUserInfo.mailboxActivated) {
		    // The no-data layout is inflated into the base view, so that view must be a ViewGroup
		    // or the cast fails.
		    vi.inflate(R.layout.no_data_content_mail_box, (ViewGroup)contentView);
		    
		    TextView fragmentHeaderTitle = (TextView) contentView.findViewById(R.id.fragmentHeaderTitle);
	            fragmentHeaderTitle.setVisibility(View.GONE);
	            ImageView noDataImageView = (ImageView) contentView.findViewById(R.id.noDataImageView);
	            TextView noDataTextView = (TextView) contentView.findViewById(R.id.noDataTextView);

	            noDataImageView.setImageResource(2130838028);
	            noDataTextView.setText(getResources().getString(2131102705));	
	            
	    }
	    else {
		    
		    final MailBoxMobileInput pageInput = new MailBoxMobileInput();
		    // Requests the "R" list with hasNext false and passes a null output bean when
		    // launching the service.
		    pageInput.sentReceivedFlag = "R";
		    pageInput.hasNext = false;
	      	    final WeakReference<BaseAppStepActivity> weakActivity;
		    weakActivity = new WeakReference<BaseAppStepActivity>((BaseAppStepActivity) getActivity());
		    new AccountDetailNavigator(weakActivity).launchServiceAndFinish("cs//dashboard/mailboxopen", (BaseInputBean)pageInput, (BaseOutputBean)null);
	    }
	}

	return contentView;

    }
   
}
