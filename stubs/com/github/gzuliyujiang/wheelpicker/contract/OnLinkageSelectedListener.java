// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker, not served here):
// the listener LinkageWheelLayout reports the current items of its three wheels to.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnLinkageSelectedListener {

    /**
     * third is null while the third wheel has no data.
     */
    void onLinkageSelected(Object first, Object second, Object third);
}
