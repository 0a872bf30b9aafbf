/*
 * Shows and edits a user's profile: nickname, avatar, sex, phone and region, along with logout.
 * Network work runs on TaskExecutor through LoadUserInfoTask, UpdateUserInfoTask and LogoutTask.
 * These tasks write into the package-visible fields userInfo and updateParams and post codes 17,
 * 18 and 19 to UserInfoHandler, which calls back showUserInfo, onUpdateResult and onLogoutResult
 * on the handler's thread. An avatar comes from the camera or gallery and passes through
 * ClipImageActivity; its local path waits in imagePath until submit sends it. The region comes
 * from a picker result and from DesignerPrefs on each resume.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.BaseResult;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.UserInfo;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.avatorselect.ClipImageActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.util.BitmapHelper;
import android.decorate.bieshu.zyb.jiajuol.com.util.DesignerPrefs;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class UserInfoActivity extends BaseActivity{

	 /**
	  * These request codes, together with the three below (32 to 36), must all differ so that
	  * onActivityResult can tell the results apart.
	  */
	 private static final int REQ_PICK_PHOTO = 33;
	 private static final int  REQ_PICK_LOCATION = 32;
	
	//头部
	private HeadView headView;
	private View logoLayout;
    private View sexLayout;
    //昵称
    private EditText nicknameEdit;
    //头像
    private SimpleDraweeView logoView;
    //性别
    TextView sexText;
    //手机号
    private EditText phoneEdit;
    //地区
    private View locationLayout;
    //地区显示
    private TextView locationText;
    //提交按钮
    private Button submitButton;
    //退出登录按钮
    private Button logoutButton; 

	/**
	 * Read from the "userid" extra that start puts in. When it is blank, no load is started.
	 */
	String userId;
	/**
	 * Written by LoadUserInfoTask off the main thread and read by showUserInfo and submit. It
	 * stays null until a load finishes, and submit refuses to send while it is null.
	 */
	UserInfo userInfo;
	/**
	 * Rebuilt by each collectParams call and then read by UpdateUserInfoTask.
	 */
	RequestParams updateParams;
	/**
	 * Created in initData, before any task can post to it.
	 */
	UserInfoHandler handler;
	
	
	/**
	 * The region codes are sent on submit, and the names are only displayed.
	 */
	private String provinceName;
	private String provinceCode;
	private String cityName;
	private String cityCode;
	private String budget;
	
	/**
	 * Kept in a field so that onActivityResult can find the file the camera wrote.
	 */
	private Uri photoUri;
	/**
	 * Local avatar file. While it is non-null, collectParams sends it as "file".
	 */
	private String imagePath;
	
	
	private static final int REQ_PICK_PHOTO_FROM_GALLERY = 34;
	private static final int REQ_PICK_PHOTO_FROM_CAMERA = 35;
	private static final int REQ_CLIP_PHOTO = 36;
	
	/**
	 * Must run before loadUserInfo, because the tasks post their results to handler.
	 */
	private void initData() {
		Intent intent = getIntent();
		userId = intent.getStringExtra("userid");
		handler = new UserInfoHandler(this);
	}

	private void initHead() {
		LogUtil.info(TAG, "initHead");
		headView = (HeadView) findViewById(R.id.head_view);
		headView.setBackgroundResource(R.color.color_headbackground);
		headView.setTitle(getString(R.string.user_info));
		headView.setLeftBtn(R.mipmap.back_white, new BackClickListener(this));
        headView.setRightOneBtnGone();
        headView.setRightTwoBtnGone();
	}

	private void initViews() {
		initHead();
        logoLayout = findViewById(R.id.rl_logo);
        logoView = (SimpleDraweeView) findViewById(R.id.img_user_logo);
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        sexLayout = findViewById(R.id.rl_sex);
        sexText = (TextView) findViewById(R.id.tv_user_sex);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        locationLayout = findViewById(R.id.rl_location);
        locationText = (TextView) findViewById(R.id.tv_user_location);
        submitButton = (Button) findViewById(R.id.btn_submit);
        logoutButton = (Button) findViewById(R.id.btn_logout);
	}
    
    /**
     * Needs initViews to have run first, since every view bound here is looked up there.
     */
    private void bindListeners() {
		logoLayout.setOnClickListener(new LogoClickListener(this));
		sexLayout.setOnClickListener(new SexClickListener(this));
		locationLayout.setOnClickListener(new LocationClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}
	
	
    /**
     * Resolves a content Uri to a file path by reading the MediaStore DATA column of the first
     * row. Any failure, including a null cursor or an empty result, is logged and null is
     * returned.
     */
    private String getPathFromUri(Uri uri) {
        String path = null;
        try{
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(columnIndex);
            cursor.close();
        } catch(Exception  e){
            LogUtil.error(TAG, e.toString());
        }
        return path;
    }

	/**
	 * Updates the text only when both codes are non-blank; otherwise the text set earlier, for
	 * example by showUserInfo, stays.
	 */
	private void refreshLocationText() {
        LogUtil.debug(TAG, String.format("地区：%s %s", provinceName, cityName));
        LogUtil.debug(TAG, String.format("budget： %s", budget));
        
        if (StringUtils.isNotBlank(provinceCode) && StringUtils.isNotBlank(cityCode)) {
            locationText.setText(String.format("%s %s", provinceName, cityName));
        }

    }

	/**
	 * The id travels as the "userid" extra that initData reads.
	 */
	public static void start(Activity activity,String id) {
		Intent intent = new Intent(activity, UserInfoActivity.class);
		intent.putExtra("userid", id);
		activity.startActivity(intent);
	}

	
	final void logout() {
		TaskExecutor.getExecutor().execute(new LogoutTask(this));
	}
	
	/**
	 * A true result clears the stored session and closes the screen. A false result keeps the user
	 * here and shows a toast.
	 */
	void onLogoutResult(Boolean result) {
		if (result) {
			UserSession.clear(getApplicationContext());
			finish();
		} else {
			BottomToast.showToast(getApplicationContext(), getString(R.string.logout_failed));
		}
	}

	/**
	 * Nothing is sent until userInfo has loaded. The loading dialog shown here is closed by
	 * UserInfoHandler, which dismisses it after every message, including code 18.
	 */
	final void submit() {
		if (userInfo != null) {
			if (collectParams()) {
				LoadingDialog.show(this, R.string.updateing_userinfo);
				TaskExecutor.getExecutor().execute(new UpdateUserInfoTask(this));
			}
		} else {
			BottomToast.showToast(getApplicationContext(), getString(R.string.submit_failed));
		}
	}

	/**
	 * 收集更新信息
	 */
	private boolean collectParams() {
		// Fresh params on each call, so values left out this time are not carried over from an
		// earlier submit.
		updateParams = new RequestParams();

		// 用户名不能为空
		if (StringUtils.isBlank(nicknameEdit.getText().toString())) {
			BottomToast.showToast(getApplicationContext(), getString(R.string.username_cannot_empty));
			return false;
		}

		// The nickname is always sent, even when it is unchanged, unlike the phone below.
		updateParams.put("userid", userInfo.getId());
		updateParams.put("username", nicknameEdit.getText().toString());		
		
		// The phone is validated and sent only when its text differs from the stored phone;
		// otherwise it is left out of the request.
		if (!StringUtils.defaultString(userInfo.getPhone()).equals(phoneEdit.getText().toString())) { 
			if (!BitmapHelper.isPhoneNumber(phoneEdit.getText().toString())) {
				BottomToast.showToast(getApplicationContext(),  getString(R.string.tip_input_valid_phone_number));
				return false;
			}
			updateParams.put("phone", phoneEdit.getText().toString());
		}

		// Province and city are sent only when a code is known. Sex is always sent as the text
		// currently displayed.
		if (StringUtils.isNotBlank(provinceCode)) {
			updateParams.put("province", provinceCode);
		}
		if (StringUtils.isNotBlank(cityCode)) {
			updateParams.put("city", cityCode);
		}
		updateParams.put("sex", sexText.getText().toString());
		
        // Set once a photo has been captured or picked, so a submit that only edits text uploads
        // no file.
        if (imagePath != null) {
            updateParams.put("file", imagePath);
        }
		return true;
	}

	/**
	 * 读取界面展示的用户资料
	 */
	private void loadUserInfo() {
		// With a blank id nothing loads, so the form stays empty and submit is refused.
		if (StringUtils.isNotBlank(userId)) {
			TaskExecutor.getExecutor().execute(new LoadUserInfoTask(this));
		}
	}

	/**
	 * A code outside the listed ones shows no toast. Only success reloads the profile, so the form
	 * then shows what the server saved.
	 */
	void onUpdateResult(Object result) {
		if (result == null) {
			BottomToast.showToast(getApplicationContext(), getString(R.string.update_userinfo_failed));
		} else {

			BaseResult br = (BaseResult) result;
			// 返回参数错误代码{1;成功,2:操作失败,3:昵称已存在}
			if("1".equals(br.getCode())){
				BottomToast.showToast(getApplicationContext(), getString(R.string.update_userinfo_success));
				loadUserInfo();
			}else if("3".equals(br.getCode())){
				BottomToast.showToast(getApplicationContext(), getString(R.string.update_userinfo_username_existed));
			}else if("2".equals(br.getCode())){
				BottomToast.showToast(getApplicationContext(), getString(R.string.update_userinfo_failed));
			}
		}
	}
	
	/**
	 * Called after code 17. It does nothing when the fetch returned no user.
	 */
	final void showUserInfo() {
		if (userInfo != null) {
			logoView.setImageURI(Uri.parse(userInfo.getImgfile()));
			nicknameEdit.setText(userInfo.getUsername());
			sexText.setText(userInfo.getSex());
			locationText.setText(userInfo.getProvincename() + " " + userInfo.getCityname());
			phoneEdit.setText(userInfo.getPhone());
		}
	}
	
	
    /**
     * The dialog reports the clicked index against these three labels in this order.
     */
    final void showSexDialog() {
        CharSequence[] items = { getString(R.string.sex_male_text), getString(R.string.sex_female_text),getString(R.string.sex_secret_text)};
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(UserInfoActivity.this);
        OptionsAdapter adapter = new OptionsAdapter(this,UserInfoActivity.this, items);
        builder.setAdapter(adapter, new SexItemClickListener(this, items));
        builder.show();
    }
    
    /**
     * The clicked index goes to PhotoSourceClickListener: 0 is camera and 1 is gallery.
     */
    final void showPhotoDialog() {
        CharSequence[] items = { getString(R.string.camera), getString(R.string.gallery)};
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(UserInfoActivity.this);
        OptionsAdapter adapter = new OptionsAdapter(this,UserInfoActivity.this, items);
        builder.setAdapter(adapter, new PhotoSourceClickListener(this));
        builder.show();
    }
    
	
	/**
	 * Decodes the image in two passes: first the bounds only, then the pixels, subsampled so the
	 * bitmap roughly fits the avatar view. For example, a 1200x900 photo shown in a 300x300 view
	 * gives a sample size of min(4, 3) = 3. The view must already be laid out, because its width
	 * and height are used as divisors.
	 */
	private void loadScaledImage() {
		int targetW = logoView.getWidth();
		int targetH = logoView.getHeight();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		int photoW = options.outWidth;
		int photoH = options.outHeight;
		int scale = Math.min(photoW / targetW, photoH / targetH);
		
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		options.inPurgeable = true;

		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		logoView.setImageBitmap(bitmap);
	}
	
    /**
     * The picked image comes back as a content Uri, and onActivityResult turns it into a path.
     */
    protected void pickPhotoFromGallery(){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQ_PICK_PHOTO_FROM_GALLERY);
    }
    
    /**
     * The camera writes to a fixed tmp.jpg in the external cache, replacing any earlier capture.
     * Failures such as a missing camera app are printed and otherwise ignored.
     */
    protected void takePhoto(){
        try{
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoUri = Uri.fromFile(new File(getExternalCacheDir(), "tmp.jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, REQ_PICK_PHOTO_FROM_CAMERA);
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Checked before the data != null test because, with EXTRA_OUTPUT, the camera may return
        // no Intent. A capture succeeded when the camera says OK and the file exists.
        if (requestCode == REQ_PICK_PHOTO_FROM_CAMERA){
            if (resultCode == RESULT_OK && new File(photoUri.getPath()).exists()){
            	imagePath = photoUri.getPath();
            	// imagePath already holds the uncropped capture, and it is replaced only if the
            	// clip result comes back with data.
            	ClipImageActivity.startForResult(this, imagePath, REQ_CLIP_PHOTO);
            }
        } else if (data != null){
        	// The picker's extras provide names for display and codes for submit.
        	if(requestCode == REQ_PICK_LOCATION){
        		provinceName = data.getStringExtra("province_name");
        		provinceCode = data.getStringExtra("province");
        		cityName = data.getStringExtra("city_name");
        		cityCode = data.getStringExtra("city");
        		this.locationText.setText(provinceName+" "+cityName);
        	}else if(requestCode == REQ_PICK_PHOTO){
        		// nothing to do for this request
        	}else if (requestCode == REQ_PICK_PHOTO_FROM_GALLERY){
                // getPathFromUri can return null, and the clipper receives that value as it is.
                imagePath = getPathFromUri(data.getData());
                ClipImageActivity.startForResult(this, imagePath, REQ_CLIP_PHOTO);
            } else if (requestCode == REQ_CLIP_PHOTO){
                // The cropped image is only shown here; it is uploaded later by submit.
                imagePath = data.getStringExtra("crop_image");
                loadScaledImage();
            }
        }
    }
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		setStatusBar(R.color.color_headbackground);
		// Order matters: initData creates the handler and reads userId, initViews finds the views
		// that the listeners bind to, and loadUserInfo runs last because its result fills those
		// views.
		initData();
		initViews();
        bindListeners();
		loadUserInfo();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The page name matches the one passed to onPageStart in onResume.
		com.analytics.agent.AnalyticsAgent.onPageEnd("UserInfoActivity");
		com.analytics.agent.AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.analytics.agent.AnalyticsAgent.onPageStart("UserInfoActivity");
		com.analytics.agent.AnalyticsAgent.onResume(this);
		
		// onActivityResult runs before onResume, so these stored values are what the region fields
		// hold afterwards, even after the picker has returned.
		provinceName = DesignerPrefs.getDesignerValue(getApplicationContext(), "province_name");
		provinceCode = DesignerPrefs.getDesignerValue(getApplicationContext(), "province");
		cityName = DesignerPrefs.getDesignerValue(getApplicationContext(), "city_name");
		cityCode = DesignerPrefs.getDesignerValue(getApplicationContext(), "city");
		refreshLocationText();
	}
	
}
