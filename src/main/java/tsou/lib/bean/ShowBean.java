/*
 * A show record; it adds address, start and end time, status and typeid texts to the common
 * fields, each null when the reply lacks it.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ShowBean extends TsouBean {

	private String address;
	private String starttime;
	private String endtime;
	private String status;
	private String typeid;

	public String getAddress() {
		return address;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getStatus() {
		return status;
	}

	public String getTypeid() {
		return typeid;
	}
}
