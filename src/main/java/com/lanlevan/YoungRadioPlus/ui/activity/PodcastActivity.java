/*
 * Shows podcast categories as tabs. onCreate builds a pager whose pages are NewSongFragment
 * instances made from the shared categories list, binds the MagicIndicator to it, shows a banner
 * ad for non-VIP users and then starts loadCategories. Success and failure both end in
 * onCategories, which refills categories, notifies the pager adapter and then sets the tab titles.
 * onViewClicked reports the category on the current page, and onDestroy tears down the banner.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseActivity;
import com.lanlevan.YoungRadioPlus.data.DataSource;
import com.lanlevan.YoungRadioPlus.data.bean.PodcastCategoryBean;
import com.lanlevan.YoungRadioPlus.data.event.ICallback;
import com.lanlevan.YoungRadioPlus.mvc.apptools.admopub.AdBannerTool;
import com.lanlevan.YoungRadioPlus.ui.dialogs.ReportDialog;
import com.lanlevan.YoungRadioPlus.ui.fragment.NewSongFragment;
import com.lanlevan.YoungRadioPlus.util.ShareUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Podcast categories from the API as tabs over a ViewPager of NewSongFragment pages.
 */
public class PodcastActivity extends BaseActivity {
    /**
     * Owned by this activity: shown in onCreate only for non-VIP users and destroyed in onDestroy.
     */
    private final AdBannerTool adBannerTool = new AdBannerTool();

    CoordinatorLayout rootAnimation;
    Toolbar mToolbar;
    RecyclerView mListView;
    View error;
    TextView mTvTitle;
    RelativeLayout mRlCtn;
    AppBarLayout mAppbarLayout;
    LinearLayout adContainer;
    ImageView mIvDrop;
    View loading;
    ViewPager viewpager;
    AppCompatImageView iv_back;
    MagicIndicator magicindicator;
    RelativeLayout search_right_download;
    TextView tv_search_num;
    TextView mTvSongs;

    /**
     * Backs both the pager adapter and the tab titles; it starts empty, so the pager has no pages
     * until the first response arrives.
     */
    private final List<PodcastCategoryBean.Category> categories = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_podcast;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.podcast_title);
        iv_back.setOnClickListener(v -> finish());
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position can index categories directly because getCount returns the size of the
                // same list.
                PodcastCategoryBean.Category category = categories.get(position);
                return NewSongFragment.newInstance(category.id, category.name);
            }

            @Override
            public int getCount() {
                return categories.size();
            }
        });
        magicindicator.bindViewPager(viewpager);
        if (!ShareUtils.isVIP()) {
            adBannerTool.show(this, adContainer);
        }
        loadCategories();
    }

    private void loadCategories() {
        DataSource.getPodcastCategories(new ICallback<PodcastCategoryBean>() {
            @Override
            public void onResponse(Call<PodcastCategoryBean> call, Response<PodcastCategoryBean> response) {
                super.onResponse(call, response);
                PodcastCategoryBean bean = response.body();
                // A missing body or any status other than 200 is passed on as null, which
                // onCategories treats like an empty result.
                onCategories(bean != null && bean.status == 200 ? bean.data : null);
            }

            @Override
            public void onFailure(Call<PodcastCategoryBean> call, Throwable t) {
                super.onFailure(call, t);
                // Network errors take the same path as a bad response: the loading view is hidden
                // and the error view is shown.
                onCategories(null);
            }
        });
    }

    private void onCategories(List<PodcastCategoryBean.Category> list) {
        // A response can arrive after the activity has begun finishing; returning here keeps that
        // late callback from touching views.
        if (isFinishing() || loading == null) {
            return;
        }
        loading.setVisibility(View.GONE);
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
        // The error view shows whenever the final list is empty, whether the request failed or
        // returned no categories.
        error.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
        List<String> titles = new ArrayList<>();
        for (PodcastCategoryBean.Category category : categories) {
            titles.add(category.name);
        }
        // Without this notify the pager keeps its old page count, and getItem could be asked for
        // positions the refreshed list no longer has.
        viewpager.getAdapter().notifyDataSetChanged();
        magicindicator.setTitles(titles);
    }

    void onViewClicked() {
        ReportDialog dialog = new ReportDialog(this);
        dialog.setListener(type -> {
            int page = viewpager.getCurrentItem();
            // When the current page has no category, the report falls back to the id "podcast";
            // for example, before any load the page is 0 and the size is 0.
            AlbumActivity.report(this, page < categories.size() ? categories.get(page).id : "podcast", type);
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        adBannerTool.destroyAd();
        super.onDestroy();
    }
}
