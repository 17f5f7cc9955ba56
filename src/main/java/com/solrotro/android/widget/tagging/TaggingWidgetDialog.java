/*
 * Builds a tag-picking panel: text typed in the search field keeps only allowed characters and,
 * after a 200 ms pause, filters the tags shown by a TagView. Tapping a tag toggles it between type
 * 1 and type 2, and the add button either selects a matching tag or appends a new one. Each such
 * action goes through validate, which writes the default message in grey or an error in red and
 * can block the action. Changes set isModified, which makes the save button visible through the
 * tag-change callback. Save hands the listener only type 2 and 3 tags plus source and an adapter
 * position, and both save and cancel first hide the keyboard.
 */
package com.solrotro.android.widget.tagging;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.tagging.GetTagsForActivityMobileOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.OnSaveCancelClickListener;
import common.OnTagClickListener;
import common.OnTagDeleteListener;
import common.TagData;

public class TaggingWidgetDialog extends RelativeLayout implements View.OnClickListener, SearchEditText.SearchViewKeyboardListener {
    /**
     * Limit on tags of type 2 or 3, checked with >=, so with five already of those types a sixth
     * is refused.
     */
    public int maxTagCount = 5;
    /**
     * Limit on all tags in the view; adding is refused once the list holds 40.
     */
    public int maxTotalTagCount = 40;
    /**
     * Never assigned in this class, yet save and the MIN_CHAR check both dereference it, so it
     * must be set before either runs.
     */
    GetTagsForActivityMobileOutput tagsOutput;
    String source;
    private TextView saveButton;
    private TextView cancelButton;
    private SearchEditText tagEditText;
    TagView tagView;
    private NestedScrollView tagScrollView;
    TextView emptyTagsText;
    TextView messageView;
    String defaultMessage;
    boolean isTagSelected;
    String extraText;
    /**
     * Set by any tag tap or add and never reset here; onTagsChanged shows the save button only
     * while it is true.
     */
    private boolean isModified = false;
    private OnSaveCancelClickListener saveCancelListener;
    /**
     * True when the last debounced filter ran with non-empty text; passed to tagView.refresh on
     * taps, while adding a tag refreshes with false.
     */
    private boolean hasFilterText = false;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            TaggingWidgetDialog.this.onTextChanged(charSequence, i, i1, i2);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            TaggingWidgetDialog.this.beforeTextChanged(charSequence, i, i1, i2);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String yeni = editable.toString();
            int uzunlukYeni = yeni.length();
            if (uzunlukYeni > 0) {
                // drop the last typed character when the text contains characters that are not allowed
                Pattern pattern = Pattern.compile("^[a-zA-Z0-9\u0130\u0131\u00d6\u00f6\u00dc\u00fc\u00c7\u00e7\u011e\u011f\u015e\u015f ,.-]*$", 0);
                Matcher matcher = pattern.matcher(yeni);
                if (!matcher.matches()) {
                    // Deleting fires this watcher again, so a pasted "ab#c" becomes "ab#", then
                    // "ab", trimming from the end until the text matches or is empty.
                    editable.delete(uzunlukYeni - 1, uzunlukYeni);
                }
            }

            // Also runs on each nested pass, but removeCallbacks below leaves only the latest text
            // queued.
            TaggingWidgetDialog.this.afterTextChanged(editable);
        }

    };
    /**
     * Bound to the looper of the thread that builds the view; delivers the delayed filter runs.
     */
    Handler handler = new Handler();
    private SearchRunnable searchRunnable = new SearchRunnable();

    public TaggingWidgetDialog(Context context) {
        super(context);
        initView(context);
    }

    public TaggingWidgetDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TaggingWidgetDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }



    private void initView(Context context) {
        // Inflates into this view itself, so every id looked up below must exist in that layout.
        View.inflate(context, R.layout.layout_custom_tag_sheet_dialog, this);
        findViewById(R.id.add_tag).setOnClickListener(this);
        tagScrollView = (NestedScrollView) findViewById(R.id.tagContent);
        emptyTagsText = findViewById(R.id.widget_example);
        messageView = findViewById(R.id.widget_explanation);
        tagEditText = (SearchEditText) findViewById(R.id.edit_tag);
        tagEditText.addTextChangedListener(textWatcher);
        tagEditText.setOnSearchViewKeyboardListener(this);
        tagEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        tagView = (TagView) findViewById(R.id.tagview);
        saveButton = (TextView) findViewById(R.id.save_tagging);
        // Hidden but still taking space until the first change; onTagsChanged switches it.
        saveButton.setVisibility(View.INVISIBLE);
        cancelButton = (TextView) findViewById(R.id.cancel_tagging);
        tagView.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(TagData tagData, Resources resources) {
                // Any tap clears an earlier error and marks the panel modified, even for a type
                // the switch leaves alone.
                messageView.setText(defaultMessage);
                messageView.setTextColor(Color.GRAY);

                isModified = true;
                switch (tagData.type) {
                    default:

                        break;

                    case 1:
                        // Selecting is limited: with maxTagCount 5 and five tags already of type 2
                        // or 3, validate shows the error and the tag stays type 1.
                        if (!validate(ValidationType.MAX_TAG_COUNT))
                            return;

                        tagData.update(tagData.id, tagData.text, 2, resources);
                        tagView.refresh(hasFilterText);
                        break;

                    case 2:
                        // Deselecting is never limited.
                        tagData.update(tagData.id, tagData.text, 1, resources);
                        tagView.refresh(hasFilterText);
                        break;
                }

            }

            @Override
            public void onTagsChanged() {
                // A null or empty list shows the empty hint; otherwise it is hidden.
                int size = 0;
                if (tagView.tags != null)
                    size = tagView.tags.size();

                if (size == 0)
                    emptyTagsText.setVisibility(View.VISIBLE);
                else if (tagView.tags.size() > 0)
                    emptyTagsText.setVisibility(View.GONE);

                if (isModified)
                    saveButton.setVisibility(View.VISIBLE);
                else
                    saveButton.setVisibility(View.INVISIBLE);
            }
        });
        tagView.setOnTagDeleteListener(new OnTagDeleteListener() {
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (saveCancelListener != null) {
                    // Walks the ContextWrapper chain to the first Activity, since the view may sit
                    // in a wrapped context; activity stays null when none is found.
                    Activity activity = null;
                    Context context = getContext();
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else if (context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                        while (context instanceof ContextWrapper) {
                            if (context instanceof Activity) {
                                activity = (Activity) context;
                                break;
                            }
                            else
                                context = ((ContextWrapper) context).getBaseContext();
                        }
                    }
                    View tagEditView = tagEditText;
                    // Any failure here, including a null activity, is swallowed so the save still
                    // reaches the listener.
                    try {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(tagEditView.getWindowToken(), 0);
                    } catch (Throwable ignore) {
                    }

                    // Type 1 tags are dropped; only types 2 and 3 are reported.
                    List<TagData> filteredTags = filterTagsByType(tagView.tags);

                    saveCancelListener.onSave(filteredTags,source,tagsOutput.getAdapterPosition());

                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Same Activity lookup and keyboard hiding as save; onCancel receives no tag data.
                if (saveCancelListener != null) {
                    Activity activity = null;
                    Context context = getContext();
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else if (context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                        while (context instanceof ContextWrapper) {
                            if (context instanceof Activity) {
                                activity = (Activity) context;
                                break;
                            }
                            else
                                context = ((ContextWrapper) context).getBaseContext();
                        }
                    }
                    View tagEditView = tagEditText;
                    try {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(tagEditView.getWindowToken(), 0);
                    } catch (Throwable ignore) {
                    }

                    saveCancelListener.onCancel();
                }
            }
        });

        // Animates size changes of children, such as the message or save button changing, only
        // above API 16.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            LayoutTransition transition = new LayoutTransition();
            transition.enableTransitionType(LayoutTransition.CHANGING);
            setLayoutTransition(transition);
        }
    }


    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Texts of one or two characters neither reset the message nor filter, so deleting "abc" to
     * "ab" keeps the list filtered by "abc".
     */
    public final void afterTextChanged(Editable editable) {

        if (editable != null) {

            String text = editable.toString();
            if (text.length() == 0 || text.length() > 2) {
                messageView.setText(defaultMessage);
                messageView.setTextColor(Color.GRAY);

                // filter the tags shortly after typing stops
                handler.removeCallbacks(searchRunnable);
                searchRunnable.pendingQuery = text;
                // Cancelling before reposting means typing "abcd" quickly runs one filter, 200 ms
                // after the last key.
                handler.postDelayed(searchRunnable, 200);
            }
        }

    }

    public enum ValidationType {
        MAX_TAG_COUNT,
        TOTAL_MAX_TAG_COUNT,
        MIN_CHAR,
        ALL
    }

    /**
     * pendingQuery is read when run fires, so a newer query written during the delay replaces the
     * older one.
     */
    final class SearchRunnable implements Runnable {
        String pendingQuery;

        @Override
        public void run() {

            tagView.getFilter().filter(pendingQuery, new Filter.FilterListener() {
                @Override
                public void onFilterComplete(int i) {

                }
            });
            // Filter results arrive asynchronously, so this flag can change before the list shows
            // the new results.
            hasFilterText = !TextUtils.isEmpty(pendingQuery);
        }
    }


    /**
     * Returns a new list of the type 2 and 3 tags in their original order, leaving the input
     * unchanged; used for the save payload and the MAX_TAG_COUNT count.
     */
    public static List<TagData> filterTagsByType(List<TagData> tags) {
        List<TagData> filteredTags = new ArrayList<>();
        for (TagData tag : tags) {
            if (tag.type == 2 || tag.type == 3) {
                filteredTags.add(tag);
            }
        }
        return filteredTags;
    }





    /**
     * Keyboard and search callbacks from SearchEditText do nothing; filtering is driven by the
     * text watcher.
     */
    @Override
    public final void onTouched(View v, MotionEvent event) {}

    @Override
    public final void onTextAfterChanged(Editable s) {}

    @Override
    public final void onTextBeforeChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        if (view.getId() == R.id.add_tag) {

            String tagText = "";

            // Stays empty for an empty field, otherwise is trimmed, so "  work " becomes "work".
            if (tagEditText.getText().toString() != null && !tagEditText.getText().toString().equals("")) {
                tagText = tagEditText.getText().toString().trim();
            }
            // Runs before the duplicate search, so even reselecting an existing tag is refused
            // once five are selected or 40 exist, as is text under three trimmed characters.
            if (!validate(ValidationType.ALL))
                return;

            for (int h = 0; h < tagView.tags.size(); h++) {

                // Matches ignoring case, so "Work" finds "work"; a type 2 or 3 match ends the
                // click unchanged, any other type is switched to 2, and in these cases the field
                // is not cleared.
                if (tagView.tags.get(h).text.toLowerCase().equalsIgnoreCase(tagText)) {

                    if (tagView.tags.get(h).type == 3) {
                        return;
                    } else {
                        int type = tagView.tags.get(h).type;
                        switch (type) {
                            case 2:
                                return;

                            default:
                                tagView.tags.get(h)
                                        .update(tagView.tags.get(h).id, tagView.tags.get(h).text, 2, view.getResources());

                                tagView.tags.get(h);
                                tagView.refresh(hasFilterText);
                                isModified = true;
                                return;
                        }
                    }
                }
            }
            // No match found, so a new tag is built from the trimmed text.
            TagData newTag = new TagData(tagText, view.getResources());

            // Clears the filtered list and refreshes unfiltered so the new tag shows whatever
            // filter was active.
            tagView.filteredTags = new ArrayList<>();
            tagView.tags.add(newTag);
            tagView.refresh(false);
            // Clearing the field fires the watcher with empty text, which schedules an empty
            // filter.
            tagEditText.setText("");
            // Posted so the scroll runs after the new tag is laid out, reaching the bottom where
            // it was appended.
            tagScrollView.post(new Runnable() {
                @Override
                public void run() {
                    tagScrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
            isModified = true;
        }
    }

    public void setSaveCancelClickListener(OnSaveCancelClickListener saveCancelListener) {
        this.saveCancelListener = saveCancelListener;
    }

    @Override
    public final void onSearchConfirmed() {

    }

    @Override
    public final void onBackPressed2() {

    }

    @Override
    public final void onSearchCleared() {

    }

    /**
     * Returns whether the check passes and also updates the message view: default text in grey on
     * success, the formatted error in red on failure.
     */
    public final boolean validate(ValidationType validationType) {
        boolean isValid = true;
        String errorMessage = "";
        switch (validationType) {
            case ALL:
                // Checks in order selected count, total count, then length; the first failure
                // stops the rest and leaves its error shown, and when all pass the default message
                // is rewritten below.
                if (!validate(ValidationType.MAX_TAG_COUNT) || !validate(ValidationType.TOTAL_MAX_TAG_COUNT) || !validate(ValidationType.MIN_CHAR)) {
                    return false;
                }
                break;

            case TOTAL_MAX_TAG_COUNT:
                // A null list passes this check.
                if (tagView.tags != null && tagView.tags.size() >= maxTotalTagCount) {
                    isValid = false;
                    errorMessage = String.format(getResources().getString(R.string.tagging_validation_max_tag_count), maxTotalTagCount);
                }
                break;

            case MAX_TAG_COUNT:
                filterTagsByType(tagView.tags);
                if (filterTagsByType(tagView.tags).size() >= maxTagCount)
                {
                    isValid = false;
                    errorMessage = String.format(getResources().getString(R.string.tagging_validation_activity_tag_count), maxTagCount);
                }
                break;

            case MIN_CHAR:
                // Trimmed length under three fails, e.g. " ab " trims to "ab"; the message reads
                // its minimum from tagsOutput.
                if (tagEditText.getText() == null || tagEditText.getText().toString().equals("") || tagEditText.getText().toString().trim().length() < 3) {
                    isValid = false;
                    errorMessage = String.format(getResources().getString(R.string.tagging_validation_min_character), Integer.valueOf(tagsOutput.getTagNameMinLength()));
                }
                break;

            default:
                break;
        }

        if (isValid) {
            messageView.setText(defaultMessage);
            messageView.setTextColor(Color.GRAY);
        } else {
            messageView.setText(errorMessage);
            messageView.setTextColor(Color.RED);
        }
        return isValid;
    }


}
