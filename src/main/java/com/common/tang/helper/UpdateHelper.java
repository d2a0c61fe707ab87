package com.common.tang.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.common.tang.dialog.MyDialog;
import com.common.tang.net.MethodsRequest;
import com.common.tang.net.VersionVo;
import com.solverio.countdown.BuildConfig;
import com.tang.project.bean.BaseEntity;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;

/**
 * Update check, started by the constructor: asks the server for the newest version; a newer one
 * than this build opens the update dialog, whose confirm opens the download address. When the
 * check was asked for by the user (manual), an up-to-date answer says so in a toast.
 */
public class UpdateHelper {

    private final Context context;
    private final FragmentManager fragmentManager;
    private final boolean manual;

    public UpdateHelper(Context context, FragmentManager fragmentManager, boolean manual) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.manual = manual;
        checkUpdate();
    }

    private void checkUpdate() {
        // Only a check the user asked for tells of a network failure.
        MethodsRequest.getNewestVersion(new BaseObserver<BaseEntity<VersionVo>>(manual ? context : null) {
            @Override
            public void onNext(BaseEntity<VersionVo> entity) {
                VersionVo version = entity == null ? null : entity.getData();
                if (MyUtils.isResponseSuccess(entity) && version != null
                        && version.getVersionCode() > BuildConfig.VERSION_CODE) {
                    showUpdateDialog(version);
                } else if (manual) {
                    // A failed answer says nothing about the version, so it is not "newest".
                    MyUtils.showToast(context, MyUtils.isResponseSuccess(entity) ? "已是最新版本"
                            : context.getString(com.tang.v.R.string.net_response_invalid));
                }
            }
        });
    }

    private void showUpdateDialog(VersionVo version) {
        if (fragmentManager == null || fragmentManager.isDestroyed()) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        String title = "发现新版本" + (TextUtils.isEmpty(version.getVersionName()) ? "" : " V" + version.getVersionName());
        String content = TextUtils.isEmpty(version.getContent()) ? "新版本已发布，是否立即更新？" : version.getContent();
        MyDialog dialog = MyDialog.newInstance(title, 0, content);
        // A forced update can't be put off: no cancel button, no closing by back or outside.
        dialog.setOutCancel(!version.isForce());
        if (!version.isForce()) dialog.setCancel("以后再说", null);
        dialog.setConfirm("立即更新", new OnDialogClickListener() {
            @Override
            public void onClick(View view) {
                openDownload(version.getDownloadUrl());
            }
        });
        dialog.show(fragmentManager);
    }

    private void openDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            MyUtils.showToast(context, "下载地址无效，请稍后再试");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MyUtils.showToast(context, "未找到可以下载的应用");
        }
    }
}
