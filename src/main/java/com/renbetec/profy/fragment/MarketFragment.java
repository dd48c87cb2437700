/*
 * Shows a paged list of market entries in a RecyclerView and swaps a loading view or an
 * empty/error view into the frame that holds it. Pull-to-refresh resets the page to 1 and
 * load-more advances it; both call initData, which asks the presenter for 20 items of that page.
 * The presenter answers through showLoading, showData, hideLoading and showError. The shared page
 * and isLoadMore fields decide whether results replace or extend mMarketList and which refresh
 * animation hideLoading ends.
 */
package com.renbetec.profy.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.renbetec.profy.activity.SearchActivity;
import com.renbetec.profy.adapter.MarketAdapter;
import com.renbetec.profy.presenter.ChartPresenter;
import com.renbetec.profy.view.IChartView;
import com.qh.scrblibrary.base.BaseFragment;
import com.qh.scrblibrary.entity.Business;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketFragment extends BaseFragment<ChartPresenter, IChartView> implements IChartView {

    private MarketAdapter chartAdapter;
    /**
     * Backing list handed to MarketAdapter; showData clears it on page 1 and appends to it on
     * later pages, then notifies the adapter.
     */
    private List<Business.ListBean> mMarketList = new ArrayList<>();
    private View mLoadingView;
    private View mEmptyView;
    private ViewGroup.LayoutParams mLoadingLayoutParams;
    private Button mEmptyRefreshBtn;
    private ViewGroup.LayoutParams mEmptyLayoutParams;
    private TextView mEmptyTextView;
    private ImageView mEmptyImageView;
    /**
     * Page number sent as pageNum; starts at 1 and goes back to 1 on refresh and on each lazy
     * show.
     */
    private int page = 1;
    /**
     * True when the last request came from load-more, so setRefresh ends the footer animation
     * instead of the header one.
     */
    private boolean isLoadMore = false;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ik_chart_smart_refresh_layout)
    RefreshLayout refresh;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.k_chart_recycler_view_box)
    FrameLayout mRecyclerViewBox;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected ChartPresenter createPresenter() {
        return new ChartPresenter();
    }

    @Override
    protected void initView() {
        // Registering the presenter as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        getLifecycle().addObserver(presenter);
        ImmersionBar.setTitleBar(mActivity, toolbar);
        tvSearch.setOnClickListener(v -> gotoActivity(SearchActivity.class));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Refresh starts over at page 1 and clears isLoadMore, so showData replaces the list and
        // setRefresh later calls finishRefresh.
        refresh.setOnRefreshListener(refreshLayout -> {
            isLoadMore = false;
            page = 1;
            initData();
        });
        // Load-more moves to the next page, e.g. after two pulls page is 3 and pageNum 3 is
        // requested; from page 2 on, showData appends instead of clearing.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            page++;
            initData();
        });
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        chartAdapter = new MarketAdapter(mMarketList);
        chartAdapter.setOnItemClickListener((adapter, view, position) -> toDetail(position));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(chartAdapter);
    }

    /**
     * Builds a fresh query map from the current page with a fixed page size of 20, and sends
     * nothing while no presenter exists.
     */
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", 20);
        if (null != presenter) {
            presenter.loadData(map);
        }
    }

    @Override
    protected void lazyLoadShow() {
        page = 1;
        initData();
    }


    private void toDetail(int position) {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_market;
    }


    @Override
    public void showData(Business business) {
        // A null response counts as no data: the empty view appears without its retry button.
        if (business == null) {
            showEmptyView(true);
            return;
        }
        // Page 1 replaces the list; a later page adds its entries after those already shown.
        if (page == 1) {
            mMarketList.clear();
        }
        mMarketList.addAll(business.getList());
        chartAdapter.notifyDataSetChanged();
        // Puts the RecyclerView back into the frame, which showEmptyView empties with
        // removeAllViews.
        if (mRecyclerViewBox != null && mRecyclerView != null) {
            mRecyclerViewBox.addView(mRecyclerView);
        }
    }

    /**
     * The loading layout is inflated once and cached; later calls only add the cached view to the
     * frame at full size.
     */
    private void showLoadingView() {
        if (mLoadingView == null) {
            mLoadingView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_view, null);
            mLoadingLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mRecyclerViewBox.addView(mLoadingView, mLoadingLayoutParams);
    }

    @Override
    public void showLoading() {
        // The loading view only appears while the list is empty, so refresh and load-more on a
        // filled list keep the current rows visible.
        if (mMarketList.size() != 0) {
            return;
        }
        removeAllView();
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        // Clears overlays, then ends whichever of the refresh or load-more animations matches
        // isLoadMore.
        removeAllView();
        setRefresh();
    }


    private void setRefresh() {
        // refresh becomes null once the view bindings are cleared, so a response arriving after
        // that must not touch it.
        if (refresh != null) {
            if (isLoadMore) {
                refresh.finishLoadMore();
            } else {
                refresh.finishRefresh();
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        // false selects the network-error image and text and shows the retry button.
        showEmptyView(false);
    }

    /**
     * Inflates the empty layout once and caches its parts; isEmpty picks the no-data or the
     * network-error image and text, and the retry button, visible only on error, reruns initData
     * with the current page. The frame is emptied first, so this replaces the list and any loading
     * view.
     */
    private void showEmptyView(boolean isEmpty) {
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.k_line_chart_empty, null);
            mEmptyTextView = mEmptyView.findViewById(R.id.k_line_chart_empty_text);
            mEmptyRefreshBtn = mEmptyView.findViewById(R.id.k_line_chart_empty_refresh_btn);
            mEmptyImageView = mEmptyView.findViewById(R.id.k_line_chart_empty_img);
            mEmptyLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mEmptyImageView.setImageDrawable(getResources().getDrawable(isEmpty ? R.drawable.ic_empty : R.drawable.ic_net_work_error));
        mEmptyTextView.setText(getResources().getString(isEmpty ? R.string.no_data : R.string.net_work_error));
        mEmptyRefreshBtn.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mEmptyRefreshBtn.setOnClickListener(v -> initData());
        if (mRecyclerViewBox != null) {
            mRecyclerViewBox.removeAllViews();
            mRecyclerViewBox.addView(mEmptyView, mEmptyLayoutParams);
        }
    }

    private void removeAllView() {
        int childCount = mRecyclerViewBox.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            if (mRecyclerViewBox.getChildAt(childCount) != mRecyclerView) {
                mRecyclerViewBox.removeView(mRecyclerViewBox.getChildAt(i));
            }
        }
    }


}
