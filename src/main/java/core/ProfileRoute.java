package core;

import app.core.InstantAddressUpdateEntryBinding;
import com.solrotro.pfm.activity.trans.instantoperation.InstantAddressUpdateActivity;
import com.solrotro.pfm.activity.trans.instantoperation.InstantNewEmailAddressActivity;
import com.solrotro.pfm.activity.trans.instantoperation.InstantNewPhoneNumberActivity;
import app.core.DocumentsDetailBinding;
import app.core.DocumentsListService;
import com.solrotro.pfm.activity.documents.DocumentsListActivity;
import com.solrotro.pfm.activity.documents.DocumentDetailActivity;
import com.solrotro.pfm.activity.AddressEntryActivity;
import com.solrotro.pfm.activity.AddressListPageActivity;
import com.solrotro.pfm.activity.AddressUpdateActivity;
import com.solrotro.pfm.activity.ConnectFacebookActivity;
import com.solrotro.pfm.activity.MailListPageActivity;
import com.solrotro.pfm.activity.PhoneListPageActivity;

import app.core.AddressEntryBinding;
import app.core.AddressListExtras;
import app.core.AddressUpdateEntryBinding;
import app.core.SocialNetworkFacebookPermissionsOutputSpec;
import com.solrotro.pfm.activity.ChangePasswordActivity;
import com.solrotro.pfm.activity.MailEntryActivity;
import com.solrotro.pfm.activity.MailUpdateActivity;
import com.solrotro.pfm.activity.SocialNetworkConnectWebActivity;
import app.core.ChangePasswordEntryBinding;
import app.core.EmailAddressUpdateEntryBinding;
import com.solrotro.pfm.activity.PhoneEntryActivity;
import com.solrotro.pfm.activity.PhoneUpdateActivity;
import app.core.NewPhoneNumberEntryBinding;
import app.core.PhoneNumberUpdateEntryBinding;

/** The profile pages' group (see Route). */
public final class ProfileRoute extends Route {
    public ProfileRoute() {
        routes.put("cs//instant/emailAddress/new", new NavigationTarget.RouteInfo(InstantNewEmailAddressActivity.class, com.solrotro.cepsubesi.R.string.common_go_to_mail_entry_page, -1));
        // The instant pages' results are read on these request codes (97 the updated address, 100
        // the new phone; the new address, 96, in AccountRoute) by the pages that open them.
        routes.put("cs//instant/address/update", new NavigationTarget.RouteInfo(InstantAddressUpdateActivity.class, new InstantAddressUpdateEntryBinding(), com.solrotro.cepsubesi.R.string.Guncelle, 0, false, 97));
        routes.put("cs//instant/phoneNumber/new", new NavigationTarget.RouteInfo(InstantNewPhoneNumberActivity.class, com.solrotro.cepsubesi.R.string.phone_number_add_title, 100));
        routes.put("cs//appl/profile/documents/list", new NavigationTarget.RouteInfo(DocumentsListActivity.class, new DocumentsListService(), com.solrotro.cepsubesi.R.string.activity_title_documents, 0));
        routes.put("cs//appl/profile/documents/detail", new NavigationTarget.RouteInfo(DocumentDetailActivity.class, new DocumentsDetailBinding(), com.solrotro.cepsubesi.R.string.activity_title_documents, 0));
        // A pending document's approval page (from the documents list), and the web page where documents are approved
        // one after another (its senders read its answer under request code 1235).
        routes.put("cs//appl/profile/documents/update/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.documents.DocumentUpdateActivity.class, new app.core.DocumentsUpdateEntryBinding(), com.solrotro.cepsubesi.R.string.activity_title_documents, 0));
        routes.put("cs//appl/profile/documents/vendorEntry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.documents.DocumentUpdateActivity.class, new app.core.DocumentsVendorEntryBinding(), com.solrotro.cepsubesi.R.string.activity_title_documents, 0));
        routes.put("cs//appl/profile/documents/digitalconfirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.documents.DigitalConfirmShowDocumentActivity.class, new app.core.DocumentsDigitalConfirmBinding(), com.solrotro.cepsubesi.R.string.activity_title_documents, 0, false, 1235));
        routes.put("cs//appl/address/list", new NavigationTarget.RouteInfo(AddressListPageActivity.class, new AddressListExtras(), com.solrotro.cepsubesi.R.string.dealing_with_address, 0));
        routes.put("cs//appl/address/new/entry", new NavigationTarget.RouteInfo(AddressEntryActivity.class, new AddressEntryBinding(), com.solrotro.cepsubesi.R.string.common_button_add_address, 0));
        routes.put("cs//appl/address/update/entry", new NavigationTarget.RouteInfo(AddressUpdateActivity.class, new AddressUpdateEntryBinding(), com.solrotro.cepsubesi.R.string.Guncelle, 0));
        routes.put("cs//appl/phoneNumber/list", new NavigationTarget.RouteInfo(PhoneListPageActivity.class, com.solrotro.cepsubesi.R.string.dealing_with_phones, -1));
        routes.put("cs//appl/emailAddress/list", new NavigationTarget.RouteInfo(MailListPageActivity.class, com.solrotro.cepsubesi.R.string.definitions_email_addr_page_title, -1));
        routes.put("cs//appl/definitions/socialconnect/facebook", new NavigationTarget.RouteInfo(ConnectFacebookActivity.class, new SocialNetworkFacebookPermissionsOutputSpec(), com.solrotro.cepsubesi.R.string.definitions_social_networks, 0));
        routes.put("cs//appl/emailAddress/new/entry", new NavigationTarget.RouteInfo(MailEntryActivity.class, com.solrotro.cepsubesi.R.string.common_go_to_mail_entry_page, -1));
        routes.put("cs//appl/emailAddress/update/entry", new NavigationTarget.RouteInfo(MailUpdateActivity.class, new EmailAddressUpdateEntryBinding(), com.solrotro.cepsubesi.R.string.InputBaseActivity_cepsubesi_onay, 0));
        routes.put("cs//appl/definitions/socialconnect/web", new NavigationTarget.RouteInfo(SocialNetworkConnectWebActivity.class, com.solrotro.cepsubesi.R.string.definitions_social_networks, -1));
        routes.put("cs//appl/changePassword/entry", new NavigationTarget.RouteInfo(ChangePasswordActivity.class, new ChangePasswordEntryBinding(), com.solrotro.cepsubesi.R.string.change_password_page_title, 0));
        routes.put("cs//appl/phoneNumber/new/entry", new NavigationTarget.RouteInfo(PhoneEntryActivity.class, new NewPhoneNumberEntryBinding(), com.solrotro.cepsubesi.R.string.phone_number_add_title, 0));
        routes.put("cs//appl/phoneNumber/update/entry", new NavigationTarget.RouteInfo(PhoneUpdateActivity.class, new PhoneNumberUpdateEntryBinding(), com.solrotro.cepsubesi.R.string.servicecall_layout_title_phone_update, 0));
    }
}
