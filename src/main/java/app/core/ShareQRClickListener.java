package app.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.solrotro.pfm.activity.trans.moneytransfers.qr.DisplayAccountQRActivity;

/** The account QR page's share button: shares the picture of the name and QR code. */
public final class ShareQRClickListener implements View.OnClickListener {

    private final DisplayAccountQRActivity activity;

    public ShareQRClickListener(DisplayAccountQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View content = activity.qrContentView;
        Bitmap picture = Bitmap.createBitmap(Math.max(1, content.getWidth()), Math.max(1, content.getHeight()), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(picture));
        String stored = MediaStore.Images.Media.insertImage(activity.getContentResolver(), picture, "QR", null);
        if (stored == null) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(stored));
        activity.startActivity(Intent.createChooser(share, null));
    }
}
