package common;

import android.content.res.Resources;

/** Told by a TagView when one of its tags is tapped and after it shows its tags again. */
public interface OnTagClickListener {
    void onTagClick(TagData tagData, Resources resources);

    void onTagsChanged();
}
