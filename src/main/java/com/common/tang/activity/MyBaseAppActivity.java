package com.common.tang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.billy.android.loading.Gloading;
import com.solverio.countdown.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the app's screens. onCreate sets thisLayoutResourceId(), binds the _ViewBinding of the
 * class, registers on EventBus when the class has @Subscribe methods, then calls initializeView()
 * and initData(). Layouts that call initPubTitleBar hold the title bar views pub_title_back,
 * pub_title_text and pub_title_menu_text.
 */
public abstract class MyBaseAppActivity extends AppCompatActivity implements View.OnClickListener {

    protected Activity mContext;
    protected Gloading.Holder mHolder;
    /**
     * Whether the number lock may cover this screen; NumLockActivity turns it off for itself.
     */
    protected boolean isNumberLockShowForCur = true;

    public abstract int thisLayoutResourceId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(thisLayoutResourceId());
        ButterKnife.bind(this);
        if (hasSubscribeMethod() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initializeView();
        initData();
    }

    public void initializeView() {
    }

    public void initData() {
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * EventBus refuses to register a class without @Subscribe methods, so only those that have
     * one (in the class or a superclass below this one) are registered.
     */
    private boolean hasSubscribeMethod() {
        for (Class<?> c = getClass(); c != null && c != MyBaseAppActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }

    public boolean isNumberLockShowForCur() {
        return isNumberLockShowForCur;
    }

    /**
     * Fills the title bar: the title text, the back button (closes the screen, hidden when back
     * is false) and no menu text.
     */
    public void initPubTitleBar(String title, boolean back) {
        initPubTitleBar(title, back, null);
    }

    /**
     * As above, with a menu text on the right; a click on it goes to onClick unless a click
     * handler (such as a ButterKnife @OnClick binding) is already set on it.
     */
    public void initPubTitleBar(String title, boolean back, String menuText) {
        TextView titleView = findViewById(R.id.pub_title_text);
        if (titleView != null) titleView.setText(title);

        View backView = findViewById(R.id.pub_title_back);
        if (backView != null) {
            if (back) {
                backView.setVisibility(View.VISIBLE);
                backView.setOnClickListener(v -> finish());
            } else {
                backView.setVisibility(View.GONE);
            }
        }

        TextView menuView = findViewById(R.id.pub_title_menu_text);
        if (menuView != null) {
            if (TextUtils.isEmpty(menuText)) {
                menuView.setVisibility(View.GONE);
            } else {
                menuView.setVisibility(View.VISIBLE);
                menuView.setText(menuText);
                if (!menuView.hasOnClickListeners()) menuView.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void showToast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    public void initRecyclerView(int span, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, span));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化加载提示状态页
     */
    protected void initLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(this).withRetry(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * 显示加载中状态
     */
    public void showLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }
}
