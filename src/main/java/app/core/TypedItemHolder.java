/*
 * Binds BaseRequestHandler to JpegCommentDirectory and passes the given instance to the base
 * constructor.
 */
package app.core;

public final class TypedItemHolder extends BaseRequestHandler<JpegCommentDirectory> {
    public TypedItemHolder(final JpegCommentDirectory e) {
        super(e);
    }
}
