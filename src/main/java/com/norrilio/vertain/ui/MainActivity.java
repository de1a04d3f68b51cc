package com.norrilio.vertain.ui;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrilio.base.BaseActivity;
import com.norrilio.base.bean.BaseBean;
import com.norrilio.vertain.bean.VersionBean;
import com.norrilio.vertain.help.AppService;
import com.norrilio.versatile.fountain.R;

import app.api.ApiService;
import app.manager.AdManager;
import app.manager.VersionCallback;
import app.manager.VersionHolder;
import app.net.http.BaseObserver;
import device.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The main screen: tabs for the lucky bag, games, invites and mine. */
public class MainActivity extends BaseActivity {
    private static final int[] TAB_IDS = {R.id.navigation_index, R.id.navigation_game, R.id.navigation_share, R.id.navigation_mine};

    public BottomNavigationView navigationView;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        final Fragment[] fragments = {new LuckyBagFragment(0), new GameFragment(1), new ShareFragment(), new MineFragment(3)};
        viewPager = findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        navigationView = findViewById(R.id.tab_navigation);
        navigationView.setOnNavigationItemSelectedListener((MenuItem item) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == item.getItemId()) {
                    viewPager.setCurrentItem(i, false);
                }
            }
            return true;
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                navigationView.getMenu().getItem(position).setChecked(true);
            }
        });

        AdManager.initInterstitial(this);
        startService(new Intent(this, AppService.class));
        checkVersion();
    }

    private void checkVersion() {
        VersionHolder.instance = new VersionHolder();
        final VersionCallback callback = new VersionCallback(VersionHolder.instance);
        ToastUtils.buildRetrofit().create(ApiService.class).compareVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VersionBean>(this) {
                    @Override
                    public void onSuccess(BaseBean<VersionBean> baseBean) {
                        callback.onSuccess(baseBean.getData());
                    }

                    @Override
                    public void handleFailure(BaseBean<VersionBean> baseBean) {
                        callback.onFailure(baseBean.getCode(), baseBean.getMsg());
                    }
                });
    }
}
