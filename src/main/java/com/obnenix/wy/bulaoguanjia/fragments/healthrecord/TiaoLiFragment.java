/*
 * Lists seven conditioning check types, each with the time it was last recorded, and opens a
 * detail screen for a tapped row. On every resume, showTiaoLi posts the stored token, moves the
 * response body onto the handler's thread and parses it into a TiaoLiBean. On result code 1 it
 * copies seven creation times into fields and calls showTiaoLiList, which rebuilds the rows and
 * the position-to-activity click listener. Any other result code leaves the list as it was.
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

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.FuLuJiuActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.GuReActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.JingLuoActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.LiangZiActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.NaoNianQingActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.TaiJinActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.ZongjieActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord.HealthBean;
import com.obnenix.wy.bulaoguanjia.adapters.health.TiaoLiAdapter;
import com.obnenix.wy.bulaoguanjia.entity.health.TiaoLiBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TiaoLiFragment extends Fragment {

    private ListView it_tiaoli;
    private String strtoken;
    /**
     * Built with the fragment, so runnables posted by showTiaoLi run on the looper of the thread
     * that constructed it.
     */
    private Handler handler = new Handler();
    /**
     * Last creation time per check type, set only from a result-code-1 response; a null or empty
     * value makes the matching row do nothing when tapped.
     */
    private String fulujiutime;
    private String taijintime;
    private String gurentime;
    private String liangzitime;
    private String naonianqingtime;
    private String jingluotime;
    private String zongjietime;
    /**
     * Shared by the adapter and the click listener, which looks up the tapped row's time by
     * position.
     */
    private ArrayList<HealthBean> list;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tiaoli_fragment, container, false);
        // Read once per view creation and sent under "Authorization" by showTiaoLi.
        strtoken = SharedPrefsUtil.getValue(getActivity(), "TOKEN", "ISTOKEN", "");
        initView(view);
        return view;
    }

    private void initView(View view) {
        list=new ArrayList<>();
        it_tiaoli=view.findViewById(R.id.it_tiaoli);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches on every resume, so times are refreshed after returning from a detail screen.
        showTiaoLi();
    }

    public void showTiaoLiList(){
        // Clearing before adding keeps the list at seven rows instead of growing by seven on each
        // resume.
        list.clear();

        // Rows carry a name and a time, with the other text values left empty. Their order must
        // match the click branches: row 0 opens FuLuJiuActivity, row 6 opens ZongjieActivity.
        list.add(new HealthBean("福禄灸","","",fulujiutime,"",""));
        list.add(new HealthBean("钛筋","","",taijintime,"",""));
        list.add(new HealthBean("骨热","","",gurentime,"",""));
        list.add(new HealthBean("量子","","",liangzitime,"",""));
        list.add(new HealthBean("脑年轻","","",naonianqingtime,"",""));
        list.add(new HealthBean("经络","","",jingluotime,"",""));
        list.add(new HealthBean("检查后总结","","",zongjietime,"",""));


        // Each rebuild sets a new adapter and a new listener, replacing the previous ones.
        TiaoLiAdapter tiaoLiAdapter=new TiaoLiAdapter(getActivity(),list);
        it_tiaoli.setAdapter(tiaoLiAdapter);

        it_tiaoli.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps position to detail activity. For example, tapping position 3 (量子) opens
                // LiangZiActivity with that row's time under the "lasttime" extra.
                if (i==0){
                    // TextUtils.isEmpty is true for null and "", so a check with no recorded time
                    // cannot be opened.
                    if (!TextUtils.isEmpty(list.get(i).getTime())){
                        Intent intent=new Intent(getActivity(),FuLuJiuActivity.class);
                        intent.putExtra("lasttime",list.get(i).getTime());
                        startActivity(intent);
                    }
                }else if (i==1){
                    if (!TextUtils.isEmpty(list.get(i).getTime())){
                        Intent intent=new Intent(getActivity(),TaiJinActivity.class);
                        intent.putExtra("lasttime",list.get(i).getTime());
                        startActivity(intent);
                    }
                }else if (i==2){
                    if (!TextUtils.isEmpty(list.get(i).getTime())){
                        Intent intent=new Intent(getActivity(),GuReActivity.class);
                        intent.putExtra("lasttime",list.get(i).getTime());
                        startActivity(intent);
                    }
                }else if (i==3){
                    if (!TextUtils.isEmpty(list.get(i).getTime())){
                        Intent intent=new Intent(getActivity(),LiangZiActivity.class);
                        intent.putExtra("lasttime",list.get(i).getTime());
                        startActivity(intent);
                    }
                }else if (i==4){
                    if (!TextUtils.isEmpty(list.get(i).getTime())){
                        Intent intent=new Intent(getActivity(),NaoNianQingActivity.class);
                        intent.putExtra("lasttime",list.get(i).getTime());
                        startActivity(intent);
                    }
                }else if (i==5){
                    if (!TextUtils.isEmpty(list.get(i).getTime())){
                        Intent intent=new Intent(getActivity(),JingLuoActivity.class);
                        intent.putExtra("lasttime",list.get(i).getTime());
                        startActivity(intent);
                    }
                }else if (i==6){
                    if (!TextUtils.isEmpty(list.get(i).getTime())){
                        Intent intent=new Intent(getActivity(),ZongjieActivity.class);
                        intent.putExtra("lasttime",list.get(i).getTime());
                        startActivity(intent);
                    }
                }
            }
        });

    }

    public void showTiaoLi() {


        HashMap<String, String> map = new HashMap<>();
        // The token is the only entry in the map passed to doPost.
        map.put("Authorization", strtoken);
        OkHttp3Utils.doPost("https://api.example:81/api/health/getuserhealthconditioning", map, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(it_tiaoli.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is consumed here, once, and kept for the runnable posted below.
                responseBody = response.body().string();

                // A zero delay runs parsing and the list rebuild on the handler's thread as soon
                // as it is free.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TiaoLiBean tiaoLiBean = OkHttp3Utils.fromJson(responseBody, TiaoLiBean.class);
                        // A response that does not parse into a TiaoLiBean is dropped without any
                        // message.
                        if (tiaoLiBean == null) {
                            return;
                        }
                        // The seven times are read in the same order as the rows are added in
                        // showTiaoLiList.
                        if (tiaoLiBean.getResultCode() == 1) {

                            fulujiutime = tiaoLiBean.getResultValue().getFulujiuCheckCreateTime();
                            taijintime = tiaoLiBean.getResultValue().getTaijinCheckCreateTime();
                            gurentime = tiaoLiBean.getResultValue().getGureCheckCreateTime();
                            liangzitime = tiaoLiBean.getResultValue().getLiangziCheckCreateTime();
                            naonianqingtime = tiaoLiBean.getResultValue().getNaonianqingCreateTime();
                            jingluotime = tiaoLiBean.getResultValue().getJingluoCreateTime();
                            zongjietime = tiaoLiBean.getResultValue().getCheckSummaryCreateTime();

                            showTiaoLiList();

                        } else if (tiaoLiBean.getResultCode() == 0) {

                        } else if (tiaoLiBean.getResultCode() == 3) {

                        }

                    }
                }, 0);

            }
        });

    }
}
