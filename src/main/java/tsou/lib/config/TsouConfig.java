/*
 * Fixed settings of this app: the list ids and the city that the home screen loads, and the banner
 * options.
 */
package tsou.lib.config;

import android.view.Gravity;

public class TsouConfig {

	/** Channel list of the home screen's channel row. */
	public static final String HOME_CHANNEL_ID = "122524";

	/** Ad list of the home banner. */
	public static final String AD_ID = "122523";

	public static final String WEATHER_CITY = "石家庄";

	/** Banner options; the AD_HAS_*, AD_NAV_ABLE and point position apply when AD_COMPATIBLE. */
	public static final boolean AD_COMPATIBLE = true;
	public static final boolean AD_HAS_TITLE = true;
	public static final boolean AD_HAS_POINTS = true;
	public static final boolean AD_NAV_ABLE = false;
	/**
	 * Puts the banner's point row at its bottom right corner.
	 */
	public static final int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
	public static final boolean AD_AUTO_SCROLL = true;
}
