/*
 * Builds the home screen: it inflates the layout, starts a self-advancing image banner, and
 * enqueues four Retrofit requests whose callbacks fill the notice ticker, the contact number and
 * Telegram link, the game list and an update prompt. Retrofit delivers these callbacks on the main
 * thread after onCreateView returns, so each view a callback touches is already looked up by then.
 * The call and chat taps read mobileNumber and telegramLink, which stay empty until the contact
 * request succeeds. The banner timer lives from onCreateView to onDestroyView, and a repeating
 * handler task lives from onResume to onPause.
 */
package com.ralraria.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralraria.Api.ApiServices;
import com.ralraria.BuildConfig;
import com.ralraria.Model.FiledonoffModel;
import com.ralraria.Model.MarqueTextModel;
import com.ralraria.Model.NewUpdateModel;
import com.ralraria.Model.Product;
import com.ralraria.Model.WhatsAppModel;
import com.ralraria.R;
import com.ralraria.activity.SignInActivity;
import com.ralraria.adapter.GameListAdapter;
import com.ralraria.adapter.HomeAdapter;
import com.ralraria.adapter.ViewPagerAdapter;
import com.ralraria.adminactivity.BazarGameActivity;
import com.ralraria.modeladmin.GameModel;
import com.ralraria.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TestingHomeFragment extends Fragment {
    private ViewPager viewPager;
    /**
     * Index of the next banner page to show; the Update runnable keeps it between 0 and 3 and
     * resets 3 to 0 before using it.
     */
    private int currentPage = 0;
    private Context mContext;

    /**
     * Holds the repeating task posted in onResume so that run() can repost it and onPause can
     * remove it.
     */
    Runnable runnable;
    private ArrayList<GameModel> mTodayAddedMoneyList;
    private TextView mTextWelcome;
    TextView tv_title;
    private String balance;
    private HomeAdapter mMainCategroyAdapter;

    private UserSessionManager sessionManager;
    private ArrayList<Product> mMainCateogryList;
    private RecyclerView mNewProductRv;
    private Product mMainCateogryItem;
    private ImageView ivLogo;
    private RelativeLayout relativeClickAdminContact,relativeMobile;
    private RecyclerView mReclerViewMainCategroy;
    GifImageView iv_Playnow;
    private String mGameStatus = "", openTime = "", mOpenTimeGameStatus = "";
    private ArrayList<GameModel> mGameList;
    private RecyclerView gamelistRecyclerView;
    TextView textNumber,textNumber1;
    private ImageView imgUpward, imgCall, imgwhatsCall;
    private ArrayList<FiledonoffModel> mHideshowList;
    private String fieldOnOff;
    LinearLayout linearAllList,linearDownload;
    private  String newVersion;
    private String apk ;
    private GameListAdapter gameListAdapter;
    LinearLayout linearLayout, llCall, llWhatsApp,teligram;
    boolean opened;
    private Integer[] images = {R.drawable.imagetwo,R.drawable.imagesone,R.drawable.imagetwo,R.drawable.imagethree,R.drawable.imagesone};
    private LinearLayout sliderDotspanel;
    private ImageView[] dots;
    private int dotscount;
    private Timer timer;
    /**
     * intCurrentVersion is the installed build's version code, which newupdate compares with the
     * version the server reports.
     */
    private int intCurrentVersion, intNewVersion;
    /**
     * Status of the last game in the list; it starts empty, so if the first response list is empty
     * no adapter is set.
     */
    private String mStatus = "";
    /**
     * Filled by whatsAppCall; until then the call and WhatsApp taps build their URIs with an empty
     * number.
     */
    private String mobileNumber = "";
    private String telegramLink = "";
    private String user_ids = "";
    Button btn_click;
    TextView textversion, textBalance,textMobilenum,txtMarq;
    private String appName;
    private TextView textMobilenumber;
    private ProgressBar progressBar;

    public TestingHomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        linearAllList=view.findViewById(R.id.linearAllList);
        linearDownload=view.findViewById(R.id.linearDownload);
        // The download panel starts hidden; newupdate shows it only when the server reports a
        // higher version.
        linearDownload.setVisibility(View.GONE);
        intCurrentVersion = BuildConfig.VERSION_CODE;// current app version
        Log.d("versionCode",intCurrentVersion+" current code");
        // Both requests are enqueued before txtMarq, textversion and btn_click are looked up; this
        // works because their callbacks can only run on the main thread after onCreateView has
        // returned and those fields are set.
        getMarqueText();
        newupdate();
        textversion=view.findViewById(R.id.textversion);
        btn_click=view.findViewById(R.id.btn_click);
        txtMarq=view.findViewById(R.id.txtMarq);
        // A TextView must be selected for its marquee to scroll.
        txtMarq.setSelected(true);
        llCall = view.findViewById(R.id.llKingBazar);
        llWhatsApp = view.findViewById(R.id.llStarBazar);
        teligram = view.findViewById(R.id.teligram);
        // The version label and download button stay hidden unless an update is found.
        textversion.setVisibility(View.GONE);
        btn_click.setVisibility(View.GONE);
        textNumber = view.findViewById(R.id.textNumber);
        textNumber1 = view.findViewById(R.id.textNumber1);
        // Called after textNumber and textNumber1 are found, because its success callback writes
        // to both.
        whatsAppCall();
        gamelistRecyclerView=view.findViewById(R.id.gamelistRecyclerView);
        // The user id comes from the stored session; only a missing or empty one goes to sign-in.
        sessionManager = new UserSessionManager(getActivity());
        user_ids = sessionManager.getUserDetails().get("userid");
        if (user_ids == null || user_ids.trim().isEmpty()) {
            Intent i = new Intent(getContext(), SignInActivity.class);
            startActivity(i);
        }
        mTextWelcome = view.findViewById(R.id.tv_title);
        tv_title = view.findViewById(R.id.tv_title);
        iv_Playnow = (GifImageView) view.findViewById(R.id.iv_Playnow);
        relativeMobile = (RelativeLayout)view.findViewById(R.id.relativeMobile);
        // Enqueued after gamelistRecyclerView is assigned, because its callback sets that view's
        // adapter.
        getGameList();

        mTextWelcome = (TextView) view.findViewById(R.id.tv_title);
        ivLogo = (ImageView) view.findViewById(R.id.saiAppLogo);

        // initView starts the banner timer that onDestroyView cancels, so it runs once for each
        // created view.
        initView(view);

        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mobileNumber is read at tap time, so the dialer gets the number from the latest
                // successful contact request. ACTION_DIAL only opens the dialer with the number
                // filled in and does not place the call.
                String phone = mobileNumber;

                Intent intent = new Intent(Intent.ACTION_DIAL);
                String temp = "tel:" + phone;
                intent.setData(Uri.parse(temp));
                startActivity(intent);

            }
        });


        llWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mobileNumber;
                String url = "https://api.whatsapp.com/send?phone=" + phone;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        teligram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // telegramLink stays empty until whatsAppCall() succeeds, so a tap before then does
                // nothing.
                if (telegramLink.isEmpty()) {
                    return;
                }
                Uri uri = Uri.parse(telegramLink);
                Intent intent = new Intent(Intent.ACTION_VIEW , uri);
                startActivity(intent);

            }
        });

        return view;
    }

    /**
     * The banner advances every 1.5 seconds after a 0.5 second start delay. A Timer thread wakes
     * and posts Update to a Handler on the main thread, because the ViewPager may only be changed
     * there.
     */
    private void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        // This local list feeds the adapter. Its three entries match the wrap value 3 in Update,
        // so adding images means changing both.
        ArrayList<Integer> images = new ArrayList<>();
        images.add(R.drawable.ic_1);
        images.add(R.drawable.ic_2);
        images.add(R.drawable.ic_3);

        viewPager.setAdapter(new ViewPagerAdapter(getActivity(), images));

        // The no-argument Handler binds to the looper of the thread running onCreateView, the main
        // thread, so posted tasks run there.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Trace: currentPage values 0, 1 and 2 show pages 0, 1 and 2 and leave it at 3.
                // The next tick resets it to 0, so the banner scrolls back to the first page.
                if (currentPage == 3) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 500L, 1500L);

    }

    public void openBazzerGame(String bazzerName) {
        // The bazaar name is stored under "bazzerName" before
        // BazarGameActivity is started.
        SharedPreferences sharedPref = getActivity().getSharedPreferences("myKey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("bazzerName", bazzerName);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the activity started next can already read the value.
        editor.apply();
        Intent intent = new Intent(getActivity(), BazarGameActivity.class);
        // Uses getActivity without a null check, so this should be called only while the fragment
        // is attached.
        getActivity().startActivity(intent);
    }

    /**
     * Fetches the notice text. Status "1" shows it in the ticker, any other status hides the
     * ticker, and a non-200 reply shows a toast. A failed call is only cancelled, which leaves the
     * ticker as it was.
     */
    private void getMarqueText() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        Call<MarqueTextModel> call = api.notice();
        call.enqueue(new Callback<MarqueTextModel>() {
            @Override
            public void onResponse(Call<MarqueTextModel> call, Response<MarqueTextModel> response) {
                if (response.code() == 200) {
                    MarqueTextModel marqueTextModel = response.body();
                    if (marqueTextModel.getStatus().equals("1")) {
                        txtMarq.setVisibility(View.VISIBLE);
                        txtMarq.setText(marqueTextModel.getNotice());
                        // Selecting again after setText keeps the marquee scrolling with the new
                        // text.
                        txtMarq.setSelected(true);

                    } else {
                        txtMarq.setVisibility(View.GONE);

                    }
                } else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void onFailure(Call<MarqueTextModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Asks the server for the latest version and its download link. If the reported version is
     * higher than the installed version code, the game list is hidden and the download panel is
     * shown, with a button that opens the link.
     */
    private void newupdate() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        Call<NewUpdateModel> call = api.newUpdate();
        call.enqueue(new Callback<NewUpdateModel>() {
            @Override
            public void onResponse(Call<NewUpdateModel> call, Response<NewUpdateModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        NewUpdateModel newUpdateModel = response.body();
                        if (newUpdateModel.getStatus().equals("1")) {
                            apk = newUpdateModel.getApk();
                            newVersion = newUpdateModel.getVersion();// new app version from api
                            // The version string is parsed as a double and compared with the
                            // integer version code. For example, "12" becomes 12.0, which beats an
                            // installed 11 and shows the update panel; "11" does not, so the list
                            // is shown.
                            double newVersionCode = Double.parseDouble(newVersion);
                            Log.d("versionCode",newVersionCode+" new double code");
                            if (newVersionCode > intCurrentVersion) {
                                linearAllList.setVisibility(View.GONE);
                                linearDownload.setVisibility(View.VISIBLE);
                                textversion.setVisibility(View.VISIBLE);
                                btn_click.setVisibility(View.VISIBLE);

                            // The listener reads apk when tapped, which here holds the link from
                            // this same response.
                            btn_click.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(apk));
                                    startActivity(i);
                                }
                            });
                        } else {
                            // With no newer version the list is made visible. When the status is
                            // not "1", neither branch runs and the list keeps its layout
                            // visibility.
                            linearAllList.setVisibility(View.VISIBLE);
                        }



                    }
                } else {
                // Reached when the reply code is not 200.
                Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }


            @Override
            public void onFailure(Call<NewUpdateModel> call, Throwable t) {
            call.cancel();
            }
        });
    }


    /**
     * Fetches the field flags from BASE_URL, not the BASE_USERURL used by the other requests, and
     * hides the mobile contact block when the flag kept by the loop below is "0"; "1" leaves the
     * block unchanged.
     */
    private void filedonoff() {

        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiServices.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        Call<List<FiledonoffModel>> call = api.filedonoff();
        call.enqueue(new Callback<List<FiledonoffModel>>() {
            @Override
            public void onResponse(Call<List<FiledonoffModel>> call, Response<List<FiledonoffModel>> response) {

                if (response != null) {
                    if (response.code() == 200) {
                        // Gson builds an ArrayList for a List type, which this cast relies on.
                        mHideshowList = (ArrayList<FiledonoffModel>) response.body();

                        // The loop overwrites fieldOnOff on every pass, so only the last
                        // element's flag is kept. For example, the flags ["1","0"] give "0", which
                        // hides relativeMobile.
                        for (int i = 0; i < mHideshowList.size(); i++) {
                            fieldOnOff = mHideshowList.get(i).getFildonoff();

                        }

                        if (fieldOnOff.equals("0")) {
                         relativeMobile.setVisibility(View.GONE);

                        } else if (fieldOnOff.equals("1")) {


                        }


                    }
                } else {
                    // Reached only when response is null; a non-200 code falls through with no
                    // message.
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<List<FiledonoffModel>> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Delay in milliseconds between runs of the repeating task posted in onResume.
     */
    int apiDelayed = 5000;
    /**
     * Shared by onResume and onPause, so removeCallbacks targets the same queue the task was
     * posted to.
     */
    Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        // The task only reposts itself every apiDelayed milliseconds (5000 here), starting 5
        // seconds after resume and continuing until onPause removes it. Assigning it to runnable
        // inside the call is what lets run() repost the same object.
        handler.postDelayed(runnable = new Runnable() {
            public void run() {
                handler.postDelayed(runnable, apiDelayed);

            }
        }, apiDelayed);

    }

    @Override
    public void onPause() {
        // Removing the task before super.onPause stops the loop while paused; the next onResume
        // posts a fresh task.
        handler.removeCallbacks(runnable);
        super.onPause();
    }




    /**
     * Fetches the contact number and Telegram link. Status "1" stores both and shows the number in
     * two text views, status "0" shows a toast with that status text, and a non-200 reply or a
     * failed call leaves the stored values as they were.
     */
    private void whatsAppCall() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        ApiServices api = retrofit.create(ApiServices.class);
        Call<WhatsAppModel> call = api.whatsAppCall();
        call.enqueue(new Callback<WhatsAppModel>() {
            @Override
            public void onResponse(Call<WhatsAppModel> call, Response<WhatsAppModel> response) {


                if (response != null) {
                    if (response.code() == 200) {
                        WhatsAppModel whatsAppModel = response.body();
                        if (whatsAppModel.getStatus().equals("1")) {
                            mobileNumber = whatsAppModel.getNumber();
                            telegramLink = whatsAppModel.getTeligram();


                            textNumber.setText(mobileNumber);
                            textNumber1.setText(mobileNumber);
                        } else if (whatsAppModel.getStatus().equals("0")) {
                            Toast.makeText(getContext(), whatsAppModel.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Reached only when response is null; a non-200 code leaves the screen
                    // unchanged.
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void onFailure(Call<WhatsAppModel> call, Throwable t) {
                call.cancel();
            }
        });
    }
    /**
     * Loads the games and, when the last game's status is "1", shows the whole list. A non-success
     * reply or a failed call shows a toast only while getContext is non-null, that is, while the
     * fragment is attached.
     */
    private void getGameList() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        Call<List<GameModel>> call = api.gameList();
        call.enqueue(new Callback<List<GameModel>>() {
            @Override
            public void onResponse(Call<List<GameModel>> call, Response<List<GameModel>> response) {

                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        mGameList = (ArrayList<GameModel>) response.body();
                        // Each pass overwrites all four fields, so they end up holding the last
                        // game's values. For example, statuses ["0","1"] leave mStatus as "1", and
                        // the full list, including the first game, is shown.
                        for (int i = 0; i < mGameList.size(); i++) {
                            mStatus = mGameList.get(i).getStatus();
                            mGameStatus = mGameList.get(i).getGameStatus();
                            mOpenTimeGameStatus = mGameList.get(i).getOpentimeStatus();
                            openTime = mGameList.get(i).getOpenTime();
                        }
                        if (mStatus.equalsIgnoreCase("1")) {
                            // A new adapter and layout manager are set on each successful load.
                            gameListAdapter = new GameListAdapter(getActivity(), mGameList);
                            gamelistRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            gamelistRecyclerView.setAdapter(gameListAdapter);

                        }
                    }
                } else if (getContext() != null) {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<List<GameModel>> call, Throwable t) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }


        });
    }

    @Override
    public void onDestroyView() {
        // Stops the banner timer and its background thread with the view. A Timer cannot be
        // restarted once cancelled, and onCreateView creates a new one with the next view.
        timer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the host activity's title each time a view is created; getActivity is non-null here
        // because the view exists only while the fragment is attached.
        getActivity().setTitle("Home");
    }
}
