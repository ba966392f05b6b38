/*
 * Names the row kinds a multi-type list can hold, each with a distinct integer from 1 to 23. The
 * delegates shown here each compare a pair's first element with one of these constants to claim
 * their rows.
 */
package cn.tellazo.hdzx.adapter;

public enum RecyclerViewItemViewEnum {
    RecentClassInHomePageItemView(1),
    RecentSalonInHomePageItemView(2),

    GuideClassInHomePageItemView(3),
    MainSearchHistoryRecordItemView(4),
    MainSearchHotRecordItemView(5),
    OffLineClassItemView(6),

    NotificationItemView(7),
    MessageItemView(8),
    MessageReplyItemView(9),
    ClassTypeTagItemView(10),

    IdNameItemView(11),
    TitleItemView(12),
    MyClassStudyRecordTitleItemView(13),
    MyClassRecentClassItemView(14),
    MyTeacherItemView(15),
    IdNameSelectStatusItemView(16),
    LetterItemView(17),
    IdentityGradeGroupItemView(18),
    IdentityGradeItemView(19),
    ClassCancelReasonItemView(20),
    AreaCharItemView(21),
    OnlineClassInSearchItemView(22),
    MyClassStudyRecordItemView(23);

    /**
     * The value is stored as a boxed Integer and unboxed to int by getValue.
     */
    private Integer value;

    RecyclerViewItemViewEnum(Integer value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
