/*
 * Lists the notification intervals and moves on to the choices service for the interval the user
 * picks. applySavedData stores the intervals response and builds listArgs. On each resume after
 * the first, the same intervals service runs again, and its response replaces the stored one
 * before the list is rebuilt and rebound. Each row action passes its interval id to
 * AccountDetailNavigator.launchServiceAndFinish with the choices path.
 */
package com.solrotro.pfm.activity.settings.notificationtimesettings;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.model.notificationtimesettings.NotificationTimeSettingsIntervalRowData;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.notification.timesettings.NotificationTimeSettingsGetChoicesMobileInput;
import com.solrotro.pfm.output.notification.timesettings.NotificationTimeSettingsGetIntervalsMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import app.core.NotificationTimeSettingsIntervalsService;
import o.IntervalListCallback;

public class NotificationTimeSettings1IntervalActivity extends RecyclerViewListActivity
{
    private NotificationTimeSettingsGetIntervalsMobileOutput intervalsOutput;
    // The intervals are already loaded on the first resume; later resumes reload them.
    private boolean firstResume = true;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean outputBean) {
        // The cast requires the saved bean to be an intervals response; any other type throws
        // ClassCastException. buildList only sets listArgs and binds nothing itself.
        intervalsOutput= (NotificationTimeSettingsGetIntervalsMobileOutput)baseOutputBean;
        buildList();
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_NOTIFICATION_TIME_SETTINGS;
    }

    @Override
    public final void onPageResume() {
        super.onPageResume();

        if (firstResume){
            firstResume = false;
        }
        else {
            // This keeps a handle to the activity for the anonymous success callback, which writes
            // its fields and rebuilds the list.
            final NotificationTimeSettings1IntervalActivity activity = this;
            // The launcher holds the activity only through a WeakReference.
            ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));

            // The request is a plain BaseGsonInput with no fields set.
            BaseGsonInput baseGsonInput = new BaseGsonInput();
            NotificationTimeSettingsIntervalsService intervalsOutputBean = new NotificationTimeSettingsIntervalsService();

            // The fourth argument is null, so no extra callback is supplied and failures go to the
            // default error handling behaviour.
            serviceLauncher.launch(baseGsonInput, intervalsOutputBean, new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(BaseOutputBean baseOutputBean) {
                    activity.intervalsOutput = (NotificationTimeSettingsGetIntervalsMobileOutput) baseOutputBean;
                    activity.buildList();
                    // buildList replaced listArgs, so the list is bound again with the new args;
                    // otherwise the view would still show the earlier rows.
                    activity.bindList(activity.rootView, activity.listArgs, true);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    private void buildList() {

        // Rows call write with the id of the chosen interval. That id is the only field set on the
        // choices request.
        NotificationTimeSettingsIntervalRowData.CustomActionResultReceiver customActionResultReceiver = new NotificationTimeSettingsIntervalRowData.CustomActionResultReceiver() {
            @Override
            public void write(String intervalId) {
                NotificationTimeSettingsGetChoicesMobileInput choicesInput = new NotificationTimeSettingsGetChoicesMobileInput();
                choicesInput.setIntervalId(intervalId);
                new AccountDetailNavigator(new WeakReference<>(NotificationTimeSettings1IntervalActivity.this))
                        .launchServiceAndFinish("cs//settings/notificationtimesettings/choices", (BaseInputBean) choicesInput, (BaseOutputBean) null);
            }
        };
        // Rows are built from intervalsOutput together with the receiver, so a row can report its
        // interval id back to write.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", NotificationTimeSettingsIntervalRowData.MediaBrowserCompat$CustomActionResultReceiver(intervalsOutput, customActionResultReceiver), null);
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new IntervalListCallback(this), listContainerModel);
    }
}
