/*
 * Shows one image, whose URL comes from the "img_url" extra, in a zoomable PhotoView that is bound
 * through PhotoViewActivity_ViewBinding.
 */
package com.common.tang.activity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.solverio.countdown.R;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

public class PhotoViewActivity extends MyBaseAppActivity {

    /**
     * Filled in by PhotoViewActivity_ViewBinding from the view with the id iv_photo.
     */
    @BindView(R.id.iv_photo)
    PhotoView mPhotoView;
    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("图片浏览", true);
        // Makes the status bar transparent with dark text, so it stays readable over a light title
        // bar.
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("img_url");
        Glide.with(this).load(url).into(mPhotoView);
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_picture_view;
    }
}
