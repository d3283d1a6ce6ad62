/*
 * Lets the user tick local songs and save the ticked ones to a playlist. The songs are either all
 * local songs or those in one folder, chosen by intent extras. onCreate reads IS_ALL_LOCAL and
 * PATH_FOLDER, builds a MusicEditAdapter over datas and asks the presenter to load. The presenter
 * answers through loadDataFinish, which refills datas in place. The title checkbox and the
 * right-hand text both toggle select-all through onCheckedChanged. The save row opens
 * LocalPlayListDialog with the checked songs and finishes the activity once the dialog reports
 * success.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.localplayer.LocalMusic;
import com.lanlevan.YoungRadioPlus.mvp.other.MvpActivity;
import com.lanlevan.YoungRadioPlus.mvp.presenters.LocalEditAllPresenter;
import com.lanlevan.YoungRadioPlus.mvp.views.ILocalEditAllView;
import com.lanlevan.YoungRadioPlus.ui.adapter.MusicEditAdapter;
import com.lanlevan.YoungRadioPlus.ui.dialogs.LocalPlayListDialog;
import com.lanlevan.YoungRadioPlus.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑本地歌曲  选择添加歌曲 或者  文件夹
 */
public class LocalEditAllActivity
        //activity
        extends MvpActivity<LocalEditAllPresenter>
//ui 接口
        implements ILocalEditAllView, CompoundButton.OnCheckedChangeListener {
    //选择添加歌曲 或者  文件夹
    public static final String IS_ALL_LOCAL = "IS_ALL_LOCAL";
    //选择添加文件夹 文件夹目录名称
    public static final String PATH_FOLDER = "PATH_FOLDER";
    @BindView(R.id.tv_righttext)
    TextView tvRightText;
    @BindView(R.id.cb_edit_title)
    CheckBox checkBox;
    @BindView(R.id.rl_save_to_playlist)
    View savePlayList;
    @BindView(R.id.listview)
    RecyclerView listView;
    private MusicEditAdapter adapter;
    private List<LocalMusic> datas;
    //选择添加歌曲 或者  文件夹
    boolean isAllLocal;
    //选择添加文件夹 文件夹目录名称
    String parentPath;
    boolean isEditAll = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_editall;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives false here and null for the folder path, and both are passed to
        // the presenter unchanged.
        isAllLocal = getIntent().getBooleanExtra(IS_ALL_LOCAL, false);
        parentPath = getIntent().getStringExtra(PATH_FOLDER);


        initToolBar(UiUtils.getString(R.string.editall));

        tvRightText.setText(R.string.select_all);
        tvRightText.setVisibility(View.VISIBLE);

        datas = new ArrayList<>();
        adapter = new MusicEditAdapter(this, datas);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // The checkbox is reset before its listener is attached, so this call cannot trigger a
        // select-all change.
        checkBox.setChecked(false);
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setOnCheckedChangeListener(this);

        // When mvpPresenter is null no load is requested and the list stays empty.
        if(mvpPresenter !=null){
            mvpPresenter.loadDatas(isAllLocal,parentPath);
        }

    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected LocalEditAllPresenter createPresenter() {
        return new LocalEditAllPresenter(this);
    }

    @OnClick({R.id.rl_save_to_playlist, R.id.tv_righttext})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.rl_save_to_playlist:
                doSaveToPlayList();
                break;
            case R.id.tv_righttext:
                // Flipping the checkbox goes through onCheckedChanged, so the label and the
                // adapter update in one place whichever control was tapped.
                checkBox.setChecked(!checkBox.isChecked());
                break;
        }

    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_edit_title:
                // While everything is selected the label offers cancel; otherwise it offers
                // select_all.
                tvRightText.setText(isChecked ? R.string.cancel: R.string.select_all);
                if (adapter != null) {
                    adapter.setCheckAlls(isChecked);
                }
                break;
        }
    }

    /**
     * 本地歌曲数据加载完成的回调
     */
    @Override
    public void loadDataFinish(List<LocalMusic> localMusicList) {
        // datas is the adapter's own list, so it is refilled rather than reassigned.
        datas.clear();
        datas.addAll(localMusicList);
        adapter.notifyDataSetChanged();
    }


    private void doSaveToPlayList() {
        // Nothing happens when no song is checked. With two songs checked, for example, the dialog
        // is built with those two.
        if (adapter != null && adapter.getCheckedResources() != null
                && adapter.getCheckedResources().size() > 0) {

            List<LocalMusic> listResources = adapter.getCheckedResources();
            LocalPlayListDialog dialog = new LocalPlayListDialog(this,listResources, false);
            dialog.setListener(new LocalPlayListDialog.ISaveSuccessListener() {
                @Override
                public void saveSuccessListener(boolean isAdd) {
                    // Any reported save closes the screen, whatever isAdd is.
                    finish();
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
