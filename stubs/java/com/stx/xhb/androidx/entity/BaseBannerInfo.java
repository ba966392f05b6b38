// Stand-in for XBanner's BaseBannerInfo (com.stx.xhb.androidx): a banner item.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
