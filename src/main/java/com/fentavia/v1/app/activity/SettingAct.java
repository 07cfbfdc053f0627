/*
 * Settings screen: it shows the installed version and handles clicks that open the password change
 * screen, open the about page, check for a newer version and log out. Each network action builds
 * its request through NetworkApi and wraps a BaseObserver with applySchedulers, and the observer's
 * onResult or handlerError runs the follow-up on the reply. The update dialog appears only when
 * the server version ranks above the installed one and the activity is still alive. Logout clears
 * local state and returns to LoginActivity whether or not the server call succeeds.
 */
package com.fentavia.v1.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.common.AppManager;
import com.fentavia.v1.app.base.common.BaseActivity;
import com.fentavia.v1.app.base.common.ToolbarViewModel;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.utils.SaveUtils;
import com.fentavia.v1.app.base.utils.StringUtils;
import com.fentavia.v1.app.databinding.ActSettingBinding;
import com.fentavia.v1.app.dialog.UpdateVersionDialogView;
import com.fentavia.v1.app.entity.VersionEntity;
import com.fentavia.v1.app.jpush.JPushutils;
import com.fentavia.v1.app.utils.AppUtils;
import com.fentavia.v1.app.utils.ToastUtil;

/******************************************************************
 * <p>
 * 设置页面
 * </p>
 *
 ******************************************************************/

public class SettingAct extends BaseActivity<ActSettingBinding, ToolbarViewModel> {

    /**
     * Holds the most recently shown update dialog; each newer-version result replaces it with a
     * new instance.
     */
    private UpdateVersionDialogView updateVersionDialogView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_setting;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        viewModel.setTitleText("系统设置");
        // The label uses the same installed version name that getVersion compares against the
        // server.
        viewDataBinding.versionNameTv.setText("当前版本: " + AppUtils.getVerName());
    }

    @Override
    public void onRetryBtnClick() {

    }

    /**
     * 修改密码
     *
     * @param view view
     */
    public void changePwd(View view) {
        startActivity(new Intent(this, ModifyPwdAct.class));
    }

    /**
     * 关于我们
     *
     * @param view view
     */
    public void aboutUs(View view) {
        getH5Content();
    }

    /**
     * 版本更新
     *
     * @param view view
     */
    public void version(View view) {
        getVersion();
    }

    /**
     * Asks the server for the latest version; onResult compares versionEntity's current version
     * with the installed name, and only a positive comparison leads to the dialog, while a null
     * entity or a non-positive result shows the already-latest toast.
     */
    private void getVersion() {
        NetworkApi.getVersion()
                .compose(NetworkApi.getInstance()
                        .applySchedulers(new BaseObserver<VersionEntity>() {
                            @Override
                            public void onResult(VersionEntity versionEntity, String... msg) {
                                if (versionEntity != null
                                        && AppUtils.compareVersion(versionEntity.getCurrentVersion(), AppUtils.getVerName()) > 0) {
                                    showUpdateDialog(versionEntity);
                                } else {
                                    ToastUtil.showShort("已是最新版本");
                                }
                            }

                            @Override
                            public void handlerError(ExceptionHandle.ResponeThrowable ex) {
                            }
                        }));
    }

    /**
     * The reply arrives asynchronously, by which time the activity may be finishing or destroyed;
     * showing a dialog then would attach a window to a dead activity, so showUpdateDialog checks
     * this first.
     */
    private boolean isInvalidContext() {
        return isDestroyed() || isFinishing();
    }

    private void showUpdateDialog(VersionEntity versionEntity) {
        if (!isInvalidContext()) {
            updateVersionDialogView = new UpdateVersionDialogView(this, versionEntity);
            updateVersionDialogView.showDialog();
        }
    }

    /**
     * 退出登录
     *
     * @param view view
     */
    public void logout(View view) {
        logout();
    }

    /**
     * Fetches the about page URL with the "user" and "aboutUs" keys; an empty result ends without
     * any message, and an error shows its message as a toast.
     */
    private void getH5Content() {
        NetworkApi.getH5Content("user", "aboutUs")
                .compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<String>() {
                    @Override
                    public void onResult(String urlStr, String... msg) {
                        if (StringUtils.isEmpty(urlStr)) {
                            return;
                        }
                        toWeb(urlStr, "关于我们");
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable ex) {
                        ToastUtil.showShort(ex.message);
                    }
                }));
    }

    /**
     * onResult and handlerError run the same cleanup, so the user is logged out locally even when
     * the server call fails.
     */
    private void logout() {
        NetworkApi.logout()
                .compose(NetworkApi.getInstance()
                        .applySchedulers(new BaseObserver<Object>() {
                            @Override
                            public void onResult(Object data, String... msg) {
                                // Order matters: saved data is cleared and the push alias removed,
                                // then the activities tracked by AppManager are finished, and only
                                // then is LoginActivity started, which this activity can still do
                                // while finishing.
                                SaveUtils.clearAll();
                                JPushutils.deleteAlias(SettingAct.this);
                                AppManager.getAppManager().finishAllActivity();
                                startActivity(new Intent(SettingAct.this, LoginActivity.class));
                            }

                            @Override
                            public void handlerError(ExceptionHandle.ResponeThrowable ex) {
                                SaveUtils.clearAll();
                                JPushutils.deleteAlias(SettingAct.this);
                                AppManager.getAppManager().finishAllActivity();
                                startActivity(new Intent(SettingAct.this, LoginActivity.class));
                            }
                        }));
    }

    /**
     * Puts url and title under WebActivity's own key constants, which WebActivity.initParam reads
     * back.
     */
    private void toWeb(String url, String title) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra(WebActivity.URL_KEY, url);
        intent.putExtra(WebActivity.TITLE_KEY, title);
        startActivity(intent);
    }
}
