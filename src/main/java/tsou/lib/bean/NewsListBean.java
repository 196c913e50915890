/*
 * A news record; it adds the regtime text to the common fields.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class NewsListBean extends TsouBean {

	private String regtime;

	public String getRegtime() {
		return regtime;
	}
}
