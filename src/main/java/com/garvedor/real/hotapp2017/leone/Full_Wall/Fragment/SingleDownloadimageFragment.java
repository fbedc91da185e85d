/*
 * Shows one downloaded image file as a page with favourite, delete and set-as-wallpaper actions,
 * plus a header showing the image's pixel size and category. newInstance packs the path and name
 * arrays and a page index into the arguments, and onCreate unpacks them. onCreateView and every
 * click handler then read imagePaths and imageNames at pageIndex. The favourite record favImage is
 * built only once Glide delivers the bitmap, and the icon follows the AppDataStore fields read
 * right after its calls. Apply goes through a storage permission check, possibly resumed in
 * onRequestPermissionsResult, before setAsWallpaper opens the file and hands the stream to
 * SetWallpaperTask, which sets it off the main thread and reports back on it.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.DownloadImageActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.DownloadImageViewTestActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.DownloadlistActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageFavist;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppDataStore;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.LoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SingleDownloadimageFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read back in onCreate; pages can share the same two
     * arrays and differ only in the ArgPage index.
     */
    public static final String ArgPage = "ARG_PAGE";
    public static final String ArgData = "ARG_data";
    public static final String ArgNames = "ARG_names";
    /**
     * Index into both imagePaths and imageNames, so the two arrays must be parallel and longer
     * than pageIndex, or every lookup throws ArrayIndexOutOfBoundsException.
     */
    int pageIndex;
    String[] imagePaths;
    String[] imageNames;
    public FloatingActionButton fab;
    ImageView thumbnail;
    TextView categoryText, sizeText;
    /**
     * Stays null until Glide's onResourceReady fills it from the path and the name prefix of this
     * page.
     */
    ImageFavist favImage;
    public AppDataStore favouriteManager;
    View rootView;
    LoadingDialog progressDialog;
    /**
     * Matched in onRequestPermissionsResult, so only this fragment's own storage request leads to
     * setting the wallpaper.
     */
    private final int permissionRequestCode = 123;

    /**
     * Keeping the values in the arguments Bundle rather than fields lets the framework hand them
     * back when it re-creates the fragment, since onCreate reads them from getArguments().
     */
    public static SingleDownloadimageFragment newInstance(String[] imagePaths, String[] names, int page) {
        /*Create a new fragment instance*/
        Bundle args = new Bundle();
        args.putStringArray(ArgData, imagePaths);
        args.putStringArray(ArgNames, names);
        args.putInt(ArgPage, page);
        SingleDownloadimageFragment fragment = new SingleDownloadimageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * checkFavourite runs before favExists is read, so each call shows a filled heart or an
     * outlined one for the current state of favImage.
     */
    private void updateFavouriteIcon() {
        favouriteManager.checkFavourite(getActivity(), favImage);
        if (favouriteManager.favExists)
            fab.setImageResource(R.drawable.ic_favorite_white);
        else
            fab.setImageResource(R.drawable.ic_favorite_border_white);
    }

    /**
     * On API 23 and above without the grant this only asks for permission, and the wallpaper is
     * then set from onRequestPermissionsResult; below 23 storage permissions are granted at
     * install, so it goes straight on.
     */
    public void checkPermissionAndSetWallpaper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow onwards
            if (getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
            } else {
                // Permission already granted
                setAsWallpaper();
            }
        } else {
            // Pre-Marshmallow
            setAsWallpaper();
        }
    }

    /**
     * A grant sets the wallpaper that Apply asked for.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because exactly one permission is requested; a denial,
        // or an empty array from a cancelled request, leaves the wallpaper unchanged.
        if (requestCode == permissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setAsWallpaper();
        }
    }

    public void setAsWallpaper() {
        try {
            // The stream is opened before the dialog, so a file that is gone throws
            // FileNotFoundException first and no dialog is left showing; the exception is only
            // printed.
            File imgFile = new File(imagePaths[pageIndex]);
            FileInputStream inputStream = new FileInputStream(imgFile);
            // The dialog cannot be cancelled and is dismissed in showResult once the task
            // finishes, so it is shown only when the task starts.
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.show();
            new SetWallpaperTask().execute(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are unpacked here, before onCreateView, which reads these three fields
        // straight away.
        this.pageIndex = getArguments().getInt(ArgPage);
        this.imagePaths = getArguments().getStringArray(ArgData);
        this.imageNames = getArguments().getStringArray(ArgNames);
        setHasOptionsMenu(true);
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so the user must pick OK or Cancel.
     */
    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Delete");
        builder.setMessage("Would you like to delete?").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // OK deletes this page's file, asks the pager of DownloadImageActivity (a static
                // field) to refresh its pages, then opens the download list.
                File file = new File(imagePaths[pageIndex]);
                file.delete();
                DownloadImageActivity.viewPager.getAdapter().notifyDataSetChanged();
                Intent intent = new Intent(getActivity(), DownloadlistActivity.class);
                getActivity().startActivity(intent);
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_singleimage, container, false);

        // The view named progressBar1 is an ImageView made to spin by the loading_rotation
        // animation while the picture loads.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.progressBar1);
        imageView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.loading_rotation));

        LinearLayout buttonBar = (LinearLayout) rootView.findViewById(R.id.btn);
        // Color.parseColor throws IllegalArgumentException unless accentColor is a colour string
        // such as "#RRGGBB", and the same value tints the toolbar and fab below.
        buttonBar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));

        CollapsingToolbarLayout layout = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar);
        layout.setContentScrimColor(Color.parseColor(AppConstants.accentColor));
        layout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));

        favouriteManager = new AppDataStore();
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // showAdOnReturn is cleared before the host finishes; the fab handler
                        // clears it too.
                        AppState.showAdOnReturn = false;
                        getActivity().finish();
                    }
                }
        );

        TextView titleView = (TextView) toolbar.findViewById(R.id.title_Sec);
        titleView.setText("");

        thumbnail = (ImageView) rootView.findViewById(R.id.thumbnail);
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.accentColor)));
        sizeText = (TextView) rootView.findViewById(R.id.text_res);
        File imgFile = new File(imagePaths[pageIndex]);
        // The bitmap is requested at full screen width and half screen height, e.g. 1080 by 960 on
        // a 1080 by 1920 screen, so the size shown below is that of the decoded bitmap.
        Glide.with(getActivity())
                .load(imgFile)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(AppState.getScreenWidth(getActivity()), AppState.getScreenHeight(getActivity()) / 2)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation transition) {
                        thumbnail.setImageBitmap(bitmap);
                        favImage = new ImageFavist();
                        favImage.setBigimage(new File(imagePaths[pageIndex]).toString());
                        // The title is the name up to the first underscore, e.g. "beach_12.jpg"
                        // gives "beach"; a name without one is used whole, the same rule as the
                        // category text below.
                        String nameFile = imageNames[pageIndex];
                        if (nameFile.contains("_")) {
                            favImage.setTitledata(nameFile.substring(0, nameFile.indexOf("_")));
                        } else {
                            favImage.setTitledata(nameFile);
                        }
                        // The heart icon is first set here, since favImage is null before this
                        // point.
                        updateFavouriteIcon();
                        sizeText.setText(String.valueOf(bitmap.getWidth()) + " X " + String.valueOf(bitmap.getHeight()));
                    }
                });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.showAdOnReturn = false;
                // addFavourite is called first and alreadyFavourite is read afterwards, so the
                // branch depends on what that call set.
                favouriteManager.addFavourite(getActivity(), favImage);
                // When alreadyFavourite is true, the snackbar offers removal. Otherwise an
                // interstitial ad is requested.
                if (favouriteManager.alreadyFavourite) {
                    Snackbar snackbar = Snackbar
                            .make(v, "Remove from Favourites?", Snackbar.LENGTH_LONG)
                            .setAction("YES", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    favouriteManager.removeFavourite(getActivity(), favImage);
                                    Toast.makeText(getActivity(), "Removed this Image from Favourites", Toast.LENGTH_SHORT).show();
                                    updateFavouriteIcon();
                                }
                            });
                    snackbar.setActionTextColor(Color.RED);
                    View snackbarView = snackbar.getView();
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                } else {
                    final InterstitialAd interstitialAd;
                    // A new interstitial is built on each such click, and its listener shows it as
                    // soon as it loads; a failed load shows nothing.
                    interstitialAd = new InterstitialAd(getActivity());
                    interstitialAd.setAdUnitId(getString(R.string.Admob_Intrestial)); // set the ad unit ID
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {

                        }
                    });
                }
                // Refreshes the icon right after addFavourite; choosing YES on the snackbar
                // refreshes it again after removal.
                updateFavouriteIcon();
            }
        });

        categoryText = (TextView) rootView.findViewById(R.id.text_cat);
        String name = imageNames[pageIndex];
        if (name.contains("_")) {
            categoryText.setText(name.substring(0, name.indexOf("_")));
        } else {
            categoryText.setText(name);
        }
        // Opens the full view of this file, passing its path under "list_as_string"; CLEAR_TOP
        // with SINGLE_TOP reuses an instance of that activity already in the task instead of
        // stacking another.
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DownloadImageViewTestActivity.class);
                intent.putExtra("list_as_string", imagePaths[pageIndex]);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        // The layout's download button is relabelled and used to delete the local file instead.
        TextView txtDownload = (TextView) rootView.findViewById(R.id.btn_download);
        txtDownload.setText("DELETE");
        txtDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        TextView txtApply = (TextView) rootView.findViewById(R.id.btn_apply);
        txtApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndSetWallpaper();
            }
        });
        return rootView;
    }

    /**
     * An inner, non-static class, so it can reach this fragment's progressDialog and isAdded()
     * when it finishes.
     */
    class SetWallpaperTask extends AsyncTask<FileInputStream, Void, Void> {
        /** Taken at the start, so the wallpaper is set and reported even if the screen goes meanwhile. */
        final Context appContext = getActivity().getApplicationContext();

        @Override
        protected Void doInBackground(FileInputStream... params) {
            // Only the first stream in params is used, matching the single stream passed by
            // setAsWallpaper.
            return setWallpaperInBackground(params);
        }

        protected Void setWallpaperInBackground(FileInputStream... param) {
            try {
                // Context.setWallpaper reads and decodes the whole stream, which is why it runs
                // here on the background thread; an IOException is only printed.
                appContext.setWallpaper(param[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, so the dialog, the host activity and the
            // toast can be touched in showResult.
            showResult(result);
        }

        protected void showResult(Void result) {
            super.onPostExecute(result);
            // A screen rotated or left meanwhile took its dialog with it and has no one to report to.
            if (isAdded()) {
                progressDialog.dismiss();
                // Tells the host activity that the wallpaper was applied, for whichever screen
                // started it for a result.
                getActivity().setResult(Activity.RESULT_OK);
            }
            // The toast uses appContext rather than getActivity(), so it still shows when the
            // fragment has been detached.
            Toast.makeText(appContext, "Set As Wallpaper Successfully", Toast.LENGTH_LONG).show();
        }
    }

}
