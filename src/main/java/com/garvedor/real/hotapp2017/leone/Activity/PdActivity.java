/*
 * Shows five swipeable pages, each offering one section of the app, and routes the user into that
 * section. For pages 0 to 3, keys in several SharedPreferences files decide whether a page shows a
 * start button into its section or only an activate button that opens GoogleActivity. Each click
 * first writes the page's colours into the static AppConstants.accentColor and accentColorDark,
 * which later screens read. Swiping recolours the header, indicator and status bar. The movies
 * page fetches remote JSON and hears back through a local broadcast, and the suits page parses a
 * category list in an AsyncTask before opening its screen.
 */
package com.garvedor.real.hotapp2017.leone.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Activities.MainActivity;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.Box;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.AppState;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.RemoteDataFetcher;
import com.garvedor.real.hotapp2017.leone.Full_Six.Activity.SixActivity;
import com.garvedor.real.hotapp2017.leone.Google.GoogleActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.SharedAppData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.parser.CategoryXmlParser;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.LoadingDialog;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PdActivity extends AppCompatActivity {

    /**
     * Kept as a field because the page-change listener recolours its fill on every selection.
     */
    CirclePageIndicator indicator;
    /**
     * Set non-cancelable in onCreate and shared by two paths: the movies fetch, whose receiver
     * dismisses it, and CategoryLoadTask, which shows it in onPreExecute and dismisses it in
     * showCategories.
     */
    LoadingDialog loadingDialog;

    /**
     * Set in the background thread by loadCategories and read there right after; it holds the
     * parser for the last URL passed in.
     */
    CategoryXmlParser fetcher;
    /**
     * Replaced by the parser's result, then two fixed entries are appended, and the same list
     * object is handed to SharedAppData.categories.
     */
    List<CategoryData> categories = new ArrayList<>();

    /**
     * True only when CAMERA is currently granted; the suits page uses it to choose between loading
     * categories now and asking for the permission first.
     */
    public boolean hasCameraPermission(){
        int result1 = ContextCompat.checkSelfPermission(PdActivity.this,
                Manifest.permission.CAMERA);

        return result1== PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pd);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        final ImageView headerImage = (ImageView) findViewById(R.id.img_pd);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        // The page count is fixed at 5 and each page's view is built fresh in instantiateItem, so
        // positions 0 to 4 each map to exactly one branch below.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the inflated view itself as the page key, so a key
                // matches only its own view.
                return o == view;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated with attachToRoot false so that the explicit container.addView at the
                // end attaches it exactly once.
                android.view.ViewGroup v = (android.view.ViewGroup) LayoutInflater.from(PdActivity.this).inflate(R.layout.pager_item1,container,false);

                final TextView tv_dec = (TextView) v.findViewById(R.id.tv_bottom);
                final Button btn_activate = (Button) v.findViewById(R.id.btn_activate);
                TextView tv_title = (TextView) v.findViewById(R.id.tv_l);
                final Button btn_start = (Button) v.findViewById(R.id.btn_start);

                // The "first" key in "bosedk" hides the activate button on every page, not only
                // page 0, because this check runs before the position branches.
                SharedPreferences prefs = getSharedPreferences("bosedk",0);
                if(prefs.contains("first")){
                    btn_activate.setVisibility(View.GONE);
                }

                // On page 0 the start button stays visible and always opens HomeActivity; the
                // "first" key only changes the title and description text.
                if(position == 0){

                    btn_activate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppConstants.accentColor = "#CB2750";
                            AppConstants.accentColorDark = "#a21f40";
                            startActivity(new Intent(PdActivity.this,GoogleActivity.class));
                        }
                    });



                    tv_title.setText("Desi Videos");

                    SharedPreferences prefs2 = getSharedPreferences("bosedk",0);
                    if(prefs2.contains("first")){
                        tv_title.setText("Desi Videos Pro");
                        tv_dec.setText("Collection of desi videos. you can watch it.");
                    }
                    else{
                        tv_dec.setText("Click on Pro button to get more desi videos");
                    }


                    btn_start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppConstants.accentColor = "#CB2750";
                            AppConstants.accentColorDark = "#a21f40";
                            startActivity(new Intent(PdActivity.this,HomeActivity.class));
                        }
                    });

                    // The cast requires the buttons' background in pager_item1 to be a
                    // GradientDrawable shape; any other drawable type throws ClassCastException
                    // here.
                    GradientDrawable gradientDrawable = (GradientDrawable) btn_start.getBackground();
                    gradientDrawable.setColor(Color.parseColor("#CB2750"));

                    GradientDrawable gradientDrawable2 = (GradientDrawable) btn_activate.getBackground();
                    gradientDrawable2.setColor(Color.parseColor("#CB2750"));
                }

                else if(position == 1){

                    btn_activate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppConstants.accentColor = "#44994a";
                            AppConstants.accentColorDark = "#367a3b";
                            startActivity(new Intent(PdActivity.this,GoogleActivity.class));
                        }
                    });
                    // Hidden until the "box" key exists in the "box" preferences file; the branch
                    // below makes it visible and sets its click action.
                    btn_start.setVisibility(View.INVISIBLE);

                    tv_title.setText("Desi Movies");

                    SharedPreferences prefs2 = getSharedPreferences("box",0);

                    if(prefs2.contains("box")){
                        tv_title.setText("Desi Movies Pro");
                        btn_start.setVisibility(View.VISIBLE);
                        btn_start.setText("Watch Movies");
                        btn_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                AppConstants.accentColor = "#44994a";
                                AppConstants.accentColorDark = "#367a3b";

                                // The dialog is shown and the receiver registered before the fetch
                                // starts, so the result broadcast on this action is caught; the
                                // receiver unregisters itself when it fires.
                                loadingDialog.show();
                                LocalBroadcastManager.getInstance(PdActivity.this).registerReceiver(receiver,new IntentFilter("com.garvedor.real.hotapp2017.leone"));

                                // The placeholder token in AppState.secondUrl is replaced before
                                // the URL is handed to RemoteDataFetcher.
                                String toDecode = AppState.secondUrl.replace("BangKey","YOUR_API_KEY");

                                new RemoteDataFetcher(PdActivity.this,toDecode).execute();

                            }
                        });
                        tv_dec.setText("Collection of desi movies. you can watch and save it.");
                    }
                    else{
                        tv_dec.setText("Click on Pro button to watch desi movies.");
                    }

                    GradientDrawable gradientDrawable = (GradientDrawable) btn_start.getBackground();
                    gradientDrawable.setColor(Color.parseColor("#44994a"));

                    GradientDrawable gradientDrawable2 = (GradientDrawable) btn_activate.getBackground();
                    gradientDrawable2.setColor(Color.parseColor("#44994a"));

                }
                else if(position == 2){

                    btn_activate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppConstants.accentColor = "#165fc5";
                            AppConstants.accentColorDark = "#114c9d";
                            startActivity(new Intent(PdActivity.this,GoogleActivity.class));
                        }
                    });

                    tv_title.setText("xXx Videos");
                    SharedPreferences prefs2 = getSharedPreferences("zopdike",0);

                    // Hidden until the "second" key exists in "zopdike"; only then does the start
                    // button open SixActivity.
                    btn_start.setVisibility(View.INVISIBLE);
                    if(prefs2.contains("second")){
                        tv_title.setText("xXx Videos Pro");
                        btn_start.setVisibility(View.VISIBLE);
                        btn_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppConstants.accentColor = "#165fc5";
                                AppConstants.accentColorDark = "#114c9d";
                                startActivity(new Intent(PdActivity.this,SixActivity.class));
                            }
                        });
                        tv_dec.setText("Collection of xXx videos. you can watch it.");
                    }
                    else {
                        tv_dec.setText("Click on Pro button to watch xXx videos.");
                    }

                    GradientDrawable gradientDrawable = (GradientDrawable) btn_start.getBackground();
                    gradientDrawable.setColor(Color.parseColor("#165fc5"));

                    GradientDrawable gradientDrawable2 = (GradientDrawable) btn_activate.getBackground();
                    gradientDrawable2.setColor(Color.parseColor("#165fc5"));
                }
                else if(position == 3){

                    btn_activate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppConstants.accentColor = "#ff6a00";
                            AppConstants.accentColorDark = "#cc5400";
                            startActivity(new Intent(PdActivity.this,GoogleActivity.class));
                        }
                    });

                    tv_title.setText("Desi Wallpapers");

                    SharedPreferences prefs2 = getSharedPreferences("jdapp",0);
                    // Hidden until the "url" key exists in "jdapp"; only then does the start
                    // button open the wallpapers screen.
                    btn_start.setVisibility(View.INVISIBLE);
                    if(prefs2.contains("url")){
                        tv_title.setText("Desi Wallpapers Pro");
                        btn_start.setVisibility(View.VISIBLE);
                        tv_dec.setText("Collection of desi wallpapers. you can save and share it.");

                        btn_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppConstants.accentColor = "#ff6a00";
                                AppConstants.accentColorDark = "#cc5400";
                                Intent intent = new Intent(PdActivity.this,com.garvedor.real.hotapp2017.leone.Full_Wall.Activity.MainActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                    else {
                        tv_dec.setText("Click on Pro button to get desi wallpapers.");
                    }

                    GradientDrawable gradientDrawable = (GradientDrawable) btn_start.getBackground();
                    gradientDrawable.setColor(Color.parseColor("#ff6a00"));

                    GradientDrawable gradientDrawable2 = (GradientDrawable) btn_activate.getBackground();
                    gradientDrawable2.setColor(Color.parseColor("#ff6a00"));

                }
                else if(position == 4){

                    // Page 4 has no preference check: activate is always hidden and start is
                    // always shown and wired.
                    btn_activate.setVisibility(View.GONE);
                    tv_title.setText("Desi Suits Pro");
                    tv_dec.setText("Collection of desi suits. you can save and share it.");

                    btn_start.setOnClickListener(new View.OnClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        @Override
                        public void onClick(View view) {

                            // With permission granted, the colours are set and the categories load
                            // at once. Otherwise permission is requested with code 112, and
                            // onRequestPermissionsResult follows the same path once it is granted.
                            if(hasCameraPermission()){
                                AppConstants.accentColor = "#fdcd06";
                                AppConstants.accentColorDark = "#caa404";
                                new CategoryLoadTask().execute(new String[]{SharedAppData.categoryListUrl});
                            }

                            else{
                                ActivityCompat.requestPermissions(PdActivity.this,new String[]{Manifest.permission.CAMERA},112);
                            }

                        }
                    });

                    GradientDrawable gradientDrawable = (GradientDrawable) btn_start.getBackground();
                    gradientDrawable.setColor(Color.parseColor("#fdcd06"));

                    GradientDrawable gradientDrawable2 = (GradientDrawable) btn_activate.getBackground();
                    gradientDrawable2.setColor(Color.parseColor("#fdcd06"));
                }



                // Adding the view and returning it as the key is what lets isViewFromObject and
                // destroyItem find it later.
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(final ViewGroup container, final int position, final Object object) {
                // The cast requires the root of pager_item1 to be a RelativeLayout.
                container.removeView((RelativeLayout)object);
            }
        });

        indicator.setViewPager(pager);
        // The listener is set on the indicator rather than the pager because setViewPager makes
        // the indicator the pager's listener, and it passes page events on to this one.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager does not call onPageSelected for the page shown first, so these header
                // and colour changes apply only after a swipe. Each branch uses the same pair of
                // colours its page's buttons write into AppConstants.
                if(position == 0){
                    Glide.with(PdActivity.this).load(R.drawable.hot_1).into(headerImage);
                    indicator.setFillColor(Color.parseColor("#CB2750"));

                    // Setting the status bar colour needs API 21; on older devices only the header
                    // and indicator change.
                    if (Build.VERSION.SDK_INT >= 21) {
                        Window window = PdActivity.this.getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.parseColor("#a21f40"));
                    }

                }
                else if(position == 1){
                    Glide.with(PdActivity.this).load(R.drawable.hot_2).into(headerImage);
                    indicator.setFillColor(Color.parseColor("#44994a"));

                    if (Build.VERSION.SDK_INT >= 21) {
                        Window window = PdActivity.this.getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.parseColor("#367a3b"));
                    }
                }

                else if(position == 2){
                    Glide.with(PdActivity.this).load(R.drawable.hot_3).into(headerImage);
                    indicator.setFillColor(Color.parseColor("#165fc5"));
                    if (Build.VERSION.SDK_INT >= 21) {
                        Window window = PdActivity.this.getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.parseColor("#114c9d"));
                    }
                }

                else if(position == 3){
                    Glide.with(PdActivity.this).load(R.drawable.hot_4).into(headerImage);
                    indicator.setFillColor(Color.parseColor("#ff6a00"));
                    if (Build.VERSION.SDK_INT >= 21) {
                        Window window = PdActivity.this.getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.parseColor("#cc5400"));
                    }
                }

                else if(position == 4){
                    Glide.with(PdActivity.this).load(R.drawable.hot_5).into(headerImage);
                    indicator.setFillColor(Color.parseColor("#fdcd06"));
                    if (Build.VERSION.SDK_INT >= 21) {
                        Window window = PdActivity.this.getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.parseColor("#caa404"));
                    }
                }
            }
        });


    }

    /**
     * Handles the one result of the Watch Movies fetch. It unregisters itself first, so a second
     * broadcast on the same action is ignored until the next click registers it again.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            String response = intent.getStringExtra("response");
            // A missing "status" extra defaults to RESULT_CANCELED (0), so only an explicit status
            // of 1 counts as success; anything else shows the toast.
            int response_code = intent.getIntExtra("status", Activity.RESULT_CANCELED);
            loadingDialog.dismiss();
            if(response_code == 1){
                // The items are stored in AppState before the movies MainActivity starts, because
                // that screen gets its data from AppState and not from the Intent.
                AppState.setChartItems(new Gson().fromJson(response, Box.class).getBody().getItem());
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            }
            else{
                Toast.makeText(getApplicationContext(), "Something Went Wrong !!!", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * A Watch Movies fetch still running when the screen goes (a rotation, say) no longer reaches
     * it: its receiver would act on a dialog and window that are gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 112 is the request code used by the suits page's permission request. A denial or a
        // cancelled dialog (empty results) does nothing, so the user stays on the pager.
        switch (requestCode){

            case 112: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppConstants.accentColor = "#fdcd06";
                    AppConstants.accentColorDark = "#caa404";
                    new CategoryLoadTask().execute(new String[]{SharedAppData.categoryListUrl});

                }

            }

        }
    }

    /**
     * A raw AsyncTask, so parameters and result travel as Object. doInBackground casts its
     * arguments to String[] and onPostExecute casts the result back to List<CategoryData>.
     */
    public class CategoryLoadTask extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadCategories((String[])objects);
        }

        @Override
        protected void onPostExecute(Object object) {
            showCategories((List<CategoryData>) object);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        protected List<CategoryData> loadCategories(String... urls) {

            // A new parser is made for each URL and each one replaces the last, so only the final
            // URL is parsed; every caller in this class passes exactly one URL.
            for (String url: urls){
                fetcher = new CategoryXmlParser(url);
            }

            // Replaces the activity's list with the parser's result, so showCategories appends to
            // this fresh list.
            categories = fetcher.parseCategories();
            return categories;
        }

        protected void showCategories(List<CategoryData> categories){
            loadingDialog.dismiss();

            // Two fixed entries follow the parsed ones. For example, 6 parsed categories become a
            // list of 8, with "Black Tatoo" at index 6 and "Coloring Tatoo" at index 7.
            CategoryData data = new CategoryData("","Black Tatoo","","","Black");
            CategoryData data1 = new CategoryData("","Coloring Tatoo","","","Color");

            PdActivity.this.categories.add(data);
            PdActivity.this.categories.add(data1);

            // The suits screen reads its categories from this static field, so it must be set
            // before startActivity.
            SharedAppData.categories = PdActivity.this.categories;
            Intent intent = new Intent(PdActivity.this, com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.MainActivity.class);
            startActivity(intent);
        }
    }
}
