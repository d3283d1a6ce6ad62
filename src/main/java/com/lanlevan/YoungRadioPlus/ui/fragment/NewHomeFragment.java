/*
 * Shows the discovery API's playlists as one-line rows and opens the album screen for a tapped
 * row. onViewCreated installs an inline adapter over the playlists field and then starts loadData.
 * On success the callback refills that list and notifies the adapter. A missing body or a status
 * other than 200 reveals btnRetry instead. retryClick hides the button again and repeats the same
 * request.
 */
package com.lanlevan.YoungRadioPlus.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseFragment;
import com.lanlevan.YoungRadioPlus.data.DataSource;
import com.lanlevan.YoungRadioPlus.data.bean.DiscoveryBean;
import com.lanlevan.YoungRadioPlus.data.event.ICallback;
import com.lanlevan.YoungRadioPlus.ui.activity.AlbumActivity;
import com.lanlevan.YoungRadioPlus.ui.irecyclerview.IRecyclerView;
import com.lanlevan.YoungRadioPlus.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/** Home tab: the discovery playlists; btn_retry shows when loading fails. */
public class NewHomeFragment extends BaseFragment {

    IRecyclerView listView;
    Button btnRetry;

    /**
     * Backing list of the adapter; it is refilled in place and never replaced, so getItemCount and
     * onBindViewHolder always read the latest result.
     */
    private final List<DiscoveryBean.PlayListBean> playlists = new ArrayList<>();

    public static NewHomeFragment newInstance() {
        return new NewHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // simple_list_item_1 has a TextView as its root, which is what lets
                // onBindViewHolder cast itemView straight to TextView.
                View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                DiscoveryBean.PlayListBean bean = playlists.get(position);
                ((TextView) holder.itemView).setText(bean.getName());
                holder.itemView.setOnClickListener(v -> UIHelper.gotoAlbum(getActivity(), bean.getName(), bean.getId(),
                        AlbumActivity.TYPE_PLAYLIST, bean.getCover(), -1));
            }

            @Override
            public int getItemCount() {
                return playlists.size();
            }
        });
        // The adapter is set before the request starts, so the callback's
        // getAdapter().notifyDataSetChanged() has an adapter to reach.
        loadData();
    }

    void retryClick() {
        btnRetry.setVisibility(View.GONE);
        loadData();
    }

    private void loadData() {
        DataSource.getDiscovery(new ICallback<DiscoveryBean>() {
            @Override
            public void onResponse(Call<DiscoveryBean> call, Response<DiscoveryBean> response) {
                super.onResponse(call, response);
                DiscoveryBean bean = response.body();
                // A missing body or any status other than 200 goes down the failure path, so the
                // user gets the retry button rather than an empty list.
                if (bean == null || bean.status != 200) {
                    onFailure(call, null);
                } else if (listView != null) {
                    playlists.clear();
                    if (bean.getPlaylist() != null) playlists.addAll(bean.getPlaylist());
                    listView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<DiscoveryBean> call, Throwable t) {
                super.onFailure(call, t);
                // Guarded like the success path, since the failure can arrive while btnRetry is
                // null.
                if (btnRetry != null) btnRetry.setVisibility(View.VISIBLE);
            }
        });
    }
}
