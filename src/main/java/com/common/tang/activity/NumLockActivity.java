/*
 * Shows a numeric keypad that either sets a new lock password through two matching entries or
 * checks an entered code before letting the user past. The intent extra "isSetting" picks the
 * mode. In setting mode, the first entry is held in passwordStr and the second entry must equal it
 * before it is saved. In unlock mode, the code is compared with the value stored under
 * "cipher_number", and back presses are ignored.
 */
package com.common.tang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.common.tang.custom.NumLockPanel;
import com.common.tang.dialog.MyDialog;
import com.tang.project.utils.MyUtils;
import com.solverio.countdown.R;
import com.thl.commonframe.config.PreferenceConfig;

public class NumLockActivity extends MyBaseAppActivity {

    /**
     * Holds the first entry while setting. Whether it is empty or not is what tells the first
     * entry apart from the second.
     */
    String passwordStr;
    boolean isSetting;

    @Override
    public void initializeView() {
        super.initializeView();
        getArgumentsFromBundle();
        NumLockPanel mNumLockPanel = findViewById(R.id.num_lock);
        TextView inputState = findViewById(R.id.tv_input_state);
        isNumberLockShowForCur = false;
        mNumLockPanel.setInputListener(new NumLockPanel.InputListener() {
            @Override
            public void inputFinish(String code) {
                if (isFirstSetPassword()){
                    NumLockActivity.this.passwordStr = code;
                    mNumLockPanel.resetResult();
                    inputState.setText("请再次输入密码");
                }else if (isSecondSetPassword()){
                    // On a mismatch passwordStr is kept, so the next entry is compared with the
                    // first one again rather than starting over; for example, 1234 then 1243
                    // leaves 1234 waiting for a match.
                    if (NumLockActivity.this.passwordStr.equals(code)){
                        MyUtils.setNumLockPassword(code);
                        Toast.makeText(NumLockActivity.this, "密码设置成功！（长按删除键可以查看密码）", Toast.LENGTH_LONG).show();
                        successToBack();
                    }else {
                        inputState.setText("密码设置不一致！");
                        mNumLockPanel.resetResult();
                        mNumLockPanel.showErrorStatus(NumLockActivity.this);
                    }
                }else {
                    // Unlock mode: only a code equal to the stored "cipher_number" value closes
                    // the screen. Otherwise an error is shown and the user stays here.
                    if (!PreferenceConfig.getKeyValue("cipher_number", String.class).equals(code)){
                        inputState.setText("请输入正确的解锁密码");
                        mNumLockPanel.showErrorStatus(NumLockActivity.this);
                    }else {
                        finish();
                    }
                }
            }
        });
        // True only at start-up in setting mode, because passwordStr is still empty, so the
        // reminder dialog appears once per setting session.
        if (isFirstSetPassword()){
            MyDialog.newInstance(R.mipmap.tk_word_tishi,"忘记密码长按删除键显示密码，\n请牢记，将不在提示！")
                    .setOutCancel(true)
                    .setCancel("", null)
                    .setConfirm("我已知晓",null)
                    .show(getSupportFragmentManager());
        }
    }

    private void successToBack() {
        // The flag is stored before finishing, so it is in place by the time the calling screen
        // resumes.
        MyUtils.setOpenNumLockWindow(true);
        finish();
    }

    private boolean isSecondSetPassword(){
        return isSetting && !TextUtils.isEmpty(passwordStr);
    }

    private boolean isFirstSetPassword(){
        return isSetting && TextUtils.isEmpty(passwordStr);
    }

    private void getArgumentsFromBundle() {
        Bundle bundle = getIntent().getExtras();
        // Without extras isSetting stays false, which means unlock mode.
        if (bundle == null)
            return;
        isSetting = bundle.getBoolean("isSetting");
    }

    @Override
    public void onBackPressed() {
        // In unlock mode the press is swallowed, so the lock can only be left by entering the
        // right code.
        if (isSetting)
            super.onBackPressed();
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_num_lock;
    }
}
