/*
 * News tab with a banner above a paged list, both filled from the same request. The refresh and
 * load-more listeners set page and isLoadMore and call loadTalk. resultTalk splits page 1 between
 * the banner and the list, appends later pages to the list, and turns load-more on or off from the
 * server's has-more flag. showError undoes a failed page step. Banner taps and list taps both go
 * through toDetail, which asks for login before opening the detail screen.
 */
package com.renbetec.profy.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.renbetec.profy.activity.SearchActivity;
import com.renbetec.profy.activity.StoreDetailActivity;
import com.renbetec.profy.adapter.BannerInfoAdapter;
import com.renbetec.profy.adapter.InfoAdapter;
import com.renbetec.profy.presenter.StorePresenter;
import com.renbetec.profy.view.IStoreView;
import com.qh.scrblibrary.base.BaseFragment;
import com.qh.scrblibrary.entity.NewInfo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoFragment extends BaseFragment<StorePresenter, IStoreView> implements IStoreView {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.banner)
    Banner banner;

    private InfoAdapter infoAdapter;
    /**
     * Holds the rows after the banner items; the adapter was built on this list, so it is only
     * changed in place.
     */
    private List<NewInfo.ListBean> list = new ArrayList<>();
    private int page = 1;
    private boolean isLoadMore = false;
    /**
     * Holds at most three items, all from page 1; the banner adapter and the banner click both
     * read it.
     */
    private List<NewInfo.ListBean> bannerList = new ArrayList<>();

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(mActivity, toolbar);
        tvSearch.setOnClickListener(view -> gotoActivity(SearchActivity.class));

        BannerInfoAdapter bannerInfoAdapter = new BannerInfoAdapter(bannerList);
        // The lifecycle observer ties the banner to this fragment's lifecycle. The indicator view
        // from the layout is used, with the library's margin on the right and 12dp at the bottom.
        banner.setAdapter(bannerInfoAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(indicator, false)
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0,
                        BannerConfig.INDICATOR_MARGIN, (int) BannerUtils.dp2px(12)))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // position indexes bannerList, the same list handed to the banner.
                        toDetail(bannerList.get(position));
                    }
                });

        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setOnRefreshListener(layout -> {
            isLoadMore = false;
            page = 1;
            loadTalk();
        });
        // The page goes up before the request; showError lowers it again if this load fails.
        refresh.setOnLoadMoreListener(layout -> {
            isLoadMore = true;
            page += 1;
            loadTalk();
        });
        infoAdapter = new InfoAdapter(list);
        rvInfo.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvInfo.setAdapter(infoAdapter);

        infoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes list, which leaves out the banner items, so row 0 is the fourth
            // item of page 1.
            toDetail(list.get(position));
        });
    }

    private void toDetail(NewInfo.ListBean listBean) {
        if (isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", listBean);
            gotoActivity(StoreDetailActivity.class, bundle);
        } else {
            showLoginDialog();
        }
    }

    /**
     * Sends the current page as pageNum with 10 items per page; the caller sets page first.
     */
    private void loadTalk() {
        Map<String, Object> parame = new HashMap<>();
        parame.put("project", "bcoin");
        parame.put("pageNum", page);
        parame.put("pageSize", 10);
        presenter.loadInfo(parame);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_info;
    }

    @Override
    protected void lazyLoadShow() {
        // Runs the refresh listener, so the first load starts at page 1 just like a pull-down.
        refresh.autoRefresh();
    }

    @Override
    public void showError(String msg) {
        // A failed load-more puts its page back, so the next pull-up asks for that page again.
        if (isLoadMore && refresh != null && refresh.isLoading()) {
            page -= 1;
        }
        setRefresh();
    }

    @Override
    public void resultTalk(NewInfo info) {
        setRefresh();
        // When the server reports no more items, pull-up is switched off until a later answer
        // turns it back on.
        refresh.setEnableLoadMore(info.isHasMore());
        if (page == 1) {
            list.clear();
            bannerList.clear();
            // the first three items go to the banner, the rest to the list
            for (NewInfo.ListBean listBean : info.getList()) {
                // Example: a page-1 answer of 10 items gives 3 banner items and 7 list rows; an
                // answer of 2 items gives 2 banner items and an empty list.
                if (bannerList.size() < 3) {
                    bannerList.add(listBean);
                } else {
                    list.add(listBean);
                }
            }
            banner.setDatas(bannerList);
        } else {
            // Later pages skip the banner, so if each page returns 10 items the list holds 7, then
            // 17, then 27 rows.
            list.addAll(info.getList());
        }
        infoAdapter.notifyDataSetChanged();
    }

    /**
     * Closes the footer after a load-more and the header after a refresh; the null check covers a
     * refresh view that is no longer bound.
     */
    private void setRefresh() {
        if (refresh == null) return;
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
        }
    }
}
