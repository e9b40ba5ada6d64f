package com.zenlerix.daily;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.CoinDisplay;
import com.mirinix.realcashplaygames.LoginActivity.GiftCardDbHelper;

public class Transaction extends BaseActivity {

   public RecyclerView transactionList;
    public TextView totalCoin;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        totalCoin = findViewById(R.id.total_coin);
        GiftCardDbHelper dbHelper = new GiftCardDbHelper(this);
        // Same balance rule as elsewhere: the last withdraw amount wins over the total, and "00"
        // is shown when both are null.
        String totalCoin_String = dbHelper.getTotalAmount();
        String withDraw = dbHelper.getLastWithdrawAmount();
        if (withDraw == null) {
            if (totalCoin_String == null) {
                totalCoin.setText("00");
            } else {
                totalCoin.setText(totalCoin_String);
            }
        } else {
            totalCoin.setText(withDraw);
        }


        // The rows of the local transactions
        CoinDisplay.loadItems(Transaction.this, Json.items);




        // The adapter is attached after loadItems has been called, so its first count reads the
        // list as it stands then.
        transactionList = findViewById(R.id.trans_recycle);
        TransactionAdapter adapter = new TransactionAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        transactionList.setLayoutManager(linearLayoutManager);
        transactionList.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The adapter is declared without a holder type, so onBindViewHolder casts; this works because
     * onCreateViewHolder only ever returns TransactionItemHolder.
     */
    public class TransactionAdapter extends RecyclerView.Adapter {


        @Override
        public int getItemCount() {

            // No copy is taken, so any change to Json.items shows up on the next layout pass.
            return Json.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TransactionItemHolder viewHolder = (TransactionItemHolder) holder;

            // The id is followed by a dot, so id 3 appears as "3.".
            viewHolder.idText.setText(Json.items.get(position).id+".");
            viewHolder.cartText.setText(Json.items.get(position).category);
            viewHolder.amountText.setText(Json.items.get(position).amount);
            viewHolder.dateText.setText(Json.items.get(position).date);
            viewHolder.timeText.setText(Json.items.get(position).time);


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View v = getLayoutInflater().inflate(R.layout.coindata_item, parent, false);
            return new TransactionItemHolder(v);
        }
    }

    /**
     * Looks up the five row views once per inflated row, so binding only sets text.
     */
    public class TransactionItemHolder extends RecyclerView.ViewHolder {
        public final TextView idText,cartText,amountText,dateText,timeText;

        public TransactionItemHolder(View itemView) {
            super(itemView);
            idText= itemView.findViewById(R.id.idTextview);
            cartText= itemView.findViewById(R.id.cartTextview);
            amountText= itemView.findViewById(R.id.amountTextview);
            dateText=itemView.findViewById(R.id.dateTextview);
            timeText=itemView.findViewById(R.id.timeTextview);
        }

    }
}
