/*
 * Logs a user in or registers them from a name and password, then stores the returned id, fills
 * the side menu and finishes. onClick builds one request URL for either button, and a background
 * task sends it and, when an id came back, fetches the user's avatar too. onPostExecute runs on
 * the main thread: it either shows a failure toast and stays, or saves the state and opens the
 * screen that the int Extra "Extra" names before finishing.
 */
package tsou.lib.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import tsou.activity.xingfushijiazhuang.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.BaseActivity;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.HelpClass;

/**
 * Logs in or registers, then carries on to the task of the Extra "Extra".
 */
public class LoadOrRegister extends BaseActivity implements View.OnClickListener {

	/**
	 * Values of the int Extra "Extra" that say where to go after a login; any other value acts as
	 * TASK_HOME.
	 */
	public static final int TASK_HOME = 0;
	public static final int TASK_COLLECT = 1;
	public static final int TASK_SPECIAL_PERSONAL = 2;

	private EditText mName;
	private EditText mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_or_register);
		mName = (EditText) findViewById(R.id.name);
		mPassword = (EditText) findViewById(R.id.password);
		findViewById(R.id.login).setOnClickListener(this);
		findViewById(R.id.register).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Runs for both buttons; only the clicked view's id decides which server port is called.
		final String name = mName.getText().toString();
		String password = mPassword.getText().toString();
		// HelpClass.isEmpty treats null and "" alike, so neither field may be blank; no request is
		// sent then.
		if (HelpClass.isEmpty(name) || HelpClass.isEmpty(password)) {
			Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		// Any view other than the login button selects User_Register; both values are URL-encoded
		// so characters such as & or spaces cannot break the query.
		final String url = NetworkConstant.sPortServe() + (view.getId() == R.id.login ? "User_Login" : "User_Register")
				+ "?name=" + Uri.encode(name) + "&pwd=" + Uri.encode(password);
		new AsyncTask<Void, Void, String>() {

			private String logo;

			@Override
			protected String doInBackground(Void... params) {
				// getHttpGep returns null on any failure, so a network error and an empty reply
				// both end as a failed login.
				String userId = Protocol.getInstance(LoadOrRegister.this).getHttpGep(url);
				// The avatar is only asked for when an id came back; logo stays null otherwise.
				if (!HelpClass.isEmpty(userId)) {
					logo = Protocol.getInstance(LoadOrRegister.this).getHttpGep(
							NetworkConstant.sPortServe() + "User_Logo?id=" + userId);
				}
				return userId;
			}

			@Override
			protected void onPostExecute(String userId) {
				if (HelpClass.isEmpty(userId)) {
					Toast.makeText(LoadOrRegister.this, "登录或注册失败", Toast.LENGTH_SHORT).show();
					return;
				}
				// StaticConstant.currentUser and currentImageLogo must already be set by the menu,
				// or these lines throw.
				AppShareData.userId = userId;
				StaticConstant.currentUser.setText(name);
				if (!HelpClass.isEmpty(logo)) {
					// The avatar reply is Base64 text, decoded to bytes and then to a bitmap.
					byte[] bytes = Base64.decode(logo, Base64.DEFAULT);
					StaticConstant.currentImageLogo.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
				}
				// Set before finish so a caller that used startActivityForResult sees RESULT_OK.
				setResult(RESULT_OK);
				// TASK_HOME, the default, only finishes; the other tasks first open their screen
				// with a back arrow.
				int task = getIntent().getIntExtra("Extra", TASK_HOME);
				if (task == TASK_COLLECT) {
					startActivity(new Intent(LoadOrRegister.this, MainCollectionActivity.class).putExtra("ExtraHasBack", true));
				} else if (task == TASK_SPECIAL_PERSONAL) {
					startActivity(new Intent(LoadOrRegister.this, PersonalCenterActivity.class).putExtra("ExtraHasBack", true));
				}
				finish();
			}
		}.execute();
	}
}
