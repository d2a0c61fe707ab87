/*
 * EventBus payload that ChooseBackgroundAdapter posts on each tap. It carries the previously and
 * newly selected layout positions, and lastSelected is -1 when nothing was selected before.
 */
package com.solverio.countdown.bean;

import java.io.Serializable;

public class SelectPos implements Serializable {
    private int lastSelected;
    private int curSelected;

    public SelectPos(int lastSelected, int curSelected) {
        this.lastSelected = lastSelected;
        this.curSelected = curSelected;
    }

    public int getLastSelected() {
        return lastSelected;
    }

    public void setLastSelected(int lastSelected) {
        this.lastSelected = lastSelected;
    }

    public int getCurSelected() {
        return curSelected;
    }

    public void setCurSelected(int curSelected) {
        this.curSelected = curSelected;
    }
}
