package app.core;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;

import java.lang.reflect.Proxy;

import o.ServiceInvocationHandler;
import o.ServiceResponseCallback;

/**
 * The product preferences' information channel row: asks the bank for the information channel
 * preference page's single sign-on, which the bank's answer opens.
 */
public final class InformationChannelPreferenceAction implements SettingsRow.ClickAction {
    private final BaseActivity activity;

    public InformationChannelPreferenceAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(),
                new Class[]{SsoRedirectService.class}, new ServiceInvocationHandler(activity)))
                .callInformationChannelPreferenceSSO(new BaseGsonInput())
                .send(new ServiceResponseCallback() {
                    @Override
                    public void onResponse(Object result) {
                    }
                });
    }
}
