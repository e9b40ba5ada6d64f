/*
 * Wraps each backend call as a static method that builds a POST request from text/plain parts and
 * queues it through MyApplication's request queue. Most methods add the phone number stored under
 * usernumber, falling back to a fixed string when none is saved. Replies arrive later on the
 * listeners, which parse a JSON object holding a named array and write results into the
 * preferences or the local transaction database. login chains into fetchAllTrans for a returning
 * user or credits the registration bonus for a new one, and checkReferCode credits the refer
 * bonus. sendTransaction also shows the shared progress dialog and dismisses it when the request
 * ends.
 */
package com.zenlerix.daily;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.mirinix.realcashplaygames.LoginActivity.AppPrefs;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mirinix.realcashplaygames.LoginActivity.TransactionItem;
import com.mirinix.realcashplaygames.LoginActivity.MultipartRequest;
import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.JsonPostRequest;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.mirinix.realcashplaygames.LoginActivity.WithdrawErrorListener;
import com.mirinix.realcashplaygames.LoginActivity.WithdrawListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Json {

    /**
     * Coin amounts credited locally: registrationCoin when login reports a new user, referCodeCoin
     * when a refer code is accepted. Both are mutable statics, so changing them affects only
     * credits made afterwards.
     */
    public static int registrationCoin = 3000;
    public static int referCodeCoin = 400;

    public static List<TransactionItem> items=new ArrayList<>();

    /**
     * Downloads every transaction for the stored number and copies each array element into the
     * local database, keeping its server id chid. If any element lacks a field, JSONException ends
     * the loop, so elements before it stay inserted and the rest are skipped.
     */
    public static void fetchAllTrans(final Activity activity) {

        MultipartRequest stringRequest = new JsonPostRequest(Request.Method.POST, "https://backend.example/JSONAllTrans.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response","onResponse: "+response);

                        try {
                            JSONObject jsonObject=new JSONObject(response);

                             JSONArray jsonArray=jsonObject.getJSONArray("AllTransData");
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);


                               Log.e("Response value","onResponse: "+jsonObject1);
                               String id=jsonObject1.getString("chid");
                               String date=jsonObject1.getString("date");
                               String time=jsonObject1.getString("time");
                                String task=jsonObject1.getString("task");
                               String coin=jsonObject1.getString("coin");
                               Log.e("DATA","onResponse: "+date+"  "+task+" "+coin);
                                GiftCardDbHelper database = new GiftCardDbHelper(activity);
                                database.insertTransactionWithId(id,date,time,task,coin);




                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }


                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error", "onErrorResponse: " + error.getMessage());
            }
        });

        new AppPrefs(activity);
        SharedPreferences sharedPreferences=AppPrefs.sharedPreferences;
        // When usernumber has not been saved yet, the fixed fallback string is sent in its place,
        // so the request still goes out.
        String number= sharedPreferences.getString("usernumber","8888888888");
        Log.e("Res","OTPJson: " + number );
        stringRequest.parts.put("mno", new MultipartRequest.Part("text/plain", number));

        stringRequest.parts.put("Content-Type", new MultipartRequest.Part("text/plain", "application/json; charset=utf-8"));
        // The call returns at once, and the listener above runs only when the response arrives.
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    ////DISABLE STATUS///////////

    public static void fetchDisableStatus( final Activity activity) {
        // Asks whether the stored number is disabled and saves the returned STATUS and EMAIL
        // strings under disable and email. Only the first element of DisableUser is read. An empty
        // array throws JSONException and leaves both stored values unchanged.
        MultipartRequest stringRequest = new JsonPostRequest(Request.Method.POST, "https://backend.example/JSONDisable.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("ResponseL","onResponse: "+response);

                        try {
                            JSONObject jsonObject=new JSONObject(response);

                            JSONArray jsonArray=jsonObject.getJSONArray("DisableUser");
                            jsonObject=jsonArray.getJSONObject(0);
                            String status=jsonObject.getString("STATUS");
                            String email=jsonObject.getString("EMAIL");


                            new AppPrefs(activity);
                            SharedPreferences.Editor editor=AppPrefs.editor;
                            editor.putString("disable",status);
                            editor.putString("email",email);
                            // commit writes synchronously on the calling thread, which for a
                            // Volley listener is the main thread.
                            editor.commit();


                            Log.e("Status", "onErrorResponse: " + status);



                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }


                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error", "onErrorResponse: " + error.getMessage());
            }
        });

        SharedPreferences sharedPreferences=AppPrefs.sharedPreferences;
        String number= sharedPreferences.getString("usernumber", "8888888888");
        stringRequest.parts.put("umno", new MultipartRequest.Part("text/plain", number));

        stringRequest.parts.put("Content-Type", new MultipartRequest.Part("text/plain", "application/json; charset=utf-8"));
        MyApplication.getInstance().addToRequestQueue(stringRequest);
        Log.e("Res","OTPJson:  " + number );
    }

    /**
     * Registers or logs in with the entered name and number, which are sent exactly as given
     * rather than read from the preferences. The reply's STATUS decides the follow-up: "true"
     * pulls existing transactions down via fetchAllTrans, "false" credits registrationCoin
     * locally, and any other value only saves refercode and disable.
     */
    public static void login(final Activity activity, String names, String number) {
        MultipartRequest stringRequest = new JsonPostRequest(Request.Method.POST, "https://backend.example/JSONLogin.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("ResponseL","onResponse: "+response);

                        try {

                            JSONObject jsonObject=new JSONObject(response);

                            JSONArray jsonArray=jsonObject.getJSONArray("UserData");
                            jsonObject=jsonArray.getJSONObject(0);
                            String status=jsonObject.getString("STATUS");
                            String msg=jsonObject.getString("MSG");
                            String refer=jsonObject.getString("ReferCode");

                          new AppPrefs(activity);
                            SharedPreferences.Editor editor=AppPrefs.editor;
                            editor.putString("refercode",refer);
                            // STATUS is stored under the same disable key that fetchDisableStatus
                            // writes, so whichever of the two responses arrives last decides the
                            // stored value.
                            editor.putString("disable",status);
                            editor.commit();
                            Log.e("Status", "onErrorResponse: " + status);
                    if("true".equals(status)){

                        // fetchAllTrans reads usernumber from the preferences, so the number must
                        // be saved before this response is handled. LoginActivity commits it right
                        // after queuing this request, ahead of the asynchronous reply.
                        fetchAllTrans(activity);
                    }

                    if("false".equals(status)) {
                        GiftCardDbHelper database = new GiftCardDbHelper(activity);
                        database.insertTransaction(activity, "Registration Coin", registrationCoin);
                    }

                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }


                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error", "onErrorResponse: " + error.getMessage());
            }
        });

        stringRequest.parts.put("name", new MultipartRequest.Part("text/plain", names));
        stringRequest.parts.put("umno", new MultipartRequest.Part("text/plain", number));

        stringRequest.parts.put("Content-Type", new MultipartRequest.Part("text/plain", "application/json; charset=utf-8"));
        MyApplication.getInstance().addToRequestQueue(stringRequest);
        Log.e("Res","OTPJson: " + names+ " "+ number);
    }

    /**
     * Submits a refer code together with the given date, time and stored number. Only a STATUS of
     * "true" credits referCodeCoin; any other answer, a malformed reply or a network error credits
     * nothing.
     */
    public static void checkReferCode(final Activity activity, String rcode, final String date, final String time) {
        MultipartRequest stringRequest = new JsonPostRequest(Request.Method.POST, "https://backend.example/JSONCheckRC.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("ResponseL","onResponse: "+response);

                        try {

                            JSONObject jsonObject=new JSONObject(response);

                            JSONArray jsonArray=jsonObject.getJSONArray("CheckRC");
                            jsonObject=jsonArray.getJSONObject(0);
                            String status=jsonObject.getString("STATUS");

                            if("true".equals(status))
                            {
                                GiftCardDbHelper database = new GiftCardDbHelper(activity);
                                database.insertTransaction(activity, "ReferCode", referCodeCoin);
                            }


                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }


                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error", "onErrorResponse: " + error.getMessage());
            }
        });

        new AppPrefs(activity);
        SharedPreferences sharedPreferences=AppPrefs.sharedPreferences;
        String number= sharedPreferences.getString("usernumber","8888888888");
        stringRequest.parts.put("date", new MultipartRequest.Part("text/plain", date));
        stringRequest.parts.put("time", new MultipartRequest.Part("text/plain", time));
        stringRequest.parts.put("rcode", new MultipartRequest.Part("text/plain", rcode));
        stringRequest.parts.put("umno", new MultipartRequest.Part("text/plain", number));


        stringRequest.parts.put("Content-Type", new MultipartRequest.Part("text/plain", "application/json; charset=utf-8"));
        MyApplication.getInstance().addToRequestQueue(stringRequest);
        Log.e("Res","onErrorResponse: "+ date + "  " + time+"  "+rcode+"  "+number);
    }

    /**
     * Uploads one earned-coin record and keeps the shared CoinDisplay progress dialog open until
     * the server answers or the request fails. The coin count is sent as its decimal string, so
     * 400 goes out as "400".
     */
    public static void sendTransaction(final Activity activity,String date, String time,String text, int coin) {

      final MultipartRequest stringRequest = new JsonPostRequest(Request.Method.POST, "https://backend.example/JSONTrans.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", "onResponse: " + response);

                        try {
                            final JSONObject jsonObject = new JSONObject(response);

                            final JSONArray jsonArray = jsonObject.getJSONArray("TransData");
                            final JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                            String status = jsonObject1.getString("STATUS");
                            Log.e("Status", "onResponse: " + status);


                            if("true".equals(status)){


                                try
                                {

                                    // Each dismissal sits in a catch-all, so a null or detached
                                    // dialog cannot throw out of the listener.
                                    CoinDisplay.progressDialog.dismiss();
                                }

                                catch (Exception e){}
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        // Any other answer closes the wait dialog too.
                        try {
                            CoinDisplay.progressDialog.dismiss();
                        } catch (Exception e) {}
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the dialog is dismissed here, since onResponse
                // never runs.
                Log.e("Error", "onErrorResponse: " + error.getMessage());
                try {
                    CoinDisplay.progressDialog.dismiss();
                } catch (Exception e) {}
            }
        });


        // showProgress runs first, and then show() is called on CoinDisplay.progressDialog. If
        // show() throws, the catch dismisses the dialog if it is showing and logs the message, and
        // the request below is still queued.
        CoinDisplay.showProgress(activity);
        try
        {
            CoinDisplay.progressDialog.show();
        }
        catch (Exception e)
        {
            if (CoinDisplay.progressDialog.isShowing())
            {
                CoinDisplay.progressDialog.dismiss();
            }
            Log.e("E", "TransectionJson: " + e.getMessage());
        }


            new AppPrefs(activity);
            SharedPreferences sharedPreferences=AppPrefs.sharedPreferences;
           String phone=sharedPreferences.getString("usernumber","8888888888");


            Log.e("Res", "OTPJson: " + date + " " + phone);
        stringRequest.parts.put("mno", new MultipartRequest.Part("text/plain", phone));
            stringRequest.parts.put("date", new MultipartRequest.Part("text/plain", date));
            stringRequest.parts.put("time", new MultipartRequest.Part("text/plain", time));
            stringRequest.parts.put("task", new MultipartRequest.Part("text/plain", text));
            stringRequest.parts.put("coin", new MultipartRequest.Part("text/plain", String.valueOf(coin)));


            stringRequest.parts.put("Content-Type", new MultipartRequest.Part("text/plain", "application/json; charset=utf-8"));
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Sends a withdrawal of coins worth r, addressed to payout number pphone and name pname,
     * together with the user's stored number. Replies go to WithdrawListener and
     * WithdrawErrorListener, so this method itself changes no local state.
     */
    public static void withdraw(final Activity activity, final String date, final String time, int coins, float r, String pphone, String pname) {

        MultipartRequest stringRequest = new JsonPostRequest(Request.Method.POST, "https://backend.example/JSONWithdraw.php",
                new WithdrawListener(), new WithdrawErrorListener());


        Log.e("Res", "OTPJson: " + date + " " + time);

        new AppPrefs(activity);
        SharedPreferences sharedPreferences=AppPrefs.sharedPreferences;
        String phone=sharedPreferences.getString("usernumber","8888888888");

        String coin= String.valueOf(coins);
        // String.valueOf on a float always keeps a decimal part, so 50f is sent as "50.0".
        String rs=String.valueOf(r);
        stringRequest.parts.put("wdate", new MultipartRequest.Part("text/plain", date));
        stringRequest.parts.put("wtime", new MultipartRequest.Part("text/plain", time));
        stringRequest.parts.put("wcoin", new MultipartRequest.Part("text/plain", coin));
        stringRequest.parts.put("umno", new MultipartRequest.Part("text/plain", phone));
        stringRequest.parts.put("pmno", new MultipartRequest.Part("text/plain", pphone));
        stringRequest.parts.put("pname", new MultipartRequest.Part("text/plain", pname));

        stringRequest.parts.put("wrs", new MultipartRequest.Part("text/plain", rs));


        stringRequest.parts.put("Content-Type", new MultipartRequest.Part("text/plain", "application/json; charset=utf-8"));

        MyApplication.getInstance().addToRequestQueue(stringRequest);
        Log.e("Res", "OTPJson: " + date + " " + time + "  " + coin + " " + phone + "  " + pphone + "  " + pname+"   "+rs);
    }

}
