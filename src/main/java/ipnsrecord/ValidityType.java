package ipnsrecord;

/**
 * How an IPNS record's validity is given: EOL, an end-of-life time.
 */
public enum ValidityType {
    /**
     * Wire number 0, the only one ValidityTypeVerifier accepts.
     */
    EOL
}
