/*
 * Tells whether a string is null or has no characters; both count as empty.
 */
package tsou.lib.util;

public class HelpClass {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
