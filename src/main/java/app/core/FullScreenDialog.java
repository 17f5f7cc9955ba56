/*
 * Dialog that shows a caller-built view with a full-screen, title-less theme and applies the
 * caller's window layout params when created.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solrotro.pfm.activity.base.BaseAppStepActivity;

public final class FullScreenDialog extends Dialog
{
    private View contentView;
    WindowManager.LayoutParams layoutParams;

    public FullScreenDialog(BaseAppStepActivity activity, ViewGroup view, WindowManager.LayoutParams layoutParams)
    {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        contentView = view;
        this.layoutParams = layoutParams;
    }

    @Override
    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(contentView);
        // The given params replace the window attributes. Dimming is then cleared and the
        // background made transparent, so whatever lies beneath the dialog stays visible.
        getWindow().setAttributes(layoutParams);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
