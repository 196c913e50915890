/*
 * Gives the server root that every request URL of the app is built on.
 */
package tsou.lib.config;

public class NetworkConstant {

	/** The app server's root; every request of the app starts with it. */
	public static String sPortServe() {
		return "http://appserver.example/MobiSoft/";
	}
}
