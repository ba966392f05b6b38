/*
 * Callback contract that hands an HdViedo player view to getVideoPlay.
 */
package cn.tellazo.hdzx.fragment.onlineCalss;

import cn.tellazo.hdzx.view.HdViedo;

public interface SpecialColumViedo {
    void getVideoPlay(HdViedo videoView);
}
