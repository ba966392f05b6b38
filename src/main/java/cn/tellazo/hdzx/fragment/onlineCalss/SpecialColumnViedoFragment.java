/*
 * Hosts a video player view for a special column. initView inflates the layout, injects the
 * annotated player field and, if a SpecialColumViedo has been set, passes the player to its
 * getVideoPlay. setSpecialColumViedo must therefore be called before the view is created, or the
 * player is never handed over.
 */
package cn.tellazo.hdzx.fragment.onlineCalss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.view.HdViedo;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SpecialColumnViedoFragment extends BaseLazyLoadFragment {
    @ViewInject(R.id.gsyvideo)
    HdViedo gsyVideoPlayer;

    public void setSpecialColumViedo(SpecialColumViedo specialColumViedo) {
        this.specialColumViedo = specialColumViedo;
    }

    SpecialColumViedo specialColumViedo;
    private View rootView;
    /**
     * Creates the fragment with no arguments. The callback arrives later through
     * setSpecialColumViedo.
     */
    public  static SpecialColumnViedoFragment newInstance(){
        SpecialColumnViedoFragment specialColumnViedoFragment = new SpecialColumnViedoFragment();
        return specialColumnViedoFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_special_column_viedo, container, false);
        // Fills gsyVideoPlayer from rootView. It must run before the player is handed to the
        // callback on the next lines.
        ViewUtils.inject(this,rootView);
        if(specialColumViedo!=null){
            specialColumViedo.getVideoPlay(gsyVideoPlayer);
        }
        return rootView;
    }

    @Override
    public void initData() {

    }
}
