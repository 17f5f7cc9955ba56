package app.core;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.VideoCallPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.constants.VideoCallConstants;
import com.solrotro.pfm.output.videogaranti.VideoGarantiMobileOutput;

import java.lang.ref.WeakReference;

/**
 * The bank gave the video call's number and server (VideoGarantiMobileOutput): they go in the
 * session, as KmhCreditFlow's full support does, and the video call page opens (cs//videocall,
 * told where the call was started).
 */
public final class VideoCallStartCallback implements ServiceLauncher.SuccessCallback {
    private final BaseActivity activity;
    private final VideoCallConstants.VideoCallStartLocation location;

    public VideoCallStartCallback(BaseActivity activity, VideoCallConstants.VideoCallStartLocation location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void onSuccess(BaseOutputBean output) {
        VideoGarantiMobileOutput out = (VideoGarantiMobileOutput) output;
        SessionManager.getInstance().currentUserInfo.videoCallURI = out.videoGarantiCallNumber;
        SessionManager.getInstance().currentUserInfo.videoCallServer = out.videoGarantiServerLink;
        VideoCallPageInitializationParameters initParams = new VideoCallPageInitializationParameters();
        initParams.videoCallComesFrom = location;
        new AccountDetailNavigator(new WeakReference<BaseActivity>(activity)).launchServiceOrNavigate("cs//videocall", initParams, false);
    }
}
