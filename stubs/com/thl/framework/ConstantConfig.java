// Stand-in for the maker's com.thl.framework library: app-wide constants.
package com.thl.framework;

public class ConstantConfig {

    /** Key handed to the analytics stand-in (which sends nothing). */
    public static final String UMengAppKey = "countdown";
}
