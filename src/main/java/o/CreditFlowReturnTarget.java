package o;

/**
 * Where RateLimitingHandler.write leaves the user once the ok page closes: the page the credit
 * flow started from (the ok page finishes back to it).
 */
public class CreditFlowReturnTarget {
}
