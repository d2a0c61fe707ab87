// Stand-in for the maker's com.tang.project library: a goods row was chosen on a VIP page.
package com.tang.project.listener;

import com.tang.project.bean.response.GoodsInfoCliVo;

public interface IPayClickedListener {
    void onClicked(GoodsInfoCliVo goodsInfoCliVo);
}
