/*
 * Home tab showing three independent feeds, a market list, a news list and a one-line notice, plus
 * the signed-in user's avatar. lazyLoadShow fires all three presenter requests and loads the
 * avatar. Each answer arrives in its own callback, which replaces the matching list wholesale and
 * refreshes its adapter or text. An EventBus subscription reloads the avatar when a refresh event
 * comes in. Taps on the avatar, a news row or the notice require login before opening a screen.
 */
package com.renbetec.profy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.renbetec.profy.activity.OtherMainActivity;
import com.renbetec.profy.activity.QuickDetailActivity;
import com.renbetec.profy.activity.SearchActivity;
import com.renbetec.profy.activity.StoreDetailActivity;
import com.renbetec.profy.adapter.HomeInfoAdapter;
import com.renbetec.profy.adapter.MarketAdapter;
import com.renbetec.profy.presenter.HomePresenter;
import com.renbetec.profy.view.IHomeView;
import com.qh.scrblibrary.base.BaseFragment;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.Business;
import com.qh.scrblibrary.entity.NewInfo;
import com.qh.scrblibrary.entity.QuickInfo;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomePresenter, IHomeView> implements IHomeView {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_market)
    RecyclerView rvMarket;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    private MarketAdapter marketAdapter;
    /**
     * The backing lists are created once and handed to the adapters, so callbacks must change them
     * in place with clear and addAll rather than assign new lists.
     */
    private List<Business.ListBean> marketList = new ArrayList<>();
    private HomeInfoAdapter infoAdapter;
    private List<NewInfo.ListBean> infoList = new ArrayList<>();
    /**
     * Only the first entry is shown or opened, as the notice line.
     */
    private List<QuickInfo.ListBean> quickList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; a view made again for the same instance
        // is not registered twice, which would make EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(mActivity, toolbar);

        tvSearch.setOnClickListener(view -> gotoActivity(SearchActivity.class));
        // Opens the signed-in user's own page, passing getUserId.
        ivAvatar.setOnClickListener(view -> {
            if (isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putLong("user_id", getUserId());
                gotoActivity(OtherMainActivity.class, bundle);
            } else {
                showLoginDialog();
            }
        });
        marketAdapter = new MarketAdapter(marketList);
        rvMarket.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvMarket.setAdapter(marketAdapter);

        infoAdapter = new HomeInfoAdapter(infoList);
        rvInfo.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvInfo.setAdapter(infoAdapter);

        marketAdapter.setOnItemClickListener((adapter, view, position) -> {
        });

        infoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", infoList.get(position));
                gotoActivity(StoreDetailActivity.class, bundle);
            } else {
                showLoginDialog();
            }
        });

        tvNotice.setOnClickListener(view -> {
            // Does nothing until showQuick has received at least one item.
            if (quickList != null && quickList.size() > 0) {
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", quickList.get(0));
                    gotoActivity(QuickDetailActivity.class, bundle);
                } else {
                    showLoginDialog();
                }
            }
        });
    }

    /**
     * Requests the first 3 market entries; this call uses the keys pageNum and pageSize.
     */
    private void loadMarket() {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", 1);
        param.put("pageSize", 3);
        if (presenter != null) {
            presenter.loadData(param);
        }
    }

    /**
     * Requests the first 5 talks; this call takes pageNumber rather than pageNum, plus the project
     * name.
     */
    private void initData() {
        Map<String, Object> parame = new HashMap<>();
        parame.put("project", "bcoin");
        parame.put("pageNumber", 1);
        parame.put("pageSize", 5);
        presenter.loadTalks(parame);
    }

    /**
     * Requests the first 3 quick items for the notice line.
     */
    private void loadQuick() {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", 1);
        param.put("pageSize", 3);
        presenter.loadQuick(param);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // Runs on the main thread because setUserInfo touches the avatar view; only events flagged
        // for refresh reload it.
        if (event.isRefresh()) {
            setUserInfo();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void lazyLoadShow() {
        // The four loads do not wait on each other, so the feeds may fill in any order.
        loadMarket();
        initData();
        loadQuick();
        setUserInfo();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void resultTalk(NewInfo info) {
        // Replaces rather than appends, since each call asks for page 1 only.
        infoList.clear();
        infoList.addAll(info.getList());
        infoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showData(Business data) {
        marketList.clear();
        marketList.addAll(data.getList());
        marketAdapter.notifyDataSetChanged();
    }

    @Override
    public void showQuick(QuickInfo info) {
        quickList.clear();
        quickList.addAll(info.getList());
        // With an empty answer the list is cleared, but the notice keeps its previous text.
        if (quickList != null && quickList.size() > 0) {
            tvNotice.setText(quickList.get(0).getData());
        }
    }

    private void setUserInfo() {
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // Without stored user info, the avatar keeps whatever the layout set.
        if (userInfo != null) {
            // The photo is cropped to a circle; ic_user shows while loading and when loading
            // fails.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.ic_user).error(R.mipmap.ic_user);
            Glide.with(getContext()).load(userInfo.getHead()).apply(requestOptions).into(ivAvatar);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the conditional registration in onCreateView; after this, refresh events no
        // longer reach the fragment.
        EventBus.getDefault().unregister(this);
    }
}
