/*
 * Hosts the four bottom tabs (home, monitor, message, mine) in a single container, showing one
 * fragment at a time and hiding the others. Radio-group selections, Messenger events from other
 * screens and direct calls all end in onTabItemSelected, which hands the matching cached fragment
 * to showFragment. A catcher id and an overview flag are kept here so the monitor tab can be
 * opened on a given item or on its overview. At start the screen sets a push alias from the stored
 * account, asks the server for the latest version and shows an update dialog when it is newer, and
 * it exits the app on a second Back press within two seconds.
 */
package com.fentavia.v1.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentavia.v1.app.BR;
import com.fentavia.v1.app.R;
import com.fentavia.v1.app.base.binding.command.BindingAction;
import com.fentavia.v1.app.base.binding.command.BindingConsumer;
import com.fentavia.v1.app.base.bus.Messenger;
import com.fentavia.v1.app.base.common.AppManager;
import com.fentavia.v1.app.base.common.BaseActivity;
import com.fentavia.v1.app.base.common.BaseViewModel;
import com.fentavia.v1.app.base.http.NetworkApi;
import com.fentavia.v1.app.base.http.errorhandler.ExceptionHandle;
import com.fentavia.v1.app.base.http.observer.BaseObserver;
import com.fentavia.v1.app.base.utils.SaveUtils;
import com.fentavia.v1.app.databinding.ActivityMainBinding;
import com.fentavia.v1.app.dialog.UpdateVersionDialogView;
import com.fentavia.v1.app.entity.AccountInfo;
import com.fentavia.v1.app.entity.CatcherEntity;
import com.fentavia.v1.app.entity.PocketItemEntity;
import com.fentavia.v1.app.entity.VersionEntity;
import com.fentavia.v1.app.fragment.HomeNewFragment;
import com.fentavia.v1.app.fragment.MessageFragment;
import com.fentavia.v1.app.fragment.MineFragment;
import com.fentavia.v1.app.fragment.MonitorFragment;
import com.fentavia.v1.app.jpush.JPushutils;
import com.fentavia.v1.app.utils.AppUtils;
import com.fentavia.v1.app.utils.ToastUtil;

import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, BaseViewModel> {
    /**
     * 当前显示的Fragment
     */
    private Fragment mCurrentFragment;
    private FragmentManager mFragmentManager;
    private HomeNewFragment homeFragment;
    private MessageFragment messageFragment;
    private MonitorFragment monitorFragment;
    private MineFragment mineFragment;
    /**
     * Passed as an argument only when the monitor fragment is first created; an existing one
     * receives the id through setPositionChecked.
     */
    private String catcherId;
    private CatcherEntity catcherEntity;
    private PocketItemEntity pocketEntity;
    /**
     * A one-shot flag: showFragment clears it once the monitor fragment has been created or shown
     * with it.
     */
    private boolean isOverView;//是否跳转概览
    /**
     * Starts at 0, so the first Back press always falls outside the two-second window and only
     * shows the toast.
     */
    private long exitTime = 0;
    private UpdateVersionDialogView updateVersionDialogView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public int getStatusBarColor() {//设置状态栏颜色
        return R.color.transparent;
    }

    @Override
    public void initParam() {

    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Lets other screens open the monitor tab for a given id, or the message tab, by sending
        // these tokens.
        Messenger.getDefault().register(this, "realTimeMonitoring", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String id) {
                setPositionChecked(1, id);
            }
        });
        Messenger.getDefault().register(this, "message", new BindingAction() {
            @Override
            public void call() {
                setPositionChecked(2, null);
            }
        });

    }

    @Override
    public void initData() {
        mFragmentManager = getSupportFragmentManager();
        // The home tab is shown directly, before the listener exists, so the first fragment
        // appears without any radio-group event.
        onTabItemSelected(0);
        viewDataBinding.mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.homeTab) {
                    onTabItemSelected(0);
                } else if (checkedId == R.id.monitorTab) {
                    onTabItemSelected(1);
                } else if (checkedId == R.id.messageTab) {
                    onTabItemSelected(2);
                } else if (checkedId == R.id.mineTab) {
                    onTabItemSelected(3);
                }
            }
        });
        AccountInfo accountInfo = SaveUtils.getObj("accountInfo", AccountInfo.class);
        if (accountInfo != null) {
            // Uses the account object that LoginActivity saved under the same key; nothing is set
            // if none was saved.
            JPushutils.setAlias(this, accountInfo.getId());
        }
        getVersion();
    }


    public void onTabItemSelected(int position) {
        // A fresh Bundle is built on every call, but showFragment uses it only when it creates the
        // fragment.
        Bundle args = new Bundle();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        switch (position) {
            default:
                ToastUtil.showShort("position" + position);
                break;
            case 0:
                mCurrentFragment = homeFragment = (HomeNewFragment) showFragment(transaction, homeFragment, HomeNewFragment.class, args, position);
                break;
            case 1:
                args.putString("catcherId", catcherId);
                if (isOverView) {//是否跳转到概览菜单
                    // The overview type travels in the arguments only for a newly created monitor
                    // fragment; an existing one receives it through setType in showFragment.
                    args.putInt("type", 1);
                }
                mCurrentFragment = monitorFragment = (MonitorFragment) showFragment(transaction, monitorFragment, MonitorFragment.class, args, position);
                break;
            case 2:
                mCurrentFragment = messageFragment = (MessageFragment) showFragment(transaction, messageFragment, MessageFragment.class, args, position);
                break;
            case 3:
                mCurrentFragment = mineFragment = (MineFragment) showFragment(transaction, mineFragment, MineFragment.class, args, position);
                break;
        }
    }


    /**
     * 设置底部菜单
     */
    public void setPositionChecked(int position, String id) {
        if (position == 0) {
            viewDataBinding.homeTab.setChecked(true);
        } else if (position == 1) {
            // Stored before the tab is checked, because checking fires the group listener, which
            // may create the monitor fragment with this id as an argument.
            catcherId = id;
            viewDataBinding.monitorTab.setChecked(true);
            // By this point the group listener may already have made the monitor fragment current,
            // so an existing fragment also gets the new id.
            if (mCurrentFragment instanceof MonitorFragment) {
                ((MonitorFragment) mCurrentFragment).setCatcherId(id);
            }
        } else if (position == 2) {
            viewDataBinding.messageTab.setChecked(true);
        } else if (position == 3) {
            viewDataBinding.mineTab.setChecked(true);
        }
        // If the tab was already checked, no change event fires and this call does the switch;
        // otherwise the fragment is already cached and this pass only shows it again.
        onTabItemSelected(position);
    }

    /**
     * Creates the fragment on first use with its position as the tag, or shows the existing one
     * (also one the manager restored under that tag).
     * Then hides every fragment of another class and commits.
     */
    private Fragment showFragment(FragmentTransaction transaction, Fragment fragment,
                                  Class clazz, Bundle args, int position) {
        if (fragment == null) {
            fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(position));
        }
        if (fragment == null) {
            try {
                fragment = (Fragment) clazz.newInstance();
                fragment.setArguments(args);
                transaction.add(R.id.fragment_content, fragment, String.valueOf(position)).show(fragment);
                if (fragment instanceof MonitorFragment) {
                    isOverView = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            transaction.show(fragment);
            if (fragment instanceof MonitorFragment && isOverView) {
                ((MonitorFragment) fragment).setType(1);
                isOverView = false;
            }
        }

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (null != fragments && fragments.size() > 0) {
            for (Fragment mFragment : fragments) {
                // Fragments are compared by class name, so every fragment of a different class is
                // hidden, including any other fragment the manager holds.
                if (null != mFragment && !mFragment.getClass().getName().equals(fragment.getClass().getName())) {
                    transaction.hide(mFragment);
                }
            }
        }
        // Allowing state loss lets the switch commit even after the activity state has been saved,
        // where a plain commit throws.
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void onRetryBtnClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 获取版本号
     */
    private void getVersion() {
        NetworkApi.getVersion().compose(NetworkApi.getInstance().applySchedulers(new BaseObserver<VersionEntity>() {
            @Override
            public void onResult(VersionEntity entity, String... code) {
                if (entity != null) {
                    // A positive result means the server's current version is newer than the
                    // installed version name; equal or older versions show nothing, and errors are
                    // ignored.
                    int compareVersion = AppUtils.compareVersion(entity.getCurrentVersion(), AppUtils.getVerName());
                    if (compareVersion > 0) {
                        showUpdateDialog(entity);
                    }
                }
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
            }
        }));
    }

    private boolean isInvalidContext() {
        // The version response arrives asynchronously, so the dialog is only created when the
        // activity is still alive.
        return isDestroyed() || isFinishing();
    }

    private void showUpdateDialog(VersionEntity entity) {
        if (!isInvalidContext()) {
            updateVersionDialogView = new UpdateVersionDialogView(MainActivity.this, entity);//创建对象
            updateVersionDialogView.showDialog();//显示更新的Dialog
        }
    }

    //跳转到监控菜单
    public void MonitorFragmentChecked() {
        // The flag must be set before the click, because the click checks the radio button and so
        // leads to showFragment, which consumes it.
        isOverView = true;
        viewDataBinding.monitorTab.performClick();
    }


    public void setOverView(boolean overView) {
        // Sets the flag without switching tabs, so it only takes effect the next time the monitor
        // tab is shown.
        isOverView = overView;
    }

    public CatcherEntity getCatcherEntity() {
        return catcherEntity;
    }

    public void setCatcherEntity(CatcherEntity catcherEntity) {
        this.catcherEntity = catcherEntity;
    }

    public PocketItemEntity getPocketEntity() {
        return pocketEntity;
    }

    public void setPocketEntity(PocketItemEntity pocketEntity) {
        this.pocketEntity = pocketEntity;
    }

    //退出App
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so it never finishes this activity directly and only the
        // double-press rule in exit closes the app.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        // For example, a press at 10000 ms shows the toast and records that time; a second press
        // at 11500 ms exits, while one at 12500 ms shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showShort("再按一次退出程序", Toast.LENGTH_SHORT);
            exitTime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().AppExit();
        }
    }
}
