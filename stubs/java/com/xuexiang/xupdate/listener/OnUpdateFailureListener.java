// Stand-in for XUpdate's OnUpdateFailureListener (com.xuexiang.xupdate): told on the main thread when an update check fails.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
