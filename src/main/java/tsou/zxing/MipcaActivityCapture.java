/*
 * Stand-in for the scan screen: the camera it would use is a device, so it is a plain screen with
 * the title and back arrow of BaseActivity.
 */
package tsou.zxing;

import tsou.lib.base.BaseActivity;

/**
 * Adds nothing to BaseActivity; it shows only what ExtraTitle and ExtraHasBack set.
 */
public class MipcaActivityCapture extends BaseActivity {
}
