/*
 * Picker with one wheel or two linked wheels. setPicker fills the first wheel and, when
 * second-level lists are given, shows the second wheel and fills it from the list at the first
 * wheel's index. Scrolling the first wheel refills the second, keeping its index where it fits.
 */
package com.fentavia.v1.app.base.picker.view;

import android.view.View;

import com.fentavia.v1.app.base.picker.configure.PickerOptions;
import com.fentavia.v1.app.base.picker.interfaces.IPickerViewData;

import java.util.List;

/**
 * 条件选择器：一个滚轮，或两个联动滚轮（第二个的数据随第一个的选中项切换）
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final Wheel wheel1;
    private final Wheel wheel2;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel(options.gravity[0], null);
        // The second column is always created, and setPicker hides it when there is no second
        // level.
        wheel2 = addWheel(options.gravity[1], null);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (options2Items != null) {
                // Passing the current second index keeps the position when the new list is long
                // enough; otherwise it clamps to the last item.
                setSecondItems(newVal, wheel2.getValue());
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        wheel1.setItems(texts(options1Items), options.option1, options.cyclic);
        ((View) wheel2.getParent()).setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null) {
            setSecondItems(wheel1.getValue(), options.option2);
        }
    }

    private void setSecondItems(int index1, int index2) {
        // A first index with no matching second-level list gives an empty wheel, shown as one
        // blank item.
        List<T> items = index1 < options2Items.size() ? options2Items.get(index1) : null;
        wheel2.setItems(texts(items), index2, options.cyclic);
    }

    private String[] texts(List<T> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        return texts;
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            // With a single wheel, the second index is reported as 0 even though the hidden wheel
            // still holds a value.
            options.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    options2Items != null ? wheel2.getValue() : 0, 0, v);
        }
    }
}
