package app.core;

/**
 * Base of the JSON service requests named by a RequestType URL and the class name of their output.
 * List screens get the request that loads their next page from getLayoutForType.
 */
public class ListItemFactory extends JsonHttpRequest {

	public ListItemFactory(String url, String outputClassName) {
		super(url, outputClassName);
	}
}
