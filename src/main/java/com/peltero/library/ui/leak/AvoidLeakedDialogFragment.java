package com.peltero.library.ui.leak;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment whose dialog is an AvoidLeakDialog, so the dialog holds its listeners only
 * weakly.
 */
public class AvoidLeakedDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AvoidLeakDialog(requireContext(), getTheme());
    }
}
