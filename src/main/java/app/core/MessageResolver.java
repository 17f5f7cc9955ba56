/*
 * Gives codes 1 and 3584 their text through resolve, and sends every other code to
 * BaseRequestHandler's describeCode.
 */
package app.core;

public final class MessageResolver extends BaseRequestHandler<ResolverKey> {

	public MessageResolver(ResolverKey key) {
		super(key);
	}

	@Override
	public String describeCode(int code) {
		switch (code) {
		case 1:
			return resolve(1);
		case 3584:
			return resolve(3584);
		default:
			return super.describeCode(code);
		}
	}

}
