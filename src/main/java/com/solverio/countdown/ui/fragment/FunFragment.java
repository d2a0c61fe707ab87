/*
 * Builds a page with an advert carousel and two grids of menu entries fetched from the server, and
 * opens each entry's link in an H5 web page. initData sets up the banner, creates both adapters
 * and only then requests the menu, so both adapters exist when the response fills them by group
 * sign. Test entries need a logged-in user and show a login prompt otherwise, while function
 * entries open directly. A click on a server advert goes through BannerUtils with this fragment as
 * callback, and the local fallback image opens the VIP upgrade screen.
 */
package com.solverio.countdown.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sqcat.h5lib.util.BannerInnerPageCallBack;
import cn.sqcat.h5lib.util.BannerUtils;
import cn.sqcat.h5lib.web.H5WebActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.tang.activity.VipUpdateActivity2;
import com.common.tang.dialog.MyDialog;
import com.common.tang.fragment.MyBaseFragment;
import com.common.tang.net.MethodsRequest;
import com.common.tang.utils.MyCommonUtils;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.BannerImageInfo;
import com.stx.xhb.xbanner.entity.LocalImageInfo;
import com.tang.project.bean.BaseEntity;
import com.tang.project.config.GlobalInfo;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solverio.countdown.R;
import com.solverio.countdown.adapter.MenuFunctionAdapter;
import com.solverio.countdown.adapter.MenuTestAdapter;
import com.solverio.countdown.bean.MenuCellsItemInfo;
import com.solverio.countdown.bean.MenuGroupCells;
import com.solverio.countdown.utils.CommonAdvertLoadHelper;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.helper.BannerAdvertHelper;
import com.thl.thl_advertlibrary.network.bean.AdvertModel;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

import java.util.ArrayList;
import java.util.List;

public class FunFragment extends MyBaseFragment implements BannerInnerPageCallBack {
    @BindView(R.id.xbanner_fun)
    XBanner mXBanner;
    @BindView(R.id.recyclerViewFunction)
    RecyclerView recyclerViewFunction;
    @BindView(R.id.recyclerViewTest)
    RecyclerView recyclerViewTest;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    MenuFunctionAdapter menuFunctionAdapter;
    MenuTestAdapter menuTestAdapter;
    /**
     * One helper renders every advert page of the carousel.
     */
    BannerAdvertHelper helper = new BannerAdvertHelper();


    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_fun;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        StatusBarTransluteUtils.newInstance(mContext).setStatusBarTransparent().setTextBlack(true);
    }

    @Override
    public void initData() {
        // The order matters: getMenuList's response calls replaceData on both adapters, so they
        // must be created before the request is sent.
        showBannerAdvert();
        initialTestRecyclerView();
        initialFunctionRecyclerView();
        getMenuList();
        // Loads an advert into rl_content for location "neirong5".
        CommonAdvertLoadHelper.loadContentBannerByLocation((AppCompatActivity) mContext, rl_content, "neirong5");
    }
    private void initialFunctionRecyclerView(){
        menuFunctionAdapter = new MenuFunctionAdapter();
        // Function entries are laid out in four columns.
        initRecyclerView(4, recyclerViewFunction, false, menuFunctionAdapter);
        menuFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                handleItemClick(position, adapter, "https://quiz.example/cp");
            }
        });
    }
    /**
     * The item at position must be a MenuCellsItemInfo. Items with an empty link are ignored. Otherwise
     * an H5 page opens with cpUrl and the link, passing the user id and the
     * "getUserInfoFromAndroid" name.
     */
    private void handleItemClick(int position, BaseQuickAdapter adapter, String cpUrl){
        MenuCellsItemInfo info = (MenuCellsItemInfo) adapter.getData().get(position);
        String menulink = info.getLink();
        if(ObjectUtils.isEmpty(menulink)){
            return;
        }
        H5WebActivity.onStart(mContext, cpUrl, menulink, "getUserInfoFromAndroid", MyUtils.getUserId(), false);
    }
    private void initialTestRecyclerView(){
        menuTestAdapter = new MenuTestAdapter();
        initRecyclerView(recyclerViewTest, menuTestAdapter, false);
        menuTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When the user is not logged in, the prompt is shown and the click is dropped, so
                // after logging in the user must tap the entry again.
                if(!MyUtils.isLogin()){
                        MyDialog.newInstance(R.mipmap.tk_word_tishi, "避免数据丢失，请您立即登录！")
                                .setOutCancel(true)
                                .setConfirm("立即登录", new OnDialogClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MyCommonUtils.hintLogin(mContext);
                                    }
                                }).show(getChildFragmentManager());
                    return;
                }
                handleItemClick(position, adapter, "https://quiz.example/cp");

            }
        });
    }

    /**
     * Each group with sign "interest_function" fills the function grid and each with
     * "interest_test" fills the test grid; other signs are ignored. A group with no cells is
     * skipped, so its grid keeps whatever data it already had. Function groups are also skipped
     * while GlobalInfo.isAudit is true.
     */
    public void getMenuList() {
        MethodsRequest.getMenuList(new BaseObserver<BaseEntity<List<MenuGroupCells>>>(mContext) {
            @Override
            public void onNext(BaseEntity<List<MenuGroupCells>> listBaseEntity) {
                List<MenuGroupCells> menuGroupList = listBaseEntity.getData();
                // An empty response leaves both grids unchanged.
                if(menuGroupList.size() == 0){
                    return;
                }
                for (MenuGroupCells menuGroupCells : menuGroupList) {
                    if(menuGroupCells.getData().size() == 0){
                        continue;
                    }
                    if (menuGroupCells.getGroupSign().equals("interest_function")) {
                        if(!GlobalInfo.isAudit){
                            setFunctionMenuData(menuGroupCells.getData());
                        }

                    }
                    if (menuGroupCells.getGroupSign().equals("interest_test")) {
                        setTestMenuData(menuGroupCells.getData());
                    }
                }
            }
            @Override public void onComplete() {
                super.onComplete();
            }
        });
    }
    private void setFunctionMenuData(List<MenuCellsItemInfo> list){
        menuFunctionAdapter.replaceData(list);
    }
    private void setTestMenuData(List<MenuCellsItemInfo> list){
        menuTestAdapter.replaceData(list);
    }

    /**
     * Banner data comes from the adverts stored for location "banner". Each advert is wrapped as
     * BannerImageInfo and recorded as shown. When there are none, a single local image is used
     * instead, so the carousel always has at least one page.
     */
    private void showBannerAdvert() {
        List<AdvertModel> tempSearchList =AdvertUtils.searchAdvertByLocation("banner");
        List banners = new ArrayList<>();
        if(tempSearchList != null && tempSearchList.size() > 0){
            for (AdvertModel advertModel : tempSearchList) {
                banners.add(new BannerImageInfo(advertModel));
                AdvertUtils.showAdvertRecord(mContext, advertModel);
            }
        }else{
            banners.add(new LocalImageInfo(R.mipmap.qw_img_banner));
        }
        mXBanner.setBannerData(R.layout.fhad_item_banner, banners);
        // Each page view is a RelativeLayout that may be reused, so its children are cleared
        // before the item is drawn again.
        mXBanner.loadImage((banner, model, view, position) -> {
            RelativeLayout rl_item_root = (RelativeLayout) view;
            rl_item_root.removeAllViews();

            //判断如果是网络数据, 就取出model中的 bean 对象再加载视图
            if (model instanceof BannerImageInfo) {
                BannerImageInfo bannerBean = (BannerImageInfo) model;
                AdvertModel advertModel = (AdvertModel) bannerBean.getXBannerUrl();
                helper.showAdvertModelItem((AppCompatActivity) getActivity(), rl_item_root, advertModel);
            }
            //本地数据, 就取出model中的 bean 对象再加载视图
            else if (model instanceof LocalImageInfo) {
                // A local image gets a full-width ImageView, centred in the page and loaded with
                // Glide from the resource id.
                ImageView imageView = new ImageView(mContext);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                rl_item_root.addView(imageView, 0, lp);

                LocalImageInfo bannerBean = (LocalImageInfo) model;
                int drawableResId = bannerBean.getXBannerUrl();

                Glide.with(view.getContext())
                        .load(drawableResId)
                        .into(imageView);
            }
        });

        // Click handling follows the same split as loadImage: server adverts on one side, the
        // local placeholder on the other.
        mXBanner.setOnItemClickListener((banner, model, view, position) -> {

            if (model instanceof BannerImageInfo) {
                BannerImageInfo bannerBean = (BannerImageInfo) model;
                AdvertModel advertModel = (AdvertModel) bannerBean.getXBannerUrl();
                // Passing this fragment as the callback lets BannerUtils route inner-page and
                // mini-program adverts back to goInnerPage and toSmallProgram.
                BannerUtils.get().clickBanner(mXBanner, getActivity(), advertModel.getAdvert_type(), MyUtils.getUserId(), advertModel.getAdvert_param_1(), advertModel.getAdvert_param_2(), advertModel.getAdvert_param_3(), "getUserInfoFromAndroid", this);
            }else if(model instanceof LocalImageInfo){
                MyUtils.startActivity(mContext, VipUpdateActivity2.class);
            }
        });
        mXBanner.startAutoPlay();
    }

    @Override
    public void goInnerPage(String advertParamName) {

    }

    @Override
    public void toSmallProgram(Context context, String appId, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请安装手机微信", Toast.LENGTH_LONG).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
