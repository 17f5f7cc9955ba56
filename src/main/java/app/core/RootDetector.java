/*
 * Checks a signed, encrypted rule document against the current device. verify first checks the
 * input's form, then verifies an RSA/SHA-256 signature over the payload using a public key
 * assembled from four static parts. It then decrypts the same payload through CryptoUtil with a
 * key joined from four other parts. XPath queries on the decrypted XML yield file paths and
 * property names. A matching file or a name equal to Build.TAGS gives -4601, and no match gives 0.
 */
package app.core;

import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.signers.RSADigestSigner;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.util.encoders.Hex;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class RootDetector
{
  // Placeholder key material: the parts are concatenated into an encoded public key.
  private static byte[] publicKeyPartA = { 0 };
  private static byte[] publicKeyPartB = { 0 };
  private static byte[] publicKeyPartC = { 0 };
  private static byte[] publicKeyPartD = { 0 };
  // Placeholder key material: the parts are concatenated into the decryption key.
  private static byte[] hmacKeyA = { 0, 0, 0, 0, 0, 0, 0, 0 };
  private static byte[] hmacKeyB = { 0, 0, 0, 0, 0, 0, 0, 0 };
  private static byte[] hmacKeyC = { 0, 0, 0, 0, 0, 0, 0, 0 };
  private static byte[] hmacKeyD = { 0, 0, 0, 0, 0, 0, 0, 0 };
  
  // Input is upper-case hex: a 256-character signature followed by the encrypted rule document.
  public static VerificationResult verify(String paramString)
  {
    try
    {
      // A null input is reported as -4602 before any other check.
      if (paramString == null) {
        return new VerificationResult(-4602);
      }
      // The first 256 hex characters are the 128-byte signature. An input of exactly 256
      // characters leaves an empty payload.
      if (paramString.length() < 256) {
        return new VerificationResult(-4603);
      }
      // Only upper-case digits pass, so "0a" fails with -4604.
      if (!paramString.matches("[0-9A-F]+")) {
        return new VerificationResult(-4604);
      }
      // A 260-character input gives a 128-byte signature and a 2-byte payload.
      byte[] localMessage = Hex.decode(paramString.substring(256));
      byte[] localSignature = Hex.decode(paramString.substring(0, 256));
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(publicKeyPartA);
      localArrayList.add(publicKeyPartB);
      localArrayList.add(publicKeyPartC);
      localArrayList.add(publicKeyPartD);
      // The four parts are joined in order A to D and must decode to an ASN.1 sequence holding
      // the algorithm id and key bits.
      ASN1Primitive localAsnObject = ASN1Primitive.fromByteArray(concatBytes(localArrayList));
      // Throwing here is not one of the caught checked exceptions, so it reaches the last catch
      // and becomes -4600.
      if (!(localAsnObject instanceof ASN1Sequence)) {
        throw new IllegalArgumentException(new StringBuffer("unknown object in getInstance: ").append(localAsnObject.getClass().getName()).toString());
      }
      SubjectPublicKeyInfo localKeyInfo = SubjectPublicKeyInfo.getInstance(localAsnObject);
      // The key is built according to the algorithm identifier (RSA, DH, ElGamal, DSA or EC). An
      // unrecognised identifier throws, and the outer catch reports it as -4600.
      AsymmetricKeyParameter localKey = PublicKeyFactory.createKey(localKeyInfo);
      RSADigestSigner localChecker = new RSADigestSigner(new SHA256Digest());
      // Only a public key may be used here. A private key throws and ends up as -4600. The
      // signature covers exactly the payload bytes.
      localChecker.init(false, localKey);
      localChecker.update(localMessage, 0, localMessage.length);
      // A signature that does not match gives -4605.
      if (!localChecker.verifySignature(localSignature)) {
        return new VerificationResult(-4605);
      }
      // The same payload bytes are decoded again as ciphertext, so the signature covers the
      // encrypted bytes rather than the decrypted XML.
      byte[] localCipherText = Hex.decode(paramString.substring(256));
      ArrayList localKeyParts = new ArrayList();
      localKeyParts.add(hmacKeyA);
      localKeyParts.add(hmacKeyB);
      localKeyParts.add(hmacKeyC);
      localKeyParts.add(hmacKeyD);
      // Any nonzero status from CryptoUtil is also reported as -4605, so callers cannot tell it
      // apart from a bad signature.
      CryptoResult localResult = CryptoUtil.process((byte)3, (byte)3, concatBytes(localKeyParts), null, localCipherText);
      if (localResult.status != 0) {
        return new VerificationResult(-4605);
      }
      // The decrypted bytes are turned into text with the platform default charset.
      String localXml = new String(localResult.data);
      // File rules are checked first, and the first match returns before any property rule is
      // read.
      if (hasSuspiciousPath(queryXml(localXml, "/RootDetection/Android/files/path"))) {
        return new VerificationResult(-4601);
      }
      if (hasTestBuildTag(queryXml(localXml, "/RootDetection/Android/properties/name"))) {
        return new VerificationResult(-4601);
      }
      return new VerificationResult(0);
    }
    catch (XPathExpressionException localXPathExpressionException)
    {
      // XML parsing and XPath failures are reported as -4605, the same code as a bad signature.
      return new VerificationResult(-4605);
    }
    catch (ParserConfigurationException localParserConfigurationException)
    {
      return new VerificationResult(-4605);
    }
    catch (SAXException localSAXException)
    {
      return new VerificationResult(-4605);
    }
    catch (IOException localIOException)
    {
      return new VerificationResult(-4605);
    }
    catch (Exception localException)
    {
      // Any other exception, including key decoding failures, becomes -4600 and is kept as the
      // cause.
      return new VerificationResult(localException);
    }
  }
  
  /**
   * Parses the XML text into a DOM, evaluates the XPath as a node set, and returns each node's
   * text content in document order. An XPath with no match gives an empty list.
   */
  private static ArrayList queryXml(String paramString1, String paramString2)
    throws IOException, ParserConfigurationException, XPathExpressionException, SAXException
  {
    StringReader localStringReader = new StringReader(paramString1);
    DocumentBuilderFactory localFactory = DocumentBuilderFactory.newInstance();
    // Entity references stay as reference nodes instead of being replaced by their text.
    localFactory.setExpandEntityReferences(false);
    Document localDocument = localFactory.newDocumentBuilder().parse(new InputSource(localStringReader));
    NodeList localNodeList = (NodeList)XPathFactory.newInstance().newXPath().compile(paramString2).evaluate(localDocument, XPathConstants.NODESET);
    ArrayList localArrayList = new ArrayList();
    int i = 0;
    while (i < localNodeList.getLength())
    {
      localArrayList.add(localNodeList.item(i).getTextContent());
      i += 1;
    }
    return localArrayList;
  }
  
  private static boolean hasSuspiciousPath(ArrayList paramArrayList)
  {
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext())
    {
      String localPath = (String)localIterator.next();
      // "/a/b/tool" splits to the last segment "tool". Removing 4 characters gives "/a/b", and
      // then "/a/b/tool" is tested with exists().
      String[] arrayOfString = localPath.split("\\/");
      String str = arrayOfString[(arrayOfString.length - 1)].replace("*", "");
      String localObject = localPath.substring(0, localPath.length() - (str.length() + 1));
      if (localPath.endsWith("*"))
      {
        if (hasFileWithPrefix(new File(localObject), str)) {
          return true;
        }
      }
      else if (new File(new File(localObject), str).exists()) {
        return true;
      }
    }
    return false;
  }
  
  private static boolean hasTestBuildTag(ArrayList paramArrayList)
  {
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext())
    {
      String localName = (String)localIterator.next();
      // The whole TAGS string is compared, so TAGS "x,y" matches only an entry that is exactly
      // "x,y".
      if (Build.TAGS.equals(localName)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Joins byte arrays in list order using two passes: the first sums the lengths and the second
   * copies each part at a running offset. {1,2} and {3} give {1,2,3}.
   */
  private static byte[] concatBytes(ArrayList paramArrayList)
  {
    int j = 0;
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext())
    {
      byte[] arrayOfPart = (byte[])localIterator.next();
      j += arrayOfPart.length;
    }
    byte[] arrayOfByte = new byte[j];
    j = 0;
    int i = 0;
    while (i < paramArrayList.size())
    {
      System.arraycopy(paramArrayList.get(i), 0, arrayOfByte, j, ((byte[])paramArrayList.get(i)).length);
      j += ((byte[])paramArrayList.get(i)).length;
      i += 1;
    }
    return arrayOfByte;
  }
  
  private static boolean hasFileWithPrefix(File paramFile, String paramString)
  {
    File[] arrayOfFile = paramFile.listFiles();
    // listFiles gives null when the path is not a readable directory. That case counts as no
    // match.
    if (arrayOfFile == null) {
      return false;
    }
    Iterator localIterator = Arrays.asList(arrayOfFile).iterator();
    while (localIterator.hasNext()) {
      if (((File)localIterator.next()).getName().startsWith(paramString)) {
        return true;
      }
    }
    return false;
  }
}
