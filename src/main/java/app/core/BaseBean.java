package app.core;

/**
 * Base of the small value holders that views keep (IdentityHeaderView's rows).
 */
public class BaseBean {
}
