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
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.ui.activity.AlbumActivity;
import com.lanlevan.YoungRadioPlus.base.BaseFragment;
import com.lanlevan.YoungRadioPlus.data.DataSource;
import com.lanlevan.YoungRadioPlus.data.bean.DiscoveryBean;
import com.lanlevan.YoungRadioPlus.data.event.ICallback;
import com.lanlevan.YoungRadioPlus.ui.irecyclerview.IRecyclerView;
import com.lanlevan.YoungRadioPlus.util.GlideUtil;
import com.lanlevan.YoungRadioPlus.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Home tab: the API's discovery playlists; a tap opens the playlist in AlbumActivity. When the
 * request fails, btn_retry shows and loads again.
 */
public class NewHomeFragment extends BaseFragment {

    IRecyclerView listView;
    Button btnRetry;

    private final List<DiscoveryBean.PlayListBean> playlists = new ArrayList<>();
    private PlaylistAdapter adapter;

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
        adapter = new PlaylistAdapter();
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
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
                if (response.isSuccessful() && bean != null && bean.status == 200) {
                    onLoaded(bean.getPlaylist());
                } else {
                    onFailed();
                }
            }

            @Override
            public void onFailure(Call<DiscoveryBean> call, Throwable t) {
                super.onFailure(call, t);
                onFailed();
            }
        });
    }

    private void onLoaded(List<DiscoveryBean.PlayListBean> list) {
        if (btnRetry == null) return;
        playlists.clear();
        if (list != null) playlists.addAll(list);
        adapter.notifyDataSetChanged();
        btnRetry.setVisibility(View.GONE);
    }

    private void onFailed() {
        if (btnRetry == null) return;
        btnRetry.setVisibility(View.VISIBLE);
    }

    private class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_home, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final DiscoveryBean.PlayListBean bean = playlists.get(position);
            holder.name.setText(bean.getName());
            GlideUtil.setImage(getContext(), holder.cover, bean.getCover());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAdded()) {
                        UIHelper.gotoAlbum(getActivity(), bean.getName(), bean.getId(), AlbumActivity.TYPE_PLAYLIST, bean.getCover(), -1);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return playlists.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView cover;
            final TextView name;

            Holder(View itemView) {
                super(itemView);
                cover = itemView.findViewById(R.id.iv_cover);
                name = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
