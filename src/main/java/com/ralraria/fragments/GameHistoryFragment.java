/*
 * Shows the signed-in user's game history in a RecyclerView. onCreateView reads the user id from
 * UserSessionManager, requests the list with type 0 straight away, and repeats the same request
 * whenever txtGame is tapped. Each request shows a blocking progress dialog, which both callbacks
 * dismiss. A successful reply goes into a new GamesHistoryAdapter when it is empty or when its
 * last row has status "1". Otherwise the list is cleared and the last row's message is shown in a
 * custom centered toast.
 */
package com.ralraria.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Api.ApiServices;
import com.ralraria.Model.GameHistoryModel;
import com.ralraria.Model.OpenGameModel;
import com.ralraria.R;
import com.ralraria.adapter.GamesHistoryAdapter;
import com.ralraria.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GameHistoryFragment extends Fragment {

    private GamesHistoryAdapter gamesHistoryAdapter;
    private TextView txtGame, txtKing, txtStar;
    private UserSessionManager sessionManager;
    private ArrayList<OpenGameModel> mOpenGameList;
    private OpenGameModel mOpenGameModel;
    private ArrayList<GameHistoryModel> mGameList;
    private RecyclerView rv_game_history;
    private String mStauts;
    private String mMessage;
    private String user_ids = "";
    private ProgressBar progressBar;
    Handler handler = new Handler();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_history, container, false);

        rv_game_history = view.findViewById(R.id.rv_game_history);
        txtGame = view.findViewById(R.id.txtGame);
        sessionManager = new UserSessionManager(getActivity());
        // The session's "userid" entry is read once here, so a tap on txtGame reuses this value
        // even if the session changes later.
        user_ids = sessionManager.getUserDetails().get("userid");
        Log.d("gameuserid",user_ids);
        getGameHistoryList(user_ids, 0);
        // Each tap sends a new request with the same id and type 0, and the adapter is replaced
        // when that request answers.
        txtGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGameHistoryList(user_ids, 0);

            }
        });


        return view;
    }


    /**
     * Builds a new Retrofit client per call and enqueues gameHistoryList(user_id, type). Results
     * only reach the screen through the callback, which sets a new adapter and layout manager each
     * time instead of updating the old ones.
     */
    private void getGameHistoryList(String user_id, int type) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        // The user cannot dismiss the dialog. Only onResponse or onFailure closes it, and each
        // does so first, before any early return.
        progressDialog.setCancelable(false);
        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);

        Call<List<GameHistoryModel>> call = api.gameHistoryList(user_id, type);


        call.enqueue(new Callback<List<GameHistoryModel>>() {
            @Override
            public void onResponse(Call<List<GameHistoryModel>> call, Response<List<GameHistoryModel>> response) {
                progressDialog.dismiss();
                // A reply that arrives after the user has left the screen has no view to fill.
                if (getView() == null) {
                    return;
                }
                // An unsuccessful HTTP status shows the server-error toast. A successful status
                // other than 200, such as 204, leaves the list and the screen unchanged.
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        // The body is cast to ArrayList, so the converter must return one. The
                        // result is stored in a field that later calls overwrite.
                        mGameList = (ArrayList<GameHistoryModel>) response.body();
                        // Only the last element's status and message are kept, so the last row
                        // decides the whole list's outcome. An empty list sets neither, and is
                        // shown as it is.
                        for (int i = 0; i < mGameList.size(); i++) {
                            mStauts = mGameList.get(i).getStatus();
                            mMessage = mGameList.get(i).getMessage();
                        }
                        // The empty check comes first, so an empty reply never reads mStauts,
                        // which that reply has not set. When there are rows, status "1" on the
                        // last row shows all of them.
                        if (mGameList.isEmpty() || mStauts.equalsIgnoreCase("1")) {
                            gamesHistoryAdapter = new GamesHistoryAdapter(getActivity(), mGameList);

                            rv_game_history.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rv_game_history.setAdapter(gamesHistoryAdapter);

                        } else {
                            // Any other status replaces the adapter with an empty one, so rows
                            // from an earlier load disappear before the message is shown.
                            gamesHistoryAdapter = new GamesHistoryAdapter(getActivity(), new ArrayList<GameHistoryModel>());
                            rv_game_history.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rv_game_history.setAdapter(gamesHistoryAdapter);

                            LayoutInflater inflater = getLayoutInflater();
                            // The toast layout needs toast_layout_root inside this fragment's
                            // view, which the check above keeps non-null.
                            View layout = inflater.inflate(R.layout.success_alert_layout,
                                    (ViewGroup) getView().findViewById(R.id.toast_layout_root));
                            TextView toastTextView = layout.findViewById(R.id.textSuccessAlertHeading);
                            toastTextView.setText(mMessage);

                            Toast toast = new Toast(getContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(layout);
                            toast.show();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<GameHistoryModel>> call, Throwable t) {

                progressDialog.dismiss();
                // A network failure shows the throwable's own message in the toast, unless the
                // user has left the screen.
                if (getContext() != null) {
                    Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set each time the view is created, so it comes back when the user navigates
        // back here.
        getActivity().setTitle("Games History");
    }
}
