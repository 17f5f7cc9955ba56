package dradatro.voice.recognition;

/**
 * JLibraryLoader class is for loading the native libraries of the GVZ recognition module for
 * all GVZ recognition package related Java classes of this package.
 * Before using of any class in this module, methods of this class must first be called to load
 * the native library.
 */
public class JLibraryLoader {
	static{
		// Runs once, when the class is first initialized. JLibraryLoader.Init() exists only to
		// trigger this.
		JLibraryLoader.LoadNecessaryLibraries();
	}
	
	//this method is created just for calling static constructor of this class
	static void Init() {
	}
	
	//Loading of these libraries are compulsory for using GVZ recognition module
	//If these libraries could not be loaded, an error message is printed and
	//the error is thrown again
	static void LoadCriticalLibrary(String libraryName) {
		try {
			// Catches Error so the UnsatisfiedLinkError is logged and then rethrown. The class
			// initializer fails, and so does any class whose static block calls Init().
			System.loadLibrary(libraryName);
		} catch (Error e) {
			System.out.println(
					"[ERROR] library could not be loaded : " + libraryName + 
				  "Failure to load this library deems the recognition unusable.");
			
			//Rethrow the exception to tell this library could not be loaded.
			throw e;
		}
	}
	
	//load all dependent libraries
	static void LoadNecessaryLibraries() {
		
		// These are loaded only on Android, shared C++ runtime first, before the JNI libraries
		// below.
		if (JLibraryLoader.isAndroid()) {
			//C++ shared library which is loaded only on Android platform
			TryLoadLibrary("c++_shared");
			
			//audio stream library
			TryLoadLibrary("AudioStream");
			
			//vad library
			TryLoadLibrary("vad");
			
			//GVZ Recognition library
			TryLoadLibrary("GVZRecognizer");
		}

		//JNI GVZ Recognizer and dependent JNI AudioStream libraries
		LoadCriticalLibrary("JGVZRecognizerJNI");
		// The JNI libraries load on every platform. A failure here is fatal, unlike the tries
		// above.
		LoadCriticalLibrary("JAudioStreamJNI");
	}
	
	//Try to load the libraries, if there is an error during the loading of these
	//libraries, then simply do not crash, outputs an error message
	static void TryLoadLibrary(String libraryName) {
		try {
			System.out.println("[INFO] loading library : " + libraryName);
			
			System.loadLibrary(libraryName);
		} catch(UnsatisfiedLinkError | Exception e) {
			System.out.println("[INFO] library could not be loaded : " + libraryName);
		}
	}
	
	//Determines whether this is an android application or not.
	static boolean isAndroid() {
		try {
			// Detects Android only by whether android.content.Context is on the classpath; no
			// Android API is called.
			Class.forName("android.content.Context");
			
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
}
