/*
 * Builds a home screen with a slide-out side menu and fills its sections from server lists. The
 * constructor starts background tasks for news, pictures and products plus a weather lookup. Each
 * task parses a JSON array with Gson into one of the list fields on the worker thread, then in
 * onPostExecute inflates a grid or pager on the main thread and adds it to a container found by
 * id. initView inflates the layout and sizes the menu, onDataAttached sizes the sections and adds
 * a channel grid, and onClick routes menu and title-bar taps to activities, checking the login
 * state first for the avatar, collect and personal entries. All sizes are given in units of a
 * 640-wide design and scaled to the screen by lengthConvert, directly or through setParams,
 * setPadding and the margin helpers, while the inner adapters bind items with the view-holder
 * pattern and open detail screens through Skip on click.
 */
package tsou.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.activity.Nearby;
import tsou.activity.xingfushijiazhuang.R;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainCollectionActivity;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.BlogBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NeedsBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.WeatherUtil;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;
import tsou.zxing.MipcaActivityCapture;

/**
 * Acts as the click listener for every button it registers with setOnClickListener(this), and
 * implements the LeftSliderLayout state interface, whose two callbacks do nothing here.
 */
@SuppressLint("ClickableViewAccessibility")
public class OtherView extends BaseView implements View.OnClickListener, LeftSliderLayout.OnLeftSliderLayoutStateListener{

	/**
	 * Key for the keyed tag set in GridAdapterImage; View.setTag(int, Object) needs an application
	 * resource id as its key, and this layout id is one.
	 */
	private static final int GALLERY_TAG = R.layout.other_view;
	private View main_menu_bar;
	private LeftSliderLayout main_slider_layout;

	private Button btn_menu_open;

	private Button home;
	private Button personal;
	private Button map;
	private Button more;
	private Button collect;
    private Button search;
	private Button nearby;


	private XImageView img_user_logo;
	private XImageView img_logo_bg;

	private TextView text_username;

	/**
	 * Base64 avatar data. UserLogoInfo writes it on an AsyncTask worker thread, while initView and
	 * onClick read it on the main thread; volatile makes that cross-thread write visible to those
	 * reads.
	 */
	private volatile String loadImg = null;
	private boolean isUserImgLoad = false;
	private RelativeLayout rl_logo;
	
	LinearLayout ll1,ll2,ll3,ll4,ll_group;
	RelativeLayout rl2;
	private ADLayout adLayout;
	private Button btn_sao;
	TextView title;
    /**
     * Set from result.list in onDataAttached; the channel grid shows its first ten entries, so it
     * must hold at least ten.
     */
    private List<ChannelBean> channelBeans;
	private static int c_id =0;

	private static int current = 0;
	boolean isopen = false;
	private float downX = 0 ;
	private float upX = 0 ;
	private ArrayList<Float> moveX = new ArrayList<Float>();
	private String type;
	private ViewGroup main, group;
	private ImageView[] imageViews0,imageViews;
	private ImageView imageView;
    private ViewPager viewpage;
	private Skip skip;
	ImageView tb1,tb2,tb3;
	private ImageView tab1,tab2,tab3;

	private MyGallery gallery;

	private ArrayList<View> listview;
	LinearLayout home_cover;

    /**
     * Each list is created once in the constructor and afterwards only cleared and refilled in
     * place, so an adapter holding the list object sees the new contents. A fetch that fails or
     * returns an empty or "[]" body keeps the previous contents.
     */
    private List<ImageListBean> list_company;
    private List<ImageListBean> list_company2;
    private List<ImageListBean> list_product;
    private List<ImageListBean> list_gallery;
    private List<ImageListBean> list_vp;
    private List<NewsListBean> list_news;
    private List<BlogBean> list_blog;
	private List<ShowBean> list_show;
	private List<NeedsBean> list_needs;

	/**
	 * Looked up in initView and filled by the weather callback in loadNewWeatherInfo.
	 */
	ImageView mWeatherImage;

	private TextView mWeatherText;

	/**
	 * The lists are allocated before any task starts because each task's doInBackground writes
	 * into them. The three tasks and the weather lookup do not wait on one another; each attaches
	 * its result whenever it finishes, so the sections can appear in any order.
	 */
	public OtherView(Context context) {
		super(context);
		skip = new Skip(context);
        list_company = new ArrayList<ImageListBean>();
        list_company2 = new ArrayList<ImageListBean>();
        list_news = new ArrayList<NewsListBean>();
		list_blog = new ArrayList<BlogBean>();
		list_gallery = new ArrayList<ImageListBean>();
		list_product = new ArrayList<ImageListBean>();
		list_vp = new ArrayList<ImageListBean>();
		list_show = new ArrayList<ShowBean>();
		list_needs = new ArrayList<NeedsBean>();
        NewsInfo newsInfo = new NewsInfo();
        newsInfo.execute();

		// Runs between two task starts, but its callback touches only the weather views, so its
		// place in this order does not affect the other sections.
		loadNewWeatherInfo();

		PicInfo picInfo = new PicInfo();
		picInfo.execute();

		ProductInfo productInfo = new ProductInfo();
		productInfo.execute();
	}

	/**
	 * Asks WeatherUtil for the current weather and, in the callback, shows an icon, a temperature
	 * range and the city name, then reveals the weather block.
	 */
	private void loadNewWeatherInfo() {
		WeatherUtil.loadNewWeatherInfo(mContext, new WeatherUtil.CallBack() {
			@Override
			public void back(WeatherJsonBean weatherJsonBean) {
				try {
					// Uses the weather logo string as the name of a raw resource in this package;
					// getIdentifier returns 0 when no resource has that name.
					int identifier = mContext.getResources().getIdentifier(
							(weatherJsonBean.getWeather0().getLogo()),
							"raw", mContext.getPackageName());
					// Builds an android.resource URI of the form package name, then slash, then
					// numeric resource id, which setImageURI can load.
					Uri uri = Uri.parse("android.resource://"
							+ mContext.getPackageName() + "/" + identifier);
					mWeatherImage.setImageURI(uri);
					mWeatherImage.invalidate();
					mWeatherImage.setVisibility(VISIBLE);
					// Sizes the icon at 45 by 45 design units; on a 1080-pixel-wide screen that is
					// 1080 × 45 / 640 = 75 pixels, as integer division drops the fraction.
					setParams(mWeatherImage, 45, 45);
					
					// With a lowest value of 3, a highest of 12 and a city name, the text becomes
					// "3℃~12℃" followed by a line break and the city name.
					mWeatherText.setText(weatherJsonBean.getWeather0()
							.getLowest() + "℃~"
							+ weatherJsonBean.getWeather0().getHighest()
							+ "℃" + "\n"
							+ weatherJsonBean.getCity().getCity());

					// Shown last, so if anything above throws, the catch below skips revealing the
					// block.
					LinearLayout wllLinearLayout = (LinearLayout)findViewById(R.id.wll);
					wllLinearLayout.setVisibility(VISIBLE);
				} catch (Exception e) {
					// Any failure, such as a missing weather entry in the bean, is printed and
					// leaves the weather views as they were.
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	protected void initView() {
		mContainer = inflate(R.layout.other_view, null);
		adLayout = (ADLayout) mContainer.findViewById(R.id.adlayout);

		main_slider_layout = (LeftSliderLayout)mContainer.findViewById(R.id.main_slider_layout);

		home = (Button)mContainer.findViewById(R.id.home);
		search = (Button)mContainer.findViewById(R.id.search);
		personal = (Button)mContainer.findViewById(R.id.personal);
		map = (Button)mContainer.findViewById(R.id.map);
		more = (Button)mContainer.findViewById(R.id.more);
		nearby = (Button)mContainer.findViewById(R.id.nearby);
		collect = (Button)mContainer.findViewById(R.id.collect);


		btn_menu_open = (Button)mContainer.findViewById(R.id.btn_menu_open);
		// The menu-open and scan buttons get their listeners here once; the side-menu buttons get
		// theirs only while the menu is open (see onClick).
		btn_menu_open.setOnClickListener(this);
		btn_sao = (Button)mContainer.findViewById(R.id.btn_sao);
		btn_sao.setOnClickListener(this);

		main_menu_bar = mContainer.findViewById(R.id.main_menu_bar);
		ll_group = (LinearLayout)main_menu_bar.findViewById(R.id.ll_group);
		home_cover = (LinearLayout)mContainer.findViewById(R.id.home_cover);

		mWeatherImage = (ImageView) findViewById(R.id.wimg);
		mWeatherText = (TextView) findViewById(R.id.wtxt);

		// Base of the avatar request; UserLogoInfo appends the current user id to it.
		url_head = NetworkConstant.sPortServe() + "User_Logo?id=";
		
		// Menu width and button height in design units; on a 720-pixel-wide screen, 411 becomes
		// 720 × 411 / 640 = 462 pixels.
		int leftwidth = 411;
		int leftheight = 137;
		// One LayoutParams object is modified and then set on all seven buttons, so they share it
		// and a later change to it through any button affects all of them.
		ViewGroup.LayoutParams params1 = home.getLayoutParams();
		params1.width = lengthConvert(leftwidth);
		params1.height = lengthConvert(leftheight);
		home.setLayoutParams(params1);
		personal.setLayoutParams(params1);
		map.setLayoutParams(params1);
		more.setLayoutParams(params1);
		search.setLayoutParams(params1);
		nearby.setLayoutParams(params1);
		collect.setLayoutParams(params1);
		// The menu bar keeps its parent's full height; the logo block and the button group wrap
		// their content.
		setParams(main_menu_bar,leftwidth,ViewGroup.LayoutParams.MATCH_PARENT);
		setParams(mContainer.findViewById(R.id.rl_logo),leftwidth,ViewGroup.LayoutParams.WRAP_CONTENT);
		setParams(ll_group,leftwidth,ViewGroup.LayoutParams.WRAP_CONTENT);

		img_user_logo = (XImageView)mContainer.findViewById(R.id.img_user_logo);
		img_logo_bg = (XImageView)mContainer.findViewById(R.id.img_logo_bg);
		// Both avatar layers are sized to the same 130 by 130 design units so the background and
		// the user image line up.
		setParams(img_user_logo,130,130);
		setParams(img_logo_bg,130,130);
		text_username = (TextView)mContainer.findViewById(R.id.text_username);

		rl_logo = (RelativeLayout) mContainer.findViewById(R.id.rl_logo);
		// Exposes the avatar and name views through static fields of StaticConstant.
		StaticConstant.currentImageLogo = img_user_logo;
		StaticConstant.currentUser = text_username;

		// Decodes only when a user is logged in and a non-empty Base64 string is held;
		// BitmapFactory.decodeByteArray returns null for bytes it cannot decode, which leaves the
		// view without a bitmap.
		if(isLoggedIn() && loadImg != null && !loadImg.equals("")) {
			byte[] bis = Base64.decode(loadImg, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
			img_user_logo.setImageBitmap(bitmap);
		}
	}

	@SuppressLint("NewApi")
	private void homeChange(boolean type) {
		isopen = type;

		// Closing path: listeners are removed first so the hidden buttons and cover stop reacting
		// before the page slides back.
		if (type == false) {
			home_cover.setOnClickListener(null);
			home_cover.setVisibility(View.GONE);

			home.setOnClickListener(null);
			search.setOnClickListener(null);
			personal.setOnClickListener(null);
			map.setOnClickListener(null);
			more.setOnClickListener(null);
			img_user_logo.setOnClickListener(null);

			// Slides the page from 480 design units right back to its resting position.
			ObjectAnimator mFadeInObjectAnimator2 = ObjectAnimator.ofFloat(
					main_slider_layout, "translationX",
					new float[] { lengthConvert(480), 0 });

			// Animates the top and bottom margins from 80 design units down to 0 alongside the
			// slide.
			ValueAnimator mAnimator = ValueAnimator.ofInt(
					lengthConvert(80), 0);
			mAnimator
					.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(
								ValueAnimator arg0) {
							int animatorValue = (Integer) arg0
									.getAnimatedValue();
							ViewGroup.MarginLayoutParams mMarginLp = (ViewGroup.MarginLayoutParams) main_slider_layout
									.getLayoutParams();
							// Both margins take the same value, so the page shrinks or grows
							// evenly at top and bottom, and setLayoutParams is called each frame
							// to apply it.
							mMarginLp.topMargin = animatorValue;
							mMarginLp.bottomMargin = animatorValue;
							main_slider_layout.setLayoutParams(mMarginLp);
						}
					});
			mAnimator.setTarget(main_slider_layout);

			AnimatorSet set = new AnimatorSet();
			set.playTogether(mFadeInObjectAnimator2, mAnimator);
			// The duration here goes through lengthConvert, so it scales with screen width: 300
			// becomes 506 ms on a 1080-pixel-wide screen.
			set.setDuration(lengthConvert(300));
			set.setInterpolator(new DecelerateInterpolator());
			set.start();
		} else {
			home_cover.setOnClickListener(this);
			home_cover.setVisibility(View.VISIBLE);

			home.setOnClickListener(this);
			search.setOnClickListener(this);
			personal.setOnClickListener(this);
			map.setOnClickListener(this);
			more.setOnClickListener(this);
			img_user_logo.setOnClickListener(this);

			ObjectAnimator mFadeInObjectAnimator2 = ObjectAnimator.ofFloat(
					main_slider_layout, "translationX",
					new float[] { 0, lengthConvert(480) });

			ValueAnimator mAnimator = ValueAnimator.ofInt(0,
					lengthConvert(80));
			mAnimator
					.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(
								ValueAnimator arg0) {
							int animatorValue = (Integer) arg0
									.getAnimatedValue();
							ViewGroup.MarginLayoutParams mMarginLp = (ViewGroup.MarginLayoutParams) main_slider_layout
									.getLayoutParams();
							mMarginLp.topMargin = animatorValue;
							mMarginLp.bottomMargin = animatorValue;
							main_slider_layout.setLayoutParams(mMarginLp);
						}
					});
			mAnimator.setTarget(main_slider_layout);

			AnimatorSet set = new AnimatorSet();
			set.playTogether(mFadeInObjectAnimator2, mAnimator);
			// This branch uses a fixed 300 ms duration.
			set.setDuration(300);
			set.setInterpolator(new DecelerateInterpolator());
			set.start();
		}
	}

	/**
	 * Set in initView; read by UserLogoInfo on its worker thread.
	 */
	private String url_head;

	/** Fetches the avatar data into loadImg, off the main thread. */
	public class UserLogoInfo extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Requests the avatar for the current AppShareData.userId; the result is only stored,
			// since the task has no onPostExecute, and initView is where it is decoded.
			loadImg = Protocol.getInstance(mContext).getHttpGep(url_head + AppShareData.userId);
			return null;
		}
	}

	@Override
	public
	void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.nearby:
			// Each menu entry closes the slider after starting its screen, so returning shows the
			// page without the menu.
			startActivity(new Intent(mContext,Nearby.class));
			main_slider_layout.close();
			break;
		// Avatar tap opens the profile when logged in, otherwise the login screen.
		case R.id.img_user_logo:

			main_slider_layout.close();

			// Here the avatar data is fetched only while loadImg is null and is kept afterwards;
			// collect and personal fetch it again on every tap. The fetch runs in the background
			// while the activity is started.
			if(isLoggedIn()) {
				if(loadImg == null) {
					new UserLogoInfo().execute();
				}
				intent = new Intent(mContext, PersonalCenterActivity.class);
				intent.putExtra("ExtraTitle", mContext.getString(R.string.my_material));
				intent.putExtra("ExtraHasBack", true);
				startActivity(intent);
			} else {
				// Logged-out taps start LoadOrRegister for a result with request code 0; each
				// entry point passes its own TASK_ value in the "Extra" key.
				intent = new Intent(mContext, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_HOME).putExtra("ExtraHasBack", true);
				this.startActivityForResult(intent,0);
			}
			break;
		case R.id.home:
			main_slider_layout.close();
			break;
		// Unlike the avatar case, this refetches the avatar data on every tap while logged in.
		case R.id.collect:
			if(isLoggedIn()) {
				new UserLogoInfo().execute();

				intent = new Intent(mContext, MainCollectionActivity.class);
				intent.putExtra("ExtraHasBack", true);
				startActivity(intent);
			} else {
				intent = new Intent(mContext, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_COLLECT).putExtra("ExtraHasBack", true);
				this.startActivityForResult(intent,0);
			}
			// Closes the slider in both the logged-in and logged-out paths.
			main_slider_layout.close();
			break;
		case R.id.search:
			intent = new Intent(mContext, MainSearchActivity.class);
			intent.putExtra("ExtraHasBack", true);
			startActivity(intent);
			main_slider_layout.close();
			break;
		case R.id.personal:
			if(isLoggedIn()) {
				new UserLogoInfo().execute();

				intent = new Intent(mContext, PersonalCenterActivity.class);
				intent.putExtra("ExtraHasBack", true);
				startActivity(intent);
			} else {
				intent = new Intent(mContext, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_SPECIAL_PERSONAL).putExtra("ExtraHasBack", true);
				this.startActivityForResult(intent,0);
			}
			main_slider_layout.close();
			break;
		case R.id.map:
			Intent intentMAP;
			// Opens MainHomeActivity with "map" in the "Extra" key rather than a dedicated map
			// screen.
			intentMAP = new Intent(mContext, MainHomeActivity.class);
			intentMAP.putExtra("Extra", "map");
			intentMAP.putExtra("ExtraHasBack", true);
			startActivity(intentMAP);
			main_slider_layout.close();
			break;
		case R.id.more:
			startActivity(new Intent(mContext,MainSettingActivity.class));
			main_slider_layout.close();
			break;
        // Toggles the menu. init is called with the menu bar on every tap, before the open state
        // is checked.
        case R.id.btn_menu_open:
            main_slider_layout.init(main_menu_bar);

			// When logged out, resets the avatar, the name label and loadImg; clearing loadImg
			// lets the avatar case fetch again after the next login, since it fetches only while
			// loadImg is null.
			if(!isLoggedIn()) {
				img_user_logo.setImageResource(R.drawable.default_icon2);
				text_username.setText("登录/注册");
				loadImg = null;
			}
			
            // Listeners are attached only while the menu is open and removed when it closes, so
            // the hidden buttons and the cover ignore taps while the menu is shut.
            if(main_slider_layout.isOpen())
            {
                main_slider_layout.close();
				home_cover.setOnClickListener(null);
				home_cover.setVisibility(View.GONE);

				home.setOnClickListener(null);
				search.setOnClickListener(null);
				personal.setOnClickListener(null);
				map.setOnClickListener(null);
				more.setOnClickListener(null);
				img_user_logo.setOnClickListener(null);
				collect.setOnClickListener(null);
				nearby.setOnClickListener(null);
            }
            else
            {
				main_slider_layout.open();
				home_cover.setOnClickListener(this);
				home_cover.setVisibility(View.VISIBLE);

				home.setOnClickListener(this);
				search.setOnClickListener(this);
				personal.setOnClickListener(this);
				map.setOnClickListener(this);
				more.setOnClickListener(this);
				collect.setOnClickListener(this);
				img_user_logo.setOnClickListener(this);
				nearby.setOnClickListener(this);
            }
            break;
		// The scan button's listener is set once in initView, so it works whether or not the menu
		// is open.
		case R.id.btn_sao:
			Intent intentsao = new Intent(mContext, MipcaActivityCapture.class);
			intentsao.putExtra("ExtraHasBack", true);
			startActivity(intentsao);
			break;
		// The cover over the page works as a tap-outside target: it closes the menu and removes
		// the same listeners as the close path of the menu button.
		case R.id.home_cover:
			main_slider_layout.close();
			home_cover.setOnClickListener(null);
			home_cover.setVisibility(View.GONE);

			home.setOnClickListener(null);
			search.setOnClickListener(null);
			personal.setOnClickListener(null);
			map.setOnClickListener(null);
			more.setOnClickListener(null);
			nearby.setOnClickListener(null);
			collect.setOnClickListener(null);
			img_user_logo.setOnClickListener(null);
			break;
		default:
			break;
		}
	}

	/**
	 * Logged in means AppShareData.userId is not equal to the empty string; equals is called on
	 * userId, so it must not be null here.
	 */
	public boolean isLoggedIn() {
        return !AppShareData.userId.equals("");
	}

	/**
	 * Same test as isLoggedIn, but with the emptiness check delegated to HelpClass.isEmpty.
	 */
	protected boolean isUserLogin() {
		// 判断是否为空
		return !HelpClass.isEmpty(AppShareData.userId);
	}


	/**
	 * Builds a grid of cb items from start up to end (end excluded), with cells of width by height
	 * design units, narrowed by margin on each side. cb must hold at least end items, or subList
	 * throws.
	 */
	private View getview(int setNumColumns, int start, int end, final AsyncResult<? extends TsouBean> result, int width, int height,
						 List cb, int margin) {
		View view4 = View.inflate(mContext, R.layout.multi_recommend_item0,null);
		MyGridView mGridView4 = (MyGridView)view4.findViewById(R.id.gv_normal);
		XImageView image7 = (XImageView)view4.findViewById(R.id.image0);

		mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
		mGridView4.setNumColumns(setNumColumns);
		// Height is the row count times the cell height: 7 items in 3 columns give ceil(7 / 3) = 3
		// rows. Width is the columns times the cell width minus both margins, and setParams
		// converts both to pixels.
		setParams(mGridView4, width * setNumColumns - margin * 2 , (int)Math.ceil((end - start) * 1.0f / setNumColumns * 1.0f) * height);
		// setLLMargins casts to LinearLayout.LayoutParams, so the grid must sit in a LinearLayout
		// within multi_recommend_item0.
		setLLMargins(mGridView4, 0, 0, margin, margin);
		image7.setVisibility(View.INVISIBLE);
		// GridAdapter's constructor takes height before width, and the values are already
		// converted to pixels, so the adapter applies them directly.
		mGridView4.setAdapter(new GridAdapter<ChannelBean>(getContext(), cb.subList(start, end),lengthConvert(height),lengthConvert(width)).setType(result.msg, ""));
		return view4;
	}

	/**
	 * Same as the overload above but without side margins: the grid is exactly columns times cell
	 * width.
	 */
	private View getview(int setNumColumns, int start, int end, final AsyncResult<? extends TsouBean> result, int width, int height,
						 List cb) {
		View view4 = View.inflate(mContext, R.layout.multi_recommend_item0,null);
		MyGridView mGridView4 = (MyGridView)view4.findViewById(R.id.gv_normal);
		XImageView image7 = (XImageView)view4.findViewById(R.id.image0);

		mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
		mGridView4.setNumColumns(setNumColumns);
		// For the channel grid from onDataAttached (10 columns, items 0 to 10, cells 141 by 177),
		// this gives 1410 by ceil(10 / 10) × 177 = 177 design units, one row.
		setParams(mGridView4, width * setNumColumns , (int)Math.ceil((end - start) * 1.0f / setNumColumns * 1.0f) * height);
		image7.setVisibility(View.INVISIBLE);
		mGridView4.setAdapter(new GridAdapter<ChannelBean>(getContext(), cb.subList(start, end),lengthConvert(height),lengthConvert(width)).setType(result.msg, ""));
		return view4;
	}
	
	/**
	 * Scales a design-unit length from the 640-wide layout to the current screen width in
	 * StaticConstant.sWidth; multiplication comes before division so integer rounding happens
	 * once, for example 320 on a 1080 screen gives 540.
	 */
	private int lengthConvert(int origin) {
		return StaticConstant.sWidth * origin / 640;
	}

	private void setParams(View rl_out, int width, int height){
		ViewGroup.LayoutParams params1 = rl_out.getLayoutParams();
		// Values of 1 or less are kept as they are, so MATCH_PARENT (-1), WRAP_CONTENT (-2), 0 and
		// 1 pass through and only real lengths are scaled.
		params1.width = ( width>1 ? lengthConvert(width) : width);
		params1.height = ( height>1 ? lengthConvert(height) : height);
		rl_out.setLayoutParams(params1);
	}
	
	/**
	 * Applies the same width and height, with the same rule for values of 1 or less, to each view
	 * given.
	 */
	private void setParams(int width, int height, View... view){
		for (View child : view) {
			ViewGroup.LayoutParams params1 = child.getLayoutParams();
			params1.width = ( width>1 ? lengthConvert(width) : width);
			params1.height = ( height>1 ? lengthConvert(height) : height);
			child.setLayoutParams(params1);
		}
	}
	
	/**
	 * Takes margins in top, bottom, left, right order, unlike Android's left, top, right, bottom.
	 * It writes into the existing params object without calling setLayoutParams, and the cast
	 * requires a LinearLayout parent.
	 */
	private void setLLMargins(View v, int top, int bottom, int left, int right) {
		((LinearLayout.LayoutParams)(v.getLayoutParams())).topMargin = lengthConvert(top);
		((LinearLayout.LayoutParams)(v.getLayoutParams())).bottomMargin = lengthConvert(bottom);
		((LinearLayout.LayoutParams)(v.getLayoutParams())).leftMargin = lengthConvert(left);
		((LinearLayout.LayoutParams)(v.getLayoutParams())).rightMargin = lengthConvert(right);
	}
	
	/**
	 * Same as setLLMargins for a view whose parent is a RelativeLayout.
	 */
	private void setRLMargins(View v, int top, int bottom, int left, int right) {
		((RelativeLayout.LayoutParams)(v.getLayoutParams())).topMargin = lengthConvert(top);
		((RelativeLayout.LayoutParams)(v.getLayoutParams())).bottomMargin = lengthConvert(bottom);
		((RelativeLayout.LayoutParams)(v.getLayoutParams())).leftMargin = lengthConvert(left);
		((RelativeLayout.LayoutParams)(v.getLayoutParams())).rightMargin = lengthConvert(right);
	}
	
	/**
	 * Same as setLLMargins for a view whose parent is a FrameLayout.
	 */
	private void setFLMargins(View v, int top, int bottom, int left, int right) {
		((FrameLayout.LayoutParams)(v.getLayoutParams())).topMargin = lengthConvert(top);
		((FrameLayout.LayoutParams)(v.getLayoutParams())).bottomMargin = lengthConvert(bottom);
		((FrameLayout.LayoutParams)(v.getLayoutParams())).leftMargin = lengthConvert(left);
		((FrameLayout.LayoutParams)(v.getLayoutParams())).rightMargin = lengthConvert(right);
	}
	
	/**
	 * Reorders the arguments into View.setPadding's left, top, right, bottom order after scaling
	 * each one.
	 */
	private void setPadding(View v, int top, int bottom, int left, int right) {
		v.setPadding(lengthConvert(left),lengthConvert(top),lengthConvert(right),lengthConvert(bottom));
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
        // Called first so the ad request starts before the layout work below; typeAD's listener
        // styles the ad view once the ad result is reported.
        this.typeAD();
        // Unchecked cast: result.list must hold ChannelBean items, which GridAdapter and
        // Skip.skipToListActivity rely on.
        this.channelBeans = (List<ChannelBean>) result.list;
		RelativeLayout lltitle = (RelativeLayout)findViewById(R.id.lltitle);
		Button btn_menu_open = (Button)findViewById(R.id.btn_menu_open);
		Button btn_sao = (Button)findViewById(R.id.btn_sao);
		
		setParams(btn_menu_open,86,86);
		setParams(btn_sao,100,100);
		// The title block spans the full design width of 640, so it is as wide as the screen.
		setParams(lltitle,640,320);

		LinearLayout ll2 = (LinearLayout)findViewById(R.id.ll2);
		LinearLayout ll2_1 = (LinearLayout)findViewById(R.id.ll2_1);
		LinearLayout ll3 = (LinearLayout)findViewById(R.id.ll3);
		LinearLayout ll4 = (LinearLayout)findViewById(R.id.ll4);
		LinearLayout ll5 = (LinearLayout)findViewById(R.id.ll5);
		LinearLayout ll6 = (LinearLayout)findViewById(R.id.ll6);
		RelativeLayout ll6_1 = (RelativeLayout)findViewById(R.id.ll6_1);
		HorizontalScrollView view1 = (HorizontalScrollView)findViewById(R.id.hScroll);

		setParams(ll2,640,176);
		// The strip is 1408 design units wide, about 2.2 screens, so the 10-column grid overflows
		// the screen and relies on the surrounding horizontal scroll view.
		setParams(ll2_1,1408,177);
		setParams(ll3,640,394);
		setParams(ll4,640,606);
		setPadding(ll4,0,0,12,12);
		setParams(ll5,640,472);
		setParams(ll6,640,331);
		setParams(ll6_1,574,287);
		// One row of ten channel cells, each 141 by 177 design units.
		ll2_1.addView(getview(10, 0, 10, result, 141, 177, channelBeans));
		// These three indicator images are assigned only here, and PicInfo's page listener changes
		// them, so a page change before onDataAttached has run would find them unset.
		tb1 = (ImageView) findViewById(R.id.tb1);
		tb2 = (ImageView) findViewById(R.id.tb2);
		tb3 = (ImageView) findViewById(R.id.tb3);
		// Scales all three indicators to 11 by 10 design units in one call through the varargs
		// overload.
		setParams(11, 10, tb1,tb2,tb3);
	}

	@Override
	public void OnLeftSliderLayoutStateChanged(boolean bIsOpen) {

	}

	@Override
	public boolean OnLeftSliderLayoutInterceptTouch(MotionEvent event) {
		return false;
	}

	// 通过负的左边距让 Gallery 靠左对齐
	private void alignGalleryToLeft(View parentView, Gallery gallery) {
		int galleryWidth = StaticConstant.sWidth;
		int itemWidth = StaticConstant.sWidth / 3;
		int offset;
		if (galleryWidth > itemWidth) {
			offset = galleryWidth / 3 + itemWidth;
		} else {
			offset = galleryWidth / 2 + itemWidth;
		}
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gallery.getLayoutParams();
		// Keeps the other margins and makes only the left one negative, shifting the gallery left
		// by the offset.
		mlp.setMargins(-offset, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
		gallery.setLayoutParams(mlp);
	}

	/**
	 * Starts the ad load into adLayout and returns adLayout straight away; the styling in the
	 * listener happens only when the result is reported as SUCCESS.
	 */
	public View typeAD() throws Exception {
		mCommonAsyncTask.taskInitAD(adLayout, null, new Async.TaskStatusListener<AsyncResult<ADBean>>() {

			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					// The title, point and navigator switches are applied only under
					// AD_COMPATIBLE; auto-scroll, padding and dot drawables apply in either case.
					if (TsouConfig.AD_COMPATIBLE) {
						if (!TsouConfig.AD_HAS_TITLE) {
							adLayout.hideTitle();
						}
						if (!TsouConfig.AD_HAS_POINTS) {
							adLayout.hidePoint();
						}
						if (TsouConfig.AD_NAV_ABLE) {
							adLayout.openNavigator();
						}
						// The cast requires the point layout's parent to be a FrameLayout;
						// AD_POINTS_POSITION is used as its gravity.
						FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adLayout.getADPointLayout().getLayoutParams();
						params.gravity = TsouConfig.AD_POINTS_POSITION;
					}
					if (TsouConfig.AD_AUTO_SCROLL) {
						adLayout.openAutoScroll();
					}
					// Lifts the points 70 design units above the ad's bottom edge.
					adLayout.getADPointLayout().setPadding(0, 0, 0, lengthConvert(70));
					adLayout.setSelectRescource(R.drawable.tb2, R.drawable.tb1);
				}
			}
		});
		return adLayout;
	}
	
	/**
	 * Loads two company entries through getInfo4 and shows them in a two-column grid appended to
	 * container ll2.
	 */
	public class CompanyInfo extends AsyncTask<Void, Void, Void> {
		
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			getInfo4();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            View view_building = View.inflate(mContext, R.layout.multi_recommend_item4,null);
            MyGridView mGridView4 = (MyGridView)view_building.findViewById(R.id.gv_normal);
            XImageView image7 = (XImageView)view_building.findViewById(R.id.image0);

            mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
            mGridView4.setNumColumns(2);
            image7.setVisibility(View.INVISIBLE);
            // Binds list_company2, which getInfo3 also clears and refills, so the grid shows
            // whichever of the two fetches wrote the list last.
            mGridView4.setAdapter(new GridAdapter_Company(getContext(), list_company2,290,217).setType(type, ""));

			// A failed lookup or addView is caught and dropped; e.toString() has no effect.
			try {
				LinearLayout ll2 = (LinearLayout)findViewById(R.id.ll2);
				ll2.addView(view_building);
			}catch (Exception e) {
				e.toString();
			}
        }
    }

	/**
	 * Fetches two group items and, when at least two arrive, shows them in a two-column grid in
	 * container ll5.
	 */
	public class ProductInfo extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				String newsListString2 = Protocol.getInstance(mContext)
						.getJsonData(ServersPort.getInstance().Group_List("122593", 2));
				// Parses only a body that is not null, not empty and not "[]"; otherwise
				// list_product keeps its previous contents.
				if (newsListString2 != null && (!newsListString2.equals("") && !newsListString2.equals("[]"))) {
					// The TypeToken subclass records the full generic type ArrayList of
					// ImageListBean, which Gson needs because the list's element type is erased at
					// runtime.
					Type listType = new TypeToken<ArrayList<ImageListBean>>(){}.getType();
					Gson gson = new Gson();
					list_product.clear();
					list_product.addAll(gson.fromJson(newsListString2, listType));
				}
			} catch (AppException e) {
				// Only AppException from the fetch is caught here.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// Needs two items because subList(0, 2) below throws on a shorter list.
				if (list_product.size() >= 2) {
					View adcontain0 = View.inflate(mContext, R.layout.multi_recommend_item4,null);
					MyGridView mGridView4 = (MyGridView)adcontain0.findViewById(R.id.gv_normal);
					XImageView image7 = (XImageView)adcontain0.findViewById(R.id.image0);

					mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
					mGridView4.setNumColumns(2);
					image7.setVisibility(View.INVISIBLE);
					mGridView4.setAdapter(new GridAdapter_product(getContext(), list_product.subList(0, 2),268,170).setType(type, ""));

					// The grid is appended to R.id.ll5, the same container ShowInfo appends to.
					LinearLayout ll6 = (LinearLayout)findViewById(R.id.ll5);
					ll6.addView(adcontain0);
				}
			} catch (Exception e) {
				e.toString();
			}
		}
	}


	/**
	 * Fetches four company entries through getInfo3 and splits them into two 2-column grids.
	 */
	public class CompanyInfo2 extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			getInfo3();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// Needs at least four items because the second grid takes subList(2, 4).
				if (list_company2.size() >= 4) {
					View adcontain0 = View.inflate(mContext, R.layout.multi_recommend_item4,null);
					MyGridView mGridView4 = (MyGridView)adcontain0.findViewById(R.id.gv_normal);
					XImageView image7 = (XImageView)adcontain0.findViewById(R.id.image0);

					mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
					mGridView4.setNumColumns(2);
					image7.setVisibility(View.INVISIBLE);
					// The first grid takes items 0 and 1 and the second takes items 2 and 3.
					mGridView4.setAdapter(new GridAdapter_Company2(getContext(), list_company2.subList(0, 2),268,170).setType(type, ""));

					View adcontain1 = View.inflate(mContext, R.layout.multi_recommend_item4,null);
					MyGridView mGridView41 = (MyGridView)adcontain1.findViewById(R.id.gv_normal);
					XImageView image71 = (XImageView)adcontain1.findViewById(R.id.image0);

					mGridView41.setSelector(new BitmapDrawable(mContext.getResources()));
					mGridView41.setNumColumns(2);
					image71.setVisibility(View.INVISIBLE);
					mGridView41.setAdapter(new GridAdapter_Company2(getContext(), list_company2.subList(2, 4),268,170).setType(type, ""));

					List<View> listView = new ArrayList<View>();
					listView.clear();
					listView.add(adcontain0);
					listView.add(adcontain1);
				}
			} catch (Exception e) {
				e.toString();
			}
		}
	}


    /**
     * Fetches three news items and, when any arrive, appends a one-column list of them to
     * container ll4.
     */
    public class NewsInfo extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				String newsListString2 = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().News_List("122525", 3));
				if(newsListString2!=null && (! newsListString2.equals("")&& ! newsListString2.equals("[]") )){
					Type listType = new TypeToken<ArrayList<NewsListBean>>(){}.getType();
					Gson gson = new Gson();
					list_news.clear();
					list_news.addAll(gson.fromJson(newsListString2, listType));
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
			// Nothing is added when the fetch left the list empty.
			if(list_news.size() > 0) {
				try{
					LinearLayout ll4 = (LinearLayout) findViewById(R.id.ll4);
					ll4.addView(newsView(list_news));
				} catch (Exception e) {
					e.toString();
				}
			}
        }



		/**
		 * Wraps the given news list in a one-column grid of rows drawn by GridAdapter_News.
		 */
		private View newsView(List<NewsListBean> list) {
			View view_news = View.inflate(mContext, R.layout.multi_recommend_item4,null);
			MyGridView mGridView4 = (MyGridView)view_news.findViewById(R.id.gv_normal);
			XImageView image7 = (XImageView)view_news.findViewById(R.id.image0);

			mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
			mGridView4.setNumColumns(1);
			image7.setVisibility(View.INVISIBLE);
			mGridView4.setAdapter(new GridAdapter_News(getContext(), list,120,120).setType(type, ""));
			return view_news;
		}
    }



	/**
	 * Fetches a picture list from a fixed server address and shows the first three as pages of a
	 * ViewPager, each opening a detail web page on tap, with a caption and three indicator dots
	 * that follow the current page.
	 */
	public class PicInfo extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				String newsListString2 = Protocol.getInstance(mContext).getJsonData("http://appserver.example/MobiSoft/Adv_List?id=122529");
				// Same guard as the other fetches: a null, empty or "[]" body leaves list_vp as it
				// was.
				if(newsListString2!=null && (! newsListString2.equals("")&& ! newsListString2.equals("[]") )){
					Type listType = new TypeToken<ArrayList<ImageListBean>>(){}.getType();
					Gson gson = new Gson();
					list_vp.clear();
					list_vp.addAll(gson.fromJson(newsListString2, listType));
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// Needs at least three items because exactly the first three become pages; further
				// items are ignored.
				if (list_vp.size() > 2) {
				View adcontain = View.inflate(mContext, R.layout.multi_recommend_item4, null);
				MyGridView mGridView = (MyGridView) adcontain.findViewById(R.id.gv_normal);
				XImageView image = (XImageView) adcontain.findViewById(R.id.image0);
				// Each page reuses the grid item layout but hides the grid and shows only the
				// single image, cropped to 574 by 287 design units.
				mGridView.setVisibility(View.GONE);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setVisibility(View.VISIBLE);
				setParams(image,574,287);
				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The listener reads list_vp when tapped, not when built, so a refill of
						// list_vp changes which entry a page opens.
						ImageListBean bean = list_vp.get(0);

						Intent intent = new Intent(getContext(), WebViewShow.class);
						intent.putExtra("ExtraTitle", "详情");
						// The page address is the server base from NetworkConstant, then
						// Adv_Page?id= and the item id.
						intent.putExtra("ExtraWebUrl", NetworkConstant.sPortServe() + "Adv_Page?id=" + bean.getId());
						getContext().startActivity(intent);
					}
				});
				image.setImageURL(list_vp.get(0).getLogo());

				View adcontain1 = View.inflate(mContext, R.layout.multi_recommend_item4, null);
				MyGridView mGridView1 = (MyGridView) adcontain1.findViewById(R.id.gv_normal);
				XImageView image1 = (XImageView) adcontain1.findViewById(R.id.image0);
				mGridView1.setVisibility(View.GONE);
				image1.setVisibility(View.VISIBLE);
				image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
				setParams(image1,574,287);
				image1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ImageListBean bean = list_vp.get(1);

						Intent intent = new Intent(getContext(), WebViewShow.class);
						intent.putExtra("ExtraTitle", "详情");
						intent.putExtra("ExtraWebUrl", NetworkConstant.sPortServe() + "Adv_Page?id=" + bean.getId());
						getContext().startActivity(intent);
					}
				});
				image1.setImageURL(list_vp.get(1).getLogo());

				View adcontain2 = View.inflate(mContext, R.layout.multi_recommend_item4, null);
				MyGridView mGridView2 = (MyGridView) adcontain2.findViewById(R.id.gv_normal);
				XImageView image2 = (XImageView) adcontain2.findViewById(R.id.image0);
				mGridView2.setVisibility(View.GONE);
				image2.setVisibility(View.VISIBLE);
				image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
				setParams(image2,574,287);
				image2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ImageListBean bean = list_vp.get(2);

						Intent intent = new Intent(getContext(), WebViewShow.class);
						intent.putExtra("ExtraTitle", "详情");
						intent.putExtra("ExtraWebUrl", NetworkConstant.sPortServe() + "Adv_Page?id=" + bean.getId());
						getContext().startActivity(intent);
					}
				});
				image2.setImageURL(list_vp.get(2).getLogo());

				List<View> listView = new ArrayList<View>();
				listView.add(adcontain);
				listView.add(adcontain1);
				listView.add(adcontain2);
				ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
				viewPager.setAdapter(new tsou.lib.adapter.ViewPagerAdapter(listView));
				// The caption view is looked up through the R class of the um.tsou.share.lib
				// package, not this app's R.
				title = (TextView) findViewById(um.tsou.share.lib.R.id.title);
				// The caption starts with the first item's title, matching page 0.
				title.setText(list_vp.get(0).getTitle());
				viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int arg0) {

						title.setText(list_vp.get(arg0).getTitle());

						switch (arg0) {
							case 0:
								tb1.setImageResource(R.drawable.tb3);
								tb2.setImageResource(R.drawable.tb4);
								tb3.setImageResource(R.drawable.tb4);
								break;
							case 1:
								tb1.setImageResource(R.drawable.tb4);
								tb2.setImageResource(R.drawable.tb3);
								tb3.setImageResource(R.drawable.tb4);
								break;
							case 2:
								tb1.setImageResource(R.drawable.tb4);
								tb2.setImageResource(R.drawable.tb4);
								tb3.setImageResource(R.drawable.tb3);
								break;

							default:
								break;
						}

					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});
			}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	
	/**
	 * Fetches company entries for the gallery and, when any arrive, installs an ImageAdapter on
	 * it.
	 */
	public class GalleryInfo extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			getInfoGallery();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if(list_gallery.size() != 0){
				try{
					MyGallery gallery = (MyGallery)findViewById(R.id.gallery);
					gallery.setAdapter(new ImageAdapter(mContext));
					// ImageAdapter reports Integer.MAX_VALUE items, so starting at 120 leaves room
					// to scroll left; 120 % 3 = 0, so the first item shows at the start.
					gallery.setSelection(120);
					gallery.setSpacing(lengthConvert(50));
				} catch (Exception e) {
					e.toString();
				}
			}
		}
	}
	
	/**
	 * Fetches three news items into list_news and builds a one-column grid bound to list_blog.
	 */
	public class BlogInfo extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				String newsListString2 = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().News_List("117557", 3));
				if(newsListString2!=null && (! newsListString2.equals("")&& ! newsListString2.equals("[]") )){
					Type listType = new TypeToken<ArrayList<NewsListBean>>(){}.getType();
					Gson gson = new Gson();
					list_news.clear();
					list_news.addAll(gson.fromJson(newsListString2, listType));
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
			// The grid is built without a check on list size and bound to list_blog, whose rows
			// GridAdapter_Blog draws.
			View view_news = View.inflate(mContext, R.layout.multi_recommend_item4,null);
			MyGridView mGridView4 = (MyGridView)view_news.findViewById(R.id.gv_normal);
			XImageView image7 = (XImageView)view_news.findViewById(R.id.image0);

			mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
			mGridView4.setNumColumns(1);
			image7.setVisibility(View.INVISIBLE);
			mGridView4.setAdapter(new GridAdapter_Blog(getContext(), list_blog,160,160).setType(type, ""));
        }
	}
	
	/**
	 * Draws company cells with an image and a title and opens the company detail screen on tap.
	 */
	public class GridAdapter_Company<T extends ImageListBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter_Company(Context context, List<T> list, int height, int width) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			
			this.height = height;
			this.width = width;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView1 holder;
			// View-holder pattern: the child views are found and sized once when a cell is first
			// inflated, then kept in the tag and reused for recycled cells.
			if(convertView==null)
			{
				holder = new HolderView1();
				convertView = View.inflate(mContext, R.layout.company_hot, null);
				holder.rl_img = (RelativeLayout)convertView.findViewById(R.id.rl_img);
				holder.ll_text = (LinearLayout)convertView.findViewById(R.id.ll_txt);
				setParams(holder.rl_img, 290, 211);
				setParams(holder.ll_text, 290, 74);
				// Paddings go through setPadding's top, bottom, left, right order: 1 top, 0
				// bottom, 2 left, 8 right.
				setPadding(holder.rl_img, 1, 0, 2, 8);
				setPadding(holder.ll_text, 0, 8, 2, 8);

				holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
				holder.title = (TextView) convertView.findViewById(R.id.item_title);
				convertView.setTag(holder);
			} 
			else 
			{
				holder = (HolderView1)convertView.getTag();
			}
			// Long titles end with an ellipsis instead of wrapping out of the cell.
			holder.title.setEllipsize(TextUtils.TruncateAt.END);

			holder.imageView.setImageURL(mData.get(position).getLogo());
			holder.title.setText(mData.get(position).getTitle());

			// A new listener replaces the old one on each bind, so a recycled cell opens the item
			// at its current position.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Passes the item id from getIid, the COMPANY type and "2501", with the item
					// given twice as the last two arguments.
					String mChid = getItem(position).getIid();
					new Skip(mContext).skipToCompanyContentActivity(mChid,
							TypeConstant.COMPANY, "2501", "", getItem(position)
							,getItem(position));
				}
			});
			
			return convertView;
		}
		
		/**
		 * Only rl_img, ll_text, imageView and title are assigned in getView.
		 */
		class HolderView1 {
			XImageView imageViewBg;
			XImageView imageView;
			TextView title;
			TextView tel;
			TextView address;
			ImageView img_arrow;
			ImageView img_add;
			ImageView img_tel;
			ImageView line;
			LinearLayout llContent;
			RelativeLayout rl_img;
			RelativeLayout rl_out;
			LinearLayout ll_text;
		}

	}

	/**
	 * Draws company cards with a square image and a caption; a tap on the card opens the company
	 * detail screen with the item's getChid.
	 */
	public class GridAdapter_Company2<T extends ImageListBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter_Company2(Context context, List<T> list, int height,int width) {
			super(context, list);
			inflater = LayoutInflater.from(context);

			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView2 holder;
			if(convertView==null)
			{
				holder = new HolderView2();
				convertView = View.inflate(mContext, R.layout.image_home_item,null);
				holder.ll_first = (LinearLayout)convertView.findViewById(R.id.ll_main);
				holder.item_image = (XImageView) convertView.findViewById(R.id.imageViewList);
				holder.item_txt = (TextView) convertView.findViewById(R.id.textViewList);

				// The card is 278 by 334 design units: a 275 square image above a 55-unit caption.
				setParams(holder.ll_first, 278, 334);
				setParams(holder.item_image, 275, 275);
				setParams(holder.item_txt, 274, 55);
				setPadding(holder.item_txt, 0, 0, 15, 15);

				convertView.setTag(holder);
			}
			else
			{
				holder = (HolderView2)convertView.getTag();
			}

			holder.item_image.setImageURL(getItem(position).getLogo());
			holder.item_txt.setText(getItem(position).getTitle());

			// The listener goes on the inner ll_main layout rather than the cell, and is replaced
			// on every bind so recycled cards open their current item.
			holder.ll_first.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new Skip(mContext).skipToCompanyContentActivity(
							getItem(position).getChid(), TypeConstant.COMPANY, "0", "",getItem(position)
							,getItem(position));
				}
			});

			return convertView;
		}

		class HolderView {
			XImageView item_image;
			XImageView item_image2;
			XImageView item_image_cover;
			XImageView item_image_cover2;
			TextView item_title;
			TextView item_des;
			ImageView item_bt;
			ImageView line;
			LinearLayout ll_content;
			RelativeLayout rl_img;
			RelativeLayout rl_img2;
		}

		/**
		 * Holder used by getView; HolderView in this class is not used by it.
		 */
		class HolderView2 {
			XImageView item_image;
			LinearLayout ll_first;
			TextView item_txt;
			TextView item_title;
			TextView item_price1;
			TextView item_price2;
		}

	}


	/**
	 * Draws product cards with an image, a title, a current price and a struck-through former
	 * price; a tap opens the group detail screen.
	 */
	public class GridAdapter_product<T extends ImageListBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;
		private int width;

		/**
		 * Takes width before height, the reverse of the company adapters' constructors.
		 */
		public GridAdapter_product(Context context, List<T> list, int width, int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);

			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView2 holder;
			if(convertView==null)
			{
				holder = new HolderView2();
				convertView = View.inflate(mContext, R.layout.image_home_item_2,null);
				holder.ll_first = (LinearLayout)convertView.findViewById(R.id.ll_main);

				holder.item_image = (XImageView) convertView.findViewById(R.id.imageViewList);
				holder.item_txt = (TextView) convertView.findViewById(R.id.textViewList);
				holder.item_price1= (TextView) convertView.findViewById(R.id.price1);
				holder.item_price2 = (TextView) convertView.findViewById(R.id.price2);
				holder.ll_out = (LinearLayout) convertView.findViewById(R.id.image_out);

				// The image frame is 295 by 258 design units, padded 8 top, 63 bottom and 20 on
				// each side, and the image fills it.
				setParams(holder.ll_out, 295, 258);
				setPadding(holder.ll_out, 8, 63, 20, 20);
				setParams(holder.ll_first, 295, ViewGroup.LayoutParams.WRAP_CONTENT);
				setParams(holder.item_image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				setParams(holder.item_txt, 271, 45);
				setPadding(holder.item_txt, 0, 0, 34, 34);

				convertView.setTag(holder);
			}
			else
			{
				holder = (HolderView2)convertView.getTag();
			}

			holder.item_image.setImageURL(getItem(position).getLogo());
			holder.item_txt.setText(getItem(position).getTitle());
			// The former price gets a fixed text prefix and the current price a currency sign.
			holder.item_price2.setText("原价:" + getItem(position).getPrice2());
			// setFlags replaces all paint flags, so anti-aliasing is set again alongside
			// strike-through; the same TextView keeps these flags when it is recycled.
			holder.item_price2.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG );
			holder.item_price1.setText("￥" + getItem(position).getPrice1());

			holder.ll_first.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new Skip(mContext).skipToGroupContentActivity(
							getItem(position).getChid(), TypeConstant.GROUP, "0", "",getItem(position)
							,getItem(position));
				}
			});

			return convertView;
		}

		class HolderView1 {
			XImageView imageViewBg;
			XImageView imageView;
			TextView title;
			TextView tel;
			TextView address;
			ImageView img_arrow;
			ImageView img_add;
			ImageView img_tel;
			ImageView line;
			LinearLayout llContent;
			RelativeLayout rl_img;
			RelativeLayout rl_out;
		}

        class HolderView2 {
			XImageView item_image;
			LinearLayout ll_first;
			LinearLayout ll_out;
			TextView item_txt;
			TextView item_title;
			TextView item_price1;
			TextView item_price2;
		}

	}
	
	
	/**
	 * Draws blog rows with a 160-unit image, a title and the content text, and opens the blog
	 * detail screen on tap; a failure while binding is caught and the cell is returned as it
	 * stands.
	 */
	public class GridAdapter_Blog<T extends BlogBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter_Blog(Context context, List<T> list, int width, int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);

			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			try{
				HolderView holder;
				if(convertView==null)
				{
					holder = new HolderView();
					convertView = View.inflate(mContext, R.layout.news_guanzhu,null);
					holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
					holder.tvView1 = (TextView) convertView.findViewById(R.id.news_item_title);
					holder.tvView2 = (TextView) convertView.findViewById(R.id.news_item_time);
					holder.llContent = (RelativeLayout)convertView.findViewById(R.id.llContent2);

					ViewGroup.LayoutParams params1 = holder.imageView.getLayoutParams();
					params1.height = lengthConvert(160);
					params1.width = lengthConvert(160);
					holder.imageView.setLayoutParams(params1);

					params1 = holder.llContent.getLayoutParams();
					params1.height = lengthConvert(201);
					params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
					holder.llContent.setLayoutParams(params1);
					setPadding(holder.llContent, 20, 20, 16, 16);

					((LinearLayout.LayoutParams)((ImageView) convertView.findViewById(R.id.item_line)).getLayoutParams()).setMargins(lengthConvert(16),0,lengthConvert(16),0);
					setParams(convertView.findViewById(R.id.item_line),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

					convertView.setTag(holder);
				} 
				else 
				{
					holder = (HolderView)convertView.getTag();
				}

				// The logo field is a file name, so a fixed upload path from the server is put in
				// front of it.
				String imgurl = "http://appserver.example/MobiSoft/upload/"+ getItem(position).getLogo();
				String txttitle = getItem(position).getTitle();
				// The content text is shown in the time slot of the row layout.
				String txttime = getItem(position).getContent();
	
				holder.imageView.setImageURL(imgurl);
				holder.tvView1.setText(txttitle);
				holder.tvView2.setText(txttime);

				// Hides the divider under the last row, judged against list_blog's size.
				if(position == list_blog.size()-1){
					convertView.findViewById(R.id.item_line).setVisibility(View.GONE);
				}

				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Reads the tapped item from list_blog by position when tapped.
						String mChid = list_blog.get(position).getIid();
						new Skip(mContext).skipToBlogContentActivity(			
								mChid,
								TypeConstant.BLOG, "0", "",list_blog.get(position)
								,list_blog.get(position));
					}
				});
			}catch (Exception e) {
				e.toString();
			}
			
			return convertView;
		}

	}

	/**
	 * Draws news rows with a 120-unit image, a title and a trimmed registration time, and opens
	 * the news detail screen on tap.
	 */
	public class GridAdapter_News<T extends NewsListBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter_News(Context context, List<T> list, int width, int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);

			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			try{
				HolderView holder;
				if(convertView==null)
				{
					holder = new HolderView();
					convertView = View.inflate(mContext, R.layout.news_guanzhu,null);
					holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
					holder.tvView1 = (TextView) convertView.findViewById(R.id.news_item_title);
					holder.tvView2 = (TextView) convertView.findViewById(R.id.news_item_time);
					holder.llContent = (RelativeLayout)convertView.findViewById(R.id.llContent2);

					setParams(convertView.findViewById(R.id.rl_img), 120, 120);
					setParams(holder.imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					// Rows are 166 design units high and fill the width, with 20 units of padding
					// on every side.
					setParams(holder.llContent, ViewGroup.LayoutParams.MATCH_PARENT, 166);
					setPadding(holder.llContent, 20, 20, 20, 20);

					setParams(convertView.findViewById(R.id.item_line), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					// Indents the divider 22 units on both sides; setLLMargins needs a
					// LinearLayout parent.
					setLLMargins(convertView.findViewById(R.id.item_line), 0, 0, 22, 22);

					convertView.setTag(holder);
				}
				else
				{
					holder = (HolderView)convertView.getTag();
				}

				String imgurl = getItem(position).getLogo();
				String txttitle = getItem(position).getTitle();
				String txttime = getItem(position).getRegtime();
				// Drops the last two characters of the time text: a 10-character value keeps its
				// first 8. A value shorter than two characters throws, which the catch below
				// absorbs.
				txttime = txttime.substring(0, txttime.length()-2);

				holder.imageView.setImageURL(imgurl);
				holder.tvView1.setText(txttitle);
				holder.tvView2.setText(txttime);

				// Hides the divider under the last row, judged against list_news's size.
				if(position == list_news.size()-1){
					convertView.findViewById(R.id.item_line).setVisibility(View.GONE);
				}

				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String mChid = getItem(position).getIid();
						new Skip(mContext).skipToNewsContentActivity(
								mChid,
								TypeConstant.NEWS, "0", ""
								, getItem(position));
					}
				});
			}catch (Exception e) {
				// Any failure during binding is dropped, and whatever convertView holds at that
				// point is returned.
				e.toString();
			}

			return convertView;
		}

	}

	/**
	 * Draws show cards with a large image, a title, an address, a start-to-end time and a status
	 * badge, and opens the show detail screen on tap.
	 */
	public class GridAdapter_Show<T extends ShowBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter_Show(Context context, List<T> list, int height, int width) {
			super(context, list);
			inflater = LayoutInflater.from(context);

			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			mData.get(position).getChid();
			HolderView holder;
			if(convertView==null)
			{
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.show_item,null);
				holder.title = (TextView) convertView.findViewById(R.id.item_title);
				holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
				holder.imageViewFirst = (XImageView) convertView.findViewById(R.id.item_image_first);
				holder.master = (TextView) convertView.findViewById(R.id.item_master);
				holder.time = (TextView) convertView.findViewById(R.id.item_time);
				holder.status = (TextView) convertView.findViewById(R.id.item_status);
				holder.ll_item_image = (LinearLayout) convertView.findViewById(R.id.ll_item_image);

				// The main image and its cover overlay both span the full 640-unit width at 342
				// units high.
				setParams(holder.imageViewFirst, 640, 342);
				setParams(convertView.findViewById(R.id.item_image_first_cover), 640, 342);
				setParams(convertView.findViewById(R.id.ll_out), 619, 127);

				convertView.setTag(holder);
			}
			else
			{
				holder = (HolderView)convertView.getTag();
			}

			// Always shows only the large first image: the small-image row is hidden and its width
			// set to 0 on every bind.
			holder.ll_item_image.setVisibility(View.GONE);
			holder.imageViewFirst.setVisibility(View.VISIBLE);
			holder.ll_item_image.getLayoutParams().width = 0;

			// Reads the card's data from list_show by position.
			ShowBean showBean = list_show.get(position);
			holder.imageViewFirst.setImageURL(showBean.getLogo());
			holder.title.setText(showBean.getTitle());
			holder.master.setText(" " + showBean.getAddress());
			holder.time.setText(" " + showBean.getStarttime() + "至" + showBean.getEndtime());

			String status = showBean.getStatus();
			// Two specific status strings pick the running and not-started drawables; every other
			// value gets show_end.
			if(status.equals("进行中")) {
				holder.status.setBackgroundResource(R.drawable.show_ing);
			} else if(status.equals("未开始")) {
				holder.status.setBackgroundResource(R.drawable.show_first);
			} else {
				holder.status.setBackgroundResource(R.drawable.show_end);
			}

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Passes the show item's own type id, where the other adapters pass a fixed
					// string.
					String mChid = list_show.get(position).getIid();
					new Skip(mContext).skipToShowContentActivity(
							mChid,
							TypeConstant.SHOW, list_show.get(position).getTypeid(), "",list_show.get(position)
							,list_show.get(position));
				}
			});

			return convertView;
		}

		class HolderView {
			XImageView imageView;
			XImageView imageViewFirst;
			LinearLayout ll_item_image;
			TextView master;
			TextView status;
			TextView time;
			TextView title;
		}

	}

	
	/**
	 * Row holder shared by GridAdapter_Blog, GridAdapter_News, GridAdapterImage and GridAdapter;
	 * each fills only the fields it uses.
	 */
	class HolderView {
		XImageView imageView;
		XImageView imageView2;
		LinearLayout bg_box;
		TextView tvView1;
		TextView tvView2;
		TextView tvView3;
		RelativeLayout llContent,llContent2;
	}
	
	/**
	 * Fetches two company entries into list_company2 on the calling thread, so it must run off the
	 * main thread, as it does in CompanyInfo.
	 */
	public void getInfo4() {
		try {
			String newsListString2 = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().Company_List("107328", 2));
			if(newsListString2!=null && (! newsListString2.equals("")&& ! newsListString2.equals("[]") )){
				Type listType = new TypeToken<ArrayList<ImageListBean>>(){}.getType();
				Gson gson = new Gson();
				list_company2.clear();
				// Clears before adding, so the list holds only this response; getInfo3 writes the
				// same list.
				list_company2.addAll(gson.fromJson(newsListString2, listType));
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fetches four company entries into list_company2; CompanyInfo2 needs all four to show
	 * anything.
	 */
	public void getInfo3() {
		try {
			String newsListString2 = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().Company_List("112007", 4));
			if(newsListString2!=null && (! newsListString2.equals("")&& ! newsListString2.equals("[]") )){
				Type listType = new TypeToken<ArrayList<ImageListBean>>(){}.getType();
				Gson gson = new Gson();
				list_company2.clear();
				list_company2.addAll(gson.fromJson(newsListString2, listType));
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Fetches three company entries into list_gallery on the calling thread; GalleryInfo checks
	 * this list before installing its adapter.
	 */
	public void getInfoGallery() {
		try {
			String newsListString2 = Protocol.getInstance(mContext).getJsonData(
					ServersPort.getInstance().Company_List(
							"109751", 3));
			if(newsListString2!=null && (! newsListString2.equals("")&& ! newsListString2.equals("[]") )){
				Type listType = new TypeToken<ArrayList<ImageListBean>>(){}.getType();
				Gson gson = new Gson();
				list_gallery.clear();
				list_gallery.addAll(gson.fromJson(newsListString2, listType));
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Feeds the gallery an endless sequence of cards by repeating items of list_needs.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context context ;

		public ImageAdapter(Context context){
			this.context = context;
		}

		@Override
		public int getCount() {
			// Integer.MAX_VALUE items make the gallery scroll practically without end; the real
			// items repeat through the modulo in getView.
			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			// The position itself is the item; cards take their data from list_needs directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView2 holder;
			if(convertView==null)
			{
				holder = new HolderView2();
				convertView = View.inflate(mContext, R.layout.image_home_item,null);
				holder.ll_first = (LinearLayout)convertView.findViewById(R.id.ll_main);
				holder.item_image = (XImageView) convertView.findViewById(R.id.imageViewList);
				holder.item_txt = (TextView) convertView.findViewById(R.id.textViewList);

				// Cards are 257 by 302 design units, the image taking 227 of that height and the
				// caption filling the rest.
				setParams(holder.ll_first, 257, 302);
				setPadding(holder.ll_first, 0, 9, 4, 4);
				setParams(holder.item_image, ViewGroup.LayoutParams.MATCH_PARENT, 227);
				setParams(holder.item_txt, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				convertView.setTag(holder);
			}
			else 
			{
				holder = (HolderView2)convertView.getTag();
			}

			// Repeats the first three entries: position 7 gives 7 % 3 = 1, the second entry.
			// list_needs must hold at least three entries, or get throws for positions that map
			// past its end.
			holder.item_image.setImageURL("http://appserver.example/MobiSoft/upload/" + list_needs.get(position % 3).getLogo());
			holder.item_txt.setText(list_needs.get(position % 3).getTitle());

				holder.ll_first.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Passes the current user id as an extra argument when opening the needs
						// detail screen.
						new Skip(mContext).skipToNeedsContentActivity(
								list_needs.get(position % 3).getChid(), TypeConstant.NEEDS, "1", "", list_needs.get(position % 3), list_needs.get(position % 3),AppShareData.userId);
					}
				});
			return convertView;
		}
		class HolderView2 {
			XImageView item_image;
			LinearLayout ll_first;
			TextView item_txt;
			TextView item_title;
			TextView item_price1;
			TextView item_price2;
		}
	}
	
	/**
	 * Draws an endless gallery of channel images that come from local drawables rather than from
	 * the channel data.
	 */
	public class GridAdapterImage<T extends ChannelBean>extends TsouAdapter<T> {
		private int w;
		private int h;

		public GridAdapterImage(Context context, List<T> list, int w, int h) {
			super(context, list);
			this.w = w;
			this.h = h;
		}
		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				holder.imageView = new XImageView(mContext);
				convertView = holder.imageView;

				// Each cell is a bare XImageView of 278 by 199 design units, with
				// Gallery.LayoutParams because the parent is a Gallery.
				Gallery.LayoutParams params = new Gallery.LayoutParams(lengthConvert(278),
						lengthConvert(199));
				convertView.setLayoutParams(params);
				holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			// Wraps the position onto the real items: with 3 channels, position 7 gives pos 1 and
			// loads the drawable named channel2. mData must not be empty, or the modulo divides by
			// zero.
			int pos = position % mData.size();
			int rid = mContext.getResources().getIdentifier(
					"channel" + (pos + 1), "drawable", mContext.getPackageName());
			holder.imageView.setImageResource(rid);

			((BitmapDrawable)holder.imageView.getDrawable()).setAntiAlias(true);
			// The channel bean goes under GALLERY_TAG, separate from the plain tag that holds the
			// view holder.
			convertView.setTag(GALLERY_TAG, getItem(pos));
			return convertView;
		}
	}
	
	/**
	 * Draws channel cells with a logo image and opens the channel's list screen on tap; getview
	 * supplies the cell size.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter(Context context, List<T> list, int height, int width) {
			super(context, list);
			inflater = LayoutInflater.from(context);

			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder;
			if(convertView==null)
			{
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item,null);
				holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
				ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
				// height and width are already pixel values from getview, so they are set directly
				// without lengthConvert.
				params.height = height;
				params.width = width;
				holder.imageView.setLayoutParams(params);
				convertView.setTag(holder);
			}
			else 
			{
				holder = (HolderView)convertView.getTag();
			}

			// Logos whose address contains "0.gif" are not loaded.
			if(!getItem(position).getLogo().contains("0.gif")) {
				holder.imageView.setImageURL(getItem(position).getLogo());
			}
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean channelBean = getItem(position);
					// Hands the whole channel bean to Skip, which chooses the list screen.
					new Skip(mContext).skipToListActivity(channelBean);
				}
			});
			return convertView;
		}

	}


	/**
	 * Fetches one show and appends a one-column grid of show cards to container ll5.
	 */
	public class ShowInfo extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				String newsListString2 = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().Show_List("117569", 1));
				if(newsListString2!=null && (! newsListString2.equals("")&& ! newsListString2.equals("[]") )){
					Type listType = new TypeToken<ArrayList<ShowBean>>(){}.getType();
					Gson gson = new Gson();
					list_show.clear();
					list_show.addAll(gson.fromJson(newsListString2, listType));
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			View view_building = View.inflate(mContext, R.layout.multi_recommend_item4,null);
			MyGridView mGridView4 = (MyGridView)view_building.findViewById(R.id.gv_normal);
			XImageView image7 = (XImageView)view_building.findViewById(R.id.image0);

			mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
			mGridView4.setNumColumns(1);
			image7.setVisibility(View.INVISIBLE);
			// The grid is built whether or not the fetch returned anything; an empty list_show
			// gives an empty grid.
			mGridView4.setAdapter(new GridAdapter_Show(getContext(), list_show, 601, 300).setType(type, ""));

			try{
				// Looks up ll5 in mContainer directly; ProductInfo also appends to this container,
				// so their order depends on which task finishes first.
				LinearLayout ll5 = (LinearLayout) mContainer.findViewById(R.id.ll5);
				ll5.addView(view_building);
			} catch (Exception e) {
				e.toString();
			}
		}
	}
	
	
	/**
	 * Fetches needs entries into list_needs, the list ImageAdapter draws its gallery cards from.
	 */
	public class NeedsInfo extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				String newsListString2 = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().Needs_List("117565", "1"));
				if(newsListString2!=null && (! newsListString2.equals("")&& ! newsListString2.equals("[]") )){
					Type listType = new TypeToken<ArrayList<NeedsBean>>(){}.getType();
					Gson gson = new Gson();
					list_needs.clear();
					list_needs.addAll(gson.fromJson(newsListString2, listType));
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try{
				list_needs.size();
			} catch (Exception e) {
				e.toString();
			}
		}
	}



}
