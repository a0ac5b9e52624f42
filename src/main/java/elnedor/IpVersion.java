/*
 * Three address-family options: IPv4, IPv6 and IPv4v6.
 */
package elnedor;

public enum IpVersion {
    IPv4,
    IPv6,
    IPv4v6
}
