/*
 * Loads a broadcast notice from the user API and shows it in three text views: the notice body, a
 * withdrawal contact and a query number. onCreateView binds the views first and then starts the
 * request, so the views are set before any reply can arrive. The Retrofit callback runs later and
 * fills the views only when the reply has status "1". Other outcomes end in a toast or in nothing.
 * onViewCreated sets the activity title on its own.
 */
package com.ralraria.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralraria.Api.ApiServices;
import com.ralraria.Model.NoticeListModel;
import com.ralraria.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EmergencyNoticeFragment extends Fragment {
    public static int paymentsucsses = 0;
    public static boolean ISORDER = false;
    private String DATA;
    double TOTAL;
    private String TIME, PAYMENT;
    Handler handler = new Handler();
    private ProgressBar progressBar;
    TextView textNotice, textWithdrawalQueContact, textQueryMobileNumber;

    public EmergencyNoticeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emergency, container, false);
        textNotice = view.findViewById(R.id.textNotice);
        textWithdrawalQueContact = view.findViewById(R.id.textWithdrawalQueContact);
        textQueryMobileNumber = view.findViewById(R.id.textQueryMobileNumber);

        getNotice();

        return view;
    }

    /**
     * Builds a new Retrofit client on each call, against ApiServices.BASE_USERURL with Gson
     * conversion, and queues the notice request asynchronously. Nothing is returned, and the
     * result only reaches the screen through the callback.
     */
    private void getNotice() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);

        Call<NoticeListModel> call = api
                .broadcastNoticeList();

        call.enqueue(new Callback<NoticeListModel>() {
            @Override
            public void onResponse(Call<NoticeListModel> call,
                                   Response<NoticeListModel> response) {

                // Once the user has left the screen there is no context to show a toast with.
                if (getContext() == null) {
                    return;
                }
                // A non-null response with any code other than 200 is dropped without a message.
                // Only a null response reaches the server-error toast below.
                if (response != null) {
                    if (response.code() == 200) {

                        NoticeListModel noticeListModel = response.body();
                        // Status "1" fills all three views from the same body. Status "0" shows
                        // the status string itself as the toast text, and any other status leaves
                        // the views as they were.
                        if (noticeListModel.getStatus().equals("1")) {

                            String notice = noticeListModel.getNotice();
                            String withdrawNumber = noticeListModel.getWithdraw_req_no();
                            String noticeNumber = noticeListModel.getNotice_no();

                            textNotice.setText(notice);
                            textWithdrawalQueContact.setText(withdrawNumber);
                            textQueryMobileNumber.setText(noticeNumber);

                        } else if (noticeListModel.getStatus().equals("0")) {
                            Toast.makeText(getContext(), noticeListModel.getStatus(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), "Server error,Please try again",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NoticeListModel> call, Throwable t) {
                // A failed call is cancelled and the user is told, unless they have left the
                // screen.
                call.cancel();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the host activity's title each time the view is created, so the title comes back
        // when the user returns to this screen.
        getActivity().setTitle("Emergency Notice");
    }
}
