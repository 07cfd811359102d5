/*
 * Drives the list on the collection management screen. Each row shows a visible checkbox, a cover
 * image, the entry's relation value and its class name, all read from the shared entry list.
 * Checked state lives in a map keyed by row position, and the constructor seeds it to false for
 * every entry. getView restores each recycled row's checkbox from that map and writes user toggles
 * back into it, and getMap hands the same live map to the caller. removeData only shortens the
 * list and does not renumber the map, so keys match positions only if the caller reseeds with
 * initCheck after removing rows.
 */
package com.obnenix.wy.bulaoguanjia.adapters.sojour;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.sojour.SjCollectGuanliActivity;
import com.obnenix.wy.bulaoguanjia.entity.sojour.SojourCollectBean;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SjCollectGuanliAdapter extends BaseAdapter{
    private SjCollectGuanliActivity sjCollectGuanliActivity;
    private List<SojourCollectBean.ResultValueBean.CustomerCollectionMobilesBean>beanList;
    //判断列表项的复选框是否被选中
    private Map<Integer,Boolean> isCheck=new HashMap<>();
    public SjCollectGuanliAdapter(SjCollectGuanliActivity sjCollectGuanliActivity, List<SojourCollectBean.ResultValueBean.CustomerCollectionMobilesBean>beanList) {
        this.sjCollectGuanliActivity = sjCollectGuanliActivity;
        this.beanList = beanList;
        // Seeds the map once, from the list as it is now. The list must be non-null here because
        // initCheck reads its size.
        initCheck(false);
    }
    /**
     * 默认复选框状态为false
     * @param flag
     */
    public void initCheck(boolean flag){
        // Sets keys 0 to size-1 to flag and leaves any higher keys as they were. For example, a
        // list shrunk from 5 to 3 entries keeps its old keys 3 and 4.
        for (int i = 0; i < beanList.size(); i++){
            isCheck.put(i, flag);
        }
    }
    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int i) {
        return beanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        SjCollectViewHolder sjCollectViewHolder;
        if(view==null){
            sjCollectViewHolder=new SjCollectViewHolder();
            view=LayoutInflater.from(sjCollectGuanliActivity).inflate(R.layout.it_sojourcollect,null);
            sjCollectViewHolder.checkBox= (CheckBox) view.findViewById(R.id.cb_socollecet);
            sjCollectViewHolder.coverImage= (ImageView) view.findViewById(R.id.it_collectimage);
            sjCollectViewHolder.nameView= (TextView) view.findViewById(R.id.it_collectname);
            sjCollectViewHolder.typeView= (TextView) view.findViewById(R.id.it_collecttype);
            view.setTag(sjCollectViewHolder);
        }else {
            sjCollectViewHolder= (SjCollectViewHolder) view.getTag();
        }
        //让ChecBox显示出来
        sjCollectViewHolder.checkBox. setVisibility(View.VISIBLE);
        sjCollectViewHolder.nameView.setText(beanList.get(position).getRelationValue());
        Log.e("lll",String.valueOf(beanList.get(position).getRelationValue()));
        sjCollectViewHolder.typeView.setText(beanList.get(position).getRelationClassName());
        Log.e("llll",String.valueOf(beanList.get(position).getRelationClassName()));
        // A null cover path is not equal to "", so it takes this branch too and Glide is given
        // null as the model.
        if(!"".equals(beanList.get(position).getRelationCoverPath())){
            Glide.with(sjCollectGuanliActivity).load(beanList.get(position).getRelationCoverPath()).into(sjCollectViewHolder.coverImage);
        }else {
            // Loading null into the view still replaces whatever a recycled row was showing, so an
            // entry without a cover never keeps another entry's image.
            Glide.with(sjCollectGuanliActivity).load((String) null).into(sjCollectViewHolder.coverImage);
        }
        // 监听 CheckBox 的选中状态变化，防止错乱
        sjCollectViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // position is the final parameter of this getView call, so each listener writes
                // only to the row it was bound for.
                isCheck.put(position,b);
            }
        });
        // 没有记录的位置默认未选中
        if (isCheck.get(position) == null) {

            // Positions beyond the seeded range, such as entries added after construction, default
            // to unchecked here. This also keeps the unboxing on the next call from meeting null.
            isCheck.put(position, false);
        }
        // Runs after the listener is replaced, so the change callback this may trigger writes the
        // same value back to this position. It does not overwrite the row's previous position.
        sjCollectViewHolder.checkBox.setChecked(isCheck.get(position));
        return view;
    }
    private  class SjCollectViewHolder{
        public ImageView coverImage;
        public TextView nameView;
        public TextView typeView;
        public CheckBox checkBox;

    }
    /**
     * Returns the live map, not a copy. Callers read selections from it, and changes made through
     * it show up on the next getView.
     */
    public Map<Integer, Boolean> getMap() {
        return isCheck;
    }
    //删除beanList中特定位置数据
    public void removeData(int position) {
        // Positions after this one shift down by one in the list but keep their old keys in the
        // map.
        beanList.remove(position);
    }
}
