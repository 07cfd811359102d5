/*
 * Fragment for one of OrderActivity's pages that keeps an optional context and defers onCreateView
 * to Fragment, which returns null, so nothing is drawn.
 */
package com.obnenix.wy.bulaoguanjia.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnenix.wy.bulaoguanjia.activitys.mine.OrderActivity;

@SuppressLint("ValidFragment")
public class PendingpaymentFragment extends Fragment {
    /**
     * Assigned only by the OrderActivity constructor and never read here; recreation through the
     * empty constructor leaves it null.
     */
    private Context context;
    /**
     * This empty constructor is the one the framework calls when it recreates the fragment;
     * SuppressLint covers the second constructor.
     */
    public PendingpaymentFragment() {
    }
    public PendingpaymentFragment(OrderActivity context) {
        this.context = context;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
