/*
 * Shows a feed of talks with pull-to-refresh and paged load-more, with one recommended-user card
 * placed at the second row. The swipe listeners set page and isLoadMore and call loadTalk. The
 * presenter's answers come back through resultTalk, resultUser, showError and attentionState,
 * which rebuild infoList and close the header or footer via setRefresh. Talk and user requests run
 * independently, so whichever answer arrives last places the card. Row taps check login before
 * opening a talk, opening a user page or following.
 */
package com.renbetec.profy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.renbetec.profy.activity.DetailActivity;
import com.renbetec.profy.activity.OtherMainActivity;
import com.renbetec.profy.activity.SearchActivity;
import com.renbetec.profy.adapter.RecommendsAdapter;
import com.renbetec.profy.entity.RecommendInfo;
import com.renbetec.profy.presenter.RecommendPresenter;
import com.renbetec.profy.view.IRecommendView;
import com.qh.scrblibrary.base.BaseFragment;
import com.qh.scrblibrary.entity.MineTalk;
import com.qh.scrblibrary.entity.UserInfo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityFragment extends BaseFragment<RecommendPresenter, IRecommendView> implements IRecommendView {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_talk)
    RecyclerView rvTalk;
    @BindView(R.id.refresh)
    RefreshLayout refresh;

    private List<MineTalk.ListBean> list = new ArrayList<>();
    /**
     * Last non-empty user list received; kept so that a page-1 talk reload can put the card back
     * without a new user request.
     */
    private List<UserInfo> userInfoList = new ArrayList<>();
    /**
     * Rows for the adapter, which was built on this list: type 0 rows carry a talk, and the single
     * type 1 row carries a user.
     */
    private List<RecommendInfo> infoList = new ArrayList<>();
    private RecommendsAdapter recommendAdapter;
    private int page = 1;
    private boolean isLoadMore = false;

    @Override
    protected RecommendPresenter createPresenter() {
        return new RecommendPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(mActivity, toolbar);
        tvSearch.setOnClickListener(view -> gotoActivity(SearchActivity.class));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Pull-down restarts from page 1; resultTalk then clears the rows before adding the new
        // ones.
        refresh.setOnRefreshListener(layout -> {
            isLoadMore = false;
            page = 1;
            loadTalk();
        });
        refresh.setOnLoadMoreListener(layout -> {
            isLoadMore = true;
            // Incremented before the request; showError puts it back when the request fails.
            page += 1;
            loadTalk();
        });
        recommendAdapter = new RecommendsAdapter(infoList);
        rvTalk.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvTalk.setAdapter(recommendAdapter);

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null, false);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("你还没有关注的人！");
        recommendAdapter.setEmptyView(emptyView);
        // Positions index infoList directly, so they count the user card at index 1.
        recommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_info:
                    if (isLogin()) {
                        Bundle infoBd = new Bundle();
                        infoBd.putSerializable("talk_info", infoList.get(position).getListBean());
                        gotoActivity(DetailActivity.class, infoBd);
                    } else {
                        showLoginDialog();
                    }
                    break;

                case R.id.btn_gz:
                    if (isLogin()) {
                        // Follows the user on that row; when attentionState reports success, users
                        // are fetched again and resultUser replaces the card.
                        presenter.attention(getUserId(), infoList.get(position).getUserInfo().getId(), true, 1);
                    } else {
                        showLoginDialog();
                    }
                    break;

                case R.id.user_item:
                    if (isLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("user_id", infoList.get(position).getUserInfo().getId());
                        gotoActivity(OtherMainActivity.class, bundle);
                    } else {
                        showLoginDialog();
                    }
                    break;
            }
        });
    }

    /**
     * Sends the current 1-based page as pageNumber, 10 talks per page; the refresh or load-more
     * listener must set page first.
     */
    private void loadTalk() {
        Map<String, Object> parame = new HashMap<>();
        parame.put("project", "bcoin");
        parame.put("pageNumber", page);
        parame.put("pageSize", 10);
        presenter.loadTalk(parame);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_community;
    }

    @Override
    protected void lazyLoadShow() {
        // Users are requested alongside the refresh; whichever answer comes last puts the card in.
        presenter.loadUsers(getUserId());
        // autoRefresh runs the refresh listener above, so the first page loads through the same
        // path as a pull-down.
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
    public void resultTalk(MineTalk info) {
        setRefresh();
        // Clearing on page 1 also drops the user card; the last user list puts it back below.
        if (page == 1) {
            infoList.clear();
        }
        // Each talk becomes a type 0 row appended in server order; on later pages these rows go
        // after all existing rows, so the card stays at index 1.
        for (MineTalk.ListBean listBean : info.getList()) {
            RecommendInfo recommendInfo = new RecommendInfo();
            recommendInfo.setType(0);
            recommendInfo.setListBean(listBean);
            infoList.add(recommendInfo);
        }
        // Replays the stored user list so the card cleared above comes back; with no stored users,
        // only the adapter is refreshed.
        if (page == 1) {
            resultUser(userInfoList);
        }
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void resultUser(List<UserInfo> infoList) {
        if (infoList != null && infoList.size() > 0) {
            userInfoList = infoList;
            // With no talk rows yet the card is not placed; resultTalk places it later from
            // userInfoList.
            if (this.infoList != null && this.infoList.size() > 0) {
                RecommendInfo userRecommend = new RecommendInfo();
                userRecommend.setType(1);
                userRecommend.setUserInfo(infoList.get(0));
                // the recommended user card sits at position 1 of the list
                if (this.infoList.size() > 1 && this.infoList.get(1).getUserInfo() != null) {
                    // Example: 10 talks give 10 rows, and the first call inserts the card to make
                    // 11 rows with the card second. A later call finds a user at index 1 and
                    // replaces it, keeping 11 rows. With only 1 talk, add(1, ...) appends the card
                    // at the end.
                    this.infoList.set(1, userRecommend);
                } else {
                    this.infoList.add(1, userRecommend);
                }
            }
        }
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void attentionState(boolean isAttention, int position) {
        // Only a successful follow starts a new user request, whose answer lets resultUser replace
        // the card.
        if (isAttention) {
            presenter.loadUsers(getUserId());
        }
    }

    /**
     * Closes the footer after a load-more and the header after a refresh; the null check covers
     * answers that arrive after unbind has set the bound views to null.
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
