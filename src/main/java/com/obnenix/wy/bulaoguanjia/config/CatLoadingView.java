/*
 * Modal loading dialog built in code, with a spinner above a loading label; touching outside it
 * does not close it.
 */
package com.obnenix.wy.bulaoguanjia.config;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框。重复 show、未 show 就 dismiss 都不会出错。
 */
public class CatLoadingView extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(getActivity()));
        TextView text = new TextView(getActivity());
        text.setText("加载中...");
        layout.addView(text);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips the show if the dialog is already added or the manager has saved its state, since
        // committing then would throw.
        if (isAdded() || manager.isStateSaved()) {
            return;
        }
        super.show(manager, tag);
        // Running the transaction now makes isAdded() true at once, so an immediate second show()
        // is caught above.
        manager.executePendingTransactions();
    }

    @Override
    public void dismiss() {
        // A null manager means the fragment is not attached; allowing state loss keeps a dismiss
        // after onSaveInstanceState from throwing.
        if (getFragmentManager() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }
}
