/*
 * Shows the user's disease records as a nine-row list and opens a detail screen for each disease
 * when its row is tapped. Each time the fragment resumes, showJiBingData posts the stored token,
 * moves the response body onto the handler's thread and parses it into a JiBingBean. On result
 * code 1 it copies a grade and a creation time for every disease into fields, then calls
 * showJiBingList. showJiBingList rebuilds the rows from those fields and installs a click listener
 * that maps row positions to activities. The grade and time fields and the list are shared between
 * the network callback and the list view; the list is rebuilt only after a successful response has
 * filled them.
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
import com.obnenix.wy.bulaoguanjia.activitys.home.health.CerebralActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.ColdInbodyActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.ForgetfulActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.ImmunityActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.NeckIllnessActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.PhlebitisActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.VaricositiesActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.WaistPlateActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord.HealthBean;
import com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord.ShoulderPeriarthritisActivity;
import com.obnenix.wy.bulaoguanjia.adapters.health.ChangGuiAdapter;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.entity.health.JiBingBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class JiBingiFragment extends Fragment {

    private ListView lv_jibing;
    /**
     * Built when the fragment is constructed, so it posts to the looper of the thread that created
     * the fragment. showJiBingData uses it to run parsing and view updates on that thread instead
     * of inside the network callback.
     */
    private Handler handler = new Handler();
    /**
     * Sent as the Authorization value on each data request; it is set in onCreateView, before
     * onResume first fetches.
     */
    private String strtoken;
    private CatLoadingView catLoadingView;

    /**
     * Grade per disease, copied from the response on result code 1 and read by showJiBingList as
     * each row's second value; they stay null until the first successful response.
     */
    private String jingmai;//静脉炎
    private String naogeng; //脑梗
    private String jianzhou; //肩周炎
    private String jimaiquzhang; //静脉曲张
    private String jinzhui; //颈椎病
    private String yaojian; //腰间盘突出
    private String jianwang; //健忘
    private String mianyi; //免疫力
    private String shihan; //湿寒

    /**
     * Creation time per disease, paired with the grade above. A row whose time is null or empty
     * does nothing when tapped.
     */
    private String jingmaitime;
    private String naogengtime;
    private String jianzhoutime;
    private String jimaiquzhangtime;
    private String jinzhuitime;
    private String yaojiantime;
    private String jianwangtime;
    private String mianyitime;
    private String shihantime;
    /**
     * Backs both the adapter and the click listener. The listener reads the row's time by
     * position, so both must see the same list.
     */
    private ArrayList<HealthBean> list;

    public JiBingiFragment() {

    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.jibing_fragment, container, false);
        // Read once per view creation, so a token stored later is used only after the view is
        // recreated.
        strtoken=SharedPrefsUtil.getValue(getActivity(),"TOKEN","ISTOKEN","");
        initView(view);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();

        // Refetches on every resume, so returning from a detail screen refreshes grades and times.
        showJiBingData();

    }

    private void initView(View view) {
        list=new ArrayList<>();
        catLoadingView=new CatLoadingView();

        lv_jibing=view.findViewById(R.id.lv_jibing);
    }

    /**
     * 疾病显示
     */
    public void showJiBingList() {
        // Clearing first keeps the list at nine rows. Without it a second resume would append
        // another nine, giving 18 rows.
        list.clear();
        // Row order must match the position branches in the click listener: row 0 opens
        // PhlebitisActivity, row 8 opens ColdInbodyActivity. Reordering the rows means reordering
        // the branches.
        list.add(new HealthBean("静脉炎", jingmai,"级",jingmaitime,"",""));
        list.add(new HealthBean("脑梗", naogeng,"级",naogengtime,"",""));
        list.add(new HealthBean("肩周炎", jianzhou,"级",jianzhoutime,"",""));
        list.add(new HealthBean("静脉曲张", jimaiquzhang,"级",jimaiquzhangtime,"",""));
        list.add(new HealthBean("颈椎病", jinzhui,"级",jinzhuitime,"",""));
        list.add(new HealthBean("腰间盘突出", yaojian,"级",yaojiantime,"",""));
        list.add(new HealthBean("健忘", jianwang,"级",jianwangtime,"",""));
        list.add(new HealthBean("免疫力", mianyi,"级",mianyitime,"",""));
        list.add(new HealthBean("身体寒湿", shihan,"级",shihantime,"",""));


        // A new adapter is set on each rebuild rather than notifying the old one.
        ChangGuiAdapter changGuiAdapter=new ChangGuiAdapter(getActivity(),list);
        lv_jibing.setAdapter(changGuiAdapter);

        // Setting the listener again replaces the one from the previous rebuild, so each tap
        // starts one activity.
        lv_jibing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps position to detail activity. For example, tapping position 2 (肩周炎) opens
                // ShoulderPeriarthritisActivity with that row's time under the "lasttime" extra.
                if (i ==0){
                    // TextUtils.isEmpty is true for both null and "", so a disease with no
                    // recorded time cannot be opened.
                    if (!TextUtils.isEmpty(list.get(i).getTime())){
                        Intent intent=new Intent(getActivity(),PhlebitisActivity.class);
                        intent.putExtra("lasttime",list.get(i).getTime());
                        startActivity(intent);
                    }

                }else if (i ==1){
                    if (!TextUtils.isEmpty(list.get(i).getTime())){
                        Intent intent=new Intent(getActivity(),CerebralActivity.class);
                        intent.putExtra("lasttime",list.get(i).getTime());
                        startActivity(intent);
                    }

                }else if (i ==2){
                    if (!TextUtils.isEmpty(list.get(i).getTime())){
                        Intent intent=new Intent(getActivity(),ShoulderPeriarthritisActivity.class);
                        intent.putExtra("lasttime",list.get(i).getTime());
                        startActivity(intent);
                    }
                }else if (i ==3){
                    if (!TextUtils.isEmpty(list.get(i).getTime())){
                        Intent intent=new Intent(getActivity(),VaricositiesActivity.class);
                        intent.putExtra("lasttime",list.get(i).getTime());
                        startActivity(intent);
                    }
                }else if (i ==4){
                    if (!TextUtils.isEmpty(list.get(i).getTime())){
                        Intent intent=new Intent(getActivity(),NeckIllnessActivity.class);
                        intent.putExtra("lasttime",list.get(i).getTime());
                        startActivity(intent);
                    }
                }else if (i ==5){
                    if (!TextUtils.isEmpty(list.get(i).getTime())){
                        Intent intent=new Intent(getActivity(),WaistPlateActivity.class);
                        intent.putExtra("lasttime",list.get(i).getTime());
                        startActivity(intent);
                    }
                }else if (i ==6){
                    if (!TextUtils.isEmpty(list.get(i).getTime())){
                        Intent intent=new Intent(getActivity(),ForgetfulActivity.class);
                        intent.putExtra("lasttime",list.get(i).getTime());
                        startActivity(intent);
                    }
                }else if (i ==7){
                    if (!TextUtils.isEmpty(list.get(i).getTime())){
                        Intent intent=new Intent(getActivity(),ImmunityActivity.class);
                        intent.putExtra("lasttime",list.get(i).getTime());
                        startActivity(intent);
                    }
                }else if (i ==8){
                    if (!TextUtils.isEmpty(list.get(i).getTime())){
                        Intent intent=new Intent(getActivity(),ColdInbodyActivity.class);
                        intent.putExtra("lasttime",list.get(i).getTime());
                        startActivity(intent);
                    }
                }
            }
        });

    }


    /**
     * 得到疾病数据
     */
    public void showJiBingData() {



        // The map carrying the token under "Authorization" is the only input handed to doPost.
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);

        OkHttp3Utils.doPost("https://api.example:81/api//health/getuserhealthdisease",map, new Callback() {
            private String responseBody;



            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(lv_jibing.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read here and kept in responseBody for
                // the posted runnable.
                responseBody = response.body().string();

                // A zero delay runs the parse and view updates as soon as the handler's thread is
                // free.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JiBingBean jiBingBean = OkHttp3Utils.fromJson(responseBody, JiBingBean.class);
                        // Returns when parsing yields null or the fragment is no longer attached,
                        // so no views or toasts are touched without an activity.
                        if (jiBingBean == null || getActivity() == null) {
                            return;
                        }

                        // Only code 1 updates the fields and list. The nine grade/time pairs are
                        // read in the same order as the rows in showJiBingList.
                        if (jiBingBean.getResultCode() == 1) {


                            jingmai = jiBingBean.getResultValue().getPhlebitisDiseaseGrade();
                            jingmaitime = jiBingBean.getResultValue().getPhlebitisCreateTime();

                            naogeng = jiBingBean.getResultValue().getCerebralInfarctionDiseaseGrade();
                            naogengtime = jiBingBean.getResultValue().getCerebralInfarctionCreateTime();

                            jianzhou = jiBingBean.getResultValue().getPeriarthritisDiseaseGrade();
                            jianzhoutime = jiBingBean.getResultValue().getPeriarthritisCreateTime();

                            jimaiquzhang = jiBingBean.getResultValue().getVaricosityDiseaseGrade();
                            jimaiquzhangtime = jiBingBean.getResultValue().getVaricosityCreateTime();

                            jinzhui = jiBingBean.getResultValue().getCervicalSpondylopathyDiseaseGrade();
                            jinzhuitime = jiBingBean.getResultValue().getCervicalSpondylopathyCreateTime();

                            yaojian = jiBingBean.getResultValue().getLumbarDiseaseGrade();
                            yaojiantime = jiBingBean.getResultValue().getLumbarCreateTime();

                            jianwang = jiBingBean.getResultValue().getAmnesiaDiseaseGrade();
                            jianwangtime = jiBingBean.getResultValue().getAmnesiaCreateTime();

                            mianyi = jiBingBean.getResultValue().getImmunityDiseaseGrade();
                            mianyitime = jiBingBean.getResultValue().getImmunityCreateTime();

                            shihan = jiBingBean.getResultValue().getColdDampnessDiseaseGrade();
                            shihantime = jiBingBean.getResultValue().getColdDampnessCreateTime();
                            // Called only after every field is assigned, so the rows are built
                            // from this response's values.
                            showJiBingList();

                        } else if (jiBingBean.getResultCode() == 0) {
                            Toast.makeText(getActivity(),"0000000",Toast.LENGTH_SHORT).show();

                        } else if (jiBingBean.getResultCode() == 3) {
                            Toast.makeText(getActivity(),"333333",Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getActivity(),"2222",Toast.LENGTH_SHORT).show();
                        }

                    }
                }, 0);
            }
        });

    }
}
