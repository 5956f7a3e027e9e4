/*
 * Activity that shows a user's name and avatar and lets the user pick a new avatar from the
 * gallery. When a platform name was given, the data is first filled from that ShareSDK platform
 * account. Callers set the name through the static setPlatform before starting the activity, and
 * onCreate reads it, looks up the platform and clears the statics. initUserInfo fills the
 * UserInfo, starts an icon thread when there is an icon, and prepares the local avatar file path.
 * The result branches and the handler message then show that path.
 */
package com.valtator.yihui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.ImageUtils;
import com.valtator.yihui.domain.UserInfo;
import com.valtator.yihui.listener.ClickHandler;

import java.io.File;

public class RegisterPage extends Activity implements View.OnClickListener, Handler.Callback {

    private Platform platform;

    private ClickHandler platformInfo;
    private TextView nameView;
    ImageView iconView;
    String iconPath;      //修改用户头像的时候更新头像
    UserInfo userInfo = new UserInfo();
    /**
     * Message code that handleMessage answers by showing the image at iconPath; messages with any
     * other code are ignored.
     */
    private static final int USERINFO_IMAGE_LOAD = 3;

    private static ClickHandler pendingPlatform;
    /**
     * setPlatform writes this name, and onCreate consumes it. A second setPlatform call before the
     * activity starts overwrites the first name.
     */
    private static String pendingPlatformName;

    static void setPlatform(String platformName) {
        pendingPlatformName = platformName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        platformInfo = pendingPlatform;
        platform = ShareSDK.getPlatform(pendingPlatformName);
        // Both statics are cleared before super.onCreate, so a recreated instance of this activity
        // finds no pending name.
        pendingPlatform = null;
        pendingPlatformName = null;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_drawer_header);
        nameView = (TextView) findViewById(R.id.login_name);

        iconView = (ImageView) findViewById(R.id.login_icon);
        iconView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        initUserInfo();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            //用户头像加载成功就更新头像
            case USERINFO_IMAGE_LOAD:
                iconView.setImageURI(Uri.parse(iconPath));
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    //按钮的点击处理
    @Override
    public void onClick(View v) {
        // The avatar and the name both open the gallery picker.
        switch (v.getId()) {
            //修改用户头像点击时候的处理逻辑
            case R.id.login_icon:
                pickImage();
                break;
            case R.id.login_name:
                pickImage();
                break;
        }
    }

    //打开图库选择用户头像
    private void pickImage() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        pickIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 0 is the value onActivityResult checks to take the gallery branch.
        startActivityForResult(pickIntent, 0);
    }

    //通过Uri获取图片绝对路径
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //图库中返回图片结果
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            ContentResolver resolver = getBaseContext().getContentResolver();
            // The returned content Uri is turned into a file path by reading the MediaStore DATA
            // column of the first row. A null cursor or an empty result leaves the avatar
            // unchanged.
            Cursor cursor = resolver.query(data.getData(), null, null, null, null);
            if (cursor == null) {
                return;
            }
            if (!cursor.moveToNext()) {
                cursor.close();
                return;
            }
            String headerPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cursor.close();
            File file = new File(headerPath);
            // The avatar changes only when the path names an existing file. In that case the path
            // is stored in userInfo and the image is decoded with ImageUtils.
            if (file.exists()) {
                userInfo.setIcon(headerPath);
                iconView.setImageBitmap(ImageUtils.decodeBitmap(headerPath));
            }
        }
        //拍照返回结果
        else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The branches for request codes 1 and 2 read the picture from iconPath, not from the
            // Intent. Code 2 updates only the view and leaves userInfo as it was.
            userInfo.setIcon(iconPath);
            iconView.setImageDrawable(Drawable.createFromPath(iconPath));
        }
        //裁剪图片返回结果
        else if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            iconView.setImageDrawable(Drawable.createFromPath(iconPath));
        }
    }

    //用户信息初始化，优先获取第三方返回的
    private void initUserInfo() {

        if (platform != null) {
            //用户的性别
            String gender = platform.getDb().getUserGender();
            // Any value other than "m", including null, is set as FEMALE, because the literal is
            // on the left of equals.
            if ("m".equals(gender)) {
                userInfo.setGender(UserInfo.Gender.MALE);
            } else {
                userInfo.setGender(UserInfo.Gender.FEMALE);
            }
            //用户头像
            userInfo.setIcon(platform.getDb().getUserIcon());

            //用户的昵称
            userInfo.setName(platform.getDb().getUserName());
            //用户的id
            userInfo.setUid(platform.getDb().getUserId());
        }
        //初始化用户昵称
        nameView.setText(userInfo.getName());
        //初始化用户头像
        if (!TextUtils.isEmpty(userInfo.getIcon())) {
            // Only a non-empty icon starts loading, and loadUserIcon reads the icon again from the
            // platform rather than from userInfo.
            loadUserIcon();
        }
        //初始化用户头像的路径
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The avatar file is external storage/<package name>/download/UserIcon.jpg. The
            // directory and an empty file are created on first use, and a failure to create them
            // is only logged.
            String dirPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/"
                    + getPackageName()
                    + "/download";
            File file = new File(dirPath);
            String iconName = "UserIcon.jpg";
            File iconFile = new File(file, iconName);
            if (!file.exists()) {
                file.mkdirs();
            }
            try {
                if (!iconFile.exists()) {
                    iconFile.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // iconPath is set even when creating the file failed. It stays null when external
            // storage is not mounted.
            iconPath = iconFile.getAbsolutePath();
        }
    }

    //加载用户的头像
    private void loadUserIcon() {
        String icon = platform.getDb().getUserIcon();
        // The task runs on a new thread, off the UI thread, and is given this activity and the
        // icon string.
        new Thread(new RegisterPageImageDownloadTask(this, icon)).start();
    }


}
