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

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Checks a signed, encrypted rule document, then tests the device against the file paths and build
 * tags it lists.
 */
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
    // Status codes: -4602 null input, -4603 shorter than 256 characters, -4604 not upper-case hex,
    // -4605 bad signature or unreadable payload, -4601 a rule matched, 0 no rule matched, -4600
    // any other exception.
    try
    {
      if (paramString == null) {
        return new VerificationResult(-4602);
      }
      if (paramString.length() < 256) {
        return new VerificationResult(-4603);
      }
      // Lower-case hex is rejected here, before any decoding.
      if (!paramString.matches("[0-9A-F]+")) {
        return new VerificationResult(-4604);
      }
      // The first 256 hex characters decode to a 128-byte signature. Everything after them is the
      // signed payload.
      byte[] localMessage = CryptoUtil.fromHex(paramString.substring(256));
      byte[] localSignature = CryptoUtil.fromHex(paramString.substring(0, 256));
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(publicKeyPartA);
      localArrayList.add(publicKeyPartB);
      localArrayList.add(publicKeyPartC);
      localArrayList.add(publicKeyPartD);
      // The four parts are joined in order A to D and must decode to an AsnSequence holding the
      // algorithm id and key bits.
      AsnObject localAsnObject = AsnObject.fromByteArray(concatBytes(localArrayList));
      PublicKeyInfo localKeyInfo;
      if (localAsnObject != null)
      {
        if ((localAsnObject != null) && (!(localAsnObject instanceof AsnSequence))) {
          throw new IllegalArgumentException(new StringBuffer("unknown object in getInstance: ").append(localAsnObject.getClass().getName()).toString());
        }
        localKeyInfo = new PublicKeyInfo((AsnSequence)localAsnObject);
      }
      else
      {
        localKeyInfo = null;
      }
      AlgorithmId localAlgorithmId = localKeyInfo.algorithmId;
      AsymmetricKey localKey;
      // The key is built according to the algorithm identifier. Both RSA identifiers take the
      // final branch. An unrecognised identifier throws, and the outer catch reports it as -4600.
      if ((!localAlgorithmId.algorithm.equals(RsaDhAlgorithmIds.rsa)) && (!localAlgorithmId.algorithm.equals(RsaAlgorithmIds.rsa)))
      {
        if (localAlgorithmId.algorithm.equals(DhDsaEcAlgorithmIds.dh))
        {
          AsnElement localElement = new AsnReader(localKeyInfo.keyData.bytes).readObject();
          DhPublicKeyInfo localDhKeyInfo;
          if (localElement == null)
          {
            localDhKeyInfo = null;
          }
          else
          {
            if (!(localElement instanceof AsnInteger)) {
              throw new IllegalArgumentException(new StringBuffer("Invalid DHPublicKey: ").append(localElement.getClass().getName()).toString());
            }
            localDhKeyInfo = new DhPublicKeyInfo((AsnInteger)localElement);
          }
          BigIntValue localY = new BigIntValue(localDhKeyInfo.y.value);
          AsnParams localParams = localAlgorithmId.parameters;
          DhDomainParams localDomain;
          if ((localParams != null) && (!(localParams instanceof DhDomainParams)))
          {
            if (!(localParams instanceof AsnSequence)) {
              throw new IllegalArgumentException(new StringBuffer("Invalid DHDomainParameters: ").append(localParams.getClass().getName()).toString());
            }
            localDomain = new DhDomainParams((AsnSequence)localParams);
          }
          else
          {
            localDomain = (DhDomainParams)localParams;
          }
          BigIntValue localP = new BigIntValue(localDomain.p.value);
          BigIntValue localG = new BigIntValue(localDomain.g.value);
          BigIntValue localQ = new BigIntValue(localDomain.q.value);
          if (localDomain.j != null) {
            new BigIntValue(localDomain.j.value);
          }
          DhValidationInfo localValidation = localDomain.validation;
          if (localValidation != null)
          {
            byte[] arrayOfSeed = localValidation.seed.bytes;
            int i = new BigIntValue(localValidation.counter.value).intValue();
            new DhValidation(arrayOfSeed, i);
          }
          DhParams localDhParams = new DhParams(localP, localG, localQ);
          localKey = new DhPublicKey(localY, localDhParams);
        }
        else if (localAlgorithmId.algorithm.equals(RsaDhAlgorithmIds.dh))
        {
          DhParameterSpec localSpec = new DhParameterSpec((AsnSequence)localAlgorithmId.parameters);
          AsnInteger localKeyInt = (AsnInteger)new AsnReader(localKeyInfo.keyData.bytes).readObject();
          BigIntValue localL;
          if (localSpec.l == null) {
            localL = null;
          } else {
            localL = new BigIntValue(localSpec.l.value, (byte)0);
          }
          // A missing l is passed to DhParams as 0.
          int i = localL == null ? 0 : localL.intValue();
          BigIntValue localP = new BigIntValue(localSpec.p.value, (byte)0);
          BigIntValue localG = new BigIntValue(localSpec.g.value, (byte)0);
          DhParams localDhParams = new DhParams(localP, localG, i);
          BigIntValue localY = new BigIntValue(localKeyInt.value);
          localKey = new DhPublicKey(localY, localDhParams);
        }
        else if (localAlgorithmId.algorithm.equals(ElGamalDsaAlgorithmIds.elGamal))
        {
          ElGamalParameterSpec localSpec = new ElGamalParameterSpec((AsnSequence)localAlgorithmId.parameters);
          AsnInteger localKeyInt = (AsnInteger)new AsnReader(localKeyInfo.keyData.bytes).readObject();
          BigIntValue localY = new BigIntValue(localKeyInt.value);
          BigIntValue localP = new BigIntValue(localSpec.p.value, (byte)0);
          BigIntValue localG = new BigIntValue(localSpec.g.value, (byte)0);
          ElGamalParams localElGamalParams = new ElGamalParams(localP, localG);
          localKey = new ElGamalPublicKey(localY, localElGamalParams);
        }
        else if ((!localAlgorithmId.algorithm.equals(DhDsaEcAlgorithmIds.dsa)) && (!localAlgorithmId.algorithm.equals(ElGamalDsaAlgorithmIds.dsa)))
        {
          if (!localAlgorithmId.algorithm.equals(DhDsaEcAlgorithmIds.ec)) {
            throw new RuntimeException("algorithm identifier in key not recognised");
          }
          AsnElement localEcElement = (AsnElement)localAlgorithmId.parameters;
          EcParamsHolder localHolder = new EcParamsHolder(localEcElement);
          EcDomainParams localEcDomain;
          if (localHolder.parameters instanceof AsnObjectId)
          {
            AsnObjectId localCurveId = (AsnObjectId)localHolder.parameters;
            // Named curves are looked up in four tables in a fixed order, and the first table that
            // knows the id wins.
            EcCurveParameters localCurveParams = PrimaryCurveTable.lookup(localCurveId);
            if (localCurveParams == null)
            {
              localCurveParams = SecondaryCurveTable.lookup(localCurveId);
              if (localCurveParams == null)
              {
                localCurveParams = TertiaryCurveTable.lookup(localCurveId);
                if (localCurveParams == null) {
                  localCurveParams = FallbackCurveTable.lookup(localCurveId);
                }
              }
            }
            // A curve without a cofactor gets EcCurveParameters.DEFAULT_COFACTOR. The same rule
            // applies to explicit curve parameters below.
            localEcDomain = new EcDomainParams(localCurveParams.curve, localCurveParams.basePoint, localCurveParams.order, localCurveParams.cofactor == null ? EcCurveParameters.DEFAULT_COFACTOR : localCurveParams.cofactor, localCurveParams.seed);
          }
          else
          {
            EcCurveParameters localCurveParams = new EcCurveParameters((AsnSequence)localHolder.parameters);
            localEcDomain = new EcDomainParams(localCurveParams.curve, localCurveParams.basePoint, localCurveParams.order, localCurveParams.cofactor == null ? EcCurveParameters.DEFAULT_COFACTOR : localCurveParams.cofactor, localCurveParams.seed);
          }
          // For EC keys the key bits are the encoded point itself, not an ASN.1 integer.
          RawOctetString localPointData = new RawOctetString(localKeyInfo.keyData.bytes);
          EcCurve localCurve = localEcDomain.curve;
          EcPoint localPoint = new EcPointDecoder(localCurve, localPointData).point;
          localKey = new EcPublicKey(localPoint, localEcDomain);
        }
        else
        {
          AsnInteger localKeyInt = (AsnInteger)new AsnReader(localKeyInfo.keyData.bytes).readObject();
          AsnParams localParams = localAlgorithmId.parameters;
          if (localParams != null)
          {
            AsnElement localElement = localParams.toPrimitive();
            DsaParameterSpec localSpec;
            if (localElement == null)
            {
              localSpec = null;
            }
            else
            {
              if (!(localElement instanceof AsnSequence)) {
                throw new IllegalArgumentException(new StringBuffer("Invalid DSAParameter: ").append(localElement.getClass().getName()).toString());
              }
              localSpec = new DsaParameterSpec((AsnSequence)localElement);
            }
            BigIntValue localP = new BigIntValue(localSpec.p.value, (byte)0);
            BigIntValue localQ = new BigIntValue(localSpec.q.value, (byte)0);
            BigIntValue localG = new BigIntValue(localSpec.g.value, (byte)0);
            new TripleKey(localP, localQ, localG);
          }
          new BigIntValue(localKeyInt.value);
          localKey = new MetadataExtension();
        }
      }
      else
      {
        AsnSequence localSequence = (AsnSequence)new AsnReader(localKeyInfo.keyData.bytes).readObject();
        RsaKeyStructure localRsa = new RsaKeyStructure(localSequence);
        localKey = new RsaPublicKey(localRsa.modulus, localRsa.exponent);
      }
      SignatureChecker localChecker = new SignatureChecker(new HashDigest());
      localChecker.forSigning = false;
      // Only a public key may be used here. A private key throws and ends up as -4600.
      if (localKey.privateKey) {
        throw new IllegalArgumentException("verification requires public key");
      }
      // The digest is reset before the payload is fed in, so the signature covers exactly the
      // payload bytes.
      localChecker.digest.reset();
      localChecker.engine.init(false, localKey);
      localChecker.digest.updateRange(localMessage, 0, localMessage.length);
      if (!localChecker.verifySignature(localSignature)) {
        return new VerificationResult(-4605);
      }
      // Decryption uses the same hex that was signed, decoded a second time.
      byte[] localCipherText = CryptoUtil.fromHex(paramString.substring(256));
      ArrayList localKeyParts = new ArrayList();
      localKeyParts.add(hmacKeyA);
      localKeyParts.add(hmacKeyB);
      localKeyParts.add(hmacKeyC);
      localKeyParts.add(hmacKeyD);
      // A non-zero decryption status reports -4605, the same code as a failed signature, so
      // callers cannot tell the two apart.
      CryptoResult localResult = CryptoUtil.process((byte)3, (byte)3, concatBytes(localKeyParts), null, localCipherText);
      if (localResult.status != 0) {
        return new VerificationResult(-4605);
      }
      // The decrypted bytes are read with the platform default charset.
      String localXml = new String(localResult.data);
      // File paths are checked before build tags. A match in either list returns -4601.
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
      return new VerificationResult(localException);
    }
  }
  
  /**
   * Returns the text content of every node the XPath selects, in document order. If nothing
   * matches, the list is empty.
   */
  private static ArrayList queryXml(String paramString1, String paramString2)
    throws IOException, ParserConfigurationException, XPathExpressionException, SAXException
  {
    StringReader localStringReader = new StringReader(paramString1);
    DocumentBuilderFactory localFactory = DocumentBuilderFactory.newInstance();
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
  
  /**
   * A path ending in "*" matches any entry in its directory whose name starts with the last
   * segment minus the asterisk. Any other path must exist exactly.
   */
  private static boolean hasSuspiciousPath(ArrayList paramArrayList)
  {
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext())
    {
      String localPath = (String)localIterator.next();
      String[] arrayOfString = localPath.split("\\/");
      String str = arrayOfString[(arrayOfString.length - 1)].replace("*", "");
      // The directory is the path without its last segment and the slash before it. For example,
      // "/a/b/x*" gives "/a/b" with prefix "x".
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
  
  /**
   * Only an exact, case-sensitive match with Build.TAGS counts, not a substring of it.
   */
  private static boolean hasTestBuildTag(ArrayList paramArrayList)
  {
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext())
    {
      String localName = (String)localIterator.next();
      if (Build.TAGS.equals(localName)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Joins the parts in list order. For example, four 8-byte parts give one 32-byte array.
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
    // listFiles gives null for a missing or unreadable directory, which counts as no match.
    File[] arrayOfFile = paramFile.listFiles();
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
