/*
 * Binds a list of FuLuJiuBean check records to the rows of an adapter view, one row per record.
 * Each row shows a creation time and five readings. getView inflates R.layout.it_fulujiu only when
 * no recycled row is offered, and caches its eleven TextViews in a FuLuJiuViewHolder stored as the
 * row's tag, so later bindings only set text and size. Each reading arrives as a numeric string,
 * which is parsed and turned into one of five fixed labels. Every view's text size then follows
 * the "WHISESIZE" entry of the "STARTPAGE" preferences, read again on each getView call, so a
 * changed setting applies to rows as they are rebound.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.FuLuJiuActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.FuLuJiuBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

public class FuLuJiuAdapter extends BaseAdapter {
    /**
     * The activity is the Context for both the LayoutInflater and the SharedPrefsUtil lookup in
     * getView.
     */
    private FuLuJiuActivity fuLuJiuActivity;//上下文
    /**
     * Kept by reference, not copied, and indexed directly by position, so edits the caller makes
     * to this list show only when rows are rebound.
     */
    private List<FuLuJiuBean.ResultValueBean.FulujiuChecksBean> beanList;//数据源

    public FuLuJiuAdapter(FuLuJiuActivity fuLuJiuActivity, List<FuLuJiuBean.ResultValueBean.FulujiuChecksBean> beanList) {
        this.fuLuJiuActivity = fuLuJiuActivity;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows, so no row is built.
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted, removed
        // or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FuLuJiuViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // children looked up once. Otherwise the holder saved in the tag is reused, which avoids
        // repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new FuLuJiuViewHolder();
            // Inflated with a null parent, so the row is not attached here; the adapter view adds
            // the returned row itself.
            convertView = LayoutInflater.from(fuLuJiuActivity).inflate(R.layout.it_fulujiu, null);//加载布局文件
            viewHolder.checkTime = (TextView) convertView.findViewById(R.id.it_fljtime);
            viewHolder.dazuiLabel = (TextView) convertView.findViewById(R.id.it_tvdazui);
            viewHolder.dazuiValue = (TextView) convertView.findViewById(R.id.it_tvdazuivalue);
            viewHolder.xinyuLabel = (TextView) convertView.findViewById(R.id.it_xinyv);
            viewHolder.xinyuValue = (TextView) convertView.findViewById(R.id.it_xinyvvalue);
            viewHolder.feiyuLabel = (TextView) convertView.findViewById(R.id.it_feiyv);
            viewHolder.feiyuValue = (TextView) convertView.findViewById(R.id.it_feiyvvalue);
            viewHolder.weiyuLabel = (TextView) convertView.findViewById(R.id.it_weiyv);
            viewHolder.weiyuValue = (TextView) convertView.findViewById(R.id.it_weiyvvalue);
            viewHolder.shenyuLabel = (TextView) convertView.findViewById(R.id.it_shenyv);
            viewHolder.shenyuValue = (TextView) convertView.findViewById(R.id.it_shenyvvalue);
            // The else branch reads this tag back, so every row made here must carry a
            // FuLuJiuViewHolder or that cast fails.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FuLuJiuViewHolder) convertView.getTag();
        }

        // Everything from here on overwrites state on a possibly recycled row, so any view left
        // untouched keeps what an earlier item put there.
        viewHolder.checkTime.setText("检测时间:" + beanList.get(position).getCreateTime());//检测时间
        //大椎
        if (Integer.parseInt(beanList.get(position).getDazhui()) == 1) {
            // Each chain parses the same string once per test. For example, "3" fails the tests
            // for 1 and 2 and sets 紫红. A code outside 1 to 5 matches nothing and sets no text, so
            // the row keeps its previous value. A non-numeric or null string makes
            // Integer.parseInt throw NumberFormatException.
            viewHolder.dazuiValue.setText("微红");
        } else if (Integer.parseInt(beanList.get(position).getDazhui()) == 2) {
            viewHolder.dazuiValue.setText("潮红");
        } else if (Integer.parseInt(beanList.get(position).getDazhui()) == 3) {
            viewHolder.dazuiValue.setText("紫红");
        } else if (Integer.parseInt(beanList.get(position).getDazhui()) == 4) {
            viewHolder.dazuiValue.setText("紫红黑点");
        } else if (Integer.parseInt(beanList.get(position).getDazhui()) == 5) {
            viewHolder.dazuiValue.setText("紫黑");
        }

        //心
        if (Integer.parseInt(beanList.get(position).getXinyu()) == 1) {
            // The same five-way mapping as above, applied to getXinyu().
            viewHolder.xinyuValue.setText("微红");
        } else if (Integer.parseInt(beanList.get(position).getXinyu()) == 2) {
            viewHolder.xinyuValue.setText("潮红");
        } else if (Integer.parseInt(beanList.get(position).getXinyu()) == 3) {
            viewHolder.xinyuValue.setText("紫红");
        } else if (Integer.parseInt(beanList.get(position).getXinyu()) == 4) {
            viewHolder.xinyuValue.setText("紫红黑点");
        } else if (Integer.parseInt(beanList.get(position).getXinyu()) == 5) {
            viewHolder.xinyuValue.setText("紫黑");
        }
        //肺
        if (Integer.parseInt(beanList.get(position).getFeiyu()) == 1) {
            // The same mapping again, for getFeiyu().
            viewHolder.feiyuValue.setText("微红");
        } else if (Integer.parseInt(beanList.get(position).getFeiyu()) == 2) {
            viewHolder.feiyuValue.setText("潮红");
        } else if (Integer.parseInt(beanList.get(position).getFeiyu()) == 3) {
            viewHolder.feiyuValue.setText("紫红");
        } else if (Integer.parseInt(beanList.get(position).getFeiyu()) == 4) {
            viewHolder.feiyuValue.setText("紫红黑点");
        } else if (Integer.parseInt(beanList.get(position).getFeiyu()) == 5) {
            viewHolder.feiyuValue.setText("紫黑");
        }

        //胃
        if (Integer.parseInt(beanList.get(position).getWeiyu()) == 1) {
            // The same mapping again, for getWeiyu().
            viewHolder.weiyuValue.setText("微红");
        } else if (Integer.parseInt(beanList.get(position).getWeiyu()) == 2) {
            viewHolder.weiyuValue.setText("潮红");
        } else if (Integer.parseInt(beanList.get(position).getWeiyu()) == 3) {
            viewHolder.weiyuValue.setText("紫红");
        } else if (Integer.parseInt(beanList.get(position).getWeiyu()) == 4) {
            viewHolder.weiyuValue.setText("紫红黑点");
        } else if (Integer.parseInt(beanList.get(position).getWeiyu()) == 5) {
            viewHolder.weiyuValue.setText("紫黑");
        }

        //肾
        if (Integer.parseInt(beanList.get(position).getShenyu()) == 1) {
            // The same mapping again, for getShenyu().
            viewHolder.shenyuValue.setText("微红");
        } else if (Integer.parseInt(beanList.get(position).getShenyu()) == 2) {
            viewHolder.shenyuValue.setText("潮红");
        } else if (Integer.parseInt(beanList.get(position).getShenyu()) == 3) {
            viewHolder.shenyuValue.setText("紫红");
        } else if (Integer.parseInt(beanList.get(position).getShenyu()) == 4) {
            viewHolder.shenyuValue.setText("紫红黑点");
        } else if (Integer.parseInt(beanList.get(position).getShenyu()) == 5) {
            viewHolder.shenyuValue.setText("紫黑");
        }

        // The stored setting is read fresh for each row. When the key is absent, the default 99
        // matches none of the branches, so sizes stay as the layout or an earlier binding of a
        // recycled row left them.
        int whiseSize = SharedPrefsUtil.getValue(fuLuJiuActivity, "STARTPAGE", "WHISESIZE", 99);//0标准字体，1大号字体，2特大号字体
        if (whiseSize == 0) {//标准字体
            // The standard size sets all eleven views, labels included, to 16sp. The next two
            // branches apply 18sp and 20sp to the same eleven views.
            viewHolder.checkTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//检测时间
            viewHolder.dazuiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.dazuiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.xinyuLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.xinyuValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.feiyuLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.feiyuValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.weiyuLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.weiyuValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.shenyuLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.shenyuValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        } else if (whiseSize == 1) {//大号字体
            viewHolder.checkTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//检测时间
            viewHolder.dazuiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.dazuiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.xinyuLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.xinyuValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.feiyuLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.feiyuValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.weiyuLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.weiyuValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.shenyuLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.shenyuValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (whiseSize == 2) {//特大号字体
            viewHolder.checkTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//检测时间
            viewHolder.dazuiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            viewHolder.dazuiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            viewHolder.xinyuLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            viewHolder.xinyuValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            viewHolder.feiyuLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            viewHolder.feiyuValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            viewHolder.weiyuLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            viewHolder.weiyuValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            viewHolder.shenyuLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            viewHolder.shenyuValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }

        // The same instance may come back later as convertView, carrying its holder tag and the
        // text and sizes set above.
        return convertView;
    }

    /**
     * Holds the inflated row's TextViews so getView can rebind without searching the view tree;
     * one instance lives in each row's tag. The label views are only resized and never given text,
     * so their wording comes from the layout.
     */
    private class FuLuJiuViewHolder {
        public TextView checkTime;//检测时间

        public TextView dazuiLabel;//大椎
        public TextView dazuiValue;
        public TextView xinyuLabel;//心
        public TextView xinyuValue;
        public TextView feiyuLabel;//肺
        public TextView feiyuValue;
        public TextView weiyuLabel;//胃
        public TextView weiyuValue;
        public TextView shenyuLabel;//肾
        public TextView shenyuValue;
    }
}
