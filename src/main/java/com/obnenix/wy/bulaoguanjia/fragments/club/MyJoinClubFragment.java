/*
 * Inflates the same mycreatclubfragment layout as MyCreateClubFragment and
 * MyCreateJoinClubFragment, passes it to initView and returns it; no data is loaded or bound.
 */
package com.obnenix.wy.bulaoguanjia.fragments.club;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obnenix.wy.bulaoguanjia.R;

public class MyJoinClubFragment extends Fragment {
    private ListView lv_createclub;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container attaches the view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mycreatclubfragment, container, false);

        initView(view);
        return view;
    }

    private void initView(View view) {

    }
}
