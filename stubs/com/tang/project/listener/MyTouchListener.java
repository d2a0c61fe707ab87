// Stand-in for the maker's com.tang.project library: a touch callback type (only held in a list by its callers).
package com.tang.project.listener;

public interface MyTouchListener {
}
