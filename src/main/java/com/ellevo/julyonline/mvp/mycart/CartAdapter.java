/*
 * A RecyclerView adapter for the cart that keeps the activity and cart entity handed to its
 * constructor; its ViewHolder fills its annotated fields from each item view through ButterKnife.
 */
package com.ellevo.julyonline.mvp.mycart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {
    MyCartsActivity activity;
    MyCartEntity myCartEntity;

    public CartAdapter(MyCartsActivity activity, MyCartEntity myCartEntity) {
        this.activity = activity;
        this.myCartEntity = myCartEntity;
    }

    @Override
    public CartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(CartAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the holder's constructor looks each holder's views up once, when the
            // holder is created, not on every bind.
            ButterKnife.bind(this, itemView);
        }

    }
}
