/*
 * A channel record with only the common TsouBean fields.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ChannelBean extends TsouBean {
}
