package app.core;

/**
 * The address types of the easy addressing system (KOLAS): the kind of key a definition or a
 * transfer's receiver is given by. The definition pages send one as a definition's addressType, and
 * the signing pages compare the signed definition's type with them to pick its result page.
 */
public class KolasAddressType {
    public final String phone = "M";
    public final String email = "E";
    public final String identifier = "T";
    public final String vkn = "V";
    public final String passport = "P";
}
