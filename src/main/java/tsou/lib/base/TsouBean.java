/*
 * Common fields of server records; Gson fills them by name, so a key missing from the JSON leaves
 * its field null. Only getters exist.
 */
package tsou.lib.base;

/**
 * Base of the beans that Gson fills from the server's lists.
 */
public class TsouBean {

	private String id;
	private String iid;
	private String chid;
	private String title;
	private String logo;

	public String getId() {
		return id;
	}

	public String getIid() {
		return iid;
	}

	public String getChid() {
		return chid;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}
}
