package com.solverio.countdown.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 菜单分组实体类：服务器菜单列表的一组，groupSign 区分功能组（interest_function）和测试组（interest_test）
 */

public class MenuGroupCells implements Serializable {

    /**
     * Gson fills the fields by these names from the server's menu list.
     */
    public String groupSign;
    public List<MenuCellsItemInfo> data;

    public String getGroupSign() {
        return groupSign;
    }

    /**
     * Never null: a group sent without items reads as an empty list.
     */
    public List<MenuCellsItemInfo> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
