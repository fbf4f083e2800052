/*
 * A RecyclerView adapter that shows one text row per string in the service list, using the
 * item_service layout. Each holder binds its TextView once on creation, and onBindViewHolder only
 * replaces the text for the given position.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceHolder> {
    private Context context;
    private List<String> serviceList;

    public ServiceAdapter(Context context, List<String> serviceList) {
        this.context = context;
        this.serviceList = serviceList;
    }

    @NonNull
    @Override
    public ServiceHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout_ attributes on the item root from the XML
        // are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_service, null);
        return new ServiceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceHolder serviceHolder, int i) {
        serviceHolder.serviceContent.setText(serviceList.get(i));
    }

    @Override
    public int getItemCount() {
        // serviceList must be non-null. The adapter keeps the caller's list reference, so changes
        // to that list appear after the matching notify call.
        return serviceList.size();
    }

    class ServiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.service_content)
        TextView serviceContent;

        public ServiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
