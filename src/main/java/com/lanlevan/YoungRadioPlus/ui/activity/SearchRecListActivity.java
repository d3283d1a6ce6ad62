package com.lanlevan.YoungRadioPlus.ui.activity;

import android.app.Activity;

/** Target of NewSearchFragment's unused goTopArtistList(). */
public class SearchRecListActivity extends Activity {
}
