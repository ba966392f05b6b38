/*
 * Base holder for linkable items that implements the banner library's BaseBannerInfo. It and every
 * subclass can feed a banner, which reads image_url as the picture and title as the caption.
 */
package cn.tellazo.hdzx.model;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.io.Serializable;

public class HotPointBean implements Serializable, BaseBannerInfo {
    public String href_type;
    public String target;
    public String name;
    public String title;
    public String image_url;
    public String id;
    public String type;
    public String bg_img;
    public String web_url;
    public String need_login;

    /**
     * Starts false and is not transient, so Java serialization keeps it.
     */
    public boolean isSelected;

    @Override
    public Object getXBannerUrl() {
        return image_url;
    }

    @Override
    public String getXBannerTitle() {
        return title;
    }
}
