/*
 * Describes tags of a WebpDirectory by passing each lookup unchanged to the base class.
 */
package app.core;

public final class WebpTagDescriptor extends BaseRequestHandler<WebpDirectory> {

    public WebpTagDescriptor(final WebpDirectory directory) {
        super(directory);
    }

    @Override
    public final String getDescription(final int type) {
        return super.getDescription(type);
    }
}
