// Stand-in for the SQLite Java wrapper's SQLite.Exception (javasqlite): the checked exception that
// every Database call throws; here it also carries the errors of Android's own SQLite.
package SQLite;

public class Exception extends java.lang.Exception {

	public Exception(String message) {
		super(message);
	}
}
