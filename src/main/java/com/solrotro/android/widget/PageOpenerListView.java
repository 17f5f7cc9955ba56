/*
 * Lists tappable title/subtitle rows built from PageOpenerItem objects. They go into a container
 * whose first child is kept and whose later children are replaced on each populateList call. A row
 * click reports the row's position, stored as a view tag, to the item listener, and the title link
 * forwards to its own listener. A null or empty list shows errorText in the no-data view, and
 * validate fails with that text until items exist. setErrText must therefore come before
 * populateList for the no-data text to appear.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.solrotro.cepsubesi.R;

public class PageOpenerListView extends ViewWithErrorView {

	public GBTextView titleTextView;
	public GBTextView titleLinkView;
	List<PageOpenerItem> items;
	LinearLayout prefilledContainer;
	ItemClickListener itemClickListener;
	TitleLinkClickListener titleLinkListener;
	GBTextView noDataInfoTextView;
	String errorText;

	public PageOpenerListView(Context context) {
		super(context);
	}

	public PageOpenerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final String getValue() {
		return null;
	}

	@Override
	protected final void init(Context context, AttributeSet attrs) {
		inflate(context, R.layout.page_opener_list_control, this);
		prefilledContainer = (LinearLayout) findViewById(R.id.prefilled_container);
		titleTextView = (GBTextView) findViewById(R.id.titleTextView);
		titleLinkView = (GBTextView) findViewById(R.id.titleLinkView);
		noDataInfoTextView = (GBTextView) findViewById(R.id.no_data_info_text_view);
		super.init(context, attrs);
	}

	@Override
	public final EditText getIconTextView() {
		return null;
	}

	@Override
	public final EditText getEditText() {
		return null;
	}

	@Override
	public void setFocusChangedListener() {
		;
	}

	@Override
	public final View getBackgroundView() {
		return null;
	}

	/**
	 * Stores the given list as-is. A null or empty list removes rows from an earlier call,
	 * keeping the first child, and shows errorText.
	 */
	public final void populateList(ArrayList<PageOpenerItem> items) {
		this.items = items;
		final LayoutInflater layoutInflater = LayoutInflater.from(getContext());

		// All rows share this listener. The position comes from the tag stored under the row
		// layout id, so it matches the index in the list passed in.
		final OnClickListener click = new OnClickListener() {

			@Override
			public final void onClick(View v) {
				int selectedIndex = (Integer) v
						.getTag(R.layout.page_opener_list_row);
				if (itemClickListener != null) {
					itemClickListener.onItemClick(selectedIndex);
				}
			}
		};

		if (this.items == null || this.items.size() == 0) {
			if (prefilledContainer.getChildCount() > 1) {
				prefilledContainer.removeViews(1, prefilledContainer.getChildCount() - 1);
			}
			noDataInfoTextView.setText(errorText);
			noDataInfoTextView.setVisibility(View.VISIBLE);
			// The link calls titleLinkListener directly, so that listener must be set before the
			// user can tap the link.
			titleLinkView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					titleLinkListener.onTitleLinkClick();
				}
			});
			return;
		} else {
			noDataInfoTextView.setVisibility(View.GONE);
		}

		if (prefilledContainer.getChildCount() > 1) {
			// Keep the first child, remove the previously added rows.
			prefilledContainer.removeViews(1,
					prefilledContainer.getChildCount() - 1);

		}
		// Each row is inflated without a parent and added with full width and wrapped height. The
		// link's listener is set again on every pass, with the same behaviour each time.
		for (int i = 0; i < this.items.size(); i++) {
			View v = layoutInflater.inflate(
					R.layout.page_opener_list_row, null, false);
			View primaryTextView = v
					.findViewById(R.id.primary_text_view);
			TextView secondaryTextView = (TextView) v
					.findViewById(R.id.secondary_text_view);
			PageOpenerItem rowItem = items.get(i);
			((TextView) primaryTextView).setText(rowItem.title);
			secondaryTextView.setText(rowItem.subtitle);
			v.setTag(R.layout.page_opener_list_row, i);
			v.setOnClickListener(click);

			titleLinkView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					titleLinkListener.onTitleLinkClick();
				}
			});
			prefilledContainer.addView(v, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

	}

	public void setOnPageOpenerListItemClickListener(
			ItemClickListener onItemClickListener) {
		this.itemClickListener = onItemClickListener;
	}

	public void setOnTitleLinkClickListener(
			TitleLinkClickListener titleLinkClickListener) {
		this.titleLinkListener = titleLinkClickListener;
	}

	/**
	 * A null or empty list fails with errorText before the parent's validation runs.
	 */
	@Override
	public final boolean validate() {
		boolean isEmpty = this.items == null || this.items.size() == 0;
		if (isEmpty) {
			showError(errorText);
			return false;
		}
		return super.validate();
	}

	public interface ItemClickListener {
		void onItemClick(int position);
	}

	public interface TitleLinkClickListener {
		void onTitleLinkClick();
	}

	public static final class PageOpenerItem {
		public String title;
		public String subtitle;
	}

	/**
	 * Replaces items without rebuilding the rows, so it changes what validate sees but not what is
	 * displayed.
	 */
	public void setmList(List<PageOpenerItem> mList) {
		this.items = mList;
	}

	public void setErrText(String errText) {
		this.errorText = errText;
	}

	/**
	 * Only swaps the reference; the inflated view stays in the layout, and the next populateList
	 * wires the link click on whatever view titleLinkView then holds.
	 */
	public void setTitleTextView(GBTextView titleTextView) {
		this.titleTextView = titleTextView;
	}

	public void setTitleLinkView(GBTextView titleLinkView) {
		this.titleLinkView = titleLinkView;
	}

}
