/*
 * Shows a fixed page: onCreateView inflates the tobeusefragment layout into the container without
 * attaching it, and the fragment has no other state, data loading or click handling.
 */
package com.obnenix.wy.bulaoguanjia.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnenix.wy.bulaoguanjia.R;

public class YuYueDSYFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.tobeusefragment, container, false);
    }
}
