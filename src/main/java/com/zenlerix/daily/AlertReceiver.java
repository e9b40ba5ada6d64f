/*
 * Turns a broadcast carrying up to five integer extras into system notifications, one for each
 * extra that holds its expected marker value. onReceive reads the extras and calls
 * showNotification. showNotification picks the activity a tap should open from the notification
 * id, builds the notification on a channel when running on Android O or later, and posts it under
 * that id, so a later alert of the same kind replaces the earlier one.
 */
package com.zenlerix.daily;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.mirinix.realcashplaygames.LoginActivity.AppPrefs;

public class AlertReceiver extends BroadcastReceiver {

    /**
     * nid is both the selector for the tap target and the posted notification id. Ids 1, 2, 4 and
     * 5 each map to an activity, while 3 or any other value leaves pi null, so that notification
     * opens nothing when tapped.
     */
    public static void showNotification(Context context, String title, String message, String ticker, int nid) {
        PendingIntent pi = null;

        if (nid == 1) {
            pi = PendingIntent.getActivity(context, 0,new
                    Intent(context, SpinWheel.class),0);
        } if (nid == 2) {
            pi = PendingIntent.getActivity(context, 0,new
                   Intent(context, ScratchActivity.class),0);
        }
if(nid==4){
    pi = PendingIntent.getActivity(context, 0,new
            Intent(context, LuckySpin.class),0);
}
if(nid==5){
    pi = PendingIntent.getActivity(context, 0,new
            Intent(context, SuperOfferActivity.class),0);
}




        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // From Android O on, every notification must belong to a channel. Repeating
        // createNotificationChannel with the same id "ID" on each call does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("ID", "Name", importance);
            notificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(context, mChannel.getId());
        } else {
            // Below O the channel id is ignored, so null is passed.
            builder = new NotificationCompat.Builder(context, null);
        }
        builder.setSmallIcon(R.drawable.coin);
        builder.setContentTitle(title);
        builder.setTicker(ticker);
        builder.setContentText(message);
        builder.setContentIntent(pi);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setAutoCancel(true);
        notificationManager.notify(nid, builder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        new AppPrefs(context);

        // Each extra defaults to 0 when absent and is compared with its own fixed value (1 to 5)
        // below. Because the checks are independent, one broadcast carrying several markers raises
        // several notifications.
        int spin = intent.getIntExtra("id",0);
        int scratch = intent.getIntExtra("id1",0);
        int watch  = intent.getIntExtra("id2",0);
        int lucky = intent.getIntExtra("id3",0);
       int superOffer = intent.getIntExtra("id4",0);



        Log.e("NOTIFY", "onReceive: " + spin );
        Log.e("NOTIFY", "onReceive: " + scratch );
        Log.e("NOTIFY", "onReceive: " + watch );
        Log.e("NOTIFY", "onReceive: " + lucky );
        Log.e("NOTIFY", "onReceive: " + superOffer );

if(spin==1){
     showNotification(context,"Spin","Time Finish Now You can Spin","Alert",1);
}

        if(scratch==2){
            showNotification(context,"Scratch","Time Finish Now You can Scratch","Alert",2);
        }


        if(watch==3){
            showNotification(context,"Watch Video","Time Finish Now You can Watch Video","Alert",3);
        }

        if(lucky==4){
            showNotification(context,"Lucky Spin","Time Finish Now You can Lucky Spin","Alert",4);
        }

        if(superOffer==5){
            showNotification(context,"Super Offer","Time Finish Now You can Super Offer","Alert",5);
        }

    }
}
