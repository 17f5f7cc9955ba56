package dradatro.voice.vad;

public class JLibraryManager
{
	/**
	 * Runs once, when the class is first initialized. Any static call, even one to the empty
	 * InitializeLibrary, loads both libraries first.
	 */
	static
	{
		LoadNecessaryLibraries();
	}
	
	public static void InitializeLibrary()
	{
	}
	
	static void LoadCriticalLibrary(String libName)
	{
		try
		{
			// If there is an error here(Error: java.lang.UnsatisfiedLinkError), then make sure application
			// has direct or transitive dependency to library
			System.loadLibrary(libName);
		}
		catch (Error e)
		{
			// Logs the name, then rethrows, so a missing library still fails class initialization.
			System.out.println("[ERROR] library could not be loaded : " + libName);
			throw e;
		}
	}
	
	static void LoadNecessaryLibraries()
	{
		LoadCriticalLibrary("JAudioStreamJNI");
		LoadCriticalLibrary("JVADJNI");
	}
	
	static void TryLoadLibrary(String libName)
	{
		try
		{
			System.loadLibrary(libName);
		}
		catch (Exception | UnsatisfiedLinkError e)
		{
			System.out.println("[INFO] library could not be loaded : " + libName);
		}
	}
}
