package com.cyvaren.kmc.ken.engines;

import com.cyvaren.kmc.ken.engines.version.KenVersion;
import com.cyvaren.kmc.kut.utilities.SdkVersion;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Stores the result returned by the document classification.
 */
@Deprecated
public class ImageClassificationResult implements Serializable {
	private static final long serialVersionUID = -5981021011261327362L;
	
	/**
	 * These fields are transient, so defaultWriteObject writes none of them. writeObject and
	 * readObject carry them explicitly.
	 */
	private transient String		classId				= null;
	/**
	 * -1 and -5000 remain when the no-argument constructor is used.
	 */
	private transient Integer	orientation		= -1;
	private transient Float		confidence		= -5000f;
	
	/**
	 * Get classification confidence of the image.
	 * 
	 * @return Confidence of the document class.
	 */
	public float getConfidence() {
		return confidence;
	}
	
	/**
	 * Get orientation of the image.
	 * 
	 * @return Orientation of the image.
	 */
	public int getOrientation() {
		return orientation;
	}
	
	/**
	 * Returns detected image class id.
	 * 
	 * @return Detected image class id.
	 */
	public String getClassId() {
		return classId;
	}
	
	public ImageClassificationResult() {
		/* Do nothing */
	}
	
	public ImageClassificationResult(String _classId, float _confidence, int _orientation) {
		classId = _classId;
		orientation = _orientation;
		confidence = _confidence;
	}
	
	/**
	 * Writes the class name, package version and fields during serialization.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		// The stream order is class name, package version, classId, orientation, confidence.
		// readObject reads in the same order, so any change must be made on both sides.
		out.defaultWriteObject();
		out.writeObject(ImageClassificationResult.class.getName());
		out.writeObject(com.cyvaren.kmc.ken.engines.version.KenVersion.getPackageVersion());
		out.writeObject(classId);
		out.writeObject(orientation);
		out.writeObject(confidence);
	}
	
	/**
	 * Checks the class name and version compatibility, then reads the fields during deserialization.
	 */
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException, KmcRuntimeException {
		in.defaultReadObject();
		String className = (String) in.readObject();
		// The class name is compared ignoring case. A mismatch throws
		// KMC_GN_DESERIALIZE_OBJECT_ERROR before any field is read.
		if (ImageClassificationResult.class.getName().compareToIgnoreCase(className) != 0) {
			throw new KmcRuntimeException(ErrorInfo.KMC_GN_DESERIALIZE_OBJECT_ERROR);
		}
		String v = (String) in.readObject();
		// A stream written by an incompatible package version throws
		// KMC_GN_DESERIALIZE_VERSION_ERROR.
		if (!SdkVersion.versionCompatible(KenVersion.getPackageVersion(), v)) {
			throw new KmcRuntimeException(ErrorInfo.KMC_GN_DESERIALIZE_VERSION_ERROR);
		}
		classId = (String) in.readObject();
		orientation = (Integer) in.readObject();
		confidence = (Float) in.readObject();
	}
}
