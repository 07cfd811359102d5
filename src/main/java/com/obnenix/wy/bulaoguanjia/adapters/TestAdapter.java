/*
 * Binds TestBean entries to ListView rows that show a name and a signature. When no recycled view
 * is offered, getView inflates the row and caches its two TextViews in a holder stored as the
 * view's tag. On reuse it reads the holder back, so findViewById runs once per row view rather
 * than once per bind.
 */
package com.obnenix.wy.bulaoguanjia.adapters;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.TestBean;

import java.util.ArrayList;

/**
 * Describe:会员动态页面的适配器
 */

public class TestAdapter extends BaseAdapter {
    private FragmentActivity activity;
    private ArrayList<TestBean> list;

    public TestAdapter(FragmentActivity activity, ArrayList<TestBean> list) {
        this.activity=activity;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so the id moves with the entry whenever the list is
        // reordered or changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TestItemHolder holder = null;
        if(convertView==null){
            holder=new TestItemHolder();
            // Because no parent is passed, the inflater does not apply the layout_* attributes on
            // the root of it_dynaictext.
            convertView= LayoutInflater.from(activity).inflate(R.layout.it_dynaictext,null);

            holder.nameText= (TextView) convertView.findViewById(R.id.it_dywangming);
            holder.signText= (TextView) convertView.findViewById(R.id.it_dytvqianming);

            convertView.setTag(holder);
        } else {
            holder= (TestItemHolder) convertView.getTag();
        }

        // Both texts are set on every call, whether the row is new or recycled, so a reused row
        // never keeps the previous entry's values.
        holder.nameText.setText(list.get(position).getName());
        holder.signText.setText(list.get(position).getQianming());

        return convertView;
    }

    private class TestItemHolder {
        public TextView nameText;
        public TextView signText;
    }

}
