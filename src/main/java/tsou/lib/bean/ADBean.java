/*
 * A banner ad record; it uses only the common TsouBean fields.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ADBean extends TsouBean {
}
