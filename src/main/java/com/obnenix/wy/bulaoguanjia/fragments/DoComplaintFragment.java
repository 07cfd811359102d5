/*
 * Shows the docomplainfragment layout and, when its ll_tousucount row is tapped, opens a dialog
 * built from the aldert_tongsucount layout. initView wires the row to this fragment's onClick,
 * which picks the action by view id.
 */
package com.obnenix.wy.bulaoguanjia.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obnenix.wy.bulaoguanjia.R;

public class DoComplaintFragment extends Fragment implements View.OnClickListener{

    private LinearLayout ll_tousucount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.docomplainfragment, container, false);
        initView(view );
        return view;
    }

    private void initView(View view) {
        ll_tousucount = view.findViewById(R.id.ll_tousucount);
        ll_tousucount.setOnClickListener( this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_tousucount:
                AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                // Inflated with no parent because the dialog provides its own window;
                // setCancelable lets back or an outside tap close it.
                View root = LayoutInflater.from(getContext()).inflate(R.layout.aldert_tongsucount, null);
                builder.setCancelable(true);
                builder.setView(root);
                // A new dialog is built on every tap, so repeated taps stack separate dialogs.
                builder.create().show();
                break;

        }
    }
}
