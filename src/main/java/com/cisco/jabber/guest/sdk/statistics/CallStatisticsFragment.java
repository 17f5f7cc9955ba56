/*
 * Shows one media type's statistics in a list and refreshes them every 500 ms while the call is
 * connected. The type arrives in the arguments bundle set by newInstance and selects what the list
 * adapter renders. onActivityCreated fills the adapter from the JabberGuestCall singleton and
 * starts a runnable that re-posts itself each tick. Once the call stops being connected, it shows
 * a dialog whose OK button closes the host activity.
 */
package com.cisco.jabber.guest.sdk.statistics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.cisco.jabber.guest.sdk.R;

/**
 * Define a ListFragment to display call statistics.
 */
public class CallStatisticsFragment extends ListFragment {

	/**
	 * Type codes that the activity's report and tab mapping also switch on.
	 */
	static final int ID_VIDEO_FRAGMENT = 0;
	static final int ID_AUDIO_FRAGMENT = 1;
	static final int ID_PRESENTATION_FRAGMENT = 2;

	private Handler mHandler = new Handler();
	private int mFragmentType;
	private Dialog mAlertDialog;

	/**
	 * The type goes through setArguments so onCreate can read it back when the system recreates
	 * the fragment.
	 */
	static CallStatisticsFragment newInstance(int fragmentType) {
		CallStatisticsFragment f = new CallStatisticsFragment();

		// Supply the fragment type as an argument.
		Bundle args = new Bundle();
		args.putInt("fragmentType", fragmentType);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing arguments bundle falls back to 0, the video type.
		mFragmentType = getArguments() != null ? getArguments().getInt("fragmentType") : 0;
	}

	@Override
	public void onDestroy() {
		// Cancels the pending tick so the runnable no longer updates the adapter or opens the
		// dialog after the fragment is destroyed.
		mHandler.removeCallbacks(mUpdateStatistics);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jgsdk_fragment_call_statistics, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		JabberGuestCall call = JabberGuestCall.getInstance();
		JabberGuestCall.CallStatistics callStatistics = call.getStatistics();

		setListAdapter(new CallStatisticsListAdapter(mFragmentType, getActivity(), callStatistics));
        mHandler.postDelayed(mUpdateStatistics, 500L);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	/**
	 * Each tick re-reads statistics into the adapter and schedules the next one 500 ms later; when
	 * the call is absent or not connected nothing is rescheduled, so polling ends.
	 */
	protected Runnable mUpdateStatistics = new Runnable() {
        public void run() {
            JabberGuestCall mJabberGuestCall = JabberGuestCall.getInstance();
            if (mJabberGuestCall != null && isCallActive(mJabberGuestCall)) {
            	JabberGuestCall.CallStatistics statistics = mJabberGuestCall.getStatistics();
            	((CallStatisticsListAdapter) getListAdapter()).updateCallStatistics(statistics);
                mHandler.postDelayed(this, 500L);
            } else {
                showNoStatisticsDialog();
            }

        }
    };

    private boolean isCallActive(JabberGuestCall call) {
        return call != null && call.getState() == JabberGuestCall.State.GuestCallStateConnected;
    }

    private void showNoStatisticsDialog() {
        // A new dialog is built only when none exists or the previous one is not showing, so
        // repeated calls do not stack dialogs.
        if (mAlertDialog == null || !mAlertDialog.isShowing()) {
            mAlertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.jgsdk_call_statistics_alert_dialog_title)
                    .setMessage(R.string.jgsdk_call_statistics_alert_dialog_message)
                    .setNegativeButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finishActivity();
                                }
                            })
                    .create();
            // Touches outside the dialog do not dismiss it, which leaves the OK button to close
            // the activity.
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.show();
        }
    }

    private void finishActivity() {
        getActivity().finish();
    }
}
