/*
 * Collects feedback text and an optional contact string and posts them through the suggestion
 * request. On success it shows a thank-you dialog whose buttons close the screen. The submit
 * button is the only view this class registers with onClick, so every click that reaches onClick
 * is treated as a submission.
 */
package com.common.tang.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.common.tang.dialog.MyDialog;
import com.common.tang.net.MethodsRequest;
import com.tang.project.R;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.request.SuggestRequestBean;
import com.tang.project.bean.response.SuggestVo;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;

public class AdviceActivity extends MyBaseAppActivity {

    /**
     * These are the feedback body and contact fields, bound in initializeView and read only when
     * submitting.
     */
    private EditText et_input_content, et_input_contact;

    @Override
    public int thisLayoutResourceId() {
        return com.solverio.countdown.R.layout.activity_advice;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("意见反馈", true);
        et_input_content = findViewById(R.id.et_input_content);
        et_input_contact = findViewById(com.solverio.countdown.R.id.et_input_contact);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = et_input_content.getText().toString();
        // Only the feedback body is required. An empty body shows a toast and sends nothing, while
        // the contact text is sent as typed, even when it is empty.
        if (TextUtils.isEmpty(content)) {
            showToast("反馈内容不可为空", Toast.LENGTH_SHORT);
            return;
        }
        SuggestRequestBean bean = new SuggestRequestBean();
        bean.setMessage(content);
        bean.setMobile(et_input_contact.getText().toString());
        MethodsRequest.suggestion(bean, new BaseObserver<BaseEntity<SuggestVo>>(this) {
            @Override
            public void onNext(BaseEntity<SuggestVo> responseBean) {
                // MyUtils.isResponseSuccess decides success. Any other response shows the generic
                // invalid-response toast and leaves the screen open for another try.
                if (MyUtils.isResponseSuccess(responseBean)) {
                    MyDialog.newInstance(com.solverio.countdown.R.mipmap.tk_img_fankui, "反馈成功！感谢您提出的意见和想法，祝您生活愉快！")
                            .setOutCancel(true).setConfirm("好的", new OnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setImgCancel(new OnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show(getSupportFragmentManager());
                } else
                    MyUtils.showToast(AdviceActivity.this, getString(com.tang.v.R.string.net_response_invalid));

            }
        });
    }
}
