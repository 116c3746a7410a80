// Stand-in for the handwriting engine's licence data (corp.pux.license.LicenseInfo): it holds no
// licence, and none is made.
package corp.pux.license;

public class LicenseInfo {

	public static final byte[] LICENSE_INFO = new byte[0];
}
