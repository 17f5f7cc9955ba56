package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import common.FileAttachment;
import com.solrotro.cepsubesi.R;

public class FileAttachSubView extends RelativeLayout {
	protected ImageView crossIconImageView;
	protected GBTextView valueTextView;
	FileAttachment fileData = new FileAttachment();

	private Context context;

	public FileAttachSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context, null);

	}

	public FileAttachSubView(Context context) {
		super(context);
		this.context = context;
		init(context, null);
	}

	public FileAttachSubView(Context context, FileAttachment fileData) {
		super(context);
		this.context = context;
		init(context, fileData);
	}

	private void init(Context context, FileAttachment fileData) {
		inflate(context, R.layout.file_attach_sub_view, this);
		valueTextView = (GBTextView) findViewById(R.id.valueTextView);
		if (fileData != null) {
			valueTextView.setText(fileData.text);
		}
		crossIconImageView = (ImageView) findViewById(R.id.crossIconImageView);
		// Always assigned, so the constructors that pass null replace the initial empty
		// FileAttachment with null. setFileData later changes only the stored data, not the shown
		// name.
		this.fileData = fileData;
	}

	public void setFileName(String text) {
		valueTextView.setText(text);
	}

	public void setFileData(FileAttachment fileData) {
		this.fileData = fileData;
	}
}
