/*
 * Application-scoped view model that holds no state beyond its constructor.
 */
package cn.tellazo.hdzx.fragment.circle;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class DynamicViewModel extends AndroidViewModel {
    public DynamicViewModel(Application application) {
        super(application);
    }
}
