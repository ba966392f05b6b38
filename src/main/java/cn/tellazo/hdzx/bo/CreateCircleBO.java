/*
 * Bundles string fields for image, name, content, classify, verify, province, city and county ids
 * and names, reason and circle id, plus member user ids, set only through the Lombok builder.
 */
package cn.tellazo.hdzx.bo;

import java.util.List;

import lombok.Builder;

@Builder
public class CreateCircleBO {
    private String img;
    private String name;
    private String content;
    private String classify_id;
    private String is_verify;
    private String province_id;
    private String province;
    private String city_id;
    private String city;
    private String county_id;
    private String county;
    private List<String> member_user_ids;
    private String reason;
    private String circle_id;
}
