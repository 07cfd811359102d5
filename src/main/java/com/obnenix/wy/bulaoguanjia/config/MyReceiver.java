/*
 * Handles push notification broadcasts, choosing a path by the intent's action. For an opened
 * notification it parses the extra JSON. If the type is "1" it starts the club details screen with
 * the sender as group id. Any other type re-sends the original action, with a copy of every extra,
 * as a local broadcast inside the app. For a received notification it only reads the title, the
 * alert text and the Image and Article fields, and logs them; other actions do nothing.
 */
package com.obnenix.wy.bulaoguanjia.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.obnenix.wy.bulaoguanjia.activitys.home.club.ClubDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.e("极光推送:", "接收成功");
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            Log.e("用户点击了通知,通知的标题为:", bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
            String extrasMessage;
            org.json.JSONObject json;
            try {
                extrasMessage = bundle.getString("cn.jpush.android.EXTRA");
                // With no extra JSON the tap is dropped here, so nothing is launched and nothing
                // is forwarded.
                if (extrasMessage == null) {
                    return;
                }
                Log.e("kkkk",extrasMessage);
                json = new JSONObject(extrasMessage);
                // getString also converts a JSON number, so a type of 1 sent as a number matches
                // too. Any other type is handed on below.
                if("1".equals(json.getString("type"))){
                    Log.e("kkkk","llllll");
                    // The "from" field becomes the group id. If it is absent, getString throws and
                    // the catch drops the tap before any screen starts.
                    String groupid=json.getString("from");
                    Intent intent1 =new Intent(context, ClubDetailsActivity.class);
                    intent1.putExtra("groupid",groupid);
                    //从广播中启动Activity需要新任务栈
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                } else {
                    // MainActivity's receiver opens the health record for it
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(intent.getAction()).putExtras(bundle));
                }

            } catch (JSONException e) {
                // A malformed extra, or one with no "type" key, ends here, so such a tap is
                // neither opened nor forwarded.
                e.printStackTrace();
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) { //【当服务器端发送一条推送到客户端的时候，这里可以接受到】
            Log.e("用户收到了通知,通知的标题为:", bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
            //接收到的通知标题
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            //接收到的通知内容
            String content = bundle.getString("cn.jpush.android.ALERT");
            Log.e("title:", title);
            Log.e("text:", content);
            //接收到的JSON格式数据
            String extrasMessage = bundle.getString("cn.jpush.android.EXTRA");
            if (extrasMessage == null) {
                return;
            }
            JSONObject messageJO;
            // getString throws on a missing "Image" or "Article" key, which skips the rest of this
            // block and lands in the catch.
            try {
                //转换成JSON格式
                messageJO = new JSONObject(extrasMessage);
                //获得对应的键值
                String imageUrl = messageJO.getString("Image");
                Log.e("imageUrl:", imageUrl);
                String articleUrl = messageJO.getString("Article");
                Log.e("articleUrl:", articleUrl);
                Log.e("已经执行到log", "1");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }



}
