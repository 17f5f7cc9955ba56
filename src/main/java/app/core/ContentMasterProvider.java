package app.core;

import com.solrotro.pfm.output.branchoperations.DirectChannelsDirectionContentMobileOutput;

/**
 * Service of the routes cs//public/depositmoneycontententry, cs//public/withdrawmoneycontententry,
 * cs//public/cardpaymentcontententry, cs//public/cardtransactioncontententry,
 * cs//public/billpaymentcontententry, cs//public/moneytransfercontententry,
 * cs//public/directtodirectchannelscontent when no user is logged in:
 * RequestType.PUBLIC_DIRECT_CHANNELS_DIRECTION_CONTENT_MOBILE, answered with
 * DirectChannelsDirectionContentMobileOutput.
 */
public final class ContentMasterProvider extends ListItemFactory {
    public ContentMasterProvider() {
        super(RequestType.PUBLIC_DIRECT_CHANNELS_DIRECTION_CONTENT_MOBILE, DirectChannelsDirectionContentMobileOutput.class.getName());
    }
}
