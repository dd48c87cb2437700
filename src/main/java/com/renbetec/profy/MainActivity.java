/*
 * Hosts five tab pages in one container and switches between them from a bottom radio group. Each
 * page is created on its first selection, added under a fixed tag, and afterwards only hidden or
 * shown, so a page keeps its state while another tab is active. On start the home tab is checked
 * and shown, and runtime permissions are requested. A back press needs a second press within two
 * seconds to close the screen.
 */
package com.renbetec.profy;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.fragment.CommunityFragment;
import com.renbetec.profy.fragment.HomeFragment;
import com.renbetec.profy.fragment.InfoFragment;
import com.renbetec.profy.fragment.MarketFragment;
import com.renbetec.profy.fragment.MineFragment;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Page codes passed to showFragment; each picks one page field and its tag, and a code outside
     * 1 to 5 only hides every page.
     */
    private static final int FRAGMENT_ONE = 1;
    private static final int FRAGMENT_TWO = 2;
    private static final int FRAGMENT_THREE = 3;
    private static final int FRAGMENT_FOUR = 4;
    private static final int FRAGMENT_FIVE = 5;

    @BindView(R.id.fl_info)
    FrameLayout flInfo;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_market)
    RadioButton rbMarket;
    @BindView(R.id.rb_community)
    RadioButton rbCommunity;
    @BindView(R.id.rb_info)
    RadioButton rbInfo;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.rg_btn)
    RadioGroup rgBtn;

    /**
     * Each page field stays null until its tab is first shown, and hideFragment and showFragment
     * treat null as not yet added.
     */
    private HomeFragment homeFragment;
    private MarketFragment marketFragment;
    private InfoFragment infoFragment;
    private CommunityFragment communityFragment;
    private MineFragment mineFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show it.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // After a recreation the fragment manager brings the tabs back; they are taken up again
        // so that they are hidden and shown instead of being added a second time.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("homeFragment");
            marketFragment = (MarketFragment) fragmentManager.findFragmentByTag("marketFragment");
            infoFragment = (InfoFragment) fragmentManager.findFragmentByTag("infoFragment");
            communityFragment = (CommunityFragment) fragmentManager.findFragmentByTag("communityFragment");
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag("mineFragment");
        }
        initView();
    }

    @Override
    protected void initView() {
        // The listener is set before the home button is checked, so if that button was not checked
        // yet the check change also reaches onCheckedChanged; the repeated showFragment call then
        // only hides and shows the same page, because homeFragment is no longer null.
        rgBtn.setOnCheckedChangeListener(this);
        //首个页面显示碎片
        showDefaultShow();
        showPermissions();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 获取权限
     **/
    private void showPermissions() {

        // Asks for camera, system settings, phone call, and storage read and write access in one
        // request when the screen starts.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_SETTINGS, Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> aBoolean.booleanValue());
    }


    /**
     * 设置默认的显示页面
     */
    private void showDefaultShow() {
        setBar(true);
        rbHome.setChecked(true);
        showFragment(FRAGMENT_ONE);
    }

    /**
     * 展示当前所选的fragment
     */
    private void showFragment(int code) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every page already added is hidden first, so after commit only the page chosen below is
        // visible; for example, going from market to home hides both and then shows home.
        hideFragment(transaction);
        switch (code) {
            case FRAGMENT_ONE:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // The tag must stay equal to the string onCreate looks up after a recreation,
                    // or a restored page would not be found and a second copy would be added.
                    transaction.add(R.id.fl_info, homeFragment, "homeFragment");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case FRAGMENT_TWO:
                if (marketFragment == null) {
                    marketFragment = new MarketFragment();
                    transaction.add(R.id.fl_info, marketFragment, "marketFragment");
                } else {
                    transaction.show(marketFragment);
                }
                break;
            case FRAGMENT_THREE:
                if (infoFragment == null) {
                    infoFragment = new InfoFragment();
                    transaction.add(R.id.fl_info, infoFragment, "infoFragment");
                } else {
                    transaction.show(infoFragment);
                }
                break;
            case FRAGMENT_FOUR:
                if (communityFragment == null) {
                    communityFragment = new CommunityFragment();
                    transaction.add(R.id.fl_info, communityFragment, "communityFragment");
                } else {
                    transaction.show(communityFragment);
                }
                break;
            case FRAGMENT_FIVE:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fl_info, mineFragment, "mineFragment");
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        // The hides and the add or show take effect together when the transaction is committed.
        transaction.commit();
    }


    /**
     * 隐藏所有的Fragment
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragment(FragmentTransaction transaction) {

        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (marketFragment != null) {
            transaction.hide(marketFragment);
        }
        if (infoFragment != null) {
            transaction.hide(infoFragment);
        }
        if (communityFragment != null) {
            transaction.hide(communityFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * tip：切换
     **/
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked radio button to its page code; each branch sets the same dark status
        // bar font before switching.
        switch (checkedId) {
            case R.id.rb_home:
                setBar(true);
                showFragment(FRAGMENT_ONE);
                break;
            case R.id.rb_market:
                setBar(true);
                showFragment(FRAGMENT_TWO);
                break;
            case R.id.rb_info:
                setBar(true);
                showFragment(FRAGMENT_THREE);
                break;
            case R.id.rb_community:
                setBar(true);
                showFragment(FRAGMENT_FOUR);
                break;
            case R.id.rb_mine:
                setBar(true);
                showFragment(FRAGMENT_FIVE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of a back press is handled; other keys fall through to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            // Example: with exitTime 10000, a press at 13000 is 3000 ms later, over 2000, so the
            // hint shows and exitTime becomes 13000; a press at 14500 is 1500 ms later and closes
            // the screen.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // The back press is consumed either way, so the default back behaviour never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置状态栏
     */
    private void setBar(boolean black) {
        // ImmersionBar applies the setting to this activity when init is called; true asks for
        // dark status bar text.
        ImmersionBar.with(this)
                .statusBarDarkFont(black)
                .init();
    }

}
