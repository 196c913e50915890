package tsou.lib.activity;

import tsou.lib.base.BaseActivity;

/** A plain screen with the title and back arrow of BaseActivity. */
public class MainSearchActivity extends BaseActivity {
}
