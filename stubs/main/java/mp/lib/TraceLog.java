// Stand-in for the SMS-payment SDK's trace log: the provider only takes hold of it.
package mp.lib;

public class TraceLog {
}
