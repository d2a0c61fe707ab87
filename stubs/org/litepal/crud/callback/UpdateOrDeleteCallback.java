// Stand-in for the LitePal library: callback of an asynchronous update or delete.
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {
    void onFinish(int rowsAffected);
}
