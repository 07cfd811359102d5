/*
 * Shows the same name and signature rows as TestAdapter, but through a RecyclerView.
 * onCreateViewHolder inflates a row, and the ViewHolder looks up its two TextViews once.
 * onBindViewHolder then fills those views from the entry at the given position. The item count is
 * always the list's current size.
 */
package com.obnenix.wy.bulaoguanjia.adapters;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.TestBean;

import java.util.ArrayList;

/**
 * Describe: 使用RecyclerView加载数据
 */

public class TestAdapter2 extends RecyclerView.Adapter<TestAdapter2.ViewHolder> {
    private final FragmentActivity activity;
    private final ArrayList<TestBean> list;

    public TestAdapter2(FragmentActivity activity, ArrayList<TestBean> list) {
        this.activity=activity;
        this.list=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView itself.
        View view= LayoutInflater.from(activity).inflate(R.layout.it_dynaictext,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.wangming.setText(list.get(i).getName());
        viewHolder.qianming.setText(list.get(i).getQianming());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds the row's two TextViews so that binding only sets text and never searches the view
     * tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView wangming;
        public TextView qianming;
        public ViewHolder(View itemView) {
            super(itemView);
            wangming= (TextView) itemView.findViewById(R.id.it_dywangming);
            qianming= (TextView) itemView.findViewById(R.id.it_dytvqianming);
        }
    }
}
