package cn.tellazo.hdzx.model.circle;

/**
 * Pairs a type code with an untyped payload, so one list can hold rows of several kinds.
 */
public class CircleModel {
    //与type值对应,决定Holder的类型
    public int type;
    //与holder中使用的对应
    public Object itemData;

}
