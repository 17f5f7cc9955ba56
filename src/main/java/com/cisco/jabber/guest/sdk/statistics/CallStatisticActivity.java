/*
 * Shows the current call's statistics as swipeable pages, one per media type, kept in step with a
 * row of three tabs (video, audio, presentation). A tab change moves the pager to the page the
 * adapter reports for that type, and a page change selects the tab at the same index. The copy
 * menu item and the send button both build one text report from the JabberGuestCall singleton
 * through CallStatisticsHelper. Copy puts the report on the clipboard; send writes it to
 * STATISTIC_FILE_PATH on a background task and then opens an email chooser with that file
 * attached, and the file is deleted when the activity is destroyed.
 */
package com.cisco.jabber.guest.sdk.statistics;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.cisco.jabber.guest.sdk.R;

/**
 * Activity of call statistics
 */
public class CallStatisticActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

	/**
	 * Tab tags that onTabChanged compares against to choose which fragment type to show.
	 */
	private static final String VIDEO = "video";
	private static final String AUDIO = "audio";
	private static final String PRESENTATION = "presentation";

	/**
	 * Created in initViewPager and also read by the copy and send paths to decide which report
	 * sections appear and in what order.
	 */
	private CallStatisticsPagerAdapter mCallStatisticsPagerAdapter;

	private ViewPager mViewPager;
	
	private TabHost mTabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		setTitle(R.string.jgsdk_call_statistics_title);
		setContentView(R.layout.jgsdk_call_statistic_activity);
		
		// The pager and its adapter are set up before the tabs because onTabChanged reads both
		// once the tab listener is active.
		initViewPager();
		initTabHost();
		initSendButton();
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the file written for the email attachment so the report does not outlive this
		// screen.
		CallStatisticsHelper.deleteFile(CallStatisticsHelper.STATISTIC_FILE_PATH);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.jgsdk_call_statistic_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.copy) {
			copyStatistics2Clipboard();
			return true;
		}
		// Respond to the action bar's Up/Home button
		if (id == android.R.id.home) {
			finish();
			return false;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Walks every adapter position in order and appends that type's statistics, each section
	 * opened by a dashed separator line and closed by a blank line. With pages ordered video,
	 * audio, presentation, the text holds three sections in that order; a position whose type
	 * matches none of the cases adds nothing. All sections share one statistics snapshot and
	 * display name taken at the start.
	 */
	private String getAllMediaStatistics() {
		JabberGuestCall mJabberGuestCall = JabberGuestCall.getInstance();
		JabberGuestCall.CallStatistics statistics = mJabberGuestCall.getStatistics();
		String displayName = mJabberGuestCall.getToDisplayName();
		StringBuilder allMediaStatistic = new StringBuilder();
		for (int i = 0; i < mCallStatisticsPagerAdapter.getCount(); i++) {
			switch (mCallStatisticsPagerAdapter.getItemTypeByPosition(i)) {
			case CallStatisticsFragment.ID_VIDEO_FRAGMENT:
				allMediaStatistic.append("--------------------------------------------\n");
				allMediaStatistic.append(CallStatisticsHelper.getVideoMediaStatistics(this, statistics, displayName));
				allMediaStatistic.append("\n\n");
				break;
			case CallStatisticsFragment.ID_AUDIO_FRAGMENT:
				allMediaStatistic.append("--------------------------------------------\n");
				allMediaStatistic.append(CallStatisticsHelper.getAudioMediaStatistics(this, statistics, displayName));
				allMediaStatistic.append("\n\n");
				break;
			case CallStatisticsFragment.ID_PRESENTATION_FRAGMENT:
				allMediaStatistic.append("--------------------------------------------\n");
				allMediaStatistic.append(CallStatisticsHelper.getPresentationMediaStatistics(this, statistics, displayName));
				allMediaStatistic.append("\n\n");
				break;
			default:
				break;
			}
		}

		return allMediaStatistic.toString();
	}

	private void copyStatistics2Clipboard() {

		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(null, getAllMediaStatistics());
		clipboard.setPrimaryClip(clip);

		Toast.makeText(this, R.string.jgsdk_call_statistics_toast, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The report is built here on the main thread and passed with the path as the task's two
	 * parameters; the context must be set before execute because onPostExecute uses it to start
	 * the email.
	 */
	private void sendViaMail() {
		Toast.makeText(this, R.string.jgsdk_call_statistics_progress, Toast.LENGTH_SHORT).show();
		GenerateMeiaStatisticsFileTask task = new GenerateMeiaStatisticsFileTask();
		task.context = this;
		task.execute(new String[] { CallStatisticsHelper.STATISTIC_FILE_PATH, getAllMediaStatistics() });

	}

	private static void sendMediaStatistic(Activity context, String statisticFile) {
		String emailBody = context.getString(R.string.jgsdk_call_statistics_email_subject);

		Intent email = new Intent(Intent.ACTION_SEND);
		email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// The "message/rfc822" type steers the chooser toward email apps.
		email.setType("message/rfc822");
		email.putExtra(Intent.EXTRA_SUBJECT, emailBody);

		if (!TextUtils.isEmpty(statisticFile)) {
			Uri uri = Uri.parse("file://" + statisticFile);
			email.putExtra(Intent.EXTRA_STREAM, uri);
		}

		context.startActivity(Intent.createChooser(email, context.getString(R.string.jgsdk_call_statistics_send_button)));

	}

	@Override
	public void finish() {
		super.finish();
	}

	private void initViewPager() {
		mCallStatisticsPagerAdapter = new CallStatisticsPagerAdapter(getSupportFragmentManager());
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mCallStatisticsPagerAdapter);
		mViewPager.setOnPageChangeListener(this);
	}

	private void initSendButton() {
		Button sendBtn = (Button) findViewById(R.id.send_btn);
		sendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendViaMail();
			}
		});
	}

	/**
	 * Each tab gets a freshly inflated indicator, since one view cannot be the indicator of
	 * several tabs. Tabs are added as video, audio, presentation, and onPageSelected treats pager
	 * positions as tab indexes, so the adapter's page order must match.
	 */
	@SuppressLint("InflateParams")
	private void initTabHost(){
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup();
		LayoutInflater inflater = LayoutInflater.from(this);
		findViewById(R.id.tabs_group).setVisibility(View.VISIBLE);
		RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.jgsdk_tab_indicator, null);
		TextView mTextView_video = (TextView) relativeLayout.findViewById(R.id.tv_text);
    	mTextView_video.setText(R.string.jgsdk_call_statistics_tab_video);
    	mTabHost.addTab(mTabHost.newTabSpec(VIDEO).setIndicator(relativeLayout).setContent(new DummyTabContent(this)));
    	
    	relativeLayout = (RelativeLayout) inflater.inflate(R.layout.jgsdk_tab_indicator, null);
    	TextView mTextView_audio = (TextView) relativeLayout.findViewById(R.id.tv_text);
    	mTextView_audio.setText(R.string.jgsdk_call_statistics_tab_audio);
    	mTabHost.addTab(mTabHost.newTabSpec(AUDIO).setIndicator(relativeLayout).setContent(new DummyTabContent(this)));
    	
        relativeLayout = (RelativeLayout) inflater.inflate(R.layout.jgsdk_tab_indicator, null);
    	TextView mTextView_screenshare = (TextView) relativeLayout.findViewById(R.id.tv_text);
    	mTextView_screenshare.setText(R.string.jgsdk_call_statistics_tab_screenshare);
    	mTabHost.addTab(mTabHost.newTabSpec(PRESENTATION).setIndicator(relativeLayout).setContent(new DummyTabContent(this)));
    	// The listener is attached only after all three tabs exist, so selecting the first tab
    	// during setup does not call onTabChanged.
    	mTabHost.setOnTabChangedListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	/**
	 * The pager position is used directly as the tab index.
	 */
	@Override
	public void onPageSelected(int position) {
		mTabHost.setCurrentTab(position);
	}	
	
	/**
	 * TabHost needs a content view for every tab; the real pages live in the ViewPager, so each
	 * tab gets an empty placeholder View.
	 */
	public class DummyTabContent implements TabHost.TabContentFactory {
		private final Context mContext;

		public DummyTabContent(Context context) {
			mContext = context;
		}

		@Override
		public View createTabContent(String tag) {
			View v = new View(mContext);
			return v;
		}
	}

	/**
	 * Maps the tag to a fragment type and asks the adapter for that type's position; any other tag
	 * leaves the pager where it is.
	 */
	@Override
	public void onTabChanged(String tag) {
		if (VIDEO.equals(tag)) {
			mViewPager.setCurrentItem(mCallStatisticsPagerAdapter
					.getPositionByType(CallStatisticsFragment.ID_VIDEO_FRAGMENT));
		} else if (AUDIO.equals(tag)) {
			mViewPager.setCurrentItem(mCallStatisticsPagerAdapter
					.getPositionByType(CallStatisticsFragment.ID_AUDIO_FRAGMENT));
		} else if (PRESENTATION.equals(tag)) {
			mViewPager.setCurrentItem(mCallStatisticsPagerAdapter
					.getPositionByType(CallStatisticsFragment.ID_PRESENTATION_FRAGMENT));

		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	/**
	 * Writes the report file off the main thread, then hands its path to sendMediaStatistic on the
	 * main thread.
	 */
	class GenerateMeiaStatisticsFileTask extends AsyncTask<String, Integer, String> {
		private Activity context;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... strs) {
			// strs[0] is the target path and strs[1] the text; the path is returned so
			// onPostExecute receives it.
			CallStatisticsHelper.writeFile(strs[0], strs[1]);
			return strs[0];
		}

		@Override
		protected void onPostExecute(String path) {
			sendMediaStatistic(context, path);
		}
	}
}
