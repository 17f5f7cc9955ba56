/*
 * Shows a list of ComboItem rows in a RecyclerView that can be reordered by dragging, under a
 * header that can also show how many items are selected out of the total. init inflates the layout
 * into its own LinearLayout, reads the header text and ratio flag from XML, and marks the field as
 * not validatable. setItems builds the adapter, the drag callback and the ItemTouchHelper, and
 * registers this view as the adapter's listener. It must run before onStartDrag, because the touch
 * helper only exists after it.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.android.dialog.ComboItem;

import java.util.List;

import app.core.DragItemCallback;
import app.core.MultipleSelectionAdapter;
import com.solrotro.cepsubesi.R;

public class DragAndDropMultipleSelectionView extends ViewWithErrorView implements MultipleSelectionAdapter.Listener {
	private String headerText;
	private boolean headerWithRatio;
	private GBTextView headerTextView;
	private Context context;
	private RecyclerView recyclerView;
	private ItemTouchHelper itemTouchHelper;
	public List<ComboItem> items;

	/**
	 * Reset in init and recomputed on each updateHeader call by counting the selected items.
	 */
	private int selectedCount;

	/**
	 * Changes only the shown text; the headerText field keeps the XML value, so updateHeader still
	 * uses that value as the prefix.
	 */
	public void setHeaderText(String headerText) {
		headerTextView.setText(headerText);
	}

	public DragAndDropMultipleSelectionView(Context context) {
		super(context);
	}

	public DragAndDropMultipleSelectionView(Context context, AttributeSet atts) {
		super(context, atts);
	}

	@Override
	protected final void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
		selectedCount = 0;
		this.context = context;
		// The layout is inflated into a separate LinearLayout, which is added to this view only
		// after the attributes are applied.
		LinearLayout layout = new LinearLayout(context);
		inflate(context, R.layout.drag_and_drop_multiple_selection_layout, layout);

		headerTextView = (GBTextView) layout.findViewById(R.id.headerTextView);
		recyclerView = (RecyclerView) layout.findViewById(R.id.multipleSelectionRecyclerView);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragAndDropMultipleSelectionView);
			headerText = a.getString(R.styleable.DragAndDropMultipleSelectionView_drag_and_drop_header_text);
			// A missing, empty or all-whitespace attribute leaves the layout's own header text in
			// place.
			if (headerText != null && !headerText.trim().equals("")) {
				headerTextView.setText(headerText);
			}
			// Without attributes this stays false, so updateHeader counts but never rewrites the
			// header.
			headerWithRatio = a.getBoolean(R.styleable.DragAndDropMultipleSelectionView_drag_and_drop_header_with_ratio, false);
			a.recycle();
		}
		setIsValidatableComponent(false);
		this.addView(layout);
	}


	public final void setItems(List<ComboItem> items) {
		this.items = items;
		// Each call creates a new layout manager, adapter and touch helper; the adapter is built
		// from the same list object that is stored in items.
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		MultipleSelectionAdapter adapter = new MultipleSelectionAdapter(items);
		adapter.listener = this;
		DragItemCallback callback = new DragItemCallback(adapter);
		itemTouchHelper = new ItemTouchHelper(callback);
		itemTouchHelper.attachToRecyclerView(recyclerView);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public final void onStartDrag(RecyclerView.ViewHolder holder) {
		// itemTouchHelper is null until setItems has run.
		itemTouchHelper.startDrag(holder);
	}

	@Override
	public void setFocusChangedListener() {

	}

	@Override
	public final EditText getEditText() {
		return null;
	}

	/** The list has no pen icon to colour. */
	@Override
	public final EditText getIconTextView() {
		return null;
	}

	/** The list has no stroked background to colour on an error. */
	@Override
	public final View getBackgroundView() {
		return null;
	}

	@Override
	public final String getValue() {
		return null;
	}

	@Override
	public final void updateItems(List<ComboItem> items) {
		// Replaces only this view's reference; updateHeader counts over this list from then on.
		this.items = items;
	}

	@Override
	public final void updateHeader() {
		// Example: with header text "Emails" and 3 of 5 items selected, the ratio header becomes
		// "Emails - 3/5".
		int count = 0;
		for (ComboItem comboItem : this.items) {
			if (comboItem.isSelected()) {
				count++;
			}
		}
		selectedCount = count;
		if (headerWithRatio) {
			setHeaderText(String.format("%s - %d/%d", headerText, selectedCount, items.size()));
		}
	}
}
