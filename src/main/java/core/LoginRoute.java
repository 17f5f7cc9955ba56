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
 * screen.
 */
public final class LoginRoute extends Route {
    public LoginRoute() {
        routes.put("cs//login/publicpage", new NavigationTarget.RouteInfo(PublicPageActivity.class));
        routes.put("cs//login/intenretbankingloginconfirm", new NavigationTarget.RouteInfo(InternetBankingConfirmLoginActivity.class));
        routes.put("cs//login/corporateRememberConfirm", new NavigationTarget.RouteInfo(RememberCorporateConfirmActivity.class, com.solrotro.cepsubesi.R.string.remember_me_title, -1));
        routes.put("cs//login/tokenization", new NavigationTarget.RouteInfo(GTTokenActivationActivity.class, com.solrotro.cepsubesi.R.string.device_registration_title, -1));
        routes.put("cs//login/dty", new NavigationTarget.RouteInfo(DTYActivity.class));
        routes.put("cs//login/csmapplicationinitial", new NavigationTarget.RouteInfo(CepsifrematikApplicationInitialActivity.class, 2131099912, -1));
        routes.put("cs//login/csmredirectdownload", new NavigationTarget.RouteInfo(CepsifrematikRedirectDownloadActivity.class, 2131099912, -1));
        routes.put("cs//login/csmpromotioncomplete", new NavigationTarget.RouteInfo(CepsifrematikPromotionCompleteActivity.class, 2131099912, -1));
        routes.put("cs//login/fatcaMainScreenUrl", new NavigationTarget.RouteInfo(FatcaMainScreenActivity.class, com.solrotro.cepsubesi.R.string.fatca_ask_for_paying_tax_info_to_other_countries_add_list_title, -1));
        routes.put("cs//login/fatcaAddTaxInfoUrl", new NavigationTarget.RouteInfo(FatcaAddTaxInfoActivity.class, com.solrotro.cepsubesi.R.string.fatca_ask_for_paying_tax_info_to_other_countries_add_link, -1));
        routes.put("cs//login/fatcaAbandonUSACitizenshipUrl", new NavigationTarget.RouteInfo(FatcaAbandonUSACitizenshipActivity.class, 2131102032, -1));
        routes.put("cs//login/csmsetpin", new NavigationTarget.RouteInfo(CepsifrematikSetPinActivity.class, new TokenServiceRoute(), 0, 0));
        routes.put("cs//login/csmforgotpin", new NavigationTarget.RouteInfo(ForgotPinSendSMSActivity.class, 2131102114, -1));
        routes.put("cs//login/biometricactivationinitial", new NavigationTarget.RouteInfo(BiometricActivationStartActivity.class));
        routes.put("cs//login/biometricactivationconfirm", new NavigationTarget.RouteInfo(BiometricActivationConfirmActivity.class));
        routes.put("cs//login/biometricremove", new NavigationTarget.RouteInfo(BiometricActivationRemoveActivity.class));
        routes.put("cs//login/fatcaBirthPlaceUSAUrl", new NavigationTarget.RouteInfo(FatcaBirthPlaceUSAActivity.class, com.solrotro.cepsubesi.R.string.fatca_ask_for_paying_tax_info_to_other_countries_add_list_title, -1));
        routes.put("cs//login/fatcaDeclarationFormOkUrl", new NavigationTarget.RouteInfo(CustomOkActivity.class));
        routes.put("cs//login/fatcaAbandonUSACitizenshipOkUrl", new NavigationTarget.RouteInfo(CustomOkActivity.class));
        routes.put("cs//login/fatcaDeclarationFormUrl", new NavigationTarget.RouteInfo(FatcaDeclarationFormActivity.class, new FatcaDeclarationFormBinding(), com.solrotro.cepsubesi.R.string.fatca_ask_for_paying_tax_info_to_other_countries_add_list_title, 0));
        routes.put("cs//login/fatcaAskForPayingTaxToOtherCountriesUrl", new NavigationTarget.RouteInfo(FatcaAskForPayingTaxInfoToOtherCountriesActivity.class, new FatcaAskForPayingBinding(), com.solrotro.cepsubesi.R.string.fatca_ask_for_paying_tax_info_to_other_countries_add_list_title, 0));
        routes.put("cs//login/loginDeviceList", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.GTGetDeviceListActivity.class, new app.core.GTGetDeviceListBinding(), com.solrotro.cepsubesi.R.string.remove_device_matching_text, 0));
        routes.put("cs//login/removetoken", new NavigationTarget.RouteInfo(GTRemoveTokenActivity.class, new DeviceTokenRemoveRequest(), com.solrotro.cepsubesi.R.string.remove_device_matching_text, 0));
    }
}
