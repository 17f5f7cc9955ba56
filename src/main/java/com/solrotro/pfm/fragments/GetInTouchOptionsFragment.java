/*
 * Builds a "get in touch" menu whose rows are option codes: 1 always, 2 (mailbox) only for an
 * active session with a visible mailbox, and 3 always. The host activity must implement
 * OnOptionsSelectedListener, which onAttach casts and stores before onCreateView uses it.
 * onCreateView and onResume tell the host which options to show and when to refresh the mailbox
 * count. OptionsAdapter turns each code into an icon and labels, highlights the row whose code
 * equals selectedOption, and on click stores the new code, calls the matching host method and
 * rebinds every row.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.SessionManager;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.fragments.base.BasePFMFragment;

import java.util.ArrayList;
import java.util.List;

public class GetInTouchOptionsFragment extends BasePFMFragment {

	/**
	 * Static, so it is shared by every instance; only option 2 reads it, when its row is bound.
	 */
	public static String mailboxCount = "";
	
	public GetInTouchOptionsFragment() {
	}

	/**
	 * Holds an option code, not a list position; the starting value 0 matches no code, so no row
	 * is highlighted until the first click.
	 */
	public int selectedOption = 0;

	/**
	 * Set in onAttach; onCreateView calls it directly, so it must already be assigned when the
	 * view is created.
	 */
	public OnOptionsSelectedListener optionsListener;

	public RecyclerView recyclerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final LinearLayout.LayoutParams tableLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		Context context = getActivity();

		// The layout is inflated into a bare LinearLayout, and that LinearLayout is what the
		// fragment returns.
		LinearLayout linearLayout = new LinearLayout(context);
		((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.activity_content_get_in_touch, linearLayout);
		
		linearLayout.setLayoutParams(tableLayoutParams);
		
		recyclerView = (RecyclerView) linearLayout.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setBackgroundResource(2130837586);

		// Init the adapter
		List<Integer> options = new ArrayList<Integer>();
		// Codes, not positions: with the mailbox hidden the list is [1, 3], so position 1 binds
		// and clicks as option 3.
		options.add(1);
		
		// The mailbox option is offered only within an active session whose mailbox is visible
		if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null
				&& SessionManager.getInstance().currentUserInfo.mailboxVisible) {
			options.add(2);
			optionsListener.showMailboxOption();
		} else {
			optionsListener.hideMailboxOption();
		}

		// The call option is added and announced to the host on every path, whatever the session
		// state.
		options.add(3);
		optionsListener.showCallOption();
		recyclerView.setAdapter(new OptionsAdapter(options));

		return linearLayout;

	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The refresh request goes to the host only when a session with current user info exists.
		if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
			if (null != SessionManager.getInstance().currentUserInfo)
				optionsListener.refreshMailboxCount();
		}
	}
	
	/**
	 * Contract the host activity must implement; this fragment drives the host's option
	 * visibility, navigation and mailbox refresh through it.
	 */
	public interface OnOptionsSelectedListener {
		public LinearLayout onAdditionalInfoClicked();

		public void onFirmActivitiesClicked();

		public void showMailboxOption();

		public void hideMailboxOption();

		public void showCallOption();

		public void openBranchFinder();

		public void refreshMailboxCount();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The failed cast is rethrown with the activity's name, so a host that lacks the interface
		// fails as soon as the fragment attaches.
		try {
			optionsListener = (OnOptionsSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnOptionsSelectedListener");
		}
	}

	/**
	 * Every row uses the same layout; only the option code at each position decides the row's
	 * content and click action.
	 */
	private final class OptionsAdapter extends BaseRecyclerViewAdapter {

		private List<Integer> options;

		private int layoutResId;

		public OptionsAdapter(List<Integer> options) {
			this.options = options;
			this.layoutResId = R.layout.row_type_get_in_touch;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The cast holds because both creation methods below return this adapter's ViewHolder.
			bindRow((ViewHolder) holder, position);
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					layoutResId, parent, false);
			return new ViewHolder(view, null, null);
		}

		@Override
		public final int getItemCount() {
			return options.size();
		}

		@Override
		public final ViewHolder createRowHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					layoutResId, parent, false);
			return new ViewHolder(view, null, null);
		}

		@Override
		public final void bindRow(ViewHolder holder, final int position) {

			int option = options.get(position);

			View itemView = holder.itemView;

			ImageView icon = (ImageView) itemView
					.findViewById(R.id.get_in_touch_icon);
			TextView textPrimary = (TextView) itemView
					.findViewById(R.id.get_in_touch_text);

			TextView textSecondary = (TextView) itemView
					.findViewById(R.id.get_in_touch_text_2);

			// Codes outside 1 to 3 fall through and leave the inflated row as it is; option 1 sets
			// only the primary text.
			switch (option) {
			case 1:
				icon.setImageDrawable(getResources().getDrawable(
						2130838294));
				textPrimary.setText(getResources().getString(
						2131102207));
				break;
			case 2:
				icon.setImageDrawable(getResources().getDrawable(
						2130838217));
				textPrimary
						.setText(Html.fromHtml(getResources().getString(2131102704))
								);
				// A count of "5" gives the label followed by " (5)"; null or "0" leaves the label
				// alone. String concatenation turns the parsed HTML into plain text before the
				// count is appended.
				if (null != mailboxCount && !mailboxCount.equals("0")) {
					textPrimary
							.setText(Html.fromHtml(getResources().getString(2131102704))
									+ " ("+mailboxCount+")");
				}
				
				textSecondary.setText(getResources().getString(2131104681));
				break;
	
			case 3:
				icon.setImageDrawable(getResources().getDrawable(
						2130838201));
				textPrimary.setText(getResources().getString(
						2131102204));
				textSecondary.setText(getResources().getString(
						2131102988));

				break;
			}

			// Both branches set the selected state and the background, so a reused row view never
			// keeps a highlight from a different option.
			if (option == selectedOption) {
				itemView.setSelected(true);
				itemView.setBackgroundDrawable(getResources().getDrawable(
						2130838359));
			} else {
				itemView.setSelected(false);
				itemView.setBackgroundDrawable(getResources().getDrawable(
						2130837748));
			}

			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The code is read again from the position captured at bind time, so the click
					// maps through the same list.
					int option = options.get(position);
					if (option == 1) {
						selectedOption = 1;
						// Option 1 calls onAdditionalInfoClicked and ignores the layout it
						// returns; option 2 calls onFirmActivitiesClicked.
						optionsListener.onAdditionalInfoClicked();
					} else if (option == 2) {
						selectedOption = 2;
						optionsListener.onFirmActivitiesClicked();
					} else if (option == 3) {
						selectedOption = 3;
						optionsListener.openBranchFinder();
					}
					if (recyclerView != null) {
						// Rebinding every row moves the highlight onto the row just stored in
						// selectedOption.
						recyclerView.getAdapter().notifyDataSetChanged();
					}
				}
			});
		}

	}

}
