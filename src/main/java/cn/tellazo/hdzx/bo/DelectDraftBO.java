/*
 * Carries a list of draft id strings, set only through the Lombok builder.
 */
package cn.tellazo.hdzx.bo;

import java.util.List;

import lombok.Builder;

@Builder
public class DelectDraftBO {
    private List<String> draft_ids;
}
