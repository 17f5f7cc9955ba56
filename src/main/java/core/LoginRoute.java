package core;

import app.core.TokenServiceRoute;

import app.core.FatcaAskForPayingBinding;
import app.core.FatcaDeclarationFormBinding;
import com.solrotro.pfm.activity.GTRemoveTokenActivity;
import com.solrotro.pfm.activity.login.CepsifrematikApplicationInitialActivity;
import com.solrotro.pfm.activity.login.CepsifrematikPromotionCompleteActivity;
import com.solrotro.pfm.activity.login.CepsifrematikRedirectDownloadActivity;
import com.solrotro.pfm.activity.login.CepsifrematikSetPinActivity;
import com.solrotro.pfm.activity.login.DTYActivity;
import com.solrotro.pfm.activity.login.FatcaAbandonUSACitizenshipActivity;
import com.solrotro.pfm.activity.login.FatcaAddTaxInfoActivity;
import com.solrotro.pfm.activity.login.FatcaAskForPayingTaxInfoToOtherCountriesActivity;
import com.solrotro.pfm.activity.login.FatcaDeclarationFormActivity;
import com.solrotro.pfm.activity.login.FatcaBirthPlaceUSAActivity;
import com.solrotro.pfm.activity.login.FatcaMainScreenActivity;
import com.solrotro.pfm.activity.login.ForgotPinSendSMSActivity;
import com.solrotro.pfm.activity.login.GTTokenActivationActivity;
import com.solrotro.pfm.activity.login.InternetBankingConfirmLoginActivity;
import com.solrotro.pfm.activity.login.RememberCorporateConfirmActivity;
import com.solrotro.pfm.activity.publicpage.PublicPageActivity;
import com.solrotro.pfm.activity.common.CustomOkActivity;
import com.solrotro.pfm.activity.biometricverify.BiometricActivationConfirmActivity;
import com.solrotro.pfm.activity.biometricverify.BiometricActivationRemoveActivity;
import com.solrotro.pfm.activity.biometricverify.BiometricActivationStartActivity;

import app.core.DeviceTokenRemoveRequest;

/**
 * The login pages' group (see Route): the cs//login/ pages the code navigates to, each with its
 * screen. A login screen still on left-out.txt gets its route here when it comes into the build.
 */
public final class LoginRoute extends Route {
    public LoginRoute() {
        routes.put("cs//login/publicpage", new NavigationTarget.RouteInfo(PublicPageActivity.class));
        routes.put("cs//login/intenretbankingloginconfirm", new NavigationTarget.RouteInfo(InternetBankingConfirmLoginActivity.class));
        routes.put("cs//login/corporateRememberConfirm", new NavigationTarget.RouteInfo(RememberCorporateConfirmActivity.class));
        routes.put("cs//login/tokenization", new NavigationTarget.RouteInfo(GTTokenActivationActivity.class));
        routes.put("cs//login/dty", new NavigationTarget.RouteInfo(DTYActivity.class));
        routes.put("cs//login/csmapplicationinitial", new NavigationTarget.RouteInfo(CepsifrematikApplicationInitialActivity.class));
        routes.put("cs//login/csmredirectdownload", new NavigationTarget.RouteInfo(CepsifrematikRedirectDownloadActivity.class));
        routes.put("cs//login/csmpromotioncomplete", new NavigationTarget.RouteInfo(CepsifrematikPromotionCompleteActivity.class));
        routes.put("cs//login/fatcaMainScreenUrl", new NavigationTarget.RouteInfo(FatcaMainScreenActivity.class));
        routes.put("cs//login/fatcaAddTaxInfoUrl", new NavigationTarget.RouteInfo(FatcaAddTaxInfoActivity.class));
        routes.put("cs//login/fatcaAbandonUSACitizenshipUrl", new NavigationTarget.RouteInfo(FatcaAbandonUSACitizenshipActivity.class));
        routes.put("cs//login/csmsetpin", new NavigationTarget.RouteInfo(CepsifrematikSetPinActivity.class, new TokenServiceRoute(), 0, 0));
        routes.put("cs//login/csmforgotpin", new NavigationTarget.RouteInfo(ForgotPinSendSMSActivity.class));
        routes.put("cs//login/biometricactivationinitial", new NavigationTarget.RouteInfo(BiometricActivationStartActivity.class));
        routes.put("cs//login/biometricactivationconfirm", new NavigationTarget.RouteInfo(BiometricActivationConfirmActivity.class));
        routes.put("cs//login/biometricremove", new NavigationTarget.RouteInfo(BiometricActivationRemoveActivity.class));
        routes.put("cs//login/fatcaBirthPlaceUSAUrl", new NavigationTarget.RouteInfo(FatcaBirthPlaceUSAActivity.class));
        routes.put("cs//login/fatcaDeclarationFormOkUrl", new NavigationTarget.RouteInfo(CustomOkActivity.class));
        routes.put("cs//login/fatcaAbandonUSACitizenshipOkUrl", new NavigationTarget.RouteInfo(CustomOkActivity.class));
        routes.put("cs//login/fatcaDeclarationFormUrl", new NavigationTarget.RouteInfo(FatcaDeclarationFormActivity.class, new FatcaDeclarationFormBinding(), 0, 0));
        routes.put("cs//login/fatcaAskForPayingTaxToOtherCountriesUrl", new NavigationTarget.RouteInfo(FatcaAskForPayingTaxInfoToOtherCountriesActivity.class, new FatcaAskForPayingBinding(), 0, 0));
        routes.put("cs//login/loginDeviceList", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.GTGetDeviceListActivity.class, new app.core.GTGetDeviceListBinding(), com.solrotro.cepsubesi.R.string.remove_device_matching_text, 0));
        routes.put("cs//login/removetoken", new NavigationTarget.RouteInfo(GTRemoveTokenActivity.class, new DeviceTokenRemoveRequest(), 0, 0));
    }
}
