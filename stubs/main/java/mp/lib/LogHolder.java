// Stand-in for the SMS-payment SDK's holder of its trace log.
package mp.lib;

public class LogHolder {
	public static final TraceLog LOG = new TraceLog();
}
