package o;

import android.content.Context;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.ref.WeakReference;

import app.core.ListItemFactory;

/**
 * One request of a service interface, ready to send: the service URL, the input bean and the class
 * of the output. send sends it through a ServiceLauncher of the page that
 * made it (progress and error popups as every launch) and hands the output to the callback.
 */
public class ServiceCall<T> {
    final WeakReference<? extends Context> pageRef;
    final String url;
    final BaseInputBean input;
    final String outputClassName;
    final ServiceLauncher.ErrorHandlingBehaviour errorBehaviour;

    public ServiceCall(WeakReference<? extends Context> pageRef, String url, BaseInputBean input, String outputClassName) {
        this(pageRef, url, input, outputClassName, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    public ServiceCall(WeakReference<? extends Context> pageRef, String url, BaseInputBean input, String outputClassName,
            ServiceLauncher.ErrorHandlingBehaviour errorBehaviour) {
        this.pageRef = pageRef;
        this.url = url;
        this.input = input;
        this.outputClassName = outputClassName;
        this.errorBehaviour = errorBehaviour;
    }

    /** Sends it with no one waiting for the answer. */
    public void send() {
        send(null);
    }

    public void send(final ServiceResponseCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        new ServiceLauncher(pageRef).launch(input, new ListItemFactory(url, outputClassName), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean output) {
                if (callback != null) {
                    callback.onResponse(output);
                }
            }
        }, callback == null ? null : new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(com.solrotro.android.output.ErrorOutput errorOutput) {
                callback.onError(errorOutput);
            }
        }, errorBehaviour);
    }
}
