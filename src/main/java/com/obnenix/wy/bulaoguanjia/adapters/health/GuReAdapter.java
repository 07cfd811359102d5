/*
 * Binds a list of GuReBean check records to adapter-view rows built from R.layout.it_gure, reusing
 * recycled rows through a GuReViewHolder kept in each row's tag. For every row, getView writes the
 * creation time and three text fields copied as given. It also writes a pain grade sorted into
 * three labels, a duration with a 分钟 suffix, and a 0/1 flag shown as 否 or 是. It then sizes all
 * thirteen TextViews from the "WHISESIZE" preference under "STARTPAGE", read anew on each call.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.GuReActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.GuReBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 我的体检——骨热体检适配器
 */
public class GuReAdapter extends BaseAdapter {
    /**
     * The activity is the Context both for inflating rows and for reading the size preference.
     */
    private GuReActivity guReActivity;//上下文
    /**
     * Kept by reference and indexed directly by position in getCount, getItem and getView, so
     * edits to the caller's list appear only when rows are rebound.
     */
    private List<GuReBean.ResultValueBean.GureChecksBean> beanList;//数据源

    public GuReAdapter(GuReActivity guReActivity, List<GuReBean.ResultValueBean.GureChecksBean> beanList) {
        this.guReActivity = guReActivity;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        // An empty list yields zero rows.
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuReViewHolder viewHolder;
        // Without a recycled row, one is inflated and its thirteen TextViews are looked up once.
        // With one, the holder is taken back from its tag.
        if (convertView == null) {
            viewHolder = new GuReViewHolder();
            // Inflated with a null parent, so the row is not attached here; the adapter view adds
            // it.
            convertView = LayoutInflater.from(guReActivity).inflate(R.layout.it_gure, null);//加载布局文件
            viewHolder.checkTime = (TextView) convertView.findViewById(R.id.it_guretime);
            viewHolder.buweiLabel = (TextView) convertView.findViewById(R.id.it_buwei);
            viewHolder.buweiValue = (TextView) convertView.findViewById(R.id.it_buweivalue);
            viewHolder.zhengzhuangLabel = (TextView) convertView.findViewById(R.id.it_zhengzhuang);
            viewHolder.zhengzhuangValue = (TextView) convertView.findViewById(R.id.it_zhengzhuangvalue);
            viewHolder.xingzhiLabel = (TextView) convertView.findViewById(R.id.it_xingzhi);
            viewHolder.xingzhiValue = (TextView) convertView.findViewById(R.id.it_xingzhivalue);
            viewHolder.dengjiLabel = (TextView) convertView.findViewById(R.id.it_dengji);
            viewHolder.dengjiValue = (TextView) convertView.findViewById(R.id.it_dengjivalue);
            viewHolder.cxTimeLabel = (TextView) convertView.findViewById(R.id.it_cxtime);
            viewHolder.cxTimeValue = (TextView) convertView.findViewById(R.id.it_cxtimevalue);
            viewHolder.issleepLabel = (TextView) convertView.findViewById(R.id.it_issleep);
            viewHolder.issleepValue = (TextView) convertView.findViewById(R.id.it_issleepvalue);
            // The else branch casts this tag back to GuReViewHolder.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GuReViewHolder) convertView.getTag();
        }

        // Each value is rewritten on every call because the row may have shown another record
        // before.
        viewHolder.checkTime.setText("检测时间:" + beanList.get(position).getCreateTime());//检测时间
        // This and the next two getters are passed straight to setText, with no checks or
        // formatting.
        viewHolder.buweiValue.setText(beanList.get(position).getBodyParts());//部位
        viewHolder.zhengzhuangValue.setText(beanList.get(position).getOtherSymptoms());//症状
        viewHolder.xingzhiValue.setText(beanList.get(position).getPainDescript());//性质

        //疼痛等级
        if (Integer.parseInt(beanList.get(position).getPainGrade()) <= 3) {
            // The buckets are: at most 3 is light, 4 to 6 is medium, 7 to 10 is severe. For
            // example, "5" fails the first test, passes 3 < 5 ≤ 6 and shows 中度疼痛. Zero and
            // negative grades fall in the first bucket. Grades above 10 set nothing and leave the
            // earlier text. A non-numeric string makes parseInt throw. The same string is parsed
            // up to five times for one row.
            viewHolder.dengjiValue.setText("轻度疼痛");
        } else if (Integer.parseInt(beanList.get(position).getPainGrade()) > 3 && Integer.parseInt(beanList.get(position).getPainGrade()) <= 6) {
            viewHolder.dengjiValue.setText("中度疼痛");
        } else if (Integer.parseInt(beanList.get(position).getPainGrade()) > 6 && Integer.parseInt(beanList.get(position).getPainGrade()) <= 10) {
            viewHolder.dengjiValue.setText("重度疼痛");
        }

        // The duration is concatenated as returned, so 30 shows as 30分钟 and a null object would
        // show as null分钟.
        viewHolder.cxTimeValue.setText(beanList.get(position).getContinueTime() + "分钟");//持续时长 分钟为单位

        //是否影响睡眠
        if (Integer.parseInt(beanList.get(position).getSleep()) == 0) {
            // Only 0 and 1 are mapped. Any other integer sets no text, so a recycled row keeps its
            // old answer, and a non-numeric string makes parseInt throw.
            viewHolder.issleepValue.setText("否");//否
        } else if (Integer.parseInt(beanList.get(position).getSleep()) == 1) {
            viewHolder.issleepValue.setText("是");//是
        }

        // When the key is absent, the default 99 runs no branch, leaving sizes as they were.
        int whiseSize = SharedPrefsUtil.getValue(guReActivity, "STARTPAGE", "WHISESIZE", 99);//0标准字体，1大号字体，2特大号字体
        if (whiseSize == 0) {//标准字体
            // All thirteen views get 16sp here. The next two branches apply 18sp and 20sp to the
            // same thirteen views, listed in a slightly different order.
            viewHolder.xingzhiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//性质标签
            viewHolder.checkTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//检测时间
            viewHolder.buweiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//部位名称
            viewHolder.buweiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//部位对应值
            viewHolder.zhengzhuangLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//症状名称
            viewHolder.zhengzhuangValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//症状对应值
            viewHolder.xingzhiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//性质对应值
            viewHolder.dengjiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//等级标签
            viewHolder.dengjiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//等级对应值
            viewHolder.cxTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//持续时间
            viewHolder.cxTimeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//持续值
            viewHolder.issleepLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//是否影响睡眠
            viewHolder.issleepValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//是否影响值

        } else if (whiseSize == 1) {//大号字体
            viewHolder.xingzhiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//性质标签
            viewHolder.checkTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//检测时间
            viewHolder.buweiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//部位名称
            viewHolder.buweiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//部位对应值
            viewHolder.zhengzhuangLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//症状名称
            viewHolder.zhengzhuangValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//症状对应值
            viewHolder.xingzhiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//性质对应值
            viewHolder.dengjiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//等级标签
            viewHolder.dengjiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//等级对应值
            viewHolder.cxTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//持续时间
            viewHolder.cxTimeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//持续值
            viewHolder.issleepLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//是否影响睡眠
            viewHolder.issleepValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//是否影响值
        } else if (whiseSize == 2) {//特大号字体
            viewHolder.checkTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//检测时间
            viewHolder.buweiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//部位名称
            viewHolder.buweiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//部位对应值
            viewHolder.zhengzhuangLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//症状名称
            viewHolder.zhengzhuangValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//症状对应值
            viewHolder.xingzhiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//性质对应值
            viewHolder.xingzhiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//性质名称
            viewHolder.dengjiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//等级标签
            viewHolder.dengjiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//等级对应值
            viewHolder.cxTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//持续时间
            viewHolder.cxTimeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//持续值
            viewHolder.issleepLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//是否影响睡眠
            viewHolder.issleepValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//是否影响值
        }

        return convertView;
    }

    /**
     * One holder exists per inflated row, stored in its tag. Label views are only resized, so
     * their text comes from the layout.
     */
    private class GuReViewHolder {
        public TextView checkTime;//检测时间

        public TextView buweiLabel;//部位名字
        public TextView buweiValue;//部位值
        public TextView zhengzhuangLabel;//症状标签
        public TextView zhengzhuangValue;//症状值

        public TextView xingzhiLabel;//性质标签
        public TextView xingzhiValue;//性质值
        public TextView dengjiLabel;//等级标签
        public TextView dengjiValue;//等级值
        public TextView cxTimeLabel;//持续时长标签
        public TextView cxTimeValue;//持续时长对应值
        public TextView issleepLabel;//是否影响睡眠
        public TextView issleepValue;//是否影响睡眠对应值
    }
}
