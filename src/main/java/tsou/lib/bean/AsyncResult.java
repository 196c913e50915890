/*
 * A list load's outcome: the list, or null with the error text.
 */
package tsou.lib.bean;

import java.util.List;

import tsou.lib.base.TsouBean;

public class AsyncResult<T extends TsouBean> {

	public enum ResultType {
		SUCCESS, FAIL
	}

	public String msg;
	public List<T> list;
}
