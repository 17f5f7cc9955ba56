/*
 * Holds two service host names, hex public keys named after them and a key name, and builds the
 * root that service URLs start with. serviceRoot reads only cspHost and a system property; igHost
 * and both keys play no part in it. All fields are mutable statics, so a change to cspHost before
 * a call changes the root it returns.
 */
package app.core;

public final class ServerConfig {
    public static String cspHost = "service.bank.example";
    // Hex-encoded public keys of the service certificates
    public static String cspCertificatePublicKey = "30820122300d06092a864886f70d01010105000382010f003082010a0282010100d31f8915906fe7c405a27f3be9c1319ea5233c66aeddbe7b1321a1b192fa46cfae8b44b415c3307a755610b9912614473239db04b2c527ca3c0f34771d3fd941121b87d55a640be962351ee326faaee08954594d450cb6369fc4a2ed1b2813dcd274862143a8d585df5093c705d8e37d746fd437bdf0123bc6875f743e8e5cedd5fb42c5eeb1829bb0e11bc22b952b17906a41f9a9579c5902057263887108ae39bc4e2f8ba06e069ed06405788b64ba3fca45bc1bb1f8a21120062f14b770e2f033090fa579946f706874345a2f8648402a5e532f1dff7cce803b28aa75bfcc7b9c63b2dfea2f02302a19aa14c0e71f5ca4db57589f4b6597d65b6faf11152b0203010001";
    public static String igCertificatePublicKey = "30820122300d06092a864886f70d01010105000382010f003082010a0282010100a45cdb9657394b42abcf4e6fcb0fa3ff48bd40fd9ee499f438fe4a6f8f0a73e4a1110ca88f87dacb6e72fd838bf05551bc0eeb77414b9156ab3aa923ee3a50d361c22910aa3675db1e0eac77fce22cfff4c069b5afe08b0d1e418a4f4983fb7473225fa15fd924468b322246d2a2caaab9291ddb89823775e10bdb33afeb2d999b597364c61781df5773b870010be87084fc5b0ef16c403d0f8abdf0498b1e69b8bd12a91d749c9861e025a1470d8f8cfa4aa74f0843bdaee95a61073bcdd89d6e4c1cdbdb770c610922293b961290eaab853a4693c32eaae51909065fa9dbeb3c45f066d2b620d921551ed5cfdb218c6850958b3c106a2dc86dd2375b3dbbed0203010001";
    public static String igHost = "gateway.bank.example";
    public static String maskedMsisdnInfoKey = "MaskedMsisdnInfo";

    /**
     * Scheme and host every service URL starts with: https on cspHost, unless the system property
     * cepsubesi.server names another (runs and tests: the stand-in server, e.g.
     * http://localhost:8765).
     */
    public static String serviceRoot() {
        return System.getProperty("cepsubesi.server", "https://" + cspHost);
    }
}
