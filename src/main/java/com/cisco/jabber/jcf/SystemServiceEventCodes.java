package com.cisco.jabber.jcf;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Numeric event codes as the native side reports them. The codes are sparse, so 5 and the gaps
 * between groups have no constant.
 */
public enum SystemServiceEventCodes {
  Unknown(1L),                      ///< Unknown event
  UnknownStartFeatureSetFailure(2L),///< UnknownStartFeatureSetFailure event
  FeatureSetNotProvisioned(3L),     ///< FeatureSetNotProvisioned event
  UnknownAuthenticator(4L),         ///< UnknownAuthenticator event
  ErrorReadingConfig(6L),           ///< ErrorReadingConfig event
  InvalidStartupHandlerState(7L),   ///< InvalidStartupHandlerState event
  InvalidLifeCycleState(8L),        ///< InvalidLifeCycleState event
  InvalidCertRejected(101L),        ///< InvalidCertRejected event
  SSOPageLoadError(400L),           ///< SSOPageLoadError event
  SSOStartSessionError(500L),       ///< SSOStartSessionError event
  SSOUnknownError(600L),            ///< SSOUnknownError event
  SSOCancelled(601L),               ///< SSO cancelled event
  SSOWebexCloudError(602L),         ///< SSO WebEx Cloud event
  SSOCertificateError(603L),        ///< SSO certificate event
  SSOInvalidUserSwitch(604L),       ///< SSO invalid user event
  SSOWhoAmIFailure(605L),           ///< SSO who am I failure event
  SSOSessionExpired(606L),          ///< SSO session expired event
  SSOEdgeConfigNeeded(607L),        ///< SSO Edge config needed event
  CommonIdentityProvisioningUser(701L), ///< Common Identity Provisioning User event
  ServiceDiscoveryFailure(1001L),   ///< ServiceDiscoveryFailure event
  ServiceDiscoveryAuthenticationFailure(1002L), ///< ServiceDiscoveryAuthenticationFailure event
  ServiceDiscoveryCannotConnectToCucmServer(1003L), ///< ServiceDiscoveryCannotConnectToCucmServer event
  ServiceDiscoveryNoCucmConfiguration(1004L), ///< ServiceDiscoveryNoCucmConfiguration event
  ServiceDiscoveryNoSRVRecordsFound(1005L), ///< ServiceDiscoveryNoSRVRecordsFound event
  ServiceDiscoveryCannotConnectToEdge(1006L), ///< ServiceDiscoveryCannotConnectToEdge event
  ServiceDiscoveryNoNetworkConnectivity(1007L), ///< ServiceDiscoveryNoNetworkConnectivity event
  ServiceDiscoveryUntrustedCertificate(1008L); ///< ServiceDiscoveryUntrustedCertificate event

  /**
   * A constant declared without a code takes the previous code plus one. For example, one added
   * after SSOEdgeConfigNeeded(607) would get 608.
   */
  private SystemServiceEventCodes() {
    this(Utility.nextValue);
  }

  private SystemServiceEventCodes(long cValue) {
    this.cValue = cValue;
    Utility.nextValue = cValue + 1;
  }

  public final long getCValue() { return cValue; }
  /**
   * Returns null for any code without a constant, such as 5 or 0.
   */
  public static SystemServiceEventCodes getValue(long code) 
  { return lookup.get(code); }

  private long cValue;
  
  private static final Map<Long, SystemServiceEventCodes> lookup = new HashMap<Long, SystemServiceEventCodes>();
  
  /**
   * The counter lives in this nested class because an enum constructor may not read the enum's own
   * static fields.
   */
  private static class Utility {
    static long nextValue = 0;
  }
  
  static {
      // Runs after every constant is built. If two constants shared a code, the later one in
      // declaration order would win the lookup.
      for (SystemServiceEventCodes s : EnumSet.allOf(SystemServiceEventCodes.class))
           lookup.put(s.getCValue(), s);
  }
}
