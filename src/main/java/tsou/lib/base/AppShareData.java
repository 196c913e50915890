/*
 * Holds state shared by all screens; LoadOrRegister sets userId after a login.
 */
package tsou.lib.base;

public class AppShareData {

	/** The logged-in user's id; "" when logged out. */
	public static String userId = "";
}
