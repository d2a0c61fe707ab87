/*
 * Runs the main countdown screen: saved TimeBean items in a two-column list over a user-chosen
 * background, with buttons to filter, change skin and add a countdown. initData loads the full
 * list, and setFilterData reloads it by type when the filter popup picks a position or a
 * DataOperatMessage of type 25 arrives. A BackgroundBean event with type 23 saves the new URL and
 * reloads the background image. The skin button opens ChooseBackgroundActivity with backgroundType
 * 23, the same value updateUI accepts.
 */
package com.solverio.countdown.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.tang.fragment.MyBaseFragment;
import com.tang.project.message.DataOperatMessage;
import com.tang.project.utils.MyUtils;
import com.solverio.countdown.R;
import com.solverio.countdown.adapter.TimeAdapter;
import com.solverio.countdown.bean.BackgroundBean;
import com.solverio.countdown.bean.TimeBean;
import com.solverio.countdown.custom.popup.CountDownPopup;
import com.solverio.countdown.ui.activity.ChooseBackgroundActivity;
import com.solverio.countdown.ui.activity.CountDownBackDetailActivity;
import com.solverio.countdown.ui.activity.CountDownEditActivity;
import com.solverio.countdown.ui.activity.CountDownFrontDetailActivity;
import com.solverio.countdown.utils.CommonAdvertLoadHelper;
import com.solverio.countdown.utils.RecyclerViewAnimation;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends MyBaseFragment {
   @BindView(R.id.recycler_view) RecyclerView recyclerView;
   @BindView(R.id.rl_content) RelativeLayout rl_content;
   @BindView(R.id.img_choose) ImageView imgChoose;
   @BindView(R.id.home_background) ImageView homeBackground;

   private TimeAdapter adapter;
   private List<TimeBean> timeBeans = new ArrayList<>();
   //筛选倒计时类型，默认为4
   private int typePos = 4;
   CountDownPopup countDownPopup;

   @Override public int thisLayoutResourceId() {
      return R.layout.fragment_home;
   }
   @Override
   public void initializeView() {
      super.initializeView();
      StatusBarTransluteUtils.newInstance(mContext).setStatusBarTransparent().setTextBlack(true);
      initialRecyclerView();
      setHomeBackground();
      CommonAdvertLoadHelper.loadContentBannerByLocation((AppCompatActivity) mContext, rl_content, "neirong6");
   }

   /**
    * If the image from BackgroundBean.getBackgroundBeanUrl fails to load, the color_FBE06D colour
    * is shown instead.
    */
   private void setHomeBackground() {
      Glide.with(mContext)
            .load(BackgroundBean.getBackgroundBeanUrl())
            .error(mContext.getResources().getDrawable(R.color.color_FBE06D))
            .centerCrop()
            .into(homeBackground);
   }

   /**
    * 初始化recyclerView
    */
   private void initialRecyclerView(){
      adapter = new TimeAdapter();
      initRecyclerView(recyclerView, adapter,2, mContext);
      // With no countdowns the empty layout is shown, and its tv_add button opens the editor.
      adapter.setEmptyView(R.layout.layout_no_content, recyclerView);
      adapter.getEmptyView().findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View v) {
            //添加倒计时
            MyUtils.startActivity(mContext, CountDownEditActivity.class);
         }
      });
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            TimeBean timeBean = (TimeBean) adapter.getData().get(position);
            Bundle bundle =new Bundle();
            bundle.putSerializable("timeBean", timeBean);
            // Item type 1 opens the front detail screen and any other type opens the back detail
            // screen, both getting the bean under "timeBean".
            if(timeBean.getItemType() == 1){
               MyUtils.startActivity(mContext, CountDownFrontDetailActivity.class, bundle);
            }else{
               MyUtils.startActivity(mContext, CountDownBackDetailActivity.class, bundle);
            }
         }
      });
   }

   // 使用次数
   public int numberUsed(){
      // Reads the "number_of_used" counter, which initData raises by one on each call.
      return PreferenceConfig.getKeyValue("number_of_used", Integer.class);
   }
   @Override
   public void initData() {
      //使用次数
      numberUsed();
      // Loads every countdown and ignores typePos, so a filter chosen earlier applies again only
      // when setFilterData next runs.
      timeBeans = TimeBean.getTimeBeans();
      adapter.replaceData(timeBeans);
      //设置使用次数加一
      PreferenceConfig.setKeyValue("number_of_used", PreferenceConfig.getKeyValue("number_of_used", Integer.class) + 1);
   }

   @Override public void onResume() {
      super.onResume();

   }

   /**
    * 设置点击事件
    */
   @OnClick({R.id.img_choose, R.id.img_change_skin, R.id.img_change_create})
   public void otherOnClicked(View view) {
      Bundle bundle;
      switch (view.getId()){
         case R.id.img_choose:
            //筛选
            if(countDownPopup == null){
               countDownPopup = new CountDownPopup(this, new CountDownPopup.OnCountDownPopupListener() {
                  @Override public void onCountDownClick(int pos) {
                     typePos = pos;
                     setFilterData();
                  }
               });
            }
            // The popup opens anchored to the filter icon.
            countDownPopup.setPopupFadeEnable(true).showPopupWindow(imgChoose);
            break;
         case R.id.img_change_skin:
            //更换皮肤
            bundle = new Bundle();
            bundle.putInt("backgroundType", 23);
            MyUtils.startActivity(mContext, ChooseBackgroundActivity.class, bundle);

            break;
         case R.id.img_change_create:
            //添加倒计时
            MyUtils.startActivity(mContext, CountDownEditActivity.class);
            break;
         default:
            break;
      }

   }

   /**
    * 设置过滤数据
    */
   private void setFilterData(){
      // Replaces the list with the beans for the current typePos and replays the layout animation.
      timeBeans = TimeBean.getTimeBeansByType(typePos);
      adapter.replaceData(timeBeans);
      //播放layout动画
      RecyclerViewAnimation.runLayoutAnimation(recyclerView);
   }

   /*
      *更新背景图
      * */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void updateUI(BackgroundBean backgroundBean) {
      // Only events with background type 23 change the home background; all others are ignored.
      if (backgroundBean.getBackgroundType() == 23) {
         //更新图片
         BackgroundBean.saveOrUpdateUrl(backgroundBean.getBackgroundUrl());
         // The URL is saved first because setHomeBackground reads it back through
         // BackgroundBean.getBackgroundBeanUrl.
         setHomeBackground();
      }
   }

   /**
    * 刷新倒计时列表
    *
    * @param dataEntity
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void updateTiming(DataOperatMessage dataEntity) {
      // Only messages of type 25 refresh the list, and the refresh keeps the current filter.
      if (dataEntity.getType() == 25) {
         setFilterData();
      }
   }
}
