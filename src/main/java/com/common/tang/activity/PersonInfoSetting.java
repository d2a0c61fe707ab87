/*
 * Lets the user change their avatar and nickname. For an avatar, the picker hands one image to
 * startCrop, which builds a shareable URI for it. cropPhoto then launches the system crop screen,
 * telling it to write to a fresh cache file whose path is kept in iconPath. When that screen
 * returns without cancelling, setCropBitmapToImageView decodes the file, shows it as a circle,
 * stores the path and posts the user info on the EventBus. A nickname is edited through a dialog
 * and stored and posted the same way.
 */
package com.common.tang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.common.tang.config.MyConstant;
import com.common.tang.helper.MyDialogHelper;
import com.rx.img.RxImagePicker;
import com.rx.img.bean.Image;
import com.tang.project.config.GlobalInfo;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.utils.FileUtils;
import com.tang.project.utils.GraphicUtils;
import com.tang.project.utils.MyUtils;
import com.solverio.countdown.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonInfoSetting extends MyBaseAppActivity {

    /**
     * Request code sent with the crop intent and matched again in onActivityResult.
     */
    protected static final int REQUEST_CROP = 16;
    ImageView headImage;
    TextView nicknameTV;
    LinearLayout nickNameLayout;
    LinearLayout modifyPasswordLayout;
    /**
     * Written by cropPhoto and read back by setCropBitmapToImageView, so it must still hold the
     * latest crop target when the result arrives.
     */
    private String iconPath;

    @Override
    public void initializeView() {

        super.initializeView();
        super.initPubTitleBar("个人信息修改", true);
        findViewById(R.id.menu_modify_head_image).setOnClickListener(this);
        nickNameLayout = findViewById(R.id.menu_modify_nickname);
        nickNameLayout.setOnClickListener(this);
        modifyPasswordLayout = findViewById(R.id.menu_modify_password);
        modifyPasswordLayout.setOnClickListener(this);
        headImage = findViewById(R.id.tv_person_setting_head_image);
        nicknameTV = findViewById(R.id.tv_person_setting_nickname);
    }

    @Override
    public void initData() {
        // Precedence: a locally stored cropped image, then the user's remote avatar, then the
        // bundled default.
        if (!TextUtils.isEmpty(MyUtils.getHeaderImagePath()))
            Glide.with(headImage).load(MyUtils.getHeaderImagePath()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImage);
        else if (GlobalInfo.userInfo != null && !TextUtils.isEmpty(GlobalInfo.userInfo.getAvatar())){
            Glide.with(headImage).load(GlobalInfo.userInfo.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImage);
        }
        else
            headImage.setImageResource(R.mipmap.icon_avater);

        nicknameTV.setText(MyUtils.getNickName());

        // The password row is shown only once a lock password has been stored.
        if (!TextUtils.isEmpty(MyUtils.getNumLockPassword()))
        modifyPasswordLayout.setVisibility(View.VISIBLE);
        else
            modifyPasswordLayout.setVisibility(View.GONE);
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_person_info_setting;
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.menu_modify_head_image) {
            RxImagePicker.with()
                    .single(true)
                    .showCamera(true)
                    .start(this)
                    .subscribe(this::startCrop);
        } else if (view.getId() == R.id.menu_modify_nickname) {
            modifyNickName();
        }
    }

    private void modifyNickName() {
        MyDialogHelper.createEditDialog(this, new OnDialogClickListener() {
            @Override
            public void onClick(View view) {
                String nickName = ((EditText)view).getText().toString();
                if (TextUtils.isEmpty(nickName)) {
                    MyUtils.showToast(PersonInfoSetting.this, "昵称不能为空");
                    return;
                }
                nicknameTV.setText(nickName);
                MyUtils.setNickName(nickName);
                // Subscribers are notified only after the nickname has been shown and stored, and
                // only when a user is held: the bus takes no null.
                if (GlobalInfo.userInfo != null) EventBus.getDefault().post(GlobalInfo.userInfo);
            }
        });
    }

    /**
     * A null or empty pick does nothing, and only the first image is used.
     */
    private void startCrop(List<Image> list) {
        if (list == null || list.size() == 0)
            return;


        cropPhoto(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this,getPackageName() + ".fileprovider", new File(list.get(0).path)) : Uri.fromFile(new File(list.get(0).path)), GraphicUtils.dp2px(100.0F));
    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    private void cropPhoto(Uri uri, int outputXY) {
        if (uri == null) {
            return;
        }

        // Each crop gets a new timestamped name, so an earlier cropped avatar file is not
        // overwritten.
        iconPath = String.valueOf(System.currentTimeMillis()) + "_jpg";
        iconPath = FileUtils.getExternalStorageCachePath(MyConstant.CACHE_PATH + iconPath);
        File file = new File(iconPath);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", outputXY);
        intent.putExtra("outputY", outputXY);
        // The crop screen writes its result to this file URI, and setCropBitmapToImageView reads
        // the same path back.
        intent.putExtra("output", Uri.fromFile(file));

        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result code other than RESULT_CANCELED is treated as success, and only
        // REQUEST_CROP is acted on; other request codes are ignored.
        switch (resultCode) {
            case RESULT_CANCELED:
                break;
            default:
                switch (requestCode) {
                    case REQUEST_CROP:
                        setCropBitmapToImageView();
                        break;
                }
                break;
        }
    }

    private void setCropBitmapToImageView() {

        // Rebuilds a file URI from the path saved in cropPhoto. If the file can't be opened, the
        // avatar and the stored path stay as they were.
        Uri photoUri = Uri.parse("file:///" + iconPath);
        Bitmap photoBmp = null;
        try (InputStream in = getContentResolver().openInputStream(photoUri)) {
            photoBmp = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Glide.with(this).load(photoBmp).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImage);
        // Storing the path makes initData prefer this image the next time the screen opens.
        MyUtils.setHeaderImagePath(iconPath);
        if (GlobalInfo.userInfo != null) EventBus.getDefault().post(GlobalInfo.userInfo);
    }
}
