package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Hashes {
	/**
	 * Computes the MD5 hash of the provided string and returns the hash as
	 * hexadecimal string in upper case characters. If input is empty string
	 * hash of empty string is returned.
	 *
	 * @param input
	 *          A string to get MD5 hash from.
	 * @return A string MD5 hash.
	 */
	public static String md5Hex(final String input) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (final NoSuchAlgorithmException e) {
			throw new RuntimeException("this should never happen: " + e.getLocalizedMessage());
		}
		// With empty input nothing is fed, and the digest covers no bytes.
		if (input.length() > 0) {
			// getBytes() uses the platform default charset, so non-ASCII input may hash
			// differently under another charset.
			final byte[] bytes = input.getBytes();
			md.update(bytes, 0, bytes.length);
		}
		String value = "";
		final byte[] arrayBytes = md.digest();
		for (int i = 0; i < arrayBytes.length; i++) {
			// Adding 0x100 and dropping the first digit pads to two hex digits. For example, 0x0A
			// becomes "10a", then "0a".
			value += Integer.toString((arrayBytes[i] & 0x000000FF) + 0x100, 16).substring(1);
		}
		return value.toUpperCase();
	}

	/**
	 * Computes the MD5 hash of a file.
	 *
	 * @param path
	 *          The system path to a file on the disk
	 * @return The computed MD5 hash string
	 */
	public static String md5OfFile(final String path) {
		final FileInputStream fis;
		try {
			fis = new FileInputStream(path);
		} catch (final FileNotFoundException e) {
			// A missing file yields an empty string rather than an exception.
			return "";
		}

		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (final NoSuchAlgorithmException e) {
			try {
				// Closed here because the stream was already open when the digest lookup failed.
				fis.close();
			} catch (final Exception ex) {
			}

			throw new RuntimeException("this should never happen: " + e.getLocalizedMessage());
		}
		return digestStream(fis, md);
	}

	/**
	 * Hashes the contents of the provided file stream and returns an MD5 hash
	 * string. Closes the file stream at completion.
	 *
	 * @param fis
	 *          A file input stream associated with the file to be hashed.
	 * @return A string MD5 hash.
	 */
	private static String digestStream(FileInputStream fis, MessageDigest md) {
		int numRead = 0;
		String md5Str = "";
		final byte[] buffer = new byte[32768];
		try {
			do {
				numRead = fis.read(buffer);
				// read() can return 0; only positive counts are fed to the digest.
				if (numRead > 0) {
					md.update(buffer, 0, numRead);
				}
			} while (numRead != -1);
			fis.close();
		} catch (final IOException e) {
			// A read or close failure yields an empty string.
			try {
				fis.close();
			} catch (final IOException ex) {
			}
			return "";
		}

		final byte[] arrayBytes = md.digest();
		for (int i = 0; i < arrayBytes.length; i++) {
			md5Str += Integer.toString((arrayBytes[i] & 0x000000FF) + 0x100, 16).substring(1);
		}

		return md5Str.toUpperCase();
	}

	public static String sha256OfFile(String path) {
		try {
			InputStream input = new FileInputStream(new File(path));
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			try {
				byte[] buffer = new byte[1024];
				int numRead = 0;
				do {
					numRead = input.read(buffer);
					if (numRead > 0) {
						md.update(buffer, 0, numRead);
					}
				} while (numRead != -1);
			} finally {
				// The finally block closes the stream even if a read throws.
				input.close();
			}

			String hashstr = "";
			byte arrayBytes[] = md.digest();
			for (int i = 0; i < arrayBytes.length; i++) {
				hashstr += Integer.toString((arrayBytes[i] & 0x000000FF) + 0x100, 16).substring(1);
			}
			// Lowercase hex, unlike the uppercase MD5 helpers.
			return hashstr.toLowerCase();
		} catch (Exception e) {
		}
		// Any failure, including a missing file, returns null here, while md5OfFile returns an
		// empty string.
		return null;
	}

}
