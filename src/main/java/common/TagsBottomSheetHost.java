package common;

import com.solrotro.pfm.output.tagging.GetTagsForActivityMobileOutput;

import java.util.List;

/**
 * A page that opens the tagging sheet for one row of its list: the row's tags, the tagging texts
 * and limits of its movement, and the row's position.
 */
public interface TagsBottomSheetHost {
    void showTagsBottomSheet(List<TagData> tags, GetTagsForActivityMobileOutput tagsOutput, int position);
}
