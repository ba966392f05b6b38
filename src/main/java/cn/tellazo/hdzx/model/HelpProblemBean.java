package cn.tellazo.hdzx.model;

import lombok.Getter;
import lombok.Setter;

/**
 * A help question in the list; the answer is fetched by id.
 */
@Getter
@Setter
public class HelpProblemBean {
    private int id;
    private String title;
}
