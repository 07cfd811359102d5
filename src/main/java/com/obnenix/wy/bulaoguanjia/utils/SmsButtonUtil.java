/*
 * Runs a 60-second countdown on a TextView. startCountDown disables the view, fills a format
 * string with the seconds left, and on finish restores the text it read at start and re-enables
 * the view. setCountDownText can be chained before starting, and a restart cancels the running
 * timer first.
 */
package com.obnenix.wy.bulaoguanjia.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：倒计时中不可点，显示剩余秒数，结束后恢复。
 */
public class SmsButtonUtil {

    private static final long SECONDS = 60;
    private final TextView textView;
    /**
     * Needs one integer conversion such as %d, which receives the seconds left as a long.
     */
    private String countDownText = "%ds";
    private CountDownTimer timer;

    public SmsButtonUtil(TextView textView) {
        this.textView = textView;
    }

    public SmsButtonUtil setCountDownText(String countDownText) {
        this.countDownText = countDownText;
        return this;
    }

    public void startCountDown() {
        final CharSequence normalText = textView.getText();
        if (timer != null) {
            timer.cancel();
        }
        textView.setEnabled(false);
        textView.setText(String.format(countDownText, SECONDS));
        timer = new CountDownTimer(SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up because ticks arrive slightly under whole seconds: 58990 ms left gives
                // (58990 + 999) / 1000 = 59, not 58.
                textView.setText(String.format(countDownText, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                textView.setText(normalText);
                textView.setEnabled(true);
            }
        }.start();
    }
}
