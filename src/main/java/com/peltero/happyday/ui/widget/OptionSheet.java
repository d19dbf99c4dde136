/*
 * Shows a cancelable bottom sheet with one wheel of four fixed text options. Each wheel selection
 * is passed as a string to the listener. The same listener is also registered as the dismiss
 * listener, so it can keep the latest pick and act on it when the sheet closes.
 */
package com.peltero.happyday.ui.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.peltero.happyday.R;

import java.util.ArrayList;
import java.util.List;

public class OptionSheet extends BottomSheetDialog implements OnOptionSelectedListener {

    private OptionDismissListener optionDismissListener;

    public OptionSheet(Context context, OptionDismissListener optionDismissListener) {
        super(context);
        init(optionDismissListener);
    }

    private void init(OptionDismissListener optionDismissListener) {
        this.optionDismissListener = optionDismissListener;

        setCancelable(true);
        setContentView(R.layout.sheet_option);

        OptionWheelLayout wheelLayout = findViewById(R.id.linkagewheellayout);
        wheelLayout.setData(getData());
        wheelLayout.setOnOptionSelectedListener(this);

        setOnDismissListener(optionDismissListener);
    }

    /**
     * The order of this list is the order on the wheel; the chosen entry comes back as item in
     * onOptionSelected.
     */
    private List<String> getData() {
        List<String> data = new ArrayList<>();
        data.add("天");
        data.add("周");
        data.add("月");
        data.add("年");
        return data;
    }

    @Override
    public void onOptionSelected(int position, Object item) {
        // A null listener turns selections into no-ops.
        if (optionDismissListener != null) {
            optionDismissListener.setOption(item.toString());
        }
    }

}
