/*
 * Shows one favourite wallpaper out of a JSON list handed over in the fragment arguments, and lets
 * the user toggle it as a favourite, save it to external storage, set it as the device wallpaper
 * or open it in a full viewer. newInstance stores the JSON and an index, onCreate reads them back,
 * and onCreateView parses the list into favImages, copies the entry at that index into
 * currentImage and wires every view and listener. The save and wallpaper buttons both check
 * WRITE_EXTERNAL_STORAGE on API 23 and later, and onRequestPermissionsResult resumes whichever
 * action asked. SetWallpaperTask fetches the large image on a background thread and shares the
 * progressDialog field with the fragment.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.FavImageViewTestActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.FavouritelistActivity;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageFavist;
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

public class SingleFavimageFragment extends Fragment {


    /**
     * Argument key for the JSON text of the whole favourites list.
     */
    public static final String ARG_DATA_KEY = "ARG_data";
    /**
     * Argument key for the index of the entry to show; it is read back into position.
     */
    public static final String ARG_PAGE_KEY = "ARG_PAGE";
    /**
     * The download button asks for the storage permission with this code and the wallpaper button
     * with the next one, so that a grant goes on with the action that asked.
     */
    private final int permissionRequestCode = 123;
    /**
     * Index into favImages; every lookup below reads the entry at this index.
     */
    int position;
    /**
     * Raw JSON from the arguments, parsed into favImages only once the view is created.
     */
    String imagesJson;
    public FloatingActionButton favFab;
    public List<ImageFavist> favImages;
    /**
     * A separate copy of the shown entry, built in onCreateView and handed to favManager for every
     * favourite check, add and remove.
     */
    public ImageFavist currentImage;
    public AppDataStore favManager;
    TextView text_cat;
    TextView text_res;
    ImageView thumbnail;
    /**
     * Created by SetWallpaperTask before it runs and dismissed by it afterwards, so it belongs to
     * one wallpaper run at a time.
     */
    LoadingDialog progressDialog;
    View root;

    public SingleFavimageFragment() {
        // Required empty public constructor
    }

    /**
     * The list and index go into the arguments Bundle rather than fields, so that Android can
     * restore them when it recreates the fragment. For example, newInstance(json, 2) makes the
     * fragment show the third entry of the parsed list.
     */
    public static SingleFavimageFragment newInstance(String DataString, int sectionNumber) {
        Bundle args = new Bundle();
        args.putString(ARG_DATA_KEY, DataString);
        args.putInt(ARG_PAGE_KEY, sectionNumber);
        SingleFavimageFragment fragment = new SingleFavimageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks favManager whether currentImage is stored, then reads the favExists flag that this call
     * leaves behind: a filled heart when it is true, an outlined heart otherwise. It must run
     * after currentImage is set.
     */
    private void updateFavoriteIcon() {
        favManager.checkFavourite(getActivity(), currentImage);

        if (favManager.favExists) {
            favFab.setImageResource(R.drawable.ic_favorite_white);

        } else {
            favFab.setImageResource(R.drawable.ic_favorite_border_white);

        }
    }
    /**
     * From API 23 WRITE_EXTERNAL_STORAGE must be granted at runtime. When it is missing, this
     * method only sends the request with code 124, whose grant sets the wallpaper. Below 23 the
     * manifest grant is enough.
     */
    public void checkPermissionAndSetWallpaper() {
        // Check Runtime Permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteExternelStoragePermission = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteExternelStoragePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode + 1);
            } else {
                setAsWallpaper();
            }
        } else {
            setAsWallpaper();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The results array can be empty when the permission dialog is dismissed without an
        // answer, hence the length check. A denial falls through and does nothing, and the request
        // code alone decides whether saving (123) or applying (124) goes on.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == permissionRequestCode) downloadImage();
            else if (requestCode == permissionRequestCode + 1) setAsWallpaper();
        }
    }

    public void setAsWallpaper() {
        // Reads the URL from favImages rather than currentImage; both hold the same large-image
        // URL because currentImage was copied from this entry.
        String url = favImages.get(position).getBigimage();

        new SetWallpaperTask().execute(url);
    }
    public void downloadImage() {
        // A horizontal bar with a maximum of 100, so each value the downloader reports is shown
        // out of 100.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Downloading");
        dialog.setIndeterminate(false);
        dialog.setMax(100);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.show();

        final ImageFavist image = favImages.get(position);
        final String url = image.getBigimage();
        // The downloader calls back with an error, with progress updates, or with the decoded
        // bitmap once the fetch has finished.
        com.download.image.ImageDownloader downloader = new com.download.image.ImageDownloader(new com.download.image.ImageDownloader.Listener() {
                                                 @Override
                                                 public void onError(com.download.image.ImageDownloader.DownloadError e) {
                                                     Toast.makeText(getActivity(), "Error Occurred", Toast.LENGTH_SHORT).show();
                                                 }

                                                 @Override
                                                 public void onProgress(int progress) {
                                                     dialog.setProgress(progress);
                                                 }

                                                 @Override
                                                 public void onComplete(Bitmap result) {
                                                     dialog.dismiss();
                                                     // The target folder is the external storage root,
                                                     // then a folder named after the app_name string,
                                                     // then Wallpapers.
                                                     File dir = new File(Environment.getExternalStorageDirectory()
                                                             .getAbsolutePath() + "/" + getString(R.string.app_name) + "/Wallpapers/");
                                                     boolean isDirectoryCreated = true;

                                                     if (!dir.exists()) {
                                                         // mkdirs also creates the app-name folder when it
                                                         // does not exist yet.
                                                         isDirectoryCreated = dir.mkdirs();
                                                     }

                                                     dialog.dismiss();
                                                     // When the folder is missing and mkdirs fails,
                                                     // nothing is written and only the "Error" toast
                                                     // appears.
                                                     if (isDirectoryCreated) {
                                                         File file;
                                                         // Picks the first free numbered name. With a title
                                                         // "Sunset" and files Sunset_1.png and Sunset_2.png
                                                         // already present, the loop tries 1, then 2, and
                                                         // stops at Sunset_3.png; number ends one past the
                                                         // chosen suffix.
                                                         int number = 1;
                                                         do {
                                                             file = new File(dir, image.getTitledata() + "_" + (number++) + ".png");
                                                         } while (file.exists());
                                                         FileOutputStream out;
                                                         try {
                                                             out = new FileOutputStream(file);
                                                             // PNG is lossless, so the quality value 100 has no
                                                             // effect on the output.
                                                             result.compress(Bitmap.CompressFormat.PNG, 100, out);
                                                             out.close();
                                                            Toast.makeText(getActivity(), "Saved", Toast.LENGTH_SHORT).show();
                                                         } catch (Exception e) {
                                                         }

                                  // An interstitial ad is requested after the write attempt,
                                  // whether or not that write threw, and is shown only once it has
                                  // loaded; a failed load is ignored.
                                  final com.google.android.gms.ads.InterstitialAd ad = new com.google.android.gms.ads.InterstitialAd(getActivity());
                                          ad.setAdUnitId(getString(R.string.Admob_Intrestial));
                                          AdRequest adRequest = new AdRequest.Builder().build();
                                          ad.loadAd(adRequest);
                                                         ad.setAdListener(new AdListener() {
                                                             @Override
                                                             public void onAdLoaded() {
                                                                 if (ad.isLoaded()) {
                                                                     ad.show();

                                                                 }
                                                             }

                                                             @Override
                                                             public void onAdFailedToLoad(int errorCode) {

                                                             }
                                                         });

                                                     }
                                                 else{
                                                     Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                                                }
                                                 }


                                             }



        );
        // Only spaces are percent-encoded before the request, so "my image.jpg" becomes
        // "my%20image.jpg" and other characters pass through unchanged.
        downloader.download(url.replace(" ", "%20"), true);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was created through newInstance or
        // restored by the system from those same arguments.
        position = getArguments().getInt(ARG_PAGE_KEY);
        imagesJson = getArguments().getString(ARG_DATA_KEY);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The progressBar1 image is spun with a rotation animation rather than being a real
        // progress widget.
        root = inflater.inflate(R.layout.activity_singleimage, container, false);
        ImageView img = (ImageView) root.findViewById(R.id.progressBar1);
        Animation myRotation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_rotation);
        img.startAnimation(myRotation);
        LinearLayout btn = (LinearLayout) root.findViewById(R.id.btn);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // accent colour must be a valid colour string such as "#RRGGBB".
        btn.setBackgroundColor(Color.parseColor(AppConstants.accentColor));

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) root.findViewById(R.id.collapsing_toolbar);

        collapsingToolbarLayout.setContentScrimColor(Color.parseColor(AppConstants.accentColor));
        collapsingToolbarLayout.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        favManager = new AppDataStore();
        Toolbar toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        TextView titleView = (TextView) toolbar.findViewById(R.id.title_Sec);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow clears the shared AppState flag before finishing the host activity, so the
        // activity never sees it still set.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppState.singleImageOpenFromOtherOption = false;
                getActivity().finish();
            }
        });


        titleView.setText("");
        Type type = new TypeToken<List<ImageFavist>>() {
        }.getType();
        Gson gson = new Gson();
        // Gson returns null for a null or empty string. Every favImages.get(position) below
        // therefore needs a non-empty JSON array with an element at position.
        favImages = gson.fromJson(imagesJson, type);
        favFab = (FloatingActionButton) root.findViewById(R.id.fab);
        favFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.accentColor)));
        // Only four fields are copied (large image, resolution, thumbnail image, title); any other
        // field of the stored entry stays at its default in currentImage.
        currentImage = new ImageFavist();
        currentImage.setBigimage(favImages.get(position).getBigimage());
        currentImage.setResolution(favImages.get(position).getResolution());
        currentImage.setImage(favImages.get(position).getImage());
        currentImage.setTitledata(favImages.get(position).getTitledata());
        updateFavoriteIcon();


        // Each tap clears the shared AppState flag, just as the up arrow does.
        favFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppState.singleImageOpenFromOtherOption = false;
                // addFavourite runs on every tap, and alreadyFavourite then decides whether the
                // undo snackbar appears. The icon is refreshed afterwards in either case.
                favManager.addFavourite(getActivity(), currentImage);
                if (favManager.alreadyFavourite) {
                    Snackbar snackbar = Snackbar
                            .make(view, "Remove from Favourites?", Snackbar.LENGTH_LONG)
                            .setAction("YES", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Removing refreshes the icon here as well, because the
                                    // snackbar action runs long after the outer click handler has
                                    // returned, and then opens the favourites list screen.
                                    favManager.removeFavourite(getActivity(), currentImage);
                                    Toast.makeText(getActivity(), "Removed this Image from Favourites", Toast.LENGTH_SHORT).show();
                                    updateFavoriteIcon();
                                    Intent favIntent = new Intent(getActivity(),FavouritelistActivity.class);
                                    getActivity().startActivity(favIntent);
                                }
                            });

                    snackbar.setActionTextColor(Color.RED);

// Changing message text color
                    View sbView = snackbar.getView();
                    // snackbar_text is the message TextView inside the design library's Snackbar
                    // layout; recolouring it changes only the message, not the action.
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);


                    snackbar.show();
                }

                updateFavoriteIcon();
            }
        });
        text_cat = (TextView) root.findViewById(R.id.text_cat);
        text_res = (TextView) root.findViewById(R.id.text_res);

        // The title is shown as the category text.
        text_cat.setText(favImages.get(position).getTitledata());
        try{
            // Any exception while reading or setting the resolution is swallowed, leaving that
            // text as the layout set it.
            text_res.setText(favImages.get(position).getResolution());}
        catch (Exception e){

        }
        thumbnail = (ImageView) root.findViewById(R.id.thumbnail);

        String url = favImages.get(position).getBigimage();
        // If the first load fails, onException starts one more load of the same URL straight into
        // the thumbnail. That retry has no listener, so a second failure does not loop. Returning
        // false in both callbacks lets Glide go on with its normal handling of the target.
        Glide.with(getActivity()).load(url)
                .listener(new RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                        Glide.with(getActivity()).load(favImages.get(position).getBigimage()).into(thumbnail);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                }).into(thumbnail);

        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole list goes to the viewer as JSON together with the current index.
                // CLEAR_TOP with SINGLE_TOP reuses an instance of the viewer that is already on
                // the back stack instead of stacking a second one.
                Gson gson = new Gson();
                Intent intent = new Intent(getActivity(), FavImageViewTestActivity.class);
                String list = gson.toJson(favImages);
                intent.putExtra("list_as_string", list);
                intent.putExtra("ImagePosition", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

            }
        });

        TextView btn_download = (TextView) root.findViewById(R.id.btn_download);
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This repeats the check in checkPermissionAndSetWallpaper, but asks with code
                // 123, so that a grant resumes the download rather than the wallpaper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasWriteExternelStoragePermission = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasWriteExternelStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                    } else {
                        downloadImage();
                    }
                } else {
                    downloadImage();
                }
            }
        });

        TextView btn_apply = (TextView) root.findViewById(R.id.btn_apply);
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkPermissionAndSetWallpaper();
            }
        });
        return root;
    }

    /**
     * An inner class, so it reads and writes the fragment's progressDialog and isAdded. Its field
     * initialiser runs when setAsWallpaper constructs it on the main thread, so getActivity must
     * not be null at that point.
     */
    class SetWallpaperTask extends AsyncTask<String, Void, Void> {
        /** Taken at the start, so the wallpaper is set and reported even if the screen goes meanwhile. */
        final Context appContext = getActivity().getApplicationContext();
        /** Set when the image could not be fetched or set. */
        boolean failed;
        // download the image and set it as wallpaper
        protected Void downloadWallpaper(String... param) {
            try {
                // Only the first parameter is used. The stream is passed straight to
                // Context.setWallpaper, which reads the image data from it; only IOException is
                // caught and turned into the failed flag.
                URL url = new URL(param[0]);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream inputStream = connection.getInputStream();

                appContext.setWallpaper(inputStream);

            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }

            return null;

        }

        // show dialog before execution download
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot dismiss the dialog while the wallpaper is being
            // set.
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Calling super here reaches AsyncTask.onPostExecute, since this method is declared inside
         * the task class and not as an override.
         */
        protected void finishSetWallpaper(Void result) {
            super.onPostExecute(result);
            // A screen rotated or left meanwhile took its dialog with it and has no one to report to.
            if (isAdded()) {
                progressDialog.dismiss();
                // RESULT_OK is set only when nothing failed, which tells the host activity's
                // caller that the wallpaper was applied.
                if (!failed) getActivity().setResult(Activity.RESULT_OK);
            }
            // The application context lets the toast appear even when the fragment has already
            // left its activity.
            Toast.makeText(appContext, failed ? "Error Occurred" : "Set As Wallpaper Successfully",
                    Toast.LENGTH_LONG).show();
        }

        @Override
        protected Void doInBackground(String... params) {

            // Runs on the worker thread; the body lives in downloadWallpaper so that failed is set
            // before onPostExecute reads it.
            return downloadWallpaper(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Runs on the main thread after doInBackground has returned, so failed is already
            // final when it is read.
            finishSetWallpaper(aVoid);
        }
    }
}
