/*
 * Shows a request error as an auto-cancelling system notification whose text is the error's
 * exception info. Tapping it relaunches the app through its splash screen as a launcher start.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.SplashScreenActivity;

public final class ErrorNotifier {
    
    public static void showErrorNotification(Context context, ErrorOutput errorOutput) {       
        // The exception info fills the ticker, the short text and, on Jelly Bean and later, the
        // expanded big text.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
        .setSmallIcon(R.drawable.button_icon)
        .setContentTitle("Example Bank")
        .setTicker(errorOutput.getExceptionInfo())
        .setContentText(errorOutput.getExceptionInfo());
        mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        mBuilder.setColor(0xff0C7F00);
        // The MAIN action plus the LAUNCHER category make the tap start the splash screen as a
        // normal app launch.
        Intent resultIntent = new Intent(context, SplashScreenActivity.class);
        resultIntent.setAction(Intent.ACTION_MAIN);
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Request code 0 and no flags, so every error notification shares one matching
        // PendingIntent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
        mBuilder.setContentIntent(resultPendingIntent);
        // An empty vibration pattern gives no vibration steps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) mBuilder.setVibrate(new long[0]);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            notification = new NotificationCompat.BigTextStyle(mBuilder).bigText(errorOutput.getExceptionInfo()).build();
        else
            notification = mBuilder.build();
        // Plain assignment replaces any flags set by build() with auto-cancel alone, so a tap
        // dismisses the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is fixed, so a new error replaces the one already on screen.
        mNotificationManager.notify(4455667, notification);
    }
}
