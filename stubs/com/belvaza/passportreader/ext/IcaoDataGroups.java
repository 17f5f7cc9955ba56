// Stand-in for the Belvaza passport reader's IcaoDataGroups, written from its callers in this
// project (DocumentNfcReadActivity hands them to the bank for passive authentication): the data
// groups read from a passport chip, each Base64 encoded.
package com.belvaza.passportreader.ext;

public class IcaoDataGroups {
    public String dg1;
    public String dg2;
    public String dg11;
    public String dg15;
    public String aaSignature;
    public String sod;
}
