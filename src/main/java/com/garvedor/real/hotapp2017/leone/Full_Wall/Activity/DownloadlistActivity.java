package com.garvedor.real.hotapp2017.leone.Full_Wall.Activity;

import android.os.Environment;

import com.garvedor.real.hotapp2017.leone.Full_Wall.adapter.ImageGridAdapter;
import com.garvedor.real.hotapp2017.leone.R;

import java.io.File;
import java.util.Arrays;

/**
 * The images saved by DOWNLOAD, in <external storage>/<app_name>/Wallpapers/, in a two-column
 * grid. The folder is read again each time the screen shows, since a page may delete a file.
 */
public class DownloadlistActivity extends FavouritelistActivity {

    @Override
    void showList() {
        File[] files = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + getString(R.string.app_name) + "/Wallpapers/").listFiles();
        if (files == null)
            files = new File[0];
        Arrays.sort(files);
        String[] paths = new String[files.length];
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
            names[i] = files[i].getName();
        }
        recyclerView.setAdapter(new ImageGridAdapter(this, paths, names, recyclerView));
    }
}
