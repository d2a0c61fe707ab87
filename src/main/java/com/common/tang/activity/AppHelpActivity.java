/*
 * Displays one operation-guide image fetched from the server. initData maps the help_type intent
 * extra to a request key, getHelpImg fetches that key, and Glide loads the returned image address
 * into the view bound in initializeView.
 */
package com.common.tang.activity;

import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.common.tang.net.MethodsRequest;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.response.HelpVo;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;
import com.solverio.countdown.R;

public class AppHelpActivity extends MyBaseAppActivity {

    ImageView helpImage;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_common_help;
    }

    @Override
    public void initializeView() {
        super.initPubTitleBar("操作指引", true);
        helpImage = findViewById(R.id.imageView_common_help);
    }

    @Override
    public void initData() {
        // The mapping is "qq" to TYPE_QQ, "game" to TYPE_DOUYIN, "xuanfu" to TYPE_FLOATING_WINDOW
        // and "common_question" to TYPE_WECHAT. A missing or other value sends no request, so the
        // image stays empty.
        String helpType = getIntent().getStringExtra("help_type");
        if (TextUtils.equals(helpType, "qq")) {
            getHelpImg("TYPE_QQ");
        } else if (TextUtils.equals(helpType, "game")) {
            getHelpImg("TYPE_DOUYIN");
        } else if (TextUtils.equals(helpType, "xuanfu")) {
            getHelpImg("TYPE_FLOATING_WINDOW");
        } else if (TextUtils.equals(helpType, "common_question")) {
            getHelpImg("TYPE_WECHAT");
        }
    }

    public void getHelpImg(String key) {
        MethodsRequest.getHelpImage(key, new BaseObserver<BaseEntity<HelpVo>>(this) {
            @Override
            public void onNext(BaseEntity<HelpVo> responseBean) {
                if (MyUtils.isResponseSuccess(responseBean)) {
                    // A successful response with null data is ignored, which leaves the image
                    // blank without any toast.
                    if (responseBean.getData() != null) {
                        LogUtils.d("thl aaa " + responseBean.getData().getOrgImg());
                        Glide.with(helpImage).load(responseBean.getData().getOrgImg()).into(helpImage);
                    }
                } else MyUtils.showToast(AppHelpActivity.this, getString(com.tang.v.R.string.net_response_invalid));

            }
        });
    }
}
