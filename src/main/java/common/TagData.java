package common;

import android.content.res.Resources;

import com.solrotro.cepsubesi.R;

/**
 * One tag of the tagging widget (TaggingWidgetDialog's TagView): its id (none for a tag the user
 * typed), its text and its state, which gives its colours: 1 offered, 2 chosen, 3 typed by the
 * user (kept chosen). A movement's tags come in marked selected when they are already on it.
 */
public class TagData {
    public String id;
    public String text;
    public int type;
    public boolean selected;
    public int backgroundColor;
    public int textColor;

    /** A tag the user typed. */
    public TagData(String text, Resources resources) {
        this(null, text, 3, resources);
    }

    public TagData(String id, String text, int type, Resources resources) {
        update(id, text, type, resources);
    }

    public void update(String id, String text, int type, Resources resources) {
        this.id = id;
        this.text = text;
        this.type = type;
        boolean chosen = type == 2 || type == 3;
        backgroundColor = resources.getColor(chosen ? R.color.tag_chosen_background : R.color.tag_offered_background);
        textColor = resources.getColor(chosen ? R.color.tag_chosen_text : R.color.tag_offered_text);
    }
}
