/*
 * Shows a two-column grid of background images for one TimeBackground and reports a pick through
 * EventBus. newInstance packs the TimeBackground and an int type into the arguments, and
 * initializeView reads them back before it builds the adapter. The fragment must therefore be
 * created through newInstance, or requireArguments throws. The adapter's callback posts a
 * BackgroundBean with the URL and a flag that is true for any non-zero type. SelectPos events
 * update the adapter's selected position only while the page is not marked visible.
 */
package com.solverio.countdown.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.tang.fragment.MyBaseFragment;
import com.solverio.countdown.R;
import com.solverio.countdown.adapter.ChooseBackgroundAdapter;
import com.solverio.countdown.bean.BackgroundBean;
import com.solverio.countdown.bean.SelectPos;
import com.solverio.countdown.bean.TimeBackground;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseBackgroundFragment extends MyBaseFragment {
   @BindView(R.id.recycler_view) RecyclerView recyclerView;
   private TimeBackground timeBackground;
   private int backgroundType;

   private ChooseBackgroundAdapter adapter;
   protected boolean isVisible;


   /**
    * Stores the TimeBackground under "timeBackground" and the type under "backgroundType";
    * initializeView reads back these same keys.
    */
   public static ChooseBackgroundFragment newInstance(TimeBackground timeBackground, int backgroundType){
      Bundle bundle = new Bundle();
      bundle.putSerializable("timeBackground", timeBackground);
      bundle.putInt("backgroundType", backgroundType);
      ChooseBackgroundFragment chooseBackgroundFragment = new ChooseBackgroundFragment();
      chooseBackgroundFragment.setArguments(bundle);
      return chooseBackgroundFragment;
   }

   /**
    * Rebuilds the list from the names that TimeBackground.getAllBackground returns for the current
    * background. For type 23 the "默认主题" entry comes first, so every other item moves one position
    * later. Before the adapter exists this does nothing.
    */
   public void setTimeBackground(){
      List<String> values = new ArrayList<>();
      if(adapter != null){
         if(backgroundType == 23){
            values.add("默认主题");
         }
         values.addAll(TimeBackground.getAllBackground(timeBackground.getName()));
         adapter.replaceData(values);
      }
   }

   @Override public int thisLayoutResourceId() {
      return R.layout.fragment_choose_background;
   }

   @Override
   public void initializeView() {
      super.initializeView();
      StatusBarTransluteUtils.newInstance(mContext).setStatusBarTransparent().setTextBlack(true);
      timeBackground  = (TimeBackground) requireArguments().getSerializable("timeBackground");
      backgroundType = requireArguments().getInt("backgroundType");
      initialRecyclerView();
   }

   //初始化recyclerView
   private void initialRecyclerView(){
      // A callback type of 0 becomes false in BackgroundBean and any other value becomes true.
      adapter = new ChooseBackgroundAdapter(mContext, (url, type) -> EventBus.getDefault().post(new BackgroundBean(url, type != 0)));
      initRecyclerView(2, recyclerView, true, adapter);
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

         }
      });
      // Must run after the arguments are read, because it dereferences timeBackground.
      setTimeBackground();
   }

   @Override
   public void initData() {

   }

   @Override public void onResume() {
      super.onResume();
   }
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void updateUI(SelectPos select) {
      //非显示状态时，修改图片点击
      if(!isVisible){
         adapter.updatePos(select);
      }
   }

   /**
    * 设置显示状态
    * @param isVisibleToUser 是否显示出来了
    */
   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      // isVisible always holds the last hint received, which updateUI checks.
      if (isVisibleToUser) {
         isVisible = true;
      }else {
         isVisible = false;
      }
   }
}
