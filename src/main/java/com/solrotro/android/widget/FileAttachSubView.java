/*
 * Displays one attached file as a row with its file name and a cross icon, optionally built from
 * an AttachedFile whose name is shown and which is kept as the row's data.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.core.AttachedFile;
import com.solrotro.cepsubesi.R;

public class FileAttachSubView extends RelativeLayout {
	protected ImageView crossIconImageView;
	protected GBTextView valueTextView;
	/**
	 * This initial object is overwritten by init in every constructor.
	 */
	AttachedFile fileData = new AttachedFile();

	private Context context;

	public FileAttachSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The attribute constructor passes null, so no name is shown and fileData ends up null.
		init(context, null);

	}

	public FileAttachSubView(Context context) {
		super(context);
		this.context = context;
		init(context, null);
	}

	public FileAttachSubView(Context context, AttachedFile fileData) {
		super(context);
		this.context = context;
		init(context, fileData);
	}

	private void init(Context context, AttachedFile fileData) {
		inflate(context, R.layout.file_attach_sub_view, this);
		valueTextView = (GBTextView) findViewById(R.id.valueTextView);
		if (fileData != null) {
			valueTextView.setText(fileData.fileName);
		}
		crossIconImageView = (ImageView) findViewById(R.id.crossIconImageView);
		// Always assigned, so the constructors that pass null replace the initial empty
		// AttachedFile with null. setFileData later changes only the stored data, not the shown
		// name.
		this.fileData = fileData;
	}

	/**
	 * Updates only the shown name; fileData stays as it was.
	 */
	public void setFileName(String text) {
		valueTextView.setText(text);
	}

	public void setFileData(AttachedFile fileData) {
		this.fileData = fileData;
	}
}
