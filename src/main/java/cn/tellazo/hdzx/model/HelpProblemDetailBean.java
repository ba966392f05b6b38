/*
 * Holds one help question with its answer text, fetched by id.
 */
package cn.tellazo.hdzx.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class HelpProblemDetailBean {
    private int id;
    private String title;
    private String content;
}
