// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker, not served here):
// the listener OptionWheelLayout reports a picked option to.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {

    void onOptionSelected(int position, Object item);
}
