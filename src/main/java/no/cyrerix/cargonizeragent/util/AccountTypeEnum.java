/*
 * Four constants, each with a code and an English and a local label; the constant order is the
 * order in which values() lists them.
 */
package no.cyrerix.cargonizeragent.util;

/**
 * Account type of a cash-on-delivery payment (PostNord). Each constant's name equals its code:
 * rules store the code and read it back with valueOf, and the code is sent as account_type.
 */
public enum AccountTypeEnum {

    kontonummer("kontonummer", "Account number", "Kontonummer"), bankgiro("bankgiro", "Bankgiro", "Bankgiro"), plusgiro("plusgiro", "Plusgiro", "Plusgiro"), iban("iban", "IBAN", "IBAN");

    private final String code;
    private final String enName;
    /**
     * noName equals enName for every constant except kontonummer, whose English label is Account
     * number.
     */
    private final String noName;

    /**
     * Nothing checks that the code equals the constant name; a new constant must keep them equal
     * for valueOf to find it.
     */
    private AccountTypeEnum(final String code, final String enName, final String noName) {
        this.code = code;
        this.enName = enName;
        this.noName = noName;
    }

    public String getCode() {
        return code;
    }

    public String getEnName() {
        return enName;
    }

    public String getNoName() {
        return noName;
    }

    /**
     * Combo box label: the code, which is also the text the carrier uses.
     */
    @Override
    public String toString() {
        return code;
    }
}
