package common;

import java.util.List;

/**
 * Told by the tagging widget when it is saved (the chosen tags, the movement's key and its row
 * position) or cancelled.
 */
public interface OnSaveCancelClickListener {
    void onSave(List<TagData> tags, String keyValueText, int position);

    void onCancel();
}
