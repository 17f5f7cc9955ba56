/*
 * Resolves code 0x2000 itself through resolve(0x2000, 2) and hands every other code to the
 * superclass's resolveMessage.
 */
package app.core;

public final class StringCodeResolver extends BaseRequestHandler<RequestContext>{
	public StringCodeResolver(RequestContext requestContext) {
		super(requestContext);
	}
	
	@Override
	public final String resolveMessage(final int code) {
		switch (code) {
			case 0x2000:
				return resolve(0x2000, 2);
			default:
				return super.resolveMessage(code);
		}
	}
}
