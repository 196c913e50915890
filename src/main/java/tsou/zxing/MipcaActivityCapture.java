package tsou.zxing;

import tsou.lib.base.BaseActivity;

/** The scan screen; the camera it would use is a device, so it stays a plain screen. */
public class MipcaActivityCapture extends BaseActivity {
}
