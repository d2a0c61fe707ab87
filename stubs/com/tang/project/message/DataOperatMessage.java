// Stand-in for the maker's com.tang.project library: an EventBus message carrying a type number (6 user changed, 12 refresh, 25 events changed).
package com.tang.project.message;

public class DataOperatMessage {

    private final int type;

    public DataOperatMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
