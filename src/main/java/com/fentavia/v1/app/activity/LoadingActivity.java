/*
 * Splash screen that waits two seconds and then opens the login screen or the main screen,
 * depending on whether an AccountInfo object is saved under "accountInfo". A MyCountDownTimer
 * updates the skip button with the seconds left and navigates when it finishes. Tapping skip
 * cancels the timer and navigates at once, and both routes end in signInOrMain, which finishes
 * this activity.
 */
package com.fentavia.v1.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.BaseActivity;
import com.fentavia.v1.app.base.common.BaseViewModel;
import com.fentavia.v1.app.base.utils.SaveUtils;
import com.fentavia.v1.app.databinding.ActLoadingBinding;
import com.fentavia.v1.app.entity.AccountInfo;

/**
 * 启动页
 */
public class LoadingActivity extends BaseActivity<ActLoadingBinding, BaseViewModel> {

    /**
     * Created and started in initData; cancelled by the skip tap and again in onDestroy.
     */
    private MyCountDownTimer downTimer;

    @Override
    public int getStatusBarColor() {
        // A transparent status bar, together with not fitting system windows, lets the layout
        // extend under the status bar.
        return R.color.transparent;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_loading;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewDataBinding.relayTv.setOnClickListener(view -> {
            // Skip cancels the timer and goes straight on, once, so neither onFinish nor another
            // tap navigates a second time.
            if (isFinishing()) return;
            downTimer.cancel();
            signInOrMain();
        });

    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // Runs for 2000 ms with a tick every 1000 ms.
        downTimer = new MyCountDownTimer(2000, 1000);
        downTimer.start();
    }

    private void signInOrMain() {
        // A saved account goes to the main screen and no saved account goes to login; finish then
        // removes the splash from the back stack.
        AccountInfo accountInfo = SaveUtils.getObj("accountInfo", AccountInfo.class);
        if (accountInfo == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so onFinish cannot open another screen after the splash is gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    @Override
    public void onRetryBtnClick() {

    }


    class MyCountDownTimer extends CountDownTimer {
        //第一个参数为计时的总时间
        //第二个参数是每计时一次减少的时间(统一为毫秒)
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left under the skip label, for example 1500 ms shows "1s".
            viewDataBinding.relayTv.setText("跳过\n" + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            signInOrMain();
        }
    }
}
