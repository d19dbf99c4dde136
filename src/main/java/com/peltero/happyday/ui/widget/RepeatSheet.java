/*
 * Shows a cancelable bottom sheet with a linked wheel whose data comes from
 * AntFortuneLikeProvider. Each change on the wheels stores the first two selected values in the
 * RepeatDismissListener, which reports them when the sheet is dismissed.
 */
package com.peltero.happyday.ui.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.peltero.happyday.R;

public class RepeatSheet extends BottomSheetDialog implements OnLinkageSelectedListener {

    private RepeatDismissListener repeatDismissListener;

    /**
     * The listener also becomes the dismiss listener, so repeatChanged gets the last pair picked
     * before the sheet closes.
     */
    public RepeatSheet(Context context, RepeatDismissListener repeatDismissListener) {
        super(context);
        init(repeatDismissListener);
    }

    private void init(RepeatDismissListener repeatDismissListener) {
        this.repeatDismissListener = repeatDismissListener;

        setCancelable(true);
        setContentView(R.layout.sheet_repeat);

        LinkageWheelLayout wheelLayout = findViewById(R.id.linkagewheellayout);
        wheelLayout.setData(new AntFortuneLikeProvider());
        wheelLayout.setOnLinkageSelectedListener(this);

        setOnDismissListener(repeatDismissListener);
    }

    @Override
    public void onLinkageSelected(Object first, Object second, Object third) {
        if (repeatDismissListener != null) {
            // Only the first two columns are kept and the third is ignored. The provider must
            // supply String items, or these casts throw ClassCastException.
            repeatDismissListener.setRepeat((String) first, (String) second);
        }
    }

}
