/*
 * A blog record; it adds the content text to the common fields.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class BlogBean extends TsouBean {

	private String content;

	public String getContent() {
		return content;
	}
}
