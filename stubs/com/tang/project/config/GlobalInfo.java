// Stand-in for the maker's com.tang.project library: the app-wide state filled from the server (user, goods, share config, audit flag).
package com.tang.project.config;

import com.tang.project.bean.response.ConfigShareVo;
import com.tang.project.bean.response.GoodsInfoCliVo;
import com.tang.project.bean.response.UserVo;

import java.util.ArrayList;
import java.util.List;

public class GlobalInfo {

    /** The current user: the device's guest after app start, the signed-in user after login. */
    public static UserVo userInfo;
    /** VIP goods from the server; empty until the goods call answers. */
    public static List<GoodsInfoCliVo> goodsInfoCliVos = new ArrayList<>();
    public static ConfigShareVo configShareVo;
    /** True while this version is in the store's review (some menus are hidden then). */
    public static boolean isAudit = false;
}
