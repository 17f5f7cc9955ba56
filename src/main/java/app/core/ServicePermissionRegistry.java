/*
 * Keeps a static lookup from fully qualified class names to lists of allowed strings, built once
 * when the class loads. Many entries hold the single string "**", while others list numeric code
 * strings, a prefix text or version values. getAllowedCodes reads the map. putAllAllowedCodes and
 * register merge further entries into the same shared map, so later registrations override
 * built-in lists for the same class name.
 */
package app.core;

import com.solrotro.pfm.activity.trans.TransactionMoneyTransferBetweenMyAccountsActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServicePermissionRegistry {

    /**
     * The map is filled in an anonymous HashMap subclass's instance initializer, with keys from
     * getName(). A put for a key already present replaces its list. Lists from Arrays.asList are
     * fixed-size, so adding to or removing from them throws UnsupportedOperationException.
     */
    private static HashMap<String, List<String>> allowedCodesByClass = new HashMap<String, List<String>>() {{
        put(AnyCodeService.class.getName(), Arrays.asList("**"));
        put(AnyCodeRequest.class.getName(), Arrays.asList("**"));
        put(AnyCodeMapping.class.getName(), Arrays.asList("**"));
        put(ApplicationInitWithPopupService.class.getName(), Arrays.asList("**"));
        put(AnyCodeRoute.class.getName(), Arrays.asList("**"));
        put(AnyCodeBinding.class.getName(), Arrays.asList("**"));
        put(PersonalProfilePhotoRequest.class.getName(), Arrays.asList("**"));
        put(AnyCodeDescriptor.class.getName(), Arrays.asList("**"));
        put(AnyCodeEntry.class.getName(), Arrays.asList("**"));
        put(AnyCodeExtras.class.getName(), Arrays.asList("**"));
        put(AnyCodeSpec.class.getName(), Arrays.asList("**"));
        // A class from another package is keyed the same way, by its fully qualified name.
        put(TransactionMoneyTransferBetweenMyAccountsActivity.class.getName(), Arrays.asList("02001"));
        put(TokenServiceRoute.class.getName(), Arrays.asList("037311", "036629"));
        put(InternetBankingTokenLoginChallengeMapping.class.getName(), Arrays.asList("**"));
        put(InternetBankingTokenLoginCheckPendingMapping.class.getName(), Arrays.asList("**"));
        put(InternetBankingTokenLoginConfirmMapping2.class.getName(), Arrays.asList("**"));
        put(InternetBankingTokenLoginConfirmMapping.class.getName(), Arrays.asList("**"));
        put(ClassNamedOutputSpec.class.getName(), Arrays.asList("036531", "036668", "020005", "020008"));
        put(MTVQueryResultBinding.class.getName(), Arrays.asList("036531", "036668", "020005"));
        put(TrafficFinePaymentQueryResultMobileOutputSpec.class.getName(), Arrays.asList("036531", "036668", "020005"));
        put(CardAccountSummaryEmailBinding.class.getName(), Arrays.asList("020002"));
        put(ClassNamedOutputSpec.class.getName(), Arrays.asList("036531", "036668", "020005", "020008"));
        put(TrafficFinePaymentConfirmOutputSpec.class.getName(), Arrays.asList("036531", "036668", "020005"));
        put(TrafficFinePaymentConfirmOutputSpec2.class.getName(), Arrays.asList("036531", "036668", "020005"));
        put(CardSearchResponse.class.getName(), Arrays.asList("020001"));
        put(AccountStatementMapper.class.getName(), Arrays.asList("020001"));
        put(AccountStatementBinding.class.getName(), Arrays.asList("020001"));
        put(AccountStatementRoute.class.getName(), Arrays.asList("020001"));
        put(SgkPaymentEntry2Mapping.class.getName(), Arrays.asList("020001"));
        put(SgkPaymentEntry2Info.class.getName(), Arrays.asList("020001"));
        put(MoneyTransfersEftRecordsListBinding3.class.getName(), Arrays.asList("037020"));
        put(EftRecordsListMapping.class.getName(), Arrays.asList("037020"));
        put(PublicQrScanExtras.class.getName(), Arrays.asList("037983", "037984", "020002", "020003", "020004", "020006"));
        put(CardStatementEntryMapping.class.getName(), Arrays.asList("020003", "020001"));
        put(CardAccountSummaryEntryMapping.class.getName(), Arrays.asList("020001"));
        put(CreditAccountsPaymentMobileDescriptor.class.getName(), Arrays.asList("033307", "037602", "037675"));
        put(CreditAccountsPaymentMobileDescriptor2.class.getName(), Arrays.asList("033307", "037602", "037675"));
        // Not every entry is a numeric code: this class maps to the text "Exception: ", trailing
        // space included.
        put(ExceptionPrefixMapping.class.getName(), Arrays.asList("Exception: "));
        put(CreditUtilizationDocumentPostNwMobileBinding.class.getName(), Arrays.asList("020002"));
        put(KmhApplicationConfirmMobileBinding.class.getName(), Arrays.asList("038061", "038075"));
        put(KmhApplicationConfirmMobileBinding2.class.getName(), Arrays.asList("038061", "038075"));
        // These two values are taken from ServiceVersions when this map is built, not at lookup
        // time.
        put(AppointmentEntryExtras.class.getName(), Arrays.asList(ServiceVersions.appVersion, ServiceVersions.coreVersion));
        // Here and in the next two lines, three classes each get their own list of the same eleven
        // codes.
        put(LimitIncreaseApprovalDescriptor.class.getName(), Arrays.asList("037879", "037874", "037873", "037872", "037881", "037870", "037871", "020001", "037884", "037885", "037886"));
        put(LimitIncreaseOkMobileEntry.class.getName(), Arrays.asList("037879", "037874", "037873", "037872", "037881", "037870", "037871", "020001", "037884", "037885", "037886"));
        put(LimitIncreaseOkMobileVariantEntry.class.getName(), Arrays.asList("037879", "037874", "037873", "037872", "037881", "037870", "037871", "020001", "037884", "037885", "037886"));
        put(FundBuySellAllPdfSendOkMapping.class.getName(), Arrays.asList("020003"));
    }};

    /**
     * Returns the stored list itself, or null when the class name was never registered, so callers
     * must handle null.
     */
    public static List<String> getAllowedCodes(String serviceClassName) {
        return ServicePermissionRegistry.allowedCodesByClass.get(serviceClassName);
    }

    /**
     * Keys already present are overwritten and others are added; passing null throws
     * NullPointerException from HashMap.putAll.
     */
    public static void putAllAllowedCodes(Map<String, List<String>> allowedCodes) {
        ServicePermissionRegistry.allowedCodesByClass.putAll(allowedCodes);
    }

    /** Adds (or replaces) the codes an application class registers at start. */
    public static void register(core.ServicePermission permission) {
        // Entries registered here replace built-in lists for the same class name, and lookups made
        // before registration see only the built-in list.
        putAllAllowedCodes(permission.allowedCodes);
    }
}
