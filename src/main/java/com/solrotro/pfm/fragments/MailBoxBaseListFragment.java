/*
 * Shows one mailbox folder (received or sent) in a RecyclerView with two tabs and
 * swipe-to-refresh, fetching each page from the server through ServiceLauncher. loadMailList
 * builds the request from the folder and the paging fields statusCode and lastMessageNum. Its
 * success callback replaces mailBoxContainer and calls showMailList, which either installs a fresh
 * MailBoxAdapter or shows the empty-state view. Tapping a row packs the fragment's current list,
 * position and paging values into a MailBoxListDetailPageOutput and navigates to the detail page.
 * restoreListState can later put a list back from SessionStore when the saved activity type
 * matches the current folder. The host activity must implement MailBoxRemoveListener.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MailBoxListDetailPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.mailbox.MailBoxMobileInput;
import com.solrotro.pfm.output.mailbox.MailBoxMobileOutput;
import com.solrotro.pfm.output.mailbox.MailBoxMobileOutputContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.FontHelper;
import app.core.MailboxExtras;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class MailBoxBaseListFragment extends BasePFMFragment {
    /**
     * Shared by every instance; only the value 1 does anything here, making onActivityCreated call
     * the host's onMailBoxRemove.
     */
    public static int defaultTabIndex = 0;
    /**
     * Folder keys stored in currentFolder and in each adapter's mailBoxType; a sent row opens the
     * detail with activityType 1 and a received row with 0, and restoreListState matches the saved
     * type the same way.
     */
    public static String sentType       = "send";
    public static String receivedType   = "received";
    
    /**
     * Binds one folder's mail list to rows; whenever the data changes, a new instance is set on
     * the RecyclerView instead of notifying the old one.
     */
    private final class MailBoxAdapter extends BaseRecyclerViewAdapter {
        
        public String mailBoxType;
        private MailBoxMobileOutputContainer container;
        /**
         * Paging cursor captured when the adapter is built and handed to the detail page when a
         * row is tapped.
         */
        private int lastInstanceId;

        public MailBoxAdapter(MailBoxMobileOutputContainer container,
        	String type,int lastInstanceId) {
    	    this.container = container;
    	    this.mailBoxType = type;
    	    this.lastInstanceId=lastInstanceId;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindRow((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_type_mail_item, parent, false);
            return new ViewHolder(rowView, null, null);
        }
        
        @Override
        public int getItemCount() {
            // The first adapter is built in onCreateView before any load has finished, while
            // mailBoxContainer is still null, so that case yields an empty list.
            if (container == null || container.mailList == null) {
                return 0;
            }
    		return container.mailList.size();
        }
        
    	@Override
        public ViewHolder createRowHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View clinicView = inflater.inflate(R.layout.row_type_mail_item, parent, false);
            return new ViewHolder(clinicView, null, null);
    	}
        
        @Override
        public void bindRow(ViewHolder holder, final int position) {
            View mailItemView = holder.itemView;
            ImageView mailStatus = (ImageView) mailItemView.findViewById(R.id.mail_list_item_status);
            TextView customerName = (TextView) mailItemView.findViewById(R.id.mail_list_item_user_name);
            TextView mailInfoTime = (TextView) mailItemView.findViewById(R.id.mail_list_item_time);
            TextView mailInfoContent = (TextView) mailItemView.findViewById(R.id.mail_list_item_content);
            MailBoxMobileOutput mailBoxMobileOutput = container.mailList.get(position);

            // Rows are recycled, so every branch sets both the icon visibility and the row
            // background; otherwise a reused row would keep the previous mail's look. F and N each
            // get their own icon, F and any other status share the mail_refresh1 background, and
            // any other status hides the icon while keeping its space.
            if (mailBoxMobileOutput.status.equals("F")) {
                mailStatus.setBackgroundResource(R.drawable.li_okoundu);
                mailStatus.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.drawable.mail_refresh1);
            } else if (mailBoxMobileOutput.status.equals("N")) {
                mailStatus.setBackgroundResource(R.drawable.li_boulkundu);
                mailStatus.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.drawable.mail_refresh);
            } else {
                mailStatus.setVisibility(View.INVISIBLE);
                holder.itemView.setBackgroundResource(R.drawable.mail_refresh1);
            }
            customerName.setText(mailBoxMobileOutput.portfoyName);
            mailInfoTime.setText(mailBoxMobileOutput.day);
            mailInfoContent.setText(mailBoxMobileOutput.emailSubject);

            // Reads the fragment's mailBoxContainer and statusCode when the click happens, not
            // this adapter's container, so after a reload the detail page gets the newest list;
            // position is the one captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View clickedView) {
                    MailBoxListDetailPageOutput mailBoxListDetailPageOutput = new MailBoxListDetailPageOutput();
                    mailBoxListDetailPageOutput.mailList = mailBoxContainer.mailList;
                    mailBoxListDetailPageOutput.adapterPosition =  position;
                    mailBoxListDetailPageOutput.statusCode = statusCode;
                    mailBoxListDetailPageOutput.lastInstanceID=lastInstanceId;
                    // A type matching neither folder key leaves activityType unset here.
                    if (mailBoxType.equals(sentType)) {
                        mailBoxListDetailPageOutput.activityType = 1;
                    } else if (mailBoxType.equals(receivedType)) {
                        mailBoxListDetailPageOutput.activityType = 0;
                    }
                    
                    // The navigator gets only a weak reference to the activity; getActivity() must
                    // be a BaseAppStepActivity or the cast throws.
                    WeakReference<BaseAppStepActivity> ref = new WeakReference<BaseAppStepActivity>((BaseAppStepActivity) getActivity());
                    AccountDetailNavigator transactionLauncher  = new  AccountDetailNavigator(ref);
                    transactionLauncher.launchServiceOrNavigate("cs//dashboard/mailboxviewopen", mailBoxListDetailPageOutput, false);
                }
            });

        }

    }
    
    public String sentTabTitle;
    public String receivedTabTitle;
    /**
     * Latest server result; replaced on each successful load and its mailList overwritten by
     * restoreListState.
     */
    private MailBoxMobileOutputContainer mailBoxContainer;
    LinearLayout rootLayout;

    private RecyclerView recyclerView;
    protected LinearLayout noDataLayout;

    /**
     * Paging state taken from the last non-empty result: a statusCode of 9999 makes the next
     * loadMailList ask for the page after lastMessageNum. Refresh, tab switch and the first load
     * reset both to 0.
     */
    int statusCode = 0;
    int lastMessageNum = 0;

    private TabLayout tabLayout;
    private int selectedTabPosition;
    public String currentFolder;


    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Saved list position from restoreListState; 0 and 1 cause no scroll.
     */
    private int scrollPosition = 1;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener(){
        @Override
        public void onRefresh() {
            // Resetting paging makes a pull-to-refresh reload the first page of the current folder
            // and replace the list.
            statusCode = 0;
            lastMessageNum = 0;

            loadMailList(currentFolder, 0, 0);
        }
    };


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets rebind here, recreating the adapter from the current data and folder.
        if (GBApplication.isTablet()) {
            if (noDataLayout != null)
                noDataLayout.setVisibility(View.GONE);
            if (recyclerView != null)
                recyclerView.setAdapter(new MailBoxAdapter(mailBoxContainer, currentFolder,lastMessageNum));  // data set changed so send new adapter
        }
    }

    /**
     * Puts back the list saved in SessionStore, but only when the saved ACTIVITY_TYPE belongs to
     * the current folder (1 for sent, 0 for received). In that case mailList, index,
     * LAST_INSTANCE_ID and HAS_NEXT_CODE must also be stored, the last three as Integers, because
     * they are cast and unboxed. recyclerView and noDataLayout must already exist.
     */
    @SuppressWarnings("unchecked")
	public final void restoreListState() {
        Object objActivityType = SessionStore.get("ACTIVITY_TYPE");
        if (objActivityType != null) {
            int activityType = (Integer) objActivityType;
            if ((currentFolder.equals(sentType) && activityType == 1) || (currentFolder.equals(receivedType) && activityType == 0)) {
                mailBoxContainer.mailList = (ArrayList<MailBoxMobileOutput>) SessionStore.get("mailList");
                scrollPosition = (Integer) SessionStore.get("index");
                lastMessageNum = (Integer) SessionStore.get("LAST_INSTANCE_ID");
                statusCode = (Integer) SessionStore.get("HAS_NEXT_CODE");
                // Example: a saved index of 0 with 4 mails becomes 1, which is below the scroll
                // threshold, so the list stays at the top. An index of 6 scrolls to row 6, and
                // scrollPosition then drops to 0 so it is not applied twice.
                if (scrollPosition == 0 && mailBoxContainer.mailList.size() > 0) {
                    scrollPosition = 1;
                }
                noDataLayout.setVisibility(View.GONE);
                recyclerView.setAdapter(new MailBoxAdapter(mailBoxContainer, currentFolder, lastMessageNum));  // data set changed so send new adapter
                if (scrollPosition > 1) {
                    recyclerView.getLayoutManager().scrollToPosition(scrollPosition);
                    scrollPosition = 0;
                }
            } else {
                // Otherwise the type that was read is written back unchanged, and the loaded list
                // stays as it is.
                SessionStore.put("ACTIVITY_TYPE",activityType);
            }
        }
    }

	/**
	 * Builds the request for one folder and, on success, replaces mailBoxContainer with the
	 * response. Only statusCode 9999 sets hasNext and passes lastInstanceId; any other value asks
	 * for the first page. A folder other than sent or received leaves the direction flag unset.
	 * The parameters shadow the fields, so callers pass the paging values explicitly.
	 */
	final synchronized void loadMailList(final String currentFolder, int statusCode, int lastInstanceId) { 
	     
        MailBoxMobileInput mailBoxMobileInput = new MailBoxMobileInput();
        if(currentFolder.equals(sentType)){
             mailBoxMobileInput.sentReceivedFlag = "S";
             if (statusCode == 9999) {
                 mailBoxMobileInput.hasNext = true;
                 mailBoxMobileInput.lastInstanceId = lastInstanceId;
             } else {
                 mailBoxMobileInput.hasNext = false;
             }
         } else if(currentFolder.equals(receivedType)){
             mailBoxMobileInput.sentReceivedFlag = "R";
             if (statusCode == 9999) {
                 mailBoxMobileInput.hasNext = true;
                 mailBoxMobileInput.lastInstanceId = lastInstanceId;
             } else {
                 mailBoxMobileInput.hasNext = false;
             }
         }
        
        WeakReference<BaseAppStepActivity> ref = new WeakReference<BaseAppStepActivity>((BaseAppStepActivity) getActivity());
        ServiceLauncher launcher = new ServiceLauncher(ref);
        // Progress display is switched off for this request; both callbacks stop the swipe refresh
        // indicator instead.
        launcher.showProgress = false;

        launcher.launch(mailBoxMobileInput, new MailboxExtras(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean result) {
                mailBoxContainer = (MailBoxMobileOutputContainer)result;
                swipeRefreshLayout.setRefreshing(false);

                // Passes the folder captured for this request, so the adapter's type matches the
                // data even if currentFolder changed in the meantime.
                showMailList(currentFolder);
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(ErrorOutput errorOutput) {
                // Resets only the paging flag so the next load starts from the first page; the
                // list on screen is kept.
                MailBoxBaseListFragment.this.statusCode = 0;
                swipeRefreshLayout.setRefreshing(false);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	 }

	 /**
	  * Expects mailBoxContainer to be set and the views from onCreateView's mailbox branch to
	  * exist. A non-empty list hides the empty view, adopts the container's paging values and
	  * installs a new adapter; a null or empty list shows the empty-state image and text.
	  */
	 public final void showMailList(String currentFolder) {
		 if (null != mailBoxContainer.mailList && mailBoxContainer.mailList.size() > 0) {
			 if (mailBoxContainer.mailList.size() > 0) {
				 noDataLayout.setVisibility(View.GONE);
			 }
		 }
	     if (null != mailBoxContainer.mailList && mailBoxContainer.mailList.size() > 0) {
	    		 // Paging values come only from a non-empty result; an empty one keeps the
	    		 // previous statusCode and lastMessageNum.
	    		 this.statusCode = mailBoxContainer.statusCode;
	    		 this.lastMessageNum = mailBoxContainer.lastMessageNum;
                 recyclerView.setAdapter(new MailBoxAdapter(mailBoxContainer, currentFolder, lastMessageNum));  // data set changed so send new adapter
	     } else {
	    	 noDataLayout.setVisibility(View.VISIBLE);
	    	 ImageView noDataImageView = (ImageView) rootLayout.findViewById(R.id.noDataImageView);
	    	 TextView noDataTextView = (TextView) rootLayout.findViewById(R.id.noDataTextView);
	    	 noDataImageView.setImageResource(R.drawable.mail_reply);

			 noDataTextView.setText(getResources().getString(R.string.mailbox_no_data));
	     }
	 }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created once per fragment and reused by every onCreateView, which clears it before
		// inflating so views do not pile up.
		rootLayout = new LinearLayout(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		LayoutInflater rootLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootLayout.removeAllViews();
		rootLayoutInflater.inflate(R.layout.mail_box_list_view, rootLayout);
		
		// Three outcomes: if the mailbox is not activated, a message is shown and nothing else is
		// built; if it is visible, the list, tabs and first load are set up; otherwise the bare
		// layout is returned. In the first and last cases recyclerView and swipeRefreshLayout stay
		// unset.
		if ((SessionManager.instance != null && SessionManager.instance.currentUserInfo != null)
				&& (!SessionManager.getInstance().currentUserInfo.mailboxActivated)) {
            noDataLayout = (LinearLayout) rootLayout.findViewById(R.id.noDataLayout);
            noDataLayout.setVisibility(View.VISIBLE);
            ImageView noDataImageView_MF = (ImageView) rootLayout.findViewById(R.id.noDataImageView);
            TextView noDataTextView_MF = (TextView) rootLayout.findViewById(R.id.noDataTextView);
            noDataImageView_MF.setImageResource(R.drawable.mail_reply);
            noDataTextView_MF.setText(getResources().getString(R.string.kullanicigiris));
		}
		else if ((SessionManager.instance != null && SessionManager.instance.currentUserInfo != null)
				&& (SessionManager.getInstance().currentUserInfo != null) && SessionManager.getInstance().currentUserInfo.mailboxVisible) {
		
			recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recyclerView);
			recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
			recyclerView.setAdapter(new MailBoxAdapter(mailBoxContainer, currentFolder, lastMessageNum));

			// The swipe layout and empty view are looked up before loadMailList, whose callbacks
			// and showMailList use them.
			swipeRefreshLayout = (SwipeRefreshLayout) rootLayout.findViewById(R.id.swipeRefreshLayout);
			swipeRefreshLayout.setColorSchemeResources(R.color.mavi);
			swipeRefreshLayout.setOnRefreshListener(refreshListener);

			noDataLayout = (LinearLayout) rootLayout.findViewById(R.id.noDataLayout);
			noDataLayout.setVisibility(View.GONE);

			// The received folder is loaded first, matching the tab that is selected below.
			this.currentFolder  = receivedType;
			this.statusCode = 0;
			this.lastMessageNum = 0;
			loadMailList(currentFolder, 0, 0);

			tabLayout = (TabLayout) rootLayout.findViewById(R.id.tab_layout);
			tabLayout.setTabTextColors(0xFF212121, 0xFF212121);
			tabLayout.setBackgroundColor(Color.WHITE);
			// The listener is set before the tabs are added, so adding the first tab with select
			// true already fires onTabSelected. onTab skips that call because the load above has
			// already fetched the received folder.
			tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
				@Override
				public void onTabSelected(TabLayout.Tab tab) {
					// Selections are ignored while the tab bar is not visible.
					if (MailBoxBaseListFragment.this.tabLayout.getVisibility() == View.VISIBLE) {
						selectedTabPosition = MailBoxBaseListFragment.this.tabLayout.getSelectedTabPosition();
						String selTabName = "Unknown";
						if (null != tab.getText()) {
							selTabName = tab.getText().toString();
						}
						onTab(selectedTabPosition);
					}
				}

				@Override
				public void onTabUnselected(TabLayout.Tab tab) {

				}

				@Override
				public void onTabReselected(TabLayout.Tab tab) {

				}

			});

			this.sentTabTitle = getResources().getString(R.string.mailbox_sent);
			this.receivedTabTitle = getResources().getString(R.string.mailbox_received);

			// Added in this order so that position 0 is received and 1 is sent, as onTab expects.
			tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(receivedTabTitle)),true);
			tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(sentTabTitle)),false);

			String tabTitleToSelect =  receivedTabTitle;
			// Any exception while searching the tabs by title is swallowed, so the view is still
			// returned.
			try {
				int tabsNum = tabLayout.getTabCount();
				for (int i=0; i < tabsNum; i++) {
					final TabLayout.Tab tab =  tabLayout.getTabAt(i);
					String tabTitle = tab.getText().toString();
					if (tabTitleToSelect.equals(tabTitle)) {
						tab.select();
						break;
					}
				}
			} catch (Exception ex) {
			}
		}

		return rootLayout;
	}
	
	/**
	 * Builds a custom tab label: 17sp, single-line, centered text colored by the tab_text_color
	 * color state list.
	 */
	private TextView createTabView(String title) {
		TextView view = new TextView(getActivity());

		view.setFocusable(true);
		view.setText(title);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		FontHelper.applySansSerif((TextView) view);
		view.setTextColor(getResources().getColorStateList(R.color.tab_text_color));
		view.setMaxLines(1);
		view.setSingleLine(true);
		view.setGravity(Gravity.CENTER);
		return view;
	}
	
	private void onTab(int tabPosition) {
		// the first selection comes from the initial tab setup and is skipped
		if (!ignoreTabSelection) {
    		// Switching tabs loads the selected folder again from its first page.
    		this.statusCode = 0;
    		this.lastMessageNum = 0;
    		// A position other than 0 or 1 still resets paging but loads nothing.
    		if (tabPosition == 0) {
    			currentFolder = receivedType;
    			this.loadMailList(currentFolder, this.statusCode, this.lastMessageNum);
    		} else if (tabPosition == 1) {
    			currentFolder = sentType;
    			this.loadMailList(currentFolder, this.statusCode, this.lastMessageNum);
    		}
		} else {
			this.ignoreTabSelection = false;
		}
	}

	 /**
	  * Starts true so that only the selection made by the initial addTab is skipped; onTab then
	  * clears it.
	  */
	 boolean ignoreTabSelection = true;

	   @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
		   
		// onAttach runs before this, so the listener is already set; with defaultTabIndex 1 the
		// host is notified before super.onActivityCreated.
		if ( defaultTabIndex == 1) {
		    mailBoxRemoveListener.onMailBoxRemove();
		}

	        super.onActivityCreated(savedInstanceState);
	    }
	   
	   public interface MailBoxRemoveListener {
	        public void onMailBoxRemove();
	    }
	   
	    MailBoxRemoveListener mailBoxRemoveListener;
	    @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);
	        // This makes sure that the container activity has implemented
	        // the callback interface. If not, it throws an exception
	        try {
	            mailBoxRemoveListener = (MailBoxRemoveListener) activity;
	        } catch (ClassCastException e) {
	            throw new ClassCastException(activity.toString() + " must implement MailBoxRemoveListener");
	        }
	    }

}
