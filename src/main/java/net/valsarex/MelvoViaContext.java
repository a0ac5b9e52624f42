/*
 * Bundles an AddressUtil, a Multiaddr, a DatagramSocket and ConnectionOptions in four final public
 * fields that the constructor sets once. equals, hashCode and toString each build an array of
 * those four fields in the same order, so the three stay consistent with one another.
 */
package net.valsarex;

import androidx.activity.h_2;

import java.net.DatagramSocket;
import java.util.Arrays;

import elnedor.Multiaddr;

import core.AddressUtil;

import quic.ConnectionOptions;

public final class MelvoViaContext extends h_2 {
    public final AddressUtil addressUtil;
    public final Multiaddr multiaddr;
    public final DatagramSocket socket;
    public final ConnectionOptions options;

    public MelvoViaContext(
            AddressUtil addressUtil,
            Multiaddr multiaddr,
            DatagramSocket socket,
            ConnectionOptions options) {
        this.addressUtil = addressUtil;
        this.multiaddr = multiaddr;
        this.socket = socket;
        this.options = options;
    }

    
    @Override
    public final boolean equals(Object o) {
        // Exact class match, not instanceof; null or any other class gives false.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Arrays.equals(
                new Object[] {addressUtil, multiaddr, socket, options},
                new Object[] {
                        ((MelvoViaContext) o).addressUtil,
                        ((MelvoViaContext) o).multiaddr,
                        ((MelvoViaContext) o).socket,
                        ((MelvoViaContext) o).options
                });
    }

    
    @Override
    public final int hashCode() {
        // Uses the same four fields as equals, then mixes in the class's own hash, so equal
        // instances hash alike.
        return Arrays.hashCode(new Object[] {addressUtil, multiaddr, socket, options}) * 31
                + MelvoViaContext.class.hashCode();
    }

    
    @Override
    public final String toString() {
        Object[] obj = new Object[] {addressUtil, multiaddr, socket, options};
        // Names pair with obj by index: g prints addressUtil and j prints options. A field added
        // to obj without a name here is never printed.
        String props = "g;h;i;j";
        String[] propNames = (props.length() == 0) ? new String[0] : props.split(";");
        StringBuilder sb = new StringBuilder();
        k0(MelvoViaContext.class, sb, "[");
        for (int i = 0; i < propNames.length; i++) {
            sb.append(propNames[i]);
            sb.append("=");
            sb.append(obj[i]);
            if (i != propNames.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
