/*
 * Builds list URLs from the root, the kind, "_List?id=", the id, "&size=" and the size, through
 * one shared instance.
 */
package tsou.lib.util;

import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TypeConstant;

/** URLs of the server's lists: the first size records of a channel. */
public class ServersPort {

	private static final ServersPort sInstance = new ServersPort();

	public static ServersPort getInstance() {
		return sInstance;
	}

	public String News_List(String id, int size) {
		return list(TypeConstant.NEWS, id, size);
	}

	public String Company_List(String id, int size) {
		return list(TypeConstant.COMPANY, id, size);
	}

	public String Group_List(String id, int size) {
		return list(TypeConstant.GROUP, id, size);
	}

	public String Show_List(String id, int size) {
		return list(TypeConstant.SHOW, id, size);
	}

	public String Needs_List(String id, String size) {
		return list(TypeConstant.NEEDS, id, size);
	}

	/**
	 * size is an Object so that int and String sizes join alike: Show_List("9", 4) gives root +
	 * "Show_List?id=9&size=4". Neither value is encoded.
	 */
	private String list(String type, String id, Object size) {
		return NetworkConstant.sPortServe() + type + "_List?id=" + id + "&size=" + size;
	}
}
