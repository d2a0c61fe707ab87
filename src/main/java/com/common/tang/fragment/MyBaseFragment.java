/*
 * Base fragment that, once the inherited rootView exists, binds views with ButterKnife, caches the
 * host activity in mContext, sizes an optional top spacer to the status bar height and makes the
 * status bar transparent with dark text. Subclasses then use its helpers to attach a layout
 * manager and a BaseQuickAdapter to a RecyclerView, to start activities from mContext, and to
 * switch a lazily created Gloading status holder between states. The navigation helpers, the
 * loading-state helpers and the linear and horizontal list helpers read mContext, so
 * initializeView must run first. The ButterKnife binding made there is released in onDestroy.
 */
package com.common.tang.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tang.project.utils.GraphicUtils;
import com.tang.project.utils.MyUtils;
import com.tang.v.R;
import com.solverio.countdown.bean.TimeBean;
import com.thl.commonframe.base.BaseAppFragment;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

public class MyBaseFragment extends BaseAppFragment {

    /**
     * 日志输出标志
     **/
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Host activity. It stays null until initializeView runs, and the navigation helpers, the
     * linear list helpers and the Gloading wrapper all read it.
     */
    protected Activity mContext;
    /**
     * Created on first need by initLoadingStatusViewIfNeed and reused for every later status
     * change.
     */
    protected Gloading.Holder mHolder;
    protected Unbinder unbinder;
    private View spanView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the fragment is destroyed before initializeView ran, in which case there is
        // nothing to unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void initializeView() {
        // Binds before the rest of setup so the annotated view fields are ready for it and for
        // subclasses; rootView must already be inflated.
        unbinder = ButterKnife.bind(this, rootView);
        mContext = getActivity();
        adjustMarginTop();
        StatusBarTransluteUtils
                .newInstance(mContext)
                .setStatusBarTransparent()
                .setTextBlack(true);
    }

    public void adjustMarginTop() {
        // The spacer is optional, and layouts without view_top_span are left untouched.
        spanView = rootView.findViewById(R.id.view_top_span);
        if (spanView == null) return;
        // Spacer height is the status bar height plus 2dp. For example, a 72px status bar with 2dp
        // equal to 6px gives 78px, so the content below clears the transparent status bar.
        int margin = GraphicUtils.getStatusBarHeight(getActivity()) + GraphicUtils.dp2px(2);
        ViewGroup.LayoutParams params = spanView.getLayoutParams();
        params.height = margin;
        spanView.setLayoutParams(params);
    }

    @Override
    public int thisLayoutResourceId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Forwards to the staggered-grid overload with spacing 5 and the arguments reordered.
     */
    public void initRecyclerView(int span, RecyclerView recyclerView, boolean empty, BaseQuickAdapter quickAdapter) {
        initRecyclerView(span, recyclerView, quickAdapter, 5, empty);
    }

    public void initRecyclerView(int span, RecyclerView recyclerView, BaseQuickAdapter quickAdapter, int spacingHv, boolean empty) {
        // Vertical staggered grid with span columns; the shared no-content layout is set as the
        // empty view only when empty is true.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(span, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        MyUtils.optimizeRecyclerView(recyclerView);
        if (empty) {
            quickAdapter.setEmptyView(com.solverio.countdown.R.layout.layout_no_content, recyclerView);
        }
        recyclerView.setAdapter(quickAdapter);
    }

    public void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter quickAdapter, boolean empty) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        MyUtils.optimizeRecyclerView(recyclerView);
        if (empty) {
            quickAdapter.setEmptyView(com.solverio.countdown.R.layout.layout_no_content, recyclerView);
        }
        recyclerView.setAdapter(quickAdapter);
    }

    /**
     * Grid of span columns whose adapter data must hold only TimeBean items. A top item takes 2
     * cells and any other takes 1, so with span 2 a top item fills its row while the others sit
     * two to a row. It uses the given context and sets no empty view.
     */
    public void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter, int span, Context context) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, span);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every item is cast, so a non-TimeBean entry throws here during layout.
                TimeBean timeBean = (TimeBean) adapter.getData().get(position);
                if (timeBean.isTop()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        MyUtils.optimizeRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Horizontal single-row list built on mContext, with no empty view.
     */
    public void initHorizontalRecyclerView(RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        MyUtils.optimizeRecyclerView(recyclerView);
        recyclerView.setAdapter(baseQuickAdapter);
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    /**
     * Extras are copied in only when a bundle is given; with null the activity starts without
     * extras.
     */
    protected void readyGo(Class<?> clazz, Bundle mBundle) {
        Intent intent = new Intent(mContext, clazz);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    /**
     * Starts the target first and then finishes the host activity, not just this fragment.
     */
    protected void readyGoThenKill(Class<?> clazz, Bundle mBundle) {
        readyGo(clazz, mBundle);
        mContext.finish();
    }

    /**
     * Carries no extras; the result comes back through this fragment's onActivityResult under
     * requestCode.
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(mContext, clazz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 初始化加载提示状态页
     */
    protected void initLoadingStatusViewIfNeed() {
        // Wraps the host activity only once, and later calls reuse that holder. Its retry action
        // forwards to onLoadRetry, which subclasses can override.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(mContext).withRetry(new Runnable() {
                @Override
                public void run() {
                    onLoadRetry();
                }
            });
        }
    }

    /**
     * 显示加载中状态
     */
    public void showLoading() {
        // Each show method goes through the lazy initializer, so any of them may be the first
        // call.
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    /**
     * 显示加载完成状态
     */
    public void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    /**
     * 显示加载失败
     */
    public void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    /**
     * 显示无数据状态
     */
    public void showEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }

    /**
     * 加载失败后的回调操作
     */
    protected void onLoadRetry() {

    }

}
