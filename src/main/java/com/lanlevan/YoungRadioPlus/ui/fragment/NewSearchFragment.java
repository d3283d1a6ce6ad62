/*
 * Fragment for the search start page: it shows three recommended playlists, hot search keywords
 * and the user's search history. Taps either open a playlist album or hand a keyword to the
 * registered ITagClickListener. Once the view exists, initHistory attaches the history adapter and
 * loads stored history on an IO thread. getDatas then requests discovery data, and its results
 * fill the recommendation views and the hot keyword layout. Loading and deleting history both
 * refill historyLists with at most ten entries and switch the history section's visibility on the
 * main thread; clearing reloads through the same path.
 */
package com.lanlevan.YoungRadioPlus.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseFragment;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.data.DataHolder;
import com.lanlevan.YoungRadioPlus.data.DataSource;
import com.lanlevan.YoungRadioPlus.data.bean.DiscoveryBean;
import com.lanlevan.YoungRadioPlus.data.bean.SearchHistory;
import com.lanlevan.YoungRadioPlus.data.event.ICallback;
import com.lanlevan.YoungRadioPlus.ui.activity.AlbumActivity;
import com.lanlevan.YoungRadioPlus.ui.activity.SearchRecListActivity;
import com.lanlevan.YoungRadioPlus.ui.adapter.SearchHistoryAdapter;
import com.lanlevan.YoungRadioPlus.ui.adapter.SearchHotAdapter;
import com.lanlevan.YoungRadioPlus.util.GlideUtil;
import com.lanlevan.YoungRadioPlus.util.PointEvent;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;
import com.lanlevan.YoungRadioPlus.util.UIHelper;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewSearchFragment extends BaseFragment {

    /**
     * Each recommended slot is an image plus a text view, and the text view carries the matching
     * PlayListBean as its tag for the click handler.
     */
    @BindView(R.id.iv_recommend_1)
    ImageView ivRecommend_1;
    @BindView(R.id.tv_recommend_1)
    TextView tvRecommend_1;

    @BindView(R.id.iv_recommend_2)
    ImageView ivRecommend_2;
    @BindView(R.id.tv_recommend_2)
    TextView tvRecommend_2;

    @BindView(R.id.iv_recommend_3)
    ImageView ivRecommend_3;
    @BindView(R.id.tv_recommend_3)
    TextView tvRecommend_3;

    /**
     * A tapped trend label sends its current text as the search keyword.
     */
    @BindView(R.id.tv_trend_1)
    TextView tvTrend1;
    @BindView(R.id.tv_trend_2)
    TextView tvTrend2;
    @BindView(R.id.tv_trend_3)
    TextView tvTrend3;

    /**
     * flowLayout shows the history tags and flow_layout_hot the hot keywords.
     */
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;

    @BindView(R.id.flow_layout_hot)
    TagFlowLayout flow_layout_hot;

    /**
     * Shown or hidden together with flowLayout by toShowHistory.
     */
    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    @BindView(R.id.rl_genres_mood)
    RelativeLayout rlGenresMood;

    /**
     * Created once in initHistory; later changes go through historyLists and notifyDataChanged
     * rather than a new adapter.
     */
    SearchHistoryAdapter historyAdapter;

    /**
     * May be null; every keyword path checks it, so without a listener a tap only records the
     * event.
     */
    private ITagClickListener listener;
    /**
     * Refilled in place (clear, then add) before each notifyDataChanged call.
     */
    List<SearchHistory> historyLists;


    public static NewSearchFragment newInstance() {
        return new NewSearchFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_new_search_frag;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The history adapter is attached before either asynchronous request starts, because
     * getHistory's callback notifies it.
     */
    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        initHistory();
        getDatas();
    }

    /**
     * Success needs both an HTTP success and a body status of 200; for example, an HTTP 200 reply
     * whose body says 404 still goes to onFailed with the HTTP reason phrase.
     */
    private void getDatas() {
        DataSource.getDiscovery(new ICallback<DiscoveryBean>() {
            @Override
            public void onResponse(Call<DiscoveryBean> call, Response<DiscoveryBean> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    DiscoveryBean bean = response.body();
                    if (bean != null && bean.status == 200) {
                        onSuccess(bean);
                    } else {
                        onFailed(response.message());
                    }
                } else {
                    onFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<DiscoveryBean> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Each section is filled only when its data is usable; otherwise its views keep whatever the
     * layout gave them.
     */
    private void onSuccess(DiscoveryBean bean) {
        if (bean == null) {
            return;
        }
        List<DiscoveryBean.PlayListBean> playlist = bean.getPlaylist();
        // Fewer than three playlists leaves all three slots untouched, and their tags stay null,
        // so a tap on them opens nothing.
        if (playlist != null && playlist.size() >= 3) {
            GlideUtil.setImage(getActivity(), ivRecommend_1, playlist.get(0).getCover());
            tvRecommend_1.setText(playlist.get(0).getName());
            // The bean is stored on the view so that onClickListener can read the id and cover
            // back without keeping a separate list.
            tvRecommend_1.setTag(playlist.get(0));
            GlideUtil.setImage(getActivity(), ivRecommend_2, playlist.get(1).getCover());
            tvRecommend_2.setText(playlist.get(1).getName());
            tvRecommend_2.setTag(playlist.get(1));
            GlideUtil.setImage(getActivity(), ivRecommend_3, playlist.get(2).getCover());
            tvRecommend_3.setText(playlist.get(2).getName());
            tvRecommend_3.setTag(playlist.get(2));
        }

        List<DiscoveryBean.TrendingSearchBean> trending_search = bean.getTrending_search();
        // At least three keywords are needed, and at most the first ten are shown: 15 keywords
        // give 10 tags, 5 give 5, and 2 leave the hot layout unchanged.
        if (trending_search != null && trending_search.size() >= 3) {
            ArrayList<String> list = new ArrayList<>();
            if (trending_search.size() >= 10) {
                for (int i = 0; i < 10; i++) {
                    list.add(trending_search.get(i).getKey_word());
                }
            } else {
                for (int i = 0; i < trending_search.size(); i++) {
                    list.add(trending_search.get(i).getKey_word());
                }
            }

            SearchHotAdapter hotAdapter = new SearchHotAdapter(getActivity(), list);
            hotAdapter.setListener(new SearchHotAdapter.IHistoryListener() {
                @Override
                public void onDeleteClickListener(SearchHistory searchHistory) {

                }

                @Override
                public void onTagClickListener(String keyword) {
                    // The tap is recorded before the listener check, so it is counted even when no
                    // search follows.
                    PointEvent.youngtunes_search_cl_new(6, "" + keyword, -1, 1);
                    if (listener != null) {
                        // Hot taps tag the keyword's search point with type 3 and history taps
                        // with 2; this is done only when a listener will run the search.
                        DataHolder.getInstance().getSearchPoint(keyword).setType(3);
                        listener.onTagClickListener("" + keyword);
                    }
                }
            });
            flow_layout_hot.setAdapter(hotAdapter);
        }

    }

    /**
     * Network callbacks can arrive after the fragment leaves its activity, when getActivity would
     * be null; the concatenation turns a null message into the text "null".
     */
    private void onFailed(String message) {
        if (!isAdded()) return;
        ToastUtil.showToast(getActivity(), "" + message);
    }

    /**
     * Starts with an empty list so that the adapter can be attached right away; getHistory fills
     * it in later.
     */
    private void initHistory() {
        historyLists = new ArrayList<>();
        historyAdapter = new SearchHistoryAdapter(getActivity(), historyLists);
        historyAdapter.setListener(new SearchHistoryAdapter.IHistoryListener() {
            @Override
            public void onTagClickListener(String keyword) {
                PointEvent.youngtunes_search_cl_new(6, "" + keyword, -1, 1);
                if (listener != null) {
                    DataHolder.getInstance().getSearchPoint(keyword).setType(2);
                    listener.onTagClickListener(keyword);
                }
            }

            @Override
            public void onDeleteClickListener(SearchHistory his) {
                deleteHistory(his);
            }
        });
        flowLayout.setAdapter(historyAdapter);
        getHistory();
    }

    /**
     * The repository hands back the history left after the delete; errors produce no message.
     */
    private void deleteHistory(SearchHistory history) {
        AppRepository.getInstance().deleteSearchHistory(history)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SearchHistory>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SearchHistory> searchHistories) {
                        // An empty remainder hides the whole section; otherwise the first ten
                        // remaining entries are shown, e.g. 12 left shows 10.
                        if (historyLists != null && searchHistories != null && searchHistories.size() > 0) {
                            toShowHistory(true);
                            historyLists.clear();
                            if (searchHistories.size() >= 10) {
                                for (int i = 0; i < 10; i++) {
                                    historyLists.add(searchHistories.get(i));
                                }
                            } else {
                                historyLists.addAll(searchHistories);
                            }
                            historyAdapter.notifyDataChanged();
                        } else {
                            toShowHistory(false);
                        }
                        // The success toast appears in both branches, including when the last
                        // entry was deleted.
                        if (isAdded())
                            ToastUtil.showToast(getActivity(), getActivity().getResources().getString(R.string.delete_history_success));
                    }
                });
    }

    /**
     * A null or empty result hides the history header and tags; errors leave the section as it
     * was.
     */
    private void getHistory() {
        AppRepository.getInstance().getSearchHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SearchHistory>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SearchHistory> searchHistories) {
                        if (searchHistories != null && searchHistories.size() > 0) {
                            toShowHistory(true);
                            historyLists.clear();
                            // Caps the display at ten entries, taken in the order the repository
                            // returns them; 25 stored entries show the first 10.
                            if (searchHistories.size() >= 10) {
                                for (int i = 0; i < 10; i++) {
                                    historyLists.add(searchHistories.get(i));
                                }
                            } else {
                                historyLists.addAll(searchHistories);
                            }
                            historyAdapter.notifyDataChanged();
                        } else {
                            toShowHistory(false);
                        }
                    }
                });
    }

    private void clearHitory() {
        AppRepository.getInstance().clearSearchHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Routing the error through onNext(false) gives it the same failure toast
                        // and reload as an unsuccessful clear.
                        onNext(false);
                    }

                    @Override
                    public void onNext(Boolean isSuccess) {
                        // History is reloaded whatever the outcome, so the section hides once it
                        // is emptied and stays as it was after a failed clear or an error. Once
                        // the screen is left there is nothing to show.
                        if (!isAdded()) return;
                        if (isSuccess) {
                            ToastUtil.showToast(getActivity(), getActivity().getResources().getString(R.string.clear_history_success));
                        } else {
                            ToastUtil.showToast(getActivity(), getActivity().getResources().getString(R.string.clear_history_failed));
                        }
                        getHistory();
                    }
                });
    }


    /**
     * Can be replaced at any time, and null is allowed, since every caller checks before use.
     */
    public void setListener(ITagClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the keyword from history tags, hot tags and trend labels alike.
     */
    public interface ITagClickListener {
        void onTagClickListener(String name);
    }


    /**
     * GONE rather than INVISIBLE, so a hidden history section takes no space in the layout.
     */
    private void toShowHistory(boolean toShow) {
        if (toShow) {
            llHistory.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Recommendation taps need the bean stored by onSuccess; trend taps send the label text;
     * tv_clears deletes all history.
     */
    @OnClick({R.id.ll_recommend_1, R.id.ll_recommend_2, R.id.ll_recommend_3, R.id.tv_trend_1, R.id.tv_trend_2, R.id.tv_trend_3, R.id.tv_clears, R.id.rl_genres_mood})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.rl_genres_mood:
                if (!isAdded()) return;
                UIHelper.gotoGenresMoods(getActivity());
                break;
            case R.id.ll_recommend_1:
                PointEvent.youngtunes_search_cl_new(4, "0", 1, 2);
                DiscoveryBean.PlayListBean tag = (DiscoveryBean.PlayListBean) tvRecommend_1.getTag();
                // A null tag means the discovery data has not arrived or had fewer than three
                // playlists, so only the event is recorded.
                if (tag != null && isAdded()) {
                    UIHelper.gotoAlbum(getActivity(), tag.getName(), tag.getId(), AlbumActivity.TYPE_PLAYLIST, tag.getCover(), -1);
                }
                break;
            case R.id.ll_recommend_2:
                PointEvent.youngtunes_search_cl_new(4, "0", 2, 2);
                DiscoveryBean.PlayListBean tag2 = (DiscoveryBean.PlayListBean) tvRecommend_2.getTag();
                if (tag2 != null && isAdded()) {
                    UIHelper.gotoAlbum(getActivity(), tag2.getName(), tag2.getId(), AlbumActivity.TYPE_PLAYLIST, tag2.getCover(), -1);
                }
                break;
            case R.id.ll_recommend_3:
                PointEvent.youngtunes_search_cl_new(4, "0", 3, 2);
                DiscoveryBean.PlayListBean tag3 = (DiscoveryBean.PlayListBean) tvRecommend_3.getTag();
                if (tag3 != null && isAdded()) {
                    UIHelper.gotoAlbum(getActivity(), tag3.getName(), tag3.getId(), AlbumActivity.TYPE_PLAYLIST, tag3.getCover(), -1);
                }
                break;
            case R.id.tv_trend_1:
                PointEvent.youngtunes_search_cl_new(5, "" + tvTrend1.getText().toString(), 1, 3);
                if (listener != null) {
                    listener.onTagClickListener("" + tvTrend1.getText().toString());
                }
                break;
            case R.id.tv_trend_2:
                PointEvent.youngtunes_search_cl_new(5, "" + tvTrend2.getText().toString(), 2, 3);
                if (listener != null) {
                    listener.onTagClickListener("" + tvTrend2.getText().toString());
                }
                break;
            case R.id.tv_trend_3:
                PointEvent.youngtunes_search_cl_new(5, "" + tvTrend3.getText().toString(), 3, 3);
                if (listener != null) {
                    listener.onTagClickListener("" + tvTrend3.getText().toString());
                }
                break;
            case R.id.tv_clears:
                clearHitory();
                break;
        }
    }

    /**
     * Calls getActivity directly, so it must run while the fragment is attached.
     */
    private void goTopArtistList() {
        Intent intent = new Intent(getActivity(), SearchRecListActivity.class);
        getActivity().startActivity(intent);
    }

}
