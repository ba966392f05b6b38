/*
 * Reports day selection and unselection as strings, and month or year changes as ints.
 */
package cn.tellazo.base.interfaces;

public interface OnCustomCalendarChangeLisenter {
    void onDaySelected(String day);

    void onDayUnselected(String day);

    void onMonthChanged(int month);

    void onYearChanged(int year);

}
