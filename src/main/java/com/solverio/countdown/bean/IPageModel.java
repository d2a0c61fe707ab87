/*
 * Contract for one page of results plus flags describing where it sits.
 */
package com.solverio.countdown.bean;

import java.util.List;

public interface IPageModel <T>{
    List<T> getData();
    boolean isFirstPage();
    boolean isLastPage();
    boolean hasMore();
    boolean hasNoMore();
}
