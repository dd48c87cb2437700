/*
 * Shows the signed-in user's paged list of fans, with pull-to-refresh and load-more, through a
 * FollowPresenter. onCreate binds the views, adds the presenter as a lifecycle observer and wires
 * listeners in initView, then autoRefresh fires the refresh listener for the first request.
 * initData sends the user id, type 2, the page and a page size of 10 to presenter.loadFollow. The
 * IFollowView callbacks fansData and showError end the spinner chosen by isLoadMore. Follow and
 * unfollow taps from any row reload the list from page 1.
 */
package com.renbetec.profy.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.renbetec.profy.adapter.MyFansAdapter;
import com.renbetec.profy.presenter.FollowPresenter;
import com.renbetec.profy.view.IFollowView;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.entity.FansInfo;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述  我的粉丝
 */
public class MyFansActivity extends BaseActivity<FollowPresenter, IFollowView> implements IFollowView {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_fans)
    RecyclerView rvFans;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    private MyFansAdapter fansAdapter;
    /**
     * Shared with the adapter, so it is changed only in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<FansInfo.ListBean> listBeans=new ArrayList<>();
    /**
     * A 1-based pageNumber; pull-down and attentionState reset it to 1, and load-more adds one.
     */
    private int page=1;
    /**
     * Tells setRefresh whether to end the footer or the header animation for the current request.
     */
    private boolean isLoadMore=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
        getLifecycle().addObserver(presenter);
        initView();
        // autoRefresh fires the refresh listener below, so the first load is page 1 with
        // isLoadMore false.
        refresh.autoRefresh();
    }

    @Override
    protected FollowPresenter createPresenter() {
        return new FollowPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("粉丝");
        btnBack.setOnClickListener(v -> onBackPressed());
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setOnRefreshListener(refreshLayout -> {
            page=1;
            isLoadMore=false;
            initData();
        });
        // Example: with a page size of 10, two load-mores request pages 2 and 3, so the list can
        // hold up to 30 fans.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore=true;
            page+=1;
            initData();
        });
        fansAdapter = new MyFansAdapter(listBeans);
        rvFans.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvFans.setAdapter(fansAdapter);
        View view= LayoutInflater.from(this).inflate(R.layout.empty_layout,null,false);
        TextView mTvEmpty=view.findViewById(R.id.tv_empty);
        mTvEmpty.setText("你还没有粉丝，继续努力吧！");
        fansAdapter.setEmptyView(view);
        // position indexes listBeans because the adapter shares that list; tv_attention sends
        // attention with true and tv_yi_attention with false for that row's user, and the avatar
        // opens OtherMainActivity with the id under user_id.
        fansAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            if (v.getId()==R.id.tv_attention){
                presenter.attention(getLoginUserId(),listBeans.get(position).getId(),true);
            }else if (v.getId()==R.id.tv_yi_attention){
                presenter.attention(getLoginUserId(),listBeans.get(position).getId(),false);
            }else if (v.getId()==R.id.iv_avatar){
                Bundle bundle=new Bundle();
                bundle.putLong("user_id",listBeans.get(position).getId());
                gotoActivity(OtherMainActivity.class,bundle);
            }
        });
    }

    private void initData() {
        Map<String,Object> map=new HashMap<>();
        map.put("userId",getLoginUserId());
        map.put("type",2);
        map.put("pageNumber",page);
        map.put("pageSize",10);
        presenter.loadFollow(map);
    }

    @Override
    public void fansData(FansInfo bean) {
        setRefresh();
        if (page==1){
            listBeans.clear();
        }
        refresh.setEnableLoadMore(bean.isHasMore());
        listBeans.addAll(bean.getList());
        fansAdapter.notifyDataSetChanged();
    }

    @Override
    public void isAttention(boolean isState,int position) {

    }

    @Override
    public void attentionState(boolean isState) {
        EventBus.getDefault().post(new RefreshEvent(true));
        page=1;
        initData();
    }

    @Override
    public void showError(String msg) {
        // A failed load-more puts its page back, so the next pull-up asks for that page again.
        if (isLoadMore && refresh != null && refresh.isLoading()) {
            page -= 1;
        }
        setRefresh();
        showToast(msg);
    }

    private void setRefresh() {
        // refresh is null after the view binding has been cleared, so the finish calls are skipped
        // then.
        if (refresh!=null){
            if (isLoadMore){
                refresh.finishLoadMore();
            }else {
                refresh.finishRefresh();
            }
        }
    }
}
