// Stand-in for the addapp pickers library (cn.addapp.pickers.picker.DatePicker): year, month and
// day wheels within a range; submit reports them as strings, month and day with two digits.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import cn.addapp.pickers.widget.WheelListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class DatePicker extends WheelPicker {
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int year, month, day;
    private WheelListView yearWheel, monthWheel, dayWheel;
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        yearWheel = addWheel(row);
        monthWheel = addWheel(row);
        dayWheel = addWheel(row);
        yearWheel.setOnWheelChangeListener((index, item) -> fill(startYear + index, month, day));
        monthWheel.setOnWheelChangeListener((index, item) -> fill(year, monthFrom(year) + index, day));
        dayWheel.setOnWheelChangeListener((index, item) -> day = dayFrom(year, month) + index);
        fill(year, month, day);
    }

    /** Clamps the date into the range and refills the wheels from it. */
    private void fill(int y, int m, int d) {
        year = Math.max(startYear, Math.min(endYear, y));
        month = Math.max(monthFrom(year), Math.min(monthTo(year), m));
        day = Math.max(dayFrom(year, month), Math.min(dayTo(year, month), d));
        yearWheel.setItems(numbers(startYear, endYear), year - startYear);
        monthWheel.setItems(numbers(monthFrom(year), monthTo(year)), month - monthFrom(year));
        dayWheel.setItems(numbers(dayFrom(year, month), dayTo(year, month)), day - dayFrom(year, month));
    }

    private int monthFrom(int y) {
        return y == startYear ? startMonth : 1;
    }

    private int monthTo(int y) {
        return y == endYear ? endMonth : 12;
    }

    private int dayFrom(int y, int m) {
        return y == startYear && m == startMonth ? startDay : 1;
    }

    private int dayTo(int y, int m) {
        int last = new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        return y == endYear && m == endMonth ? Math.min(endDay, last) : last;
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(pad(i));
        }
        return list;
    }

    private static String pad(int n) {
        return String.format(Locale.US, "%02d", n);
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onDatePicked(String.valueOf(year), pad(month), pad(day));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
