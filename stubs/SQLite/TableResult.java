// Stand-in for the SQLite Java wrapper's SQLite.TableResult (javasqlite): the rows that
// Database.get_table reads, each row its columns as text (null for SQL NULL).
package SQLite;

import java.util.ArrayList;
import java.util.List;

public class TableResult {

	public List<String[]> rows = new ArrayList<String[]>();
}
