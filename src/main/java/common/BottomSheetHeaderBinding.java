package common;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

/**
 * What the view bindings of the digital cross-selling offer page's bottom sheets share: the root
 * layout, and the header's title and description at the top of the sheet.
 */
public abstract class BottomSheetHeaderBinding {
    private final LinearLayout rootView;
    private final TextView sheetHeaderTitle;
    private final TextView sheetHeaderDescription;
    private BottomSheetHeader header;

    protected BottomSheetHeaderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.sheetHeaderTitle = (TextView) rootView.findViewById(R.id.sheetHeaderTitle);
        this.sheetHeaderDescription = (TextView) rootView.findViewById(R.id.sheetHeaderDescription);
    }

    public BottomSheetHeader getHeader() {
        return header;
    }

    /** Shows the header's title and description at the top of the sheet. */
    public void setHeader(BottomSheetHeader header) {
        this.header = header;
        sheetHeaderTitle.setText(header == null ? null : header.getTitle());
        sheetHeaderDescription.setText(header == null ? null : header.getDescription());
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
