/*
 * Holds one int cycle value; only same-package code can construct it.
 */
package com.solverio.countdown.bean;

public class CycleBean {
    private int cycle;

    CycleBean(int cycle){
        this.cycle=cycle;
    }

    public int getCycle() {
        return cycle;
    }
}
