/*
 * Shows one wallpaper, picked by index from a JSON list of image entries, with buttons to save it
 * to external storage, set it as the system wallpaper, toggle it as a favourite and open it in a
 * full view. newInstance packs the JSON, index and category into the arguments, onCreate reads
 * them back, and onCreateView parses the list, builds currentImage and wires every listener.
 * Download and apply both go through the storage permission check, and on M and later a missing
 * grant defers the action to onRequestPermissionsResult, which picks it by request code. Favourite
 * state is kept by favouriteStore, whose flags are read after each call and shown by
 * updateFavouriteIcon on the fab.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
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
import com.download.image.ImageDownloader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.ImageViewTestActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageFavist;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageItemsData;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppDataStore;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class SingleimageFragment extends Fragment {

    /**
     * Index into images of the entry this page shows; it is also sent as "ImagePosition" when the
     * full view opens.
     */
    int position;
    ImageView thumbnail;
    /**
     * Used as the file name prefix for saved images, so a category of "city" gives names like
     * city_1.png.
     */
    String category;
    TextView textCategory, textResolution;
    /**
     * Raw JSON of the whole list, parsed into images in onCreateView.
     */
    String dataJson;
    List<ImageItemsData> images;
    public FloatingActionButton fab;
    /**
     * Holds copies of four fields of the shown entry and is the object handed to favouriteStore
     * for add, remove and check.
     */
    public ImageFavist currentImage;
    public AppDataStore favouriteStore;
    /**
     * Download asks for the storage permission with this code and apply with the next one, so
     * that a grant goes on with the action that asked.
     */
    private final int PERMISSION_REQUEST_CODE = 123;
    View rootView;
    /**
     * A field rather than a local so that SetWallpaperTask can dismiss in onPostExecute the dialog
     * it showed in onPreExecute.
     */
    LoadingDialog progressDialog;


    /**
     * Argument keys shared by newInstance and onCreate.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    public static final String ARG_CAT = "ARG_Cat";
    public static final String ARG_DATA = "ARG_data";

    /**
     * Values go into the arguments Bundle because the system restores it when it recreates the
     * fragment, which plain fields would not survive.
     */
    public static SingleimageFragment newInstance(String data, int page, String cat) {
        Bundle args = new Bundle();
        args.putString(ARG_DATA, data);
        args.putInt(ARG_PAGE, page);
        args.putString(ARG_CAT, cat);
        SingleimageFragment fragment = new SingleimageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for a fragment not built through newInstance, and this line would
        // then throw.
        position = getArguments().getInt(ARG_PAGE);
        category = getArguments().getString(ARG_CAT);
        dataJson = getArguments().getString(ARG_DATA);

        setHasOptionsMenu(true);

    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_singleimage, container,
                false);

        // A new AppDataStore is created each time the view is built. Its alreadyFavourite and
        // favExists flags are read straight after each call.
        favouriteStore = new AppDataStore();

        ImageView progressWheel = (ImageView) rootView.findViewById(R.id.progressBar1);
        progressWheel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.loading_rotation));


        // The toolbar from this layout becomes the activity's action bar, so the host must be an
        // AppCompatActivity or the cast throws ClassCastException.
        final Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView titleTextView = (TextView) toolbar.findViewById(R.id.title_Sec);
        titleTextView.setText("");

        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.btn);
        // Color.parseColor throws IllegalArgumentException unless accentColor is a colour string
        // such as "#RRGGBB", which would stop the view from being built.
        linearLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setContentScrimColor(Color.parseColor(AppConstants.accentColor));
        collapsingToolbarLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));


        TextView downloadButton = (TextView) rootView.findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Android M the storage permission is granted at install time, so the
                // download starts at once. On M and later this branch only requests the permission
                // and does not call downloadImage in the same tap; the grant does.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                PERMISSION_REQUEST_CODE);
                    } else {
                        downloadImage();
                    }
                } else {
                    downloadImage();
                }
            }
        });

        TextView applyButton = (TextView) rootView.findViewById(R.id.btn_apply);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWallpaper();
            }
        });




        // Up navigation clears AppState.isOpen and finishes the whole host activity rather than
        // just removing this fragment.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppState.isOpen = false;

                getActivity().finish();

            }
        });


        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.accentColor)));

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<ImageItemsData> type, which a
        // plain class literal would lose to erasure, so Gson builds ImageItemsData objects.
        Type type = new TypeToken<List<ImageItemsData>>(){}.getType();

        // Gson returns null for a null string, so images can be null; the try blocks below then
        // stop at their first images.get call.
        images = gson.fromJson(dataJson, type);


        // Created before the try so that, if the entry lookup throws, the fab listener still has a
        // non-null object, just without fields.
        currentImage = new ImageFavist();

        // A null list or a position out of range jumps to the empty catch, skipping the field copy
        // and the icon update.
        try {
            currentImage = new ImageFavist();
            currentImage.setBigimage(images.get(position).getBigimage());

            currentImage.setResolution(images.get(position).getResolution());

            currentImage.setImage(images.get(position).getImage());

            currentImage.setTitledata(images.get(position).getTitledata());

            // Runs only after all fields are set, so checkFavourite sees the complete item.
            updateFavouriteIcon();
        } catch(Exception e){

        }


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                AppState.isOpen = false;

                // addFavourite always runs first. alreadyFavourite then decides between offering
                // removal through the snackbar and loading an interstitial ad.
                favouriteStore.addFavourite(getActivity(), currentImage);
                if(favouriteStore.alreadyFavourite){

                    Snackbar snackbar = Snackbar.make(view, "Remove from Favourites?", Snackbar.LENGTH_LONG)
                            .setAction("YES", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Removal happens only if the user taps YES before the long
                                    // snackbar times out; otherwise the item stays stored.
                                    favouriteStore.removeFavourite(getActivity(), currentImage);
                                    Toast.makeText(getActivity(), "Removed this Image from Favourites", Toast.LENGTH_SHORT).show();

                                    updateFavouriteIcon();
                                }
                            });

                    snackbar.setActionTextColor(Color.RED);

                    View sbView = snackbar.getView();
                    TextView snackTextView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackTextView.setTextColor(Color.YELLOW);

                    snackbar.show();

                } else {
                    // A new interstitial is built on each tap that did not find the item stored.
                    // It is shown only from onAdLoaded, so the user sees it only once loading
                    // finishes, and a failed load shows nothing.
                    final InterstitialAd ad = new InterstitialAd(getActivity());
                    ad.setAdUnitId(getString(R.string.Admob_Intrestial));
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    ad.loadAd(adRequest);
                    ad.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                            if (ad.isLoaded()) {
                                ad.show();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Code to be executed when an ad request fails.
                        }
                    });

                }

                // Refreshes the icon to the state left by addFavourite; a removal through the
                // snackbar refreshes it again in its own action.
                updateFavouriteIcon();
            }
        });

        textCategory = (TextView)rootView.findViewById(R.id.text_cat);
        textResolution = (TextView)rootView.findViewById(R.id.text_res);

        // The texts, the thumbnail load and the full view click are all set up only when the entry
        // at position can be read.
        try {
            textCategory.setText(images.get(position).getTitledata());
            textResolution.setText(images.get(position).getResolution());
            thumbnail = (ImageView) rootView.findViewById(R.id.thumbnail);

            String path = images.get(position).getBigimage();
            // Glide fetches the bigimage URL in the background and fills the thumbnail when it
            // arrives, bound to the activity's lifecycle.
            Glide.with(getActivity())
                    .load(path)
                    .into(thumbnail);


            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(getActivity(), ImageViewTestActivity.class);

                    Gson gson = new Gson();

                    // The whole list is sent, not only this entry, together with the index below,
                    // so the full view gets the same entries and the starting position.
                    String imagesJson = gson.toJson(images);

                    // Setting the array as an extra
                    in.putExtra("list_as_string", imagesJson);
                    in.putExtra("ImagePosition", position);

                    // With CLEAR_TOP and SINGLE_TOP, an ImageViewTestActivity already in the task
                    // has the activities above it closed and receives this intent instead of a new
                    // instance being made.
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(in);


                }
            });


        } catch(Exception e){

        }

        return rootView;
    }

    /**
     * checkFavourite sets favExists for currentImage; a stored item gets the filled heart, any
     * other the outline. favouriteStore and fab must both be assigned before this is called.
     */
    private void updateFavouriteIcon(){
        favouriteStore.checkFavourite(getActivity(), currentImage);
        if(favouriteStore.favExists){
            fab.setImageResource(R.drawable.ic_favorite_white);
        }else{
            fab.setImageResource(R.drawable.ic_favorite_border_white);
        }
    }




    /**
     * Same check as the download button, but the request uses code 124 so that a grant leads to
     * setAsWallpaper instead of downloadImage.
     */
    public void applyWallpaper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE + 1);
            } else {

                setAsWallpaper();
            }
        } else {

            setAsWallpaper();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is read since each request asks for one permission; a denial or an
        // empty result, as when the dialog is dismissed, does nothing and the user must tap again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == PERMISSION_REQUEST_CODE) downloadImage();
            else if (requestCode == PERMISSION_REQUEST_CODE + 1) setAsWallpaper();
        }
    }

    public void setAsWallpaper(){
        // The task receives the bigimage URL of the current entry as its single parameter.
        String image_path = images.get(position).getBigimage();
        new SetWallpaperTask().execute(image_path);

    }

    class SetWallpaperTask extends AsyncTask<String, Void, Void> {
        /** Taken at the start, so the wallpaper is set and reported even if the screen goes meanwhile. */
        final Context appContext = getActivity().getApplicationContext();
        /** Set when the image could not be fetched or set. */
        boolean failed;



        /**
         * Runs on the UI thread before the background work; the non-cancelable dialog keeps the
         * user on this screen until the task ends.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... param) {
            try {
                URL url;
                HttpURLConnection conn = null;
                // param[0] is the bigimage URL passed from setAsWallpaper.
                url = new URL(param[0]);
                // An HTTP error status makes getInputStream throw an IOException, which is caught
                // below and sets failed.
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                // Reads the whole stream and replaces the system wallpaper with it, on the
                // background thread so the network read does not block the UI.
                appContext.setWallpaper(is);
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A screen rotated or left meanwhile took its dialog with it and has no one to report to.
            if (isAdded()) {
                progressDialog.dismiss();
                // RESULT_OK is set on the host activity once the wallpaper is set.
                if (!failed) getActivity().setResult(Activity.RESULT_OK);
            }
            // Shown through appContext, so the result is reported even when the fragment is no
            // longer added and getActivity could be null.
            Toast.makeText(appContext, failed ? "Error Occurred" : "Set As Wallpaper Successfully",Toast.LENGTH_LONG).show();


        }
    }


    public void downloadImage(){

        // A determinate bar from 0 to 100, fed by onProgress; it cannot be cancelled, so the user
        // waits for onComplete or onError.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Downloading");
        dialog.setIndeterminate(false);
        dialog.setCancelable(false);
        dialog.setMax(100);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.show();

        String url = images.get(position).getBigimage();

        final ImageDownloader loader = new ImageDownloader(new ImageDownloader.Listener() {
            @Override
            public void onProgress(int progress) {
                dialog.setProgress(progress);
            }

            @Override
            public void onComplete(Bitmap bitmap) {

                // Target folder is the app name under the external storage root, for example
                // <storage>/<app_name>/Wallpapers/.
                File rootDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+getString(R.string.app_name)+"/Wallpapers/");
                boolean isDirectoryCreated = true;
                if(!rootDir.exists()) {
                    // Parent app folder may not exist yet
                    isDirectoryCreated = rootDir.mkdirs();
                }

                // Dismissed before writing, so no dialog is shown while the PNG is compressed and
                // written.
                dialog.dismiss();

                if (isDirectoryCreated) {
                    String path;
                    File file;
                    // Numbering starts at 1. Example: with city_1.png and city_2.png present, the
                    // loop checks 1, 2 and 3, stops at the free city_3.png, and leaves fileNumber
                    // at 4.
                    int fileNumber = 1;
                    // Find the first free numbered file name
                    do {
                        path = rootDir + "/"+category+"_"+fileNumber+".png";
                        file = new File(path);
                        fileNumber++;
                    } while (file.exists());
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            // PNG is lossless, so the quality value has no effect; "Saved" appears
                            // only if compress and close both finish without an exception.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.close();
                            Toast.makeText(getActivity(), "Saved", Toast.LENGTH_SHORT).show();;

                        } catch (Exception r){

                        }
                    } catch (Exception e) {

                    }

                    // An interstitial is requested after each attempt whose folder exists, whether
                    // or not the file was written.
                    final InterstitialAd ad = new InterstitialAd(getActivity());
                    ad.setAdUnitId(getString(R.string.Admob_Intrestial));
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    ad.loadAd(adRequest);
                    ad.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                            if (ad.isLoaded()) {
                                ad.show();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Code to be executed when an ad request fails.
                        }
                    });




                } else {
                    // Reached only when mkdirs could not create the folder.
                    Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ImageDownloader.DownloadError error) {
                // Clears the progress dialog so a failed download does not leave the screen
                // blocked.
                dialog.dismiss();
                Toast.makeText(getActivity(), "Error Occurred", Toast.LENGTH_SHORT).show();
            }
        });
        // Spaces in the URL are encoded as %20 before the download starts; other characters are
        // passed on as they are.
        loader.download(url.replace(" ", "%20"), true);
    }

}
