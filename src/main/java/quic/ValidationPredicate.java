/*
 * Predicate whose kind picks one test. Kinds 0 to 2 check a ConnectionIdEntry status, kinds 3 and
 * 7 to 18 check the subtype of a GeneralName, and the rest test a string, a list or an extension.
 */
package quic;

import app.handshake.DirectoryName;
import app.handshake.DnsName;
import app.handshake.EmailName;
import app.handshake.Extension;
import app.handshake.ExtensionSet;
import app.handshake.GeneralName;
import app.handshake.IpAddressName;
import app.handshake.OtherName;
import app.handshake.RegisteredIdName;
import app.handshake.UriName;
import app.handshake.X400Name;
import java.util.List;
import java.util.function.Predicate;

public final class ValidationPredicate
implements Predicate<Object>
{
	public final int kind;

	public ValidationPredicate(int kind) {
    this.kind = kind;
  }

	@Override
	public final boolean test(Object obj) {
    int i = kind;
    boolean ret = true;
    GeneralName name;
    switch (i) {
      // Any kind outside 0 to 18 passes strings that contain a dot.
      default:
        ret = ((String) obj).contains(".");
				break;
			// Status 0 throws a NullPointerException through throw null; statuses 1 and 4 fail and
			// all others pass.
			case 0:
        int packetType = ((ConnectionIdEntry) obj).status;
        if (packetType == 0)
          throw null;
        if (packetType == 1 || packetType == 4)
          ret = false;
        break;
			// Passes every status but 4.
			case 1:
        if (((ConnectionIdEntry) obj).status == 4)
          ret = false;
				break;
			case 2:
        ret = ((ConnectionIdEntry) obj).status == 1;
				break;
			case 3:
				name = (GeneralName) obj;
        ret = name instanceof DnsName;
				break;
			case 4:
        // Passes when the first element equals the boxed Integer 2, so a Long 2 fails; an empty
        // list throws on get(0).
        ret = ((List) obj).get(0).equals(2);
				break;
			case 5:
        ret = ((String) obj).startsWith("CN=");
				break;
			case 6:
        // Passes extensions that HANDLED_EXTENSIONS does not contain.
        ret = !ExtensionSet.HANDLED_EXTENSIONS.contains((Extension) obj);
				break;
			case 7:
				name = (GeneralName) obj;
        ret = name instanceof UriName;
				break;
			case 8:
				name = (GeneralName) obj;
        ret = name instanceof DnsName || name instanceof IpAddressName;
				break;
			case 9:
				name = (GeneralName) obj;
        ret = name instanceof UriName;
				break;
			case 10:
				name = (GeneralName) obj;
        // Passes names that are none of URI, DNS or IP address.
        ret = !(name instanceof UriName || name instanceof DnsName || name instanceof IpAddressName);
				break;
			case 11:
				name = (GeneralName) obj;
        ret = name instanceof IpAddressName;
				break;
			case 12:
				name = (GeneralName) obj;
        ret = name instanceof EmailName;
				break;
			case 13:
				name = (GeneralName) obj;
        // Passes every name but OtherName.
        ret = !(name instanceof OtherName);
				break;
			case 14:
				name = (GeneralName) obj;
        ret = name instanceof RegisteredIdName;
				break;
			case 15:
				name = (GeneralName) obj;
        ret = name instanceof X400Name;
				break;
			case 16:
				name = (GeneralName) obj;
        ret = name instanceof RegisteredIdName;
				break;
			case 17:
				name = (GeneralName) obj;
        ret = name instanceof DirectoryName;
				break;
			case 18:
				name = (GeneralName) obj;
			 	ret = name instanceof IpAddressName;
    }
			return ret;
  }
}
