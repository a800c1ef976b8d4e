package com.ixrotra.vpn;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.R;

import java.util.List;

/**
 * Turns each ServerModel into a button labelled with its name. A tap starts OpenVPN with that
 * entry's file and shows the message view. After a fixed 6000 ms, without checking the tunnel, it
 * sets "Connected", opens MainActivity and sets the static connected flag. The list is the one
 * SelectServer refills, shared by reference.
 */
public class ServersAdapter extends RecyclerView.Adapter<ServersAdapter.MyViewHolder> {


    List<ServerModel> serversData;
    Context ctx;
    /**
     * Static, so it is shared by every instance and visible app-wide; nothing here sets it back to
     * false.
     */
    public static boolean connected = false;
    public ServersAdapter(List<ServerModel> serversData, Context ctx)
    {
        this.serversData = serversData;
        this.ctx = ctx;
    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {
        Button btnServer;
        TextView txtMsg;
        public MyViewHolder(View serverView)
        {
            super(serverView);
            btnServer = serverView.findViewById(R.id.btn);
            txtMsg = serverView.findViewById(R.id.message_buton);
        }

    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View myView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_button_server,null);
        return new MyViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder,final int position) {

        final ServerModel serverModel = serversData.get(position);

        holder.btnServer.setText(serverModel.getServerName());

        holder.btnServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("morgan", serverModel.getServerFile());

                // Guards the list read below; when it is empty, no VPN start is attempted.
                if (serversData.isEmpty()) {
                    Toast.makeText(ctx, "You are not Online...!", Toast.LENGTH_SHORT).show();
                } else {

                    holder.txtMsg.setVisibility(View.VISIBLE);
                    // If startVpn returns false, the message view stays visible and no delayed
                    // step is posted.
                    if (!startVpn(serversData.get(position).getServerFile())) return;

                    // Created on the UI thread, so the Runnable runs on the main looper 6000 ms
                    // later.
                    new Handler().postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      holder.txtMsg.setText("Connected");
                                                      Intent intent = new Intent(ctx, MainActivity.class);
                                                      // If MainActivity is already in the task, the
                                                      // activities above it, including SelectServer, are
                                                      // finished.
                                                      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                      ctx.startActivity(intent);
                                                      connected = true;

                                                  }
                                              }
                            , 6000);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return serversData.size();
    }

    /**
     * Returns true when the call completes; only RemoteException is caught, so any other exception
     * reaches the caller.
     */
    private boolean startVpn(String inputFile)  {
        try {

            OpenVpnApi.startVpn(ctx ,inputFile, null, null);
            return true;

        } catch (RemoteException e) {
            Log.e("jordan", e.getLocalizedMessage());
            Toast.makeText(ctx, "Default certificate file parsing error", Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
