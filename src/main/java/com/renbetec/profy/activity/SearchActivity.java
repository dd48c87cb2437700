/*
 * Search screen: the search button reads the trimmed keyword and asks SearchPresenter for page 1
 * with 20 items, and resultData replaces the contents of list with the answer and redraws the
 * adapter. Tapping a row passes list's entry at that position to SearchDetailActivity under its
 * INFO key. The empty view is prepared in initView but attached only when a result arrives. Views
 * are bound in onCreate before initView uses them.
 */
package com.renbetec.profy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.renbetec.profy.adapter.SearchAdapter;
import com.renbetec.profy.presenter.SearchPresenter;
import com.renbetec.profy.view.ISearchView;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.entity.SearchInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索: the keyword's first page of news; a row opens SearchDetailActivity with its ListBean.
 */
public class SearchActivity extends BaseActivity<SearchPresenter, ISearchView> implements ISearchView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    /**
     * Created in initView, so it is null until onCreate has run.
     */
    private SearchAdapter searchAdapter;
    /**
     * Filled only by resultData; the row click handler reads it by position.
     */
    private List<SearchInfo.ListBean> list = new ArrayList<>();
    /**
     * Inflated once in initView and attached to the adapter in resultData.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        getLifecycle().addObserver(presenter);
        initView();
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvCancel.setOnClickListener(v -> onBackPressed());
        tvSearch.setOnClickListener(v -> search());
        searchAdapter = new SearchAdapter(list);
        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSearch.setAdapter(searchAdapter);
        // Inflated without a parent; it is placed only when resultData sets it on the adapter.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("没有搜索到相关内容");
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // position indexes list directly, so list must hold the rows in the order the adapter
            // shows them.
            bundle.putSerializable(SearchDetailActivity.INFO, list.get(position));
            gotoActivity(SearchDetailActivity.class, bundle);
        });
    }

    private void search() {
        String keyword = etSearch.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected without a request.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        // Each search asks only for the first page, 20 items per page; no later pages are
        // requested here.
        map.put("pageNum", 1);
        map.put("pageSize", 20);
        presenter.loadTalk(map);
    }

    @Override
    public void resultData(SearchInfo resultInfo) {
        // Cleared first so a new search replaces rather than appends; a null answer or null list
        // leaves it empty.
        list.clear();
        if (resultInfo != null && resultInfo.getList() != null) {
            list.addAll(resultInfo.getList());
        }
        // The empty view is set after the first answer, so it shows only when nothing matched
        searchAdapter.setEmptyView(emptyView);
        // Redraws every row after the replacement.
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
