/*
 * Shows fourteen routine health readings, each with the time it was last recorded, and opens that
 * item's screen when a row is tapped. Each time the fragment resumes it posts the stored token to
 * the server. On result code 1 it copies every value and time from the reply into fields, then
 * rebuilds the list from those fields. The row order built in showChangGuiList is the index order
 * the click listener switches on, so the two must change together. The token is read in
 * onCreateView, which runs before onResume, so it is already set when the request goes out.
 */
package com.obnenix.wy.bulaoguanjia.fragments.healthrecord;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.AnginaActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.AteXuetangActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.BloodPressureActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.CoughActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.CrampActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.DefecationConditionActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.EntryBloodsSugarActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.LegActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.MorningStiffnessActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.NightUpActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.SleepQualityActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.SpinalAdjustmentActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.SpineActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.StomachActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord.HealthBean;
import com.obnenix.wy.bulaoguanjia.adapters.health.ChangGuiAdapter;
import com.obnenix.wy.bulaoguanjia.entity.health.ChangGuiDateBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 常规检查--fragment
 */

public class ChangGuiFragment extends Fragment {
    private ListView lv_changgui;
    /**
     * Login token from shared preferences, or an empty string when none is stored; it is sent
     * under Authorization with every request.
     */
    private String strtoken;
    /**
     * Created when the fragment object is built, so it posts to that thread's looper, normally the
     * main thread. Each network reply is handed to it before any view is touched.
     */
    private Handler handler = new Handler();
    /**
     * Backing list for the adapter, cleared and refilled in place on each successful reply;
     * positions 0 to 13 are fixed by insertion order.
     */
    private ArrayList<HealthBean> arrayList;
    /**
     * Reading values from the last successful reply. They are null until one arrives and are
     * passed straight into the list rows.
     */
    private String xueya;
    private String kongfu;
    private String canhou;
    private String sleepshi;
    private String sleepfen;
    private String paibian;
    private String choujin;
    private String xinjiao;
    private String qiye;
    private String changwei;
    private String kesou;
    private String leg;
    private String jiangying;
    /**
     * Record times for each reading, plus the spine-balance value and its time. A row's time
     * decides whether it can be tapped and is forwarded as lasttime.
     */
    private String jizhu, xueyatime, kongfutime, canhoutime, sleeptime, paibiantime, choujintime, xinjiaotime, qiyetime,
            changweitime, kesoutime, legtime, jiangyintime, jizhutime, jizhutiaoheng, jizhutiaohengtime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.changgui_fragment, container, false);
        // Read only once here, so a token stored later is not used until the view is created
        // again.
        strtoken = SharedPrefsUtil.getValue(getActivity(), "TOKEN", "ISTOKEN", "");
        initView(view);
        return view;
    }

    /**
     * Refetches on every resume, so coming back from an entry screen reloads the latest values and
     * times and rebuilds the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 获取常规时间
        ShowChangGuiData();
    }

    private void initView(View view) {
        // Created before any request can finish, since onResume runs after onCreateView;
        // showChangGuiList and the click listener rely on it being non-null.
        arrayList = new ArrayList<>();
        lv_changgui = view.findViewById(R.id.lv_changgui);
    }

    /**
     * Rebuilds all fourteen rows from the fields, then sets a new adapter and click listener. It
     * is called only after a reply with result code 1, so the list stays empty until such a reply
     * arrives.
     */
    public void showChangGuiList() {
        // 清除数据
        arrayList.clear();
        // Each row takes a name, value, unit and time, then an extra value and its unit. The last
        // two are empty for every row except sleep.
        arrayList.add(new HealthBean("血压", xueya, "毫米汞柱", xueyatime, "", ""));
        arrayList.add(new HealthBean("空腹血糖", kongfu, "毫摩尔/升", kongfutime, "", ""));
        arrayList.add(new HealthBean("餐后血糖", canhou, "毫摩尔/升", canhoutime, "", ""));
        // The sleep row carries hours as its value and the minutes from the reply as its extra
        // value, so one row holds both parts of the duration.
        arrayList.add(new HealthBean("睡眠", sleepshi, "小时", sleeptime, sleepfen, "分"));
        arrayList.add(new HealthBean("排便", paibian, "次/天", paibiantime, "", ""));
        arrayList.add(new HealthBean("抽筋", choujin, "次/天", choujintime, "", ""));
        arrayList.add(new HealthBean("心绞痛", xinjiao, "次/天", xinjiaotime, "", ""));
        arrayList.add(new HealthBean("起夜", qiye, "次/天", qiyetime, "", ""));
        arrayList.add(new HealthBean("肠胃", changwei, "次/天", changweitime, "", ""));
        arrayList.add(new HealthBean("咳嗽", kesou, "次/天", kesoutime, "", ""));
        arrayList.add(new HealthBean("腿部", leg, "分钟", legtime, "", ""));
        arrayList.add(new HealthBean("晨僵", jiangying, "分钟", jiangyintime, "", ""));
        arrayList.add(new HealthBean("脊柱", jizhu, "度", jizhutime, "", ""));
        arrayList.add(new HealthBean("脊柱调衡", jizhutiaoheng, "度", jizhutiaohengtime, "", ""));
        ChangGuiAdapter changGuiAdapter = new ChangGuiAdapter(getActivity(), arrayList);
        lv_changgui.setAdapter(changGuiAdapter);
        // The listener reads arrayList at click time, so it always sees the rows from the latest
        // refresh.
        lv_changgui.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the tapped row position, matching the insertion order above: 0 is blood
                // pressure and 13 is spine balance. Example: tapping position 3 while sleeptime is
                // set opens SleepQualityActivity with lasttime equal to sleeptime.
                if (i == 0) {
                    // TextUtils.isEmpty is true for null or an empty string, so a tap on a row
                    // with no recorded time does nothing; every branch below applies the same
                    // rule.
                    if (!TextUtils.isEmpty(arrayList.get(i).getTime())) {
                        Intent intent = new Intent(getActivity(), BloodPressureActivity.class);
                        intent.putExtra("lasttime", arrayList.get(i).getTime());
                        startActivity(intent);
                    }
                } else if (i == 1) {
                    if (!TextUtils.isEmpty(arrayList.get(i).getTime())) {
                        Intent intent = new Intent(getActivity(), EntryBloodsSugarActivity.class);
                        intent.putExtra("lasttime", arrayList.get(i).getTime());
                        startActivity(intent);
                    }
                } else if (i == 2) {
                    if (!TextUtils.isEmpty(arrayList.get(i).getTime())) {
                        Intent intent = new Intent(getActivity(), AteXuetangActivity.class);
                        intent.putExtra("lasttime", arrayList.get(i).getTime());
                        startActivity(intent);
                    }
                } else if (i == 3) {
                    if (!TextUtils.isEmpty(arrayList.get(i).getTime())) {
                        Intent intent = new Intent(getActivity(), SleepQualityActivity.class);
                        intent.putExtra("lasttime", arrayList.get(i).getTime());
                        startActivity(intent);
                    }
                } else if (i == 4) {
                    if (!TextUtils.isEmpty(arrayList.get(i).getTime())) {
                        Intent intent = new Intent(getActivity(), DefecationConditionActivity.class);
                        intent.putExtra("lasttime", arrayList.get(i).getTime());
                        startActivity(intent);
                    }
                } else if (i == 5) {
                    if (!TextUtils.isEmpty(arrayList.get(i).getTime())) {
                        Intent intent = new Intent(getActivity(), CrampActivity.class);
                        intent.putExtra("lasttime", arrayList.get(i).getTime());
                        startActivity(intent);
                    }
                } else if (i == 6) {
                    if (!TextUtils.isEmpty(arrayList.get(i).getTime())) {
                        Intent intent = new Intent(getActivity(), AnginaActivity.class);
                        intent.putExtra("lasttime", arrayList.get(i).getTime());
                        startActivity(intent);
                    }
                } else if (i == 7) {
                    if (!TextUtils.isEmpty(arrayList.get(i).getTime())) {
                        Intent intent = new Intent(getActivity(), NightUpActivity.class);
                        intent.putExtra("lasttime", arrayList.get(i).getTime());
                        startActivity(intent);
                    }
                } else if (i == 8) {
                    if (!TextUtils.isEmpty(arrayList.get(i).getTime())) {
                        Intent intent = new Intent(getActivity(), StomachActivity.class);
                        intent.putExtra("lasttime", arrayList.get(i).getTime());
                        startActivity(intent);
                    }
                } else if (i == 9) {
                    if (!TextUtils.isEmpty(arrayList.get(i).getTime())) {
                        Intent intent = new Intent(getActivity(), CoughActivity.class);
                        intent.putExtra("lasttime", arrayList.get(i).getTime());
                        startActivity(intent);
                    }
                } else if (i == 10) {
                    if (!TextUtils.isEmpty(arrayList.get(i).getTime())) {
                        Intent intent = new Intent(getActivity(), LegActivity.class);
                        intent.putExtra("lasttime", arrayList.get(i).getTime());
                        startActivity(intent);
                    }
                } else if (i == 11) {
                    if (!TextUtils.isEmpty(arrayList.get(i).getTime())) {
                        Intent intent = new Intent(getActivity(), MorningStiffnessActivity.class);
                        intent.putExtra("lasttime", arrayList.get(i).getTime());
                        startActivity(intent);
                    }
                } else if (i == 12) {
                    if (!TextUtils.isEmpty(arrayList.get(i).getTime())) {
                        Intent intent = new Intent(getActivity(), SpineActivity.class);
                        intent.putExtra("lasttime", arrayList.get(i).getTime());
                        startActivity(intent);
                    }
                } else if (i == 13) {
                    if (!TextUtils.isEmpty(arrayList.get(i).getTime())) {
                        Intent intent = new Intent(getActivity(), SpinalAdjustmentActivity.class);
                        intent.putExtra("lasttime", arrayList.get(i).getTime());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    // 获取常规时间
    public void ShowChangGuiData() {
        // The request map carries only the token, under the key Authorization.
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        OkHttp3Utils.doPost("https://health.example:81/api/health/getuserhealthreoutine", map, new Callback() {
            // Holds the body text between onResponse and the posted Runnable, which reads it later
            // on the handler's thread.
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                // On failure only a toast is shown; the fields and the current list keep their
                // earlier contents.
                ToastUtil.showToast(lv_changgui.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body in one go and the body can be read only once, so
                // the text is kept for the Runnable.
                responseBody = response.body().string();
                // A zero delay just queues the Runnable on the handler's looper, so parsing, the
                // field updates and the adapter change run there and not on the thread that
                // delivered the callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment was detached while the request was in flight, nothing is
                        // updated, because the adapter and the toasts below need the activity.
                        if (getActivity() == null) {
                            return;
                        }
                        ChangGuiDateBean changGuiDateBean = OkHttp3Utils.fromJson(responseBody, ChangGuiDateBean.class);
                        // A null parse result is dropped without a message, and the old list stays
                        // on screen.
                        if (changGuiDateBean == null) {
                            return;
                        }
                        // Code 1 refreshes every field and the list. Codes 0 and 3 only show a
                        // short toast, and any other code leaves everything unchanged.
                        if (changGuiDateBean.getResultCode() == 1) {
                            ChangGuiDateBean.ResultValueBean resultValue = changGuiDateBean.getResultValue();
                            // All twenty-nine fields are overwritten together, so a null in the
                            // reply replaces a value shown earlier.
                            xueyatime = resultValue.getBloodPressureCreateTime();
                            kongfutime = resultValue.getBloodSugarEmptyCreateTime();
                            canhoutime = resultValue.getBloodSugarAftMealCreateTime();
                            sleeptime = resultValue.getSleepQualityCreateTime();
                            paibiantime = resultValue.getDefecationCreateTime();
                            choujintime = resultValue.getCrampCreateTime();
                            xinjiaotime = resultValue.getAnginaCreateTime();
                            qiyetime = resultValue.getNightGetupCreateTime();
                            changweitime = resultValue.getStomachCreateTime();
                            kesoutime = resultValue.getCoughCreateTime();
                            legtime = resultValue.getLegCreateTime();
                            jiangyintime = resultValue.getRigidBodyCreateTime();
                            jizhutime = resultValue.getSpineCreateTime();
                            jizhutiaohengtime = resultValue.getJizhutiaohengCheckCreateTime();
                            xueya = resultValue.getBloodPressure();
                            kongfu = resultValue.getBloodSugarEmptySugarValue();
                            canhou = resultValue.getBloodSugarAftMealSugarValue();
                            sleepshi = resultValue.getSleepQualitySleepLengthHour();
                            sleepfen = resultValue.getSleepQualitySleepLengthMinute();
                            paibian = resultValue.getDefecationShitCount();
                            choujin = resultValue.getCrampCrampCount();
                            xinjiao = resultValue.getAnginaAnginaCount();
                            qiye = resultValue.getNightGetupGetCount();
                            changwei = resultValue.getStomachGastrectasia();
                            kesou = resultValue.getCoughCoughCount();
                            leg = resultValue.getLegSwelling();
                            jiangying = resultValue.getRigidBodyDuration();
                            jizhu = resultValue.getSpineResult();
                            jizhutiaoheng = resultValue.getJizhutiaohengCheckShengliquduF();
                            // Called last, so every row is built from the complete set of new
                            // fields.
                            showChangGuiList();

                        } else if (changGuiDateBean.getResultCode() == 0) {
                            Toast.makeText(getActivity(), "00000", Toast.LENGTH_SHORT).show();
                        } else if (changGuiDateBean.getResultCode() == 3) {
                            Toast.makeText(getActivity(), "33333", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 0);
            }
        });
    }
}
