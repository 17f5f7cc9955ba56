/*
 * Shows a clickable row that lets the user pick images and lists each picked image as a removable
 * sub-row. A tap on the row either reports the upload limit to the listener or opens an image
 * chooser from the hosting BaseFragmentActivity. loadFile takes a picked Uri and runs a background
 * task that resolves a file name and decodes a bitmap, then hands the AttachedFile, or null, to
 * the listener's onFileAttached. addAttachment adds an AttachedFile to the attachments list and to
 * attachmentsLayout together. Removal takes two steps: a cross-icon click records selectedView and
 * asks the listener, which confirms by calling removeSelected. The listener must be set through
 * setFileAttachListener before any click or load.
 */
package com.solrotro.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.activity.BaseFragmentActivity;
import com.solrotro.android.utils.GBLogger;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.solrotro.cepsubesi.R;
import app.core.AttachedFile;

public class FileAttachView extends LinearLayout implements View.OnClickListener {
    /**
     * Starting limit. While it stays 0, every tap on the add row reports the limit, because size()
     * >= 0 is always true; setMaxUploadCount must raise it first.
     */
    private static final int INITIAL_COUNT = 0;
    protected ImageView iconImage;
    protected FileAttachListener listener;
    protected LinearLayout attachmentsLayout;
    protected GBTextView valueTextView;
    /**
     * Most recent load. loadFile cancels it before starting a new one, and a cancelled AsyncTask
     * does not run onPostExecute, so an earlier pick that has not finished never reaches
     * onFileAttached.
     */
    FileLoadTask loadTask;
    /**
     * Used to inflate sub-rows, to start the chooser (cast to BaseFragmentActivity) and to reach
     * the content resolver in FileLoadTask.
     */
    Context context;
    public List<AttachedFile> attachments;
    protected View.OnClickListener addButtonClickListener;
    private int maxUploadCount;
    /**
     * Sub-row whose cross icon was clicked last. It stays set until removeSelected clears it, so a
     * later cross click replaces the pending choice.
     */
    private FileAttachSubView selectedView = null;

    public FileAttachView(Context context) {
        super(context);
        this.maxUploadCount = INITIAL_COUNT;
        this.listener = null;
        this.selectedView = null;
        this.context = context;

        this.initView(context, null);
    }

    public FileAttachView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxUploadCount = INITIAL_COUNT;
        this.listener = null;
        this.selectedView = null;
        this.context = context;

        this.initView(context, attrs);
    }

    /**
     * Handles cross-icon clicks only. addAttachment gives each icon the same generated id as its
     * sub-row, so matching the clicked id against the children of attachmentsLayout finds the
     * sub-row that owns the icon. Nothing is removed here: the listener gets the file name and
     * decides whether to call removeSelected.
     */
    public void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        int id = view.getId();
        for (int i = 0; i < attachmentsLayout.getChildCount(); i++) {
            View childAt = attachmentsLayout.getChildAt(i);
            if (childAt.getId() == id) {
                selectedView = (FileAttachSubView) childAt;
                break;
            }
        }

        listener.onRemoveRequested(selectedView.fileData.fileName);
    }

    /**
     * Removes the attachment whose remove icon was clicked last.
     */

    public final void removeSelected() {
        // With nothing selected, for example on a second call or before any cross click, this does
        // nothing.
        if (selectedView != null) {
            // The list and the layout are changed together, so attachments keeps matching the
            // visible sub-rows.
            attachments.remove(selectedView.fileData);
            attachmentsLayout.removeView(selectedView);
            selectedView = null;
        }
    }

    /**
     * The activity must implement FileAttachListener. Otherwise the cast throws
     * ClassCastException.
     */
    public void setFileAttachListener(Activity activity) {
        this.listener = (FileAttachListener) activity;
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.file_attach_view, this);
        valueTextView = (GBTextView) AppConnectInternal.findViewById(view, R.id.valueTextView);
        iconImage = (ImageView) AppConnectInternal.findViewById(view, R.id.iconImageView);
        attachmentsLayout = (LinearLayout) AppConnectInternal.findViewById(view, R.id.subLinesLayout);
        attachments = new ArrayList();

        addButtonClickListener = new View.OnClickListener() {
            public final void onClick(View view) {
                // Report the click to AppConnect.
                AppConnectInternal.collectButtonClickEvent(view);

                // For example, with maxUploadCount 3 and three attachments, 3 >= 3 reports the
                // limit instead of opening the chooser.
                if (attachments.size() >= maxUploadCount) {
                    listener.onMaxUploadReached(maxUploadCount);
                } else {
                    // Let the user pick an image
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    // setType limits the pick to images. The chooser starts from the context cast
                    // to BaseFragmentActivity with request code 0, so this view works only inside
                    // such an activity, and the picked result goes to that activity.
                    intent.setType("image/*");
                    ((BaseFragmentActivity) FileAttachView.this.context).startActivityForResult(Intent.createChooser(intent, null), 0);
                }
            }
        };
        setOnClickListener(addButtonClickListener);

        // Setting a listener, even a null one, makes the layout clickable. Taps on the attachment
        // list are then consumed there and do not reach this view's add-row listener.
        attachmentsLayout.setOnClickListener(null);

        if (attrs != null) {
            // Reads the hint from the SelectorView styleable. It is applied only when it is not
            // blank, so a blank attribute keeps the layout's own text.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SelectorView);
            String hint = attributes.getString(R.styleable.SelectorView_selector_default_empty_text);
            if ((hint != null) && (!"".equals(hint.trim()))) {
                valueTextView.setText(hint);
            }
            attributes.recycle();
        }

        setClickable(true);
    }

    /**
     * Returns at once. The result arrives later on the main thread through the listener that was
     * set when this was called. THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks
     * instead of queuing on the serial default.
     */
    public final void loadFile(Uri uri) throws FileNotFoundException {
        if (loadTask != null) {
            loadTask.cancel(false);
        }

        this.loadTask = new FileLoadTask(context, listener, uri, (byte) 0);
        this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setMaxUploadCount(int count) {
        maxUploadCount = count;
    }

    /**
     * A single generated id is shared by the sub-row and its cross icon, and onClick relies on
     * that to map an icon click back to its sub-row. The row matches the parent's width, wraps its
     * height and has weight 1.
     */
    public final void addAttachment(AttachedFile attachedFile) {
        attachments.add(attachedFile);
        int id = View.generateViewId();
        FileAttachSubView subView = new FileAttachSubView(context, attachedFile);
        subView.setId(id);
        subView.setLayoutParams(new LayoutParams(-1, -2, 1.0F));
        ImageView imgView = (ImageView) subView.findViewById(R.id.crossIconImageView);
        imgView.setOnClickListener(this);
        imgView.setId(id);
        attachmentsLayout.addView(subView);
    }

    public interface FileAttachListener {
        /**
         * Called on when a new file has attached
         *
         * @param attachedFile new attached file, or null if loading failed.
         */
        void onFileAttached(AttachedFile attachedFile);

        /**
         * Called when max upload count reached.
         *
         * @param maxUploadCount max upload count for file attactments
         */
        void onMaxUploadReached(int maxUploadCount);

        /**
         * Called when the remove icon of an attached file is clicked.
         *
         * <p>To remove the file, call:</p>
         * <pre>{@code
         * filesToAttachSelectorView.removeSelected();
         * }</pre>
         *
         * @param fileId the name of the file requested to be removed.
         */
        void onRemoveRequested(String fileId);
    }

    /**
     * Runs loadAttachment on a worker thread and delivers the result to the listener on the main
     * thread. The result is null when loading failed.
     */
    final static class FileLoadTask extends AsyncTask {
        private Context context;
        private FileAttachListener listener;
        private Uri uri;

        FileLoadTask(Context context, FileAttachListener listener, Uri uri, byte unused) {
            this(context, listener, uri);
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return this.loadAttachment();
        }

        @Override
        protected final void onPostExecute(Object o) {
            super.onPostExecute(o);
            this.listener.onFileAttached((AttachedFile) o);
        }

        private FileLoadTask(Context context, FileAttachListener listener, Uri uri) {
            this.context = context;
            this.listener = listener;
            this.uri = uri;
        }

        /**
         * Takes the file name from the _data column of the first row the content resolver returns
         * for the Uri. When the query gives no cursor, it uses the Uri path instead. Any Throwable
         * on the way is logged and turns the result into null.
         */
        private AttachedFile loadAttachment() {
            try {
                AttachedFile obj = new AttachedFile();

                String data;
                Cursor cursor = context.getContentResolver().query(this.uri, null, null, null, null);
                if (cursor == null) {
                    data = uri.getPath();
                } else {
                    try {
                        cursor.moveToFirst();
                        int index = cursor.getColumnIndex("_data");
                        data = cursor.getString(index);
                    } finally {
                        cursor.close();
                    }
                }

                // Keeps only the part after the last slash, so /storage/pics/cat.jpg gives
                // cat.jpg. With no slash, lastIndexOf gives -1 and +1 keeps the whole string.
                data = data.substring(data.lastIndexOf("/") + 1);

                obj.fileName = data;
                obj.bitmap = decodeThumbnail(this.uri);
                return obj;
            } catch (Throwable e) {
                GBLogger.error("FileAttachView", "Exception: " + e);
                return null;
            }
        }

        /**
         * Decodes the full image from a resolver stream and returns that bitmap, or null when it
         * cannot be decoded. The stream is closed in finally, and errors on close are ignored.
         */
        private Bitmap decodeThumbnail(Uri uri) throws FileNotFoundException {
            Bitmap result = null;

            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (bitmap != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                    result = bitmap;
                }
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return result;
        }
    }
}
