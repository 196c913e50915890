/*
 * A product record; it adds the two price texts to the common fields.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ImageListBean extends TsouBean {

	private String price1;
	private String price2;

	public String getPrice1() {
		return price1;
	}

	public String getPrice2() {
		return price2;
	}
}
