/*
 * Kind names that ServersPort joins with "_List" to build a list URL, such as News_List.
 */
package tsou.lib.config;

/** Kinds of content, as the server's URLs name them. */
public class TypeConstant {

	public static final String NEWS = "News";
	public static final String SHOW = "Show";
	public static final String NEEDS = "Needs";
	public static final String COMPANY = "Company";
	public static final String GROUP = "Group";
	public static final String BLOG = "Blog";
}
