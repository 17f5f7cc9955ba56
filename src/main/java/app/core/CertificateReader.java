package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 *
 * Provides read access to certificate files and meta data.
 */
public final class CertificateReader {
    /**
     * Read the signature file from a package archive.
     * @param certStoreName is the absolute path to the package archive.
     * @return null on a read error, otherwise the signature entries found in the archive.
     */
    public static ArrayList<SignatureEntry> readSignedEntries(String certStoreName) {
        ArrayList<SignatureEntry> certEntries = new ArrayList<SignatureEntry>();
        FileInputStream fis = null;
        ZipInputStream zipInStream = null;

        try {
            fis = new FileInputStream(certStoreName);
            zipInStream = new ZipInputStream(fis);

            for (ZipEntry entry = zipInStream.getNextEntry();
                entry != null;
                entry = zipInStream.getNextEntry()) {

                // ZipInputStream returns entries in stream order, so "first" means the first match
                // in the archive.
                if (entry.isDirectory())
                    continue;

                // The name has to be in META-INF/ and contain ".RSA" or ".DSA". Signature blocks with
                // other extensions are skipped.
                if (!entry.getName().startsWith("META-INF/")
                    || (!entry.getName().contains(".RSA") && !entry.getName().contains(".DSA")))
                    continue;

                byte[] buffer = new byte[1024 * 4];
                ByteArrayOutputStream byteOutStream = new
                    ByteArrayOutputStream();
                BufferedOutputStream bufferedOutStream = new
                    BufferedOutputStream(byteOutStream, buffer.length);
                int n;
                // ZipInputStream.read returns -1 at the end of the current entry, not the end of
                // the archive, so this copies exactly one entry.
                while ((n = zipInStream.read(buffer, 0, buffer.length)) != -1) {
                    bufferedOutStream.write(buffer, 0, n);
                }
                bufferedOutStream.flush();
                bufferedOutStream.close();
                SignatureEntry cert = new SignatureEntry(entry.getName(),
                    byteOutStream.toByteArray());
                certEntries.add(cert);
                zipInStream.closeEntry();
                // only the first signature file is read
                break;
            }

            // Checksums are computed only when a signature block was found.
            if (certEntries.size() > 0) {
                computeCertMd5s(certEntries);
            }
            // An empty list means the archive had no matching entry, while null means it could not
            // be opened or read.
            return certEntries;
        } catch (FileNotFoundException fnfe) {

        } catch (IOException ioe) {

        } finally {
            // Closing the zip stream also closes fis, so the second close is a repeat and its
            // exception is ignored.
            if (zipInStream != null) try {
                zipInStream.close();
            } catch (Exception ex) {
            }
            if (fis != null) try {
                fis.close();
            } catch (Exception ex) {
            }
        }

        return null;
    }

    /**
     * Read the signature file of an installed package.
     * @param context is the application's context.
     * @param packageName is the package's name.
     * @return null if the package is not found or could not be read.
     */
    public static ArrayList<SignatureEntry> readSignedEntriesForPackage(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();

        String certStoreName = "";
        // A missing package manager gives null, the same as an unknown package.
        if (packageManager != null) {
            try {
                certStoreName = packageManager.getApplicationInfo(packageName, 0).sourceDir;
                return readSignedEntries(certStoreName);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        return null;
    }

    /**
     * Compute MD5 of each entry's encoded certificate.
     * @param signedEntries to compute signature md5s for.
     */
    private static void computeCertMd5s(ArrayList<SignatureEntry> signedEntries) {
        for (int i = 0; i < signedEntries.size(); i++) {
            // Each entry's data is parsed independently, and a failure leaves only that entry's
            // checksum null.
            ByteArrayInputStream byteStream = new ByteArrayInputStream(signedEntries.get(i).data);
            Collection<? extends Certificate> oCertArray = null;

            try
            {
                // generateCertificates accepts a PKCS#7 signature block and returns every
                // certificate inside it.
                CertificateFactory x509Factory = CertificateFactory.getInstance("X509");
                oCertArray = x509Factory.generateCertificates(byteStream);
            }
            catch (CertificateException ex)
            {
                // Not readable as X.509, no checksum.
                signedEntries.get(i).checksum = null;
            }

            if (oCertArray == null || oCertArray.isEmpty())
                signedEntries.get(i).checksum = null;
            else {
                Certificate[] certificateChain = new Certificate[oCertArray.size()];
                oCertArray.toArray(certificateChain);
                // The checksum is overwritten for each certificate, so it ends up as the last
                // certificate's MD5. A failure on any later certificate resets it to null.
                for (int j = 0; j < certificateChain.length; j++) {
                    try {
                        X509Certificate x509Certificate = (X509Certificate)certificateChain[j];
                        byte[] bytes = x509Certificate.getEncoded();
                        MessageDigest md = MessageDigest.getInstance("MD5");
                        byte[] digest = md.digest(bytes);
                        StringBuffer hexString = new StringBuffer();
                        for (int digestIndex = 0; digestIndex < digest.length; digestIndex++) {
                            // Masking with 0xFF stops sign extension, so byte -1 gives "ff". A
                            // single digit such as "a" is padded to "0a". The 16 MD5 bytes give 32
                            // hex characters.
                            String byteString = Integer.toHexString(0xFF & digest[digestIndex]);
                            if (byteString.length() == 1)
                                hexString.append("0");
                            hexString.append((byteString));
                        }
                        signedEntries.get(i).checksum = hexString.toString();
                    } catch(ClassCastException | CertificateEncodingException | NoSuchAlgorithmException e) {
                        signedEntries.get(i).checksum = null;
                    }
                }
            }
        }
    }
}
