/*
 * Builds the home screen: it sets up full-screen mode, the StartApp, Tappx and Facebook ad SDKs
 * and push notifications, then loads the item list and shows the saved user name. It also wires a
 * logout dialog and, when the saved "disable" preference is set, a blocking dialog. A horizontal
 * list of tasks is drawn from the CoinDisplay arrays, and each row of the OTPTB table adds an
 * entry to CoinDisplay.otpList. Logout, the disabled-account button and the exit dialog all set or
 * clear shared state (transactions, login flag, Json.items) before calling finish.
 */
package com.zenlerix.daily;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.auth.FirebaseAuth;
import com.mirinix.realcashplaygames.LoginActivity.AppPrefs;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;
import com.mirinix.realcashplaygames.LoginActivity.ItemClickListener;
import com.mirinix.realcashplaygames.LoginActivity.OtpEntry;
import com.mirinix.realcashplaygames.LoginActivity.ab1;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.tappx.sdk.android.TappxInterstitial;

public class MainActivity extends BaseActivity {

    public RecyclerView taskRecyclerView;
    public CardView logoutCardView;
    public Intent intent;
    public InterstitialAd interstitialAd;
    public TappxInterstitial tappxInterstitial;

    /**
     * Created with the activity as its context when the activity is constructed; the exit and
     * logout handlers use it to reset transactions.
     */
    public final GiftCardDbHelper dbHelper = new GiftCardDbHelper(MainActivity.this);
    public final String tag = MainActivity.class.getSimpleName();

    @Override
    public void onBackPressed() {

        // Back does not call super, so the activity only closes through the exit button, which
        // resets transactions first; cancel just dismisses the dialog.
        Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.exit_dialog_item);

        Button exitButton = dialog.findViewById(R.id.exitButton);
        Button cancleButton = dialog.findViewById(R.id.cancleButton);

        dialog.show();

        exitButton.setOnClickListener(onClick -> {
            dbHelper.resetTransactions();
            finish();
        });

        cancleButton.setOnClickListener(onClick -> dialog.dismiss());

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Hides the status bar for the whole screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StartAppSDK.init(MainActivity.this, "YOUR_STARTAPP_APP_ID", false);

        // Push notification setup; the ids are read from the manifest meta-data
        ab1.g builder = ab1.J(this);
        ab1.s displayOption = ab1.s.Notification;
        builder.i = false;
        builder.j = displayOption;
        builder.g = true;
        // If the builder already held in ab1.M has i set, its j value is copied into the new
        // builder before the new builder replaces it.
        ab1.g currentBuilder = ab1.M;
        if (currentBuilder.i) {
            builder.j = currentBuilder.j;
        }
        ab1.M = builder;
        // The context is read out of the builder and then cleared from it; the local copy is what
        // the meta-data lookup below uses.
        Context context = builder.a;
        builder.a = null;
        try {
            // Without GET_META_DATA, metaData is null. A missing
            // meta-data block also makes metaData null, and the catch below turns that into a
            // logged trace instead of a crash.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A value longer than four characters loses its first four, so "abcd12345" becomes
            // "12345"; shorter values and null are passed on unchanged.
            String projectNumber = metaData.getString("onesignal_google_project_number");
            ab1.w(context, projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber,
                    metaData.getString("onesignal_app_id"), ab1.M.b, ab1.M.c);
        } catch (Throwable e) {
            // Catching Throwable means any failure in the lookup or in ab1.w is logged and
            // onCreate carries on.
            e.printStackTrace();
        }

        tappxInterstitial = new TappxInterstitial(this, "YOUR_TAPPX_APP_KEY");
        // With auto-show set, the Tappx interstitial displays itself once loadAd finishes loading
        // it.
        tappxInterstitial.setAutoShowWhenReady(true);
        tappxInterstitial.loadAd();

        tappxInterstitial.show();
        AdView adView = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);

        interstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");

        // The listener shows the interstitial as soon as it has loaded. In this class loadAd is
        // called only from the logout button, so the ad appears only after a logout.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(tag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };

        interstitialAd.setAdListener(interstitialAdListener);

        // Fills the item list from Json.items; the logout handler later clears that same list.
        CoinDisplay.loadItems(MainActivity.this, Json.items);


        // Only the static AppPrefs.preferences and AppPrefs.editor
        // are used after it is created.
        new AppPrefs(this);
        taskRecyclerView = findViewById(R.id.TaskRecyclerView);
        logoutCardView = findViewById(R.id.LogoutCardView);

        String name = AppPrefs.preferences.getString("username", "Name");
        TextView nameTextView = findViewById(R.id.nm);
        nameTextView.setText(name);

        // Shows a confirmation dialog; cancel dismisses it without changing anything.
        logoutCardView.setOnClickListener(onClick -> {

            Dialog dialog = new Dialog(MainActivity.this);
            dialog.setContentView(R.layout.logout_item);

            Button logoutButton = dialog.findViewById(R.id.logoutButton);
            Button cancelLoggedButton = dialog.findViewById(R.id.cancleLButton);

            dialog.show();

            // Resets transactions, requests the interstitial and clears Json.items. It then stores
            // LoginORnot = -1 with commit, which writes synchronously, so the flag is saved before
            // finish runs.
            logoutButton.setOnClickListener(onClick1 -> {
                FirebaseAuth.getInstance().c();
                dbHelper.resetTransactions();
                interstitialAd.loadAd();
                dialog.dismiss();
                Json.items.clear();
                AppPrefs.editor.putInt("LoginORnot", -1).commit();
                finish();
            });

            cancelLoggedButton.setOnClickListener(onClick1 -> dialog.dismiss());
        });

        // The defaults "czxcx" and a placeholder email apply when the keys were never saved.
        String statusCheck = AppPrefs.preferences.getString("disable", "czxcx");
        String email = AppPrefs.preferences.getString("email", "support@mail.example");

        Log.e("STATUS", "onCreate: " + statusCheck);
        // matches treats its argument as a regex that must match the whole string, so only the
        // exact value "disable" opens the dialog.
        if (statusCheck.matches("disable")) {
            Dialog disableDialog = new Dialog(MainActivity.this);
            disableDialog.setContentView(R.layout.disable_item);
            // Because the dialog cannot be cancelled, back and outside taps do nothing. Its only
            // way out is the button, which stores the logged-out flag and closes the activity.
            disableDialog.setCancelable(false);

            disableDialog.show();

            Button disableButton = disableDialog.findViewById(R.id.disableButton);
            TextView gmailTextView = disableDialog.findViewById(R.id.gmailTextView);

            gmailTextView.setText(email);

            disableButton.setOnClickListener(onClick -> {
                AppPrefs.editor.putInt("LoginORnot", -1).commit();
                disableDialog.dismiss();
                finish();
            });
        }


        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        TaskAdapter taskAdapter = new TaskAdapter();
        taskRecyclerView.setLayoutManager(gridLayoutManager);
        taskRecyclerView.setAdapter(taskAdapter);

        // This local helper shadows the field and is closed at the end of onCreate, so the field's
        // helper stays usable for the dialogs.
        GiftCardDbHelper dbHelper = new GiftCardDbHelper(MainActivity.this);

        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery("select * from OTPTB", null);
        // On an empty table the count is 0, so the loop never runs and nothing is read from the
        // cursor.
        cursor.moveToFirst();

        // One new OtpEntry is appended per row. The log reads columns 0 to 2, so the table needs
        // at least three columns.
        for (int i = 0; i < cursor.getCount(); i++) {
            OtpEntry otpEntry = new OtpEntry();
            Log.e("OTP Insert", "onClick: " + cursor.getString(0) + "   " + cursor.getString((1)) + "   " + cursor.getString(2));
            cursor.moveToNext();

            CoinDisplay.otpList.add(otpEntry);
        }
        cursor.close();
        dbHelper.close();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds the parallel CoinDisplay.taskNames and taskImages arrays by position.
     */
    public class TaskAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.task_item, parent, false);
            return new TaskViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            TaskViewHolder taskViewHolder = (TaskViewHolder) holder;

            taskViewHolder.taskNameTextView.setText(CoinDisplay.taskNames[position]);

            // Load the task image, transformed according to the view's scale type
            Glide.with(MainActivity.this).load(CoinDisplay.taskImages[position]).into(taskViewHolder.taskImageView);

            // A new listener is made on every bind, carrying the adapter and the position being
            // bound.
            taskViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            // The count comes from taskImages, so taskNames must be at least as long or binding
            // would run past its end.
            return CoinDisplay.taskImages.length;
        }
    }

    /**
     * Looks up the image and name views once per inflated row so binding does not search for them
     * again.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {

        public final ImageView taskImageView;
        public final TextView taskNameTextView;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);

            taskImageView = itemView.findViewById(R.id.taskImageView);
            taskNameTextView = itemView.findViewById(R.id.tasknameTextView);
        }
    }


}
