/*
 * Lists relation names for the contact create and edit screens, one it_relation row per entry,
 * with a single text view filled from getItemName. Rows reuse a holder kept in the view tag.
 */
package com.obnenix.wy.bulaoguanjia.adapters.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.mine.CreateContactsActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.EditContactActivity;
import com.obnenix.wy.bulaoguanjia.entity.mine.RelationBean;

import java.util.List;

/**
 * 亲友关系列表
 */

public class RelationListAdapter extends BaseAdapter {
    /**
     * Stored as a plain Context so both constructors can share it; it is only used to get a
     * LayoutInflater.
     */
    private Context context;
    private List<RelationBean.ResultValueBean.CustomerRelationsBean> relationsBeanList;

    /**
     * The two constructors differ only in the activity type they accept.
     */
    public RelationListAdapter(EditContactActivity context, List<RelationBean.ResultValueBean.CustomerRelationsBean> relationsBeanList) {
        this.context = context;
        this.relationsBeanList = relationsBeanList;
    }

    public RelationListAdapter(CreateContactsActivity context, List<RelationBean.ResultValueBean.CustomerRelationsBean> relationsBeanList) {
        this.context = context;
        this.relationsBeanList = relationsBeanList;

    }

    @Override
    public int getCount() {
        return relationsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return relationsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelationHolder relationHolder;
        if (convertView == null) {
            relationHolder = new RelationHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.it_relation, null);
            relationHolder.name = convertView.findViewById(R.id.it_tv_text);
            convertView.setTag(relationHolder);
        } else {
            relationHolder = (RelationHolder) convertView.getTag();
        }
        relationHolder.name.setText(relationsBeanList.get(position).getItemName());
        return convertView;
    }

    /**
     * Holds the row's only text view.
     */
    private class RelationHolder {
        public TextView name;
    }
}
