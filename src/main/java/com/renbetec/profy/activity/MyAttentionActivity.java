/*
 * Shows the signed-in user's paged list of followed people, with pull-to-refresh and load-more,
 * through a FollowPresenter. onCreate binds the views, registers the presenter as a lifecycle
 * observer and wires listeners in initView, then calls autoRefresh so the refresh listener makes
 * the first request. initData sends the user id, type 1, the page and a page size of 20 to
 * presenter.loadFollow. The IFollowView callbacks fansData and showError stop whichever spinner
 * isLoadMore names. The page counter, the isLoadMore flag and list are shared between the
 * listeners and these callbacks.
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
import com.renbetec.profy.adapter.MyAttentionAdapter;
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
 * 描述  我的关注
 */
public class MyAttentionActivity extends BaseActivity<FollowPresenter,IFollowView> implements IFollowView {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_attention)
    RecyclerView rvAttention;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    private MyAttentionAdapter attentionAdapter;
    /**
     * The adapter is built on this same instance, so it is only cleared and appended in place,
     * never reassigned, and every change is followed by notifyDataSetChanged.
     */
    private List<FansInfo.ListBean> list=new ArrayList<>();
    /**
     * A 1-based page number sent as pageNumber; pull-down and a successful unfollow reset it to 1,
     * and each load-more raises it by one.
     */
    private int page=1;
    /**
     * Records which gesture started the current request, so setRefresh ends the matching header or
     * footer animation.
     */
    private boolean isLoadMore=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        ButterKnife.bind(this);
        getLifecycle().addObserver(presenter);
        initView();
        // initData is not called directly: autoRefresh shows the header and fires the refresh
        // listener below, which loads page 1.
        refresh.autoRefresh();
    }

    @Override
    protected FollowPresenter createPresenter() {
        return new FollowPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("关注");
        btnBack.setOnClickListener(v -> onBackPressed());
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setOnRefreshListener(refreshLayout -> {
            isLoadMore=false;
            page=1;
            initData();
        });
        // Example: after page 1, the first load-more requests page 2 and the next requests page 3,
        // so with a page size of 20 the list can hold up to 60 rows.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore=true;
            page+=1;
            initData();
        });
        attentionAdapter = new MyAttentionAdapter(list);
        rvAttention.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvAttention.setAdapter(attentionAdapter);
        // The adapter shows this view in place of rows while list is empty.
        View view= LayoutInflater.from(this).inflate(R.layout.empty_layout,null,false);
        TextView mTvEmpty=view.findViewById(R.id.tv_empty);
        mTvEmpty.setText("你还没有关注的人！");
        attentionAdapter.setEmptyView(view);
        // position indexes list because the adapter shares that list; the already-followed label
        // sends attention with false for that row's user, and the avatar opens OtherMainActivity
        // with the id under user_id.
        attentionAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            if (v.getId()==R.id.tv_yi_attention){
                presenter.attention(getLoginUserId(),list.get(position).getId(),false);
            }else if (v.getId()==R.id.iv_avatar){
                Bundle bundle=new Bundle();
                bundle.putLong("user_id",list.get(position).getId());
                gotoActivity(OtherMainActivity.class,bundle);
            }
        });
    }

    private void initData() {
        Map<String,Object> map=new HashMap<>();
        map.put("userId",getLoginUserId());
        map.put("type",1);
        map.put("pageNumber",page);
        map.put("pageSize",20);
        presenter.loadFollow(map);
    }


    @Override
    public void fansData(FansInfo bean) {
        setRefresh();
        refresh.setEnableLoadMore(bean.isHasMore());
        if (page==1){
            list.clear();
        }
        list.addAll(bean.getList());
        attentionAdapter.notifyDataSetChanged();
    }

    @Override
    public void isAttention(boolean isAttention,int position) {

    }

    /**
     * Only on success: it posts RefreshEvent(true) for other EventBus subscribers, then reloads
     * page 1 so the list is rebuilt from the server.
     */
    @Override
    public void attentionState(boolean isState) {
        if (isState){
            EventBus.getDefault().post(new RefreshEvent(true));
            page=1;
            initData();
        }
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

    /**
     * refresh can be null once the view binding has been cleared, so the finish calls are skipped
     * then.
     */
    private void setRefresh() {
        if (refresh != null) {
            if (isLoadMore) {
                refresh.finishLoadMore();
            } else {
                refresh.finishRefresh();
            }
        }
    }

}
