/*
 * Describes the backend's HTTP endpoints as a Retrofit interface: each method names one PHP script
 * and returns a Call that sends nothing until execute() or enqueue() is invoked, and a Call runs
 * only once unless cloned. Paths are relative, so they resolve against the base URL handed to the
 * Retrofit builder. POST methods carry form-encoded fields, GET methods carry query parameters,
 * and the response body is decoded into the model type inside each Call. Several save methods are
 * overloaded so that an extra time-slot argument routes the request to a separate endpoint.
 */
package com.ralraria.Api;

import com.ralraria.Model.AutoTextModel;
import com.ralraria.Model.BalanceModel;
import com.ralraria.Model.ChangePasswordModel;
import com.ralraria.Model.FiledonoffModel;
import com.ralraria.Model.ForgotPasswordModel;
import com.ralraria.Model.GameHistoryModel;
import com.ralraria.Model.MarqueTextModel;
import com.ralraria.Model.NewUpdateModel;
import com.ralraria.Model.NoticeListModel;
import com.ralraria.Model.RateChartModel;
import com.ralraria.Model.ResendotpModel;
import com.ralraria.Model.SearchUserModel;
import com.ralraria.Model.SendDataModel;
import com.ralraria.Model.SendTokenModel;
import com.ralraria.Model.SingleDigitModel;
import com.ralraria.Model.TodaysWinListModel;
import com.ralraria.Model.TotalPaymentModel;
import com.ralraria.Model.TransactionDetailsModel;
import com.ralraria.Model.UpdateAccountDetailsModel;
import com.ralraria.Model.UpdatePasswordModel;
import com.ralraria.Model.UserprofileModel;
import com.ralraria.Model.VerifyotpModel;
import com.ralraria.Model.WhatsAppModel;
import com.ralraria.Model.WithdrawAccountDetailModel;
import com.ralraria.modeladmin.BazarGameModel;
import com.ralraria.modeladmin.CheckOtpModel;
import com.ralraria.modeladmin.CheckUserModel;
import com.ralraria.modeladmin.GameModel;
import com.ralraria.modeladmin.LoginModel;
import com.ralraria.modeladmin.SignUpModel;
import com.ralraria.modeladmin.UserBalanceModel;
import com.ralraria.modeladmin.WithdrawnMoneyModels;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit creates the implementation at runtime; each method needs exactly one HTTP annotation
 * and a Call return type, otherwise Retrofit throws when that method is first used.
 */
public interface ApiServices {
    /**
     * Resolved once, when the interface is initialized, from a JVM system property, falling back
     * to the default when the property is unset. Retrofit rejects a base URL without a trailing
     * slash, so a value given through the property must also end in one.
     */
    public static final String BASE_URL = System.getProperty("ralraria.base_url", "https://app-backend.example/");
    /**
     * Built by concatenation, so it follows BASE_URL and keeps its trailing slash; with the
     * default it is the base followed by user/.
     */
    public static final String BASE_USERURL = BASE_URL + "user/";

    @FormUrlEncoded
    @POST("changepass.php")
    Call<ChangePasswordModel> ChangePassword(@Field("user_id") String userId, @Field("new_pass") String newPassword, @Field("userpassword") String userPassword);

    /**
     * Keyed by mobile number rather than by user id, unlike ChangePassword.
     */
    @FormUrlEncoded
    @POST("updatepassword.php")
    Call<UpdatePasswordModel> UpdatePassword(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * No arguments; a JSON array in the response decodes into the list.
     */
    @GET("singal_panna_autotext.php")
    Call<List<AutoTextModel>> autoText();

    /**
     * The int is sent as decimal text, so a gameType of 2 yields game_type=2 in the query string.
     */
    @GET("king_star_game_list.php?")
    Call<List<BazarGameModel>> bazarGameList(@Query("game_type") int gameType);

    /**
     * notice() reads the same endpoint into MarqueTextModel, so one response body feeds two models
     * and a change to its JSON affects both.
     */
    @GET("broadcast_notice_list.php")
    Call<NoticeListModel> broadcastNoticeList();

    @FormUrlEncoded
    @POST("chk_otp.php")
    Call<CheckOtpModel> checkOtp(@Field("mobile") String mobile);

    /**
     * Like checkOtp, this posts only a mobile field, differing in script and reply model.
     */
    @FormUrlEncoded
    @POST("chkmobile_number.php")
    Call<CheckUserModel> checkUserExist(@Field("mobile") String mobile);

    /**
     * Same GameModel reply as checkgametimestatusbazar; the two differ only in the script they
     * post the game id to.
     */
    @FormUrlEncoded
    @POST("check_game_time_status.php")
    Call<GameModel> checkgametimestatus(@Field("game_id") String gameId);

    @FormUrlEncoded
    @POST("check_game_time_status_bazar.php")
    Call<GameModel> checkgametimestatusbazar(@Field("game_id") String gameId);

    /**
     * One of several argument-free GETs; the response must be a JSON array to fit the List type.
     */
    @GET("filedonoff.php")
    Call<List<FiledonoffModel>> filedonoff();

    @FormUrlEncoded
    @POST("forgetpass.php")
    Call<ForgotPasswordModel> forgotPassword(@Field("mobile") String mobile);

    /**
     * The int type is form-encoded as decimal text next to the user id.
     */
    @FormUrlEncoded
    @POST("user_game_history.php")
    Call<List<GameHistoryModel>> gameHistoryList(@Field("user_id") String userId, @Field("type") int type);

    @GET("game_list.php")
    Call<List<GameModel>> gameList();

    /**
     * user_balance.php is also reached by getUserBalance, which sends user_id in the query string
     * of a GET and decodes into UserBalanceModel; here it goes in a POST body and decodes into
     * BalanceModel.
     */
    @FormUrlEncoded
    @POST("user_balance.php")
    Call<BalanceModel> getBalance(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("search_transaction_history.php")
    Call<List<TransactionDetailsModel>> getSearchTrancationHistory(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("search_user.php")
    Call<SearchUserModel> getSearchUser(@Field("mobile") String mobile);

    @GET("today_wining_list.php")
    Call<List<TodaysWinListModel>> getTodaysWinList();

    @GET("user_balance.php")
    Call<UserBalanceModel> getUserBalance(@Query("user_id") String userId);

    /**
     * Username and password travel as form fields in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("login.php")
    Call<LoginModel> login(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("user_profile.php")
    Call<UserprofileModel> myProfile(@Field("user_id") String userId);

    @GET("new_update.php")
    Call<NewUpdateModel> newUpdate();

    @GET("broadcast_notice_list.php")
    Call<MarqueTextModel> notice();

    @GET("rate_chart.php")
    Call<List<RateChartModel>> rateChart();

    @FormUrlEncoded
    @POST("resend.php")
    Call<ResendotpModel> resendotp(@Field("mobile") String mobile);

    /**
     * JSON is a string the caller has already serialized; it goes out as one URL-encoded form
     * field. These three-argument savers take JSON first, while the bid_on savers further down
     * take user_id first; every argument is a String, so swapping them still compiles.
     */
    @FormUrlEncoded
    @POST("save_first_digit.php")
    Call<SendDataModel> sendFirstDigitSavedData(@Field("JSON") String json, @Field("user_id") String userId, @Field("game_id") String gameId);

    @FormUrlEncoded
    @POST("save_king_jodi_digit.php")
    Call<SendDataModel> sendKingJodiSavedData(@Field("JSON") String json, @Field("user_id") String userId, @Field("game_id") String gameId);

    /**
     * Six arguments select save_cycle_family.php; game_status and JSON come after bid_on and
     * point.
     */
    @FormUrlEncoded
    @POST("save_cycle_family.php")
    Call<SendDataModel> sendSavedCycleFamilyData(@Field("user_id") String userId, @Field("game_id") String gameId, @Field("bid_on") String bidOn, @Field("point") String point, @Field("game_status") String gameStatus, @Field("JSON") String json);

    /**
     * Same name plus a trailing timeSlot: Java picks this overload by argument count, so passing a
     * time slot alone switches the request to the _star script and adds a time_slot field.
     */
    @FormUrlEncoded
    @POST("save_cycle_family_star.php")
    Call<SendDataModel> sendSavedCycleFamilyData(@Field("user_id") String userId, @Field("game_id") String gameId, @Field("bid_on") String bidOn, @Field("point") String point, @Field("game_status") String gameStatus, @Field("JSON") String json, @Field("time_slot") String timeSlot);

    /**
     * Sends to save_single_digit.php; its star variant is sendSinngleStarDigitSavedData rather
     * than an overload.
     */
    @FormUrlEncoded
    @POST("save_single_digit.php")
    Call<SendDataModel> sendSavedData(@Field("JSON") String json, @Field("user_id") String userId, @Field("game_id") String gameId);

    @FormUrlEncoded
    @POST("save_double_pana.php")
    Call<SendDataModel> sendSavedDoublePanaData(@Field("JSON") String json, @Field("user_id") String userId, @Field("game_id") String gameId);

    /**
     * Four arguments route to save_double_pana_star.php; the three-argument form goes to
     * save_double_pana.php.
     */
    @FormUrlEncoded
    @POST("save_double_pana_star.php")
    Call<SendDataModel> sendSavedDoublePanaData(@Field("JSON") String json, @Field("user_id") String userId, @Field("game_id") String gameId, @Field("time_slot") String timeSlot);

    @FormUrlEncoded
    @POST("save_dp.php")
    Call<SendDataModel> sendSavedDpData(@Field("user_id") String userId, @Field("game_id") String gameId, @Field("bid_on") String bidOn, @Field("point") String point, @Field("game_status") String gameStatus, @Field("JSON") String json);

    @FormUrlEncoded
    @POST("save_dp_star.php")
    Call<SendDataModel> sendSavedDpData(@Field("user_id") String userId, @Field("game_id") String gameId, @Field("bid_on") String bidOn, @Field("point") String point, @Field("game_status") String gameStatus, @Field("JSON") String json, @Field("time_slot") String timeSlot);

    @FormUrlEncoded
    @POST("save_dpmotor.php")
    Call<SendDataModel> sendSavedDpMotorData(@Field("user_id") String userId, @Field("game_id") String gameId, @Field("bid_on") String bidOn, @Field("point") String point, @Field("game_status") String gameStatus, @Field("JSON") String json);

    @FormUrlEncoded
    @POST("save_dpmotor_star.php")
    Call<SendDataModel> sendSavedDpMotorData(@Field("user_id") String userId, @Field("game_id") String gameId, @Field("bid_on") String bidOn, @Field("point") String point, @Field("game_status") String gameStatus, @Field("JSON") String json, @Field("time_slot") String timeSlot);

    /**
     * Unlike the other bid_on and point savers, this one and sendSavedredfamilyData send no
     * game_status field and have no time-slot overload.
     */
    @FormUrlEncoded
    @POST("save_family_jodi.php")
    Call<SendDataModel> sendSavedFamilyJodiData(@Field("user_id") String userId, @Field("game_id") String gameId, @Field("bid_on") String bidOn, @Field("point") String point, @Field("JSON") String json);

    @FormUrlEncoded
    @POST("save_family_panel.php")
    Call<SendDataModel> sendSavedFamilyPanelData(@Field("user_id") String userId, @Field("game_id") String gameId, @Field("bid_on") String bidOn, @Field("point") String point, @Field("game_status") String gameStatus, @Field("JSON") String json);

    @FormUrlEncoded
    @POST("save_family_panel_star.php")
    Call<SendDataModel> sendSavedFamilyPanelData(@Field("user_id") String userId, @Field("game_id") String gameId, @Field("bid_on") String bidOn, @Field("point") String point, @Field("game_status") String gameStatus, @Field("JSON") String json, @Field("time_slot") String timeSlot);

    @FormUrlEncoded
    @POST("save_full_sangam.php")
    Call<SendDataModel> sendSavedFullSangamData(@Field("JSON") String json, @Field("user_id") String userId, @Field("game_id") String gameId);

    @FormUrlEncoded
    @POST("save_half_sangam.php")
    Call<SendDataModel> sendSavedHalfSangamData(@Field("JSON") String json, @Field("user_id") String userId, @Field("game_id") String gameId);

    @FormUrlEncoded
    @POST("save_jodi_digit.php")
    Call<SendDataModel> sendSavedJodiData(@Field("JSON") String json, @Field("user_id") String userId, @Field("game_id") String gameId);

    @FormUrlEncoded
    @POST("save_red_jodi.php")
    Call<SendDataModel> sendSavedRedJodiData(@Field("JSON") String json, @Field("user_id") String userId, @Field("game_id") String gameId);

    @FormUrlEncoded
    @POST("save_single_pana.php")
    Call<SendDataModel> sendSavedSinglePanaData(@Field("JSON") String json, @Field("user_id") String userId, @Field("game_id") String gameId);

    @FormUrlEncoded
    @POST("save_single_pana_star.php")
    Call<SendDataModel> sendSavedSinglePanaData(@Field("JSON") String json, @Field("user_id") String userId, @Field("game_id") String gameId, @Field("time_slot") String timeSlot);

    @FormUrlEncoded
    @POST("save_sp.php")
    Call<SendDataModel> sendSavedSpData(@Field("user_id") String userId, @Field("game_id") String gameId, @Field("bid_on") String bidOn, @Field("point") String point, @Field("game_status") String gameStatus, @Field("JSON") String json);

    @FormUrlEncoded
    @POST("save_sp_star.php")
    Call<SendDataModel> sendSavedSpData(@Field("user_id") String userId, @Field("game_id") String gameId, @Field("bid_on") String bidOn, @Field("point") String point, @Field("game_status") String gameStatus, @Field("JSON") String json, @Field("time_slot") String timeSlot);

    @FormUrlEncoded
    @POST("save_spmotor.php")
    Call<SendDataModel> sendSavedSpMotorData(@Field("user_id") String userId, @Field("game_id") String gameId, @Field("bid_on") String bidOn, @Field("point") String point, @Field("game_status") String gameStatus, @Field("JSON") String json);

    @FormUrlEncoded
    @POST("save_spmotor_star.php")
    Call<SendDataModel> sendSavedSpMotorData(@Field("user_id") String userId, @Field("game_id") String gameId, @Field("bid_on") String bidOn, @Field("point") String point, @Field("game_status") String gameStatus, @Field("JSON") String json, @Field("time_slot") String timeSlot);

    @FormUrlEncoded
    @POST("save_tripal_pana.php")
    Call<SendDataModel> sendSavedTriplePanaData(@Field("JSON") String json, @Field("user_id") String userId, @Field("game_id") String gameId);

    @FormUrlEncoded
    @POST("save_tripal_pana_star.php")
    Call<SendDataModel> sendSavedTriplePanaData(@Field("JSON") String json, @Field("user_id") String userId, @Field("game_id") String gameId, @Field("time_slot") String timeSlot);

    @FormUrlEncoded
    @POST("save_red_family.php")
    Call<SendDataModel> sendSavedredfamilyData(@Field("user_id") String userId, @Field("game_id") String gameId, @Field("bid_on") String bidOn, @Field("point") String point, @Field("JSON") String json);

    @FormUrlEncoded
    @POST("save_second_digit.php")
    Call<SendDataModel> sendSecondDigitSavedData(@Field("JSON") String json, @Field("user_id") String userId, @Field("game_id") String gameId);

    /**
     * Argument order follows the plain savers, JSON first, with time_slot appended last.
     */
    @FormUrlEncoded
    @POST("save_single_digit_star.php")
    Call<SendDataModel> sendSinngleStarDigitSavedData(@Field("JSON") String json, @Field("user_id") String userId, @Field("game_id") String gameId, @Field("time_slot") String timeSlot);

    /**
     * Pairs a token with the user id in one form post.
     */
    @FormUrlEncoded
    @POST("save_token.php")
    Call<SendTokenModel> sendTokenData(@Field("token") String token, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("register1.php")
    Call<SignUpModel> signup(@Field("fullname") String fullName, @Field("email") String email, @Field("mobile") String mobile, @Field("password") String password);

    /**
     * Here game_id is an int query parameter, while the POST methods send game_id as a String form
     * field.
     */
    @GET("star_line_time_list.php?")
    Call<List<BazarGameModel>> starLineBazarGameList(@Query("game_id") int gameId);

    /**
     * Takes no user id, so the same request is sent for every caller.
     */
    @GET("total_played_amount.php")
    Call<TotalPaymentModel> totalPayment();

    @FormUrlEncoded
    @POST("user_transaction_history.php")
    Call<List<TransactionDetailsModel>> transactionDetails(@Field("user_id") String userId);

    /**
     * Nine String arguments are bound by position to nine form fields; a reordered call compiles
     * and sends values under the wrong names.
     */
    @FormUrlEncoded
    @POST("update_user_profile.php")
    Call<UserprofileModel> updateProfile(@Field("user_id") String userId, @Field("name") String name, @Field("phonepe") String phonePe, @Field("googlepay") String googlePay, @Field("paytem") String paytm, @Field("bank") String bank, @Field("branch") String branch, @Field("accountno") String accountNo, @Field("ifsc") String ifsc);

    /**
     * Overlaps updateProfile in sending account number, IFSC and phonepe values, but under
     * different field names and with a different reply model.
     */
    @FormUrlEncoded
    @POST("update_acount_details.php")
    Call<UpdateAccountDetailsModel> updateaccountDetails(@Field("user_id") String userId, @Field("account_holder") String accountHolder, @Field("account_no") String accountNo, @Field("ifsccode") String ifscCode, @Field("phonepe") String phonePe);

    @FormUrlEncoded
    @POST("verifyotp.php")
    Call<VerifyotpModel> verifyotp(@Field("mobile") String mobile);

    /**
     * Seven methods post to this one script; each sends a different first field name, such as
     * double_pana here, and that name is what tells the requests apart, since game_id and
     * game_status are common to all.
     */
    @FormUrlEncoded
    @POST("view_played_game_admin_allgames.php")
    Call<List<SingleDigitModel>> viewPlayedDoublepanaList(@Field("double_pana") String doublePana, @Field("game_id") String gameId, @Field("game_status") String gameStatus);

    @FormUrlEncoded
    @POST("view_played_game_admin_allgames.php")
    Call<List<SingleDigitModel>> viewPlayedFullSangamList(@Field("full_sangam") String fullSangam, @Field("game_id") String gameId, @Field("game_status") String gameStatus);

    @FormUrlEncoded
    @POST("view_played_game_admin_allgames.php")
    Call<List<SingleDigitModel>> viewPlayedGamesList(@Field("single_digit") String singleDigit, @Field("game_id") String gameId, @Field("game_status") String gameStatus);

    @FormUrlEncoded
    @POST("view_played_game_admin_allgames.php")
    Call<List<SingleDigitModel>> viewPlayedHalfSangamList(@Field("half_sangam") String halfSangam, @Field("game_id") String gameId, @Field("game_status") String gameStatus);

    @FormUrlEncoded
    @POST("view_played_game_admin_allgames.php")
    Call<List<SingleDigitModel>> viewPlayedJodiDigitList(@Field("jodi_digit") String jodiDigit, @Field("game_id") String gameId, @Field("game_status") String gameStatus);

    @FormUrlEncoded
    @POST("view_played_game_admin_allgames.php")
    Call<List<SingleDigitModel>> viewPlayedSinglepanaList(@Field("single_pana") String singlePana, @Field("game_id") String gameId, @Field("game_status") String gameStatus);

    @FormUrlEncoded
    @POST("view_played_game_admin_allgames.php")
    Call<List<SingleDigitModel>> viewPlayedTriplepanaList(@Field("tripal_pana") String triplePana, @Field("game_id") String gameId, @Field("game_status") String gameStatus);

    @GET("whatup_calling.php")
    Call<WhatsAppModel> whatsAppCall();

    /**
     * point comes before user_id here, the reverse of the save methods, and both are Strings.
     */
    @FormUrlEncoded
    @POST("Withdraw_request.php")
    Call<WithdrawAccountDetailModel> withdrawAccountDetails(@Field("point") String point, @Field("user_id") String userId);

    /**
     * A GET, so amount and user_id are placed in the query string of the URL rather than a request
     * body; a null argument drops that parameter.
     */
    @GET("withdraw_money.php")
    Call<WithdrawnMoneyModels> withdrawnMoney(@Query("amount") String amount, @Query("user_id") String userId);
}
