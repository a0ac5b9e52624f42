/*
 * Kinds of NAT behaviour, with UNKNOWN when none is determined.
 */
package core;

public enum NatType {
    UNKNOWN,
    RESTRICTED_CONE,
    SYMMETRIC
}
