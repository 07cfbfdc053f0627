/*
 * Builds a six-wheel date-time picker (year 1900 to 2100, month, day, hour, minute, second) and
 * hides each wheel whose options.type flag is false. Changing the year or month rebuilds the day
 * wheel for that month's length and keeps the selected day index. onSubmit turns the six wheel
 * indices into a Date for options.timeSelectListener.
 */
package com.fentavia.v1.app.base.picker.view;

import android.view.View;
import android.widget.NumberPicker;

import com.fentavia.v1.app.base.picker.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择器：年、月、日、时、分、秒 六个滚轮，按 type 显示；日的个数随年月变化
 */
public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIRST = {START_YEAR, 1, 1, 0, 0, 0};
    /**
     * That is 201 years; the day wheel starts with 31 items until updateDays sets the real length
     * of the month.
     */
    private static final int[] COUNT = {END_YEAR - START_YEAR + 1, 12, 31, 24, 60, 60};

    private final Wheel[] wheels = new Wheel[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = addWheel(options.gravity[0], options.isCenterLabel ? options.labels[i] : null);
            wheels[i].setItems(texts(i, COUNT[i]), 0, options.cyclic);
            ((View) wheels[i].getParent()).setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        NumberPicker.OnValueChangeListener dayUpdater = (picker, oldVal, newVal) -> updateDays(wheels[2].getValue());
        wheels[0].setOnValueChangedListener(dayUpdater);
        wheels[1].setOnValueChangedListener(dayUpdater);
        setDate(Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        // Wheel values are indices: the year is an offset from 1900 (2024 gives 124), and
        // Calendar.MONTH is already 0-based.
        wheels[0].setValue(date.get(Calendar.YEAR) - START_YEAR);
        wheels[1].setValue(date.get(Calendar.MONTH));
        wheels[3].setValue(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(date.get(Calendar.MINUTE));
        wheels[5].setValue(date.get(Calendar.SECOND));
        // Must run after the year and month wheels are set, because updateDays reads them.
        updateDays(date.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private void updateDays(int dayIndex) {
        Calendar month = Calendar.getInstance();
        month.clear();
        // clear() runs first, so getActualMaximum depends only on the year and month: February
        // 2024 gives 29.
        month.set(START_YEAR + wheels[0].getValue(), wheels[1].getValue(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        wheels[2].setItems(texts(2, days), dayIndex, options.cyclic);
    }

    /**
     * 非居中标签时，单位拼在每一项后面
     */
    private String[] texts(int wheel, int count) {
        String label = options.isCenterLabel ? "" : options.labels[wheel];
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            int value = FIRST[wheel] + i;
            // Years stay unpadded and the other wheels get two digits, so month index 0 shows 01.
            texts[i] = (wheel == 0 ? String.valueOf(value) : String.format(Locale.ROOT, "%02d", value)) + label;
        }
        return texts;
    }

    @Override
    protected void onSubmit(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The day index goes back to 1-based, and clear() leaves the milliseconds at zero.
        calendar.set(START_YEAR + wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue() + 1,
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(calendar.getTime(), v);
        }
    }
}
