/*
 * Binds club activity beans to rows of the it_clubactive layout and reuses inflated rows through a
 * holder kept in each row's tag. Each bind fills the cover, name, time range, place and join count
 * from the bean at that position. It then sets the status label by comparing the current time with
 * the item's end time through DateUtil. Last, it reads a stored text-size level from shared
 * preferences and applies one of three sets of sizes. The list is kept by reference, not copied,
 * so the caller's later edits to it change what getCount and getView report.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubActiveListBean;
import com.obnenix.wy.bulaoguanjia.utils.DateUtil;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//取活动列表适配器
public class ClubActiveListAdapter extends BaseAdapter {
    /**
     * Serves as the inflater context and as the scope of every Glide request.
     */
    private final FragmentActivity activity;
    private final List<ClubActiveListBean.ResultValueBean.GroupActivityListMobilesBean> beanList;

    public ClubActiveListAdapter(FragmentActivity activity, List<ClubActiveListBean.ResultValueBean.GroupActivityListMobilesBean> list) {
        this.activity = activity;
        beanList = list;

    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActiveItemHolder activeItemHolder;
        // A null convertView means no recycled row is available, so a new row is inflated, its
        // views are looked up once and the holder is stored as its tag; otherwise the holder from
        // that earlier inflate is reused.
        if (convertView == null) {
            activeItemHolder = new ActiveItemHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.it_clubactive, null);
            //活动封面
            activeItemHolder.coverImage = (ImageView) convertView.findViewById(R.id.it_caback);
            //状态背景
            activeItemHolder.statusBackground = (ImageView) convertView.findViewById(R.id.it_cabottomback);
            //状态文字显示
            activeItemHolder.statusText = (TextView) convertView.findViewById(R.id.it_caisover);
            activeItemHolder.nameText = (TextView) convertView.findViewById(R.id.it_acname);
            activeItemHolder.timeText = (TextView) convertView.findViewById(R.id.it_catime);
            activeItemHolder.addressText = (TextView) convertView.findViewById(R.id.it_caadress);
            activeItemHolder.countText = (TextView) convertView.findViewById(R.id.it_canum);
            convertView.setTag(activeItemHolder);
        } else {
            activeItemHolder = (ActiveItemHolder) convertView.getTag();
        }
        // Only an exact empty string counts as no cover; in that case a grey background is painted
        // and null is loaded, so a recycled row does not keep the cover of the item it showed
        // before.
        if ("".equals(beanList.get(position).getCoverPath())) {
            activeItemHolder.coverImage.setBackgroundResource(R.color.colorHui);
            Glide.with(activity).load((String) null).into(activeItemHolder.coverImage);
        } else {
            Glide.with(activity).load(beanList.get(position).getCoverPath()).into(activeItemHolder.coverImage);
        }
        activeItemHolder.nameText.setText(beanList.get(position).getActivityName());
        // The begin and end strings are shown as given, joined by a hyphen, with no reformatting.
        activeItemHolder.timeText.setText("时间：" + beanList.get(position).getBeginTime() + "-" + beanList.get(position).getEndTime());
        activeItemHolder.addressText.setText("地点：" + beanList.get(position).getActivityPlace());
        activeItemHolder.countText.setText(beanList.get(position).getNowCount() + "人已参加");
        //判断活动是否结束
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // The current moment is rendered in this pattern and passed, together with the item's end
        // time, to DateUtil.getTimeCompareSize.
        String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        int timeCompareSize = DateUtil.getTimeCompareSize(format, beanList.get(position).getEndTime());
        // Only a result of 3 shows the green sign-up state; every other result shows the grey
        // ended state.
        if (timeCompareSize == 3) {
            activeItemHolder.statusBackground.setBackgroundResource(R.color.colorGreen);
            activeItemHolder.statusText.setText("正在报名");
        } else {
            activeItemHolder.statusBackground.setBackgroundResource(R.color.textviewcolor2);
            activeItemHolder.statusText.setText("已结束");
        }
        // The stored level picks the sp sizes: 0 gives a name size of 15 and detail size of 14, 1
        // gives 17 and 15, and 2 gives 18 and 16, while the status text stays at 15. Any other
        // value, such as the 88 passed as the last argument, matches no branch, so a recycled row
        // keeps the sizes it was last given.
        int value = SharedPrefsUtil.getValue(activity, "STARTPAGE", "WHISESIZE", 88);
        if (value == 0) {
            activeItemHolder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            activeItemHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            activeItemHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            activeItemHolder.addressText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            activeItemHolder.countText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        } else if (value == 1) {
            activeItemHolder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            activeItemHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            activeItemHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            activeItemHolder.addressText.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            activeItemHolder.countText.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        }else if(value==2){
            activeItemHolder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            activeItemHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            activeItemHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            activeItemHolder.addressText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            activeItemHolder.countText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }
        return convertView;
    }

    /**
     * Caches the child views of one row so that rebinding a recycled row skips findViewById.
     */
    private class ActiveItemHolder {
        TextView statusText;
        ImageView coverImage;
        ImageView statusBackground;
        TextView nameText;
        TextView timeText;
        TextView addressText;
        TextView countText;
    }
}
