/*
 * Describes an endpoint by name, description and path, and supplies its ServiceHandler.
 */
package app.core;

public interface ServiceEndpoint {

	String getName();
	
	String getDescription();
	
	String getPath();
	
	ServiceHandler getHandler();
	
}
